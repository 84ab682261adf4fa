// Stand-in for the missing com.frodo.app framework: the controller holding every subsystem.
package com.frodo.app.framework.controller;

import android.content.Context;

import com.frodo.app.framework.cache.Cache;
import com.frodo.app.framework.config.Configuration;
import com.frodo.app.framework.file.FileSystem;
import com.frodo.app.framework.log.LogCollector;
import com.frodo.app.framework.message.MessageCenter;
import com.frodo.app.framework.net.NetworkTransport;
import com.frodo.app.framework.plugin.PluginManager;
import com.frodo.app.framework.task.TaskRunner;
import com.frodo.app.framework.theme.Theme;

public class MainController {

    public final TaskRunner taskRunner = new TaskRunner();

    public final Cache cacheSystem;

    public final Environment environment;

    public final MessageCenter messageCenter = new MessageCenter();

    public final ModelFactory modelFactory = new ModelFactory();

    public final FileSystem fileSystem;

    public final Initializer initializer;

    /**
     * Installed by the application delegate from its factories.
     */
    public Configuration config;

    public Theme theme;

    public NetworkTransport networkTransport;

    public LogCollector logCollector;

    private final PluginManager pluginManager = new PluginManager();

    public MainController(final Context context) {
        environment = new Environment(context.getApplicationContext());
        fileSystem = new FileSystem(environment.getContext());
        cacheSystem = new Cache(environment.getContext());
        initializer = new Initializer(this);
        initializer.initialize();
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }
}
