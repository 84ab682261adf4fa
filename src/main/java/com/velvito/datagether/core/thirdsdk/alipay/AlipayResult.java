/*
 * Parses Alipay's raw pay-result string into the resultStatus and memo fields by scanning its
 * key={value} pairs with one regular expression.
 */
package com.velvito.datagether.core.thirdsdk.alipay;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Result of PayTask.pay, read from the SDK's "resultStatus={9000};memo={...};result={...}" string.
 * "9000" means paid; memo is the text to show otherwise.
 */
public final class AlipayResult {
    // A value ends at the "}" that closes the string or comes before the next ";key={".
    private static final Pattern FIELD = Pattern.compile("(\\w+)=\\{(.*?)\\}(?=;\\w+=\\{|$)", Pattern.DOTALL);

    public String resultStatus;
    public String memo;

    public AlipayResult(String rawResult) {
        // For "resultStatus={9000};memo={};result={ok}" this sets resultStatus to "9000" and memo
        // to "". The result pair matches but is skipped.
        Matcher matcher = FIELD.matcher(rawResult);
        while (matcher.find()) {
            // Keys other than resultStatus and memo are ignored, and a key that is missing leaves
            // its field null.
            if ("resultStatus".equals(matcher.group(1))) {
                resultStatus = matcher.group(2);
            } else if ("memo".equals(matcher.group(1))) {
                memo = matcher.group(2);
            }
        }
    }
}
