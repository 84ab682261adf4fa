/*
 * Inflates layout_my for the profile tab. initView sets the title, caches the avatar, username and
 * score views that UserDetailBinder fills later, and labels three menu rows. registerListener
 * makes the root swallow touches and routes five views to one shared MenuClickListener.
 */
package com.velvito.datagether.business.my;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.frodo.app.android.core.UIController;
import com.frodo.app.android.core.UIView;
import com.velvito.datagether.R;
import com.velvito.datagether.view.TitleBar;

public final class MyInfoView extends UIView {
    /**
     * These three fields are assigned in initView and stay null until then, so UserDetailBinder
     * must run after initView.
     */
    TextView usernameView;
    TextView scoreView;
    SimpleDraweeView headView;

    public MyInfoView(UIController fragment, LayoutInflater inflater, ViewGroup container) {
        super(fragment, inflater, container, R.layout.layout_my);
    }

    /**
     * Each menu row is a sub-layout with an iv icon and a name_tv label; this fills both.
     */
    private static void setMenuItem(View parent, int iconRes, String nameLabel) {
        ImageView icon = (ImageView) parent.findViewById(R.id.iv);
        icon.setImageResource(iconRes);
        TextView name = (TextView) parent.findViewById(R.id.name_tv);
        name.setText(nameLabel);
    }

    @Override
    public final void initView() {
        TitleBar titleBar = (TitleBar) rootView.findViewById(R.id.titleBar);
        titleBar.setLeft(null, null);
        titleBar.setTitle("个人");
        titleBar.setRight(null, null);

        headView = (SimpleDraweeView) rootView.findViewById(R.id.headSDV);

        usernameView = (TextView) rootView.findViewById(R.id.username_tv);

        scoreView = (TextView) rootView.findViewById(R.id.score_tv);

        // Only these three rows are set here; the detail and share views keep what the layout
        // defines.
        setMenuItem(rootView.findViewById(R.id.myLike),
                R.mipmap.ic_my_like,
                "我的收藏");

        setMenuItem(rootView.findViewById(R.id.myDownload),
                R.mipmap.ic_my_download,
                "我的下载");

        setMenuItem(rootView.findViewById(R.id.about),
                R.mipmap.ic_my_about,
                "关于我们");
    }

    @Override
    public final void registerListener() {
        // ConsumeTouchListener returns true for every touch, so touches on empty parts of the root
        // stop here instead of reaching views beneath this screen.
        rootView.setOnTouchListener(new ConsumeTouchListener(this));

        // The single listener tells views apart by id, so each id registered here needs a matching
        // case in MenuClickListener to do anything.
        MenuClickListener listener = new MenuClickListener(this);
        rootView.findViewById(R.id.detail).setOnClickListener(listener);
        rootView.findViewById(R.id.myLike).setOnClickListener(listener);
        rootView.findViewById(R.id.myDownload).setOnClickListener(listener);
        rootView.findViewById(R.id.about).setOnClickListener(listener);
        rootView.findViewById(R.id.shareAppBtn).setOnClickListener(listener);
    }
}
