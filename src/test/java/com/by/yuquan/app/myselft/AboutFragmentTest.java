/*
 * Tests the About screen reached from 我的设置: the version dialog, the three agreement rows, and the
 * update check against the seeded app_version. open waits until the update label shows the
 * expected text, which appears only once the server's version reply has arrived. A test that
 * changes app_version must do so before calling open.
 */
package com.by.yuquan.app.myselft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.TextView;

import com.by.yuquan.app.FragmentHostActivity;
import com.by.yuquan.app.R;
import com.by.yuquan.app.TestApp;
import com.by.yuquan.backend.Backend;
import com.by.yuquan.base.ClickUtils;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AboutFragmentTest {
    @Rule
    public final TestApp app = new TestApp();

    /**
     * Activity hosting the About screen; set by open and used to find views and the activities it
     * starts.
     */
    private FragmentHostActivity host;

    /**
     * label is the update text expected for the server version: 发现新版本 when the server has a newer
     * one, 暂无更新 when it has the same.
     */
    private AboutFragment open(String label) {
        Activity settings = app.open(app.start(), "我的设置");
        settings.findViewById(R.id.rl_version).performClick();
        host = TestApp.started(settings);
        AboutFragment screen = (AboutFragment) host.getSupportFragmentManager().findFragmentById(android.R.id.content);
        assertTrue(TestApp.waitFor(() -> label.equals(screen.isupdate_app_txt.getText().toString())));
        return screen;
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void versionRowShowsBothVersionsWithOnlyConfirm() {
        AboutFragment screen = open("发现新版本");
        assertEquals("1.0.0", screen.version.getText().toString());
        screen.rl_version.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog lists the app version and the interface version on two lines.
        assertEquals("App版本：1.0.0\n接口版本：1.0", text(dialog, R.id.dialog_content));
        // Only the confirm button is shown, and confirming closes the dialog.
        assertEquals(View.GONE, dialog.findViewById(R.id.dialog_cancel).getVisibility());
        dialog.findViewById(R.id.dialog_submit).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void agreementRowsOpenTheirAgreement() {
        open("发现新版本");
        int[] rows = {R.id.jiaoyixieyi, R.id.userxieyi, R.id.yinsizhengce};
        String[] titles = {"交易协议", "用户协议", "隐私政策"};
        for (int i = 0; i < 3; i++) {
            // Resets the click throttle so each row's tap counts even though the previous tap was
            // moments earlier.
            ReflectionHelpers.setStaticField(ClickUtils.class, "lastClickTime", -1000L);
            host.findViewById(rows[i]).performClick();
            AboutAgreementActivity page = TestApp.started(host);
            // Rows send types 3, 2, 1 from top to bottom (row i sends 3 - i), so 交易协议 is 3 and
            // 隐私政策 is 1.
            assertEquals(String.valueOf(3 - i), page.getIntent().getStringExtra("type"));
            TextView title = page.findViewById(R.id.titleBar_title);
            assertTrue(TestApp.waitFor(() -> title.getText().length() > 0));
            assertEquals(titles[i], title.getText().toString());
            // The i-th seeded agreement supplies the expected content, so the seed must list the
            // agreements in row order.
            Map<String, Object> agreement = Backend.Json.object(Backend.Json.list(app.backend.state.get("agreements")).get(i));
            assertEquals(agreement.get("content"), ((TextView) page.findViewById(R.id.agreement_content)).getText().toString());
            // Drains pending work before the next row is tapped.
            TestApp.idle();
        }
    }

    @Test
    public void sameVersionOnServerReadsNoUpdate() {
        // Sets a server version code equal to the installed one, so the check finds nothing newer.
        Backend.Json.object(app.backend.state.get("app_version")).put("version_code", 100L);
        AboutFragment screen = open("暂无更新");
        // A direct updateApp call must then show no dialog.
        screen.updateApp();
        TestApp.idle();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void updateShowsNotesThenDownloadsAndStartsInstaller() throws Exception {
        AboutFragment screen = open("发现新版本");
        host.findViewById(R.id.updateApp).performClick();
        assertTrue(TestApp.waitFor(() -> ShadowDialog.getLatestDialog() != null));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("发现新版本 1.0.1", text(dialog, R.id.dialog_title));
        assertEquals("1.修复已知问题\n2.优化订单页加载速度", text(dialog, R.id.dialog_content));
        dialog.findViewById(R.id.dialog_submit).performClick();

        // A one-slot array lets the lambda keep the intent it waited for.
        Intent[] install = new Intent[1];
        assertTrue(TestApp.waitFor(() -> (install[0] = shadowOf(host).getNextStartedActivity()) != null));
        // The download is saved in the files folder under a name that carries the new version.
        File apk = new File(host.getFilesDir(), "yuquan_1.0.1.apk");
        assertEquals("APK 1.0.1", new String(Files.readAllBytes(apk.toPath()), "UTF-8"));
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        // The installer gets a content URI from the app's FileProvider authority, not a file path.
        assertEquals(FileProvider.getUriForFile(host, "com.by.yuquan.app.fileprovider", apk), install[0].getData());
    }
}
