/*
 * Reads the ad app ID and ad slot IDs from the private "share_data" preferences into static
 * fields, then starts the ad stack only when an app ID is present. init runs three steps in order:
 * the locker service, then the task manager, then the ad SDK holder.
 */
package com.callario.chuangshanjia;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.callario.chuangshanjia.config.TTAdManagerHolder;
import com.callario.chuangshanjia.locker.service.LockerService;
import com.callario.chuangshanjia.locker.task.ExecuteTaskManager;

public class AdUtils {
    public static String APPID = "";
    public static String APPNAME = "陀螺世界";
    public static String OPENSCEENADS_ID = "";
    public static String EXCITATION_VIDEO_ID = "";
    public static int AGE;
    public static String PROCESS_NAME_CSJ = "process_name_csj";
    private static String TAG = "chuangshanjia_adutils";

    /**
     * Each construction overwrites the three static ID fields, which all instances share, and
     * defaults each to "" when its key is absent.
     */
    public AdUtils(Context context) {
        SharedPreferences shareData = context.getSharedPreferences("share_data", Context.MODE_PRIVATE);
        APPID = shareData.getString("chuanshanjia_appid", "");
        OPENSCEENADS_ID = shareData.getString("chuanshanjia_open_screen", "");
        EXCITATION_VIDEO_ID = shareData.getString("chuanshanjia_excitation_video", "");
        Log.i("AdUtils", "---------------应用ID" + APPID + ",开屏广告=" + OPENSCEENADS_ID + ",激励视频=" + EXCITATION_VIDEO_ID);
        // The literal string "null" is rejected as well as an empty value, so a stored "null" does
        // not trigger init.
        if (!TextUtils.isEmpty(APPID) && !"null".equals(APPID)) {
            init(context);
        }
    }


    /**
     * Callable directly, which skips the app ID check the constructor makes.
     */
    public static void init(Context context) {
        //启动锁屏服务
        LockerService.startService(context);
        //启动任务
        ExecuteTaskManager.getInstance().init();
        //初始化穿山甲
        TTAdManagerHolder.init(context);

    }

}
