/*
 * RecyclerView adapter over feedback types that marks at most one row as selected, the one whose
 * index equals selectedPosition. The adapter never changes the selection itself; taps only go to
 * the listener with the bound position.
 */
package com.calsabex.driver.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calsabex.driver.R;
import com.calsabex.driver.entity.QaType;

import java.util.List;

/**
 * Grid of feedback types. The type at selectedPosition is shown selected; a tap goes to the
 * listener, which sets the new position.
 */
public class FeedbackAdapter extends RecyclerView.Adapter<FeedbackAdapter.TypeViewHolder> {

    private List<QaType> types;
    private LayoutInflater inflater;
    private FeedbackItemListener listener;
    /**
     * -1 matches no row, so nothing is selected at first.
     */
    private int selectedPosition = -1;

    public FeedbackAdapter(List<QaType> types, Context context, FeedbackItemListener listener) {
        this.types = types;
        this.listener = listener;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Does not notify, so the change only shows after the caller calls notifyDataSetChanged or a
     * similar method.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @NonNull
    @Override
    public TypeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TypeViewHolder(inflater.inflate(R.layout.item_feedback_type_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull TypeViewHolder holder, final int position) {
        holder.typeName.setText(types.get(position).getName());
        // setSelected switches the view's selected state, so any state-list background updates
        // with it.
        holder.typeName.setSelected(position == selectedPosition);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return types.size();
    }

    public interface FeedbackItemListener {
        void onItemClick(View view, int position);
    }

    static class TypeViewHolder extends RecyclerView.ViewHolder {
        TextView typeName;

        TypeViewHolder(@NonNull View itemView) {
            super(itemView);
            typeName = (TextView) itemView.findViewById(R.id.type_name);
        }
    }
}
