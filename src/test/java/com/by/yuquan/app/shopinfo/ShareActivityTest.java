/*
 * Robolectric tests of the two share screens. ShareActivity_2 is opened from the launcher's goods
 * dialog with its neutral button, and ShareActivityV3_2 is opened from the goods page's share
 * button. Both reuse the goods and tap helpers in ShopTaobaoInfoactivityTest. The tests check the
 * shown prices, how the share text in tishi follows each check box, clipboard copies, saved
 * pictures, the intent sent for each share target, and the auto_send queues held in app.backend's
 * user map.
 */
package com.by.yuquan.app.shopinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.CheckBox;

import com.by.yuquan.app.R;
import com.by.yuquan.app.TestApp;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {
    @Rule
    public final TestApp app = new TestApp();

    private ShareActivity_2 open(String id) {
        // The neutral button of the launcher's id dialog leads straight to the share screen, not
        // the goods page.
        ShareActivity_2 share = ShopTaobaoInfoactivityTest.goods(app, id, AlertDialog.BUTTON_NEUTRAL);
        // The share screen loads its data map before the fields below are filled, so the test
        // waits for it.
        assertTrue(TestApp.waitFor(() -> share.data != null));
        return share;
    }

    private static void tap(ShareActivity_2 share, int id, String toast) {
        ShopTaobaoInfoactivityTest.tap(share.findViewById(id), toast);
    }

    private static String clip(ShareActivity_2 share) {
        // This reads only the first item of the primary clip. If nothing has been copied yet,
        // getPrimaryClip returns null and this throws.
        return ((ClipboardManager) share.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test
    public void launcherEntryShowsShareMaterialAndTextFollowsEachBox() {
        ShareActivity_2 share = open("501");
        String tkl = share.data.get("tkl").toString();
        assertEquals("原价￥129 券后价￥99 30元券 ￥7.92 已选3张", share.tv_before_price.getText() + " " + share.tv_after_price.getText() + " "
                + share.coupon_money_txt.getText() + " " + share.zaisheng_txt.getText() + " " + share.selectImg_txt.getText());
        assertEquals(app.base + "/page/download?inviter=1001", share.downloadpath_txt.getText().toString());
        // parts[i] is the line that the click on boxes[i] adds or removes, so the two arrays must
        // stay in the same order.
        String[] parts = {"【预估收益】￥7.92", "【下载链接】" + app.base, "【淘口令】" + tkl, "【推荐理由】冬天必备"};
        int[] boxes = {R.id.show_shouyi_box, R.id.show_path_box, R.id.show_tkl_box, R.id.show_tjwa_box};
        for (int i = 0; i < boxes.length; i++) {
            boolean before = share.tishi.getText().toString().contains(parts[i]);
            // Only the earnings box starts unchecked. At i = 0 its line is absent, and at i = 1..3
            // the download, tkl and reason lines are already present.
            assertEquals(i > 0, before);
            share.findViewById(boxes[i]).performClick();
            assertEquals(!before, share.tishi.getText().toString().contains(parts[i]));
        }
        // After the loop only the earnings line is switched on. It follows the title, the original
        // price and the after-coupon price.
        assertTrue(share.tishi.getText().toString().startsWith("纯棉加厚保暖家居服套装\n【原价】￥129\n【券后价】￥99\n【预估收益】"));
        tap(share, R.id.cope_tkl, "淘口令已复制");
        assertEquals(tkl, clip(share));
        tap(share, R.id.copy_wenan_button, "文案已复制");
        assertEquals(share.tishi.getText().toString(), clip(share));
    }

    @Test
    public void noPicturePickedIsRefused() {
        ShareActivity_2 share = open("502");
        // Goods 502 has no coupon, so the coupon amount block at the top is hidden.
        assertEquals(View.GONE, share.top_coupon_money_layout.getVisibility());
        // Select-all starts checked with every picture chosen, so this click clears the selection
        // to zero.
        share.quanxuan_box.performClick();
        assertEquals("已选0张", share.selectImg_txt.getText().toString());
        tap(share, R.id.weinxin_layout, "请至少选择一张图片");
        ((CheckBox) ((android.view.ViewGroup) share.listView.getChildAt(0)).getChildAt(1)).performClick();
        assertEquals("已选1张", share.selectImg_txt.getText().toString());
        assertTrue(share.quanxuan_box.isChecked());
    }

    @Test
    public void picturesAreSavedAndSentToEachApp() {
        ShareActivity_2 share = open("501");
        tap(share, R.id.bc_layout, "3张图片已保存");
        File dir = share.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // Saved pictures go to the app's external Pictures folder as goods_<id>_<n>.png. Only file
        // n = 2 is checked, and it must be non-empty.
        assertTrue(new File(dir, "goods_501_2.png").length() > 0);
        int[] layouts = {R.id.pyq_layout, R.id.weinxin_layout, R.id.qq_layout, R.id.qqkongjian_layout};
        // apps[i] is a fragment expected in the URI of the intent that layouts[i] starts.
        String[] apps = {"ShareToTimeLineUI", "ShareImgUI", ShareActivity_2.QQ, ShareActivity_2.QZONE};
        for (int i = 0; i < layouts.length; i++) {
            // All four clicks show the same toast text. Without this reset, tap's wait would
            // already pass on the previous toast.
            ShadowToast.reset();
            tap(share, layouts[i], "文案已复制，分享时长按粘贴");
            Intent sent = shadowOf(share).getNextStartedActivity();
            assertTrue(sent.toUri(0).contains(apps[i]));
            // Every saved picture, three here, is attached as EXTRA_STREAM.
            assertEquals(3, sent.getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());
            assertEquals(share.shareText(), clip(share));
        }
        tap(share, R.id.down_copy_wenan_layout, "3张图片已保存，文案已复制");
    }

    @Test
    public void goodsPageShareOpensV3WhoseRowsQueueTheGoods() {
        // The positive button opens the goods page, whose share button starts ShareActivityV3_2.
        ShopTaobaoInfoactivity page = ShopTaobaoInfoactivityTest.goods(app, "503", AlertDialog.BUTTON_POSITIVE);
        assertTrue(TestApp.waitFor(() -> page.goods != null));
        page.share_layout.performClick();
        ShareActivityV3_2 share = TestApp.started(page);
        // The V3 screen loads goods 503 on its own, so the test waits for its title before
        // tapping.
        assertTrue(TestApp.waitFor(() -> "家居服同款棉拖鞋".equals(share.title.getText().toString())));
        tap(share, R.id.auto_send_paidui_layout, "已排入发单队列第1位，共1个");
        tap(share, R.id.auto_send_pyq_layout, "已加入朋友圈发单队列第1位，共1个");
        tap(share, R.id.auto_send_chadui_layout, "已插队到发单队列第1位，共1个");
        // Queueing, then cutting in with the same goods still leaves 503 in the queue only once.
        assertEquals("{queue=[503], pyq=[503]}", app.backend.user().get("auto_send").toString());
    }
}
