/*
 * Picture viewer page that inflates the picture layout, sets up a title bar with a back arrow, and
 * finds the pinch-zoom image view. PictureFragment and PictureLoadTask write its package-private
 * fields directly. When the page becomes inactive, the view cancels the stored TileDrawable and
 * drops its image source and tiles.
 */
package com.velvito.datagether.business.common.picture;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.frodo.app.android.core.UIController;
import com.frodo.app.android.core.UIView;
import com.frodo.app.android.core.toolbox.ResourceManager;
import com.velvito.datagether.R;
import com.velvito.datagether.core.thirdsdk.picture.PinchImageView;
import com.velvito.datagether.core.thirdsdk.picture.TileDrawable;
import com.velvito.datagether.view.TitleBar;

/**
 * 图片浏览页面
 */
public final class PictureView extends UIView {

  /**
   * Package-private so PictureFragment can set the picture name as the title.
   */
  TitleBar titleBar;
  PinchImageView pinchImage;
  /**
   * Null until PictureLoadTask runs; onActiveChanged checks this before releasing.
   */
  TileDrawable imageController;

  public PictureView(UIController controller, LayoutInflater layoutInflater, ViewGroup container) {

    super(controller, layoutInflater, container, R.layout.layout_picture);
  }

  @Override public final void initView() {
    titleBar = (TitleBar) rootView.findViewById(R.id.titleBar);
    titleBar.setLeft(ResourceManager.getDrawable(R.mipmap.ic_chevron_left), null);
    titleBar.setLeftOnClickListener(new PictureBackListener(this));
    // Placeholder title; PictureFragment replaces it with the picture name in initBusiness.
    titleBar.setTitle("图片浏览");
    titleBar.setRight(null, null);
    pinchImage = (PinchImageView) rootView.findViewById(R.id.pic);
  }

  @Override public final void registerListener() {
  }

  @Override public final void onActiveChanged(boolean active) {
    // Release the decoder once the page is no longer active
    if (!active && imageController != null) {
      TileDrawable controller = imageController;
      controller.cancelled = true;
      // The source can already be null, so it is released only if present.
      if (controller.imageSource != null) {
        controller.imageSource.release();
        controller.imageSource = null;
      }
      // Dropping the tiles and the source leaves the drawable holding no decoded data.
      controller.tiles = null;
    }
  }
}
