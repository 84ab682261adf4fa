/*
 * Starts WeChat sign-in. It gets the WeChat plugin, checks that WeChat is installed, installs a
 * WechatAuthHandler as the plugin's event handler, registers the app id and sends a SendAuth
 * request. If WeChat is missing it shows a toast instead.
 */
package com.velvito.datagether.business.login;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Toast;

import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.velvito.datagether.core.thirdsdk.wechat.WechatShareController;

final class WechatLoginClickListener implements View.OnClickListener {

    final LoginView view;

    WechatLoginClickListener(LoginView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        final LoginFragment fragment = (LoginFragment) view.controller;
        final WechatShareController wechatClient = (WechatShareController) fragment.getMainController()
                .getPluginManager().getPlugin(WechatShareController.class.getCanonicalName());
        final FragmentActivity activity = fragment.getActivity();
        final WechatAuthHandler authHandler = new WechatAuthHandler(fragment, wechatClient);

        if (wechatClient.isWxInstalled()) {
            // The handler is assigned before sendReq, so it is in place when the auth response
            // comes back.
            wechatClient.eventHandler = authHandler;
            wechatClient.api.registerApp("YOUR_WECHAT_APP_ID");
            SendAuth.Req req = new SendAuth.Req();
            // The "snsapi_userinfo" scope asks for access to the user's profile, which
            // WechatUserInfoRequest later loads with the token.
            req.scope = "snsapi_userinfo";
            req.state = "wechat_sdk_userinfo_demo";
            wechatClient.api.sendReq(req);
        } else {
            Toast.makeText(activity, "未安装微信", Toast.LENGTH_SHORT).show();
        }
    }
}
