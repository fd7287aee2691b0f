/*
 * The backend stand-in's calls of the core jobs: upload tokens and the file store's check of an upload, the pay
 * password check and paying an order (BACKEND.md "Files" and "Orders and pay").
 *
 * file/getFileToken answers {bucket, token, url, type, files}: a Qiniu upload token "<accessKey>:<sign>:<URL-safe
 * base64 of {scope, deadline}>" for the bucket (settings fileBucket), valid for settings fileTokenSeconds, kept in
 * table fileTokens {token, bucket, deadline}; url is where the file store serves files (a file's URL is url + key).
 * The file store takes an upload only with a token issued here and not expired (else HTTP 401 "bad token" /
 * "expired token"), as Qiniu does.
 *
 * Pay kinds (the app's orderType): "1" service, "2" product, "3" trade-in orders (OrderRoutes keeps them), "4"
 * recharge and "5" VIP orders (tables rechargeOrders and vipOrders: id, userId, price, orderStatus "1" to pay, "2"
 * paid). WeChat (type "1") and Alipay (type "2") answer the prepay data their SDKs take; no payment comes back from
 * them here. Balance (type "3") checks the owner's pay password and balance, takes the amount and marks the order paid.
 */
package com.galtenix.backend;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import static com.galtenix.backend.Rows.find;
import static com.galtenix.backend.Rows.need;
import static com.galtenix.backend.Rows.str;

final class CoreRoutes {

    private static final String ACCESS_KEY = "hubuser-local";

    private CoreRoutes() {
    }

