// Stand-in for Umeng analytics (com.umeng.sdk:analytics 7.5.3): its classes fail Robolectric's
// bytecode verification (VerifyError), so the app's three calls land here; there is no analytics
// server to report to, so they do nothing.
package com.umeng.analytics;

import android.content.Context;

public final class MobclickAgent {
    /**
     * Only E_UM_NORMAL exists here; Umeng's enum also has E_UM_GAME.
     */
    public enum EScenarioType {
        E_UM_NORMAL
    }

    public static void setScenarioType(Context context, EScenarioType type) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
