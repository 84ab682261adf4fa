/*
 * Caches the child views of one message row so that MessageAdapter can rebind a recycled row
 * without looking the views up again.
 */
package com.velvito.datagether.business.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvito.datagether.R;

final class MessageItemHolder {
    ImageView icon;
    View dot;
    TextView nameTv;
    TextView dateTv;
    final MessageAdapter adapter;

    /**
     * Must be given a view inflated from the message row layout; otherwise the lookups return
     * null.
     */
    public MessageItemHolder(MessageAdapter adapter, View view) {
        this.adapter = adapter;
        icon = (ImageView) view.findViewById(R.id.iv);
        dot = view.findViewById(R.id.pop_v);
        nameTv = (TextView) view.findViewById(R.id.name_tv);
        dateTv = (TextView) view.findViewById(R.id.date_tv);
    }
}
