/*
 * Advances a page's choice list to its next group of six; showChoicePage wraps the index back to
 * zero past the last full page.
 */
package com.velvito.datagether.business.optional;

import android.view.View;

final class NextPageClickListener implements View.OnClickListener {
    final OptionalPageHolder holder;

    NextPageClickListener(OptionalPageHolder pageHolder) {
        super();
        holder = pageHolder;
    }

    @Override
    public final void onClick(View v) {
        holder.pageIndex++;
        OptionalPageHolder.showChoicePage(holder);
    }
}
