/*
 * Computes the sign value for a pay request. The sorted map fixes the key order, and pairs with
 * null or empty values, along with any existing sign pair, are dropped: {a=1, b=, sign=s} adds
 * only "a=1&". The key pair is then appended, and the result is hashed in the given charset and
 * upper-cased.
 */
package com.velvito.datagether.core.thirdsdk.wechat;

import java.util.Map;
import java.util.SortedMap;

/**
 * Signs WeChat pay parameters: the non-empty pairs in key order as "k=v&", then "key=" and the API
 * key, MD5 in upper-case hex.
 */
public final class PaySigner {
    public static String createSign(String charset, SortedMap<String, String> params) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (entry.getValue() != null && !"".equals(entry.getValue()) && !"sign".equals(entry.getKey())) {
                sb.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
            }
        }
        sb.append("key=").append("YOUR_WECHAT_API_KEY");
        return Md5Util.md5(sb.toString(), charset).toUpperCase();
    }
}
