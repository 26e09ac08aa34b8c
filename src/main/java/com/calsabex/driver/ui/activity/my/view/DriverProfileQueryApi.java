/*
 * Declares two context-taking calls, one returning a wrapped DriverInfo and one a wrapped
 * PersonDto, each delivered through its own callback.
 */
package com.calsabex.driver.ui.activity.my.view;

import android.content.Context;

import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.DriverInfo;
import com.calsabex.driver.entity.PersonDto;

import com.calsabex.driver.net.callback.ResultCallback;

public interface DriverProfileQueryApi {
    void fetchDriverInfoDetail(Context context,
                               ResultCallback<AppBean<DriverInfo>> callback);
    void fetchPersonDetail(Context context,
                           ResultCallback<AppBean<PersonDto>> callback);
}
