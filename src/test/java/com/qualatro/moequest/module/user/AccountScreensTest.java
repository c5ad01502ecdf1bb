package com.qualatro.moequest.module.user;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.msc.chouqian.R;
import com.qualatro.moequest.StubServerTestBase;
import com.qualatro.moequest.network.RetrofitHelper;
import com.qualatro.moequest.stubserver.StubServer;
import com.qualatro.moequest.utils.SPUtil;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/** The account screens against the server stand-in (user 101 = 13800000001 / 123456). */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest extends StubServerTestBase {

    /**
     * Replaces the field's text, so repeated calls on one screen overwrite rather than append.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Clicks and waits for the toast the screen shows. */
    private static void submit(Activity a, int button, String toast) throws InterruptedException {
        // Clearing first stops a toast left from an earlier step with the same text from ending
        // the wait at once.
        ShadowToast.reset();
        a.findViewById(button).performClick();
        waitUntil(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Builds a fresh LoginActivity per attempt, so no field keeps text from the last one.
     */
    private static void login(String phone, String password, String toast) throws InterruptedException {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.tel_num_et, phone);
        type(login, R.id.password_et, password);
        submit(login, R.id.login_btn, toast);
    }

    @Test
    public void loginChecksThenAsksServer() throws Exception {
        // Each failing case trips one check in order: empty phone, a 10-digit phone, empty
        // password, then a wrong password that only the server can reject; none of them sets
        // userid.
        login("", "123456", "请输入手机号");
        login("1380000000", "123456", "请输入正确的手机号");
        login("13800000001", "", "请输入密码");
        login("13800000001", "654321", "用户名或密码错误");
        assertEquals("", RetrofitHelper.userid);

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.tel_num_et, "13800000001");
        type(login, R.id.password_et, "123456");
        // Success closes the screen, sets userid to 101 and leaves the user's name in SPUtil under
        // sp_user_name.
        submit(login, R.id.login_btn, "登录成功");
        assertTrue(login.isFinishing());
        assertEquals("101", RetrofitHelper.userid);
        assertEquals("小明", SPUtil.get(login, "sp_user_name", ""));
    }

    @Test
    public void loginReplyWithoutUserIsAFailure() throws Exception {
        // A second server on a free loopback port answers every path with result 1 and no user
        // data; pointing the base URL at it makes the login reply look successful but incomplete.
        HttpServer odd = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        odd.createContext("/", exchange -> {   // says 1 but holds no user
            byte[] body = "{\"result\":1}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        odd.start();
        System.setProperty(RetrofitHelper.BASE_URL_PROPERTY, "http://127.0.0.1:" + odd.getAddress().getPort() + "/");
        try {
            login("13800000001", "123456", "登录失败，请检查网络");
        } finally {
            odd.stop(0);
        }
        assertFalse(ShadowDialog.getLatestDialog().isShowing());   // the spinner is gone
    }

    /**
     * Logged out, settings hides the submit button and the password row leads to login; logged in,
     * the row opens ModifyPwdActivity and submit logs out, clearing both userid and sp_user_id.
     */
    @Test
    public void settingLogsOut() {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals(View.GONE, setting.findViewById(R.id.submit_btn).getVisibility());
        setting.findViewById(R.id.modify_pwd_ll).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());

        RetrofitHelper.userid = "101";
        SPUtil.put(setting, "sp_user_id", "101");
        setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.modify_pwd_ll).performClick();
        assertEquals(ModifyPwdActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
        setting.findViewById(R.id.submit_btn).performClick();
        assertTrue(setting.isFinishing());
        assertEquals("", RetrofitHelper.userid);
        assertEquals("", SPUtil.get(setting, "sp_user_id", "x"));
    }

    @Test
    public void passwordChange() throws Exception {
        // The fields accumulate on one screen: each submit fills one more and trips the next
        // check, from an empty old password through a mismatched confirmation to a wrong old
        // password refused by the server.
        RetrofitHelper.userid = "101";
        ModifyPwdActivity modify = Robolectric.buildActivity(ModifyPwdActivity.class).setup().get();
        submit(modify, R.id.submit_btn, "原密码不能为空");
        type(modify, R.id.old_pwd_et, "111111");
        submit(modify, R.id.submit_btn, "修改密码不能为空");
        type(modify, R.id.new_pwd_et, "abc123");
        submit(modify, R.id.submit_btn, "确认密码不能为空");
        type(modify, R.id.confirm_pwd_et, "abc124");
        submit(modify, R.id.submit_btn, "修改密码与确认密码不一致");
        type(modify, R.id.confirm_pwd_et, "abc123");
        submit(modify, R.id.submit_btn, "原密码错误");
        type(modify, R.id.old_pwd_et, "123456");
        submit(modify, R.id.submit_btn, "修改成功");
        assertTrue(modify.isFinishing());
        // Logging in with the new password shows the server stored the change.
        login("13800000001", "abc123", "登录成功");
    }

    @Test
    public void feedbackAndMessage() throws Exception {
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        submit(feedback, R.id.submit_btn, "请输入您的意见");
        type(feedback, R.id.feedback_et, "希望加个倒计时");
        submit(feedback, R.id.submit_btn, "感谢您的反馈");
        assertTrue(feedback.isFinishing());
        // The feedback text must reach the server as its first recorded entry.
        assertEquals("希望加个倒计时", StubServer.getFeedbacks().get(0));

        // The recipient id travels as the "id" extra; the server records each message as sender,
        // recipient and text.
        Intent to102 = new Intent().putExtra("id", "102");
        SendMessageActivity message = Robolectric.buildActivity(SendMessageActivity.class, to102).setup().get();
        submit(message, R.id.submit_btn, "留言不能为空哦");
        type(message, R.id.feedback_et, "你好");
        submit(message, R.id.submit_btn, "网络错误，请稍后再试");   // not logged in: the server refuses
        RetrofitHelper.userid = "101";
        // The same screen is resubmitted after login, so the typed text is still in the field.
        submit(message, R.id.submit_btn, "留言成功");
        assertTrue(message.isFinishing());
        assertArrayEquals(new String[]{"101", "102", "你好"}, StubServer.getMessages().get(0));
    }

    @Test
    public void favouritesListPagesAndRefresh() throws Exception {
        RetrofitHelper.userid = "101";   // 23 favourites on the server
        MyCollectActivity collect = Robolectric.buildActivity(MyCollectActivity.class).setup().get();
        final RecyclerView list = collect.findViewById(R.id.recycle);
        waitUntil(() -> list.getAdapter().getItemCount() == 21);   // page of 20 + footer
        assertEquals(View.GONE, collect.findViewById(R.id.no_data_tv).getVisibility());
        // Measuring and laying out the list makes it create and bind holders, without which
        // findViewHolderForAdapterPosition finds nothing.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("周末去哪儿玩", ((TextView) first.findViewById(R.id.essay_title_tv)).getText().toString());
        assertEquals("/2020-05-01", ((TextView) first.findViewById(R.id.essay_time_tv)).getText().toString());

        list.scrollBy(0, 100000);   // to the end: page 2 brings the last 3
        // The second page adds the last 3 rows: 20 + 3 + footer = 24.
        waitUntil(() -> list.getAdapter().getItemCount() == 24);
        // The second scroll brings the new rows and the footer into view so their holders exist.
        list.scrollBy(0, 100000);
        View last = list.findViewHolderForAdapterPosition(22).itemView;
        assertEquals("谁去买饮料", ((TextView) last.findViewById(R.id.essay_title_tv)).getText().toString());
        assertEquals(View.GONE, list.findViewHolderForAdapterPosition(23).itemView.getVisibility());

        SwipeRefreshLayout swipe = collect.findViewById(R.id.swipe_refresh);
        // The refresh listener is read from SwipeRefreshLayout's private mListener so the test can
        // trigger a pull directly.
        SwipeRefreshLayout.OnRefreshListener refresh = ReflectionHelpers.getField(swipe, "mListener");
        list.scrollBy(0, -100000);   // back to the top, where a pull refreshes
        refresh.onRefresh();   // starts again from page 1: the same 20, not 43
        // The refresh empties the list at once, leaving only the footer, before page 1 arrives
        // again.
        assertEquals(1, list.getAdapter().getItemCount());
        waitUntil(() -> list.getAdapter().getItemCount() == 21);

        RetrofitHelper.userid = "102";   // none
        // A user with no favourites gets the empty text and a hidden list area.
        collect = Robolectric.buildActivity(MyCollectActivity.class).setup().get();
        final TextView none = collect.findViewById(R.id.no_data_tv);
        waitUntil(() -> none.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, collect.findViewById(R.id.swipe_refresh).getVisibility());

        StubServer.stop();   // a refresh of the first list that fails leaves it empty and scrollable
        // refresh was taken from the first activity, so this reload targets its list; the test
        // passes if the swipe stops refreshing and the scroll does not throw.
        refresh.onRefresh();
        waitUntil(() -> !swipe.isRefreshing());
        list.scrollBy(0, 300);
    }
}
