/*
 * The backend stand-in's start and login calls: the version record, SMS codes, phone log-in and registration,
 * QQ/WeChat sign-in with phone binding, and the user's trucks. Tables: smsCodes {phone, code} (one fresh code per
 * phone, made by login/getCode and used up by the call it is checked at), users (qqId / wxOpenid link a QQ or
 * WeChat account), trucks {id, userId, truckBrand, truckModel, truckNum, truckPics, driverLicense, travelLicense}.
 */
package com.galtenix.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Random;

final class LoginRoutes {

    private static final Random RANDOM = new Random();

    private LoginRoutes() {
    }

    static void register(Backend backend) {
        Store store = backend.store;
        store.load("/seed/login.json");
        List<JsonObject> users = store.table("users");
        List<JsonObject> codes = store.table("smsCodes");
        List<JsonObject> trucks = store.table("trucks");

        backend.route("login/versionInfo", body -> {
            JsonObject version = store.settings.getAsJsonObject("versionInfo");
            if (version == null) throw new Backend.ApiError(1004, "版本信息不存在");
            if (newer(Rows.str(version, "versionInfo"), Rows.str(body, "version"))) return version;
            // The app is current: no version is named, so no update is offered.
            JsonObject current = version.deepCopy();
            current.addProperty("versionInfo", "");
            current.addProperty("url", "");
            return current;
        });

        backend.route("login/getCode", body -> {
            String phone = Rows.need(body, "phone", "请输入手机号");
            if (!phone.matches("1\\d{10}")) throw new Backend.ApiError(1001, "手机号格式不正确");
            JsonObject code = new JsonObject();
            code.addProperty("phone", phone);
            code.addProperty("code", String.format("%06d", RANDOM.nextInt(1_000_000)));
            synchronized (codes) {
                codes.removeIf(c -> Rows.str(c, "phone").equals(phone));
                codes.add(code);
            }
            return "";
        });

        backend.route("login/login", body -> {
            String phone = checkCode(codes, body);
            JsonObject user = byField(users, "phone", phone);
            if (user == null) throw new Backend.ApiError(1001, "该手机号未注册，请先注册");
            return loginInfo(user);
        });

        backend.route("login/register", body -> {
            String phone = Rows.need(body, "phone", "请输入手机号");
            if (byField(users, "phone", phone) != null) throw new Backend.ApiError(1001, "该手机号已注册");
            String invitation = Rows.str(body, "invitationCode");
            JsonObject inviter = invitation.isBlank() ? null : byField(users, "inviteCode", invitation);
            if (!invitation.isBlank() && inviter == null) throw new Backend.ApiError(1001, "邀请码不存在");
            checkCode(codes, body);
            JsonObject user = newUser(store, phone, "车友" + phone.substring(phone.length() - 4), "");
            if (inviter != null) user.addProperty("inviterId", Rows.str(inviter, "id"));
            return loginInfo(user);
        });

        backend.route("login/loginByQQ", body -> social(users, "qqId", Rows.need(body, "userID", "QQ授权失败")));
        backend.route("login/loginByWeChat", body -> social(users, "wxOpenid", Rows.need(body, "openid", "微信授权失败")));
        backend.route("login/qqByPhone", body -> bindPhone(store, codes, body, "qqId", Rows.need(body, "userID", "QQ授权失败")));
        backend.route("login/weChatByPhone", body ->
                bindPhone(store, codes, body, "wxOpenid", Rows.need(body, "openid", "微信授权失败")));

        backend.route("login/addTruck", body -> {
            String userId = Rows.str(Rows.find(users, Rows.need(body, "userId", "请先登录")), "id");
            String id = Rows.str(body, "id");
            JsonObject truck;
            if (id.isBlank()) {
                truck = new JsonObject();
                truck.addProperty("id", store.newId());
                truck.addProperty("userId", userId);
            } else {
                truck = Rows.find(trucks, id);
                if (!Rows.str(truck, "userId").equals(userId)) throw new Backend.ApiError(1004, "数据不存在或已删除");
            }
            synchronized (trucks) {
                for (String key : new String[]{"truckBrand", "truckModel", "truckNum", "driverLicense", "travelLicense"}) {
                    truck.addProperty(key, Rows.str(body, key));
                }
                truck.add("truckPics", body.has("truckPics") && body.get("truckPics").isJsonArray()
                        ? body.getAsJsonArray("truckPics") : new JsonArray());
                if (id.isBlank()) trucks.add(truck);
            }
            return "";
        });

        backend.route("login/delTruck", body -> {
            JsonObject truck = Rows.find(trucks, Rows.need(body, "id", "缺少车辆"));
            synchronized (trucks) {
                trucks.remove(truck);
            }
            return "";
        });
    }

