/*
 * Main settings screen built on SettingRows: its rows open input dialogs or other screens through
 * the shared actions, and its show callback fills the labels whenever the user map loads or a
 * change is accepted. Version and cache size are filled straight away in onCreate, before the user
 * info arrives. The WeChat number screen answers through onActivityResult, and clearing the cache
 * and logging out also go through the shared rows.
 */
package com.by.yuquan.app.myselft.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseActivity;
import com.by.yuquan.base.AppUtils;
import com.by.yuquan.base.Url;

import java.util.HashMap;

/**
 * My settings: the profile rows, the account and security screen and the app's own settings.
 */
public class MySettingMainActivity extends BaseActivity implements SettingRows.Screen {
    @BindView(R.id.iv_user_logo)
    ImageView ivUserLogo;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.tv_userid)
    TextView tvUserid;
    @BindView(R.id.tv_realname)
    TextView tvRealname;
    @BindView(R.id.tv_weixin_number)
    TextView tvWeixinNumber;
    @BindView(R.id.tv_version_value)
    TextView tvVersionValue;
    @BindView(R.id.tv_cache_value)
    TextView tvCacheValue;
    @BindView(R.id.rl_setting_ip)
    RelativeLayout rlSettingIp;
    @BindView(R.id.rl_userid)
    RelativeLayout rl_userid;
    @BindView(R.id.rl_userid_line)
    View rl_userid_line;
    private SettingRows rows;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mysettingmainactivity_layout);
        unbinder = ButterKnife.bind(this);
        setTitleName("我的设置");
        rows = new SettingRows(this, this);
        // Both come from the device, so they are set before the network load.
        tvVersionValue.setText(AppUtils.getVerName(this));
        tvCacheValue.setText(rows.cacheSize());
        rows.load();
    }

    @Override
    public void show(HashMap user) {
        SettingRows.avatar(this, ivUserLogo, user);
        String id = SettingRows.value(user, "id");
        tvUserid.setText(id);
        // Without an id, the user id row and its divider line are both hidden.
        rl_userid.setVisibility(id.isEmpty() ? View.GONE : View.VISIBLE);
        rl_userid_line.setVisibility(id.isEmpty() ? View.GONE : View.VISIBLE);
        tvNickname.setText(SettingRows.value(user, "nickname"));
        tvRealname.setText(SettingRows.value(user, "realname"));
        ((TextView) findViewById(R.id.tv_address)).setText(SettingRows.value(user, "address"));
        tvWeixinNumber.setText(SettingRows.value(user, "wx_number"));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returns null for other request codes, other result codes or an empty number, which
        // leaves the label unchanged.
        String number = SettingRows.weixinNumber(requestCode, resultCode, data);
        if (number != null) {
            tvWeixinNumber.setText(number);
        }
    }

    @OnClick({R.id.rl_setting_ip, R.id.rl_nickname, R.id.rl_realname, R.id.rl_address, R.id.rl_accountnumber,
            R.id.rl_weixin, R.id.rl_notice, R.id.rl_privacy, R.id.rl_feedback, R.id.rl_version, R.id.tv_clear,
            R.id.exit_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_setting_ip:
                rows.open(SettingIpActivity.class);
                break;
            case R.id.rl_nickname:
                rows.editProfile(0, "昵称");
                break;
            case R.id.rl_realname:
                rows.editProfile(1, "真实姓名");
                break;
            case R.id.rl_address:
                rows.editProfile(2, "收货地址");
                break;
            case R.id.rl_accountnumber:
                rows.open(MyAccountnumberSafeActivity.class);
                break;
            case R.id.rl_weixin:
                rows.openWeixinNumber();
                break;
            case R.id.rl_notice:
                rows.openNotificationSettings();
                break;
            case R.id.rl_privacy:
                rows.open(PrivacySettingsActivity.class);
                break;
            case R.id.rl_feedback:
                rows.openPage(Url.getInstance().FEEDBACK);
                break;
            case R.id.rl_version:
                rows.openAbout();
                break;
            case R.id.tv_clear:
                // clearCache deletes first and returns a fresh measurement, so the label shows
                // what is left.
                tvCacheValue.setText(rows.clearCache());
                break;
            case R.id.exit_login:
                // Asks for confirmation before the sign-in is cleared.
                rows.logout();
                break;
        }
    }
}
