package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

/**
 * Stand-in for the app's three servers (the call server http://api.example/, the shop server and
 * the news feed server), which cannot be had here. The app reaches it as its HTTP proxy, so each
 * request names its host. It answers from a data folder: data/HOST/PATH.json, or
 * data/HOST/PATH/VALUE.json where the request's "action" or "type" is VALUE. Rows are kept by the
 * request's cid or parent_cid, goods sorted by its orderby and paged by its offset and limit, a
 * channel's articles paged by its content_ratio and count. The feed server also answers an article,
 * and the others of its channel, from the channel files, and takes a dislike that carries
 * dislike_infos.
 * The call server's answers are a plain stand-in: it places no call.
 */
public class StandInServer {
    private static final Pattern ARTICLE = Pattern.compile("(.*)/article/([^/]+)(/related)?");
    private final Path data;
    private final HttpServer server;

    public StandInServer(Path data) throws IOException {
        this.data = data;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::answer);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    private void answer(HttpExchange exchange) throws IOException {
        URI uri = exchange.getRequestURI();
        Map<String, String> params = params(uri.getRawQuery());
        String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        JsonObject sent = text.startsWith("{") ? new JsonParser().parse(text).getAsJsonObject() : null;
        if (sent == null) {
            params.putAll(params(text));
        }
        String host = uri.getHost() != null ? uri.getHost() : exchange.getRequestHeaders().getFirst("Host");
        Path base = data.resolve(host + uri.getPath());
        String value = params.containsKey("action") ? params.get("action") : params.get("type");
        Path file = value != null && Files.exists(base.resolve(value + ".json")) ? base.resolve(value + ".json")
                : base.resolveSibling(base.getFileName() + ".json");
        JsonObject json = Files.exists(file) ? new JsonParser().parse(Files.readString(file)).getAsJsonObject()
                : feed(host, uri.getPath(), sent, params);
        byte[] body;
        if (json != null) {
            select(json, params);
            page(json, params);
            body = json.toString().getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
        } else {
            body = "{\"code\":0,\"status\":1,\"msg\":\"not found\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(404, body.length);
        }
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /**
     * The feed server's answers that no file holds: article/ID and article/ID/related from the
     * channel files of data/HOST/api/v1/channel; article/ID/dislike and dislike_ad, status 0 when
     * the body carries dislike_infos. Null when there is no such article.
     */
    private JsonObject feed(String host, String path, JsonObject sent, Map<String, String> params) throws IOException {
        JsonObject answer = new JsonObject();
        if (path.endsWith("/dislike") || path.endsWith("/dislike_ad")) {
            JsonElement infos = sent != null ? sent.get("dislike_infos") : null;
            boolean taken = infos != null && infos.isJsonArray() && infos.getAsJsonArray().size() > 0;
            answer.addProperty("status", taken ? 0 : 1);
            answer.addProperty("message", taken ? "ok" : "no dislike_infos");
            return answer;
        }
        Matcher article = ARTICLE.matcher(path);
        Path channels = article.matches() ? data.resolve(host + article.group(1) + "/channel") : null;
        if (channels == null || !Files.isDirectory(channels)) {
            return null;
        }
        try (Stream<Path> files = Files.list(channels)) {
            for (Path channel : files.sorted().toArray(Path[]::new)) {
                JsonObject articles = new JsonParser().parse(Files.readString(channel)).getAsJsonObject()
                        .getAsJsonObject("data").getAsJsonObject("articles");
                if (articles.has(article.group(2))) {
                    answer.addProperty("status", 0);
                    if (article.group(3) == null) {
                        answer.add("data", articles.get(article.group(2)));
                    } else {
                        int count = Integer.parseInt(params.getOrDefault("count", "20"));
                        JsonObject related = new JsonObject();
                        for (Map.Entry<String, JsonElement> other : articles.entrySet()) {
                            if (!other.getKey().equals(article.group(2)) && related.size() < count) {
                                related.add(other.getKey(), other.getValue());
                            }
                        }
                        JsonObject data = new JsonObject();
                        data.add("articles", related);
                        answer.add("data", data);
                    }
                    return answer;
                }
            }
        }
        return null;
    }

    /**
     * Keeps the rows (data.list or data) whose cid and parent_cid are the request's, where it
     * names them, then sorts them by the request's orderby: coupon_price or volume, ascending or
     * with _desc descending; coupon_desc by coupon_value and income_desc by kickback, descending.
     */
    private static void select(JsonObject json, Map<String, String> params) {
        JsonElement data = json.get("data");
        boolean list = data != null && data.isJsonObject() && data.getAsJsonObject().has("list");
        if (data == null || !list && !data.isJsonArray()) {
            return;
        }
        List<JsonElement> rows = new ArrayList<>();
        for (JsonElement row : list ? data.getAsJsonObject().getAsJsonArray("list") : data.getAsJsonArray()) {
            if (same(row, params, "cid") && same(row, params, "parent_cid")) {
                rows.add(row);
            }
        }
        String orderby = params.getOrDefault("orderby", "");
        if (!orderby.isEmpty()) {
            String name = orderby.replaceFirst("_desc$", "");
            String field = name.equals("coupon") ? "coupon_value" : name.equals("income") ? "kickback" : name;
            Comparator<JsonElement> order = Comparator.comparingDouble(row -> row.getAsJsonObject().get(field).getAsDouble());
            rows.sort(orderby.endsWith("_desc") ? order.reversed() : order);
        }
        JsonArray kept = new JsonArray();
        rows.forEach(kept::add);
        if (list) {
            data.getAsJsonObject().add("list", kept);
        } else {
            json.add("data", kept);
        }
    }

    private static boolean same(JsonElement row, Map<String, String> params, String field) {
        String value = params.getOrDefault(field, "");
        return value.isEmpty() || row.getAsJsonObject().has(field)
                && row.getAsJsonObject().get(field).getAsString().equals(value);
    }

    /**
     * Keeps one page of data.list (offset, limit) or of data.articles (content_ratio, count).
     */
    private static void page(JsonObject json, Map<String, String> params) {
        JsonObject data = json.has("data") && json.get("data").isJsonObject() ? json.getAsJsonObject("data") : null;
        if (data != null && data.has("list") && params.containsKey("offset") && params.containsKey("limit")) {
            int from = Integer.parseInt(params.get("offset"));
            int count = Integer.parseInt(params.get("limit"));
            JsonArray page = new JsonArray();
            for (int i = from; i < Math.min(from + count, data.getAsJsonArray("list").size()); i++) {
                page.add(data.getAsJsonArray("list").get(i));
            }
            data.add("list", page);
        } else if (data != null && data.has("articles") && params.containsKey("content_ratio")) {
            int from = Integer.parseInt(params.get("content_ratio"));
            int count = Integer.parseInt(params.getOrDefault("count", "20"));
            JsonObject page = new JsonObject();
            Iterator<Map.Entry<String, JsonElement>> articles = data.getAsJsonObject("articles").entrySet().iterator();
            for (int i = 0; articles.hasNext() && i < from + count; i++) {
                Map.Entry<String, JsonElement> article = articles.next();
                if (i >= from) {
                    page.add(article.getKey(), article.getValue());
                }
            }
            data.add("articles", page);
        }
    }

    private static Map<String, String> params(String text) {
        Map<String, String> params = new HashMap<>();
        if (text != null && !text.isEmpty()) {
            for (String pair : text.split("&")) {
                String[] kv = pair.split("=", 2);
                params.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                        kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return params;
    }
}
