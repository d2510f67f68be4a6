// Local replacement server (stand-in for the hosts the code names): a captive portal that speaks WISPr 1.0.
package replacement;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * A WISPr captive portal at wispr.example. Until a client (by address) has logged in, its check URL
 * answers 302 to the welcome page with the WISPr Redirect message in the body; the login form
 * checks the user's credentials and answers a WISPr AuthenticationReply: 50 (logged in, with the
 * logoff URL), 100 (rejected), or 201 (pending) for users whose login the portal confirms only
 * after being polled at the LoginResultsURL; the logoff URL ends the session. Besides its two own
 * users it takes the app's accounts as the SDK sends them (an HSP's username prefix from
 * {@code provisioning.json} plus the account's username and password) while the account holds an
 * activated pass (AVAILABLE or ACTIVE) covering a network (VNP) of that prefix. Who is logged in
 * is kept in {@link State}, so a reset logs everyone off.
 */
public final class WisprPortal implements Area {

    private static final String HOST = "wispr.example";
    private static final String BASE = "https://" + HOST;

    private static final class User {
        final String password;
        /** Poll answers still pending before the login is confirmed; -1 confirms at once. */
        final int pendingPolls;

        User(String password, int pendingPolls) {
            this.password = password;
            this.pendingPolls = pendingPolls;
        }
    }

    private static final class PendingLogin {
        final String address;
        int pendingPolls;

        PendingLogin(String address, int pendingPolls) {
            this.address = address;
            this.pendingPolls = pendingPolls;
        }
    }

    private final Map<String, User> users = new HashMap<>();
    private final Map<String, PendingLogin> pendingLogins = new HashMap<>();
    /** Username prefix -> the network (VNP) ids whose users the SDK logs in with it. */
    private final Map<String, Set<String>> networks = new HashMap<>();
    private int nextSession = 1;

    public WisprPortal() {
        users.put("user@wispr.example", new User("secret", -1));
        users.put("slow@wispr.example", new User("secret", 1));
    }

