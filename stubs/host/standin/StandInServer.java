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
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Stand-in for the app's three servers (the call server http://api.example/, the shop server and
 * the news feed server), which cannot be had here. The app reaches it as its HTTP proxy, so each
 * request names its host. It answers from a data folder: data/HOST/PATH.json, or
 * data/HOST/PATH/VALUE.json where the request's "action" or "type" is VALUE. A goods list is
 * paged by the request's offset and limit, a channel's articles by its content_ratio and count.
 * The call server's answers are a plain stand-in: it places no call.
 */
public class StandInServer {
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
        params.putAll(params(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
        String host = uri.getHost() != null ? uri.getHost() : exchange.getRequestHeaders().getFirst("Host");
        Path base = data.resolve(host + uri.getPath());
        String value = params.containsKey("action") ? params.get("action") : params.get("type");
        Path file = value != null && Files.exists(base.resolve(value + ".json")) ? base.resolve(value + ".json")
                : base.resolveSibling(base.getFileName() + ".json");
        byte[] body;
        if (Files.exists(file)) {
            JsonObject json = new JsonParser().parse(Files.readString(file)).getAsJsonObject();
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
