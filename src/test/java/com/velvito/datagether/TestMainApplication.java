/*
 * Starts a new BackendServer on a free port each time the application is created, and points the
 * app's server and WeChat settings at it before the real start-up runs.
 */
package com.velvito.datagether;

import com.facebook.soloader.SoLoader;
import com.velvito.datagether.server.BackendServer;

import java.io.IOException;

/**
 * The app as the tests and the start command run it: a fresh backend stand-in on 127.0.0.1 for
 * every app, named by the settings the app reads, and SoLoader in test mode so that Fresco starts
 * on the JVM.
 */
public class TestMainApplication extends MainApplication {
    public static BackendServer server;

    @Override
    public void onCreate() {
        // Called before super.onCreate so that the native loading done during start-up runs in
        // test mode.
        SoLoader.setInTestMode();
        // The field is static and so outlives one application instance; the previous server is
        // stopped so each test gets its own fresh backend.
        if (server != null) {
            server.stop();
        }
        try {
            // Port 0 lets the system choose any free port, and getBaseUrl reports the chosen one.
            server = BackendServer.start(0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        // Both properties must be set before super.onCreate, since the app reads its settings
        // during start-up.
        System.setProperty("datagether.server", server.getBaseUrl());
        System.setProperty("datagether.wechat", server.getBaseUrl());
        super.onCreate();
    }
}
