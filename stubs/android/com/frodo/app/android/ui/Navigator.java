// Stand-in for the missing com.frodo.app framework: the router from page uris to fragments.
package com.frodo.app.android.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.frodo.app.android.ui.activity.FragmentContainerActivity;
import com.frodo.app.android.ui.fragment.StatedFragment;

import java.util.HashMap;
import java.util.Map;

/**
 * Opens each page in its own FragmentContainerActivity, with the arguments as the fragment's.
 */
public final class Navigator {
    public static final String BASE_URI = "frodo://app";

    private static final Map<String, Class<? extends StatedFragment>> ROUTES = new HashMap<>();

    private Navigator() {
    }

    public static void register(String uri, Class<? extends StatedFragment> cls) {
        ROUTES.put(uri, cls);
    }

    public static void open(Context ctx, String uri) {
        open(ctx, uri, null);
    }

    public static void open(Context ctx, String uri, Bundle args) {
        Class<? extends StatedFragment> cls = ROUTES.get(uri);
        if (cls == null) {
            Log.w("Navigator", "no page registered for " + uri);
            return;
        }
        start(ctx, cls, args);
    }

    public static void open(Context ctx, Class<? extends StatedFragment> cls) {
        start(ctx, cls, null);
    }

    /**
     * Opens the page in place of the given activity.
     */
    public static void switchToUri(Activity activity, String uri) {
        open(activity, uri);
        activity.finish();
    }

    /**
     * With "needActivityResult" in the arguments, the calling activity gets the page's result.
     */
    private static void start(Context ctx, Class<?> cls, Bundle args) {
        Intent intent = new Intent(ctx, FragmentContainerActivity.class)
                .putExtra(FragmentContainerActivity.EXTRA_FRAGMENT, cls.getName())
                .putExtra(FragmentContainerActivity.EXTRA_ARGUMENTS, args);
        if (!(ctx instanceof Activity)) {
            ctx.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } else if (args != null && args.getBoolean("needActivityResult")) {
            ((Activity) ctx).startActivityForResult(intent, 1);
        } else {
            ctx.startActivity(intent);
        }
    }
}
