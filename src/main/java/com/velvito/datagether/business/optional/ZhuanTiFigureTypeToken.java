/*
 * Gives Gson the generic type List<ZhuanTiFigureTypeBean> so the cached figure types of a
 * commodity come back as typed elements.
 */
package com.velvito.datagether.business.optional;

import com.velvito.datagether.core.bean.ZhuanTiFigureTypeBean;

import java.util.List;

/**
 * Reads the cached figure types of one commodity back as List<ZhuanTiFigureTypeBean>; the fragment
 * field plays no part in the type.
 */
final class ZhuanTiFigureTypeToken extends com.google.gson.reflect.TypeToken<List<ZhuanTiFigureTypeBean>> {
    final OptionalFragment fragment;

    /**
     * The type argument is fixed by the extends clause, so every instance reports the same type.
     */
    ZhuanTiFigureTypeToken(final OptionalFragment optionalFragment) {
        super();
        fragment = optionalFragment;
    }
}
