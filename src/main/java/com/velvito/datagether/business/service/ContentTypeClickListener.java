/*
 * Shows ServiceView's popup with a list of content types. The list depends on which tab is
 * selected, read from holder.selectedIndex at click time, so the same button lists different
 * options after ServiceSheetCallback changes the tab.
 */
package com.velvito.datagether.business.service;

import android.view.View;

import com.frodo.app.android.core.toolbox.ResourceManager;
import com.velvito.datagether.R;

import java.util.Arrays;

final class ContentTypeClickListener implements View.OnClickListener {
    final ServiceView holder;

    ContentTypeClickListener(ServiceView serviceView) {
        holder = serviceView;
    }

    @Override
    public final void onClick(final View view) {
        // Only indexes 0 to 2 have a type list. Any other value, such as 3, 4 or -1, makes the
        // click do nothing.
        if (holder.selectedIndex == 0) {
            holder.showPopup(view, Arrays.asList(ResourceManager.getStringArray(R.array.service_content_type_special_topic)));
            // 专题
        } else if (holder.selectedIndex == 1) {
            // 专家
            holder.showPopup(view, Arrays.asList(ResourceManager.getStringArray(R.array.service_content_type_expert)));
        } else if (holder.selectedIndex == 2) {
            // 商业推广
            holder.showPopup(view, Arrays.asList(ResourceManager.getStringArray(R.array.service_content_type_business)));
        }
    }
}
