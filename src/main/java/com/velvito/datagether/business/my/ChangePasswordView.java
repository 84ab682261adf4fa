/*
 * Builds the password-change screen: a title bar with a back chevron and no right button, three
 * password inputs and a submit button. initView looks up the views and registerListener attaches
 * PasswordSubmitClickListener to the button, so initView must run first or submitButton is still
 * null.
 */
package com.velvito.datagether.business.my;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.frodo.app.android.core.UIView;
import com.frodo.app.android.core.UIController;
import com.frodo.app.android.core.toolbox.ResourceManager;
import com.velvito.datagether.R;
import com.velvito.datagether.view.TitleBar;

/**
 * View containing method interfaces of change password view
 * 
 */
public final class ChangePasswordView extends UIView {
    /**
     * Package-visible so PasswordSubmitClickListener can read and check all three inputs directly.
     */
    EditText oldPasswordInput;
    EditText newPasswordInput;
    EditText confirmPasswordInput;
    private Button submitButton;

    public ChangePasswordView(UIController controller, LayoutInflater inflater, ViewGroup parent) {
        super(controller, inflater, parent, R.layout.layout_change_my_password);
    }

    @Override
    public final void initView() {
        TitleBar titleBar = (TitleBar) rootView.findViewById(R.id.titleBar);
        titleBar.setLeft(ResourceManager.getDrawable(R.mipmap.ic_chevron_left), null);
        titleBar.setLeftOnClickListener(new PasswordBackClickListener(this));
        titleBar.setTitle("修改密码");
        // Passing null for both icon and text leaves the right side of the title bar empty; saving
        // goes through submitButton instead.
        titleBar.setRight(null, null);

        oldPasswordInput = (EditText) rootView.findViewById(R.id.old_password_et);
        newPasswordInput = (EditText) rootView.findViewById(R.id.new_password_et);
        confirmPasswordInput = (EditText) rootView.findViewById(R.id.confirm_new_password_et);
        submitButton = (Button) rootView.findViewById(R.id.submitBtn);
    }

    @Override
    public final void registerListener() {
        this.submitButton.setOnClickListener(new PasswordSubmitClickListener(this));
    }
}
