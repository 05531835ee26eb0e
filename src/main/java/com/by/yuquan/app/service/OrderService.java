package com.by.yuquan.app.service;

import android.content.Context;

import com.by.yuquan.base.Url;
import com.by.yuquan.base.liftful.OnLoadListener;
import com.callario.network.BaseServiceImp;

import java.util.HashMap;

/**
 * The user's and the team's orders on the server; every call goes through com.callario.network, signed.
 */
public class OrderService extends BaseServiceImp {
    private static OrderService instance;

    private OrderService(Context context) {
        super(context);
    }

    public static synchronized OrderService getInstance(Context context) {
        if (instance == null) {
            instance = new OrderService(context);
        }
        if (context != null) {
            instance.setContext(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * The order menu ("menu": type, text, url) and the order platforms ("types": id, name).
     */
    public void getOrderMenu(OnLoadListener<HashMap> listener) {
        call(Url.getInstance().ORDER_MENU, new HashMap<String, String>(), listener);
    }

    /**
     * One page of orders ("list", "total").
     *
     * @param mode       1 the user's own orders, 2 the team's
     * @param status     "all", "1" settled, "0" paid, "2" invalid
     * @param order_type the platform id, 0 for all
     * @param date       the pay day (yyyy-MM-dd), "" for any
     * @param keyword    part of the order number, "" for any
     */
    public void getOrderList(int mode, String status, int page, int order_type, String date, String keyword,
                             OnLoadListener<HashMap> listener) {
        HashMap<String, String> map = new HashMap<>();
        map.put("mode", String.valueOf(mode));
        map.put("status", status);
        map.put("page", String.valueOf(page));
        map.put("order_type", String.valueOf(order_type));
        map.put("date", date);
        map.put("keyword", keyword);
        call(Url.getInstance().ORDER_LIST, map, listener);
    }
}
