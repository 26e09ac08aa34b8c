/*
 * Builds and shows a version-update dialog through a fluent builder. The setters only store text,
 * size fractions, close-image visibility and callbacks. build() then inflates the layout, applies
 * those values, sizes the window relative to the screen and shows the dialog in one step. The
 * close image and the update button each run their optional callback and then dismiss the dialog.
 * If the context's activity is finishing or destroyed, build returns null and shows nothing.
 */
package com.calsabex.driver.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.calsabex.driver.util.StringUtils;

import com.calsabex.driver.R;
import com.calsabex.driver.util.WindowUtil;

/**
 * Description: 版本更新
 */
public class UpdateCustomDialog extends Dialog
{

	public UpdateCustomDialog(Context context)
	{
		super(context);
	}

	public UpdateCustomDialog(Context context, int themeResId)
	{
		super(context, themeResId);
	}

	/**
	 * Each call returns a new builder, so settings from one dialog never carry over to another.
	 */
	public static CustomDialogBuilder builder(Context context)
	{
		CustomDialogBuilder builder = new CustomDialogBuilder(context);
		return builder;
	}

	public static class CustomDialogBuilder
	{
		/**
		 * Assigned by build and read by both click listeners when they dismiss.
		 */
		private UpdateCustomDialog  dialog;
		private Context             mContext        = null;
		/**
		 * Both values are fractions of the screen size, and 0 means unset. An unset height leaves
		 * the window's height unchanged, and an unset width falls back to 0.85.
		 */
		private double              mWidth          = 0;
		private double              mHeight         = 0;
		/**
		 * A value of 0 shows the close image; any other value hides it.
		 */
		private int                 mIsCloseVisible = 0;
		private boolean             mCancelable     = true;
		private IUpdateButton       mIUpdateButton  = null;
		private ICloseImage         mICloseImage    = null;
		private String content = "";
		private String versionName = "";
		public CustomDialogBuilder(Context context)
		{
			this.mContext = context;
		}

		private boolean isValidContext(Context c)
		{
			// The context must be an Activity; any other Context type makes this cast throw
			// ClassCastException.
			Activity a = (Activity) c;

			if (a.isDestroyed() || a.isFinishing())
			{
				Log.i("UpdateDialog", "Activity is invalid. isDestoryed-->" + a.isDestroyed() + " isFinishing-->" + a.isFinishing());
				return false;
			}
			return true;
		}

		public UpdateCustomDialog build()
		{

			// Callers must handle a null return, which happens when the activity is finishing or
			// destroyed.
			if (!isValidContext(mContext))
			{
				return null;
			}
			dialog = new UpdateCustomDialog(mContext, R.style.custom_dialog);
			// Inflated with no parent, so the final size comes from the window attributes set
			// further down.
			View dialog_view = LayoutInflater.from(mContext).inflate(R.layout.dialog_update_layout, null);

			Button updateBtn = (Button) dialog_view.findViewById(R.id.update_btn);
			ImageView closeImg = (ImageView) dialog_view.findViewById(R.id.close_img);
			TextView versionText = (TextView)dialog_view.findViewById(R.id.version_text);
			TextView contentText = (TextView)dialog_view.findViewById(R.id.update_content);
			// An empty content string falls back to the default text resource.
			if(StringUtils.isEmpty(content)){
				contentText.setText(R.string.verson_content);
			}else{
				contentText.setText(content);
			}
			versionText.setText("v" + versionName);

			dialog.setContentView(dialog_view);
			// Touches outside the dialog never dismiss it, while cancelling with the back key
			// follows mCancelable.
			dialog.setCanceledOnTouchOutside(false);
			dialog.setCancelable(mCancelable);

			if (mIsCloseVisible == 0)
			{
				closeImg.setVisibility(View.VISIBLE);
			}
			else
			{
				closeImg.setVisibility(View.GONE);
			}

			closeImg.setOnClickListener(new View.OnClickListener()
			{

				@Override
				public void onClick(View arg0)
				{

					if (mICloseImage != null)
					{
						mICloseImage.close();
					}
					// The callback runs first, so it executes while the dialog is still showing.
					dialog.dismiss();
				}
			});

			updateBtn.setOnClickListener(new View.OnClickListener()
			{

				@Override
				public void onClick(View arg0)
				{

					if (mIUpdateButton != null)
					{
						mIUpdateButton.update();
					}

					dialog.dismiss();
				}
			});

			// 设置对话框的宽和高
			Window dialogWindow = dialog.getWindow();

			WindowManager.LayoutParams lp = dialogWindow.getAttributes();

			if (mHeight != 0)
			{
				// For example, a 1920 px tall screen with mHeight 0.5 gives 960 px; the cast
				// truncates any fraction.
				lp.height = (int) (WindowUtil.getScreenHeight(mContext) * mHeight); // 高度
			}

			double width;
			if (mWidth != 0)
			{
				width = mWidth;
			}
			else
			{
				width = 0.85;
			}

			// For example, a 1080 px wide screen with the default 0.85 gives 918 px.
			lp.width = (int) (WindowUtil.getScreenWidth(mContext) * width); // 宽度
			dialogWindow.setAttributes(lp);
			// The returned dialog is already visible.
			dialog.show();

			return dialog;
		}

		public CustomDialogBuilder setCancelable(boolean cancelable)
		{
			this.mCancelable = cancelable;
			return this;
		}

		public CustomDialogBuilder setCloseOnClick(ICloseImage iCloseImage)
		{
			this.mICloseImage = iCloseImage;
			return this;
		}

		/**
		 * Takes an int flag rather than a boolean: 0 shows the close image and anything else hides
		 * it.
		 */
		public CustomDialogBuilder setCloseVisable(int isCloseVisible)
		{
			this.mIsCloseVisible = isCloseVisible;
			return this;
		}

		public CustomDialogBuilder setContent(String content)
		{
			this.content = content;
			return this;
		}
		public CustomDialogBuilder setHeight(double height)
		{
			this.mHeight = height;
			return this;
		}

		public CustomDialogBuilder setUpdateOnClick(IUpdateButton iUpdateButton)
		{
			this.mIUpdateButton = iUpdateButton;
			return this;
		}

		public CustomDialogBuilder setVersionName(String name)
		{
			this.versionName = name;
			return this;
		}

		public CustomDialogBuilder setWidth(double width)
		{
			this.mWidth = width;
			return this;
		}
	}

	public interface ICloseImage
	{
		public void close();
	}

	public interface IUpdateButton
	{
		public void update();
	}
}
