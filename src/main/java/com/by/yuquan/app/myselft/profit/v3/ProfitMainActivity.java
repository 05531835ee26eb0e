/*
 * Shows the user's earnings totals and the figures of one platform, reloaded from ProfitService
 * each time the screen resumes and each time a platform is picked. type holds the platform and is
 * sent with every request. The answer's data map is read key by key, each key being the resource
 * name of the view that shows it. Info icons open a dialog with the matching text from REMINDS,
 * and the two header actions open the order detail list and the withdrawal screen.
 */
package com.by.yuquan.app.myselft.profit.v3;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.by.yuquan.app.FragmentHostActivity;
import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseActivity;
import com.by.yuquan.app.base.dialog.CommomDialog;
import com.by.yuquan.app.base.utils.ToastUtils;
import com.by.yuquan.app.myselft.extract.jifenbao.ExtractCashFragment;
import com.by.yuquan.app.myselft.myorder.MyOrderMainActivity;
import com.by.yuquan.app.service.ProfitService;
import com.by.yuquan.base.liftful.OnLoadLifefulListener;
import com.by.yuquan.base.liftful.OnLoadListener;

import java.util.HashMap;

/**
 * 我的收益: the totals, and the period figures of the chosen platform (淘宝, 京东, 拼多多).
 */
public class ProfitMainActivity extends BaseActivity {
    @BindView(R.id.right_text_layout)
    LinearLayout right_text_layout;
    @BindView(R.id.right_text)
    TextView right_text;
    @BindView(R.id.credit3)
    TextView credit3;
    @BindView(R.id.sum_price)
    TextView sum_price;
    @BindView(R.id.withdraw)
    TextView withdraw;
    @BindView(R.id.unliquidated)
    TextView unliquidated;
    @BindView(R.id.tb_sum_price)
    TextView tb_sum_price;
    @BindView(R.id.jd_sum_price)
    TextView jd_sum_price;
    @BindView(R.id.pdd_sum_price)
    TextView pdd_sum_price;
    @BindView(R.id.last_month_Settlement)
    TextView last_month_Settlement;
    @BindView(R.id.thismonth_settlement)
    TextView thismonth_settlement;
    @BindView(R.id.last_month_payment)
    TextView last_month_payment;
    @BindView(R.id.today_payment)
    TextView today_payment;
    @BindView(R.id.today_payment_share)
    TextView today_payment_share;
    @BindView(R.id.yesterday_payment)
    TextView yesterday_payment;
    @BindView(R.id.yesterday_share)
    TextView yesterday_share;
    @BindView(R.id.tb_checked)
    LinearLayout tb_checked;
    @BindView(R.id.jd_checked)
    LinearLayout jd_checked;
    @BindView(R.id.pdd_checked)
    LinearLayout pdd_checked;

    /**
     * REMIND_IDS and REMINDS are parallel: index i of one belongs with index i of the other, so
     * both must keep the same order and length.
     */
    private static final int[] REMIND_IDS = {R.id.remind1, R.id.remind2, R.id.remind3, R.id.remind4,
            R.id.remind5, R.id.remind6, R.id.remind7};
    private static final String[] REMINDS = {
            "累计收益：已结算的订单（自购和团队）带来的全部收益。",
            "可提现：已结算、可以申请提现的金额。",
            "未结算：已付款、尚未结算的订单的预估收益。",
            "上月结算：所选平台上个月结算的订单收益。",
            "本月结算：所选平台本月结算的订单收益。",
            "上月预估：所选平台上个月付款的有效订单的预估收益。",
            "今日/昨日付款预估：所选平台当天付款的自购订单的预估收益；分享为团队订单带来的收益。"};

    /**
     * Created with the activity on the main thread, so posted callbacks update views there.
     */
    private final Handler handler = new Handler();
    /** 1 淘宝, 2 京东, 3 拼多多 */
    int type = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.profitmainactivity_layout);
        unbinder = ButterKnife.bind(this);
        setTitleName("我的收益");
        right_text_layout.setVisibility(View.VISIBLE);
        right_text.setText("明细");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here refreshes the figures after returning from the detail or withdrawal
        // screens, as well as on first show.
        loadData();
    }

    private void loadData() {
        ProfitService.getInstance(this).getProfitInfo(type, new OnLoadLifefulListener<HashMap>(new OnLoadListener<HashMap>() {
            @Override
            public void success(final HashMap msg) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        HashMap data = (HashMap) msg.get("data");
                        // Each figure's key is its view's id name.
                        TextView[] figures = {credit3, sum_price, withdraw, unliquidated, tb_sum_price, jd_sum_price,
                                pdd_sum_price, last_month_Settlement, thismonth_settlement, last_month_payment,
                                today_payment, today_payment_share, yesterday_payment, yesterday_share};
                        for (TextView figure : figures) {
                            // For example, the view with id tb_sum_price shows
                            // data.get("tb_sum_price"); a key the server leaves out shows the text
                            // null, and renaming a view id changes which key it reads.
                            figure.setText(String.valueOf(data.get(getResources().getResourceEntryName(figure.getId()))));
                        }
                    }
                });
            }

            @Override
            public void fail(final HashMap msg) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Uses the server's message when it has one, otherwise a generic retry
                        // text; the figures keep their earlier values.
                        ToastUtils.showCenter(ProfitMainActivity.this, msg.get("msg") != null ? String.valueOf(msg.get("msg")) : "加载失败,请重试");
                    }
                });
            }
        }, this));
    }

    @OnClick(R.id.right_text_layout)
    void onMingxiBtnClick() {
        // notmenu is passed as true to the order screen.
        startActivity(new Intent(this, MyOrderMainActivity.class).putExtra("notmenu", true));
    }

    @OnClick(R.id.tixianBtn)
    void onTixianClick() {
        startActivity(new Intent(this, FragmentHostActivity.class)
                .putExtra(FragmentHostActivity.FRAGMENT, ExtractCashFragment.class.getName()));
    }

    @OnClick({R.id.tb_layout, R.id.jd_layout, R.id.pdd_layout})
    void onTbJdPddClick(View view) {
        // Any clicked view other than the Taobao or JD layouts maps to 3; only the three platform
        // layouts are bound to this handler.
        type = view.getId() == R.id.tb_layout ? 1 : view.getId() == R.id.jd_layout ? 2 : 3;
        // INVISIBLE keeps each marker's space, so the row doesn't shift when the choice changes.
        tb_checked.setVisibility(type == 1 ? View.VISIBLE : View.INVISIBLE);
        jd_checked.setVisibility(type == 2 ? View.VISIBLE : View.INVISIBLE);
        pdd_checked.setVisibility(type == 3 ? View.VISIBLE : View.INVISIBLE);
        // The old platform's figures stay until the new answer replaces them.
        loadData();
    }

    @OnClick({R.id.remind1, R.id.remind2, R.id.remind3, R.id.remind4, R.id.remind5, R.id.remind6, R.id.remind7})
    void onRemindClick(View view) {
        // Finds the tapped view's index; for example remind3 is index 2 and shows the 未结算 text.
        for (int i = 0; i < REMIND_IDS.length; i++) {
            if (REMIND_IDS[i] == view.getId()) {
                // No close listener is passed and the cancel button is hidden, so the dialog only
                // informs.
                CommomDialog dialog = new CommomDialog(this, R.style.dialog, REMINDS[i], null).setTitle("说明");
                dialog.isShowCancel(View.GONE);
                dialog.show();
            }
        }
    }
}
