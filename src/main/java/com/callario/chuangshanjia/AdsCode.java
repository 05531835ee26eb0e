/*
 * Integer codes for ad lifecycle, download and video playback events, numbered 1 to 16 with no
 * gaps. Each value is distinct, so a listener can switch on them.
 */
package com.callario.chuangshanjia;

public class AdsCode {

    /**
     * Zero is not assigned to any event.
     */
    public final static int ONADCLICKED = 1; //广告被点击
    public final static int ONADSHOW = 2; //广告展示
    public final static int ONRENDERFAIL =3; //广告渲染失败
    public final static int ONRENDERSUCCESS =4; //广告渲染成功
    public final static int STARTDOWNLOAD =5; //开始下载
    public final static int DOWNLOADING =6; //下载中
    public final static int DOWNLOADPAUSED =7; //下载暂停
    public final static int DOWNLOADFAILED =8; //下载失败
    public final static int INSTALLED =9; //安装完成
    public final static int DOWNLOADFINISHED =10; //下载完成
    public final static int CLOADADS =11; //广告被关闭
    public final static int VIDEOCOMPLETE =12; //视频完成
    public final static int SKIPPEDVIDEO =13; //跳过视频播放
    public final static int VIDEOBARCLICK =14; //视频条被点击
    public final static int VIDEOERROR =15; //视频播放失败
    public final static int VIDELOADED =16; //视频载入完成

}
