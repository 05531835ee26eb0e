/*
 * Robolectric tests for the rows of the settings screens: editing profile fields, binding
 * accounts, authorising, clearing the cache, checking for updates, signing out and closing the
 * account. tap clicks a view and idles, so a dialog or started activity exists before the next
 * step. enter fills the latest dialog's text fields in view order and presses the positive button.
 * user reads a field of the backend user record, so each change can be checked on the server side
 * as well as on screen.
 */
package com.by.yuquan.app.myselft.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.by.yuquan.app.R;
import com.by.yuquan.app.StartActivity;
import com.by.yuquan.app.TestApp;
import com.by.yuquan.backend.Backend;
import com.by.yuquan.base.SharedPreferencesUtils;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingRowsTest {
    @Rule
    public final TestApp app = new TestApp();
    private final Context context = RuntimeEnvironment.getApplication();

    private static void tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
        // Idling after the click lets the dialog or activity that the row opens appear before
        // enter or started looks for it.
        TestApp.idle();
    }

    /** Types the values into the input dialog's fields and confirms. */
    private static AlertDialog enter(String... values) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        List<EditText> fields = new ArrayList<>();
        // Fields are gathered depth-first in child order, and values are typed into them in that
        // order; extra fields stay empty, while more values than fields would throw
        // IndexOutOfBoundsException.
        collect(dialog.getWindow().getDecorView(), fields);
        for (int i = 0; i < values.length; i++) {
            fields.get(i).setText(values[i]);
        }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The dialog is returned so a caller can check that a refused value keeps it open.
        return dialog;
    }

    private static void collect(View view, List<EditText> fields) {
        if (view instanceof EditText) {
            fields.add((EditText) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), fields);
            }
        }
    }

    private Object user(String key) {
        return app.backend.user().get(key);
    }

    @Test
    public void settingRowsEditBindAuthoriseAndClearCache() throws Exception {
        SettingMainActivity screen = app.open(app.start(), "设置");
        assertTrue(TestApp.waitFor(() -> "小泉".equals(screen.nicheng_text.getText().toString())));
        assertEquals("138****8000", screen.bingding_mobile_txt.getText().toString());
        assertEquals("未绑定", screen.weixin_binding_right_txt.getText().toString());

        // The right text toggles an edit mode that reads 完成 and reveals changeRealname.
        tap(screen, R.id.right_text_layout);
        assertEquals("完成", screen.right_text.getText().toString());
        assertEquals(View.VISIBLE, screen.changeRealname.getVisibility());
        tap(screen, R.id.changeRealname);
        enter("李小泉");
        assertTrue(TestApp.waitFor(() -> "李小泉".equals(screen.realname_text.getText().toString())));
        assertEquals("李小泉", user("realname"));
        // Besides the backend, the cached USERINFO preference must carry the new real name.
        assertTrue(String.valueOf(SharedPreferencesUtils.get(context, "USERINFO", "")).contains("李小泉"));

        tap(screen, R.id.bingding_zfb_layout);
        // The Alipay dialog has two fields: the account first, then the holder's name.
        enter("xq@alipay.example", "李小泉");
        assertTrue(TestApp.waitFor(() -> "xq@alipay.example".equals(screen.zfbNumber_text.getText().toString())));
        assertEquals("已绑定", screen.bingding_zfb_txt.getText().toString());

        tap(screen, R.id.bingding_wx_layout);
        assertTrue(TestApp.waitFor(() -> "已绑定".equals(screen.weixin_binding_right_txt.getText().toString())));
        assertFalse(String.valueOf(user("wx_openid")).isEmpty());

        tap(screen, R.id.weixNumber_layout);
        assertEquals(WeixNumberActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // Feeds back the result that WeixNumberActivity sends, result code 2 with a wx_number
        // extra, as the screen test of that activity also checks.
        screen.onActivityResult(SettingRows.WEIXIN_REQUEST, 2, new Intent().putExtra("wx_number", "wx_back"));
        assertEquals("wx_back", screen.wxNumber_text.getText().toString());

        new File(context.getCacheDir(), "img").mkdir();
        // A 4096-byte file in a cache subfolder; clearing must delete the folder too, leaving the
        // cache directory empty and the size label at 0.0KB.
        Files.write(new File(context.getCacheDir(), "img/a.tmp").toPath(), new byte[4096]);
        tap(screen, R.id.setting_clear);
        assertEquals("0.0KB", screen.totalcachesize.getText().toString());
        assertEquals(0, context.getCacheDir().list().length);

        // With the server's version_code set to 100, the update check answers with the 暂无更新 toast.
        Backend.Json.object(app.backend.state.get("app_version")).put("version_code", 100L);
        tap(screen, R.id.checkappupdate);
        assertTrue(TestApp.waitFor(() -> "暂无更新".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void mySettingRowsEditProfileAndOpenPages() {
        MySettingMainActivity screen = app.open(app.start(), "我的设置");
        assertTrue(TestApp.waitFor(() -> "1001".equals(screen.tvUserid.getText().toString())));
        tap(screen, R.id.rl_address);
        enter("杭州市滨江区2号");
        android.widget.TextView address = screen.findViewById(R.id.tv_address);
        assertTrue(TestApp.waitFor(() -> "杭州市滨江区2号".equals(address.getText().toString())));
        assertEquals("杭州市滨江区2号", user("address"));

        tap(screen, R.id.rl_feedback);
        // Feedback opens a web page at app.base plus the feedback hash route.
        assertEquals(app.base + "/h5/#/feedback", shadowOf(screen).getNextStartedActivity().getStringExtra("url"));
        tap(screen, R.id.rl_notice);
        // Notices open the system notification settings for the app.
        assertEquals(android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS, shadowOf(screen).getNextStartedActivity().getAction());
    }

    @Test
    public void accountRowsBindAndCloseTheAccount() {
        MySettingMainActivity settings = app.open(app.start(), "我的设置");
        tap(settings, R.id.rl_accountnumber);
        MyAccountnumberSafeActivity screen = TestApp.started(settings);
        assertTrue(TestApp.waitFor(() -> "未授权".equals(screen.tvTbAuth.getText().toString())));
        tap(screen, R.id.rl_mobile);
        enter("13900001111");
        // The new number is shown masked, keeping the first three and last four digits.
        assertTrue(TestApp.waitFor(() -> "139****1111".equals(screen.tvMobile.getText().toString())));
        tap(screen, R.id.rl_pay_pwd);
        enter("654321");
        // The pay password is stored on the backend in the passwords map under "pay".
        assertTrue(TestApp.waitFor(() -> "654321".equals(Backend.Json.object(app.backend.state.get("passwords")).get("pay"))));
        tap(screen, R.id.rl_tb_auth);
        assertTrue(TestApp.waitFor(() -> "已授权".equals(screen.tvTbAuth.getText().toString())));

        tap(screen, R.id.rl_account_cancellation);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_submit).performClick();
        assertTrue(TestApp.waitFor(screen::isFinishing));
        assertEquals(1L, user("closed"));
        // The default "x" tells a stored empty token apart from a missing one; closing the account
        // must leave "".
        assertEquals("", SharedPreferencesUtils.get(context, "TOKEN", "x"));
    }

    @Test
    public void logoutClearsSignInAndReturnsToLauncher() {
        // A token is stored first, so the test can see sign-out clear it.
        SharedPreferencesUtils.put(context, "TOKEN", "tk-1001");
        SettingMainActivity screen = app.open(app.start(), "设置");
        assertTrue(TestApp.waitFor(() -> "小泉".equals(screen.nicheng_text.getText().toString())));
        tap(screen, R.id.exit_login);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_submit).performClick();
        assertEquals("", SharedPreferencesUtils.get(context, "TOKEN", "x"));
        assertEquals("", SharedPreferencesUtils.get(context, "USERINFO", "x"));
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(StartActivity.class.getName(), next.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TASK makes the launcher the only screen left in the task.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void emptyValueIsRefused() {
        MySettingMainActivity screen = app.open(app.start(), "我的设置");
        tap(screen, R.id.rl_nickname);
        // A nickname of only spaces is refused: a toast shows, the dialog stays open and the
        // backend keeps 小泉.
        AlertDialog dialog = enter("  ");
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertEquals("小泉", user("nickname"));
    }
}
