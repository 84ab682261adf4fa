/*
 * Drives the app's message jobs through Robolectric as a user would: a push broadcast reaches the
 * app, a notification tap passes through a redirect activity to the message list, and a row opens
 * the message detail. The static helpers share the flow: `push` sends the broadcast,
 * `tapNotification` checks the redirect and hands over the list page's controller, and `list`
 * waits for loaded rows before the tests read dots or click. The tests keep that controller so
 * they can pause and resume the page, which makes it reload the list from the test backend.
 */
package com.velvito.datagether.business.message;

import static com.velvito.datagether.ShellJobsTest.backend;
import static com.velvito.datagether.ShellJobsTest.find;
import static com.velvito.datagether.ShellJobsTest.idle;
import static com.velvito.datagether.ShellJobsTest.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.frodo.app.android.ui.activity.FragmentContainerActivity;
import com.velvito.datagether.AppDriver;
import com.velvito.datagether.ShellJobsTest;
import com.velvito.datagether.TestMainApplication;
import com.velvito.datagether.core.bean.UserBean;
import com.velvito.datagether.core.thirdsdk.bdpush.PushUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Jobs A8, I1–I3: a push notification opens the message list; a message opens, read, in its detail. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MessageJobsTest {
    /**
     * Prefix of every push broadcast action; `push` appends the callback's suffix, so
     * "notification.CLICK" gives the full click action.
     */
    static final String PUSH = "com.baidu.android.pushservice.action.";

    /** The push service's broadcast, as it reaches the app. */
    static void push(String action, String custom) {
        // Every broadcast carries the same message, title and content extras; only the action and
        // the custom JSON change between tests.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(PUSH + action)
                .putExtra("message_string", "数据更新").putExtra("notification_title", "数据更新")
                .putExtra("notification_content", "原油价格已更新").putExtra("custom_content", custom));
        // Lets the receiver run and log before the caller checks what it opened or wrote.
        idle(100);
    }

    /** The page the app started last, its controller kept to pause and resume it. */
    static ActivityController<FragmentContainerActivity> nextPage() {
        // The redirect activity starts the page with an intent; building an activity from that
        // same intent gives the test the page together with a controller for its lifecycle.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(FragmentContainerActivity.class, intent).setup();
    }

    /**
     * Finds the first ListView under the page's fragment and waits until its adapter has rows, so
     * callers never index into an empty list.
     */
    static ListView list(Activity page) {
        ListView list = (ListView) find(page(page).getView(), ListView.class);
        AppDriver.waitUntil(() -> list.getAdapter().getCount() > 0);
        // Rows exist in the adapter before the ListView lays them out; idling lets `getChildAt`
        // and `dot` find row views.
        idle(100);
        return list;
    }

    /** Whether a dialog of the page is showing; it must have shown one. */
    static boolean loadingShown(Activity page) {
        // `count` holds how many recorded dialogs belong to this page, and `shown` holds whether
        // any of them is still open.
        boolean shown = false;
        int count = 0;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            android.content.Context owner = dialog.getContext();
            // A dialog's context may wrap the activity in one or more ContextWrappers, so the loop
            // unwraps base contexts until it reaches the page or a context that wraps nothing.
            while (owner != page && owner instanceof android.content.ContextWrapper) {
                owner = ((android.content.ContextWrapper) owner).getBaseContext();
            }
            count += owner == page ? 1 : 0;
            shown |= owner == page && dialog.isShowing();
        }
        // Fails when the page never showed a dialog, so a `false` result can't come from a loading
        // dialog that was never opened.
        assertTrue(count > 0);
        return shown;
    }

    /** The unread dot of the row. */
    static View dot(ListView list, int row) {
        return list.getChildAt(row).findViewById(com.velvito.datagether.R.id.pop_v);
    }

    /** A saved session at home, then a tap on a pushed notification. */
    static ActivityController<FragmentContainerActivity> tapNotification() throws Exception {
        // Restores the saved session on the home screen first, so the tap lands in a signed-in
        // app.
        ShellJobsTest.home();
        push("notification.CLICK", "{\"mykey\":\"1\"}");
        // The first activity the tap opens must be MessageActivity, and it must already be
        // finishing: it only forwards to the list page, which `nextPage` then builds.
        Activity redirect = AppDriver.next();
        assertTrue(redirect instanceof MessageActivity);
        assertTrue(redirect.isFinishing());
        return nextPage();
    }

    @Test
    public void notificationTapOpensTheMessageList() throws Exception {
        // A8 + I1: the tap leads through MessageActivity to /message, newest first, unread dots shown.
        Activity page = tapNotification().get();
        assertTrue(page(page) instanceof MessageFragment);
        ListView list = list(page);
        // The page's texts in view order: title, then each message's title and time, newest first.
        assertEquals("[消息, 宏观数据上线, 2024年06月01日 09:15:00, 数据更新, 2024年05月27日 10:30:00, 欢迎使用, 2024年05月20日 09:00:00]",
                AppDriver.texts(page.getWindow().getDecorView()).toString());
        assertEquals(View.VISIBLE, dot(list, 0).getVisibility());
        // The list loaded and its loading dialog closed; `loadingShown` also asserts that one was
        // shown.
        assertFalse(loadingShown(page));
    }

    @Test
    public void otherPushCallbacksOnlyLog() {
        // A8: a message, an arrival and a bind open nothing; each is appended to the push log.
        push("MESSAGE", "{\"mykey\":\"1\"}");
        push("notification.ARRIVED", "not json");
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(PUSH + "RECEIVE").putExtra("method", "method_bind").putExtra("error_code", 0));
        idle(100);
        // None of these three callbacks started an activity.
        assertNull(AppDriver.next());
        // The three broadcasts write the last three log lines in the order they were sent, so each
        // line is checked from the end of the log.
        String[] lines = PushUtils.log.split("\n");
        assertTrue(lines[lines.length - 3].endsWith("透传消息 onMessage=\"数据更新\" customContentString={\"mykey\":\"1\"}"));
        assertTrue(lines[lines.length - 2].contains("通知到达 onNotificationArrived"));
        assertTrue(lines[lines.length - 1].contains("onBind errorCode=0"));
    }

    @Test
    public void openingAMessageMarksItReadAndShowsIt() throws Exception {
        // I2: the row marks the message read at the backend and opens its detail (I3).
        ActivityController<FragmentContainerActivity> listPage = tapNotification();
        // Reads the saved user to get the token the backend check below sends.
        UserBean user = com.velvito.datagether.AppDriver.controller().cacheSystem.get("user", UserBean.class);
        ListView list = list(listPage.get());
        // Clicks row 1, the second and older message; row 0 keeps its unread state for the final
        // check.
        list.performItemClick(list.getChildAt(1), 1, list.getItemIdAtPosition(1));
        // Pausing the list here lets the later resume trigger the reload under test.
        listPage.pause();
        Activity detail = AppDriver.next();
        assertTrue(page(detail) instanceof MessageDetailFragment);
        assertEquals("[消息详情, 数据更新, 2024年05月27日 10:30:00, 原油、液化天然气周度价格已更新至最新一期。]",
                AppDriver.texts(detail.getWindow().getDecorView()).toString());
        ((View) detail.findViewById(com.velvito.datagether.R.id.left_text).getParent()).performClick();
        assertTrue(detail.isFinishing());
        // Waits until the backend's notice list has record 2 with status 1, its last field, which
        // shows the read mark reached the server.
        AppDriver.waitUntil(() -> backend("/sys/getNotice?token=" + user.token).matches(".*\"id\":2,[^}]*\"status\":1}.*"));

        // Back on the list, it reloads: the read message has lost its dot.
        listPage.resume();
        // The same ListView is reused after resume, so its row views change only through the
        // reload.
        AppDriver.waitUntil(() -> dot(list, 1).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, dot(list, 0).getVisibility());
    }

    @Test
    public void failedListLoadClosesTheLoadingDialog() throws Exception {
        // I1 error: the backend is down on a reload; the loading dialog still closes.
        ActivityController<FragmentContainerActivity> listPage = tapNotification();
        // The pause comes before the server stops, so the first load succeeds and only the reload
        // on resume fails.
        listPage.pause();
        TestMainApplication.server.stop();
        listPage.resume();
        // `loadingShown` asserts that the reload showed a dialog, and the wait ends only when none
        // of the page's dialogs is still showing.
        AppDriver.waitUntil(() -> !loadingShown(listPage.get()));
    }
}
