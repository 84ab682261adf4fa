/*
 * Request interceptor that empties each request's parameter list before passing the request on.
 */
package com.velvito.datagether.business.common;

public final class ClearParamsInterceptor extends com.frodo.app.framework.net.RequestInterceptor {

    final AccountModel accountModel;

    public ClearParamsInterceptor(final AccountModel accountModel) {
        this.accountModel = accountModel;
    }

    @Override
    public final Void intercept(final com.frodo.app.framework.net.Request request) {
        //清空请求参数
        request.params.clear();
        return super.intercept(request);
    }
}
