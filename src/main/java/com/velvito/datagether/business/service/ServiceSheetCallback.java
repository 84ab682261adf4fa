/*
 * Reacts to tab changes in the service sheet by storing the tab position in
 * ServiceView.selectedIndex, which the click listeners read later. It shows or hides form sections
 * for that tab. For tabs other than 0 it copies the matching intro text from server config into
 * detailText. Every selection resets the type and budget labels, so a choice made on one tab is
 * not submitted under another.
 */
package com.velvito.datagether.business.service;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import com.velvito.datagether.R;
import com.velvito.datagether.core.bean.ServerConfigBean;

/**
 * Keeps ServiceView's sections, intro text and spinners in step with the index held in tab.getPosition().
 */
final class ServiceSheetCallback implements TabLayout.OnTabSelectedListener {
    final ServiceView holder;

    ServiceSheetCallback(final ServiceView serviceView) {
        holder = serviceView;
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        // Stored first, so the later steps and every listener that runs afterwards see the new
        // tab.
        holder.selectedIndex = tab.getPosition();

        // Tab 4 hides the intro. Tab 3 swaps the demand group for the want-to-be group; for
        // example, position 3 shows want_to_be_group and hides my_demand_group.
        holder.rootView.findViewById(R.id.introduce_group).setVisibility(tab.getPosition() == 4 ? View.GONE : View.VISIBLE);
        holder.rootView.findViewById(R.id.want_to_be_group).setVisibility(tab.getPosition() == 3 ? View.VISIBLE : View.GONE);
        holder.rootView.findViewById(R.id.my_demand_group).setVisibility(tab.getPosition() == 3 ? View.GONE : View.VISIBLE);

        // 只有前三个才显示(专题，专家，商业推广)
        holder.rootView.findViewById(R.id.demand_type_ll).setVisibility(tab.getPosition() < 3 ? View.VISIBLE : View.GONE);
        // 只有专题内容才显示预算模块
        holder.rootView.findViewById(R.id.demand_budget_ll).setVisibility(tab.getPosition() == 0 ? View.VISIBLE : View.GONE);

        // Tab 0 shows reporting instances instead of the detail text, which is why the intro
        // lookup below skips it.
        holder.detailText.setVisibility(tab.getPosition() == 0 ? View.GONE : View.VISIBLE);
        holder.reportingInstancesLayout.setVisibility(tab.getPosition() == 0 ? View.VISIBLE : View.GONE);

        if (holder.selectedIndex != 0) {
            SpecialServiceFragment fragment = (SpecialServiceFragment) holder.controller;
            final int index = holder.selectedIndex;
            ServerConfigBean bean = (ServerConfigBean) fragment.getMainController().config.get();
            // 获取从服务器发过来的介绍文本
            if (bean.getServiceIntroduces() != null && !bean.getServiceIntroduces().isEmpty()) {
                for (ServerConfigBean.ServiceIntroduce introduce : bean.getServiceIntroduces()) {
                    // Matches entries whose type equals the tab index. If several match, the last
                    // one's content stays. If none match, detailText keeps the previous tab's
                    // text.
                    if (introduce.getType() == index) {
                        ServiceView view = (ServiceView) fragment.uiView;
                        String content = introduce.getContent();
                        view.detailText.setText(content);
                    }
                }
            }

        }
        // 一旦有切换，清空类型和预算那里的内容
        ((TextView) holder.typeSpinner.findViewById(R.id.text)).setText("请选择");
        ((TextView) holder.budgetSpinner.findViewById(R.id.text)).setText("请选择");
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
        // do nothing
    }

    /**
     * Reselecting a tab normally changes nothing. A reselect while selectedIndex is still -1 runs
     * the full setup, so the sheet still gets laid out the first time.
     */
    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
        // Runs onTabSelected only while selectedIndex is still -1.
        if (holder.selectedIndex == -1) {
            onTabSelected(tab);
        }
    }
}
