/*
 * Robolectric tests of the goods detail page, always reached through the launcher. goods types an
 * id into the launcher's dialog, presses a button and returns the screen that started. open also
 * waits until both the goods and the comment fragment have loaded. tap clicks a view and waits for
 * a given toast. The tests check shown prices, coupon, banner and comments, the coupon link with
 * and without Taobao installed, the pages each button opens, and the queue and collection lists
 * that the actions change in app.backend's user map.
 */
package com.by.yuquan.app.shopinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.by.yuquan.app.R;
import com.by.yuquan.app.StartActivity;
import com.by.yuquan.app.TestApp;
import com.by.yuquan.app.base.banner.Banner;

import java.net.URL;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShopTaobaoInfoactivityTest {
    /**
     * JUnit makes a new test instance per test method, so each test gets its own TestApp and
     * backend state.
     */
    @Rule
    public final TestApp app = new TestApp();

    /** Taps the launcher's goods entry, types the id and taps that button: the screen it opens. */
    static <T extends Activity> T goods(TestApp app, String id, int button) {
        StartActivity start = app.start();
        ListView list = (ListView) ((ViewGroup) start.findViewById(android.R.id.content)).getChildAt(0);
        // The launcher's list must hold a "商品" entry; nothing stops the search at the end of the
        // list.
        int i = 0;
        while (!"商品".equals(list.getItemAtPosition(i))) {
            i++;
        }
        // The view is null and the id equals the position.
        list.performItemClick(null, i, i);
        // The dialog that this item click just opened, with an EditText for the goods id.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(android.R.id.edit)).setText(id);
        // The button picks the screen. Here BUTTON_POSITIVE gives ShopTaobaoInfoactivity, and
        // ShareActivityTest passes BUTTON_NEUTRAL for ShareActivity_2.
        dialog.getButton(button).performClick();
        TestApp.idle();
        return TestApp.started(start);
    }

    private ShopTaobaoInfoactivity open(String id) {
        ShopTaobaoInfoactivity page = goods(app, id, AlertDialog.BUTTON_POSITIVE);
        // Tests read both the goods fields and the comment fragment's count right after open
        // returns, so both must have loaded.
        assertTrue(TestApp.waitFor(() -> page.goods != null && comments(page).totalCount.length() > 0));
        return page;
    }

    private static ShopTaoBaoCommentFragment comments(ShopTaobaoInfoactivity page) {
        // The comment part is the fragment placed in the R.id.pinlun_layout container.
        return (ShopTaoBaoCommentFragment) page.getSupportFragmentManager().findFragmentById(R.id.pinlun_layout);
    }

    private static String url(Activity from) {
        // getNextStartedActivity takes the oldest recorded intent off the queue, so each call
        // checks a different launch, in order.
        return shadowOf(from).getNextStartedActivity().getStringExtra("url");
    }

    static void tap(View view, String toast) {
        TestApp.idle();
        view.performClick();
        // The wait passes as soon as the latest toast has this text. A toast with the same text
        // shown earlier would satisfy it at once.
        assertTrue(TestApp.waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void pageShowsGoodsCouponEarningsAndBanner() {
        ShopTaobaoInfoactivity page = open("501");
        assertEquals("纯棉加厚保暖家居服套装", page.goodName.getText().toString());
        assertEquals(R.drawable.logo_tmall, shadowOf(page.good_from_logo.getDrawable()).getCreatedFromResId());
        // Three views joined with spaces: after-coupon price, original price and sales volume.
        assertEquals("99 原价￥129 8650", page.shopinfo_jiage_x.getText() + " " + page.shopinfo_jiage_y.getText() + " " + page.volume.getText());
        assertEquals("30元优惠券 使用期限：2026-12-01至2026-12-31", page.shopinfo_yhq_num.getText() + " " + page.coupon_at_time_1.getText());
        assertEquals("￥9.9 ￥7.92 ￥13.86 收藏", page.zigou_zhuan.getText() + " " + page.share_zhuan_new.getText() + " "
                + page.shengjizhuan.getText() + " " + page._colletion_txt.getText());
        assertEquals("1/3", page.shopinfo_banner.indicator.getText().toString());
        // Advancing the main looper by one Banner.DELAY moves the banner one page, from 1/3 to
        // 2/3.
        ShadowLooper.idleMainLooper(Banner.DELAY, TimeUnit.MILLISECONDS);
        assertEquals("2/3", page.shopinfo_banner.indicator.getText().toString());
    }

    @Test
    public void commentPartShowsNewestCommentShopAndOpensPages() throws Exception {
        ShopTaobaoInfoactivity page = open("501");
        ShopTaoBaoCommentFragment part = comments(page);
        // Two comments in total. The newest one shows a masked user name and four pictures in its
        // grid.
        assertEquals("宝贝评价(2) t***8 4", part.totalCount.getText() + " " + part.userName.getText() + " " + part.shopcomment_layout_nine_grid.getChildCount());
        assertEquals("暖居家纺旗舰店 物流服务 4.9", part.shopName.getText() + " " + part.score_3_txt.getText() + " " + part.score_3.getText());
        part.lookcomment();
        // The comment page is fetched over HTTP from the URL the started intent carries, and read
        // as UTF-8.
        String html = new String(new URL(url(page)).openStream().readAllBytes(), "UTF-8");
        assertTrue(html.contains("全部评价（2）") && html.contains("面料很软") && html.contains("第二次买了"));
        part.gotoShop();
        assertEquals(app.base + "/page/shop?shop_id=31", url(page));
        // Null stands where a clicked view would be passed.
        part.gotoShopGoods(null);
        assertEquals(app.base + "/page/shop/goods?shop_id=31", url(page));
    }

    @Test
    public void goodsWithoutCouponOrComments() {
        ShopTaobaoInfoactivity page = open("502");
        // The empty string makes the + concatenate text. With no coupon, the hint text sits
        // directly before the price.
        assertEquals("到手价39.9", page.quanhou_tishi_txt.getText() + "" + page.shopinfo_jiage_x.getText());
        // Goods 502 has no coupon and no comments, so the no-coupon text and both empty-comment
        // placeholders are shown.
        for (View shown : new View[]{page.noquna_txt, comments(page).ll_no_pl_detail, comments(page).ll_no_dp_detail}) {
            assertEquals(View.VISIBLE, shown.getVisibility());
        }
        assertEquals(View.GONE, page.shopinfo_yhq_num.getVisibility());
        assertEquals("宝贝评价(0)", comments(page).totalCount.getText().toString());
        page.findViewById(R.id.back_layout).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void couponOpensTaobaoWhenInstalledElseWebPage() {
        ShopTaobaoInfoactivity page = open("501");
        page.ongetyhqlayout.performClick();
        String coupon = app.base + "/page/coupon?goods_id=501";
        // With no Taobao package installed, the coupon link opens in a web screen with the coupon
        // URL as its url extra.
        assertEquals(coupon, url(page));
        PackageInfo taobao = new PackageInfo();
        taobao.packageName = ShopTaobaoInfoactivity.TAOBAO;
        // Registering a package named TAOBAO makes the next click send an intent bound to that
        // package instead.
        shadowOf(page.getPackageManager()).installPackage(taobao);
        TestApp.idle();
        page.ongetyhqlayout.performClick();
        Intent intent = shadowOf(page).getNextStartedActivity();
        assertEquals(ShopTaobaoInfoactivity.TAOBAO + " " + coupon, intent.getPackage() + " " + intent.getDataString());
    }

    @Test
    public void topIconsQueueTheGoodsAndShareOpensShareScreen() {
        ShopTaobaoInfoactivity page = open("501");
        // The toasts imply that 503 is already queued. Appending 501 makes it 2nd of 2, cutting in
        // moves it to 1st, and the separate pyq queue then holds only 501.
        tap(page.findViewById(R.id.auto_send_paidui_iv), "已排入发单队列第2位，共2个");
        tap(page.findViewById(R.id.auto_send_chadui_iv), "已插队到发单队列第1位，共2个");
        tap(page.findViewById(R.id.auto_send_pyq_iv), "已加入朋友圈发单队列第1位，共1个");
        assertEquals("{queue=[501, 503], pyq=[501]}", app.backend.user().get("auto_send").toString());
        TestApp.idle();
        page.share_layout.performClick();
        Intent share = shadowOf(page).getNextStartedActivity();
        // The share button passes the goods id to ShareActivityV3_2 as a goods_id string extra.
        assertEquals(ShareActivityV3_2.class.getName() + " 501", share.getComponent().getClassName() + " " + share.getStringExtra("goods_id"));
    }

    @Test
    public void collectTwiceTogglesTheCollection() {
        ShopTaobaoInfoactivity page = open("501");
        tap(page.findViewById(R.id._colletion_layout), "收藏成功");
        // The collection already holds 503. The first tap appends 501, and the second removes only
        // 501.
        assertEquals("已收藏[503, 501]", page._colletion_txt.getText() + "" + app.backend.user().get("collection"));
        tap(page.findViewById(R.id._colletion_layout), "已取消收藏");
        assertEquals("收藏[503]", page._colletion_txt.getText() + "" + app.backend.user().get("collection"));
    }

    @Test
    public void homeBackUpgradeTabsAndGotoTop() {
        ShopTaobaoInfoactivity page = open("501");
        page.shegnjiyunyingshang.performClick();
        assertEquals(app.base + "/h5/#/upgrade", url(page));
        page.shopinfo_tablayout.getTabAt(1).select();
        // Selecting tab 1 scrolls so the comment container's top is at the top of the view, and it
        // shows the go-to-top button.
        assertEquals(page.pinlun_layout.getTop(), page.shopinfo_scrollView.getScrollY());
        assertEquals(View.VISIBLE, page.gotoTop_btn.getVisibility());
        page.gotoTop_btn.performClick();
        assertEquals(View.GONE, page.gotoTop_btn.getVisibility() + page.shopinfo_scrollView.getScrollY());
        TestApp.idle();
        page.findViewById(R.id.home_layout).performClick();
        Intent home = shadowOf(page).getNextStartedActivity();
        assertEquals(StartActivity.class.getName(), home.getComponent().getClassName());
        // Home starts the launcher with FLAG_ACTIVITY_CLEAR_TOP and finishes this page.
        assertTrue(page.isFinishing() && (home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }
}
