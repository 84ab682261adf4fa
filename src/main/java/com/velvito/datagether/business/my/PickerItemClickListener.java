package com.velvito.datagether.business.my;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

/**
 * Handles a tap on an item in the picker list by writing the option at the tapped position into
 * the target TextView.
 */
final class PickerItemClickListener implements AdapterView.OnItemClickListener {
  final ChangeMyInfoView page;
  final TextView target;
  final String[] items;

  PickerItemClickListener(ChangeMyInfoView page, TextView target,
      String[] items) {
    this.page = page;
    this.target = target;
    this.items = items;
  }

  public final void onItemClick(AdapterView<?> viewParent, View view, int i,
      long l) {
    // The position indexes items directly, so the list shown must be built from this same array in
    // the same order.
    target.setText(items[i]);
  }
}
