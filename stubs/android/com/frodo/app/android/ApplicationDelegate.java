// Stand-in for the missing com.frodo.app framework: builds the controller and runs the app's factories.
package com.frodo.app.android;

import android.app.Application;

import com.frodo.app.android.core.toolbox.ResourceManager;
import com.frodo.app.framework.config.Configuration;
import com.frodo.app.framework.controller.MainController;
import com.frodo.app.framework.log.LogCollector;
import com.frodo.app.framework.net.NetworkTransport;
import com.frodo.app.framework.theme.Theme;

public abstract class ApplicationDelegate {

    public final MainController controller;

    /**
     * Sets up ResourceManager and builds the controller first, since the factories read it, then
     * installs what each factory returns. The configuration comes before the transport, which
     * reads the server host.
     */
    public ApplicationDelegate(final Application application) {
        ResourceManager.init(application);
        controller = new MainController(application);
        controller.logCollector = createLogCollector();
        controller.config = createConfiguration();
        controller.theme = createTheme();
        controller.networkTransport = createNetworkTransport();
    }

    public abstract LogCollector createLogCollector();

    public abstract Configuration createConfiguration();

    public abstract Theme createTheme();

    public abstract NetworkTransport createNetworkTransport();
}
