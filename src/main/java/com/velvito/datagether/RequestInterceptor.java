/*
 * Request interceptor that holds its transport and passes each request to the base behaviour
 * unchanged.
 */
package com.velvito.datagether;

final class RequestInterceptor extends com.frodo.app.framework.net.RequestInterceptor {

    final NetworkConfig network;

    RequestInterceptor(final NetworkConfig network) {
        this.network = network;
    }

    @Override
    public final Void intercept(final com.frodo.app.framework.net.Request request) {
        return super.intercept(request);
    }
}
