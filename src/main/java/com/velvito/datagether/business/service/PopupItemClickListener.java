/*
 * Handles a pick in a ServiceView popup list: copies the chosen item's text into the anchor's text
 * view and closes the popup, which in turn fires PopupDismissListener to reset the arrow.
 */
package com.velvito.datagether.business.service;

import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velvito.datagether.R;

import java.util.List;

final class PopupItemClickListener implements AdapterView.OnItemClickListener {
    final ServiceView view;
    final View anchorView;
    final List items;
    final PopupWindow popup;

    PopupItemClickListener(ServiceView serviceView, View container, List showItems, PopupWindow popupWindow) {
        view = serviceView;
        anchorView = container;
        items = showItems;
        popup = popupWindow;
    }

    /**
     * Each item is cast to CharSequence, so the list handed to showPopup must hold strings or
     * other CharSequences.
     */
    @Override public final void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        ((TextView) anchorView.findViewById(R.id.text)).setText((CharSequence) items.get(position));
        popup.dismiss();
    }
}
