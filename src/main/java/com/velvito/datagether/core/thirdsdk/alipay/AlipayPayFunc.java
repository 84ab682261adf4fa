/*
 * Rx function that runs an Alipay payment for a prepared order string and wraps the SDK's raw
 * result string in an AlipayResult.
 */
package com.velvito.datagether.core.thirdsdk.alipay;

import android.app.Activity;
import android.content.Context;

import com.alipay.sdk.app.PayTask;

import rx.functions.Func1;

public final class AlipayPayFunc implements Func1 {
    final AlipayController controller;
    final Context context;
    public AlipayPayFunc(AlipayController controller, Context context) {
        this.controller = controller;
        this.context = context;
    }
    @Override
    public final Object call(Object tradeParam) {
    	String tParam = (String)tradeParam; 
        /** 调用支付接口，获取支付结果 **/
        PayTask alipay = new PayTask((Activity) context);
        String result = alipay.pay(tParam, true);

        return new AlipayResult(result);
    }
}
