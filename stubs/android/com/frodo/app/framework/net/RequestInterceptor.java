// Stand-in for the missing com.frodo.app framework: sees each request before it is sent.
package com.frodo.app.framework.net;

public abstract class RequestInterceptor {

    public Void intercept(final Request request) {
        return null;
    }
}
