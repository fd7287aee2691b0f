/*
 * The backend stand-in's helpers for reading request bodies and answering records and pages.
 */
package com.galtenix.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public final class Rows {

    private Rows() {
    }

    /** The time now, as the app's records carry it ("yyyy-MM-dd HH:mm:ss"). */
    public static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    /** The short time the lists show: "2024-05-01 09:30:00" -> "05-01 09:30". */
    public static String shortTime(String time) {
        return time.length() < 16 ? time : time.substring(5, 16);
    }

    /** A field of the body (or a record) as text; "" when absent or null. */
    public static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** A required field: refused with 1001 and the given message when blank. */
    public static String need(JsonObject body, String key, String msg) {
        String value = str(body, key);
        if (value.isBlank()) throw new Backend.ApiError(1001, msg);
        return value;
    }

    /** The record with this id, or 1004 when there is none. */
    public static JsonObject find(List<JsonObject> rows, String id) {
        synchronized (rows) {
            for (JsonObject row : rows) if (str(row, "id").equals(id)) return row;
        }
        throw new Backend.ApiError(1004, "数据不存在或已删除");
    }

    /** The records that match. */
    public static List<JsonObject> where(List<JsonObject> rows, Predicate<JsonObject> test) {
        synchronized (rows) {
            return rows.stream().filter(test).collect(Collectors.toList());
        }
    }

    /**
     * One page of the rows, as the body's pagination (current from 1, size) asks:
     * {records, total, size, current, pages}.
     */
    public static JsonObject page(List<JsonObject> rows, JsonObject body) {
        JsonObject pagination = body.has("pagination") && body.get("pagination").isJsonObject()
                ? body.getAsJsonObject("pagination") : new JsonObject();
        int current = Math.max(1, pagination.has("current") ? pagination.get("current").getAsInt() : 1);
        int size = Math.max(1, pagination.has("size") ? pagination.get("size").getAsInt() : 20);
        JsonArray records = new JsonArray();
        for (int i = (current - 1) * size; i < Math.min(rows.size(), current * size); i++) records.add(rows.get(i));
        JsonObject page = new JsonObject();
        page.add("records", records);
        page.addProperty("total", rows.size());
        page.addProperty("size", size);
        page.addProperty("current", current);
        page.addProperty("pages", (rows.size() + size - 1) / size);
        return page;
    }
}
