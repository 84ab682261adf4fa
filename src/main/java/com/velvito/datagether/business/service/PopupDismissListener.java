/*
 * Restores the down arrow when a ServiceView popup closes, pairing with showPopup, which sets the
 * up arrow before showing; dismissal by item click and by outside touch both land here.
 */
package com.velvito.datagether.business.service;

import android.widget.ImageView;
import android.widget.PopupWindow;

import com.velvito.datagether.R;

final class PopupDismissListener implements PopupWindow.OnDismissListener {
    final ServiceView view;
    final ImageView arrowImage;

    PopupDismissListener(ServiceView serviceView, ImageView iv) {
        view = serviceView;
        arrowImage = iv;
    }

    @Override public final void onDismiss() {
        arrowImage.setImageResource(R.mipmap.ic_arrow_drop_down);
    }
}
