/*
 * Fragment for viewing a single picture. It builds a PictureView, titles it with the pictureName
 * argument, and starts loading the file named by picturePath. The view is marked inactive before
 * the fragment is destroyed.
 */
package com.velvito.datagether.business.common.picture;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.frodo.app.android.core.UIView;
import com.frodo.app.android.ui.fragment.StatedFragment;

/**
 * 图片浏览页面
 */
public class PictureFragment extends StatedFragment {

  @Override public final UIView createUIView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
    return new PictureView(this, layoutInflater, viewGroup);
  }

  @Override public final void initBusiness() {
    String title = getArguments().getString("pictureName");
    String path = getArguments().getString("picturePath");
    PictureView pictureView = (PictureView) this.uiView;
    pictureView.titleBar.setTitle(title);
    // Posting to the image view runs the task later on the UI thread, where it reads the view's
    // width and height.
    pictureView.pinchImage.post(new PictureLoadTask(pictureView, path));
  }

  @Override public void onDestroy() {
    // Deactivation happens before super.onDestroy, while uiView is still set.
    uiView.setActive(false);
    super.onDestroy();
  }
}
