/*
 * Robolectric tests that drive the home screen's watch-list tab end to end against the test
 * server. Each test signs in, caches the user, launches the home activity and finds
 * OptionalFragment by its class-name tag. No JavaScript runs, so page() stands in for the WebView:
 * it waits until a page's price chart has loaded a URL, then calls the shadow WebViewClient's
 * onPageFinished itself. Chart callbacks are played by calling the JsBridge registered as
 * JSInterface directly. Other helpers read what the app started from the shadow application, pick
 * dialog rows, fetch server data with the signed-in token, and cut the network by clearing the
 * active network info.
 */
package com.velvito.datagether.business.optional;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.os.Parcel;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.frodo.app.android.core.toolbox.JsonConverter;
import com.frodo.app.android.ui.Navigator;
import com.frodo.app.android.ui.activity.FragmentContainerActivity;
import com.frodo.app.framework.cache.Cache;
import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.velvito.datagether.AppDriver;
import com.velvito.datagether.HomeTabActivity;
import com.velvito.datagether.MainApplication;
import com.velvito.datagether.R;
import com.velvito.datagether.TestMainApplication;
import com.velvito.datagether.core.JsBridge;
import com.velvito.datagether.core.bean.CommodityBean;
import com.velvito.datagether.core.bean.SimpleCommodityBean;
import com.velvito.datagether.core.bean.UserBean;
import com.velvito.datagether.view.PriceDynamicView;
import com.tencent.tauth.Tencent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/** Jobs E1–E8: the 自选 tab of the home screen; the test plays the chart pages (no JavaScript here). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class OptionalJobsTest {
    /**
     * Key under which FragmentContainerActivity intents carry their argument Bundle; every
     * opened-page assertion reads its extras from that Bundle.
     */
    private static final String ARGS = FragmentContainerActivity.EXTRA_ARGUMENTS;

    /**
     * Token of the user signed in by home(); data() appends it to every query, so data() is only
     * meaningful after home() has run in the same test.
     */
    private String token;

    /**
     * Robolectric's application instance, cast to the app's own class to reach its controller and
     * cache.
     */
    private static MainApplication app() {
        return (MainApplication) RuntimeEnvironment.getApplication();
    }

    /** Starts the app with the user's saved session; it opens the home screen on the 自选 tab. */
    private OptionalFragment home() throws Exception {
        UserBean user = AppDriver.signIn("13000000000", "123456");
        token = user.token;
        // Written before AppDriver.launch() so that the launch finds the saved session and opens
        // signed in.
        app().getController().cacheSystem.put("user", JsonConverter.toJson(user), Cache.Type.INTERNAL);
        return optional(AppDriver.launch());
    }

    /**
     * Looks the fragment up by its canonical class name, the tag it is added under; the result is
     * null if the activity has not added it yet.
     */
    private static OptionalFragment optional(Activity home) {
        return (OptionalFragment) ((FragmentActivity) home).getSupportFragmentManager()
                .findFragmentByTag(OptionalFragment.class.getCanonicalName());
    }

    /** Waits for page i's price chart address, then finishes that page as the WebView would. */
    private static OptionalPageHolder page(OptionalFragment fragment, int i) {
        OptionalPageView view = (OptionalPageView) fragment.uiView;
        // All conditions must hold together: page i exists, its price chart has been given a URL,
        // and idle() reports no blocking dialog. Without them, onPageFinished below could fire
        // before the page is built or while a loading dialog is still up.
        AppDriver.waitUntil(() -> view.pages.size() > i && url(view.pages.get(i).priceDynamicView) != null && idle());
        OptionalPageHolder holder = view.pages.get(i);
        WebView web = holder.priceDynamicView.chartWebView;
        // Without a JavaScript engine the page never reports that it finished, so the client is
        // called by hand with the same URL the app loaded.
        shadowOf(web).getWebViewClient().onPageFinished(web, url(holder.priceDynamicView));
        return holder;
    }

    private static String url(PriceDynamicView chart) {
        // Returns the last URL passed to the chart's WebView, including javascript: calls, so
        // after a button press it holds the script call rather than the page address.
        return shadowOf(chart.chartWebView).getLastLoadedUrl();
    }

    private static JsBridge bridge(PriceDynamicView chart) {
        // The object the app added under the name JSInterface; calling its methods stands in for
        // the chart page calling back into Java.
        return (JsBridge) shadowOf(chart.chartWebView).getJavascriptInterface("JSInterface");
    }

    private static boolean idle() {
        // A showing dialog counts as busy unless it contains wechatBtn, the share sheet, so a
        // share sheet left open does not block waits while any other dialog does; with no shown
        // dialogs the result is true.
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(R.id.wechatBtn) == null) {
                return false;
            }
        }
        return true;
    }

    /** The route and arguments of the page the app opened last. */
    private static Intent opened() {
        // One-element array so the lambda can store the Intent it polls for.
        Intent[] page = new Intent[1];
        // getNextStartedActivity removes each Intent it returns, so Intents without a component
        // are discarded along the way until one naming an activity appears.
        AppDriver.waitUntil(() -> (page[0] = shadowOf(app()).getNextStartedActivity()) != null && page[0].getComponent() != null);
        return page[0];
    }

    /** Picks a row of the download-format dialog. */
    private static void pick(int format) {
        ((ListView) ((android.view.ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.container)).getChildAt(0))
                .performItemClick(null, format, format);
    }

    /**
     * Builds a 4x4 PNG as a base64 data URI, the form in which the chart page hands an image back
     * through onNotifySaveChartToPng, so the app receives decodable image bytes.
     */
    private static String png() {
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        // NO_WRAP keeps the base64 text on one line, as a data URI needs.
        return "data:image/png;base64," + Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    private String data(String path) throws Exception {
        // Joins the token with & when path already has a query and with ? otherwise; for example
        // "/sys/setNoticeAlreadyRead?id=1" becomes the base URL plus
        // "/sys/setNoticeAlreadyRead?id=1&token=" plus the token.
        String url = TestMainApplication.server.getBaseUrl() + path + (path.contains("?") ? "&" : "?") + "token=" + token;
        // A blocking call on the test thread; try-with-resources closes the response.
        try (okhttp3.Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            // Returns only the JSON text of the response's data member, so callers match
            // substrings inside it; a response without data makes get return null and toString
            // throw.
            return new JsonParser().parse(response.body().string()).getAsJsonObject().get("data").toString();
        }
    }

    private static void offline() {
        // Clears the active NetworkInfo on the shadow ConnectivityManager, so asking it for the
        // active network yields null; the test server itself keeps running, which is why home()
        // can still sign in afterwards.
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    @Test
    public void e1LoadsTheWatchListOnlineThenOfflineFromTheCache() throws Exception {
        OptionalFragment fragment = home();
        OptionalPageView view = (OptionalPageView) fragment.uiView;
        // Finishing page 0 online loads the watch list, which the offline launch below must then
        // rebuild from the cache.
        page(fragment, 0);
        assertEquals(Arrays.asList("原油", "乙烯"), fragment.model.commodityNames);
        assertEquals("乙烯", view.tabLayout.getTabAt(1).getText());
        offline();
        // A second launch after going offline must show the same two tabs and the same chart page
        // without the network.
        OptionalFragment again = optional(AppDriver.launch());
        OptionalPageHolder holder = page(again, 0);
        assertEquals(TestMainApplication.server.getBaseUrl() + "/htmlData/getPrice?id=&commodityName=原油&firstClass=",
                url(holder.priceDynamicView));
        assertEquals(3, holder.chartAdapter.getCount());
        assertEquals(2, ((OptionalPageView) again.uiView).tabLayout.getTabCount());
        // Pulling the page down offline only tells the user and stops the indicator; the widget
        // calls its listener once the pull's animation ends, and no frames are drawn here.
        android.support.v4.widget.SwipeRefreshLayout refresh = ((OptionalPageView) again.uiView).refreshLayout;
        // Reflection reaches the widget's private listener field; the lookup throws
        // NoSuchFieldException if the support library in use names the field differently.
        java.lang.reflect.Field listener = refresh.getClass().getDeclaredField("mListener");
        listener.setAccessible(true);
        // Sets the indicator as a real pull would, so the assertion below shows that the listener
        // turned it off.
        refresh.setRefreshing(true);
        ((android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        assertEquals("无网络，请连接网络重试", ShadowToast.getTextOfLatestToast());
        assertTrue(!refresh.isRefreshing());
    }

    @Test
    public void e1OfflineWithNothingCachedOnlyTellsTheUser() throws Exception {
        // Going offline before the first launch leaves no cache to fall back on, so only the toast
        // appears and no page is built.
        offline();
        OptionalFragment fragment = home();
        assertEquals("无网络，请稍候重试", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((OptionalPageView) fragment.uiView).pages.size());
    }

    @Test
    public void e2ShowsSheetTopicChartAndRelatedCommodities() throws Exception {
        OptionalPageHolder holder = page(home(), 0);
        // The sheet rows arrive after the page finishes, so the test waits for one known row
        // before reading all texts.
        AppDriver.waitUntil(() -> AppDriver.texts(holder.rootView).contains("WTI原油现货"));
        List<String> texts = AppDriver.texts(holder.rootView);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("名称", "最新价格", "30日同比变化", "布伦特原油现货", "胜利原油出厂价")));
        // The topic chart may be either of its two figure types, hence the alternation in the
        // pattern.
        assertTrue(url(holder.specialDataView).matches(".*/htmlData/getGraphic\\?id=[56]&figureType=(bar|map)&type1=0[23]"));
        assertEquals(6, holder.choiceAdapter.getCount());
        assertTrue(holder.moreButton.hasOnClickListeners());
        assertTrue(holder.loaded);
    }

    @Test
    public void e2PageLoadFailureClosesTheDialogAndLeavesThePage() throws Exception {
        OptionalFragment fragment = home();
        page(fragment, 0);
        // Stopping the server after page 0 has loaded makes the request for page 1 fail once its
        // tab is selected.
        TestMainApplication.server.stop();
        ((OptionalPageView) fragment.uiView).tabLayout.getTabAt(1).select();
        // Waits first for the loading dialog to appear and then for it to close; waiting only on
        // idle() could pass before the dialog was ever shown.
        AppDriver.waitUntil(() -> ShadowDialog.getLatestDialog().isShowing());
        AppDriver.waitUntil(OptionalJobsTest::idle);
        // The tab selection stands even though its page failed: the page stays unloaded and its
        // chart never gets a URL.
        assertEquals(1, fragment.currentPosition);
        assertTrue(!((OptionalPageView) fragment.uiView).pages.get(1).loaded);
        assertEquals(null, url(((OptionalPageView) fragment.uiView).pages.get(1).priceDynamicView));
    }

    @Test
    public void e3CustomEventReloadsAndOpensTheChangedPage() throws Exception {
        OptionalFragment first = home();
        page(first, 0);
        // A HomeTabActivity built through Robolectric gives a controller the test can pause and
        // resume itself.
        ActivityController<HomeTabActivity> home = Robolectric.buildActivity(HomeTabActivity.class).setup();
        OptionalFragment fragment = optional(home.get());
        page(fragment, 0);
        Navigator.open(home.get(), Navigator.BASE_URI + "/custom");
        FragmentContainerActivity custom = (FragmentContainerActivity) AppDriver.next();
        android.widget.ExpandableListView groups = custom.findViewById(R.id.expandableListView);
        AppDriver.waitUntil(() -> idle() && groups.getCount() == 2);
        // Expanding group 0 adds its two children, so the flat count goes from 2 to 4: position 0
        // is group 0, 1 and 2 its children, 3 group 1; the click at position 2 picks the second
        // child.
        groups.expandGroup(0);
        AppDriver.waitUntil(() -> groups.getCount() == 4 && idle());
        groups.performItemClick(null, 2, 1);
        ((View) custom.findViewById(R.id.right_text).getParent()).performClick();
        AppDriver.waitUntil(() -> custom.isFinishing());
        // Pause and resume is the point where the fragment picks up the change made on the custom
        // page; the new third page must then exist and be the current item.
        home.pause().resume();
        OptionalPageHolder holder = page(fragment, 2);
        assertEquals(2, ((OptionalPageView) fragment.uiView).viewPager.getCurrentItem());
        assertTrue(url(holder.priceDynamicView).contains("commodityName=燃料油"));
    }

    @Test
    public void e3DailyRefreshOnlyOnANewDayFromEight() throws Exception {
        page(home(), 0);
        ActivityController<HomeTabActivity> home = Robolectric.buildActivity(HomeTabActivity.class).setup();
        OptionalFragment fragment = optional(home.get());
        page(fragment, 0);
        Cache cache = app().getController().cacheSystem;
        // Exactly one day earlier, so the stored time always falls on a previous calendar day.
        long yesterday = System.currentTimeMillis() - 24 * 3600 * 1000L;
        cache.put("lastShowHomeTimeMillis", yesterday, Cache.Type.INTERNAL);
        home.pause().resume();
        // The expected outcome depends on the wall clock: a refresh happens only from 8 o'clock
        // on, so before eight the stored time and the loaded flag must stay unchanged.
        boolean refreshed = new java.util.Date().getHours() >= 8;
        // A refresh rewrites lastShowHomeTimeMillis and clears page 0's loaded flag; run at 09:30
        // both comparisons are true, run at 07:00 both are false.
        assertEquals(refreshed, cache.get("lastShowHomeTimeMillis", long.class) != yesterday);
        assertEquals(refreshed, !((OptionalPageView) fragment.uiView).pages.get(0).loaded);
    }

    @Test
    public void e4UnreadMarkerLeadsToMessages() throws Exception {
        home();
        ActivityController<HomeTabActivity> home = Robolectric.buildActivity(HomeTabActivity.class).setup();
        OptionalPageView view = (OptionalPageView) optional(home.get()).uiView;
        // The marker appears only after the unread notices have been fetched, hence the wait.
        AppDriver.waitUntil(() -> view.unreadMark.getVisibility() == View.VISIBLE);
        ((View) view.rootView.findViewById(R.id.right_text).getParent()).performClick();
        FragmentContainerActivity messages = (FragmentContainerActivity) AppDriver.next();
        assertEquals("MessageFragment", messages.getSupportFragmentManager().findFragmentById(android.R.id.content).getClass().getSimpleName());
        // Marks notices 1 to 3 read directly on the server, so the next resume finds nothing
        // unread and hides the marker.
        for (int id = 1; id <= 3; id++) {
            data("/sys/setNoticeAlreadyRead?id=" + id);
        }
        home.pause().resume();
        AppDriver.waitUntil(() -> view.unreadMark.getVisibility() == View.GONE);
    }

    @Test
    public void e5LikeCollectsTheSelectedLines() throws Exception {
        OptionalPageHolder holder = page(home(), 0);
        // Pressing like only asks the page for its selected lines through a javascript: call; the
        // answer arrives later through the bridge.
        holder.priceDynamicView.findViewById(R.id.likeBtn).performClick();
        assertEquals("javascript:exportChartSelectedList()", url(holder.priceDynamicView));
        // An empty list leaves nothing to collect, which the app reports by toast instead of
        // sending a request.
        bridge(holder.priceDynamicView).onNotifySelectedList("[]");
        AppDriver.waitUntil(() -> "无图表，无法完成收藏".equals(ShadowToast.getTextOfLatestToast()));
        // Only the entry with selected true is expected to reach the collection, which the poll
        // below reads back from the server.
        bridge(holder.priceDynamicView).onNotifySelectedList(
                "[{\"id\":2,\"name\":\"WTI原油现货\",\"selected\":true},{\"id\":1,\"name\":\"布伦特原油现货\",\"selected\":false}]");
        AppDriver.waitUntil(() -> data("/personal/getCollection").contains("WTI原油现货"));
    }

    @Test
    public void e5ShareAndDownloadThePriceChart() throws Exception {
        OptionalPageHolder holder = page(home(), 0);
        holder.priceDynamicView.findViewById(R.id.shareBtn).performClick();
        // The arguments of the javascript: call are in single quotes, so splitting on the quote
        // puts the action at index 1 and the next quoted argument at index 3, which is passed back
        // unchanged.
        String[] call = url(holder.priceDynamicView).split("'");
        assertEquals("share", call[1]);
        bridge(holder.priceDynamicView).onNotifySaveChartToPng("share", call[3], png());
        AppDriver.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.wechatBtn) != null);
        // The flag is raised only around this click so the QQ share path runs, then lowered again
        // for later tests.
        Tencent.setQQInstalled(true);
        ShadowDialog.getLatestDialog().findViewById(R.id.qqBtn).performClick();
        Tencent.setQQInstalled(false);
        // The share is started for a result from the page's own activity, so it is read from that
        // activity's shadow rather than the application's.
        ShadowActivity.IntentForResult qq = shadowOf((Activity) holder.controller.getAndroidContext()).getNextStartedActivityForResult();
        assertEquals(Tencent.REQUEST_QQ_SHARE, qq.requestCode);
        assertEquals("慧览 原油 分享", qq.intent.getStringExtra("summary"));
        assertTrue(new java.io.File(qq.intent.getStringExtra("imageLocalUrl")).length() > 0);
        holder.priceDynamicView.findViewById(R.id.downloadBtn).performClick();
        // Row 0 of the format dialog is the image, which goes through the page and the bridge; row
        // 1 is the spreadsheet, which opens the file page directly with no bridge call.
        pick(0);
        call = url(holder.priceDynamicView).split("'");
        bridge(holder.priceDynamicView).onNotifySaveChartToPng("download", call[3], png());
        Intent image = opened();
        assertEquals("png", image.getBundleExtra(ARGS).getString("type"));
        assertEquals("原油", image.getBundleExtra(ARGS).getString("fileName"));
        holder.priceDynamicView.findViewById(R.id.downloadBtn).performClick();
        pick(1);
        Intent sheet = opened();
        assertEquals("xls", sheet.getBundleExtra(ARGS).getString("type"));
        assertEquals("原油数据表格", sheet.getBundleExtra(ARGS).getString("fileName"));
    }

    @Test
    public void e6TopicToolbarCollectsAndDownloadsTheFigure() throws Exception {
        OptionalPageHolder holder = page(home(), 0);
        holder.specialDataView.findViewById(R.id.likeBtn).performClick();
        // An empty selection from the topic chart still collects the figure, unlike the price
        // chart in the like test above.
        bridge(holder.specialDataView).onNotifySelectedList("[]");
        AppDriver.waitUntil(() -> data("/personal/getCollection").contains(holder.figureType.displayName));
        holder.specialDataView.findViewById(R.id.downloadBtn).performClick();
        pick(1);
        Intent sheet = opened();
        assertEquals(holder.figureType.displayName + "数据表格", sheet.getBundleExtra(ARGS).getString("fileName"));
        // With the server stopped, the spreadsheet download fails and is reported by toast.
        TestMainApplication.server.stop();
        holder.specialDataView.findViewById(R.id.downloadBtn).performClick();
        pick(1);
        AppDriver.waitUntil(() -> "表格下载失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void e7SwitchesTheFigureTypeAndOpensMaps() throws Exception {
        OptionalPageHolder holder = page(home(), 0);
        holder.moreButton.performClick();
        PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
        ListView types = (ListView) popup.getContentView();
        assertEquals(2, types.getCount());
        // Picking row 1 switches the topic chart to the map figure and reloads it with the map
        // URL.
        types.performItemClick(null, 1, 1);
        assertTrue(url(holder.specialDataView).endsWith("/htmlData/getGraphic?id=6&figureType=map&type1=03"));
        WebView chart = holder.specialDataView.chartWebView;
        // A down and up two pixels apart and 50 ms apart count as a tap on the chart, which opens
        // the map page with the chart's current URL.
        long now = SystemClock.uptimeMillis();
        chart.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        chart.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 12, 11, 0));
        Intent map = opened();
        assertEquals("原油进口省份分布", map.getBundleExtra(ARGS).getString("title"));
        assertEquals(url(holder.specialDataView), map.getBundleExtra(ARGS).getString("mapUrl"));
    }

    @Test
    public void e8RelatedCommoditiesOpenDetailAndPage() throws Exception {
        OptionalPageHolder holder = page(home(), 0);
        ListView choices = (ListView) holder.rootView.findViewById(R.id.choice_lv);
        // Read before the click so it can be compared after the list is changed.
        SimpleCommodityBean third = holder.choiceAdapter.getItem(2);
        choices.performItemClick(null, 2, 2);
        Intent detail = opened();
        assertEquals(third.getDisplayName(), ((SimpleCommodityBean) detail.getBundleExtra(ARGS)
                .getParcelable("data")).getDisplayName());
        // With the test server's data the change control still gives six items, and the third
        // keeps its name.
        holder.rootView.findViewById(R.id.changeNextTV).performClick();
        assertEquals(6, holder.choiceAdapter.getCount());
        assertEquals(third.getDisplayName(), holder.choiceAdapter.getItem(2).getDisplayName());
    }

    /** A watched price keeps its history through a Parcel, as an Intent or saved state carries it. */
    @Test
    public void priceHistoryOutlivesAParcel() {
        // Gson parses unquoted keys and single quotes here because its fromJson reads leniently.
        CommodityBean bean = new Gson().fromJson(
                "{id:1,commodityName:'原油',dataPriceModelList:[{price:80.5,date:1579000000000}]}", CommodityBean.class);
        Parcel parcel = Parcel.obtain();
        bean.writeToParcel(parcel, 0);
        // Rewinds the Parcel so reading starts where writing began; otherwise createFromParcel
        // would read past the written data.
        parcel.setDataPosition(0);
        // 80.5 is exact as a float, so a zero delta is enough.
        assertEquals(80.5f, CommodityBean.CREATOR.createFromParcel(parcel).getDataPriceModelList().get(0).price, 0);
    }
}
