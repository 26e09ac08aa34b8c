/*
 * Common base for fragments. onCreateView gets the root view from getLayout, registers with
 * EventBus, configures dialogs, binds views with ButterKnife, and then calls initView,
 * initListener and initOther. onDestroyView unbinds, unregisters and detaches the presenter, so
 * event delivery follows the view's lifetime rather than the fragment's.
 */
package com.calsabex.core.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.calsabex.core.entity.EventMessage;
import com.calsabex.core.widget.dialog.util.DialogConfig;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 说明：碎片的基类
 */
public abstract class BaseFragment<T extends BasePresenter> extends Fragment implements BaseView {
    public abstract void initView(Bundle savedInstanceState, View v);

    public Context context;
    public abstract Object getLayout();

    public void showToast(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    public void initListener() {
    }

    public void initOther() {
    }

    private Unbinder unbinder;
    /**
     * Set by subclasses; onDestroyView calls detachView on it only when it is not null.
     */
    public T presenter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view;
        // An Integer is inflated without attaching to container, because the fragment manager
        // attaches the returned view itself. A View is returned as is, and adding a view that
        // already has a parent fails. Anything else throws ClassCastException.
        if (getLayout() instanceof Integer) {
            view = inflater.inflate((int) getLayout(), container, false);
        } else if (getLayout() instanceof View){
            view = (View) getLayout();
        } else {
            throw new ClassCastException("type of setLayout() must be int or View!");
        }
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        //DialogConfig初始化
        DialogConfig.init();
        DialogConfig.style = DialogConfig.DialogStyle.STYLE_IOS;
        context = getActivity();
        // The Unbinder is kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(BaseFragment.this, view);
        initView(savedInstanceState, view);
        initListener();
        initOther();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is assigned only in onCreateView, so this relies on that method having
        // completed.
        unbinder.unbind();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (presenter != null) {
            presenter.detachView();
        }
    }

    //---------------------------- EventBus ---------------------------//
    //所有继承BaseFragment的子类都将在这里接收到消息，方便统一处理，重写该类发送消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage message) {

    }
}
