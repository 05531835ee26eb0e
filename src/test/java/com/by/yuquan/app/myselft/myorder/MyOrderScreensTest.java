/*
 * Robolectric tests for the order menu and order lists, backed by the TestApp rule's server. shown
 * reads the fragment in myorder_content, page reads a ViewPager item through its
 * ViewPagerStateAdapter, and list finds that page's order_list. waitRows waits for an adapter
 * count and then idles, so that row can read laid-out child views. orders() opens the activity
 * with notmenu set, which skips the menu and shows MyOrderMainFragment directly.
 */
package com.by.yuquan.app.myselft.myorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.by.yuquan.app.R;
import com.by.yuquan.app.TestApp;
import com.by.yuquan.app.adapter.ViewPagerStateAdapter;
import com.by.yuquan.app.webview.AutoWebViewActivity1;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyOrderScreensTest {
    @Rule
    public final TestApp app = new TestApp();

    private static Object shown(MyOrderMainActivity screen) {
        return screen.getSupportFragmentManager().findFragmentById(R.id.myorder_content);
    }

    private static Object page(ViewPager pager, int i) {
        return ((ViewPagerStateAdapter) pager.getAdapter()).getItem(i);
    }

    private static RecyclerView list(Object page) {
        return ((OrderListFragment) page).getView().findViewById(R.id.order_list);
    }

    private static void waitRows(RecyclerView list, int n) {
        // The message names the expected count, so a timeout shows which wait failed.
        assertTrue("rows " + n, TestApp.waitFor(() -> list.getAdapter().getItemCount() == n));
        // The adapter count can change before layout; idling lets the child views exist before row
        // reads them.
        TestApp.idle();
    }

    private static String row(RecyclerView list, int i, int id) {
        // getChildAt returns the i-th attached child view, which equals adapter position i only
        // while the list shows its first rows.
        return ((TextView) list.getChildAt(i).findViewById(id)).getText().toString();
    }

    private MyOrderMainFragment orders() {
        app.start();
        // notmenu=true makes the activity open the order lists directly instead of the menu.
        MyOrderMainActivity screen = Robolectric.buildActivity(MyOrderMainActivity.class,
                new Intent().putExtra("notmenu", true)).setup().get();
        assertTrue(TestApp.waitFor(() -> shown(screen) instanceof MyOrderMainFragment));
        return (MyOrderMainFragment) shown(screen);
    }

    @Test
    public void menuShowsTheServersRowsAndOpensThem() throws Exception {
        MyOrderMainActivity screen = app.open(app.start(), "我的订单");
        assertTrue(TestApp.waitFor(() -> shown(screen) instanceof MyOrderMenuFragment));
        MyOrderMenuFragment menu = (MyOrderMenuFragment) shown(screen);
        assertEquals(3, MyOrderMainActivity.ORDER_TYPES.size());
        assertEquals("线下订单", menu.otoName.getText().toString());
        assertEquals(View.GONE, menu.xingyongka_layout.getVisibility());
        menu.shangcheng_layout.performClick();
        Intent web = shadowOf(screen).getNextStartedActivity();
        assertEquals(AutoWebViewActivity1.class.getName(), web.getComponent().getClassName());
        // The web screen gets a hash route under app.base; the next request fetches the matching
        // non-hash path from the test server to confirm that it serves the 商城订单 page.
        assertEquals(app.base + "/h5/#/order/bbc", web.getStringExtra("url"));
        try (InputStream in = new URL(app.base + "/h5/order/bbc").openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("<h3>商城订单</h3>"));
        }
        // Lets one second of main-looper time pass before the next tap on the menu.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        menu.taoke_layout.performClick();
        // TestApp.started returns the activity that the menu tap launched, which must carry
        // notmenu so it goes straight to the lists.
        MyOrderMainActivity taoke = TestApp.started(screen);
        assertTrue(taoke.getIntent().getBooleanExtra("notmenu", false));
        assertTrue(TestApp.waitFor(() -> shown(taoke) instanceof MyOrderMainFragment));
    }

    @Test
    public void myOrdersPageOnScrollAndFilterByDayAndOrderNumber() {
        MyOrderMainFragment main = orders();
        RecyclerView own = list(page(main.myorder_top_viewpager, 0));
        waitRows(own, 6);
        assertEquals("纯棉T恤", row(own, 0, R.id.order_title));
        assertEquals("淘宝  小泉", row(own, 0, R.id.order_type_name));
        assertEquals("付款金额 ¥59  预估收益 ¥5.9", row(own, 0, R.id.order_price));
        // Scrolling to the last of the first 6 rows loads the next page, bringing the list to 8.
        own.scrollToPosition(5);
        waitRows(own, 8);

        main.getView().findViewById(R.id.timeSearch_layout).performClick();
        assertEquals(View.VISIBLE, main.selectDate_layout.getVisibility());
        // CalendarView months start at 0, so 11 selects December; choosing a day closes the picker
        // and filters the list to that day's 2 orders.
        main.onSelectedDayChange(main.selectDate, 2026, 11, 17);
        assertEquals(View.GONE, main.selectDate_layout.getVisibility());
        waitRows(own, 2);
        assertEquals("已付款", row(own, 0, R.id.order_status));
        assertEquals("已失效", row(own, 1, R.id.order_status));

        TestApp.idle();
        main.getView().findViewById(R.id.sousou_layout).performClick();
        ((EditText) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).setText("2026121001");
        // Button -1 is DialogInterface.BUTTON_POSITIVE; an order number with no match leaves 0
        // rows and shows empty_txt.
        ShadowAlertDialog.getLatestAlertDialog().getButton(-1).performClick();
        waitRows(own, 0);
        assertEquals(View.VISIBLE, main.getView().findViewById(R.id.empty_txt).getVisibility());
    }

    @Test
    public void teamOrdersByStatusTabPlatformAndDay() {
        MyOrderMainFragment main = orders();
        // Tab 1 of the top bar shows the team orders page, which has its own status tabs and
        // pager.
        main.myorder_top_tablayout.getChildAt(1).performClick();
        TestApp.idle();
        MyTeamOrderFragment team = (MyTeamOrderFragment) page(main.myorder_top_viewpager, 1);
        RecyclerView all = list(page(team.myteamorder_viewpager, 0));
        waitRows(all, 6);
        team.myteamorder_tablayout.getChildAt(1).performClick();
        RecyclerView settled = list(page(team.myteamorder_viewpager, 1));
        waitRows(settled, 3);
        assertTrue(team.myteamorder_tablayout.getChildAt(1).isSelected());

        TestApp.idle();
        team.shaixuan_layout.performClick();
        // The platform list lives in the popup that shaixuan_layout opens.
        RecyclerView types = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.oredtype_listview);
        TestApp.idle();
        types.getChildAt(1).performClick();
        // The chosen platform is kept in the static ORDER_TYPE_INTO, which both team lists read;
        // so the settled tab drops to 1 row and the all tab to 2.
        assertEquals("2", MyOrderMainActivity.ORDER_TYPE_INTO);
        waitRows(settled, 1);
        assertEquals("机械键盘", row(settled, 0, R.id.order_title));
        assertEquals("京东  小明", row(settled, 0, R.id.order_type_name));
        waitRows(all, 2);
        // The chosen platform row is drawn in 0xFFFF5847.
        assertEquals(0xFFFF5847, ((TextView) types.getChildAt(1)).getCurrentTextColor());

        team.myteamorder_tablayout.getChildAt(0).performClick();
        // The day filter applies on top of the platform filter, so the all tab narrows from 2 rows
        // to 1.
        main.onSelectedDayChange(main.selectDate, 2026, 11, 17);
        waitRows(all, 1);
        assertEquals("充电宝", row(all, 0, R.id.order_title));
    }
}
