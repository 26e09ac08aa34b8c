/*
 * Rating screen for an order: the user picks a star count, toggles impression tags and can type
 * text, then the comment is sent through CommentPresenter. initListener reads the order number and
 * asks the presenter for the tags and the order detail. The callbacks fill five per-star tag lists
 * and color the confirm button. Changing stars swaps the grid to that level's list and clears the
 * chosen tags; grid taps keep selectedImpressions in step; confirm joins their ids and submits.
 * Back and the title's left image open a leave prompt instead of closing.
 */
package com.calsabex.driver.ui.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.StringUtils;
import com.calsabex.core.base.BaseActivity;
import com.calsabex.driver.R;
import com.calsabex.driver.adapter.ImpressionAdapter;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.CommentImpressionEntity;
import com.calsabex.driver.entity.ImpressionEntity;
import com.calsabex.driver.entity.OrderDetail;
import com.calsabex.driver.ui.activity.main.contract.CommentView;
import com.calsabex.driver.ui.activity.main.presenter.CommentPresenter;
import com.calsabex.driver.widget.CustomDialog;
import com.calsabex.driver.widget.GridViewForScrollView;
import com.calsabex.driver.widget.RatingBar;

import java.util.ArrayList;
import java.util.List;

public class EvaluateActivity extends BaseActivity<CommentPresenter> implements CommentView, AdapterView.OnItemClickListener, View.OnClickListener{
    TextView titleName;
     GridViewForScrollView gridView;
    RatingBar ratingBar;
    EditText contentEdit;
    Button confirmBtn;
    private ImpressionAdapter impressionAdapter;
    /**
     * One tag list per star level, filled by onImpressionsRefreshed; the grid shows exactly one of
     * these lists at a time.
     */
    private List<ImpressionEntity> oneStarImpressions;
    private List<ImpressionEntity> twoStarImpressions;
    private List<ImpressionEntity> threeStarImpressions;
    private List<ImpressionEntity> fourStarImpressions;
    private List<ImpressionEntity> fiveStarImpressions;

    private String orderNo = "";
    /**
     * The current star value. It stays at five until the rating bar reports a change, selects
     * which tag list is shown, and is submitted unchanged.
     */
    private double rating = 5.0;
    /**
     * Comma-separated ids of the chosen tags, rebuilt on every confirm tap.
     */
    private String impressionIds = "";
    /**
     * Tags checked in the grid currently shown. It is emptied whenever the star level switches to
     * another list.
     */
    private List<ImpressionEntity> selectedImpressions = new ArrayList<>();

    // Asks before leaving an unfinished comment, which is then submitted as a default good review
    private void requestAppPermissions(){
        // Only a positive action is set; it asks the presenter to load comments for the current
        // orderNo.
        CustomDialog.builder(this)
                .setTitle("温馨提示")
                .setMessage("此次评论未完成，退出系统默认好评？")
                .setPositiveButton(new CustomDialog.PositiveButton() {
                    @Override
                    public void positive(View v) {
                        ((CommentPresenter)presenter).loadComments(orderNo);
                    }
                }).build();
    }

    /**
     * On success, opens CompleteOrderActivity for this order and finishes, so going back from
     * there skips this screen. A failure shows the server message, and a null result is ignored.
     */
    @Override
    public void onImpressionsLoaded(AppBean<CommentImpressionEntity> result) {
         if (result!=null){
             if (result.isSuccess()){
                 Intent intent = new Intent(context, CompleteOrderActivity.class);
                 intent.putExtra("order_no", orderNo);
                 startActivity(intent);
                 finish();
             }else showToast(result.getMessage());

         }
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The presenter is created and attached here, before initListener uses it to load data.
        presenter = new CommentPresenter(this);
        presenter.attachView(this);
        titleName = findViewById(R.id.title_name);
        gridView = findViewById(R.id.mGridView);
        ratingBar = findViewById(R.id.ratingbar);
        contentEdit = findViewById(R.id.edittext);
        confirmBtn = findViewById(R.id.confirm_btn);
        findViewById(R.id.left_img).setOnClickListener(this);
        confirmBtn.setOnClickListener(this);
        titleName.setText("评论用户");
        // The lists start out empty, so the star listener can build adapters from them even before
        // any tags arrive.
        oneStarImpressions =new ArrayList<>();
        twoStarImpressions =new ArrayList<>();
        threeStarImpressions =new ArrayList<>();
        fourStarImpressions =new ArrayList<>();
        fiveStarImpressions =new ArrayList<>();
        ratingBar.setStar((float) rating);
    }


    /**
     * Same success path as onImpressionsLoaded: both lead to CompleteOrderActivity with the order
     * number.
     */
    @Override
    public void onImpressionsSubmitted(AppBean<CommentImpressionEntity> result) {
        if (result!=null){
            if (result.isSuccess()){
                Intent intent = new Intent(context, CompleteOrderActivity.class);
                intent.putExtra("order_no", orderNo);
                startActivity(intent);
                finish();
            }else showToast(result.getMessage());
        }
    }

    @Override
    public void onImpressionsRefreshed(AppBean<CommentImpressionEntity> result) {
        if (result!=null){
            if (result.isSuccess()){
                // On success getContent() must be non-null. The data is appended to the lists, and
                // the grid shows the list for the current rating (five stars by default).
                oneStarImpressions.addAll(result.getContent().getOneStart());
                twoStarImpressions.addAll(result.getContent().getTwoStart());
                threeStarImpressions.addAll(result.getContent().getThreeStart());
                fourStarImpressions.addAll(result.getContent().getFourStart());
                fiveStarImpressions.addAll(result.getContent().getFiveStart());
                // Picks the list using the same bands as the star listener. For example, rating
                // 3.5 fails the first two tests and falls in 3 to 4, so the three-star list is
                // shown.
                impressionAdapter = new ImpressionAdapter(this, rating <= 1 ? oneStarImpressions
                        : rating >= 2 && rating < 3 ? twoStarImpressions
                        : rating >= 3 && rating < 4 ? threeStarImpressions
                        : rating >= 4 && rating < 5 ? fourStarImpressions
                        : fiveStarImpressions);
                gridView.setAdapter(impressionAdapter);
                impressionAdapter.notifyDataSetChanged();
            }else showToast(result.getMessage());
        }
    }

