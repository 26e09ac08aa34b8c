/*
 * Hashes a string with MD5 and returns the digest as lowercase hex.
 */
package com.calsabex.driver.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {
    /**
     * Bytes come from the platform default charset. Each digest byte is masked to 0–255 and
     * written as two hex digits, e.g. 0x0a as "0a" and -1 as "ff", giving 32 characters. Returns
     * an empty string if MD5 is unavailable.
     */
    public static String md5(String str){
        try {
            MessageDigest digest = MessageDigest.getInstance(
                    "md5");//规则
            byte[] bs = digest.digest(str.getBytes());//加密
            StringBuffer buffer = new StringBuffer();
            for (byte b : bs) {//二进制转16进制
                int i = b&0xff;
                if(i<0x10&&i>=0){
                    buffer.append("0");
                    buffer.append(Integer.toHexString(i));
                }else{
                    buffer.append(Integer.toHexString(i));
                }
            }
            return buffer.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }
}
