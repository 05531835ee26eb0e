/*
 * Tests of BaseServiceImp against a local JDK HttpServer that gives fixed answers per path, plus
 * HttpUitl's sign helper. A new server is started before each test and stopped after it. call and
 * the GET test turn the listener's success or fail callback into a value through a
 * CompletableFuture.
 */
package com.callario.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.by.yuquan.base.liftful.OnLoadListener;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** BaseServiceImp's success and failure codes, and HttpUitl's x-sign. */
@RunWith(RobolectricTestRunner.class)
public class NetworkRulesTest {
    private HttpServer server;
    private String base;

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        serve("/ok", 200, exchange -> "{\"code\":0,\"msg\":\"ok\",\"data\":{\"n\":1}}");
        serve("/refused", 200, exchange -> "{\"code\":7,\"msg\":\"不行\"}");
        serve("/empty", 200, exchange -> "");
        serve("/broken", 500, exchange -> "oops");
        // /echo returns the raw query as data, so a test sees exactly how the client encoded its
        // parameters.
        serve("/echo", 200, exchange -> "{\"code\":0,\"data\":\"" + exchange.getRequestURI().getRawQuery() + "\"}");
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private void serve(String path, int status, Function<HttpExchange, String> body) {
        server.createContext(path, exchange -> {
            byte[] bytes = body.apply(exchange).getBytes(StandardCharsets.UTF_8);
            // For sendResponseHeaders, -1 means no body and 0 would mean a chunked body, so an
            // empty answer must pass -1.
            exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /** "success" or "fail" followed by the map the listener got. */
    private String call(String path) throws Exception {
        CompletableFuture<String> result = new CompletableFuture<>();
        // An empty anonymous subclass gives an instance of BaseServiceImp.
        new BaseServiceImp(RuntimeEnvironment.getApplication()) {
        }.call(base + path, new HashMap<>(), new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap map) {
                result.complete("success " + map.get("code") + " " + map.get("data"));
            }

            @Override
            public void fail(HashMap map) {
                result.complete("fail " + map.get("code") + " " + map.get("msg"));
            }
        });
        // The callback may come on another thread. This waits at most ten seconds and throws
        // TimeoutException if neither success nor fail is called.
        return result.get(10, TimeUnit.SECONDS);
    }

    @Test
    public void serverCodeZeroIsSuccessEverythingElseFails() throws Exception {
        assertEquals("success 0 {n=1}", call("/ok"));
        assertEquals("fail 7 不行", call("/refused"));
        // The test expects an empty 200 answer to reach fail with code 200, and the 500 answer to
        // be reported as code 404.
        assertEquals("fail 200 null", call("/empty"));
        assertEquals("fail 404 null", call("/broken"));
    }

    @Test
    public void getKeepsReservedCharactersInsideTheValue() throws Exception {
        CompletableFuture<Object> query = new CompletableFuture<>();
        HashMap<String, String> map = new HashMap<>();
        map.put("q", "a&b=c#d");
        new BaseServiceImp(RuntimeEnvironment.getApplication()) {
        }.callGet(base + "/echo", map, new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap result) {
                query.complete(result.get("data"));
            }

            @Override
            public void fail(HashMap error) {
                query.complete(error);
            }
        });
        // &, = and # must arrive as %26, %3D and %23. Otherwise the server would read extra
        // parameters or a fragment instead of one value for q.
        assertEquals("q=a%26b%3Dc%23d", query.get(10, TimeUnit.SECONDS));
    }

    @Test
    public void signIsHmacMd5OfTokenPlatformTimeAndDeviceKeyedWithBizId() {
        assertEquals("2b02953bd492e0033c8555b978ebfa06", HttpUitl.getHmacMd5Str("abc@android@1700000000@X"));
        // Without a token the signed text still starts with "@", so its result differs from the
        // line above.
        assertEquals("6494f406e14e9a2a1aeded0b23e321de", HttpUitl.getHmacMd5Str("@android@1700000000@X"));
        // For an empty input only the form is checked: 32 lowercase hex digits, the length of an
        // MD5 digest in hex.
        assertTrue(HttpUitl.getHmacMd5Str("").matches("[0-9a-f]{32}"));
    }
}
