/*
 * Captures the generic type List of ZhuanTiFigureTypeBean so Gson can deserialize the figure type
 * list from JSON.
 */
package com.velvito.datagether.business.optional;

import com.google.gson.reflect.TypeToken;
import com.velvito.datagether.core.bean.ZhuanTiFigureTypeBean;

import java.util.List;

final class FigureTypeListToken extends TypeToken<List<ZhuanTiFigureTypeBean>> {
    final FigureTypeListMapper mapper;

    FigureTypeListToken(FigureTypeListMapper listMapper) {
        super();
        mapper = listMapper;
    }
}
