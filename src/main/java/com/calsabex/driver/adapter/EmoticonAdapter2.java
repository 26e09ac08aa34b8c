/*
 * Binds emoticon items to cells of a keyboard grid and sizes each cell to fit the panel height.
 * getView inflates a cell or reuses one, then fills its text or blanks it for special positions.
 * It also wires a click that reports the item to the shared listener, then calls adjustItemSize.
 * adjustItemSize divides the grandparent's measured height by the row count and clamps the result
 * between minHeight and maxHeight. Those two bounds are set lazily from rowHeight on the first
 * sizing and kept in the inherited fields afterwards.
 */
package com.calsabex.driver.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calsabex.driver.R;
import com.calsabex.driver.util.keyboard.adpater.KeyboardBaseAdapter;
import com.calsabex.driver.util.keyboard.emoticon.Emoticon;

public class EmoticonAdapter2 extends KeyboardBaseAdapter<Emoticon> {
    protected void adjustItemSize(ViewHolder holder, ViewGroup parent) {
        if (this.itemHeight != this.rowHeight) {
            // When itemHeight differs from rowHeight, the text view is forced to full width (-1 is
            // MATCH_PARENT) and exactly rowHeight tall.
            holder.contentText.setLayoutParams(new LinearLayout.LayoutParams(-1, this.rowHeight));
        }

        // Zero means unset, so each bound is derived once and then reused; for example rowHeight
        // 100 and heightRatio 1.5 give maxHeight 150.
        if (this.maxHeight == 0) {
            this.maxHeight = (int) ((double) this.rowHeight * this.heightRatio);
        }

        if (this.minHeight == 0) {
            this.minHeight = this.rowHeight;
        }

        // Uses the grandparent's measured height, which is 0 before layout; the clamp then yields
        // minHeight. Example: 600 / 4 rows = 150, and with bounds 100 to 150 it stays 150.
        int heightHope = (((View) parent.getParent()).getMeasuredHeight() / this.columnHelper.getRowCount());
        heightHope = Math.min(heightHope, this.maxHeight);
        heightHope = Math.max(heightHope, this.minHeight);

        LinearLayout.LayoutParams layoutParams =
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heightHope);
        holder.rootLayout.setLayoutParams(layoutParams);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated with a null root, so the root's XML layout params are dropped;
            // adjustItemSize supplies the real ones.
            convertView = inflater.inflate(R.layout.item_emoticon_text, null);

            holder.itemView = convertView;
            holder.rootLayout = (LinearLayout) convertView.findViewById(R.id.ly_root);
            holder.contentText = (TextView) convertView.findViewById(R.id.tv_content);
            convertView.setTag(holder);
        } else {
            // A reused cell carries the holder stored in its tag when it was first inflated.
            holder = (ViewHolder) convertView.getTag();
        }

        final boolean isSpecial = isSpecialItem(position);
        final Emoticon item = items.get(position);

        if (!isSpecial) {
            holder.contentText.setVisibility(View.VISIBLE);

            // A null item at a normal position leaves whatever text and background the recycled
            // cell already had.
            if (item != null) {
                holder.contentText.setText(item.getContent());
                holder.rootLayout.setBackgroundResource(R.drawable.bg_emoticon);
            }
        } else {
            // Special cells keep their size and background but show nothing; clearing the text
            // stops a recycled cell's content from showing.
            holder.contentText.setVisibility(View.INVISIBLE);
            holder.contentText.setText("");
            holder.rootLayout.setBackgroundResource(R.drawable.bg_emoticon);
        }

        // A new listener is set on every bind, so the captured item and isSpecial match this
        // position; listener itself is read at click time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(item, 1, isSpecial);
                }
            }
        });

        // Sizing runs on every bind, after the content is set.
        adjustItemSize(holder, parent);
        return convertView;
    }

    public static class ViewHolder {
        public View itemView;

        public LinearLayout rootLayout;

        public TextView contentText;
    }
}
