/*
 * Handles the sign-in button. It reads and trims the username and password, shows a toast for the
 * first empty field, and otherwise runs the account sign-in as an Rx chain. SignInAction gets the
 * response, UserResponseMapper maps it through the AccountModel, and that work runs on an io
 * thread. The loading dialog is shown and the outcome delivered on the main thread, to
 * LoginSuccessHandler or LoginErrorLogger, which share the same dialog.
 */
package com.velvito.datagether.business.login;

import android.view.View;
import android.widget.Toast;

import com.frodo.app.framework.util.StringUtils;
import com.velvito.datagether.business.common.AccountModel;
import com.velvito.datagether.business.common.SignInAction;
import com.velvito.datagether.business.common.UserResponseMapper;
import com.velvito.datagether.common.DialogFactory;
import com.velvito.datagether.view.BaseDialog;

import rx.Observable;

final class LoginClickListener implements View.OnClickListener {

    final LoginView view;

    LoginClickListener(LoginView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        // Trimming means input made only of spaces counts as empty: "  " becomes "" and triggers
        // the toast.
        final String username = view.usernameEdit.getText().toString().trim();
        final String password = view.passwordEdit.getText().toString().trim();

        if (StringUtils.isEmpty(username)) {
            Toast.makeText(view.controller.getAndroidContext(), "用户名不能为空", Toast.LENGTH_SHORT).show();
        } else if (StringUtils.isEmpty(password)) {
            Toast.makeText(view.controller.getAndroidContext(), "密码不能为空", Toast.LENGTH_SHORT).show();
        } else {
            final LoginFragment fragment = (LoginFragment) view.controller;
            // One dialog is passed to the loading action and to both result handlers, so whichever
            // handler runs can dismiss the dialog that was shown.
            final BaseDialog dialog = DialogFactory.createLoadingDialog(fragment.getActivity());
            final AccountModel model = (AccountModel) fragment.model;

            Observable.create(new SignInAction(model, username, password))
                    .flatMap(new UserResponseMapper(model))
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .doOnSubscribe(new LoginShowLoadingAction(fragment, dialog))
                    .subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new LoginSuccessHandler(fragment, dialog), new LoginErrorLogger(fragment, dialog));
        }
    }
}
