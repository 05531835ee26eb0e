/*
 * Stand-in for the novel-reader SDK (not served): its static configuration. initNovel keeps the
 * context and the app key; openReader shows the plain reader screen (YmReaderActivity); the task
 * observer hears onTaskComplete once that screen is closed.
 */
package com.iBookStar.views;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;

public class YmConfig {
    static Context context;
    static String appKey;
    static MNovelTaskObserver observer;
    static String outUserId;
    static int titleBarColor = Color.WHITE;
    static int titleTextColor = Color.BLACK;

    public interface MNovelTaskObserver {
        void onTaskComplete();
    }

    public static void initNovel(Context context, String appKey) {
        YmConfig.context = context.getApplicationContext();
        YmConfig.appKey = appKey;
    }

    public static void setNovelTaskObserver(MNovelTaskObserver observer) {
        YmConfig.observer = observer;
    }

    public static void setTitleBarColors(int background, int text) {
        titleBarColor = background;
        titleTextColor = text;
    }

    public static void setOutUserId(String outUserId) {
        YmConfig.outUserId = outUserId;
    }

    public static void openReader() {
        openReader(null);
    }

    public static void openReader(String url) {
        context.startActivity(new Intent(context, YmReaderActivity.class).putExtra("url", url)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
