/*
 * Sends form requests through HttpUitl and turns each outcome into a call to the OnLoadListener
 * passed in. Each of the three request methods first checks connectivity, then hands an OkHttp
 * Callback to HttpUitl that reads the body, parses it with JsonUtils into a HashMap, and routes
 * it. A body whose "code" reads as "0" goes to success with the parsed map. Every other outcome
 * goes to fail with a map whose "code" is either the server's own value or one of the BaseService
 * constants. call and callAsToken also copy the saved token into the static HttpUitl.TOKEN before
 * sending, so every user of HttpUitl shares that value.
 */
package com.callario.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.by.yuquan.base.JsonUtils;
import com.by.yuquan.base.SharedPreferencesUtils;
import com.by.yuquan.base.liftful.OnLoadListener;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public abstract class BaseServiceImp implements BaseService {

/**
 * Used to read the saved token and the connectivity service; it may remain null, because the
 * constructor ignores a null argument.
 */
public Context context;
    public void setContext(Context context){
        this.context=context;
    }
   /**
    * A null argument leaves the field as it is, so setContext can supply the context later.
    */
   public BaseServiceImp(Context context){
       if(context!=null){
           this.context=context;
       }
   }
    @Override
    public void call(String url, HashMap<String, String> map, OnLoadListener<HashMap> listener) {

        if(context!=null) {
            // Reloaded before every post, so a token saved after login is sent without restarting
            // the app.
            HttpUitl.TOKEN = String.valueOf(SharedPreferencesUtils.get(context, "TOKEN",""));
        }
        // When offline, this method reports FAIL_NET_STATE (404), while callAsToken and callGet
        // report NOT_NET (400).
        if (!isNetworkAvalible(context)) {
            if (listener != null) {
                HashMap hashMap = new HashMap();
                hashMap.put("code", FAIL_NET_STATE);
                listener.fail(hashMap);
            }
            return;
        }
         HttpUitl.post(url, map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (listener != null) {
                    HashMap hashMap = new HashMap();
                    hashMap.put("code", FAIL_NET_STATE);
                    listener.fail(hashMap);
                }

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                HashMap hashMap = new HashMap();
                if (response.isSuccessful()) {
                    String jsonString = response.body().string();
                    // An empty successful body is passed to fail with SUCCESS_NET_OK_STATE (200),
                    // which keeps it apart from a parse error (201).
                    if (TextUtils.isEmpty(jsonString)) {
                        hashMap.put("code", SUCCESS_NET_OK_STATE);
                        if (listener != null) {
                            listener.fail(hashMap);
                        }
                        return;
                    }
                    try {
                        // A body that is not an object, or a null parse result whose get then
                        // throws, falls into the catch below and is reported as 201.
                        HashMap resultMap = (HashMap) JsonUtils.stringToJsonObject(jsonString);
                        // The code is compared as text, so any value whose text form is exactly 0
                        // counts. For example, a body with code 0 goes to success with the whole
                        // map, and a body with code 5 goes to fail with the server's own map.
                        if ("0".equals(String.valueOf(resultMap.get("code")))) {
                            if (listener != null) {
                                listener.success(resultMap);
                            }
                        } else {
                            if (listener != null) {
                                listener.fail(resultMap);
                            }
                        }
                    } catch (Exception e) {
                        if (listener != null) {
                            hashMap.put("code", SUCCESS_NET_ERROR_STATE);
                            listener.fail(hashMap);
                        }
                    }
                    System.gc();

                } else {
                    // Any non-2xx HTTP status ends up here and is reported as 404, whatever the
                    // actual status was. The unread body is closed to free the connection.
                    response.close();
                    if (listener != null) {
                        hashMap.put("code", FAIL_NET_STATE);
                        listener.fail(hashMap);
                    }

                }

            }
        });
    }



    @Override
    public void callAsToken(String url, HashMap<String, String> map, OnLoadListener<HashMap> listener) {

        if(context!=null) {
            HttpUitl.TOKEN = String.valueOf(SharedPreferencesUtils.get(context, "TOKEN",""));
        }
        if (!isNetworkAvalible(context)) {
            if (listener != null) {
                HashMap hashMap = new HashMap();
                hashMap.put("code", NOT_NET);
                listener.fail(hashMap);
            }
            return;
        }
        HttpUitl.postAsToken(url, map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (listener != null) {
                    HashMap hashMap = new HashMap();
                    hashMap.put("code", FAIL_NET_STATE);
                    listener.fail(hashMap);
                }

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                HashMap hashMap = new HashMap();
                if (response.isSuccessful()) {
                    // Reading the body can throw. That case is reported as FAIL_NET_STATE instead
                    // of escaping from onResponse.
                    String jsonString=null;
                    try {
                          jsonString = response.body().string();
                    }catch (Exception e){
                        if (listener != null) {
                            hashMap.put("code", FAIL_NET_STATE);
                            listener.fail(hashMap);
                        }
                        return;
                    }

                    HashMap resultMap = (HashMap) JsonUtils.stringToJsonObject(jsonString);
                    // A parse that yields no map is reported as SUCCESS_NET_ERROR_STATE (201).
                    if(resultMap==null){
                        if (listener != null) {
                            hashMap.put("code", SUCCESS_NET_ERROR_STATE);
                            listener.fail(hashMap);
                        }
                        return;
                    }
                    if ("0".equals(String.valueOf(resultMap.get("code")))) {
                        if (listener != null) {
                            listener.success(resultMap);
                        }
                    } else {
                        if (listener != null) {
                            // The listener receives a copy of all the server's fields, including
                            // its code and any message, in a new map.
                            hashMap.putAll(resultMap);
                            listener.fail(hashMap);
                        }
                    }

                } else {
                    response.close();
                    if (listener != null) {
                        hashMap.put("code", FAIL_NET_STATE);
                        listener.fail(hashMap);
                    }

                }

            }
        });
    }


    @Override
    public void callGet(String url, HashMap<String, String> map, OnLoadListener<HashMap> listener) {

        // No token is reloaded before a GET, and being offline gives NOT_NET (400).
        if (!isNetworkAvalible(context)) {
            if (listener != null) {
                HashMap hashMap = new HashMap();
                hashMap.put("code", NOT_NET);
                listener.fail(hashMap);
            }
            return;
        }
        HttpUitl.get(url, map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (listener != null) {
                    HashMap hashMap = new HashMap();
                    hashMap.put("code", FAIL_NET_STATE);
                    listener.fail(hashMap);
                }

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String jsonString=response.body().string();
                    HashMap resultMap= (HashMap) JsonUtils.stringToJsonObject(jsonString);

                    // A null parse and a non-zero code share one branch, so the listener sees only
                    // 201, never the server's own code or message.
                    if (resultMap != null && "0".equals(String.valueOf(resultMap.get("code")))) {
                        if (listener != null) {
                            listener.success(resultMap);
                        }
                    } else {
                        if (listener != null) {
                            HashMap hashMap = new HashMap();
                            hashMap.put("code", SUCCESS_NET_ERROR_STATE);
                            listener.fail(hashMap);
                        }
                    }

                } else {
                    // Closing the unread body releases the connection. Any non-2xx status is
                    // reported as FAIL_NET_STATE.
                    response.close();
                    if (listener != null) {
                        HashMap hashMap = new HashMap();
                        hashMap.put("code", FAIL_NET_STATE);
                        listener.fail(hashMap);
                    }
                }

            }
        });
    }



    /**
     * Returns true as soon as any entry from getAllNetworkInfo is CONNECTED. A missing service, a
     * null array or no connected entry gives false.
     */
    public boolean isNetworkAvalible(Context context) {
        //context: 环境变量
        if(context!=null) {
            try {
                //获取手机所有连接管理对象（包括对wi-fi,net等连接的管理）
                ConnectivityManager connectivity = (ConnectivityManager) context
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
                if (connectivity == null) {
                    return false;
                } else {
                    //获取网络连接对象信息
                    NetworkInfo[] info = connectivity.getAllNetworkInfo();
                    if (info != null) {
                        for (int index = 0; index < info.length; index++) {
                            if (info[index].getState() == NetworkInfo.State.CONNECTED) {
                                //判断当前网络连接状态是否为连接状态
                                return true;
                            }
                        }
                    }
                }
                return false;
            }catch (Exception e){
                // If the lookup throws, the device counts as connected, so the request is still
                // sent and a real failure arrives through onFailure.
                return true;
            }
        }
        // Without a context there is nothing to check, so callers go ahead as if online.
        return true;
    }


}
