package com.velvito.datagether.core.thirdsdk.qq;

import android.content.Context;
import android.widget.Toast;

import com.frodo.app.framework.controller.e;
import com.tencent.tauth.UiError;
import com.velvito.datagether.business.my.UserModel;

/**
 * Reports the share outcome with a toast; every branch clears targetUrl so a later share starts
 * fresh.
 */
final class QqShareListener implements com.tencent.tauth.IUiListener {
    final QqShareController controller;

    QqShareListener(QqShareController controller) {
        this.controller = controller;
    }

    @Override
    public void onCancel() {
        Toast.makeText((Context) controller.c_3.d().g(), "分享取消", Toast.LENGTH_SHORT)
            .show();
        controller.targetUrl = null;
    }

    @Override
    public void onError(UiError uiError) {
        Toast.makeText((Context) controller.c_3.d().g(), uiError.errorMessage,
            Toast.LENGTH_SHORT).show();
        controller.targetUrl = null;
    }

    @Override
    public void onComplete(Object response) {
        Toast.makeText((Context) controller.c_3.d().g(), "分享成功",
            Toast.LENGTH_SHORT).show();
        // Only a success whose stored url equals this exact string triggers the UserModel call
        // with argument 5.
        if (!com.frodo.app.framework.k.a.a(controller.targetUrl) && controller.targetUrl.equals("http://www.baidu.com")) {
            controller.c_3.h().a(UserModel.class.getCanonicalName(),UserModel.class, (e) controller.c_3).a(5).subscribe();
        }
        controller.targetUrl = null;
    }
}
