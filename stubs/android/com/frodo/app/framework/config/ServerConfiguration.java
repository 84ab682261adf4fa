// Stand-in for the missing com.frodo.app framework: the backend server settings.
package com.frodo.app.framework.config;

public class ServerConfiguration {

    /**
     * Base address of the backend, without a trailing "/".
     */
    public final String host;

    public ServerConfiguration(final String name, final String host, final String path) {
        this.host = host;
    }
}
