/*
 * Runnable that builds a TileDrawable for a local picture file and stores it on the view. It then
 * points an ImageSource at the file URI and either builds tiles at once or loads the source first.
 * PictureReadyCallback later places the drawable in the image view.
 */
package com.velvito.datagether.business.common.picture;

import android.graphics.Point;
import android.net.Uri;

import com.velvito.datagether.core.thirdsdk.picture.ImageSource;
import com.velvito.datagether.core.thirdsdk.picture.TileDrawable;

final class PictureLoadTask implements Runnable {
  final PictureView view;
  final String path;

  PictureLoadTask(PictureView view, String path) {
    this.view = view;
    this.path = path;
  }

  @Override public final void run() {
    TileDrawable controller = new TileDrawable();
    controller.readyCallback = new PictureReadyCallback(this);
    // The drawable is stored on the view before loading so that PictureReadyCallback and
    // onActiveChanged can reach it.
    view.imageController = controller;
    ImageSource file = new ImageSource(view.controller.getAndroidContext(), Uri.parse("file://" + path));
    Point place = new Point(view.pinchImage.getWidth(), view.pinchImage.getHeight());
    if (!controller.started && !controller.cancelled) {
      controller.started = true;
      controller.imageSource = file;
      controller.imageSource.listener = controller.sourceListener;
      controller.viewSize = place;
      // If both dimensions are already positive, tiles are built from them; otherwise load() is
      // called first.
      if (controller.imageSource.getWidth() > 0 && controller.imageSource.getHeight() > 0) {
        controller.initTiles();
      } else {
        controller.imageSource.load();
      }
    }
  }
}
