/*
 * Runs the personal tab's jobs end to end against the test backend: profile, sharing, avatar
 * upload, nickname, password, profile completion, score, favourites, downloads and the picture
 * viewer. Each test opens the tab through `openMyTab`, which signs in, saves the session in the
 * cache and stores the token in a static field that `backend` and `me` reuse for direct server
 * checks. The view helpers find views by text or id, tap them the way a finger does, and idle the
 * main looper so the fragments and dialogs they open exist before the next step. Share SDK flags
 * are static, so `resetApps` clears them after every test.
 */
package com.velvito.datagether.business.my;

import static com.velvito.datagether.AppDriver.controller;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.*;
import android.content.pm.*;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.*;
import android.widget.*;

import com.frodo.app.android.core.toolbox.JsonConverter;
import com.frodo.app.android.ui.activity.FragmentContainerActivity;
import com.frodo.app.framework.cache.Cache;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;
import com.velvito.datagether.AppDriver;
import com.velvito.datagether.MainActivity;
import com.velvito.datagether.R;
import com.velvito.datagether.TestMainApplication;
import com.velvito.datagether.business.common.AccountModel;
import com.velvito.datagether.business.common.picture.PictureFragment;
import com.velvito.datagether.common.SystemUtils;
import com.velvito.datagether.core.bean.SimpleCommodityBean;
import com.velvito.datagether.core.bean.UserBean;
import com.velvito.datagether.wxapi.WXEntryActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

