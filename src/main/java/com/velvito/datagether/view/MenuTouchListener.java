/*
 * Touch handler that closes the MultiFilterMenu popup on any touch event and consumes the event,
 * so the touched view does not react.
 */
package com.velvito.datagether.view;

import android.view.MotionEvent;
import android.view.View;

/**
 * MultiFilterMenu点击其它任何地方都会将菜单关闭的监听事件
 */
final class MenuTouchListener implements View.OnTouchListener {

    final MultiFilterMenu menu;

    MenuTouchListener(MultiFilterMenu multiFilterMenu) {
        menu = multiFilterMenu;
    }

    public final boolean onTouch(View v, MotionEvent ev) {
        menu.hidePopup();
        return true;
    }
}
