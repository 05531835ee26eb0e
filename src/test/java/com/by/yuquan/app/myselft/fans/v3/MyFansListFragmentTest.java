/*
 * Robolectric tests for the fans list screen, run against the backend state that the TestApp rule
 * serves. open() shows the screen, waits until seven fans are loaded, and only then counts adapter
 * changes. click and choose note that count before a tap. assertReloaded waits for the count to
 * grow and then reads every row's nickname through the adapter. Each tap first lets queued work
 * finish, so that a reload left over from an earlier step cannot pass for the new one.
 */
package com.by.yuquan.app.myselft.fans.v3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.by.yuquan.app.FragmentHostActivity;
import com.by.yuquan.app.R;
import com.by.yuquan.app.TestApp;
import com.by.yuquan.app.home.search.AutoPopupCheckboxView;
import com.by.yuquan.backend.Backend;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyFansListFragmentTest {
    @Rule
    public final TestApp app = new TestApp();
    private FragmentHostActivity host;
    private MyFansListFragment_v3 screen;
    /**
     * Raised once per onChanged notification from the list adapter; tests compare it with a value
     * taken before a tap, so only growth matters, never the absolute number.
     */
    private int changes;

    @Before
    public void open() {
        host = app.open(app.start(), "我的粉丝");
        screen = (MyFansListFragment_v3) host.getSupportFragmentManager().findFragmentById(android.R.id.content);
        // Both the total label and the adapter must reach 7 before the observer is registered, so
        // the initial load never adds to changes.
        assertTrue(TestApp.waitFor(() -> "7".equals(screen.myfans_all.getText().toString()) && screen.fans_listview.getAdapter().getItemCount() == 7));
        // Only onChanged is overridden, so range notifications such as item inserts leave changes
        // untouched.
        screen.fans_listview.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                changes++;
            }
        });
    }

    /** The nicknames of the list's rows, as its adapter shows them. */
    private String names() {
        RecyclerView.Adapter adapter = screen.fans_listview.getAdapter();
        // One holder of view type 0 is reused for every position; each bind overwrites its views,
        // so the nickname is read immediately after binding, before the next position replaces it.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(screen.fans_listview, 0);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            adapter.bindViewHolder(holder, i);
            // The separator is added only before the second and later names, so an empty list
            // yields "" and seven rows yield six commas.
            out.append(i > 0 ? "," : "").append(text(holder.itemView, R.id.fans_item_nickname));
        }
        return out.toString();
    }

    /**
     * Builds a fresh holder on each call, so the returned view stays bound to this position even
     * if another row is read later.
     */
    private View row(int position) {
        RecyclerView.ViewHolder holder = screen.fans_listview.getAdapter().createViewHolder(screen.fans_listview, 0);
        screen.fans_listview.getAdapter().bindViewHolder(holder, position);
        return holder.itemView;
    }

    /** Waits for the list to be loaded again, then checks its rows. */
    private void assertReloaded(int before, String expectedNames) {
        // waitFor reports failure as false, which turns a reload that never comes into an
        // assertion failure instead of a hang.
        assertTrue(TestApp.waitFor(() -> changes > before));
        assertEquals(expectedNames, names());
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private void click(int id, String expectedNames) {
        // Settles pending work before the count is sampled; without this, a late reload from the
        // previous step could raise changes and satisfy the wait early.
        TestApp.idle();
        int before = changes;
        host.findViewById(id).performClick();
        assertReloaded(before, expectedNames);
    }

    /** Opens a popup of the sort bar and taps its choice at position. */
    private void choose(int bar, int position, String expectedNames) {
        TestApp.idle();
        int before = changes;
        host.findViewById(bar).performClick();
        // The sort bar's popup is the most recently shown popup window of the application, cast to
        // AutoPopupCheckboxView.
        AutoPopupCheckboxView popup = (AutoPopupCheckboxView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        ((ViewGroup) ((ViewGroup) popup.getContentView()).getChildAt(0)).getChildAt(position).performClick();
        // Tapping a choice must close the popup before the reload is awaited.
        assertFalse(popup.isShowing());
        assertReloaded(before, expectedNames);
    }

    @Test
    public void showsCountsAndFansAndSplitsDirectFromIndirect() {
        assertEquals("我的粉丝", screen.titleBar_title.getText().toString());
        assertEquals("4", screen.myfans_zhitui.getText().toString());
        assertEquals("3", screen.myfans_jiantui.getText().toString());
        View lily = row(0);
        assertEquals("运营商", text(lily, R.id.fans_item_level));
        assertEquals("加入时间：2024-04-18 08:45", text(lily, R.id.fans_item_time));
        assertEquals("订单：45", text(lily, R.id.fans_item_orders));
        assertEquals("总赚：198.00", text(lily, R.id.fans_item_earnings));

        // The direct filter leaves 4 rows and the indirect filter 3, matching the myfans_zhitui
        // and myfans_jiantui labels; together they make the 7 of the full list.
        click(R.id.zhishu_fans_layout, "Lily,阿花,大伟,小明");
        click(R.id.jiantui_fans_layout, "老张,明月,小红");
        click(R.id.all_fan, "Lily,老张,阿花,明月,小红,大伟,小明");
        TestApp.idle();
        host.findViewById(R.id.titleBar_back).performClick();
        assertTrue(host.isFinishing());
    }

    @Test
    public void searchFindsByNicknameOrIdAndAnEmptyBoxListsAllAgain() {
        // Matches nicknames containing the text, so "明" finds 明月 and 小明; the next search shows
        // that an id such as 1003 matches as well.
        screen.search_value_edt.setText("明");
        click(R.id.seach_fans_btn, "明月,小明");
        screen.search_value_edt.setText("1003");
        click(R.id.seach_fans_btn, "阿花");
        screen.search_value_edt.setText("无此人");
        // A search with no match empties the list and shows nodataLayout; the empty box then
        // restores all seven rows and hides it again.
        click(R.id.seach_fans_btn, "");
        assertEquals(View.VISIBLE, screen.nodataLayout.getVisibility());
        screen.search_value_edt.setText("");
        click(R.id.seach_fans_btn, "Lily,老张,阿花,明月,小红,大伟,小明");
        assertEquals(View.GONE, screen.nodataLayout.getVisibility());
    }

    @Test
    public void eachSortTypeReordersOrFiltersTheListOnTheBackend() {
        choose(R.id.search_result_zh_layout, 2, "小明,阿花,大伟,Lily,小红,老张,明月");
        // Tapping the same header a second time gives exactly the reverse order, as the next line
        // shows; the order-count header below behaves the same way, with Lily, who has 45 orders,
        // at one end.
        click(R.id.search_result_zongzhuan_layout, "阿花,老张,Lily,小明,小红,大伟,明月");
        click(R.id.search_result_zongzhuan_layout, "明月,大伟,小红,小明,Lily,老张,阿花");
        click(R.id.search_result_ddsl_layout, "Lily,阿花,老张,小明,小红,大伟,明月");
        click(R.id.search_result_ddsl_layout, "明月,大伟,小红,小明,老张,阿花,Lily");
        // Choosing from the user-level popup filters the list down to two rows, and the later
        // combined-sort choice keeps that filter.
        choose(R.id.search_result_yhdj_layout, 2, "老张,阿花");
        choose(R.id.search_result_zh_layout, 1, "老张,阿花");
        SearchFansViewFragment bar = (SearchFansViewFragment) screen.getChildFragmentManager().findFragmentById(R.id.recentcontactsfragment_layout);
        // After a combined-sort choice, the order-count header is drawn in 0xFF666666 rather than
        // its highlight colour.
        assertEquals(0xFF666666, bar.search_result_ddsl_txt.getCurrentTextColor());

        TestApp.idle();
        // Reopening the combined popup shows that the last choice, row 1 (最新加入), stays checked and
        // row 2 does not.
        host.findViewById(R.id.search_result_zh_layout).performClick();
        ViewGroup rows = (ViewGroup) ((ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).getChildAt(0);
        assertEquals("最新加入", ((CheckBox) rows.getChildAt(1)).getText().toString());
        assertTrue(((CheckBox) rows.getChildAt(1)).isChecked());
        assertFalse(((CheckBox) rows.getChildAt(2)).isChecked());
    }

    @Test
    public void referrerIsShownAndItsAbsenceToldAsToast() {
        host.findViewById(R.id.look_myreferrer_layout).performClick();
        assertTrue(TestApp.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        // The dialog lists nickname, ID and WeChat number on three lines.
        assertEquals("昵称：阿泉\nID：1000\n微信号：aq_1000", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.dialog_content));

        // A referrer_id of 0 on the backend user means there is no referrer, so the same tap ends
        // in a toast instead of a dialog.
        app.backend.user().put("referrer_id", 0L);
        TestApp.idle();
        host.findViewById(R.id.look_myreferrer_layout).performClick();
        assertTrue(TestApp.waitFor(() -> "暂无推荐人".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void pullingDownReloadsButASidewaysDragIsLeftToTheList() {
        // Copies the member at index 1 into a new map before changing id and nickname, so the
        // existing member is left as it was; appending the copy brings the backend to 8 members,
        // which the refresh must show.
        Map<String, Object> fan = new LinkedHashMap<>(Backend.Json.object(Backend.Json.list(app.backend.state.get("members")).get(1)));
        fan.put("id", 1011L);
        fan.put("nickname", "新粉丝");
        Backend.Json.list(app.backend.state.get("members")).add(fan);

        long t = SystemClock.uptimeMillis();
        // A DOWN followed by a mostly sideways MOVE (x 20→200, y 20→40) must not be intercepted,
        // so the list keeps the gesture.
        assertFalse(screen.swiperefreshlayout.onInterceptTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 20, 0)));
        assertFalse(screen.swiperefreshlayout.onInterceptTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 200, 40, 0)));

        // A vertical drag at x 20 from y 20 down to y 400, ending with UP, is long enough to start
        // a refresh.
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 20}, {MotionEvent.ACTION_MOVE, 60}, {MotionEvent.ACTION_MOVE, 400}, {MotionEvent.ACTION_UP, 400}}) {
            screen.swiperefreshlayout.dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], 20, e[1], 0));
        }
        assertTrue(screen.swiperefreshlayout.isRefreshing());
        // Robolectric does not draw, so the spinner's end-of-animation call that drawing makes is made here.
        View spinner = ReflectionHelpers.getField(screen.swiperefreshlayout, "mCircleView");
        ReflectionHelpers.callInstanceMethod(spinner, "onAnimationEnd");
        // The refresh reloads the list, so the total rises from 7 to 8, and the spinner is off
        // once the load finishes.
        assertTrue(TestApp.waitFor(() -> "8".equals(screen.myfans_all.getText().toString())));
        assertFalse(screen.swiperefreshlayout.isRefreshing());
    }
}
