/*
 * Builds a bottom-anchored dialog whose vertical column holds a hidden title row, the added item
 * rows and a closing cancel row. builder() creates the layout and the dialog, so it must run
 * before any setter, addSheetItem or show, because all of them use those fields. Each item row
 * goes just above the cancel row and is numbered in the order it was added. Tapping any row closes
 * the dialog, and an item row then reports its number to its listener.
 */
package com.calsabex.driver.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 底部弹出的操作菜单：标题、若干选项和“取消”。点击选项先关闭菜单再回调。
 */
public class DActionSheetDialog {

    private final Context context;
    private Dialog dialog;
    private LinearLayout sheetLayout;
    private TextView titleView;
    /**
     * Number given to the most recently added item; 0 until one is added.
     */
    private int itemCount;

    public DActionSheetDialog(Context context) {
        this.context = context;
    }

    public DActionSheetDialog builder() {
        sheetLayout = new LinearLayout(context);
        sheetLayout.setOrientation(LinearLayout.VERTICAL);
        sheetLayout.setBackgroundColor(Color.WHITE);
        // The title row sits at index 0 with empty text and stays gone until setTitle shows it, so
        // an untitled sheet starts with the first item.
        titleView = createRow("", Color.GRAY);
        titleView.setVisibility(View.GONE);
        sheetLayout.addView(titleView);
        TextView cancelView = createRow("取消", Color.BLACK);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        sheetLayout.addView(cancelView);
        // The dialog is created after the column is filled and takes that column as its whole
        // content.
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(sheetLayout);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        // The transparent window background and the full-width, wrap-height layout let the white
        // column span the bottom of the screen without the default dialog frame.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return this;
    }

    private TextView createRow(String text, int color) {
        TextView row = new TextView(context);
        row.setText(text);
        row.setTextColor(color);
        row.setTextSize(17);
        row.setGravity(Gravity.CENTER);
        // Padding is in raw pixels, so the row height changes with screen density.
        row.setPadding(0, 36, 0, 36);
        return row;
    }

    public DActionSheetDialog setTitle(String title) {
        titleView.setText(title);
        titleView.setVisibility(View.VISIBLE);
        return this;
    }

    public DActionSheetDialog setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public DActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    /**
     * Adds an item above "取消"; which counts from 1 in the order items are added.
     */
    public DActionSheetDialog addSheetItem(String text, SheetItemColor color, final OnSheetItemClickListener listener) {
        // Example: after builder the children are [title, cancel]; the first call gets which 1 and
        // inserts at index 1, giving [title, item, cancel].
        final int which = ++itemCount;
        TextView row = createRow(text, color.getColor());
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet closes before the listener runs, and it closes even when no listener
                // was given.
                dialog.dismiss();
                if (listener != null) {
                    listener.onClick(which);
                }
            }
        });
        // Keep the cancel row last.
        sheetLayout.addView(row, sheetLayout.getChildCount() - 1);
        return this;
    }

    public void show() {
        dialog.show();
    }

    public enum SheetItemColor {
        Blue(0xff037bff);

        private final int color;

        SheetItemColor(int color) {
            this.color = color;
        }

        public int getColor() {
            return color;
        }
    }

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }
}
