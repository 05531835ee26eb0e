package com.by.yuquan.app.service;

import android.content.Context;

import com.by.yuquan.base.Url;
import com.by.yuquan.base.liftful.OnLoadListener;
import com.callario.network.BaseServiceImp;

import java.util.HashMap;

/**
 * The user's fans on the server: their counts, the list and the user's own referrer.
 */
public class FansService extends BaseServiceImp {
    private static FansService instance;

    private FansService(Context context) {
        super(context);
    }

    public static synchronized FansService getInstance(Context context) {
        if (instance == null) {
            instance = new FansService(context);
        }
        if (context != null) {
            instance.setContext(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * The counts all / direct / indirect, the user's avatar and the user levels.
     */
    public void getFansInfo(OnLoadListener<HashMap> listener) {
        call(Url.getInstance().FANS_INFO, new HashMap<String, String>(), listener);
    }

    /**
     * @param type    0 all, 1 direct (referred by the user), 2 indirect (referred by those)
     * @param keyword part of a nickname or an id; "" for all
     * @param sort    default, time_desc, time_asc, earn_desc, earn_asc, orders_desc or orders_asc
     * @param level   a user level; "" for all
     */
    public void getFansList(int type, String keyword, String sort, String level, OnLoadListener<HashMap> listener) {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", String.valueOf(type));
        map.put("keyword", keyword);
        map.put("sort", sort);
        map.put("level", level);
        call(Url.getInstance().FANS_LIST, map, listener);
    }

    public void getMyReferrer(OnLoadListener<HashMap> listener) {
        call(Url.getInstance().FANS_REFERRER, new HashMap<String, String>(), listener);
    }
}
