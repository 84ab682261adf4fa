/*
 * Splash screen fragment: it shows a static layout and, three seconds after setup, runs
 * SplashNavigator to choose the next screen.
 */
package com.velvito.datagether.business.common;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.frodo.app.android.core.UIView;
import com.frodo.app.android.ui.fragment.StatedFragment;

public class SplashFragment extends StatedFragment {

    @Override
    public final UIView createUIView(LayoutInflater inflater, ViewGroup container) {
        return new SplashView(this, this, inflater, container);
    }

    @Override
    public final void initBusiness() {
        // The delay is 3000 milliseconds, posted on the fragment's root view.
        uiView.rootView.postDelayed(new SplashNavigator(this), 3000L);
    }
}
