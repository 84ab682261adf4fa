/*
 * Error handler for the collect request: it closes the loading dialog and logs the failure.
 */
package com.velvito.datagether.business.data;

import com.velvito.datagether.view.BaseDialog;

final class CollectErrorAction implements rx.functions.Action1 {
        final DataDetailActions fragment;
        final BaseDialog dialog;

        CollectErrorAction(DataDetailActions dataDetailActions, BaseDialog dialog) {
            this.fragment = dataDetailActions;
            this.dialog = dialog;
        }

        @Override
        public final void call(Object throwable) {
            Throwable e = (Throwable)throwable;
            this.dialog.dialog.dismiss();
            com.frodo.app.framework.log.Logger logger = com.frodo.app.framework.log.Logger.getInstance();
            // The logger is a shared instance, so its tag is set right before each error call.
            logger.tag = "DataDetailFragment";
            logger.error("collectionWithReactor", e);
        }
    }
