package com.by.yuquan.app.myselft.myorder;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseActivity;
import com.by.yuquan.app.service.OrderService;
import com.by.yuquan.base.Url;
import com.by.yuquan.base.liftful.OnLoadLifefulListener;
import com.by.yuquan.base.liftful.OnLoadListener;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Loads the order menu and the order platforms, then shows the menu, or the orders themselves when
 * started with notmenu=true or when there is no menu.
 */
public class MyOrderMainActivity extends BaseActivity {
    /** The order platforms ("id", "name") as the server lists them. */
    public static ArrayList<HashMap> ORDER_TYPES;
    /** The platform id last chosen in the team orders' filter. */
    public static String ORDER_TYPE_INTO;

    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myordermainactivity_layout);
        final boolean notmenu = getIntent().getBooleanExtra("notmenu", false);
        OrderService.getInstance(this).getOrderMenu(new OnLoadLifefulListener<HashMap>(new OnLoadListener<HashMap>() {
            @Override
            public void success(final HashMap msg) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        HashMap data = (HashMap) msg.get("data");
                        ORDER_TYPES = (ArrayList<HashMap>) data.get("types");
                        ArrayList<HashMap> menu = (ArrayList<HashMap>) data.get("menu");
                        for (HashMap item : menu) {
                            // Pages of the server are named by their path under the h5 address.
                            String url = String.valueOf(item.get("url"));
                            if (url.startsWith("/")) {
                                item.put("url", Url.getInstance().BASE_HTML_URL + url);
                            }
                        }
                        show(notmenu || menu.isEmpty() ? new MyOrderMainFragment() : new MyOrderMenuFragment(menu));
                    }
                });
            }

            @Override
            public void fail(HashMap msg) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        show(new MyOrderMainFragment());
                    }
                });
            }
        }, this));
    }

    private void show(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.myorder_content, fragment).commitAllowingStateLoss();
    }
}
