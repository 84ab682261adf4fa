/*
 * Success callback for MyInfoLoader. It stores the merged UserDetailBean in AccountModel, then
 * writes the avatar, nickname and an HTML score label into the views cached by MyInfoView.
 */
package com.velvito.datagether.business.my;

import android.net.Uri;
import android.text.Html;

import com.frodo.app.framework.util.StringUtils;
import com.velvito.datagether.business.common.AccountModel;
import com.velvito.datagether.core.bean.UserDetailBean;

final class UserDetailBinder implements rx.functions.Action1 {
    final MyInfoLoader loader;
    final AccountModel model;

    UserDetailBinder(MyInfoLoader loader, AccountModel model) {
        this.loader = loader;
        this.model = model;
    }

    @Override
    public final void call(Object o) {
        UserDetailBean account = (UserDetailBean) o;
        // The model is updated before any view is touched, so it holds the new detail even if a
        // view update below fails.
        model.updateUserDetail(account);
        MyInfoView view = (MyInfoView) loader.fragment.uiView;
        // Only URLs starting with http are loaded; otherwise headView keeps its current image.
        if (!StringUtils.isEmpty(account.headImgUrl) && account.headImgUrl.startsWith("http")) {
            view.headView.setImageURI(Uri.parse(account.headImgUrl));
        }
        view.usernameView.setText(account.nickname);
        // The label is HTML so that Html.fromHtml renders both values in red at a larger size. For
        // example, level 3 appears as LV3 in the second span.
        String scoreLabel = String.format("\u79ef\u5206<font color='#ff0000'><big>%s</big></font> " +
                "\u7b49\u7ea7<font color='#ff0000'><big>LV%s</big></font>", account.integral, account.level);
        view.scoreView.setText(Html.fromHtml(scoreLabel));
    }
}
