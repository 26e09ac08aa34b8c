package com.calsabex.driver.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.blankj.utilcode.util.ToastUtils;

import java.util.regex.Pattern;

import common.frame.app.util.LogUtil2;
import common.frame.app.util.StringUtils;

/**
 * Description: 电话相关Util
 * 
 */
public class PhoneUtils {

	/**
	 * 打开拨号界面并填入号码
	 * 
	 * @param phoneNumber
	 *            电话号码
	 */
	public static void dial(Activity activity, String phoneNumber) {
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_DIAL);
		intent.setData(Uri.parse("" + phoneNumber));
		activity.startActivity(intent);
	}
	
	/**
	 * 是否是合法手机号，不合法时弹出提示
	 */
	  public static boolean isValidPhoneWithToast(String phone) {
		    String text = null;
			if(StringUtils.isEmpty(phone)){
				text = "请输入手机号码";
			} else {
				if(phone.length() == 11){
					boolean RegExp = Pattern.compile("").matcher(phone).matches();
					if(!RegExp){
						ToastUtils.a("请填入正确的手机号");
					}
					
					return RegExp;
				} else {
					text = "手机号应为11位数";
				}
			}
			
			ToastUtils.a(text);
			
		    return false;
		  }

	public static boolean isValidPhone(String phone) {

		if(StringUtils.isEmpty(phone)){
			ToastUtils.a("请输入手机号码");
			return  false;
		}

		if(phone.length() == 11) {
			boolean RegExp = Pattern.compile("").matcher(phone).matches();
			if(!RegExp) {
				LogUtil2.log("请填入正确的手机号");
			}

			return RegExp;
		} else {
			LogUtil2.log("手机号应为11位数");
		}
		return false;
	}
}
