package com.by.yuquan.app.service;

import android.content.Context;

import com.by.yuquan.base.Url;
import com.by.yuquan.base.liftful.OnLoadListener;
import com.callario.network.BaseServiceImp;

import java.util.HashMap;

/**
 * The user's earnings and withdrawals on the server; every call goes through com.callario.network, signed.
 */
public class ProfitService extends BaseServiceImp {
    private static ProfitService instance;

    private ProfitService(Context context) {
        super(context);
    }

    public static synchronized ProfitService getInstance(Context context) {
        if (instance == null) {
            instance = new ProfitService(context);
        }
        if (context != null) {
            instance.setContext(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * The earnings; the period figures are those of the platform type (1 淘宝, 2 京东, 3 拼多多).
     */
    public void getProfitInfo(int type, OnLoadListener<HashMap> listener) {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", String.valueOf(type));
        call(Url.getInstance().PROFIT_INFO, map, listener);
    }

    /**
     * Balance, withdrawable amount, amount in withdrawal, payout accounts and rules.
     */
    public void getExtractInfo(OnLoadListener<HashMap> listener) {
        call(Url.getInstance().EXTRACT_INFO, new HashMap<String, String>(), listener);
    }

    /**
     * Asks to withdraw the amount to the payout account of that type ("alipay" or "wechat").
     */
    public void submitExtract(String amount, String type, OnLoadListener<HashMap> listener) {
        HashMap<String, String> map = new HashMap<>();
        map.put("amount", amount);
        map.put("type", type);
        call(Url.getInstance().EXTRACT_SUBMIT, map, listener);
    }

    public void getExtractList(OnLoadListener<HashMap> listener) {
        call(Url.getInstance().EXTRACT_LIST, new HashMap<String, String>(), listener);
    }
}
