/*
 * Robolectric tests for the special-service tab, its sub-tabs, sample reports and request forms.
 * Each test signs in, caches the user, launches HomeTabActivity, switches to the third home tab
 * and waits until the tab's view exists and no dialog is showing. A @Before hook starts recording
 * every request the app sends, and posted() rebuilds the form fields of the last POST to a path,
 * so assertions check what reached the server. Small helpers click the home or sub-tab strips by
 * child index, pick rows from drop-down popups, and fill and send the contact form.
 */
package com.velvito.datagether.business.service;

import static com.velvito.datagether.AppDriver.controller;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.frodo.app.framework.net.Request;
import com.velvito.datagether.AppDriver;
import com.velvito.datagether.HomeTabActivity;
import com.velvito.datagether.R;
import com.velvito.datagether.common.SystemUtils;
import com.velvito.datagether.core.bean.UserBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Jobs H1–H5: the 特服 tab, its sub-tabs, sample reports and service requests. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ServiceJobsTest {
    /**
     * Filled by AppDriver as the app sends requests; posted() reads it while it keeps growing,
     * which is what makes polling on it work.
     */
    List<Request> sent;
    /**
     * Set by serviceTab(); its id names the user's download folder.
     */
    UserBean user;
    HomeTabActivity home;

    @Before
    public void recordRequests() {
        // Recording starts before any test body, so the launch's own requests are in the list too.
        sent = AppDriver.recordRequests();
    }

    /** The form fields of the last POST to path, or null when none was sent. */
    Map<String, String> posted(String path) {
        // Stays null until a matching request is found; each later match replaces the map, so the
        // last POST to path wins.
        Map<String, String> fields = null;
        for (Request request : sent) {
            if (request.url.equals(path)) {
                // Every recorded request to a matching path is cast to a FormBody; any other body
                // type would throw ClassCastException.
                okhttp3.FormBody body = (okhttp3.FormBody) request.body;
                fields = new HashMap<>();
                // A field name that repeats keeps the value that comes last.
                for (int i = 0; i < body.size(); i++) {
                    fields.put(body.name(i), body.value(i));
                }
            }
        }
        return fields;
    }

    /** A signed-in user starts the app and taps the home tab 特服. */
    ServiceView serviceTab() throws Exception {
        user = AppDriver.signIn("13000000000", "123456");
        // Written before launch so the app opens signed in.
        controller().cacheSystem.put("user", com.frodo.app.android.core.toolbox.JsonConverter.toJson(user),
                com.frodo.app.framework.cache.Cache.Type.INTERNAL);
        home = (HomeTabActivity) AppDriver.launch();
        // Waits for the server config, which the sub-tabs are built from, before touching the tab
        // bar.
        AppDriver.waitUntil(() -> controller().config.get() != null);
        // Index 2 of the home tab strip is the 特服 tab.
        homeTab(2);
        AppDriver.waitUntil(() -> fragment() != null && fragment().uiView != null
                // and the 自选 tab's loading dialogs are done, so the next dialog is the test's own.
                && ShadowDialog.getShownDialogs().stream().noneMatch(android.app.Dialog::isShowing));
        return (ServiceView) fragment().uiView;
    }

    SpecialServiceFragment fragment() {
        return (SpecialServiceFragment) home.getSupportFragmentManager().findFragmentByTag(SpecialServiceFragment.class.getCanonicalName());
    }

    /** The home tab bar (the 自选 page above it has a tab bar of the same id). */
    TabLayout homeTabs() {
        // Reached as the third child of frameLayout's parent rather than by id, which would find
        // the 自选 tab bar; this depends on the order of children in the activity layout.
        return (TabLayout) ((ViewGroup) home.findViewById(R.id.frameLayout).getParent()).getChildAt(2);
    }

    void homeTab(int index) {
        ((ViewGroup) homeTabs().getChildAt(0)).getChildAt(index).performClick();
        // Runs pending main-looper tasks so the tab switch's fragment change completes before the
        // caller looks the fragment up.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    static void subTab(ServiceView view, int index) {
        // The tab views sit inside the TabLayout's first child, a strip that holds them in display
        // order.
        TabLayout tabs = (TabLayout) view.rootView.findViewById(R.id.tabLayout);
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(index).performClick();
    }

    static int shown(ServiceView view, int id) {
        return view.rootView.findViewById(id).getVisibility();
    }

    /** Opens a drop-down and picks the item at position. */
    static String pick(View spinner, int position) {
        // The asserts show the popup opens on click and closes after the pick; the returned label
        // is read back from the spinner so callers compare it with the chosen item.
        spinner.performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        ListView list = (ListView) popup.getContentView();
        list.performItemClick(null, position, position);
        assertFalse(popup.isShowing());
        return label(spinner);
    }

    static String label(View spinner) {
        return ((TextView) spinner.findViewById(R.id.text)).getText().toString();
    }

    static void fill(ServiceView view, String name, String mobile, String email) {
        view.usernameEdit.setText(name);
        view.mobileEdit.setText(mobile);
        view.emailEdit.setText(email);
    }

    void send(ServiceView view) {
        view.rootView.findViewById(R.id.sendBtn).performClick();
    }

    @Test
    public void subTabsFollowTheServerConfig() throws Exception {
        ServiceView view = serviceTab();
        assertTrue(AppDriver.texts(view.rootView).containsAll(Arrays.asList("特服", "专题咨询", "专家对接", "商务推广", "合作共赢", "客服直通")));
        // Sub-tab 1 keeps the type chooser but hides the budget and the sample reports.
        subTab(view, 1);
        assertTrue(view.detailText.getText().toString().startsWith("专家对接："));
        assertEquals(View.VISIBLE, shown(view, R.id.demand_type_ll));
        assertEquals(View.GONE, shown(view, R.id.demand_budget_ll));
        assertEquals(View.GONE, view.reportingInstancesLayout.getVisibility());
        subTab(view, 3);
        assertTrue(view.detailText.getText().toString().startsWith("合作共赢："));
        assertEquals(View.VISIBLE, shown(view, R.id.want_to_be_group));
        assertEquals(View.GONE, shown(view, R.id.my_demand_group));
        subTab(view, 4);
        assertEquals(View.GONE, shown(view, R.id.introduce_group));
        // Back on sub-tab 0 the detail text is hidden and the two sample reports from the server
        // are listed.
        subTab(view, 0);
        assertEquals(View.GONE, view.detailText.getVisibility());
        assertEquals(View.VISIBLE, shown(view, R.id.demand_budget_ll));
        assertEquals(2, view.reportingInstancesLayout.getChildCount());
        assertTrue(AppDriver.texts(view.reportingInstancesLayout).contains("2024能源行业报告"));
        // The title toggles the detail layout: the first click hides it, the second shows it
        // again.
        view.rootView.findViewById(R.id.introduce_title_tv).performClick();
        assertEquals(View.GONE, view.detailLayout.getVisibility());
        view.rootView.findViewById(R.id.introduce_title_tv).performClick();
        assertEquals(View.VISIBLE, view.detailLayout.getVisibility());
    }

    @Test
    public void sampleReportDownloadsIntoTheUserFolder() throws Exception {
        ServiceView view = serviceTab();
        view.reportingInstancesLayout.getChildAt(0).findViewById(R.id.download1Btn).performClick();
        AppDriver.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("下载2024能源行业报告成功", ShadowToast.getTextOfLatestToast());
        // The folder is the file system root, then the user id passed through
        // SystemUtils.toBase64Alphanumeric, then /download/; exactly one file shows nothing else
        // was written there.
        File[] files = new File(controller().fileSystem.getRootPath() + SystemUtils.toBase64Alphanumeric(user.id + "") + "/download/").listFiles();
        assertEquals(1, files.length);
        // A digit run sits between the report title and .doc, so the name is matched by pattern
        // rather than compared exactly.
        assertTrue(files[0].getName(), files[0].getName().matches("2024能源行业报告-\\d+\\.doc"));
        assertTrue(new String(Files.readAllBytes(files[0].toPath()), StandardCharsets.UTF_8).startsWith("2024能源行业报告"));
    }

    @Test
    public void typeBudgetAndWantToBeAreChosen() throws Exception {
        ServiceView view = serviceTab();
        assertEquals("价格预测", pick(view.typeSpinner, 2));
        assertEquals("1万-5万元", pick(view.budgetSpinner, 1));
        subTab(view, 1);
        // Switching sub-tab resets the type chooser to its prompt, and each sub-tab offers its own
        // type list.
        assertEquals("请选择", label(view.typeSpinner));
        assertEquals("化工专家", pick(view.typeSpinner, 1));
        subTab(view, 2);
        assertEquals("品牌合作", pick(view.typeSpinner, 2));
        subTab(view, 3);
        // Clicking row 1 and then row 2 leaves only row 2 checked, so the grid holds a single
        // choice.
        view.gridView.performItemClick(null, 1, 1);
        view.gridView.performItemClick(null, 2, 2);
        assertFalse(view.checkItems.get(1).first);
        assertTrue(view.checkItems.get(2).first);
    }

    @Test
    public void specialTopicRequestIsSentAndTheFormCleared() throws Exception {
        ServiceView view = serviceTab();
        pick(view.typeSpinner, 0);
        pick(view.budgetSpinner, 3);
        view.descriptionEdit.setText("原油年度报告");
        fill(view, "张三", "13812345678", "zhangsan@example.com");
        send(view);
        // The form is cleared only after a successful send, so an empty name field marks that the
        // response has arrived.
        AppDriver.waitUntil(() -> view.usernameEdit.getText().length() == 0);
        Map<String, String> form = posted("/service/addServiceSpecial");
        assertEquals("行业研究", form.get("type"));
        assertEquals("10万元以上", form.get("budget"));
        assertEquals("原油年度报告", form.get("description"));
        assertEquals("张三", form.get("fullName"));
        assertEquals("13812345678", form.get("mobile"));
        assertEquals("zhangsan@example.com", form.get("email"));
        // The confirmation is found by its text anywhere in the latest dialog's decor view.
        assertTrue(AppDriver.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("小数点会在24小时之内给您答复"));
        assertEquals("请选择", label(view.typeSpinner));
        assertEquals("", view.mobileEdit.getText().toString());
    }

    /** Fills the contact fields, sends and answers the form that reached path. */
    Map<String, String> sendTo(ServiceView view, String path) {
        // Email is left empty, which the checks allow; the last sub-tab asserts it is posted as an
        // empty string.
        fill(view, "李四", "18112345678", "");
        send(view);
        // Waits until a POST to path is recorded; posted() is then called again because the lambda
        // cannot hand back its map.
        AppDriver.waitUntil(() -> posted(path) != null);
        return posted(path);
    }

    @Test
    public void theOtherFourTabsPostTheirOwnForms() throws Exception {
        ServiceView view = serviceTab();
        subTab(view, 1);
        pick(view.typeSpinner, 0);
        assertEquals("能源专家", sendTo(view, "/service/addServiceExpert").get("type"));
        subTab(view, 2);
        pick(view.typeSpinner, 1);
        assertEquals("活动推广", sendTo(view, "/service/addServiceBizPopularize").get("type"));
        subTab(view, 3);
        view.gridView.performItemClick(null, 0, 0);
        assertEquals("数据提供商", sendTo(view, "/service/addServiceCoorporate").get("kind"));
        subTab(view, 4);
        view.descriptionEdit.setText("怎么导出表格？");
        Map<String, String> form = sendTo(view, "/service/addServiceDecimals");
        assertEquals("怎么导出表格？", form.get("description"));
        assertEquals("", form.get("email"));
    }

    @Test
    public void checksStopTheRequestInOrder() throws Exception {
        ServiceView view = serviceTab();
        // Each row gives name, mobile, email and the expected toast, and each fills in just enough
        // to pass the checks of the rows before it, so the rows show the checks run in this order
        // and stop at the first failure; both a mobile with an unaccepted prefix and one a digit
        // short fail the same check.
        String[][] cases = {
                {"", "", "", "姓名不能为空"},
                {"张三", "", "", "手机不能为空"},
                {"张三", "15412345678", "", "非标准手机，请重新输入"},
                {"张三", "1381234567", "", "非标准手机，请重新输入"},
                {"张三", "13812345678", "zhangsan@", "非标准邮箱，请重新输入"},
                {"张三", "13812345678", "", "请选择类型"},
        };
        for (String[] c : cases) {
            fill(view, c[0], c[1], c[2]);
            send(view);
            // The toast is read right after the click, so the checks run synchronously on send.
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
        }
        // With a type chosen the next check is the budget.
        pick(view.typeSpinner, 0);
        send(view);
        assertEquals("请选择预算", ShadowToast.getTextOfLatestToast());
        // Sub-tab 3 has no budget; its own check is the want-to-be choice.
        subTab(view, 3);
        send(view);
        assertEquals("请选择我要成为类型", ShadowToast.getTextOfLatestToast());
        // None of the failed checks sent a request under /service/.
        assertTrue(sent.stream().noneMatch(r -> r.url.startsWith("/service/")));
    }

    @Test
    public void customerServiceMessageOpensTheLastSubTab() throws Exception {
        ServiceView view = serviceTab();
        // The test leaves sub-tab 1 selected and moves to another home tab, so the message must
        // both switch home tabs and change the sub-tab.
        subTab(view, 1);
        homeTab(1);
        // Posting CustomerService to the message center brings the 特服 tab back and selects the
        // last sub-tab, index 4, where the introduction is hidden.
        controller().messageCenter.putMessage("CustomerService", true);
        // Runs the main-looper tasks the message posted before the assertions read the result.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(2, homeTabs().getSelectedTabPosition());
        assertFalse(fragment().isHidden());
        assertEquals(4, view.selectedIndex);
        assertEquals(View.GONE, shown(view, R.id.introduce_group));
    }
}
