/*
 * Network transport whose base URL is the configured server host; it installs an executor and then
 * one request and one response interceptor.
 */
package com.velvito.datagether;

final class NetworkConfig extends com.frodo.app.android.core.network.AndroidNetworkTransport {

    NetworkConfig(final com.frodo.app.framework.controller.MainController controller) {
        super(controller);

        baseUrl = controller.config.getServerConfiguration().host;
        // With no cache system, a null cache directory is passed and the executor is built without
        // one.
        String cacheDirPath = controller.cacheSystem != null ? controller.cacheSystem.getCacheDirPath() : null;
        installExecutor(controller, new com.frodo.app.framework.net.NetworkExecutor(baseUrl, cacheDirPath));

        // The request interceptor is added before the response one.
        addInterceptor(new RequestInterceptor(this));
        addInterceptor(new ResponseInterceptor(this));
    }
}
