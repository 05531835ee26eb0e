/*
 * Contract that each ad type implements: load the ad, and attach event and dislike handlers to a
 * loaded express ad.
 */
package com.callario.chuangshanjia;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

public interface BindAds {
    void bindAdListener(TTNativeExpressAd ad) ;
    void  bindDislike(TTNativeExpressAd ad, boolean customStyle) ;
    void loadAds();
}
