/*
 * Shows each reward user's icon in a grid cell, loading it through the SimpleDraweeView that is
 * the first child of the cell's LinearLayout.
 */
package com.velvito.datagether.business.download;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.velvito.datagether.R;
import com.velvito.datagether.core.bean.RewardUserBean;
import com.velvito.datagether.view.ItemListAdapter;

class RewardUserAdapter extends ItemListAdapter<RewardUserBean> {

    private final DownloadView view;

    RewardUserAdapter(DownloadView downloadView, Context context) {
        super(context, R.layout.view_fresco);
        view = downloadView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (null == convertView) {
            convertView = createItemView();
        }
        // The cell layout must keep the image as child 0, since both casts here fail otherwise.
        LinearLayout grp = (LinearLayout) convertView;
        SimpleDraweeView image = (SimpleDraweeView) grp.getChildAt(0);
        String path = getItem(position).userIcon;
        // Icons already made absolute by FetchRewardUsersFunc are loaded as URIs; an empty path
        // loads nothing.
        if (!TextUtils.isEmpty(path)) {
            image.setImageURI(Uri.parse(path));
        }
        return convertView;
    }
}
