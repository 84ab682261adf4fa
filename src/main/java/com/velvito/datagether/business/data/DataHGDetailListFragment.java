/*
 * Lists the data names under one HG commodity. initBusiness takes the commodity from the data
 * argument, titles the page with its name, and fetches /hg/getDataNameList. Results go to
 * HGDetailListSuccessAction and failures to HGDetailListErrorAction. The dialog is shown from
 * doOnSubscribe on the main thread while the fetch runs on the io scheduler.
 */
package com.velvito.datagether.business.data;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.frodo.app.android.core.UIView;
import com.frodo.app.android.ui.fragment.StatedFragment;
import com.velvito.datagether.common.DialogFactory;
import com.velvito.datagether.core.ApiClient;
import com.velvito.datagether.core.bean.SimpleCommodityBean;
import com.velvito.datagether.view.BaseDialog;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class DataHGDetailListFragment extends StatedFragment<DataCenterModel> {

    @Override
    public final UIView createUIView(LayoutInflater inflater, ViewGroup container) {
        return new HGDetailListView(this, inflater, container);
    }

    @Override
    public final void initBusiness() {
        SimpleCommodityBean commodity = (SimpleCommodityBean) this.getArguments()
                .getParcelable("data");
        // A missing commodity leaves the page as it is, and no request is made.
        if (commodity != null) {
            HGDetailListView page = (HGDetailListView) this.uiView;
            String commodityName = commodity.getCommodityName();
            page.titleBar.setTitle(commodityName);
            BaseDialog loadingDialog = DialogFactory.createLoadingDialog(this.getActivity());
            String dataID = commodity.getDataID();
            Map<String, String> params = new HashMap<>();
            // dataID is sent only when non-empty; otherwise the request carries no parameters.
            if (!TextUtils.isEmpty(dataID)) {
                params.put("dataID",dataID);
            }
            Observable observable = ApiClient.fetchCommodityList(model.controller, "/hg/getDataNameList", params);
            observable.subscribeOn(rx.schedulers.Schedulers.io()).doOnSubscribe(new HGDetailListShowLoadingAction(this, loadingDialog))
                    .subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new HGDetailListSuccessAction(this, loadingDialog), new HGDetailListErrorAction(this, loadingDialog));
        }
    }

}
