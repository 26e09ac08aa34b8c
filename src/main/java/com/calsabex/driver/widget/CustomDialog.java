/*
 * Builds and shows a styled dialog with a title, a message and up to two buttons. Callers get a
 * CustomDialogBuilder from builder() and chain setters that only record values. They then call
 * build, which inflates the layout and applies those values. build wires each button to run its
 * callback and then dismiss, sizes the window as a fraction of the screen, and shows the dialog.
 * build returns null instead of a dialog when its Activity is finishing or destroyed.
 */
package com.calsabex.driver.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.Spanned;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.calsabex.driver.util.StringUtils;

import com.calsabex.driver.R;
import com.calsabex.driver.util.WindowUtil;

public class CustomDialog extends Dialog{

    public CustomDialog(Context context,int themeResId) {
        super(context,themeResId);
    }

    public CustomDialog(Context context) {
        super(context);
    }

    public static CustomDialogBuilder builder(Context context){
        return new CustomDialogBuilder(context);
    }

    public static class CustomDialogBuilder{
        private  Context     mContext         = null;
        private  String      mTitle           = null;
        private  String      message          = null;
        private  Spanned     spanned          = null;
        private  String      mPositiveText    = null;
        private  String      mNegativeText    = null;
        /**
         * Fractions of the screen size; 0 means the default width is used or the window keeps its
         * own height.
         */
        private  double      mWidth           = 0;
        private  double      mHeight          = 0;
        /**
         * View visibility constants such as VISIBLE or GONE, passed straight to the buttons.
         */
        private  int         mPositiveVisible = View.VISIBLE;
        private  int         mNegativeVisible = View.VISIBLE;
        private  boolean     mCancelable      = true;
        private  NegativeButton mNegativeButton = null;
        private  PositiveButton mPositiveButton = null;
        private  int         mGravity         = Gravity.CENTER;
        private  int         mTitleVisible    = View.VISIBLE;




        public CustomDialogBuilder(Context context){

            this.mContext = context;
        }
        /**
         * The cast means the builder's context must be an Activity; returns false and logs both
         * flags when that Activity is destroyed or finishing.
         */
        private static  boolean isValidContext(Context c) {
            final Activity a = (Activity) c;
            if (a.isDestroyed() || a.isFinishing()) {
                Log.i("CustomDialog","Activity is invalid. isDestoryed-->"+a.isDestroyed() +" isFinishing-->"+a.isFinishing());
                return false;
            } else {
                return true;
            }
        }
        /**
         * Callers must handle a null return; a non-null dialog is already showing.
         */
        public CustomDialog build(){
            if(!isValidContext(mContext)) {
                return null;
            }
            CustomDialog dialog = new CustomDialog(mContext, R.style.custom_dialog);

            View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_custom_layout,null);
            TextView titleTextView = view.findViewById(R.id.dialog_title);
            TextView messageTextView = view.findViewById(R.id.dialog_content);
            View     line = view.findViewById(R.id.driver_line);
            // A null or empty text leaves the layout's default text in place.
            if(StringUtils.isNotEmpty(mTitle)){
                titleTextView.setText(mTitle);
            }
            if(mTitleVisible == View.GONE){
                titleTextView.setVisibility(View.GONE);
            }

            if(StringUtils.isNotEmpty(message)){
                messageTextView.setText(message);
            }
            // Applied after the plain message, so a Spanned message wins when both are set.
            if(spanned != null){
                messageTextView.setText(spanned);
            }

            messageTextView.setGravity(mGravity);
            dialog.setCancelable(mCancelable);
            dialog.setContentView(view);
            // Touching outside never closes the dialog, whatever setCancelable says; the back key
            // follows mCancelable.
            dialog.setCanceledOnTouchOutside(false);

            Button negative = view.findViewById(R.id.negativeButton);
            negative.setVisibility(mNegativeVisible);
            negative.setClickable(true);

            Button positive = view.findViewById(R.id.positiveButton);
            positive.setVisibility(mPositiveVisible);
            positive.setClickable(true);

            if(StringUtils.isNotEmpty(mNegativeText)){
                negative.setText(mNegativeText);
            }
            if(StringUtils.isNotEmpty(mPositiveText)){
                positive.setText(mPositiveText);
            }