    static void register(Backend backend) {
        Store store = backend.store;
        store.load("/seed/core.json");

        backend.route("file/getFileToken", body -> {
            String type = str(body, "type");
            if (!type.equals("1") && !type.equals("2")) throw new Backend.ApiError(1001, "文件类型错误");
            if (!body.has("files") || !body.get("files").isJsonArray() || body.getAsJsonArray("files").size() == 0) {
                throw new Backend.ApiError(1001, "请选择要上传的文件");
            }
            String bucket = store.settings.get("fileBucket").getAsString();
            long deadline = System.currentTimeMillis() / 1000 + store.settings.get("fileTokenSeconds").getAsLong();
            JsonObject policy = new JsonObject();
            policy.addProperty("scope", bucket);
            policy.addProperty("deadline", deadline);
            Base64.Encoder base64 = Base64.getUrlEncoder();
            String token = ACCESS_KEY + ":" + base64.encodeToString(UUID.randomUUID().toString().getBytes(
                    StandardCharsets.UTF_8)) + ":" + base64.encodeToString(policy.toString().getBytes(
                    StandardCharsets.UTF_8));
            JsonObject issued = new JsonObject();
            issued.addProperty("token", token);
            issued.addProperty("bucket", bucket);
            issued.addProperty("deadline", deadline);
            List<JsonObject> tokens = store.table("fileTokens");
            synchronized (tokens) {
                tokens.add(issued);
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("bucket", bucket);
            answer.addProperty("token", token);
            answer.addProperty("url", backend.fileUrl());
            answer.addProperty("type", type);
            answer.add("files", body.get("files"));
            return answer;
        });
        backend.upload(token -> {
            List<JsonObject> tokens = Rows.where(store.table("fileTokens"), t -> str(t, "token").equals(token));
            if (tokens.isEmpty()) throw new Backend.ApiError(401, "bad token");
            if (tokens.get(0).get("deadline").getAsLong() < System.currentTimeMillis() / 1000) {
                throw new Backend.ApiError(401, "expired token");
            }
        });

        backend.route("shopService/balanceCheck", body -> {
            JsonObject user = find(store.table("users"), need(body, "userId", "请先登录"));
            JsonObject answer = new JsonObject();
            answer.addProperty("passWord", str(user, "passWord").isEmpty() ? 0 : 1);
            answer.addProperty("phone", str(user, "phone"));
            return answer;
        });
        backend.route("shopService/servicePay", body -> {
            String type = str(body, "type");
            String orderId = need(body, "orderId", "请传入订单ID");
            String kind = str(body, "orderType");
            JsonObject order = order(store, kind, orderId);
            if (!str(order, "orderStatus").equals(kind.equals("3") ? "2" : "1")) {
                throw new Backend.ApiError(1001, "订单状态已改变");
            }
            double due = kind.equals("4") || kind.equals("5") ? parse(str(order, "price")) : OrderRoutes.due(kind, order);
            switch (type) {
                case "1":
                case "2":
                    return prepay(store, orderId, due);
                case "3":
                    return balancePay(store, kind, order, due, str(body, "passWord"));
                default:
                    throw new Backend.ApiError(1001, "请选择支付方式");
            }
        });
    }

    /** The order of a pay kind; 1004 when there is none, 1001 for an unknown kind. */
    private static JsonObject order(Store store, String kind, String orderId) {
        if (kind.equals("4")) return find(store.table("rechargeOrders"), orderId);
        if (kind.equals("5")) return find(store.table("vipOrders"), orderId);
        return OrderRoutes.order(store, kind, orderId);
    }

    /** Pays the order from its owner's balance, after the pay password; 1002 when the balance is short. */
    private static JsonObject balancePay(Store store, String kind, JsonObject order, double due, String passWord) {
        if (kind.equals("4")) throw new Backend.ApiError(1001, "充值订单不能使用余额支付");
        List<JsonObject> users = store.table("users");
        JsonObject user = find(users, str(order, "userId"));
        String password = str(user, "passWord");
        if (password.isEmpty()) throw new Backend.ApiError(1001, "请先设置支付密码");
        if (!password.equals(passWord)) throw new Backend.ApiError(1001, "支付密码错误");
        JsonObject answer = new JsonObject();
        synchronized (users) {
            double balance = parse(str(user, "balance"));
            if (balance < due) throw new Backend.ApiError(1002, "余额不足");
            if (kind.equals("5")) {
                List<JsonObject> vipOrders = store.table("vipOrders");
                synchronized (vipOrders) {
                    if (!str(order, "orderStatus").equals("1")) throw new Backend.ApiError(1001, "订单状态已改变");
                    order.addProperty("orderStatus", "2");
                    order.addProperty("payType", "余额支付");
                    order.addProperty("payTime", Rows.now());
                }
                user.addProperty("vip", 1);
            } else {
                OrderRoutes.paid(store, kind, str(order, "id"), "3");
            }
            user.addProperty("balance", money(balance - due));
            answer.add("id", order.get("id"));
            answer.addProperty("balance", str(user, "balance"));
        }
        return answer;
    }

    /**
     * What the pay SDKs take to start a payment of due yuan: response, Alipay's order string, and uniformorder,
     * WeChat's pay request {appid, partnerid, prepayid, package, noncestr, timestamp, sign}.
     */
    private static JsonObject prepay(Store store, String orderId, double due) {
        long now = System.currentTimeMillis() / 1000;
        JsonObject wx = new JsonObject();
        wx.addProperty("appid", store.settings.get("wxAppId").getAsString());
        wx.addProperty("partnerid", store.settings.get("wxPartnerId").getAsString());
        wx.addProperty("prepayid", "wx" + store.newId() + orderId);
        wx.addProperty("package", "Sign=WXPay");
        wx.addProperty("noncestr", UUID.randomUUID().toString().replace("-", ""));
        wx.addProperty("timestamp", now);
        wx.addProperty("sign", md5("appid=" + str(wx, "appid") + "&noncestr=" + str(wx, "noncestr") + "&package="
                + str(wx, "package") + "&partnerid=" + str(wx, "partnerid") + "&prepayid=" + str(wx, "prepayid")
                + "&timestamp=" + now));
        JsonObject answer = new JsonObject();
        answer.addProperty("response", "app_id=" + store.settings.get("aliAppId").getAsString()
                + "&biz_content={\"out_trade_no\":\"" + orderId + "\",\"total_amount\":\"" + money(due)
                + "\",\"product_code\":\"QUICK_MSECURITY_PAY\"}&charset=utf-8&method=alipay.trade.app.pay"
                + "&timestamp=" + Rows.now()
                + "&version=1.0");
        answer.add("uniformorder", wx);
        return answer;
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static double parse(String yuan) {
        try {
            return Double.parseDouble(yuan);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String money(double yuan) {
        return String.format(Locale.ROOT, "%.2f", yuan);
    }
}
