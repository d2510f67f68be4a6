// Local replacement server (stand-in for the hosts the code names): the in-memory accounts, tokens,
// passes, purchases and the rest, loaded from the data files under data/.
package replacement;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

/**
 * The state of the app's own endpoints. Every handler that reads or changes it runs under
 * {@link #LOCK} (see {@link #locked(Router.Handler)}).
 */
final class State {

    static final Object LOCK = new Object();

    static final long SECOND = 1000L;
    static final long DAY = 86400L * SECOND;
    /** Lifetime of an access token; a refresh token lives 30 days. */
    static final long ACCESS_TOKEN_SECONDS = 3600L;
    static final long REFRESH_TOKEN_SECONDS = 30L * 86400L;

    private static State current;
    private static final SecureRandom RANDOM = new SecureRandom();

    // ---- the data files' shapes (field names as in the files)

    static final class User {
        String username;
        String password;
        boolean admin;
        String registered;
        String country;
        int routers;
        Integer termsVersion;
        boolean welcomeTaken;
        String referralCode;
        String locale;
        boolean acceptCommunication;
        List<PassData> passes;

        transient String id;
        transient long registeredAt;
        transient List<Pass> held = new ArrayList<>();
        /** Promocodes (and "REFERRAL") this user has redeemed. */
        transient Set<String> redeemed = new HashSet<>();
        /** Promotion type -> when this user last got it. */
        transient Map<String, Long> promotionsTaken = new HashMap<>();
        transient int passwordResets;
    }

    static final class PassData {
        String product;
        String status;
        int assignedDaysAgo;
        Long remaining;
        String source;
        String order;
    }

    static final class Product {
        String id;
        boolean forSale;
        List<String> countries = new ArrayList<>();
        long unit;
        String net;
        String tax;
        String currency;
        List<String> paymentMethods = new ArrayList<>();
        List<String> networks = new ArrayList<>();
        String additionalInfo;
        int validityDays;

        boolean soldIn(String country) {
            for (String c : countries) {
                if (c.equalsIgnoreCase(country)) {
                    return true;
                }
            }
            return false;
        }

        String total() {
            return String.format(Locale.US, "%.2f", Double.parseDouble(net) + Double.parseDouble(tax));
        }

        JsonObject toJson() {
            JsonObject o = new JsonObject();
            o.addProperty("id", id);
            JsonObject category = new JsonObject();
            category.addProperty("unit", unit);
            o.add("category", category);
            JsonObject price = new JsonObject();
            price.addProperty("beforeDiscountNetAmount", net);
            price.addProperty("beforeDiscountTaxAmount", tax);
            price.addProperty("currency", currency);
            o.add("price", price);
            o.add("paymentMethods", strings(paymentMethods));
            JsonObject details = new JsonObject();
            details.add("applicability", applicability(networks));
            o.add("details", details);
            return o;
        }
    }

    static final class Promocode {
        String code;
        String product;
        String validFrom;
        String validUntil;
        boolean oncePerUser;
        Integer maxRedemptions;
        String registeredAfter;
        Integer registeredWithinDays;

        transient int redemptions;
    }

    static final class Promotion {
        String type;
        String product;
        List<String> countries = new ArrayList<>();
        boolean once;
        Integer againAfterDays;
    }

    static final class Referral {
        String recipientProduct;
        String referrerProduct;
    }

    static final class Location {
        String prefix;
        String country;
    }

    private static final class UsersFile {
        List<User> users;
    }

    private static final class ProductsFile {
        List<Product> products;
    }

    private static final class PromotionsFile {
        List<Promocode> promocodes;
        Referral referral;
        List<Promotion> promotions;
    }

    private static final class LocationsFile {
        List<Location> locations;
    }

    // ---- the state kept while the server runs

    static final class Pass {
        String id;
        Product product;
        String status;
        String sourceEventType;
        String sourceEventId;
        long assignedAt;
        long validityEnd;
        long remaining;

        /** The status now: a PENDING or AVAILABLE pass past its validity end has EXPIRED. */
        String status(long now) {
            if ((status.equals("PENDING") || status.equals("AVAILABLE")) && now > validityEnd) {
                return "EXPIRED";
            }
            return status;
        }

