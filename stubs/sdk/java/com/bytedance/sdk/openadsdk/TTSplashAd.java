/*
 * Stand-in for the ad SDK (not served): a loaded splash ad. Once its listener is set it reports
 * onAdShow, then onAdTimeOver after 3 s, or onAdSkip when its view (labelled 跳过) is tapped first.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

public class TTSplashAd {
    private final TextView view;
    private AdInteractionListener listener;
    private boolean over;

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }

    TTSplashAd(Context context) {
        view = TTAdNative.placeholder(context, "开屏广告  跳过", 0xFF3F51B5);
        view.setOnClickListener(v -> end(true));
    }

    public View getSplashView() {
        return view;
    }

    public void setSplashInteractionListener(final AdInteractionListener listener) {
        this.listener = listener;
        TTAdNative.main().post(() -> listener.onAdShow(view, getInteractionType()));
        TTAdNative.main().postDelayed(() -> end(false), 3000);
    }

    private void end(boolean skip) {
        if (over || listener == null) {
            return;
        }
        over = true;
        if (skip) {
            listener.onAdSkip();
        } else {
            listener.onAdTimeOver();
        }
    }

    public int getInteractionType() {
        return 2;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
    }
}
