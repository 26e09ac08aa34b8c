/*
 * Lets the user pick a vehicle length from the lengths in the VehicleListBean passed in the
 * Intent, then choose special requirements loaded for that length. Tapping a row records the
 * length, asks SpecificationPresenter for the specifications for the city, category, length and
 * vehicle type, and enables save. showSpecifications rebuilds one checkbox per specification and
 * resets all selection state. Each checkbox listener keeps selectedSpecifications consistent with
 * the tapped item's composeIds and mirrors the result into comma-joined ids and names. Save
 * returns these with RESULT_OK; back finishes without a result.
 */
package com.calsabex.driver.ui.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.calsabex.driver.util.LogUtil2;
import com.calsabex.driver.util.StringUtils;

import com.calsabex.core.base.BaseActivity;
import com.calsabex.driver.R;
import com.calsabex.driver.adapter.VechicleLengthAdapter;
import com.calsabex.driver.config.AppPrefs;
import com.calsabex.driver.entity.AppBeans;
import com.calsabex.driver.entity.LengthsBean;
import com.calsabex.driver.entity.SpecificationBean;
import com.calsabex.driver.entity.VehicleListBean;
import com.calsabex.driver.ui.activity.my.view.SpecificationView;
import com.calsabex.driver.ui.activity.my.presenter.SpecificationPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * 功能:车辆长度
 *
 */

