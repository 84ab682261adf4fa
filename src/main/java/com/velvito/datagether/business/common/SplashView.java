/*
 * View for the splash screen: it inflates layout_splash and has no views to bind or listeners to
 * register, so both hooks are empty.
 */
package com.velvito.datagether.business.common;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.frodo.app.android.core.UIController;
import com.frodo.app.android.core.UIView;
import com.velvito.datagether.R;

final class SplashView extends UIView {

    final SplashFragment fragment;

    SplashView(SplashFragment fragment,
               UIController host,
               LayoutInflater inflater,
               ViewGroup parent) {
        super(host, inflater, parent, R.layout.layout_splash);

        this.fragment = fragment;
    }

    @Override
    public final void initView() {
    }

    @Override
    public final void registerListener() {
    }
}
