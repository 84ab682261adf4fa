// Stand-in for the missing com.frodo.app framework: the shared logger.
package com.frodo.app.framework.log;

import android.util.Log;

public class Logger {

    private static final Logger INSTANCE = new Logger();

    /**
     * Callers set the tag right before each call.
     */
    public String tag = "Logger";

    public static Logger getInstance() {
        return INSTANCE;
    }

    public void info(final String message) {
        Log.i(tag, message);
    }

    public void error(final String message, final Throwable throwable) {
        Log.e(tag, message, throwable);
    }
}
