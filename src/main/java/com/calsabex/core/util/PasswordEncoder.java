/*
 * One static method that returns Md5Util.md5 of the given password.
 */
package com.calsabex.core.util;

import com.calsabex.driver.util.Md5Util;

/**
 * 说明：密码提交前的加密（32 位小写 MD5）
 */
public class PasswordEncoder {

    public static String encode(String password) {
        return Md5Util.md5(password);
    }
}
