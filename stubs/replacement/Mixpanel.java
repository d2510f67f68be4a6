// Local replacement server (stand-in for the hosts the code names): the analytics service the app's
// Mixpanel library flushes to (its endpoints are set in the app's manifest).
package replacement;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * mixpanel.example: /track takes a batch of events, /engage a batch of people updates, both as the
 * form field data (Base64 of a JSON array); a batch is taken (1) only when every record carries the
 * project token, else refused (0). /decide answers that there is nothing to show.
 */
public final class Mixpanel implements Area {

    private static final String HOST = "mixpanel.example";

    @Override
    public void register(Router r) {
        r.route(HOST, "POST", "/track", x -> batch(x, "event", "properties", "token"));
        r.route(HOST, "POST", "/engage", x -> batch(x, "$distinct_id", null, "$token"));
        r.route(HOST, "GET", "/decide", this::decide);
    }

    /** Each record needs the field named and the token (in the record or in its object named). */
    private static void batch(Exchange x, String required, String tokenObject, String tokenField) throws IOException {
        String data = x.form("data");
        if (data == null) {
            x.text(400, "0");
            return;
        }
        JsonElement batch = new JsonParser().parse(
                new String(Base64.getMimeDecoder().decode(data), StandardCharsets.UTF_8));
        if (!batch.isJsonArray()) {
            x.text(400, "0");
            return;
        }
        for (JsonElement e : batch.getAsJsonArray()) {
            JsonObject record = e.getAsJsonObject();
            JsonObject holder = tokenObject == null ? record : record.getAsJsonObject(tokenObject);
            if (!record.has(required) || holder == null || !holder.has(tokenField)
                    || holder.get(tokenField).getAsString().isEmpty()) {
                x.text(200, "0");
                return;
            }
        }
        x.text(200, "1");
    }

    private void decide(Exchange x) throws IOException {
        JsonObject o = new JsonObject();
        o.add("notifications", new JsonArray());
        o.add("surveys", new JsonArray());
        o.add("variants", new JsonArray());
        o.add("event_bindings", new JsonArray());
        x.json(200, o);
    }
}
