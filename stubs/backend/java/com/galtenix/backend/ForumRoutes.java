/*
 * The backend stand-in's calls of the forum jobs: circles, posts ("notes") with comments and likes, industry news,
 * search words and reports. Tables (seed/forum.json): circles, circleFollows, notes, noteComments, notePraises,
 * industryTypes, industry, industryComments, industryPraises, hotWords, findWords, complaints; authors come from
 * users, and whom a user follows from follows {userId, followId} (written by the home calls first/addFollowInfo).
 * A note keeps its author as noteUserId and its counts commentNum/praiseNum (as the home calls read them too).
 */
package com.galtenix.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

import static com.galtenix.backend.Rows.find;
import static com.galtenix.backend.Rows.need;
import static com.galtenix.backend.Rows.str;
import static com.galtenix.backend.Rows.where;

final class ForumRoutes {

    private ForumRoutes() {
    }

    static void register(Backend backend) {
        Store store = backend.store;
        store.load("/seed/forum.json");
        List<JsonObject> circles = store.table("circles");
        List<JsonObject> circleFollows = store.table("circleFollows");
        List<JsonObject> notes = store.table("notes");
        List<JsonObject> noteComments = store.table("noteComments");
        List<JsonObject> notePraises = store.table("notePraises");
        List<JsonObject> industry = store.table("industry");
        List<JsonObject> industryComments = store.table("industryComments");
        List<JsonObject> industryPraises = store.table("industryPraises");
        List<JsonObject> findWords = store.table("findWords");
        List<JsonObject> hotWords = store.table("hotWords");
        Forum f = new Forum(store);

        // The feed: the user's circles (created or followed) for the top strip, and all posts, newest first.
        backend.route("forum/getNoteInfo", body -> {
            String me = str(body, "userId");
            JsonObject data = new JsonObject();
            data.add("circleInfo", f.circleInfos(where(circles, c -> f.mine(c, me) || f.follows(c, me))));
            data.add("noteInfo", f.page(f.items(f.newest(notes), me), body));
            return data;
        });
        // Posts of one circle: type 1 most commented, 2 most liked, 3 newest, 4 by authors the user follows.
        backend.route("forum/getNoteByCircle", body -> {
            String me = str(body, "userId");
            String circleId = str(body, "circleId");
            String type = str(body, "type");
            List<JsonObject> rows = f.newest(where(notes, n -> str(n, "circleId").equals(circleId)
                    && (!type.equals("4") || f.followsUser(me, str(n, "noteUserId")))));
            if (type.equals("1")) rows.sort(Comparator.comparingInt((JsonObject n) -> Forum.num(n, "commentNum")).reversed());
            if (type.equals("2")) rows.sort(Comparator.comparingInt((JsonObject n) -> Forum.num(n, "praiseNum")).reversed());
            return f.page(f.items(rows, me), body);
        });
        backend.route("forum/getNoteDetail", body -> {
            JsonObject data = new JsonObject();
            data.add("noteInfo", f.item(find(notes, str(body, "noteId")), str(body, "userId")));
            return data;
        });
        backend.route("forum/getNoteComment", body ->
                f.page(f.comments(where(noteComments, c -> str(c, "noteId").equals(str(body, "noteId")))), body));
        backend.route("forum/saveNoteComment", body -> {
            JsonObject note = find(notes, str(body, "beCommentId"));
            String id = f.add(noteComments, "noteId", str(note, "id"), body);
            f.bump(notes, note, "commentNum");
            return id;
        });
        backend.route("forum/saveNotePraise", body -> {
            JsonObject note = find(notes, str(body, "bePraiseId"));
            String id = f.praise(notePraises, "noteId", str(note, "id"), str(body, "praiseId"));
            f.bump(notes, note, "praiseNum");
            return id;
        });
        backend.route("forum/addNoteInfo", body -> {
            String circleId = str(body, "circleId").isEmpty() ? "0" : str(body, "circleId");
            JsonObject circle = circleId.equals("0") ? new JsonObject() : find(circles, circleId);
            JsonObject note = new JsonObject();
            note.addProperty("id", store.newId());
            note.addProperty("title", need(body, "title", "请填写标题"));
            note.addProperty("content", need(body, "content", "请填写内容"));
            JsonArray pics = body.has("notePics") && body.get("notePics").isJsonArray()
                    ? body.getAsJsonArray("notePics") : new JsonArray();
            if (pics.size() == 0) throw new Backend.ApiError(1001, "请上传图片");
            note.add("notePics", pics);
            note.addProperty("noteUserId", need(body, "userId", "请先登录"));
            note.addProperty("circleId", circleId);
            note.addProperty("circleLogo", str(circle, "circleLogo"));
            note.addProperty("circleName", str(circle, "circleName"));
            note.addProperty("commentNum", "0");
            note.addProperty("praiseNum", "0");
            note.addProperty("createTime", Rows.now());
            synchronized (notes) {
                notes.add(note);
            }
            return note.get("id").getAsString();
        });
        backend.route("forum/complaint", body -> {
            find(notes, str(body, "id"));
            JsonObject complaint = new JsonObject();
            complaint.addProperty("id", store.newId());
            complaint.addProperty("noteId", str(body, "id"));
            complaint.addProperty("content", need(body, "content", "请输入举报内容"));
            complaint.addProperty("createTime", Rows.now());
            List<JsonObject> complaints = store.table("complaints");
            synchronized (complaints) {
                complaints.add(complaint);
            }
            return complaint.get("id").getAsString();
        });

        // Circles: all of them and the followed ones, one circle, its edit form, follow, unfollow, create or edit, dissolve.
        backend.route("forum/getCircleList", body -> {
            String me = str(body, "id");
            JsonObject data = new JsonObject();
            data.add("circleInfo", f.circleInfos(where(circles, c -> true)));
            data.add("followCircleInfo", f.circleInfos(where(circles, c -> f.follows(c, me))));
            return data;
        });
        backend.route("forum/getCircleDetail", body -> {
            String me = str(body, "userId");
            JsonObject circle = find(circles, str(body, "circleId"));
            JsonObject data = new JsonObject();
            data.addProperty("circleLogo", str(circle, "circleLogo"));
            data.addProperty("circleName", str(circle, "circleName"));
            data.addProperty("circlePic", str(circle, "circlePic"));
            data.addProperty("follow", f.follows(circle, me) ? "1" : "0");
            data.addProperty("followNum", f.count(circleFollows, "circleId", circle));
            data.addProperty("noteNum", f.count(notes, "circleId", circle));
            data.addProperty("circleStatus", f.mine(circle, me) ? "0" : "1");
            return data;
        });
        backend.route("forum/getCircleInfoDetail", body -> {
            JsonObject circle = find(circles, str(body, "id"));
            JsonObject data = new JsonObject();
            for (String key : new String[]{"id", "userId", "circleName", "area", "createPersonName", "phone", "identityNum"}) {
                data.addProperty(key, str(circle, key));
            }
            data.add("circleLogo", Forum.list(str(circle, "circleLogo")));
            data.addProperty("isCircleLogo", false);
            data.add("circlePic", Forum.list(str(circle, "circlePic")));
            data.addProperty("isCirclePic", false);
            return data;
        });
        backend.route("forum/addFollowCircleInfo", body -> {
            JsonObject circle = find(circles, str(body, "circleId"));
            String me = need(body, "userId", "请先登录");
            synchronized (circleFollows) {
                if (f.follows(circle, me)) throw new Backend.ApiError(1001, "已关注该圈子");
                JsonObject follow = new JsonObject();
                follow.addProperty("id", store.newId());
                follow.addProperty("circleId", str(circle, "id"));
                follow.addProperty("userId", me);
                circleFollows.add(follow);
            }
            return null;
        });
        backend.route("forum/delFollowCircleInfo", body -> {
            JsonObject circle = find(circles, str(body, "circleId"));
            String me = str(body, "userId");
            synchronized (circleFollows) {
                if (!circleFollows.removeIf(c -> str(c, "circleId").equals(str(circle, "id")) && str(c, "userId").equals(me))) {
                    throw new Backend.ApiError(1001, "未关注该圈子");
                }
            }
            return null;
        });
        backend.route("forum/addCircleInfo", body -> {
            String me = need(body, "userId", "请先登录");
            JsonObject circle;
            if (str(body, "id").isEmpty()) {
                JsonObject user = find(store.table("users"), me);
                if (!str(user, "vip").equals("1")) throw new Backend.ApiError(2004, "请先开通VIP");
                circle = new JsonObject();
                circle.addProperty("id", store.newId());
                circle.addProperty("userId", me);
                circle.addProperty("createPersonName", need(body, "createPersonName", "请输入创建人姓名"));
                circle.addProperty("phone", need(body, "phone", "请输入创建人手机号码"));
                circle.addProperty("identityNum", need(body, "identityNum", "请输入创建人身份证号码"));
            } else {
                circle = find(circles, str(body, "id"));
                if (!f.mine(circle, me)) throw new Backend.ApiError(1001, "只能编辑自己创建的圈子");
            }
            String name = need(body, "circleName", "请输入圈子昵称");
            String area = need(body, "area", "请输入所在地区");
            String logo = Forum.first(body, "circleLogo", "请选择圈子LOGO");
            String pic = Forum.first(body, "circlePic", "请选择圈子背景");
            synchronized (circles) {
                circle.addProperty("circleName", name);
                circle.addProperty("area", area);
                circle.addProperty("circleLogo", logo);
                circle.addProperty("circlePic", pic);
                if (!circles.contains(circle)) circles.add(circle);
            }
            return str(circle, "id");
        });
        backend.route("forum/delCircleInfo", body -> {
            JsonObject circle = find(circles, str(body, "id"));
            if (!f.mine(circle, str(body, "userId"))) throw new Backend.ApiError(1001, "只能解散自己创建的圈子");
            synchronized (circles) {
                circles.remove(circle);
            }
            synchronized (circleFollows) {
                circleFollows.removeIf(c -> str(c, "circleId").equals(str(circle, "id")));
            }
            return null;
        });

        // Industry news: the types, a type's page, one article (read once more), its comments, comment, like.
        backend.route("forum/getIndustryType", body -> store.table("industryTypes"));
        backend.route("forum/getIndustryInfo", body -> f.page(f.records(f.newest(
                where(industry, n -> str(n, "industryType").equals(str(body, "industryType"))))), body));
        backend.route("forum/getIndustryDetail", body -> {
            JsonObject news = find(industry, str(body, "industryId"));
            synchronized (industry) {
                news.addProperty("readNum", news.get("readNum").getAsInt() + 1);
            }
            JsonObject info = f.record(news);
            info.remove("industryId");
            info.addProperty("commentNum", f.count(industryComments, "industryId", news));
            info.addProperty("praiseNum", f.count(industryPraises, "industryId", news));
            info.addProperty("praise", f.praised(industryPraises, "industryId", news, str(body, "userId")) ? 1 : 0);
            info.addProperty("source", str(news, "source"));
            info.addProperty("typeName", str(f.type(str(news, "industryType")), "typeName"));
            JsonObject data = new JsonObject();
            data.add("industryInfo", info);
            return data;
        });
        backend.route("forum/getIndustryComment", body ->
                f.page(f.comments(where(industryComments, c -> str(c, "industryId").equals(str(body, "industryId")))), body));
        backend.route("forum/saveIndustryComment", body -> {
            find(industry, str(body, "beCommentId"));
            return f.add(industryComments, "industryId", str(body, "beCommentId"), body);
        });
        backend.route("forum/saveIndustryPraise", body -> {
            find(industry, str(body, "bePraiseId"));
            return f.praise(industryPraises, "industryId", str(body, "bePraiseId"), str(body, "praiseId"));
        });

        // Search: hot words and the user's history, clearing it, and a search (which is remembered).
        backend.route("forum/findWord", body -> {
            String me = str(body, "userId");
            List<JsonObject> hot = where(hotWords, w -> true);
            hot.sort(Comparator.comparingInt((JsonObject w) -> w.get("num").getAsInt()).reversed());
            List<JsonObject> history = where(findWords, w -> str(w, "userId").equals(me));
            java.util.Collections.reverse(history);
            JsonObject data = new JsonObject();
            data.add("historyWord", Forum.words(history));
            data.add("hotSearch", Forum.words(hot.subList(0, Math.min(10, hot.size()))));
            return data;
        });
        backend.route("forum/delFindWord", body -> {
            String me = need(body, "id", "请先登录");
            synchronized (findWords) {
                findWords.removeIf(w -> str(w, "userId").equals(me));
            }
            return null;
        });
        backend.route("forum/find", body -> {
            String me = str(body, "userId");
            String word = str(body, "keyWord").trim();
            JsonObject data = new JsonObject();
            Predicate<JsonObject> match = r -> !word.isEmpty()
                    && (str(r, "title").contains(word) || str(r, "content").contains(word));
            data.add("IndustryInfo", Backend.GSON.toJsonTree(f.records(f.newest(where(industry, match)))));
            data.add("noteInfo", Backend.GSON.toJsonTree(f.items(f.newest(where(notes, match)), me)));
            if (!word.isEmpty()) f.remember(me, word);
            return data;
        });
    }

