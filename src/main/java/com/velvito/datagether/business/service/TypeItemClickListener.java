/*
 * Makes the tapped grid item the only checked entry in holder.checkItems, the list
 * SubmitClickListener reads for the kind field, then redraws the grid.
 */
package com.velvito.datagether.business.service;

import android.view.View;
import android.widget.AdapterView;

import com.velvito.datagether.view.ItemListAdapter;

final class TypeItemClickListener implements AdapterView.OnItemClickListener {
    final ServiceView holder;

    TypeItemClickListener(ServiceView serviceView) {
        holder = serviceView;
    }

    @Override
    public final void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        // Every flag is rewritten, not just the tapped one, so the previous check is cleared. A
        // position past the end of the list would leave nothing checked. notifyDataSetChanged is
        // what makes the grid show the new state.
        for (int index = 0; index < holder.checkItems.size(); index++) {
            holder.checkItems.get(index).first = (index == position);
        }
        ((ItemListAdapter) holder.gridView.getAdapter()).notifyDataSetChanged();
    }
}
