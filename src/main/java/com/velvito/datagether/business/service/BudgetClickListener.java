/*
 * Shows ServiceView's popup on the clicked view, listing the budget options read from a
 * string-array resource each time the button is clicked.
 */
package com.velvito.datagether.business.service;

import android.view.View;

import com.frodo.app.android.core.toolbox.ResourceManager;
import com.velvito.datagether.R;

import java.util.Arrays;

final class BudgetClickListener implements View.OnClickListener {
    final ServiceView holder;

    BudgetClickListener(ServiceView serviceView) {
        holder = serviceView;
    }

    @Override
    public final void onClick(final View view) {
        holder.showPopup(view, Arrays.asList(ResourceManager.getStringArray(R.array.service_content_bugget)));
    }
}
