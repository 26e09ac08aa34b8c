/*
 * Shows a list of report reasons, each with a checkbox, and forwards a row tap to the supplied
 * listener with that row's position. The checkbox states live in a position-keyed map that is
 * built once in the constructor. Bind reads the map, and callers can change it through
 * getCheckedStates. Nothing in the adapter changes a check itself, so the listener decides what a
 * tap does.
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
import com.calsabex.driver.entity.ReportFakeBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class ReportFakeOrderAdapter extends RecyclerView.Adapter<ReportFakeOrderAdapter.ReasonViewHolder>  implements View.OnClickListener{

    private List<ReportFakeBean> reasons;
    private Context context;
    private OnReasonSelectListener listener;
    private LayoutInflater inflater;
    private int selectedPosition;
    /**
     * Each position from 0 to size-1 maps to a Boolean. A position with no entry would give null,
     * and setChecked would fail when unboxing it, so the list must not grow after construction.
     */
    private Map<Integer, Boolean> checkedStates;

    public ReportFakeOrderAdapter(List<ReportFakeBean> reasons, Context context, OnReasonSelectListener listener){
        this.reasons = reasons;
        this.context = context;
        this.listener = listener;
        inflater = LayoutInflater.from(this.context);
        // This must run after reasons is assigned, because the loop sizes the map from that list.
        initCheckedStates();
    }

    private void initCheckedStates() {
        checkedStates = new HashMap<>();
        for (int i = 0; i < reasons.size(); i++) {
            checkedStates.put(i, false);
        }
    }

    /**
     * Returns the live map, not a copy. A caller that flips an entry must notify the adapter,
     * because checkboxes are only updated in onBindViewHolder.
     */
    public Map<Integer, Boolean> getCheckedStates() {
        return checkedStates;
    }

    @NonNull
    @Override
    public ReasonViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_canner_reason_layout,parent,false);
        ReasonViewHolder reasonViewHolder = new ReasonViewHolder(view);
        return reasonViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ReasonViewHolder holder, final int position) {
        holder.reasonText.setText(reasons.get(position).getReason());
        holder.checkBox.setChecked(checkedStates.get(position));
        // A new click listener is set on each bind, so a recycled row always reports the position
        // it was last bound to.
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
        return reasons.size();
    }

    @Override
    public void onClick(View v) {
        listener.onItemClick(v, getSelectedPosition());
    }

    public interface OnReasonSelectListener{
        void onItemClick(View v, int position);
    }

    class ReasonViewHolder extends RecyclerView.ViewHolder{


        @ViewInject(R.id.mRootView)
        private LinearLayout rootView;
        @ViewInject(R.id.reason_content)
        private TextView reasonText;
        @ViewInject(R.id.mCheckBox)
        private CheckBox checkBox;
        public ReasonViewHolder(@NonNull View itemView) {
            super(itemView);
            // xUtils fills the @ViewInject fields by looking up each annotated id under itemView.
            // This must run before onBindViewHolder touches the fields.
            x.view().inject(this,itemView);
        }
    }
}
