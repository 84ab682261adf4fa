/*
 * Error handler for the server-configuration fetch: it only logs the throwable under the
 * "AccountModel" tag, and the current configuration stays as it was.
 */
package com.velvito.datagether.business.common;

final class ServerConfigErrorAction implements rx.functions.Action1 {
    final AccountModel accountModel;

    ServerConfigErrorAction(AccountModel accountModel) {
        this.accountModel = accountModel;
    }

    @Override
    public final void call(Object object) {
        Throwable e = (Throwable) object;
        com.frodo.app.framework.log.Logger logger = com.frodo.app.framework.log.Logger.getInstance();
        logger.tag = "AccountModel";
        logger.error("loadServerConfig", e);
    }
}