            // Hiding the negative button also hides the divider line next to it.
            if(mNegativeVisible == View.GONE){
                line.setVisibility(View.GONE);
                negative.setVisibility(View.GONE);
            }
            // The callback runs before dismiss, so it still sees the dialog open; with no callback
            // the button only dismisses.
            negative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mNegativeButton != null){
                        mNegativeButton.negative(v);
                    }
                    dialog.dismiss();
                }
            });

            positive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mPositiveButton != null){
                        mPositiveButton.positive(v);
                    }
                    dialog.dismiss();
                }
            });

            Window window = dialog.getWindow();
            WindowManager.LayoutParams layoutParams = window.getAttributes();



            // Height is overridden only when set; a fraction of 0.5 on a screen 1920 pixels tall
            // gives 960.
            if(mHeight != 0){
                layoutParams.height = (int)(WindowUtil.getScreenHeight(mContext)*mHeight);
            }
            // Width falls back to 78% of the screen, so a screen 1080 pixels wide gives (int)(1080
            // * 0.78) = 842.
            layoutParams.width = (int)(WindowUtil.getScreenWidth(mContext) *(mWidth == 0?0.78:mWidth));


            window.setAttributes(layoutParams);
            // Shows the dialog at once, so build both creates and displays it.
            dialog.show();
            return dialog;
        }


        public CustomDialogBuilder setCancelable(boolean cancelable){
            this.mCancelable = cancelable;
            return this;
        }

        public CustomDialogBuilder setGravity(int gravity) {
            this.mGravity = gravity;
            return this;
        }

        public CustomDialogBuilder setHeight(double height) {
            this.mHeight = height;
            return this;
        }

        /**
         * Looks up the string resource with getText and casts the result to String.
         */
        public CustomDialogBuilder setMessage(int message) {
            this.message = (String) mContext.getText(message);
            return this;
        }

        public CustomDialogBuilder setMessage(Spanned message) {
            this.spanned = message;
            return this;
        }
        public CustomDialogBuilder setMessage(String message) {
            this.message = message;
            return this;
        }

        public CustomDialogBuilder setNegativeButton(NegativeButton negativeButton) {
            this.mNegativeButton = negativeButton;
            return this;
        }

        public CustomDialogBuilder setNegativeText(int mNegativeText) {
            this.mNegativeText = (String) mContext.getText(mNegativeText);
            return this;
        }
        public CustomDialogBuilder setNegativeText(String mNegativeText) {
            this.mNegativeText = mNegativeText;
            return this;
        }

        /**
         * Passing GONE also hides the divider line when build runs.
         */
        public CustomDialogBuilder setNegativeVisible(int mNegativeVisible) {
            this.mNegativeVisible = mNegativeVisible;
            return this;
        }

        public CustomDialogBuilder setPositiveButton(PositiveButton mPositiveButton) {
            this.mPositiveButton = mPositiveButton;
            return this;
        }

        public CustomDialogBuilder setPositiveText(int mPositiveText) {
            this.mPositiveText = (String) mContext.getText(mPositiveText);
            return this;
        }
        public CustomDialogBuilder setPositiveText(String mPositiveText) {
            this.mPositiveText = mPositiveText;
            return this;
        }

        public CustomDialogBuilder setPositiveVisible(int mPositiveVisible) {
            this.mPositiveVisible = mPositiveVisible;
            return this;
        }

        public CustomDialogBuilder setTitle(int title) {
            this.mTitle = (String) mContext.getText(title);
            return this;
        }
        public CustomDialogBuilder setTitle(String title) {
            this.mTitle = title;
            return this;
        }
        /**
         * Only GONE has an effect in build; any other value leaves the title visible.
         */
        public CustomDialogBuilder setTitleVisibale(int mTitleVisible) {
            this.mTitleVisible = mTitleVisible;
            return this;
        }
        public CustomDialogBuilder setWidth(double width) {
            this.mWidth = width;
            return this;
        }

    }

    /**
     * Each callback receives the button view that was clicked.
     */
    public interface NegativeButton{
       void   negative(View v);
    }
    public interface PositiveButton{
        void positive(View v);
    }


}
