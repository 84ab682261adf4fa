/*
 * Gson type token whose generic superclass lets getType() report List<SimpleCommodityBean> at
 * runtime for CommodityListMapper's JSON conversion.
 */
package com.velvito.datagether.core;

import com.google.gson.reflect.TypeToken;
import com.velvito.datagether.core.bean.SimpleCommodityBean;

import java.util.List;

final class CommodityListToken extends TypeToken<List<SimpleCommodityBean>> {
    final CommodityListMapper mapper;

    CommodityListToken(CommodityListMapper mapper) {
        this.mapper = mapper;
    }
}
