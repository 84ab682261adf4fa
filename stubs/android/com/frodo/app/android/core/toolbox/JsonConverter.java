// Stand-in for the missing com.frodo.app framework: JSON conversion through Gson.
package com.frodo.app.android.core.toolbox;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public final class JsonConverter {
    private static final Gson GSON = new Gson();

    private JsonConverter() {
    }

    public static <T> T fromJson(String json, Class<T> cls) {
        return GSON.fromJson(json, cls);
    }

    public static <T> T fromJson(String json, Type type) {
        return GSON.fromJson(json, type);
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }
}
