/*
 * Computes the MD5 digest of a string and renders it as 32 lowercase hex characters, two per
 * digest byte.
 */
package com.velvito.datagether.core.thirdsdk.wechat;

import java.security.MessageDigest;

public final class Md5Util {
    private final static String[] hexDigits = { "0", "1", "2", "3", "4", "5",
            "6", "7", "8", "9", "a", "b", "c", "d", "e", "f" };

    /**
     * MD5
     * 
     * @param origin
     *            需要加密的串
     * @param charsetname
     *            编码名称
     * @return 加密后的字符串
     */
    public static String md5(String origin, String charsetname) {
        String resultString = null;
        try {
            resultString = new String(origin);
            MessageDigest md = MessageDigest.getInstance("MD5");
            // A null or empty charset name falls back to the platform's default encoding.
            if (charsetname == null || "".equals(charsetname)) {
                resultString = toHex(md.digest(resultString.getBytes()));
            } else {
                resultString = toHex(md.digest(resultString.getBytes(charsetname)));
            }
        } catch (Exception e) {
        }
        return resultString;
    }

    private static String toHex(byte[] b) {
        StringBuffer resultSb = new StringBuffer();
        for (int i = 0; i < b.length; i++) {
            int n = b[i];
            // Java bytes are signed, so negative values are shifted into 0 to 255. Byte -1 becomes
            // 255, which splits into d1 15 and d2 15 and prints ff.
            if (n < 0) {
                n = 256 + n;
            }
            int d1 = n / 16;
            int d2 = n % 16;
            resultSb.append(hexDigits[d1] + hexDigits[d2]);
        }

        return resultSb.toString();
    }

}
