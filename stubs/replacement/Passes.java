// Local replacement server (stand-in for the hosts the code names): the user's passes, promocodes,
// promotions, referral code, routers, location, accepted terms and invoices.
package replacement;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * api.example/roaming-proxy/me/...: every call needs a valid access token (401 otherwise, which
 * makes the app refresh it). Failed promocode and promotion calls answer a JSON array of
 * {code, message} (the app's ApiError).
 */
public final class Passes implements Area {

    private static final String HOST = "api.example";
    private static final String ME = "/roaming-proxy/me";

    @Override
    public void register(Router r) {
        r.route(HOST, "GET", ME + "/passes", State.locked(this::passes));
        r.route(HOST, "PUT", ME + "/passes/([^/]+)/status", State.locked(this::status));
        r.route(HOST, "GET", ME + "/invoice/([^/]+)", State.locked(this::invoice));
        r.route(HOST, "POST", ME + "/promocodes/([^/]+)/passes", State.locked(this::promocode));
        r.route(HOST, "POST", ME + "/promotions/([^/]+)", State.locked(this::promotion));
        r.route(HOST, "GET", ME + "/referral", State.locked(this::referral));
        r.route(HOST, "GET", ME + "/routers", State.locked(this::routers));
        r.route(HOST, "GET", ME + "/location", State.locked(this::location));
        r.route(HOST, "GET", ME + "/legal", State.locked(this::legal));
        r.route(HOST, "POST", ME + "/legal", State.locked(this::acceptLegal));
    }

    /** The caller, or null after answering 401. */
    static State.User caller(Exchange x) throws IOException {
        State.User user = State.get().authenticate(x);
        if (user == null) {
            JsonObject o = new JsonObject();
            o.addProperty("error", "invalid_token");
            o.addProperty("error_description", "Access token missing, unknown or expired");
            x.json(401, o);
        }
        return user;
    }

    static void apiError(Exchange x, int status, String code, String message) throws IOException {
        JsonObject e = new JsonObject();
        e.addProperty("code", code);
        e.addProperty("message", message);
        JsonArray a = new JsonArray();
        a.add(e);
        x.json(status, a);
    }

    private void passes(Exchange x) throws IOException {
        State.User user = caller(x);
        if (user == null) {
            return;
        }
        long now = System.currentTimeMillis();
        JsonArray a = new JsonArray();
        for (State.Pass pass : user.held) {
            a.add(pass.toJson(now));
        }
        x.json(200, a);
    }

    /** Body {status: "AVAILABLE"}: activates a PENDING pass. */
    private void status(Exchange x) throws IOException {
        State.User user = caller(x);
        if (user == null) {
            return;
        }
        State.Pass pass = find(user, x.group(1));
        if (pass == null) {
            x.json(404, Accounts.message("No such pass: " + x.group(1)));
            return;
        }
        JsonObject body = x.jsonObject();
        String wanted = body.has("status") ? body.get("status").getAsString() : null;
        long now = System.currentTimeMillis();
        if (!"AVAILABLE".equals(wanted)) {
            x.json(400, Accounts.message("Only AVAILABLE can be asked for"));
            return;
        }
        if (!pass.status(now).equals("PENDING")) {
            x.json(409, Accounts.message("The pass is " + pass.status(now) + ", not PENDING"));
            return;
        }
        pass.status = "AVAILABLE";
        x.json(200, pass.toJson(now));
    }

    private static State.Pass find(State.User user, String passId) {
        for (State.Pass pass : user.held) {
            if (pass.id.equals(passId)) {
                return pass;
            }
        }
        return null;
    }

    /** The invoice of a purchase (the pass's sourceEventId) of this user, as a PDF. */
    private void invoice(Exchange x) throws IOException {
        State.User user = caller(x);
        if (user == null) {
            return;
        }
        String order = x.group(1);
        for (State.Pass pass : user.held) {
            if ("PURCHASE".equals(pass.sourceEventType) && order.equals(pass.sourceEventId)) {
                State.Product p = pass.product;
                List<String> lines = new ArrayList<>();
                lines.add("INVOICE " + order);
                lines.add("Date: " + State.iso(pass.assignedAt).substring(0, 10));
                lines.add("Customer: " + user.username);
                lines.add("Product: " + p.id);
                lines.add("Net: " + p.net + " " + p.currency);
                lines.add("Tax: " + p.tax + " " + p.currency);
                lines.add("Total: " + p.total() + " " + p.currency);
                x.bytes(200, "application/pdf", pdf(lines));
                return;
            }
        }
        x.json(404, Accounts.message("No invoice " + order));
    }

    /** A one-page PDF with the lines in Helvetica. */
    static byte[] pdf(List<String> lines) {
        StringBuilder text = new StringBuilder("BT /F1 14 Tf 72 760 Td 18 TL\n");
        for (String line : lines) {
            text.append('(').append(line.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)"))
                    .append(") Tj T*\n");
        }
        text.append("ET");
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R"
                        + " /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"
        };
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objects.length];
        for (int i = 0; i < objects.length; i++) {
            offsets[i] = pdf.length();
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) {
            pdf.append(String.format("%010d 00000 n \n", offset));
        }
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    /** Redeems a promocode, or another user's referral code; body {deviceId}. */
    private void promocode(Exchange x) throws IOException {
        State state = State.get();
        State.User user = caller(x);
        if (user == null) {
            return;
        }
        String code = x.group(1).toUpperCase(Locale.ROOT);
        long now = System.currentTimeMillis();
        State.Promocode promocode = null;
        for (State.Promocode p : state.promocodes) {
            if (p.code.equalsIgnoreCase(code)) {
                promocode = p;
            }
        }
        if (promocode == null) {
            referral(x, state, user, code);
            return;
        }
        if (now < State.parseDate(promocode.validFrom) || now > State.parseDate(promocode.validUntil) + State.DAY) {
            apiError(x, 400, "EXPIRED_PROMOCODEID_ERROR", "The promocode " + code + " has expired");
        } else if (promocode.registeredAfter != null && user.registeredAt < State.parseDate(promocode.registeredAfter)) {
            apiError(x, 403, "USER_REGISTERED_BEFORE_PROMOCODE", "Only for users registered after " + promocode.registeredAfter);
        } else if (promocode.registeredWithinDays != null
                && now - user.registeredAt > promocode.registeredWithinDays * State.DAY) {
            apiError(x, 403, "USER_REGISTERED_TOO_LONG_AGO", "Only for users registered in the last "
                    + promocode.registeredWithinDays + " days");
        } else if (promocode.oncePerUser && user.redeemed.contains(promocode.code)) {
            apiError(x, 409, "PROMOTION_USED_AND_NOT_REPEATABLE", "The promocode " + code + " was already redeemed");
        } else if (promocode.maxRedemptions != null && promocode.redemptions >= promocode.maxRedemptions) {
            apiError(x, 409, "REDEEM_PROMOCODE_ERROR", "The promocode " + code + " is used up");
        } else {
            promocode.redemptions++;
            user.redeemed.add(promocode.code);
            State.Pass pass = state.assign(user, state.products.get(promocode.product), "ASSIGNMENT", promocode.code);
            x.json(201, pass.toJson(now));
        }
    }

    /** A referral code gives the redeemer one pass and the code's owner another, once per redeemer. */
    private static void referral(Exchange x, State state, State.User user, String code) throws IOException {
        State.User owner = null;
        for (State.User u : state.users.values()) {
            if (u.referralCode != null && u.referralCode.equalsIgnoreCase(code)) {
                owner = u;
            }
        }
        if (owner == null || owner == user) {
            apiError(x, 404, "INVALID_PROMOCODEID_ERROR", "The promocode " + code + " does not exist");
        } else if (user.redeemed.contains("REFERRAL")) {
            apiError(x, 409, "PROMOTION_USED_AND_NOT_REPEATABLE", "A referral code was already redeemed");
        } else {
            user.redeemed.add("REFERRAL");
            State.Pass pass = state.assign(user, state.products.get(state.referral.recipientProduct), "ASSIGNMENT", owner.referralCode);
            state.assign(owner, state.products.get(state.referral.referrerProduct), "ASSIGNMENT", owner.referralCode);
            x.json(201, pass.toJson(System.currentTimeMillis()));
        }
    }

    /** welcome / freetrial; body {country, deviceId, vnp}; every refusal is a 404 with its code. */
    private void promotion(Exchange x) throws IOException {
        State state = State.get();
        State.User user = caller(x);
        if (user == null) {
            return;
        }
        String type = x.group(1);
        JsonObject body = x.jsonObject();
        String country = body.has("country") && !body.get("country").isJsonNull() ? body.get("country").getAsString() : null;
        String deviceId = body.has("deviceId") && !body.get("deviceId").isJsonNull() ? body.get("deviceId").getAsString() : null;
        if (country == null || country.isEmpty()) {
            country = state.country(x.remoteAddress());
        }
        State.Promotion promotion = null;
        for (State.Promotion p : state.promotions) {
            if (p.type.equals(type)) {
                promotion = p;
            }
        }
        long now = System.currentTimeMillis();
        if (promotion == null) {
            apiError(x, 404, "PROMOTION_NOT_FOUND", "No promotion " + type);
            return;
        }
        if (country == null) {
            apiError(x, 404, "IP_COUNTRY_NOT_FOUND", "No country for " + x.remoteAddress());
            return;
        }
        boolean inCountry = false;
        for (String c : promotion.countries) {
            inCountry |= c.equalsIgnoreCase(country);
        }
        Long lastByUser = user.promotionsTaken.get(type);
        Map<String, Long> byDevice = deviceId != null ? state.devicePromotions.get(deviceId) : null;
        Long lastByDevice = byDevice != null ? byDevice.get(type) : null;
        Long last = lastByUser == null ? lastByDevice
                : lastByDevice == null ? lastByUser : Long.valueOf(Math.max(lastByUser, lastByDevice));
        // a once-only promotion asked again while its pass is still pending answers with that pass
        State.Pass pending = null;
        for (State.Pass held : user.held) {
            if (type.toUpperCase(Locale.ROOT).equals(held.sourceEventId) && held.status(now).equals("PENDING")) {
                pending = held;
            }
        }
        if (!inCountry) {
            apiError(x, 404, "PROMOTION_NOT_FOUND", "No promotion " + type + " in " + country);
        } else if (promotion.once && pending != null) {
            x.json(201, pending.toJson(now));
        } else if (promotion.once && (last != null || ("welcome".equals(type) && user.welcomeTaken))) {
            apiError(x, 404, "PROMOTION_USED_AND_NOT_REPEATABLE", "The promotion " + type + " was already given");
        } else if (promotion.againAfterDays != null && has(user, "ACTIVE", now)) {
            apiError(x, 404, "PROMOTION_PASS_ACTIVE", "A pass is active");
        } else if (promotion.againAfterDays != null && has(user, "AVAILABLE", now)) {
            apiError(x, 404, "PROMOTION_PASS_AVAILABLE", "A pass is available");
        } else if (promotion.againAfterDays != null && last != null && now - last < promotion.againAfterDays * State.DAY) {
            apiError(x, 404, "PROMOTION_USED_TOO_RECENTLY", "The promotion " + type + " was given in the last "
                    + promotion.againAfterDays + " days");
        } else {
            user.promotionsTaken.put(type, now);
            if (deviceId != null) {
                Map<String, Long> taken = state.devicePromotions.get(deviceId);
                if (taken == null) {
                    taken = new java.util.HashMap<>();
                    state.devicePromotions.put(deviceId, taken);
                }
                taken.put(type, now);
            }
            State.Pass pass = state.assign(user, state.products.get(promotion.product), "ASSIGNMENT", type.toUpperCase(Locale.ROOT));
            x.json(201, pass.toJson(now));
        }
    }

    private static boolean has(State.User user, String status, long now) {
        for (State.Pass pass : user.held) {
            if (pass.status(now).equals(status)) {
                return true;
            }
        }
        return false;
    }

    /** Header deviceId; the user's own referral code. */
    private void referral(Exchange x) throws IOException {
        State.User user = caller(x);
        if (user == null) {
            return;
        }
        JsonObject o = new JsonObject();
        JsonArray codes = new JsonArray();
        codes.add(State.get().referralCode(user));
        o.add("promocodes", codes);
        x.json(200, o);
    }

    private void routers(Exchange x) throws IOException {
        State.User user = caller(x);
        if (user == null) {
            return;
        }
        JsonObject o = new JsonObject();
        o.addProperty("exist", user.routers > 0);
        x.json(200, o);
    }

    /** The country of the caller's address. */
    private void location(Exchange x) throws IOException {
        State.User user = caller(x);
        if (user == null) {
            return;
        }
        String country = State.get().country(x.remoteAddress());
        if (country == null) {
            x.json(404, Accounts.message("No country for " + x.remoteAddress()));
            return;
        }
        JsonObject o = new JsonObject();
        o.addProperty("confidence", "HIGH");
        o.addProperty("countryIsoCode", country);
        x.json(200, o);
    }

    /** The terms version the user accepted; 404 before the first accept. */
    private void legal(Exchange x) throws IOException {
        State.User user = caller(x);
        if (user == null) {
            return;
        }
        if (user.termsVersion == null) {
            apiError(x, 404, "ERROR", "No terms accepted yet");
            return;
        }
        JsonObject o = new JsonObject();
        o.addProperty("version", user.termsVersion);
        x.json(200, o);
    }

    /** Body {version}. */
    private void acceptLegal(Exchange x) throws IOException {
        State.User user = caller(x);
        if (user == null) {
            return;
        }
        JsonObject body = x.jsonObject();
        if (!body.has("version") || body.get("version").getAsInt() <= 0) {
            x.json(400, Accounts.message("version is required"));
            return;
        }
        user.termsVersion = body.get("version").getAsInt();
        JsonObject o = new JsonObject();
        o.addProperty("version", user.termsVersion);
        x.json(200, o);
    }
}
