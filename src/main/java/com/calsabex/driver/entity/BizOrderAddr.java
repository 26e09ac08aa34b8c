package com.calsabex.driver.entity;

import java.io.Serializable;

/**
 * 推送订单的地址 (BizOrderPushDto.orderAddrs 的元素); 没有字段被读取
 */
public class BizOrderAddr implements Serializable {
}
