/*
 * When the TileDrawable reports ready, this callback sets it on the pinch image, reading the
 * drawable that the load task stored on the view.
 */
package com.velvito.datagether.business.common.picture;

import com.velvito.datagether.core.thirdsdk.picture.ReadyCallback;

final class PictureReadyCallback implements ReadyCallback {
  final PictureLoadTask task;

  PictureReadyCallback(PictureLoadTask task) {
    this.task = task;
  }

  @Override public final void onReady() {
    task.view.pinchImage.setImageDrawable(task.view.imageController);
  }
}
