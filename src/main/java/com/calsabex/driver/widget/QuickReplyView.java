/*
 * Inflates a layout into this view, fills its list with six fixed reply phrases through
 * TextItemAdapter, and passes the tapped phrase to the registered listener. The listener can be
 * set through setListener or by assigning the public field directly. When no listener is set, taps
 * are ignored.
 */
package com.calsabex.driver.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.calsabex.driver.R;
import com.calsabex.driver.adapter.TextItemAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 常用语列表，点击某一项时把文字回调给监听者。
 */
public class QuickReplyView extends RelativeLayout 
{

    public interface SimpleAppsGridViewListener
    {
        void onResult(String content);
    }

    /**
     * Public, so it can be assigned directly as well as through setListener. When it is null, item
     * taps do nothing.
     */
    public SimpleAppsGridViewListener listener;

    protected View       view;

    public QuickReplyView(Context context)
    {
        this(context, null);
    }

    public QuickReplyView(Context context,
                              AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this view as root attaches the layout to it and returns this view, so
        // later lookups search the whole inflated layout.
        view = inflater.inflate(R.layout.view_apps, this);
        // Must run after inflation, because init looks up the list inside the inflated layout.
        init();
    }

    protected void init() {
        ListView gvApps = (ListView) view.findViewById(R.id.gv_apps);
        // Kept final so the click listener can capture it. The adapter is built from this same
        // list, so a clicked position indexes directly into it. Some phrases carry a trailing
        // space, which is passed on unchanged.
        final ArrayList<String> mAppBeanList = new ArrayList<>();
        mAppBeanList.add("您好，安途送货司机为您服务 ");
        mAppBeanList.add("请问您的定位准确吗？ ");
        mAppBeanList.add("请问您要送什么货物？有多少件？");
        mAppBeanList.add("请问有几个人跟车？ ");
        mAppBeanList.add("我大概10分钟左右到。");
        mAppBeanList.add("您好，请先支付一下订单费。");
        TextItemAdapter textItemAdapter = new TextItemAdapter(getContext(),mAppBeanList);
        gvApps.setAdapter(textItemAdapter);
        gvApps.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // The position comes from the adapter backed by this list, so it is always in
                // range.
                String appBean = mAppBeanList.get(position);
                if (listener != null)
                {
                    listener.onResult(appBean);
                }
            }
        });
    }

    public void setListener(SimpleAppsGridViewListener apIListener){
        this.listener = apIListener;
    }

}
