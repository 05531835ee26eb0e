package com.by.yuquan.app.service;

import android.content.Context;

import com.by.yuquan.base.Url;
import com.by.yuquan.base.liftful.OnLoadListener;
import com.callario.network.BaseServiceImp;

import java.util.HashMap;

/**
 * The about pages on the server: the latest app version and the agreements.
 */
public class AboutService extends BaseServiceImp {
    private static AboutService instance;

    private AboutService(Context context) {
        super(context);
    }

    public static synchronized AboutService getInstance(Context context) {
        if (instance == null) {
            instance = new AboutService(context);
        }
        if (context != null) {
            instance.setContext(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * data: version_name, version_code, content (the notes) and url (the package's path on the server).
     */
    public void getLatestVersion(OnLoadListener<HashMap> listener) {
        call(Url.getInstance().APP_VERSION, new HashMap<String, String>(), listener);
    }

    /**
     * @param type "3" trade agreement, "2" user agreement, "1" privacy policy; data: title, content
     */
    public void getAgreement(String type, OnLoadListener<HashMap> listener) {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", type);
        call(Url.getInstance().AGREEMENT, map, listener);
    }
}
