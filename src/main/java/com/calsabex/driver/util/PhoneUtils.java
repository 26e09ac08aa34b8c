/*
 * Phone helpers that open the system dialer with a number filled in and check that a number has 11
 * digits starting with 1. The three checks share that rule but give different feedback:
 * isValidPhoneWithToast shows a toast for every rejection, isValidPhone shows a toast only for
 * empty input and logs the rest, and isMobileNumber gives none.
 */
package com.calsabex.driver.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.blankj.utilcode.util.ToastUtils;

import java.util.regex.Pattern;

import com.calsabex.driver.util.LogUtil2;
import com.calsabex.driver.util.StringUtils;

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
		// ACTION_DIAL only fills in the dialer; the user still has to place the call.
		intent.setData(Uri.parse("tel:" + phoneNumber));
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
				// For example, 13800000000 passes, 23800000000 fails the pattern, and a 10-digit
				// number never reaches the pattern.
				if(phone.length() == 11){
					boolean RegExp = Pattern.compile("1\\d{10}").matcher(phone).matches();
					if(!RegExp){
						ToastUtils.showShort("请填入正确的手机号");
					}
					
					return RegExp;
				} else {
					text = "手机号应为11位数";
				}
			}
			
			ToastUtils.showShort(text);
			
		    return false;
		  }

	/**
	 * 11 位、1 开头的手机号
	 */
	public static boolean isMobileNumber(String phone) {
		return phone != null && phone.matches("1\\d{10}");
	}

	/**
	 * 打开拨号界面并填入号码
	 */
	public static void callPhone(Activity activity, String phoneNumber) {
		activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber)));
	}

	/**
	 * Same effect as dial, since callPhone builds an identical dial intent.
	 */
	public static void call(Activity activity, String phoneNumber) {
		callPhone(activity, phoneNumber);
	}

	public static boolean isValidPhone(String phone) {

		if(StringUtils.isEmpty(phone)){
			ToastUtils.showShort("请输入手机号码");
			return  false;
		}

		if(phone.length() == 11) {
			boolean RegExp = Pattern.compile("1\\d{10}").matcher(phone).matches();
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