/** Jobs of the 个人 tab (M1–M14), about (B4) and the picture viewer (B5), run as a user runs them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MyJobsTest {
    /**
     * Set by every `openMyTab` call, so `backend` sends the token of the latest sign-in; it is
     * unset until the tab has been opened once.
     */
    private static String token;

    @After
    public void resetApps() {
        WXAPIFactory.setWXAppSupportAPI(0);
        Tencent.setQQInstalled(false);
    }

    private static AccountModel account() {
        // Looks the model up under its canonical class name in the controller's factory, so the
        // tests read the same account state as the screens.
        return controller().modelFactory.getOrCreate(AccountModel.class.getCanonicalName(), AccountModel.class, controller());
    }

    /** Starts the app with a saved session and opens the 个人 tab once it has loaded. */
    private static MyFragment openMyTab() throws Exception {
        UserBean user = AppDriver.signIn("13000000000", "123456");
        token = user.token;
        // Caching the signed-in user as JSON under "user" is what makes the launched app start
        // with a saved session instead of the sign-in screen.
        controller().cacheSystem.put("user", JsonConverter.toJson(user), Cache.Type.INTERNAL);
        FragmentActivity home = (FragmentActivity) AppDriver.launch();
        tab(home.getWindow().getDecorView(), "个人").select();
        String tag = MyFragment.class.getCanonicalName();
        // Ready means three things: the tab's fragment is attached, its score text is filled (the
        // info request came back), and no dialog is showing, so `dialog()` later returns the
        // test's own dialog.
        AppDriver.waitUntil(() -> home.getSupportFragmentManager().findFragmentByTag(tag) != null
                && ((MyInfoView) ((MyFragment) home.getSupportFragmentManager().findFragmentByTag(tag)).uiView).scoreView.length() > 0
                // and the 自选 tab's loading dialogs are done, so the next dialog is the test's own.
                && ShadowDialog.getShownDialogs().stream().noneMatch(android.app.Dialog::isShowing));
        return (MyFragment) home.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private static View menu(int id) throws Exception {
        // Each call signs in, launches and opens the tab again, so a test calls it once and keeps
        // the view it returns.
        return openMyTab().uiView.rootView.findViewById(id);
    }

    private static TabLayout.Tab tab(View view, String name) {
        // Depth-first search: this loop runs only when the view is itself a TabLayout, and it
        // matches tab text exactly; it returns null when no tab has that name.
        for (int i = 0; view instanceof TabLayout && i < ((TabLayout) view).getTabCount(); i++) {
            if (name.equals(((TabLayout) view).getTabAt(i).getText())) return ((TabLayout) view).getTabAt(i);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TabLayout.Tab tab = tab(((ViewGroup) view).getChildAt(i), name);
            if (tab != null) return tab;
        }
        return null;
    }

    /** Clicks the view and answers the page it opened. */
    private static Activity open(View view) {
        // `performClick` returns false when the view has no click listener, which would hide a
        // menu row that does nothing.
        assertTrue(view.performClick());
        Activity opened = AppDriver.next();
        assertNotNull("nothing opened", opened);
        // Idling lets the opened activity's fragment attach before the caller reads its views.
        shadowOf(Looper.getMainLooper()).idle();
        return opened;
    }

    private static Fragment page(Activity activity) {
        // Pages are hosted as the fragment in the activity's content view.
        return ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    private static View find(View view, String text) {
        // Matches the whole text exactly and returns the first match in depth-first child order.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** Taps the text as a finger would: its list row, or the nearest clickable view holding it. */
    private static void tap(View root, String text) {
        // Idles first so views added by a just-finished load or dialog are in the tree.
        shadowOf(Looper.getMainLooper()).idle();
        View v = find(root, text);
        assertNotNull("no " + text, v);
        while (!(v.getParent() instanceof AdapterView) && !v.hasOnClickListeners()) v = (View) v.getParent();
        if (v.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) v.getParent();
            // List rows go through the adapter view's item-click path with the row's position; the
            // id argument is always 0 here.
            list.performItemClick(v, list.getPositionForView(v), 0);
        } else {
            v.performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void tap(Activity activity, String text) {
        tap(activity.getWindow().getDecorView(), text);
    }

    private static void longPress(ListView list, String text) {
        shadowOf(Looper.getMainLooper()).idle();
        View row = find(list, text);
        while (row.getParent() != list) row = (View) row.getParent();
        // Calls the list's long-click listener directly with the row's position instead of
        // simulating a touch.
        list.getOnItemLongClickListener().onItemLongClick(list, row, list.getPositionForView(row), 0);
    }

    /** Taps the title bar's back arrow. */
    private static void back(Activity activity) {
        ((View) activity.findViewById(R.id.left_img).getParent()).performClick();
        // The back arrow must finish the page, not just consume the click.
        assertTrue(activity.isFinishing());
    }

    /**
     * Idles so the dialog a click just requested is shown, then answers the most recent dialog's
     * root view; each call re-reads the latest dialog.
     */
    private static View dialog() {
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    private static void waitForToast(String text) {
        AppDriver.waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static List<String> texts(Activity activity) {
        return AppDriver.texts(activity.getWindow().getDecorView());
    }

    private static void type(Activity activity, int id, String text) {
        // An id may name a TextView or a row container; for a container the editable text is its
        // child with id `detail`.
        View view = activity.findViewById(id);
        ((TextView) (view instanceof TextView ? view : view.findViewById(R.id.detail))).setText(text);
    }

    /** What the backend answers the signed-in user at that path. */
    private static JsonObject backend(String path) throws IOException {
        // Appends the stored token with "&" when the path already has a query and "?" otherwise,
        // so "/customization/collection?pfcListIds=1" becomes "...?pfcListIds=1&token=...".
        String url = TestMainApplication.server.getBaseUrl() + path + (path.contains("?") ? "&" : "?") + "token=" + token;
        // A separate OkHttp client checks the server's state without going through the app;
        // try-with-resources closes the response after the body is read.
        try (okhttp3.Response response = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(url).build()).execute()) {
            return new JsonParser().parse(response.body().string()).getAsJsonObject();
        }
    }

    private static JsonObject me() throws IOException {
        return backend("/personal/getMyInfo").getAsJsonObject("data");
    }

    // ---- M1 M2 B4 M3 ---------------------------------------------------------------------------

    @Test
    public void personalTabShowsInfoScoreAndLevel() throws Exception {
        MyFragment my = openMyTab();
        // The seeded user has 121 points at level 3, shown together in one line.
        assertTrue(AppDriver.texts(my.uiView.rootView).containsAll(Arrays.asList("数据小白", "积分121 等级LV3")));
        assertEquals(3, account().userDetail.level);
        // The account model holds the same level and the 79 points still missing for the next
        // level.
        assertEquals(79, account().userDetail.nextLevelIntegral);
    }

    /** M2: the menu's rows open the pages of this and the tests below. */
    @Test
    public void aboutPageShowsTitleAndGoesBack() throws Exception {
        Activity about = open(menu(R.id.about));
        assertTrue(texts(about).contains("关于我们"));
        back(about);
    }

    @Test
    public void shareToWechatGivesPointsOnSuccess() throws Exception {
        // A non-zero support level makes the share dialog treat WeChat as installed; `resetApps`
        // sets it back to 0.
        WXAPIFactory.setWXAppSupportAPI(570425345);
        menu(R.id.shareAppBtn).performClick();
        assertEquals(View.GONE, dialog().findViewById(R.id.wechatMomentBtn).getVisibility());
        dialog().findViewById(R.id.wechatBtn).performClick();
        SendMessageToWX.Req req = (SendMessageToWX.Req) WXAPIFactory.lastReq();
        assertEquals("http://www.baidu.com", ((WXWebpageObject) req.message.mediaObject).webpageUrl);
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        assertNotNull(req.message.thumbData);
        // WeChat answers the share at the app's callback activity.
        Robolectric.buildActivity(WXEntryActivity.class, new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class)
                .putExtra("_wxapi_command_type", 2).putExtra("_wxapi_baseresp_errcode", 0)).setup();
        waitForToast("分享成功");
        // The share reward is 5 points, taking the seeded 121 to 126; the award reaches the server
        // after the toast, hence the wait.
        AppDriver.waitUntil(() -> me().get("integral").getAsInt() == 126);
    }

    @Test
    public void shareToQqGivesPointsOnSuccess() throws Exception {
        Tencent.setQQInstalled(true);
        View share = menu(R.id.shareAppBtn);
        Activity home = (Activity) share.getContext();
        share.performClick();
        dialog().findViewById(R.id.qqBtn).performClick();
        // The QQ share starts its activity for a result from the home activity, with the QQ share
        // request code.
        IntentForResult qq = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(Tencent.REQUEST_QQ_SHARE, qq.requestCode);
        assertEquals("http://www.baidu.com", qq.intent.getStringExtra("targetUrl"));
        // The app writes the share image to a local file and hands its path to QQ.
        assertTrue(new File(qq.intent.getStringExtra("imageLocalUrl")).exists());
        // QQ answers the home activity, which hands the result to the 个人 tab.
        shadowOf(home).receiveResult(qq.intent, Activity.RESULT_OK, new Intent());
        waitForToast("分享成功");
        AppDriver.waitUntil(() -> me().get("integral").getAsInt() == 126);
    }

    @Test
    public void shareWithoutWechatOrCancelledGivesNoPoints() throws Exception {
        View share = menu(R.id.shareAppBtn);
        Activity home = (Activity) share.getContext();
        share.performClick();
        // After `resetApps` WeChat is not installed, so this tap only shows a toast.
        dialog().findViewById(R.id.wechatBtn).performClick();
        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast());
        Tencent.setQQInstalled(true);
        share.performClick();
        dialog().findViewById(R.id.qzoneBtn).performClick();
        IntentForResult qzone = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(Tencent.REQUEST_QZONE_SHARE, qzone.requestCode);
        // A cancelled QZone share must give the cancel toast and leave the score at 121.
        shadowOf(home).receiveResult(qzone.intent, Activity.RESULT_CANCELED, null);
        assertEquals("分享取消", ShadowToast.getTextOfLatestToast());
        assertEquals(121, me().get("integral").getAsInt());
    }

    // ---- M4 M5 M6 ------------------------------------------------------------------------------

    @Test
    public void profileDetailShowsUser() throws Exception {
        Activity detail = open(menu(R.id.detail));
        // The detail page shows the name, the score with its unit, and the rows for password and
        // profile completion.
        assertTrue(texts(detail).containsAll(Arrays.asList("个人信息", "数据小白", "121分", "修改密码", "完善个人信息")));
        // Its rows open the pages of the tests below.
        assertTrue(page(open(detail.findViewById(R.id.myNickname))) instanceof ChangeMyNicknameFragment);
    }

    /** The device's media store, as far as picked and captured photos ask it. */
    public static final class MediaStoreApp extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return "image/png"; }
        /**
         * Every `call` answers the same image URI as EXTRA_STREAM; the remaining methods answer
         * nothing and change nothing.
         */
        @Override public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.parse("content://media/external/images/media/8"));
            return out;
        }
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /** With a crop app and a media store on the device, taps the avatar's choice on the profile. */
    private static Activity chooseAvatar(String choice) throws Exception {
        // Without a provider for "media", resolving the picked or captured photo URIs would fail
        // before the crop step.
        Robolectric.setupContentProvider(MediaStoreApp.class, "media");
        ResolveInfo crop = new ResolveInfo();
        crop.activityInfo = new ActivityInfo();
        crop.activityInfo.packageName = "com.android.camera";
        crop.activityInfo.name = "com.android.camera.CropImage";
        // Registers an activity for the CROP action with an image type, so the app finds a crop
        // app and starts the crop for a result.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent("com.android.camera.action.CROP").setType("image/*"), crop);
        Activity detail = open(menu(R.id.detail));
        detail.findViewById(R.id.head_ll).performClick();
        // The avatar row opens a choice dialog, and the given text picks the gallery or the
        // camera.
        tap(dialog(), choice);
        return detail;
    }

    @Test
    public void avatarFromGalleryIsCroppedAndUploaded() throws Exception {
        Activity detail = chooseAvatar("选择本地照片");
        // The gallery pick is started from the detail activity for a result, with
        // ACTION_GET_CONTENT.
        IntentForResult gallery = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.getAction());
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // Answers the gallery with a picked image URI; the app must pass that same URI on to the
        // crop.
        shadowOf(detail).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(picked));
        IntentForResult crop = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(picked, crop.intent.getData());
        // The crop asks for a 300-pixel wide output.
        assertEquals(300, crop.intent.getIntExtra("outputX", 0));
        Bitmap photo = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        photo.eraseColor(0xff3366cc);
        // The crop app's answer carries the cropped bitmap in the "data" extra, which the app
        // uploads.
        shadowOf(detail).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        waitForToast("头像上传成功");
        String url = me().get("headImgUrl").getAsString();
        assertTrue(url, url.startsWith("upload/head/"));
        // The server stores a relative path under upload/head/, and the account model keeps the
        // full address, base URL plus "/" plus that path.
        assertEquals(TestMainApplication.server.getBaseUrl() + "/" + url, account().userDetail.headImgUrl);
    }

    /** The camera's photo is cropped too; with the server out of reach upload and log-out report failure. */
    @Test
    public void cameraPhotoAndUnreachableServer() throws Exception {
        Activity detail = chooseAvatar("拍照");
        IntentForResult camera = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The camera returns no intent data; the app crops the file it told the camera to write,
        // named with an "avatar_" prefix.
        shadowOf(detail).receiveResult(camera.intent, Activity.RESULT_OK, null);
        IntentForResult crop = shadowOf(detail).getNextStartedActivityForResult();
        assertTrue(crop.intent.getData().getLastPathSegment().startsWith("avatar_"));
        // The server stops before the crop result, so the upload and the log-out below both fail.
        TestMainApplication.server.stop();
        shadowOf(detail).receiveResult(crop.intent, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888)));
        waitForToast("头像上传失败");
        detail.findViewById(R.id.logoutBtn).performClick();
        waitForToast("退出失败");
        // A failed log-out keeps the saved session in the cache.
        assertTrue(controller().cacheSystem.contains("user"));
    }

    @Test
    public void logoutRestartsTheAppWithoutTheSession() throws Exception {
        Activity detail = open(menu(R.id.detail));
        detail.findViewById(R.id.logoutBtn).performClick();
        // Log-out restarts the app asynchronously, so the test waits for a started activity before
        // checking it.
        AppDriver.waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertFalse(controller().cacheSystem.contains("user"));
        // The old token no longer works: the backend answers code 3 with it.
        assertEquals(3, backend("/personal/getMyInfo").get("code").getAsInt());
    }

    // ---- M7 M8 M9 M10 --------------------------------------------------------------------------

    @Test
    public void nicknameChangeIsSavedAndShown() throws Exception {
        Activity detail = open(menu(R.id.detail));
        Activity nickname = open(detail.findViewById(R.id.myNickname));
        assertEquals("数据小白", ((TextView) nickname.findViewById(R.id.detail_et)).getText().toString());
        // A nickname of only a space counts as empty and is rejected before any request.
        type(nickname, R.id.detail_et, " ");
        tap(nickname, "保存");
        assertEquals("修改昵称不能为空", ShadowToast.getTextOfLatestToast());
        // Leading and trailing spaces are trimmed before saving; the server and the detail page
        // both show the trimmed name.
        type(nickname, R.id.detail_et, " 数据达人 ");
        tap(nickname, "保存");
        waitForToast("修改昵称成功");
        assertTrue(nickname.isFinishing());
        assertEquals("数据达人", me().get("nickname").getAsString());
        assertTrue(texts(detail).contains("数据达人"));
    }

    private static void changePassword(Activity page, String old, String fresh, String again) {
        // Fills old, new and repeated password in order, then submits.
        type(page, R.id.old_password_et, old);
        type(page, R.id.new_password_et, fresh);
        type(page, R.id.confirm_new_password_et, again);
        page.findViewById(R.id.submitBtn).performClick();
    }

    @Test
    public void passwordChangeIsCheckedAndSaved() throws Exception {
        Activity password = open(open(menu(R.id.detail)).findViewById(R.id.changePassword));
        // Each case is old, new and repeated password, then the expected toast; these checks run
        // before any request, so the toast is read at once without waiting.
        String[][] cases = {{"", "", "", "旧密码不能为空"}, {"123456", " ", "", "新密码不能为空"},
                {"123456", "abc", "", "再次密码不一致"}, {"123456", "abc", "abd", "再次密码不一致"}};
        for (String[] c : cases) {
            changePassword(password, c[0], c[1], c[2]);
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
        }
        // A wrong old password passes the local checks but the server refuses it, and the page
        // stays open.
        changePassword(password, "654321", "abc", "abc");
        waitForToast("原密码错误");
        assertFalse(password.isFinishing());
        changePassword(password, "123456", "abc123", "abc123");
        waitForToast("密码修改成功");
        assertTrue(password.isFinishing());
        // Signing in with the new password proves the server saved it.
        assertNotNull(AppDriver.signIn("13000000000", "abc123").token);
    }

    @Test
    public void profileCompletionIsCheckedAndSaved() throws Exception {
        Activity info = open(open(menu(R.id.detail)).findViewById(R.id.fixUserInfo));
        assertTrue(texts(info).containsAll(Arrays.asList("完善更多信息", "张三", "男", "示例能源公司")));
        // Each case is field id, invalid value, expected toast and a valid value to restore; null
        // means the next case keeps testing the same field, so the phone goes from empty to
        // malformed to valid.
        Object[][] cases = {{R.id.myNickname, " ", "姓名不能为空", "张三"}, {R.id.myPhone, "", "手机号不能为空", null},
                {R.id.myPhone, "15412345678", "非标准手机，请重新输入", "18112345678"}, {R.id.myEmail, "", "邮箱不能为空", null},
                {R.id.myEmail, "zhang@", "非标准邮箱，请重新输入", "a.b@c.cn"}, {R.id.myJob, "", "工作单位不能为空", "某公司"},
                {R.id.myJobTitle, "", "职务职称不能为空", "经理"}};
        for (Object[] c : cases) {
            type(info, (Integer) c[0], (String) c[1]);
            tap(info, "保存");
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
            if (c[3] != null) type(info, (Integer) c[0], (String) c[3]);
        }
        // Picks gender and work field from their dialogs; the field is the second entry of the
        // app's field_type array, read at run time.
        info.findViewById(R.id.myGender).performClick();
        tap(dialog(), "女");
        info.findViewById(R.id.myField).performClick();
        String field = info.getResources().getStringArray(R.array.field_type)[1];
        tap(dialog(), field);
        tap(info, "保存");
        waitForToast("个人信息完善成功");
        assertTrue(info.isFinishing());
        // The female choice is stored as sex 0.
        assertEquals(0, me().get("sex").getAsInt());
        // Checks work field and mobile together in one assertion, joined by a space.
        assertEquals(field + " 18112345678", me().get("jobType").getAsString() + " " + me().get("mobile").getAsString());
        assertEquals("经理", account().userDetail.duty);
    }

    @Test
    public void scoreDetailShowsScoreLevelAndWhatIsLeft() throws Exception {
        Activity score = open(open(menu(R.id.detail)).findViewById(R.id.myScore));
        // The score line loads asynchronously; the other texts are checked only after it appears.
        AppDriver.waitUntil(() -> texts(score).contains("当前积分：121分 LV3"));
        assertTrue(texts(score).containsAll(Arrays.asList("我的积分", "数据小白", "距离下一等级还差：79分")));
        // The progress bar's value is 3, the same as the level shown.
        assertEquals(3, ((ProgressBar) score.findViewById(R.id.progressBar)).getProgress());
    }

    // ---- M11 M12 -------------------------------------------------------------------------------

    /** Favourites the seed's first price item as the chart page's like button does, and lists the favourites. */
    private static ListView favourites() throws Exception {
        View menu = menu(R.id.myLike);
        // The tab is opened first because `menu` sets the token the backend call uses; code 1
        // confirms item 1 was favourited before the list loads.
        assertEquals(1, backend("/customization/collection?pfcListIds=1").get("code").getAsInt());
        ListView list = (ListView) open(menu).findViewById(R.id.lv);
        // Waits for the single favourite row and then idles, so row views exist for `tap` and
        // `longPress`.
        AppDriver.waitUntil(() -> list.getCount() == 1);
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    @Test
    public void favouritesListOpensTheChart() throws Exception {
        ListView list = favourites();
        Activity page = (Activity) list.getContext();
        assertTrue(texts(page).contains("我的收藏"));
        tap(list, "布伦特原油现货");
        // The row starts the chart page for a result, naming DataDetailFragment and passing the
        // item with id 1.
        Intent chart = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals("com.velvito.datagether.business.data.DataDetailFragment", chart.getStringExtra(FragmentContainerActivity.EXTRA_FRAGMENT));
        Bundle args = chart.getBundleExtra(FragmentContainerActivity.EXTRA_ARGUMENTS);
        assertEquals(1, ((SimpleCommodityBean) args.getParcelable("data")).getId());
        back(page);
    }

    @Test
    public void favouriteIsDeletedAfterConfirmation() throws Exception {
        ListView list = favourites();
        longPress(list, "布伦特原油现货");
        assertNotNull(find(dialog(), "确定要删除布伦特原油现货吗？"));
        tap(dialog(), "删除");
        AppDriver.waitUntil(() -> list.getCount() == 0);
        // The backend's favourites list is empty as well, not just the screen.
        assertEquals(0, backend("/personal/getCollection").getAsJsonArray("data").size());
    }

    @Test
    public void favouriteDeletionCancelledOrRefusedKeepsTheRow() throws Exception {
        ListView list = favourites();
        longPress(list, "布伦特原油现货");
        tap(dialog(), "取消");
        // Cancelling closes the dialog without deleting.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Deleted elsewhere meanwhile: the server refuses.
        backend("/personal/deleteCollection?id=" + backend("/personal/getCollection").getAsJsonArray("data")
                .get(0).getAsJsonObject().get("colletionID").getAsString());
        longPress(list, "布伦特原油现货");
        tap(dialog(), "删除");
        waitForToast("删除失败");
        // A refused delete keeps the row.
        assertEquals(1, list.getCount());
    }

    // ---- M13 M14 B5 ----------------------------------------------------------------------------

    /** Files in the folder the download job saves in, named as it names them; lists the downloads. */
    private static ListView downloads() throws Exception {
        View menu = menu(R.id.myDownload);
        // The folder is the file system root plus the user id encoded by `toBase64Alphanumeric`,
        // then "/download/", the place the download job saves in.
        File folder = new File(controller().fileSystem.getRootPath() + SystemUtils.toBase64Alphanumeric("" + account().user.id) + "/download/");
        folder.mkdirs();
        // A real PNG is written, so the picture viewer can decode it later.
        try (FileOutputStream out = new FileOutputStream(new File(folder, "原油价格-1579000000000.png"))) {
            Bitmap bitmap = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(0xffcc3333);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The spreadsheet and the text file are empty; only their names matter to the list.
        new FileOutputStream(new File(folder, "乙烯数据-1584000000000.xls")).close();
        new FileOutputStream(new File(folder, "说明.txt")).close();
        ListView list = (ListView) open(menu).findViewById(R.id.lv);
        // Three files give 4 rows: two month headers and two files; "说明.txt" has no "-number"
        // suffix and is not listed.
        AppDriver.waitUntil(() -> list.getCount() == 4);
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    @Test
    public void downloadsAreGroupedByMonthAndOpenByType() throws Exception {
        ListView list = downloads();
        Activity page = (Activity) list.getContext();
        // Each file appears under its month header, by name only, without the suffix or the
        // extension.
        assertEquals(Arrays.asList("我的下载", "2020年01月", "原油价格", "2020年03月", "乙烯数据"), texts(page));
        tap(list, "乙烯数据");
        Intent viewer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        // The spreadsheet opens with a view intent carrying its MIME type.
        assertEquals("application/vnd.ms-excel", viewer.getType());
        // A device with no app for the type says so instead of failing.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        tap(list, "乙烯数据");
        assertEquals("没有可以打开该文件的应用", ShadowToast.getTextOfLatestToast());
        tap(list, "原油价格");
        // A picture opens inside the app's own viewer fragment, given the file's path.
        Fragment picture = page(AppDriver.next());
        assertTrue(picture instanceof PictureFragment);
        assertTrue(picture.getArguments().getString("picturePath").endsWith("-1579000000000.png"));
        back(page);
    }

    @Test
    public void downloadedFileIsDeletedAfterConfirmation() throws Exception {
        ListView list = downloads();
        // Position 0 is the first month header, so position 1 is the PNG file; its path is read
        // before the deletion.
        String path = ((com.velvito.datagether.core.bean.DownloadFileItemBean) list.getItemAtPosition(1)).getPath();
        longPress(list, "原油价格");
        assertNotNull(find(dialog(), "确定要删除原油价格吗？"));
        tap(dialog(), "删除");
        // Deleting one file drops the list by one row, and the file is gone from disk.
        AppDriver.waitUntil(() -> list.getCount() == 3);
        assertFalse(new File(path).exists());
    }

    @Test
    public void pictureViewerShowsTheDownloadedPicture() throws Exception {
        ListView list = downloads();
        tap(list, "原油价格");
        Activity picture = AppDriver.next();
        assertTrue(texts(picture).contains("原油价格"));
        ImageView view = (ImageView) picture.findViewById(R.id.pic);
        // The picture loads asynchronously; the screenshot waits for the drawable.
        AppDriver.waitUntil(() -> view.getDrawable() != null);
        AppDriver.screenshot(picture, "my-picture");
        back(picture);
    }
}
