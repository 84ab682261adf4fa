package com.velvito.datagether.business.my;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.frodo.app.android.core.UIView;
import com.frodo.app.android.ui.fragment.StatedFragment;
import com.velvito.datagether.core.thirdsdk.qq.QqShareController;

/**
 * 我的
 *
 */
public class MyFragment extends StatedFragment<UserModel> {
    private QqShareController thirdPartyLogin;

    @Override
    public final UIView createUIView(LayoutInflater inflater, ViewGroup container) {
        return new MyInfoView(this, inflater, container);
    }

    @Override
    public final void initBusiness() {
        // The plugin must be registered under this name, since onActivityResult calls it without a
        // null check.
        thirdPartyLogin =
                (QqShareController) getMainController().getPluginManager()
                        .getPlugin(QqShareController.class.getCanonicalName());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every request code is forwarded to the QQ controller, not only its own.
        thirdPartyLogin.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        // User info is reloaded on every resume, posted to the root view to run 500 ms later.
        super.onResume();
        ((MyInfoView) uiView).rootView.postDelayed(new MyInfoLoader(this), 500);
    }
}
