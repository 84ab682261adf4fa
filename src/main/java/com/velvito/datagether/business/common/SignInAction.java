/*
 * On subscription, posts the mobile number and password as a form to "/sys/signIn". The request
 * runs as a NetworkTask on the controller's task runner, which delivers the raw response to the
 * subscriber. Parsing and login handling are left to the operators the caller chains on, such as
 * UserResponseMapper.
 */
package com.velvito.datagether.business.common;

@SuppressWarnings("unchecked")
public final class SignInAction implements rx.Observable.OnSubscribe {

    final AccountModel accountModel;

    final String mobile;

    final String password;

    public SignInAction(final AccountModel accountModel,
                        final String mobile,
                        final String password) {
        this.accountModel = accountModel;
        this.mobile = mobile;
        this.password = password;
    }

    @Override
    public final void call(Object o) {
        // The raw interface passes Object, hence the cast to the subscriber.
        rx.Subscriber subscriber = (rx.Subscriber) o;
        com.frodo.app.framework.net.RequestBuilder builder = new com.frodo.app.framework.net.RequestBuilder<>();
        builder.method = "POST";
        builder.url = "/sys/signIn";
        // The password goes in the form body, never in the url.
        builder.body = new okhttp3.FormBody.Builder().add("mobile", mobile).add("password", password).build();
        com.frodo.app.framework.net.Request request = builder.build();

        accountModel.controller.taskRunner.execute(
                new com.frodo.app.android.core.task.NetworkTask(
                        accountModel.controller.networkTransport,
                        request,
                        subscriber
                )
        );
    }
}
