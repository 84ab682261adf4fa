/*
 * View for the message detail screen: it inflates the detail layout, sets up the title bar with a
 * back arrow, and looks up the title, date, content and picture views that MessageDetailFragment
 * fills in.
 */
package com.velvito.datagether.business.message;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.frodo.app.android.core.UIView;
import com.frodo.app.android.core.UIController;
import com.frodo.app.android.core.toolbox.ResourceManager;
import com.velvito.datagether.R;
import com.velvito.datagether.view.TitleBar;

public final class MessageDetailView extends UIView {
    /**
     * These four fields are package-private and are set only in initView, so they stay null until
     * it has run.
     */
    TextView contentTv;
    TextView dateTv;
    SimpleDraweeView pictureView;
    TextView titleTv;

    public MessageDetailView(UIController fragment, LayoutInflater inflater, ViewGroup container) {
        super(fragment, inflater, container, R.layout.layout_message_detail);
    }

    @Override
    public final void initView() {
        TitleBar titleBar = (TitleBar) rootView.findViewById(R.id.titleBar);
        // The left icon is a chevron that triggers the activity's back via
        // DetailBackClickListener. The right side is cleared, so the bar shows no action.
        titleBar.setLeft(ResourceManager.getDrawable(R.mipmap.ic_chevron_left), null);
        titleBar.setLeftOnClickListener(new DetailBackClickListener(this));
        titleBar.setTitle("消息详情");
        titleBar.setRight(null, null);
        this.titleTv = (TextView) this.rootView.findViewById(R.id.title_tv);
        this.dateTv = (TextView) this.rootView.findViewById(R.id.date_tv);
        this.contentTv = (TextView) this.rootView.findViewById(R.id.content_tv);
        this.pictureView = (SimpleDraweeView) this.rootView.findViewById(R.id.sdv);
    }

    @Override
    public final void registerListener() {
    }
}
