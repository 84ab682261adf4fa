package com.velvito.datagether.business.common;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.frodo.app.android.core.a_2;
import com.frodo.app.android.core.b_2;
import com.velvito.datagether.R;

final class SplashView extends b_2 {

    final SplashFragment fragment;

    SplashView(SplashFragment fragment,
               a_2 host,
               LayoutInflater inflater,
               ViewGroup parent) {
        super(host, inflater, parent, R.layout.layout_splash);

        this.fragment = fragment;
    }

    @Override
    public final void a() {
    }

    @Override
    public final void b() {
    }
}
