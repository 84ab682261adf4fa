/*
 * Supplies the options when a filter group is opened. If that level already has a chosen value,
 * the cached options are shown again. Otherwise the option list is requested from the server with
 * the filters of the levels above it, while a loading dialog is shown. TypeListSuccessAction
 * writes the result into the group's list in fragment.groupedItems and pushes all groups to
 * DataTypeView.setGroupData. TypeListErrorAction dismisses the dialog and logs.
 */
package com.velvito.datagether.business.data;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.frodo.app.framework.controller.AbstractModel;
import com.frodo.app.framework.util.StringUtils;
import com.velvito.datagether.common.DialogFactory;
import com.velvito.datagether.common.Pair;
import com.velvito.datagether.core.ApiClient;
import com.velvito.datagether.view.BaseDialog;
import com.velvito.datagether.view.OnIndexSelectedListener;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;

final class DataTypeGroupExpandListener implements OnIndexSelectedListener {
    final DataTypeView owner;

    DataTypeGroupExpandListener(DataTypeView owner) {
        this.owner = owner;
    }

    @Override
    public final void onIndexSelected(int groupPosition) {
        DataTypeFragment fragment = (DataTypeFragment) owner.controller;
        Observable<List<String>> future;
        // This is the same list object held in groupedItems, so TypeListSuccessAction can refill
        // it in place and the fragment sees the new options without reassigning anything.
        List<Pair<String, Boolean>> list = fragment.groupedItems.get(groupPosition);
        switch (groupPosition) {
            // category
            case 0: {
                // A chosen value means the stored options still apply, so they are shown without a
                // request. After DataTypeChildClickListener clears a lower level, its field is
                // null and this check forces a refetch.
                if (!StringUtils.isEmpty(fragment.secondClass)) {
                    ((DataTypeView) fragment.uiView).setGroupData(fragment.groupedItems);
                    return;
                }

                AbstractModel model = (DataCenterModel) fragment.model;
                Map<String, String> params = new HashMap<>();
                params.put("commodityName", fragment.commodityName);
                // Level 0 options depend only on the commodity name.
                future = ApiClient.fetchStringList(model.controller, "/searchData/getTypeList", params);
                break;
            }

            // regional
            case 1: {
                if (!StringUtils.isEmpty(fragment.dataType)) {
                    ((DataTypeView) fragment.uiView).setGroupData(fragment.groupedItems);
                    return;
                }

                AbstractModel model = (DataCenterModel) fragment.model;
                Map<String, String> params = new HashMap<>();
                // Level 1 options are requested with the first class and the commodity name.
                params.put("firstClass", fragment.firstClass);
                params.put("commodityName", fragment.commodityName);
                future = ApiClient.fetchStringList(model.controller, "/searchData/getAreaList", params);
                break;
            }
            // price period
            case 2: {
                if (!StringUtils.isEmpty(fragment.type)) {
                    ((DataTypeView) fragment.uiView).setGroupData(fragment.groupedItems);
                    return;
                }

                AbstractModel model = (DataCenterModel) fragment.model;
                Map<String, String> params = new HashMap<>();
                params.put("firstClass", fragment.firstClass);
                params.put("commodityName", fragment.commodityName);
                // Level 2 also sends the chosen region (dataType) as regionName; this value is
                // null in the map when no region has been picked.
                params.put("regionName", fragment.dataType);
                future = ApiClient.fetchStringList(model.controller, "/searchData/getCycleList", params);
                break;
            }

            // Unknown group indexes return before any dialog is created or any request is made.
            default: {
                return;
            }
        }

        if (future != null) {

            // TypeListShowLoadingAction shows this loading dialog, and the success or error action
            // dismisses it.
            BaseDialog dialog = DialogFactory.createLoadingDialog(fragment.getActivity());

            future.doOnSubscribe(new TypeListShowLoadingAction(fragment, dialog))
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new TypeListSuccessAction(fragment, dialog, list),
                            new TypeListErrorAction(fragment, dialog));
        }
    }
}
