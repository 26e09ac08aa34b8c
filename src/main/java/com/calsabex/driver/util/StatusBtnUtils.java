/*
 * Sets an order-status button's label from a status code string, and for one code also restyles
 * the button.
 */
package com.calsabex.driver.util;

import android.text.Html;
import android.widget.Button;

import androidx.core.content.ContextCompat;

import com.calsabex.driver.R;

import com.calsabex.driver.util.AppContextHolder;

/**
 * 自定义按钮状态处理
 */
public class StatusBtnUtils {

	public static void setupStatusButton(Button btn, String status) {
		setStatusText(btn, status);
	}

	public static void updateStatusButton(Button btn, String status) {
		setStatusText(btn, status);
	}

	/**
	 * Codes sharing a label are grouped, and 100 and 1201 use HTML for a smaller second line.
	 * Codes 8 to 11 and any unlisted code leave the button unchanged. A null status throws
	 * NullPointerException from the string switch.
	 */
	public static void setStatusText(Button btn,String status){

		switch (status) {
			case "100":
				btn.setText(Html.fromHtml("联系客户<br/><font><small>请马上联系客户，确认服务</small></font>"));
				break;
			case "101":case "102":
				btn.setText("前往货物所在地");
				break;
			case "201":
				btn.setText("到达货物所在地");
				break;
			case "202":
			case "403":
				btn.setText("开始装车");
				break;
			case "203":
			case "501":
			case "502":
			case "503":
				btn.setText("待收款");
				break;
			case "301":
				btn.setText("装车中");
				break;
			case "701":
				btn.setText("卸货中");
				break;
			case "401":
			case "402":
				btn.setText("前往货物目的地");
				break;
			case "601":
			case "602":
				btn.setText("前往货物目的地");
				break;
			case "603":
				btn.setText("到达货物目的地");
				break;
			case "1201":
				btn.setText(Html.fromHtml("待确认收货<br/><font color='#333'><small>订单完成24小时后，系统将自动确认收货</small></font>"));
				// Background and text colour are set only here and no other case resets them, so a
				// reused button keeps this styling after its status changes.
				btn.setBackgroundResource(R.color.light2);
				btn.setTextColor(ContextCompat.getColor(AppContextHolder.getContext(),R.color.default_watermark));
				break;
			case "1301":
				btn.setText("待收尾款");
				break;
			case "8":
			case "9":
			case "10":
			case "11":
				break;

		}
	}

}
