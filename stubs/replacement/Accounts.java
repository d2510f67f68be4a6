// Local replacement server (stand-in for the hosts the code names): OAuth tokens, new users and
// forgotten passwords.
package replacement;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.regex.Pattern;

/**
 * auth.example: the OAuth token endpoint (password and refresh_token grants, form-encoded);
 * api.example: user creation with an admin's token; account.example: forgotten password.
 */
public final class Accounts implements Area {

    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");

    @Override
    public void register(Router r) {
        r.route("auth.example", "POST", "/roaming-proxy/oauth/token", State.locked(this::token));
        r.route("api.example", "POST", "/roaming-proxy/users", State.locked(this::createUser));
        r.route("account.example", "POST", "/dfp/forgotPassword", State.locked(this::forgotPassword));
    }

    private void token(Exchange x) throws IOException {
        State state = State.get();
        String grant = x.form("grant_type");
        if ("password".equals(grant)) {
            String username = x.form("username");
            String password = x.form("password");
            if (username == null || password == null) {
                oauthError(x, "invalid_request", "username and password are required");
                return;
            }
            State.User user = state.user(username);
            if (user == null || !user.password.equals(password)) {
                oauthError(x, "invalid_grant", "Bad credentials");
                return;
            }
            x.json(200, state.issueTokens(user, null));
        } else if ("refresh_token".equals(grant)) {
            State.Token refresh = state.refreshTokens.get(x.form("refresh_token"));
            if (refresh == null || refresh.expiresAt < System.currentTimeMillis()) {
                oauthError(x, "invalid_grant", "Invalid refresh token");
                return;
            }
            x.json(200, state.issueTokens(refresh.user, refresh));
        } else {
            oauthError(x, "unsupported_grant_type", "Unsupported grant type: " + grant);
        }
    }

    private static void oauthError(Exchange x, String error, String description) throws IOException {
        JsonObject o = new JsonObject();
        o.addProperty("error", error);
        o.addProperty("error_description", description);
        x.json(400, o);
    }

    /** Body: {identifiers:{credentials:{type, username, password}}, acceptCommunication, locale}. */
    private void createUser(Exchange x) throws IOException {
        State state = State.get();
        State.User caller = state.authenticate(x);
        if (caller == null) {
            x.json(401, message("Full authentication is required"));
            return;
        }
        if (!caller.admin) {
            x.json(403, message("Only an administrator creates users"));
            return;
        }
        JsonObject body = x.jsonObject();
        JsonObject credentials = body.has("identifiers") && body.getAsJsonObject("identifiers").has("credentials")
                ? body.getAsJsonObject("identifiers").getAsJsonObject("credentials") : new JsonObject();
        String username = credentials.has("username") ? credentials.get("username").getAsString() : null;
        String password = credentials.has("password") ? credentials.get("password").getAsString() : null;
        if (username == null || !EMAIL.matcher(username).matches() || password == null || password.isEmpty()) {
            x.json(400, message("A valid e-mail and a password are required"));
            return;
        }
        if (state.user(username) != null) {
            x.json(409, message("User already exists: " + username));
            return;
        }
        String locale = body.has("locale") && !body.get("locale").isJsonNull() ? body.get("locale").getAsString() : null;
        boolean accept = body.has("acceptCommunication") && body.get("acceptCommunication").getAsBoolean();
        State.User user = state.addUser(username, password, locale, accept);

        JsonObject o = new JsonObject();
        o.addProperty("userId", user.id);
        o.add("passes", new com.google.gson.JsonArray());
        JsonObject shownCredentials = new JsonObject();
        shownCredentials.addProperty("type", credentials.has("type") ? credentials.get("type").getAsString() : "NAME");
        shownCredentials.addProperty("username", user.username);
        JsonObject identifiers = new JsonObject();
        identifiers.add("credentials", shownCredentials);
        o.add("identifiers", identifiers);
        o.add("homeNetId", null);
        o.add("billingDetails", null);
        o.addProperty("acceptCommunication", user.acceptCommunication);
        o.addProperty("locale", user.locale);
        x.json(201, o);
    }

    /** Form field username; the reset mail is only counted here. */
    private void forgotPassword(Exchange x) throws IOException {
        String username = x.form("username");
        if (username == null || username.isEmpty()) {
            x.text(400, "username is required");
            return;
        }
        State.User user = State.get().user(username);
        if (user == null) {
            x.text(404, "Unknown user");
            return;
        }
        user.passwordResets++;
        x.text(200, "OK");
    }

    static JsonObject message(String text) {
        JsonObject o = new JsonObject();
        o.addProperty("message", text);
        return o;
    }
}
