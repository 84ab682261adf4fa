/*
 * Receives WeChat's reply to the payment sent by WechatPayAction and reacts only to pay-type
 * responses. ERR_OK runs the same success path as Alipay: it records the reward and the integral
 * score for requestId and shows the result page. Every other code shows a retry toast.
 */
package com.velvito.datagether.business.download;

import android.widget.Toast;

import com.frodo.app.framework.log.Logger;
import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.velvito.datagether.business.my.UserModel;

class WechatPayResponseHandler implements IWXAPIEventHandler {

    private final WechatPayAction outer;

    WechatPayResponseHandler(WechatPayAction o) {
        outer = o;
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        Logger logger = Logger.getInstance();
        // The tag is set on the instance returned by getInstance just before the error code is
        // logged.
        logger.tag = "Pay";
        logger.info("Wechart >> onPayFinish,errCode=" + (baseResp).errCode);
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            switch (baseResp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    // The reward and score calls are subscribed without callbacks, so the result
                    // page appears without waiting for them.
                    UserModel um = outer.fragment.getMainController().modelFactory.getOrCreate(UserModel.class.getCanonicalName(), UserModel.class, outer.fragment.getMainController());
                    um.addReward(outer.requestId)
                            .subscribe();
                    um.addIntegralScore(outer.requestId)
                            .subscribe();
                    ((DownloadView) outer.fragment.uiView).showResult(outer.requestId);
                    break;
                default:
                    Toast.makeText(outer.fragment.getActivity(), "支付失败，请重试", Toast.LENGTH_SHORT)
                            .show();
                    break;

            }

        }
    }
}
