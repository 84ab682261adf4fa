/*
 * Error callback for the logout request: it shows a short toast saying logout failed and ignores
 * the error itself.
 */
package com.velvito.datagether.business.my;

import android.widget.Toast;

import rx.functions.Action1;

final class LogoutFailureAction implements Action1 {
    final MyDetailFragment fragment;

    LogoutFailureAction(MyDetailFragment f) {
        fragment = f;
    }

    @Override
    public final void call(Object t) {
        Toast.makeText(fragment.getActivity(), "退出失败", Toast.LENGTH_SHORT).show();
    }
}
