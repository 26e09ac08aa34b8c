package com.calsabex.driver.ui.activity.my.contract;

import com.calsabex.core.base.BaseView;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.AppBeans;
import com.calsabex.driver.entity.SpecificationBean;
import com.calsabex.driver.entity.VehicleListBean;

/**
 * Adding a vehicle (VehicleAddActivity with VehicleAddPresenter).
 */
public interface VehicleAddView {

    interface Listener extends BaseView {
        /**
         * The content is the new vehicle's id, under which its photos are uploaded next.
         */
        void onAddVehicleResult(AppBean<Integer> result);

        void onSpecificationsLoaded(AppBeans<SpecificationBean> result);

        void onVehicleListLoaded(AppBeans<VehicleListBean> result);
    }
}
