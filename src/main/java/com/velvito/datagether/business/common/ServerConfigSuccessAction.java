/*
 * Success handler for the server-configuration fetch: it applies the new configuration to the
 * controller and saves it to disk.
 */
package com.velvito.datagether.business.common;

import com.frodo.app.framework.cache.Cache;
import com.velvito.datagether.common.SystemUtils;
import com.velvito.datagether.core.bean.ServerConfigBean;

final class ServerConfigSuccessAction implements rx.functions.Action1 {
    final AccountModel accountModel;

    ServerConfigSuccessAction(AccountModel accountModel) {
        this.accountModel = accountModel;
    }

    @Override
    public final void call(Object object) {
        ServerConfigBean serverConfig = (ServerConfigBean) object;
        accountModel.controller.config.set(serverConfig);

        // The key is derived from the API path exactly as in AccountModel.handleLogin, whose
        // offline branch reads this saved copy back.
        String api = SystemUtils.toBase64Alphanumeric("/searchData/firstLoad");
        accountModel.controller.cacheSystem.put(api, serverConfig, Cache.Type.DISK);

        com.frodo.app.framework.log.Logger logger = com.frodo.app.framework.log.Logger.getInstance();
        logger.tag = "AccountModel";
        logger.info("loadServerConfig success.");
    }
}
