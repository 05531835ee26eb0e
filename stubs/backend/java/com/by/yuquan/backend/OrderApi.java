/*
 * Part of the backend stand-in (see Backend): the order menu and platforms, and pages of the
 * user's and the team's orders filtered from the seeded orders; the menu's h5 pages.
 */
package com.by.yuquan.backend;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class OrderApi {
    static final int PAGE_SIZE = 6;

    private OrderApi() {
    }

    /** The seeded orders: mode "1" the user's own, "2" the team's (every other owner), else all. */
    static List<Map<String, Object>> orders(Backend b, String mode) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Object o : Backend.Json.list(b.state.get("orders"))) {
            Map<String, Object> order = Backend.Json.object(o);
            boolean own = order.get("uid").equals(b.user().get("id"));
            if (!mode.equals(own ? "2" : "1")) {
                found.add(order);
            }
        }
        return found;
    }

    static void register(Backend b) {
        b.route("/api/order/menu", p -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("menu", b.state.get("order_menu"));
            data.put("types", b.state.get("order_types"));
            return data;
        });
        b.route("/api/order/list", p -> {
            String status = p.getOrDefault("status", "all");
            String type = p.getOrDefault("order_type", "0");
            String date = p.getOrDefault("date", "");
            String keyword = p.getOrDefault("keyword", "");
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> order : orders(b, Backend.need(p, "mode"))) {
                if ((status.equals("all") || status.equals(String.valueOf(order.get("status"))))
                        && (type.equals("0") || type.equals(String.valueOf(order.get("order_type"))))
                        && String.valueOf(order.get("pay_time")).startsWith(date)
                        && String.valueOf(order.get("order_sn")).contains(keyword)) {
                    Map<String, Object> row = new LinkedHashMap<>(order);
                    boolean own = order.get("uid").equals(b.user().get("id"));
                    row.put("nickname", (own ? b.user() : FansApi.member(b, order.get("uid"))).get("nickname"));
                    for (Object t : Backend.Json.list(b.state.get("order_types"))) {
                        if (Backend.Json.object(t).get("id").equals(order.get("order_type"))) {
                            row.put("type_name", Backend.Json.object(t).get("name"));
                        }
                    }
                    found.add(row);
                }
            }
            found.sort((x, y) -> String.valueOf(y.get("pay_time")).compareTo(String.valueOf(x.get("pay_time"))));
            int page = Integer.parseInt(p.getOrDefault("page", "1"));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("total", found.size());
            data.put("list", new ArrayList<>(found.subList(Math.min(found.size(), (page - 1) * PAGE_SIZE),
                    Math.min(found.size(), page * PAGE_SIZE))));
            return data;
        });
        // The h5 pages of the menu rows with a relative url: BASE_HTML_URL + url, which the /h5/ hash
        // router (SettingApi) turns into /h5 + url.
        for (Object o : Backend.Json.list(b.state.get("order_menu"))) {
            Map<String, Object> item = Backend.Json.object(o);
            String url = String.valueOf(item.get("url"));
            if (url.startsWith("/")) {
                b.rawRoute("/h5" + url, p -> new Backend.Raw("text/html; charset=utf-8", ("<html><head><title>"
                        + item.get("text") + "</title></head><body><h3>" + item.get("text") + "</h3>暂无订单</body></html>")
                        .getBytes(StandardCharsets.UTF_8)));
            }
        }
    }
}
