/*
 * Robolectric tests for the screens that rows of 设置 open: the server address choice, the privacy
 * switches and the WeChat number editor. fromSettings opens 设置, taps a row and returns the
 * activity it started. Each test then acts on that screen and checks the result on screen, in the
 * backend user record or in SharedPreferences. One test shows that a saved server address is
 * applied again when the app starts.
 */
package com.by.yuquan.app.myselft.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.by.yuquan.app.R;
import com.by.yuquan.app.StartActivity;
import com.by.yuquan.app.TestApp;
import com.by.yuquan.base.SharedPreferencesUtils;
import com.by.yuquan.base.Url;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingScreensTest {
    @Rule
    public final TestApp app = new TestApp();
    private final Context context = RuntimeEnvironment.getApplication();

    /** The screen that a row of 设置 opens. */
    private <T extends Activity> T fromSettings(int row) {
        SettingMainActivity settings = app.open(app.start(), "设置");
        settings.findViewById(row).performClick();
        // T is taken from the caller's variable; the cast happens at that assignment, so a row
        // that opens another activity fails there with ClassCastException.
        return TestApp.started(settings);
    }


    @Test
    public void customServerIsSavedAppliedAndAppliedAgainAtStart() {
        SettingIpActivity screen = fromSettings(R.id.setting_ip);
        // The custom server option starts checked; choosing ceshi hides the custom address field
        // and checking custom shows it again.
        assertTrue(screen.zidingyi.isChecked());
        screen.ceshi.performClick();
        assertEquals(View.GONE, screen.zidingyi_layout.getVisibility());
        screen.zidingyi.performClick();
        assertEquals(View.VISIBLE, screen.zidingyi_layout.getVisibility());
        screen.serviceUrl.setText(app.base + "/");
        screen.findViewById(R.id.submit).performClick();
        assertEquals(app.base + "/", Url.getInstance().BASEURL);
        // Endpoint paths are appended to BASEURL as given, so a base ending in "/" produces
        // "//api/user/info".
        assertEquals(app.base + "//api/user/info", Url.getInstance().USER_INFO);
        // ip_state 3 records the custom choice; the default of 2 only applies when nothing is
        // saved.
        assertEquals(3, SharedPreferencesUtils.get(context, "ip_state", 2));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());

        // Overwriting BASEURL and starting again shows that start re-applies the saved custom
        // address.
        Url.getInstance().BASEURL = "http://elsewhere.example";
        app.start();
        assertEquals(app.base + "/", Url.getInstance().BASEURL);
    }

    @Test
    public void privacySwitchesShowAndSaveTheSettings() {
        PrivacySettingsActivity screen = fromSettings(R.id.privacy_settings_layout);
        // A checked switch matches a backend value of 0: sbIosDdyc starts checked with
        // if_show_order at 0, and checking sbIosGrxxyc stores if_show_user as 0.
        assertTrue(TestApp.waitFor(() -> screen.sbIosDdyc.isChecked()));
        assertFalse(screen.sbIosGrxxyc.isChecked());
        screen.sbIosGrxxyc.performClick();
        assertTrue(TestApp.waitFor(() -> Long.valueOf(0).equals(app.backend.user().get("if_show_user"))));
    }

    @Test
    public void refusedPrivacySaveShowsToastAndPutsSwitchBack() {
        PrivacySettingsActivity screen = fromSettings(R.id.privacy_settings_layout);
        assertTrue(TestApp.waitFor(() -> screen.sbIosDdyc.isChecked()));
        // An expired token makes the save fail: the switch flips at once, then returns to checked
        // after the failure toast, and the backend keeps 0.
        SharedPreferencesUtils.put(context, "TOKEN", "expired");
        screen.sbIosDdyc.performClick();
        assertFalse(screen.sbIosDdyc.isChecked());
        assertTrue(TestApp.waitFor(() -> "设置失败,请重试".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(screen.sbIosDdyc.isChecked());
        assertEquals(0L, app.backend.user().get("if_show_order"));
    }

    @Test
    public void weixinNumberIsEditedSavedAndReturned() {
        WeixNumberActivity screen = fromSettings(R.id.weixNumber_layout);
        assertEquals("xq_wx_1001", screen.weixNumber.getText().toString());
        screen.clearEdit.performClick();
        assertEquals("", screen.weixNumber.getText().toString());
        TestApp.idle();
        screen.findViewById(R.id.submit).performClick();
        // Clearing the field and submitting is refused with a toast, and the screen stays open.
        assertEquals("微信号不能为空", ShadowToast.getTextOfLatestToast());
        screen.weixNumber.setText("new_wx_88");
        TestApp.idle();
        screen.findViewById(R.id.submit).performClick();
        assertTrue(TestApp.waitFor(screen::isFinishing));
        assertEquals("new_wx_88", app.backend.user().get("wx_number"));
        assertTrue(String.valueOf(SharedPreferencesUtils.get(context, "USERINFO", "")).contains("\"wx_number\":\"new_wx_88\""));
        // Result code 2 and the wx_number extra are what the settings screen reads back in
        // onActivityResult.
        assertEquals(2, shadowOf(screen).getResultCode());
        assertEquals("new_wx_88", shadowOf(screen).getResultIntent().getStringExtra("wx_number"));
    }

    @Test
    public void weixinNumberOpensAndSavesBeforeUserInfoArrives() {
        SettingMainActivity settings = app.open(app.start(), "设置");
        // USERINFO is emptied after 设置 opens, so the editor starts with an empty field yet can
        // still save a number.
        SharedPreferencesUtils.put(context, "USERINFO", "");
        settings.findViewById(R.id.weixNumber_layout).performClick();
        WeixNumberActivity screen = TestApp.started(settings);
        assertEquals("", screen.weixNumber.getText().toString());
        screen.weixNumber.setText("wx_early");
        screen.findViewById(R.id.submit).performClick();
        assertTrue(TestApp.waitFor(screen::isFinishing));
        assertEquals("wx_early", app.backend.user().get("wx_number"));
    }
}
