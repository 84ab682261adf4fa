/*
 * Gives Gson the full generic type List<CommodityBean>, which a plain class literal cannot carry,
 * so the cached price sheet is read back with typed elements.
 */
package com.velvito.datagether.business.optional;

import com.velvito.datagether.core.bean.CommodityBean;

import java.util.List;

/**
 * Reads the cached price sheet of one commodity back as List<CommodityBean>; the fragment field
 * plays no part in the type.
 */
final class IcisPriceTypeToken extends com.google.gson.reflect.TypeToken<List<CommodityBean>> {
    final OptionalFragment fragment;

    /**
     * The type argument is fixed by the extends clause, so every instance reports the same
     * List<CommodityBean> type.
     */
    IcisPriceTypeToken(final OptionalFragment optionalFragment) {
        super();
        fragment = optionalFragment;
    }
}
