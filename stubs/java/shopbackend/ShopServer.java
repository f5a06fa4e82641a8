package shopbackend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Stands in for the app's shop backend (UrlCommon.HOMEPAGE), which can't be had here. A plain JDK
 * HTTP server on 127.0.0.1 serving the app's POST paths under /linjiashop-admin-api/ with replies
 * computed from the request and the state in {@link Shop}. Settings (system properties):
 * shop.port (default 8080, 0 = any free port) and shop.data (default stubs/shop-data.json).
 * The token is read from the "token" header, as RetrofitManager sends it.
 */
public class ShopServer {
    public static final String ROOT = "/linjiashop-admin-api/";

    private final HttpServer http;
    private final Shop shop;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();

    private ShopServer(HttpServer http, Shop shop) {
        this.http = http;
        this.shop = shop;
    }

    /** Starts a server on 127.0.0.1:port (0 = any free port) with the users and goods of dataFile. */
    public static ShopServer start(int port, String dataFile) throws IOException {
        Shop shop = new Shop(Catalog.load(dataFile));
        HttpServer http = HttpServer.create(
                new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        final ShopServer server = new ShopServer(http, shop);
        http.createContext(ROOT, exchange -> server.serve(exchange));
        http.start();
        return server;
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    /** "http://127.0.0.1:PORT/linjiashop-admin-api/", the base URL the app's paths resolve against. */
    public String baseUrl() {
        return "http://127.0.0.1:" + getPort() + ROOT;
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = Integer.getInteger("shop.port", 8080);
        String data = System.getProperty("shop.data", "stubs/shop-data.json");
        ShopServer server = start(port, data);
        System.out.println("Shop backend stand-in at " + server.baseUrl() + " (data: " + data + ")");
    }

    private void serve(HttpExchange ex) throws IOException {
        int status = 200;
        JsonObject reply;
        try {
            String path = ex.getRequestURI().getPath().substring(ROOT.length());
            if (!"POST".equals(ex.getRequestMethod())) {
                status = 405;
                reply = Shop.reply(40500, "只支持 POST", new JsonPrimitive(""));
            } else {
                reply = shop.handle(path, parseForm(readBody(ex)), token(ex));
                if (reply == null) {
                    status = 404;
                    reply = Shop.reply(40400, "接口不存在：" + path, new JsonPrimitive(""));
                }
            }
        } catch (IllegalArgumentException e) {     // a malformed form body
            status = 400;
            reply = Shop.reply(40000, "请求格式错误：" + e.getMessage(), new JsonPrimitive(""));
        } catch (RuntimeException e) {
            status = 500;
            reply = Shop.reply(50000, "服务器错误：" + e, new JsonPrimitive(""));
        }
        byte[] out = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** The token from the "token" header; null if none. */
    private static String token(HttpExchange ex) {
        String token = ex.getRequestHeaders().getFirst("token");
        return token == null || token.trim().isEmpty() ? null : token.trim();
    }

    private static String readBody(HttpExchange ex) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        try (InputStream in = ex.getRequestBody()) {
            for (int n; (n = in.read(chunk)) > 0; ) buf.write(chunk, 0, n);
        }
        return new String(buf.toByteArray(), StandardCharsets.UTF_8);
    }

    /** An application/x-www-form-urlencoded body as a map (UTF-8). */
    private static Map<String, String> parseForm(String body) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
        return form;
    }
}
