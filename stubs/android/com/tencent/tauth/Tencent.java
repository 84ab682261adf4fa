/*
 * Stand-in for the QQ SDK's Tencent (com.tencent.tauth): QQ and Qzone shares.
 * No QQ app is on this device until a test calls setQQInstalled(true); until then a share reports
 * onError("未安装QQ") at once. With QQ there, a share starts QQ for a result: an ACTION_SEND intent
 * to package com.tencent.mobileqq carrying the share Bundle, request code REQUEST_QQ_SHARE or
 * REQUEST_QZONE_SHARE. QQ answers through the activity's onActivityResult, which the app hands to
 * onActivityResultData:
 *   RESULT_OK, int extra "key_error_code" not 0 -> onError(code, "key_error_msg", "key_error_detail")
 *   RESULT_OK otherwise                         -> onComplete(String extra "key_response")
 *   any other result                            -> onCancel()
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class Tencent {
    public static final int REQUEST_QQ_SHARE = 10103;

    public static final int REQUEST_QZONE_SHARE = 10104;

    private static volatile boolean qqInstalled;

    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static void setQQInstalled(boolean installed) {
        qqInstalled = installed;
    }

    /**
     * The context is ignored in this stub; the SDK keeps it for later calls.
     */
    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        share(activity, params, listener, REQUEST_QQ_SHARE);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        share(activity, params, listener, REQUEST_QZONE_SHARE);
    }

    /**
     * The share Bundle is not checked here; the SDK reports bad share parameters through onError.
     */
    private void share(Activity activity, Bundle params, IUiListener listener, int requestCode) {
        if (!qqInstalled) {
            listener.onError(new UiError(-1, "未安装QQ", null));
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND).setPackage("com.tencent.mobileqq")
            .putExtras(params).putExtra("appid", appId);
        activity.startActivityForResult(intent, requestCode);
    }

    /** Returns false for a result that answers no share. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (requestCode != REQUEST_QQ_SHARE && requestCode != REQUEST_QZONE_SHARE) {
            return false;
        }
        if (resultCode != Activity.RESULT_OK || data == null) {
            listener.onCancel();
        } else if (data.getIntExtra("key_error_code", 0) != 0) {
            listener.onError(new UiError(data.getIntExtra("key_error_code", 0),
                data.getStringExtra("key_error_msg"), data.getStringExtra("key_error_detail")));
        } else {
            listener.onComplete(data.getStringExtra("key_response"));
        }
        return true;
    }
}
