// Local replacement server (stand-in for the hosts the code names): products, purchases and their
// status, the card and PayPal payment pages, and the store receipt check.
package replacement;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Calendar;
import java.util.TimeZone;

/**
 * api.example/roaming-proxy: products (by country) and purchases (me/purchases, their status).
 * pay.example: the payment pages the purchase's callback URL names. A purchase waits
 * (WAITING_RESPONSE) until its page is paid: then it is BILLED, the user gets the pass and the page
 * redirects to the success URL the purchase carried; a refused payment CANCELLED, to the error URL.
 * The store receipt check has no store key, so no receipt passes it.
 */
public final class Shop implements Area {

    private static final String PAY = "pay.example";
    private static final String SALES_CHANNEL = "NewCM_Android";

    @Override
    public void register(Router r) {
        r.route("api.example", "GET", "/roaming-proxy/products", State.locked(this::products));
        r.route("api.example", "POST", "/roaming-proxy/me/purchases", State.locked(this::purchase));
        r.route("api.example", "GET", "/roaming-proxy/me/purchases/([^/]+)/status", State.locked(this::status));
        r.route(PAY, "*", "/(card|paypal)", State.locked(this::paymentPage));
        r.route(PAY, "POST", "/(card|paypal)/pay", State.locked(this::pay));
        r.route(PAY, "GET", "/googleplay/receipt", State.locked(this::receipt));
    }

    /** Query salesChannel, location (country), passType, categories. */
    private void products(Exchange x) throws IOException {
        if (Passes.caller(x) == null) {
            return;
        }
        String location = x.query("location");
        if (location == null || location.isEmpty()) {
            x.json(400, Accounts.message("location is required"));
            return;
        }
        JsonArray a = new JsonArray();
        if (SALES_CHANNEL.equals(x.query("salesChannel"))) {
            for (State.Product p : State.get().products.values()) {
                if (p.forSale && p.soldIn(location)) {
                    a.add(p.toJson());
                }
            }
        }
        x.json(200, a);
    }

    /**
     * Body {details:{locationName, salesChannel, language, successUrl, errorUrl},
     * billing:{paymentMethod, voucherCode}, orderItems:[{productName, quantity}]}.
     */
    private void purchase(Exchange x) throws IOException {
        State state = State.get();
        State.User user = Passes.caller(x);
        if (user == null) {
            return;
        }
        JsonObject body = x.jsonObject();
        JsonObject details = object(body, "details");
        JsonObject billing = object(body, "billing");
        JsonArray items = body.has("orderItems") && body.get("orderItems").isJsonArray()
                ? body.getAsJsonArray("orderItems") : new JsonArray();
        if (items.size() != 1 || !"1".equals(string(items.get(0).getAsJsonObject(), "quantity"))) {
            x.json(400, Accounts.message("One item of quantity 1 is sold at a time"));
            return;
        }
        State.Product product = state.products.get(string(items.get(0).getAsJsonObject(), "productName"));
        String location = string(details, "locationName");
        String method = string(billing, "paymentMethod");
        if (product == null || !product.forSale || location == null || !product.soldIn(location)) {
            x.json(400, Accounts.message("The product is not sold in " + location));
            return;
        }
        if (method == null || !product.paymentMethods.contains(method)) {
            x.json(400, Accounts.message("The product is not sold by " + method));
            return;
        }
        State.Purchase purchase = new State.Purchase();
        purchase.id = state.newId("ORD-");
        purchase.user = user;
        purchase.product = product;
        purchase.paymentMethod = method;
        purchase.status = "WAITING_RESPONSE";
        purchase.location = location;
        purchase.language = string(details, "language");
        purchase.successUrl = string(details, "successUrl");
        purchase.errorUrl = string(details, "errorUrl");
        purchase.createdAt = System.currentTimeMillis();
        state.purchases.put(purchase.id, purchase);

        JsonObject callback = new JsonObject();
        JsonObject query = new JsonObject();
        if (method.equals("GooglePlay")) {
            // the app appends &purchaseId=...&purchaseData=... to this URL
            callback.addProperty("url", "https://" + PAY + "/googleplay/receipt");
            callback.addProperty("method", "GET");
            query.addProperty("order", purchase.id);
        } else {
            callback.addProperty("url", "https://" + PAY + (method.equals("Paypal") ? "/paypal" : "/card"));
            callback.addProperty("method", method.equals("Paypal") ? "GET" : "POST");
            query.addProperty("purchaseId", purchase.id);
            query.addProperty("amount", product.total());
            query.addProperty("currency", product.currency);
        }
        callback.add("query", query);
        JsonObject o = new JsonObject();
        o.addProperty("id", purchase.id);
        o.add("callbackUrl", callback);
        x.json(201, o);
    }

    /** The status as a bare word: BILLED, WAITING_RESPONSE, ... */
    private void status(Exchange x) throws IOException {
        State.User user = Passes.caller(x);
        if (user == null) {
            return;
        }
        State.Purchase purchase = State.get().purchases.get(x.group(1));
        if (purchase == null || purchase.user != user) {
            x.json(404, Accounts.message("No purchase " + x.group(1)));
            return;
        }
        x.text(200, purchase.status);
    }

