/*
 * Loads a reward video and shows it, whichever order the load and the caller's show request arrive
 * in. `isLoadOver` is set when the video is cached, and `isshowVideoAda` is set by `showVideoAds`.
 * Whichever of these two steps runs second performs the show. All SDK events are forwarded to
 * `lister` with `adsType` 4. A verified reward arrives as a JSON string built with Gson. The
 * interaction and download listeners are attached in `onRewardVideoAdLoad`, so they are in place
 * before any show.
 */
package com.callario.chuangshanjia;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class RewardVideoAds extends BaseAds{

    /**
     * Cleared by `onIdle`, so each new download reports `DOWNLOADING` once more.
     */
    private boolean mHasShowDownloadActive = false;
    /**
     * Null until `onRewardVideoAdLoad` runs. Both show paths are gated on `isLoadOver`, which is
     * set in `onRewardVideoCached`.
     */
    private TTRewardVideoAd mttRewardVideoAd;
    /**
     * Set to true by `showVideoAds` and never cleared in this class. It records that the caller
     * asked for a show, so the cache callback can show the video later.
     */
    private boolean isshowVideoAda = false;

    /**
     * Set to true when the video is cached. From then on, `showVideoAds` can show the video at
     * once.
     */
    private boolean isLoadOver = false;

    private int adsType = 4;

    public RewardVideoAds(Context context, AdsParam adsParam){
        super(context,adsParam);
        isshowVideoAda = false;
        isLoadOver = false;
    }

    /**
     * Builds the request from `adsParam`: code id, reward name and amount, user id and media
     * extra. It asks for a vertical video with an accepted image size of 1080x1920.
     */
    @Override
    public void loadAds(){
        //创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adsParam.getCodeId())
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setRewardName(adsParam.getRewardname()) //奖励的名称
                .setRewardAmount(adsParam.getRewardamount())  //奖励的数量
                .setUserID(adsParam.getUserid())//用户id
                .setMediaExtra(adsParam.getMediaextra()) //附加参数
                .setOrientation(TTAdConstant.VERTICAL) //期望视频的播放方向：TTAdConstant.HORIZONTAL 或 TTAdConstant.VERTICAL
                .build();
        //请求广告
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // A load error only notifies the listener. Both flags stay false, so a later
                // `showVideoAds` call records the request and shows nothing.
                if (lister!=null){
                    lister.onAdsChanged(adsType,AdsCode.ONRENDERFAIL,getCallBackId(),"激励视频加载失败"+message);
                }
            }

            @Override
            public void onRewardVideoCached() {
                //视频缓存成功后，若已请求展示则立即展示
                if (lister!=null){
                    lister.onAdsChanged(adsType,AdsCode.VIDELOADED,getCallBackId(),"激励视频缓存成功");
                }
                // Set after the `VIDELOADED` event, so a `showVideoAds` call made from inside that
                // event still waits for the branch below.
                isLoadOver = true;
                // Handles a show request that arrived before caching finished. If the show call
                // throws, the attempt ends with no listener event at all.
                if(isshowVideoAda){
                    try {
                        mttRewardVideoAd.showRewardVideoAd((Activity) context, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_test");
                        if (lister!=null){
                            // The SDK's own `onAdShow` below also reports `ONADSHOW`, so the
                            // receiver may get this code twice for one show.
                            lister.onAdsChanged(adsType, AdsCode.ONADSHOW,getCallBackId(),"视频显示成功");
                        }
                    }catch (Exception e){

                    }
                }

            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                //视频广告加载后回调
                mttRewardVideoAd = ad;
                // Bound as soon as the ad object arrives, which is before either show path can
                // run.
                mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        if (lister!=null){
                            lister.onAdsChanged(adsType, AdsCode.ONADSHOW,getCallBackId(),"视频显示成功");
                        }
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        if (lister!=null){
                            lister.onAdsChanged(adsType,AdsCode.VIDEOBARCLICK,getCallBackId(),"视频进度条被点击");
                        }
                    }

                    @Override
                    public void onAdClose() {
                        // `closeAds()` runs before the listener is told, so the receiver sees the
                        // closed state when it handles `CLOADADS`.
                        closeAds();
                        if (lister!=null){
                            lister.onAdsChanged(adsType,AdsCode.CLOADADS,getCallBackId(),"激励视频关闭");
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        if (lister!=null){
                            lister.onAdsChanged(adsType,AdsCode.VIDEOCOMPLETE,getCallBackId(),"激励视频播放完成");
                        }
                    }

                    @Override
                    public void onVideoError() {
                        //播放错误
                        if (lister!=null){
                            lister.onAdsChanged(adsType,AdsCode.VIDEOERROR,getCallBackId(),"激励视频播放错误");
                        }
                    }

                    /**
                     * 视频播放完成后，奖励验证回调，rewardVerify：是否有效，rewardAmount：奖励数量，rewardName：奖励名称
                     */
                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                        // The map is turned into JSON for the listener. For example, a verified
                        // reward of 10 units gives a message containing `"rewardVerify":true` and
                        // `"rewardAmount":10` along with the name and `msg`. `HashMap` does not
                        // fix the key order.
                        Map<String,Object> map = new HashMap<>();
                        map.put("rewardVerify", rewardVerify);
                        map.put("rewardAmount",rewardAmount);
                        map.put("rewardName",rewardName);
                        map.put("msg","视频播放完成后，奖励验证回调，rewardVerify：是否有效，rewardAmount：奖励梳理，rewardName：奖励名称");
                        // Only verified rewards are reported. They use the same `VIDEOCOMPLETE`
                        // code as `onVideoComplete`, so the receiver tells the two apart by the
                        // message text, JSON versus plain.
                        if (lister!=null && rewardVerify){
                            lister.onAdsChanged(adsType,AdsCode.VIDEOCOMPLETE,getCallBackId(),new Gson().toJson(map));
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                       if (lister!=null){
                           lister.onAdsChanged(adsType,AdsCode.SKIPPEDVIDEO,getCallBackId(),"视频跳过");
                       }
                    }
                });
                mttRewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {
                        // Resetting here lets the next active download send `DOWNLOADING` again.
                        mHasShowDownloadActive = false;
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        // Reports only the first progress callback of each download run.
                        if (!mHasShowDownloadActive) {
                            mHasShowDownloadActive = true;
                            if (lister!=null){
                                lister.onAdsChanged(adsType,AdsCode.DOWNLOADING,getCallBackId(),"下载中，点击下载区域暂停");
                            }
                        }
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        if (lister!=null){
                            lister.onAdsChanged(adsType,AdsCode.DOWNLOADPAUSED,getCallBackId(),"下载暂停，点击下载区域继续");
                        }
                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        if (lister!=null){
                            lister.onAdsChanged(adsType,AdsCode.DOWNLOADFAILED,getCallBackId(),"下载失败，点击下载区域重新下载");
                        }
                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        if (lister!=null){
                            lister.onAdsChanged(adsType,AdsCode.DOWNLOADFINISHED,getCallBackId(),"下载完成，点击下载区域重新下载");
                        }
                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {
                        if (lister!=null){
                            lister.onAdsChanged(adsType,AdsCode.INSTALLED,getCallBackId(),"安装完成，点击下载区域打开");
                        }
                    }
                });
            }
        });
    }

    @Override
    public void bindAdListener(TTNativeExpressAd ad) {

    }

    @Override
    public void bindDislike(TTNativeExpressAd ad, boolean customStyle){

    }

    /**
     * Records the show request. If the video is already cached, it is shown now; otherwise
     * `onRewardVideoCached` shows it when caching finishes.
     */
    public void showVideoAds(){
        isshowVideoAda = true;
        if(isLoadOver&&isshowVideoAda){
            try {
                // Requires `context` to be an `Activity`. Any exception, including a failed cast,
                // is caught, and no `ONADSHOW` event is sent.
                mttRewardVideoAd.showRewardVideoAd((Activity) context, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_test");
                if (lister!=null){
                    lister.onAdsChanged(adsType,AdsCode.ONADSHOW,getCallBackId(),"视频显示成功");
                }
            }catch (Exception e){

            }
        }
    }
}
