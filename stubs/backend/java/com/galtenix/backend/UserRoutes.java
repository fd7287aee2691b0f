/*
 * The backend stand-in's calls of the user jobs (the mine tab): profile, settings, pay security, the real-name check,
 * wallet, points, VIP, addresses, hubs and the social lists. Own tables (seed/user.json): feedbacks, trades (wallet
 * history {userId, addOrSub (1 in, 0 out), tradeMoney, surplusMoney, tradeRemarks, createTime}), rechargeList
 * {id, value, remark}, banks {id, userId, userName, bankName, bankNum, bankLogo}, withdrawals, integralRecords
 * {userId, addOrSub, tradeIntegral, surplusIntegral, tradeType, createTime}, addresses {id, userId, address,
 * contactName, contactPhone, houseNumber, latitude, longitude, defaultStatus}, hubs (a user's wheel hubs with their
 * product and install details, delStatus "0" free to trade in) and messages (system messages, userId "" for all);
 * settings integralAgreement, withdrawRate, vipPrice, vipAgreement, inviteUrl, inviteRule, invitePic. On users:
 * rebateBalance (the part of balance that can be withdrawn), authentication ("0" none, "1" waiting, "2" done) with
 * realName, identityCode, identityFrontPic, identityAfterPic, and inviterId (set at registration). The lists read
 * the other areas' tables: follows, videos, videoPraises, videoComments (home), circles, circleFollows, notes,
 * noteComments, notePraises, industry, industryComments, industryPraises (forum), collects, stores, products (shop),
 * smsCodes (login). Likes and comments of others on the user's videos and posts are the user's like and comment
 * messages, new follows the fan messages.
 */
package com.galtenix.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import static com.galtenix.backend.Rows.find;
import static com.galtenix.backend.Rows.need;
import static com.galtenix.backend.Rows.str;
import static com.galtenix.backend.Rows.where;

final class UserRoutes {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private UserRoutes() {
    }

