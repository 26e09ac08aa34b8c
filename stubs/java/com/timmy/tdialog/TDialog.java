// Stand-in for TDialog 2.1 (com.timmy.tdialog), not served: a DialogFragment that shows the
// app's layout, binds it through OnBindViewListener and reports clicks on the given ids.
package com.timmy.tdialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.timmy.tdialog.listener.OnViewClickListener;

public class TDialog extends DialogFragment {

    private FragmentManager fragmentManager;
    private int layoutRes;
    private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
    private float dimAmount = 0.2f;
    private boolean cancelableOutside = true;
    private DialogInterface.OnKeyListener onKeyListener;
    private OnBindViewListener bindViewListener;
    private OnViewClickListener viewClickListener;
    private int[] clickIds = new int[0];

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(layoutRes, container, false);
        BindViewHolder holder = new BindViewHolder(view);
        if (bindViewListener != null) {
            bindViewListener.bindView(holder);
        }
        for (int id : clickIds) {
            View target = view.findViewById(id);
            if (target != null) {
                target.setOnClickListener(v -> {
                    if (viewClickListener != null) viewClickListener.onViewClick(holder, v, this);
                });
            }
        }
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        getDialog().setCanceledOnTouchOutside(cancelableOutside);
        if (onKeyListener != null) getDialog().setOnKeyListener(onKeyListener);
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setLayout(width, height);
            window.setDimAmount(dimAmount);
        }
    }

    public TDialog show() {
        fragmentManager.beginTransaction().add(this, "TDialog").commitAllowingStateLoss();
        return this;
    }

    public static class Builder {
        private final TDialog dialog = new TDialog();

        public Builder(FragmentManager fragmentManager) {
            dialog.fragmentManager = fragmentManager;
        }

        public Builder setLayoutRes(int layoutRes) {
            dialog.layoutRes = layoutRes;
            return this;
        }

        public Builder setScreenWidthAspect(Context context, float aspect) {
            dialog.width = (int) (context.getResources().getDisplayMetrics().widthPixels * aspect);
            return this;
        }

        public Builder setScreenHeightAspect(Context context, float aspect) {
            dialog.height = (int) (context.getResources().getDisplayMetrics().heightPixels * aspect);
            return this;
        }

        public Builder setCancelableOutside(boolean cancelable) {
            dialog.cancelableOutside = cancelable;
            return this;
        }

        public Builder setDimAmount(float dim) {
            dialog.dimAmount = dim;
            return this;
        }

        public Builder setOnKeyListener(DialogInterface.OnKeyListener listener) {
            dialog.onKeyListener = listener;
            return this;
        }

        public Builder setOnBindViewListener(OnBindViewListener listener) {
            dialog.bindViewListener = listener;
            return this;
        }

        public Builder addOnClickListener(int... ids) {
            dialog.clickIds = ids;
            return this;
        }

        public Builder setOnViewClickListener(OnViewClickListener listener) {
            dialog.viewClickListener = listener;
            return this;
        }

        public TDialog create() {
            return dialog;
        }
    }
}
