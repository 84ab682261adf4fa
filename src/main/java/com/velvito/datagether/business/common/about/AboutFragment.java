/*
 * Fragment for the About page. Its only work is building an AboutView, which inflates the layout
 * and sets up the title bar.
 */
package com.velvito.datagether.business.common.about;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.frodo.app.android.core.UIView;
import com.frodo.app.android.ui.fragment.StatedFragment;

/**
 * 关于我们
 */
public class AboutFragment extends StatedFragment {

  @Override
  public final UIView createUIView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
    return new AboutView(this, layoutInflater, viewGroup);
  }
}
