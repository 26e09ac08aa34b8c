/*
 * Null-safe string checks, city and district joining, and a generator for names made of the time
 * plus random characters.
 */
package com.calsabex.driver.util;

import java.util.UUID;

/**
 * 说明：字符串判空等常用方法
 */
public class StringUtils {

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }

    /**
     * 非 null 且不全是空白字符
     */
    public static boolean isNotBlank(String str) {
        return str != null && str.trim().length() > 0;
    }

    /**
     * 搜索关键字等输入是否可用
     */
    public static boolean isValid(String str) {
        return isNotBlank(str);
    }

    /**
     * 是否为数字（允许一个小数点），如金额 "12.5"
     */
    public static boolean isNumeric(String str) {
        // Accepts one or more digits with an optional fraction: "12.5" and "7" pass, while "12.",
        // ".5" and "-1" do not.
        return isNotEmpty(str) && str.matches("\\d+(\\.\\d+)?");
    }

    /**
     * 城市名加区县名，区县为空时只显示城市
     */
    public static String formatCityName(String city, String district) {
        if (isEmpty(city)) {
            return district == null ? "" : district;
        }
        // A district that already begins with the city name is used alone. For example, city "X"
        // with district "X-Y" gives "X-Y", while district "Y" gives "XY".
        if (isEmpty(district) || district.startsWith(city)) {
            return isEmpty(district) ? city : district;
        }
        return city + district;
    }

    /**
     * 唯一名称，用于临时文件名
     */
    public static String uniqueName() {
        // Current milliseconds, an underscore, then the first eight hex characters of a random
        // UUID.
        return System.currentTimeMillis() + "_" + UUID.randomUUID().toString().replace("-", "").substring(0, 8);
    }
}
