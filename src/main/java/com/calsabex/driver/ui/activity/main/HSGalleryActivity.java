/*
 * Shows the images in the shared SelectedImages list as full-screen pages of a ViewPagerFixed and
 * lets the user delete pages or leave. initData builds one view per selected file, hands the list
 * to GalleryPagerAdapter and jumps to the page given by the "ID" extra. The page listener keeps
 * currentPosition, which the delete button uses as an index into both SelectedImages and the page
 * list, so the two lists must stay in the same order. The finish button returns result code 1001
 * with the launch intent, its target class picked from the "PhotoType" preference.
 */
package com.calsabex.driver.ui.activity.main;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager.OnPageChangeListener;

import com.calsabex.core.base.BaseActivity;
import com.calsabex.driver.R;
import com.calsabex.driver.util.ActivityStack;
import com.calsabex.driver.util.ResourceIds;
import com.calsabex.driver.util.SelectedImages;
import com.calsabex.driver.util.SharedPrefUtil;
import com.calsabex.driver.widget.MatrixImageView;
import com.calsabex.driver.widget.photo.ViewPagerFixed;

import java.io.File;
import java.util.ArrayList;

/**
 * 图片浏览类
 */
public class HSGalleryActivity extends BaseActivity implements OnClickListener {
	private ViewPagerFixed viewPager;
	/**
	 * Set only by pageChangeListener; used on delete as the index into both
	 * SelectedImages.selectedImages and pageViews.
	 */
	private int currentPosition = 0;// 当前页面
	private Intent intent;
	private TextView backView;
	private Button sendButton;
	private Button deleteButton;
    private GalleryPagerAdapter adapter;
    private Context context2;
    private ImageView leftImage;
    
    /**
     * Created on the first addPage call, so it stays null when no images are selected, and the
     * adapter then reports 0 pages.
     */
    private ArrayList<View> pageViews = null;
    
    private OnPageChangeListener pageChangeListener = new OnPageChangeListener() {
    	public void onPageSelected(int arg0) {
			currentPosition = arg0;
		}
		public void onPageScrolled(int arg0, float arg1, int arg2) {
			
		}
		public void onPageScrollStateChanged(int arg0) {
			
		}
	};
	
