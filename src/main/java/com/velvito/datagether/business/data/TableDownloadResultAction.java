/*
 * Final step of the table download chain. A null or empty result string shows a toast saying no
 * table data was found. Otherwise it opens the "/download" route with the timestamp as text, type
 * "xls", and a file name made of the commodity's display name plus a fixed suffix.
 */
package com.velvito.datagether.business.data;

import android.os.Bundle;
import android.widget.Toast;

import com.frodo.app.android.ui.Navigator;
import com.frodo.app.framework.util.StringUtils;

import rx.functions.Action1;

final class TableDownloadResultAction implements Action1 {
    final DataDetailActions fragmentRef;
    final long timestamp;

    TableDownloadResultAction(DataDetailActions fragmentRef, long timestamp) {
        this.fragmentRef = fragmentRef;
        this.timestamp = timestamp;
    }

    @Override
    public final void call(Object url) {
        // The upstream result must be a String or null, or this cast throws ClassCastException.
        if (StringUtils.isEmpty((String) url)) {
            Toast.makeText(fragmentRef.fragment.getActivity(), "无法获取到表格数据", Toast.LENGTH_SHORT).show();
        } else {
            Bundle args = new Bundle();
            // Concatenating with "" turns the long into its decimal text; for example, 1500
            // becomes "1500".
            args.putString("timestamp", "" + timestamp);
            args.putString("type", "xls");
            args.putString("fileName", fragmentRef.fragment.commodity.getDisplayName() + "数据表格");
            Navigator.open(fragmentRef.fragment.getActivity(), Navigator.BASE_URI + "/download", args);
        }
    }
}
