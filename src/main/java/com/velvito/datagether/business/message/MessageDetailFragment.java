/*
 * Shows one message in full: it builds a MessageDetailView and fills it from the MessageBean
 * passed in its arguments under "message", the key that MessageItemClickListener writes.
 */
package com.velvito.datagether.business.message;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.frodo.app.android.core.UIView;
import com.frodo.app.android.ui.fragment.StatedFragment;
import com.frodo.app.framework.util.StringUtils;
import com.velvito.datagether.core.bean.MessageBean;

public class MessageDetailFragment extends StatedFragment {

    @Override
    public final UIView createUIView(LayoutInflater inflater, ViewGroup group) {
        return new MessageDetailView(this, inflater, group);
    }

    @Override
    public final void initBusiness() {
        MessageBean msg = getArguments().getParcelable("message");
        // Without a message, the views are left as inflated.
        if (msg != null) {
            MessageDetailView detailView = (MessageDetailView) uiView;
            // The picture is loaded, at a 4:3 width-to-height ratio, only when the bean has a
            // non-empty URL; otherwise the view keeps its layout defaults.
            if (!StringUtils.isEmpty(msg.getPictureUrl())) {
                detailView.pictureView.setAspectRatio(1.3333334F);
                detailView.pictureView.setImageURI(Uri.parse(msg.getPictureUrl()));
            }

            detailView.titleTv.setText(msg.getTitle());
            detailView.dateTv.setText(msg.getTimeString());
            detailView.contentTv.setText(msg.getContent());
        }
    }
}
