/*
 * An Action0 whose call() shows the dialog it received. The field named fragment holds the
 * DataDetailActions passed to the constructor and is never read by this class.
 */
package com.velvito.datagether.business.data;

import com.velvito.datagether.view.BaseDialog;

/**
 * Only opens the dialog. Closing it is left to actions such as CollectErrorAction, which hold the
 * same dialog.
 */
final class CollectShowLoadingAction implements rx.functions.Action0 {
        final DataDetailActions fragment;
        final BaseDialog dialog;

        CollectShowLoadingAction(DataDetailActions dataDetailActions, BaseDialog dialog) {
            this.fragment = dataDetailActions;
            this.dialog = dialog;
        }

        @Override
        public final void call() {
            this.dialog.show();
        }
    }
