/*
 * Success handler for the avatar upload stream: it closes the loading dialog, then either stores
 * the returned user detail in the fragment's AccountModel and reports success, or reports failure
 * when the result is null.
 */
package com.velvito.datagether.business.my;

import android.widget.Toast;

import com.velvito.datagether.core.bean.UserDetailBean;
import com.velvito.datagether.view.BaseDialog;

final class AvatarUploadSuccessAction implements rx.functions.Action1 {
    final MyDetailFragment fragment;

    final BaseDialog dialog;

    AvatarUploadSuccessAction(MyDetailFragment fragment, BaseDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public final void call(Object t) {
        UserDetailBean user = (UserDetailBean) t;
        // The dialog is dismissed before the null check so it closes in both outcomes.
        dialog.dialog.dismiss();
        if (user != null) {
            fragment.accountModel.updateUserDetail(user);
            Toast.makeText(fragment.getActivity(), "头像上传成功", Toast.LENGTH_SHORT)
                    .show();
        } else {
            Toast.makeText(fragment.getActivity(), "头像上传失败", Toast.LENGTH_SHORT)
                    .show();
        }
    }
}
