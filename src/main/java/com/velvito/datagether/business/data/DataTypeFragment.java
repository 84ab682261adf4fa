/*
 * Loads the product list for a commodity. initBusiness reads commodityName and firstClass from the
 * arguments, prepares the three item lists, and calls loadProducts with no type. loadProducts can
 * also take a type, which selects between the price search and the general product list. Results
 * go to TypeListRefreshAction and failures to DataTypeErrorAction, each with the loading dialog.
 */
package com.velvito.datagether.business.data;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.frodo.app.android.core.UIView;
import com.frodo.app.android.ui.fragment.StatedFragment;
import com.velvito.datagether.common.DialogFactory;
import com.velvito.datagether.common.Pair;
import com.velvito.datagether.core.ApiClient;
import com.velvito.datagether.core.bean.SimpleCommodityBean;
import com.velvito.datagether.view.BaseDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

/**
 * Product list for one commodity, optionally narrowed by type. groupedItems holds three lists
 * after the first initBusiness() call.
 */
public class DataTypeFragment extends StatedFragment<DataCenterModel> {
    String commodityName;
    String firstClass;
    String secondClass;
    String dataType;
    String type;
    /**
     * The capacity of 3 only sizes the backing array; the list itself stays empty until
     * initBusiness adds the three inner lists.
     */
    List<List<Pair<String, Boolean>>> groupedItems = new ArrayList(3);

    @Override
    public final UIView createUIView(LayoutInflater inflater, ViewGroup container) {
        return new DataTypeView(this, inflater, container);
    }

    /**
     * condition is always sent as firstClass and classify as commodityName; p1 decides the
     * endpoint, and p2 and p3 are used only by the price search.
     */
    final void loadProducts(String condition, String classify, String p1, String p2, String p3) {
        Observable<List<SimpleCommodityBean>> resp;
        // With no type, the price search gets only firstClass and commodityName; for example,
        // loadProducts(F, C, null, null, null) posts firstClass=F and commodityName=C to
        // getPriceProductList. The type literal tested next also uses the price search but adds
        // type, regionName and publicationFrequency. Any other type goes to getProductList with
        // firstClass, commodityName and type, and empty values are dropped.
        if (p1 == null) {
            resp = model.searchPriceProducts(condition, classify, null, null, null);
        } else if (p1.equals("价格")) {
            resp = model.searchPriceProducts(condition, classify, p1, p2, p3);
        } else {
            Map<String, String> params = new HashMap<>();
            if(!(TextUtils.isEmpty(condition))) {
                params.put("firstClass", condition);
            }

            if(!(TextUtils.isEmpty(classify))) {
                params.put("commodityName", classify);
            }

            if(!(TextUtils.isEmpty(p1))) {
                params.put("type", p1);
            }

            resp = ApiClient.fetchCommodityList(model.controller, "/searchData/getProductList", params);
        }

        BaseDialog loadingDialog = DialogFactory.createLoadingDialog(this.getActivity());
        // The subscribeOn placed after doOnSubscribe makes the dialog appear on the main thread,
        // and results are observed there too.
        resp.doOnSubscribe(new DataTypeShowLoadingAction(this, loadingDialog)).subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new TypeListRefreshAction(this, loadingDialog),
                        new DataTypeErrorAction(this, loadingDialog));
    }

    @Override
    public final void initBusiness() {
        Bundle args = this.getArguments();
        this.commodityName = args.getString("commodityName");
        this.firstClass = args.getString("firstClass");
        this.groupedItems.add(new ArrayList());
        this.groupedItems.add(new ArrayList());
        this.groupedItems.add(new ArrayList());
        this.loadProducts(this.firstClass, this.commodityName, null, null, null);

    }
}
