/*
 * One click handler for the rows of the profile screen, dispatching on view id. The avatar row
 * opens a two-choice dialog, and the nickname, score, password and info rows open screens through
 * Navigator. The logout button calls the logout API. The view's controller is cast to
 * MyDetailFragment on the avatar, info and logout paths.
 */
package com.velvito.datagether.business.my;

import android.view.View;

import com.frodo.app.android.ui.Navigator;
import com.velvito.datagether.R;
import com.velvito.datagether.business.common.AccountModel;
import com.velvito.datagether.core.ApiClient;
import com.velvito.datagether.view.ListDialog;

import java.util.Arrays;

import rx.android.schedulers.AndroidSchedulers;

final class MyDetailClickListener implements View.OnClickListener {

    final MyDetailView presenter;

    MyDetailClickListener(MyDetailView o) {
        presenter = o;
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.head_ll:
                ListDialog listDialog = new ListDialog(presenter.controller.getAndroidContext(),
                        Arrays.asList("选择本地照片", "拍照"));
                listDialog.setTitle("设置头像");
                listDialog.setOnItemClickListener(new ChooseAvatarItemListener(presenter));
                listDialog.show();
                break;
            case R.id.myNickname:
                Navigator.open(presenter.controller.getAndroidContext(), Navigator.BASE_URI
                        + "/myChangeNickname");
                break;
            case R.id.myScore:
                Navigator.open(presenter.controller.getAndroidContext(), Navigator.BASE_URI
                        + "/myScoreDetail");
                break;
            case R.id.changePassword:
                Navigator.open(presenter.controller.getAndroidContext(), Navigator.BASE_URI
                        + "/myChangePassword");
                break;
            case R.id.fixUserInfo:
                // This screen is opened from the fragment's activity rather than from the
                // controller's context.
                Navigator.open(((MyDetailFragment) presenter.controller)
                        .getActivity(), Navigator.BASE_URI
                        + "/myChangeInfo");
                break;

            case R.id.logoutBtn:
                MyDetailFragment fragment =  (MyDetailFragment) presenter.controller;
                // The account model is looked up in the main controller's model factory under its
                // canonical class name.
                AccountModel model = fragment
                        .getMainController().modelFactory.getOrCreate(
                                AccountModel.class.getCanonicalName(),
                                AccountModel.class, fragment.getMainController());
                
                
                // The request runs on an IO thread and its callbacks on the main thread, since the
                // callbacks show toasts or restart the app.
                ApiClient.fetchBoolean(model
                        .controller, "/sys/logout", null)
                        .subscribeOn(rx.schedulers.Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new LogoutSuccessAction(fragment),
                                new LogoutFailureAction(fragment));
                break;
            default:
                break;
        }
    }
}
