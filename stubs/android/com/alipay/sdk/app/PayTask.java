/*
 * Stand-in for Alipay's PayTask (com.alipay.sdk.app): billing. There is no Alipay here, so pay
 * answers unpaid (resultStatus 6001, cancelled) unless a test's own call to setNextResult gives the
 * result of the next pay, in the SDK's "resultStatus={9000};memo={...};result={...}" form. The
 * order string of the last pay is kept for lastOrderInfo().
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    private static String nextResult;

    private static String lastOrderInfo;

    public PayTask(Activity activity) {
    }

    public static synchronized void setNextResult(String result) {
        nextResult = result;
    }

    public static synchronized String lastOrderInfo() {
        return lastOrderInfo;
    }

    /**
     * Ignores isShowPayLoading and never blocks, unlike Alipay's pay, which waits on the user's
     * payment.
     */
    public String pay(String orderInfo, boolean isShowPayLoading) {
        synchronized (PayTask.class) {
            lastOrderInfo = orderInfo;
            String result = nextResult;
            nextResult = null;
            return result != null ? result : "resultStatus={6001};memo={用户取消};result={}";
        }
    }
}
