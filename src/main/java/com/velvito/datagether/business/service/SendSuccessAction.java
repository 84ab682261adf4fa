/*
 * Success handler for the form submission: closes the dialog and, only when the returned data
 * equals "1", shows a confirmation dialog and resets the form. Any other value just closes the
 * dialog and leaves the entered data in place.
 */
package com.velvito.datagether.business.service;

import android.widget.TextView;

import com.velvito.datagether.R;
import com.velvito.datagether.view.BaseDialog;
import com.velvito.datagether.view.ItemListAdapter;
import com.velvito.datagether.view.ToastDialog;

final class SendSuccessAction implements rx.functions.Action1 {
    final SpecialServiceFragment fragment;
    final BaseDialog dialog;

    SendSuccessAction(final SpecialServiceFragment specialServiceFragment, final BaseDialog baseDialog) {
        fragment = specialServiceFragment;
        dialog = baseDialog;
    }

    @Override public final void call(final Object o) {
        final String key = (String) o;
        dialog.dialog.dismiss();
        // key must be non-null, since equals is called on it.
        if (key.equals("1")) {
            final ToastDialog toast = new ToastDialog(fragment.getContext());
            toast.setMessage("小数点会在24小时之内给您答复");
            toast.hideCornerIcon();
            toast.show();

            final ServiceView serviceView = ((ServiceView) fragment.uiView);
            serviceView.descriptionEdit.setText("");
            serviceView.usernameEdit.setText("");
            serviceView.mobileEdit.setText("");
            serviceView.emailEdit.setText("");
            // Clearing the flags in checkItems does not redraw the grid by itself; the
            // notifyDataSetChanged call after the loop makes DownloadCheckAdapter re-render
            // unchecked icons.
            for (int i = 0; i < serviceView.checkItems.size(); i++) {
                serviceView.checkItems.get(i).first = false;
            }
            ((ItemListAdapter) serviceView.gridView.getAdapter()).notifyDataSetChanged();

            ((TextView) serviceView.typeSpinner.findViewById(R.id.text)).setText("请选择");
            ((TextView) serviceView.budgetSpinner.findViewById(R.id.text)).setText("请选择");
        }
    }
}
