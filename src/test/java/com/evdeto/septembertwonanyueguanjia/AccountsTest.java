/*
 * Drives the account flows through the real screens against the stub server: register and login
 * from the drawer, input checks, forgotten password, a refused login, logout, and the settings
 * screen. Each test makes a fresh phone number with newPhone so accounts from other tests or runs
 * on the same server don't collide. register() sets up an account directly through Conn when a
 * test isn't about registering. Verification codes come from ApiServer.lastCode, and every wait
 * goes through waitUntil because replies land on the main looper.
 */
package com.evdeto.septembertwonanyueguanjia;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evdeto.septembertwonanyueguanjia.activity.LoginActivity;
import com.evdeto.septembertwonanyueguanjia.activity.MainActivity;
import com.evdeto.septembertwonanyueguanjia.activity.SetActivity;
import com.evdeto.septembertwonanyueguanjia.app.MyApp;
import com.evdeto.septembertwonanyueguanjia.app.UserInfo;
import com.evdeto.septembertwonanyueguanjia.conn.Conn;
import com.evdeto.septembertwonanyueguanjia.conn.RetrofitUtil;
import com.evdeto.septembertwonanyueguanjia.util.Tip;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.Random;

import server.ApiServer;

public class AccountsTest extends AppTestBase {

    /**
     * A random start keeps numbers apart across runs sharing a server, and seq++ keeps them
     * distinct within a run.
     */
    private static int seq = new Random().nextInt(90000);

