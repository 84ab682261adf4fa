/*
 * Opens a dropdown menu of the page's figure types under the tapped view. Each click builds a new
 * ListView and PopupWindow, fills the menu with the display names in list order, and wires item
 * clicks to FigureTypeItemClickListener so that a choice redraws the topic chart and closes the
 * popup.
 */
package com.velvito.datagether.business.optional;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.frodo.app.android.core.toolbox.DrawableUtils;
import com.frodo.app.android.core.toolbox.ResourceManager;
import com.frodo.app.android.core.toolbox.ScreenUtils;
import com.velvito.datagether.R;
import com.velvito.datagether.common.OptionalMenuAdapter;
import com.velvito.datagether.core.bean.ZhuanTiFigureTypeBean;

import java.util.ArrayList;
import java.util.List;

final class FigureTypePopupClickListener implements View.OnClickListener {
    final DataLoadedCallback callback;

    FigureTypePopupClickListener(DataLoadedCallback loadedCallback) {
        super();
        callback = loadedCallback;
    }

    @Override
    public final void onClick(View view) {
        OptionalPageHolder holder = callback.holder;
        List types = callback.figureTypes;
        ListView typeList = new ListView(holder.controller.getAndroidContext());
        DrawableUtils.setBackground(typeList,
                DrawableUtils.createGradientDrawable(ResourceManager.getColor(android.R.color.darker_gray), 1,
                ResourceManager.getColor(android.R.color.white), 10));
        typeList.setDivider(ResourceManager.getDrawable(R.drawable.line));
        typeList.setDividerHeight(2);
        typeList.setSelector(R.drawable.item_white_selector);
        // Names keep the order of types, so a menu position maps straight back to its bean.
        List<String> names = new ArrayList<>(types.size());
        for (ZhuanTiFigureTypeBean ft : (List<ZhuanTiFigureTypeBean>) types) {
            names.add(ft.displayName);
        }
        // 200 dp wide.
        PopupWindow popup = new PopupWindow(typeList, ScreenUtils.dipToPx(holder.controller.getAndroidContext(), 200.0F), ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable is set so that, together with outside touch, tapping outside the
        // popup dismisses it on older Android versions.
        popup.setBackgroundDrawable(new BitmapDrawable());
        popup.setOutsideTouchable(true);
        popup.update();
        popup.setTouchable(true);
        popup.setFocusable(true);
        typeList.setAdapter(new OptionalMenuAdapter(holder.controller.getAndroidContext(), names));
        if (!popup.isShowing()) {
            popup.showAsDropDown(view);
        }
        // The item listener holds the popup so that a pick can dismiss it.
        typeList.setOnItemClickListener(new FigureTypeItemClickListener(holder, types, popup));
    }
}
