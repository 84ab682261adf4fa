// Stand-in for the missing com.frodo.app framework: the cache, INTERNAL in preferences, DISK in files.
package com.frodo.app.framework.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;

public class Cache {

    public enum Type {
        INTERNAL, DISK
    }

    static final Charset UTF_8 = Charset.forName("UTF-8");

    final Gson gson = new Gson();

    final SharedPreferences internal;

    final String cacheDirPath;

    public Cache(final Context context) {
        internal = context.getSharedPreferences("cache", Context.MODE_PRIVATE);
        cacheDirPath = context.getCacheDir().getAbsolutePath() + "/";
    }

    /**
     * Ends with "/".
     */
    public String getCacheDirPath() {
        return cacheDirPath;
    }

    public boolean contains(final String key) {
        return internal.contains(key);
    }

    public <T> T get(final String key, final Class<T> cls) {
        return parse(internal.getString(key, null), cls);
    }

    public boolean containsResponse(final String key) {
        return diskFile(key).exists();
    }

    public <T> T getResponse(final String key, final java.lang.reflect.Type type) {
        File file = diskFile(key);
        if (!file.exists()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            byte[] bytes = new byte[(int) file.length()];
            int read = 0;
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            return parse(new String(bytes, 0, read, UTF_8), type);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * A String is kept as it is, any other value as JSON.
     */
    public void put(final String key, final Object value, final Type type) {
        String text = value instanceof String ? (String) value : gson.toJson(value);
        if (type == Type.INTERNAL) {
            internal.edit().putString(key, text).apply();
            return;
        }
        File file = diskFile(key);
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes(UTF_8));
        } catch (IOException e) {
            file.delete();
        }
    }

    public void remove(final String key, final Type type) {
        if (type == Type.INTERNAL) {
            internal.edit().remove(key).apply();
        } else {
            diskFile(key).delete();
        }
    }

    File diskFile(final String key) {
        return new File(cacheDirPath + "response/" + key);
    }

    @SuppressWarnings("unchecked")
    <T> T parse(final String text, final java.lang.reflect.Type type) {
        if (text == null) {
            return null;
        }
        if (type == String.class) {
            return (T) text;
        }
        return gson.fromJson(text, type);
    }
}
