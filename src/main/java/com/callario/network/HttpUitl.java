/*
 * Sends signed asynchronous HTTP requests through one shared OkHttp client, and also checks
 * connectivity and downloads files. Each request method first calls getNetTime for a seconds
 * timestamp. It then calls getSigin, which builds a string from TOKEN, that timestamp and the
 * device id and passes it to getHmacMd5Str for a hex HMAC. The timestamp and signature go out as
 * the x-t and x-sign headers, next to the token and device headers. Because every request method
 * passes false to getNetTime, the timestamp callback runs at once on the calling thread, and the
 * request is enqueued before the method returns.
 */
package com.callario.network;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.by.yuquan.base.AppUtils;
import com.by.yuquan.base.Url;
import com.google.gson.internal.LinkedTreeMap;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class HttpUitl {
    private static final String TAG = "HttpUitl";
    public final static String CONTENTTYPE_1 = "application/x-www-form-urlencoded";
    /**
     * Shared by all request methods, so they use one connection pool and the same 10-second
     * connect and read timeouts.
     */
    private static OkHttpClient client = new OkHttpClient().newBuilder().connectTimeout(HttpUitl.OUT_TIME, TimeUnit.SECONDS).readTimeout(HttpUitl.OUT_TIME, TimeUnit.SECONDS).build();
    /**
     * Read when a request is built, for both the signature and the token and x-token headers;
     * while it is empty those headers are sent empty.
     */
    public static String TOKEN = "";
    /**
     * A compile-time constant, so the client initializer above reads 10 even though it comes
     * before this declaration.
     */
    public static final int OUT_TIME = 10;

    /**
     * Returns a new map holding the same entries with keys in ascending string order;
     * LinkedTreeMap keeps insertion order, so iteration follows the sort, and a null input gives
     * an empty map.
     */
    private static LinkedTreeMap<String, String> formKeySort(HashMap<String, String> params) {
        LinkedTreeMap<String, String> map = new LinkedTreeMap<String, String>();
        if (params == null) {
            return map;
        }
        //获取mp中所有的key值
        Set<String> key = params.keySet();
        // The keys become an Object array so Arrays.sort can order them by their natural String
        // order, for example {"b","a"} becomes ["a","b"].
        Object[] keyArr = key.toArray();
        //对key值得数组进行排序
        Arrays.sort(keyArr);
        for (Object string : keyArr) {
            //根据key值获取对应的value值
            map.put(String.valueOf(string), params.get(string));
        }
        return map;

    }

    /**
     * Builds the string to sign and returns its HMAC, or null if getHmacMd5Str fails; being static
     * synchronized, concurrent callers take turns on the class lock.
     */
    private synchronized static String getSigin(HashMap<String, String> params, String t) {
        StringBuffer sb = new StringBuffer();

        if (!TextUtils.isEmpty(TOKEN)) {
            TOKEN.replaceAll("=", "\\=");
        }
        String imei = AppUtils.IEMI;
        // With token "abc", timestamp "1700000000" and device id "123", the signed text is
        // "abc@android@1700000000@123".
        String str = sb.append(TOKEN).append("@").append("android")
                .append("@").append(t).append("@").append(imei).toString();

        return getHmacMd5Str(str);

    }

    /**
     * Returns the lowercase hex HMAC-MD5 of str, 32 characters for the 16-byte digest, or null if
     * any step throws, since the exception is swallowed.
     */
    public static String getHmacMd5Str(String str) {
        String hamc_md5 = null;
        try {
            // The HMAC key is the BIZID from the Url singleton, turned into a string and encoded
            // as UTF-8.
            String key = String.valueOf(Url.getInstance().BIZID);

            SecretKeySpec secretKey = new SecretKeySpec(key.getBytes("UTF-8"), "HmacMD5");
            Mac mac = Mac.getInstance(secretKey.getAlgorithm());

            mac.init(secretKey);
            // The message is encoded as ASCII, so any non-ASCII character is replaced by '?'
            // before hashing.
            byte[] bytes = mac.doFinal(str.getBytes("ASCII"));
            StringBuffer hash = new StringBuffer();
            for (int i = 0; i < bytes.length; i++) {
                // Masking with 0xFF makes the byte unsigned: byte -1 gives "ff", and byte 10 gives
                // "a", which the next step pads to "0a" so that each byte takes two characters.
                String hex = Integer.toHexString(0xFF & bytes[i]);
                if (hex.length() == 1) {
                    hash.append('0');
                }
                hash.append(hex);
            }
            hamc_md5 = hash.toString();

        } catch (Exception e) {

        }
        // On failure hamc_md5 stays null, and callers then send an empty x-sign header.
        if (!TextUtils.isEmpty(hamc_md5)) {
            hamc_md5 = hamc_md5.toLowerCase();
        }
        return hamc_md5;
    }


    /**
     * Sends a signed GET asynchronously. The query string is built from the map in its iteration
     * order. Keys are appended as they are; values are URL-encoded, so "&", "=" and "#" in a value
     * stay part of it. The map must not be null.
     */
    public static void get(final String url, final HashMap<String, String> map, final Callback callback) {
        // With false the timestamp comes from the device clock and this callback runs before get
        // returns, so the request is enqueued on the caller's thread.
        getNetTime(false, new CallTimeBack() {
            @Override
            public void time(String t) {
                String sign = getSigin(map, t);
                StringBuffer sb = new StringBuffer(url);
                Iterator iterator = map.entrySet().iterator();
                int position = 0;
                while (iterator.hasNext()) {
                    Map.Entry entry = (Map.Entry) iterator.next();
                    if (entry != null) {
                        if (position == 0) {
                            sb.append("?");
                            sb.append(entry.getKey());
                            sb.append("=");
                            sb.append(Uri.encode(entry.getValue() != null ? (String) entry.getValue() : ""));
                        } else {
                            sb.append("&");
                            sb.append(entry.getKey());
                            sb.append("=");
                            sb.append(Uri.encode(entry.getValue() != null ? (String) entry.getValue() : ""));
                        }
                        position++;
                    }
                }
                Log.i(TAG, sb.toString() + "");
                // Every request method sends this same header set: the token twice, device and
                // version details, the timestamp as x-t and the signature as x-sign.
                Request request = new Request
                        .Builder()
                        .addHeader("Content-type", CONTENTTYPE_1)
                        .addHeader("token", TOKEN)
                        .addHeader("x-token", TOKEN)
                        .addHeader("version", AppUtils.getAppVersion())
                        .addHeader("device", AppUtils.getMobileModel())
                        .addHeader("x-devicetype", "android")
                        .addHeader("system", "android")
                        .addHeader("systemVersion", AppUtils.getSystemVersion())
                        .addHeader("deviceId", AppUtils.IEMI)
                        .addHeader("x-t", t)
                        .addHeader("x-sign", sign == null || TextUtils.isEmpty(sign) ? "" : sign)
                        .url(sb.toString())
                        .build();
                Call call = client.newCall(request);
                // enqueue returns at once, and OkHttp calls the callback's onResponse or onFailure
                // on its own worker thread.
                call.enqueue(callback);
            }
        });
    }

    /**
     * Returns false when there is no active network or the active one is not connected, and true
     * otherwise; act supplies the ConnectivityManager.
     */
    public static boolean checkNetwork(Activity act) {
        boolean active = true;
        //如果仅仅是用来判断网络连接
        //则可以使用cm.getActiveNetworkInfo().isAvailable();
        ConnectivityManager cm = (ConnectivityManager) act
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo == null || !netInfo.isConnected()) {
            active = false;
        }
        return active;
    }


    /**
     * Builds the same signed GET with the same headers as get; the map must not be null.
     */
    public static void getastoken(final String url, final HashMap<String, String> map, final Callback callback) {
        getNetTime(false, new CallTimeBack() {
            @Override
            public void time(String t) {
                String sign = getSigin(map, t);
                StringBuffer sb = new StringBuffer(url);
                // Only the values are passed through Uri.encode; the keys are appended raw.
                Iterator iterator = map.entrySet().iterator();
                int position = 0;
                while (iterator.hasNext()) {
                    Map.Entry entry = (Map.Entry) iterator.next();
                    if (entry != null) {
                        if (position == 0) {
                            sb.append("?");
                            sb.append(entry.getKey());
                            sb.append("=");
                            sb.append(Uri.encode(entry.getValue() != null ? (String) entry.getValue() : ""));
                        } else {
                            sb.append("&");
                            sb.append(entry.getKey());
                            sb.append("=");
                            sb.append(Uri.encode(entry.getValue() != null ? (String) entry.getValue() : ""));
                        }
                    }
                    position++;
                }
                Log.i(TAG, sb.toString() + "");
                Request request = new Request
                        .Builder()
                        .addHeader("Content-type", CONTENTTYPE_1)
                        .addHeader("token", TOKEN)
                        .addHeader("x-token", TOKEN)
                        .addHeader("version", AppUtils.getAppVersion())
                        .addHeader("device", AppUtils.getMobileModel())
                        .addHeader("x-devicetype", "android")
                        .addHeader("system", "android")
                        .addHeader("systemVersion", AppUtils.getSystemVersion())
                        .addHeader("deviceId", AppUtils.IEMI)
                        .addHeader("x-t", t)
                        .addHeader("x-sign", sign == null || TextUtils.isEmpty(sign) ? "" : sign)
                        .url(sb.toString())
                        .build();
                Call call = client.newCall(request);
                call.enqueue(callback);
            }
        });
    }

    /**
     * Signed form POST. The form body encodes keys and values, while the GET methods encode only
     * the values. A null value is sent as an empty string.
     */
    public static void postAsToken(final String url, final HashMap<String, String> map, final Callback callback) {
        // The timestamp callback runs synchronously, so an exception from building the request,
        // such as a malformed url, reaches the caller of postAsToken instead of the callback.
        getNetTime(false, new CallTimeBack() {
            @Override
            public void time(String t) {
                String sign = getSigin(map, t);
                FormBody.Builder builder = new FormBody.Builder();//创建表单请求体
                Iterator iterator = map.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry entry = (Map.Entry) iterator.next();
                    if (entry != null) {

                        // FormBody.Builder encodes each key and value as it adds them.
                        builder.add((String) entry.getKey(), entry.getValue() != null ? (String) entry.getValue() : "");
                    }
                }
                Request request = new Request.Builder()
                        .url(url)
                        .post(builder.build())
                        .addHeader("Content-type", CONTENTTYPE_1)
                        .addHeader("token", TOKEN)
                        .addHeader("x-token", TOKEN)
                        .addHeader("version", AppUtils.getAppVersion())
                        .addHeader("device", AppUtils.getMobileModel())
                        .addHeader("x-devicetype", "android")
                        .addHeader("system", "android")
                        .addHeader("systemVersion", AppUtils.getSystemVersion())
                        .addHeader("deviceId", AppUtils.IEMI)
                        .addHeader("x-t", t)
                        .addHeader("x-sign", sign == null || TextUtils.isEmpty(sign) ? "" : sign)
                        .build();
                Call call = client.newCall(request);
                call.enqueue(callback);
            }
        });
    }

    /**
     * Same request as postAsToken, but an exception thrown while building or enqueuing reaches the
     * callback's onFailure.
     */
    public static void post(final String url, final HashMap<String, String> map, final Callback callback) {
        // The map must not be null; iterating it happens outside the try below, so a failure there
        // is not passed to the callback.
        getNetTime(false, new CallTimeBack() {
            @Override
            public void time(String t) {
                String sign = getSigin(map, t);
                FormBody.Builder builder = new FormBody.Builder();//创建表单请求体
                Iterator iterator = map.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry entry = (Map.Entry) iterator.next();
                    if (entry != null) {
                        builder.add((String) entry.getKey(), entry.getValue() != null ? (String) entry.getValue() : "");
                    }
                }
                try {
                    Request request = new Request.Builder()
                            .url(url)
                            .post(builder.build())
                            .addHeader("Content-type", CONTENTTYPE_1)
                            .addHeader("token", TOKEN)
                            .addHeader("x-token", TOKEN)
                            .addHeader("version", AppUtils.getAppVersion())
                            .addHeader("device", AppUtils.getMobileModel())
                            .addHeader("x-devicetype", "android")
                            .addHeader("system", "android")
                            .addHeader("systemVersion", AppUtils.getSystemVersion())
                            .addHeader("deviceId", AppUtils.IEMI)
                            .addHeader("x-t", t)
                            .addHeader("x-sign", sign == null || TextUtils.isEmpty(sign) ? "" : sign)
                            .build();

                    Call call = client.newCall(request);
                    call.enqueue(callback);
                } catch (Exception e) {
                    // No Call exists at this point, so onFailure receives null for it, with the
                    // cause wrapped in an IOException.
                    callback.onFailure(null, new IOException(e));
                }
            }
        });
    }

    /**
     * 下载文件
     *
     * @param fileUrl
     * @param destFileDir
     */
    public static void downloadFile(final String fileUrl, final String destFileDir, final String fileName) {
        // Runs on the calling thread and blocks until the transfer ends. Any exception is caught
        // and printed, so the caller gets no result and no error.
        try {
            URL url = new URL(fileUrl);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            // Fifty seconds to connect, and fifty for each read, so a stalled transfer fails.
            conn.setConnectTimeout(50000); // millis
            conn.setReadTimeout(50000);
            conn.setDoInput(true);
            conn.setRequestMethod("GET");
            conn.setRequestProperty("Charset", "utf-8");
            conn.connect(); // REQUESTING

            // The directory is created if it is missing, and the result of mkdirs is ignored; if
            // creation fails, createNewFile below throws and the catch handles it.
            File sdcardDir = new File(destFileDir);
            if (!sdcardDir.exists())
                sdcardDir.mkdirs();
            // 文件
            File destFile = new File(destFileDir, fileName);
            // The file is created before the status is checked, but opened for writing only on a
            // 200 answer, so an existing file keeps its data otherwise.
            destFile.createNewFile();

            // Only a 200 answer is written; any other status leaves the file as createNewFile left
            // it.
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                // Both streams are closed even when reading fails.
                try (FileOutputStream outStream = new FileOutputStream(destFile);
                     InputStream inputStream = conn.getInputStream()) { // 文件数据流
                    // 封装成通用的输入流
                    BufferedInputStream bis = new BufferedInputStream(inputStream);
                    // Copies in 1024-byte chunks, writing only the len bytes each read returned,
                    // until read gives -1 at end of stream.
                    byte[] buffer = new byte[1024];
                    int len;
                    while ((len = bis.read(buffer)) != -1) {
                        outStream.write(buffer, 0, len);
                    }
                }
            }

        } catch (Exception e) {
            // Failures in connecting, creating the file or copying all end here, and a partly
            // written file may remain.
            e.printStackTrace();
        }
    }


    /**
     * Passes the current time in whole Unix seconds, as a decimal string, to calltimeback. With is
     * false it uses the device clock, for example 1700000000123 ms becomes "1700000000". With is
     * true it reads the Date header of a public site instead.
     */
    public static void getNetTime(boolean is, CallTimeBack calltimeback) {
        if (!is) {//不从网络上获取时间
            long startime = new Date().getTime() / 1000;
            calltimeback.time("" + startime);

            return;
        }
        URL url = null;//取得资源对象
        try {
            // Connecting, reading the header and any failure all happen synchronously on the
            // calling thread; only the read has a 5-second timeout set.
            url = new URL("https://www.baidu.com/");
            URLConnection uc = url.openConnection();//生成连接对象
            uc.setReadTimeout(5 * 1000);
            uc.connect(); //发出连接
            // getDate returns 0 when the response has no Date header, so lt is 0 in that case.
            long lt = uc.getDate() / 1000; //取得网站日期时间
            // A missing Date header falls back to the device clock, just as a failed connection
            // does in the catch below.
            if (lt == 0) {
                lt = new Date().getTime() / 1000;
                calltimeback.time("" + lt);
            } else {
                calltimeback.time("" + lt);
            }

        } catch (Exception e) {  //如果无法连接则按系统时间处理
            long lt = new Date().getTime() / 1000;
            calltimeback.time("" + lt);
        }
    }

    /**
     * Receives the timestamp that getNetTime produces, in whole seconds as a string.
     */
    public interface CallTimeBack {
        public void time(String time);
    }
}
