/*
 * Handles the string result of a share or download request from DataDetailActions. Both paths
 * first report the action through DataDetailFragment.reportAction, which needs the fragment's
 * commodity to be set. Share opens the share dialog with the result string. Download opens the
 * download route with the timestamp, a png type, and the commodity's display name. Any other
 * action does nothing.
 */
package com.velvito.datagether.business.data;

import android.os.Bundle;

import com.velvito.datagether.common.DialogFactory;

final class ShareDownloadAction implements rx.functions.Action1 {
    final DataDetailActions fragment;
    final String action;
    final String name;
    final String timestamp;

    ShareDownloadAction(DataDetailActions dataDetailActions, String action, String name, String timestamp) {
        this.fragment = dataDetailActions;
        this.action = action;
        this.name = name;
        this.timestamp = timestamp;
    }

    @Override
    public final void call(Object result) {
        String resp = (String)result;
        if(this.action.equals("share")) {
            DataDetailFragment.reportAction(fragment.fragment, "fx");
            // The item listener is given the result string so the chosen share target can use it.
            DialogFactory.createShareDialog(fragment.fragment.getActivity(), new DataDetailShareItemClickListener(this, resp));
        } else if(this.action.equals("download")) {
            DataDetailFragment.reportAction(fragment.fragment, "xz");
            Bundle bundle = new Bundle();
            bundle.putString("timestamp", this.timestamp);
            bundle.putString("type", "png");
            bundle.putString("fileName", fragment.fragment.commodity.getDisplayName());
            com.frodo.app.android.ui.Navigator.open(fragment.fragment.getActivity(), com.frodo.app.android.ui.Navigator.BASE_URI + "/download", bundle);
        }
    }
}
