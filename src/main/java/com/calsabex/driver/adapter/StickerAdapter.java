/*
 * Lists driver vehicles with name, licence and a checkbox, and reports row taps to the supplied
 * listener. The checked state of each row is kept in a map keyed by position. The map is filled
 * with false for every vehicle at construction and read on every bind. Callers read or change the
 * map through getCheckedStates and decide in the listener how a tap changes it.
 */
package com.calsabex.driver.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calsabex.driver.R;
import com.calsabex.driver.entity.DriverVehicleBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.StickerViewHolder>  implements View.OnClickListener{

    private List<DriverVehicleBean> vehicles;
    private Context context;
    private OnItemClickListener listener;
    private LayoutInflater inflater;
    private int selectedPosition;
    /**
     * Positions are keys from 0 to vehicles.size()-1, set up only once. A vehicle added later has
     * no entry, and unboxing the null from get would throw in onBindViewHolder.
     */
    private Map<Integer, Boolean> checkedStates;

    public StickerAdapter(List<DriverVehicleBean> vehicles, Context context, OnItemClickListener listener){
        this.vehicles = vehicles;
        this.context = context;
        this.listener = listener;
        inflater = LayoutInflater.from(this.context);
        // This runs after vehicles is assigned, because the map size is taken from that list.
        initCheckedStates();
    }

    private void initCheckedStates() {
        checkedStates = new HashMap<>();
        for (int i = 0; i < vehicles.size(); i++) {
            checkedStates.put(i, false);
        }
    }

    /**
     * This is the adapter's own map, so a caller's changes show on screen only after the adapter
     * is notified and the rows rebind.
     */
    public Map<Integer, Boolean> getCheckedStates() {
        return checkedStates;
    }

    @NonNull
    @Override
    public StickerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_sticher_layout,parent,false);
        StickerViewHolder stickerViewHolder = new StickerViewHolder(view);
        return stickerViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull StickerViewHolder holder, final int position) {
        holder.vehicleNameText.setText(vehicles.get(position).getCarName());
        // The checkbox is set on every bind, so a recycled row does not keep the tick of the
        // vehicle it showed before.
        holder.checkBox.setChecked(checkedStates.get(position));
        holder.vehicleNoText.setText(vehicles.get(position).getLicense());
        // Tapping anywhere on the row reports the position captured at bind time. The checkbox
        // itself has no listener here.
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(v, position);
            }
        });
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }



    @Override
    public int getItemCount() {
        return vehicles.size();
    }

    @Override
    public void onClick(View v) {
        listener.onItemClick(v, getSelectedPosition());
    }

    public interface OnItemClickListener{
        void onItemClick(View v, int position);
    }

    class StickerViewHolder extends RecyclerView.ViewHolder{

        @ViewInject(R.id.vehicle_name)
        private TextView vehicleNameText;
        @ViewInject(R.id.vehicle_no)
        private TextView vehicleNoText;
        @ViewInject(R.id.mRootView)
        private LinearLayout rootView;
        @ViewInject(R.id.checkbox)
        private CheckBox checkBox;
        public StickerViewHolder(@NonNull View itemView) {
            super(itemView);
            // x.view().inject looks up each @ViewInject id under itemView and assigns it to the
            // annotated private field.
            x.view().inject(this,itemView);
        }
    }
}
