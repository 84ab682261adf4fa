/*
 * Submits the host's selected names. An observable built from PostListProducer with the fragment's
 * model is flatMapped through BooleanResponseFunc. PostSuccessAction or PostErrorAction then
 * receives the outcome on the main thread, together with the loading dialog.
 */
package com.velvito.datagether.business.custom;

import android.view.View;
import android.widget.Toast;

import com.velvito.datagether.common.DialogFactory;
import com.velvito.datagether.view.BaseDialog;

import java.util.List;

import rx.Observable;

final class SubmitClickListener implements View.OnClickListener {
    final CustomView host;

    SubmitClickListener(CustomView customView) {
        this.host = customView;
    }

    @Override
    public final void onClick(View v) {
        if(!this.host.selectedNames.isEmpty()) {
            CustomFragment customFragment = (CustomFragment)this.host.controller;
            List<String> selectedNames = this.host.selectedNames;

            BaseDialog loadingDialog = DialogFactory.createLoadingDialog(customFragment.getActivity());
            CustomModel customModel = customFragment.model;
            Observable observable = Observable.create(new PostListProducer(customModel, selectedNames))
                    .flatMap(new BooleanResponseFunc(customModel));
            // The first subscribeOn puts the producer's work on the io scheduler. The later one
            // makes the doOnSubscribe action, which shows the dialog, run on the main thread.
            // observeOn delivers results and errors back on the main thread.
            observable.subscribeOn(rx.schedulers.Schedulers.io()).doOnSubscribe(new PostShowLoadingAction(customFragment, loadingDialog)).subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new PostSuccessAction(customFragment, loadingDialog, selectedNames),
                            new PostErrorAction(customFragment, loadingDialog));
        }
        else {
            // An empty selection never reaches the network; only a short toast is shown.
            Toast.makeText(this.host.controller.getAndroidContext(), "请选择定制项目", Toast.LENGTH_SHORT).show();
        }
    }
}
