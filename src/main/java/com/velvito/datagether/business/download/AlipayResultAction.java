/*
 * Handles the Alipay result emitted to this action. It always closes the waiting dialog first. On
 * result status "9000" it records the reward and the integral score for requestId, then switches
 * DownloadView to its result page; any other status shows the returned memo as a toast.
 */
package com.velvito.datagether.business.download;

import android.widget.Toast;

import com.velvito.datagether.business.my.UserModel;
import com.velvito.datagether.core.thirdsdk.alipay.AlipayResult;
import com.velvito.datagether.view.BaseDialog;

import rx.functions.Action1;

class AlipayResultAction implements Action1 {
    private final DownloadFragment fragment;

    private final BaseDialog dialog;
    private final int requestId;

    AlipayResultAction(DownloadFragment f, BaseDialog d, int requestId) {
        fragment = f;
        dialog = d;
        this.requestId = requestId;
    }

    @Override
    public void call(Object o) {
        AlipayResult payResult = (AlipayResult) o;
        dialog.dialog.dismiss();
        if (payResult.resultStatus.equals("9000")) {
            // UserModel is fetched or created through the shared model factory, keyed by its
            // canonical class name, so every caller gets the same instance.
            UserModel um = fragment.getMainController().modelFactory.getOrCreate(UserModel.class.getCanonicalName(), UserModel.class, fragment.getMainController());
            um.addReward(requestId)
                    .subscribe();
            um.addIntegralScore(requestId)
                    .subscribe();
            ((DownloadView) fragment.uiView).showResult(requestId);
        } else {
            Toast.makeText(fragment.getActivity(), payResult.memo, Toast.LENGTH_SHORT)
                    .show();
        }
    }
}
