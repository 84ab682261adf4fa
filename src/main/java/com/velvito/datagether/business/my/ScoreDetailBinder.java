/*
 * Success callback for the score request on the score screen. It dismisses the loading dialog,
 * then fills MyScoreDetailView. Avatar, name and next-level points come from the UserDetailBean
 * given at construction. Score text, level and progress come from the ScoreBean just received.
 */
package com.velvito.datagether.business.my;

import android.net.Uri;
import android.text.TextUtils;

import com.velvito.datagether.core.bean.ScoreBean;
import com.velvito.datagether.core.bean.UserDetailBean;
import com.velvito.datagether.view.BaseDialog;

final class ScoreDetailBinder implements rx.functions.Action1 {
    final MyScoreDetailFragment fragment;
    final BaseDialog dialog;
    final UserDetailBean userDetail;

    ScoreDetailBinder(MyScoreDetailFragment fragment, BaseDialog dialog, UserDetailBean userDetail) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.userDetail = userDetail;
    }

    @Override
    public final void call(Object o) {
        ScoreBean scoreKey = (ScoreBean) o;
        // The dialog is dismissed before any view is touched, so it closes even if a view update
        // below throws.
        dialog.dialog.dismiss();
        UserDetailBean detail = userDetail;
        // uiView must be a MyScoreDetailView whose initView has run, or the cached views are null.
        MyScoreDetailView view = (MyScoreDetailView) fragment.uiView;
        // Only URLs starting with http are loaded; otherwise headView keeps its current image.
        if (!TextUtils.isEmpty(detail.headImgUrl) && detail.headImgUrl.startsWith("http")) {
            view.headView.setImageURI(Uri.parse(detail.headImgUrl));
        }
        view.nameView.setText(detail.nickname);
        view.scoreView.setText(String.format("\u5f53\u524d\u79ef\u5206\uff1a%s\u5206 LV%s",
                scoreKey.totalIntegral,
                scoreKey.level));
        view.progressBar.setProgress(scoreKey.level);
        view.nextLevelView.setText(String.format("\u8ddd\u79bb\u4e0b\u4e00\u7b49\u7ea7\u8fd8\u5dee\uff1a%s\u5206",
                detail.nextLevelIntegral));
    }
}
