package com.by.yuquan.app.service;

import android.content.Context;
import android.text.TextUtils;

import com.by.yuquan.base.SharedPreferencesUtils;
import com.by.yuquan.base.Url;
import com.by.yuquan.base.liftful.OnLoadListener;
import com.callario.network.BaseServiceImp;
import com.google.gson.Gson;

import java.util.HashMap;

/**
 * The user's own data on the server; every call goes through com.callario.network, signed.
 */
public class MySelfService extends BaseServiceImp {
    private static MySelfService instance;

    private MySelfService(Context context) {
        super(context);
    }

    public static synchronized MySelfService getInstance(Context context) {
        if (instance == null) {
            instance = new MySelfService(context);
        }
        if (context != null) {
            instance.setContext(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Loads the user's info and caches its data as the "USERINFO" JSON preference before the
     * listener (which may be null) hears of it.
     */
    public void getUserInfo(final OnLoadListener<HashMap> listener) {
        call(Url.getInstance().USER_INFO, new HashMap<String, String>(), new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap result) {
                SharedPreferencesUtils.put(context, "USERINFO", new Gson().toJson(result.get("data")));
                if (listener != null) {
                    listener.success(result);
                }
            }

            @Override
            public void fail(HashMap result) {
                if (listener != null) {
                    listener.fail(result);
                }
            }
        });
    }

    public void user_service_qrcode(OnLoadListener<HashMap> listener) {
        call(Url.getInstance().USER_SERVICE_QRCODE, new HashMap<String, String>(), listener);
    }

    public void getPrivacySettings(OnLoadListener<HashMap> listener) {
        call(Url.getInstance().PRIVACY_SETTINGS, new HashMap<String, String>(), listener);
    }

    /**
     * @param type   "user" or "order"
     * @param isTrue whether that part is hidden from others
     */
    public void setPrivacySettings(String type, boolean isTrue, OnLoadListener<HashMap> listener) {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", type);
        map.put("hide", isTrue ? "1" : "0");
        call(Url.getInstance().SET_PRIVACY_SETTINGS, map, listener);
    }

    /**
     * Changes the given profile fields; an empty value leaves that field as it is.
     */
    public void changeUserInfo(String nickname, String realname, String address, String avatar, String sex,
                               String wxNumber, OnLoadListener<HashMap> listener) {
        HashMap<String, String> map = new HashMap<>();
        String[] keys = {"nickname", "realname", "address", "avatar", "sex", "wx_number"};
        String[] values = {nickname, realname, address, avatar, sex, wxNumber};
        for (int i = 0; i < keys.length; i++) {
            if (!TextUtils.isEmpty(values[i])) {
                map.put(keys[i], values[i]);
            }
        }
        call(Url.getInstance().CHANGE_USER_INFO, map, listener);
    }

    public void bindMobile(String mobile, OnLoadListener<HashMap> listener) {
        call(Url.getInstance().BIND_MOBILE, params("mobile", mobile), listener);
    }

    public void bindAlipay(String account, String name, OnLoadListener<HashMap> listener) {
        call(Url.getInstance().BIND_ALIPAY, params("alipay", account, "alipay_name", name), listener);
    }

    /**
     * @param type "login" or "pay"
     */
    public void setPassword(String type, String password, OnLoadListener<HashMap> listener) {
        call(Url.getInstance().SET_PASSWORD, params("type", type, "password", password), listener);
    }

    /**
     * Binds the account of a sign-in service ("wx" or "taobao") by the code the service handed back.
     */
    public void bindAccount(String type, String code, OnLoadListener<HashMap> listener) {
        call(Url.getInstance().BIND_ACCOUNT, params("type", type, "code", code), listener);
    }

    public void closeAccount(OnLoadListener<HashMap> listener) {
        call(Url.getInstance().CLOSE_ACCOUNT, new HashMap<String, String>(), listener);
    }

    private static HashMap<String, String> params(String... keysAndValues) {
        HashMap<String, String> map = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }
}
