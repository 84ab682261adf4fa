/*
 * Bridges chart-panel callbacks to OptionalFragment's static helpers for the commodity at the
 * fragment's current position, passing "price" as the kind for downloads. Each callback reads
 * items at fragment.currentPosition at call time, so the list and that index must stay in step
 * when the page changes.
 */
package com.velvito.datagether.business.optional;

import android.widget.Toast;

import com.velvito.datagether.core.bean.LineInfoBean;
import com.velvito.datagether.view.DataListener;

import java.util.List;

final class CollectActionListener implements DataListener {
    final OptionalFragment fragment;
    final List items;

    CollectActionListener(final OptionalFragment optionalFragment, final List strings) {
        fragment = optionalFragment;
        items = strings;
    }

    @Override public final void onReset() {
        OptionalFragment.downloadFiles(fragment, (String) items.get(fragment.currentPosition), "price", fragment.commodities);
    }

    @Override public final void onDataChanged(final String action, final String timestamp, final String imageData, final String pageUrl) {
        OptionalFragment.downloadFile(fragment, (String) items.get(fragment.currentPosition), "price", action, timestamp, imageData, pageUrl);
    }

    @Override public final void onLinesLoaded(final List<LineInfoBean> figures) {
        // logAction runs first, even when figures is null or empty.
        OptionalFragment.logAction(fragment, "sc");
        if (figures != null && !figures.isEmpty()) {
            String lineIds = "";
            for (LineInfoBean i : figures) {
                if (i.selected) {
                    // Builds a comma-terminated id list: with ids 3 and 7 selected it becomes
                    // "3,7," including the trailing comma, and with none selected it stays empty
                    // and is still passed to addToDataCenter.
                    String s = lineIds + i.id;
                    lineIds = s + ",";
                }
            }
            OptionalFragment.addToDataCenter(fragment, (String) items.get(fragment.currentPosition), fragment.selectedName, lineIds);
        } else {
            // Reached for a null or empty list; nothing is added to the data center in that case.
            Toast.makeText(fragment.getActivity(), "无图表，无法完成收藏", Toast.LENGTH_SHORT).show();
        }
    }
}
