/*
 * Base fragment that builds its view from getLayout in onCreateView and runs initViews,
 * initListeners and initData there, before returning the view.
 */
package com.calsabex.driver.base;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * @Description: Fragment的基类
 */
public abstract class BasicFragment extends Fragment {

    /**
     * 初始化布局
     */
    public abstract Object getLayout();


    /**
     * 初始化视图
     * @param savedInstanceState
     */
    public abstract void initViews(@Nullable Bundle savedInstanceState, @Nullable View view);

    /**
     * 初始化监听器
     */
    public void initListeners() {
    }

    /**
     * 初始化数据
     */
    public void initData() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = null;
        if (getLayout() instanceof Integer) {
            // Inflated without attaching; the fragment manager adds it to the container. A View is
            // used as given, and any other type or null throws.
            view = inflater.inflate((Integer) getLayout(), container, false);
        } else if (getLayout() instanceof View) {
            view = (View) getLayout();
        } else {
            throw new ClassCastException("type of setLayout() must be int or View!");
        }
        // getView() is still null until this method returns, so hooks must use the passed view.
        initViews(savedInstanceState, view);
        initListeners();
        initData();
        return view;
    }
}
