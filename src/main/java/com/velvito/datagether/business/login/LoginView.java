/*
 * The sign-in screen's view. It looks up the username and password fields from layout_login and
 * wires the register, sign-in and WeChat sign-in buttons to their listeners.
 */
package com.velvito.datagether.business.login;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.EditText;

import com.frodo.app.android.core.UIController;
import com.frodo.app.android.core.UIView;
import com.velvito.datagether.R;

public final class LoginView extends UIView {

    /**
     * These fields are package-private so that LoginClickListener and LoginFragment can read and
     * fill them. They stay null until initView runs.
     */
    EditText usernameEdit, passwordEdit;

    public LoginView(UIController fragment, LayoutInflater inflater, ViewGroup container) {
        super(fragment, inflater, container, R.layout.layout_login);
    }

    @Override
    public final void initView() {
        usernameEdit = (EditText) rootView.findViewById(R.id.username_et);
        passwordEdit = (EditText) rootView.findViewById(R.id.password_et);
    }

    @Override
    public final void registerListener() {
        // Each listener gets this view and reaches the LoginFragment through its controller field.
        rootView.findViewById(R.id.registerTV).setOnClickListener(new RegisterClickListener(this));
        rootView.findViewById(R.id.loginBtn).setOnClickListener(new LoginClickListener(this));
        rootView.findViewById(R.id.wechatLoginBtn).setOnClickListener(new WechatLoginClickListener(this));
    }
}
