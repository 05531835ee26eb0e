/*
 * Part of the backend stand-in (see Backend): goods with their coupon, earnings by the user's level,
 * comments, shops, the user's collection and auto-send queues, share material, the pages the goods
 * screens open and small solid PNGs for every picture (a colour in the seed).
 */
package com.by.yuquan.backend;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

final class GoodsApi {
    private GoodsApi() {
    }

    static void register(Backend b) {
        b.route("/api/goods/info", p -> info(b, goods(b, p)));
        b.route("/api/goods/comment", p -> {
            Map<String, Object> g = goods(b, p);
            List<Object> comments = comments(b, g.get("id"));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("total", (long) comments.size());
            if (!comments.isEmpty()) {
                Map<String, Object> c = new LinkedHashMap<>(Backend.Json.object(comments.get(0)));
                c.put("avatar", img(b, c.get("avatar")));
                c.put("pics", imgs(b, c.get("pics")));
                data.put("comment", c);
            }
            Map<String, Object> shop = find(b, "shops", g.get("shop_id"));
            if (shop != null) {
                Map<String, Object> s = new LinkedHashMap<>(shop);
                s.put("icon", img(b, s.get("icon")));
                data.put("shop", s);
            }
            return data;
        });
        b.route("/api/goods/collect", p -> {
            Object id = goods(b, p).get("id");
            List<Object> collection = Backend.Json.list(b.user().get("collection"));
            boolean collected = !collection.remove(id);
            if (collected) {
                collection.add(id);
            }
            return Map.of("collected", collected ? 1L : 0L);
        });
        b.route("/api/goods/auto_send", p -> {
            Object id = goods(b, p).get("id");
            String type = Backend.need(p, "type");
            Map<String, Object> queues = Backend.Json.object(b.user().get("auto_send"));
            List<Object> queue = Backend.Json.list(queues.get(type.equals("pyq") ? "pyq" : "queue"));
            queue.remove(id);
            if (type.equals("chadui")) {
                queue.add(0, id);
            } else if (type.equals("paidui") || type.equals("pyq")) {
                queue.add(id);
            } else {
                throw new Backend.Refusal(1, "未知的发单方式");
            }
            return Map.of("position", (long) queue.indexOf(id) + 1, "total", (long) queue.size());
        });
        b.route("/api/goods/share", p -> {
            Map<String, Object> data = info(b, goods(b, p));
            long id = (Long) data.get("id");
            data.put("tkl", "￥" + Long.toString(id * 104729 + 7, 36).toUpperCase() + "￥");
            data.put("download_url", b.state.get("base") + "/page/download?inviter=" + b.user().get("id"));
            return data;
        });
        b.rawRoute("/img", p -> new Backend.Raw("image/png", png(Integer.parseInt(Backend.need(p, "c"), 16))));
        b.rawRoute("/page/coupon", p -> {
            Map<String, Object> g = info(b, goods(b, p));
            return page(g.get("title"), g.containsKey("coupon_amount") ? "<p>" + g.get("coupon_amount") + "元优惠券，"
                    + g.get("coupon_start") + "至" + g.get("coupon_end") + "</p><p>券后价 ￥" + g.get("coupon_price") + "</p>" : "<p>暂无优惠券</p>");
        });
        b.rawRoute("/page/goods/comments", p -> {
            Map<String, Object> g = goods(b, p);
            StringBuilder body = new StringBuilder();
            for (Object o : comments(b, g.get("id"))) {
                Map<String, Object> c = Backend.Json.object(o);
                body.append("<p><b>").append(c.get("nickname")).append("</b> ").append(c.get("time"))
                        .append("<br>").append(c.get("content")).append("</p>");
            }
            return page("全部评价（" + comments(b, g.get("id")).size() + "）", body.toString());
        });
        b.rawRoute("/page/shop", p -> {
            Map<String, Object> s = shop(b, p);
            StringBuilder body = new StringBuilder();
            for (Object o : Backend.Json.list(s.get("scores"))) {
                body.append("<p>").append(Backend.Json.object(o).get("name")).append(" ").append(Backend.Json.object(o).get("score")).append("</p>");
            }
            return page(s.get("name"), body.toString());
        });
        b.rawRoute("/page/shop/goods", p -> {
            Map<String, Object> s = shop(b, p);
            StringBuilder body = new StringBuilder();
            for (Object o : Backend.Json.list(b.state.get("goods"))) {
                Map<String, Object> g = Backend.Json.object(o);
                if (s.get("id").equals(g.get("shop_id"))) {
                    body.append("<p>").append(g.get("title")).append(" ￥").append(info(b, g).get("coupon_price")).append("</p>");
                }
            }
            return page(s.get("name") + "的宝贝", body.toString());
        });
        b.rawRoute("/page/download", p -> page("下载APP", "<p>邀请码：" + Backend.need(p, "inviter") + "</p>"));
        b.rawRoute("/h5/upgrade", p -> {
            StringBuilder body = new StringBuilder("<p>当前等级：" + level(b, 0).get("name") + "</p>");
            for (Object o : Backend.Json.list(b.state.get("levels"))) {
                Map<String, Object> l = Backend.Json.object(o);
                body.append("<p>").append(l.get("name")).append("：自购").append(Math.round((Double) l.get("self_rate") * 100))
                        .append("%，分享").append(Math.round((Double) l.get("share_rate") * 100)).append("%</p>");
            }
            return page("升级运营商", body.toString());
        });
    }

