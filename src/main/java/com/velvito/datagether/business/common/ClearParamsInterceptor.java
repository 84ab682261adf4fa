package com.velvito.datagether.business.common;

public final class ClearParamsInterceptor extends com.frodo.app.framework.f.f {

    final AccountModel accountModel;

    public ClearParamsInterceptor(final AccountModel accountModel) {
        this.accountModel = accountModel;
    }

    @Override
    public final Void a(final com.frodo.app.framework.f.i request) {
        //清空请求参数
        request.b_3.clear();
        return super.a(request);
    }
}
