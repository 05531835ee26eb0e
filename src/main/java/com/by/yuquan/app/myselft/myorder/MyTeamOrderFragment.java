/*
 * Shows a team's orders in four ViewPager pages, each an OrderListFragment filtered by a status
 * string, with tab titles from SlidingTabLayout. The filter button opens a PopupWindow that lists
 * order sources. The source list comes from MyOrderMainActivity.ORDER_TYPES, or from three
 * built-in entries when that list is empty. Picking a source marks it checked and records the id
 * here and in MyOrderMainActivity.ORDER_TYPE_INTO, then reloads every page. searchFromTime
 * forwards a date only to the page currently showing.
 */
package com.by.yuquan.app.myselft.myorder;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.by.yuquan.app.R;
import com.by.yuquan.app.adapter.ViewPagerStateAdapter;
import com.by.yuquan.app.base.BaseFragment;
import com.by.yuquan.app.base.RecyclerViewNoBugLinearLayoutManager;
import com.by.yuquan.app.base.tablayout.SlidingTabLayout;
import com.by.yuquan.base.ClickUtils;
import com.by.yuquan.base.ColorUtil;
import com.by.yuquan.base.ScreenTools;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 我的团队订单
 */
public class MyTeamOrderFragment extends BaseFragment {
    @BindView(R.id.myteamorder_tablayout)
    public SlidingTabLayout myteamorder_tablayout;

    @BindView(R.id.myteamorder_viewpager)
    public ViewPager myteamorder_viewpager;

    @BindView(R.id.shaixuan_layout)
    public LinearLayout shaixuan_layout;

    /**
     * Positions line up with list_Title and with pager indexes. searchFromTime and the popup's
     * reload loop cast every element to OrderListFragment.
     */
    private ArrayList<BaseFragment> fragmentList = new ArrayList<>();
    private ArrayList<String> list_Title = new ArrayList<>();

