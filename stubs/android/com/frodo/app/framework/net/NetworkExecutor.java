// Stand-in for the missing com.frodo.app framework: executes HTTP calls with OkHttp.
package com.frodo.app.framework.net;

import java.io.File;
import java.io.IOException;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

public class NetworkExecutor {

    final OkHttpClient client;

    /**
     * With a cache dir, HTTP responses are cached in its "http/" folder.
     */
    public NetworkExecutor(final String baseUrl, final String cacheDirPath) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        if (cacheDirPath != null) {
            builder.cache(new Cache(new File(cacheDirPath, "http"), 10 * 1024 * 1024));
        }
        client = builder.build();
    }

    public okhttp3.Response execute(final okhttp3.Request request) throws IOException {
        return client.newCall(request).execute();
    }
}
