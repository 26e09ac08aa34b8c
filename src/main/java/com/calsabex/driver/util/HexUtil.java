/*
 * Renders bytes as lowercase hex, two digits per byte; masking with 0xff makes the signed byte -1
 * print as "ff".
 */
package com.calsabex.driver.util;

/**
 * 说明：字节数组转小写十六进制字符串
 */
public class HexUtil {

    public static String bytesToHex(byte[] bytes) {
        StringBuilder builder = new StringBuilder();
        for (byte b : bytes) {
            builder.append(String.format("%02x", b & 0xff));
        }
        return builder.toString();
    }
}
