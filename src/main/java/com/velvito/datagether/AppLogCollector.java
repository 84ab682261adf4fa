/*
 * Hands the main controller and the value 7 to the AndroidLogCollector parent, and stores the app
 * configuration in a field this class never reads.
 */
package com.velvito.datagether;

final class AppLogCollector extends com.frodo.app.android.core.log.AndroidLogCollector {

    final AppConfig appConfig;

    AppLogCollector(final AppConfig appConfig,
                     final com.frodo.app.framework.controller.MainController controller) {
        super(controller, 7);

        this.appConfig = appConfig;
    }
}
