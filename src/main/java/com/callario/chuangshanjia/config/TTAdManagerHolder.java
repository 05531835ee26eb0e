package com.callario.chuangshanjia.config;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdManager;
import com.callario.chuangshanjia.AdUtils;

/**
 * Holds the ad SDK's manager. init sets the SDK up once with AdUtils.APPID and APPNAME; get hands
 * the manager out before init too, since the splash and the ads ask for it either way.
 */
public class TTAdManagerHolder {
    private static final TTAdManager manager = new TTAdManager();
    private static boolean sInit;

    public static synchronized void init(Context context) {
        if (!sInit) {
            manager.init(context.getApplicationContext(), AdUtils.APPID, AdUtils.APPNAME);
            sInit = true;
        }
    }

    public static TTAdManager get() {
        return manager;
    }
}