    /** The goods as the screens show it, with prices after coupon and the user's earnings. */
    static Map<String, Object> info(Backend b, Map<String, Object> g) {
        Map<String, Object> data = new LinkedHashMap<>(g);
        data.remove("coupon");
        data.put("images", imgs(b, g.get("images")));
        double price = (Double) g.get("price");
        Map<String, Object> coupon = Backend.Json.object(g.get("coupon"));
        if (coupon != null) {
            price -= (Double) coupon.get("amount");
            data.put("coupon_amount", coupon.get("amount"));
            data.put("coupon_start", coupon.get("start"));
            data.put("coupon_end", coupon.get("end"));
        }
        data.put("coupon_url", b.state.get("base") + "/page/coupon?goods_id=" + g.get("id"));
        data.put("coupon_price", money(price));
        double commission = price * (Double) g.get("commission_rate");
        Map<String, Object> level = level(b, 0);
        data.put("self_earn", money(commission * (Double) level.get("self_rate")));
        data.put("share_earn", money(commission * (Double) level.get("share_rate")));
        Map<String, Object> next = level(b, 1);
        if (next != null) {
            data.put("upgrade_earn", money(commission * (Double) next.get("self_rate")));
            data.put("upgrade_name", next.get("name"));
        }
        data.put("collected", Backend.Json.list(b.user().get("collection")).contains(g.get("id")) ? 1L : 0L);
        return data;
    }

    private static Map<String, Object> level(Backend b, long up) {
        return find(b, "levels", "level", (Long) b.user().get("level") + up);
    }

    private static Map<String, Object> find(Backend b, String table, Object id) {
        return find(b, table, "id", id);
    }

    private static Map<String, Object> find(Backend b, String table, String key, Object id) {
        for (Object o : Backend.Json.list(b.state.get(table))) {
            if (Backend.Json.object(o).get(key).equals(id)) {
                return Backend.Json.object(o);
            }
        }
        return null;
    }

    static Map<String, Object> goods(Backend b, Map<String, String> p) throws Backend.Refusal {
        Map<String, Object> g = find(b, "goods", Long.valueOf(Backend.need(p, "goods_id")));
        if (g == null) {
            throw new Backend.Refusal(1, "商品不存在");
        }
        return g;
    }

    private static Map<String, Object> shop(Backend b, Map<String, String> p) throws Backend.Refusal {
        Map<String, Object> s = find(b, "shops", Long.valueOf(Backend.need(p, "shop_id")));
        if (s == null) {
            throw new Backend.Refusal(1, "店铺不存在");
        }
        return s;
    }

    /** The goods' comments, newest first. */
    private static List<Object> comments(Backend b, Object goodsId) {
        List<Object> list = new ArrayList<>();
        for (Object o : Backend.Json.list(b.state.get("comments"))) {
            if (goodsId.equals(Backend.Json.object(o).get("goods_id"))) {
                list.add(o);
            }
        }
        list.sort((x, y) -> String.valueOf(Backend.Json.object(y).get("time")).compareTo(String.valueOf(Backend.Json.object(x).get("time"))));
        return list;
    }

    private static double money(double value) {
        return Math.round(value * 100) / 100.0;
    }

    private static String img(Backend b, Object colour) {
        return b.state.get("base") + "/img?c=" + colour;
    }

    private static List<Object> imgs(Backend b, Object colours) {
        List<Object> list = new ArrayList<>();
        for (Object c : Backend.Json.list(colours)) {
            list.add(img(b, c));
        }
        return list;
    }

    private static Backend.Raw page(Object title, String body) {
        String html = "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title + "</h3>" + body + "</body></html>";
        return new Backend.Raw("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    /** An 8x8 PNG of one colour. */
    private static byte[] png(int rgb) throws IOException {
        byte[] rows = new byte[8 * 25];
        for (int i = 0; i < rows.length; i++) {
            int x = i % 25;
            rows[i] = x == 0 ? 0 : (byte) (rgb >> (16 - 8 * ((x - 1) % 3)));
        }
        Deflater deflater = new Deflater();
        deflater.setInput(rows);
        deflater.finish();
        byte[] buf = new byte[512];
        byte[] idat = java.util.Arrays.copyOf(buf, deflater.deflate(buf));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", new byte[]{0, 0, 0, 8, 0, 0, 0, 8, 8, 2, 0, 0, 0});
        chunk(out, "IDAT", idat);
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        DataOutputStream d = new DataOutputStream(out);
        CRC32 crc = new CRC32();
        crc.update(type.getBytes(StandardCharsets.US_ASCII));
        crc.update(data);
        d.writeInt(data.length);
        d.writeBytes(type);
        d.write(data);
        d.writeInt((int) crc.getValue());
    }
}