    static void register(Backend backend) {
        Store store = backend.store;
        store.load("/seed/user.json");
        List<JsonObject> users = store.table("users");
        List<JsonObject> addresses = store.table("addresses");
        List<JsonObject> banks = store.table("banks");
        List<JsonObject> hubs = store.table("hubs");
        List<JsonObject> collects = store.table("collects");
        User u = new User(store);

        // Profile: the mine tab's header and counters, and the edit form.
        backend.route("personInfo/getUserInfo", body -> {
            JsonObject user = find(users, str(body, "id"));
            String me = str(user, "id");
            JsonObject home = copy(user, "balance", "birthday", "id", "phone", "sex", "sign", "userHead", "userName");
            home.addProperty("integral", num(user, "integral"));
            home.addProperty("vip", num(user, "vip"));
            home.addProperty("follow", String.valueOf(u.of("follows", "userId", me).size()));
            home.addProperty("getPraiseNum", u.of("videoPraises", "userId", me).size()
                    + u.of("notePraises", "userId", me).size() + u.of("industryPraises", "userId", me).size());
            home.addProperty("praiseNum", u.likesReceived(me).size());
            return home;
        });
        backend.route("personInfo/editUserInfo", body -> {
            JsonObject user = find(users, str(body, "id"));
            String name = need(body, "userName", "请输入您的昵称");
            synchronized (users) {
                user.addProperty("userName", name);
                for (String key : new String[]{"sex", "birthday", "sign"}) user.addProperty(key, str(body, key));
                if (!str(body, "userHead").isBlank()) user.addProperty("userHead", str(body, "userHead"));
            }
            return "";
        });

        // Settings.
        backend.route("personSetUp/addFeedback", body -> {
            JsonObject feedback = new JsonObject();
            feedback.addProperty("id", store.newId());
            feedback.addProperty("userId", str(find(users, str(body, "userId")), "id"));
            feedback.addProperty("feedbackContent", need(body, "feedbackContent", "请输入反馈内容"));
            feedback.addProperty("createTime", now());
            u.add("feedbacks", feedback);
            return "";
        });
        backend.route("login/cancel", body -> {
            JsonObject user = find(users, str(body, "id"));
            synchronized (users) {
                users.remove(user);
            }
            return "";
        });

        // Pay security: the bound phone and whether a pay password is set ("0" not set); codes come from login/getCode.
        backend.route("personSetUp/checkPhone", body -> {
            JsonObject user = find(users, str(body, "id"));
            JsonObject info = new JsonObject();
            info.addProperty("phone", str(user, "phone"));
            info.addProperty("passWord", str(user, "passWord").isEmpty() ? "0" : "1");
            return info;
        });
        backend.route("login/checkCode", body -> {
            u.checkCode(body);
            return "";
        });
        backend.route("personSetUp/addPhone", body -> {
            JsonObject user = find(users, str(body, "userId"));
            String phone = need(body, "phone", "请输入手机号");
            List<JsonObject> owners = where(users, o -> str(o, "phone").equals(phone) && o != user);
            if (!owners.isEmpty()) throw new Backend.ApiError(1001, "该手机号已被绑定");
            u.checkCode(body);
            synchronized (users) {
                user.addProperty("phone", phone);
            }
            return "";
        });
        backend.route("personSetUp/setPassword", body -> {
            JsonObject user = find(users, str(body, "userId"));
            if (!str(body, "phone").equals(str(user, "phone"))) throw new Backend.ApiError(1001, "请使用绑定的手机号");
            String password = need(body, "newPassword", "请输入支付密码");
            if (password.length() < 6) throw new Backend.ApiError(1001, "支付密码不能小于6位数");
            u.checkCode(body);
            synchronized (users) {
                user.addProperty("passWord", password);
            }
            return "";
        });

        // Real-name check: "0" none yet, "1" waiting for review, "2" done.
        backend.route("personToolThree/getCertification", body -> {
            JsonObject user = find(users, str(body, "id"));
            JsonObject info = copy(user, "realName", "identityCode", "identityFrontPic", "identityAfterPic");
            info.addProperty("authentication", u.authentication(user));
            return info;
        });
        backend.route("personToolThree/myCertification", body -> {
            JsonObject user = find(users, str(body, "userId"));
            if (!u.authentication(user).equals("0")) throw new Backend.ApiError(1001, "实名认证已提交");
            String name = need(body, "realName", "请输入真实姓名");
            String code = need(body, "identityCode", "请输入身份证号码");
            if (!code.matches("\\d{17}[\\dXx]")) throw new Backend.ApiError(1001, "请输入正确的身份证号码");
            String front = need(body, "identityFrontPic", "请上传身份证正面");
            String back = need(body, "identityAfterPic", "请上传身份证反面");
            synchronized (users) {
                user.addProperty("realName", name);
                user.addProperty("identityCode", code);
                user.addProperty("identityFrontPic", front);
                user.addProperty("identityAfterPic", back);
                user.addProperty("authentication", "1");
            }
            return "";
        });

        // Wallet: balance = the withdrawable rebateBalance + what was topped up; its history; withdrawals.
        backend.route("personWallet/getUserWallet", body -> {
            JsonObject user = find(users, str(body, "userId"));
            BigDecimal balance = money(user, "balance"), rebate = money(user, "rebateBalance");
            JsonObject wallet = new JsonObject();
            wallet.addProperty("authentication", u.authentication(user));
            wallet.addProperty("balance", balance);
            wallet.addProperty("rebateBalance", rebate);
            wallet.addProperty("rechargeBalance", balance.subtract(rebate));
            wallet.add("integralAgreement", store.settings.get("integralAgreement"));
            wallet.add("tradeDetail", u.page(u.newest(u.of("trades", "userId", str(user, "id"))), body,
                    t -> with(copy(t, "addOrSub", "createTime", "surplusMoney", "tradeMoney", "tradeRemarks"), t)));
            return wallet;
        });
        backend.route("personWallet/getRechargeList", body -> {
            JsonArray list = new JsonArray();
            for (JsonObject r : store.table("rechargeList")) {
                JsonObject item = copy(r, "id", "remark", "value");
                item.addProperty("click", false);
                list.add(item);
            }
            return list;
        });
        backend.route("personWallet/createRechargeOrder", body -> {
            JsonObject user = find(users, str(body, "userId"));
            String preset = str(body, "integralId");
            BigDecimal price = preset.isEmpty() ? new BigDecimal(need(body, "money", "请选择或输入您充值的金额"))
                    : money(find(store.table("rechargeList"), preset), "value");
            if (price.signum() <= 0) throw new Backend.ApiError(1001, "充值金额需大于0");
            JsonObject more = new JsonObject();
            more.addProperty("integralId", preset);
            return u.payOrder("rechargeOrders", "4", user, price, more);
        });
        backend.route("personWallet/getWithdrawInfo", body -> {
            JsonObject user = find(users, str(body, "id"));
            JsonObject info = new JsonObject();
            info.addProperty("rate", str(store.settings, "withdrawRate"));
            info.addProperty("rebateBalance", money(user, "rebateBalance"));
            return info;
        });
        backend.route("personWallet/getBankAndAliPay", body -> {
            String me = str(find(users, str(body, "userId")), "id");
            JsonArray list = new JsonArray();
            JsonObject alipay = new JsonObject();
            alipay.addProperty("id", 0);
            alipay.addProperty("bankName", "支付宝");
            alipay.addProperty("bankNum", "");
            alipay.addProperty("bankLogo", "");
            alipay.addProperty("isClick", false);
            list.add(alipay);
            for (JsonObject b : u.of("banks", "userId", me)) {
                JsonObject item = copy(b, "id", "bankName", "bankNum", "bankLogo");
                item.addProperty("isClick", false);
                list.add(item);
            }
            return list;
        });
        backend.route("personWallet/addBankInfo", body -> {
            JsonObject bank = new JsonObject();
            bank.addProperty("id", store.newId());
            bank.addProperty("userId", str(find(users, str(body, "userId")), "id"));
            bank.addProperty("userName", need(body, "userName", "请输入姓名"));
            bank.addProperty("bankNum", need(body, "bankNum", "请输入银行卡号"));
            bank.addProperty("bankName", need(body, "bankName", "请输入开户行"));
            bank.addProperty("bankLogo", "");
            u.add("banks", bank);
            return "";
        });
        backend.route("personWallet/withdraw", body -> {
            JsonObject user = find(users, str(body, "userId"));
            if (!u.authentication(user).equals("2")) throw new Backend.ApiError(1001, "提现需要实名认证通过");
            u.checkPassword(user, str(body, "password"));
            BigDecimal amount = new BigDecimal(need(body, "money", "请输入提现的金额"));
            if (amount.signum() <= 0) throw new Backend.ApiError(1001, "提现金额需大于0");
            JsonObject withdrawal = copy(body, "money", "type", "bankId", "alipayName", "alipayNum");
            if (str(body, "type").equals("1")) {
                JsonObject bank = find(banks, str(body, "bankId"));
                if (!str(bank, "userId").equals(str(user, "id"))) throw new Backend.ApiError(1004, "数据不存在或已删除");
            } else {
                need(body, "alipayName", "请输入支付包设置的姓名");
                need(body, "alipayNum", "请输入支付账号");
            }
            synchronized (users) {
                BigDecimal rebate = money(user, "rebateBalance");
                if (amount.compareTo(rebate) > 0) throw new Backend.ApiError(1001, "当前可提现金额为" + rebate);
                user.addProperty("rebateBalance", rebate.subtract(amount).toPlainString());
                u.trade(user, amount.negate(), "提现");
            }
            withdrawal.addProperty("id", store.newId());
            withdrawal.addProperty("userId", str(user, "id"));
            withdrawal.addProperty("status", "0");
            withdrawal.addProperty("createTime", now());
            u.add("withdrawals", withdrawal);
            return "";
        });

        // Points and VIP.
        backend.route("personWallet/getIntegral", body -> {
            JsonObject user = find(users, str(body, "userId"));
            JsonObject info = new JsonObject();
            info.addProperty("integral", num(user, "integral"));
            info.add("integralAgreement", store.settings.get("integralAgreement"));
            info.add("tradeDetail", u.page(u.newest(u.of("integralRecords", "userId", str(user, "id"))), body,
                    r -> with(copy(r, "addOrSub", "createTime", "surplusIntegral", "tradeIntegral", "tradeType"), r)));
            return info;
        });
        backend.route("personToolOne/myVip", body -> {
            JsonObject user = find(users, str(body, "id"));
            JsonObject info = copy(user, "userHead", "userName");
            info.addProperty("vip", num(user, "vip"));
            info.addProperty("price", store.settings.get("vipPrice").getAsInt());
            info.addProperty("agreement", str(store.settings, "vipAgreement"));
            return info;
        });

        backend.route("personToolOne/createVipOrder", body -> {
            JsonObject user = find(users, str(body, "userId"));
            if (num(user, "vip") == 1) throw new Backend.ApiError(1001, "您已是永久会员");
            return u.payOrder("vipOrders", "5", user, money(store.settings, "vipPrice"), copy(body, "province", "city"));
        });

        // Addresses: the default one first; a new default clears the old one.
        backend.route("shopDetail/getAddress", body -> {
            List<JsonObject> own = u.of("addresses", "userId", str(find(users, str(body, "id")), "id"));
            own.sort(Comparator.comparing((JsonObject a) -> str(a, "defaultStatus")).reversed());
            return own;
        });
        backend.route("shopDetail/addAddress", body -> {
            JsonObject address = new JsonObject();
            address.addProperty("id", store.newId());
            address.addProperty("userId", str(find(users, str(body, "userId")), "id"));
            address.addProperty("latitude", "");
            address.addProperty("longitude", "");
            u.saveAddress(address, body);
            return "";
        });
        backend.route("shopDetail/editAddress", body -> {
            JsonObject address = find(addresses, str(body, "id"));
            if (!str(address, "userId").equals(str(body, "userId"))) throw new Backend.ApiError(1004, "数据不存在或已删除");
            u.saveAddress(address, body);
            return "";
        });
        backend.route("shopDetail/delAddress", body -> {
            JsonObject address = find(addresses, str(body, "id"));
            synchronized (addresses) {
                addresses.remove(address);
            }
            return "";
        });

        // Wheel hubs: the user's hubs with the days of guarantee left; storeId is the store nearest to the user.
        backend.route("personToolThree/getMyHub", body -> {
            String me = str(find(users, str(body, "userId")), "id");
            JsonArray list = new JsonArray();
            for (JsonObject h : u.of("hubs", "userId", me)) {
                JsonObject item = copy(h, "id", "productName", "productPic", "delStatus");
                item.addProperty("time", daysLeft(h));
                list.add(item);
            }
            JsonObject info = new JsonObject();
            info.add("myHubInfo", list);
            info.addProperty("storeId", u.nearestStore(body));
            return info;
        });
        backend.route("personToolThree/getMyHubDetail", body -> {
            JsonObject hub = find(hubs, str(body, "id"));
            JsonObject detail = copy(hub, "createTime", "guaranteeDate", "guaranteeTerm", "installAddress", "installTime",
                    "produceAddress", "produceNum", "produceTime", "productName", "productNum", "productParam",
                    "productPic", "productType", "remarks", "storeName", "truckMessage", "truckModel");
            detail.addProperty("time", daysLeft(hub));
            return detail;
        });

        // Collections of stores (type "1") and products ("2").
        backend.route("personToolTwo/myCollect", body -> {
            String me = str(body, "userId"), type = str(body, "type");
            List<JsonObject> rows = u.newest(where(collects, c -> str(c, "userId").equals(me) && str(c, "type").equals(type)));
            return u.page(rows, body, c -> type.equals("1") ? u.collectedStore(c) : u.collectedProduct(c));
        });
        backend.route("personToolTwo/delCollect", body -> {
            JsonObject collect = find(collects, str(body, "id"));
            if (!str(collect, "userId").equals(str(body, "userId"))) throw new Backend.ApiError(1004, "数据不存在或已删除");
            synchronized (collects) {
                collects.remove(collect);
            }
            return "";
        });

        // Follows (type "1" users, "2" circles), fans, own circles.
        backend.route("personToolTwo/myFollow", body -> {
            String me = str(body, "userId");
            if (str(body, "type").equals("2")) {
                return u.page(u.of("circleFollows", "userId", me), body, f -> {
                    JsonObject circle = u.row("circles", str(f, "circleId"));
                    JsonObject item = u.circle(circle);
                    item.addProperty("id", str(f, "id"));
                    item.addProperty("circleId", str(circle, "id"));
                    item.addProperty("follow", 1);
                    return item;
                });
            }
            return u.page(u.of("follows", "userId", me), body, f -> {
                JsonObject item = u.person(str(f, "followId"));
                item.addProperty("id", str(f, "followId"));
                item.addProperty("followStatus", 1);
                return item;
            });
        });
        backend.route("personToolOne/getFollow", body -> {
            String me = str(body, "userId");
            return u.page(u.of("follows", "followId", me), body, f -> {
                JsonObject item = u.person(str(f, "userId"));
                item.addProperty("id", str(f, "userId"));
                item.addProperty("followStatus", u.follows(me, str(f, "userId")) ? 1 : 0);
                return item;
            });
        });
        backend.route("personToolTwo/myCircleInfo", body ->
                u.page(u.of("circles", "userId", str(body, "userId")), body, u::circle));

        // My comments: "1" on videos, "2" on posts, "3" on news.
        backend.route("personToolTwo/myComment", body -> {
            String me = str(body, "userId"), type = str(body, "type");
            String table = type.equals("1") ? "videoComments" : type.equals("2") ? "noteComments" : "industryComments";
            String on = type.equals("1") ? "videos" : type.equals("2") ? "notes" : "industry";
            String key = type.equals("1") ? "videoId" : type.equals("2") ? "noteId" : "industryId";
            JsonObject mine = u.person(me);
            List<JsonObject> rows = where(u.of(table, "userId", me), c -> u.row(on, str(c, key)).has("id"));
            return u.page(u.newest(rows), body, c -> {
                JsonObject item = with(copy(c, "id", "createTime", "userId"), c);
                item.addProperty("contentComment", str(c, "content"));
                if (type.equals("1")) {
                    JsonObject video = u.row("videos", str(c, "videoId"));
                    item.addProperty("videoId", str(video, "id"));
                    item.addProperty("video", str(video, "video"));
                    item.addProperty("contentVideo", str(video, "content"));
                } else if (type.equals("2")) {
                    JsonObject note = u.row("notes", str(c, "noteId"));
                    item.addProperty("noteId", str(note, "id"));
                    item.addProperty("title", str(note, "title"));
                    item.addProperty("contentNote", str(note, "content"));
                    item.addProperty("notePic", first(note, "notePics"));
                } else {
                    JsonObject news = u.row("industry", str(c, "industryId"));
                    item.addProperty("industryId", str(news, "id"));
                    item.addProperty("title", str(news, "title"));
                    item.addProperty("industryPic", str(news, "industryPic"));
                }
                item.addProperty("userName", str(mine, "userName"));
                item.addProperty("userHead", str(mine, "userHead"));
                return item;
            });
        });

        // What the user liked, a group per day, and one liked or commented video.
        backend.route("personToolOne/getVideoByUserId", body -> u.likes(body, "videoPraises", "videos", "videoId",
                "praiseVideoResult", v -> u.video(v, str(body, "userId"))));
        backend.route("personToolOne/getNoteByUserId", body -> u.likes(body, "notePraises", "notes", "noteId",
                "praiseNoteResult", n -> u.note(n, str(body, "userId"))));
        backend.route("personToolOne/getIndustryByUserId", body -> u.likes(body, "industryPraises", "industry",
                "industryId", "praiseNoteResult", u::news));
        backend.route("personToolOne/getVideoInfo", body ->
                u.video(find(store.table("videos"), str(body, "videoId")), str(body, "userId")));

        // Messages: "1" system, "2" likes, "3" comments, "4" fans.
        backend.route("personToolOne/getMessageInfo", body -> {
            String me = str(body, "userId"), type = str(body, "messageType");
            List<JsonObject> rows = type.equals("1")
                    ? u.newest(where(store.table("messages"), m -> str(m, "userId").isEmpty() || str(m, "userId").equals(me)))
                    : type.equals("2") ? u.likesReceived(me) : type.equals("3") ? u.commentsReceived(me) : u.fans(me);
            JsonObject page = u.page(rows, body, m -> type.equals("1") ? with(copy(m, "id", "contentType", "createTime",
                    "messageTitle", "readStatus", "sendMessageId", "title", "userHead", "userId", "userName"), m) : m);
            page.addProperty("searchCount", true);
            JsonObject data = new JsonObject();
            data.add("message", page);
            data.addProperty("readStatus", 0);
            return data;
        });

        // Invitations: the code and its link, and the users who registered with it.
        backend.route("personToolThree/invite", body -> {
            JsonObject user = find(users, str(body, "id"));
            JsonObject info = new JsonObject();
            info.addProperty("inviteCode", str(user, "inviteCode"));
            info.addProperty("zxContent", str(store.settings, "inviteUrl") + str(user, "inviteCode"));
            info.addProperty("content", str(store.settings, "inviteRule"));
            info.addProperty("picUrl", str(store.settings, "invitePic"));
            return info;
        });
        backend.route("personToolThree/myInvite", body -> u.page(u.of("users", "inviterId", str(body, "userId")), body,
                i -> copy(i, "createTime", "id", "userHead", "userName")));
    }

