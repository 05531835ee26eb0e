/*
 * Stand-in for the ad SDK (not served): the SDK's manager as TTAdManagerHolder hands it out. init
 * keeps the app id and name; loaders work before it too. There is no permission to ask for here.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {
    String appId = "";
    String appName = "";

    public void init(Context context, String appId, String appName) {
        this.appId = appId;
        this.appName = appName;
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }

    public void requestPermissionIfNecessary(Context context) {
    }
}