        JsonObject toJson(long now) {
            JsonObject o = new JsonObject();
            o.addProperty("status", status(now));
            JsonObject details = new JsonObject();
            details.addProperty("passId", id);
            details.addProperty("productName", product.id);
            details.addProperty("productDescription", product.id.replace('_', ' '));
            JsonObject category = new JsonObject();
            category.addProperty("additionalInfo", product.additionalInfo);
            details.add("productCategory", category);
            details.add("applicability", applicability(product.networks));
            o.add("details", details);
            JsonObject assignment = new JsonObject();
            assignment.addProperty("sourceEventType", sourceEventType);
            assignment.addProperty("sourceEventId", sourceEventId);
            assignment.addProperty("assignDate", iso(assignedAt));
            assignment.addProperty("validityEnd", iso(validityEnd));
            assignment.addProperty("numUnitsLimit", product.unit);
            assignment.addProperty("numUnitsRemaining", remaining);
            o.add("assignmentInfo", assignment);
            return o;
        }
    }

    static final class Token {
        String value;
        User user;
        long expiresAt;
    }

    static final class Purchase {
        String id;
        User user;
        Product product;
        String paymentMethod;
        String status;
        String location;
        String language;
        String successUrl;
        String errorUrl;
        long createdAt;
        Pass pass;
    }

    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, Product> products = new LinkedHashMap<>();
    final List<Promocode> promocodes;
    final Referral referral;
    final List<Promotion> promotions;
    final List<Location> locations;
    final Map<String, Token> accessTokens = new HashMap<>();
    final Map<String, Token> refreshTokens = new HashMap<>();
    final Map<String, Purchase> purchases = new LinkedHashMap<>();
    /** Device id -> promotion type -> when that device last got it. */
    final Map<String, Map<String, Long>> devicePromotions = new HashMap<>();
    final List<JsonObject> tickets = new ArrayList<>();
    final Set<String> layergroups = new HashSet<>();
    /** The addresses logged in at the WISPr portal. */
    final Set<String> wisprLogins = new HashSet<>();
    private int nextId = 5000;

    /**
     * Everything lives in memory, read from the data files; reset() builds a new State, so
     * accounts, tokens, passes and purchases made since are lost, and nothing is written back to
     * the files.
     */
    private State() throws IOException {
        for (Product p : read("products.json", ProductsFile.class).products) {
            products.put(p.id, p);
        }
        PromotionsFile promotionsFile = read("promotions.json", PromotionsFile.class);
        promocodes = promotionsFile.promocodes;
        referral = promotionsFile.referral;
        promotions = promotionsFile.promotions;
        locations = read("locations.json", LocationsFile.class).locations;
        long now = System.currentTimeMillis();
        for (User u : read("users.json", UsersFile.class).users) {
            u.id = newId("U");
            u.registeredAt = parseDate(u.registered);
            if (u.passes != null) {
                for (PassData d : u.passes) {
                    Product product = products.get(d.product);
                    // Seeded passes are dated back from the moment this State is built, so their
                    // assign dates and validity ends move with each reset.
                    Pass pass = newPass(product, "PURCHASE".equals(d.source) ? "PURCHASE" : "ASSIGNMENT", d.order,
                            now - d.assignedDaysAgo * DAY);
                    pass.status = d.status;
                    if (d.remaining != null) {
                        pass.remaining = d.remaining;
                    }
                    u.held.add(pass);
                }
            }
            users.put(u.username.toLowerCase(Locale.ROOT), u);
        }
    }

    static State get() {
        synchronized (LOCK) {
            if (current == null) {
                reset();
            }
            return current;
        }
    }

