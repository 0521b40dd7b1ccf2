// Stands in for the promotion and horoscope servers, which cannot be had. Serves the promotion
// feeds and the horoscope predictions from stubs/server/data on http://localhost:8089.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * GET /promotion/{menu,daily,exit,offers}: the feed JSON (503 when set down).
 * GET /horoscope/{daily,weekly,monthly,yearly}?lang=..&key=..: {"items":[{"rashiDescription":..}]}
 * with the predictions held for that key, else the data file's for the period and language, 404
 * when neither is there. GET /img/app.png: placeholder picture.
 */
public class StandInServer {
    public static final int PORT = 8089;
    static final String JSON = "application/json; charset=utf-8";
    static final String TEXT = "text/plain; charset=utf-8";
    /** The data directory, from the project root or from a Maven module directory below it. */
    static final Path DATA = Files.isDirectory(Paths.get("stubs/server/data"))
            ? Paths.get("stubs/server/data") : Paths.get("../stubs/server/data");

    private final Gson gson = new Gson();
    private final HttpServer http;
    /** Feed name -> JSON; a null value answers that feed with an error. */
    private final Map<String, String> feeds = Collections.synchronizedMap(new HashMap<>());
    /** "period/lang" (the data file) or "period/lang/key" (held) -> the twelve predictions. */
    private final Map<String, List<String>> horoscopes;

    private StandInServer() throws IOException {
        for (Map.Entry<String, JsonElement> feed : JsonParser.parseString(read("feeds.json"))
                .getAsJsonObject().entrySet()) {
            feeds.put(feed.getKey(), feed.getValue().toString());
        }
        horoscopes = Collections.synchronizedMap(gson.fromJson(read("horoscope.json"),
                new TypeToken<HashMap<String, List<String>>>() { }.getType()));
        http = HttpServer.create(new InetSocketAddress("localhost", PORT), 0);
        http.createContext("/", this::handle);
    }

    public static StandInServer start() throws IOException {
        StandInServer server = new StandInServer();
        server.http.start();
        return server;
    }

    public void stop() {
        http.stop(0);
    }

    /** Holds predictions for GET /horoscope/{period}?lang={lang}&key={key}. */
    public void holdHoroscope(String period, String lang, String key, List<String> predictions) {
        horoscopes.put(period + "/" + lang + "/" + key, predictions);
    }

    /** Replaces a feed's JSON; null makes the feed answer HTTP 503 (server down). */
    public void setFeed(String name, String json) {
        feeds.put(name, json);
    }

    private static String read(String file) throws IOException {
        return new String(Files.readAllBytes(DATA.resolve(file)), StandardCharsets.UTF_8);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getPath().split("/");
        if (path.length == 3 && path[1].equals("promotion") && feeds.containsKey(path[2])) {
            String json = feeds.get(path[2]);
            if (json == null) {
                send(exchange, 503, TEXT, "down".getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 200, JSON, json.getBytes(StandardCharsets.UTF_8));
            }
        } else if (path.length == 3 && path[1].equals("horoscope")) {
            Map<String, String> query = new HashMap<>();
            String raw = exchange.getRequestURI().getRawQuery();
            for (String pair : raw == null ? new String[0] : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                query.put(kv[0], kv.length < 2 ? "" : URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
            }
            String period = path[2] + "/" + query.get("lang");
            List<String> held = horoscopes.getOrDefault(period + "/" + query.get("key"),
                    horoscopes.get(period));
            if (held == null) {
                send(exchange, 404, TEXT, "no horoscope".getBytes(StandardCharsets.UTF_8));
                return;
            }
            List<Map<String, String>> items = new ArrayList<>();
            for (String prediction : held) {
                items.add(Collections.singletonMap("rashiDescription", prediction));
            }
            String json = gson.toJson(Collections.singletonMap("items", items));
            send(exchange, 200, JSON, json.getBytes(StandardCharsets.UTF_8));
        } else if (exchange.getRequestURI().getPath().equals("/img/app.png")) {
            send(exchange, 200, "image/png", Files.readAllBytes(DATA.resolve("app.png")));
        } else {
            send(exchange, 404, TEXT, "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body)
            throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
