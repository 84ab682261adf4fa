/*
 * Builds the profile screen: a title bar with a back button, a head image, and four labelled rows,
 * each a layout whose title and subtitle text views are filled by setItemText. initView fills the
 * rows with fixed starting texts, and bindUserInfo later replaces them from a UserDetailBean.
 * registerListener routes clicks on the rows, the head row and the logout button to one
 * MyDetailClickListener.
 */
package com.velvito.datagether.business.my;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.frodo.app.android.core.UIView;
import com.frodo.app.android.core.UIController;
import com.frodo.app.android.core.toolbox.ResourceManager;
import com.frodo.app.framework.util.StringUtils;
import com.velvito.datagether.R;
import com.velvito.datagether.core.bean.UserDetailBean;
import com.velvito.datagether.view.TitleBar;

public final class MyDetailView extends UIView {
    public MyDetailView(UIController controller,
                        LayoutInflater inflater, ViewGroup parentLayout) {
        super(controller, inflater, parentLayout,
                R.layout.layout_my_detail);
    }

    /**
     * Set in initView, so bindUserInfo must run after initView.
     */
    SimpleDraweeView headImage;

    @Override
    public final void initView() {
        TitleBar titleBar = (TitleBar) rootView
                .findViewById(R.id.titleBar);
        titleBar.setLeft(ResourceManager.getDrawable(R.mipmap.ic_chevron_left), null);
        titleBar.setLeftOnClickListener(new MyDetailBackListener(this));
        titleBar.setTitle("个人信息");
        titleBar.setRight(null, null);

        headImage = (SimpleDraweeView) rootView
                .findViewById(R.id.headSDV);
        setItemText(rootView.findViewById(R.id.myNickname), "昵称", "Lucy");
        setItemText(rootView.findViewById(R.id.myScore), "我的积分", "56分");
        setItemText(rootView.findViewById(R.id.changePassword), "修改密码", "");
        setItemText(rootView.findViewById(R.id.fixUserInfo), "完善个人信息",
                "");


    }

    public final void bindUserInfo(UserDetailBean detailBean) {

        // A null bean leaves the screen as it is.
        if (detailBean != null) {
            // The image loads only for a non-empty URL starting with "http", which also admits
            // https; otherwise the current image stays.
            if (!StringUtils.isEmpty(detailBean.headImgUrl) && detailBean.headImgUrl.startsWith("http"))
                headImage.setImageURI(Uri.parse(detailBean.headImgUrl));
            setItemText(rootView.findViewById(R.id.myNickname), "昵称",
                    detailBean.nickname);
            // The integral value gets the points suffix, so 56 shows as "56分".
            setItemText(rootView.findViewById(R.id.myScore), "我的积分",
                    detailBean.integral + "分");
            // When the platform equals "微信平台", the whole changePasswordLL container is hidden, not
            // just the clickable changePassword row. The platform must be non-null here.
            if (detailBean.platform.equals("微信平台"))
                rootView.findViewById(R.id.changePasswordLL).setVisibility(View.GONE);
        }
    }

    /**
     * Each item view must contain title_tv and subtitle_tv children.
     */
    private static void setItemText(View mmyItem, String title, String subText) {
        ((TextView) mmyItem.findViewById(R.id.title_tv)).setText(title);
        ((TextView) mmyItem.findViewById(R.id.subtitle_tv)).setText(subText);
    }


    @Override
    public final void registerListener() {

        // A single listener instance serves all six views and tells them apart by id.
        MyDetailClickListener myDetailClickListener = new MyDetailClickListener(this);
        rootView.findViewById(R.id.head_ll).setOnClickListener(
               myDetailClickListener);
        rootView.findViewById(R.id.myNickname)
                .setOnClickListener(myDetailClickListener);
        rootView.findViewById(R.id.myScore).setOnClickListener(
               myDetailClickListener);
        rootView.findViewById(R.id.changePassword)
                .setOnClickListener(myDetailClickListener);
        rootView.findViewById(R.id.fixUserInfo).setOnClickListener(
              myDetailClickListener);
        rootView.findViewById(R.id.logoutBtn).setOnClickListener(myDetailClickListener);
    }
}
