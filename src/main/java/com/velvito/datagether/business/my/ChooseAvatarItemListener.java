/*
 * Routes a row tap in the avatar dialog to the detail fragment's image picker.
 */
package com.velvito.datagether.business.my;

import android.view.View;
import android.widget.AdapterView;

final class ChooseAvatarItemListener implements AdapterView.OnItemClickListener {
    final MyDetailView presenter;

    ChooseAvatarItemListener(MyDetailView v) {
        presenter = v;
    }

    /**
     * Only the row position is used, and the view's controller must be a MyDetailFragment or the
     * cast throws.
     */
    @Override
    public final void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                            long arg3) {
        ((MyDetailFragment) presenter.controller).pickImage(
                arg2);
    }
}
