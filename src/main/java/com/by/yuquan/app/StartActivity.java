/*
 * Starts the app and then acts as a launcher. onCreate points Url at the server chosen in
 * settings, stores the device's Android ID, asks for the user info and asks for the app settings.
 * Whether that settings request succeeds or fails, LibraryEntries.startAds runs on the UI thread
 * and ends by calling showEntries. showEntries lists the titles of ENTRIES. A tap either runs a
 * Call with this activity or passes the class to open, which routes fragments through
 * FragmentHostActivity and the goods screen through a goods-id dialog.
 */
package com.by.yuquan.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.InputType;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.by.yuquan.app.myselft.CustomerServiceFragment;
import com.by.yuquan.app.myselft.fans.v3.MyFansListFragment_v3;
import com.by.yuquan.app.myselft.myorder.MyOrderMainActivity;
import com.by.yuquan.app.myselft.profit.v3.ProfitMainActivity;
import com.by.yuquan.app.myselft.profit.v3.ProfitMainActivity1;
import com.by.yuquan.app.myselft.setting.MySettingMainActivity;
import com.by.yuquan.app.myselft.setting.SettingMainActivity;
import com.by.yuquan.app.service.AppService;
import com.by.yuquan.app.service.MySelfService;
import com.by.yuquan.app.shopinfo.ShareActivity_2;
import com.by.yuquan.app.shopinfo.ShopTaobaoInfoactivity;
import com.by.yuquan.base.AppUtils;
import com.by.yuquan.base.SharedPreferencesUtils;
import com.by.yuquan.base.Url;
import com.by.yuquan.base.liftful.OnLoadListener;

import java.util.HashMap;

/**
 * The app's start: applies the saved server setting, sets the device id, loads the user's info
 * and the app's settings (ad slot ids, splash), shows the splash when an open-screen slot is set,
 * then lists the screens that no other screen opens and the library's calls (Call entries).
 */
public class StartActivity extends AppCompatActivity {
    /**
     * Each row is {title, target} and its position is its place in the list. The target has to be
     * either a Call or a Class, because onItemClick casts to one or the other.
     */
    static final Object[][] ENTRIES = {
            {"联系客服", CustomerServiceFragment.class},
            {"设置", SettingMainActivity.class},
            {"我的设置", MySettingMainActivity.class},
            {"我的订单", MyOrderMainActivity.class},
            {"我的收益", ProfitMainActivity.class},
            {"我的收益1", ProfitMainActivity1.class},
            {"我的粉丝", MyFansListFragment_v3.class},
            {"激励视频", (Call) LibraryEntries::rewardVideo},
            {"插屏广告", (Call) LibraryEntries::interactionAd},
            {"小说", (Call) LibraryEntries::novel},
            {"小说动态", (Call) LibraryEntries::novelDynamic},
            {"书城", (Call) LibraryEntries::bookStore},
            {"商品", ShopTaobaoInfoactivity.class},
    };

    /** An entry that runs calls on the launcher rather than opening a screen. */
    interface Call {
        /**
         * Receives the launcher activity itself, so a library call can show its dialogs, toasts or
         * views on it.
         */
        void run(Activity activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyServerSetting(this);
        String deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        // ANDROID_ID can come back null, so an empty string is stored instead and AppUtils.IEMI is
        // never null.
        AppUtils.IEMI = deviceId != null ? deviceId : "";
        // No listener is passed, so nothing here waits for the user info.
        MySelfService.getInstance(this).getUserInfo(null);
        // Both outcomes lead to the same start. After a failed request, startAds still runs with
        // whatever values the preferences already hold.
        AppService.getInstance(this).getAppSettings(new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap result) {
                // runOnUiThread keeps the fragment transaction in startAds on the main thread,
                // whichever thread reports the result.
                runOnUiThread(() -> LibraryEntries.startAds(StartActivity.this));
            }

            @Override
            public void fail(HashMap result) {
                runOnUiThread(() -> LibraryEntries.startAds(StartActivity.this));
            }
        });
    }

    /**
     * ip_state 1 is the production server, 2 the test server, 3 the address saved as ip_zdy_url.
     */
    public static void applyServerSetting(Context context) {
        Url url = Url.getInstance();
        // Defaults to 2, the test server, when nothing is saved. Any value other than 1 or 3 also
        // falls through to the test server.
        int state = (int) SharedPreferencesUtils.get(context, "ip_state", 2);
        if (state == 1) {
            url.BASEURL = "http://prod.service.example";
        } else if (state == 3) {
            // The saved custom address wins; the test address is used only when ip_zdy_url is
            // missing.
            url.BASEURL = String.valueOf(SharedPreferencesUtils.get(context, "ip_zdy_url", "http://test.service.example"));
        } else {
            url.BASEURL = "http://test.service.example";
        }
        // The H5 base is read from its own key, independently of ip_state.
        url.BASE_HTML_URL = String.valueOf(SharedPreferencesUtils.get(context, "ip_h5_url", "http://test.service.example/dist/#"));
        url.setAttributeValue();
    }

    void showEntries() {
        // Titles are copied into a parallel array, so a list position indexes ENTRIES directly.
        String[] titles = new String[ENTRIES.length];
        for (int i = 0; i < ENTRIES.length; i++) {
            titles[i] = (String) ENTRIES[i][0];
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, titles));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (ENTRIES[position][1] instanceof Call) {
                    ((Call) ENTRIES[position][1]).run(StartActivity.this);
                } else {
                    open((Class<?>) ENTRIES[position][1]);
                }
            }
        });
        // Replaces the content with the list once startAds has finished.
        setContentView(list);
    }

    void open(Class<?> screen) {
        // Checked before the fragment test, because the goods screen needs a goods id that the
        // dialog collects before starting it.
        if (screen == ShopTaobaoInfoactivity.class) {
            askGoodsId();
        } else if (Fragment.class.isAssignableFrom(screen)) {
            // A fragment cannot be started as an activity, so its class name goes to
            // FragmentHostActivity, which instantiates it.
            startActivity(new Intent(this, FragmentHostActivity.class).putExtra(FragmentHostActivity.FRAGMENT, screen.getName()));
        } else {
            startActivity(new Intent(this, screen));
        }
    }

    /**
     * The goods entry asks for a goods id, then opens that goods' page or its share material.
     */
    void askGoodsId() {
        final EditText goodsId = new EditText(this);
        goodsId.setId(android.R.id.edit);
        // Numeric input means the id is typed as digits. It is still trimmed, and it can be empty
        // when sent.
        goodsId.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Both buttons read the field when pressed and put the trimmed text under goods_id. The
        // positive button opens the goods page and the neutral button opens the share screen.
        new AlertDialog.Builder(this).setTitle("商品ID").setView(goodsId)
                .setPositiveButton("商品详情", (dialog, which) -> startActivity(new Intent(this, ShopTaobaoInfoactivity.class)
                        .putExtra("goods_id", goodsId.getText().toString().trim())))
                .setNeutralButton("分享素材", (dialog, which) -> startActivity(new Intent(this, ShareActivity_2.class)
                        .putExtra("goods_id", goodsId.getText().toString().trim())))
                .show();
    }
}