    /*
    订单来自：
    1、天猫
    2、京东
    3、拼多多*/
    public int order_type = 1;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // ButterKnife binds before super.onCreateView runs, so the fields are set by the time the
        // method returns.
        mView = inflater.inflate(R.layout.myteamorderfragment_layout, null);
        unbinder = ButterKnife.bind(this, mView);
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The pager is built here, after the views were bound in onCreateView.
        initViewPager();
    }

    /**
     * 初始化ViewPager
     */
    private void initViewPager() {
        // Fresh lists on each call, so a repeated call does not add pages to the old ones.
        fragmentList = new ArrayList<>();
        list_Title = new ArrayList<>();
        // Every page gets 2 as its first argument. The second argument is the status filter,
        // paired by index with the title added below: "all" with 全部, "1" with 已结算, "0" with 已付款,
        // "2" with 已失效.
        fragmentList.add(0, new OrderListFragment(2,"all"));
        fragmentList.add(1, new OrderListFragment(2,"1"));
        fragmentList.add(2, new OrderListFragment(2,"0"));
        fragmentList.add(3, new OrderListFragment(2,"2"));
        list_Title.add(0, "全部");
        list_Title.add(1, "已结算");
        list_Title.add(2, "已付款");
        list_Title.add(3, "已失效");
        // getChildFragmentManager ties the page fragments to this fragment's lifecycle instead of
        // the activity's.
        myteamorder_viewpager.setAdapter(new ViewPagerStateAdapter(getChildFragmentManager(), getContext(), fragmentList, list_Title));
        myteamorder_tablayout.setViewPager(myteamorder_viewpager);
        myteamorder_viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Records the selected index in currutPage. searchFromTime instead uses
                // getCurrentItem().
                MyTeamOrderFragment.this.currutPage  = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public void searchFromTime(String date){
        try{
            // Any failure in the lookup, cast or call is caught and ignored, so the search simply
            // does nothing.
            OrderListFragment fragment  = (OrderListFragment) fragmentList.get(myteamorder_viewpager.getCurrentItem());
            fragment.searchFromTime(date);
        }catch (Exception e){

        }
    }
    @OnClick({R.id.shaixuan_layout})
    public void shaixuanClickLister(View view){
        // The popup opens only when ClickUtils.isFastClick() returns true.
        if(!ClickUtils.isFastClick()) return;
        showShoppingType();
    }


    /**
     * 获取订单类型
     */
    private ArrayList<HashMap> getOrderTypsData(){
        // A non-empty shared list is returned as the same object, not a copy. The "ischecked"
        // flags set in the popup are therefore written into MyOrderMainActivity.ORDER_TYPES
        // itself.
        if(MyOrderMainActivity.ORDER_TYPES!=null && MyOrderMainActivity.ORDER_TYPES.size()>0){
            return MyOrderMainActivity.ORDER_TYPES;
        }else{
            ArrayList<HashMap> orderTypsList  = new ArrayList<>();
            HashMap<String ,Object> map0 = new HashMap<>();
            map0.put("id",1);
            map0.put("name","天猫");
            HashMap<String ,Object> map1 = new HashMap<>();
            map1.put("id",2);
            map1.put("name","京东");
            HashMap<String ,Object> map2 = new HashMap<>();
            map2.put("id",3);
            map2.put("name","拼多多");
            orderTypsList.add(map0);
            orderTypsList.add(map1);
            orderTypsList.add(map2);
            return orderTypsList;
        }
    }

    private OrderTypeAdapter adapter;
    private PopupWindow popupWindow;
    private View  shopTypeView;

    private void showShoppingType(){

        // The content view, adapter and data are built only on the first call and reused
        // afterwards. A later change to ORDER_TYPES does not rebuild the list.
        if(shopTypeView == null){
            shopTypeView = View.inflate(getContext(), R.layout.popupwindow_shop_type_layout, null);
            LinearLayout order_layout = shopTypeView.findViewById(R.id.order_layout);
            final RecyclerView oredtype_listview = shopTypeView.findViewById(R.id.oredtype_listview);
            oredtype_listview.setLayoutManager(new RecyclerViewNoBugLinearLayoutManager(getContext()));
            final ArrayList<HashMap> data = getOrderTypsData();
            adapter = new OrderTypeAdapter(getContext(), data);
            oredtype_listview.setAdapter(adapter);
            // The box is 120dp wide and 60dp tall per entry. For example, the three default
            // sources give 180dp, converted to pixels by dip2px.
            order_layout.setLayoutParams(new LinearLayout.LayoutParams(ScreenTools.instance(getContext()).dip2px(120),
                    ScreenTools.instance(getContext()).dip2px(data.size()*60)));
            adapter.setOnorderTypeItemCliclLister(new OrderTypeAdapter.OnorderTypeItemCliclLister() {
                @Override
                public void onItemsClick(int position, int order_type,TextView ordertype_name) {
                    // Exactly one entry ends up with ischecked=1, the clicked position, and all
                    // the others get 0.
                    for (int i =0 ; i<data.size();i++){
                        if(i == position){
                            data.get(i).put("ischecked",1);
                        }else{
                            data.get(i).put("ischecked",0);
                        }
                    }
                    ordertype_name.setTextColor(ColorUtil.formtColor("#FFFF5847"));
                    popupWindow.dismiss();
                    // The chosen id is stored as an int here and as a String in
                    // MyOrderMainActivity.ORDER_TYPE_INTO.
                    MyTeamOrderFragment.this.order_type = order_type;
                    MyOrderMainActivity.ORDER_TYPE_INTO = String.valueOf(order_type);
                    // Every page reloads with the new source, not just the visible one.
                    for(int i =0 ;i<fragmentList.size();i++){
                        ((OrderListFragment)fragmentList.get(i)).initData(1,"",MyTeamOrderFragment.this.order_type,true);
                    }
                    adapter.notifyDataSetChanged();
                }
            });
        }
        // measure(0, 0) passes 0, which is MeasureSpec.UNSPECIFIED, for both dimensions, so the
        // popup is sized from the content's own measured width and height.
        shopTypeView.measure(0, 0);
        // A new PopupWindow is created on each call. The item listener dismisses whichever one was
        // shown last.
        popupWindow = new PopupWindow(shopTypeView);
        popupWindow.setWidth(popupWindow.getContentView().getMeasuredWidth());
        popupWindow.setHeight(popupWindow.getContentView().getMeasuredHeight());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAsDropDown(shaixuan_layout);
    }

    private int currutPage = 0;
}
