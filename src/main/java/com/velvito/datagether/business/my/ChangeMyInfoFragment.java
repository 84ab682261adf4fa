/*
 * Fragment for the profile editing screen: it builds a ChangeMyInfoView and, in initBusiness,
 * fills each item row from the user detail held in AccountModel. The model is looked up through
 * the controller's model factory keyed by its canonical class name, the same key the other pages
 * in this package use.
 */
package com.velvito.datagether.business.my;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.frodo.app.android.core.UIView;
import com.frodo.app.android.ui.fragment.StatedFragment;
import com.frodo.app.framework.util.StringUtils;
import com.velvito.datagether.R;
import com.velvito.datagether.business.common.AccountModel;
import com.velvito.datagether.core.bean.UserDetailBean;

/**
 * 更改我的信息
 *
 */
public class ChangeMyInfoFragment extends StatedFragment<UserModel> {
    /**
     * Assigned in initBusiness and read by ChangeMyInfoCallback when it saves the updated user
     * detail.
     */
    AccountModel accountModel;

    @Override
    public final UIView createUIView(LayoutInflater inflater, ViewGroup container) {
        return new ChangeMyInfoView(this, inflater, container);
    }

    @Override
    public final void initBusiness() {
        accountModel =
                getMainController().modelFactory.getOrCreate(AccountModel.class.getCanonicalName(),
                        AccountModel.class, getMainController());
        // The cast holds because createUIView is the only place this fragment builds its view.
        ChangeMyInfoView view = (ChangeMyInfoView) uiView;
        UserDetailBean userDetail = accountModel.userDetail;
        // Every text row shows the same placeholder when its field is empty, so a missing name,
        // phone, email, field, company or title never leaves a blank value.
        ChangeMyInfoView.setItemValue(view.rootView.findViewById(R.id.myNickname),
                StringUtils.isEmpty(userDetail.fullName) ? "无" : userDetail.fullName);
        // Gender is a number, not a string: sex 0 maps to the female label and any other value,
        // including unexpected codes, maps to the male label.
        ChangeMyInfoView.setItemValue(view.rootView.findViewById(R.id.myGender),
                userDetail.sex == 0 ? "女" : "男");
        ChangeMyInfoView.setItemValue(view.rootView.findViewById(R.id.myPhone),
                StringUtils.isEmpty(userDetail.mobile) ? "无" : userDetail.mobile);
        ChangeMyInfoView.setItemValue(view.rootView.findViewById(R.id.myEmail),
                StringUtils.isEmpty(userDetail.email) ? "无" : userDetail.email);
        ChangeMyInfoView.setItemValue(view.rootView.findViewById(R.id.myField),
                StringUtils.isEmpty(userDetail.jobType) ? "无" : userDetail.jobType);
        ChangeMyInfoView.setItemValue(view.rootView.findViewById(R.id.myJob),
                StringUtils.isEmpty(userDetail.company) ? "无" : userDetail.company);
        ChangeMyInfoView.setItemValue(view.rootView.findViewById(R.id.myJobTitle),
                StringUtils.isEmpty(userDetail.duty) ? "无" : userDetail.duty);
    }
}
