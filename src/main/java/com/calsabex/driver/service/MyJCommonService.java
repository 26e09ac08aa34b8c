package com.calsabex.driver.service;

import cn.jpush.android.service.JCommonService;

/**
 * 自定义极光Server组件<br/>
 *
 */
public class MyJCommonService extends JCommonService{

}
