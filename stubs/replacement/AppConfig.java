// Local replacement server (stand-in for the hosts the code names): the app's configuration host.
package replacement;

import java.io.IOException;

/**
 * app-config.example: the global configuration (every URL in it names this server), the passes
 * configuration, the terms pages per locale, the coverage boundaries, the pass images, the map
 * configuration template and the remote config values (key -> string) of the Firebase stand-in.
 */
public final class AppConfig implements Area {

    private static final String HOST = "app-config.example";

    @Override
    public void register(Router r) {
        r.route(HOST, "GET", "/global\\.json", x -> file(x, "global.json", "application/json; charset=utf-8"));
        r.route(HOST, "GET", "/passes\\.json", x -> file(x, "passes.json", "application/json; charset=utf-8"));
        r.route(HOST, "GET", "/remote-config\\.json", x -> file(x, "remote-config.json", "application/json; charset=utf-8"));
        r.route(HOST, "GET", "/maps/config\\.json", x -> file(x, "maps/config.json", "application/json; charset=utf-8"));
        r.route(HOST, "GET", "/legal/((?:terms|data_protection|privacy)_[A-Za-z-]+)\\.html",
                x -> file(x, "legal/" + x.group(1) + ".html", "text/html; charset=utf-8"));
        r.route(HOST, "GET", "/boundaries/([A-Za-z0-9_-]+)\\.geojson",
                x -> file(x, "boundaries/" + x.group(1) + ".geojson", "application/geo+json"));
        r.route(HOST, "GET", "/images/([A-Za-z0-9_-]+\\.png)", x -> file(x, "images/" + x.group(1), "image/png"));
    }

    /** A data file as it is; 404 when there is none (e.g. terms in a locale not written). */
    private static void file(Exchange x, String name, String contentType) throws IOException {
        byte[] data = ReplacementServer.dataBytes(name);
        if (data == null) {
            x.text(404, "not found: " + x.path());
            return;
        }
        x.bytes(200, contentType, data);
    }
}
