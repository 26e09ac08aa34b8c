package com.calsabex.driver.entity;

import java.io.Serializable;

/**
 * 订单地址 (Order.orderAddresses 的元素); 没有字段被读取
 */
public class OrderAddressesBean implements Serializable {
}
