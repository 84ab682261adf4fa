/*
 * Request interceptor that adds a "token" param with the login token to each request it sees;
 * AccountModel.handleLogin registers it.
 */
package com.velvito.datagether.business.common;

final class TokenInterceptor extends com.frodo.app.framework.net.RequestInterceptor {

    final AccountModel accountModel;

    final String token;

    TokenInterceptor(final AccountModel accountModel,
                     final String token) {
        this.accountModel = accountModel;
        this.token = token;
    }

    @Override
    public final Void intercept(final com.frodo.app.framework.net.Request request) {

        // add token param when sending request
        final com.frodo.app.framework.net.Param param = new com.frodo.app.framework.net.Param("token", token);
        request.params.add(param);

        com.frodo.app.framework.log.Logger logger = com.frodo.app.framework.log.Logger.getInstance();
        logger.tag = "Token";
        // Only a masked marker is logged, never the token value.
        logger.info("[ *** ]");

        return super.intercept(request);
    }
}
