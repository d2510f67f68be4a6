// Local replacement server (stand-in for the hosts the code names): the help centre (FAQ) and the
// support requests.
package replacement;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * help.example: categories per locale, the sections of a category with their translations and
 * the article search (category, locale, label_names, page, per_page), over data/faq.json.
 * support.example: new support requests (422 when the requester's e-mail is unusable).
 */
public final class HelpCentre implements Area {

    private static final String BASE = "/api/v2/help_center";

    private static final class Faq {
        List<Category> categories;
        List<Section> sections;
        List<Article> articles;
    }

    private static final class Category {
        long id;
        Map<String, String> names;
    }

    private static final class Section {
        long id;
        long category_id;
        Map<String, String> titles;
    }

    private static final class Article {
        long id;
        long section_id;
        List<String> labels;
        Map<String, Text> texts;
    }

    private static final class Text {
        String name;
        String body;
    }

    private Faq faq;

    @Override
    public void register(Router r) {
        r.route("help.example", "GET", BASE + "/([A-Za-z-]+)/categories\\.json", this::categories);
        r.route("help.example", "GET", BASE + "/categories/(\\d+)/sections\\.json", this::sections);
        r.route("help.example", "GET", BASE + "/articles/search\\.json", this::articles);
        r.route("support.example", "POST", "/api/v2/requests\\.json", State.locked(this::createRequest));
    }

    private synchronized Faq faq() throws IOException {
        if (faq == null) {
            faq = Exchange.GSON.fromJson(ReplacementServer.data("faq.json"), Faq.class);
        }
        return faq;
    }

    /** The locale as the data files write it (lower case), e.g. en-US -> en-us. */
    private static String locale(String locale) {
        return locale == null ? null : locale.toLowerCase(Locale.ROOT);
    }

    private void categories(Exchange x) throws IOException {
        String locale = locale(x.group(1));
        JsonArray a = new JsonArray();
        for (Category c : faq().categories) {
            String name = c.names.get(locale);
            if (name != null) {
                JsonObject o = new JsonObject();
                o.addProperty("id", c.id);
                o.addProperty("name", name);
                o.addProperty("locale", locale);
                o.addProperty("html_url", "https://help.example/hc/" + locale + "/categories/" + c.id);
                a.add(o);
            }
        }
        JsonObject o = new JsonObject();
        o.add("categories", a);
        o.addProperty("count", a.size());
        x.json(200, o);
    }

    private void sections(Exchange x) throws IOException {
        long category = Long.parseLong(x.group(1));
        boolean known = false;
        for (Category c : faq().categories) {
            known |= c.id == category;
        }
        if (!known) {
            x.json(404, Accounts.message("No category " + category));
            return;
        }
        JsonArray a = new JsonArray();
        for (Section s : faq().sections) {
            if (s.category_id == category) {
                JsonObject o = new JsonObject();
                o.addProperty("id", s.id);
                o.addProperty("category_id", s.category_id);
                JsonArray translations = new JsonArray();
                for (Map.Entry<String, String> t : s.titles.entrySet()) {
                    JsonObject translation = new JsonObject();
                    translation.addProperty("locale", t.getKey());
                    translation.addProperty("title", t.getValue());
                    translations.add(translation);
                }
                o.add("translations", translations);
                a.add(o);
            }
        }
        JsonObject o = new JsonObject();
        o.add("sections", a);
        o.addProperty("count", a.size());
        x.json(200, o);
    }

    private void articles(Exchange x) throws IOException {
        String locale = locale(x.query("locale"));
        String categoryText = x.query("category");
        if (locale == null || categoryText == null || !categoryText.matches("\\d+")) {
            x.json(400, Accounts.message("category and locale are required"));
            return;
        }
        long category = Long.parseLong(categoryText);
        List<String> labels = new ArrayList<>();
        if (x.query("label_names") != null) {
            for (String label : x.query("label_names").split(",")) {
                labels.add(label.trim());
            }
        }
        int page = x.query("page") != null ? Integer.parseInt(x.query("page")) : 1;
        int perPage = x.query("per_page") != null ? Integer.parseInt(x.query("per_page")) : 25;
        List<JsonObject> found = new ArrayList<>();
        for (Article article : faq().articles) {
            Text text = article.texts.get(locale);
            if (text == null || !inCategory(article, category) || !article.labels.containsAll(labels)) {
                continue;
            }
            JsonObject o = new JsonObject();
            o.addProperty("id", article.id);
            o.addProperty("section_id", article.section_id);
            o.addProperty("name", text.name);
            o.addProperty("body", text.body);
            o.addProperty("locale", locale);
            o.add("label_names", State.strings(article.labels));
            found.add(o);
        }
        JsonArray results = new JsonArray();
        for (int i = (page - 1) * perPage; i >= 0 && i < found.size() && i < page * perPage; i++) {
            results.add(found.get(i));
        }
        // The answer gives only count, page and per_page, and no next_page, previous_page or
        // page_count links, which the help centre API these routes imitate includes in its paged
        // lists; a caller has to work out from count and per_page whether more pages follow.
        JsonObject o = new JsonObject();
        o.add("results", results);
        o.addProperty("count", found.size());
        o.addProperty("page", page);
        o.addProperty("per_page", perPage);
        x.json(200, o);
    }

    private boolean inCategory(Article article, long category) throws IOException {
        for (Section s : faq().sections) {
            if (s.id == article.section_id) {
                return s.category_id == category;
            }
        }
        return false;
    }

    /**
     * Body {request:{requester:{name, email}, comment:{body}, custom_fields:[{id, value}],
     * ticket_form_id}}; answers {request:{id, status, ...}} with 201.
     */
    private void createRequest(Exchange x) throws IOException {
        JsonObject body = x.jsonObject();
        JsonObject request = body.has("request") && body.get("request").isJsonObject()
                ? body.getAsJsonObject("request") : null;
        JsonObject requester = request != null && request.has("requester") && request.get("requester").isJsonObject()
                ? request.getAsJsonObject("requester") : new JsonObject();
        JsonElement email = requester.get("email");
        JsonObject comment = request != null && request.has("comment") && request.get("comment").isJsonObject()
                ? request.getAsJsonObject("comment") : new JsonObject();
        JsonObject error = new JsonObject();
        error.addProperty("error", "RecordInvalid");
        if (request == null || !comment.has("body") || comment.get("body").isJsonNull()
                || comment.get("body").getAsString().trim().isEmpty()) {
            error.addProperty("description", "Description: cannot be blank");
            x.json(422, error);
            return;
        }
        if (email == null || email.isJsonNull() || !email.getAsString().matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            error.addProperty("description", "Requester: Email is not properly formatted");
            x.json(422, error);
            return;
        }
        State state = State.get();
        JsonObject created = request.deepCopy();
        created.addProperty("id", state.tickets.size() + 1);
        created.addProperty("status", "new");
        created.addProperty("created_at", State.iso(System.currentTimeMillis()));
        state.tickets.add(created);
        JsonObject o = new JsonObject();
        o.add("request", created);
        x.json(201, o);
    }
}
