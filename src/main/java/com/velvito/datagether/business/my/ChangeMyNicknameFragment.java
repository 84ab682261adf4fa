/*
 * Fragment for the nickname editing screen: it builds a ChangeNicknameView and, in initBusiness,
 * pre-fills its input with the current nickname from AccountModel.
 */
package com.velvito.datagether.business.my;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.frodo.app.android.core.UIView;
import com.frodo.app.android.ui.fragment.StatedFragment;
import com.frodo.app.framework.util.StringUtils;
import com.velvito.datagether.business.common.AccountModel;

/**
 * 修改个人信息-昵称
 *
 */
public class ChangeMyNicknameFragment extends StatedFragment<UserModel> {
    AccountModel accountModel;

    @Override
    public final UIView createUIView(LayoutInflater inflater, ViewGroup container) {
        return new ChangeNicknameView(this, inflater, container);
    }

    @Override
    public final void initBusiness() {
        accountModel =
                getMainController().modelFactory.getOrCreate(AccountModel.class.getCanonicalName(),
                        AccountModel.class, getMainController());
        ChangeNicknameView nicknameView = (ChangeNicknameView) uiView;
        String nickname = accountModel.userDetail.nickname;
        // An empty nickname leaves the input as the view created it, so the user starts from an
        // empty field rather than from placeholder text.
        if (!StringUtils.isEmpty(nickname)) {
            nicknameView.nicknameInput.setText(nickname);
        }
    }
}
