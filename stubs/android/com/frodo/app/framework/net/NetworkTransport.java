// Stand-in for the missing com.frodo.app framework: sends requests through the interceptors.
package com.frodo.app.framework.net;

import java.io.IOException;

public interface NetworkTransport {

    void addInterceptor(RequestInterceptor interceptor);

    void addInterceptor(ResponseInterceptor interceptor);

    boolean isConnected();

    Response execute(Request request) throws IOException;
}
