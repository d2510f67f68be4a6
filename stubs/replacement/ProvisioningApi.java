// Local replacement server (stand-in for the hosts the code names): the provisioning SDK's provisioning and configuration APIs.
package replacement;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The provisioning SDK's servers, over the clients, HSPs, VNPs and configurations of
 * {@code data/provisioning.json}:
 * <ul>
 * <li>{@code POST /oauth/token} on both hosts (provisioning.example, configuration.example): client
 * credentials grant (HTTP Basic client id and secret), answering a signed JWT whose {@code exp}
 * claim says when it expires;</li>
 * <li>{@code GET configuration.example/configurations/{client_id}}: the client's configuration,
 * AES-256 encrypted with the SHA-256 of the token it is downloaded with (as the SDK's
 * ConfigurationManager decrypts it);</li>
 * <li>{@code GET provisioning.example/hsps/{id}} and {@code /hsps/{id}/vnps}: the Hotspot Provider
 * and its VNPs (captive portals, EAP SSIDs with their EAP settings and CA certificates, Hotspot 2.0
 * providers);</li>
 * <li>{@code POST provisioning.example/sim-identifications} (a validation code is "sent" to the
 * phone: see {@link #sentCode(String)}) and {@code PUT /sim-identifications/{phone}} with that
 * code, answering the new user's username and secret.</li>
 * </ul>
 * Every API call needs a Bearer token of this server that has not expired (401 otherwise).
 */
public final class ProvisioningApi implements Area {

    static final String PROVISIONING_HOST = "provisioning.example";
    static final String CONFIGURATION_HOST = "configuration.example";

    private static final SecureRandom RANDOM = new SecureRandom();

    /** Codes sent to phones, by phone number (the system copy's, see {@link #sentCode(String)}). */
    private static final Map<String, String> SENT_CODES = new HashMap<>();

    private JsonObject data;
    private long tokenLifetimeSeconds;
    private final byte[] signingKey = new byte[32];
    private final Map<String, SimUser> simUsers = new HashMap<>();

    private static final class SimUser {
        String code;
        String username;
        String secret;
    }

    /**
     * The last validation code sent to a phone number, or null. Tests call it from a Robolectric
     * sandbox: the call is handed on to the copy of this class that runs the server.
     */
    public static String sentCode(String phone) {
        try {
            Class<?> server = Class.forName(ProvisioningApi.class.getName(), true, ClassLoader.getSystemClassLoader());
            if (server != ProvisioningApi.class) {
                return (String) server.getMethod("sentCode", String.class).invoke(null, phone);
            }
        } catch (ReflectiveOperationException e) {
            // not on the system class path: this copy is the one
        }
        synchronized (SENT_CODES) {
            return SENT_CODES.get(phone);
        }
    }

    @Override
    public void register(Router r) {
        try {
            data = new JsonParser().parse(ReplacementServer.data("provisioning.json")).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        tokenLifetimeSeconds = data.get("token_lifetime_seconds").getAsLong();
        RANDOM.nextBytes(signingKey);

        r.route(PROVISIONING_HOST, "POST", "/oauth/token", x -> token(x, PROVISIONING_HOST));
        r.route(CONFIGURATION_HOST, "POST", "/oauth/token", x -> token(x, CONFIGURATION_HOST));
        r.route(CONFIGURATION_HOST, "GET", "/configurations/([^/]+)", this::configuration);
        r.route(PROVISIONING_HOST, "GET", "/hsps/([^/]+)", this::hsp);
        r.route(PROVISIONING_HOST, "GET", "/hsps/([^/]+)/vnps", this::vnps);
        r.route(PROVISIONING_HOST, "POST", "/sim-identifications", this::createSimUser);
        r.route(PROVISIONING_HOST, "PUT", "/sim-identifications/([^/]+)", this::validateSimUser);
    }

    // ---- OAuth

    private void token(Exchange x, String host) throws IOException {
        JsonObject client = basicClient(x, host);
        if (client == null) {
            x.json(401, error("invalid_client"));
            return;
        }
        if (!"client_credentials".equals(x.form("grant_type"))) {
            x.json(400, error("unsupported_grant_type"));
            return;
        }
        long exp = System.currentTimeMillis() / 1000 + tokenLifetimeSeconds;
        JsonObject claims = new JsonObject();
        claims.addProperty("client_id", client.get("client_id").getAsString());
        claims.addProperty("aud", host);
        claims.addProperty("exp", exp);
        JsonObject answer = new JsonObject();
        answer.addProperty("access_token", jwt(claims));
        answer.addProperty("token_type", "bearer");
        answer.addProperty("expires_in", tokenLifetimeSeconds);
        x.json(200, answer);
    }

    /** The client of the HTTP Basic header, when its secret is right and it belongs to the host. */
    private JsonObject basicClient(Exchange x, String host) {
        String auth = x.header("Authorization");
        if (auth == null || !auth.regionMatches(true, 0, "Basic ", 0, 6)) {
            return null;
        }
        String pair;
        try {
            pair = new String(Base64.getDecoder().decode(auth.substring(6).trim()), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return null;
        }
        int colon = pair.indexOf(':');
        if (colon < 0) {
            return null;
        }
        for (JsonElement e : data.getAsJsonArray("clients")) {
            JsonObject client = e.getAsJsonObject();
            if (client.get("client_id").getAsString().equals(pair.substring(0, colon))
                    && client.get("client_secret").getAsString().equals(pair.substring(colon + 1))
                    && client.get("host").getAsString().equals(host)) {
                return client;
            }
        }
        return null;
    }

    private String jwt(JsonObject claims) {
        Base64.Encoder b64 = Base64.getUrlEncoder().withoutPadding();
        String header = b64.encodeToString("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8));
        String payload = b64.encodeToString(claims.toString().getBytes(StandardCharsets.UTF_8));
        return header + "." + payload + "." + b64.encodeToString(hmac(header + "." + payload));
    }

    private byte[] hmac(String text) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(signingKey, "HmacSHA256"));
            return mac.doFinal(text.getBytes(StandardCharsets.UTF_8));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The claims of the request's Bearer token when this server signed it for the host and it has
     * not expired; otherwise answers 401 and gives null.
     */
    private JsonObject claims(Exchange x, String host) throws IOException {
        String token = x.bearer();
        String[] parts = token == null ? new String[0] : token.split("\\.");
        if (parts.length == 3 && MessageDigest.isEqual(
                Base64.getUrlEncoder().withoutPadding().encodeToString(hmac(parts[0] + "." + parts[1])).getBytes(StandardCharsets.UTF_8),
                parts[2].getBytes(StandardCharsets.UTF_8))) {
            JsonObject claims = new JsonParser().parse(
                    new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8)).getAsJsonObject();
            if (host.equals(claims.get("aud").getAsString())
                    && claims.get("exp").getAsLong() > System.currentTimeMillis() / 1000) {
                return claims;
            }
        }
        x.json(401, error("invalid_token"));
        return null;
    }

    // ---- configuration

    private void configuration(Exchange x) throws IOException {
        JsonObject claims = claims(x, CONFIGURATION_HOST);
        if (claims == null) {
            return;
        }
        String configId = x.group(1);
        JsonElement configuration = data.getAsJsonObject("configurations").get(configId);
        if (configuration == null) {
            x.json(404, error("unknown configuration"));
        } else if (!configId.equals(claims.get("client_id").getAsString())) {
            x.json(403, error("configuration of another client"));
        } else {
            x.text(200, encryptAes256(configuration.toString(), sha256(x.bearer())));
        }
    }

    static byte[] sha256(String text) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** AES-256/CBC/PKCS5 with a random IV: Base64 of the IV followed by the cipher text. */
    static String encryptAes256(String text, byte[] key) {
        try {
            byte[] iv = new byte[16];
            RANDOM.nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
            byte[] encrypted = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
            byte[] out = new byte[iv.length + encrypted.length];
            System.arraycopy(iv, 0, out, 0, iv.length);
            System.arraycopy(encrypted, 0, out, iv.length, encrypted.length);
            return Base64.getEncoder().encodeToString(out);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- HSP and VNPs

    private JsonObject hspById(String id) {
        for (JsonElement e : data.getAsJsonArray("hsps")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private void hsp(Exchange x) throws IOException {
        if (claims(x, PROVISIONING_HOST) == null) {
            return;
        }
        JsonObject hsp = hspById(x.group(1));
        if (hsp == null) {
            x.json(404, error("unknown hsp"));
            return;
        }
        JsonObject answer = hsp.deepCopy();
        answer.remove("vnps");
        x.json(200, answer);
    }

    private void vnps(Exchange x) throws IOException {
        if (claims(x, PROVISIONING_HOST) == null) {
            return;
        }
        JsonObject hsp = hspById(x.group(1));
        if (hsp == null) {
            x.json(404, error("unknown hsp"));
            return;
        }
        List<String> ids = new ArrayList<>();
        for (JsonElement id : hsp.getAsJsonArray("vnps")) {
            ids.add(id.getAsString());
        }
        JsonArray answer = new JsonArray();
        for (JsonElement vnp : data.getAsJsonArray("vnps")) {
            if (ids.contains(vnp.getAsJsonObject().get("id").getAsString())) {
                answer.add(vnp);
            }
        }
        x.json(200, answer);
    }

    // ---- SIM-based users

    private void createSimUser(Exchange x) throws IOException {
        if (claims(x, PROVISIONING_HOST) == null) {
            return;
        }
        JsonObject body = x.jsonObject();
        String phone = body.has("id") ? body.get("id").getAsString() : "";
        if (!phone.matches("\\+?[1-9]\\d{1,14}") || !body.has("operators")) {
            x.json(400, error("phone number and operators needed"));
            return;
        }
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        synchronized (simUsers) {
            SimUser user = simUsers.get(phone);
            if (user != null && user.username != null) {
                x.json(409, error("user exists"));
                return;
            }
            user = new SimUser();
            user.code = code;
            simUsers.put(phone, user);
        }
        synchronized (SENT_CODES) {
            SENT_CODES.put(phone, code);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("id", phone);
        x.json(201, answer);
    }

    private void validateSimUser(Exchange x) throws IOException {
        if (claims(x, PROVISIONING_HOST) == null) {
            return;
        }
        String phone = x.group(1);
        JsonObject body = x.jsonObject();
        String code = body.has("validation_code") ? body.get("validation_code").getAsString() : null;
        SimUser user;
        synchronized (simUsers) {
            user = simUsers.get(phone);
            if (user == null) {
                x.json(404, error("unknown phone number"));
                return;
            }
            if (user.code == null || !user.code.equals(code)) {
                x.json(403, error("wrong validation code"));
                return;
            }
            user.code = null;
            user.username = "sim" + phone.replace("+", "") + "@" + PROVISIONING_HOST;
            byte[] secret = new byte[12];
            RANDOM.nextBytes(secret);
            user.secret = Base64.getUrlEncoder().withoutPadding().encodeToString(secret);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("id", phone);
        answer.addProperty("username", user.username);
        answer.addProperty("secret", user.secret);
        x.json(200, answer);
    }

    private static JsonObject error(String message) {
        JsonObject error = new JsonObject();
        error.addProperty("error", message);
        return error;
    }
}
