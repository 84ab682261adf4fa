package com.velvito.datagether;

final class NetworkConfig extends com.frodo.app.android.core.network.AndroidNetworkTransport {

    NetworkConfig(final com.frodo.app.framework.controller.MainController controller) {
        super(controller);

        a = controller.c().a().a;
        String tag = c_3.b() != null ? c_3.b().a() : null;
        b.a((com.frodo.app.framework.controller.MainController) c_3, new com.frodo.app.framework.net.NetworkExecutor(a, tag));

        a(new RequestInterceptor(this));
        a(new ResponseInterceptor(this));
    }
}
