/*
 * Looks up the WechatShareController plugin through the application's controller, hands it the
 * intent this activity was started with, and closes. The cast needs an Application that implements
 * ControllerProvider. The plugin must also be registered under the controller's canonical class
 * name; a null plugin makes handleIntent throw a NullPointerException.
 */
package com.velvito.datagether.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.frodo.app.android.ControllerProvider;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.velvito.datagether.core.thirdsdk.wechat.WechatShareController;

/**
 * WeChat's callback activity: WeChat starts it with its answer to a sign-in or share request and
 * WechatShareController.handleIntent passes the answer on to the handler that sent the request.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WechatShareController wechatClient = (WechatShareController) ((ControllerProvider) getApplication()).getController()
                .getPluginManager().getPlugin(WechatShareController.class.getCanonicalName());
        wechatClient.handleIntent(getIntent(), this);
        // Finishes at once: the activity sets no content and exists only to receive the intent.
        finish();
    }

    @Override
    public final void onReq(BaseReq req) {
    }

    @Override
    public final void onResp(BaseResp resp) {
    }
}
