/*
 * Gson type token for List<String>; subclassing keeps the generic element type available at
 * runtime despite erasure.
 */
package com.velvito.datagether.business.optional;

import java.util.List;

final class StringListTypeToken extends com.google.gson.reflect.TypeToken<List<String>> {
    final OptionalFragment fragment;

    StringListTypeToken(final OptionalFragment optionalFragment) {
        super();
        fragment = optionalFragment;
    }
}
