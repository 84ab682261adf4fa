/*
 * The registration screen's controller, backed by an AccountModel, which builds a RegisterView.
 */
package com.velvito.datagether.business.login;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.frodo.app.android.core.UIView;
import com.frodo.app.android.ui.fragment.StatedFragment;
import com.velvito.datagether.business.common.AccountModel;

public class RegisterFragment extends StatedFragment<AccountModel> {

    /**
     * Holds the verification code that SmsCodeHandler stores. It stays null until a non-empty code
     * arrives.
     */
    String smsCode;

    @Override
    public final UIView createUIView(LayoutInflater inflater, ViewGroup container) {
        return new RegisterView(this, inflater, container);
    }
}
