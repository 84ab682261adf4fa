// Stand-in for the missing com.frodo.app framework: sees each response before it is handed on.
package com.frodo.app.framework.net;

public abstract class ResponseInterceptor {

    public Void intercept(final Response response) {
        return null;
    }
}
