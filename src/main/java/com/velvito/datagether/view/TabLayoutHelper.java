/*
 * Restyles the tabs of a design-library TabLayout by walking its view tree directly. Child 0 is
 * taken to be the strip of tab views, and each tab to be a LinearLayout whose TextView loses its
 * top margin and gets 12sp text and whose ImageView loses its bottom margin. Only tabs that exist
 * at the time of the call are changed, and any other structure makes the casts throw
 * ClassCastException.
 */
package com.velvito.datagether.view;

import android.support.design.widget.TabLayout;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 标签样式助手
 */
public final class TabLayoutHelper {

    public static void styleTabs(TabLayout tabLayout) {

        LinearLayout linearLayout = (LinearLayout) tabLayout.getChildAt(0);
        for (int i = 0; i < linearLayout.getChildCount(); i++) {
            LinearLayout tabChild = (LinearLayout) linearLayout.getChildAt(i);

            for (int j = 0; j < tabChild.getChildCount(); j++) {
                if (tabChild.getChildAt(j) instanceof TextView) {
                    TextView tabTextView = (TextView) tabChild.getChildAt(j);
                    //remove the margin between the text and the upper edge of the tab
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tabTextView.getLayoutParams();
                    layoutParams.topMargin = 0;

                    //设置字号适中
                    tabTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);

                    // Setting the params back makes the view request a new layout, so the changed
                    // margin is applied.
                    tabTextView.setLayoutParams(layoutParams);
                } else if (tabChild.getChildAt(j) instanceof ImageView) {
                    ImageView imageView = (ImageView) tabChild.getChildAt(j);
                    //remove the margin between the image and the bottom  edge of the tab
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
                    layoutParams.bottomMargin = 0;

                    imageView.setLayoutParams(layoutParams);
                }
            }
        }
    }
}