    /** The user jobs' look-ups over the store. */
    private static final class User {
        private final Store store;

        User(Store store) {
            this.store = store;
        }

        List<JsonObject> of(String table, String key, String value) {
            return where(store.table(table), r -> str(r, key).equals(value));
        }

        /** The record of a table with this id, or an empty one when it is gone. */
        JsonObject row(String table, String id) {
            List<JsonObject> found = of(table, "id", id);
            return found.isEmpty() ? new JsonObject() : found.get(0);
        }

        void add(String table, JsonObject row) {
            List<JsonObject> rows = store.table(table);
            synchronized (rows) {
                rows.add(row);
            }
        }

        List<JsonObject> newest(List<JsonObject> rows) {
            List<JsonObject> sorted = new ArrayList<>(rows);
            java.util.Collections.reverse(sorted);
            sorted.sort(Comparator.comparing((JsonObject r) -> str(r, "createTime")).reversed());
            return sorted;
        }

        /** One page of the rows, each turned into the app's record by item. */
        JsonObject page(List<JsonObject> rows, JsonObject body, Function<JsonObject, JsonObject> item) {
            JsonObject page = Rows.page(rows, body);
            JsonArray records = new JsonArray();
            for (JsonElement e : page.getAsJsonArray("records")) records.add(item.apply(e.getAsJsonObject()));
            page.add("records", records);
            return page;
        }

