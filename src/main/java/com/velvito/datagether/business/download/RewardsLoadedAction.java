/*
 * Success action for the reward-users chain: it closes the loading dialog and hands the list to
 * DownloadView's peopleAdapter. It runs on the main thread because DownloadFragment observes on
 * it.
 */
package com.velvito.datagether.business.download;

import com.velvito.datagether.core.bean.RewardUserBean;
import com.velvito.datagether.view.BaseDialog;

import java.util.List;

import rx.functions.Action1;

class RewardsLoadedAction implements Action1 {

    private final DownloadFragment fragment;
    private final BaseDialog dialog;

    RewardsLoadedAction(DownloadFragment f, BaseDialog d) {
        fragment = f;
        dialog = d;
    }

    @Override
    public void call(Object o) {
        List<RewardUserBean> users = (List<RewardUserBean>) o;
        dialog.dialog.dismiss();
        ((DownloadView) fragment.uiView).peopleAdapter.setData(users);
    }
}
