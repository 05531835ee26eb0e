/*
 * Loads one interaction express ad, renders it, and shows it in the hosting activity once
 * rendering succeeds. Each SDK event is passed to `lister` through `onAdsChanged`, with `adsType`,
 * an `AdsCode`, `getCallBackId()` and a short message. Control runs from `loadAds` to the load
 * callback, which keeps the first ad in the inherited `mTTAd`. `bindAdListener` then attaches the
 * listeners, and `render()` leads to `onRenderSuccess`, which calls the show. The `context` passed
 * to the constructor must be an `Activity`, because the show call casts it.
 */
package com.callario.chuangshanjia;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

public class InteractionAds extends BaseAds {
    /**
     * Makes sure `DOWNLOADING` is reported only for the first active-download callback. This class
     * sets it to true and never resets it, so later downloads on the same instance stay silent.
     */
    private boolean mHasShowDownloadActive = false;

    /**
     * Sent as the first argument of every `onAdsChanged` call from this class, so the receiver can
     * tell these events apart from other ad kinds.
     */
    private final int adsType = 2;

    public InteractionAds(Context context, AdsParam adsParam){
        super(context,adsParam);
    }

    @Override
    public void loadAds(){
        // The load is asynchronous and uses the slot built by `getAdSlot()`. The caller learns the
        // outcome only through the `lister` events raised in the callbacks below.
        mTTAdNative.loadInteractionExpressAd(getAdSlot(), new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // A load error closes the ad and reaches the listener as code 3, like a render
                // failure, with the SDK message.
                closeAds();
                if (lister!=null){
                    lister.onAdsChanged(adsType,AdsCode.ONRENDERFAIL,getCallBackId(),"加载失败"+message);
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // An empty or null result returns without any listener event, so the caller
                // receives neither success nor failure for this load.
                if (ads == null || ads.size() == 0) {
                    return;
                }
                // Only the first ad is used. Its listeners are bound before `render()` so the
                // render callbacks are not missed.
                mTTAd = ads.get(0);
                bindAdListener(mTTAd);
                // Rendering is asynchronous and ends in either `onRenderSuccess` or `onRenderFail`
                // below.
                mTTAd.render();
            }
        });
    }

    @Override
    public void bindAdListener(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
            @Override
            public void onAdDismiss() {
                if (lister!=null){
                    lister.onAdsChanged(adsType,AdsCode.CLOADADS,getCallBackId(),"广告关闭");
                }
            }

            @Override
            public void onAdClicked(View view, int type) {
                if (lister!=null){
                    lister.onAdsChanged(adsType,AdsCode.ONADCLICKED,getCallBackId(),"广告被点击");
                }
            }

            @Override
            public void onAdShow(View view, int type) {
                if (lister!=null){
                    lister.onAdsChanged(adsType,AdsCode.ONADSHOW,getCallBackId(),"广告展示");
                }
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                if (lister!=null){
                    lister.onAdsChanged(adsType,AdsCode.ONRENDERFAIL,getCallBackId(),"加载失败"+msg);
                }
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                // The listener hears of the successful render before the show call. That call
                // casts `context` to `Activity`, so any other `Context` would throw
                // `ClassCastException` here.
                if (lister!=null){
                    lister.onAdsChanged(adsType,AdsCode.ONRENDERSUCCESS,getCallBackId(),"渲染成功");
                }
                // 渲染成功后展示广告
                mTTAd.showInteractionExpressAd((Activity) context);
            }
        });
        // 下载监听只对下载类广告设置
        if(ad.getInteractionType()!=TTAdConstant.INTERACTION_TYPE_DOWNLOAD){
            // Ads whose interaction type is not download get no download listener, so none of the
            // download codes below are ever sent for them.
            return;
        }
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
                if (lister!=null){
                    lister.onAdsChanged(adsType,AdsCode.STARTDOWNLOAD,getCallBackId(),"点击开始下载");
                }
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                // Only the first progress callback is reported. Later progress ticks would
                // otherwise flood the listener with repeated `DOWNLOADING` events.
                if (!mHasShowDownloadActive) {
                    mHasShowDownloadActive = true;
                    if (lister!=null){
                        lister.onAdsChanged(adsType,AdsCode.DOWNLOADING,getCallBackId(),"下载中，点击暂停");
                    }
                }
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                if (lister!=null){
                    lister.onAdsChanged(adsType,AdsCode.DOWNLOADPAUSED,getCallBackId(),"下载暂停，点击继续");
                }
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                if (lister!=null){
                    // The message ends with `fileName` and `appName`, each separated by a comma.
                    // The receiver has to split on commas to recover them.
                    lister.onAdsChanged(adsType,AdsCode.DOWNLOADFAILED,getCallBackId(),"下载失败，点击重新下载,"+fileName+","+appName);
                }
            }

            @Override
            public void onInstalled(String fileName, String appName) {
                if (lister!=null){
                    lister.onAdsChanged(adsType,AdsCode.INSTALLED,getCallBackId(),"安装完成，点击图片打开,"+fileName+","+appName);
                }
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                if (lister!=null){
                    lister.onAdsChanged(adsType,AdsCode.DOWNLOADFINISHED,getCallBackId(),"点击安装,"+fileName+","+appName);
                }
            }
        });
    }

    @Override
    public void bindDislike(TTNativeExpressAd ad, boolean customStyle) {

    }
}