    /** The shapes the app's Beans read, built from the store's records. */
    private static final class Forum {
        private final Store store;

        Forum(Store store) {
            this.store = store;
        }

        static JsonArray list(String value) {
            JsonArray array = new JsonArray();
            if (!value.isEmpty()) array.add(value);
            return array;
        }

        /** The first entry of a list field of the body, refused with msg when there is none. */
        static String first(JsonObject body, String key, String msg) {
            JsonElement e = body.get(key);
            if (e == null || !e.isJsonArray() || e.getAsJsonArray().size() == 0) throw new Backend.ApiError(1001, msg);
            return e.getAsJsonArray().get(0).getAsString();
        }

        /** A count kept on a record as text ("3"), 0 when absent. */
        static int num(JsonObject row, String key) {
            return str(row, key).isBlank() ? 0 : Integer.parseInt(str(row, key));
        }

        /** Adds one to such a count. */
        void bump(List<JsonObject> rows, JsonObject row, String key) {
            synchronized (rows) {
                row.addProperty(key, String.valueOf(num(row, key) + 1));
            }
        }

        static JsonArray words(List<JsonObject> rows) {
            JsonArray array = new JsonArray();
            for (JsonObject row : rows) {
                JsonObject word = new JsonObject();
                word.addProperty("id", row.get("id").getAsInt());
                word.addProperty("keyWord", str(row, "keyWord"));
                array.add(word);
            }
            return array;
        }

