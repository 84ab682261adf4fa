// Stand-in for the missing com.frodo.app framework: delivers posted messages to registered callbacks.
package com.frodo.app.framework.message;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessageCenter {

    private final Map<String, List<MessageCallback>> callbacks = new HashMap<>();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public synchronized void register(final String key, final MessageCallback callback) {
        List<MessageCallback> list = callbacks.get(key);
        if (list == null) {
            list = new ArrayList<>();
            callbacks.put(key, list);
        }
        list.add(callback);
    }

    public synchronized void unregister(final String key, final MessageCallback callback) {
        List<MessageCallback> list = callbacks.get(key);
        if (list != null) {
            list.remove(callback);
        }
    }

    /**
     * Hands value to every callback of key, in registration order, on the main thread.
     */
    public void putMessage(final String key, final Object value) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            deliver(key, value);
        } else {
            mainHandler.post(new DeliverRunnable(this, key, value));
        }
    }

    void deliver(final String key, final Object value) {
        final List<MessageCallback> targets;
        synchronized (this) {
            List<MessageCallback> list = callbacks.get(key);
            if (list == null) {
                return;
            }
            targets = new ArrayList<>(list);
        }
        for (MessageCallback callback : targets) {
            callback.onMessage(value);
        }
    }

    static final class DeliverRunnable implements Runnable {

        final MessageCenter center;

        final String key;

        final Object value;

        DeliverRunnable(final MessageCenter center, final String key, final Object value) {
            this.center = center;
            this.key = key;
            this.value = value;
        }

        @Override
        public void run() {
            center.deliver(key, value);
        }
    }
}
