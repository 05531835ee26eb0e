/*
 * Part of the backend stand-in (see Backend): the settings screens' bindings (mobile, Alipay, the
 * WeChat and Taobao accounts by a sign-in code), passwords and account closing, changed in the seed
 * state; and the H5 pages 我的标签 and 意见反馈, made from the state (the feedback form's posts are
 * stored in it).
 */
package com.by.yuquan.backend;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

final class SettingApi {
    private SettingApi() {
    }

    static void register(Backend b) {
        b.route("/api/user/bind_mobile", p -> {
            b.user().put("mobile", Backend.need(p, "mobile"));
            return b.user();
        });
        b.route("/api/user/bind_alipay", p -> {
            b.user().put("alipay", Backend.need(p, "alipay"));
            b.user().put("alipay_name", Backend.need(p, "alipay_name"));
            return b.user();
        });
        b.route("/api/user/set_password", p -> {
            String type = Backend.need(p, "type");
            if (!type.equals("login") && !type.equals("pay")) {
                throw new Backend.Refusal(1, "未知的密码类型");
            }
            Backend.Json.object(b.state.get("passwords")).put(type, Backend.need(p, "password"));
            return b.user();
        });
        b.route("/api/user/bind_account", p -> {
            String type = Backend.need(p, "type");
            String code = Backend.need(p, "code");
            if (!code.startsWith(type + "-code-")) {
                throw new Backend.Refusal(1, "授权码无效");
            }
            b.user().put(type.equals("wx") ? "wx_openid" : "taobao_id", type + "_" + b.user().get("id") + "_" + code.hashCode());
            return b.user();
        });
        b.route("/api/user/close", p -> {
            b.user().put("closed", 1L);
            return null;
        });
        // Every H5 page lives behind one path and a hash route (BASE_HTML_URL ends in "#"): this page
        // loads the page the hash names, /h5/#/feedback -> /h5/feedback.
        b.rawRoute("/h5/", p -> page("", "<script>if(location.hash.length>2)location.replace(location.hash.substring(2))</script>"));
        b.rawRoute("/h5/mylabel", p -> {
            StringBuilder body = new StringBuilder();
            for (Object label : Backend.Json.list(b.state.get("labels"))) {
                Map<String, Object> l = Backend.Json.object(label);
                if (b.user().get("id").equals(l.get("user_id"))) {
                    body.append("<p>").append(l.get("name")).append("</p>");
                }
            }
            return page("我的标签", body.length() == 0 ? "<p>暂无标签</p>" : body.toString());
        });
        b.rawRoute("/h5/feedback", p -> {
            StringBuilder body = new StringBuilder("<form method=\"post\" action=\"feedback/submit\">"
                    + "<textarea name=\"content\"></textarea><button>提交</button></form>");
            for (Object item : Backend.Json.list(b.state.get("feedback"))) {
                Map<String, Object> f = Backend.Json.object(item);
                if (b.user().get("id").equals(f.get("user_id"))) {
                    body.append("<p>").append(f.get("content")).append("</p>");
                }
            }
            return page("意见反馈", body.toString());
        });
        b.rawRoute("/h5/feedback/submit", p -> {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("user_id", b.user().get("id"));
            item.put("content", Backend.need(p, "content"));
            Backend.Json.list(b.state.get("feedback")).add(item);
            return page("意见反馈", "<p>已收到您的反馈，共" + Backend.Json.list(b.state.get("feedback")).size() + "条</p>");
        });
    }

    private static Backend.Raw page(String title, String body) {
        return new Backend.Raw("text/html; charset=utf-8", ("<html><head><meta charset=\"utf-8\"><title>" + title
                + "</title></head><body>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8));
    }
}
