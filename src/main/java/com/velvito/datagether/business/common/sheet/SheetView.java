/*
 * Sheet viewing page that shows a local HTML table in a WebView under a title bar with a back
 * arrow. Until loadTable is called, the title stays generic and the web view stays empty.
 * SheetFragment calls loadTable at once when the HTML file already exists, or after a conversion
 * that reports success.
 */
package com.velvito.datagether.business.common.sheet;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.frodo.app.android.core.UIController;
import com.frodo.app.android.core.UIView;
import com.frodo.app.android.core.toolbox.ResourceManager;
import com.velvito.datagether.R;
import com.velvito.datagether.view.TitleBar;

/**
 * 表格浏览页面
 */
public final class SheetView extends UIView {

  private TitleBar titleBar;
  private WebView webView;

  public SheetView(UIController controller, LayoutInflater layoutInflater, ViewGroup container) {

    super(controller, layoutInflater, container, R.layout.layout_web);
  }

  @Override public final void initView() {
    titleBar = (TitleBar) rootView.findViewById(R.id.titleBar);
    titleBar.setLeft(ResourceManager.getDrawable(R.mipmap.ic_chevron_left), null);
    titleBar.setLeftOnClickListener(new SheetBackListener(this));
    // Generic title, replaced by the file name in loadTable.
    titleBar.setTitle("表格浏览");
    titleBar.setRight(null, null);
    webView = (WebView) rootView.findViewById(R.id.webView);
  }

  @Override public final void registerListener() {
  }

  /**
   * filePath is loaded as a local page through the file scheme, and the title switches to the file
   * name.
   */
  public final void loadTable(String fileName, String filePath) {
    titleBar.setTitle(fileName);
    webView.loadUrl("file://" + filePath);
  }
}
