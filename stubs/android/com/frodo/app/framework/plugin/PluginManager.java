// Stand-in for the missing com.frodo.app framework: the plugins, keyed by class name.
package com.frodo.app.framework.plugin;

import java.util.HashMap;
import java.util.Map;

public class PluginManager {

    private final Map<String, Plugin> plugins = new HashMap<>();

    public synchronized void add(final Plugin plugin) {
        plugins.put(plugin.getClass().getCanonicalName(), plugin);
    }

    public synchronized Plugin getPlugin(final String name) {
        return plugins.get(name);
    }
}
