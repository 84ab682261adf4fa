/*
 * Fragment for the main personal tab: it creates a MyInfoView, takes the QQ share controller from
 * the plugin manager and forwards activity results to it so a login started from this page can
 * finish. Each resume schedules MyInfoLoader on the root view half a second later.
 */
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
    /** Posted on every resume and removed on pause, so it never runs for a page that was left. */
    final MyInfoLoader infoLoader = new MyInfoLoader(this);

    @Override
    public final UIView createUIView(LayoutInflater inflater, ViewGroup container) {
        return new MyInfoView(this, inflater, container);
    }

    @Override
    public final void initBusiness() {
        thirdPartyLogin =
                (QqShareController) getMainController().getPluginManager()
                        .getPlugin(QqShareController.class.getCanonicalName());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded after the base class has handled them, whatever the request code.
        thirdPartyLogin.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        super.onResume();
        ((MyInfoView) uiView).rootView.postDelayed(infoLoader, 500);
    }

    @Override
    public void onPause() {
        super.onPause();
        ((MyInfoView) uiView).rootView.removeCallbacks(infoLoader);
    }
}
