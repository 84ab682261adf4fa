/*
 * Exercises the 找数 tab and everything it leads to: the four-category list, product lists with
 * type, region and cycle filters, the macro-data tree, and the chart page with its favourite,
 * share and download tools. Before each test, requests are recorded through
 * AppDriver.recordRequests and the session is started through AccountModel. Assertions read the
 * parameters of the last request to a path with last(). Pages open either by tapping through the
 * home screen or by Navigator routes; opened() builds the activity the app started and waits out
 * its loading dialogs. pageExports and the bridge helpers read the javascript: URL the app loaded
 * and reply with data made up by the test.
 */
package com.velvito.datagether.business.data;

import static com.velvito.datagether.AppDriver.controller;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.frodo.app.android.ui.Navigator;
import com.frodo.app.android.ui.activity.FragmentContainerActivity;
import com.frodo.app.framework.net.Request;
import com.google.gson.Gson;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;
import com.velvito.datagether.AppDriver;
import com.velvito.datagether.HomeTabActivity;
import com.velvito.datagether.R;
import com.velvito.datagether.TestMainApplication;
import com.velvito.datagether.business.common.AccountModel;
import com.velvito.datagether.business.common.sheet.SheetFragment;
import com.velvito.datagether.business.download.DownloadFragment;
import com.velvito.datagether.core.ChartExport;
import com.velvito.datagether.core.JsBridge;
import com.velvito.datagether.core.thirdsdk.wechat.WechatShareController;
import com.velvito.datagether.core.bean.SimpleCommodityBean;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Jobs F1–F13, A9, B9, B6: the 找数 tab, its lists and the chart page. Robolectric's WebView runs
 * no script, so the test plays the chart page: it answers the app's javascript: calls through the
 * JSInterface the app registered. (F5, the footer, is ShellJobsTest#dataFooterJumpsToCustomerService.)
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DataJobsTest {
    /**
     * The commodity with id 1, written in lenient JSON (unquoted keys, single quotes) that Gson
     * reads into a SimpleCommodityBean in chart(); its type1 of '00' selects the price chart URL.
     */
    static final String BRENT = "{id:1,commodityName:'原油',displayName:'布伦特原油现货',modelType:'price',type1:'00',type:'价格',priceType:'00'}";

    /**
     * Requests the app has sent since setup, in order; tests clear it to check that a later step
     * sends nothing.
     */
    List<Request> sent;

    @Before
    public void signInAndRecordRequests() throws Exception {
        // Recording starts before sign-in so that every request made during the test, including
        // the session start, is captured.
        sent = AppDriver.recordRequests();
        // The session start that sign-in or the splash runs (B3).
        controller().modelFactory.getOrCreate(AccountModel.class.getCanonicalName(), AccountModel.class, controller())
                .handleLogin(AppDriver.signIn("13000000000", "123456"));
    }

    /**
     * Parameters of the most recent request to the path, or null when none was sent; the
     * assertNull checks rely on that null.
     */
    Map<String, String> last(String path) {
        return AppDriver.last(sent, path);
    }

    /** The signed-in user starts the app and taps the home tab 找数. */
    static DataListPage dataTab() {
        HomeTabActivity home = (HomeTabActivity) AppDriver.launch();
        // The tab bar is the third child of the frame layout's parent. Its first child holds one
        // view per tab, so child 1 is the second tab, 找数.
        TabLayout tabs = (TabLayout) ((ViewGroup) home.findViewById(R.id.frameLayout).getParent()).getChildAt(2);
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(1).performClick();
        String tag = DataCenterFragment.class.getCanonicalName();
        // The tab's fragment is added asynchronously under its class name as tag, so the wait must
        // come before loaded() and the cast.
        AppDriver.waitUntil(() -> home.getSupportFragmentManager().findFragmentByTag(tag) != null);
        loaded();
        return (DataListPage) ((DataCenterFragment) home.getSupportFragmentManager().findFragmentByTag(tag)).uiView;
    }

    /** Runs the app until no loading dialog (one with a spinner) shows. */
    static void loaded() {
        AppDriver.waitUntil(() -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                // Only dialogs containing a ProgressBar count as loading, so a result dialog such
                // as 已收藏 or 分享到 doesn't hold the wait.
                if (dialog.isShowing() && find(dialog.getWindow().getDecorView(), ProgressBar.class) != null) {
                    return false;
                }
            }
            return true;
        });
    }

    static <T> T find(View view, Class<T> type) {
        // Depth-first search that checks the view itself before its children and stops at the
        // first match; a leaf view that doesn't match gives null.
        T found = type.isInstance(view) ? type.cast(view) : null;
        for (int i = 0; found == null && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            found = find(((ViewGroup) view).getChildAt(i), type);
        }
        return found;
    }

    /** The shown dialog holding the text, or null. */
    static Dialog dialog(String text) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Matches the text anywhere in the dialog's view tree, not only in its title.
            if (dialog.isShowing() && AppDriver.texts(dialog.getWindow().getDecorView()).contains(text)) {
                return dialog;
            }
        }
        return null;
    }

    static void layout(View view) {
        // The window is measured and laid out explicitly at 720×1280 pixels, which is the
        // 360×640dp xhdpi screen of @Config (360 × 2 = 720); list rows exist as children only
        // after this.
        view.getRootView().measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        view.getRootView().layout(0, 0, 720, 1280);
    }

    /** Taps the row at a flat position, laying the list out first so that the row exists. */
    static void tapRow(AbsListView list, int position) {
        layout(list);
        // getChildAt counts only visible rows, so the flat position is shifted by the first
        // visible one. For example, position 5 with row 3 as the first visible row is child 2.
        list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, list.getItemIdAtPosition(position));
    }

    static void tapTab(DataListPage page, int index) {
        ((ViewGroup) page.tabLayout.getChildAt(0)).getChildAt(index).performClick();
        loaded();
    }

    /** The activity the app started last (not yet built). */
    static Intent started() {
        // Peeking leaves the intent queued, so opened() can still build it with AppDriver.next();
        // the result is null when nothing was started.
        return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
    }

    static Bundle startedArgs() {
        // The arguments the Navigator handed to the started page for its fragment.
        return started().getBundleExtra(FragmentContainerActivity.EXTRA_ARGUMENTS);
    }

    /** The page the app opened last, built, with its fragment's first load done. */
    static Fragment opened(Class<?> page) {
        // Confirms by class name that the started container will host the expected fragment before
        // it is built.
        assertEquals(page.getName(), started().getStringExtra(FragmentContainerActivity.EXTRA_FRAGMENT));
        Fragment fragment = ((FragmentContainerActivity) AppDriver.next()).getSupportFragmentManager().findFragmentById(android.R.id.content);
        loaded();
        return fragment;
    }

    /** Opens a page by its route, as the app's own taps do. */
    static Fragment route(String route, Bundle args, Class<?> page) {
        // Opens the route from the application context rather than from an activity.
        Navigator.open(RuntimeEnvironment.getApplication(), Navigator.BASE_URI + route, args);
        return opened(page);
    }

    static Bundle args(String... pairs) {
        Bundle args = new Bundle();
        // Arguments come as key, value pairs; an odd count throws ArrayIndexOutOfBoundsException
        // at the last key.
        for (int i = 0; i < pairs.length; i += 2) {
            args.putString(pairs[i], pairs[i + 1]);
        }
        return args;
    }

    static List<String> rows(AbsListView list) {
        // The list is laid out first so that its rows exist as children and their texts can be
        // read.
        layout(list);
        return AppDriver.texts(list);
    }

    /** Opens the filter tab and picks the option named. */
    static void filter(DataTypeView view, int tab, String option) {
        view.filterMenu.getTabView(tab).performClick();
        loaded();
        // Clicking a filter tab opens its option list, which is the first child of the filter
        // menu's third child.
        AbsListView options = (AbsListView) ((ViewGroup) view.filterMenu.getChildAt(2)).getChildAt(0);
        // The option is found by its position among the shown row texts; an option that isn't
        // shown gives -1.
        tapRow(options, rows(options).indexOf(option));
        loaded();
    }

    static String tabText(DataTypeView view, int tab) {
        return ((TextView) view.filterMenu.getTabView(tab)).getText().toString();
    }

    /** Opens /dataDetail for the commodity (JSON) and the chart page finishes loading. */
    static DataDetailFragment chart(String commodity) {
        Bundle args = new Bundle();
        // Marks the page as opened for a result, just as the macro names list does in
        // macroListsOpenTheIndicatorChart.
        args.putBoolean("needActivityResult", true);
        args.putParcelable("data", new Gson().fromJson(commodity, SimpleCommodityBean.class));
        DataDetailFragment fragment = (DataDetailFragment) route("/dataDetail", args, DataDetailFragment.class);
        WebView web = web(fragment);
        // The shadow WebView never reports a page finishing, so the test calls onPageFinished for
        // the URL that was loaded. When type1 matches no chart, nothing was loaded and the call is
        // skipped.
        if (shadowOf(web).getLastLoadedUrl() != null) {
            shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        }
        return fragment;
    }

    static String title(Fragment fragment) {
        return ((TextView) fragment.getView().findViewById(R.id.title)).getText().toString();
    }

    static WebView web(DataDetailFragment fragment) {
        return ((DataDetailView) fragment.uiView).priceDynamicView.chartWebView;
    }

    static String loadedUrl(DataDetailFragment fragment) {
        return shadowOf(web(fragment)).getLastLoadedUrl();
    }

    /** The chart page's side of the bridge: what the app registered as JSInterface. */
    static JsBridge page(DataDetailFragment fragment) {
        // The app adds its bridge under the name JSInterface; the shadow hands that same object
        // back, so the test can call its callbacks directly.
        return (JsBridge) shadowOf(web(fragment)).getJavascriptInterface("JSInterface");
    }

    static void tool(DataDetailFragment fragment, int id) {
        fragment.getView().findViewById(id).performClick();
    }

    /** The page answers exportChartToPng(action, ts) with its canvas as a PNG data URL; answers the app's file for it. */
    static File pageExports(DataDetailFragment fragment, String action) {
        String script = loadedUrl(fragment);
        // The tool click makes the app load a URL such as
        // javascript:exportChartToPng('share','12345'). Splitting it on single quotes gives
        // [javascript:exportChartToPng(, share, ",", 12345, )], so index 3 is the timestamp.
        assertTrue(script, script.startsWith("javascript:exportChartToPng('" + action + "','"));
        String timestamp = script.split("'")[3];
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 36×20 bitmap compressed to PNG is the page's reply; the later width-36 and height-20
        // checks prove that the saved file holds this picture.
        Bitmap.createBitmap(36, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        // NO_WRAP keeps the base64 text on one line so that it forms a single data URL.
        page(fragment).onNotifySaveChartToPng(action, timestamp, "data:image/png;base64," + Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP));
        // The app writes the decoded picture to the temporary path built from the cache directory
        // and the same timestamp, which lets the test find the file.
        return new File(ChartExport.getDownloadTempPath(controller().cacheSystem.getCacheDirPath(), timestamp));
    }

    /** Picks a row of the "选择下载格式" list. */
    static void downloadAs(DataDetailFragment fragment, int format) {
        tool(fragment, R.id.downloadBtn);
        // Row 0 of the format list is the picture and row 1 is the spreadsheet, as the download
        // tests use them.
        tapRow(find(dialog("选择下载格式").getWindow().getDecorView(), AbsListView.class), format);
    }

    @Test
    public void dataTabShowsFourCategoriesAndLoadsEnergy() {
        DataListPage page = dataTab();
        assertTrue(AppDriver.texts(page.rootView).containsAll(Arrays.asList("找数", "能源", "化工", "宏观", "热门")));
        // Opening the tab fetches the second-level classes of 能源 first; the last row is the
        // feedback footer, not a class.
        assertEquals("{classify1=能源}", last("/customization/getClassify2List").toString());
        assertEquals("[原油, 天然气, 没有想要的数据，告诉小数点]", rows(page.groupList).toString());
    }

    @Test
    public void energyChildOpensProductList() {
        DataListPage page = dataTab();
        // Row 0 is the group 原油. Tapping it loads its third-level list, and its first child then
        // sits at flat row 1.
        tapRow(page.groupList, 0);
        loaded();
        assertEquals("{classify1=能源, classify2=原油, zhaoshu=true}", last("/customization/getClassify3List").toString());
        tapRow(page.groupList, 1);
        assertEquals("能源 原油", startedArgs().getString("firstClass") + " " + startedArgs().getString("commodityName"));
        opened(DataTypeFragment.class);
    }

    @Test
    public void macroTreeOpensCommodityList() {
        DataListPage page = dataTab();
        // Tab index 2 is 宏观, whose groups come from the macro data types.
        tapTab(page, 2);
        assertEquals("国民经济", page.productGroups.get(0).first);
        tapRow(page.groupList, 0);
        loaded();
        assertEquals("{dataType=国民经济}", last("/hg/getFirstClassList").toString());
        layout(page.groupList);
        // Row 1 is the first child of 国民经济. Tapping its title loads the second-level classes into
        // that row's own nested list.
        page.groupList.getChildAt(1).findViewById(R.id.children_title_ll).performClick();
        loaded();
        assertEquals("{dataType=国民经济, firstClass=国民经济核算}", last("/hg/getSecondClassList").toString());
        layout(page.groupList);
        // The open list belongs to its row: the row's view reused for the next child shows that one closed.
        View row = page.groupList.getChildAt(1);
        assertEquals(View.GONE, page.productAdapter.getChildView(0, 1, false, row, page.groupList).findViewById(R.id.children_lv).getVisibility());
        assertEquals(View.VISIBLE, page.productAdapter.getChildView(0, 0, false, row, page.groupList).findViewById(R.id.children_lv).getVisibility());
        // Row 0 of the nested list is 国内生产总值; the tap opens /dataHG with all three levels as
        // arguments.
        tapRow((AbsListView) page.groupList.getChildAt(1).findViewById(R.id.children_lv), 0);
        Bundle args = startedArgs();
        assertEquals("国民经济/国民经济核算/国内生产总值", args.getString("dataType") + "/" + args.getString("firstClass") + "/" + args.getString("secondClass"));
        opened(DataHGFragment.class);
    }

    @Test
    public void hotListLoadsOnceAndOpensChart() {
        DataListPage page = dataTab();
        tapTab(page, 3);
        // The 热门 tab hides the grouped list and shows the flat listView instead.
        assertEquals(View.GONE, page.groupList.getVisibility());
        assertEquals("[布伦特原油现货, LNG华东出罐价, 乙烯CFR东北亚, 苯乙烯华东市场价, 没有想要的数据，告诉小数点]", rows(page.listView).toString());
        tapTab(page, 2);
        // The list is cleared after switching away, so only requests made on returning to 热门 are
        // counted; none is made, because the first load is kept.
        sent.clear();
        tapTab(page, 3);
        assertNull(last("/searchData/getRecommendProductList"));
        tapRow(page.listView, 0);
        // Row 0 opens the chart of the commodity with id 1.
        assertEquals(1, ((DataDetailFragment) opened(DataDetailFragment.class)).commodity.getId());
    }

    @Test
    public void productListFiltersByTypeRegionAndCycle() {
        DataTypeFragment fragment = (DataTypeFragment) route("/dataType", args("firstClass", "能源", "commodityName", "原油"), DataTypeFragment.class);
        DataTypeView view = (DataTypeView) fragment.uiView;
        AbsListView products = (AbsListView) view.rootView.findViewById(R.id.lv);
        // Six products show before any filter is chosen.
        assertEquals(6, rows(products).size());
        filter(view, 0, "价格");
        // Choosing a type sends only commodityName to getTypeList.
        assertEquals("{commodityName=原油}", last("/searchData/getTypeList").toString());
        filter(view, 1, "华东");
        assertEquals("{commodityName=原油, firstClass=能源}", last("/searchData/getAreaList").toString());
        // Once both type and region are chosen, the price product request carries both.
        assertEquals("{commodityName=原油, firstClass=能源, regionName=华东, type=价格}", last("/searchData/getPriceProductList").toString());
        filter(view, 2, "日");
        assertEquals("{commodityName=原油, firstClass=能源, regionName=华东}", last("/searchData/getCycleList").toString());
        // Choosing the cycle adds publicationFrequency to the same product request.
        assertEquals("日", last("/searchData/getPriceProductList").get("publicationFrequency"));
        assertEquals("[类型, 价格, 华东, 日]", Arrays.asList(title(fragment), tabText(view, 0), tabText(view, 1), tabText(view, 2)).toString());
        // With all three filters applied, one product is left, and it opens the chart with id 3.
        assertEquals("[胜利原油出厂价]", rows(products).toString());
        tapRow(products, 0);
        assertEquals(3, ((DataDetailFragment) opened(DataDetailFragment.class)).commodity.getId());
    }

    @Test
    public void newTypeClearsRegionAndAllMeansNoFilter() {
        DataTypeFragment fragment = (DataTypeFragment) route("/dataType", args("firstClass", "能源", "commodityName", "原油"), DataTypeFragment.class);
        DataTypeView view = (DataTypeView) fragment.uiView;
        filter(view, 0, "价格");
        filter(view, 1, "欧洲");
        sent.clear();
        // Switching the type to 进出口 reuses the type list already loaded (no getTypeList) and moves
        // to getProductList. The region is reset, so its tab reads 区域 again and the request has no
        // regionName.
        filter(view, 0, "进出口");
        assertNull(last("/searchData/getTypeList"));
        assertEquals("{commodityName=原油, firstClass=能源, type=进出口}", last("/searchData/getProductList").toString());
        assertEquals("[中国原油进口]", rows((AbsListView) view.rootView.findViewById(R.id.lv)).toString());
        assertEquals("区域", tabText(view, 1));
        // 全部 clears the type: the tab returns to its label 类型, and the price request is sent
        // without a type.
        filter(view, 0, "全部");
        assertEquals("类型", tabText(view, 0));
        assertEquals("{commodityName=原油, firstClass=能源}", last("/searchData/getPriceProductList").toString());
        ((View) view.rootView.findViewById(R.id.left_text).getParent()).performClick();
        // The left title button closes the list page.
        assertTrue(fragment.getActivity().isFinishing());
    }

    @Test
    public void macroListsOpenTheIndicatorChart() {
        DataHGFragment list = (DataHGFragment) route("/dataHG", args("dataType", "国民经济", "firstClass", "国民经济核算", "secondClass", "国内生产总值"), DataHGFragment.class);
        assertEquals("{dataType=国民经济, firstClass=国民经济核算, secondClass=国内生产总值}", last("/hg/getCommodityNameList").toString());
        assertEquals("[宏观, GDP当季同比]", AppDriver.texts(list.getView()).toString());
        tapRow((AbsListView) list.getView().findViewById(R.id.listView), 0);
        DataHGDetailListFragment names = (DataHGDetailListFragment) opened(DataHGDetailListFragment.class);
        // The chosen row passes its data id, A0101, to the names page.
        assertEquals("{dataID=A0101}", last("/hg/getDataNameList").toString());
        assertEquals("[GDP当季同比, GDP当季同比-全国, GDP当季同比-上海]", AppDriver.texts(names.getView()).toString());
        // The first text is the page title, so list row 1 is GDP当季同比-上海, which opens the chart for
        // that region.
        tapRow((AbsListView) names.getView().findViewById(R.id.listView), 1);
        assertTrue(startedArgs().getBoolean("needActivityResult"));
        DataDetailFragment chart = (DataDetailFragment) opened(DataDetailFragment.class);
        // The macro chart URL carries the data id, the region code and the chart settings of the
        // chosen name.
        assertEquals(TestMainApplication.server.getBaseUrl() + "/htmlData/getHgGraphic?dataID=A0101&region=310000&type1=10&figureType=line&type=当季同比",
                loadedUrl(chart));
        assertEquals("GDP当季同比-上海", title(chart));
    }

    @Test
    public void macroNamesWithoutCommodityLoadNothing() {
        route("/dataHGDetailList", new Bundle(), DataHGDetailListFragment.class);
        // Without arguments, the names page sends no request at all.
        assertNull(last("/hg/getDataNameList"));
    }

    @Test
    public void chartUrlFollowsType1() {
        // type1 selects the chart: '00' loads getPrice, '02' loads getGraphic with figureType, and
        // '99' matches nothing, so no URL loads and a toast reports it.
        DataDetailFragment price = chart(BRENT);
        assertEquals(TestMainApplication.server.getBaseUrl() + "/htmlData/getPrice?id=1&commodityName=原油&firstClass=00", loadedUrl(price));
        assertEquals("布伦特原油现货", title(price));
        assertEquals(View.VISIBLE, price.getView().findViewById(R.id.tools_bar_ll).getVisibility());
        DataDetailFragment graphic = chart("{id:5,commodityName:'原油',modelType:'zhuanTi',type1:'02',figureType:'bar'}");
        assertEquals(TestMainApplication.server.getBaseUrl() + "/htmlData/getGraphic?id=5&figureType=bar&type1=02", loadedUrl(graphic));
        // The graphic commodity has no displayName, so the title falls back to commodityName.
        assertEquals("原油", title(graphic));
        DataDetailFragment unknown = chart("{id:5,commodityName:'原油',type1:'99'}");
        assertNull(loadedUrl(unknown));
        assertEquals("找不到图表类型", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void chartPageErrorHidesToolbarAlertsGoOnAndLinksStayInside() {
        WebView web = web(chart(BRENT));
        boolean[] confirmed = {false};
        // The alert returns true and is confirmed at once, so an alert from the page never waits
        // on the user.
        assertTrue(shadowOf(web).getWebChromeClient().onJsAlert(web, shadowOf(web).getLastLoadedUrl(), "提示", new android.webkit.JsResult(result -> confirmed[0] = true)));
        assertTrue(confirmed[0]);
        // The chart is sized to 9/16 of the 720-pixel width: 720 × 9 / 16 = 405 pixels high.
        assertEquals(720 * 9 / 16, web.getLayoutParams().height);
        // Returning true and loading the link into the same WebView keeps navigation inside the
        // chart view.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://127.0.0.1/other"));
        assertEquals("http://127.0.0.1/other", shadowOf(web).getLastLoadedUrl());
        // A load error hides the tool bar and shows its description as a toast.
        shadowOf(web).getWebViewClient().onReceivedError(web, -2, "网络错误", "http://127.0.0.1/other");
        assertEquals(View.GONE, ((View) web.getParent()).findViewById(R.id.tools_bar_ll).getVisibility());
        assertEquals("网络错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void favouriteCollectsTheChart() throws Exception {
        DataDetailFragment fragment = chart(BRENT);
        tool(fragment, R.id.likeBtn);
        // Favourite first asks the page for its selected series through this script.
        assertEquals("javascript:exportChartSelectedList()", loadedUrl(fragment));
        // A WebView calls its JavaScript interface on a thread of its own.
        JsBridge page = page(fragment);
        Thread javaBridge = new Thread(() -> page.onNotifySelectedList("[{id:1,name:'布伦特原油现货',selected:true}]"), "JavaBridge");
        javaBridge.start();
        javaBridge.join();
        // The result dialog appears only after the app has moved the reply to its own thread and
        // both requests have finished.
        AppDriver.waitUntil(() -> dialog("已收藏") != null);
        // statisticData gets pfcListIds with a trailing comma, while collection gets the plain id
        // and type1.
        assertEquals("{commodityName=原油, firstClass=原油, options=sc, pfcListIds=1,, type=价格}", last("/searchData/statisticData").toString());
        assertEquals("{pfcListIds=1, selectionChemicalCommodityname=原油, type1=00}", last("/customization/collection").toString());
    }

    @Test
    public void favouriteOfAMissingChartFails() {
        DataDetailFragment fragment = chart("{id:99,commodityName:'原油',type1:'00'}");
        tool(fragment, R.id.likeBtn);
        // With id 99 and an empty selection, the collection ends in a failure toast.
        page(fragment).onNotifySelectedList("[]");
        AppDriver.waitUntil(() -> ShadowToast.showedToast("收藏失败"));
    }

    @Test
    public void shareSendsChartPictureAndLinkToQq() {
        // QQ counts as installed only inside this test; finally resets it so later tests in the
        // same JVM start with QQ not installed.
        Tencent.setQQInstalled(true);
        try {
            DataDetailFragment fragment = chart(BRENT);
            String url = loadedUrl(fragment);
            tool(fragment, R.id.shareBtn);
            // After the share tap, the app asks the page for a picture; the reply is saved to a
            // temporary file before the share dialog shows.
            File png = pageExports(fragment, "share");
            AppDriver.waitUntil(() -> dialog("分享到") != null);
            assertEquals("fx", last("/searchData/statisticData").get("options"));
            dialog("分享到").findViewById(R.id.qqBtn).performClick();
            // The QQ share is started for a result; its extras carry the title, summary, page URL
            // and the local picture path.
            Intent qq = shadowOf(fragment.getActivity()).getNextStartedActivityForResult().intent;
            assertEquals("布伦特原油现货|慧览 原油 - 布伦特原油现货 分享|" + url + "|" + png.getAbsolutePath(), qq.getStringExtra("title") + "|"
                    + qq.getStringExtra("summary") + "|" + qq.getStringExtra("targetUrl") + "|" + qq.getStringExtra("imageLocalUrl"));
            assertEquals(36, BitmapFactory.decodeFile(png.getPath()).getWidth());
            // Delivering RESULT_OK back to the activity produces the success toast.
            shadowOf(fragment.getActivity()).receiveResult(qq, Activity.RESULT_OK, new Intent());
            assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        } finally {
            Tencent.setQQInstalled(false);
        }
    }

    @Test
    public void shareToMomentsGoesToWechat() {
        // WeChat support is switched on only inside this test and reset to 0 in finally.
        WXAPIFactory.setWXAppSupportAPI(570425345);
        try {
            DataDetailFragment fragment = chart(BRENT);
            String url = loadedUrl(fragment);
            tool(fragment, R.id.shareBtn);
            pageExports(fragment, "share");
            AppDriver.waitUntil(() -> dialog("分享到") != null);
            dialog("分享到").findViewById(R.id.wechatMomentBtn).performClick();
            SendMessageToWX.Req req = (SendMessageToWX.Req) WXAPIFactory.lastReq();
            // The moments button sends to the timeline scene, with the chart title and the loaded
            // page URL.
            assertEquals(SendMessageToWX.Req.WXSceneTimeline, req.scene);
            assertEquals("布伦特原油现货 " + url, req.message.title + " " + ((WXWebpageObject) req.message.mediaObject).webpageUrl);
            // The thumbnail is made from the exported PNG, so it holds data.
            assertTrue(req.message.thumbData.length > 0);
            // A picture that can't be read is left out of the share.
            ((WechatShareController) controller().getPluginManager().getPlugin(WechatShareController.class.getCanonicalName()))
                    .shareWebpageFromPath(fragment.getActivity(), 1, "布伦特原油现货", "", "/missing.png", url);
            // A missing picture path leaves thumbData null instead of failing the share.
            assertNull(((SendMessageToWX.Req) WXAPIFactory.lastReq()).message.thumbData);
        } finally {
            WXAPIFactory.setWXAppSupportAPI(0);
        }
    }

    @Test
    public void downloadAsPictureOpensDownloadWithSavedPng() {
        DataDetailFragment fragment = chart(BRENT);
        downloadAs(fragment, 0);
        File png = pageExports(fragment, "download");
        // The download page is started asynchronously after the picture has been saved.
        AppDriver.waitUntil(() -> started() != null);
        assertEquals("xz", last("/searchData/statisticData").get("options"));
        // The temporary file is named with the timestamp plus .tmp, and the same timestamp is
        // handed to the download page.
        assertEquals(png.getName(), startedArgs().getString("timestamp") + ".tmp");
        assertEquals("png 布伦特原油现货", startedArgs().getString("type") + " " + startedArgs().getString("fileName"));
        assertEquals(20, BitmapFactory.decodeFile(png.getPath()).getHeight());
        opened(DownloadFragment.class);
    }

    @Test
    public void downloadAsSpreadsheetWritesWorkbook() throws Exception {
        DataDetailFragment fragment = chart(BRENT);
        downloadAs(fragment, 1);
        AppDriver.waitUntil(() -> started() != null);
        assertEquals("xz", last("/searchData/statisticData").get("options"));
        // The spreadsheet is built from getDownLoadDataById, which is asked for with the
        // commodity's id, modelType and priceType.
        assertEquals("{commodityName=原油, id=1, modelType=price, priceType=00}", last("/searchData/getDownLoadDataById").toString());
        assertEquals("xls 布伦特原油现货数据表格", startedArgs().getString("type") + " " + startedArgs().getString("fileName"));
        File xls = new File(ChartExport.getDownloadTempPath(controller().cacheSystem.getCacheDirPath(), startedArgs().getString("timestamp")));
        try (InputStream in = new FileInputStream(xls)) {
            HSSFSheet sheet = new HSSFWorkbook(in).getSheetAt(0);
            assertEquals("产品价格 时间", sheet.getRow(0).getCell(0) + " " + sheet.getRow(0).getCell(1));
            // Nine physical rows: the header row plus eight rows of data.
            assertEquals(9, sheet.getPhysicalNumberOfRows());
        }
        opened(DownloadFragment.class);
    }

    @Test
    public void spreadsheetOfAMissingChartFails() {
        // With id 99 the data request fails, so a toast shows and no download page starts.
        downloadAs(chart("{id:99,commodityName:'原油',modelType:'price',type1:'00',priceType:'00'}"), 1);
        AppDriver.waitUntil(() -> ShadowToast.showedToast("表格下载失败"));
        assertNull(started());
    }

    @Test
    public void sheetRouteShowsConvertedTable() throws Exception {
        // The filePath argument plays no part: the page loads the HTML named by fileName under the
        // download folder, whether or not that file exists yet.
        Fragment missing = route("/sheet", args("fileName", "原油数据表格", "filePath", "ignored"), SheetFragment.class);
        String html = controller().fileSystem.getFilePath() + "download/原油数据表格.html";
        assertEquals("file://" + html, shadowOf((WebView) missing.getView().findViewById(R.id.webView)).getLastLoadedUrl());
        assertEquals("原油数据表格", title(missing));
        new File(html).getParentFile().mkdirs();
        // The file is created before the second route to show that the URL is the same once it
        // exists.
        Files.write(new File(html).toPath(), "<table></table>".getBytes());
        Fragment present = route("/sheet", args("fileName", "原油数据表格"), SheetFragment.class);
        assertEquals("file://" + html, shadowOf((WebView) present.getView().findViewById(R.id.webView)).getLastLoadedUrl());
    }
}
