/*
 * Opens the registration screen, RegisterFragment, from the sign-in page using the view's Android
 * context.
 */
package com.velvito.datagether.business.login;

import android.view.View;

import com.frodo.app.android.ui.Navigator;

final class RegisterClickListener implements View.OnClickListener {

    final LoginView view;

    RegisterClickListener(LoginView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        Navigator.open(view.controller.getAndroidContext(), RegisterFragment.class);
    }
}
