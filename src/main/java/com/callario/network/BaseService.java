/*
 * Defines the contract for sending form parameters by POST or GET and delivering a parsed map to
 * an OnLoadListener, plus the status codes put under "code" in failure maps.
 */
package com.callario.network;

import com.by.yuquan.base.liftful.OnLoadListener;

import java.util.HashMap;

public interface BaseService {


    /**
     * Used when no network connection is found.
     */
    int NOT_NET = 400;
    int SUCCESS_NET_OK_STATE = 200;        //服务器请求成功
    int SUCCESS_NET_ERROR_STATE = 201;        //服务器请求失败
    int FAIL_NET_STATE = 404;                    //服务器请求失败
    int USERDROPLINE_STATE = 403;                    //用户掉线


    void call(String url, HashMap<String, String> map, OnLoadListener<HashMap> listener);
    void callGet(String url, HashMap<String, String> map, OnLoadListener<HashMap> listener);

    void callAsToken(String url, HashMap<String, String> map, OnLoadListener<HashMap> listener);
}
