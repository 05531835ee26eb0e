/*
 * Settings screen that shows the user's profile, bindings and app info and routes each row's tap
 * to a SettingRows action. SettingRows loads the user in onCreate and calls show after each load
 * or accepted change, so every label is redrawn from the new user map. The header's right text
 * toggles the nickname and real-name change buttons. The WeChat number screen returns through
 * onActivityResult, which updates only the number and its action label.
 */
package com.by.yuquan.app.myselft.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
 * Settings: the user's profile, bindings and passwords, and the app's own settings. 编辑 shows the
 * name rows' change buttons.
 */
public class SettingMainActivity extends BaseActivity implements SettingRows.Screen {
    @BindView(R.id.right_text_layout)
    LinearLayout right_text_layout;
    @BindView(R.id.right_text)
    TextView right_text;
    @BindView(R.id.userid)
    TextView userid;
    @BindView(R.id.nicheng_text)
    TextView nicheng_text;
    @BindView(R.id.wxNumber_text)
    TextView wxNumber_text;
    @BindView(R.id.user_logo)
    ImageView user_logo;
    @BindView(R.id.totalcachesize)
    TextView totalcachesize;
    @BindView(R.id.weixin_right_txt)
    TextView weixin_right_txt;
    @BindView(R.id.bingding_mobile_layout)
    RelativeLayout bingding_mobile_layout;
    @BindView(R.id.bingding_mobile_txt)
    TextView bingding_mobile_txt;
    @BindView(R.id.bingding_zfb_txt)
    TextView bingding_zfb_txt;
    @BindView(R.id.zfbNumber_text)
    TextView zfbNumber_text;
    @BindView(R.id.weixin_binding_right_txt)
    TextView weixin_binding_right_txt;
    @BindView(R.id.versionName)
    TextView versionName;
    @BindView(R.id.taobao_shouquan)
    TextView taobao_shouquan;
    @BindView(R.id.realname_label)
    TextView realname_label;
    @BindView(R.id.realname_text)
    TextView realname_text;
    @BindView(R.id.changeRealname)
    TextView changeRealname;
    @BindView(R.id.setting_ip)
    RelativeLayout setting_ip;
    private SettingRows rows;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settingmainactivity_layout);
        unbinder = ButterKnife.bind(this);
        setTitleName("设置");
        // The header's right text starts as 编辑 and works as the edit toggle handled by
        // onEditBtnClick.
        right_text_layout.setVisibility(View.VISIBLE);
        right_text.setText("编辑");
        rows = new SettingRows(this, this);
        versionName.setText(AppUtils.getVerName(this));
        totalcachesize.setText(rows.cacheSize());
        rows.load();
    }

    @Override
    public void show(HashMap user) {
        SettingRows.avatar(this, user_logo, user);
        userid.setText(SettingRows.value(user, "id"));
        nicheng_text.setText(SettingRows.value(user, "nickname"));
        realname_text.setText(SettingRows.value(user, "realname"));
        wxNumber_text.setText(SettingRows.value(user, "wx_number"));
        // The action label offers 添加 while no WeChat number is set and 修改 once one is.
        weixin_right_txt.setText(SettingRows.value(user, "wx_number").isEmpty() ? "添加" : "修改");
        bingding_mobile_txt.setText(SettingRows.mobile(user));
        zfbNumber_text.setText(SettingRows.value(user, "alipay"));
        // Alipay has both a value label and a state label, filled from the same key.
        bingding_zfb_txt.setText(SettingRows.state(user, "alipay", "已绑定"));
        weixin_binding_right_txt.setText(SettingRows.state(user, "wx_openid", "已绑定"));
        taobao_shouquan.setText(SettingRows.state(user, "taobao_id", "已授权"));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String number = SettingRows.weixinNumber(requestCode, resultCode, data);
        if (number != null) {
            wxNumber_text.setText(number);
            // A number was just saved, so the action becomes 修改 without waiting for a reload.
            weixin_right_txt.setText("修改");
        }
    }

    @OnClick(R.id.right_text_layout)
    public void onEditBtnClick() {
        // The real-name button's visibility drives both buttons: if it is showing, both hide and
        // the text returns to 编辑; otherwise both show and the text reads 完成.
        int shown = changeRealname.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE;
        changeRealname.setVisibility(shown);
        findViewById(R.id.changeNickname).setVisibility(shown);
        right_text.setText(shown == View.VISIBLE ? "完成" : "编辑");
    }

    @OnClick(R.id.changeNickname)
    public void changeNickname() {
        rows.editProfile(0, "昵称");
    }

    @OnClick(R.id.changeRealname)
    public void changeRealname() {
        rows.editProfile(1, "真实姓名");
    }

    /**
     * Both the mobile row and the change-phone button open the same bind dialog.
     */
    @OnClick(R.id.bingding_mobile_layout)
    public void setMobile() {
        rows.bindMobile();
    }

    @OnClick(R.id.chagedPhone)
    public void chagedPhone() {
        rows.bindMobile();
    }

    @OnClick(R.id.bingding_zfb_layout)
    public void bindingZFB() {
        rows.bindAlipay();
    }

    @OnClick(R.id.chagedPWD)
    public void chagedPWD() {
        // The login password is set only here; the account screen sets just the payment one.
        rows.setPassword("login", "登录密码");
    }

    @OnClick(R.id.rl_set_password)
    public void setTransactionPWD() {
        rows.setPassword("pay", "交易密码");
    }

    @OnClick(R.id.bingding_wx_layout)
    public void bindingWX() {
        rows.bindAccount("wx");
    }

    @OnClick(R.id.taobaorenzheng)
    public void taobaorenzheng() {
        // Same binding flow as WeChat with type taobao; its success toast reads 授权成功.
        rows.bindAccount("taobao");
    }

    @OnClick(R.id.setting_ip)
    public void onSettingIPClcik(View view) {
        rows.open(SettingIpActivity.class);
    }

    @OnClick(R.id.weixNumber_layout)
    public void addWeiNumber() {
        // Opened for a result; the saved number comes back through onActivityResult.
        rows.openWeixinNumber();
    }

    @OnClick(R.id.privacy_settings_layout)
    public void setPrivacy() {
        rows.open(PrivacySettingsActivity.class);
    }

    @OnClick(R.id.messageremind_layout)
    public void settingMsgRemid() {
        rows.openNotificationSettings();
    }

    @OnClick(R.id.myLabelLayout)
    public void myLabelClick() {
        rows.openPage(Url.getInstance().MY_LABEL);
    }

    @OnClick(R.id.checkappupdate)
    public void checkappupdate() {
        rows.checkUpdate();
    }

    @OnClick(R.id.setting_clear)
    public void clearMemory() {
        // The label shows the size measured after deleting.
        totalcachesize.setText(rows.clearCache());
    }

    @OnClick(R.id.exit_login)
    public void exitLoginClick() {
        rows.logout();
    }
}
