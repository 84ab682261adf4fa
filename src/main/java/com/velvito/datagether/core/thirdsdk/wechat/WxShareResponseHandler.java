/*
 * Shows the outcome of one WeChat share and, on success for the one fixed URL, adds 5 points to
 * the user through UserModel.
 */
package com.velvito.datagether.core.thirdsdk.wechat;

import android.content.Context;
import android.widget.Toast;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.velvito.datagether.business.my.UserModel;

final class WxShareResponseHandler implements IWXAPIEventHandler {
    final WechatShareController controller;

    final Context context;

    final String url;

    WxShareResponseHandler(WechatShareController controller, Context context, String url) {
        this.controller = controller;
        this.context = context;
        this.url = url;
    }

    /**
     * A share needs no action for requests coming from WeChat.
     */
    @Override
    public final void onReq(BaseReq baseReq) {
    	
    }

    @Override
    public final void onResp(BaseResp baseResp) {
        // ERR_OK counts as success and ERR_USER_CANCEL as cancel; every other code is shown as a
        // failure.
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                Toast.makeText(context, "分享成功", Toast.LENGTH_SHORT)
                    .show();
                // isEmpty is checked first so a null url never reaches equals, and subscribe() is
                // what starts the score request.
                if (!com.frodo.app.framework.util.StringUtils.isEmpty(url) && url.equals("http://www.baidu.com")) {
                    controller.controller.modelFactory.getOrCreate(UserModel.class.getCanonicalName(),UserModel.class, (com.frodo.app.framework.controller.MainController) controller.controller).addIntegralScore(5).subscribe();
                }
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                Toast.makeText(context, "分享取消", Toast.LENGTH_SHORT)
                    .show();
                break;
            default:
                Toast.makeText(context, "分享失败", Toast.LENGTH_SHORT)
                    .show();
                break;
        }
    }
}
