/*
 * Part of the backend stand-in (see Backend): the app's settings (ad slot ids, the splash's type,
 * bottom image and text, the reader's key) and the files they name, read from the seed state.
 */
package com.by.yuquan.backend;

import java.util.Base64;
import java.util.Map;

final class AppApi {
    private AppApi() {
    }

    static void register(Backend b) {
        b.route("/api/app/settings", p -> b.state.get("app"));
        Map<String, Object> files = Backend.Json.object(b.state.get("files"));
        for (String path : files.keySet()) {
            b.rawRoute(path, p -> new Backend.Raw("image/png",
                    Base64.getDecoder().decode(String.valueOf(Backend.Json.object(b.state.get("files")).get(path)))));
        }
    }
}
