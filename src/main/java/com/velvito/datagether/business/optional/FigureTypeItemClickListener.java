/*
 * Shows the figure type picked in the popup menu and closes the popup.
 */
package com.velvito.datagether.business.optional;

import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import com.velvito.datagether.core.bean.ZhuanTiFigureTypeBean;

import java.util.List;

final class FigureTypeItemClickListener implements AdapterView.OnItemClickListener {
    final List figureTypes;
    final PopupWindow popup;
    final OptionalPageHolder holder;

    FigureTypeItemClickListener(OptionalPageHolder pageHolder, List list, PopupWindow popupwindow) {
        super();
        holder = pageHolder;
        figureTypes = list;
        popup = popupwindow;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
        // The position indexes figureTypes directly because the menu's names were built from that
        // list in the same order.
        OptionalPageHolder.showFigureType(holder, (ZhuanTiFigureTypeBean) figureTypes.get(i));
        popup.dismiss();
    }
}
