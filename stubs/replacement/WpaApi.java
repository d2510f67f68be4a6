// Local replacement server (stand-in for the hosts the code names): the WPA SDK's hotspot API and its OAuth server.
package replacement;

import com.github.davidmoten.geo.GeoHash;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The WPA SDK's server ({@code wpa.example}), over the shared hotspots of
 * {@code data/wpa-hotspots.json}:
 * <ul>
 * <li>{@code POST /oauth/token}: password grant (HTTP Basic client id and secret, plus the form's
 * client, username and password) and refresh-token grant; access tokens expire;</li>
 * <li>{@code GET /hotspots/changes?geohash=&from=}: the hotspots inside the geohash cell changed
 * after {@code from} (ms), with their passwords (the SDK stores them encrypted with a key of its
 * device); a suspended hotspot is sent so that the SDK deletes it;</li>
 * <li>{@code PUT /hotspots/{external_id}/connect?username=} (204) and {@code PUT
 * /hotspots/{external_id}/error} with {@code {"expected_password": ...}}, answering whether that
 * password differs from the hotspot's.</li>
 * </ul>
 * The hotspot calls need the {@code x-api-key} header (403 otherwise) and a Bearer access token
 * (401 otherwise).
 */
public final class WpaApi implements Area {

    static final String HOST = "wpa.example";

    /** Length of the geohash stored with each hotspot; a request's shorter geohash is its prefix. */
    private static final int HOTSPOT_GEOHASH_LENGTH = 12;

    private static final SecureRandom RANDOM = new SecureRandom();

    private JsonObject data;
    private long tokenLifetimeMillis;
    private final Map<String, Long> accessTokens = new HashMap<>();
    private final Map<String, String> refreshTokens = new HashMap<>();
    /** The hotspots by external id, each with its geohash and the time (ms) it last changed. */
    private final Map<String, JsonObject> hotspots = new LinkedHashMap<>();

