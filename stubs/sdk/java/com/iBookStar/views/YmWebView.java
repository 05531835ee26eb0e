/*
 * Stand-in for the novel-reader SDK (not served): the embeddable reader view, a WebView. openBookStore
 * shows a plain book-store page (no network); after disableSwiperTouch its touches are kept from a
 * swiping parent.
 */
package com.iBookStar.views;

import android.content.Context;
import android.view.MotionEvent;
import android.webkit.WebView;

public class YmWebView extends WebView {
    private boolean swiperTouchDisabled;

    public YmWebView(Context context) {
        super(context);
    }

    public void disableSwiperTouch() {
        swiperTouchDisabled = true;
    }

    public void openBookStore() {
        loadDataWithBaseURL(null, "<h3>书城</h3><p>书架为空</p>", "text/html", "utf-8", null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (swiperTouchDisabled && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.onTouchEvent(event);
    }
}
