// Stand-in for the missing com.frodo.app framework: activity base with layout and init hooks.
package com.frodo.app.android.ui.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.frodo.app.android.ControllerProvider;
import com.frodo.app.framework.controller.MainController;

/**
 * onCreate sets the layout, then calls initViews, initListeners and initBusiness in that order.
 */
public abstract class AbstractBaseActivity extends AppCompatActivity {

    /**
     * 0 keeps the window's own content frame.
     */
    public abstract int getLayoutId();

    public abstract void initViews();

    public abstract void initListeners();

    public abstract void initBusiness();

    public MainController getController() {
        return ((ControllerProvider) getApplication()).getController();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getLayoutId() != 0) setContentView(getLayoutId());
        initViews();
        initListeners();
        initBusiness();
    }
}
