/*
 * Drives the customisation page end to end. Each test signs in against the test backend, caches
 * the session, launches home and opens the /custom route, then taps rows of the two-level
 * ExpandableListView and checks the selection list, toasts, the saved list read back over HTTP,
 * and where the page goes next. open() leaves the signed-in token in the token field, which
 * saved() reuses to query the server directly, so open() (or a manual sign-in) must come first.
 * One account starts with 原油 and 乙烯 saved; the other starts with nothing checked. Each test gets a
 * fresh server from TestMainApplication, so additions made by one test don't reach the next.
 */
package com.velvito.datagether.business.custom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ExpandableListView;

import com.frodo.app.android.core.toolbox.JsonConverter;
import com.frodo.app.android.ui.Navigator;
import com.frodo.app.android.ui.activity.FragmentContainerActivity;
import com.frodo.app.framework.cache.Cache;
import com.google.gson.JsonParser;
import com.velvito.datagether.AppDriver;
import com.velvito.datagether.HomeTabActivity;
import com.velvito.datagether.MainApplication;
import com.velvito.datagether.R;
import com.velvito.datagether.TestMainApplication;
import com.velvito.datagether.common.Pair;
import com.velvito.datagether.core.bean.UserBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** Jobs D1–D3: the customisation page, opened by its route as the sign-in page opens it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CustomJobsTest {
    /**
     * Session token from the latest sign-in, set by open() and by d1RefusesAnEleventhName before
     * its direct server call.
     */
    private String token;

    private CustomView open(String mobile, String password) throws Exception {
        // Sign-in happens outside the app; caching the user as JSON under "user" makes the launch
        // start on the home screen, from which /custom is opened the way the app opens it.
        UserBean user = AppDriver.signIn(mobile, password);
        token = user.token;
        ((MainApplication) RuntimeEnvironment.getApplication()).getController().cacheSystem
                .put("user", JsonConverter.toJson(user), Cache.Type.INTERNAL);
        Activity home = AppDriver.launch();
        Navigator.open(home, Navigator.BASE_URI + "/custom");
        // AppDriver.next() builds the activity that the route just started.
        FragmentContainerActivity page = (FragmentContainerActivity) AppDriver.next();
        CustomFragment fragment = (CustomFragment) page.getSupportFragmentManager().findFragmentById(android.R.id.content);
        // uiView is the page's CustomView, whose groups, adapter and selectedNames the tests read
        // directly.
        CustomView view = (CustomView) fragment.uiView;
        // The first tab loads its groups twice (on selection and after the saved names); the user
        // taps once the loading dialogs are gone.
        AppDriver.waitUntil(() -> fragment.previousNames != null && view.adapter.getGroupCount() > 0 && idle());
        return view;
    }

    /**
     * ShadowDialog's list can still hold dialogs that were already dismissed, so only dialogs
     * still showing count as busy.
     */
    private static boolean idle() {
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                return false;
            }
        }
        return true;
    }

    /** Expands the group (its children load on first expand) and taps the child. */
    private static Pair<Boolean, String> tap(CustomView view, String group, String child) {
        // Linear search by group title; a title that isn't present runs past the end and throws
        // IndexOutOfBoundsException.
        int g = 0;
        while (!view.groups.get(g).first.equals(group)) {
            g++;
        }
        // The children list is captured before expanding because the adapter fills this same list
        // in place when the children arrive, which is what the wait below observes.
        final List<Pair<Boolean, String>> children = view.groups.get(g).second;
        view.listView.expandGroup(g);
        AppDriver.waitUntil(() -> !children.isEmpty());
        int c = 0;
        while (!children.get(c).second.equals(child)) {
            c++;
        }
        // performItemClick takes a flat position that counts group rows and expanded children. For
        // example, with group 0 expanded and holding three children, child 1 of group 0 is at flat
        // position 2.
        int flat = view.listView.getFlatListPosition(ExpandableListView.getPackedPositionForChild(g, c));
        view.listView.performItemClick(null, flat, c);
        // Returns the live entry rather than a copy, so its first flag shows the checked state
        // after this tap and after any later one.
        return children.get(c);
    }

    private String saved() throws Exception {
        // Reads the saved customisation for the current token straight from the server, without
        // going through the app.
        return call(new Request.Builder().url(TestMainApplication.server.getBaseUrl()
                + "/customization/getCustomizationData?token=" + token));
    }

    private String call(Request.Builder request) throws Exception {
        try (okhttp3.Response response = new OkHttpClient().newCall(request.build()).execute()) {
            // Returns only the data member of the JSON reply, serialised again as text, so a list
            // compares as ["原油","乙烯"]. The try-with-resources closes the response.
            return new JsonParser().parse(response.body().string()).getAsJsonObject().get("data").toString();
        }
    }

    @Test
    public void d1ChoosesInBothTabsWithSavedNamesChecked() throws Exception {
        CustomView view = open("13000000000", "123456");
        // The page opens on tab 能源 with 原油 as its first group; 燃料油 starts unchecked, so this tap
        // checks it.
        assertEquals("能源", view.tabNames[view.currentTab]);
        assertEquals("原油", view.groups.get(0).first);
        Pair<Boolean, String> fuel = tap(view, "原油", "燃料油");
        assertTrue(fuel.first);
        assertTrue(view.groups.get(0).second.get(0).first);
        view.tabLayout.getTabAt(1).select();
        // Selecting the second tab reloads the groups asynchronously; waiting for its first title
        // avoids reading the previous tab's list.
        AppDriver.waitUntil(() -> "烯烃".equals(view.groups.get(0).first));
        Pair<Boolean, String> propylene = tap(view, "烯烃", "丙烯");
        assertTrue(view.groups.get(0).second.get(0).first);
        // selectedNames keeps the saved names first, then newly tapped names in tap order, across
        // both tabs.
        assertEquals(Arrays.asList("原油", "乙烯", "燃料油", "丙烯"), view.selectedNames);
        // A second tap on a checked child unchecks it and removes its name; the Pair captured
        // earlier is the same entry, so its flag is now false.
        tap(view, "烯烃", "丙烯");
        assertFalse(propylene.first);
        assertEquals(Arrays.asList("原油", "乙烯", "燃料油"), view.selectedNames);
    }

    @Test
    public void d1RefusesAnEleventhName() throws Exception {
        // This account is filled to ten names with a direct addList post before the page opens, so
        // the page loads with ten names already saved.
        UserBean user = AppDriver.signIn("13900000001", "654321");
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < 10; i++) {
            form.add("commodityNameList", "品种" + i);
        }
        token = user.token;
        call(new Request.Builder().url(TestMainApplication.server.getBaseUrl() + "/customization/addList?token=" + token).post(form.build()));
        CustomView view = open("13900000001", "654321");
        // The eleventh tap is refused: the flag stays false, a toast explains the limit, and the
        // list stays at ten.
        assertFalse(tap(view, "天然气", "管道气").first);
        assertEquals("最多只能定制10个", ShadowToast.getTextOfLatestToast());
        assertEquals(10, view.selectedNames.size());
    }

    @Test
    public void d2SavesTheSelectionAndGoesHome() throws Exception {
        CustomView view = open("13000000000", "123456");
        List<Object> events = new ArrayList<>();
        ((MainApplication) RuntimeEnvironment.getApplication()).getController().messageCenter.register("CustomEvent", events::add);
        tap(view, "原油", "燃料油");
        Activity page = ((CustomFragment) view.controller).getActivity();
        ((android.view.View) page.findViewById(R.id.right_text).getParent()).performClick();
        // Saving is asynchronous; the event arriving marks the end of the save, after which the
        // server holds the new list.
        AppDriver.waitUntil(() -> !events.isEmpty());
        assertEquals("[\"原油\",\"乙烯\",\"燃料油\"]", saved());
        assertEquals(2, events.get(0));
        assertTrue(page.isFinishing());
        // After saving, the page both finishes and starts HomeTabActivity.
        assertEquals(HomeTabActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void d2AsksForAChoiceWhenNothingIsChecked() throws Exception {
        CustomView view = open("13900000001", "654321");
        Activity page = ((CustomFragment) view.controller).getActivity();
        ((android.view.View) page.findViewById(R.id.right_text).getParent()).performClick();
        // With nothing checked, the save is refused on the page itself: a toast, no finish and no
        // next activity.
        assertEquals("请选择定制项目", ShadowToast.getTextOfLatestToast());
        assertFalse(page.isFinishing());
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void d3LeavesWithoutSaving() throws Exception {
        CustomView view = open("13000000000", "123456");
        tap(view, "原油", "燃料油");
        Activity page = ((CustomFragment) view.controller).getActivity();
        ((android.view.View) page.findViewById(R.id.left_text).getParent()).performClick();
        assertTrue(page.isFinishing());
        assertEquals(HomeTabActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        assertEquals("[\"原油\",\"乙烯\"]", saved());
    }
}
