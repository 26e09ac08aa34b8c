/*
 * Lists ServeAuto entries by name and returns the tapped entry to the caller under the "ServeAuto"
 * extra with RESULT_OK, then finishes. The back arrow finishes without setting a result, so the
 * caller receives the default cancelled result.
 */
package com.calsabex.driver.ui.activity.my;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.calsabex.core.base.BaseActivity;
import com.calsabex.core.base.CommonListAdapter;
import com.calsabex.core.base.ViewHolder;
import com.calsabex.driver.R;
import com.calsabex.driver.entity.ServeAuto;

import java.util.ArrayList;
import java.util.List;

/**
 * 车辆类型
 */
public class VehicleTypeActivity extends BaseActivity implements View.OnClickListener {
    TextView titleName;
    ImageView backImage;
    ListView listView;

    /**
     * Backing list passed to the adapter; the click handler reads the tapped item from it by
     * position.
     */
    private List<ServeAuto> serveAutos;
    private CommonListAdapter<ServeAuto> adapter;

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        titleName = findViewById(R.id.title_name);
        backImage = findViewById(R.id.left_img);
        listView = findViewById(R.id.mListView);
        findViewById(R.id.left_img).setOnClickListener(this);
        titleName.setText("选择车型");
        // The back arrow's image and visibility are set here, so it shows whatever the layout's
        // default is.
        backImage.setImageResource(R.mipmap.icon_arrow_left);
        backImage.setVisibility(View.VISIBLE);

        serveAutos = new ArrayList<>();
        adapter = new CommonListAdapter<ServeAuto>(this, serveAutos, R.layout.item_cartype_layout) {
            @Override
            public void convert(ViewHolder helpe, ServeAuto item) {
                // Each row displays only the entry's name, in the car_type text view.
                helpe.setText2(R.id.car_type, item.getName());
            }
        };
        listView.setAdapter(adapter);
    }


    @Override
    public void initOther() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes serveAutos directly, because the adapter was built on this
                // same list.
                ServeAuto item = serveAutos.get(position);
                Intent intent = new Intent();
                intent.putExtra("ServeAuto", item);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    public Object getLayout() {
        return R.layout.activity_vehicle_type;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.left_img) {
            finish();
        }
    }

}
