package com.velvito.datagether.business.my;

import android.view.View;
import android.widget.TextView;

import com.velvito.datagether.R;

/**
 * Handles a click on the gender row by opening the same picker dialog with a fixed two-item list.
 * The choice is written into the clicked row's detail TextView.
 */
final class GenderPickerClickListener implements View.OnClickListener {
  final ChangeMyInfoView page;

  GenderPickerClickListener(ChangeMyInfoView page) {
    this.page = page;
  }

  public final void onClick(View v) {
    // ProfileSaveClickListener maps the first option's exact text to 1 and anything else to 0, so
    // this text must stay in step with that check.
    ChangeMyInfoView.showPickerDialog(page, (TextView) v.findViewById(R.id.detail), "请选择性别",
        new String[] {"男", "女"});
  }
}
