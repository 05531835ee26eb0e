/*
 * Callback through which an ad reports a state change as two integer codes and two strings.
 */
package com.callario.chuangshanjia;

/**
 * 广告状态变化接口
 */
public interface AdsChangedLister {
    void onAdsChanged(int status, int action, String extra ,String msg);
}