        String authentication(JsonObject user) {
            return str(user, "authentication").isEmpty() ? "0" : str(user, "authentication");
        }

        /** The body's code against the one login/getCode sent to its phone; used up when right. */
        void checkCode(JsonObject body) {
            String phone = need(body, "phone", "请输入手机号");
            String code = need(body, "code", "请输入验证码");
            List<JsonObject> codes = store.table("smsCodes");
            synchronized (codes) {
                if (!codes.removeIf(c -> str(c, "phone").equals(phone) && str(c, "code").equals(code))) {
                    throw new Backend.ApiError(1001, "验证码错误");
                }
            }
        }

        void checkPassword(JsonObject user, String password) {
            if (str(user, "passWord").isEmpty()) throw new Backend.ApiError(1001, "请先设置支付密码");
            if (!str(user, "passWord").equals(password)) throw new Backend.ApiError(1001, "支付密码错误");
        }

        /** Changes the user's balance by amount and writes the wallet history line (callers hold the users lock). */
        void trade(JsonObject user, BigDecimal amount, String remarks) {
            BigDecimal balance = money(user, "balance").add(amount);
            user.addProperty("balance", balance.toPlainString());
            JsonObject trade = new JsonObject();
            trade.addProperty("id", store.newId());
            trade.addProperty("userId", str(user, "id"));
            trade.addProperty("addOrSub", amount.signum() < 0 ? 0 : 1);
            trade.addProperty("tradeMoney", (amount.signum() < 0 ? "" : "+") + amount.toPlainString());
            trade.addProperty("surplusMoney", balance);
            trade.addProperty("tradeRemarks", remarks);
            trade.addProperty("createTime", now());
            add("trades", trade);
        }

