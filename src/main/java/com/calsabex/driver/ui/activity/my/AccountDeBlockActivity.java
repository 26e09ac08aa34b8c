/*
 * Lets a driver pick one appeal type from a list sent by the server and submit it. initData sets
 * the title, creates the empty list and wires the back and commit buttons. initListener then
 * fetches the types from driver/biz/accountAppealTypeList into that list and installs the
 * row-click handler, which keeps at most one row checked through AppealAdapter's shared
 * check-state map. Choosing type 4 shows a reason box that must be filled in before commit.
 * submitAppeal posts the type to driver/driver/accountAppeal, plus the reason for type 4, and
 * closes the screen on success.
 */
package com.calsabex.driver.ui.activity.my;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.calsabex.driver.util.AppContextHolder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.calsabex.core.base.BaseActivity;
import com.calsabex.driver.R;
import com.calsabex.driver.adapter.AppealAdapter;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.AppBeans;
import com.calsabex.driver.entity.AppealBean;
import com.calsabex.driver.net.HttpClient;
import com.calsabex.driver.net.callback.SuccessCallback;
import com.calsabex.driver.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

/**
 * 封号申诉
 */
public class AccountDeBlockActivity extends BaseActivity implements View.OnClickListener {
    TextView title_name;
    ImageView left_img;
    ListView mListView;
    EditText reason_et;
    Button commit_btn;

    List<AppealBean> appealList;
    AppealAdapter adapter;

    /**
     * The chosen appeal type; it is reset to 0 when the selected row is unchecked.
     */
    private int appealType;
    /**
     * Set only by onClick for type 4, just before submitAppeal reads it.
     */
    private String reason;

    /**
     * Every position is first cleared in the shared map, then only the tapped row's toggled state
     * is stored. Tapping a checked row therefore unchecks it and leaves nothing checked. Example:
     * with rows 0 to 2 and row 1 checked, tapping row 2 clears all three, toggles row 2 on and
     * stores 2 as true; tapping row 1 again instead stores 1 as false.
     */
    private void requestAppPermissions() {
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row view's tag must be an AppealViewHolder set by the adapter, or this cast
                // fails.
                AppealAdapter.AppealViewHolder holder = (AppealAdapter.AppealViewHolder) view.getTag();
                for (int i = 0; i < appealList.size(); i++) {
                    AppealAdapter.getCheckStates().put(i, false);
                }
                holder.checkBox.toggle();
                AppealAdapter.getCheckStates().put(position, holder.checkBox.isChecked());
                // Redraws the list so the other rows show the cleared map.
                adapter.notifyDataSetChanged();
                if (holder.checkBox.isChecked()) {
                    appealType = appealList.get(position).getAppealType();
                    // Type 4 is the only type that asks for free text.
                    if (appealType == 4) {
                        reason_et.setVisibility(View.VISIBLE);
                    } else {
                        reason_et.setVisibility(View.GONE);
                    }
                    commit_btn.setEnabled(true);
                    commit_btn.setTextColor(ContextCompat.getColor(AppContextHolder.getContext(), R.color.white));
                    commit_btn.setBackgroundResource(R.drawable.red_bg_btn);
                } else {
                    // With nothing checked, the reason box is hidden, the type is reset and commit
                    // is disabled.
                    reason_et.setVisibility(View.GONE);
                    appealType = 0;
                    commit_btn.setEnabled(false);
                    commit_btn.setBackgroundResource(R.drawable.gray_bg_btn);
                }
            }
        });
    }

    /**
     * Shows no loader. On success the rows are appended to the existing list and a new adapter is
     * set; a null parse result is silently ignored, and a failure shows the server message.
     */
    private void loadAppealTypes() {
        HttpClient.builder()
                .url("driver/biz/accountAppealTypeList")
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {
                        AppBeans<AppealBean> responseBean = JSON.parseObject(response, new TypeReference<AppBeans<AppealBean>>() {
                        });
                        if (null != responseBean) {
                            if (responseBean.isSuccess()) {
                                appealList.addAll(responseBean.getContent());
                                adapter = new AppealAdapter(AccountDeBlockActivity.this, appealList);
                                mListView.setAdapter(adapter);
                                adapter.notifyDataSetChanged();
                            } else {
                                showToast(responseBean.getMessage());
                            }
                        }
                    }
                })
                .build()
                .post();
    }


    private void submitAppeal() {
        // The reason is sent only for type 4, so text typed while type 4 was chosen is dropped if
        // another type is submitted.
        WeakHashMap<String, Object> map = new WeakHashMap<>();
        map.put("appealType", appealType);
        if (appealType == 4) {
            map.put("reason", reason);
        }
        HttpClient.builder()
                .url("driver/driver/accountAppeal")
                .params(map)
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {
                        AppBean<String> responseBean = JSON.parseObject(response, new TypeReference<AppBean<String>>() {
                        });
                        if (null != responseBean) {
                            if (responseBean.isSuccess()) {
                                // Closing returns to AccountClosureActivity, whose onResume
                                // fetches the freeze detail again.
                                finish();
                            } else {
                                showToast(responseBean.getMessage());
                            }
                        }
                    }
                })
                .build()
                .post();
    }


    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // These fields are assigned by AccountDeBlockActivity_ViewBinding and must be set before
        // this runs.
        title_name.setText("封号申诉");
        left_img.setOnClickListener(this);
        appealList = new ArrayList<>();
        commit_btn.setOnClickListener(this);
    }

    @Override
    public void initListener() {
        super.initListener();
        // Must come after initData, because the load appends to appealList, which initData
        // creates, and the click handler reads that list too.
        loadAppealTypes();
        requestAppPermissions();
    }

    @Override
    public Object getLayout() {
        return R.layout.pop_appeal_layout;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //完成
            case R.id.commit_btn:
                // The reason is read and checked only at commit time for type 4; an empty or
                // whitespace-only entry stops the submit with a toast.
                if (appealType == 4) {
                    reason = reason_et.getText().toString().trim();
                    if (reason.isEmpty()) {
                        ToastUtils.show(this, "理由不能为空");
                        return;
                    }
                }
                submitAppeal();
                break;
            //返回
            case R.id.left_img:
                finish();
                break;
        }
    }
}