        List<JsonObject> newest(List<JsonObject> rows) {
            List<JsonObject> sorted = new ArrayList<>(rows);
            java.util.Collections.reverse(sorted);
            sorted.sort(Comparator.comparing((JsonObject r) -> str(r, "createTime")).reversed());
            return sorted;
        }

        int count(List<JsonObject> rows, String key, JsonObject of) {
            return where(rows, r -> str(r, key).equals(str(of, "id"))).size();
        }

        boolean mine(JsonObject circle, String me) {
            return !me.isEmpty() && str(circle, "userId").equals(me);
        }

        boolean follows(JsonObject circle, String me) {
            return !where(store.table("circleFollows"),
                    c -> str(c, "circleId").equals(str(circle, "id")) && str(c, "userId").equals(me)).isEmpty();
        }

        boolean followsUser(String me, String other) {
            return !where(store.table("follows"),
                    r -> str(r, "userId").equals(me) && str(r, "followId").equals(other)).isEmpty();
        }

        boolean praised(List<JsonObject> praises, String key, JsonObject of, String me) {
            return !where(praises, p -> str(p, key).equals(str(of, "id")) && str(p, "userId").equals(me)).isEmpty();
        }

        JsonObject user(String id) {
            for (JsonObject u : where(store.table("users"), u -> str(u, "id").equals(id))) return u;
            return new JsonObject();
        }