    /** The payment form of a waiting purchase (purchaseId in the query or the form body). */
    private void paymentPage(Exchange x) throws IOException {
        String kind = x.group(1);
        String id = x.query("purchaseId") != null ? x.query("purchaseId") : x.form("purchaseId");
        State.Purchase purchase = id == null ? null : State.get().purchases.get(id);
        if (purchase == null || !purchase.status.equals("WAITING_RESPONSE")) {
            x.html(404, page("Payment", "<p>No payment is waiting for this order.</p>"));
            return;
        }
        String amount = purchase.product.total() + " " + purchase.product.currency;
        String fields = kind.equals("card")
                ? "<label>Card number <input name=\"number\" inputmode=\"numeric\"></label>\n"
                + "<label>Expiry (MM/YY) <input name=\"expiry\"></label>\n"
                + "<label>CVC <input name=\"cvc\" inputmode=\"numeric\"></label>\n"
                : "<label>E-mail <input name=\"email\" type=\"email\"></label>\n"
                + "<label>Password <input name=\"password\" type=\"password\"></label>\n";
        x.html(200, page(kind.equals("card") ? "Card payment" : "PayPal",
                "<p>Order " + purchase.id + ": " + purchase.product.id + ", " + amount + "</p>\n"
                        + "<form method=\"post\" action=\"/" + kind + "/pay\">\n"
                        + "<input type=\"hidden\" name=\"purchaseId\" value=\"" + purchase.id + "\">\n"
                        + fields
                        + "<button name=\"action\" value=\"pay\">Pay " + amount + "</button>\n"
                        + "<button name=\"action\" value=\"cancel\">Cancel</button>\n"
                        + "</form>"));
    }

    /** The form of the payment page: pays (BILLED + the pass) or refuses (CANCELLED), then redirects. */
    private void pay(Exchange x) throws IOException {
        State state = State.get();
        State.Purchase purchase = state.purchases.get(x.form("purchaseId"));
        if (purchase == null || !purchase.status.equals("WAITING_RESPONSE")) {
            x.html(404, page("Payment", "<p>No payment is waiting for this order.</p>"));
            return;
        }
        boolean paid;
        if ("cancel".equals(x.form("action"))) {
            paid = false;
        } else if (x.group(1).equals("card")) {
            // Any number that passes the Luhn check, with an unexpired MM/YY and a CVC of 3 or 4
            // digits, pays here; no card is charged or contacted.
            paid = luhn(x.form("number")) && notExpired(x.form("expiry"))
                    && x.form("cvc") != null && x.form("cvc").matches("\\d{3,4}");
        } else {
            // Any well-formed e-mail with a non-empty password pays; no PayPal account is looked
            // up.
            paid = x.form("email") != null && x.form("email").matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")
                    && x.form("password") != null && !x.form("password").isEmpty();
        }
        if (paid) {
            purchase.status = "BILLED";
            purchase.pass = state.assign(purchase.user, purchase.product, "PURCHASE", purchase.id);
            x.redirect(purchase.successUrl);
        } else {
            purchase.status = "CANCELLED";
            x.redirect(purchase.errorUrl);
        }
    }

    /**
     * The store's receipt check: order (ours), purchaseId ("NewCM_Android" + order), purchaseData
     * (Base64 of the store's JSON), inAppSignature, isSubscription. Answers {result: OK|KO, status}.
     */
    private void receipt(Exchange x) throws IOException {
        State.Purchase purchase = State.get().purchases.get(x.query("order"));
        String purchaseId = x.query("purchaseId");
        JsonObject o = new JsonObject();
        if (purchase == null || !purchase.paymentMethod.equals("GooglePlay")
                || purchaseId == null || !purchaseId.equals(SALES_CHANNEL + purchase.id)) {
            o.addProperty("result", "KO");
            o.addProperty("status", 404);
        } else if (!matchesProduct(x.query("purchaseData"), purchase.product)) {
            o.addProperty("result", "KO");
            o.addProperty("status", 400);
        } else {
            // The signature can only be checked with the store's key, which this server does not have.
            o.addProperty("result", "KO");
            o.addProperty("status", 401);
        }
        x.json(200, o);
    }

    private static boolean matchesProduct(String purchaseData, State.Product product) {
        try {
            String json = new String(Base64.getMimeDecoder().decode(purchaseData), StandardCharsets.UTF_8);
            JsonElement data = new com.google.gson.JsonParser().parse(json);
            return data.isJsonObject() && product.id.equalsIgnoreCase(string(data.getAsJsonObject(), "productId"));
        } catch (RuntimeException e) {
            return false;
        }
    }

    static boolean luhn(String number) {
        if (number == null) {
            return false;
        }
        String digits = number.replaceAll("[\\s-]", "");
        if (!digits.matches("\\d{12,19}")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < digits.length(); i++) {
            int d = digits.charAt(digits.length() - 1 - i) - '0';
            if (i % 2 == 1) {
                d *= 2;
                if (d > 9) {
                    d -= 9;
                }
            }
            sum += d;
        }
        return sum % 10 == 0;
    }

    /** MM/YY, valid to the end of that month. */
    static boolean notExpired(String expiry) {
        if (expiry == null || !expiry.matches("\\d{2}/\\d{2}")) {
            return false;
        }
        int month = Integer.parseInt(expiry.substring(0, 2));
        int year = 2000 + Integer.parseInt(expiry.substring(3));
        Calendar now = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        return month >= 1 && month <= 12
                && (year > now.get(Calendar.YEAR) || year == now.get(Calendar.YEAR) && month >= now.get(Calendar.MONTH) + 1);
    }

    private static String page(String title, String content) {
        return "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head>\n<body><h1>"
                + title + "</h1>\n" + content + "\n</body></html>\n";
    }

    private static JsonObject object(JsonObject o, String name) {
        return o.has(name) && o.get(name).isJsonObject() ? o.getAsJsonObject(name) : new JsonObject();
    }

    private static String string(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : null;
    }
}
