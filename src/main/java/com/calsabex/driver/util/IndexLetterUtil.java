/*
 * Maps a pinyin string to a letter-index section label. An ASCII first letter becomes its
 * uppercase form, a leading "1" gives "热门", and anything else, including empty input, gives "定位".
 */
package com.calsabex.driver.util;

import android.text.TextUtils;

import java.util.regex.Pattern;

public class IndexLetterUtil {
    /**
     * 根据给定字符串获取第一个字符
     */
    public static String getIndexLetter(String pinyinStr) {
        if (TextUtils.isEmpty(pinyinStr)) {
            return "定位";
        }
        String indexLetter = pinyinStr.substring(0, 1);
        Pattern p = Pattern.compile("^[A-Za-z]+$");
        if (p.matcher(indexLetter).matches()) {
            // 首字母是26个字母之一
            return indexLetter.toUpperCase();
        }

        // 首字母是数字
        if ("0".equals(indexLetter)) {
            return "定位";
        } else if ("1".equals(indexLetter)) {
            return "热门";
        }
        return "定位";
    }
}
