/*
 * Shows today's referral earnings summary for the saved phone number and routes to the team and
 * earnings-record screens. initData attaches the presenter and sets the title, while initListener
 * fetches the data directly through HttpClient and parses the JSON with Gson. The first entry of a
 * successful response fills four text views and sets teamPersonTotal and profitRecord, which
 * onClick later reads to choose between a populated screen and an empty one. When the response
 * says the team is not done, a dialog offers to open the invite screen.
 */
package com.calsabex.driver.ui.activity.my;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.calsabex.core.base.BaseActivity;
import com.calsabex.driver.R;
import com.calsabex.driver.config.AppPrefs;
import com.calsabex.driver.config.ApiEndpoints;
import com.calsabex.driver.entity.DriversBean;
import com.calsabex.driver.entity.RecommendEarningsBean;
import com.calsabex.driver.net.HttpClient;
import com.calsabex.driver.net.callback.SuccessCallback;
import com.calsabex.driver.ui.activity.my.presenter.RecommendEarningsPresenterImpl;
import com.calsabex.driver.ui.activity.my.view.RecommendEarningsView;
import com.calsabex.driver.widget.CustomDialog;

public class RecommendEarningsActivity extends BaseActivity<RecommendEarningsPresenterImpl> implements RecommendEarningsView, View.OnClickListener {

    TextView titleName;
    ImageView backImg;
    TextView mRecommendEarningsText;
    TextView mRecommendEarningsCount;
    TextView mInviteNumber;
    TextView mTeamCount;

    /**
     * Both keep their defaults, false and 0, until a successful response, so a tap before that
     * opens the empty screens.
     */
    boolean profitRecord;
    int teamPersonTotal;

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        presenter = new RecommendEarningsPresenterImpl(this);
        presenter.attachView(this);
        titleName.setText(R.string.title_recommend_earnings);
    }

    @Override
    public void initListener() {
        String mobile = AppPrefs.getTelephone();
        requestRecommendData(mobile);
    }

    @Override
    public void initOther() {
        backImg.setOnClickListener(this);
        // The back image and the two rows share this activity as their listener, and onClick tells
        // them apart by id.
        findViewById(R.id.my_team_rl).setOnClickListener(this);
        findViewById(R.id.earnings_record_rl).setOnClickListener(this);
    }


    @Override
    public Object getLayout() {
        return R.layout.activity_recommend_earnings;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_img:
                finish();
                break;
            case R.id.my_team_rl:
                // A team of zero people opens the empty-team screen instead of the team list.
                if (teamPersonTotal == 0) {
                    openActivity(TeamEmptyActivity.class);
                } else {
                    openActivity(MyTeamActivity.class);
                }
                break;
            case R.id.earnings_record_rl:
                if (profitRecord) {
                    openActivity(EarningsRecordActivity.class);
                } else {
                    openActivity(EarningsRecordEmptyActivity.class);
                }
                break;
        }
    }

    private void requestRecommendData(String mobile) {
        // Sends a GET to homeInfoUrl with the phone number as the mobile parameter; onSuccess
        // receives the raw response body as a string.
        HttpClient.builder().params("mobile", mobile).url(ApiEndpoints.homeInfoUrl).loader(this).success(new SuccessCallback() {

            @Override
            public void onSuccess(String result) {
                DriversBean<RecommendEarningsBean> driversBean = new Gson().fromJson(result, new TypeToken<DriversBean<RecommendEarningsBean>>() {
                }.getType());
                // Only status 200 updates the screen, any other status shows the server's message
                // as a toast, and a null parse result does nothing.
                if (driversBean != null && driversBean.getStatus() == 200) {
                    // Only the first entry of the data list is used.
                    RecommendEarningsBean recommendEarningsBean = driversBean.getDatum().getData().get(0);
                    profitRecord = recommendEarningsBean.isProfitRecord();
                    teamPersonTotal = recommendEarningsBean.getTeamPersonTotal();
                    mRecommendEarningsText.setText(recommendEarningsBean.getTodayProfit());
                    // The two counts get a unit suffix appended before they are displayed.
                    mRecommendEarningsCount.setText(recommendEarningsBean.getTodayOrderTotal() + "笔");
                    mInviteNumber.setText(recommendEarningsBean.getTodayNewPerson() + "人");
                    mTeamCount.setText(recommendEarningsBean.getTeamPersonTotal() + "人");
                    String doneTeamStr = recommendEarningsBean.getDoneTeamStr();
                    // The dialog appears on each successful load while the team is flagged as not
                    // done.
                    if (!recommendEarningsBean.isDoneTeam()) {
                        showDoneTeamDialog(doneTeamStr);
                    }
                } else if (driversBean != null) {
                    showToast(driversBean.getMessage());
                }
            }
        }).build().get();
    }

    /**
     * doneTeamStr is parsed as HTML so its markup is rendered; only the positive button has an
     * action, which opens the invite screen.
     */
    private void showDoneTeamDialog(String doneTeamStr) {
        CustomDialog.builder(this)
                .setTitle("温馨提示")
                .setMessage(Html.fromHtml(doneTeamStr))
                .setNegativeText("再想想")
                .setPositiveText("立即邀请")
                .setPositiveButton(new CustomDialog.PositiveButton() {
                    @Override
                    public void positive(View positiveButton) {
                        openActivity(InviteFriendsActivity.class);
                    }
                })
                .build();
    }
}
