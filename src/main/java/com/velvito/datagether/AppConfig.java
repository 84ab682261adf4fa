/*
 * Supplies the framework's pluggable services for this app: a log collector, a server
 * configuration, a theme and a network transport, each built when the delegate calls its factory
 * hook. The server host comes from the "datagether.server" system property, with a fixed default
 * when the property is unset. NetworkConfig later reads that host back as its base URL, so the
 * configuration has to exist before the transport is built.
 */
package com.velvito.datagether;

import android.app.Application;

final class AppConfig extends com.frodo.app.android.ApplicationDelegate {

    final MainApplication application;

    AppConfig(final MainApplication application,
              final Application realApplication) {
        super(realApplication);

        this.application = application;
    }

    @Override
    public final com.frodo.app.framework.log.LogCollector createLogCollector() {
        return new AppLogCollector(this, controller);
    }

    @Override
    public final com.frodo.app.framework.config.Configuration createConfiguration() {
        final com.frodo.app.framework.config.ServerConfiguration serverConfig =
                new com.frodo.app.framework.config.ServerConfiguration("yssj", System.getProperty("datagether.server", "http://www.company.example"), "");
        return new com.frodo.app.android.core.config.AndroidConfiguration(controller, serverConfig);
    }

    @Override
    public final com.frodo.app.framework.theme.Theme createTheme() {
        return new ThemeColorProvider(this);
    }

    @Override
    public final com.frodo.app.framework.net.NetworkTransport createNetworkTransport() {
        return new NetworkConfig(controller);
    }
}
