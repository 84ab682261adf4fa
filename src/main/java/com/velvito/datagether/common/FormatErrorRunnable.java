/*
 * Shows a short toast reporting a data-format error, built from the application context; AppUtils
 * posts it to the main thread.
 */
package com.velvito.datagether.common;

import android.content.Context;
import android.widget.Toast;

final class FormatErrorRunnable implements Runnable {
    final Context context;

    FormatErrorRunnable(Context context) {
        this.context = context;
    }

    @Override
    public final void run() {
        Toast.makeText(context.getApplicationContext(), "数据格式返回错误", Toast.LENGTH_SHORT).show();
    }
}
