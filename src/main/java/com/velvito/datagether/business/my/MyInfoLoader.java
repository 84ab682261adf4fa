/*
 * Loads the profile header for MyFragment. run builds the user-info request, a GET whose response
 * UserDetailFetcher parses, and takes the score request from the model. It joins the two through
 * IntegralMerger and subscribes with io-scheduler work and main-thread delivery. UserDetailBinder
 * stores and displays the merged detail, and MyInfoErrorHandler logs failures.
 */
package com.velvito.datagether.business.my;

import com.velvito.datagether.business.common.AccountModel;
import com.velvito.datagether.core.bean.ScoreBean;
import com.velvito.datagether.core.bean.UserDetailBean;

import java.util.Arrays;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Functions;
import rx.schedulers.Schedulers;

final class MyInfoLoader implements Runnable {
    final MyFragment fragment;

    MyInfoLoader(MyFragment fragment) {
        this.fragment = fragment;
    }

    @Override public final void run() {
        // Looked up through the model factory by canonical class name. The binder below updates
        // this model with the merged detail.
        final AccountModel accountModel = fragment.getMainController().modelFactory.getOrCreate(
                AccountModel.class.getCanonicalName(), AccountModel.class, fragment.getMainController());

        Observable<UserDetailBean> requestUserInfo = Observable.create(new UserInfoRequest(fragment.model))
                .flatMap(new UserDetailFetcher(fragment.model));

        Observable<ScoreBean> requestScore = fragment.model.getScore();

        // The score request fills integral and level into the user detail.
        Observable<UserDetailBean> merged = Observable.combineLatest(Arrays.asList(requestUserInfo, requestScore),
                Functions.fromFunc(new IntegralMerger(this)));

        // Nothing is requested until subscribe. An error from either request reaches
        // MyInfoErrorHandler, and each combined value reaches UserDetailBinder.
        merged.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new UserDetailBinder(this, accountModel), new MyInfoErrorHandler(this));
    }
}
