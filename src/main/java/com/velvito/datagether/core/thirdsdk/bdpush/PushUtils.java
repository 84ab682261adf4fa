/*
 * Holds the push log text that MyPushMessageReceiver appends to, and reads string values from the
 * app's manifest meta-data.
 */
package com.velvito.datagether.core.thirdsdk.bdpush;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

public final class PushUtils {
    /** 需要打印出来的信息，包括Push服务的返回值 */
    public static String log = "";

    /**
     * 从Manifest中的meta为应用定义的信息
     * 
     * @param context
     *            上下文
     * @param metaKey
     *            定义在Manifest中的meta name
     * @return 字符串
     */
    public static String getMetaValue(Context context, String metaKey) {
        Bundle metaData = null;
        String apiKey = null;
        // A null context yields null at once, before the package manager is touched.
        if (context == null) {
            return null;
        }
        try {
            // GET_META_DATA is needed here, or ApplicationInfo.metaData stays null.
            ApplicationInfo ai = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA);
            if (null != ai) {
                metaData = ai.metaData;
            }
            if (null != metaData) {
                // Bundle.getString gives null when the key is absent or not a string. A missing
                // package is logged and also leaves null.
                apiKey = metaData.getString(metaKey);
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("PushDemoActivity", "error " + e.getMessage());
        }
        return apiKey;
    }

}
