// Stand-in for the missing com.frodo.app framework: a request as the transport sends it.
package com.frodo.app.framework.net;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Request<T> {

    public final String method;

    /**
     * A path below the server host, or an absolute http(s) address.
     */
    public final String url;

    public final T body;

    /**
     * Sent in the query string; request interceptors may change them.
     */
    public final List<Param> params = new CopyOnWriteArrayList<>();

    public Request(final String method, final String url, final T body) {
        this.method = method;
        this.url = url;
        this.body = body;
    }

    public void addParam(final String name, final String value) {
        params.add(new Param(name, value));
    }
}
