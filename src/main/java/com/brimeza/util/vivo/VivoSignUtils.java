/*
 * Computes the MD5 signature for vivo orders. getVivoSign builds the sorted parameter string, and
 * md5 turns any text into a 32-character lowercase hex digest.
 */
package com.brimeza.util.vivo;

import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;

public class VivoSignUtils {

    /**
     * vivo 订单的 MD5 签名：去掉 signature、signMethod 和空值，其余按键排序，以 key=value 用 & 连接，
     * 接上 & 和 signKey 的 MD5，再对整串取 MD5（小写十六进制）
     */
    public static String getVivoSign(Map<String, String> params, String signKey) {
        StringBuilder sb = new StringBuilder();
        // TreeMap sorts the keys in natural String order, so {b=2, a=1} yields "a=1&b=2&".
        for (Map.Entry<String, String> param : new TreeMap<String, String>(params).entrySet()) {
            String key = param.getKey();
            String value = param.getValue();
            if (value == null || value.length() == 0 || "signature".equals(key) || "signMethod".equals(key)) {
                continue;
            }
            sb.append(key).append('=').append(value).append('&');
        }
        // The trailing & from the loop separates the last pair from md5(signKey). With no usable
        // parameters, the string being hashed is just that key hash.
        return md5(sb.append(md5(signKey)).toString());
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
