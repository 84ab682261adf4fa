/*
 * Fragment for the password change screen: it only creates a ChangePasswordView and overrides
 * nothing else of its base fragment.
 */
package com.velvito.datagether.business.my;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.frodo.app.android.core.UIView;
import com.frodo.app.android.ui.fragment.StatedFragment;

/**
 * 修改密码
 *
 */
public class ChangeMyPasswordFragment extends StatedFragment<UserModel> {
    @Override
    public final UIView createUIView(LayoutInflater inflater, ViewGroup container) {
        return new ChangePasswordView(this, inflater, container);
    }
}
