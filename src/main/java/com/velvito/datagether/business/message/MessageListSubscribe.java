/*
 * Source of the message list Observable: on each subscription it builds a GET request for the
 * notice list and runs it as a NetworkTask on the controller's task runner, handing that task the
 * subscriber.
 */
package com.velvito.datagether.business.message;

import com.frodo.app.android.core.task.NetworkTask;
import com.frodo.app.framework.net.Request;
import com.frodo.app.framework.net.RequestBuilder;

import rx.Subscriber;

final class MessageListSubscribe implements rx.Observable.OnSubscribe {
    final MessageModel model;

    MessageListSubscribe(MessageModel messageModel) {
        this.model = messageModel;
    }

    @Override
    public final void call(Object object) {
        Subscriber subscriber = (Subscriber) object;
        RequestBuilder builder = new RequestBuilder<>();
        builder.method = "GET";
        builder.url = "/sys/getNotice";
        Request request = builder.build();
        // call returns right after scheduling, so anything the subscriber receives comes from the
        // task, not from this method.
        model.controller.taskRunner.execute(new NetworkTask(model.controller.networkTransport, request, subscriber));
    }
}
