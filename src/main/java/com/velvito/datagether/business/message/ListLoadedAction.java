/*
 * Success callback for the message list load: it hides the loading dialog and hands the list to
 * the list view's adapter.
 */
package com.velvito.datagether.business.message;

import com.velvito.datagether.core.bean.MessageBean;
import com.velvito.datagether.view.BaseDialog;

import java.util.List;

final class ListLoadedAction implements rx.functions.Action1 {

    final MessageFragment fragment;
    final BaseDialog dialog;


    ListLoadedAction(MessageFragment messageFragment, BaseDialog loadingDialog) {
        this.fragment = messageFragment;
        this.dialog = loadingDialog;
    }

    @Override
    public final void call(Object messageBeans) {
        List<MessageBean> list = (List<MessageBean>) messageBeans;
        this.dialog.dialog.dismiss();
        ((MessageListView) fragment.uiView).adapter.setData(list);
    }
}