public class VehicleLengthActivity extends BaseActivity<SpecificationPresenter> implements SpecificationView,
        View.OnClickListener {

    TextView titleName;
    ListView mListView;
    TextView vehicleName;
    LinearLayout special_requirement_ll;
    LinearLayout parentSpecificationLL;
    Button mSaveBtn;
    /**
     * Read from the Intent in initData and used again on row taps to look up the length and
     * vehicle type for the specification request.
     */
    VehicleListBean vehicleList;
    /**
     * Holds the same entries in the same order as the adapter's list, so a row position indexes
     * both.
     */
    List<LengthsBean> lengths;
    VechicleLengthAdapter adapter;
    /**
     * Stays null until a row is tapped; save sends whatever it holds.
     */
    LengthsBean selectedLength;
    /**
     * Is 0 when the launching Intent has no CategoryId extra.
     */
    int categoryId;
    // 创建一个Map，key为当前已经创建CheckBox的数量specificationIndex int类型，value为创建的CheckBox
    Map<Integer, android.widget.CheckBox> checkBoxes = new HashMap<>();
    //已经选择了的规格
    List<SpecificationBean> selectedSpecifications = new ArrayList<>();
    // 记录动态生成的CheckBox的个数,方便记录页面上生成了多少个CheckBox
    int specificationIndex = 0;
    // 建立一个类型是int,类型是int 这种类型的Map集合 来存储特殊要求的id
    HashMap<Integer, Integer> specIdByIndex = new HashMap<>();
    // 已选规格的id和名称，以逗号分隔
    String specificationIds = "";
    /**
     * Holds the names matching specificationIds, in the same order. showSpecifications resets both
     * to empty strings.
     */
    String specificationNames = "";


    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        presenter = new SpecificationPresenter(this);
        presenter.attachView(this);
        // titleName and the other views here come from VehicleLengthActivity_ViewBinding, so
        // binding must already have run when initData starts.
        titleName.setText("车辆长度");
        lengths = new ArrayList<LengthsBean>();

        vehicleList = (VehicleListBean) getIntent().getSerializableExtra("VehicleListBean");
        categoryId = getIntent().getIntExtra("CategoryId", 0);
        vehicleName.setText(vehicleList.getCategory().getCategoryName());
        lengths.addAll(vehicleList.getLengths());
        adapter = new VechicleLengthAdapter(vehicleList.getLengths(), this);
        mListView.setAdapter(adapter);

    }

    @Override
    public void showSpecifications(AppBeans<SpecificationBean> result) {
        if (result.isSuccess()) {
            List<SpecificationBean> specifications = result.getContent();
            int ct = specifications.size();
            if (specifications.isEmpty()) {
                special_requirement_ll.setVisibility(View.GONE);
            } else {
                special_requirement_ll.setVisibility(View.VISIBLE);
            }
            parentSpecificationLL.removeAllViews();// 清空所有的子view，避免切换长度的时候,出现累加问题
            // The maps, selection, counter and result strings are reset together. The new boxes
            // are then indexed from 0, and no specification from the previous length stays
            // selected or is returned.
            checkBoxes.clear();
            specIdByIndex.clear();
            selectedSpecifications.clear();
            specificationIndex = 0;
            specificationIds = "";
            specificationNames = "";
            for (int i = 0; i < ct; i++) {
                SpecificationBean specification = specifications.get(i);
                addSpecificationCheckBox(specification);
            }

        }
    }

    /**
     * 动态在线性布局中添加一个CheckBox，用来展示特殊要求
     *
     * @param specification 特殊要求
     */
    private void addSpecificationCheckBox(final SpecificationBean specification) {

        // 创建一个CheckBox，类型是android.widget.CheckBox;
        try {
            // Inflating with a null parent ignores the item root's layout params, which is why the
            // params below are set on the CheckBox directly.
            View view = LayoutInflater.from(context).inflate(R.layout.item_addtion_layout, null);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // setMargins takes pixels, so these margins vary in size with screen density.
            params.setMargins(10, 0, 10, 0);
            android.widget.CheckBox cb = view.findViewById(R.id.addtion_name);
            // The creation index links this box in checkBoxes with its specification id in
            // specIdByIndex.
            cb.setTag(specificationIndex);
            checkBoxes.put(specificationIndex, cb);// 记录该下标对应的CheckBox
            specIdByIndex.put(specificationIndex, specification.getId());
            // 设置cb显式的宽高和外边距
            cb.setLayoutParams(params);
            cb.setText(specification.getSpecificationName());// 加入文字
            // 将布局加入容器
            parentSpecificationLL.addView(view);
            // 设置监听事件
            final android.widget.CheckBox finalCb = cb;
            // The listener also fires when setChecked below changes a box in code, so unchecking
            // other boxes re-enters this method for each of them with isChecked false.
            cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView,
                                             boolean isChecked) {
                    LogUtil2.log("mCheckBoxText", finalCb.getText().toString().trim());
                    List<Integer> arseRejecteds = specification.getComposeIds();// 获取其特殊的属性
                    // 已选项的id不在composeIds中就将其删除
                    if (arseRejecteds != null && arseRejecteds.size() > 0) {
                        for (int i = 0; i < selectedSpecifications.size(); i++) {
                            if (!arseRejecteds.contains(selectedSpecifications.get(i).getId())) {
                                selectedSpecifications.remove(i);
                                i--;
                            }

                        }
                    } else {
                        if (isChecked) {// 有选择选项被选中,但是特殊要求属性为空的,直接将其之前的选择的全部进行移除
                            selectedSpecifications.clear();
                        }
                    }
                    if (isChecked) {
                        if (!selectedSpecifications.contains(specification)) {
                            selectedSpecifications.add(specification);
                        }
                    } else {
                        for (int x = 0; x < selectedSpecifications.size(); x++) {
                            SpecificationBean f = selectedSpecifications.get(x);
                            if (specification.getId() == f.getId()) {
                                selectedSpecifications.remove(x);
                            }
                        }
                    }
                    if (!selectedSpecifications.contains(specification)) {
                        // 验证特殊要求的状态
                        if (isChecked) {
                            selectedSpecifications.add(specification);
                        }
                    }
                    // Builds the creation indexes of the selected specifications, e.g. ",0,2,". The
                    // test below matches a whole index between commas.
                    String indexids = ",";
                    for (int x = 0; x < selectedSpecifications.size();
                         x++) {
                        // findKeyByValue turns each selected specification id back into the index
                        // of the box that shows it.
                        indexids += (findKeyByValue(specIdByIndex, selectedSpecifications.get(x).getId()) + ",");
                    }
                    // 遍历集合,
                    for (Map.Entry<Integer, CheckBox> entry : checkBoxes.entrySet()) {
                        //获取当前entry对应的 CheckBox
                        CheckBox chk = entry.getValue();
                        if (!indexids.contains("," + entry.getKey() + ",")) {
                            // Any box whose index is not in the selection is unchecked, so the
                            // boxes match selectedSpecifications after it has been pruned.
                            chk.setChecked(false);
                        }
                    }
                    // Re-applies this box's own state after the loop above, which may have changed
                    // it.
                    cb.setChecked(isChecked);
                    // For example, with ids 5 and 8 named A and B, this builds "5,8," and "A,B,",
                    // and the trims below cut them to "5,8" and "A,B". With nothing selected, both
                    // stay empty.
                    String ids = "";
                    String names = "";
                    for (int i = 0;
                         i < selectedSpecifications.size(); i++) {
                        ids += (selectedSpecifications.get(i).getId() + ",");
                        names += (selectedSpecifications.get(i)
                                .getSpecificationName() + ",");
                    }
                    if (StringUtils.isNotEmpty(ids)) {
                        ids = ids.substring(0, ids.length() - 1);
                    }
                    if (StringUtils.isNotEmpty(names)) {
                        names = names.substring(0, names.length() - 1);
                    }
                    specificationIds = ids;
                    specificationNames = names;
                }
            });
            specificationIndex++;

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 通过值得到映射关系对应的key值
     */
    public Integer findKeyByValue(HashMap<Integer, Integer> map, Integer value) {
        // Scans every entry; if several keys hold the value, the last one in the HashMap's
        // iteration order wins. It returns 0 when nothing matches.
        Integer number = 0;//默认值
        for (Map.Entry<Integer, Integer> entry : map.entrySet()) {
            if (Objects.equals(entry.getValue(), value)) {
                number = entry.getKey();
            }
        }
        return number;
    }

    @Override
    public void initOther() {
        super.initOther();
        findViewById(R.id.left_img).setOnClickListener(this);
        mSaveBtn.setOnClickListener(this);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // selectedLength comes from lengths, while the request below reads
                // vehicleList.getLengths(). Both use the same position because they hold the same
                // order.
                selectedLength = lengths.get(position);
                //请求规格
                VehicleListBean vehicleListBean = vehicleList;
                if (vehicleListBean != null) {
                    LengthsBean spec = vehicleListBean.getLengths().get(position);
                    // The city name comes from AppPrefs. The reply arrives in showSpecifications,
                    // which replaces the checkboxes.
                    presenter.loadSpecifications(AppPrefs.getBizCityName(), categoryId, spec.getLength(), spec.getVehicleType());
                }
                adapter.setSelectedPosition(position);
                adapter.notifyDataSetChanged();
                // Save is enabled here once a length is tapped, and the button gets the red
                // background.
                mSaveBtn.setEnabled(true);
                mSaveBtn.setBackgroundResource(R.drawable.red_bg_btn);
            }
        });

    }


    @Override
    public Object getLayout() {
        return R.layout.activity_vehicle_length;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_img:
                // Back falls through to finish() without setting a result.
                break;
            case R.id.save_btn:  //选择完成
                Intent it = new Intent();
                it.putExtra("LengthsBean", selectedLength);
                it.putExtra("specificationIds", specificationIds);
                // The names go out under the key "specificationName" rather than the field's name,
                // and callers must read that key.
                it.putExtra("specificationName", specificationNames);
                setResult(RESULT_OK, it);
                break;
            default:
                // Any other view returns without finishing.
                return;
        }
        finish();
    }

}
