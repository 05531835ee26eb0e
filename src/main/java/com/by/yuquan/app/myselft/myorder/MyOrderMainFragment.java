/*
 * Shows two pages under a sliding tab bar, the user's own OrderListFragment and
 * MyTeamOrderFragment, and routes the calendar and the order-number search to whichever page is
 * visible. current() finds the visible page through the adapter's getItem() at the pager's current
 * position. A picked day is formatted and passed to that page's searchFromTime. For search, when
 * the team page is showing, its inner pager is asked for its current page, so the query reaches an
 * OrderListFragment and reloads it from page 1.
 */
package com.by.yuquan.app.myselft.myorder;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CalendarView;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.by.yuquan.app.R;
import com.by.yuquan.app.adapter.ViewPagerStateAdapter;
import com.by.yuquan.app.base.BaseFragment;
import com.by.yuquan.app.base.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.Locale;

/**
 * 我的订单 and 团队订单 as top tabs; the calendar filters the current page by day, the search by
 * order number.
 */
public class MyOrderMainFragment extends BaseFragment implements CalendarView.OnDateChangeListener {
    @BindView(R.id.titleBar_back)
    LinearLayout titleBar_back;
    @BindView(R.id.myorder_top_tablayout)
    SlidingTabLayout myorder_top_tablayout;
    @BindView(R.id.myorder_top_viewpager)
    ViewPager myorder_top_viewpager;
    @BindView(R.id.selectDate_layout)
    LinearLayout selectDate_layout;
    @BindView(R.id.selectDate)
    CalendarView selectDate;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.myordermainfragment_layout, container, false);
        unbinder = ButterKnife.bind(this, mView);
        setTitleName("我的订单");
        ArrayList<BaseFragment> pages = new ArrayList<>();
        pages.add(new OrderListFragment(1, "all"));
        pages.add(new MyTeamOrderFragment());
        ArrayList<String> titles = new ArrayList<>();
        titles.add("我的订单");
        titles.add("团队订单");
        // Page titles line up with pages by index: position 0 is the own list and position 1 is
        // the team page.
        myorder_top_viewpager.setAdapter(new ViewPagerStateAdapter(getChildFragmentManager(), getContext(), pages, titles));
        myorder_top_tablayout.setViewPager(myorder_top_viewpager);
        selectDate.setOnDateChangeListener(this);
        return mView;
    }

    /**
     * Casts the adapter to ViewPagerStateAdapter and the page to BaseFragment. It serves both this
     * pager and the team page's inner pager.
     */
    private static BaseFragment current(ViewPager pager) {
        return (BaseFragment) ((ViewPagerStateAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
    }

    @OnClick(R.id.timeSearch_layout)
    public void selectDate() {
        // Toggles the calendar panel open or closed.
        selectDate_layout.setVisibility(selectDate_layout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onSelectedDayChange(@NonNull CalendarView view, int year, int month, int dayOfMonth) {
        // The panel closes as soon as a day is picked.
        selectDate_layout.setVisibility(View.GONE);
        // CalendarView months start at 0, so month 0 is written as 01. Locale.US keeps the digits
        // ASCII whatever the device locale.
        String date = String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, dayOfMonth);
        BaseFragment page = current(myorder_top_viewpager);
        // Any page other than the team page is treated as an OrderListFragment.
        if (page instanceof MyTeamOrderFragment) {
            ((MyTeamOrderFragment) page).searchFromTime(date);
        } else {
            ((OrderListFragment) page).searchFromTime(date);
        }
    }

    @OnClick(R.id.sousou_layout)
    public void onSeachOrderClick() {
        final EditText input = new EditText(getContext());
        input.setHint("请输入订单号");
        new AlertDialog.Builder(getContext()).setTitle("搜索订单").setView(input)
                .setNegativeButton("取消", null)
                .setPositiveButton("搜索", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        BaseFragment page = current(myorder_top_viewpager);
                        if (page instanceof MyTeamOrderFragment) {
                            page = current(((MyTeamOrderFragment) page).myteamorder_viewpager);
                        }
                        OrderListFragment list = (OrderListFragment) page;
                        // Reloads page 1 with the trimmed number and keeps the list's own current
                        // order_type.
                        list.initData(1, input.getText().toString().trim(), list.order_type, true);
                    }
                }).show();
    }
}
