package com.by.yuquan.app.service;

import android.content.Context;
import android.content.SharedPreferences;

import com.by.yuquan.base.Url;
import com.by.yuquan.base.liftful.OnLoadListener;
import com.callario.network.BaseServiceImp;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's own settings on the server (ad slot ids, the splash's look, the reader's key).
 */
public class AppService extends BaseServiceImp {
    private static AppService instance;

    private AppService(Context context) {
        super(context);
    }

    public static synchronized AppService getInstance(Context context) {
        if (instance == null) {
            instance = new AppService(context);
        }
        if (context != null) {
            instance.setContext(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Stores each setting as text in "share_data" under its own name (where AdUtils reads the ad
     * slot ids) before the listener hears of it.
     */
    public void getAppSettings(final OnLoadListener<HashMap> listener) {
        call(Url.getInstance().APP_SETTINGS, new HashMap<String, String>(), new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap result) {
                SharedPreferences.Editor editor = context.getSharedPreferences("share_data", Context.MODE_PRIVATE).edit();
                for (Object entry : ((Map) result.get("data")).entrySet()) {
                    editor.putString(String.valueOf(((Map.Entry) entry).getKey()), String.valueOf(((Map.Entry) entry).getValue()));
                }
                editor.commit();
                listener.success(result);
            }

            @Override
            public void fail(HashMap result) {
                listener.fail(result);
            }
        });
    }
}
