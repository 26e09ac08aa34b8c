/*
 * Builds a popup menu of text rows, one per added TipItem title, and shows it at an (x, y) offset
 * in the window holding rootLayout. Builder collects the anchor, position, items and an optional
 * listener; create() runs the private constructor, which lays out the rows in insertion order and
 * wraps the view in a focusable PopupWindow, then shows it. A row click reports its title and
 * index and closes the popup. Every close, from a row or an outside touch, ends in the listener's
 * dismiss(), so a row click gives onItemClick followed by dismiss.
 */
package com.calsabex.driver.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 长按弹出的气泡菜单，显示在根布局的 (x, y) 处。
 * 点击某一项回调 onItemClick；菜单关闭时（选中或点击外部）回调 dismiss。
 */
public class TipView extends LinearLayout {

    /**
     * Assigned only at the end of the constructor; the row click handlers read it later, when a
     * row is tapped, by which time it is set.
     */
    private final PopupWindow popupWindow;

    private TipView(final Builder builder) {
        super(builder.context);
        setBackgroundColor(0xee333333);
        for (int i = 0; i < builder.items.size(); i++) {
            // Copied into a final local for the anonymous listener; the index matches the order in
            // which addItem was called.
            final int position = i;
            final String title = builder.items.get(i).getTitle();
            TextView itemView = new TextView(builder.context);
            itemView.setText(title);
            itemView.setTextColor(Color.WHITE);
            itemView.setGravity(Gravity.CENTER);
            itemView.setPadding(30, 20, 30, 20);
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is optional: with none set the popup still closes.
                    if (builder.listener != null) {
                        builder.listener.onItemClick(title, position);
                    }
                    // Dismissing fires the OnDismissListener below, so the listener's dismiss()
                    // always follows onItemClick.
                    popupWindow.dismiss();
                }
            });
            addView(itemView);
        }
        // Both sizes wrap the rows, and the last argument makes the popup focusable.
        popupWindow = new PopupWindow(this, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background lets a touch outside the menu close it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (builder.listener != null) {
                    builder.listener.dismiss();
                }
            }
        });
    }

    public static class Builder {
        private final Context context;
        private final ViewGroup rootLayout;
        private final int x;
        private final int y;
        private final List<TipItem> items = new ArrayList<>();
        private OnItemClickListener listener;

        /**
         * x and y go unchanged to showAtLocation with NO_GRAVITY, so they are offsets from the
         * top-left of the window holding rootLayout.
         */
        public Builder(Context context, ViewGroup rootLayout, int x, int y) {
            this.context = context;
            this.rootLayout = rootLayout;
            this.x = x;
            this.y = y;
        }

        public Builder addItem(TipItem item) {
            items.add(item);
            return this;
        }

        public Builder setOnItemClickListener(OnItemClickListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Builds the menu and shows it over the root layout.
         */
        public TipView create() {
            // With no items added this still shows a popup with no rows.
            TipView tipView = new TipView(this);
            tipView.popupWindow.showAtLocation(rootLayout, Gravity.NO_GRAVITY, x, y);
            return tipView;
        }
    }

    public interface OnItemClickListener {
        void onItemClick(String item, int position);

        void dismiss();
    }
}
