/*
 * Confirm button handler for the delete prompt: it sends the chosen entry's id to the
 * delete-collection endpoint and routes the result to CollectionDeleteSuccessAction or
 * CollectedListFailureAction, both given the loading dialog. The prompt closes right after
 * subscribing, without waiting for the answer.
 */
package com.velvito.datagether.business.my;

import android.view.View;

import com.frodo.app.framework.controller.AbstractModel;
import com.velvito.datagether.common.DialogFactory;
import com.velvito.datagether.core.ApiClient;
import com.velvito.datagether.core.bean.SimpleCommodityBean;
import com.velvito.datagether.view.BaseDialog;
import com.velvito.datagether.view.TipDialog;

import java.util.HashMap;
import java.util.Map;

final class DeleteConfirmClickListener implements View.OnClickListener {
    final CollectionItemLongClickListener parent;
    final SimpleCommodityBean commodity;
    final TipDialog dialog;

    DeleteConfirmClickListener(CollectionItemLongClickListener parent, SimpleCommodityBean commodity, TipDialog dialog) {
        this.parent = parent;
        this.commodity = commodity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // The page host must be the MyCollectedFragment, or this cast throws.
        MyCollectedFragment collected = (MyCollectedFragment) parent.page.controller;
        // The value from getColletionID is sent as the id parameter, and the same value is handed
        // to the success action.
        final int id = commodity.getColletionID();
        final BaseDialog loading = DialogFactory.createLoadingDialog(collected.getActivity());
        AbstractModel userModel = collected.model;
        Map<String, String> map = new HashMap<>();
        map.put("id", String.valueOf(id));
        // The request runs on the io scheduler; the later subscribeOn(mainThread) decides where
        // doOnSubscribe runs, so the loading dialog is shown from the UI thread, and observeOn
        // delivers results there too.
        ApiClient.fetchBoolean(userModel.controller, "/personal/deleteCollection", map)
                .subscribeOn(rx.schedulers.Schedulers.io()).doOnSubscribe(new CollectionDeleteShowLoadingAction(collected, loading)).subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new CollectionDeleteSuccessAction(collected, id, loading), new CollectedListFailureAction(collected, loading));
        dialog.dialog.dismiss();
    }
}
