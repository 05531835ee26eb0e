/*
 * Part of the backend stand-in (see Backend): the user's earnings summed from the seeded orders
 * (OrderApi) by platform, status and date, and the withdraw account: withdrawable amount,
 * withdrawals, payout accounts and rules.
 */
package com.by.yuquan.backend;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

final class ProfitApi {
    private ProfitApi() {
    }

    private static Map<String, Object> profit(Backend b) {
        return Backend.Json.object(b.state.get("profit"));
    }

    private static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    /** The earnings of the orders (own and team) that pass the test. */
    private static double sum(Backend b, String mode, Predicate<Map<String, Object>> test) {
        double total = 0;
        for (Map<String, Object> order : OrderApi.orders(b, mode)) {
            if (test.test(order)) {
                total += ((Number) order.get("commission")).doubleValue();
            }
        }
        return round(total);
    }

    private static String s(Map<String, Object> order, String key) {
        return String.valueOf(order.get(key));
    }

    /** Withdrawable, in withdrawal (withdrawals under review) and their sum, the balance. */
    private static Map<String, Object> account(Backend b) {
        Map<String, Object> data = new LinkedHashMap<>();
        double pending = 0;
        for (Object w : Backend.Json.list(profit(b).get("withdrawals"))) {
            if ("审核中".equals(Backend.Json.object(w).get("state"))) {
                pending += ((Number) Backend.Json.object(w).get("amount")).doubleValue();
            }
        }
        double withdrawable = ((Number) profit(b).get("withdrawable")).doubleValue();
        data.put("balance", round(withdrawable + pending));
        data.put("withdrawable", withdrawable);
        data.put("in_withdrawal", round(pending));
        data.put("accounts", accounts(b));
        data.put("rules", profit(b).get("rules"));
        data.put("tips", profit(b).get("tips"));
        return data;
    }

    static void register(Backend b) {
        b.route("/api/profit/info", p -> {
            String type = p.getOrDefault("type", "1");
            LocalDate today = LocalDate.parse(String.valueOf(profit(b).getOrDefault("today", LocalDate.now().toString())));
            String day = today.toString();
            String yesterday = today.minusDays(1).toString();
            String month = day.substring(0, 7);
            String lastMonth = today.minusMonths(1).toString().substring(0, 7);
            Predicate<Map<String, Object>> settled = o -> s(o, "status").equals("1");
            Predicate<Map<String, Object>> valid = o -> !s(o, "status").equals("2");
            Predicate<Map<String, Object>> platform = o -> s(o, "order_type").equals(type);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("credit3", profit(b).get("credit"));
            data.put("sum_price", sum(b, "all", settled));
            data.put("withdraw", profit(b).get("withdrawable"));
            data.put("unliquidated", sum(b, "all", o -> s(o, "status").equals("0")));
            String[] platforms = {"tb", "jd", "pdd"};
            for (int i = 0; i < platforms.length; i++) {
                String id = String.valueOf(i + 1);
                data.put(platforms[i] + "_sum_price", sum(b, "all", settled.and(o -> s(o, "order_type").equals(id))));
            }
            data.put("last_month_Settlement", sum(b, "all", platform.and(settled).and(o -> s(o, "settle_time").startsWith(lastMonth))));
            data.put("thismonth_settlement", sum(b, "all", platform.and(settled).and(o -> s(o, "settle_time").startsWith(month))));
            data.put("last_month_payment", sum(b, "all", platform.and(valid).and(o -> s(o, "pay_time").startsWith(lastMonth))));
            data.put("today_payment", sum(b, "1", platform.and(valid).and(o -> s(o, "pay_time").startsWith(day))));
            data.put("today_payment_share", sum(b, "2", platform.and(valid).and(o -> s(o, "pay_time").startsWith(day))));
            data.put("yesterday_payment", sum(b, "1", platform.and(valid).and(o -> s(o, "pay_time").startsWith(yesterday))));
            data.put("yesterday_share", sum(b, "2", platform.and(valid).and(o -> s(o, "pay_time").startsWith(yesterday))));
            return data;
        });
        b.route("/api/extract/info", p -> account(b));
        b.route("/api/extract/submit", p -> {
            double amount = Double.parseDouble(Backend.need(p, "amount"));
            double withdrawable = ((Number) profit(b).get("withdrawable")).doubleValue();
            if (amount <= 0 || amount > withdrawable) {
                throw new Backend.Refusal(1, "可提现金额不足");
            }
            Map<String, Object> withdrawal = new LinkedHashMap<>();
            withdrawal.put("amount", amount);
            Map<String, Object> account = null;
            for (Object a : accounts(b)) {
                if (Backend.need(p, "type").equals(Backend.Json.object(a).get("type"))) {
                    account = Backend.Json.object(a);
                }
            }
            if (account == null) {
                throw new Backend.Refusal(1, "请先绑定收款账户");
            }
            withdrawal.put("account", account.get("name") + " " + account.get("account"));
            withdrawal.put("time", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
            withdrawal.put("state", "审核中");
            Backend.Json.list(profit(b).get("withdrawals")).add(withdrawal);
            profit(b).put("withdrawable", round(withdrawable - amount));
            return account(b);
        });
        b.route("/api/extract/list", p -> {
            List<Object> list = new ArrayList<>(Backend.Json.list(profit(b).get("withdrawals")));
            Collections.reverse(list);
            return list;
        });
    }

    /** The payout accounts are the user's bound ones: 支付宝 once bound, and the WeChat number. */
    private static List<Object> accounts(Backend b) {
        Map<String, Object> user = b.user();
        List<Object> list = new ArrayList<>();
        if (!String.valueOf(user.getOrDefault("alipay", "")).isEmpty()) {
            list.add(payout("alipay", "支付宝", user.get("alipay"), user.get("alipay_name")));
        }
        list.add(payout("wechat", "微信", user.get("wx_number"), user.get("realname")));
        return list;
    }

    private static Map<String, Object> payout(String type, String name, Object account, Object realname) {
        Map<String, Object> payout = new LinkedHashMap<>();
        payout.put("type", type);
        payout.put("name", name);
        payout.put("account", account);
        payout.put("realname", realname);
        return payout;
    }
}
