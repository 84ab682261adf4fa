/*
 * Receives WeChat SDK callbacks for the sign-in request. A successful auth response starts a chain
 * that exchanges the code for an access token and loads the user's WeChat profile. That profile is
 * mapped into a sign-up through AccountModel, and the handlers mark the user as logged in. Network
 * steps run on io and the results arrive on the main thread. One loading dialog is shared by the
 * loading action and both result handlers.
 */
package com.velvito.datagether.business.login;

import com.frodo.app.framework.log.Logger;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.velvito.datagether.common.DialogFactory;
import com.velvito.datagether.core.thirdsdk.wechat.AccessTokenFunc;
import com.velvito.datagether.core.thirdsdk.wechat.AccessTokenRequest;
import com.velvito.datagether.core.thirdsdk.wechat.WechatShareController;
import com.velvito.datagether.view.BaseDialog;

import rx.Observable;

final class WechatAuthHandler implements IWXAPIEventHandler {

    final LoginFragment fragment;
    final WechatShareController wechatClient;

    WechatAuthHandler(LoginFragment fragment, WechatShareController wechatClient) {
        this.fragment = fragment;
        this.wechatClient = wechatClient;
    }

    /**
     * Incoming requests from WeChat are ignored. Only responses are handled.
     */
    @Override
    public final void onReq(BaseReq req) {
    }

    @Override
    public final void onResp(BaseResp resp) {
        Logger logger = Logger.getInstance();
        logger.tag = "Wechat";
        logger.info("onResp >> errCode=" + resp.errCode);
        // Only ERR_OK starts the chain. Any other code, such as a cancel or a denial, is only
        // logged.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                // The cast to SendAuth.Resp holds because WechatLoginClickListener sends a
                // SendAuth.Req.
                final SendAuth.Resp auth = (SendAuth.Resp) resp;
                final BaseDialog dialog = DialogFactory.createLoadingDialog(fragment.getActivity());
                // Exchanges the auth code for an access token, loads the WeChat user and registers it
                Observable observable = Observable.create(new AccessTokenRequest(wechatClient, auth.code))
                        .flatMap(new AccessTokenFunc(wechatClient)).subscribeOn(rx.schedulers.Schedulers.io()).doOnSubscribe(new WechatLoginShowLoadingAction(fragment, dialog))
                        .flatMap(new AccessTokenMapper(fragment, wechatClient)).flatMap(new WechatUserMapper(fragment));
                // The doOnSubscribe loading action runs on the main thread because of the later
                // subscribeOn(main). UserBeanHandler records the login before
                // WechatLoginSuccessHandler runs. Any failure goes to LoginErrorHandler, which
                // dismisses the dialog.
                observable.doOnNext(new UserBeanHandler(fragment)).subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(new WechatLoginSuccessHandler(fragment, dialog), new LoginErrorHandler(fragment, dialog));
                break;
        }
    }
}
