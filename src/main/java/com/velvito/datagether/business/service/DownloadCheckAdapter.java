/*
 * Renders the check-item grid in ServiceView: each cell shows a radio-style icon chosen by the
 * pair's boolean and the label from the inner pair's string. Cells are recycled through
 * convertView, so every visual state is set again on each call.
 */
package com.velvito.datagether.business.service;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvito.datagether.R;
import com.velvito.datagether.common.Pair;
import com.velvito.datagether.view.ItemListAdapter;

import java.util.List;

final class DownloadCheckAdapter extends ItemListAdapter<Pair<Boolean, Pair<Integer, String>>> {
    final ServiceView view;

    DownloadCheckAdapter(final ServiceView serviceView, final Context context, final List<Pair<Boolean, Pair<Integer, String>>> pairs) {
        super(context, R.layout.view_download_check, pairs);
        view = serviceView;
    }

    @Override public final View getView(final int position, final View convertView, final ViewGroup parent) {
        View v = convertView;
        if (v == null) {
            v = createItemView();
        }

        // Even positions (0, 2) hide the left divider and odd ones (1, 3) show it; both branches
        // set visibility so a recycled view never keeps the state of its previous position.
        if (position % 2 == 0) {
            v.findViewById(R.id.lineLeftV).setVisibility(View.GONE);
        } else {
            v.findViewById(R.id.lineLeftV).setVisibility(View.VISIBLE);
        }

        final Pair<Boolean, Pair<Integer, String>> pair = (Pair<Boolean, Pair<Integer, String>>) getItem(position);
        final ImageView checkIv = (ImageView) v.findViewById(R.id.checkBtn);
        final TextView content = (TextView) v.findViewById(R.id.textView);

        checkIv.setImageResource(pair.first ? R.mipmap.ic_radio_button_checked :  R.mipmap.ic_radio_button_unchecked);
        // Only the label string is displayed; the inner integer is not read here.
        content.setText(pair.second.second);

        return v;
    }
}
