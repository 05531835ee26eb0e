/*
 * Stand-in for the app's server, which can't be had here: a small working replacement on this
 * machine (JDK only). It loads the seed files stubs/backend/seed/*.json into memory (each file's
 * objects merged into the state), answers each endpoint the app
 * calls from that state in the {"code":0,"msg":"...","data":...} form, and checks every request's
 * x-sign as HttpUitl computes it.
 *
 * Start: java -cp target/test-classes com.by.yuquan.backend.Backend [port] [seed folder]
 */
package com.by.yuquan.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class Backend {
    /** Answers one request from its parameters: data for code 0, or a Refusal. */
    public interface Route {
        Object handle(Map<String, String> params) throws Exception;
    }

    /** A non-zero code with its message. */
    public static class Refusal extends Exception {
        final int code;

        public Refusal(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** A raw answer (a page or a file) rather than JSON; it needs no x-sign. */
    public static class Raw {
        final String type;
        final byte[] body;

        public Raw(String type, byte[] body) {
            this.type = type;
            this.body = body;
        }
    }

    public final Map<String, Object> state;
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, Route> raw = new HashMap<>();
    private HttpServer server;

    public Backend(String seedFolder) throws IOException {
        state = new LinkedHashMap<>();
        try (Stream<Path> files = Files.list(Paths.get(seedFolder))) {
            for (Path file : files.filter(f -> f.toString().endsWith(".json")).sorted().collect(Collectors.toList())) {
                merge(state, Json.object(Json.parse(new String(Files.readAllBytes(file), StandardCharsets.UTF_8))));
            }
        }
        UserApi.register(this);
        AppApi.register(this);
        SettingApi.register(this);
        AboutApi.register(this);
        OrderApi.register(this);
        ProfitApi.register(this);
        FansApi.register(this);
        GoodsApi.register(this);
    }

    private static void merge(Map<String, Object> into, Map<String, Object> from) {
        for (Map.Entry<String, Object> entry : from.entrySet()) {
            Object old = into.get(entry.getKey());
            if (old instanceof Map && entry.getValue() instanceof Map) {
                merge(Json.object(old), Json.object(entry.getValue()));
            } else {
                into.put(entry.getKey(), entry.getValue());
            }
        }
    }

    public void route(String path, Route route) {
        routes.put(path, route);
    }

    /** A path answered without the signature check (pages and files opened by a WebView or a download). */
    public void rawRoute(String path, Route route) {
        raw.put(path, route);
    }

    public Map<String, Object> user() {
        return Json.object(state.get("user"));
    }

    public String start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
        server.start();
        state.put("base", "http://127.0.0.1:" + server.getAddress().getPort());
        return (String) state.get("base");
    }

    public void stop() {
        server.stop(0);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> params = form(exchange.getRequestURI().getRawQuery());
        byte[] in = exchange.getRequestBody().readAllBytes();
        params.putAll(form(new String(in, StandardCharsets.UTF_8)));
        Object answer;
        synchronized (this) {
            answer = answer(path, params, exchange);
        }
        byte[] body;
        String type;
        if (answer instanceof Raw) {
            body = ((Raw) answer).body;
            type = ((Raw) answer).type;
        } else {
            body = Json.write(answer).getBytes(StandardCharsets.UTF_8);
            type = "application/json; charset=utf-8";
        }
        exchange.getResponseHeaders().add("Content-Type", type);
        exchange.sendResponseHeaders(answer == null ? 404 : 200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private Object answer(String path, Map<String, String> params, HttpExchange exchange) {
        Map<String, Object> result = new LinkedHashMap<>();
        try {
            if (raw.containsKey(path)) {
                return raw.get(path).handle(params);
            }
            Route route = routes.get(path);
            if (route == null) {
                return null;
            }
            String token = header(exchange, "token");
            String sign = sign(token, header(exchange, "x-t"), header(exchange, "deviceId"));
            if (!sign.equals(header(exchange, "x-sign"))) {
                throw new Refusal(401, "签名错误");
            }
            if (!token.isEmpty() && !token.equals(String.valueOf(user().get("token")))) {
                throw new Refusal(403, "用户掉线");
            }
            Object data = route.handle(params);
            result.put("code", 0);
            result.put("msg", "ok");
            result.put("data", data);
        } catch (Refusal refusal) {
            result.put("code", refusal.code);
            result.put("msg", refusal.getMessage());
        } catch (Exception e) {
            result.put("code", 500);
            result.put("msg", String.valueOf(e));
        }
        return result;
    }

    private static String header(HttpExchange exchange, String name) {
        String value = exchange.getRequestHeaders().getFirst(name);
        return value == null ? "" : value;
    }

    /** HMAC-MD5 of token@android@t@deviceId, keyed with the decimal text of the business id. */
    public String sign(String token, String t, String deviceId) {
        try {
            String key = String.valueOf(state.get("bizid"));
            Mac mac = Mac.getInstance("HmacMD5");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacMD5"));
            byte[] bytes = mac.doFinal((token + "@android@" + t + "@" + deviceId).getBytes(StandardCharsets.US_ASCII));
            StringBuilder hex = new StringBuilder();
            for (byte b : bytes) {
                hex.append(String.format("%02x", b & 0xFF));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, String> form(String text) {
        Map<String, String> map = new HashMap<>();
        if (text == null || text.isEmpty()) {
            return map;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return map;
    }

    /** A required parameter. */
    public static String need(Map<String, String> params, String name) throws Refusal {
        String value = params.get(name);
        if (value == null || value.trim().isEmpty()) {
            throw new Refusal(1, name + "不能为空");
        }
        return value.trim();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
        String seed = args.length > 1 ? args[1] : "stubs/backend/seed";
        System.out.println("backend stand-in at " + new Backend(seed).start(port));
    }

    /** The little JSON this server needs: objects as LinkedHashMap, arrays as ArrayList, numbers as Long or Double. */
    public static final class Json {
        private final String s;
        private int i;

        private Json(String s) {
            this.s = s;
        }

        public static Object parse(String text) {
            Json json = new Json(text);
            Object value = json.value();
            json.space();
            if (json.i != text.length()) {
                throw new IllegalArgumentException("trailing text at " + json.i);
            }
            return value;
        }

        @SuppressWarnings("unchecked")
        public static Map<String, Object> object(Object value) {
            return (Map<String, Object>) value;
        }

        @SuppressWarnings("unchecked")
        public static List<Object> list(Object value) {
            return (List<Object>) value;
        }

        private void space() {
            while (i < s.length() && Character.isWhitespace(s.charAt(i))) {
                i++;
            }
        }

        private Object value() {
            space();
            char c = s.charAt(i);
            if (c == '{') {
                Map<String, Object> map = new LinkedHashMap<>();
                i++;
                space();
                if (s.charAt(i) == '}') {
                    i++;
                    return map;
                }
                do {
                    space();
                    String key = string();
                    space();
                    expect(':');
                    map.put(key, value());
                    space();
                } while (s.charAt(i++) == ',');
                if (s.charAt(i - 1) != '}') {
                    throw new IllegalArgumentException("expected } at " + i);
                }
                return map;
            }
            if (c == '[') {
                List<Object> list = new ArrayList<>();
                i++;
                space();
                if (s.charAt(i) == ']') {
                    i++;
                    return list;
                }
                do {
                    list.add(value());
                    space();
                } while (s.charAt(i++) == ',');
                if (s.charAt(i - 1) != ']') {
                    throw new IllegalArgumentException("expected ] at " + i);
                }
                return list;
            }
            if (c == '"') {
                return string();
            }
            for (String word : new String[]{"true", "false", "null"}) {
                if (s.startsWith(word, i)) {
                    i += word.length();
                    return word.equals("null") ? null : Boolean.valueOf(word);
                }
            }
            int start = i;
            while (i < s.length() && "+-0123456789.eE".indexOf(s.charAt(i)) >= 0) {
                i++;
            }
            String number = s.substring(start, i);
            if (number.isEmpty()) {
                throw new IllegalArgumentException("unexpected " + c + " at " + i);
            }
            return number.matches("-?\\d+") ? (Object) Long.parseLong(number) : (Object) Double.parseDouble(number);
        }

        private void expect(char c) {
            if (s.charAt(i++) != c) {
                throw new IllegalArgumentException("expected " + c + " at " + (i - 1));
            }
        }

        private String string() {
            expect('"');
            StringBuilder out = new StringBuilder();
            char c;
            while ((c = s.charAt(i++)) != '"') {
                if (c == '\\') {
                    char e = s.charAt(i++);
                    if (e == 'u') {
                        out.append((char) Integer.parseInt(s.substring(i, i + 4), 16));
                        i += 4;
                    } else {
                        out.append(e == 'n' ? '\n' : e == 't' ? '\t' : e == 'r' ? '\r' : e == 'b' ? '\b' : e == 'f' ? '\f' : e);
                    }
                } else {
                    out.append(c);
                }
            }
            return out.toString();
        }

        public static String write(Object value) {
            StringBuilder out = new StringBuilder();
            write(value, out);
            return out.toString();
        }

        private static void write(Object value, StringBuilder out) {
            if (value instanceof Map) {
                out.append('{');
                boolean first = true;
                for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                    if (!first) {
                        out.append(',');
                    }
                    first = false;
                    write(String.valueOf(entry.getKey()), out);
                    out.append(':');
                    write(entry.getValue(), out);
                }
                out.append('}');
            } else if (value instanceof List) {
                out.append('[');
                for (int k = 0; k < ((List<?>) value).size(); k++) {
                    if (k > 0) {
                        out.append(',');
                    }
                    write(((List<?>) value).get(k), out);
                }
                out.append(']');
            } else if (value instanceof String) {
                out.append('"');
                for (char c : ((String) value).toCharArray()) {
                    if (c == '"' || c == '\\') {
                        out.append('\\').append(c);
                    } else if (c < 0x20) {
                        out.append(String.format("\\u%04x", (int) c));
                    } else {
                        out.append(c);
                    }
                }
                out.append('"');
            } else if (value instanceof Double && ((Double) value) == Math.rint((Double) value) && !((Double) value).isInfinite()) {
                out.append(((Double) value).longValue());
            } else {
                out.append(value);
            }
        }
    }
}
