/*
 * Gson TypeToken subclass that carries ServerConfigBean as a runtime Type for JsonConverter.
 */
package com.velvito.datagether.business.common;

import com.google.gson.reflect.TypeToken;
import com.velvito.datagether.core.bean.ServerConfigBean;

final class ServerConfigType extends TypeToken<ServerConfigBean> {

    final ServerConfigMapper mapper;

    ServerConfigType(ServerConfigMapper mapper) {
        this.mapper = mapper;
    }
}
