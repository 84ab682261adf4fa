/*
 * An RxJava Action0 built from a MyScoreDetailFragment and a BaseDialog. Invoking it is the only
 * place in this class where the dialog gets shown.
 */
package com.velvito.datagether.business.my;

import com.velvito.datagether.view.BaseDialog;

/**
 * Runs the dialog's show(). It holds the fragment but never uses it.
 */
final class ScoreDetailShowLoadingAction implements rx.functions.Action0 {
    final MyScoreDetailFragment fragment;
    final BaseDialog dialog;

    ScoreDetailShowLoadingAction(MyScoreDetailFragment fragment, BaseDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public final void call() {
        dialog.show();
    }
}
