/*
 * Opens "/dataHG" for a tapped third-level item. It sends the group name as "dataType", the
 * second-level name as "firstClass" and the item's toString() as "secondClass".
 */
package com.velvito.datagether.business.data;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

final class ThirdClassItemClick implements AdapterView.OnItemClickListener {

    private final SecondClassClickListener outer;

    private final int groupPosition;

    private final int childPosition;

    /**
     * The positions are captured when the second-level row is tapped and read again only when an
     * item is tapped. They therefore index whatever productGroups holds at that later time.
     */
    ThirdClassItemClick(final SecondClassClickListener o, int p, int c) {
        outer = o;
        groupPosition = p;
        childPosition = c;
    }

    @Override
    public final void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        Bundle extra = new Bundle();
        extra.putString("dataType", outer.page.productGroups.get(groupPosition).first);
        extra.putString("firstClass", outer.page.productGroups.get(groupPosition).second.get(childPosition).first);
        Object o = parent.getAdapter().getItem(position);
        extra.putString("secondClass", o.toString());
        com.frodo.app.android.ui.Navigator.open(outer.page.controller.getAndroidContext(), com.frodo.app.android.ui.Navigator.BASE_URI + "/dataHG", extra);
    }
}
