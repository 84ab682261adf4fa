package com.velvito.datagether.business.common;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.frodo.app.android.core.b_2;
import com.frodo.app.android.ui.fragment.StatedFragment;

public class SplashFragment extends StatedFragment {

    @Override
    public final b_2 a(LayoutInflater inflater, ViewGroup container) {
        return new SplashView(this, this, inflater, container);
    }

    @Override
    public final void c() {
        a_3.b_3.postDelayed(new SplashNavigator(this), 3000L);
    }
}
