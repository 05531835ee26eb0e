/*
 * Mutable parameter bundle for one ad request: slot code, count, template size, host container,
 * reward data and a lookup id. Most setters return this, so calls chain, e.g. new
 * AdsParam(code).setCount(1).setFrameLayout(layout).
 */
package com.callario.chuangshanjia;

import android.widget.FrameLayout;

public class AdsParam {
    /**
     * Defaults to 3 ads per request; BaseAds.getAdSlot passes it on as the ad count.
     */
    private int count = 3;
    private String codeId = "";
    //模板宽高
    private int expressViewWidth = 300;
    private int expressViewHeight = 300;
    private FrameLayout frameLayout;
    private String rewardname = "";
    private int rewardamount = 0;
    private String userid = "";
    private String mediaextra = "media_extra";

    /**
     * Key that AdsFactory uses to file and find the ad; it stays null until setId is called.
     */
    private String id ;


    public AdsParam(String codeId) {
        this.codeId = codeId;
    }

    public int getCount() {
        return count;
    }

    public AdsParam setCount(int count) {
        this.count = count;
        return this;
    }

    /**
     * Unlike the other setters this one does not chain. It replaces all four reward fields at
     * once, so pass the current values for any field you want to keep.
     */
    public void setRewardParam(String rewardname, int rewardamount, String userid, String mediaextra) {
        this.rewardamount = rewardamount;
        this.rewardname = rewardname;
        this.userid = userid;
        this.mediaextra = mediaextra;
    }

    public String getCodeId() {
        return codeId;
    }
    public int getExpressViewWidth() {
        return expressViewWidth;
    }

    public AdsParam setExpressViewWidthHeight(int width, int height) {
        this.expressViewWidth = width;
        this.expressViewHeight = height;
        return this;
    }

    public int getExpressViewHeight() {
        return expressViewHeight;
    }

    public FrameLayout getFrameLayout() {
        return frameLayout;
    }

    public AdsParam setFrameLayout(FrameLayout frameLayout) {
        this.frameLayout = frameLayout;
        return this;
    }

    public String getRewardname() {
        return rewardname;
    }

    public int getRewardamount() {
        return rewardamount;
    }

    public String getUserid() {
        return userid;
    }

    public String getMediaextra() {
        return mediaextra;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
