package com.velvito.datagether.business.common;

final class TokenInterceptor extends com.frodo.app.framework.f.f {

    final AccountModel accountModel;

    final String token;

    TokenInterceptor(final AccountModel accountModel,
                     final String token) {
        this.accountModel = accountModel;
        this.token = token;
    }

    @Override
    public final Void a(final com.frodo.app.framework.f.i request) {

        // add token param when sending request
        final com.frodo.app.framework.f.a param = new com.frodo.app.framework.f.a("token", token);
        request.b_3.add(param);

        com.frodo.app.framework.e.b logger = com.frodo.app.framework.e.b.a();
        logger.c = "Token";
        logger.a("[ *** ]");

        return super.a(request);
    }
}
