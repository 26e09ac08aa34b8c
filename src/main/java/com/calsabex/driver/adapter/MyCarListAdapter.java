/*
 * Lists the driver's vehicles, each row showing name, licence, status text and a checkbox that is
 * ticked when status is 2. Tapping a checkbox posts a change-default-vehicle request for that
 * row's vehicle. On a non-null reply the owner's VehicleChangeListener runs, the list is redrawn
 * and the server message is shown as a toast. A static map from position to ticked state is built
 * once in the constructor by the same status rule and exposed through getCheckedStates; getView
 * neither reads nor updates it.
 */
package com.calsabex.driver.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.calsabex.driver.R;
import com.calsabex.driver.config.UserSession;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.VehicleBean;
import com.calsabex.driver.net.HttpClient;
import com.calsabex.driver.net.callback.SuccessCallback;
import com.calsabex.driver.util.ToastUtils;

import java.util.HashMap;
import java.util.List;

public class MyCarListAdapter extends BaseAdapter{

    private LayoutInflater inflater;
    private List<VehicleBean> vehicles;
    private VehicleChangeListener listener;
    /**
     * Static, so every instance shares it and each new adapter replaces it; keys are positions at
     * construction time, so later edits to the vehicles list are not reflected.
     */
    private static HashMap<Integer,Boolean> checkedStates;
    private Context context;

    public static HashMap<Integer, Boolean> getCheckedStates() {
        return checkedStates;
    }

    /**
     * Example: statuses [1, 2, 0] give {0=false, 1=true, 2=false}; an empty list gives an empty
     * map.
     */
    private void initCheckedStates(){
        checkedStates = new HashMap<Integer,Boolean>();
        for (int i = 0; i <vehicles.size(); i++){
            if(vehicles.get(i).getStatus()==2){
                getCheckedStates().put(i,true);
            }else{
                getCheckedStates().put(i,false);
            }
        }
    }

    public MyCarListAdapter(List<VehicleBean> vehicles, Context context,VehicleChangeListener listener) {
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
        this.vehicles = vehicles;
        this.context = context;
        // Must come after vehicles is assigned, because initCheckedStates iterates it; a null list
        // throws here.
        initCheckedStates();
    }

    @Override
    public int getCount() {
        return vehicles.size();
    }

    @Override
    public Object getItem(int position) {
        return vehicles.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        final VehicleBean vehicle = vehicles.get(position);
        //复用ViewHolder
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_auto_layout, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.vehicleName.setText(vehicles.get(position).getName());
        holder.vehicleNo.setText(vehicles.get(position).getLicense());
        holder.statusName.setText(vehicles.get(position).getStatusName());
        // The tick is set from the stored status on every bind, which also resets a recycled row's
        // checkbox.
        if(vehicles.get(position).getStatus()==2){
            holder.checkbox.setChecked(true);
        }else {
            holder.checkbox.setChecked(false);
        }
        // When getCarBizModuleIds contains "3" the licence-plate row is hidden; both branches set
        // visibility so recycled rows are reset.
        if(vehicle.getCarBizModuleIds().contains("3")){
            holder.license_plate_number_ll.setVisibility(View.GONE);
        }else{
            holder.license_plate_number_ll.setVisibility(View.VISIBLE);
        }
        // A new listener is set on each bind so it captures this row's final vehicle rather than
        // whatever vehicle the recycled view showed before.
        holder.checkbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The local status is left as it is. The tick keeps showing the stored status
                // until the list is reloaded after the server answers.
                ((CheckBox) v).setChecked(vehicle.getStatus() == 2);
                // Sends the session's user id as driverId and this vehicle's id as
                // driverVehicleId.
                HttpClient.builder()
                        .url("driver/driverVehicle/changeDefaultVehicle")
                        .params("driverId", UserSession.getUserId())
                        .params("driverVehicleId", vehicle.getId())
                        .loader(context)
                        .success(new SuccessCallback() {
                            @Override
                            public void onSuccess(String response) {
                                AppBean bean = JSON.parseObject(response, new TypeReference<AppBean>() {});
                                // The parsed bean's own fields are not checked; any non-null body
                                // leads to onChanged, a redraw and a toast of its message.
                                if (bean != null) {
                                    listener.onChanged();
                                    MyCarListAdapter.this.notifyDataSetChanged();
                                    ToastUtils.show(context, bean.getMessage());
                                }
                            }
                        })
                        .build()
                        .post();
            }
        });
        return convertView;
    }

    /**
     * Holds one row's views, bound by ButterKnife and kept as the row's tag so reused rows skip
     * the lookups.
     */
    public static class ViewHolder {
        @BindView(R.id.vehicle_name)
        TextView vehicleName;
        @BindView(R.id.vehicle_no)
        TextView vehicleNo;
        @BindView(R.id.status_name)
        TextView statusName;
        @BindView(R.id.checkbox)
        CheckBox checkbox;
        @BindView(R.id.license_plate_number_ll)
        LinearLayout license_plate_number_ll;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Called after the server answers a default-vehicle change so the owner can reload its data.
     */
    public interface VehicleChangeListener{
        void onChanged();
    }



}
