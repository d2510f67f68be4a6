// Local replacement server (stand-in for the hosts the code names): one request and its answer.
package replacement;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;

/** One request to the replacement server: helpers to read it and to answer it (once). */
public final class Exchange {

    public static final Gson GSON = new Gson();

    private final HttpExchange exchange;
    private final String host;
    private byte[] body;
    private Map<String, String> query;
    private Map<String, String> form;
    private Matcher match;
    private int status;

    Exchange(HttpExchange exchange) {
        this.exchange = exchange;
        String h = exchange.getRequestHeaders().getFirst("Host");
        if (h == null) {
            h = exchange.getRequestURI().getHost();
        }
        h = h == null ? "" : h.toLowerCase();
        int colon = h.lastIndexOf(':');
        if (colon > 0 && h.indexOf(']') < colon) {
            h = h.substring(0, colon);
        }
        this.host = h;
    }

    void setMatch(Matcher match) {
        this.match = match;
    }

    // ---- the request

    /** The Host header, lower case, without the port. */
    public String host() {
        return host;
    }

    public String method() {
        return exchange.getRequestMethod().toUpperCase();
    }

    /** The decoded path, e.g. {@code /roaming-proxy/me/passes}. */
    public String path() {
        return exchange.getRequestURI().getPath();
    }

    /** The raw query string, or "" when there is none. */
    public String rawQuery() {
        String q = exchange.getRequestURI().getRawQuery();
        return q == null ? "" : q;
    }

    /** The group of the path's regular expression of the route that matched. */
    public String group(int i) {
        return match.group(i);
    }

    public String query(String name) {
        if (query == null) {
            query = parseForm(rawQuery());
        }
        return query.get(name);
    }

    public String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    /** The token of an {@code Authorization: Bearer <token>} header (any case of "Bearer"), or null. */
    public String bearer() {
        String auth = header("Authorization");
        if (auth == null) {
            return null;
        }
        int space = auth.indexOf(' ');
        if (space < 0 || !auth.substring(0, space).equalsIgnoreCase("bearer")) {
            return null;
        }
        return auth.substring(space + 1).trim();
    }

    /** "https" or "http": the scheme the request came in on. */
    public String scheme() {
        return exchange instanceof HttpsExchange ? "https" : "http";
    }

    public byte[] bodyBytes() throws IOException {
        if (body == null) {
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            body = out.toByteArray();
        }
        return body;
    }

    public String body() throws IOException {
        return new String(bodyBytes(), StandardCharsets.UTF_8);
    }

    /** The JSON body, or JsonNull when the body is empty. */
    public JsonElement json() throws IOException {
        return new JsonParser().parse(body());
    }

    /** The JSON body as an object, or an empty object when it is no object. */
    public JsonObject jsonObject() throws IOException {
        JsonElement e = json();
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    /** A field of an {@code application/x-www-form-urlencoded} body. */
    public String form(String name) throws IOException {
        if (form == null) {
            form = parseForm(body());
        }
        return form.get(name);
    }

    /** The caller's address, e.g. 127.0.0.1. */
    public String remoteAddress() {
        return exchange.getRemoteAddress().getAddress().getHostAddress();
    }

    // ---- the answer

    public int status() {
        return status;
    }

    public boolean answered() {
        return status != 0;
    }

    public void json(int status, Object value) throws IOException {
        String text = value instanceof JsonElement ? value.toString() : GSON.toJson(value);
        bytes(status, "application/json; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    public void text(int status, String text) throws IOException {
        bytes(status, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    public void html(int status, String html) throws IOException {
        bytes(status, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    public void bytes(int status, String contentType, byte[] data) throws IOException {
        this.status = status;
        exchange.getResponseHeaders().set("Content-Type", contentType);
        boolean noBody = data.length == 0 || "HEAD".equals(method()) || status == 204 || status == 304;
        exchange.sendResponseHeaders(status, noBody ? -1 : data.length);
        if (!noBody) {
            OutputStream out = exchange.getResponseBody();
            out.write(data);
        }
        exchange.close();
    }

    /** An answer with no body, e.g. 204. */
    public void empty(int status) throws IOException {
        this.status = status;
        exchange.sendResponseHeaders(status, -1);
        exchange.close();
    }

    /** 302 to the given URL. */
    public void redirect(String url) throws IOException {
        exchange.getResponseHeaders().set("Location", url);
        empty(302);
    }

    public void setHeader(String name, String value) {
        exchange.getResponseHeaders().set(name, value);
    }

    // ----

    static Map<String, String> parseForm(String text) {
        Map<String, String> map = new LinkedHashMap<>();
        if (text == null || text.isEmpty()) {
            return map;
        }
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(decode(name), decode(value));
        }
        return map;
    }

    public static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }
}
