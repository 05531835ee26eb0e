/*
 * Part of the backend stand-in (see Backend): the user's profile, privacy flags and the customer
 * service contact, read from and changed in the seed state.
 */
package com.by.yuquan.backend;

import java.util.LinkedHashMap;
import java.util.Map;

final class UserApi {
    private UserApi() {
    }

    static void register(Backend b) {
        b.route("/api/user/info", p -> b.user());
        b.route("/api/user/service_qrcode", p -> b.state.get("service"));
        b.route("/api/user/privacy", p -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("if_show_user", b.user().get("if_show_user"));
            data.put("if_show_order", b.user().get("if_show_order"));
            return data;
        });
        b.route("/api/user/privacy/set", p -> {
            String type = Backend.need(p, "type");
            if (!type.equals("user") && !type.equals("order")) {
                throw new Backend.Refusal(1, "未知的隐私类型");
            }
            b.user().put("if_show_" + type, "1".equals(Backend.need(p, "hide")) ? 0L : 1L);
            return null;
        });
        b.route("/api/user/change_info", p -> {
            if (p.isEmpty()) {
                throw new Backend.Refusal(1, "没有要修改的资料");
            }
            for (String key : new String[]{"nickname", "realname", "address", "avatar", "sex", "wx_number"}) {
                if (p.containsKey(key)) {
                    b.user().put(key, p.get(key));
                }
            }
            return b.user();
        });
    }
}
