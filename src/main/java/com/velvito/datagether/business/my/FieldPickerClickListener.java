package com.velvito.datagether.business.my;

import android.view.View;
import android.widget.TextView;

import com.frodo.app.android.core.toolbox.ResourceManager;
import com.velvito.datagether.R;

/**
 * Handles a click on the job-field row by opening ChangeMyInfoView's picker dialog with the
 * field_type string array. The chosen value is written into that row's detail TextView.
 */
final class FieldPickerClickListener implements View.OnClickListener {
  final ChangeMyInfoView page;

  FieldPickerClickListener(ChangeMyInfoView page) {
    this.page = page;
  }

  public final void onClick(View v) {
    // The detail TextView is looked up inside the clicked view, so this listener must be set on a
    // row that contains R.id.detail.
    ChangeMyInfoView.showPickerDialog(page, (TextView) v.findViewById(R.id.detail), "请选择从事领域",
        ResourceManager.getStringArray(R.array.field_type));
  }
}