        JsonObject type(String id) {
            for (JsonObject t : where(store.table("industryTypes"), t -> str(t, "id").equals(id))) return t;
            return new JsonObject();
        }

        JsonArray circleInfos(List<JsonObject> rows) {
            JsonArray array = new JsonArray();
            for (JsonObject c : rows) {
                JsonObject info = new JsonObject();
                info.addProperty("circleLogo", str(c, "circleLogo"));
                info.addProperty("circleName", str(c, "circleName"));
                info.addProperty("id", str(c, "id"));
                array.add(info);
            }
            return array;
        }

        /** A post as the feed rows (CircleItem) and the detail (NoteInfo) read it, for the user me. */
        JsonObject item(JsonObject note, String me) {
            String author = str(note, "noteUserId");
            JsonObject user = user(author);
            List<JsonObject> inCircle = where(store.table("circles"), c -> str(c, "id").equals(str(note, "circleId")));
            JsonObject circle = inCircle.isEmpty() ? null : inCircle.get(0);
            JsonArray pics = note.getAsJsonArray("notePics");
            JsonObject item = new JsonObject();
            item.addProperty("id", str(note, "id"));
            item.addProperty("noteId", str(note, "id"));
            item.addProperty("circleId", circle == null ? "0" : str(circle, "id"));
            item.addProperty("circleLogo", circle == null ? "" : str(circle, "circleLogo"));
            item.addProperty("circleName", circle == null ? "" : str(circle, "circleName"));
            item.addProperty("title", str(note, "title"));
            item.addProperty("content", str(note, "content"));
            item.add("notePics", pics);
            item.addProperty("notePic", pics.size() > 0 ? pics.get(0).getAsString() : "");
            item.addProperty("userId", author);
            item.addProperty("noteUserId", author);
            item.addProperty("userName", str(user, "userName"));
            item.addProperty("userHead", str(user, "userHead"));
            item.addProperty("createTime", str(note, "createTime"));
            item.addProperty("time", Rows.shortTime(str(note, "createTime")));
            item.addProperty("commentNum", num(note, "commentNum"));
            item.addProperty("praiseNum", num(note, "praiseNum"));
            item.addProperty("praise", praised(store.table("notePraises"), "noteId", note, me) ? "1" : "0");
            item.addProperty("follow", followsUser(me, author) ? "1" : "0");
            return item;
        }

