/*
 * Requests a splash ad, places its view in a container, and styles a bottom bar according to
 * `type`. When the splash is done it calls `goToMainActivity`, which hides the views and calls
 * `onClickListener.onClick(null)`. Exits happen on load error, SDK timeout, a null ad or view,
 * skip, time-over, or the first resume after the fragment was stopped. A delayed `MSG_GO_MAIN`
 * message on a `WeakHandler` acts as a fallback. `handleMsg` leaves only if no load callback has
 * set `mHasLoaded` by then.
 */
package com.callario.chuangshanjia;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.callario.chuangshanjia.config.TTAdManagerHolder;
import com.callario.chuangshanjia.utils.WeakHandler;

/**
 * APP开屏广告显示界面
 */
public class SplashFragment extends Fragment implements WeakHandler.IHandler {


    private final static String TAG = "SplashFragment";
    /**
     * Used both as the fallback message delay and as the SDK load timeout, both in milliseconds
     * (3000 ms = 3 s).
     */
    private static final int AD_TIME_OUT = 3000;
    private static final int MSG_GO_MAIN = 1;
    //开屏广告加载超时处理
    private final WeakHandler mHandler = new WeakHandler(this);
    /**
     * Bottom bar under the ad. Its look depends on `type`, and `goToMainActivity` hides it.
     */
    private RelativeLayout fl_bottom;
    private FrameLayout mSplashContainer;
    private TTAdNative mTTAdNative;
    private View mView;
    private ImageView logo;
    private TextView title;

    //开屏广告是否已经加载
    private boolean mHasLoaded;
    /**
     * Picks the bottom-bar style once the ad view exists. Value 1 and any unlisted value hide the
     * bar. Value 2 shows the logo image and the `des` text. Value 3 uses the image as the bar
     * background and hides the title.
     */
    private int type = 1;
    /**
     * An empty string or the literal text "null" skips the Glide preload. Types 2 and 3 still pass
     * the value to Glide later.
     */
    private String imageUrl = "";
    private String des = "";
    /**
     * Set in `onStop`. After the fragment has been stopped once, the next `onResume` cancels
     * pending messages and leaves the splash.
     */
    private boolean mForceGoMain;
    /**
     * The "splash finished" callback. It is always invoked with a null view, so receivers must not
     * use the argument.
     */
    private View.OnClickListener onClickListener;

    /**
     * With this constructor, `type` stays 1 and no listener is set, so leaving the splash only
     * hides the views.
     */
    public SplashFragment() {
    }

    /**
     * When the system recreates a fragment it uses the no-argument constructor, so these arguments
     * are not restored after recreation.
     */
    @SuppressLint("ValidFragment")
    public SplashFragment(int type, String imageUrl, String des, View.OnClickListener onClickListener) {
        this.type = type;
        this.imageUrl = imageUrl;
        this.des = des;
        this.onClickListener = onClickListener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept, so a second `onCreateView` returns it without starting
        // another ad request or timer.
        if (mView == null) {
            mView = inflater.inflate(com.callario.chuangshanjia.R.layout.activity_splash, null);
            mSplashContainer = mView.findViewById(com.callario.chuangshanjia.R.id.splash_container);
            fl_bottom = mView.findViewById(com.callario.chuangshanjia.R.id.fl_bottom);
            logo = mView.findViewById(com.callario.chuangshanjia.R.id.logo);
            title = mView.findViewById(com.callario.chuangshanjia.R.id.title);
            // Warms Glide's cache so the later loads for types 2 and 3 can show the image sooner.
            if (!TextUtils.isEmpty(imageUrl) && !"null".equals(imageUrl)) {
                Glide.with(getContext()).load(imageUrl).preload();
            }
            mTTAdNative = TTAdManagerHolder.get().createAdNative(getActivity());
            // Posted before the request starts, so the fallback covers the whole load.
            mHandler.sendEmptyMessageDelayed(MSG_GO_MAIN, AD_TIME_OUT);//加载广告超时
            loadSplashAd();
        }
        return mView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mForceGoMain) {
            // Drops the pending fallback message so it cannot trigger a second exit after this
            // one.
            mHandler.removeCallbacksAndMessages(null);
            goToMainActivity();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Marks that the fragment left the foreground. The next `onResume` uses this flag to exit.
        mForceGoMain = true;
    }