    @Override
    public void initListener() {
        // orderNo is read from the order_no extra before the two loads, because loadCommentDetail
        // needs it; a missing extra leaves it null.
        orderNo = getIntent().getStringExtra("order_no");
        presenter.loadImpressions();
        presenter.loadCommentDetail(orderNo);
    }

    @Override
    public void onOrderDetailLoaded(AppBean<OrderDetail> result) {
        if (result!=null){
            if (result.isSuccess()){
                // bizModuleId 1 gives a red confirm button, 2 a yellow one, and any other value a
                // blue one. On success, getContent() must be non-null.
                if (result.getContent().getBizModuleId()==1) {
                    confirmBtn.setBackgroundResource(R.drawable.red_btn_shape);
                }else if (result.getContent().getBizModuleId()==2){
                    confirmBtn.setBackgroundResource(R.drawable.yellow_btn_shape);
                }else {
                    confirmBtn.setBackgroundResource(R.drawable.blue_btn_shape);
                }
            }else showToast(result.getMessage());
        }
    }

    @Override
    public void initOther() {
        ratingBar.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float ratingCount) {
                rating = ratingCount;
                 // A new adapter is built for the band the rating falls in. Values in no band,
                 // such as 1.5, return early and leave both the grid and the selection unchanged.
                 if (ratingCount<=1){
                    impressionAdapter = new ImpressionAdapter(EvaluateActivity.this, oneStarImpressions);
                }else if (ratingCount >= 2 && ratingCount < 3){
                    impressionAdapter = new ImpressionAdapter(EvaluateActivity.this, twoStarImpressions);
                }else if (ratingCount >= 3 && ratingCount < 4){
                    impressionAdapter = new ImpressionAdapter(EvaluateActivity.this, threeStarImpressions);
                }else if (ratingCount >= 4 && ratingCount < 5){
                    impressionAdapter = new ImpressionAdapter(EvaluateActivity.this, fourStarImpressions);
                }else if (ratingCount == 5){
                    impressionAdapter = new ImpressionAdapter(EvaluateActivity.this, fiveStarImpressions);
                }else return;
                // The chosen tags belong to the previous list, so they are dropped before the new
                // list is shown.
                selectedImpressions.clear();
                gridView.setAdapter(impressionAdapter);
                impressionAdapter.notifyDataSetChanged();
            }
        });

        gridView.setOnItemClickListener(this);

    }


    @Override
    public Object getLayout() {
        return R.layout.activity_evaluate;
    }

    /**
     * super is not called, so the back key never closes the screen directly; it only opens the
     * leave prompt.
     */
    @Override
    public void onBackPressed() {
        requestAppPermissions();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.left_img:
                requestAppPermissions();
                break;
            case R.id.confirm_btn:
                String evaluateContent = contentEdit.getText().toString().trim();
                // Reset first, so ids from an earlier tap are not appended a second time.
                impressionIds = "";
                if (!selectedImpressions.isEmpty()){
                    for (ImpressionEntity entity : selectedImpressions){
                        // For tags with ids 3 and 7 this builds "3,7,", and the next step cuts the
                        // trailing comma to give "3,7". With no tags selected, the string stays
                        // empty.
                        impressionIds += entity.getId() + ",";
                    }
                }
                if (!StringUtils.isEmpty(impressionIds)){
                    impressionIds = impressionIds.substring(0, impressionIds.length() - 1);
                }
                // This star check comes after the ids are built, so a rejected tap only shows the
                // toast and sends nothing.
                if (rating < 1){
                    showToast("最少选择1颗星");
                    return;
                }
                // Sends the trimmed text, the star value and the id string for this order.
                presenter.submitComment(orderNo, rating, evaluateContent, impressionIds);
                break;

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item's tag must be the adapter's CheckBoxViewHolder, or this cast fails.
        ImpressionAdapter.CheckBoxViewHolder viewHolder = (ImpressionAdapter.CheckBoxViewHolder) view.getTag();
        viewHolder.checkBox.toggle();//反转
        // The checked state is recorded by position in the selection map, which is reached through
        // the ImpressionAdapter class rather than through this adapter instance.
        ImpressionAdapter.getSelectionMap().put(position, viewHolder.checkBox.isChecked());
        ImpressionEntity impression = (ImpressionEntity) impressionAdapter.getItem(position);
        // A checked tag turns red with white text and joins the selection. Unchecking turns it
        // gray and removes any selected entry whose id equals the tapped tag's id.
        if (viewHolder.checkBox.isChecked()) {
            viewHolder.checkBox.setBackgroundResource(R.drawable.red_impression);
            viewHolder.checkBox.setTextColor(ContextCompat.getColor(this, R.color.white));
            selectedImpressions.add(impression);
        } else {
            viewHolder.checkBox.setBackgroundResource(R.drawable.gray_impression);
            viewHolder.checkBox.setTextColor(ContextCompat.getColor(this, R.color.default_textcolor));
            for (int i = 0; i < selectedImpressions.size(); i++ ){
                ImpressionEntity entity = selectedImpressions.get(i);
                if (impression.getId()==entity.getId()){
                    selectedImpressions.remove(entity);
                }
            }
        }
    }
}
