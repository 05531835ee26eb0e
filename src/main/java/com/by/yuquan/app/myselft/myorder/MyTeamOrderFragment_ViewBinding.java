/*
 * Connects MyTeamOrderFragment to its layout. The constructor binds the tab layout, the view pager
 * and the filter button shaixuan_layout. It routes clicks on the button to shaixuanClickLister.
 * unbind() clears those three fields, removes the listener and may run only once.
 */
package com.by.yuquan.app.myselft.myorder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.tablayout.SlidingTabLayout;

public class MyTeamOrderFragment_ViewBinding implements Unbinder {
  private MyTeamOrderFragment target;

  private View view2131298474;

  @UiThread
  public MyTeamOrderFragment_ViewBinding(final MyTeamOrderFragment target, View source) {
    this.target = target;

    View view;
    target.myteamorder_tablayout = Utils.findRequiredViewAsType(source, R.id.myteamorder_tablayout, "field 'myteamorder_tablayout'", SlidingTabLayout.class);
    target.myteamorder_viewpager = Utils.findRequiredViewAsType(source, R.id.myteamorder_viewpager, "field 'myteamorder_viewpager'", ViewPager.class);
    // This view is both stored in a field and given a listener, so it is looked up once and cast
    // afterwards. If it is not a LinearLayout, castView throws.
    view = Utils.findRequiredView(source, R.id.shaixuan_layout, "field 'shaixuan_layout' and method 'shaixuanClickLister'");
    target.shaixuan_layout = Utils.castView(view, R.id.shaixuan_layout, "field 'shaixuan_layout'", LinearLayout.class);
    view2131298474 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shaixuanClickLister(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyTeamOrderFragment target = this.target;
    // Throws on a repeated unbind(). Clearing target first means any later call fails at this
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myteamorder_tablayout = null;
    target.myteamorder_viewpager = null;
    target.shaixuan_layout = null;

    view2131298474.setOnClickListener(null);
    view2131298474 = null;
  }
}
