/*
 * Wraps the YmConfig and YmWebView reader calls used by the app: it initializes them with an app
 * key, opens the reader in one of two modes, or returns an embeddable book-store view. startSingle
 * registers a task observer that shows a toast on completion. startDynamic instead tags the reader
 * with the signed-in user's id, read from the stored user info, and opens a fixed reader address.
 */
package com.callario.readbook;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.Toast;

import com.by.yuquan.base.JsonUtils;
import com.by.yuquan.base.SharedPreferencesUtils;
import com.iBookStar.views.YmConfig;
import com.iBookStar.views.YmWebView;

import java.util.HashMap;

public class YmNovelUtils {

    //初始化
    public void init(Context context, String appkey) {
        YmConfig.initNovel(context,appkey);
    }


    //启动阅读，单独阅读模块
    public void startSingle(final Context context) {
        // The observer is registered before openReader, so completing the reading task shows a
        // short "task done" toast in the given context.
        YmConfig.setNovelTaskObserver(new YmConfig.MNovelTaskObserver() {
            @Override
            public void onTaskComplete() {
                Toast.makeText(context, "阅读任务已做完", Toast.LENGTH_SHORT).show();
            }
        });
        YmConfig.setTitleBarColors(Color.WHITE, Color.BLACK); //配置标题栏的颜色
        YmConfig.openReader();
    }


    //启动阅读，动态阅读模块
    public void startDynamic(final Context context) {
        YmConfig.setTitleBarColors(Color.WHITE, Color.BLACK);
        Object user = JsonUtils.stringToJsonObject(String.valueOf(SharedPreferencesUtils.get(context, "USERINFO", "")));
        // The stored USERINFO string is parsed as JSON; if it yields a HashMap its "id" value is
        // converted to text with String.valueOf, and otherwise an empty id is set.
        YmConfig.setOutUserId(user instanceof HashMap ? String.valueOf(((HashMap) user).get("id")) : "");
        // Unlike startSingle, no task observer is registered here; the external user id is the
        // signed-in user's, set before opening.
        YmConfig.openReader("https://fenx.alliread.com/app/reader/506606?bookStore=3");

    }


    /**
     * Returns a new YmWebView showing the book store with swiper touch disabled, for the caller to
     * add to its own layout.
     */
    public View startView(Context context) {
        YmWebView ymWebView = new YmWebView(context);
        ymWebView.disableSwiperTouch();
        ymWebView.openBookStore();
        return ymWebView;
    }

}
