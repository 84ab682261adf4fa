/*
 * Builds the app's GET requests and wraps them as RxJava observables. Each fetch method pairs an
 * OnSubscribe class, which calls requestGet with the subscriber when someone subscribes, with a
 * Func1 mapper that flatMaps the raw Response into a typed value parsed from the body's data
 * field. Because Observable.create defers work, nothing is sent until subscription, and every new
 * subscription sends its own request. requestGet gives the request, the controller's network
 * transport and the subscriber to a NetworkTask, which runs on the controller's task runner.
 */
package com.velvito.datagether.core;

import android.text.TextUtils;

import com.frodo.app.android.core.task.NetworkTask;
import com.frodo.app.framework.controller.MainController;
import com.frodo.app.framework.net.Request;
import com.frodo.app.framework.net.RequestBuilder;
import com.frodo.app.framework.net.Response;
import com.velvito.datagether.core.bean.SimpleCommodityBean;
import com.velvito.datagether.core.bean.UserDetailBean;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;

public final class ApiClient {
    public static Observable<List<String>> fetchStringList(MainController controller, String url, Map<String, String> params) {
        return Observable.create(new StringListSubscribe(controller, url, params))
                  .flatMap(new StringListMapper());
    }

    public static void requestGet(MainController controller, String url, Map<String, String> params,
                           Subscriber<? super Response> subscriber) {
        RequestBuilder b = new RequestBuilder<>();
        b.method = "GET";
        b.url = url;
        Request getRequest = b.build();
        // A null or empty map adds nothing, and entries whose value is null or empty are dropped,
        // so {id=5, q=""} sends only id=5.
        if (params != null && !params.isEmpty()) {
            Iterator iterator = params.keySet().iterator();
            while (iterator.hasNext()) {
                final String key = (String) iterator.next();
                final String value = params.get(key);
                if (!TextUtils.isEmpty(value)) {
                    getRequest.addParam(key, value);
                }
            }
        }
        // The subscriber here is the one supplied by the caller's Observable.create, so the task's
        // Response feeds straight into that observable's flatMap mapper.
        controller.taskRunner
                .execute(new NetworkTask(controller.networkTransport, getRequest, subscriber));
    }

    public static Observable<List<SimpleCommodityBean>> fetchCommodityList(MainController controller, String url, Map<String, String> params) {
        return Observable.create(new CommodityListSubscribe(controller, url, params))
                .flatMap(new CommodityListMapper());
    }

    public static Observable<Boolean> fetchBoolean(MainController controller, String url, Map<String, String> params) {
        return Observable.create(new BooleanSubscribe(controller, url, params))
                .flatMap(new BooleanMapper());
    }

    public static Observable<String> fetchString(MainController controller, String url, Map<String, String> params) {
        return Observable.create(new StringSubscribe(controller, url, params))
                .flatMap(new StringMapper());
    }

    public static Observable<UserDetailBean> fetchUserDetail(MainController controller, String url, Map<String, String> params) {
        return Observable.create(new UserDetailSubscribe(controller, url, params))
                  .flatMap(new UserDetailMapper());
    }
}
