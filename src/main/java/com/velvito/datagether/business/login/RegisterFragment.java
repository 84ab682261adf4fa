package com.velvito.datagether.business.login;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.frodo.app.android.core.UIView;
import com.frodo.app.android.ui.fragment.StatedFragment;

public class RegisterFragment extends StatedFragment {

    String smsCode;

    @Override
    public final UIView createView(LayoutInflater inflater, ViewGroup container) {
        return new RegisterView(this, inflater, container);
    }
}
