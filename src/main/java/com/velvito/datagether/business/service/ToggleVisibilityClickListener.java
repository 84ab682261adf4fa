/*
 * Toggles holder.detailLayout between visible and gone on each click.
 */
package com.velvito.datagether.business.service;

import android.view.View;

/**
 * listener for click type description
 */
final class ToggleVisibilityClickListener implements View.OnClickListener {
    final ServiceView holder;

    ToggleVisibilityClickListener(final ServiceView serviceView) {
        holder = serviceView;
    }

    @Override
    public final void onClick(final View view) {
        // Any state other than GONE, including INVISIBLE, counts as shown, so the click hides the
        // layout.
        if (holder.detailLayout.getVisibility() == View.GONE) {
            holder.detailLayout.setVisibility(View.VISIBLE);
        } else {
            holder.detailLayout.setVisibility(View.GONE);
        }
    }
}