        /** A new order of the pay kind ("4" recharge, "5" VIP) to pay price, answered as the app's PayOrderInfo. */
        JsonObject payOrder(String table, String kind, JsonObject user, BigDecimal price, JsonObject more) {
            JsonObject order = more.deepCopy();
            order.addProperty("id", store.newId());
            order.addProperty("userId", str(user, "id"));
            order.addProperty("price", price.setScale(2, RoundingMode.HALF_UP).toPlainString());
            order.addProperty("orderStatus", "1");
            order.addProperty("createTime", now());
            add(table, order);
            JsonObject info = copy(order, "id", "price");
            info.addProperty("orderType", kind);
            info.addProperty("isBalance", false);
            info.addProperty("balance", money(user, "balance").toPlainString());
            return info;
        }

        void saveAddress(JsonObject address, JsonObject body) {
            String[] keys = {"contactName", "contactPhone", "address", "houseNumber"};
            String[] tips = {"请填写收货人", "请填写联系电话", "请选择您的地址", "请输入详细地址"};
            for (int i = 0; i < keys.length; i++) need(body, keys[i], tips[i]);
            List<JsonObject> addresses = store.table("addresses");
            synchronized (addresses) {
                for (String key : keys) address.addProperty(key, str(body, key));
                for (String key : new String[]{"latitude", "longitude"}) {
                    if (!str(body, key).isBlank()) address.addProperty(key, str(body, key));
                }
                address.addProperty("defaultStatus", str(body, "defaultStatus").equals("1") ? "1" : "0");
                if (str(address, "defaultStatus").equals("1")) {
                    for (JsonObject a : addresses) {
                        if (a != address && str(a, "userId").equals(str(address, "userId"))) a.addProperty("defaultStatus", "0");
                    }
                }
                if (!addresses.contains(address)) addresses.add(address);
            }
        }

