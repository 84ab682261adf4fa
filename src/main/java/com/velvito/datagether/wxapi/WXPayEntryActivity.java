/*
 * Uses the same plugin lookup as the share callback, but passes the intent straight to the
 * controller's api with its payHandler as receiver. The pay result therefore goes to whatever
 * handler that field holds at this moment, and the activity then finishes without showing
 * anything.
 */
package com.velvito.datagether.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.frodo.app.android.ControllerProvider;
import com.velvito.datagether.core.thirdsdk.wechat.WechatShareController;

/**
 * WeChat Pay's callback activity: WeChat starts it with its answer to a pay request, and the SDK
 * hands the answer to the pay handler that WechatPayAction set before the request.
 */
public class WXPayEntryActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WechatShareController wechatClient = (WechatShareController) ((ControllerProvider) getApplication()).getController()
                .getPluginManager().getPlugin(WechatShareController.class.getCanonicalName());
        wechatClient.api.handleIntent(getIntent(), wechatClient.payHandler);
        finish();
    }
}
