// Stand-in for the missing com.frodo.app framework: the app configuration.
package com.frodo.app.framework.config;

public interface Configuration {

    ServerConfiguration getServerConfiguration();

    /**
     * The server-side configuration object the app stored, or null.
     */
    Object get();

    void set(Object serverConfig);

    boolean isDebug();
}
