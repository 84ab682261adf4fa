/*
 * Fetches the HG commodity name list filtered by the dataType, firstClass and secondClass
 * arguments. Results go to HGFragmentSuccessAction and failures to HGFragmentErrorAction, and the
 * loading dialog is shown on subscribe from the main thread.
 */
package com.velvito.datagether.business.data;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.frodo.app.android.core.UIView;
import com.frodo.app.android.ui.fragment.StatedFragment;
import com.velvito.datagether.common.DialogFactory;
import com.velvito.datagether.core.ApiClient;
import com.velvito.datagether.view.BaseDialog;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class DataHGFragment extends StatedFragment<DataCenterModel> {

    @Override
    public final UIView createUIView(LayoutInflater inflater, ViewGroup container) {
        return new HGView(this, inflater, container);
    }

    @Override
    public final void initBusiness() {
        // getArguments() must be set. A missing key yields null and is then left out of the
        // request.
        Bundle params = this.getArguments();
        String dataType = params.getString("dataType");
        String classify = params.getString("firstClass");
        String condition = params.getString("secondClass");

        BaseDialog loadingDialog = DialogFactory.createLoadingDialog(this.getActivity());

        Map<String, String> conditions = new HashMap<>();
        // Only non-empty values become filters, so with all three empty the request carries no
        // parameters.
        if(!(TextUtils.isEmpty(classify))) {
            conditions.put("firstClass", classify);
        }

        if(!(TextUtils.isEmpty(dataType))) {
            conditions.put("dataType", dataType);
        }

        if(!(TextUtils.isEmpty(condition))) {
            conditions.put("secondClass", condition);
        }

        Observable observable = ApiClient.fetchCommodityList(model.controller, "/hg/getCommodityNameList", conditions);
        observable.subscribeOn(rx.schedulers.Schedulers.io()).doOnSubscribe(new HGFragmentShowLoadingAction(this, loadingDialog)).subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new HGFragmentSuccessAction(this, loadingDialog), new HGFragmentErrorAction(this,loadingDialog));
    }
}
