/*
 * Shares a link to QQ or Qzone through the Tencent SDK and keeps the shared URL in targetUrl so
 * QqShareListener can check it when the share completes. share builds the parameter Bundle and
 * starts the share from an Activity. The outcome returns as an activity result, which the hosting
 * Activity passes to handleActivityResult so that the one shared listener receives it.
 */
package com.velvito.datagether.core.thirdsdk.qq;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.frodo.app.framework.plugin.Plugin;
import com.tencent.tauth.Tencent;

public class QqShareController extends Plugin {
    private Tencent tencent;

    private com.tencent.tauth.IUiListener listener;

    String targetUrl = null;

    public QqShareController(com.frodo.app.framework.controller.MainController controller) {
        super(controller);
        // One listener serves every share, so it reads the controller's current targetUrl rather
        // than holding its own copy.
        listener = new QqShareListener(this);
        tencent = Tencent.createInstance("YOUR_QQ_APP_ID", controller.environment.getContext());
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        Tencent.onActivityResultData(requestCode, resultCode, data, listener);
    }

    public void share(Context context, int type, String title, String summary, String imageUrl, String url) {
        // Stored before the SDK call so the listener can compare it when the result arrives; the
        // listener clears it afterwards.
        targetUrl = url;
        Bundle params = new Bundle();
        // Type 0 shares to QQ. Any other value shares to Qzone with the same title, summary, link
        // and app name.
        if (type == 0) {
            params.putInt("req_type", 1);
            params.putString("title", title);
            params.putString("summary", summary);
            params.putString("targetUrl", url);
            // The image key is set only for a non-empty path, so a share without an image still
            // goes out.
            if (!com.frodo.app.framework.util.StringUtils.isEmpty(imageUrl)) {
                params.putString("imageLocalUrl", imageUrl);
            }
            params.putString("appName", "数俱");
            params.putInt("cflag", 0);
            /*
             * @param activity 调用分享的Activity
             *
             * @param params 分享的内容
             *
             * @param listener 操作结果回调
             */
            Activity activity = (Activity) context;
            // context must be an Activity; the cast above throws otherwise.
            tencent.shareToQQ(activity, params, listener);
        } else {
            params.putInt("req_type", 1);
            params.putString("title", title);
            params.putString("summary", summary);
            params.putString("targetUrl", url);
            params.putString("appName", "数俱");
            if (!com.frodo.app.framework.util.StringUtils.isEmpty(imageUrl)) {
                params.putString("imageLocalUrl", imageUrl);
            }
            /*
             * @param activity 调用分享的Activity
             *
             * @param params 分享的内容
             *
             * @param listener 操作结果回调
             */
            Activity activity = (Activity) context;
            tencent.shareToQzone(activity, params, listener);
        }
    }
}
