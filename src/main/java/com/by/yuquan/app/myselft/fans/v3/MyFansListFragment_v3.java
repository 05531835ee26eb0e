/*
 * Runs the fans screen from three FansService calls: getFansInfo for counts, avatar and level
 * list, getFansList for the rows, and getMyReferrer for a dialog. Every call reports through
 * listener(what) into one Handler. Message 0 fills the counts and builds the level choices once, 1
 * replaces the rows, 2 shows the referrer and 3 shows a failure. The list query combines type,
 * keyword, sort and level. Each is changed by a tab tap, the search button or the sort bar's
 * callback, and loadList() then reruns with all four. Pull-to-refresh repeats both the info and
 * list requests.
 */
package com.by.yuquan.app.myselft.fans.v3;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseFragment;
import com.by.yuquan.app.base.RoundImageView;
import com.by.yuquan.app.base.dialog.CommomDialog;
import com.by.yuquan.app.base.utils.ToastUtils;
import com.by.yuquan.app.home.search.SortModel;
import com.by.yuquan.app.service.FansService;
import com.by.yuquan.base.liftful.OnLoadLifefulListener;
import com.by.yuquan.base.liftful.OnLoadListener;
import com.by.yuquan.base.view.SwipeRefreshLayoutHorizontal;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;

/**
 * 我的粉丝: the counts all / direct / indirect, the fans list with its sort bar
 * (SearchFansViewFragment), search, and the user's own referrer.
 */
public class MyFansListFragment_v3 extends BaseFragment {
    /** The 综合 choices and the backend sort each one asks for. */
    private static final String[] SORT_ALL_NAMES = {"综合排序", "最新加入", "最早加入"};
    /**
     * Matches SORT_ALL_NAMES by index. For example, popup position 2, 最早加入, sends "time_asc".
     */
    private static final String[] SORT_ALL_KEYS = {"default", "time_desc", "time_asc"};
    /** The sort bar's toggle codes 1-4: 总赚 high/low first, 订单数量 high/low first. */
    private static final String[] SORT_CODE_KEYS = {"earn_desc", "earn_asc", "orders_desc", "orders_asc"};

    @BindView(R.id.fans_listview)
    RecyclerView fans_listview;
    @BindView(R.id.titlebar_layout)
    LinearLayout titlebarLayout;
    @BindView(R.id.titlebar_back_icon)
    ImageView titlebar_back_icon;
    @BindView(R.id.titleBar_title)
    TextView titleBar_title;
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayoutHorizontal swiperefreshlayout;
    @BindView(R.id.titleBarLayout)
    AppBarLayout appbarlayout;
    @BindView(R.id.search_fans_tishi_layout)
    LinearLayout search_fans_tishi_layout;
    @BindView(R.id.fans_user_info_layout)
    LinearLayout fans_user_info_layout;
    @BindView(R.id.user_logo_layout)
    RelativeLayout user_logo_layout;
    @BindView(R.id.myfans_all)
    TextView myfans_all;
    @BindView(R.id.myfans_zhitui)
    TextView myfans_zhitui;
    @BindView(R.id.myfans_jiantui)
    TextView myfans_jiantui;
    @BindView(R.id.search_value_edt)
    EditText search_value_edt;
    @BindView(R.id.iv_nodata_logo)
    ImageView ivNodataLogo;
    @BindView(R.id.tv_nodata_txt)
    TextView tvNodataTxt;
    @BindView(R.id.nodata_layout)
    LinearLayout nodataLayout;
    @BindView(R.id.riv_img)
    RoundImageView userLogo;
    @BindView(R.id.fanstop_layout)
    RelativeLayout fanstop_layout;
    @BindView(R.id.root_layout)
    RelativeLayout root_layout;
    @BindView(R.id.recentcontactsfragment_layout)
    FrameLayout recentcontactsfragment_layout;

    /**
     * Embedded sort bar. It receives the choice lists when message 0 arrives and reports taps back
     * through onclick.
     */
    private SearchFansViewFragment searchFansViewFragment;
    private MyFansListAdapter adapter;
    /**
     * Shared with the adapter. The handler clears and refills this same list.
     */
    private final ArrayList<HashMap> fans = new ArrayList<>();
    /**
     * Built once in onViewCreated, with only the first choice checked.
     */
    private final LinkedList<SortModel> sortAll = new LinkedList<>();
    /**
     * Filled only on the first successful info load. Later loads leave it alone, so refreshes
     * never duplicate the level choices.
     */
    private final LinkedList<SortModel> sortLevels = new LinkedList<>();
    /** The level each choice of sortLevels filters by; "" for all levels. */
    private final ArrayList<String> levelIds = new ArrayList<>();
    /**
     * Created in onViewCreated before any request is sent, because listener() posts to it.
     */
    private Handler handler;

