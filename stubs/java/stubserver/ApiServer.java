// Stand-in for the app's REST server (not available here): serves the API from stubs/data/catalogue.json on 127.0.0.1.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public final class ApiServer {
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final String API = "/api/v1/";
    private static final byte[] VIDEO = "\0\0\0\u0018ftypmp42\0\0\0\0mp42isom stub video".getBytes(StandardCharsets.ISO_8859_1);

    private final HttpServer server;
    private final ExecutorService executor;
    private final JsonObject catalogue;
    private final byte[] placeholder;
    private final List<JsonObject> requests = new ArrayList<>();
    private final AtomicInteger requestIds = new AtomicInteger();

    private ApiServer(HttpServer server, ExecutorService executor) throws IOException {
        this.server = server;
        this.executor = executor;
        this.catalogue = JsonParser.parseString(new String(load("catalogue.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        this.placeholder = load("placeholder.png");
    }

    /** Binds 127.0.0.1:port (0 = any free port) with daemon threads and returns the running server. */
    public static ApiServer start(int port) {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            ExecutorService pool = Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "stub-api-worker");
                t.setDaemon(true);
                return t;
            });
            ApiServer api = new ApiServer(http, pool);
            http.setExecutor(pool);
            http.createContext("/", api::handle);
            // the dispatcher thread inherits the daemon flag of the thread that starts the server
            Thread starter = new Thread(http::start, "stub-api-starter");
            starter.setDaemon(true);
            starter.start();
            starter.join();
            return api;
        } catch (IOException e) {
            throw new IllegalStateException("cannot start stub API server on port " + port, e);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IllegalStateException(e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws InterruptedException {
        ApiServer api = start(args.length > 0 ? Integer.parseInt(args[0]) : 18080);
        System.out.println("Stub API server on http://127.0.0.1:" + api.port() + API);
        Thread.currentThread().join();
    }

    private static byte[] load(String name) throws IOException {
        try (InputStream in = ApiServer.class.getResourceAsStream("/stubs/" + name)) {
            if (in != null) return in.readAllBytes();
        }
        return Files.readAllBytes(Path.of("stubs", "data", name));
    }

    // ---------------------------------------------------------------- dispatch

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath();
            if (path.startsWith("/images/")) {
                send(ex, 200, "image/png", placeholder);
            } else if (path.startsWith("/videos/")) {
                send(ex, 200, "video/mp4", VIDEO);
            } else if (path.startsWith(API) || path.equals("/api/v1")) {
                List<String> seg = new ArrayList<>();
                for (String s : path.substring(Math.min(path.length(), API.length())).split("/")) {
                    if (!s.isEmpty()) seg.add(URLDecoder.decode(s, StandardCharsets.UTF_8));
                }
                Map<String, String> query = parseForm(ex.getRequestURI().getRawQuery());
                api(ex, seg, query);
            } else {
                error(ex, 404, "Not found");
            }
        } catch (RuntimeException e) {
            error(ex, 500, "Server error: " + e);
        } finally {
            ex.close();
        }
    }

    private void api(HttpExchange ex, List<String> seg, Map<String, String> q) throws IOException {
        String first = seg.isEmpty() ? "" : seg.get(0);
        int n = seg.size();
        if (first.equals("request-movie") && n == 1) {
            if (!ex.getRequestMethod().equalsIgnoreCase("POST")) error(ex, 405, "Method not allowed");
            else requestMovie(ex);
        } else if (first.equals("home") && n == 1) {
            ok(ex, home());
        } else if (first.equals("movies") && n == 2) {
            JsonObject m = movieById(seg.get(1));
            if (m == null) error(ex, 404, "Movie not found");
            else ok(ex, movieDetail(m));
        } else if (first.equals("movies") && n == 3 && seg.get(1).equals("categories")) {
            List<Integer> cats = categoryIds(seg.get(2));
            if (cats == null) error(ex, 404, "Category not found");
            else ok(ex, page(filter(m -> cats.contains(m.get("category_id").getAsInt())), q));
        } else if (first.equals("categories") && n == 2) {
            JsonObject s = section(seg.get(1));
            if (s == null) error(ex, 404, "Category not found");
            else ok(ex, childrenOf(s));
        } else if (first.equals("search") && n <= 2) {
            String term = (n == 2 ? seg.get(1) : "").trim().toLowerCase(Locale.ROOT);
            ok(ex, page(filter(m -> m.get("name").getAsString().toLowerCase(Locale.ROOT).contains(term)), q));
        } else if (first.equals("search-show") && n == 1) {
            ok(ex, toArray(mostViewed(12)));
        } else if (first.equals("new") && n == 1) {
            List<JsonObject> all = filter(m -> true);
            all.sort(Comparator.comparing((JsonObject m) -> m.get("created_at").getAsString()).reversed());
            ok(ex, page(all, q));
        } else {
            error(ex, 404, "Not found");
        }
    }

    // ---------------------------------------------------------------- endpoints

    private JsonObject home() {
        JsonObject data = new JsonObject();
        JsonArray slider = new JsonArray();
        for (JsonElement e : catalogue.getAsJsonArray("slider")) {
            JsonObject s = e.getAsJsonObject().deepCopy();
            JsonObject m = movieById(s.get("movie_id").getAsString());
            s.add("movie", m == null ? JsonNull.INSTANCE : listMovie(m));
            s.add("deleted_at", JsonNull.INSTANCE);
            slider.add(s);
        }
        data.add("slider", slider);
        JsonArray channels = new JsonArray();
        for (JsonElement e : catalogue.getAsJsonArray("channels")) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            for (JsonElement cc : catalogue.getAsJsonArray("channel_categories")) {
                if (cc.getAsJsonObject().get("id").getAsInt() == c.get("category_id").getAsInt()) c.add("category", cc.deepCopy());
            }
            c.addProperty("link", url(c.get("link").getAsString()));
            c.addProperty("full_image_url", url(c.get("image").getAsString()));
            c.addProperty("full_cover_url", url(c.get("cover").getAsString()));
            channels.add(c);
        }
        data.add("channels", channels);
        data.add("topMovies", toArray(mostViewed(6)));
        JsonArray sections = new JsonArray();
        for (JsonElement e : catalogue.getAsJsonArray("sections")) {
            JsonObject s = e.getAsJsonObject();
            JsonObject out = categoryObject(s);
            out.add("children", childrenOf(s));
            List<Integer> ids = childIds(s);
            List<JsonObject> ms = filter(m -> ids.contains(m.get("category_id").getAsInt()));
            ms.sort(Comparator.comparing((JsonObject m) -> m.get("created_at").getAsString()).reversed());
            out.add("movies", toArray(ms.subList(0, Math.min(10, ms.size()))));
            sections.add(out);
        }
        data.add("movies", sections);
        return data;
    }

    private JsonObject movieDetail(JsonObject m) {
        JsonObject out = listMovie(m);
        int catId = m.get("category_id").getAsInt();
        JsonObject cat = null;
        for (JsonElement e : allCategories()) {
            if (e.getAsJsonObject().get("id").getAsInt() == catId) cat = categoryObject(e.getAsJsonObject());
        }
        out.add("category", cat == null ? JsonNull.INSTANCE : cat);
        int id = m.get("id").getAsInt();
        List<JsonObject> related = filter(o -> o.get("category_id").getAsInt() == catId && o.get("id").getAsInt() != id);
        out.add("related", toArray(related.subList(0, Math.min(6, related.size()))));
        JsonArray seasons = new JsonArray();
        if (m.has("seasons")) {
            for (JsonElement e : m.getAsJsonArray("seasons")) {
                JsonObject s = e.getAsJsonObject().deepCopy();
                for (JsonElement ep : s.getAsJsonArray("episodes")) {
                    JsonObject o = ep.getAsJsonObject();
                    o.addProperty("full_image_url", url(o.get("image").getAsString()));
                    o.addProperty("full_link_url", url(o.get("link").getAsString()));
                }
                seasons.add(s);
            }
        }
        out.add("seasons", seasons);
        return out;
    }

    private void requestMovie(HttpExchange ex) throws IOException {
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        byte[] body = ex.getRequestBody().readAllBytes();
        Map<String, String> form;
        if (type.toLowerCase(Locale.ROOT).startsWith("multipart/form-data")) {
            form = parseMultipart(body, type);
        } else if (type.toLowerCase(Locale.ROOT).contains("json")) {
            form = new LinkedHashMap<>();
            JsonElement json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            if (json.isJsonObject()) {
                json.getAsJsonObject().entrySet().forEach(en -> {
                    if (en.getValue().isJsonPrimitive()) form.put(en.getKey(), en.getValue().getAsString());
                });
            }
        } else {
            form = parseForm(new String(body, StandardCharsets.UTF_8));
        }
        JsonArray errors = new JsonArray();
        for (String f : new String[] {"name", "language", "type"}) {
            String v = form.get(f);
            if (v == null || v.trim().isEmpty()) {
                JsonObject err = new JsonObject();
                err.addProperty("field", f);
                err.addProperty("message", "The " + f + " field is required.");
                errors.add(err);
            }
        }
        if (errors.size() > 0) {
            send(ex, 422, envelope(422, false, "The given data was invalid.", errors, JsonNull.INSTANCE));
            return;
        }
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
        JsonObject stored = new JsonObject();
        stored.addProperty("id", requestIds.incrementAndGet());
        stored.addProperty("name", form.get("name").trim());
        stored.addProperty("language", form.get("language").trim());
        stored.addProperty("type", form.get("type").trim());
        stored.addProperty("created_at", now);
        stored.addProperty("updated_at", now);
        synchronized (requests) {
            requests.add(stored);
        }
        send(ex, 200, envelope(200, true, "Your request has been sent successfully", new JsonArray(), stored.deepCopy()));
    }

    // ---------------------------------------------------------------- catalogue helpers

    private String url(String path) {
        if (path.startsWith("http://") || path.startsWith("https://")) return path;
        return "http://127.0.0.1:" + port() + "/" + (path.startsWith("/") ? path.substring(1) : path);
    }

    private List<JsonObject> filter(Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : catalogue.getAsJsonArray("movies")) {
            if (p.test(e.getAsJsonObject())) out.add(e.getAsJsonObject());
        }
        return out;
    }

    private List<JsonObject> mostViewed(int n) {
        return filter(m -> true).stream()
                .sorted(Comparator.comparingInt((JsonObject m) -> m.get("views").getAsInt()).reversed())
                .limit(n).collect(Collectors.toList());
    }

    private JsonObject movieById(String id) {
        List<JsonObject> found = filter(m -> m.get("id").getAsString().equals(id));
        return found.isEmpty() ? null : found.get(0);
    }

    /** A movie object as it appears in lists: all plain fields plus the absolute URLs. */
    private JsonObject listMovie(JsonObject m) {
        JsonObject out = m.deepCopy();
        out.remove("seasons");
        out.addProperty("full_image_url", url(m.get("image").getAsString()));
        out.addProperty("full_cover_url", url(m.get("cover").getAsString()));
        out.addProperty("full_link_url", url(m.get("link").getAsString()));
        out.add("deleted_at", JsonNull.INSTANCE);
        return out;
    }

    private JsonArray toArray(List<JsonObject> movies) {
        JsonArray a = new JsonArray();
        movies.forEach(m -> a.add(listMovie(m)));
        return a;
    }

    private JsonArray allCategories() {
        JsonArray all = new JsonArray();
        all.addAll(catalogue.getAsJsonArray("sections"));
        all.addAll(catalogue.getAsJsonArray("categories"));
        return all;
    }

    private static JsonObject categoryObject(JsonObject c) {
        JsonObject out = c.deepCopy();
        out.remove("children");
        return out;
    }

    private JsonObject section(String id) {
        for (JsonElement e : catalogue.getAsJsonArray("sections")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    private static List<Integer> childIds(JsonObject section) {
        List<Integer> ids = new ArrayList<>();
        section.getAsJsonArray("children").forEach(e -> ids.add(e.getAsInt()));
        return ids;
    }

    private JsonArray childrenOf(JsonObject section) {
        List<Integer> ids = childIds(section);
        JsonArray out = new JsonArray();
        for (JsonElement e : catalogue.getAsJsonArray("categories")) {
            if (ids.contains(e.getAsJsonObject().get("id").getAsInt())) out.add(categoryObject(e.getAsJsonObject()));
        }
        return out;
    }

    /** Category ids whose movies belong to {id}: the child itself, or all children of a section; null if unknown. */
    private List<Integer> categoryIds(String id) {
        JsonObject s = section(id);
        if (s != null) return childIds(s);
        for (JsonElement e : catalogue.getAsJsonArray("categories")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return List.of(e.getAsJsonObject().get("id").getAsInt());
        }
        return null;
    }

    private JsonObject page(List<JsonObject> movies, Map<String, String> q) {
        int page = intParam(q.get("page"), 1);
        int perPage = intParam(q.get("per_page"), 20);
        int from = (int) Math.min((long) (page - 1) * perPage, movies.size());
        int to = (int) Math.min((long) from + perPage, movies.size());
        JsonObject data = new JsonObject();
        data.addProperty("current_page", String.valueOf(page));
        data.add("movies", toArray(movies.subList(from, to)));
        data.addProperty("pages", Math.max(1, (movies.size() + perPage - 1) / perPage));
        data.addProperty("records", movies.size());
        return data;
    }

    private static int intParam(String v, int def) {
        try {
            int i = Integer.parseInt(v == null ? "" : v.trim());
            return i > 0 ? i : def;
        } catch (NumberFormatException e) {
            return def;
        }
    }

    // ---------------------------------------------------------------- HTTP helpers

    private static Map<String, String> parseForm(String s) {
        Map<String, String> out = new LinkedHashMap<>();
        if (s == null || s.isEmpty()) return out;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            out.putIfAbsent(k, v);
        }
        return out;
    }

    private static Map<String, String> parseMultipart(byte[] body, String contentType) {
        Map<String, String> out = new LinkedHashMap<>();
        int b = contentType.indexOf("boundary=");
        if (b < 0) return out;
        String boundary = contentType.substring(b + 9).split(";")[0].trim().replace("\"", "");
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String headers = part.substring(0, split);
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            if (!name.find()) continue;
            String value = part.substring(split + 4);
            if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
            out.putIfAbsent(name.group(1), new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
        return out;
    }

    private static JsonObject envelope(int code, boolean status, String message, JsonArray errors, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("status", status);
        o.addProperty("message", message);
        o.add("errors", errors);
        o.add("data", data);
        return o;
    }

    private static void ok(HttpExchange ex, JsonElement data) throws IOException {
        send(ex, 200, envelope(200, true, "Success", new JsonArray(), data));
    }

    private static void error(HttpExchange ex, int code, String message) throws IOException {
        JsonArray errors = new JsonArray();
        errors.add(message);
        send(ex, code, envelope(code, false, message, errors, JsonNull.INSTANCE));
    }

    private static void send(HttpExchange ex, int code, JsonObject body) throws IOException {
        send(ex, code, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String contentType, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", contentType);
        boolean head = ex.getRequestMethod().equalsIgnoreCase("HEAD");
        ex.sendResponseHeaders(code, head ? -1 : body.length);
        if (!head) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(body);
            }
        }
    }
}
