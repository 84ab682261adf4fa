// Stand-in for the missing com.frodo.app framework: builds a request.
package com.frodo.app.framework.net;

public class RequestBuilder<T> {

    public String method;

    public String url;

    public T body;

    public Request<T> build() {
        return new Request<>(method, url, body);
    }
}
