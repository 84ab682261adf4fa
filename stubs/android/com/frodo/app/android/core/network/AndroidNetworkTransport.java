// Stand-in for the missing com.frodo.app framework: the OkHttp network transport of an Android app.
package com.frodo.app.android.core.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.frodo.app.framework.controller.MainController;
import com.frodo.app.framework.net.NetworkExecutor;
import com.frodo.app.framework.net.NetworkTransport;
import com.frodo.app.framework.net.Param;
import com.frodo.app.framework.net.Request;
import com.frodo.app.framework.net.RequestInterceptor;
import com.frodo.app.framework.net.Response;
import com.frodo.app.framework.net.ResponseInterceptor;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.RequestBody;
import okhttp3.internal.http.HttpMethod;

public class AndroidNetworkTransport implements NetworkTransport {

    /**
     * Prefix of every request url that is not absolute.
     */
    public String baseUrl;

    public final MainController controller;

    NetworkExecutor executor;

    final List<RequestInterceptor> requestInterceptors = new CopyOnWriteArrayList<>();

    final List<ResponseInterceptor> responseInterceptors = new CopyOnWriteArrayList<>();

    public AndroidNetworkTransport(final MainController controller) {
        this.controller = controller;
    }

    public void installExecutor(final MainController controller, final NetworkExecutor executor) {
        this.executor = executor;
    }

    @Override
    public void addInterceptor(final RequestInterceptor interceptor) {
        requestInterceptors.add(interceptor);
    }

    @Override
    public void addInterceptor(final ResponseInterceptor interceptor) {
        responseInterceptors.add(interceptor);
    }

    @Override
    public boolean isConnected() {
        ConnectivityManager manager = (ConnectivityManager) controller.environment.getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Runs the request interceptors, sends the request with its params in the query string, and
     * runs the response interceptors on the response, whose body stays open for the caller.
     */
    @Override
    public Response execute(final Request request) throws IOException {
        for (RequestInterceptor interceptor : requestInterceptors) {
            interceptor.intercept(request);
        }

        String url = request.url.startsWith("http") ? request.url : baseUrl + request.url;
        HttpUrl httpUrl = HttpUrl.parse(url);
        if (httpUrl == null) {
            throw new IOException("Bad url " + url);
        }
        HttpUrl.Builder urlBuilder = httpUrl.newBuilder();
        for (Object o : request.params) {
            Param param = (Param) o;
            urlBuilder.addQueryParameter(param.name, param.value);
        }
        String method = request.method == null ? "GET" : request.method;
        RequestBody body = request.body instanceof RequestBody ? (RequestBody) request.body : null;
        if (body == null && HttpMethod.requiresRequestBody(method)) {
            body = new FormBody.Builder().build();
        }
        okhttp3.Request httpRequest = new okhttp3.Request.Builder()
                .url(urlBuilder.build())
                .method(method, HttpMethod.permitsRequestBody(method) ? body : null)
                .build();

        Response response = new Response(request.url, executor.execute(httpRequest).body());
        for (ResponseInterceptor interceptor : responseInterceptors) {
            interceptor.intercept(response);
        }
        return response;
    }
}
