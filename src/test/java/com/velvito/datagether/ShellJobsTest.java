/*
 * Robolectric tests that follow the app from launch through the splash, guide, saved session, home
 * tabs, quote overlay, exit dialog and expired-token handling, against the test backend. Each test
 * builds the state it needs with cacheUser or home and then drives the screens through AppDriver.
 * Small helpers here idle the main looper, find views by class or text, answer permission requests
 * and drag the guide pager. Checks read the app controller's cache, config and plugins, and
 * Robolectric's toast, dialog and process shadows. They also read the backend itself through a
 * second HTTP client.
 */
package com.velvito.datagether;

import static com.velvito.datagether.AppDriver.controller;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.android.pushservice.PushManager;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.frodo.app.android.core.toolbox.JsonConverter;
import com.frodo.app.android.ui.activity.FragmentContainerActivity;
import com.frodo.app.framework.cache.Cache;
import com.frodo.app.framework.net.RequestBuilder;
import com.velvito.datagether.business.common.AccountModel;
import com.velvito.datagether.business.common.GuideFragment;
import com.velvito.datagether.business.common.SplashFragment;
import com.velvito.datagether.business.data.DataCenterFragment;
import com.velvito.datagether.business.login.LoginFragment;
import com.velvito.datagether.business.my.MyFragment;
import com.velvito.datagether.business.optional.OptionalFragment;
import com.velvito.datagether.business.service.SpecialServiceFragment;
import com.velvito.datagether.common.SystemUtils;
import com.velvito.datagether.core.bean.QuoteBean;
import com.velvito.datagether.core.bean.ServerConfigBean;
import com.velvito.datagether.core.bean.UserBean;
import com.velvito.datagether.core.thirdsdk.alipay.AlipayController;
import com.velvito.datagether.core.thirdsdk.qq.QqShareController;
import com.velvito.datagether.core.thirdsdk.wechat.WechatShareController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;
import java.time.format.TextStyle;
import java.util.Locale;