        String nearestStore(JsonObject body) {
            double lat = number(str(body, "latitude")), lon = number(str(body, "longitude"));
            return store.table("stores").stream()
                    .min(Comparator.comparingDouble(s -> Math.hypot(number(str(s, "latitude")) - lat,
                            number(str(s, "longitude")) - lon)))
                    .map(s -> str(s, "id")).orElse("");
        }

        JsonObject collectedStore(JsonObject collect) {
            JsonObject s = row("stores", str(collect, "collectId"));
            JsonObject item = copy(s, "address", "storeName", "storePic");
            item.addProperty("id", str(collect, "id"));
            item.addProperty("storeId", str(s, "id"));
            item.addProperty("praise", Math.round(number(str(s, "praise"))));
            return item;
        }

        JsonObject collectedProduct(JsonObject collect) {
            JsonObject p = row("products", str(collect, "collectId"));
            JsonObject item = copy(p, "productName", "productPic");
            item.addProperty("id", str(collect, "id"));
            item.addProperty("productId", str(p, "id"));
            for (String key : new String[]{"changePrice", "salesNum", "vipPrice"}) item.addProperty(key, num(p, key));
            item.addProperty("price", num(p, "retailPrice"));
            return item;
        }

        boolean follows(String me, String other) {
            return !where(store.table("follows"), f -> str(f, "userId").equals(me) && str(f, "followId").equals(other)).isEmpty();
        }

