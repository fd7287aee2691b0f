/*
 * Stand-in for the app's backend and its Qiniu file store, outside servers that can't be had here: a small working
 * replacement on 127.0.0.1. Every call is a POST with a JSON body, answered with HTTP 200 and the envelope
 * {code, msg, data}: code 1000 on success, else an error code with its message. The data live in an in-memory Store,
 * seeded from seed.json and changed by what the app sends. The file store is a second server on its own port (the
 * upload host): a Qiniu form upload (multipart POST to "/" with token, key, file) stores the file, answered as Qiniu
 * does ({hash, key}, or an HTTP error with {error}), and GET /<key> serves it back.
 */
package com.galtenix.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;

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

    /** The file store's check of an upload's token: throws ApiError(HTTP status, error) to refuse it. */
    public interface Upload {
        void check(String token);
    }

    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    public final Store store = new Store();
    /** The file store: the uploaded files by key. */
    public final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final Map<String, Route> routes = new HashMap<>();
    private final HttpServer server;
    private final HttpServer fileServer;
    /** Blocks of resumable uploads in progress, by ctx. */
    private final Map<String, ByteArrayOutputStream> blocks = new ConcurrentHashMap<>();
    private Upload upload = token -> {
    };

    private Backend(HttpServer server, HttpServer fileServer) {
        this.server = server;
        this.fileServer = fileServer;
        store.fileUrl = fileUrl();
        store.load("/seed.json");
        CoreRoutes.register(this);
        LoginRoutes.register(this);
        HomeRoutes.register(this);
        ForumRoutes.register(this);
        ShopRoutes.register(this);
        OrderRoutes.register(this);
        UserRoutes.register(this);
        server.createContext("/", this::handle);
        fileServer.createContext("/", this::handleFile);
    }

    /** Starts on free ports of the loopback address. */
    public static Backend start() throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        HttpServer fileServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        Backend backend = new Backend(server, fileServer);
        server.start();
        fileServer.start();
        return backend;
    }

    public void stop() {
        server.stop(0);
        fileServer.stop(0);
    }

    /** The file store's upload host (host:port), which the app's uploads are pointed at. */
    public String uploadHost() {
        return "127.0.0.1:" + fileServer.getAddress().getPort();
    }

    /** The address the stored files are served under: a file's URL is this plus its key. */
    public String fileUrl() {
        return "http://" + uploadHost() + "/";
    }

    /** The base URL the app is pointed at. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    void route(String path, Route route) {
        routes.put(path, route);
    }

    void upload(Upload upload) {
        this.upload = upload;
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

    private void handleFile(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceAll("^/+", "");
        byte[] out;
        int status = 200;
        String type = "application/json";
        if (exchange.getRequestMethod().equals("POST")) {
            JsonObject answer;
            try {
                answer = path.isEmpty() ? formUpload(exchange) : blockUpload(exchange, path.split("/"));
            } catch (ApiError e) {
                status = e.code;
                answer = new JsonObject();
                answer.addProperty("error", e.getMessage());
            }
            out = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("X-Reqid", store.newId());
        } else {
            out = files.get(path);
            if (out == null) {
                status = 404;
                out = "{\"error\":\"no such file or directory\"}".getBytes(StandardCharsets.UTF_8);
            } else {
                type = path.endsWith(".mp4") ? "video/mp4" : path.endsWith(".png") ? "image/png" : "image/jpeg";
            }
        }
        exchange.getResponseHeaders().add("Content-Type", type);
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    /** A form upload: multipart fields token, key and the file. */
    private JsonObject formUpload(HttpExchange exchange) throws IOException {
        String contentType = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        Map<String, String> fields = new HashMap<>();
        byte[] file = multipart(exchange.getRequestBody().readAllBytes(), contentType, fields);
        if (file == null) throw new ApiError(400, "file is not specified in multipart");
        upload.check(fields.get("token"));
        return keep(fields.get("key"), file);
    }

    /**
     * The resumable upload of larger files (token in the header "Authorization: UpToken ..."): mkblk/<size> starts a
     * block with its first chunk, bput/<ctx>/<offset> adds a chunk, mkfile/<size>/.../key/<base64 key> joins the
     * blocks named in the body (their ctx, comma-separated) into the file.
     */
    private JsonObject blockUpload(HttpExchange exchange, String[] path) throws IOException {
        String auth = String.valueOf(exchange.getRequestHeaders().getFirst("Authorization"));
        upload.check(auth.startsWith("UpToken ") ? auth.substring(8) : "");
        byte[] body = exchange.getRequestBody().readAllBytes();
        if (path[0].equals("mkfile")) {
            String key = null;
            for (int i = 2; i + 1 < path.length; i += 2) {
                if (path[i].equals("key")) {
                    key = new String(Base64.getUrlDecoder().decode(path[i + 1]), StandardCharsets.UTF_8);
                }
            }
            ByteArrayOutputStream file = new ByteArrayOutputStream();
            for (String ctx : new String(body, StandardCharsets.UTF_8).split(",")) {
                ByteArrayOutputStream block = blocks.remove(ctx);
                if (block == null) throw new ApiError(701, "invalid ctx");
                file.write(block.toByteArray());
            }
            if (file.size() != Long.parseLong(path[1])) throw new ApiError(701, "file size does not match");
            return keep(key, file.toByteArray());
        }
        String ctx;
        ByteArrayOutputStream block;
        if (path[0].equals("mkblk")) {
            ctx = "ctx" + store.newId();
            block = new ByteArrayOutputStream();
            blocks.put(ctx, block);
        } else if (path[0].equals("bput") && path.length == 3) {
            ctx = path[1];
            block = blocks.get(ctx);
            if (block == null || block.size() != Integer.parseInt(path[2])) throw new ApiError(701, "invalid ctx");
        } else {
            throw new ApiError(404, "no such call");
        }
        block.write(body);
        CRC32 crc = new CRC32();
        crc.update(body);
        JsonObject answer = new JsonObject();
        answer.addProperty("ctx", ctx);
        answer.addProperty("crc32", crc.getValue());
        answer.addProperty("offset", block.size());
        answer.addProperty("host", fileUrl());
        return answer;
    }

    /** Stores the file under key (its hash when none), answering {hash, key}; 614 when the key is taken. */
    private JsonObject keep(String key, byte[] file) {
        String hash = etag(file);
        String name = key == null ? hash : key;
        if (files.putIfAbsent(name, file) != null) throw new ApiError(614, "file exists");
        JsonObject answer = new JsonObject();
        answer.addProperty("hash", hash);
        answer.addProperty("key", name);
        return answer;
    }

    /** The text fields of a multipart/form-data body (into fields) and the bytes of its "file" part (or null). */
    private static byte[] multipart(byte[] body, String contentType, Map<String, String> fields) {
        int at = contentType.indexOf("boundary=");
        if (at < 0) throw new ApiError(400, "invalid multipart format");
        String boundary = "--" + contentType.substring(at + 9).replace("\"", "").split(";")[0].trim();
        String text = new String(body, StandardCharsets.ISO_8859_1); // one char per byte
        byte[] file = null;
        for (String part : text.split(Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String headers = part.substring(0, split);
            byte[] content = part.substring(split + 4, Math.max(split + 4, part.length() - 2))
                    .getBytes(StandardCharsets.ISO_8859_1);
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            if (!name.find()) continue;
            if (name.group(1).equals("file")) file = content;
            else fields.put(name.group(1), new String(content, StandardCharsets.UTF_8));
        }
        return file;
    }

    /** Qiniu's hash of a file of up to 4 MB: URL-safe base64 of 0x16 and the file's SHA-1. */
    private static String etag(byte[] data) {
        try {
            byte[] sha1 = MessageDigest.getInstance("SHA-1").digest(data);
            byte[] tagged = new byte[21];
            tagged[0] = 0x16;
            System.arraycopy(sha1, 0, tagged, 1, 20);
            return Base64.getUrlEncoder().encodeToString(tagged);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
