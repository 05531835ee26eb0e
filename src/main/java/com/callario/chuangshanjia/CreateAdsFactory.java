/*
 * Bridges JSON commands to reward video ads and reports their events back through a
 * View.OnClickListener. prestrainAd builds and loads a RewardVideoAds from the JSON and keeps it
 * in a static field. showAd later shows that same instance on the UI thread, so prestrainAd must
 * run first. Each event arrives as a new View whose tag is a JSONObject with status and msg.
 */
package com.callario.chuangshanjia;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import org.json.JSONObject;

public class CreateAdsFactory {
    static final String TAG = "CreateAdsFactory";
    /**
     * Holds only the latest preloaded reward ad; a second prestrainAd replaces it, and all
     * instances share it.
     */
    private static RewardVideoAds rewardVideoAds ;
    public void prestrainAd(final Context context, JSONObject data, final View.OnClickListener lister) {
        String adId = "" ;
        // Each key is read in its own try, so a missing key leaves its default instead of stopping
        // the other reads.
        try {
            adId = data.getString("adId");
        } catch (Exception ignored) {

        }
        String adType = "" ;
        try {
            adType = data.getString("adType");
        } catch (Exception ignored) {

        }
        AdsParam adsParam = new AdsParam(adId);
        // Only adType "rewardVideoAd" with a non-empty adId gets loaded. Any other input does
        // nothing, e.g. {"adId":"x","adType":"banner"}.
        if(!TextUtils.isEmpty(adId) && !TextUtils.isEmpty(adType) && "rewardVideoAd".equals(adType)){
            String rewardName = "";
            int rewardCount = 0 ;
            String userid ="" ;
            String mediaExtra ="" ;
            try {
                rewardName = data.getString("rewardName");
            } catch (Exception ignored) {
            }
            try {
                rewardCount = data.getInt("rewardCount");
            } catch (Exception ignored) {
            }
            try {
                userid = data.getString("userid");
            } catch (Exception ignored) {
            }
            try {
                mediaExtra = data.getString("mediaExtra");
            } catch (Exception ignored) {
            }
            adsParam.setRewardParam(rewardName,rewardCount,userid,mediaExtra);
            rewardVideoAds  = new RewardVideoAds(context,adsParam);
            rewardVideoAds.setLister(new AdsChangedLister() {
                @Override
                public void onAdsChanged(int status,int action, String extra ,String msg) {
                    View view = new View(context) ;
                    JSONObject object = new JSONObject();
                    try {
                        // The listener's action value is sent under the key "status", and the
                        // status and extra arguments are dropped.
                        object.put("status", action) ;
                        object.put("msg", msg);
                    } catch (Exception ignored) {
                    }
                    view.setTag(object);
                    lister.onClick(view);
                }
            });
            rewardVideoAds.loadAds();
        }

    }

    public void showAd(final Context context, final JSONObject data, final View.OnClickListener lister) {
        ((Activity)context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String adType = "" ;
                try {
                    adType = data.getString("adType");
                } catch (Exception ignored) {

                }
                // Does nothing if no reward ad has been preloaded or if adType differs.
                if("rewardVideoAd".equals(adType) && rewardVideoAds != null){
                    // Swaps in a listener bound to this call's context and callback, so events
                    // after the show reach the caller that showed the ad instead of the one that
                    // preloaded it.
                    rewardVideoAds.setLister(new AdsChangedLister() {
                        @Override
                        public void onAdsChanged(int status,int action, String extra ,String msg) {
                            Log.i(TAG,"---showAd--------"+action+"==="+msg);

                            // Unlike the listener in prestrainAd, this one swallows any exception
                            // from building the view or from the callback.
                            try {
                                View view = new View(context) ;
                                JSONObject object = new JSONObject();
                                try {
                                    object.put("status", action) ;
                                    object.put("msg", msg);
                                } catch (Exception ignored) {
                                }
                                view.setTag(object);
                                lister.onClick(view);
                            } catch (Exception e) {
                            }
                        }
                    });
                    rewardVideoAds.showVideoAds();
                }
            }
        });

    }

    public void closeAd(Context context, JSONObject data, View.OnClickListener lister) {

    }
}
