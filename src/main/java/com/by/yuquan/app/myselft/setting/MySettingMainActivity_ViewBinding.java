/*
 * Connects MySettingMainActivity to its layout. It writes ten views into the activity's fields and
 * sends the clicks of twelve views to the activity's one onViewClicked handler. Most clickable
 * views are held only by this binding, so unbind can detach their listeners. rlSettingIp is the
 * one that is both an activity field and a click source. The activity's layout must already be set
 * when the constructor runs, since each lookup is required. Unbind nulls the activity's fields and
 * detaches every listener, and it may be called only once.
 */
package com.by.yuquan.app.myselft.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.by.yuquan.app.R;

public class MySettingMainActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind clears it and uses the null to reject a second call.
     */
    private MySettingMainActivity target;

    /**
     * Each of these twelve views gets a click listener below, and these references exist so unbind
     * can remove it.
     */
    private View rlSettingIp;
    private View rlNickname;
    private View rlRealname;
    private View rlAddress;
    private View rlAccountnumber;
    private View rlWeixin;
    private View rlNotice;
    private View rlPrivacy;
    private View rlFeedback;
    private View rlVersion;
    private View tvClear;
    private View exitLogin;

    @UiThread
    public MySettingMainActivity_ViewBinding(MySettingMainActivity target) {
        // Searches the whole window decor view rather than a specific container.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MySettingMainActivity_ViewBinding(final MySettingMainActivity target, View source) {
        this.target = target;

        // These seven views are display-only; each lookup throws if the id is absent or the view
        // has a different type.
        target.ivUserLogo = Utils.findRequiredViewAsType(source, R.id.iv_user_logo, "field 'ivUserLogo'", ImageView.class);
        target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
        target.tvUserid = Utils.findRequiredViewAsType(source, R.id.tv_userid, "field 'tvUserid'", TextView.class);
        target.tvRealname = Utils.findRequiredViewAsType(source, R.id.tv_realname, "field 'tvRealname'", TextView.class);
        target.tvWeixinNumber = Utils.findRequiredViewAsType(source, R.id.tv_weixin_number, "field 'tvWeixinNumber'", TextView.class);
        target.tvVersionValue = Utils.findRequiredViewAsType(source, R.id.tv_version_value, "field 'tvVersionValue'", TextView.class);
        target.tvCacheValue = Utils.findRequiredViewAsType(source, R.id.tv_cache_value, "field 'tvCacheValue'", TextView.class);
        // Looked up once and used twice: castView checks that it is a RelativeLayout before it
        // goes into the activity's field, and the same reference also gets the click listener.
        rlSettingIp = Utils.findRequiredView(source, R.id.rl_setting_ip, "field 'rlSettingIp' and method 'onViewClicked'");
        target.rlSettingIp = Utils.castView(rlSettingIp, R.id.rl_setting_ip, "field 'rlSettingIp'", RelativeLayout.class);
        rlSettingIp.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every click in this binding lands in this one method, so the activity must
                // branch on the view's id.
                target.onViewClicked(p0);
            }
        });
        // rl_userid and rl_userid_line become fields only, with no click handling; the line is
        // bound as a plain View, so its actual widget type is not checked.
        target.rl_userid = Utils.findRequiredViewAsType(source, R.id.rl_userid, "field 'rl_userid'", RelativeLayout.class);
        target.rl_userid_line = Utils.findRequiredView(source, R.id.rl_userid_line, "field 'rl_userid_line'");
        // From here on, each view is click-only: it is found, wired to onViewClicked, and not
        // exposed to the activity.
        rlNickname = Utils.findRequiredView(source, R.id.rl_nickname, "method 'onViewClicked'");
        rlNickname.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        rlRealname = Utils.findRequiredView(source, R.id.rl_realname, "method 'onViewClicked'");
        rlRealname.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        rlAddress = Utils.findRequiredView(source, R.id.rl_address, "method 'onViewClicked'");
        rlAddress.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        rlAccountnumber = Utils.findRequiredView(source, R.id.rl_accountnumber, "method 'onViewClicked'");
        rlAccountnumber.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        rlWeixin = Utils.findRequiredView(source, R.id.rl_weixin, "method 'onViewClicked'");
        rlWeixin.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        rlNotice = Utils.findRequiredView(source, R.id.rl_notice, "method 'onViewClicked'");
        rlNotice.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        rlPrivacy = Utils.findRequiredView(source, R.id.rl_privacy, "method 'onViewClicked'");
        rlPrivacy.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        rlFeedback = Utils.findRequiredView(source, R.id.rl_feedback, "method 'onViewClicked'");
        rlFeedback.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        rlVersion = Utils.findRequiredView(source, R.id.rl_version, "method 'onViewClicked'");
        rlVersion.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // tvClear and exitLogin are handled exactly like the rows, through the same shared
        // handler.
        tvClear = Utils.findRequiredView(source, R.id.tv_clear, "method 'onViewClicked'");
        tvClear.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        exitLogin = Utils.findRequiredView(source, R.id.exit_login, "method 'onViewClicked'");
        exitLogin.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MySettingMainActivity target = this.target;
        // A second unbind finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, activity code that reads any of these ten fields gets null.
        target.ivUserLogo = null;
        target.tvNickname = null;
        target.tvUserid = null;
        target.tvRealname = null;
        target.tvWeixinNumber = null;
        target.tvVersionValue = null;
        target.tvCacheValue = null;
        target.rlSettingIp = null;
        target.rl_userid = null;
        target.rl_userid_line = null;

        // rlSettingIp is detached through the binding's own reference, the same one that received
        // the listener.
        rlSettingIp.setOnClickListener(null);
        rlSettingIp = null;
        rlNickname.setOnClickListener(null);
        rlNickname = null;
        rlRealname.setOnClickListener(null);
        rlRealname = null;
        rlAddress.setOnClickListener(null);
        rlAddress = null;
        rlAccountnumber.setOnClickListener(null);
        rlAccountnumber = null;
        rlWeixin.setOnClickListener(null);
        rlWeixin = null;
        rlNotice.setOnClickListener(null);
        rlNotice = null;
        rlPrivacy.setOnClickListener(null);
        rlPrivacy = null;
        rlFeedback.setOnClickListener(null);
        rlFeedback = null;
        rlVersion.setOnClickListener(null);
        rlVersion = null;
        tvClear.setOnClickListener(null);
        tvClear = null;
        exitLogin.setOnClickListener(null);
        exitLogin = null;
    }
}