    /** Whether version a ("1.7") is above version b ("1.6"), part by part. */
    private static boolean newer(String a, String b) {
        if (a.isBlank()) return false;
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? num(x[i]) : 0, q = i < y.length ? num(y[i]) : 0;
            if (p != q) return p > q;
        }
        return false;
    }

    private static int num(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Checks the body's code against the one sent to its phone and uses it up; answers the phone. */
    private static String checkCode(List<JsonObject> codes, JsonObject body) {
        String phone = Rows.need(body, "phone", "请输入手机号");
        String code = Rows.need(body, "code", "请输入验证码");
        synchronized (codes) {
            boolean ok = codes.removeIf(c -> Rows.str(c, "phone").equals(phone) && Rows.str(c, "code").equals(code));
            if (!ok) throw new Backend.ApiError(1001, "验证码错误");
        }
        return phone;
    }

    private static JsonObject byField(List<JsonObject> rows, String key, String value) {
        List<JsonObject> found = Rows.where(rows, r -> Rows.str(r, key).equals(value));
        return found.isEmpty() ? null : found.get(0);
    }

    /** LoginInfo {id, cid}. */
    private static JsonObject loginInfo(JsonObject user) {
        JsonObject info = new JsonObject();
        info.addProperty("id", Rows.str(user, "id"));
        info.addProperty("cid", Rows.str(user, "cid"));
        return info;
    }

    /** The user linked to this QQ / WeChat account, else 1109: no phone bound yet. */
    private static JsonObject social(List<JsonObject> users, String key, String account) {
        JsonObject user = byField(users, key, account);
        if (user == null) throw new Backend.ApiError(1109, "请绑定手机号");
        return loginInfo(user);
    }

    /** Links the QQ / WeChat account to the user of the checked phone (a new user when the phone is new). */
    private static JsonObject bindPhone(Store store, List<JsonObject> codes, JsonObject body, String key, String account) {
        String phone = checkCode(codes, body);
        List<JsonObject> users = store.table("users");
        JsonObject user = byField(users, "phone", phone);
        if (user == null) user = newUser(store, phone, Rows.str(body, "nickname"), Rows.str(body, "icon"));
        synchronized (users) {
            user.addProperty(key, account);
        }
        return loginInfo(user);
    }

    /** A registered user with the fields of the shared users table. */
    private static JsonObject newUser(Store store, String phone, String name, String head) {
        String id = store.newId();
        JsonObject user = new JsonObject();
        user.addProperty("id", id);
        user.addProperty("phone", phone);
        user.addProperty("userName", name.isBlank() ? "车友" + phone.substring(phone.length() - 4) : name);
        user.addProperty("userHead", head);
        user.addProperty("sex", "0");
        user.addProperty("birthday", "");
        user.addProperty("sign", "");
        user.addProperty("balance", "0.00");
        user.addProperty("integral", "0");
        user.addProperty("vip", 0);
        user.addProperty("passWord", "");
        user.addProperty("cid", "c" + id);
        // six characters (base 36 from 36^5 up), one code per id, for the invitation screen's six boxes
        user.addProperty("inviteCode", Integer.toString(60_466_176 + Integer.parseInt(id) * 7919, 36).toUpperCase());
        user.addProperty("createTime", Rows.now());
        List<JsonObject> users = store.table("users");
        synchronized (users) {
            users.add(user);
        }
        return user;
    }
}
