/*
 * Shows one filtered list of orders in a RecyclerView and pages through it from the server.
 * initData stores the keyword and platform filters, marks a load in flight and asks OrderService
 * for a page. The answer is posted to the handler, which replaces or extends data, advances page,
 * works out whether more rows remain and calls show to refresh the adapter and the empty text. The
 * scroll listener asks for page + 1 with the stored filters once the list can't scroll further
 * down, and searchFromTime restarts from page 1 with a new date. The mode and status given to the
 * constructor go out with every request.
 */
package com.by.yuquan.app.myselft.myorder;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseFragment;
import com.by.yuquan.app.base.RecyclerViewNoBugLinearLayoutManager;
import com.by.yuquan.app.service.OrderService;
import com.by.yuquan.base.liftful.OnLoadLifefulListener;
import com.by.yuquan.base.liftful.OnLoadListener;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Pages of orders: mode 1 the user's own, 2 the team's; status "all", "1" 已结算, "0" 已付款,
 * "2" 已失效. The next page loads when the list is scrolled to its end.
 */
public class OrderListFragment extends BaseFragment {
    private static final String[] STATUS_NAMES = {"已付款", "已结算", "已失效"};
    /**
     * Defaults used when the fragment is built through the no-argument constructor: own orders,
     * every status.
     */
    private int mode = 1;
    private String status = "all";
    /**
     * Last page that loaded successfully; it only moves in the success callback, so a failed load
     * is asked for again on the next scroll.
     */
    private int page = 1;
    private String keyword = "";
    int order_type = 0;
    private String date = "";
    /**
     * loading is true from a request until its answer, which keeps onScrolled from starting the
     * same page twice; more stays true while fewer rows are held than the server's total.
     */
    private boolean loading;
    private boolean more;
    /**
     * Rows from every loaded page in order; the adapter reads this list directly, so it is changed
     * only on the handler's thread and followed by show.
     */
    private final ArrayList<HashMap> data = new ArrayList<>();
    /**
     * Bound to the thread that creates the fragment; service answers are posted here before data
     * or views are touched.
     */
    private final Handler handler = new Handler();
    private RecyclerView order_list;
    private TextView empty_txt;

    public OrderListFragment() {
    }

    @SuppressLint("ValidFragment")
    public OrderListFragment(int mode, String status) {
        this.mode = mode;
        this.status = status;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.orderlistfragment_layout, container, false);
        empty_txt = mView.findViewById(R.id.empty_txt);
        order_list = mView.findViewById(R.id.order_list);
        order_list.setLayoutManager(new RecyclerViewNoBugLinearLayoutManager(getContext()));
        order_list.setAdapter(new OrderAdapter());
        order_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // canScrollVertically(1) is false once the last row is fully in view; onScrolled
                // fires on every scroll step, so the flags decide whether a load actually starts.
                if (more && !loading && !recyclerView.canScrollVertically(1)) {
                    initData(page + 1, keyword, order_type, false);
                }
            }
        });
        // First page as a refresh, so rows kept from an earlier view are replaced.
        initData(1, keyword, order_type, true);
        return mView;
    }

    /**
     * Keeps the current keyword and platform and reloads from page 1 with the new date filter.
     */
    public void searchFromTime(String date) {
        this.date = date;
        initData(1, keyword, order_type, true);
    }

    /**
     * Loads a page with these filters; refresh replaces the rows, otherwise the page is appended.
     */
    public void initData(final int page, String keyword, int order_type, final boolean refresh) {
        // Stored so later scroll loads reuse the same filters.
        this.keyword = keyword;
        this.order_type = order_type;
        loading = true;
        OrderService.getInstance(getContext()).getOrderList(mode, status, page, order_type, date, keyword,
                new OnLoadLifefulListener<HashMap>(new OnLoadListener<HashMap>() {
            @Override
            public void success(final HashMap msg) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        HashMap result = (HashMap) msg.get("data");
                        // Old rows stay visible until the answer arrives and are cleared only
                        // then.
                        if (refresh) {
                            data.clear();
                        }
                        data.addAll((ArrayList<HashMap>) result.get("list"));
                        OrderListFragment.this.page = page;
                        // For example, with total 45 after two pages of 20 rows, 40 < 45 leaves
                        // more true; after the third page 45 < 45 makes it false. String.valueOf
                        // lets total arrive as a number or as text.
                        more = data.size() < Integer.parseInt(String.valueOf(result.get("total")));
                        loading = false;
                        show();
                    }
                });
            }

            @Override
            public void fail(HashMap msg) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The page number and rows are left as they were, so the next scroll
                        // retries.
                        loading = false;
                        show();
                    }
                });
            }
        }, this));
    }

    private void show() {
        // Answers can arrive before onCreateView has built the list; the rows are already in data
        // and the adapter reads them once it is set.
        if (order_list == null) {
            return;
        }
        order_list.getAdapter().notifyDataSetChanged();
        empty_txt.setVisibility(data.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private class OrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // ViewHolder is abstract, so an empty anonymous subclass wraps the inflated row; each
            // bind looks its views up again.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_layout, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // status must parse to 0, 1 or 2, the index into STATUS_NAMES; any other key the
            // server leaves out prints as null in the texts.
            HashMap order = data.get(position);
            View v = holder.itemView;
            ((TextView) v.findViewById(R.id.order_title)).setText(String.valueOf(order.get("title")));
            ((TextView) v.findViewById(R.id.order_type_name)).setText(order.get("type_name") + "  " + order.get("nickname"));
            ((TextView) v.findViewById(R.id.order_status)).setText(STATUS_NAMES[Integer.parseInt(String.valueOf(order.get("status")))]);
            ((TextView) v.findViewById(R.id.order_price)).setText("付款金额 ¥" + order.get("price") + "  预估收益 ¥" + order.get("commission"));
            ((TextView) v.findViewById(R.id.order_time)).setText("订单号 " + order.get("order_sn") + "  " + order.get("pay_time"));
        }

        @Override
        public int getItemCount() {
            return data.size();
        }
    }
}
