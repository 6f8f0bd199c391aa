/*
 * Stand-in for the shop's API server (not available): a small in-memory server for the app's
 * calls, on the JDK's com.sun.net.httpserver with fastjson.
 *
 * - POST /api/<name> with a form body is answered {code, msg, data}: code 200 with the handler's
 *   data, or the code and msg of the ApiException it throws (e.g. 400 and a Chinese msg).
 * - GET /www/<file> serves stubs/server/www/<file>.
 * - Seed data: stubs/server/data/seed.json (relative to the working directory, the project root),
 *   one top-level key per area. State lives in memory only; requests are handled one at a time.
 *
 * Adding an area: write one class (like AccountApi) whose constructor takes the route registry
 * and its part of the seed and puts its handlers under their call names; then add one line to
 * start() below. Areas that need the caller's user take the AccountApi and use user(params).
 */
package stub.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The running server; {@link #stop()} ends it.
 */
public class ApiServer {

    public static final int DEFAULT_PORT = 8686;

    private static final Path SEED = Paths.get("stubs/server/data/seed.json");
    private static final Path WWW = Paths.get("stubs/server/www");

    private final Map<String, Handler> routes = new HashMap<>();
    private final HttpServer server;
    private AccountApi accounts;
    private OrderApi orders;

    private ApiServer(HttpServer server) {
        this.server = server;
    }

    /**
     * Loads the seed, registers every area and starts listening on the port.
     */
    public static ApiServer start(int port) throws IOException {
        JSONObject seed = JSON.parseObject(new String(Files.readAllBytes(SEED), StandardCharsets.UTF_8));
        ApiServer api = new ApiServer(HttpServer.create(new InetSocketAddress(port), 0));
        Map<String, Handler> routes = api.routes;

        AccountApi accounts = new AccountApi(routes, seed.getJSONObject("account"));
        api.accounts = accounts;
        String www = "http://localhost:" + port + "/www/";
        new CompanyApi(routes, seed.getJSONObject("company"), accounts, www);
        new PictureApi(routes, seed.getJSONObject("picture"), www);
        new VipApi(routes, seed.getJSONObject("vip"), accounts);
        new PurchaseApi(routes, seed.getJSONObject("purchase"), accounts);
        new AddressApi(routes, seed.getJSONObject("address"), accounts);
        new UploadApi(routes, www);
        CommentApi comments = new CommentApi(routes, seed.getJSONObject("comment"), www);
        OrderApi orders = new OrderApi(routes, seed.getJSONObject("order"), accounts, comments, www);
        api.orders = orders;
        StoreApi stores = new StoreApi(routes, seed.getJSONObject("store"), www);
        GoodsApi goods = new GoodsApi(routes, seed.getJSONObject("goods"), stores, www);
        new CartApi(routes, seed.getJSONObject("cart"), accounts, goods, stores, orders);
        new HomeApi(routes, seed.getJSONObject("home"), www);

        api.server.createContext("/api/", api::answerCall);
        api.server.createContext("/www/", ApiServer::answerFile);
        api.server.start();
        return api;
    }

    /**
     * The users, for code among the tests that acts as the payment provider (payments are never
     * reported here).
     */
    public AccountApi accounts() {
        return accounts;
    }

    /** The orders, for code among the tests that acts as the payment notice or the merchant. */
    public OrderApi orders() {
        return orders;
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        start(port);
        System.out.println("API server on http://localhost:" + port + "/");
    }

    /**
     * The id for a new row: one more than the largest number under key in the rows, at least 1.
     */
    static int nextId(Collection<JSONObject> rows, String key) {
        int id = 1;
        for (JSONObject row : rows) {
            id = Math.max(id, row.getIntValue(key) + 1);
        }
        return id;
    }

    private void answerCall(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/api/".length());
        Handler handler = routes.get(name);
        JSONObject answer = new JSONObject(true);
        int status = 200;
        if (!"POST".equals(exchange.getRequestMethod())) {
            status = 405;
            answer.put("code", 405);
            answer.put("msg", "请使用POST请求");
        } else if (handler == null) {
            status = 404;
            answer.put("code", 404);
            answer.put("msg", "接口不存在");
        } else {
            try {
                Object data = handler.handle(readForm(exchange));
                answer.put("code", 200);
                answer.put("msg", "成功");
                answer.put("data", data);
            } catch (ApiException e) {
                answer.put("code", e.getCode());
                answer.put("msg", e.getMessage());
            } catch (RuntimeException e) {
                e.printStackTrace();
                status = 500;
                answer.put("code", 500);
                answer.put("msg", "服务器错误");
            }
        }
        send(exchange, status, "application/json; charset=utf-8", answer.toJSONString().getBytes(StandardCharsets.UTF_8));
    }

    private static void answerFile(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/www/".length());
        Path file = WWW.resolve(name).normalize();
        if (!"GET".equals(exchange.getRequestMethod()) || !file.startsWith(WWW) || !Files.isRegularFile(file)) {
            send(exchange, 404, "text/plain; charset=utf-8", "Not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String type = name.endsWith(".html") ? "text/html; charset=utf-8"
                : name.endsWith(".png") ? "image/png" : "application/octet-stream";
        send(exchange, 200, type, Files.readAllBytes(file));
    }

    private static Map<String, String> readForm(HttpExchange exchange) throws IOException {
        String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
        Map<String, String> params = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
        return params;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            bytes.write(buffer, 0, n);
        }
        return bytes.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }
}
