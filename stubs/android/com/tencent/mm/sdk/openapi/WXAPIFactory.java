/*
 * Stand-in for the WeChat SDK's WXAPIFactory (com.tencent.mm.sdk.openapi) and the IWXAPI it makes.
 * No WeChat app is on this device until a test calls setWXAppSupportAPI(level > 0) (pay needs
 * 570425345 or more). Only then do registerApp and sendReq succeed; sendReq hands the request to
 * "WeChat", i.e. keeps it for lastReq(). WeChat answers with an intent to the app's callback
 * activity (<package>.wxapi.WXEntryActivity / WXPayEntryActivity), which passes it to
 * handleIntent; the intent's extras, as WeChat writes them:
 *   "_wxapi_command_type"        int, ConstantsAPI: 1 sign-in, 2 share, 5 pay
 *   "_wxapi_baseresp_errcode"    int, BaseResp.ErrCode (missing: ERR_COMM)
 *   "_wxapi_sendauth_resp_token" String, the sign-in code (command 1)
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelpay.PayResp;

public class WXAPIFactory {
    private static volatile int wxAppSupportApi;

    private static volatile BaseReq lastReq;

    /** The API level of the WeChat app on this device; 0 means not installed. */
    public static void setWXAppSupportAPI(int level) {
        wxAppSupportApi = level;
    }

    /** The last request WeChat received, or null. */
    public static BaseReq lastReq() {
        return lastReq;
    }

    /**
     * All three arguments are ignored in this stub; the SDK binds the api to the context and
     * appId.
     */
    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new WXApi();
    }

    private static final class WXApi implements IWXAPI {
        @Override
        public boolean registerApp(String appId) {
            return isWXAppInstalled();
        }

        @Override
        public boolean sendReq(BaseReq req) {
            if (!isWXAppInstalled()) {
                return false;
            }
            lastReq = req;
            return true;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            BaseResp resp;
            switch (intent == null ? 0 : intent.getIntExtra("_wxapi_command_type", 0)) {
                case ConstantsAPI.COMMAND_SENDAUTH:
                    SendAuth.Resp auth = new SendAuth.Resp();
                    auth.code = intent.getStringExtra("_wxapi_sendauth_resp_token");
                    resp = auth;
                    break;
                case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX:
                    resp = new SendMessageToWX.Resp();
                    break;
                case ConstantsAPI.COMMAND_PAY_BY_WX:
                    resp = new PayResp();
                    break;
                default:
                    return false;
            }
            resp.errCode = intent.getIntExtra("_wxapi_baseresp_errcode", BaseResp.ErrCode.ERR_COMM);
            handler.onResp(resp);
            return true;
        }

        @Override
        public boolean isWXAppInstalled() {
            return wxAppSupportApi > 0;
        }

        @Override
        public int getWXAppSupportAPI() {
            return wxAppSupportApi;
        }
    }
}
