// Stand-in for Umeng analytics (com.umeng.sdk:analytics 7.5.3): its classes fail Robolectric's
// bytecode verification (VerifyError), so the app's three calls land here and count the sessions.
package com.umeng.analytics;

import android.content.Context;

public final class MobclickAgent {
    public enum EScenarioType {
        E_UM_NORMAL
    }

    static EScenarioType scenarioType;

    static int resumed;

    public static void setScenarioType(Context context, EScenarioType type) {
        scenarioType = type;
    }

    public static void onResume(Context context) {
        resumed++;
    }

    public static void onPause(Context context) {
        resumed--;
    }
}
