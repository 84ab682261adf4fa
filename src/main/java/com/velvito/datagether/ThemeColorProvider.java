/*
 * Theme whose primary color is always the app's colorPrimary resource, looked up through the
 * framework's ResourceManager.
 */
package com.velvito.datagether;

final class ThemeColorProvider implements com.frodo.app.framework.theme.Theme {

    final AppConfig appConfig;

    ThemeColorProvider(final AppConfig appConfig) {
        this.appConfig = appConfig;
    }

    @Override
    public final int getPrimaryColor() {
        return com.frodo.app.android.core.toolbox.ResourceManager.getColor(R.color.colorPrimary);
    }
}