    @Override
    public void register(Router r) {
        JsonObject data;
        try {
            data = new JsonParser().parse(ReplacementServer.data("provisioning.json")).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        for (JsonElement element : data.getAsJsonArray("hsps")) {
            JsonObject hsp = element.getAsJsonObject();
            Map<String, String> prefixes = new HashMap<>();
            for (JsonElement detail : hsp.getAsJsonArray("vnp_details")) {
                if (detail.getAsJsonObject().has("username_prefix")) {
                    prefixes.put(detail.getAsJsonObject().get("id").getAsString(),
                            detail.getAsJsonObject().get("username_prefix").getAsString());
                }
            }
            for (JsonElement vnp : hsp.getAsJsonArray("vnps")) {
                String prefix = prefixes.containsKey(vnp.getAsString()) ? prefixes.get(vnp.getAsString())
                        : hsp.get("username_prefix").getAsString();
                networks.computeIfAbsent(prefix, p -> new HashSet<>()).add(vnp.getAsString());
            }
        }
        r.route(HOST, "GET", "/check", this::check);
        r.route(HOST, "GET", "/welcome", x -> x.html(200,
                "<html><body><h1>Welcome</h1><p>Log in to use the internet.</p></body></html>"));
        r.route(HOST, "POST", "/login", this::login);
        r.route(HOST, "GET", "/results", this::results);
        r.route(HOST, "GET", "/logoff", this::logoff);
    }

    private void check(Exchange x) throws IOException {
        synchronized (this) {
            if (State.get().wisprLogins.contains(x.remoteAddress())) {
                x.empty(204);
                return;
            }
        }
        x.setHeader("Location", BASE + "/welcome");
        x.html(302, page(message("Redirect",
                element("AccessProcedure", "1.0")
                        + element("AccessLocation", "wispr-portal-1")
                        + element("LocationName", "Replacement portal")
                        + element("LoginURL", BASE + "/login")
                        + element("MessageType", "100")
                        + element("ResponseCode", "0"))));
    }

    private void login(Exchange x) throws IOException {
        String username = x.form("UserName");
        String password = x.form("Password");
        String reply;
        synchronized (this) {
            User user = username == null ? null : users.get(username);
            if (user == null && holdsPass(username, password)) {
                user = new User(password, -1);
            }
            if (user == null || !user.password.equals(password)) {
                reply = authenticationReply("120", "100", element("ReplyMessage", "Invalid username or password"));
            } else if (user.pendingPolls < 0) {
                State.get().wisprLogins.add(x.remoteAddress());
                reply = authenticationReply("120", "50", element("LogoffURL", BASE + "/logoff"));
            } else {
                String session = String.valueOf(nextSession++);
                pendingLogins.put(session, new PendingLogin(x.remoteAddress(), user.pendingPolls));
                reply = authenticationReply("120", "201", element("LoginResultsURL", BASE + "/results?session=" + session));
            }
        }
        x.html(200, page(reply));
    }

    private void results(Exchange x) throws IOException {
        String reply;
        synchronized (this) {
            PendingLogin pending = pendingLogins.get(x.query("session"));
            if (pending == null) {
                reply = authenticationPollReply("100", "");
            } else if (pending.pendingPolls > 0) {
                pending.pendingPolls--;
                reply = authenticationPollReply("201", element("Delay", "1"));
            } else {
                pendingLogins.remove(x.query("session"));
                State.get().wisprLogins.add(pending.address);
                reply = authenticationPollReply("50", element("LogoffURL", BASE + "/logoff"));
            }
        }
        x.html(200, page(reply));
    }

    private void logoff(Exchange x) throws IOException {
        synchronized (this) {
            State.get().wisprLogins.remove(x.remoteAddress());
        }
        x.html(200, page(message("LogoffReply", element("MessageType", "130") + element("ResponseCode", "150"))));
    }

    /**
     * Whether the username is a prefix of {@link #networks} plus an account of the replacement with
     * this password that holds an activated pass covering one of the prefix's networks.
     */
    private boolean holdsPass(String username, String password) {
        synchronized (State.LOCK) {
            long now = System.currentTimeMillis();
            for (Map.Entry<String, Set<String>> prefix : networks.entrySet()) {
                State.User user = username == null || !username.startsWith(prefix.getKey()) ? null
                        : State.get().user(username.substring(prefix.getKey().length()));
                if (user == null || !user.password.equals(password)) {
                    continue;
                }
                for (State.Pass pass : user.held) {
                    String status = pass.status(now);
                    if ((status.equals("AVAILABLE") || status.equals("ACTIVE"))
                            && !Collections.disjoint(pass.product.networks, prefix.getValue())) {
                        return true;
                    }
                }
            }
            return false;
        }
    }

    private static String authenticationReply(String messageType, String responseCode, String more) {
        return message("AuthenticationReply",
                element("MessageType", messageType) + element("ResponseCode", responseCode) + more);
    }

    private static String authenticationPollReply(String responseCode, String more) {
        return message("AuthenticationPollReply",
                element("MessageType", "140") + element("ResponseCode", responseCode) + more);
    }

    /** The WISPr XML, indented as gateways send it. */
    private static String message(String name, String elements) {
        return "<WISPAccessGatewayParam xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\">\n"
                + "  <" + name + ">\n" + elements + "  </" + name + ">\n"
                + "</WISPAccessGatewayParam>\n";
    }

    private static String element(String name, String value) {
        return "    <" + name + ">" + value + "</" + name + ">\n";
    }

    /** An HTML page carrying the WISPr XML in a comment, as portals put it for browsers. */
    private static String page(String wisprXml) {
        return "<html><head><title>Portal</title></head><body>\n<!--\n" + wisprXml + "-->\n</body></html>";
    }
}
