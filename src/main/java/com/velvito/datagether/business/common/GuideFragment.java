/*
 * Fragment whose whole content is a GuidePageView built for it; it adds no logic of its own.
 */
package com.velvito.datagether.business.common;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.frodo.app.android.core.UIView;
import com.frodo.app.android.ui.fragment.StatedFragment;

public class GuideFragment extends StatedFragment {
    @Override
    public final UIView createUIView(LayoutInflater inflater, ViewGroup container) {
        return new GuidePageView(this, inflater, container);
    }
}