/** Jobs A1–A7 and B1–B3: start, permissions, splash, guide, session, home shell, quotes, exit, re-login. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ShellJobsTest {
    /** The seeded sayings; the backend answers the one of the day of the year. */
    static final String[] SAYINGS = {"数据不会说谎，但要学会倾听。", "价格是市场的语言，趋势是它的语法。", "先看库存，再看价格。", "宏观定方向，微观找机会。"};

    /** A signed-in user as an earlier run leaves it in the cache; token null keeps the real one. */
    public static UserBean cacheUser(String token) throws Exception {
        // A real sign-in supplies a token the backend accepts, so only a token passed in, such as
        // "stale", makes the session invalid.
        UserBean user = AppDriver.signIn("13000000000", "123456");
        user.token = token != null ? token : user.token;
        // Stored as JSON under "user" in the internal cache, where the app looks for a saved
        // session at start.
        controller().cacheSystem.put("user", JsonConverter.toJson(user), Cache.Type.INTERNAL);
        return user;
    }

    /** A second client's GET at the backend: the body. */
    public static String backend(String pathAndQuery) throws Exception {
        // A separate client reads the backend without going through the app's transport, so it
        // triggers no interceptor and no toast.
        String url = TestMainApplication.server.getBaseUrl() + pathAndQuery;
        try (okhttp3.Response response = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(url).build()).execute()) {
            return response.body().string();
        }
    }

    public static void idle(long millis) {
        // Advances the main looper's clock and runs what becomes due; it does not wait for
        // background threads.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    public static Fragment page(Activity activity) {
        // The page is the fragment in the content container; the cast fails for any activity that
        // is not a FragmentContainerActivity.
        return ((FragmentContainerActivity) activity).getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    static Fragment tab(HomeTabActivity home, Class<?> cls) {
        // Tabs are looked up by their canonical class name as tag; the result is null while that
        // tab has not been added.
        return home.getSupportFragmentManager().findFragmentByTag(cls.getCanonicalName());
    }

    /** The user taps the tab in the bottom bar. */
    static void clickTab(HomeTabActivity home, int index) {
        ((ViewGroup) home.tabLayout.getChildAt(0)).getChildAt(index).performClick();
        // Half a second lets the tab's fragment transaction run before the test looks at it.
        idle(500);
    }

    /** The first shown view under view that is of the class, or a TextView with the text; or null. */
    public static View find(View view, Object what) {
        // A hidden view and its whole subtree never match.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // A Class matches any instance of it; anything else matches a TextView whose text equals
        // it. The first match in depth-first order wins.
        if (what instanceof Class ? ((Class<?>) what).isInstance(view)
                : view instanceof TextView && what.equals(((TextView) view).getText().toString())) {
            return view;
        }
        // The instanceof check in the loop condition keeps leaf views out of the cast.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), what);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The permission screen answers the activity's request. */
    static void answer(Activity activity, String[] names, int[] results) {
        // These extras carry the names and results the way the system permission dialog returns
        // them.
        Intent data = new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results);
        // The who string and request code 17 route this result to onRequestPermissionsResult, as a
        // real permission answer would arrive; empty arrays act as a dismissed dialog.
        shadowOf(activity).internalCallDispatchActivityResult("@android:requestPermissions:", 17, Activity.RESULT_OK, data);
    }

    /** A finger drag across the view, then the frames a screen draws, which move a settling pager. */
    static void drag(View view, float dx) {
        // All events share one down time, so the pager sees them as a single gesture.
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 5; i++) {
            // Five moves 20 ms apart, each a fifth further: a dx of -300 moves to x-60, x-120 and
            // on to x-300.
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, x + dx * i / 5, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x + dx, y, 0));
        // 60 frames of 16 ms is about one second. Calling computeScroll by hand on each frame
        // moves the settling pager toward its page.
        for (int frame = 0; frame < 60; frame++) {
            idle(16);
            view.computeScroll();
        }
    }

    /** Launcher to splash: the page MainActivity opened. */
    static Activity splash() {
        // The launcher activity is only built so that it starts the splash; the returned one is
        // the splash.
        Robolectric.buildActivity(MainActivity.class).setup();
        return AppDriver.next();
    }

    /** A saved session's start: splash, then the home tabs. */
    public static HomeTabActivity home() throws Exception {
        cacheUser(null);
        splash();
        // Three seconds covers the splash's wait, after which the saved session leads to the home
        // tabs.
        idle(3000);
        return (HomeTabActivity) AppDriver.next();
    }

    @Test
    public void appStartStartsPushFrescoAndSdks() {
        // A1: the manifest's push key reaches Baidu push; Fresco is ready; the SDK controllers are in.
        assertEquals("local", PushManager.startedApiKey());
        assertTrue(Fresco.hasBeenInitialized());
        // Each SDK controller must be registered as a plugin under its canonical class name.
        for (Class<?> sdk : new Class<?>[]{QqShareController.class, WechatShareController.class, AlipayController.class}) {
            assertNotNull(controller().getPluginManager().getPlugin(sdk.getCanonicalName()));
        }
    }

    @Test
    public void launchAsksForPermissionsAndDenialAsksAgain() {
        // A2: the three are asked together; granted, the root moves to external storage.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertEquals(17, request.requestCode);
        assertEquals(3, request.requestedPermissions.length);
        // An all-zero result array means every permission was granted.
        answer(main, request.requestedPermissions, new int[3]);
        assertEquals(main.getExternalFilesDir(null).getAbsolutePath() + "/", controller().fileSystem.getRootPath());
        assertNull(ShadowToast.getTextOfLatestToast());

        // Write denied: the toast, a new request, and the root stays internal.
        answer(main, request.requestedPermissions, new int[]{0, -1, 0});
        assertEquals("请允许当前权限，否则应用无法正常使用", ShadowToast.getTextOfLatestToast());
        // A different request object shows the app asked again instead of giving up.
        assertNotSame(request, shadowOf(main).getLastRequestedPermission());
        assertEquals(main.getFilesDir().getAbsolutePath() + "/", controller().fileSystem.getRootPath());

        // The dialog dismissed gives no results at all: they count as denials, and it asks again.
        ShadowActivity.PermissionsRequest again = shadowOf(main).getLastRequestedPermission();
        // Empty arrays are what a dismissed permission dialog delivers.
        answer(main, new String[0], new int[0]);
        assertNotSame(again, shadowOf(main).getLastRequestedPermission());
    }

    @Test
    public void newUserSeesSplashThenGuideThenLogin() {
        // B1: the splash waits 3 s, then the guide replaces it.
        Activity splash = splash();
        assertTrue(page(splash) instanceof SplashFragment);
        // At 2.9 s the splash is still waiting, so no activity has started yet.
        idle(2900);
        assertNull(AppDriver.next());
        // 200 ms more passes the 3 s mark, and the guide opens.
        idle(200);
        Activity guide = AppDriver.next();
        assertTrue(page(guide) instanceof GuideFragment);
        assertTrue(splash.isFinishing());

        // B2: two swipes reach the last page and its dot; dragging on past it opens /login.
        ViewPager pager = (ViewPager) guide.findViewById(R.id.viewpager);
        // A leftward drag of 300 pixels turns to the next page.
        drag(pager, -300);
        assertEquals(1, pager.getCurrentItem());
        drag(pager, -300);
        assertEquals(2, pager.getCurrentItem());
        ViewGroup dots = (ViewGroup) guide.findViewById(R.id.dot_ll);
        assertNotSame(dots.getChildAt(0).getBackground(), dots.getChildAt(2).getBackground());
        // Reaching the last page alone opens nothing.
        assertNull(AppDriver.next());
        drag(pager, -300);
        assertTrue(page(AppDriver.next()) instanceof LoginFragment);
    }

    @Test
    public void savedSessionLoadsConfigScoresOncePerDayAndSendsToken() throws Exception {
        // B3: config loaded and cached; one point a day, sent with the token.
        UserBean user = cacheUser(null);
        AppDriver.launch();
        AppDriver.waitUntil(() -> controller().config.get() != null);
        assertTrue(controller().config.get() instanceof ServerConfigBean);
        // The first-load response is cached under the Base64-alphanumeric form of its path.
        assertTrue(controller().cacheSystem.containsResponse(SystemUtils.toBase64Alphanumeric("/searchData/firstLoad")));
        assertTrue(controller().cacheSystem.contains("lastLoginTimeMillis"));
        // The first launch's daily point shows at the backend as an integral of 121.
        AppDriver.waitUntil(() -> backend("/personal/getMyInfo?token=" + user.token).contains("\"integral\":121"));

        AppDriver.launch();
        idle(2000);
        // A second launch on the same day leaves the integral at 121.
        assertTrue(backend("/personal/getMyInfo?token=" + user.token).contains("\"integral\":121"));
        // Back-dating the last login by 86,400,000 ms (24 hours) makes the next launch count as a
        // new day.
        controller().cacheSystem.put("lastLoginTimeMillis", System.currentTimeMillis() - 86400000L, Cache.Type.INTERNAL);
        AppDriver.launch();
        AppDriver.waitUntil(() -> backend("/personal/getMyInfo?token=" + user.token).contains("\"integral\":122"));
    }

    @Test
    public void offlineSessionTakesTheCachedConfig() throws Exception {
        home();
        AppDriver.waitUntil(() -> controller().config.get() != null);
        // Clearing the config means the check below can pass only if the offline launch loads it
        // again.
        controller().config.set(null);
        shadowOf((android.net.ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        AppDriver.launch();
        assertTrue(controller().config.get() instanceof ServerConfigBean);
    }

    @Test
    public void homeShellShowsFourTabsAndSwitches() throws Exception {
        // A3: four tabs, the first shown; a tap shows the tab's page and hides the former one.
        HomeTabActivity home = home();
        idle(5000); // the day's quote covers the tabs until it hides
        // The tab texts appear in bar order.
        assertEquals("[自选, 找数, 特服, 个人]", AppDriver.texts(home.tabLayout).toString());
        assertTrue(tab(home, OptionalFragment.class).isVisible());
        clickTab(home, 1);
        assertTrue(tab(home, DataCenterFragment.class).isVisible());
        assertTrue(tab(home, OptionalFragment.class).isHidden());
        clickTab(home, 0);
        assertTrue(tab(home, OptionalFragment.class).isVisible());
        assertTrue(tab(home, DataCenterFragment.class).isHidden());
    }

    @Test
    public void recreatedHomeHidesTheMyTabAndShowsTheFirst() throws Exception {
        // A3: a home rebuilt from saved state, left on 个人, starts again on 自选.
        home();
        // A second home is built directly so that the recreate below acts on a known activity.
        ActivityController<HomeTabActivity> again = Robolectric.buildActivity(HomeTabActivity.class).setup();
        clickTab(again.get(), 3);
        assertTrue(tab(again.get(), MyFragment.class).isVisible());
        // recreate saves and restores state as a configuration change would, with 个人 still
        // selected.
        HomeTabActivity home = again.recreate().get();
        idle(500);
        assertEquals(0, home.tabLayout.getSelectedTabPosition());
        assertTrue(tab(home, MyFragment.class).isHidden());
        assertTrue(tab(home, OptionalFragment.class).isVisible());
    }

    @Test
    public void quoteOfTheDayShowsOnceAndHidesAfterFiveSeconds() throws Exception {
        // A4: the day's saying covers the home screen, then hides itself; the same day it stays hidden.
        HomeTabActivity home = home();
        // The overlay shows at once, before the quote arrives.
        assertEquals(View.VISIBLE, home.quotesView.getVisibility());
        AppDriver.waitUntil(() -> home.quotesView.findViewById(R.id.content_tv) != null);
        // The backend picks the day of the year modulo four: on day 45, 45 % 4 = 1 selects the
        // second saying.
        assertEquals(SAYINGS[LocalDate.now().getDayOfYear() % SAYINGS.length], text(home, R.id.content_tv));
        // The show time is cached so the overlay stays hidden for the rest of the day.
        assertTrue(controller().cacheSystem.contains("lastShowQuotesTimeMillis"));
        idle(5000);
        assertEquals(View.GONE, home.quotesView.getVisibility());

        // A new home on the same day finds the cached time and keeps the overlay hidden.
        HomeTabActivity again = Robolectric.buildActivity(HomeTabActivity.class).setup().get();
        idle(1000);
        assertEquals(View.GONE, again.quotesView.getVisibility());
    }

    @Test
    public void eachQuoteStyleWritesTheDateItsWay() throws Exception {
        // A4 rules: style 1 Chinese month and day, 2 the English month, 3 the English weekday.
        HomeTabActivity home = home();
        AppDriver.waitUntil(() -> home.quotesView.findViewById(R.id.content_tv) != null);
        LocalDate today = LocalDate.now();
        String monthDay = today.getMonthValue() + "月" + today.getDayOfMonth() + "日";
        // A hand-made quote fed straight to QuotesLoadAction renders each style without asking the
        // backend.
        QuoteBean quote = new QuoteBean();
        quote.text = "先看库存，再看价格。";
        quote.status = 1;
        // Style 1: on 5 March the week field reads "3月5日".
        new QuotesLoadAction(home).call(quote);
        assertEquals(monthDay, text(home, R.id.date_week_tv));
        assertEquals(today.getMonthValue() + "月", text(home, R.id.date_month_tv));
        quote.status = 2;
        new QuotesLoadAction(home).call(quote);
        // Style 2 puts the short English month on a second line: "3月\nMar.".
        assertEquals(today.getMonthValue() + "月\n" + today.getMonth().getDisplayName(TextStyle.SHORT, Locale.ENGLISH) + ".",
                text(home, R.id.date_month_tv));
        quote.status = 3;
        new QuotesLoadAction(home).call(quote);
        // Style 3 shows the short English weekday, such as "Thu", and moves the Chinese date to
        // date_tv.
        assertEquals(today.getDayOfWeek().getDisplayName(TextStyle.SHORT, Locale.ENGLISH), text(home, R.id.date_week_tv));
        assertEquals(monthDay, text(home, R.id.date_tv));
        assertEquals(quote.text, text(home, R.id.content_tv));
    }

    static String text(HomeTabActivity home, int id) {
        // The id must name a TextView inside the overlay, or this throws.
        return ((TextView) home.quotesView.findViewById(id)).getText().toString();
    }

    @Test
    public void quoteCloseButtonAndFailedFetchHideTheOverlay() throws Exception {
        HomeTabActivity home = home();
        AppDriver.waitUntil(() -> home.quotesView.findViewById(R.id.closeBtn) != null);
        home.quotesView.findViewById(R.id.closeBtn).performClick();
        assertEquals(View.GONE, home.quotesView.getVisibility());

        // Another day, the backend down: shown, then hidden at once.
        controller().cacheSystem.remove("lastShowQuotesTimeMillis", Cache.Type.INTERNAL);
        // With the server stopped, the quote fetch fails.
        TestMainApplication.server.stop();
        HomeTabActivity offline = Robolectric.buildActivity(HomeTabActivity.class).setup().get();
        // The show time is written when the home is built, before the fetch result comes back.
        assertTrue(controller().cacheSystem.contains("lastShowQuotesTimeMillis"));
        AppDriver.waitUntil(() -> offline.quotesView.getVisibility() == View.GONE);
    }

    @Test
    public void backAsksBeforeLeaving() throws Exception {
        // A5: Back opens the exit dialog; 取消 closes it, 保留在后台 closes it and moves the task back.
        HomeTabActivity home = home();
        // true means the activity consumed Back instead of closing.
        assertTrue(home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        Dialog dialog = ShadowDialog.getLatestDialog();
        View root = dialog.getWindow().getDecorView();
        // The dialog's texts in layout order: the question, then its three buttons.
        assertEquals("[确定要退出程序吗？, 退出, 保留在后台, 取消]", AppDriver.texts(root).toString());
        find(root, "取消").performClick();
        assertFalse(dialog.isShowing());

        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Dialog second = ShadowDialog.getLatestDialog();
        find(second.getWindow().getDecorView(), "保留在后台").performClick();
        assertFalse(second.isShowing());
        // Robolectric records the moveTaskToBack call.
        assertTrue(shadowOf(home).isTaskMovedToBack());
    }

    static View footer(HomeTabActivity home) {
        // Null until the 找数 page has loaded and shows the footer text.
        return find(tab(home, DataCenterFragment.class).getView(), "没有想要的数据，告诉小数点");
    }

    @Test
    public void dataFooterJumpsToCustomerService() throws Exception {
        // A6: the 找数 footer selects 特服, built on its 客服直通 sub-tab (4).
        HomeTabActivity home = home();
        // Five seconds lets the quote overlay hide before the tabs are tapped.
        idle(5000);
        clickTab(home, 1);
        AppDriver.waitUntil(() -> footer(home) != null);
        footer(home).performClick();
        idle(500);
        assertEquals(2, home.tabLayout.getSelectedTabPosition());
        Fragment service = tab(home, SpecialServiceFragment.class);
        // The 特服 page was created with its sub-tab argument set to 4.
        assertEquals(4, service.getArguments().getInt("tab"));
        TabLayout serviceTabs = (TabLayout) find(service.getView(), TabLayout.class);
        assertEquals(4, serviceTabs.getSelectedTabPosition());

        // Once built, the page itself turns to 客服直通 again.
        serviceTabs.getTabAt(0).select();
        clickTab(home, 1);
        // The footer is already shown from the earlier visit, so no wait is needed.
        footer(home).performClick();
        idle(500);
        assertEquals(2, home.tabLayout.getSelectedTabPosition());
        assertEquals(4, serviceTabs.getSelectedTabPosition());
    }

    @Test
    public void expiredTokenForcesSignInAgain() throws Exception {
        // A7: code 3 to the stale token: toast, session cleared, process ended, app started again.
        cacheUser("stale");
        // launch follows the app through the forced restart, so the screen returned is the one
        // after it.
        Activity screen = AppDriver.launch();
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
        // Robolectric records the process kill the app performs on code 3.
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
        assertFalse(controller().cacheSystem.contains("user"));
        // The in-memory account is cleared as well as the cache.
        assertNull(controller().modelFactory.getOrCreate(AccountModel.class.getCanonicalName(), AccountModel.class, controller()).user);
        // With no saved user left, the restarted app begins at the guide.
        assertTrue(page(screen) instanceof GuideFragment);
    }

    @Test
    public void everyAnswerIsCheckedExceptWeChatAndDownloads() throws Exception {
        // A7 rules: a refusal toasts its message, a page that is not JSON the format error.
        get("/nope");
        assertEquals("没有这个接口: /nope", ShadowToast.getTextOfLatestToast());
        get("/htmlData/getPrice");
        assertEquals("数据格式返回错误", ShadowToast.getTextOfLatestToast());
        // Clearing the toasts means a null below proves the next two requests showed none.
        ShadowToast.reset();
        get("/sns/userinfo");
        get("/download/none.xls");
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    static void get(String url) throws Exception {
        // A bare request, so the answer passes through the transport's own checks.
        RequestBuilder builder = new RequestBuilder<>();
        builder.method = "GET";
        builder.url = url;
        controller().networkTransport.execute(builder.build());
        // A short idle lets a toast posted to the main thread appear.
        idle(100);
    }
}
