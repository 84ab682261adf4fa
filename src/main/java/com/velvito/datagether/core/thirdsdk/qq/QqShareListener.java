/*
 * Reports the QQ share result to the user with a toast and, on success, may award points. Every
 * callback clears the controller's targetUrl, so a URL from one share is never checked against a
 * later result.
 */
package com.velvito.datagether.core.thirdsdk.qq;

import android.widget.Toast;

import com.frodo.app.framework.controller.MainController;
import com.tencent.tauth.UiError;
import com.velvito.datagether.business.my.UserModel;

final class QqShareListener implements com.tencent.tauth.IUiListener {
    final QqShareController controller;

    QqShareListener(QqShareController controller) {
        this.controller = controller;
    }

    @Override
    public void onCancel() {
        Toast.makeText(controller.controller.environment.getContext(), "分享取消", Toast.LENGTH_SHORT)
            .show();
        controller.targetUrl = null;
    }

    @Override
    public void onError(UiError uiError) {
        Toast.makeText(controller.controller.environment.getContext(), uiError.errorMessage,
            Toast.LENGTH_SHORT).show();
        controller.targetUrl = null;
    }

    @Override
    public void onComplete(Object response) {
        Toast.makeText(controller.controller.environment.getContext(), "分享成功",
            Toast.LENGTH_SHORT).show();
        // Points are added only when the stored URL equals the one fixed URL. The isEmpty test
        // runs first, so a null targetUrl never reaches equals.
        if (!com.frodo.app.framework.util.StringUtils.isEmpty(controller.targetUrl) && controller.targetUrl.equals("http://www.baidu.com")) {
            // subscribe() is what starts the addIntegralScore(5) request; its result is not
            // observed here.
            controller.controller.modelFactory.getOrCreate(UserModel.class.getCanonicalName(),UserModel.class, (MainController) controller.controller).addIntegralScore(5).subscribe();
        }
        controller.targetUrl = null;
    }
}
