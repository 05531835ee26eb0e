package com.by.yuquan.base;

import android.content.Context;
import android.os.Build;

public class AppUtils {
    /**
     * The device id, signed into every request and sent as its deviceId header; the start sets it.
     */
    public static String IEMI = "";

    /**
     * The version of the server interface this app speaks.
     */
    public static String getAppVersion() {
        return "1.0";
    }

    public static String getMobileModel() {
        return Build.MODEL;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getVerName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }
}
