/*
 * On subscription, sends a GET to "/searchData/firstLoad" as a NetworkTask on the controller's
 * task runner. The subscriber is handed to that task, so the raw response reaches
 * ServerConfigMapper in AccountModel.handleLogin.
 */
package com.velvito.datagether.business.common;

final class FirstLoadAction implements rx.Observable.OnSubscribe {
    final CommonModel commonModel;

    FirstLoadAction(CommonModel commonModel) {
        this.commonModel = commonModel;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void call(Object o) {
        // The raw OnSubscribe signature passes an Object, which is cast here to the subscriber.
        rx.Subscriber subscriber = (rx.Subscriber) o;
        com.frodo.app.framework.net.RequestBuilder builder = new com.frodo.app.framework.net.RequestBuilder<>();
        builder.method = "GET";
        builder.url = "/searchData/firstLoad";
        com.frodo.app.framework.net.Request request = builder.build();

        commonModel.controller.taskRunner.execute(
                new com.frodo.app.android.core.task.NetworkTask(
                        commonModel.controller.networkTransport,
                        request,
                        subscriber
                )
        );
    }
}
