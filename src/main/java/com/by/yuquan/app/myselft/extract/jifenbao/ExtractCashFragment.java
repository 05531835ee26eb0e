/*
 * Drives the withdrawal screen. On creation it asks ProfitService for the figures, and showing()
 * fills the views, stores the withdrawable limit and replaces the list of payout accounts. The
 * index account picks one of those accounts: showAccount() draws it and labels the switch button
 * with the next account in a cycle. submit() checks the amount locally before calling
 * submitExtract, and the same showing() listener then redraws the figures from the server's
 * answer. Failures of any request go through failed(), which posts a toast.
 */
package com.by.yuquan.app.myselft.extract.jifenbao;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseFragment;
import com.by.yuquan.app.base.dialog.CommomDialog;
import com.by.yuquan.app.base.utils.ToastUtils;
import com.by.yuquan.app.service.ProfitService;
import com.by.yuquan.base.liftful.OnLoadLifefulListener;
import com.by.yuquan.base.liftful.OnLoadListener;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 提现: the balance, the withdrawable amount and the amount in withdrawal; a withdraw to the chosen
 * payout account (支付宝 or 微信); 明细 lists the withdrawals.
 */
public class ExtractCashFragment extends BaseFragment {
    @BindView(R.id.right_text_layout)
    public LinearLayout right_text_layout;
    @BindView(R.id.right_text)
    public TextView right_text;
    @BindView(R.id.jifenbaoNum)
    public TextView jifenbaoNum;
    @BindView(R.id.ketixian)
    public TextView ketixian;
    @BindView(R.id.tixianzhong)
    public TextView tixianzhong;
    @BindView(R.id.zhifubao_logo)
    public ImageView zhifubao_logo;
    @BindView(R.id.zhifuName)
    public TextView zhifuName;
    @BindView(R.id.changedZhiFuType)
    public TextView changedZhiFuType;
    @BindView(R.id.tixian_guize)
    public TextView tixian_guize;
    @BindView(R.id.tishi_guize)
    public TextView tishi_guize;
    @BindView(R.id.zhanghao)
    public TextView zhanghao;
    @BindView(R.id.tixian_edt)
    public EditText tixian_edt;
    @BindView(R.id.jifenbaoNum_txt)
    public TextView jifenbaoNum_txt;
    @BindView(R.id.ketixian_txt)
    public TextView ketixian_txt;
    @BindView(R.id.tixianzhong_txt)
    public TextView tixianzhong_txt;

