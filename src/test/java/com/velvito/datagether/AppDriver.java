/*
 * Plays Android's part for tests running under Robolectric. launch starts from the launcher and
 * grants any permission request. It then keeps idling the main looper and taking each newly
 * started activity until none opens for a while. waitUntil pumps the looper while background
 * threads finish their work. The request and sign-in helpers go through controller() and the test
 * server's base URL, so they need the app's MainApplication. texts and screenshot then read
 * whatever screen was reached.
 */
package com.velvito.datagether;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** Drives the app as Android would: starts the activities it asks for and runs its main looper. */
public final class AppDriver {
    private AppDriver() {
    }

    /** The activity the app started last, created and resumed; null when it started none. */
    public static Activity next() {
        // Takes the intent off Robolectric's list of started activities, so each started activity
        // is returned by at most one call.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // An intent without a component (an implicit one) yields null just like no intent at all.
        if (intent == null || intent.getComponent() == null) {
            return null;
        }
        try {
            // asSubclass throws ClassCastException if the named class is not an Activity.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup drives the activity through create, start and resume; passing the intent lets
            // getIntent see its extras.
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper, with background work going on, until the condition holds (at most 15 s). */
    public static void waitUntil(Callable<Boolean> condition) {
        // The deadline is in wall-clock time because background threads run in real time.
        long end = System.currentTimeMillis() + 15000;
        try {
            // The condition is checked before any idling, so one that already holds returns
            // without running the looper.
            while (!condition.call()) {
                // A failed assertion is an Error, not an Exception, so it escapes the catch below
                // unwrapped.
                assertTrue("timed out", System.currentTimeMillis() < end);
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
                // The real sleep gives background threads time to post their results to the
                // looper.
                Thread.sleep(20);
            }
        } catch (Exception e) {
            // Runtime exceptions pass through as they are; checked ones, such as an IOException
            // from a condition that calls the backend, are wrapped.
            throw e instanceof RuntimeException ? (RuntimeException) e : new IllegalStateException(e);
        }
    }

    /** Starts the launcher activity and follows the activities it opens until one waits for the user. */
    public static Activity launch() {
        Activity current = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The user allows what the app asks for.
        org.robolectric.shadows.ShadowActivity.PermissionsRequest request = shadowOf(current).getLastRequestedPermission();
        if (request != null) {
            shadowOf(current.getApplication()).grantPermissions(request.requestedPermissions);
            // A fresh int array is all zeros, which is PERMISSION_GRANTED for every name.
            int[] results = new int[request.requestedPermissions.length];
            current.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        }
        // The counter resets whenever a new activity appears, so the loop ends after 39 further
        // quiet rounds of 250 ms (9.75 s of looper time) following the last one.
        for (int quiet = 0; quiet < 40; quiet++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(250));
            Activity started = next();
            if (started != null) {
                current = started;
                quiet = 0;
            }
        }
        // If nothing else was started, this is the launcher activity itself.
        return current;
    }

    public static com.frodo.app.framework.controller.MainController controller() {
        return ((MainApplication) RuntimeEnvironment.getApplication()).getController();
    }

    /** Records every request the app sends from now on, as the app's own transport hands it on. */
    public static List<com.frodo.app.framework.net.Request> recordRequests() {
        // A copy-on-write list accepts adds from other threads while the test iterates it.
        final List<com.frodo.app.framework.net.Request> sent = new java.util.concurrent.CopyOnWriteArrayList<>();
        controller().networkTransport.addInterceptor(new com.frodo.app.framework.net.RequestInterceptor() {
            @Override
            public Void intercept(com.frodo.app.framework.net.Request request) {
                sent.add(request);
                return null;
            }
        });
        // Only requests sent after this call are recorded, and this helper never removes the
        // interceptor.
        return sent;
    }

    /** The parameters (but the token) of the last request to path, or null when none was sent. */
    public static java.util.Map<String, String> last(List<com.frodo.app.framework.net.Request> sent, String path) {
        // Every match overwrites params, so the last request to the path wins; the URL must equal
        // the path exactly.
        java.util.Map<String, String> params = null;
        for (com.frodo.app.framework.net.Request request : sent) {
            if (request.url.equals(path)) {
                // A TreeMap sorts by name, so the printed map has a stable order; a repeated name
                // keeps its last value.
                params = new java.util.TreeMap<>();
                for (Object param : request.params) {
                    params.put(((com.frodo.app.framework.net.Param) param).name, ((com.frodo.app.framework.net.Param) param).value);
                }
                // The token is removed so that expectations do not depend on the session.
                params.remove("token");
            }
        }
        return params;
    }

    /** Signs in at the backend stand-in, as the sign-in page would, and answers the user with its token. */
    public static com.velvito.datagether.core.bean.UserBean signIn(String mobile, String password) throws IOException {
        // mobile and password go into the query unencoded, so they must be plain values such as
        // digits.
        String url = TestMainApplication.server.getBaseUrl() + "/sys/signIn?mobile=" + mobile + "&password=" + password;
        try (okhttp3.Response response = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(url).build()).execute()) {
            com.google.gson.JsonObject body = new com.google.gson.JsonParser().parse(response.body().string()).getAsJsonObject();
            // Only the data member of the JSON reply is mapped to the user.
            return new com.google.gson.Gson().fromJson(body.get("data"), com.velvito.datagether.core.bean.UserBean.class);
        }
    }

    /** The texts of the shown views, in layout order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // A view that is invisible or gone hides its whole subtree, even children that are
        // themselves visible.
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Depth-first in child order, so a dialog yields its title before its buttons.
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** Draws the activity's window into target/NAME.png. */
    public static File screenshot(Activity activity, String name) throws IOException {
        View root = activity.getWindow().getDecorView();
        // A window that has not been laid out has zero size, and createBitmap then throws
        // IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target directory must already
        // exist or the stream cannot be opened.
        File png = new File("target/" + name + ".png");
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return png;
    }
}