        /** A user as the follow and fan rows show one. */
        JsonObject person(String id) {
            JsonObject item = copy(row("users", id), "sign", "userHead", "userName");
            item.addProperty("userId", id);
            return item;
        }

        /** A circle with its follower and post counts. */
        JsonObject circle(JsonObject circle) {
            JsonObject item = copy(circle, "id", "circleLogo", "circleName");
            item.addProperty("followNum", of("circleFollows", "circleId", str(circle, "id")).size());
            item.addProperty("noteNum", of("notes", "circleId", str(circle, "id")).size());
            return item;
        }

        /** A video as the video rows and pages read it (HomeFollowItem), for the user me. */
        JsonObject video(JsonObject v, String me) {
            String id = str(v, "id");
            JsonObject author = row("users", str(v, "userId"));
            JsonObject item = copy(v, "id", "userId", "video", "content", "address");
            item.addProperty("videoId", id);
            item.addProperty("userName", str(author, "userName"));
            item.addProperty("userHead", str(author, "userHead"));
            item.addProperty("stance", "");
            List<JsonObject> likes = of("videoPraises", "videoId", id);
            item.addProperty("praiseNum", String.valueOf(likes.size()));
            item.addProperty("praise", likes.stream().anyMatch(p -> str(p, "userId").equals(me)) ? "1" : "0");
            item.addProperty("follow", follows(me, str(v, "userId")) ? "1" : "0");
            return item;
        }

        /** A post as its list rows read it (CircleItem), for the user me. */
        JsonObject note(JsonObject n, String me) {
            String author = str(n, "noteUserId");
            JsonObject user = row("users", author);
            JsonObject circle = row("circles", str(n, "circleId"));
            JsonObject item = with(copy(n, "id", "title", "content", "noteUserId", "createTime", "commentNum"), n);
            item.addProperty("noteId", str(n, "id"));
            item.addProperty("circleId", circle.has("id") ? str(circle, "id") : "0");
            item.addProperty("circleLogo", str(circle, "circleLogo"));
            item.addProperty("circleName", str(circle, "circleName"));
            item.add("notePics", n.has("notePics") ? n.get("notePics") : new JsonArray());
            item.addProperty("notePic", first(n, "notePics"));
            item.addProperty("praiseNum", num(n, "praiseNum"));
            item.addProperty("praise", of("notePraises", "noteId", str(n, "id")).stream()
                    .anyMatch(p -> str(p, "userId").equals(me)) ? "1" : "0");
            item.addProperty("follow", follows(me, author) ? "1" : "0");
            item.addProperty("userName", str(user, "userName"));
            item.addProperty("userHead", str(user, "userHead"));
            if (str(item, "commentNum").isEmpty()) item.addProperty("commentNum", "0");
            return item;
        }

        /** A news article as its list rows read it (Record). */
        JsonObject news(JsonObject n) {
            JsonObject item = with(copy(n, "content", "createTime", "id", "industryPic", "title"), n);
            item.addProperty("industryId", str(n, "id"));
            item.addProperty("readNum", num(n, "readNum"));
            return item;
        }

