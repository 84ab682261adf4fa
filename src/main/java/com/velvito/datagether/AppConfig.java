package com.velvito.datagether;

import android.app.Application;

final class AppConfig extends com.frodo.app.android.b {

    final MainApplication application;

    AppConfig(final MainApplication application,
              final Application realApplication) {
        super(realApplication);

        this.application = application;
    }

    @Override
    public final com.frodo.app.framework.e.a a() {
        return new AppActionFactory(this, a_3);
    }

    @Override
    public final com.frodo.app.framework.b.a b() {
        final com.frodo.app.framework.b.b cacheConfig =
                new com.frodo.app.framework.b.b("yssj", System.getProperty("datagether.server", "http://www.company.example"), "");
        return new com.frodo.app.android.core.b.a(a_3, cacheConfig);
    }

    @Override
    public final com.frodo.app.framework.j.a c() {
        return new ThemeColorProvider(this);
    }

    @Override
    public final com.frodo.app.framework.f.h d() {
        return new NetworkConfig(a_3);
    }
}
