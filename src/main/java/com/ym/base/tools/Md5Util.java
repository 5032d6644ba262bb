/*
 * Produces lowercase hex MD5 digests of strings and of file contents, plus a variant that appends
 * a random UUID. Each digest byte is masked to 0–255 and padded to two hex digits, so a successful
 * digest is 32 characters. Failures return "" instead of throwing.
 */
package com.ym.base.tools;

import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

public class Md5Util {
    /**
     * MD5加密
     *
     * @param str 要加密的字符
     */
    public static String md5(String str) {
        // Null or empty input returns "" without hashing, so md5("") is not the MD5 of the empty
        // string.
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        try {
            //1，获取对象
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            //2,获取byte 数组
            byte[] bytes = messageDigest.digest(str.getBytes());
            //3,遍历byte
            for (byte b : bytes) {
                // b & 0xff turns a negative byte into 0–255 so toHexString gives at most two
                // digits; a single digit gets a leading zero, e.g. byte 0x0a becomes "0a", not
                // "a".
                int number = b & 0xff;
                String hexString = Integer.toHexString(number);
                if (hexString.length() == 1) {
                    sb.append("0" + hexString);
                } else {
                    sb.append(hexString);
                }
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        }
        //返回加密后的数据;
        return sb.toString();
    }

    /**
     * 用于文件生成MD5
     *
     * @param file 文件
     */
    public static String md5(File file) {
        // Returns "" for null, a directory or a missing file; it also returns "" when reading
        // fails, since value is only filled after the whole stream is digested.
        if (file == null || !file.isFile() || !file.exists()) {
            return "";
        }
        String value = "";
        FileInputStream in = null;
        try {
            MessageDigest digester = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            // Reads in 8 KB blocks and feeds the digest only the len bytes actually read, so a
            // short last block adds no stale bytes.
            byte[] bytes = new byte[1024 * 8];
            int len;
            while ((len = in.read(bytes)) != -1) {
                digester.update(bytes, 0, len);
            }
            byte[] bytesData = digester.digest();
            for (byte b : bytesData) {
                int number = b & 0xff;
                String hexString = Integer.toHexString(number);
                if (hexString.length() == 1) {
                    value += ("0" + hexString);
                } else {
                    value += hexString;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The stream is closed in finally whether or not hashing succeeded.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return value;
    }


    /**
     * Result is the 32-char MD5 followed by a random UUID's 32 hex digits with dashes removed, 64
     * chars in all, so two calls with the same data differ; with empty data only the 32 UUID chars
     * remain.
     */
    public static String Md5Secondary(String data) { // MD5二次加密
        String result = Md5Util.md5(data);
        UUID uuid = UUID.randomUUID();
        result += uuid.toString().replaceAll("-", "");
        LogUtil.e("MD5二次加密的结果为：" + result);
        return result;
    }
}
