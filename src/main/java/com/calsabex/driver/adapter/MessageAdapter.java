/*
 * ListView adapter over messages that recycles rows through a tagged holder. A new row is inflated
 * and its three text views are found once; later binds take them back from the tag.
 */
package com.calsabex.driver.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calsabex.driver.R;
import com.calsabex.driver.entity.MessageDto;

import java.util.List;

/**
 * Lists messages: title, content and time of each. The list is kept by reference, so the caller's
 * changes show after notifyDataSetChanged.
 */
public class MessageAdapter extends BaseAdapter {

    private List<MessageDto> messages;
    private LayoutInflater inflater;

    public MessageAdapter(List<MessageDto> messages, Context context) {
        this.messages = messages;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // The list must not be null, since there is no guard here.
        return messages.size();
    }

    @Override
    public Object getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_message_list_layout, parent, false);
            holder = new ViewHolder();
            holder.title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.content = (TextView) convertView.findViewById(R.id.tv_content);
            holder.time = (TextView) convertView.findViewById(R.id.create_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // All three fields are set on every bind, so a recycled row never keeps text from its
        // previous message.
        MessageDto message = messages.get(position);
        holder.title.setText(message.getTitle());
        holder.content.setText(message.getContent());
        holder.time.setText(message.getCreateTime());
        return convertView;
    }

    static class ViewHolder {
        TextView title;
        TextView content;
        TextView time;
    }
}
