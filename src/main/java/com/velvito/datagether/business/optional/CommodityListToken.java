/*
 * Captures the generic type List of CommodityBean so Gson can deserialize a commodity list from
 * JSON.
 */
package com.velvito.datagether.business.optional;

import com.google.gson.reflect.TypeToken;
import com.velvito.datagether.core.bean.CommodityBean;

import java.util.List;

final class CommodityListToken extends TypeToken<List<CommodityBean>> {
    final CommodityListMapper mapper;

    CommodityListToken(CommodityListMapper listMapper) {
        super();
        mapper = listMapper;
    }
}
