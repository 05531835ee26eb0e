/*
 * Checks the launcher's ad and reader entries against the seeded backend. It covers how
 * StartActivity sets up the ad SDK and the locker service from the app settings, and the splash
 * shown when an open-screen slot is set. It also checks the toasts the reward video and
 * interaction ad report, and the two novel reader entries. The TestApp rule gives each test a
 * fresh backend and server setting. toasts and wait read the Robolectric shadows and advance the
 * main looper.
 */
package com.by.yuquan.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.by.yuquan.backend.Backend;
import com.callario.chuangshanjia.AdUtils;
import com.callario.chuangshanjia.R;
import com.callario.chuangshanjia.locker.service.LockerService;
import com.iBookStar.views.YmConfig;
import com.iBookStar.views.YmReaderActivity;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class LibraryEntriesTest {
    @Rule
    public final TestApp app = new TestApp();

    /**
     * Reads each toast's text through reflection on its shadow's "text" field, giving every toast
     * shown so far, in order.
     */
    private static List<String> toasts() {
        return shadowOf(RuntimeEnvironment.getApplication()).getShownToasts().stream()
                .map(t -> (String) ReflectionHelpers.getField(Shadow.extract(t), "text")).collect(Collectors.toList());
    }

    /**
     * Advances the paused main looper's clock so that delayed posts, such as the three-second
     * splash, run without real sleeping.
     */
    private static void wait(int millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void startWithoutOpenScreenSlotListsAtOnceAndSetsAdsUp() {
        StartActivity start = app.start();
        // No fragments means no splash was added, since the seeded settings have no open-screen
        // slot.
        assertTrue(start.getSupportFragmentManager().getFragments().isEmpty());
        assertEquals("945123456", AdUtils.EXCITATION_VIDEO_ID);
        assertEquals(LockerService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void startWithOpenScreenSlotShowsSplashThenList() {
        // Adds the open-screen slot to the backend's app settings before the activity starts, so
        // the settings it fetches include the slot.
        Backend.Json.object(app.backend.state.get("app")).put("chuanshanjia_open_screen", "887300001");
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // The splash container exists and holds exactly one child once the splash ad view has been
        // added.
        assertTrue(TestApp.waitFor(() -> start.findViewById(R.id.splash_container) != null
                && ((ViewGroup) start.findViewById(R.id.splash_container)).getChildCount() == 1));
        assertEquals("省钱购物 · 分享赚钱", ((TextView) start.findViewById(R.id.title)).getText().toString());
        assertEquals(View.VISIBLE, start.findViewById(R.id.fl_bottom).getVisibility());
        // No entry list is shown while the splash is up.
        assertNull(TestApp.list(start));
        // After three seconds of looper time the splash gives way to the full entry list.
        wait(3000);
        assertNotNull(TestApp.list(start));
        assertEquals(StartActivity.ENTRIES.length, TestApp.list(start).getCount());
    }

    @Test
    public void rewardVideoReportsItsStatusesInOrder() {
        StartActivity start = app.start();
        TestApp.tap(start, "激励视频");
        TestApp.idle();
        // Lets the reward clip run for three seconds of looper time before its dialog is
        // dismissed, which fires the close callback.
        wait(3000);
        ShadowDialog.getLatestDialog().dismiss();
        TestApp.idle();
        List<String> shown = toasts();
        // The first four toasts are cached, shown twice, then playback done; each is prefixed by
        // its status number.
        assertEquals(Arrays.asList("16 激励视频缓存成功", "2 视频显示成功", "2 视频显示成功", "12 激励视频播放完成"), shown.subList(0, 4));
        // The fifth toast carries the reward info as JSON, with a reward amount of 10.
        assertTrue(shown.get(4), shown.get(4).startsWith("12 {") && shown.get(4).contains("\"rewardAmount\":10"));
        assertEquals("11 激励视频关闭", shown.get(5));
        // Exactly six toasts: nothing is reported after the close.
        assertEquals(6, shown.size());
    }

    @Test
    public void interactionAdReportsEventsAndClosesThroughTheFactory() {
        StartActivity start = app.start();
        TestApp.tap(start, "插屏广告");
        TestApp.idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0).performClick();
        dialog.dismiss();
        TestApp.idle();
        assertEquals(Arrays.asList("渲染成功", "广告展示", "广告被点击", "广告关闭"), toasts());
        // After the close, the activity's content holds only the entry list again.
        assertEquals(1, ((ViewGroup) start.findViewById(android.R.id.content)).getChildCount());
    }

    @Test
    public void readerOpensAndReportsTheTaskOnceClosed() {
        StartActivity start = app.start();
        Activity reader = app.open(start, "小说");
        assertTrue(reader instanceof YmReaderActivity);
        // No toast appears while the reader is open; the task toast comes only after finish.
        assertNull(ShadowToast.getLatestToast());
        reader.finish();
        TestApp.idle();
        assertEquals("阅读任务已做完", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void dynamicReaderOpensOverHttpsForTheSignedInUser() {
        Activity reader = app.open(app.start(), "小说动态");
        assertTrue(reader.getIntent().getStringExtra("url").startsWith("https://"));
        // The reader config carries the signed-in user's id, which is 1001 in the seed.
        assertEquals("1001", ReflectionHelpers.getStaticField(YmConfig.class, "outUserId"));
    }

    @Test
    public void adUtilsSkipsInitWithoutAppId() {
        // An empty app id makes AdUtils skip SDK init, so no locker service is started.
        Backend.Json.object(app.backend.state.get("app")).put("chuanshanjia_appid", "");
        app.start();
        assertEquals("", AdUtils.APPID);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
    }
}
