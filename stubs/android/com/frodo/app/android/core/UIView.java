// Stand-in for the missing com.frodo.app framework: base of every page view.
package com.frodo.app.android.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Inflates a page layout. The owning fragment calls initView, then registerListener.
 */
public abstract class UIView {
    public final UIController controller;
    public final View rootView;

    public UIView(UIController controller, LayoutInflater inflater, ViewGroup container, int layoutId) {
        this.controller = controller;
        this.rootView = inflater.inflate(layoutId, container, false);
    }

    /**
     * Looks up the views; runs before registerListener.
     */
    public abstract void initView();

    public abstract void registerListener();

    public void setActive(boolean active) {
        onActiveChanged(active);
    }

    /**
     * Called when the page becomes visible to the user or stops being so.
     */
    public void onActiveChanged(boolean active) {
    }
}
