// Local replacement server (stand-in for the hosts the code names): the CartoDB-style map host
// (map instantiation, tiles, SQL over the hotspot tables).
package replacement;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * maps.example: POST /api/v1/map instantiates a map from the configuration template (answers
 * layergroupid and cdn_url); GET /api/v1/map/{layergroupid}/{z}/{x}/{y}.png draws that tile's
 * hotspots; GET /api/v2/sql?q= runs the app's hotspot queries over data/hotspots.json: tables pois
 * and outbound_pois (conditions: envelope, status = true, category_name &lt;&gt; '...',
 * network_id IN (...)) and the clustered tables ov_&lt;level&gt;_pois (envelope).
 */
public final class Maps implements Area {

    private static final String HOST = "maps.example";
    private static final String NUMBER = "\\s*(-?[0-9.]+(?:[Ee]-?[0-9]+)?)\\s*";
    private static final Pattern ENVELOPE = Pattern.compile(
            "(?:the_geom|ST_Transform\\(the_geom_webmercator,\\s*4326\\))\\s*&&\\s*ST_MakeEnvelope\\("
                    + NUMBER + "," + NUMBER + "," + NUMBER + "," + NUMBER + ",\\s*4326\\s*\\)", Pattern.CASE_INSENSITIVE);
    private static final Pattern SELECT = Pattern.compile(
            "\\s*SELECT\\s+(.+?)\\s+FROM\\s+(\\w+)(?:\\s+WHERE\\s+(.+?))?\\s*", Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
    private static final Pattern CLUSTER_TABLE = Pattern.compile("ov_(\\d+)_pois");
    private static final Pattern STATUS = Pattern.compile("status\\s*=\\s*true", Pattern.CASE_INSENSITIVE);
    private static final Pattern CATEGORY = Pattern.compile("category_name\\s*<>\\s*'((?:[^']|'')*)'", Pattern.CASE_INSENSITIVE);
    private static final Pattern NETWORK_IN = Pattern.compile("network_id\\s+IN\\s*\\((.*)\\)", Pattern.CASE_INSENSITIVE);
    private static final Pattern LITERAL = Pattern.compile("'((?:[^']|'')*)'");

    /** A row of pois or outbound_pois. */
    private static final class Hotspot {
        double lat;
        double lon;
        String network_id;
        boolean status;
        String category_name;
        Map<String, String> metadata;
    }

    private static final class Tables {
        List<Hotspot> pois;
        List<Hotspot> outbound_pois;
    }

    private Tables tables;

    @Override
    public void register(Router r) {
        r.route(HOST, "POST", "/api/v1/map", State.locked(this::instantiate));
        r.route(HOST, "GET", "/api/v1/map/([^/]+)/(\\d+)/(\\d+)/(\\d+)\\.png", State.locked(this::tile));
        r.route(HOST, "GET", "/api/v2/sql", this::sql);
    }

    private synchronized Tables tables() throws IOException {
        if (tables == null) {
            tables = Exchange.GSON.fromJson(ReplacementServer.data("hotspots.json"), Tables.class);
        }
        return tables;
    }

    /** Body: the map configuration (JSON with layers, the date filled in). */
    private void instantiate(Exchange x) throws IOException {
        String body = x.body();
        JsonElement config;
        try {
            config = new JsonParser().parse(body);
        } catch (JsonSyntaxException e) {
            errors(x, 400, "Invalid map configuration: " + e.getMessage());
            return;
        }
        if (!config.isJsonObject() || !config.getAsJsonObject().has("layers")
                || !config.getAsJsonObject().get("layers").isJsonArray()
                || config.getAsJsonObject().getAsJsonArray("layers").size() == 0) {
            errors(x, 400, "Missing layers array from layergroup config");
            return;
        }
        if (body.contains("$VIZ_DATE$")) {
            errors(x, 400, "The configuration still holds $VIZ_DATE$");
            return;
        }
        String layergroupid = sha1(body).substring(0, 32) + ":" + System.currentTimeMillis();
        State.get().layergroups.add(layergroupid);
        JsonObject cdn = new JsonObject();
        cdn.addProperty("http", HOST);
        cdn.addProperty("https", HOST);
        JsonObject o = new JsonObject();
        o.addProperty("layergroupid", layergroupid);
        o.addProperty("last_updated", State.iso(System.currentTimeMillis()));
        o.add("cdn_url", cdn);
        x.json(200, o);
    }

    /** A 256 px tile with a dot per hotspot of both tables. */
    private void tile(Exchange x) throws IOException {
        if (!State.get().layergroups.contains(x.group(1))) {
            errors(x, 404, "Unknown layergroup " + x.group(1));
            return;
        }
        int z = Integer.parseInt(x.group(2));
        int tx = Integer.parseInt(x.group(3));
        int ty = Integer.parseInt(x.group(4));
        // The tile ignores the layers, styles and queries sent when the map was instantiated and
        // draws a fixed dot for each active hotspot, unlike a real map tiler, which renders the
        // layers as configured.
        double scale = 256 * Math.pow(2, z);
        BufferedImage image = new BufferedImage(256, 256, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        for (Hotspot h : all()) {
            if (!h.status || "noFon".equals(h.category_name)) {
                continue;
            }
            double px = (h.lon + 180) / 360 * scale - tx * 256;
            double lat = Math.toRadians(h.lat);
            double py = (1 - Math.log(Math.tan(lat) + 1 / Math.cos(lat)) / Math.PI) / 2 * scale - ty * 256;
            if (px >= -4 && px < 260 && py >= -4 && py < 260) {
                g.setColor(h.network_id.startsWith("Out") ? new Color(0x1E88E5) : new Color(0xFF9800));
                g.fillOval((int) px - 4, (int) py - 4, 8, 8);
            }
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        x.bytes(200, "image/png", out.toByteArray());
    }

    private List<Hotspot> all() throws IOException {
        List<Hotspot> all = new ArrayList<>(tables().pois);
        all.addAll(tables().outbound_pois);
        return all;
    }

    /** q = one SELECT or several joined by UNION; answers {rows, time, total_rows}. */
    private void sql(Exchange x) throws IOException {
        long start = System.nanoTime();
        String q = x.query("q");
        if (q == null || q.trim().isEmpty()) {
            errors(x, 400, "You must indicate a sql query");
            return;
        }
        JsonArray rows = new JsonArray();
        // The parts of a UNION are appended one after another, so duplicate rows are kept, unlike
        // SQL UNION, which removes them.
        for (String select : q.split("(?i)\\s+UNION\\s+")) {
            Matcher m = SELECT.matcher(select);
            if (!m.matches()) {
                errors(x, 400, "syntax error in: " + select.trim());
                return;
            }
            // Only the table and the WHERE text are used: the selected column list is ignored, and
            // each row has fixed columns, unlike a SQL database, which returns the columns asked
            // for.
            String error = select(m.group(2), m.group(3), rows);
            if (error != null) {
                errors(x, 400, error);
                return;
            }
        }
        JsonObject o = new JsonObject();
        o.add("rows", rows);
        // The answer has no fields entry describing the column types, which the real SQL API
        // returns next to rows, time and total_rows.
        o.addProperty("time", (System.nanoTime() - start) / 1e9);
        o.addProperty("total_rows", rows.size());
        x.json(200, o);
    }

    /** Adds the table's rows that pass every condition; returns an error text or null. */
    private String select(String table, String where, JsonArray rows) throws IOException {
        double[] box = null;
        boolean onlyActive = false;
        List<String> excludedCategories = new ArrayList<>();
        List<String> networks = null;
        if (where != null) {
            for (String condition : where.split("(?i)\\s+AND\\s+")) {
                Matcher m;
                if ((m = ENVELOPE.matcher(condition)).matches()) {
                    double x1 = Double.parseDouble(m.group(1));
                    double y1 = Double.parseDouble(m.group(2));
                    double x2 = Double.parseDouble(m.group(3));
                    double y2 = Double.parseDouble(m.group(4));
                    // the envelope's bounding box, whatever order its corners come in
                    box = new double[]{Math.min(x1, x2), Math.min(y1, y2), Math.max(x1, x2), Math.max(y1, y2)};
                } else if (STATUS.matcher(condition).matches()) {
                    onlyActive = true;
                } else if ((m = CATEGORY.matcher(condition)).matches()) {
                    excludedCategories.add(m.group(1).replace("''", "'"));
                } else if ((m = NETWORK_IN.matcher(condition)).matches()) {
                    networks = new ArrayList<>();
                    Matcher literal = LITERAL.matcher(m.group(1));
                    while (literal.find()) {
                        networks.add(literal.group(1).replace("''", "'"));
                    }
                } else {
                    // Any condition other than the envelope, status, category and network forms is
                    // refused with 400, whereas the real SQL API runs any condition PostgreSQL and
                    // PostGIS accept.
                    return "unsupported condition: " + condition.trim();
                }
            }
        }
        Matcher cluster = CLUSTER_TABLE.matcher(table);
        if (cluster.matches()) {
            for (double[] c : clusters(Integer.parseInt(cluster.group(1)))) {
                if (box == null || inside(box, c[0], c[1])) {
                    JsonObject row = new JsonObject();
                    row.addProperty("lon", c[0]);
                    row.addProperty("lat", c[1]);
                    row.addProperty("c", (int) c[2]);
                    rows.add(row);
                }
            }
            return null;
        }
        List<Hotspot> source = table.equals("pois") ? tables().pois
                : table.equals("outbound_pois") ? tables().outbound_pois : null;
        if (source == null) {
            return "relation \"" + table + "\" does not exist";
        }
        for (Hotspot h : source) {
            if ((box == null || inside(box, h.lon, h.lat)) && (!onlyActive || h.status)
                    && (h.category_name == null || !excludedCategories.contains(h.category_name))
                    && (networks == null || networks.contains(h.network_id))) {
                JsonObject row = new JsonObject();
                row.addProperty("lat", h.lat);
                row.addProperty("lon", h.lon);
                row.addProperty("network_id", h.network_id);
                row.addProperty("metadata", hstore(h.metadata));
                rows.add(row);
            }
        }
        return null;
    }

    private static boolean inside(double[] box, double lon, double lat) {
        return lon >= box[0] && lat >= box[1] && lon <= box[2] && lat <= box[3];
    }

    /**
     * The clustered table of a level: the active hotspots of both tables grouped in cells of a
     * quarter of a tile (360 / 2^level / 4 degrees), each as {lon, lat, count} at the members' mean.
     */
    private List<double[]> clusters(int level) throws IOException {
        double cell = 360.0 / Math.pow(2, level) / 4;
        Map<String, double[]> cells = new LinkedHashMap<>();
        for (Hotspot h : all()) {
            if (!h.status || "noFon".equals(h.category_name)) {
                continue;
            }
            String key = (long) Math.floor(h.lon / cell) + ":" + (long) Math.floor(h.lat / cell);
            double[] sum = cells.get(key);
            if (sum == null) {
                sum = new double[3];
                cells.put(key, sum);
            }
            sum[0] += h.lon;
            sum[1] += h.lat;
            sum[2]++;
        }
        List<double[]> clusters = new ArrayList<>();
        for (double[] sum : cells.values()) {
            clusters.add(new double[]{sum[0] / sum[2], sum[1] / sum[2], sum[2]});
        }
        return clusters;
    }

    /** The metadata as the hstore text the app's MetadataJsonParser reads: key=>\"value\",... */
    private static String hstore(Map<String, String> metadata) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : metadata.entrySet()) {
            if (sb.length() > 0) {
                sb.append(',');
            }
            sb.append(e.getKey()).append("=>\\\"").append(e.getValue() == null ? "" : e.getValue()).append("\\\"");
        }
        return sb.toString();
    }

    private static void errors(Exchange x, int status, String message) throws IOException {
        JsonObject o = new JsonObject();
        JsonArray a = new JsonArray();
        a.add(message);
        o.add("errors", a);
        x.json(status, o);
    }

    private static String sha1(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format(Locale.ROOT, "%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
