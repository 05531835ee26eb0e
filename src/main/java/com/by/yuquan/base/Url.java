package com.by.yuquan.base;

/**
 * The server's addresses. BASEURL and BASE_HTML_URL follow the server setting (SettingIpActivity,
 * applied again at every start); setAttributeValue recomputes the endpoints from them.
 */
public class Url {
    private static Url instance;

    public String BASEURL = "http://test.service.example";
    public String BASE_HTML_URL = "http://test.service.example/dist/#";
    /**
     * The business id; its decimal text keys the HMAC of every request's x-sign.
     */
    public int BIZID = 10086;

    public String USER_INFO;
    public String USER_SERVICE_QRCODE;
    public String PRIVACY_SETTINGS;
    public String SET_PRIVACY_SETTINGS;
    public String CHANGE_USER_INFO;
    public String FANS_INFO;
    public String FANS_LIST;
    public String FANS_REFERRER;

    private Url() {
        setAttributeValue();
    }

    public static synchronized Url getInstance() {
        if (instance == null) {
            instance = new Url();
        }
        return instance;
    }

    public void setAttributeValue() {
        USER_INFO = BASEURL + "/api/user/info";
        USER_SERVICE_QRCODE = BASEURL + "/api/user/service_qrcode";
        PRIVACY_SETTINGS = BASEURL + "/api/user/privacy";
        SET_PRIVACY_SETTINGS = BASEURL + "/api/user/privacy/set";
        CHANGE_USER_INFO = BASEURL + "/api/user/change_info";
        FANS_INFO = BASEURL + "/api/fans/info";
        FANS_LIST = BASEURL + "/api/fans/list";
        FANS_REFERRER = BASEURL + "/api/fans/referrer";
    }
}
