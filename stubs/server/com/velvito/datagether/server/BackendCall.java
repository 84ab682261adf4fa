package com.velvito.datagether.server;

import com.google.gson.JsonObject;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Part of the backend stand-in: one request's parameters (query string and form body together)
 * and the signed-in user its token names.
 */
final class BackendCall {

    final BackendStore store;

    final Map<String, List<String>> params;

    BackendCall(BackendStore store, Map<String, List<String>> params) {
        this.store = store;
        this.params = params;
    }

    /** The last non-empty value of the parameter, or null; chart pages send "null" for an absent field. */
    String get(String name) {
        String found = null;
        for (String value : all(name)) {
            if (!value.isEmpty() && !value.equals("null")) {
                found = value;
            }
        }
        return found;
    }

    List<String> all(String name) {
        return params.getOrDefault(name, Collections.emptyList());
    }

    int getInt(String name, int fallback) {
        try {
            return Integer.parseInt(get(name));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    long getLong(String name) {
        try {
            return Long.parseLong(get(name));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    String token() {
        return get("token");
    }

    /** The user the token names; a missing or unknown token answers code 3. */
    JsonObject user() {
        Integer id = store.tokens.get(token());
        if (id == null) {
            throw new ApiError(3, "登录已失效，请重新登录", null, 200);
        }
        return store.userBy("id", String.valueOf(id));
    }

    int userId() {
        return user().get("id").getAsInt();
    }
}
