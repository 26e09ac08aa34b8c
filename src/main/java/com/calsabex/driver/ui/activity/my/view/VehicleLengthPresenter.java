/*
 * Declares a specification query by city, page, keyword and page size.
 */
package com.calsabex.driver.ui.activity.my.view;

/**
 * 车辆规格查询（SpecificationPresenter）
 */
public interface VehicleLengthPresenter {
    void loadSpecifications(String cityId, int pageNo, String keyword, int pageSize);
}
