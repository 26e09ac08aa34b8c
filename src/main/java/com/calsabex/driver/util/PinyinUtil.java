/*
 * Converts text to pinyin one char at a time with pinyin4j, in lowercase and without tones,
 * keeping only the first reading of each character.
 */
package com.calsabex.driver.util;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;

public class PinyinUtil {
	public static final StringBuffer buffer = new StringBuffer();
	
	/**
	 * 将文字转为汉语拼音
	 * 
	 * @param chineseLanguage
	 *            要转成拼音的中文
	 */
	public static String toPinyin(String chineseLanguage) {
		// One buffer is shared by every call and emptied at the start of each; the returned String
		// is a separate copy of its contents.
		buffer.setLength(0);
		char[] cl_chars = chineseLanguage.toCharArray();

		// 这里仅使用每个汉字的第一个拼音
		HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
		format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
		format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
		for (int i = 0; i < cl_chars.length; i++) {
			// Chars with codes up to 128 are copied as they are, so "北京A" becomes "beijingA". If a
			// lookup throws, that character is left out.
			if (cl_chars[i] > 128) {
				try {
					buffer.append(PinyinHelper.toHanyuPinyinStringArray(cl_chars[i],
							format)[0]);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				buffer.append(cl_chars[i]);
			}
		}
		return buffer.toString();
	}
}