    private void loadSplashAd() {
        //创建开屏广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AdUtils.OPENSCEENADS_ID)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .build();

        Log.i("AdUtils", "---------------" + AdUtils.OPENSCEENADS_ID);
        //请求广告，对请求回调的广告作渲染处理
        mTTAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            @MainThread
            public void onError(int code, String message) {
                Log.d(TAG, message);
                // Setting the flag makes the pending fallback message do nothing when it fires.
                // The message itself is not removed here.
                mHasLoaded = true;
                goToMainActivity();
            }

            @Override
            @MainThread
            public void onTimeout() {
                mHasLoaded = true;
                goToMainActivity();
            }

            @Override
            @MainThread
            public void onSplashAdLoad(TTSplashAd ad) {
                Log.d(TAG, "开屏广告请求成功");
                mHasLoaded = true;
                // Cancels the fallback because a response arrived. From here on, only this
                // callback and the ad's own listener decide when to leave.
                mHandler.removeCallbacksAndMessages(null);
                // mHasLoaded is already true and the timeout is cancelled, so a null ad leaves the
                // splash here.
                if (ad == null) {
                    goToMainActivity();
                    return;
                }
                //获取SplashView
                View view = ad.getSplashView();

                if (view != null) {
                    switch (type) {
                        case 1:
                            fl_bottom.setVisibility(View.GONE);
                            break;
                        case 2:
                            fl_bottom.setVisibility(View.VISIBLE);
                            Glide.with(getContext()).load(imageUrl).into(logo);
                            title.setText(des);
                            break;
                        case 3:
                            // The bar image is sized to the screen width by 100 dp. For example,
                            // at 1080 px width and density 3, Glide loads a 1080x300
                            // center-cropped drawable.
                            int width=getActivity().getResources().getDisplayMetrics().widthPixels;
                            Glide.with(getContext()).load(imageUrl).override(width,dip2px(100)).centerCrop().into(new SimpleTarget<Drawable>() {
                                @Override
                                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                    fl_bottom.setBackground(resource);
                                }
                            });
                            fl_bottom.setVisibility(View.VISIBLE);
                            // Type 3 shows only the background image, so the title is hidden.
                            title.setVisibility(View.GONE);
                            break;
                        default:
                            fl_bottom.setVisibility(View.GONE);
                            break;
                    }
                    //把SplashView 添加到ViewGroup中
                    mSplashContainer.removeAllViews();
                    // Clearing first keeps exactly one splash view in the container if this runs
                    // again.
                    mSplashContainer.addView(view);

                } else {
                    // A missing splash view leaves at once. The interaction listener below is
                    // still attached to the ad.
                    goToMainActivity();
                }

                //设置SplashView的交互监听器
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        Log.d(TAG, "onAdClicked");
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        Log.d(TAG, "onAdShow");
                    }

                    @Override
                    public void onAdSkip() {
                        Log.d(TAG, "onAdSkip");
                        goToMainActivity();
                    }

                    @Override
                    public void onAdTimeOver() {
                        Log.d(TAG, "onAdTimeOver");
                        goToMainActivity();
                    }
                });
                // Only download-type ads get a download listener. Its callbacks only set the local
                // `hasShow` flag and do not change the UI.
                if (ad.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                    ad.setDownloadListener(new TTAppDownloadListener() {
                        boolean hasShow = false;

                        @Override
                        public void onIdle() {

                        }

                        @Override
                        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                            if (!hasShow) {
                                hasShow = true;
                            }
                        }

                        @Override
                        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

                        }

                        @Override
                        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

                        }

                        @Override
                        public void onDownloadFinished(long totalBytes, String fileName, String appName) {

                        }

                        @Override
                        public void onInstalled(String fileName, String appName) {

                        }
                    });
                }
            }
        }, AD_TIME_OUT);
    }

    /**
     * Clears and hides the container and hides the bottom bar before signalling, so nothing from
     * the splash stays visible. A null listener skips the signal.
     */
    private void goToMainActivity() {
        mSplashContainer.removeAllViews();
        mSplashContainer.setVisibility(View.GONE);
        fl_bottom.setVisibility(View.GONE);
        if (onClickListener != null) {
            onClickListener.onClick(null);
        }
    }

    public int dip2px(float dpValue) {
        // `getActivity()` must be non-null here, so this works only while the fragment is
        // attached.
        final float scale = getDensity(getActivity());
        // Adding 0.5 before the cast rounds positive values to the nearest pixel. For example, 10
        // dp at density 1.75 gives 17.5 + 0.5 = 18.0, which becomes 18.
        return (int) (dpValue * scale + 0.5);
    }

    public float getDensity(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.density;
    }

    /**
     * 如果没有加载成功，直接跳转
     */
    @Override
    public void handleMsg(Message msg) {
        // Reached about 3000 ms after the view is created, unless a load callback or `onResume`
        // removed the message first. It exits only when no load callback has run by then.
        if (msg.what == MSG_GO_MAIN) {
            //广告加载超时
            if (mHasLoaded == false) {
                goToMainActivity();
            }
        }
    }

}
