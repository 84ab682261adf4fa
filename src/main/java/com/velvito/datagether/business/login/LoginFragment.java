/*
 * The sign-in screen's controller, backed by an AccountModel. It builds a LoginView and, in debug
 * configuration, fills in the sign-in fields.
 */
package com.velvito.datagether.business.login;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.frodo.app.android.core.UIView;
import com.frodo.app.android.ui.fragment.StatedFragment;
import com.velvito.datagether.business.common.AccountModel;

public class LoginFragment extends StatedFragment<AccountModel> {

    @Override
    public final UIView createUIView(LayoutInflater inflater, ViewGroup container) {
        return new LoginView(this, inflater, container);
    }

    /**
     * The cast of uiView to LoginView holds because createUIView always returns a LoginView. The
     * edit fields must already exist, so initView has to run before this.
     */
    @Override
    public final void initBusiness() {
        // Prefills a test account when the configuration flag is set
        if (getMainController().config.isDebug()) {
            ((LoginView) uiView).usernameEdit.setText("13000000000");
            ((LoginView) uiView).passwordEdit.setText("PASSWORD_PLACEHOLDER");
        }
    }
}
