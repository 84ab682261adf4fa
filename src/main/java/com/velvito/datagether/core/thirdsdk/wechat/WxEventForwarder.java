/*
 * Passes each WeChat request and response to two handlers: first the one given to handleIntent,
 * then the controller's current share handler.
 */
package com.velvito.datagether.core.thirdsdk.wechat;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;

final class WxEventForwarder implements IWXAPIEventHandler {
    final WechatShareController controller;

    final IWXAPIEventHandler handler;

    WxEventForwarder(WechatShareController controller, IWXAPIEventHandler handler) {
        this.controller = controller;
        this.handler = handler;
    }

    @Override
    public final void onReq(BaseReq baseReq) {
        handler.onReq(baseReq);
        // eventHandler is read when the event arrives, not when the forwarder is built, so it
        // reaches the handler of the latest share.
        controller.eventHandler.onReq(baseReq);
    }

    @Override
    public final void onResp(BaseResp baseResp) {
        handler.onResp(baseResp);
        controller.eventHandler.onResp(baseResp);
    }
}
