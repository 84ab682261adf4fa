/*
 * Shows a short toast with a given message and, for one error code, also logs the user out through
 * AppUtils.restartApp.
 */
package com.velvito.datagether.common;

import android.content.Context;
import android.widget.Toast;

import com.frodo.app.framework.controller.MainController;

/**
 * 类描述：ToastRunnable
 */
public final class ToastRunnable implements Runnable {
    final int code;
    final String message;
    final MainController controller;
    final Context context;

    //errorCode==3时清除登录信息并重启App
    public ToastRunnable(Context context, String message, int errorCode, MainController controller) {
        this.context = context;
        this.message = message;
        this.code = errorCode;
        this.controller = controller;
    }

    @Override
    public final void run() {
        // The toast is shown before restartApp, which kills the process at its end.
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        if (code == 3) {
            AppUtils.restartApp(controller);
        }
    }
}
