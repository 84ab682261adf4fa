/*
 * Success callback for a table download that casts the emitted value to String and treats it as
 * the saved path. The path itself is not forwarded; only the timestamp, the type "xls" and a file
 * name go into the bundle. chartType is stored but not used here.
 */
package com.velvito.datagether.business.optional;

import android.os.Bundle;
import android.widget.Toast;

import com.frodo.app.android.ui.Navigator;
import com.frodo.app.framework.util.StringUtils;

/**
 * Opens the download screen for the saved data table once its path arrives.
 */
final class BatchDownloadSuccessAction implements rx.functions.Action1 {
    final OptionalFragment fragment;
    final long timestamp;
    final String name;
    final String chartType;

    BatchDownloadSuccessAction(final OptionalFragment optionalFragment, final long timestamp, final String name,
                               final String chartType) {
        fragment = optionalFragment;
        this.timestamp = timestamp;
        this.name = name;
        this.chartType = chartType;
    }

    @Override public final void call(final Object o) {
        // An empty path means there was no table data, so the user gets a toast and no screen is
        // opened.
        if (StringUtils.isEmpty((String) o)) {
            Toast.makeText(fragment.getActivity(), "无法获取到表格数据", Toast.LENGTH_SHORT).show();
        } else {
            Bundle args = new Bundle();
            // The long timestamp becomes text through concatenation; for example, 1500 becomes
            // "1500".
            args.putString("timestamp", "" + timestamp);
            args.putString("type", "xls");
            // The file name appends "数据表格" to the name; for example, "A" gives "A数据表格".
            args.putString("fileName", name + "数据表格");
            Navigator.open(fragment.getActivity(), Navigator.BASE_URI + "/download", args);
        }
    }
}
