/*
 * Success handler for submitting profile changes: it closes the loading dialog and, for a non-null
 * user detail, saves it to the AccountModel, shows a confirmation toast and leaves the screen
 * through back navigation.
 */
package com.velvito.datagether.business.my;

import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.velvito.datagether.core.bean.UserDetailBean;
import com.velvito.datagether.view.BaseDialog;

/**
 * 个人信息完善成功
 *
 */
final class ChangeMyInfoCallback implements rx.functions.Action1 {
    final ChangeMyInfoFragment fragment;

    final BaseDialog dialog;

    ChangeMyInfoCallback(ChangeMyInfoFragment fragment, BaseDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public final void call(Object t) {
        UserDetailBean user = (UserDetailBean) t;
        dialog.dialog.dismiss();
        // A null result only closes the dialog; no toast is shown and the page stays open.
        if (user != null) {
            fragment.accountModel.updateUserDetail(user);
            Toast.makeText(fragment.getActivity(), "个人信息完善成功", Toast.LENGTH_SHORT)
                    .show();
            ((AppCompatActivity) fragment.getActivity()).onBackPressed();
        }
    }
}
