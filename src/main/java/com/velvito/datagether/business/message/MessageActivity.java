/*
 * Activity that does nothing but redirect to the message screen's URI route.
 */
package com.velvito.datagether.business.message;

import com.frodo.app.android.ui.Navigator;
import com.frodo.app.android.ui.activity.RedirectActivity;

public class MessageActivity extends RedirectActivity {

    @Override
    public final void redirect() {
        Navigator.switchToUri(this, Navigator.BASE_URI + "/message");
    }
}
