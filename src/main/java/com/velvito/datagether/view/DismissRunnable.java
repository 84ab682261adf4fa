/*
 * Timed task that closes a ToastDialog only if it is still showing, leaving an already closed
 * dialog untouched.
 */
package com.velvito.datagether.view;

/**
 * ToastDialog在指定时间之后需要自动取消，所以添加一个任务
 */
final class DismissRunnable implements Runnable {

    final ToastDialog dialog;

    DismissRunnable(ToastDialog toastDialog) {
        dialog = toastDialog;
    }

    public final void run() {
        if(dialog.dialog.isShowing()) {
            dialog.dialog.dismiss();
        }
    }

}
