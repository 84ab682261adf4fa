/*
 * Fragment for the score detail screen: it creates a MyScoreDetailView and, in initBusiness,
 * subscribes to UserModel.getScore, showing a loading dialog while the request runs.
 * ScoreDetailBinder receives the score along with the dialog and the user detail, and
 * ScoreDetailErrorHandler receives failures along with the dialog.
 */
package com.velvito.datagether.business.my;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.frodo.app.android.core.UIView;
import com.frodo.app.android.ui.fragment.StatedFragment;
import com.velvito.datagether.business.common.AccountModel;
import com.velvito.datagether.core.bean.UserDetailBean;
import com.velvito.datagether.common.DialogFactory;
import com.velvito.datagether.view.BaseDialog;

/**
 * 个人积分详情
 *
 */
public class MyScoreDetailFragment extends StatedFragment<UserModel> {
    @Override
    public final UIView createUIView(LayoutInflater inflater, ViewGroup container) {
        return new MyScoreDetailView(this, inflater, container);
    }

    @Override
    public final void initBusiness() {
        AccountModel accountModel =
                getMainController().modelFactory.getOrCreate(AccountModel.class.getCanonicalName(),
                        AccountModel.class, getMainController());
        // The userDetail reference taken here is the one ScoreDetailBinder receives.
        final UserDetailBean userInfo = accountModel.userDetail;
        final BaseDialog loading = DialogFactory.createLoadingDialog(getActivity());
        // The work is scheduled on io, while the later subscribeOn(mainThread) sets where
        // doOnSubscribe runs, so the dialog is shown from the UI thread; observeOn brings results
        // back there too.
        model.getScore().subscribeOn(rx.schedulers.Schedulers.io()).doOnSubscribe(new ScoreDetailShowLoadingAction(this, loading))
                .subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ScoreDetailBinder(this, loading, userInfo), new ScoreDetailErrorHandler(this, loading));
    }
}
