/*
 * Robolectric tests for the profit summary and the withdrawal screen, using the TestApp rule's
 * backend. The first test reads the summary figures, switches platform, and checks the explanation
 * dialog and the link to orders. withdrawScreen opens the profit screen from a menu entry and taps
 * the withdraw button. It then waits until the withdrawal fragment shows 120.5 available, the same
 * figure the summary shows as withdrawable. The last test checks that refused amounts send nothing
 * and that a full withdrawal moves the amount.
 */
package com.by.yuquan.app.myselft.profit.v3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.by.yuquan.app.FragmentHostActivity;
import com.by.yuquan.app.R;
import com.by.yuquan.app.TestApp;
import com.by.yuquan.app.myselft.extract.jifenbao.ExtractCashFragment;
import com.by.yuquan.app.myselft.myorder.MyOrderMainActivity;
import com.by.yuquan.backend.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ProfitScreensTest {
    @Rule
    public final TestApp app = new TestApp();

    /**
     * Reads dialog_content of the most recent dialog; callers must make sure a dialog has been
     * shown first.
     */
    private static String dialogText() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_content)).getText().toString();
    }

    private ExtractCashFragment withdrawScreen(String entry) {
        ProfitMainActivity profit = app.open(app.start(), entry);
        profit.findViewById(R.id.tixianBtn).performClick();
        FragmentHostActivity host = TestApp.started(profit);
        // The withdrawal screen is a fragment hosted in android.R.id.content of the
        // FragmentHostActivity that the tap started.
        ExtractCashFragment screen = (ExtractCashFragment) host.getSupportFragmentManager().findFragmentById(android.R.id.content);
        assertTrue(TestApp.waitFor(() -> "120.5".equals(screen.ketixian.getText().toString())));
        return screen;
    }

    @Test
    public void profitShowsFiguresFromOrdersSwitchesPlatformAndExplains() {
        ProfitMainActivity screen = app.open(app.start(), "我的收益");
        assertTrue(TestApp.waitFor(() -> "87.2".equals(screen.sum_price.getText().toString())));
        // Joining six fields with spaces lets one assertion check them all in order; the platform
        // totals 49.5 (tb), 30 (jd) and 7.7 (pdd) follow the three account figures.
        assertEquals("1280 120.5 25.5 49.5 30 7.7", screen.credit3.getText() + " " + screen.withdraw.getText() + " "
                + screen.unliquidated.getText() + " " + screen.tb_sum_price.getText() + " "
                + screen.jd_sum_price.getText() + " " + screen.pdd_sum_price.getText());
        assertEquals("19.5 30 19.5 5.9 3 0", screen.last_month_Settlement.getText() + " " + screen.thismonth_settlement.getText()
                + " " + screen.last_month_payment.getText() + " " + screen.today_payment.getText() + " "
                + screen.today_payment_share.getText() + " " + screen.yesterday_payment.getText());

        // Switching to the pdd platform moves the check mark from tb to pdd and reloads the period
        // figures; this month's settlement becomes 7.7, the same as the pdd total above.
        screen.findViewById(R.id.pdd_layout).performClick();
        assertEquals(View.VISIBLE, screen.pdd_checked.getVisibility());
        assertEquals(View.INVISIBLE, screen.tb_checked.getVisibility());
        assertTrue(TestApp.waitFor(() -> "7.7".equals(screen.thismonth_settlement.getText().toString())));
        assertEquals("0 2.1 2.5", screen.last_month_Settlement.getText() + " " + screen.yesterday_payment.getText() + " "
                + screen.yesterday_share.getText());

        TestApp.idle();
        screen.findViewById(R.id.remind3).performClick();
        // remind3 opens a dialog that explains the 未结算 figure.
        assertTrue(dialogText().startsWith("未结算"));
        TestApp.idle();
        screen.right_text_layout.performClick();
        Intent orders = shadowOf(screen).getNextStartedActivity();
        assertEquals(MyOrderMainActivity.class.getName(), orders.getComponent().getClassName());
        // The orders link opens MyOrderMainActivity with notmenu, so it lands on the lists rather
        // than the menu.
        assertTrue(orders.getBooleanExtra("notmenu", false));
    }

    @Test
    public void withdrawScreenShowsAccountSwitchesPayoutAndListsWithdrawals() {
        ExtractCashFragment screen = withdrawScreen("我的收益1");
        // The total of 170.5 is the 120.5 available plus the 50 already being withdrawn.
        assertEquals("170.5 50", screen.jifenbaoNum.getText() + " " + screen.tixianzhong.getText());
        assertEquals("支付宝", screen.zhifuName.getText().toString());
        assertTrue(screen.tixian_guize.getText().toString().startsWith("1. 可提现金额"));
        // The payout switch moves from 支付宝 to 微信, and the account line shows the WeChat account
        // followed by the holder's name in parentheses.
        screen.changedZhiFuType.performClick();
        assertEquals("微信", screen.zhifuName.getText().toString());
        assertEquals("xq_wx_1001 (王小泉)", screen.zhanghao.getText().toString());
        TestApp.idle();
        screen.right_text_layout.performClick();
        assertTrue(TestApp.waitFor(() -> ShadowDialog.getLatestDialog() != null));
        // Each withdrawal is an amount, method and account line followed by its time and status,
        // with a blank line between entries.
        assertEquals("¥50  支付宝 138****8000\n2026-12-16 14:20:00  审核中\n\n¥100  微信 xq_wx_1001\n2026-11-28 09:10:00  已到账", dialogText());
    }

    @Test
    public void refusedAmountsSendNothingAndAWithdrawMovesTheAmount() {
        ExtractCashFragment screen = withdrawScreen("我的收益");
        View submit = screen.getView().findViewById(R.id.submit);
        // An empty amount is refused with a toast before any request is made.
        submit.performClick();
        assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast());
        // 120.6 exceeds the 120.5 available by 0.1, so it is refused.
        screen.tixian_edt.setText("120.6");
        TestApp.idle();
        submit.performClick();
        assertEquals("可提现金额不足", ShadowToast.getTextOfLatestToast());

        TestApp.idle();
        // tiquAll_layout fills in the whole available amount.
        screen.getView().findViewById(R.id.tiquAll_layout).performClick();
        assertEquals("120.5", screen.tixian_edt.getText().toString());
        TestApp.idle();
        submit.performClick();
        assertTrue(TestApp.waitFor(() -> "提现申请已提交".equals(ShadowToast.getTextOfLatestToast())));
        // After withdrawing 120.5, the total stays 170.5, the available amount falls to 0, and the
        // amount in progress becomes 50 + 120.5 = 170.5.
        assertEquals("170.5 0 170.5", screen.jifenbaoNum.getText() + " " + screen.ketixian.getText() + " " + screen.tixianzhong.getText());
        // The two earlier withdrawals plus the new one make 3 on the backend.
        assertEquals(3, Backend.Json.list(Backend.Json.object(app.backend.state.get("profit")).get("withdrawals")).size());
    }
}