    /** Back to the data files' state: the accounts, passes and codes as shipped, no tokens. */
    static void reset() {
        synchronized (LOCK) {
            try {
                current = new State();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The handler, run under the state's lock. */
    static Router.Handler locked(Router.Handler handler) {
        return x -> {
            synchronized (LOCK) {
                handler.handle(x);
            }
        };
    }

    // ---- accounts and tokens

    User user(String username) {
        return username == null ? null : users.get(username.toLowerCase(Locale.ROOT));
    }

    User addUser(String username, String password, String locale, boolean acceptCommunication) {
        User u = new User();
        u.id = newId("U");
        u.username = username;
        u.password = password;
        u.locale = locale;
        u.acceptCommunication = acceptCommunication;
        u.registeredAt = System.currentTimeMillis();
        u.registered = iso(u.registeredAt);
        users.put(username.toLowerCase(Locale.ROOT), u);
        return u;
    }

    /** The user of the request's bearer token, or null when it has none or it is unknown or expired. */
    User authenticate(Exchange x) {
        Token token = accessTokens.get(x.bearer());
        if (token == null || token.expiresAt < System.currentTimeMillis()) {
            return null;
        }
        return token.user;
    }

    /**
     * A new access token for the user, as the OAuth token response, with the given refresh token
     * (which stays valid until it expires) or, when null, a new one.
     */
    JsonObject issueTokens(User user, Token refresh) {
        long now = System.currentTimeMillis();
        Token access = new Token();
        access.value = randomHex(16);
        access.user = user;
        access.expiresAt = now + ACCESS_TOKEN_SECONDS * SECOND;
        accessTokens.put(access.value, access);
        if (refresh == null) {
            refresh = new Token();
            refresh.value = randomHex(16);
            refresh.user = user;
            refresh.expiresAt = now + REFRESH_TOKEN_SECONDS * SECOND;
            refreshTokens.put(refresh.value, refresh);
        }
        JsonObject o = new JsonObject();
        o.addProperty("access_token", access.value);
        o.addProperty("token_type", "bearer");
        o.addProperty("refresh_token", refresh.value);
        o.addProperty("expires_in", ACCESS_TOKEN_SECONDS);
        o.addProperty("scope", user.admin ? "admin" : "user");
        return o;
    }

    // ---- passes

    Pass newPass(Product product, String sourceEventType, String sourceEventId, long assignedAt) {
        Pass pass = new Pass();
        pass.id = newId("P");
        pass.product = product;
        pass.status = "PENDING";
        pass.sourceEventType = sourceEventType;
        pass.sourceEventId = sourceEventId;
        pass.assignedAt = assignedAt;
        pass.validityEnd = assignedAt + product.validityDays * DAY;
        pass.remaining = product.unit;
        return pass;
    }

    /** Gives the user a new PENDING pass of the product. */
    Pass assign(User user, Product product, String sourceEventType, String sourceEventId) {
        Pass pass = newPass(product, sourceEventType, sourceEventId, System.currentTimeMillis());
        user.held.add(pass);
        return pass;
    }

    /** The user's referral code, made on first use. */
    String referralCode(User user) {
        if (user.referralCode == null) {
            String name = user.username.replaceAll("@.*", "").replaceAll("[^A-Za-z0-9]", "").toUpperCase(Locale.ROOT);
            user.referralCode = (name.length() > 6 ? name.substring(0, 6) : name) + user.id.substring(1);
        }
        return user.referralCode;
    }

    /** The country of an address, by the first matching prefix of locations.json; null when none. */
    String country(String address) {
        for (Location l : locations) {
            if (address.startsWith(l.prefix)) {
                return l.country;
            }
        }
        return null;
    }

    String newId(String prefix) {
        return prefix + (++nextId);
    }

    // ---- helpers

    static String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte v : b) {
            sb.append(String.format("%02x", v));
        }
        return sb.toString();
    }

    /** ISO 8601 in UTC, e.g. 2024-05-01T10:00:00Z. */
    static String iso(long millis) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date(millis));
    }

    /** A date (yyyy-MM-dd, UTC) or an ISO 8601 time as written by {@link #iso(long)}. */
    static long parseDate(String text) {
        String pattern = text.length() > 10 ? "yyyy-MM-dd'T'HH:mm:ss'Z'" : "yyyy-MM-dd";
        SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            return f.parse(text).getTime();
        } catch (ParseException e) {
            throw new IllegalArgumentException("bad date in data: " + text, e);
        }
    }

    static JsonArray strings(List<String> values) {
        JsonArray a = new JsonArray();
        for (String v : values) {
            a.add(v);
        }
        return a;
    }

    static JsonObject applicability(List<String> networks) {
        JsonObject o = new JsonObject();
        o.add("networkInfo", strings(networks));
        return o;
    }

    private static <T> T read(String name, Class<T> type) throws IOException {
        String text = ReplacementServer.data(name);
        if (text == null) {
            throw new IOException("missing data file " + name);
        }
        return Exchange.GSON.fromJson(text, type);
    }
}
