package com.by.yuquan.app.service;

import android.content.Context;

import com.by.yuquan.base.Url;
import com.by.yuquan.base.liftful.OnLoadListener;
import com.callario.network.BaseServiceImp;

import java.util.HashMap;

/**
 * Goods on the server: detail, comments and shop, collection, the auto-send queue and share
 * material; every call goes through com.callario.network, signed.
 */
public class GoodsService extends BaseServiceImp {
    private static GoodsService instance;

    private GoodsService(Context context) {
        super(context);
    }

    public static synchronized GoodsService getInstance(Context context) {
        if (instance == null) {
            instance = new GoodsService(context);
        }
        if (context != null) {
            instance.setContext(context.getApplicationContext());
        }
        return instance;
    }

    private void callGoods(String url, String goodsId, OnLoadListener<HashMap> listener) {
        HashMap<String, String> map = new HashMap<>();
        map.put("goods_id", goodsId);
        call(url, map, listener);
    }

    public void getGoodsInfo(String goodsId, OnLoadListener<HashMap> listener) {
        callGoods(Url.getInstance().GOODS_INFO, goodsId, listener);
    }

    public void getGoodsComment(String goodsId, OnLoadListener<HashMap> listener) {
        callGoods(Url.getInstance().GOODS_COMMENT, goodsId, listener);
    }

    /**
     * Collects the goods, or drops it when already collected; data.collected is the new state.
     */
    public void collect(String goodsId, OnLoadListener<HashMap> listener) {
        callGoods(Url.getInstance().GOODS_COLLECT, goodsId, listener);
    }

    /**
     * @param type "paidui" (end of the queue), "chadui" (front of the queue) or "pyq" (朋友圈 queue)
     */
    public void autoSend(String goodsId, String type, OnLoadListener<HashMap> listener) {
        HashMap<String, String> map = new HashMap<>();
        map.put("goods_id", goodsId);
        map.put("type", type);
        call(Url.getInstance().GOODS_AUTO_SEND, map, listener);
    }

    public void getShareInfo(String goodsId, OnLoadListener<HashMap> listener) {
        callGoods(Url.getInstance().GOODS_SHARE, goodsId, listener);
    }
}
