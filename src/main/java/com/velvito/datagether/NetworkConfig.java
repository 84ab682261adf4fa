package com.velvito.datagether;

final class NetworkConfig extends com.frodo.app.android.core.network.AndroidNetworkTransport {

    NetworkConfig(final com.frodo.app.framework.controller.MainController controller) {
        super(controller);

        a = controller.config.getServerConfiguration().host;
        String tag = controller.cacheSystem != null ? controller.cacheSystem.getCacheDirPath() : null;
        b.a((com.frodo.app.framework.controller.MainController) controller, new com.frodo.app.framework.net.NetworkExecutor(a, tag));

        a(new RequestInterceptor(this));
        a(new ResponseInterceptor(this));
    }
}
