/*
 * Error callback paired with ScoreDetailBinder. It dismisses the same loading dialog so it does
 * not stay open after a failure, then logs the throwable through Logger under the
 * MyScoreDetailFragment tag.
 */
package com.velvito.datagether.business.my;

import com.frodo.app.framework.log.Logger;
import com.velvito.datagether.view.BaseDialog;

final class ScoreDetailErrorHandler implements rx.functions.Action1 {
    final MyScoreDetailFragment fragment;
    final BaseDialog dialog;

    ScoreDetailErrorHandler(MyScoreDetailFragment fragment, BaseDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public final void call(Object throwable) {
        dialog.dialog.dismiss();
        Throwable error = (Throwable) throwable;
        Logger logger = Logger.getInstance();
        logger.tag = "MyScoreDetailFragment";
        logger.error("getIntegralLevelWithReactor", error);
    }
}
