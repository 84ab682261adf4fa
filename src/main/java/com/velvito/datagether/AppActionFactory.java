package com.velvito.datagether;

final class AppActionFactory extends com.frodo.app.android.core.log.AndroidLogCollector {

    final AppConfig appConfig;

    AppActionFactory(final AppConfig appConfig,
                     final com.frodo.app.framework.controller.MainController controller) {
        super(controller, 7);

        this.appConfig = appConfig;
    }
}
