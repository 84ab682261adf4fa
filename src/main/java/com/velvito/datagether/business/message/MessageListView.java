/*
 * View for the message list screen: it sets up the title bar's back arrow, binds a MessageAdapter
 * to the list and sends row taps to MessageItemClickListener.
 */
package com.velvito.datagether.business.message;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ListView;

import com.frodo.app.android.core.UIView;
import com.frodo.app.android.core.UIController;
import com.frodo.app.android.core.toolbox.ResourceManager;
import com.velvito.datagether.R;
import com.velvito.datagether.view.TitleBar;

public final class MessageListView extends UIView {
    /**
     * Package-private so that ListLoadedAction can push loaded data into it; null until initView
     * runs.
     */
    MessageAdapter adapter;
    private ListView listView;

    public MessageListView(UIController controller, LayoutInflater inflater, ViewGroup container) {
        super(controller, inflater, container, R.layout.layout_message);
    }

    @Override
    public final void initView() {
        TitleBar titleBar = (TitleBar) rootView.findViewById(R.id.titleBar);
        titleBar.setLeft(ResourceManager.getDrawable(R.mipmap.ic_chevron_left), null);
        titleBar.setLeftOnClickListener(new ListBackClickListener(this));
        titleBar.setTitle("消息");
        titleBar.setRight(null, null);
        this.listView = (ListView) rootView.findViewById(R.id.lv);
        // The adapter is built with the controller's Android context, which it uses to inflate
        // rows.
        this.adapter = new MessageAdapter(controller.getAndroidContext());
        this.listView.setAdapter(this.adapter);
    }

    @Override
    public final void registerListener() {
        // Uses the listView set in initView, so this must run after initView.
        listView.setOnItemClickListener(new MessageItemClickListener(this));
    }
}