	/**
	 *@param file 照片文件
	 */
	private void addPage(File file){
		if(pageViews==null)
			pageViews = new ArrayList<>();
		// Each page is its own view with a black background; Glide fills it from the file.
		ImageView iv = new MatrixImageView(this);
		iv.setBackgroundColor(0xff000000);
		com.bumptech.glide.Glide.with(this).load(file).into(iv);
		iv.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT));
		pageViews.add(iv);
	}

	@Override
	public void initData(@Nullable Bundle savedInstanceState) {
		ActivityStack.activities.add(this);
		this.context2 = this;
		leftImage=(ImageView) findViewById(R.id.left_img);
        leftImage.setOnClickListener(this);

		backView = (TextView) HSGalleryActivity.this.findViewById(ResourceIds.getViewId("gallery_back"));
		sendButton = (Button) HSGalleryActivity.this.findViewById(ResourceIds.getViewId("send_button"));
		deleteButton = (Button) HSGalleryActivity.this.findViewById(ResourceIds.getViewId("gallery_del"));

		backView.setOnClickListener(new BackClickListener());
		sendButton.setOnClickListener(new FinishClickListener());
		deleteButton.setOnClickListener(new DeleteClickListener());

		//得到上个活动传入的数据
		intent = getIntent();
		String position = intent.getStringExtra("position");
		// The "position" extra must hold a decimal integer, otherwise parseInt throws
		// NumberFormatException and setup stops here.
		int id = Integer.parseInt(position);
        // Only updates the send button's label and state, so sendButton must already be looked up
        // above.
        requestAppPermissions();

		viewPager = (ViewPagerFixed) findViewById(ResourceIds.getViewId("gallery01"));
		viewPager.setOnPageChangeListener(pageChangeListener);

		// Pages are added in list order, so page index i always shows selectedImages index i.
		for (int i = 0; i < SelectedImages.selectedImages.size(); i++) {
			addPage(SelectedImages.selectedImages.get(i).getFile());
		}

		adapter = new GalleryPagerAdapter(pageViews);
		viewPager.setAdapter(adapter);
		viewPager.setPageMargin(getResources().getDimensionPixelOffset(ResourceIds.getDimenId("dp10")));

		// Opening page comes from the int extra "ID", defaulting to the first page.
		int ID = intent.getIntExtra("ID", 0);
		viewPager.setCurrentItem(ID);
	}

	/**
	 * Used for change preview images
	 */
	class GalleryPagerAdapter extends PagerAdapter {
		/**
		 * Cached size that getCount returns; it must be refreshed through setPageViews whenever
		 * the list changes.
		 */
		private int pageCount;
		private ArrayList<View> pageViews;
		
		public GalleryPagerAdapter(ArrayList<View> pageViews){
			this.pageViews=pageViews;
			this.pageCount=pageViews==null?0:pageViews.size();
		}
		public void setPageViews(ArrayList<View> pageViews){
			this.pageViews=pageViews;
			this.pageCount=pageViews==null?0:pageViews.size();
		}

		@Override
		public void finishUpdate(View arg0) {

		}

		@Override
		public int getCount() {
			return pageCount;
		}

		@Override
		public int getItemPosition(Object object) {
			// POSITION_NONE makes notifyDataSetChanged drop and re-create every page, so after a
			// delete the pager rebuilds from the shortened list.
			return POSITION_NONE;
		}

		@Override
		public Object instantiateItem(View arg0, int arg1) {
			// Any exception from addView, such as the view still having a parent, is ignored and
			// the same view is still returned as the page key.
			try{
				((ViewPagerFixed) arg0).addView(pageViews.get(arg1%pageCount), 0);
			}catch (Exception e){
				
			}
			return pageViews.get(arg1%pageCount);
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			// The page key returned by instantiateItem is the view itself.
			return arg0 == arg1;
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPagerFixed) container).removeView(pageViews.get(position%pageCount));
		}

	}

	/**
	 * 返回按钮监听
	 */
	private class BackClickListener implements OnClickListener {
		public void onClick(View v) {
			// Reuses the launch intent, so its extras are passed on to HSImageFileActivity.
			intent.setClass(HSGalleryActivity.this, HSImageFileActivity.class);
			startActivity(intent);
			finish();
		}
	}

	/**
	 * 完成按钮监听
	 */
	private class FinishClickListener implements OnClickListener {
		@Override
		public void onClick(View v) {

			// PhotoType 1 targets LoadingTimeActivity and 2 targets ReceiptActivity; any other
			// value leaves the intent's class as it was, and result code 1001 is set in every
			// case.
			int i = (Integer) SharedPrefUtil.getValue(context2, "PhotoType", 0);
			if (i == 1) {
				intent.setClass(context2,LoadingTimeActivity.class);
			}else if(i == 2){
				intent.setClass(context2,ReceiptActivity.class);
			}
			setResult(1001, intent);
			finish();
		}
	}

	/**
	 * 删除按钮监听
	 */
	private class DeleteClickListener implements OnClickListener{
		@Override
		public void onClick(View v) {
			// Deleting the only remaining page clears the whole selection, broadcasts
			// "data.broadcast.action" and closes with result 1001 and an empty intent.
			if(pageViews==null||pageViews.size()==1){
				SelectedImages.selectedImages.clear();
				SelectedImages.selectedCount=0;
				sendButton.setText(ResourceIds.getStringValue("finish") + "(" + SelectedImages.selectedImages.size() + "/9)");
				Intent intent=new Intent("data.broadcast.action");
				sendBroadcast(intent);
				adapter.notifyDataSetChanged();
				Intent intent2 = new Intent();
				setResult(1001, intent2);
				finish();
			}else{
				//从选中的图片集合中删除当前图片
				SelectedImages.selectedImages.remove(currentPosition);
				SelectedImages.selectedCount--;
				viewPager.removeAllViews();
				pageViews.remove(currentPosition);
				adapter.setPageViews(pageViews);
				// The label shows the count out of 9, for example "(2/9)" after that deletion.
				sendButton.setText(ResourceIds.getStringValue("finish") + "(" + SelectedImages.selectedImages.size() + "/9)");
				adapter.notifyDataSetChanged();		   
			}	
		}
		
	}
	
	@Override
	public Object getLayout() {
		return R.layout.plugin_camera_gallery;
	}
	
	/**
	 * Only sets the send button: enabled with white text and the count when images are selected,
	 * otherwise not clickable and grey.
	 */
	public void requestAppPermissions(){
		if (SelectedImages.selectedImages.size() > 0) {
			sendButton.setText(ResourceIds.getStringValue("finish") + "(" + SelectedImages.selectedImages.size() + "/9)");
			sendButton.setPressed(true);
			sendButton.setClickable(true);
			sendButton.setTextColor(Color.WHITE);
		} else {
			sendButton.setPressed(false);
			sendButton.setClickable(false);
			sendButton. setTextColor(Color.parseColor("#E1E0DE"));
		}
	}

    @Override
    public void onClick(View view) {
        switch(view.getId()){
            case R.id.left_img:
                finish();
                break;
        }
    }

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 按下键盘上返回按钮
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		// Returning true consumes every key, not only back, which finishes without setting a
		// result.
		return true;
	}

	
}
