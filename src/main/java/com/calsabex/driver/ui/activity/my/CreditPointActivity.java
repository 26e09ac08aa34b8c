/*
 * Shows the driver's credit score. initListener asks CreditScorePresenterImpl for the session
 * user's score, and showCreditScore renders a successful result through showScore or toasts the
 * failure message. showScore draws four sub-scores on a RadarView and prints the evaluation time,
 * the current score and the share of drivers beaten. The left icon closes the page, the detail row
 * opens CreditHistoryActivity and the right text opens RuleUnscrambleActivity.
 */
package com.calsabex.driver.ui.activity.my;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.calsabex.driver.util.StatusBarHelper;

import com.calsabex.core.base.BaseActivity;
import com.calsabex.driver.R;
import com.calsabex.driver.config.UserSession;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.CreditScoreBean;
import com.calsabex.driver.ui.activity.my.presenter.CreditScorePresenterImpl;
import com.calsabex.driver.ui.activity.my.view.CreditScoreView;
import com.calsabex.driver.ui.activity.other.RuleUnscrambleActivity;
import com.calsabex.driver.widget.RadarView;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe 信用积分
 */
public class CreditPointActivity extends BaseActivity<CreditScorePresenterImpl> implements CreditScoreView, View.OnClickListener {

    TextView titleText;
    TextView createTimeText;
    TextView pointText;
    RadarView radarView;
    TextView rightText;
    TextView recordExplainText;

    private void showScore(CreditScoreBean scoreBean) {
        List<Double> values = new ArrayList<>();
        values.add(scoreBean.getComment());
        values.add(scoreBean.getOperation());
        values.add(scoreBean.getRefuse());
        values.add(scoreBean.getOntime());
        radarView.setData(values, false);
        // Time and current score are both read from getNewScore(), so that nested object must be
        // present in a successful response.
        String time = scoreBean.getNewScore().getTime();
        createTimeText.setText("评估时间：" + time);
        // If getCurScore returns an int, passing it bare would make TextView.setText look it up as
        // a string resource id; the empty-string append avoids that.
        pointText.setText(scoreBean.getNewScore().getCurScore() + "");
        // The percentage is wrapped in a font tag and parsed with Html.fromHtml, so only the
        // number and % sign are coloured. A value of 80 reads 您本月信用积分击败了80%的司机 with 80%
        // highlighted.
        String explain = "您本月信用积分击败了<font color='#fbcf20'>" + scoreBean.getScoreOverPercent() + "%</font>的司机";
        recordExplainText.setText(Html.fromHtml(explain));
    }

    @Override
    public void initData(@Nullable Bundle bundle) {
        presenter = new CreditScorePresenterImpl();
        presenter.attachView(this);
        titleText = findViewById(R.id.title_name);
        createTimeText = findViewById(R.id.create_time);
        pointText = findViewById(R.id.point_text);
        radarView = findViewById(R.id.mRadarView);
        rightText = findViewById(R.id.right_text);
        recordExplainText = findViewById(R.id.record_explain);

        titleText.setText(R.string.title_credit_point);
        rightText.setText(R.string.rules_interpretation);
        rightText.setVisibility(View.VISIBLE);
    }

    @Override
    public void initListener() {
        presenter.loadCreditScore(UserSession.getUserId());
    }

    @Override
    public void initOther() {
        findViewById(R.id.left_img).setOnClickListener(this);
        findViewById(R.id.detail_rl).setOnClickListener(this);
        findViewById(R.id.right_text).setOnClickListener(this);
    }

    @Override
    public Object getLayout() {
        return R.layout.activity_credit_point;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_img:
                finish();
                break;
            case R.id.detail_rl:
                // A tap for which isFastClick returns true is dropped before any page is opened;
                // the rules link below does the same.
                if (isFastClick()) {
                    return;
                }
                openActivity(CreditHistoryActivity.class);
                break;
            case R.id.right_text:
                if (isFastClick()) {
                    return;
                }
                openActivity(RuleUnscrambleActivity.class);
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        StatusBarHelper.setColor(this, R.color.white);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void showCreditScore(AppBean<CreditScoreBean> creditScore) {
        // A null result is ignored. Otherwise success fills the screen and failure shows the
        // response message as a toast.
        if (creditScore != null) {
            if (creditScore.isSuccess()) {
                showScore(creditScore.getContent());
            } else {
                showToast(creditScore.getMessage());
            }
        }
    }
}