    /** 0 all, 1 direct, 2 indirect */
    private int type = 0;
    /**
     * Changed only by the search button. An empty field sends "", which is the same as the
     * starting state.
     */
    private String keyword = "";
    /**
     * Starts as "default", matching the checked 综合排序 choice.
     */
    private String sort = SORT_ALL_KEYS[0];
    /**
     * "" asks for all levels, matching levelIds at position 0.
     */
    private String level = "";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.myfanslistfragment_v3_layout, container, false);
        unbinder = ButterKnife.bind(this, mView);
        return mView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setTitleName("我的粉丝");
        initHandler();
        // The adapter wraps fans itself, so handler refills show up after notifyDataSetChanged().
        adapter = new MyFansListAdapter(getContext(), fans);
        fans_listview.setLayoutManager(new LinearLayoutManager(getContext()));
        fans_listview.setAdapter(adapter);
        swiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }
        });
        for (int i = 0; i < SORT_ALL_NAMES.length; i++) {
            sortAll.add(new SortModel(SORT_ALL_NAMES[i], i == 0));
        }
        searchFansViewFragment = new SearchFansViewFragment();
        searchFansViewFragment.setOnsortClickLister(new SearchFansViewFragment.OnsortClickLister() {
            @Override
            public void onclick(int type, int sort) {
                // type 1 and 4 give a popup position, 2 and 3 a toggle code 1-4.
                if (type == 4) {
                    // Here sort is a popup position. levelIds lines up with sortLevels, and
                    // position 0 holds the "" of 全部等级. For example, position 2 selects the second
                    // level the server listed.
                    level = levelIds.get(sort);
                } else {
                    // For example, type 2 with code 3 gives SORT_CODE_KEYS[2], "orders_desc". Sort
                    // and level are stored separately, so changing one keeps the other.
                    MyFansListFragment_v3.this.sort = type == 1 ? SORT_ALL_KEYS[sort] : SORT_CODE_KEYS[sort - 1];
                }
                loadList();
            }
        });
        // Message 0 later hands the choice lists to this same instance through setSortAll and
        // setSortLevels.
        getChildFragmentManager().beginTransaction().replace(R.id.recentcontactsfragment_layout, searchFansViewFragment).commit();
        initData();
    }

    private void initHandler() {
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // Here msg.obj is the list under "data". The spinner stops, and the empty-state
                // view and the list swap visibility according to whether rows came back.
                if (msg.what == 1) {
                    swiperefreshlayout.setRefreshing(false);
                    fans.clear();
                    fans.addAll((ArrayList) msg.obj);
                    adapter.notifyDataSetChanged();
                    nodataLayout.setVisibility(fans.isEmpty() ? View.VISIBLE : View.GONE);
                    fans_listview.setVisibility(fans.isEmpty() ? View.GONE : View.VISIBLE);
                    return false;
                }
                // Messages 0, 2 and 3 carry a map: the "data" map for 0 and 2, and the whole
                // failure map for 3.
                HashMap data = (HashMap) msg.obj;
                if (msg.what == 0) {
                    myfans_all.setText(String.valueOf(data.get("all")));
                    myfans_zhitui.setText(String.valueOf(data.get("direct")));
                    myfans_jiantui.setText(String.valueOf(data.get("indirect")));
                    Glide.with(getContext()).load(String.valueOf(data.get("avatar"))).into(userLogo);
                    // This guard stops pull-to-refresh from appending the levels a second time.
                    if (sortLevels.isEmpty()) {
                        sortLevels.add(new SortModel("全部等级", true));
                        levelIds.add("");
                        for (Object item : (ArrayList) data.get("levels")) {
                            sortLevels.add(new SortModel(String.valueOf(((HashMap) item).get("name")), false));
                            levelIds.add(String.valueOf(((HashMap) item).get("level")));
                        }
                        searchFansViewFragment.setSortAll(sortAll);
                        searchFansViewFragment.setSortLevels(sortLevels);
                    }
                } else if (msg.what == 2) {
                    CommomDialog dialog = new CommomDialog(getContext(), R.style.dialog, "昵称：" + data.get("nickname")
                            + "\nID：" + data.get("id") + "\n微信号：" + data.get("wx_number"), null).setTitle("我的推荐人");
                    dialog.isShowCancel(View.GONE);
                    dialog.show();
                } else {
                    // A failure of counts, list or referrer alike stops the spinner and toasts the
                    // server's msg or the fallback text.
                    swiperefreshlayout.setRefreshing(false);
                    ToastUtils.showCenter(getContext(), data.get("msg") != null ? String.valueOf(data.get("msg")) : "加载失败,请重试");
                }
                return false;
            }
        });
    }

    /**
     * The counts and the list, again on every pull-down.
     */
    private void initData() {
        // The answers come back as separate messages, 0 for the info and 1 for the list.
        FansService.getInstance(getContext()).getFansInfo(listener(0));
        loadList();
    }

    private void loadList() {
        // Sends the current type, keyword, sort and level together, so changing one filter keeps
        // the others.
        FansService.getInstance(getContext()).getFansList(type, keyword, sort, level, listener(1));
    }

    /**
     * Sends a success's data (what) or a failure's map (3) to the handler.
     */
    private OnLoadLifefulListener<HashMap> listener(final int what) {
        return new OnLoadLifefulListener<>(new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap result) {
                // On success only the "data" value is forwarded. On failure the whole map goes as
                // message 3.
                handler.sendMessage(handler.obtainMessage(what, result.get("data")));
            }

            @Override
            public void fail(HashMap result) {
                handler.sendMessage(handler.obtainMessage(3, result));
            }
        }, this);
    }

    @OnClick({R.id.all_fan, R.id.zhishu_fans_layout, R.id.jiantui_fans_layout, R.id.look_myreferrer_layout, R.id.seach_fans_btn})
    public void onViewClickLister(View view) {
        switch (view.getId()) {
            case R.id.all_fan:
                // Switching the tab keeps the keyword, sort and level as they are.
                type = 0;
                loadList();
                break;
            case R.id.zhishu_fans_layout:
                type = 1;
                loadList();
                break;
            case R.id.jiantui_fans_layout:
                type = 2;
                loadList();
                break;
            case R.id.seach_fans_btn:
                // Trimmed before it is stored. It stays in effect for every later list load until
                // the search is run again.
                keyword = search_value_edt.getText().toString().trim();
                loadList();
                break;
            case R.id.look_myreferrer_layout:
                // The answer arrives as message 2 and opens the referrer dialog.
                FansService.getInstance(getContext()).getMyReferrer(listener(2));
                break;
            default:
                break;
        }
    }
}
