/*
 * Shows how many people the user has at three team levels and lets the user open the member list
 * of each level. When listeners are set up, a GET request to teamPersonTotalUrl with the stored
 * phone number returns JSON, which Gson parses into DriversBean<TeamDataBean>. On status 200, the
 * first data entry fills the three counters and their labels. Tapping a level row opens
 * TeamListActivity with that level number, but only when its counter is non-zero, so rows do
 * nothing before the response arrives or when a level is empty.
 */
package com.calsabex.driver.ui.activity.my;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.gson.Gson;

import com.alibaba.fastjson.TypeReference;
import com.calsabex.core.base.BaseActivity;
import com.calsabex.driver.R;
import com.calsabex.driver.config.ApiEndpoints;
import com.calsabex.driver.config.AppPrefs;
import com.calsabex.driver.entity.DriversBean;
import com.calsabex.driver.entity.TeamDataBean;
import com.calsabex.driver.net.HttpClient;
import com.calsabex.driver.net.callback.SuccessCallback;
import com.calsabex.driver.ui.activity.my.presenter.MyTeamPresenter;
import com.calsabex.driver.ui.activity.my.view.MyTeamView;

public class MyTeamActivity extends BaseActivity<MyTeamPresenter> implements MyTeamView, View.OnClickListener {

    TextView titleView;
    ImageView leftImage;

    TextView firstTeamText, secondTeamText, thirdTeamText;

    /**
     * These start at 0 and are set only by a successful response; onClick reads them to decide
     * whether a level row opens anything.
     */
    int level1Count, level2Count, level3Count;

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        presenter = new MyTeamPresenter(this);
        presenter.attachView(this);

        titleView = (TextView) findViewById(R.id.title_name);
        leftImage = (ImageView) findViewById(R.id.left_img);
        firstTeamText = (TextView) findViewById(R.id.first_team_text);
        secondTeamText = (TextView) findViewById(R.id.second_team_text);
        thirdTeamText = (TextView) findViewById(R.id.third_team_text);

        titleView.setText(R.string.title_recommend_team);
    }

    @Override
    public void initListener() {
        // Starts the team-count request; no permission is requested here.
        requestAppPermissions();
    }

    private void requestAppPermissions() {
        HttpClient.builder()
                .url(ApiEndpoints.teamPersonTotalUrl)
                .params("mobile", AppPrefs.getTelephone())
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {
                        Gson gson = new Gson();
                        // The anonymous TypeReference subclass carries the full generic type, so
                        // Gson fills the nested TeamDataBean rather than producing plain maps.
                        DriversBean<TeamDataBean> bean = gson.fromJson(response, new TypeReference<DriversBean<TeamDataBean>>() {
                        }.getType());
                        if (bean != null && bean.getStatus() == 200) {
                            // Only the first element of the returned data list is used.
                            TeamDataBean data = bean.getDatum().getData().get(0);
                            level1Count = data.getLevel1();
                            level2Count = data.getLevel2();
                            level3Count = data.getLevel3();
                            // Each label is the count followed by 人; a count of 3 becomes "3人".
                            firstTeamText.setText(level1Count + "人");
                            secondTeamText.setText(level2Count + "人");
                            thirdTeamText.setText(level3Count + "人");
                        }
                    }
                })
                .build()
                .get();
    }

    @Override
    public void initOther() {
        leftImage.setOnClickListener(this);
        findViewById(R.id.first_team_rl).setOnClickListener(this);
        findViewById(R.id.second_team_rl).setOnClickListener(this);
        findViewById(R.id.third_team_rl).setOnClickListener(this);
    }

    @Override
    public Object getLayout() {
        return R.layout.activity_my_team;
    }


    @Override
    public void onClick(View view) {
        // A fresh Bundle is built on each click but filled only for the level rows; its "level"
        // key carries 1, 2 or 3 to TeamListActivity.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.left_img:
                this.finish();
                break;
            case R.id.first_team_rl:
                if (level1Count != 0) {
                    bundle.putInt("level", 1);
                    openActivity(TeamListActivity.class, bundle);
                }
                break;
            case R.id.second_team_rl:
                if (level2Count != 0) {
                    bundle.putInt("level", 2);
                    openActivity(TeamListActivity.class, bundle);
                }
                break;
            case R.id.third_team_rl:
                if (level3Count != 0) {
                    bundle.putInt("level", 3);
                    openActivity(TeamListActivity.class, bundle);
                }
                break;
            default:
                break;
        }
    }
}
