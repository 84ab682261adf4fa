/*
 * Inflates the About layout and sets up its title bar: a back arrow handled by AboutBackListener,
 * a fixed title, and an empty right side. The page has no other widgets to wire, so
 * registerListener stays empty.
 */
package com.velvito.datagether.business.common.about;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.frodo.app.android.core.UIController;
import com.frodo.app.android.core.UIView;
import com.frodo.app.android.core.toolbox.ResourceManager;
import com.velvito.datagether.R;
import com.velvito.datagether.view.TitleBar;

/**
 * 关于我们
 */
public final class AboutView extends UIView {

  public AboutView(UIController controller, 
      LayoutInflater layoutInflater, ViewGroup container) {

    super(controller, layoutInflater, container, R.layout.layout_about);
  }

  @Override public final void initView() {
    TitleBar titleBar = (TitleBar) rootView.findViewById(R.id.titleBar);
    titleBar.setLeft(ResourceManager.getDrawable(R.mipmap.ic_chevron_left), null);
    // AboutBackListener reaches the activity through this view's controller, so the view is passed
    // in.
    titleBar.setLeftOnClickListener(new AboutBackListener(this));
    titleBar.setTitle("关于我们");
    titleBar.setRight(null, null);
  }

  @Override public final void registerListener() {

  }
}
