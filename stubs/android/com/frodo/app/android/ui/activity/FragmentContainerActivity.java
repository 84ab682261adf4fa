// Stand-in for the missing com.frodo.app framework: the activity that hosts a routed page.
package com.frodo.app.android.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * Hosts the fragment whose class name and arguments Navigator put in the intent, in the window's
 * content frame. Without them it hosts nothing.
 */
public class FragmentContainerActivity extends AbstractBaseActivity {
    public static final String EXTRA_FRAGMENT = "fragment";
    public static final String EXTRA_ARGUMENTS = "arguments";

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void initViews() {
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void initBusiness() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String name = getIntent().getStringExtra(EXTRA_FRAGMENT);
        if (name != null && savedInstanceState == null) {
            Fragment fragment = Fragment.instantiate(this, name, getIntent().getBundleExtra(EXTRA_ARGUMENTS));
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment, name).commit();
        }
    }

    /**
     * Results of pages this activity started go to the hosted fragment; results the fragment asked
     * for itself already reach it through the support library.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Fragment fragment = getSupportFragmentManager().findFragmentById(android.R.id.content);
        if (fragment != null && (requestCode >> 16) == 0) fragment.onActivityResult(requestCode, resultCode, data);
    }
}
