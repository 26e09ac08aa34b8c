package com.calsabex.driver.entity;

/**
 * 我的收益页面
 */
public class EarningsRecordBean {
}
