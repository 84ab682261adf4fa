package com.velvito.datagether.business.common;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.frodo.app.android.core.b_2;
import com.frodo.app.android.ui.fragment.StatedFragment;

public class TestFragment extends StatedFragment {
    @Override
    public final b_2 a(LayoutInflater inflater, ViewGroup container) {
        return new TestWebView(this, inflater, container);
    }
}
