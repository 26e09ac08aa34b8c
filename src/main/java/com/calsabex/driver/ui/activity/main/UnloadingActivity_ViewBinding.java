/*
 * Binds the four timer-related TextViews of UnloadingActivity by id from the given root view,
 * using ButterKnife helpers that throw when a view is missing or has another type. unbind nulls
 * those fields and drops the activity reference, so a second call throws instead of clearing
 * twice.
 */
package com.calsabex.driver.ui.activity.main;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calsabex.driver.R;

public class UnloadingActivity_ViewBinding implements Unbinder{
    private UnloadingActivity activity;

    @UiThread
    public UnloadingActivity_ViewBinding(UnloadingActivity activity,View view){
        this.activity=activity;
        activity.time_text=Utils.findRequiredViewAsType(view,R.id.time_text,"field 'time_text'", TextView.class);
        activity.stop_and_start_tv=Utils.findRequiredViewAsType(view,R.id.stop_and_start_tv,"field 'stop_and_start_tv'",TextView.class);
        activity.will_cost_tv=Utils.findRequiredViewAsType(view,R.id.will_cost_tv,"field 'will_cost_tv'",TextView.class);
        activity.time_type=Utils.findRequiredViewAsType(view,R.id.time_type,"field 'time_type'",TextView.class);
    }

    @CallSuper
    @Override
    public void unbind(){
        UnloadingActivity activity=this.activity;
        // A null activity means unbind has already run.
        if(activity==null){
            throw  new IllegalStateException("Bindings already cleared.");
        }else{
            this.activity=null;

            activity.time_text=null;

            activity.stop_and_start_tv=null;

            activity.will_cost_tv=null;

            activity.time_type=null;

        }
    }
}