    private static String newPhone() {
        // seq 1234 gives 10001234, padded to eight digits after "137" as "13710001234": always 11
        // digits, so Tip.isPhoneNum accepts it.
        return String.format("137%08d", 10000000 + seq++);
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static void toastIs(String text) {
        // Polls the latest toast, so a toast raised when a reply lands later is still caught.
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Setup for tests that need an account: sends the code and registers straight through Conn. */
    private static void register(String phone, String pwd) throws Exception {
        Conn conn = RetrofitUtil.getInstance().getConn();
        // The code request must run first so the server holds a code for lastCode; its reply isn't
        // checked.
        conn.getQRCoder(phone, MyApp.APP_TYPE, "", "").execute();
        assertEquals(200, conn.getRegister(phone, pwd, MyApp.APP_TYPE, ApiServer.lastCode(phone)).execute().body().getCode());
    }

    private static void login(LoginActivity a, String phone, String pwd) {
        type(a, R.id.phone, phone);
        type(a, R.id.pwd, pwd);
        click(a.findViewById(R.id.submit));
    }

    @Test
    public void registerThenLoginShowsUserInDrawer() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View drawer = main.findViewById(R.id.drawer_info);
        TextView state = drawer.findViewById(R.id.login_state);
        click(state);
        // Robolectric doesn't launch the started activity, so the test builds LoginActivity from
        // the captured intent.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();

        String phone = newPhone();
        click(a.findViewById(R.id.to_register));
        type(a, R.id.phone, phone);
        type(a, R.id.pwd, "abc123");
        click(a.findViewById(R.id.send_code));
        toastIs("验证码已发送");
        type(a, R.id.code, ApiServer.lastCode(phone));
        click(a.findViewById(R.id.submit));
        toastIs("注册成功，请登录");
        // The code row is hidden again after registering, leaving the screen ready to log in.
        assertEquals(View.GONE, a.findViewById(R.id.code_layout).getVisibility());

        login(a, phone, "abc999");
        toastIs("密码错误/未注册");
        // A refused login stores no user.
        assertNull(Tip.getUserInfo());

        login(a, phone, "abc123");
        waitUntil(a::isFinishing);
        // The nickname is "用户" plus the last four digits: substring(7) of "13710001234" is "1234".
        assertEquals("用户" + phone.substring(7), ((TextView) drawer.findViewById(R.id.nick)).getText().toString());
        assertEquals("退出登录", state.getText().toString());
    }

    @Test
    public void invalidInputToastsAndSendsNothing() {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // "1380013800" has only 10 digits, so the phone check fails before the password is looked
        // at.
        login(a, "1380013800", "abc123");
        toastIs("号码不正确");
        // A password of a single space counts as blank.
        login(a, "13800138000", " ");
        toastIs("请输入密码");
        login(a, "", "abc123");
        toastIs("号码不正确");

        // The forgotten-password mode adds its own checks on the number and on the code.
        click(a.findViewById(R.id.to_forget));
        type(a, R.id.phone, "138001");
        click(a.findViewById(R.id.send_code));
        toastIs("请输入正确的号码");
        login(a, "13800138000", "abc123");
        toastIs("请输入验证码");
        type(a, R.id.code, "12345");
        click(a.findViewById(R.id.submit));
        toastIs("验证码不够6位");
        // No dialog was shown for any of the bad inputs above.
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
    }

    @Test
    public void forgotPasswordWithCodeSetsNewPassword() throws Exception {
        String phone = newPhone();
        register(phone, "old111");
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(a.findViewById(R.id.to_forget));
        type(a, R.id.phone, phone);
        type(a, R.id.pwd, "new222");
        click(a.findViewById(R.id.send_code));
        toastIs("验证码已发送");
        type(a, R.id.code, ApiServer.lastCode(phone));
        click(a.findViewById(R.id.submit));
        toastIs("密码已重置，请登录");

        // After the reset the old password is refused and the new one logs in.
        login(a, phone, "old111");
        toastIs("密码错误/未注册");
        login(a, phone, "new222");
        waitUntil(a::isFinishing);
        assertEquals(phone, Tip.getUserInfo().getPhone());
    }

    @Test
    public void credentialsGoOverHttpsAndARefusedLoginStoresNoUser() throws Exception {
        Conn conn = RetrofitUtil.getInstance().getConn();
        // request() builds the HTTP request without sending it, so isHttps reads each credential
        // call's scheme.
        assertTrue(conn.getLogin("13800138000", "abc123", MyApp.APP_TYPE).request().isHttps());
        assertTrue(conn.getRegister("13800138000", "abc123", MyApp.APP_TYPE, "123456").request().isHttps());
        assertTrue(conn.getforgetPassword("13800138000", "abc123", "123456", MyApp.APP_TYPE).request().isHttps());
        assertTrue(conn.getChangerPassword("token", "abc123", "abc456").request().isHttps());

        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Every request now gets HTTP 200 carrying code 400, so the refusal comes from the body,
        // not from the status.
        pointAtReply(200, "{\"code\":400,\"msg\":\"密码错误\"}");
        login(a, "13800138000", "abc123");
        // The body's message shows as the title of the request dialog.
        assertEquals("密码错误", ((TextView) requestDialog().findViewById(R.id.title)).getText().toString());
        assertNull(Tip.getUserInfo());
        assertTrue(!a.isFinishing());
    }

    /** The stored user has no picture address: the drawer shows the user all the same. */
    @Test
    public void loginStateLogsOut() {
        // Writing straight into the DAO logs a user in without the server.
        MyApp.getInstance().getmDaoSession().getUserInfoDao().insertOrReplace(
                new UserInfo("9", "小明", "男", "", null, "token", MyApp.APP_TYPE, "", "13900000000"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View drawer = main.findViewById(R.id.drawer_info);
        TextView state = drawer.findViewById(R.id.login_state);
        assertEquals("小明", ((TextView) drawer.findViewById(R.id.nick)).getText().toString());
        // Tapping the login state while logged in logs out on the spot and starts no activity.
        click(state);
        assertNull(Tip.getUserInfo());
        assertEquals("登录注册", state.getText().toString());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void settingsChangePasswordAndAvatar() throws Exception {
        String phone = newPhone();
        register(phone, "old111");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login(login, phone, "old111");
        // SetActivity works on the stored user, so the login must finish first.
        waitUntil(login::isFinishing);

        SetActivity a = Robolectric.buildActivity(SetActivity.class).setup().get();
        type(a, R.id.old_pwd, "bad000");
        type(a, R.id.new_pwd, "new222");
        click(a.findViewById(R.id.submit));
        toastIs("原密码错误");
        type(a, R.id.old_pwd, "old111");
        click(a.findViewById(R.id.submit));
        toastIs("密码修改成功");

        click(a.findViewById(R.id.change_head));
        // The avatar tap starts an ACTION_GET_CONTENT request for a result; the test answers it
        // with a content URI whose stream it registered.
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        Uri uri = Uri.parse("content://picker.test/images/1");
        // Any bytes do here; the check at the end compares them byte for byte.
        byte[] image = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
        shadowOf(a.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(image));
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
        toastIs("头像已更新");
        // Clearing the DAO session's cache makes getUserInfo read the row again from the database
        // instead of returning a cached object.
        MyApp.getInstance().getmDaoSession().clear();
        // The stored picture address must serve exactly the bytes that were picked.
        try (InputStream in = new URL(Tip.getUserInfo().getPicUri()).openStream()) {
            assertArrayEquals(image, in.readAllBytes());
        }
    }
}
