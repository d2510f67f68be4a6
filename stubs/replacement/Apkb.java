// Local replacement server (stand-in for the hosts the code names): the access-point knowledge base (APKB) api.
package replacement;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The knowledge base the advanced QoE asks for access-point details (data/apkb.json):
 * <ul>
 * <li>POST /oauth/token: password grant; the client in Basic auth (401 when unknown), the user in
 * the form (400 invalid_grant on a wrong password); tokens last an hour;</li>
 * <li>GET /accesspoints?bssid=..[&amp;bssid[1]=..]: with a valid Bearer token (401 otherwise), the
 * known access points among the BSSIDs asked (upper case, dashes), in the order asked.</li>
 * </ul>
 */
public final class Apkb implements Area {

    private static final String HOST = "apkb.example";
    private static final long TOKEN_MILLIS = 3600_000L;

    /** Token -> expiry time. */
    private final Map<String, Long> tokens = new ConcurrentHashMap<>();
    private JsonObject data;

    @Override
    public void register(Router r) {
        r.route(HOST, "POST", "/oauth/token", this::token);
        r.route(HOST, "GET", "/accesspoints", this::accessPoints);
    }

    private synchronized JsonObject data() throws IOException {
        if (data == null) {
            data = new JsonParser().parse(ReplacementServer.data("apkb.json")).getAsJsonObject();
        }
        return data;
    }

    private void token(Exchange x) throws IOException {
        String auth = x.header("Authorization");
        String client = null;
        if (auth != null && auth.regionMatches(true, 0, "Basic ", 0, 6)) {
            client = new String(Base64.getDecoder().decode(auth.substring(6).trim()), StandardCharsets.UTF_8);
        }
        boolean clientKnown = false;
        for (JsonElement c : data().getAsJsonArray("clients")) {
            JsonObject o = c.getAsJsonObject();
            clientKnown |= (o.get("id").getAsString() + ":" + o.get("secret").getAsString()).equals(client);
        }
        if (!clientKnown) {
            x.json(401, error("invalid_client"));
            return;
        }
        if (!"password".equals(x.form("grant_type"))) {
            x.json(400, error("unsupported_grant_type"));
            return;
        }
        boolean userKnown = false;
        for (JsonElement u : data().getAsJsonArray("users")) {
            JsonObject o = u.getAsJsonObject();
            userKnown |= o.get("username").getAsString().equals(x.form("username"))
                    && o.get("password").getAsString().equals(x.form("password"));
        }
        if (!userKnown) {
            x.json(400, error("invalid_grant"));
            return;
        }
        String token = UUID.randomUUID().toString();
        tokens.put(token, System.currentTimeMillis() + TOKEN_MILLIS);
        JsonObject answer = new JsonObject();
        answer.addProperty("access_token", token);
        answer.addProperty("token_type", "bearer");
        answer.addProperty("expires_in", TOKEN_MILLIS / 1000);
        x.json(200, answer);
    }

    private void accessPoints(Exchange x) throws IOException {
        Long expiry = x.bearer() == null ? null : tokens.get(x.bearer());
        if (expiry == null || expiry < System.currentTimeMillis()) {
            x.json(401, error("invalid_token"));
            return;
        }
        JsonArray answer = new JsonArray();
        for (String pair : x.rawQuery().split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) {
                continue;
            }
            String name = Exchange.decode(pair.substring(0, eq));
            if (!name.equals("bssid") && !name.matches("bssid\\[\\d+\\]")) {
                continue;
            }
            String bssid = Exchange.decode(pair.substring(eq + 1)).toUpperCase();
            for (JsonElement accessPoint : data().getAsJsonArray("access_points")) {
                if (accessPoint.getAsJsonObject().get("bssid").getAsString().equals(bssid)) {
                    answer.add(accessPoint);
                }
            }
        }
        x.json(200, answer);
    }

    private static JsonObject error(String error) {
        JsonObject o = new JsonObject();
        o.addProperty("error", error);
        return o;
    }
}
