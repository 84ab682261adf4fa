/*
 * Fragment for the favourites screen: it creates a CollectionListPage and, in initBusiness,
 * requests the current user's collection from the server. The request is keyed by the logged-in
 * user's id from AccountModel, and one loading dialog is handed to the show, success and error
 * actions.
 */
package com.velvito.datagether.business.my;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.frodo.app.android.core.UIView;
import com.frodo.app.android.ui.fragment.StatedFragment;
import com.velvito.datagether.business.common.AccountModel;
import com.velvito.datagether.common.DialogFactory;
import com.velvito.datagether.core.ApiClient;
import com.velvito.datagether.view.BaseDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * 我的收藏
 *
 */
public class MyCollectedFragment extends StatedFragment<UserModel> {
    @Override
    public final UIView createUIView(LayoutInflater inflater, ViewGroup container) {
        return new CollectionListPage(this, inflater, container);
    }

    @Override
    public final void initBusiness() {
        AccountModel accountModel =
                getMainController().modelFactory.getOrCreate(AccountModel.class.getCanonicalName(),
                        AccountModel.class, getMainController());
        final BaseDialog loading = DialogFactory.createLoadingDialog(getActivity());
        final UserModel userModel = model;
        // accountModel.user must be set when this page opens; the id becomes a string because
        // request parameters are a string map.
        final int userId = accountModel.user.id;

        Map<String, String> map = new HashMap<>();
        map.put("userId", String.valueOf(userId));
        // As in the other pages, the fetch runs on io while the show-loading action and the result
        // handlers run on the main thread.
        ApiClient.fetchCommodityList(userModel.controller, "/personal/getCollection", map)
                .subscribeOn(rx.schedulers.Schedulers.io()).doOnSubscribe(new CollectedListShowLoadingAction(this, loading))
                .subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new CollectedListSuccessAction(this, loading), new CollectedListErrorAction(this, loading));
    }
}
