// Stand-in for the missing com.frodo.app framework: the application context and storage state.
package com.frodo.app.framework.controller;

import android.content.Context;

public class Environment {

    private final Context context;

    public Environment(final Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    /**
     * External storage is mounted and writable.
     */
    public boolean isStorageAvailable() {
        return android.os.Environment.MEDIA_MOUNTED.equals(android.os.Environment.getExternalStorageState());
    }
}
