/*
 * Stand-in for the ad SDK (not served): the ad loader. Every load answers on the main thread: an
 * empty code id fails with onError, any other succeeds with an ad whose view is a plain placeholder.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import java.util.Collections;
import java.util.List;

public class TTAdNative {
    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoCached();

        void onRewardVideoAdLoad(TTRewardVideoAd ad);
    }

    public interface SplashAdListener {
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    public void loadInteractionExpressAd(final AdSlot slot, final NativeExpressAdListener listener) {
        main().post(() -> {
            if (TextUtils.isEmpty(slot.codeId)) {
                listener.onError(-1, "广告位ID为空");
            } else {
                listener.onNativeExpressAdLoad(Collections.singletonList(new TTNativeExpressAd(context, slot)));
            }
        });
    }

    public void loadRewardVideoAd(final AdSlot slot, final RewardVideoAdListener listener) {
        main().post(() -> {
            if (TextUtils.isEmpty(slot.codeId)) {
                listener.onError(-1, "广告位ID为空");
            } else {
                // onRewardVideoCached follows the load at once here, as this stub has no video to
                // fetch.
                listener.onRewardVideoAdLoad(new TTRewardVideoAd(slot));
                listener.onRewardVideoCached();
            }
        });
    }

    /**
     * The timeout argument is ignored in this stub, so onTimeout is never called, unlike the real
     * SDK, which reports onTimeout when the splash ad takes longer than that many milliseconds to
     * load.
     */
    public void loadSplashAd(final AdSlot slot, final SplashAdListener listener, int timeout) {
        main().post(() -> {
            if (TextUtils.isEmpty(slot.codeId)) {
                listener.onError(-1, "广告位ID为空");
            } else {
                listener.onSplashAdLoad(new TTSplashAd(context));
            }
        });
    }

    static Handler main() {
        return new Handler(Looper.getMainLooper());
    }

    /** The plain view that stands for an ad: its text on a solid colour. */
    static TextView placeholder(Context context, String text, int color) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(color);
        view.setGravity(Gravity.CENTER);
        view.setMinHeight(300);
        return view;
    }
}
