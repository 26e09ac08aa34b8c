/*
 * Fills emoticon grid cells for the large-emoticon page. A delete cell gets a fixed icon, while
 * other cells load the emoticon image by URL and show its caption. Every cell forwards taps to the
 * listener with type 2 and its delete flag; EmoticonAdapter.getView calls this before sizing the
 * cell.
 */
package com.calsabex.driver.adapter;

import android.view.View;

import com.calsabex.driver.R;
import com.calsabex.driver.util.keyboard.emoticon.Emoticon;
import com.calsabex.driver.util.keyboard.image.loader.ImageLoader;

import java.io.IOException;

/**
 * 大表情适配器
 */
public class BigEmoticonAdapter extends EmoticonAdapter {


    @Override
    protected void bindEmoticon(final int position, EmoticonViewHolder holder) {

        final boolean isDelete = isDeleteButton(position);
        final Emoticon emoticon = emoticons.get(position);
        if (isDelete) {
            //删除按钮
            holder.emoticonImage.setImageResource(R.mipmap.icon_del);
            holder.emoticonImage.setBackgroundResource(R.drawable.bg_emoticon);
        } else {
            if (emoticon != null) {
                try {
                    // If the loader throws IOException, the caption lines below are skipped and
                    // the caption keeps its previous visibility and text, but the background is
                    // still set.
                    ImageLoader.with(holder.emoticonImage.getContext()).display(emoticon.getImageUrl(), holder.emoticonImage);
                    holder.contentText.setVisibility(View.VISIBLE);
                    holder.contentText.setText(emoticon.getContent());
                } catch (IOException e) {
                    e.printStackTrace();
                }
                holder.emoticonImage.setBackgroundResource(R.drawable.bg_emoticon);
            }
        }
        // The listener is read at tap time, so one set after binding still receives the click.
        holder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onEmoticonClick(emoticon, 2, isDelete);
                }
            }
        });
    }
}
