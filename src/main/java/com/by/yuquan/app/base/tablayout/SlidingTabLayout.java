/*
 * Builds an equal-width row of tabs from the adapter's page titles and keeps the selected tab in
 * step with the pager. setViewPager must be called after the pager has its adapter. Each call
 * rebuilds the tabs and adds another page listener.
 */
package com.by.yuquan.app.base.tablayout;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.by.yuquan.base.ColorUtil;

/**
 * One tab per page title of the ViewPager's adapter; the current page's tab is marked, and a tap
 * on a tab shows its page.
 */
public class SlidingTabLayout extends LinearLayout {
    private ViewPager viewPager;

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        removeAllViews();
        // The count is read from the adapter at this moment. Pages added later get no tab until
        // setViewPager runs again.
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(pager.getAdapter().getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(position);
                }
            });
            // Zero width with weight 1 splits the row evenly among the tabs.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                markCurrent();
            }
        });
        markCurrent();
    }

    private void markCurrent() {
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            // The current tab is marked selected and shown in the accent colour; the others are
            // shown in grey.
            tab.setSelected(i == viewPager.getCurrentItem());
            tab.setTextColor(ColorUtil.formtColor(tab.isSelected() ? "#FFFF5847" : "#FF666666"));
        }
    }
}
