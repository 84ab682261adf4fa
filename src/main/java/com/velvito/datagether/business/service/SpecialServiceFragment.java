/*
 * Hosts the special-service screen: creates ServiceView, fills its sample-download list from the
 * server config, and opens the tab given by the "tab" argument. While attached it listens for
 * "CustomerService" messages, which switch to the fifth tab. The same listener instance is
 * registered in onAttach and unregistered in onDetach, so it is removed when the fragment
 * detaches.
 */
package com.velvito.datagether.business.service;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.frodo.app.android.core.UIView;
import com.frodo.app.android.ui.fragment.StatedFragment;
import com.velvito.datagether.R;
import com.velvito.datagether.core.bean.ServerConfigBean;

import java.util.List;

public class SpecialServiceFragment extends StatedFragment<SpecialServiceModel> {
    /**
     * Kept in a field so the object unregistered is the very one that was registered.
     */
    private com.frodo.app.framework.message.MessageCallback listener = new ShowCustomerServiceTabAction(this);

    @Override public final UIView createUIView(LayoutInflater li, ViewGroup parent) {
        return new ServiceView(this, li, parent);
    }

    @Override public final void initBusiness() {
        // With no config, the download list is left untouched and only the tab argument is
        // applied.
        ServerConfigBean config = (ServerConfigBean) getMainController().config.get();
        if (config != null) {
            ServiceView sv = (ServiceView) uiView;
            List<ServerConfigBean.ServiceDownload> downloads = config.getServiceDownloadList();
            // Cleared first so repeated calls rebuild the rows instead of appending duplicates.
            sv.reportingInstancesLayout.removeAllViews();
            LayoutInflater inflater = LayoutInflater.from(sv.controller.getAndroidContext());
            // Every row spans the parent's width and uses the small item height.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    com.frodo.app.android.core.toolbox.ResourceManager.getDimensionPixelSize(R.dimen.item_height_small));
            for (int s = 0; s < downloads.size(); s++) {
                // Inflated with a null parent, so the row's size comes from lp passed to addView.
                View v = inflater.inflate(R.layout.view_service_introduce_reporting_instances, null);
                TextView name = (TextView) v.findViewById(R.id.title_tv);
                Button download = (Button) v.findViewById(R.id.download1Btn);

                // Each row's button gets the download entry at the same index as its title.
                final ServerConfigBean.ServiceDownload serviceDownload = downloads.get(s);

                name.setText(serviceDownload.title);
                download.setOnClickListener(new DownloadClickListener(sv, serviceDownload));
                sv.reportingInstancesLayout.addView(v, lp);
            }
        }

        if (getArguments() != null) {
            // A missing "tab" key defaults to 0; a value outside 0 to 4 makes selectTab throw.
            int pos = getArguments().getInt("tab", 0);
            ((ServiceView) uiView).selectTab(pos);
        }
    }

    @Override public void onAttach(final Context context) {
        super.onAttach(context);
        getMainController().messageCenter.register("CustomerService", listener);
    }

    @Override public void onDetach() {
        super.onDetach();
        getMainController().messageCenter.unregister("CustomerService", listener);
    }
}
