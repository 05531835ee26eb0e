/*
 * Opens the 联系客服 entry and checks the customer-service screen. The WeChat id and service hours
 * come from the server reply. The copy button puts the id on the clipboard and launches WeChat,
 * and the close button hides the top panel.
 */
package com.by.yuquan.app.myselft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.by.yuquan.app.FragmentHostActivity;
import com.by.yuquan.app.R;
import com.by.yuquan.app.TestApp;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CustomerServiceFragmentTest {
    @Rule
    public final TestApp app = new TestApp();


    @Test
    public void showsServiceContactCopiesItAndOpensWeChat() {
        FragmentHostActivity host = app.open(app.start(), "联系客服");
        CustomerServiceFragment screen = (CustomerServiceFragment) host.getSupportFragmentManager().findFragmentById(android.R.id.content);
        // Waits because the contact details arrive only with the backend's reply.
        assertTrue(TestApp.waitFor(() -> "yq_kefu01".equals(screen.service_weixin.getText().toString())));
        assertEquals("服务时间：周一至周五 9:00-18:00", screen.service_time.getText().toString());

        host.findViewById(R.id.fuzhi).performClick();
        ClipboardManager cm = (ClipboardManager) host.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard's first item is the WeChat id.
        assertEquals("yq_kefu01", cm.getPrimaryClip().getItemAt(0).getText().toString());
        // The same copy tap also starts WeChat's launcher activity, found by its package
        // com.tencent.mm.
        Intent wechat = shadowOf(host).getNextStartedActivity();
        assertEquals("com.tencent.mm", wechat.getComponent().getPackageName());
        assertTrue(wechat.hasCategory(Intent.CATEGORY_LAUNCHER));

        // Drains posted work before the close button is tapped.
        TestApp.idle();
        host.findViewById(R.id.iv_closeWin).performClick();
        // Closing hides the rl_partA panel.
        assertEquals(View.GONE, host.findViewById(R.id.rl_partA).getVisibility());
    }
}
