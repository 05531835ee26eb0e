/*
 * One Robolectric test of the web screen, built directly from an intent that carries a url extra.
 * It checks that the page loads that URL, that a received title fills the title bar, and that back
 * goes through the WebView's history before the screen finishes.
 */
package com.by.yuquan.app.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.by.yuquan.app.R;
import com.by.yuquan.base.Url;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class AutoWebViewActivity1Test {

    @Test
    public void showsUrlPageWithItsTitleAndGoesBackInHistoryFirst() {
        String url = Url.getInstance().BASE_HTML_URL + "/help";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AutoWebViewActivity1.class).putExtra("url", url);
        AutoWebViewActivity1 page = Robolectric.buildActivity(AutoWebViewActivity1.class, intent).setup().get();
        ShadowWebView web = shadowOf(page.webView);
        assertEquals(url, web.getLastLoadedUrl());
        // Robolectric loads no real page, so the title callback is called by hand through the
        // chrome client the screen installed.
        web.getWebChromeClient().onReceivedTitle(page.webView, "帮助中心");
        assertEquals("帮助中心", ((TextView) page.findViewById(R.id.titleBar_title)).getText().toString());

        // While the WebView reports history, back calls goBack once and keeps the screen open.
        // Once it reports none, the same click finishes it.
        web.setCanGoBack(true);
        page.findViewById(R.id.titleBar_back).performClick();
        assertEquals(1, web.getGoBackInvocations());
        assertFalse(page.isFinishing());
        web.setCanGoBack(false);
        page.findViewById(R.id.titleBar_back).performClick();
        assertTrue(page.isFinishing());
    }
}
