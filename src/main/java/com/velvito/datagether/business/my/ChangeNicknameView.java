/*
 * Builds the nickname-editing screen from its layout and wires the title bar: the left chevron
 * goes back through NicknameBackClickListener, and the right text button saves through
 * NicknameSaveClickListener. The nickname EditText is kept in a package-visible field so the save
 * listener can read it.
 */
package com.velvito.datagether.business.my;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.EditText;

import com.frodo.app.android.core.UIView;
import com.frodo.app.android.core.UIController;
import com.frodo.app.android.core.toolbox.ResourceManager;
import com.velvito.datagether.R;
import com.velvito.datagether.view.TitleBar;

/**
 * View of the change nickname page
 * 
 */
public final class ChangeNicknameView extends UIView {
    /**
     * Set in initView and null before then, so a save click can only read it once initView has
     * run.
     */
    EditText nicknameInput;

    public ChangeNicknameView(UIController controller, LayoutInflater inflater, ViewGroup parent) {
        super(controller, inflater, parent, R.layout.layout_change_my_nickname);
    }

    @Override
    public final void initView() {
        TitleBar titleBar = (TitleBar) rootView.findViewById(R.id.titleBar);
        titleBar.setLeft(ResourceManager.getDrawable(R.mipmap.ic_chevron_left), null);

        titleBar.setLeftOnClickListener(new NicknameBackClickListener(this));
        titleBar.setTitle("修改昵称");
        titleBar.setRight(null, "保存");
        // Assigned before the save listener is attached, so the field is already set by the time
        // any save click can happen.
        this.nicknameInput = (EditText) rootView.findViewById(R.id.detail_et);
        titleBar.setRightOnClickListener(new NicknameSaveClickListener(this));
    }

    @Override
    public final void registerListener() {}
}
