/*
 * Runs after a successful registration. It dismisses the loading dialog and goes back to the
 * previous screen.
 */
package com.velvito.datagether.business.login;

import android.support.v7.app.AppCompatActivity;

import com.velvito.datagether.view.BaseDialog;

import rx.functions.Action1;

final class RegisterSuccessHandler implements Action1 {

    final RegisterFragment fragment;
    final BaseDialog dialog;

    RegisterSuccessHandler(RegisterFragment fragment, BaseDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public final void call(Object o) {
        dialog.dialog.dismiss();
        // Goes back only when the fragment is attached to an AppCompatActivity. If getActivity()
        // returns null or another type, the instanceof check fails and the screen stays.
        if (fragment.getActivity() instanceof AppCompatActivity) {
            ((AppCompatActivity) fragment.getActivity()).onBackPressed();
        }
    }
}
