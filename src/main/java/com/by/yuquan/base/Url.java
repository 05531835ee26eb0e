/*
 * Keeps one lazily created set of endpoint strings. Each endpoint is a fixed path appended to
 * BASEURL or, for the H5 pages, to BASE_HTML_URL. The constructor fills them once from the
 * built-in bases. After any change to either base, setAttributeValue must be called, or every
 * endpoint keeps the old host. Callers read the public fields directly.
 */
package com.by.yuquan.base;

/**
 * The server's addresses. BASEURL and BASE_HTML_URL follow the server setting (SettingIpActivity,
 * applied again at every start); setAttributeValue recomputes the endpoints from them.
 */
public class Url {
    /**
     * Null until the first getInstance call creates it.
     */
    private static Url instance;

    /**
     * Base used until the server setting replaces it; every /api and /page endpoint below is this
     * plus a path.
     */
    public String BASEURL = "http://test.service.example";
    /**
     * Base for the in-app web pages; MY_LABEL, FEEDBACK and UPGRADE are built from it.
     */
    public String BASE_HTML_URL = "http://test.service.example/dist/#";
    /**
     * The business id; its decimal text keys the HMAC of every request's x-sign.
     */
    public int BIZID = 10086;

    /**
     * These hold full addresses and are all overwritten together by setAttributeValue. Reading one
     * before the base is changed and recomputed yields the default host.
     */
    public String USER_INFO;
    public String USER_SERVICE_QRCODE;
    public String PRIVACY_SETTINGS;
    public String SET_PRIVACY_SETTINGS;
    public String CHANGE_USER_INFO;
    public String APP_SETTINGS;
    public String BIND_MOBILE;
    public String BIND_ALIPAY;
    public String SET_PASSWORD;
    public String BIND_ACCOUNT;
    public String CLOSE_ACCOUNT;
    public String MY_LABEL;
    public String FEEDBACK;
    public String APP_VERSION;
    public String AGREEMENT;
    public String ORDER_MENU;
    public String ORDER_LIST;
    public String PROFIT_INFO;
    public String EXTRACT_INFO;
    public String EXTRACT_SUBMIT;
    public String EXTRACT_LIST;
    public String FANS_INFO;
    public String FANS_LIST;
    public String FANS_REFERRER;
    public String GOODS_INFO;
    public String GOODS_COMMENT;
    public String GOODS_COLLECT;
    public String GOODS_AUTO_SEND;
    public String GOODS_SHARE;
    public String UPGRADE;
    public String GOODS_COMMENTS_PAGE;
    public String SHOP_PAGE;
    public String SHOP_GOODS_PAGE;

    private Url() {
        setAttributeValue();
    }

    /**
     * Synchronized so that two threads asking at once cannot create two instances.
     */
    public static synchronized Url getInstance() {
        if (instance == null) {
            instance = new Url();
        }
        return instance;
    }

    /**
     * Must run after each change to BASEURL or BASE_HTML_URL. With BASEURL set to B, USER_INFO
     * becomes B + "/api/user/info", which StartActivityTest checks.
     */
    public void setAttributeValue() {
        USER_INFO = BASEURL + "/api/user/info";
        USER_SERVICE_QRCODE = BASEURL + "/api/user/service_qrcode";
        PRIVACY_SETTINGS = BASEURL + "/api/user/privacy";
        SET_PRIVACY_SETTINGS = BASEURL + "/api/user/privacy/set";
        CHANGE_USER_INFO = BASEURL + "/api/user/change_info";
        APP_SETTINGS = BASEURL + "/api/app/settings";
        BIND_MOBILE = BASEURL + "/api/user/bind_mobile";
        BIND_ALIPAY = BASEURL + "/api/user/bind_alipay";
        SET_PASSWORD = BASEURL + "/api/user/set_password";
        BIND_ACCOUNT = BASEURL + "/api/user/bind_account";
        CLOSE_ACCOUNT = BASEURL + "/api/user/close";
        MY_LABEL = BASE_HTML_URL + "/mylabel";
        FEEDBACK = BASE_HTML_URL + "/feedback";
        APP_VERSION = BASEURL + "/api/app/version";
        AGREEMENT = BASEURL + "/api/about/agreement";
        ORDER_MENU = BASEURL + "/api/order/menu";
        ORDER_LIST = BASEURL + "/api/order/list";
        PROFIT_INFO = BASEURL + "/api/profit/info";
        EXTRACT_INFO = BASEURL + "/api/extract/info";
        EXTRACT_SUBMIT = BASEURL + "/api/extract/submit";
        EXTRACT_LIST = BASEURL + "/api/extract/list";
        FANS_INFO = BASEURL + "/api/fans/info";
        FANS_LIST = BASEURL + "/api/fans/list";
        FANS_REFERRER = BASEURL + "/api/fans/referrer";
        GOODS_INFO = BASEURL + "/api/goods/info";
        GOODS_COMMENT = BASEURL + "/api/goods/comment";
        GOODS_COLLECT = BASEURL + "/api/goods/collect";
        GOODS_AUTO_SEND = BASEURL + "/api/goods/auto_send";
        GOODS_SHARE = BASEURL + "/api/goods/share";
        UPGRADE = BASE_HTML_URL + "/upgrade";
        // These three end in a query parameter with no value, so callers append the id: SHOP_PAGE
        // + 42 ends in "shop?shop_id=42".
        GOODS_COMMENTS_PAGE = BASEURL + "/page/goods/comments?goods_id=";
        SHOP_PAGE = BASEURL + "/page/shop?shop_id=";
        SHOP_GOODS_PAGE = BASEURL + "/page/shop/goods?shop_id=";
    }
}
