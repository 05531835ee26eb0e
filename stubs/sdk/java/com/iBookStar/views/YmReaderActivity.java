/*
 * Stand-in for the novel-reader SDK (not served): the plain reader screen that YmConfig.openReader
 * shows, a title bar in the configured colours over the shelf (or the given address, shown as text,
 * not loaded). Closing it tells the task observer that the reading task is done.
 */
package com.iBookStar.views;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

public class YmReaderActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setText("小说阅读");
        title.setBackgroundColor(YmConfig.titleBarColor);
        title.setTextColor(YmConfig.titleTextColor);
        TextView page = new TextView(this);
        String url = getIntent().getStringExtra("url");
        page.setText(url == null ? "书架" : url);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(title);
        root.addView(page);
        setContentView(root);
    }

    @Override
    public void finish() {
        super.finish();
        if (YmConfig.observer != null) {
            YmConfig.observer.onTaskComplete();
        }
    }
}
