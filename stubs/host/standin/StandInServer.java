package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the app's three servers (the call server https://api.example/, the shop server and
 * the news feed server), which cannot be had here. The app reaches it as its HTTP proxy, so each
 * request names its host, and as its HTTPS proxy, whose tunnels lead to the same answers over TLS
 * with a certificate for api.example that tls() makes. It answers from a data folder:
 * data/HOST/PATH.json, or data/HOST/PATH/VALUE.json where the request's "action" or "type" is
 * VALUE. Rows are kept by the request's cid or parent_cid, goods sorted by its orderby and paged by
 * its offset and limit, a channel's articles paged by its content_ratio and count. The feed server
 * also answers an article, and the others of its channel, from the channel files, and takes a
 * dislike that carries dislike_infos.
 * The call server's answers are a plain stand-in: it places no call.
 */
public class StandInServer {
    private static final Pattern ARTICLE = Pattern.compile("(.*)/article/([^/]+)(/related)?");
    private static SSLContext tls;
    private final Path data;
    private final HttpServer server;
    private final HttpsServer secure;
    private final ServerSocket tunnels;

    public StandInServer(Path data) throws IOException, GeneralSecurityException, InterruptedException {
        this.data = data;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::answer);
        server.start();
        secure = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        secure.setHttpsConfigurator(new HttpsConfigurator(tls()));
        secure.createContext("/", this::answer);
        secure.start();
        tunnels = new ServerSocket(0, 50, server.getAddress().getAddress());
        Thread accept = new Thread(this::tunnel, "tunnels");
        accept.setDaemon(true);
        accept.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The HTTPS proxy's port. */
    public int tunnelPort() {
        return tunnels.getLocalPort();
    }

    /**
     * The stand-in's key and certificate for api.example, made once with the JDK's keytool. The
     * JVM that runs the app takes the same file as its trust store.
     */
    public static synchronized SSLContext tls() throws IOException, GeneralSecurityException, InterruptedException {
        if (tls == null) {
            Path folder = Files.createTempDirectory("standin");
            folder.toFile().deleteOnExit();
            Path store = folder.resolve("standin.p12");
            store.toFile().deleteOnExit();
            new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "keytool").toString(),
                    "-genkeypair", "-alias", "api.example", "-keyalg", "RSA", "-dname", "CN=api.example",
                    "-ext", "SAN=dns:api.example", "-validity", "2", "-storetype", "PKCS12",
                    "-keystore", store.toString(), "-storepass", "standin").inheritIO().start().waitFor();
            KeyStore keys = KeyStore.getInstance("PKCS12");
            try (InputStream in = Files.newInputStream(store)) {
                keys.load(in, "standin".toCharArray());
            }
            KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keyManagers.init(keys, "standin".toCharArray());
            tls = SSLContext.getInstance("TLS");
            tls.init(keyManagers.getKeyManagers(), null, null);
            System.setProperty("javax.net.ssl.trustStore", store.toString());
            System.setProperty("javax.net.ssl.trustStorePassword", "standin");
            System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        }
        return tls;
    }

    /**
     * Takes each CONNECT, answers it and then passes the tunnel's bytes to and from the HTTPS
     * server.
     */
    private void tunnel() {
        while (true) {
            Socket client;
            try {
                client = tunnels.accept();
            } catch (IOException e) {
                return;
            }
            try {
                InputStream in = client.getInputStream();
                StringBuilder head = new StringBuilder();
                while (!head.toString().endsWith("\r\n\r\n")) {
                    int c = in.read();
                    if (c < 0) {
                        break;
                    }
                    head.append((char) c);
                }
                client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                Socket target = new Socket(server.getAddress().getAddress(), secure.getAddress().getPort());
                pipe(client, target);
                pipe(target, client);
            } catch (IOException e) {
                // only this tunnel is lost
            }
        }
    }

    /** Copies what comes from one socket to the other; when either side ends, both close. */
    private static void pipe(Socket from, Socket to) {
        Thread copy = new Thread(() -> {
            try (Socket in = from; Socket out = to) {
                in.getInputStream().transferTo(out.getOutputStream());
            } catch (IOException ignored) {
                // the other side closed the tunnel
            }
        }, "tunnel");
        copy.setDaemon(true);
        copy.start();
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
