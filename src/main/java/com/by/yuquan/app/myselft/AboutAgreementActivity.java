/*
 * Fetches one agreement from AboutService by the intent's "type" extra and fills the title bar and
 * a single text view with it. The service answers through a listener wrapped in
 * OnLoadLifefulListener together with this activity. Both callbacks post their work to a
 * main-looper Handler, so the views change on the UI thread.
 */
package com.by.yuquan.app.myselft;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseActivity;
import com.by.yuquan.app.service.AboutService;
import com.by.yuquan.base.liftful.OnLoadLifefulListener;
import com.by.yuquan.base.liftful.OnLoadListener;

import java.util.HashMap;

/**
 * One agreement, loaded from the server by the "type" extra: "3" trade agreement, "2" user
 * agreement, "1" privacy policy.
 */
public class AboutAgreementActivity extends BaseActivity {
    /**
     * Tied to the main looper. Success and failure both post through it before touching any view.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private TextView content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aboutagreementactivity_layout);
        // Left blank until the server's title arrives in success().
        setTitleName("");
        content = findViewById(R.id.agreement_content);
        AboutService.getInstance(this).getAgreement(getIntent().getStringExtra("type"), new OnLoadLifefulListener<>(new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap result) {
                // The agreement sits under "data" as "title" and "content". It is held in a final
                // local so the posted Runnable can read it.
                final HashMap data = (HashMap) result.get("data");
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        setTitleName(String.valueOf(data.get("title")));
                        content.setText(String.valueOf(data.get("content")));
                    }
                });
            }

            @Override
            public void fail(final HashMap result) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A failure map may lack "msg". In that case the fallback text fills the
                        // content area, and no toast is shown.
                        content.setText(result.get("msg") != null ? String.valueOf(result.get("msg")) : "加载失败,请重试");
                    }
                });
            }
        }, this));
    }
}
