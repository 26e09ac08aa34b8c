/*
 * Computes a file's MD5 by streaming it through MessageDigest in 4 KB chunks and hex-encoding the
 * digest with HexUtil.
 */
package com.calsabex.driver.util;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.security.MessageDigest;

public class FileMd5 {
    /**
     * Returns null if the file cannot be opened or read or MD5 is unavailable; the stream is
     * closed after the loop and again in finally.
     */
    public static String fileMd5(String inputFile) {
        int bufferSize = 1024 * 4;
        String md5Value = null;

        BufferedInputStream in = null;
        try {
            in = new BufferedInputStream(new FileInputStream(inputFile));

            MessageDigest digest = MessageDigest.getInstance("MD5");

            byte[] buffer = new byte[bufferSize];
            int read = 0;
            while ((read = in.read(buffer)) > 0) {
                digest.update(buffer, 0, read);
            }
            in.close();

            byte[] md5Byte = digest.digest();
            md5Value = HexUtil.bytesToHex(md5Byte);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return md5Value;
    }
}
