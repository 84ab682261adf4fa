package com.velvito.datagether.view;

import android.view.View;

/**
 * Click handler that hides the given QuotesView with GONE, so it no longer takes up any layout
 * space.
 */
public final class HideOnClickListener implements View.OnClickListener {

    final QuotesView view;

    public HideOnClickListener(QuotesView view) {
        super();
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        view.setVisibility(View.GONE);
    }
}
