/*
 * Opens a tapped message: it tells the server the message is read, then navigates to the detail
 * route with the message bean as a parcelable argument.
 */
package com.velvito.datagether.business.message;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.frodo.app.android.ui.Navigator;
import com.velvito.datagether.core.ApiClient;
import com.velvito.datagether.core.bean.MessageBean;

import java.util.HashMap;
import java.util.Map;

final class MessageItemClickListener implements AdapterView.OnItemClickListener {

    final MessageListView listView;

    MessageItemClickListener(MessageListView messageListView) {
        this.listView = messageListView;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        MessageFragment fragment = (MessageFragment) this.listView.controller;
        // The bean is read from the AdapterView's own adapter, which is the MessageAdapter set by
        // MessageListView.
        MessageBean bean = (MessageBean) adapterView.getAdapter().getItem(position);
        MessageModel messageModel = fragment.model;
        Map<String, String> map = new HashMap<>();
        map.put("id", String.valueOf(bean.getId()));
        // mark the message as read on the server
        ApiClient.fetchBoolean(messageModel.controller, "/sys/setNoticeAlreadyRead", map).subscribe();

        // The read request is started without waiting for its result, so navigation happens at
        // once. The "message" key must match what MessageDetailFragment reads.
        Bundle bundle = new Bundle();
        bundle.putParcelable("message", bean);
        Context context = fragment.getActivity();
        Navigator.open(context, Navigator.BASE_URI + "/messageDetail", bundle);
    }
}
