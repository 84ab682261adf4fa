/*
 * Stand-in for Baidu push's PushManager (com.baidu.android.pushservice). There is no push server
 * here: startWork only records the API key it was started with (startedApiKey()). Bind results,
 * messages and notifications reach the app as broadcasts to its PushMessageReceiver, which a test
 * sends itself.
 */
package com.baidu.android.pushservice;

import android.content.Context;

public class PushManager {
    private static volatile String apiKey;

    /**
     * Ignores context and loginType; Baidu's startWork starts binding.
     */
    public static void startWork(Context context, int loginType, String apiKey) {
        PushManager.apiKey = apiKey;
    }

    public static String startedApiKey() {
        return apiKey;
    }
}
