/*
 * Result callback for the logout request: true restarts the app through AppUtils with the
 * fragment's main controller, and false shows a toast saying logout failed.
 */
package com.velvito.datagether.business.my;

import android.widget.Toast;

import com.velvito.datagether.common.AppUtils;

import rx.functions.Action1;

final class LogoutSuccessAction implements Action1 {
    final MyDetailFragment fragment;

    LogoutSuccessAction(MyDetailFragment f) {
        fragment = f;
    }

    @Override
    public final void call(Object t) {
        Boolean success = (Boolean) t;
        // Auto-unboxing means a null result throws here.
        if (success) {
            AppUtils.restartApp(fragment.getMainController());
        } else {
            Toast.makeText(fragment.getActivity(), "退出失败", Toast.LENGTH_SHORT).show();
        }
    }
}
