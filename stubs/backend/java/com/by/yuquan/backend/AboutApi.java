/*
 * Part of the backend stand-in (see Backend): the latest app version with its package file, and the
 * agreements by type, read from the seed state.
 */
package com.by.yuquan.backend;

import java.nio.charset.StandardCharsets;
import java.util.Map;

final class AboutApi {
    private AboutApi() {
    }

    static void register(Backend b) {
        b.route("/api/app/version", p -> b.state.get("app_version"));
        b.route("/api/about/agreement", p -> {
            String type = Backend.need(p, "type");
            for (Object agreement : Backend.Json.list(b.state.get("agreements"))) {
                if (type.equals(Backend.Json.object(agreement).get("type"))) {
                    return agreement;
                }
            }
            throw new Backend.Refusal(1, "没有该协议");
        });
        // The package file: a small stand-in made from the version's name, not a real APK.
        Map<String, Object> version = Backend.Json.object(b.state.get("app_version"));
        b.rawRoute(String.valueOf(version.get("url")), p -> new Backend.Raw("application/vnd.android.package-archive",
                ("APK " + version.get("version_name")).getBytes(StandardCharsets.UTF_8)));
    }
}
