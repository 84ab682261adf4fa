/*
 * Gives Gson the generic type List<SimpleCommodityBean> so the cached related commodities come
 * back as typed elements rather than untyped maps.
 */
package com.velvito.datagether.business.optional;

import com.velvito.datagether.core.bean.SimpleCommodityBean;

import java.util.List;

/**
 * Reads the cached related commodities of one commodity back as List<SimpleCommodityBean>; the
 * fragment field plays no part in the type.
 */
final class SimpleCommodityTypeToken extends com.google.gson.reflect.TypeToken<List<SimpleCommodityBean>> {
    final OptionalFragment fragment;

    /**
     * The type argument comes from the extends clause, so every instance yields the same list
     * type.
     */
    SimpleCommodityTypeToken(final OptionalFragment optionalFragment) {
        super();
        fragment = optionalFragment;
    }
}
