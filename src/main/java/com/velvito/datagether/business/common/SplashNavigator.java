/*
 * Decides where the app goes after the splash. With no stored "user" entry it opens the guide URI.
 * Otherwise it restores the saved user, runs the login handling again and opens HomeTabActivity.
 */
package com.velvito.datagether.business.common;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;

import com.velvito.datagether.HomeTabActivity;
import com.velvito.datagether.core.bean.UserBean;

final class SplashNavigator implements Runnable {

    final SplashFragment fragment;

    SplashNavigator(SplashFragment fragment) {
        this.fragment = fragment;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void run() {
        boolean signedIn = fragment.getMainController().cacheSystem.contains("user");
        if (!signedIn) {
            com.frodo.app.android.ui.Navigator.switchToUri(fragment.getActivity(),
                    com.frodo.app.android.ui.Navigator.BASE_URI + "/guide");
        } else {
            AccountModel accountModel =
                    fragment.getMainController()
                            .modelFactory
                            .getOrCreate(AccountModel.class.getCanonicalName(), AccountModel.class, fragment.getMainController());

            // handleLogin re-registers the token interceptor, refreshes the server config and
            // saves the user again.
            UserBean user = fragment.getMainController().cacheSystem.get("user", UserBean.class);
            accountModel.handleLogin(user);

            // The home screen is started and the splash finished only when the host is an
            // AppCompatActivity; otherwise nothing follows the login handling.
            if (fragment.getActivity() instanceof AppCompatActivity) {
                Intent intent = new Intent(fragment.getActivity(), HomeTabActivity.class);
                fragment.startActivity(intent);
                ((AppCompatActivity) fragment.getActivity()).finish();
            }
        }
    }
}
