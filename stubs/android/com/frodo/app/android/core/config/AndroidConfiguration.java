// Stand-in for the missing com.frodo.app framework: the configuration of an Android app.
package com.frodo.app.android.core.config;

import android.content.pm.ApplicationInfo;

import com.frodo.app.framework.config.Configuration;
import com.frodo.app.framework.config.ServerConfiguration;
import com.frodo.app.framework.controller.MainController;

public class AndroidConfiguration implements Configuration {

    final MainController controller;

    final ServerConfiguration serverConfiguration;

    volatile Object serverConfig;

    public AndroidConfiguration(final MainController controller, final ServerConfiguration serverConfiguration) {
        this.controller = controller;
        this.serverConfiguration = serverConfiguration;
    }

    @Override
    public ServerConfiguration getServerConfiguration() {
        return serverConfiguration;
    }

    @Override
    public Object get() {
        return serverConfig;
    }

    @Override
    public void set(final Object serverConfig) {
        this.serverConfig = serverConfig;
    }

    /**
     * True for a debuggable build.
     */
    @Override
    public boolean isDebug() {
        ApplicationInfo info = controller.environment.getContext().getApplicationInfo();
        return (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
