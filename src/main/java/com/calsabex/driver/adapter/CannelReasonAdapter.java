/*
 * RecyclerView adapter over a list of reason strings. Each row's check box shows checkedMap as it
 * is at bind time. The adapter never changes the map itself, so the listener owner must update the
 * entry for the tapped position and notify the adapter before the box changes.
 */
package com.calsabex.driver.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calsabex.driver.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lists cancel reasons. A row tap goes to the listener with its position; the check marks are
 * read from checkedMap, which the caller changes through getCheckedMap.
 */
public class CannelReasonAdapter extends RecyclerView.Adapter<CannelReasonAdapter.ReasonViewHolder> {

    private List<String> reasons;
    private LayoutInflater inflater;
    private CannelReasonItemListener listener;
    private Map<Integer, Boolean> checkedMap = new HashMap<>();

    public CannelReasonAdapter(List<String> reasons, Context context, CannelReasonItemListener listener) {
        this.reasons = reasons;
        this.listener = listener;
        this.inflater = LayoutInflater.from(context);
        // Seeds one false entry for each reason present at construction; indexes added later have
        // no entry and read as unchecked.
        for (int i = 0; i < reasons.size(); i++) {
            checkedMap.put(i, false);
        }
    }

    public Map<Integer, Boolean> getCheckedMap() {
        return checkedMap;
    }

    @NonNull
    @Override
    public ReasonViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ReasonViewHolder(inflater.inflate(R.layout.item_canner_reason_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ReasonViewHolder holder, final int position) {
        holder.reasonText.setText(reasons.get(position));
        // Boolean.TRUE.equals treats a missing or null entry as false instead of failing on
        // unboxing.
        holder.checkBox.setChecked(Boolean.TRUE.equals(checkedMap.get(position)));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the position captured when this row was last bound.
                listener.onItemClick(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return reasons.size();
    }

    public interface CannelReasonItemListener {
        void onItemClick(View view, int position);
    }

    static class ReasonViewHolder extends RecyclerView.ViewHolder {
        TextView reasonText;
        CheckBox checkBox;

        ReasonViewHolder(@NonNull View itemView) {
            super(itemView);
            reasonText = (TextView) itemView.findViewById(R.id.reason_content);
            checkBox = (CheckBox) itemView.findViewById(R.id.mCheckBox);
        }
    }
}
