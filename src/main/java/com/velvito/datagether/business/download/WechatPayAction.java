/*
 * Starts a WeChat payment from the prepay data emitted by the pay request. It closes the waiting
 * dialog, checks that WeChat is installed and recent enough, then builds, signs and sends a
 * PayReq. The outcome arrives later in WechatPayResponseHandler, which reads fragment and
 * requestId from this action.
 */
package com.velvito.datagether.business.download;

import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.velvito.datagether.core.bean.PrePayBean;
import com.velvito.datagether.core.thirdsdk.wechat.PaySigner;
import com.velvito.datagether.core.thirdsdk.wechat.WechatShareController;
import com.velvito.datagether.view.BaseDialog;

import java.util.TreeMap;

import rx.functions.Action1;

class WechatPayAction implements Action1 {

    final DownloadFragment fragment;
    private final BaseDialog dialog;
    private final WechatShareController payHelper;
    final int requestId;

    WechatPayAction(DownloadFragment f, BaseDialog d, WechatShareController wechatShareController, int requestId) {
        fragment = f;
        dialog = d;
        payHelper = wechatShareController;
        this.requestId = requestId;
    }

    @Override
    public void call(Object o) {
        PrePayBean payInfo = (PrePayBean) o;
        dialog.dialog.dismiss();
        WechatShareController payHelper = this.payHelper;
        FragmentActivity activity = fragment.getActivity();
        WechatPayResponseHandler handler = new WechatPayResponseHandler(this);
        // Each failed check ends with a toast, and no request is sent.
        if (payHelper.isWxInstalled()) {
            // lowest WeChat API level that supports payment
            if (payHelper.api.getWXAppSupportAPI() < 570425345) {
                Toast.makeText(activity, "微信支付不支持该系统版本", Toast.LENGTH_SHORT)
                        .show();
            } else {
                // The handler is stored on payHelper before sending, so the reply to this request
                // can reach WechatPayResponseHandler.
                payHelper.payHandler = handler;
                PayReq req = new PayReq();
                // A TreeMap keeps its keys in sorted order, so createSign receives the fields in
                // the same order on every call. The PayReq fields are copied from the same map, so
                // they match what was signed.
                TreeMap<String, String> params = new TreeMap<>();
                params.put("appid", payInfo.appid);
                params.put("partnerid", payInfo.mch_id);
                params.put("prepayid", payInfo.prepay_id);
                params.put("package", "Sign=WXPay");
                params.put("noncestr", payInfo.nonce_str);
                params.put("timestamp", payInfo.timestamp);
                req.appId = params.get("appid");
                req.partnerId = params.get("partnerid");
                req.prepayId = params.get("prepayid");
                req.packageValue = params.get("package");
                req.nonceStr = params.get("noncestr");
                req.timeStamp = params.get("timestamp");
                req.sign = PaySigner.createSign("UTF-8", params);
                payHelper.api.sendReq(req);
            }
        } else {
            Toast.makeText(activity, "未安装微信", Toast.LENGTH_SHORT).show();
        }
    }
}
