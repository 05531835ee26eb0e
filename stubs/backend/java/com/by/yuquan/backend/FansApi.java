/*
 * Part of the backend stand-in (see Backend): the user's fans among the seed's members (direct:
 * referred by the user; indirect: referred by a direct fan), their counts, the list with search,
 * sorts and level filter, and the user's own referrer.
 */
package com.by.yuquan.backend;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

final class FansApi {
    private static final Map<String, Comparator<Map<String, Object>>> SORTS = new HashMap<>();

    static {
        Comparator<Map<String, Object>> time = Comparator.comparing(m -> String.valueOf(m.get("join_time")));
        Comparator<Map<String, Object>> earnings = Comparator.comparingDouble(m -> number(m, "earnings"));
        Comparator<Map<String, Object>> orders = Comparator.comparingDouble(m -> number(m, "orders"));
        SORTS.put("default", Comparator.<Map<String, Object>>comparingDouble(m -> number(m, "level")).reversed().thenComparing(time.reversed()));
        SORTS.put("time_desc", time.reversed());
        SORTS.put("time_asc", time);
        SORTS.put("earn_desc", earnings.reversed());
        SORTS.put("earn_asc", earnings);
        SORTS.put("orders_desc", orders.reversed());
        SORTS.put("orders_asc", orders);
    }

    private FansApi() {
    }

    static void register(Backend b) {
        b.route("/api/fans/info", p -> {
            Map<String, Object> data = new LinkedHashMap<>();
            List<Map<String, Object>> direct = referredBy(b, b.user().get("id"));
            int indirect = indirect(b, direct).size();
            data.put("all", direct.size() + indirect);
            data.put("direct", direct.size());
            data.put("indirect", indirect);
            data.put("avatar", b.user().get("avatar"));
            data.put("levels", b.state.get("fan_levels"));
            return data;
        });
        b.route("/api/fans/list", p -> {
            Comparator<Map<String, Object>> sort = SORTS.get(p.getOrDefault("sort", "default"));
            if (sort == null) {
                throw new Backend.Refusal(1, "未知的排序");
            }
            String type = p.getOrDefault("type", "0");
            String keyword = p.getOrDefault("keyword", "").trim();
            String level = p.getOrDefault("level", "");
            List<Map<String, Object>> direct = referredBy(b, b.user().get("id"));
            List<Map<String, Object>> fans = new ArrayList<>();
            if (!type.equals("2")) {
                fans.addAll(direct);
            }
            if (!type.equals("1")) {
                fans.addAll(indirect(b, direct));
            }
            return fans.stream()
                    .filter(f -> keyword.isEmpty() || String.valueOf(f.get("nickname")).contains(keyword) || String.valueOf(f.get("id")).equals(keyword))
                    .filter(f -> level.isEmpty() || String.valueOf(f.get("level")).equals(level))
                    .sorted(sort)
                    .map(f -> row(b, f))
                    .collect(Collectors.toList());
        });
        b.route("/api/fans/referrer", p -> {
            Map<String, Object> referrer = member(b, b.user().get("referrer_id"));
            if (referrer == null) {
                throw new Backend.Refusal(1, "暂无推荐人");
            }
            Map<String, Object> data = new LinkedHashMap<>();
            for (String key : new String[]{"id", "nickname", "avatar", "wx_number"}) {
                data.put(key, referrer.get(key));
            }
            return data;
        });
    }

    private static List<Map<String, Object>> members(Backend b) {
        return Backend.Json.list(b.state.get("members")).stream().map(Backend.Json::object).collect(Collectors.toList());
    }

    static Map<String, Object> member(Backend b, Object id) {
        return members(b).stream().filter(m -> String.valueOf(m.get("id")).equals(String.valueOf(id))).findFirst().orElse(null);
    }

    private static List<Map<String, Object>> referredBy(Backend b, Object id) {
        return members(b).stream().filter(m -> String.valueOf(m.get("referrer_id")).equals(String.valueOf(id))).collect(Collectors.toList());
    }

    private static List<Map<String, Object>> indirect(Backend b, List<Map<String, Object>> direct) {
        List<Map<String, Object>> fans = new ArrayList<>();
        for (Map<String, Object> fan : direct) {
            fans.addAll(referredBy(b, fan.get("id")));
        }
        return fans;
    }

    private static double number(Map<String, Object> m, String key) {
        return ((Number) m.get(key)).doubleValue();
    }

    private static Map<String, Object> row(Backend b, Map<String, Object> fan) {
        Map<String, Object> row = new LinkedHashMap<>();
        for (String key : new String[]{"id", "nickname", "avatar", "join_time", "orders"}) {
            row.put(key, fan.get(key));
        }
        row.put("level_name", Backend.Json.list(b.state.get("fan_levels")).stream().map(Backend.Json::object)
                .filter(l -> l.get("level").equals(fan.get("level"))).map(l -> l.get("name")).findFirst().orElse(""));
        row.put("earnings", String.format("%.2f", number(fan, "earnings")));
        return row;
    }
}
