/*
 * OnSubscribe that sends the chosen names to the server. Each name becomes its own
 * commodityNameList form field in a POST to the customization add-list endpoint. The request runs
 * as a NetworkTask on the controller's task runner, which is given the subscriber.
 */
package com.velvito.datagether.business.custom;

import com.frodo.app.android.core.task.NetworkTask;
import com.frodo.app.framework.net.Request;
import com.frodo.app.framework.net.RequestBuilder;

import java.util.List;

import okhttp3.FormBody;

final class PostListProducer implements rx.Observable.OnSubscribe {
  final CustomModel model;
  final List names;

  PostListProducer(CustomModel model, List names) {
    this.model = model;
    this.names = names;
  }

  @Override public final void call(Object value) {
    rx.Subscriber subscriber = (rx.Subscriber) value;
    FormBody.Builder formBuilder = new FormBody.Builder();
    for (String name : (List<String>) names) {
      // A repeated key sends the list as repeated fields; for example, [a, b] gives
      // commodityNameList=a&commodityNameList=b.
      formBuilder.add("commodityNameList", name);
    }
    RequestBuilder requestBuilder = new RequestBuilder<>();
    requestBuilder.method = "POST";
    requestBuilder.url = "/customization/addList";
    requestBuilder.body = formBuilder.build();
    Request request = requestBuilder.build();
    model.controller.taskRunner.execute(
        new NetworkTask(model.controller.networkTransport, request, subscriber));
  }
}
