/*
 * Error callback for a filter option fetch started by DataTypeGroupExpandListener. It dismisses
 * the shared loading dialog, then logs the throwable under "DataTypeFragment". The group's option
 * list and the menu are left unchanged.
 */
package com.velvito.datagether.business.data;

import com.frodo.app.framework.log.Logger;
import com.velvito.datagether.view.BaseDialog;

import rx.functions.Action1;

final class TypeListErrorAction implements Action1 {
    final DataTypeFragment fragment;
    final BaseDialog dialog;

    TypeListErrorAction(DataTypeFragment fragment, BaseDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public final void call(Object throwable) {
        Throwable error = (Throwable) throwable;
        dialog.dialog.dismiss();
        Logger logger = Logger.getInstance();
        logger.tag = "DataTypeFragment";
        logger.error("Group 0", error);
    }
}
