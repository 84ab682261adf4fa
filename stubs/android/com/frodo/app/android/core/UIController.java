// Stand-in for the missing com.frodo.app framework: what a page view knows of the fragment that owns it.
package com.frodo.app.android.core;

import android.content.Context;

/**
 * Implemented by StatedFragment and handed to every UIView.
 */
public interface UIController {

    /**
     * The hosting Activity, so views can start pages, show dialogs and go back.
     */
    Context getAndroidContext();
}
