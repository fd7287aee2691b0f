/*
 * The backend stand-in's in-memory data: named lists of JSON records, seeded from seed.json.
 */
package com.galtenix.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Store {

    private final Map<String, List<JsonObject>> tables = new LinkedHashMap<>();
    /** Single values (settings such as the version record). */
    public final JsonObject settings = new JsonObject();
    private int lastId = 1000;

    /** Where the file store serves files; "{files}" in a seed stands for it (seeded pictures the app already holds). */
    String fileUrl = "";

    /** Adds the tables and settings of a seed file (a resource such as /seed.json) to the store. */
    synchronized void load(String resource) {
        JsonObject seed;
        try (InputStream in = Store.class.getResourceAsStream(resource)) {
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("{files}", fileUrl);
            seed = JsonParser.parseString(text).getAsJsonObject();
        } catch (java.io.IOException | NullPointerException e) {
            throw new IllegalStateException(resource + " unreadable", e);
        }
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
            if (e.getValue().isJsonArray()) {
                for (JsonElement row : (JsonArray) e.getValue()) table(e.getKey()).add(row.getAsJsonObject());
            } else if (e.getKey().equals("settings")) {
                for (Map.Entry<String, JsonElement> s : e.getValue().getAsJsonObject().entrySet()) {
                    settings.add(s.getKey(), s.getValue());
                }
            }
        }
    }

    /** A new id, unique in this store, as the app's ids are: a string. */
    public synchronized String newId() {
        return String.valueOf(++lastId);
    }

    /** The rows of one table, created empty on first use (callers synchronize on the list when they change it). */
    public synchronized List<JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }
}
