/*
 * Error handler for the avatar upload started in MyDetailFragment: it closes the loading dialog,
 * shows a failure toast and logs the throwable.
 */
package com.velvito.datagether.business.my;

import android.widget.Toast;

import com.frodo.app.framework.log.Logger;
import com.velvito.datagether.view.BaseDialog;

final class AvatarUploadErrorAction implements rx.functions.Action1 {
    final MyDetailFragment fragment;

    final BaseDialog dialog;

    AvatarUploadErrorAction(MyDetailFragment fragment, BaseDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public final void call(Object t) {
        // As an RxJava error handler this action always receives a Throwable, so the cast holds.
        Throwable throwable = (Throwable) t;
        dialog.dialog.dismiss();
        Toast.makeText(fragment.getActivity(), "头像上传失败", Toast.LENGTH_SHORT).show();
        Logger logger = Logger.getInstance();
        // The logger is one shared instance, so its tag is set right before each error call.
        logger.tag = "MyDetailFragment";
        logger.error("uploadFile", throwable);
    }
}
