/*
 * Drives the download screen end to end under Robolectric. Each test signs in through AppDriver,
 * writes a short PNG header into the temp file a chart export leaves, and opens /download with
 * timestamp, type and file name in a Bundle. The tests then act on DownloadView's price grid, pay
 * buttons and title bar. They check the saved file, the requests recorded in sent, toasts and the
 * finish page. WXAPIFactory and PayTask are shared statics: a test sets them before it taps a pay
 * button, and they are reset after every test.
 */
package com.velvito.datagether.business.download;

import static com.velvito.datagether.AppDriver.controller;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.frodo.app.android.ui.Navigator;
import com.frodo.app.android.ui.activity.FragmentContainerActivity;
import com.frodo.app.framework.net.Request;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.velvito.datagether.AppDriver;
import com.velvito.datagether.R;
import com.velvito.datagether.business.my.MyDownloadFragment;
import com.velvito.datagether.common.SystemUtils;
import com.velvito.datagether.core.ChartExport;
import com.velvito.datagether.core.bean.UserBean;
import com.velvito.datagether.wxapi.WXPayEntryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Map;

/** Jobs G1–G5: the download screen a saved chart opens, free download and the optional reward. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DownloadJobsTest {
    /**
     * Ties the temp file, the /download arguments and the saved file name together; open() and
     * saved() both build paths from it.
     */
    static final String TS = "1700000000000";

    List<Request> sent;
    /**
     * Set by open(); saved() reads user.id, so calling saved() before open() throws a
     * NullPointerException.
     */
    UserBean user;
    /**
     * The chart's temp image that open() writes; a free download or a cancel is expected to remove
     * it.
     */
    File temp;

    /**
     * Runs before open(), so the requests open() triggers, such as getRewardUsers, land in this
     * test's fresh list.
     */
    @Before
    public void recordRequests() {
        sent = AppDriver.recordRequests();
    }

    /**
     * Clears the WeChat support level and PayTask's queued result, so a value one test sets cannot
     * change the outcome of the next.
     */
    @After
    public void resetStandIns() {
        WXAPIFactory.setWXAppSupportAPI(0);
        PayTask.setNextResult(null);
    }

    /**
     * Gives the parameters of the newest request to path, or null if none was sent; the reward
     * tests use null to show no reward was posted.
     */
    Map<String, String> last(String path) {
        return AppDriver.last(sent, path);
    }

    /** A signed-in user on the home tabs; the chart page has saved its image and opens /download, as F12 does. */
    DownloadView open() throws Exception {
        user = AppDriver.signIn("13000000000", "123456");
        // Stores the signed-in user as JSON under the "user" cache key before launch, so the
        // launched app finds a session.
        controller().cacheSystem.put("user", com.frodo.app.android.core.toolbox.JsonConverter.toJson(user),
                com.frodo.app.framework.cache.Cache.Type.INTERNAL);
        android.app.Activity home = AppDriver.launch();
        // Builds the temp path from the cache directory and TS through ChartExport; the parent
        // folder may not exist yet, hence mkdirs.
        temp = new File(ChartExport.getDownloadTempPath(controller().cacheSystem.getCacheDirPath(), TS));
        temp.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(temp)) {
            // Four bytes are enough, because the tests only check where the file ends up, never
            // its content.
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        }
        Bundle args = new Bundle();
        args.putString("timestamp", TS);
        args.putString("type", "png");
        // The name holds a hyphen and a slash; saved() expects both removed, giving
        // 布伦特原油周价-1700000000000.png, while the Alipay order body keeps the name unchanged.
        args.putString("fileName", "布伦特-原油/周价");
        Navigator.open(home, Navigator.BASE_URI + "/download", args);
        FragmentContainerActivity page = (FragmentContainerActivity) AppDriver.next();
        DownloadView view = (DownloadView) ((DownloadFragment) page.getSupportFragmentManager()
                .findFragmentById(android.R.id.content)).uiView;
        // The rewarding-users list fills after a request returns; waiting here keeps tests from
        // reading the adapter before it has rows.
        AppDriver.waitUntil(() -> view.peopleAdapter.getCount() > 0);
        return view;
    }

    /** The file as G2 names it under the user's download folder. */
    File saved() {
        // Root path, then user.id through SystemUtils.toBase64Alphanumeric, then /download/ and
        // the cleaned name with -TS.png.
        return new File(controller().fileSystem.getRootPath() + SystemUtils.toBase64Alphanumeric(user.id + "")
                + "/download/布伦特原油周价-" + TS + ".png");
    }

    static void choosePrice(DownloadView view, int position) {
        // Lays the window out at 720×1280 px, which is 360×640 dp at xhdpi; without a layout pass
        // the grid has no child views and getChildAt returns null.
        View root = view.rootView.getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        // The position is passed as both the item position and its id.
        view.priceGrid.performItemClick(view.priceGrid.getChildAt(position), position, position);
    }

    static void tap(DownloadView view, int id) {
        view.rootView.findViewById(id).performClick();
    }

    /** WeChat answers the pay request by starting the app's pay callback activity. */
    static void wechatAnswers(int errCode) {
        // Carries command type 5 and the given error code as extras; setup() runs the activity's
        // lifecycle, so the reply is handled before this returns.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class)
                .putExtra("_wxapi_command_type", 5).putExtra("_wxapi_baseresp_errcode", errCode);
        Robolectric.buildActivity(WXPayEntryActivity.class, intent).setup();
    }

    /**
     * Thank-you line on the finish page; the free path and the reward path write different text
     * here.
     */
    static String result(DownloadView view) {
        return ((TextView) view.finishPage.findViewById(R.id.success_tv)).getText().toString();
    }

    @Test
    public void screenShowsRewardChoicesPayMethodsAndRewardingUsers() throws Exception {
        DownloadView view = open();
        List<String> texts = AppDriver.texts(view.rootView);
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("下载", "取消", "1元", "2元", "5元", "10元", "微信支付", "支付宝")));
        assertEquals(View.GONE, view.finishPage.getVisibility());
        assertEquals(0, view.selectedIndex);
        // open() has already waited for the rewarding users, so the request with count 20 is in
        // sent.
        assertEquals("20", last("/personal/getRewardUsers").get("count"));
        assertEquals(1, view.peopleAdapter.getCount());
        choosePrice(view, 2);
        assertTrue(view.priceItems.get(2).first);
        assertFalse(view.priceItems.get(0).first);
    }

    @Test
    public void freeDownloadSavesFileAndLinksToMyDownloads() throws Exception {
        DownloadView view = open();
        tap(view, R.id.downloadBtn);
        assertTrue(saved().exists());
        assertFalse(temp.exists());
        assertEquals(View.VISIBLE, view.finishPage.getVisibility());
        assertEquals("好想买杯咖啡", result(view));
        assertEquals("完成", ((TextView) view.titleBar.findViewById(R.id.right_text)).getText().toString());
        TextView link = (TextView) view.finishPage.findViewById(R.id.go_download_tv);
        Spanned text = (Spanned) link.getText();
        ClickableSpan[] spans = text.getSpans(0, text.length(), ClickableSpan.class);
        // Reads the text under the first clickable span; indexing spans[0] throws if the link
        // carries no span.
        assertEquals("我的下载", text.subSequence(text.getSpanStart(spans[0]), text.getSpanEnd(spans[0])).toString());
        spans[0].onClick(link);
        assertEquals(MyDownloadFragment.class.getName(), shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivity().getStringExtra(FragmentContainerActivity.EXTRA_FRAGMENT));
    }

    @Test
    public void wechatRewardSavesPaysAndThanks() throws Exception {
        // Set before open() and before the tap; the last test shows 570425344 gets a version toast
        // and this value is let through.
        WXAPIFactory.setWXAppSupportAPI(570425345);
        DownloadView view = open();
        // Grid position 1 is the 2元 choice: the pay request carries total_fee 200, while addReward
        // and addIntegralScore each carry 2.
        choosePrice(view, 1);
        // Remembers the previous request, so the wait below sees a new one rather than one left
        // from earlier.
        Object before = WXAPIFactory.lastReq();
        tap(view, R.id.payAndDownBtn);
        // The file is saved when the button is tapped, before any payment answer arrives.
        assertTrue(saved().exists());
        AppDriver.waitUntil(() -> WXAPIFactory.lastReq() != before);
        assertEquals("200", last("/weixin/pay").get("total_fee"));
        PayReq req = (PayReq) WXAPIFactory.lastReq();
        assertTrue(req.prepayId.startsWith("wx"));
        assertEquals("Sign=WXPay", req.packageValue);
        // An errCode of 0 counts as paid, which posts the reward and the score and shows the
        // thanks.
        wechatAnswers(0);
        AppDriver.waitUntil(() -> last("/personal/addIntegralScore") != null && last("/personal/addReward") != null);
        assertEquals("2", last("/personal/addReward").get("amount"));
        assertEquals("2", last("/personal/addIntegralScore").get("score"));
        assertEquals(View.VISIBLE, view.finishPage.getVisibility());
        assertTrue(result(view), result(view).startsWith("知识最宝贵，打赏更高尚！"));
    }

    @Test
    public void alipayRewardSavesPaysAndThanks() throws Exception {
        // Queues the text PayTask returns for the next payment; this test expects resultStatus
        // 9000 to count as paid.
        PayTask.setNextResult("resultStatus={9000};memo={};result={}");
        DownloadView view = open();
        tap(view, R.id.alipay);
        assertEquals(1, view.selectedIndex);
        // Position 2 is 5元: the order's totalAmount is "5.0", the reward amount is 5 and the
        // thanks line names 5 points.
        choosePrice(view, 2);
        tap(view, R.id.payAndDownBtn);
        assertTrue(saved().exists());
        AppDriver.waitUntil(() -> view.finishPage.getVisibility() == View.VISIBLE);
        Map<String, String> order = last("/alipay/pay");
        assertEquals("5.0", order.get("totalAmount"));
        assertEquals("布伦特-原油/周价 打赏", order.get("body"));
        assertTrue(PayTask.lastOrderInfo(), PayTask.lastOrderInfo().contains("alipay.trade.app.pay"));
        AppDriver.waitUntil(() -> last("/personal/addIntegralScore") != null && last("/personal/addReward") != null);
        assertEquals("5", last("/personal/addReward").get("amount"));
        assertEquals("知识最宝贵，打赏更高尚！小数点送 您5个积分！", result(view));
    }

    @Test
    public void cancelDeletesTempFinishLeavesAndPayAgainReturns() throws Exception {
        DownloadView view = open();
        tap(view, R.id.downloadBtn);
        tap(view, R.id.rePayAndDownBtn);
        assertEquals(View.VISIBLE, view.firstPage.getVisibility());
        assertEquals(View.GONE, view.finishPage.getVisibility());
        assertEquals("取消", ((TextView) view.titleBar.findViewById(R.id.right_text)).getText().toString());
        tap(view, R.id.downloadBtn);
        ((View) view.titleBar.findViewById(R.id.right_text).getParent()).performClick();
        assertTrue(((DownloadFragment) view.controller).getActivity().isFinishing());

        // A second open() signs in again and rewrites temp, so the delete check below concerns
        // this screen's cancel only.
        DownloadView other = open();
        ((View) other.titleBar.findViewById(R.id.right_text).getParent()).performClick();
        assertFalse(temp.exists());
        assertTrue(((DownloadFragment) other.controller).getActivity().isFinishing());
    }

    @Test
    public void rewardNeedsAnAmountAndFreeDownloadNeedsTheTempFile() throws Exception {
        DownloadView view = open();
        tap(view, R.id.payAndDownBtn);
        assertEquals("请选择打赏金额", ShadowToast.getTextOfLatestToast());
        assertFalse(saved().exists());
        temp.delete();
        tap(view, R.id.downloadBtn);
        assertEquals("保存失败", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, view.finishPage.getVisibility());
    }

    @Test
    public void unpaidAlipayKeepsTheFileAndShowsTheMemo() throws Exception {
        DownloadView view = open();
        tap(view, R.id.alipay);
        choosePrice(view, 0);
        tap(view, R.id.payAndDownBtn);
        AppDriver.waitUntil(() -> "用户取消".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(saved().exists());
        assertEquals(View.GONE, view.finishPage.getVisibility());
        assertNull(last("/personal/addReward"));
    }

    @Test
    public void wechatMissingTooOldOrCancelledShowsWhy() throws Exception {
        DownloadView view = open();
        choosePrice(view, 0);
        Object before = WXAPIFactory.lastReq();
        tap(view, R.id.payAndDownBtn);
        AppDriver.waitUntil(() -> "未安装微信".equals(ShadowToast.getTextOfLatestToast()));
        WXAPIFactory.setWXAppSupportAPI(570425344);
        tap(view, R.id.payAndDownBtn);
        AppDriver.waitUntil(() -> "微信支付不支持该系统版本".equals(ShadowToast.getTextOfLatestToast()));
        // Neither refusal sent a request to WeChat, so the stored request is still the one from
        // before.
        assertTrue(WXAPIFactory.lastReq() == before);
        WXAPIFactory.setWXAppSupportAPI(570425345);
        tap(view, R.id.payAndDownBtn);
        AppDriver.waitUntil(() -> WXAPIFactory.lastReq() != before);
        wechatAnswers(-2);
        assertEquals("支付失败，请重试", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, view.finishPage.getVisibility());
        assertNull(last("/personal/addReward"));
    }
}
