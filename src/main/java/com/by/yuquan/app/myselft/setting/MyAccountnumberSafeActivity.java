/*
 * Shows the account's WeChat, Alipay, mobile and Taobao link states and hands each row's tap to
 * SettingRows. SettingRows loads the user in onCreate and calls show with the new user map after
 * every accepted change, so the labels refresh without reopening the screen.
 */
package com.by.yuquan.app.myselft.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseActivity;

import java.util.HashMap;

/**
 * Account and security: the WeChat, Alipay, mobile and Taobao bindings, the payment password and
 * closing the account.
 */
public class MyAccountnumberSafeActivity extends BaseActivity implements SettingRows.Screen {
    @BindView(R.id.tv_wx)
    TextView tvWx;
    @BindView(R.id.tv_zfb)
    TextView tvZfb;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.tv_tb_auth)
    TextView tvTbAuth;
    private SettingRows rows;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myaccountnumbersafeactivity_layout);
        unbinder = ButterKnife.bind(this);
        setTitleName("账号与安全");
        rows = new SettingRows(this, this);
        rows.load();
    }

    @Override
    public void show(HashMap user) {
        tvWx.setText(SettingRows.state(user, "wx_openid", "已绑定"));
        String alipay = SettingRows.value(user, "alipay");
        // Unlike the other rows, a bound Alipay row shows the account itself rather than a state
        // word.
        tvZfb.setText(alipay.isEmpty() ? "未绑定" : alipay);
        // A stored number shorter than 11 characters shows as 未绑定.
        tvMobile.setText(SettingRows.mobile(user));
        tvTbAuth.setText(SettingRows.state(user, "taobao_id", "已授权"));
    }

    @OnClick({R.id.rl_wx, R.id.rl_zfb, R.id.rl_mobile, R.id.rl_tb_auth, R.id.rl_pay_pwd, R.id.rl_account_cancellation})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_wx:
                rows.bindAccount("wx");
                break;
            case R.id.rl_zfb:
                rows.bindAlipay();
                break;
            case R.id.rl_mobile:
                rows.bindMobile();
                break;
            case R.id.rl_tb_auth:
                rows.bindAccount("taobao");
                break;
            case R.id.rl_pay_pwd:
                // Only the payment password is set here; the login password is set from
                // SettingMainActivity.
                rows.setPassword("pay", "交易密码");
                break;
            case R.id.rl_account_cancellation:
                rows.closeAccount();
                break;
        }
    }
}
