/*
 * Shared base for the ad types. The constructor gets an ad loader and asks for permissions through
 * TTAdManagerHolder, getAdSlot turns the AdsParam into an SDK request, and closeAds clears the
 * ad's container on the UI thread and drops the ad's entry from the list that AdsFactory shares.
 * Subclasses supply loading and listener binding from BindAds.
 */
package com.callario.chuangshanjia;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.callario.chuangshanjia.config.TTAdManagerHolder;

import java.util.ArrayList;
import java.util.HashMap;

public abstract  class BaseAds implements BindAds {
    private static String TAG = "BaseAds";
    public AdsParam adsParam;
    public TTAdNative mTTAdNative;
    private Handler mHandler = new Handler(Looper.getMainLooper());
    public TTNativeExpressAd mTTAd;
    public Context context;
    /**
     * Shared with AdsFactory and the other ads. It is null unless setAdsList was called, and in
     * that case closeAds skips the list step.
     */
    public ArrayList<HashMap<String, BaseAds>> adsList ;
    /**
     * CreateAdsFactory replaces this between preloading and showing, so events go to whichever
     * listener is set at the time.
     */
    public AdsChangedLister lister ;
    private boolean mHasShowDownloadActive = false;
    private String callBackId ;

    public BaseAds(Context context, AdsParam adsParam) {
        this.adsParam = adsParam;
        this.context = context;
        // The loader gets the application context, while the permission request below gets the
        // context that was passed in.
        mTTAdNative = TTAdManagerHolder.get().createAdNative(context.getApplicationContext());
        TTAdManagerHolder.get().requestPermissionIfNecessary(context);
    }

    /**
     * The context must be an Activity, because the work is posted with runOnUiThread.
     */
    public void closeAds(){
        ((Activity)context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Any failure while clearing or detaching the container, such as no FrameLayout
                // having been set, is swallowed so the list cleanup below still runs.
                try {
                    adsParam.getFrameLayout().removeAllViews();
                    ViewGroup viewGroup = (ViewGroup)adsParam.getFrameLayout().getParent();
                    if (viewGroup != null && viewGroup instanceof ViewGroup) {
                        viewGroup.removeView(adsParam.getFrameLayout());
                    }
                }catch (Exception ignored) {

                }
                if (adsList != null){
                    for(int i=0;i<adsList.size();i++){
                        String key = adsParam.getId() ;
                        if(key !=null && adsList.get(i).containsKey(key)){
                            adsList.remove(i);
                        }
                    }
                }
            }
        });


    }
    public void setAdsList(ArrayList<HashMap<String, BaseAds>> adsList) {
        this.adsList = adsList;
    }

    /**
     * The image size is fixed at 640 by 320; the template size and the count come from AdsParam.
     */
    public AdSlot getAdSlot() {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adsParam.getCodeId())
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(adsParam.getExpressViewWidth(), adsParam.getExpressViewHeight())
                .setImageAcceptedSize(640, 320)
                .setAdCount(adsParam.getCount())
                .build();
        return adSlot;
    }

    public void setLister(AdsChangedLister lister) {
        this.lister = lister;
    }

    public String getCallBackId() {
        return callBackId;
    }

    public void setCallBackId(String callBackId) {
        this.callBackId = callBackId;
    }
}