    /**
     * Every server callback here posts through this handler before it updates views.
     */
    private final Handler handler = new Handler();
    /**
     * Replaced as a whole with data.accounts on each successful load.
     */
    private ArrayList<HashMap> accounts = new ArrayList<>();
    /**
     * Position in accounts of the chosen payout account. A reload does not reset it, so after a
     * withdrawal refresh the same position stays chosen.
     */
    private int account = 0;
    /**
     * Parsed from the same value that ketixian shows. submit() compares the entered amount against
     * it.
     */
    private double withdrawable;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.extractcashfragment_layout, container, false);
        unbinder = ButterKnife.bind(this, mView);
        setTitleName("提现");
        right_text_layout.setVisibility(View.VISIBLE);
        right_text.setText("明细");
        // A null toast makes this a plain load that only fills the figures and leaves the input
        // untouched.
        ProfitService.getInstance(getContext()).getExtractInfo(showing(null));
        return mView;
    }

    /**
     * Shows the figures the server answers with, then the toast if there is one; a failure goes to
     * failed().
     */
    private OnLoadListener<HashMap> showing(final String toast) {
        return new OnLoadLifefulListener<HashMap>(new OnLoadListener<HashMap>() {
            @Override
            public void success(final HashMap msg) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        HashMap data = (HashMap) msg.get("data");
                        jifenbaoNum.setText(String.valueOf(data.get("balance")));
                        ketixian.setText(String.valueOf(data.get("withdrawable")));
                        tixianzhong.setText(String.valueOf(data.get("in_withdrawal")));
                        withdrawable = Double.parseDouble(String.valueOf(data.get("withdrawable")));
                        accounts = (ArrayList<HashMap>) data.get("accounts");
                        tixian_guize.setText(String.valueOf(data.get("rules")));
                        tishi_guize.setText(String.valueOf(data.get("tips")));
                        showAccount();
                        // Only submit() passes a toast. The amount field is cleared and the
                        // confirmation shown only then, after the new figures are in place.
                        if (toast != null) {
                            tixian_edt.setText("");
                            ToastUtils.showCenter(getContext(), toast);
                        }
                    }
                });
            }

            @Override
            public void fail(HashMap msg) {
                failed(msg);
            }
        }, this);
    }

    /**
     * A refusal shows the server's message; a failure with none (no network) a general one.
     */
    private void failed(final HashMap msg) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                ToastUtils.showCenter(getContext(), msg.get("msg") != null ? String.valueOf(msg.get("msg")) : "加载失败,请重试");
            }
        });
    }

    private void showAccount() {
        HashMap payout = accounts.get(account);
        zhifuName.setText(String.valueOf(payout.get("name")));
        zhanghao.setText(payout.get("account") + " (" + payout.get("realname") + ")");
        zhifubao_logo.setImageResource("alipay".equals(payout.get("type")) ? R.drawable.pay_alipay : R.drawable.pay_wechat);
        // The button names the account after the current one, wrapping around. With two accounts
        // and account 1, (1+1)%2 = 0 names the first account. With one account it names that same
        // account.
        changedZhiFuType.setText("切换到" + accounts.get((account + 1) % accounts.size()).get("name"));
    }

    @OnClick(R.id.changedZhiFuType)
    void changedZhiFuType() {
        // With a single account a tap does nothing, and the index stays 0.
        if (accounts.size() > 1) {
            account = (account + 1) % accounts.size();
            showAccount();
        }
    }

    @OnClick(R.id.zhifu_layout)
    void zhifuLayoutClick() {
        // Tapping the account row behaves like tapping the switch button.
        changedZhiFuType();
    }

    @OnClick(R.id.tiquAll_layout)
    void onAllClick() {
        // Copies the shown withdrawable text as it is, which is the same figure submit() checks
        // against.
        tixian_edt.setText(ketixian.getText());
    }

    @OnClick(R.id.submit)
    void submit() {
        String amount = tixian_edt.getText().toString().trim();
        if (TextUtils.isEmpty(amount)) {
            ToastUtils.showCenter(getContext(), "请输入提现金额");
        } else if (Double.parseDouble(amount) > withdrawable) {
            ToastUtils.showCenter(getContext(), "可提现金额不足");
        } else {
            // Sends the chosen account's "type" value, the same field showAccount() tests for
            // "alipay".
            ProfitService.getInstance(getContext()).submitExtract(amount, String.valueOf(accounts.get(account).get("type")),
                    showing("提现申请已提交"));
        }
    }

    @OnClick(R.id.right_text_layout)
    void right_text_layout() {
        ProfitService.getInstance(getContext()).getExtractList(new OnLoadLifefulListener<HashMap>(new OnLoadListener<HashMap>() {
            @Override
            public void success(final HashMap msg) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        StringBuilder content = new StringBuilder();
                        // Each withdrawal becomes two lines, first amount and account, then time
                        // and state, followed by a blank line. trim() drops the trailing newlines
                        // after the last entry.
                        for (HashMap w : (ArrayList<HashMap>) msg.get("data")) {
                            content.append("¥").append(w.get("amount")).append("  ").append(w.get("account")).append('\n')
                                    .append(w.get("time")).append("  ").append(w.get("state")).append("\n\n");
                        }
                        // With no records the builder stays empty, so the placeholder text is
                        // shown instead.
                        CommomDialog dialog = new CommomDialog(getContext(), R.style.dialog,
                                content.length() == 0 ? "暂无提现记录" : content.toString().trim(), null).setTitle("提现明细");
                        // Only the confirm button is shown; the cancel button is hidden.
                        dialog.isShowCancel(View.GONE);
                        dialog.show();
                    }
                });
            }

            @Override
            public void fail(HashMap msg) {
                failed(msg);
            }
        }, this));
    }
}