    @Override
    public void register(Router r) {
        try {
            data = new JsonParser().parse(ReplacementServer.data("wpa-hotspots.json")).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        tokenLifetimeMillis = data.get("token_lifetime_seconds").getAsLong() * 1000;
        long loaded = System.currentTimeMillis();
        for (JsonElement e : data.getAsJsonArray("hotspots")) {
            JsonObject hotspot = e.getAsJsonObject().deepCopy();
            hotspot.addProperty("geohash", GeoHash.encodeHash(hotspot.get("lat").getAsDouble(),
                    hotspot.get("lon").getAsDouble(), HOTSPOT_GEOHASH_LENGTH));
            hotspot.addProperty("updated_at", loaded);
            hotspots.put(hotspot.get("external_id").getAsString(), hotspot);
        }

        r.route(HOST, "POST", "/oauth/token", this::token);
        r.route(HOST, "GET", "/hotspots/changes", this::changes);
        r.route(HOST, "PUT", "/hotspots/([^/]+)/connect", this::connect);
        r.route(HOST, "PUT", "/hotspots/([^/]+)/error", this::error);
    }

    // ---- OAuth

    private void token(Exchange x) throws IOException {
        if (!client(x)) {
            x.json(401, error("invalid_client"));
            return;
        }
        String grant = x.form("grant_type");
        synchronized (this) {
            if ("password".equals(grant)) {
                if (!user(x.form("username"), x.form("password"))) {
                    x.json(400, error("invalid_grant"));
                    return;
                }
            } else if ("refresh_token".equals(grant)) {
                if (refreshTokens.remove(String.valueOf(x.form("refresh_token"))) == null) {
                    x.json(401, error("invalid_grant"));
                    return;
                }
            } else {
                x.json(400, error("unsupported_grant_type"));
                return;
            }
            String access = randomToken();
            String refresh = randomToken();
            accessTokens.put(access, System.currentTimeMillis() + tokenLifetimeMillis);
            refreshTokens.put(refresh, access);
            JsonObject answer = new JsonObject();
            answer.addProperty("access_token", access);
            answer.addProperty("refresh_token", refresh);
            answer.addProperty("token_type", "bearer");
            answer.addProperty("expires_in", tokenLifetimeMillis / 1000);
            x.json(200, answer);
        }
    }

    /** The HTTP Basic client and the form's client_id and client_secret must both be right. */
    private boolean client(Exchange x) throws IOException {
        String auth = x.header("Authorization");
        if (auth == null || !auth.regionMatches(true, 0, "Basic ", 0, 6)) {
            return false;
        }
        String basic;
        try {
            basic = new String(Base64.getDecoder().decode(auth.substring(6).trim()), "UTF-8");
        } catch (IllegalArgumentException e) {
            return false;
        }
        for (JsonElement e : data.getAsJsonArray("clients")) {
            String id = e.getAsJsonObject().get("client_id").getAsString();
            String secret = e.getAsJsonObject().get("client_secret").getAsString();
            if (basic.equals(id + ":" + secret) && id.equals(x.form("client_id")) && secret.equals(x.form("client_secret"))) {
                return true;
            }
        }
        return false;
    }

    private boolean user(String username, String password) {
        for (JsonElement e : data.getAsJsonArray("users")) {
            if (e.getAsJsonObject().get("username").getAsString().equals(username)
                    && e.getAsJsonObject().get("password").getAsString().equals(password)) {
                return true;
            }
        }
        return false;
    }

    private static String randomToken() {
        byte[] bytes = new byte[24];
        RANDOM.nextBytes(bytes);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }

    /** Answers 403 without the API key and 401 without a valid access token. */
    private synchronized boolean authorized(Exchange x) throws IOException {
        if (!data.get("api_key").getAsString().equals(x.header("x-api-key"))) {
            x.json(403, error("invalid api key"));
            return false;
        }
        Long expires = x.bearer() == null ? null : accessTokens.get(x.bearer());
        if (expires == null || expires < System.currentTimeMillis()) {
            x.json(401, error("invalid_token"));
            return false;
        }
        return true;
    }

    // ---- hotspots

    private void changes(Exchange x) throws IOException {
        if (!authorized(x)) {
            return;
        }
        String geohash = x.query("geohash");
        if (geohash == null || geohash.isEmpty()) {
            x.json(400, error("geohash needed"));
            return;
        }
        long from;
        try {
            from = x.query("from") == null ? 0 : Long.parseLong(x.query("from"));
        } catch (NumberFormatException e) {
            x.json(400, error("from is a time in milliseconds"));
            return;
        }
        List<JsonObject> changed = new ArrayList<>();
        synchronized (this) {
            for (JsonObject hotspot : hotspots.values()) {
                if (hotspot.get("geohash").getAsString().startsWith(geohash) && hotspot.get("updated_at").getAsLong() > from) {
                    JsonObject answer = hotspot.deepCopy();
                    answer.remove("updated_at");
                    changed.add(answer);
                }
            }
        }
        x.json(200, changed);
    }

    private void connect(Exchange x) throws IOException {
        if (!authorized(x)) {
            return;
        }
        String username = x.query("username");
        synchronized (this) {
            if (!hotspots.containsKey(x.group(1))) {
                x.json(404, error("unknown hotspot"));
                return;
            }
            if (username == null || username.isEmpty()) {
                x.json(400, error("username needed"));
                return;
            }
        }
        x.empty(204);
    }

    private void error(Exchange x) throws IOException {
        if (!authorized(x)) {
            return;
        }
        JsonObject body = x.jsonObject();
        String expected = body.has("expected_password") && !body.get("expected_password").isJsonNull()
                ? body.get("expected_password").getAsString() : null;
        JsonObject answer = new JsonObject();
        synchronized (this) {
            JsonObject hotspot = hotspots.get(x.group(1));
            if (hotspot == null) {
                x.json(404, error("unknown hotspot"));
                return;
            }
            answer.addProperty("bssid", hotspot.get("bssid").getAsString());
            answer.addProperty("password_diff", String.valueOf(!hotspot.get("password").getAsString().equals(expected)));
        }
        x.json(200, answer);
    }

    private static JsonObject error(String message) {
        JsonObject error = new JsonObject();
        error.addProperty("error", message);
        return error;
    }
}
