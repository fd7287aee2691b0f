/*
 * The backend stand-in's calls of the home jobs: short videos (feeds, likes, comments, publishing), follows and
 * user pages. Tables: videos {id, userId, video, content, address, latitude, longitude, createTime},
 * videoPraises {userId, videoId}, videoComments {id, videoId, userId, content, createTime},
 * follows {userId, followId} (userId follows followId), and the users' posts in notes (noteUserId, as ForumRoutes).
 * A seeded video is a key of the file store (its URL is the store's address plus the key).
 */
package com.galtenix.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Predicate;

final class HomeRoutes {


    private HomeRoutes() {
    }

    static void register(Backend backend) {
        Store store = backend.store;
        store.load("/seed/home.json");
        List<JsonObject> videos = store.table("videos");
        List<JsonObject> praises = store.table("videoPraises");
        List<JsonObject> comments = store.table("videoComments");
        List<JsonObject> follows = store.table("follows");

        backend.route("first/getRecommendVideoInfo", body -> videoPage(backend, body, v -> true));
        backend.route("first/getNearByVideoInfo", body ->
                videoPage(backend, body, v -> !Rows.str(v, "latitude").isBlank() && !Rows.str(v, "longitude").isBlank()));
        backend.route("first/getFollowVideoInfo", body -> {
            String me = Rows.str(body, "userId");
            return videoPage(backend, body, v -> has(follows, me, "followId", Rows.str(v, "userId")));
        });
        backend.route("first/getVideoInfoByUserId", body -> {
            String id = Rows.need(body, "id", "缺少用户");
            return videoPage(backend, body, v -> Rows.str(v, "userId").equals(id));
        });

        backend.route("first/addPraise", body -> {
            String me = Rows.need(body, "userId", "请先登录");
            String videoId = Rows.str(Rows.find(videos, Rows.str(body, "praiseId")), "id");
            synchronized (praises) {
                if (!has(praises, me, "videoId", videoId)) praises.add(pair(me, "videoId", videoId));
            }
            return "";
        });
        backend.route("first/delPraise", body -> {
            String me = Rows.need(body, "userId", "请先登录");
            String videoId = Rows.str(body, "praiseId");
            synchronized (praises) {
                praises.removeIf(p -> Rows.str(p, "userId").equals(me) && Rows.str(p, "videoId").equals(videoId));
            }
            return "";
        });

        backend.route("first/addFollowInfo", body -> {
            String me = Rows.need(body, "userId", "请先登录");
            String followId = Rows.str(Rows.find(store.table("users"), Rows.str(body, "followId")), "id");
            if (followId.equals(me)) throw new Backend.ApiError(1001, "不能关注自己");
            synchronized (follows) {
                if (!has(follows, me, "followId", followId)) follows.add(pair(me, "followId", followId));
            }
            return "";
        });
        backend.route("first/delFollowInfo", body -> {
            String me = Rows.need(body, "userId", "请先登录");
            String followId = Rows.str(body, "followId");
            synchronized (follows) {
                follows.removeIf(f -> Rows.str(f, "userId").equals(me) && Rows.str(f, "followId").equals(followId));
            }
            return "";
        });

        backend.route("first/getCommentInfo", body -> {
            String videoId = Rows.str(body, "id");
            List<JsonObject> rows = newestFirst(Rows.where(comments, c -> Rows.str(c, "videoId").equals(videoId)));
            JsonArray list = new JsonArray();
            for (JsonElement e : Rows.page(rows, body).getAsJsonArray("records")) {
                JsonObject c = e.getAsJsonObject();
                JsonObject user = user(store, Rows.str(c, "userId"));
                JsonObject item = new JsonObject();
                item.addProperty("content", Rows.str(c, "content"));
                item.addProperty("createTime", Rows.str(c, "createTime"));
                item.addProperty("time", Rows.shortTime(Rows.str(c, "createTime")));
                item.addProperty("userHead", Rows.str(user, "userHead"));
                item.addProperty("userName", Rows.str(user, "userName"));
                list.add(item);
            }
            return list;
        });
        backend.route("first/addCommentInfo", body -> {
            String me = Rows.need(body, "userId", "请先登录");
            String content = Rows.need(body, "content", "请输入内容");
            String videoId = Rows.str(Rows.find(videos, Rows.str(body, "videoId")), "id");
            JsonObject comment = new JsonObject();
            comment.addProperty("id", store.newId());
            comment.addProperty("videoId", videoId);
            comment.addProperty("userId", me);
            comment.addProperty("content", content);
            comment.addProperty("createTime", Rows.now());
            synchronized (comments) {
                comments.add(comment);
            }
            return "";
        });

        backend.route("first/saveVideo", body -> {
            String me = Rows.str(Rows.find(store.table("users"), Rows.need(body, "userId", "请先登录")), "id");
            JsonObject video = new JsonObject();
            video.addProperty("id", store.newId());
            video.addProperty("userId", me);
            video.addProperty("video", Rows.need(body, "video", "请选择视频"));
            for (String key : new String[] {"content", "address", "latitude", "longitude"}) {
                video.addProperty(key, Rows.str(body, key));
            }
            video.addProperty("createTime", Rows.now());
            synchronized (videos) {
                videos.add(video);
            }
            return "";
        });
        backend.route("first/delVideo", body -> {
            JsonObject video = Rows.find(videos, Rows.str(body, "id"));
            synchronized (videos) {
                videos.remove(video);
            }
            return "";
        });

        backend.route("first/getUserById", body -> {
            String me = Rows.str(body, "userId");
            JsonObject user = Rows.find(store.table("users"), Rows.str(body, "id"));
            String id = Rows.str(user, "id");
            List<JsonObject> own = Rows.where(videos, v -> Rows.str(v, "userId").equals(id));
            int praiseNum = 0;
            for (JsonObject v : own) praiseNum += Rows.where(praises, p -> Rows.str(p, "videoId").equals(Rows.str(v, "id"))).size();
            JsonObject info = new JsonObject();
            info.addProperty("address", Rows.str(user, "address"));
            String birthday = Rows.str(user, "birthday");
            info.addProperty("age", birthday.length() < 4 ? ""
                    : String.valueOf(LocalDate.now().getYear() - Integer.parseInt(birthday.substring(0, 4))));
            info.addProperty("backgroundPic", Rows.str(user, "backgroundPic"));
            info.addProperty("fansNum", String.valueOf(Rows.where(follows, f -> Rows.str(f, "followId").equals(id)).size()));
            info.addProperty("follow", has(follows, me, "followId", id) ? "1" : "0");
            info.addProperty("followNum", String.valueOf(Rows.where(follows, f -> Rows.str(f, "userId").equals(id)).size()));
            info.addProperty("id", id);
            info.addProperty("personalProfile", Rows.str(user, "sign"));
            info.addProperty("praiseNum", String.valueOf(praiseNum));
            info.addProperty("sex", Rows.str(user, "sex"));
            info.addProperty("userHead", Rows.str(user, "userHead"));
            info.addProperty("userName", Rows.str(user, "userName"));
            JsonObject details = new JsonObject();
            details.add("UserInfo", info);
            details.addProperty("noteInfoNum", notesOf(store, id).size());
            details.addProperty("videoNum", own.size());
            return details;
        });
        backend.route("forum/delNoteInfo", body -> { // called only from the user page's posts
            List<JsonObject> notes = store.table("notes");
            JsonObject note = Rows.find(notes, Rows.str(body, "id"));
            synchronized (notes) {
                notes.remove(note);
            }
            return "";
        });
        backend.route("first/getNoteByUserId", body -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject n : newestFirst(notesOf(store, Rows.need(body, "id", "缺少用户")))) {
                JsonObject item = new JsonObject();
                for (String key : new String[] {"circleId", "circleLogo", "circleName", "content", "createTime", "id", "title"}) {
                    item.addProperty(key, Rows.str(n, key));
                }
                if (Rows.str(n, "circleId").isBlank()) item.addProperty("circleId", "0");
                item.add("notePics", n.has("notePics") ? n.get("notePics") : new JsonArray());
                item.addProperty("commentNum", count(n, "commentNum"));
                item.addProperty("praiseNum", count(n, "praiseNum"));
                item.addProperty("time", Rows.shortTime(Rows.str(n, "createTime")));
                rows.add(item);
            }
            JsonObject page = Rows.page(rows, body);
            page.addProperty("searchCount", true);
            return page;
        });
    }

    /** A page of the videos that match, newest first, each as the app's video item for the body's user. */
    private static JsonObject videoPage(Backend backend, JsonObject body, Predicate<JsonObject> test) {
        Store store = backend.store;
        String me = Rows.str(body, "userId");
        List<JsonObject> rows = newestFirst(Rows.where(store.table("videos"), test));
        JsonObject page = Rows.page(rows, body);
        JsonArray records = new JsonArray();
        for (JsonElement e : page.getAsJsonArray("records")) {
            JsonObject v = e.getAsJsonObject();
            String id = Rows.str(v, "id");
            JsonObject user = user(store, Rows.str(v, "userId"));
            JsonObject item = new JsonObject();
            item.addProperty("id", id);
            item.addProperty("videoId", id);
            item.addProperty("userId", Rows.str(v, "userId"));
            item.addProperty("userName", Rows.str(user, "userName"));
            item.addProperty("userHead", Rows.str(user, "userHead"));
            String video = Rows.str(v, "video"); // a key of the file store, or a URL
            item.addProperty("video", video.startsWith("http") ? video : backend.fileUrl() + video);
            item.addProperty("content", Rows.str(v, "content"));
            item.addProperty("address", Rows.str(v, "address"));
            item.addProperty("stance", "");
            List<JsonObject> likes = Rows.where(store.table("videoPraises"), p -> Rows.str(p, "videoId").equals(id));
            item.addProperty("praiseNum", String.valueOf(likes.size()));
            item.addProperty("praise", likes.stream().anyMatch(p -> Rows.str(p, "userId").equals(me)) ? "1" : "0");
            item.addProperty("follow", has(store.table("follows"), me, "followId", Rows.str(v, "userId")) ? "1" : "0");
            records.add(item);
        }
        page.add("records", records);
        page.addProperty("asc", false);
        return page;
    }

    private static List<JsonObject> notesOf(Store store, String userId) {
        return Rows.where(store.table("notes"), n -> Rows.str(n, "noteUserId").equals(userId));
    }

    /** The user record, or an empty one for an id no longer known. */
    private static JsonObject user(Store store, String id) {
        List<JsonObject> found = Rows.where(store.table("users"), u -> Rows.str(u, "id").equals(id));
        return found.isEmpty() ? new JsonObject() : found.get(0);
    }

    /** Whether the rows hold {userId: userId, key: value}. */
    private static boolean has(List<JsonObject> rows, String userId, String key, String value) {
        return !Rows.where(rows, r -> Rows.str(r, "userId").equals(userId) && Rows.str(r, key).equals(value)).isEmpty();
    }

    private static JsonObject pair(String userId, String key, String value) {
        JsonObject row = new JsonObject();
        row.addProperty("userId", userId);
        row.addProperty(key, value);
        return row;
    }

    private static List<JsonObject> newestFirst(List<JsonObject> rows) {
        List<JsonObject> sorted = new ArrayList<>(rows);
        Collections.reverse(sorted);
        sorted.sort((a, b) -> Rows.str(b, "createTime").compareTo(Rows.str(a, "createTime")));
        return sorted;
    }

    private static String count(JsonObject row, String key) {
        String value = Rows.str(row, key);
        return value.isBlank() ? "0" : value;
    }
}
