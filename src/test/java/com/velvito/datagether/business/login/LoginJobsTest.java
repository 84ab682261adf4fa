/*
 * Walks sign-in and registration through the real UI under Robolectric. openLogin launches the app
 * and drags past the guide's last page to reach LoginFragment, and openRegister follows the
 * register link from there. Tests type into fields and click buttons. They then read toasts, the
 * next started activity from AppDriver, and the AccountModel held by the application's
 * MainController. WeChat replies are fed in by building WXEntryActivity with the SDK's extras. The
 * WeChat support level is raised per test before the WeChat button is tapped, and reset to 0
 * afterward.
 */
package com.velvito.datagether.business.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.frodo.app.framework.controller.MainController;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.velvito.datagether.AppDriver;
import com.velvito.datagether.MainApplication;
import com.velvito.datagether.R;
import com.velvito.datagether.business.common.AccountModel;
import com.velvito.datagether.business.custom.CustomFragment;
import com.velvito.datagether.core.bean.UserBean;
import com.velvito.datagether.wxapi.WXEntryActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/** Jobs C1–C5: sign in with a password or WeChat, register with an SMS code. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LoginJobsTest {

    /**
     * With the level back at 0, the WeChat button toasts 未安装微信, which the refusal test relies on.
     */
    @After
    public void resetWeChat() {
        WXAPIFactory.setWXAppSupportAPI(0);
    }

    /** From the start: guide, then a drag on the last guide page opens the sign-in page. */
    private static FragmentActivity openLogin() {
        ViewPager pager = find(AppDriver.launch().getWindow().getDecorView(), ViewPager.class);
        // Jumps to the last page without animation, so the drag below starts there.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
        // The drag runs right to left from x 300 to 100 in steps of 20. Each move is 20 ms after
        // the last, from t+20 at x 280 to t+200 at x 100, and the lift comes at t+300. Swiping
        // past the last page is what opens sign-in.
        long t = SystemClock.uptimeMillis();
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 300, 0));
        for (int x = 280; x >= 100; x -= 20) {
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 300 - x, MotionEvent.ACTION_MOVE, x, 300, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, 100, 300, 0));
        // AppDriver.next() gives the activity the swipe started; the cast assumes it hosts support
        // fragments.
        FragmentActivity login = (FragmentActivity) AppDriver.next();
        assertTrue(page(login) instanceof LoginFragment);
        return login;
    }

    private static FragmentActivity openRegister() {
        FragmentActivity login = openLogin();
        login.findViewById(R.id.registerTV).performClick();
        return (FragmentActivity) AppDriver.next();
    }

    /**
     * The page shown is the fragment placed in android.R.id.content.
     */
    private static Fragment page(FragmentActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    /**
     * Depth-first search that returns the view itself or its first matching descendant, or null;
     * for a view that is not a group, the loop condition fails at once.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Looks the model up in the controller's factory by its canonical class name, creating it if
     * absent, so tests read the same key the app registers under.
     */
    private static AccountModel account() {
        MainController controller = ((MainApplication) RuntimeEnvironment.getApplication()).getController();
        return controller.modelFactory.getOrCreate(AccountModel.class.getCanonicalName(), AccountModel.class, controller);
    }

    private static void assertOpensCustom(final FragmentActivity login) {
        // Success means the login activity finishes, the next activity hosts CustomFragment, the
        // user holds a non-empty token, and the cache has "user".
        AppDriver.waitUntil(() -> login.isFinishing());
        assertTrue(page((FragmentActivity) AppDriver.next()) instanceof CustomFragment);
        assertFalse(account().user.token.isEmpty());
        assertTrue(account().controller.cacheSystem.contains("user"));
    }

    /** C1: mobile and password, posted in a form and not in the url → signed in (token kept, user cached) → /custom. */
    @Test
    public void signInWithPasswordOpensCustom() {
        FragmentActivity login = openLogin();
        // Recording starts after the page opens, so only traffic caused by the sign-in tap is
        // inspected.
        java.util.List<com.frodo.app.framework.net.Request> sent = AppDriver.recordRequests();
        type(login, R.id.username_et, "13000000000");
        type(login, R.id.password_et, "123456");
        login.findViewById(R.id.loginBtn).performClick();
        assertOpensCustom(login);
        assertEquals("13000000000", account().user.mobile);
        com.frodo.app.framework.net.Request signIn = sent.stream().filter(r -> r.url.equals("/sys/signIn")).findFirst().get();
        // An empty map from last() here means no parameters rode on the URL; the credentials
        // travel in the form body.
        assertEquals("POST /sys/signIn {}", signIn.method + " " + signIn.url + " " + AppDriver.last(sent, "/sys/signIn"));
        okhttp3.FormBody form = (okhttp3.FormBody) signIn.body;
        // Field 1 of the form is the password, so changing the order in which the app adds form
        // fields breaks this check.
        assertEquals("password=123456", form.name(1) + "=" + form.value(1));
    }

    /** C1 checks: empty fields are refused on the phone; a wrong password leaves the page as it is. */
    @Test
    public void signInRefusesEmptyFieldsAndWrongPassword() {
        final FragmentActivity login = openLogin();
        // A lone space is refused like an empty field, so the mobile is trimmed before the check.
        type(login, R.id.username_et, " ");
        type(login, R.id.password_et, "123456");
        login.findViewById(R.id.loginBtn).performClick();
        assertEquals("用户名不能为空", ShadowToast.getTextOfLatestToast());
        type(login, R.id.username_et, "13000000000");
        type(login, R.id.password_et, "");
        login.findViewById(R.id.loginBtn).performClick();
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());

        type(login, R.id.password_et, "wrong");
        login.findViewById(R.id.loginBtn).performClick();
        AppDriver.waitUntil(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // Runs the main looper a further second, so a late navigation would surface before the
        // checks that nothing happened.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(login.isFinishing());
        assertNull(AppDriver.next());
        assertNull(account().user);
    }

    /** C2: 注册账号 opens the register form, empty outside a debug build. */
    @Test
    public void registerLinkOpensForm() {
        FragmentActivity register = openRegister();
        assertTrue(page(register) instanceof RegisterFragment);
        assertEquals("", ((EditText) register.findViewById(R.id.mobile_et)).getText().toString());
        assertEquals("", ((EditText) register.findViewById(R.id.password_et)).getText().toString());
    }

    /** C3: the code is asked for, kept, and the button counts down 60 s before it can ask again. */
    @Test
    public void smsCodeIsKeptAndButtonCountsDown() {
        // The tap disables the button at once. The code arrives later into smsCode, and meanwhile
        // the label reads 还剩（Ns）. After 61 s of looper time, the button is enabled again and reads
        // 重新获取.
        FragmentActivity register = openRegister();
        final RegisterFragment fragment = (RegisterFragment) page(register);
        type(register, R.id.mobile_et, "13212345678");
        Button getCode = register.findViewById(R.id.getCodeBtn);
        getCode.performClick();
        assertFalse(getCode.isEnabled());
        AppDriver.waitUntil(() -> fragment.smsCode != null);
        assertTrue(getCode.getText().toString().matches("还剩（\\d+s）"));
        assertTrue(fragment.smsCode.matches("\\d{6}"));
        // 61 s rather than 60 s lets the countdown's last tick run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(getCode.isEnabled());
        assertEquals("重新获取", getCode.getText().toString());
    }

    /** C4: with the code received, 注册 sends it, creates the account and goes back to sign-in. */
    @Test
    public void registerCreatesAccountAndReturns() throws Exception {
        final FragmentActivity register = openRegister();
        final RegisterFragment fragment = (RegisterFragment) page(register);
        type(register, R.id.mobile_et, "13212345678");
        type(register, R.id.password_et, "123456");
        register.findViewById(R.id.getCodeBtn).performClick();
        AppDriver.waitUntil(() -> fragment.smsCode != null);
        type(register, R.id.smsCodeET, fragment.smsCode);
        register.findViewById(R.id.registerBtn).performClick();
        AppDriver.waitUntil(() -> register.isFinishing());
        // Registering does not sign in: account().user stays null, yet the new mobile and password
        // then get a token.
        assertNull(account().user);
        assertFalse(AppDriver.signIn("13212345678", "123456").token.isEmpty());
        // The server checks the code as well: one that was not sent to the mobile is refused.
        okhttp3.RequestBody form = new okhttp3.FormBody.Builder().add("mobile", "13700000000").add("password", "123456").add("smsCode", fragment.smsCode).build();
        okhttp3.Request signUp = new okhttp3.Request.Builder().url(com.velvito.datagether.TestMainApplication.server.getBaseUrl() + "/sys/signUp").post(form).build();
        try (okhttp3.Response response = new okhttp3.OkHttpClient().newCall(signUp).execute()) {
            assertTrue(response.body().string().contains("验证码错误"));
        }
    }

    /** C4 checks and cancel: each empty field, a code other than the one sent, a mobile already taken. */
    @Test
    public void registerRefusesBadInputAndCancelGoesBack() throws Exception {
        final FragmentActivity register = openRegister();
        final RegisterFragment fragment = (RegisterFragment) page(register);
        // The checks fire in order: mobile, password, then code. A typed code before any request
        // gets 验证码发送失败,请重新发送.
        type(register, R.id.mobile_et, "");
        register.findViewById(R.id.getCodeBtn).performClick();
        assertEquals("用户名不能为空", ShadowToast.getTextOfLatestToast());
        // Still enabled, so a refused request did not start the countdown.
        assertTrue(register.findViewById(R.id.getCodeBtn).isEnabled());
        register.findViewById(R.id.registerBtn).performClick();
        assertEquals("用户名不能为空", ShadowToast.getTextOfLatestToast());
        type(register, R.id.mobile_et, "13000000000");
        type(register, R.id.password_et, "");
        register.findViewById(R.id.registerBtn).performClick();
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        type(register, R.id.password_et, "123456");
        register.findViewById(R.id.registerBtn).performClick();
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());
        type(register, R.id.smsCodeET, "000000");
        register.findViewById(R.id.registerBtn).performClick();
        assertEquals("验证码发送失败,请重新发送", ShadowToast.getTextOfLatestToast());

        // 13000000000 is the account used for sign-in elsewhere, so even with a received code the
        // server answers 该手机号已注册 and the page stays.
        register.findViewById(R.id.getCodeBtn).performClick();
        AppDriver.waitUntil(() -> fragment.smsCode != null);
        type(register, R.id.smsCodeET, fragment.smsCode);
        register.findViewById(R.id.registerBtn).performClick();
        AppDriver.waitUntil(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(register.isFinishing());

        // Cancel finishes the register activity straight away, with no wait.
        register.findViewById(R.id.cancelTV).performClick();
        assertTrue(register.isFinishing());
    }

    private static void replyFromWeChat(int errCode, String code) {
        // Command type 1, the error code and the auth code travel under the SDK's extra keys; the
        // entry activity must have finished once setup() returns.
        Intent reply = new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class)
                .putExtra("_wxapi_command_type", 1)
                .putExtra("_wxapi_baseresp_errcode", errCode)
                .putExtra("_wxapi_sendauth_resp_token", code);
        assertTrue(Robolectric.buildActivity(WXEntryActivity.class, reply).setup().get().isFinishing());
    }

    /** C5: WeChat's code → access token → user info (the user's openid) → sign-up → session → /custom. */
    @Test
    public void signInWithWeChatOpensCustom() {
        // Raised before the tap; at 0 the button only toasts and sends nothing.
        WXAPIFactory.setWXAppSupportAPI(570425345);
        FragmentActivity login = openLogin();
        login.findViewById(R.id.wechatLoginBtn).performClick();
        SendAuth.Req req = (SendAuth.Req) WXAPIFactory.lastReq();
        assertEquals("snsapi_userinfo", req.scope);
        assertEquals("wechat_sdk_userinfo_demo", req.state);

        // The app is expected to trade wx-code-1 for a token and user info, and to end with a user
        // whose nickname starts 微信用户 and who has an openid.
        replyFromWeChat(0, "wx-code-1");
        assertOpensCustom(login);
        UserBean user = account().user;
        assertTrue(user.nickname.startsWith("微信用户"));
        assertNotNull(user.wechatOpenid);
    }

    /**
     * C5 checks: without WeChat nothing is sent; a cancelled or failed reply leaves the page as it
     * is; a code the WeChat server refuses ends in 授权登录失败.
     */
    @Test
    public void weChatSignInNeedsWeChatAndIgnoresRefusals() {
        FragmentActivity login = openLogin();
        // Kept to prove that the tap without WeChat sent no request.
        Object before = WXAPIFactory.lastReq();
        login.findViewById(R.id.wechatLoginBtn).performClick();
        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast());
        assertSame(before, WXAPIFactory.lastReq());

        WXAPIFactory.setWXAppSupportAPI(570425345);
        login.findViewById(R.id.wechatLoginBtn).performClick();
        // Replies of -2 and -1 change nothing: no navigation, no user.
        replyFromWeChat(-2, null);
        replyFromWeChat(-1, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(login.isFinishing());
        assertNull(AppDriver.next());
        assertNull(account().user);

        // errCode 0 with a null code still goes on to the exchange, which fails and ends in a
        // toast starting 授权登录失败.
        replyFromWeChat(0, null);
        AppDriver.waitUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("授权登录失败"));
        assertFalse(login.isFinishing());
        assertNull(account().user);
    }
}