        /** The things the body's user liked, newest first, grouped by the day of their creation. */
        JsonObject likes(JsonObject body, String praises, String table, String key, String list,
                         Function<JsonObject, JsonObject> item) {
            Map<String, JsonArray> days = new LinkedHashMap<>();
            List<JsonObject> liked = new ArrayList<>();
            for (JsonObject p : of(praises, "userId", str(body, "userId"))) {
                JsonObject thing = row(table, str(p, key));
                if (thing.has("id")) liked.add(thing);
            }
            for (JsonObject thing : newest(liked)) {
                days.computeIfAbsent(day(str(thing, "createTime")), d -> new JsonArray()).add(item.apply(thing));
            }
            List<JsonObject> groups = new ArrayList<>();
            days.forEach((day, things) -> {
                JsonObject group = new JsonObject();
                group.addProperty("time", day);
                group.add(list, things);
                groups.add(group);
            });
            return page(groups, body, Function.identity());
        }

        /** Likes of others on the user's videos ("2") and posts ("1"), as like messages. */
        List<JsonObject> likesReceived(String me) {
            return received(me, "videoPraises", "notePraises");
        }

        List<JsonObject> commentsReceived(String me) {
            return received(me, "videoComments", "noteComments");
        }

        private List<JsonObject> received(String me, String onVideos, String onNotes) {
            List<JsonObject> messages = new ArrayList<>();
            for (JsonObject v : of("videos", "userId", me)) {
                for (JsonObject r : of(onVideos, "videoId", str(v, "id"))) {
                    if (!str(r, "userId").equals(me)) messages.add(message(r, "2", v, str(v, "video"), str(r, "content")));
                }
            }
            for (JsonObject n : of("notes", "noteUserId", me)) {
                for (JsonObject r : of(onNotes, "noteId", str(n, "id"))) {
                    if (!str(r, "userId").equals(me)) messages.add(message(r, "1", n, str(n, "title"), str(r, "content")));
                }
            }
            return newest(messages);
        }

        List<JsonObject> fans(String me) {
            List<JsonObject> messages = new ArrayList<>();
            for (JsonObject f : of("follows", "followId", me)) {
                JsonObject message = message(f, "", new JsonObject(), "", "关注了你");
                message.addProperty("id", str(f, "userId"));
                messages.add(message);
            }
            return messages;
        }

        /** A message about row r (a like, comment or follow) on thing (a video or post) of the user. */
        private JsonObject message(JsonObject r, String contentType, JsonObject thing, String title, String text) {
            JsonObject sender = row("users", str(r, "userId"));
            JsonObject m = copy(sender, "userHead", "userName");
            String createTime = str(r, "createTime").isEmpty() ? str(thing, "createTime") : str(r, "createTime");
            m.addProperty("id", str(r, "id").isEmpty() ? str(r, "userId") + "-" + str(thing, "id") : str(r, "id"));
            m.addProperty("userId", str(r, "userId"));
            m.addProperty("contentType", contentType);
            m.addProperty("sendMessageId", str(thing, "id"));
            m.addProperty("title", title);
            m.addProperty("messageTitle", text);
            m.addProperty("readStatus", 0);
            m.addProperty("createTime", createTime);
            m.addProperty("time", shortTime(createTime));
            return m;
        }
    }

    /** A new record with the given fields of row as text ("" when absent). */
    private static JsonObject copy(JsonObject row, String... keys) {
        JsonObject item = new JsonObject();
        for (String key : keys) item.addProperty(key, str(row, key));
        return item;
    }

    /** Adds the short "time" the rows show, of the row's createTime, to item. */
    private static JsonObject with(JsonObject item, JsonObject row) {
        item.addProperty("time", shortTime(str(row, "createTime")));
        return item;
    }

    /** The days of guarantee a hub has left. */
    private static String daysLeft(JsonObject hub) {
        String date = str(hub, "guaranteeDate");
        long left = date.isEmpty() ? 0 : ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.parse(date.substring(0, 10)));
        return String.valueOf(Math.max(0, left));
    }

    private static String first(JsonObject row, String key) {
        JsonElement e = row.get(key);
        return e != null && e.isJsonArray() && e.getAsJsonArray().size() > 0 ? e.getAsJsonArray().get(0).getAsString() : "";
    }

    private static int num(JsonObject row, String key) {
        return (int) number(str(row, key));
    }

    private static double number(String text) {
        try {
            return text.isBlank() ? 0 : Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static BigDecimal money(JsonObject row, String key) {
        return BigDecimal.valueOf(number(str(row, key))).setScale(2, RoundingMode.HALF_UP);
    }

    private static String now() {
        return LocalDateTime.now().format(TIME);
    }

    private static String day(String time) {
        return time.length() < 10 ? time : time.substring(0, 10);
    }

    /** "2024-05-01 09:30:00" -> "05-01 09:30". */
    private static String shortTime(String time) {
        return time.length() < 16 ? time : time.substring(5, 16);
    }
}