        List<JsonObject> items(List<JsonObject> notes, String me) {
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject note : notes) items.add(item(note, me));
            return items;
        }

        /** A news article as its list rows (Record) read it. */
        JsonObject record(JsonObject news) {
            JsonObject record = new JsonObject();
            record.addProperty("id", news.get("id").getAsInt());
            record.addProperty("industryId", str(news, "id"));
            record.addProperty("title", str(news, "title"));
            record.addProperty("content", str(news, "content"));
            record.addProperty("industryPic", str(news, "industryPic"));
            record.addProperty("readNum", news.get("readNum").getAsInt());
            record.addProperty("createTime", str(news, "createTime"));
            record.addProperty("time", Rows.shortTime(str(news, "createTime")));
            return record;
        }

        List<JsonObject> records(List<JsonObject> rows) {
            List<JsonObject> records = new ArrayList<>();
            for (JsonObject news : rows) records.add(record(news));
            return records;
        }

        /** Comments (PostCommentItem), newest first, with their authors. */
        List<JsonObject> comments(List<JsonObject> rows) {
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject c : newest(rows)) {
                JsonObject user = user(str(c, "userId"));
                JsonObject item = new JsonObject();
                item.addProperty("id", c.get("id").getAsInt());
                item.addProperty("content", str(c, "content"));
                item.addProperty("createTime", str(c, "createTime"));
                item.addProperty("time", Rows.shortTime(str(c, "createTime")));
                item.addProperty("userId", c.get("userId").getAsInt());
                item.addProperty("userName", str(user, "userName"));
                item.addProperty("userHead", str(user, "userHead"));
                items.add(item);
            }
            return items;
        }

        /** A comment on the record key = id from the body {content, userId}. */
        String add(List<JsonObject> comments, String key, String id, JsonObject body) {
            JsonObject comment = new JsonObject();
            comment.addProperty("id", store.newId());
            comment.addProperty(key, id);
            comment.addProperty("userId", need(body, "userId", "请先登录"));
            comment.addProperty("content", need(body, "content", "请输入评论的内容"));
            comment.addProperty("createTime", Rows.now());
            synchronized (comments) {
                comments.add(comment);
            }
            return str(comment, "id");
        }

        /** A like of the record key = id by the user; once only. */
        String praise(List<JsonObject> praises, String key, String id, String me) {
            if (me.isEmpty()) throw new Backend.ApiError(1001, "请先登录");
            synchronized (praises) {
                for (JsonObject p : praises) {
                    if (str(p, key).equals(id) && str(p, "userId").equals(me)) throw new Backend.ApiError(1001, "已点赞");
                }
                JsonObject praise = new JsonObject();
                praise.addProperty("id", store.newId());
                praise.addProperty(key, id);
                praise.addProperty("userId", me);
                praises.add(praise);
                return str(praise, "id");
            }
        }

        /** Keeps a searched word in the user's history (once, latest last) and counts it among the hot words. */
        void remember(String me, String word) {
            List<JsonObject> history = store.table("findWords");
            synchronized (history) {
                history.removeIf(w -> str(w, "userId").equals(me) && str(w, "keyWord").equals(word));
                JsonObject entry = new JsonObject();
                entry.addProperty("id", store.newId());
                entry.addProperty("userId", me);
                entry.addProperty("keyWord", word);
                history.add(entry);
            }
            List<JsonObject> hot = store.table("hotWords");
            synchronized (hot) {
                for (JsonObject w : hot) {
                    if (str(w, "keyWord").equals(word)) {
                        w.addProperty("num", w.get("num").getAsInt() + 1);
                        return;
                    }
                }
                JsonObject entry = new JsonObject();
                entry.addProperty("id", store.newId());
                entry.addProperty("keyWord", word);
                entry.addProperty("num", 1);
                hot.add(entry);
            }
        }

        /** Rows.page plus the page fields the app's page Beans also declare. */
        JsonObject page(List<JsonObject> rows, JsonObject body) {
            JsonObject page = Rows.page(rows, body);
            int size = page.get("size").getAsInt();
            int offset = (page.get("current").getAsInt() - 1) * size;
            page.addProperty("asc", false);
            page.add("condition", new JsonObject());
            page.addProperty("limit", size);
            page.addProperty("offset", offset);
            page.addProperty("offsetCurrent", offset);
            page.addProperty("openSort", true);
            page.addProperty("orderByField", "createTime");
            page.addProperty("searchCount", true);
            return page;
        }
    }
}
