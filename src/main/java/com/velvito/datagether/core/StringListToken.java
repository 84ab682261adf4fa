/*
 * Gson type token whose superclass type lets getType() return List<String> for StringListMapper.
 */
package com.velvito.datagether.core;

import com.google.gson.reflect.TypeToken;

import java.util.List;

final class StringListToken extends TypeToken<List<String>> {
    final StringListMapper mapper;

    StringListToken(StringListMapper mapper) {
        this.mapper = mapper;
    }
}
