/*
 * Connects MyAccountnumberSafeActivity to its inflated layout. The constructor stores four text
 * views in the activity's fields, then finds six clickable rows and sends each one's clicks to the
 * activity's single onViewClicked handler. The binding keeps its own references to those rows only
 * so that unbind can later detach their listeners. It must be built after the activity's layout is
 * set, because every lookup is required, and unbind can run only once.
 */
package com.by.yuquan.app.myselft.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.by.yuquan.app.R;

public class MyAccountnumberSafeActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind sets it to null and relies on that to reject a second call.
     */
    private MyAccountnumberSafeActivity target;

    /**
     * These rows are not activity fields; they are kept here only so unbind can remove their click
     * listeners.
     */
    private View rlWx;
    private View rlZfb;
    private View rlMobile;
    private View rlTbAuth;
    private View rlPayPwd;
    private View rlAccountCancellation;
    @UiThread
    public MyAccountnumberSafeActivity_ViewBinding(MyAccountnumberSafeActivity target) {
        // Uses the window's decor view as the search root, so any view in the activity's content
        // can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyAccountnumberSafeActivity_ViewBinding(final MyAccountnumberSafeActivity target, View source) {
        this.target = target;

        // A required lookup throws if the id is missing or the view is not a TextView; the quoted
        // text only names the field in that error.
        target.tvWx = Utils.findRequiredViewAsType(source, R.id.tv_wx, "field 'tvWx'", TextView.class);
        target.tvZfb = Utils.findRequiredViewAsType(source, R.id.tv_zfb, "field 'tvZfb'", TextView.class);
        target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
        target.tvTbAuth = Utils.findRequiredViewAsType(source, R.id.tv_tb_auth, "field 'tvTbAuth'", TextView.class);
        // All six rows share onViewClicked, so the activity has to tell them apart by the clicked
        // view's id; the debouncing listener drops rapid repeat taps.
        rlWx = Utils.findRequiredView(source, R.id.rl_wx, "method 'onViewClicked'");
        rlWx.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        rlZfb = Utils.findRequiredView(source, R.id.rl_zfb, "method 'onViewClicked'");
        rlZfb.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        rlMobile = Utils.findRequiredView(source, R.id.rl_mobile, "method 'onViewClicked'");
        rlMobile.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        rlTbAuth = Utils.findRequiredView(source, R.id.rl_tb_auth, "method 'onViewClicked'");
        rlTbAuth.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        rlPayPwd = Utils.findRequiredView(source, R.id.rl_pay_pwd, "method 'onViewClicked'");
        rlPayPwd.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        rlAccountCancellation = Utils.findRequiredView(source, R.id.rl_account_cancellation, "method 'onViewClicked'");
        rlAccountCancellation.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MyAccountnumberSafeActivity target = this.target;
        // The target is read and cleared first, so a repeated unbind fails here instead of
        // touching views a second time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvWx = null;
        target.tvZfb = null;
        target.tvMobile = null;
        target.tvTbAuth = null;

        // Removing each listener releases the anonymous class that captured the activity.
        rlWx.setOnClickListener(null);
        rlWx = null;
        rlZfb.setOnClickListener(null);
        rlZfb = null;
        rlMobile.setOnClickListener(null);
        rlMobile = null;
        rlTbAuth.setOnClickListener(null);
        rlTbAuth = null;
        rlPayPwd.setOnClickListener(null);
        rlPayPwd = null;
        rlAccountCancellation.setOnClickListener(null);
        rlAccountCancellation = null;
    }
}
