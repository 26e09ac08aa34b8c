package com.calsabex.driver.wxapi;

/**
 * 说明：微信分享结果事件（EventBus）
 */
public class WxShareEvent {
}
