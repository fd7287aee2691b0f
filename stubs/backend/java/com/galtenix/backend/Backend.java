/*
 * Stand-in for the app's backend and its Qiniu file store, outside servers that can't be had here: a small working
 * replacement on 127.0.0.1. Every call is a POST with a JSON body, answered with HTTP 200 and the envelope
 * {code, msg, data}: code 1000 on success, else an error code with its message. The data live in an in-memory Store,
 * seeded from seed.json and changed by what the app sends.
 */
package com.galtenix.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public final class Backend {

    /** One endpoint: reads the request body, answers the envelope's data or throws ApiError. */
    public interface Route {
        Object answer(JsonObject body);
    }

    /** An answer with another code than 1000. */
    public static final class ApiError extends RuntimeException {
        final int code;

        public ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    public final Store store = new Store();
    private final Map<String, Route> routes = new HashMap<>();
    private final HttpServer server;

    private Backend(HttpServer server) {
        this.server = server;
        store.load("/seed.json");
        CoreRoutes.register(this);
        LoginRoutes.register(this);
        HomeRoutes.register(this);
        ForumRoutes.register(this);
        ShopRoutes.register(this);
        OrderRoutes.register(this);
        UserRoutes.register(this);
        server.createContext("/", this::handle);
    }

    /** Starts on a free port of the loopback address. */
    public static Backend start() throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        Backend backend = new Backend(server);
        server.start();
        return backend;
    }

    public void stop() {
        server.stop(0);
    }

    /** The base URL the app is pointed at. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    void route(String path, Route route) {
        routes.put(path, route);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceAll("^/+", "");
        JsonObject envelope = new JsonObject();
        Route route = routes.get(path);
        try {
            if (route == null) throw new ApiError(404, "no such call: " + path);
            String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            JsonElement parsed = text.isBlank() ? new JsonObject() : JsonParser.parseString(text);
            JsonElement data = GSON.toJsonTree(route.answer(parsed.getAsJsonObject()));
            envelope.addProperty("code", 1000);
            envelope.addProperty("msg", "success");
            envelope.add("data", data);
        } catch (ApiError e) {
            envelope.addProperty("code", e.code);
            envelope.addProperty("msg", e.getMessage());
        }
        byte[] out = GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }
}
