/*
 * Static helpers for app-wide flows: pulling the "data" member out of a JSON response, showing a
 * format-error toast from any thread via the main looper, and logging the user out by clearing
 * stored account state, relaunching MainActivity and killing the current process.
 */
package com.velvito.datagether.common;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.frodo.app.framework.controller.MainController;
import com.velvito.datagether.MainActivity;
import com.velvito.datagether.business.common.AccountModel;
import com.velvito.datagether.business.common.ClearParamsInterceptor;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类描述：App工具类
 */
public final class AppUtils {
    /**
     * Parses content as a JSON object and returns its "data" value as text; for {"data":{"a":1}}
     * it returns {"a":1}, while malformed JSON or a missing key throws JSONException.
     */
    public static String parseDataField(String content) throws JSONException {
        JSONObject jsonObj = new JSONObject(content);
        if (jsonObj.has("data")) {
            return jsonObj.get("data").toString();
        }
        throw new JSONException("no include 'data' json");
    }

    public static void showFormatError(Context context) {
        // Posting to the main looper lets callers on worker threads show the toast.
        new Handler(Looper.getMainLooper()).post(new FormatErrorRunnable(context));
    }

    //清除登录信息并重新启动App
    public static void restartApp(MainController controller) {
        AccountModel model = controller.modelFactory.getOrCreate(AccountModel.class.getCanonicalName(), AccountModel.class, controller);
        model.user = null;
        model.controller.networkTransport.addInterceptor(new ClearParamsInterceptor(model));
        model.saveUser(null);
        model.controller.config.set(null);
        Context context = controller.environment.getContext();
        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        // The process is killed only after the intent has been handed to the system; killing it
        // earlier would never reach startActivity.
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
