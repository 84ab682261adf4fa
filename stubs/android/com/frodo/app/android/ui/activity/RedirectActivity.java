// Stand-in for the missing com.frodo.app framework: a trampoline activity that redirects and finishes.
package com.frodo.app.android.ui.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public abstract class RedirectActivity extends AppCompatActivity {

    public abstract void redirect();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        redirect();
        finish();
    }
}
