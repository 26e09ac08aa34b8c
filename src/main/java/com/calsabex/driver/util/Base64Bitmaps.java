/*
 * Turns a Base64 string without line wrapping into a Bitmap, returning null for null or empty
 * input or for bytes BitmapFactory cannot decode.
 */
package com.calsabex.driver.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;

public class Base64Bitmaps {
    //使用BASE64解析图片
    public static Bitmap decodeBase64Bitmap(String strBase64){
        if ( TextUtils.isEmpty(strBase64) ){
            return null;
        }

        byte[] imageBytes = Base64.decode(strBase64, Base64.NO_WRAP);
        return BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
    }
}
