package com.calsabex.driver.entity;

/**
 * 当前位置获取  状态
 */
public class LocateState {
    /**
     * Distinct plain ints compared by value; nothing restricts a field to only these three.
     */
    public static final int LOCATING = 111;  //  定位中
    public static final int SUCCESS = 888;   //  定位成功
    public static final int FAILED = 666;    //  定位失败
}
