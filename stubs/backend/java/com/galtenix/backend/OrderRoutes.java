/*
 * The backend stand-in's calls of the order jobs: product orders (shop products orderType "1", points-mall products
 * orderType "2"), service orders and trade-in ("change") orders, kept per user with their status, which each call
 * moves: pay, cancel/delete, confirm receipt, refund request and its revoke, activation, completion, review.
 * Tables (seed/order.json): productOrders, serviceOrders, changeOrders (every field of the app's list and detail
 * Beans, filled by fill() for seeded and created records), activations (the activation bodies, with id and time);
 * settings refundReasons [{id, refundReason}] and refundRule. Reviews go to the shops' productComments (product and
 * trade-in orders) and serviceComments {id, productId|serviceId, orderId, userId, content, praise, commentPics,
 * createTime}; stores come from the shops' stores.
 *
 * Statuses. Product: 1 to pay, 2 to send, 3 to receive, 4 to activate, 5 to review, 6 refunding, 7 refused,
 * 8 done, 9 refunded, 10 refund refused. Service: 1 to pay, 2 to serve, 3 serving, 4 to review, 5 refused,
 * 6 refunding, 7 refund refused, 8 refunded, 9 done. Trade-in: 1 to examine, 2 to pay, 3 to serve, 4 to activate,
 * 5 to review, 6 done, 7 refused.
 */
package com.galtenix.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;

import static com.galtenix.backend.Rows.find;
import static com.galtenix.backend.Rows.need;
import static com.galtenix.backend.Rows.str;
import static com.galtenix.backend.Rows.where;

final class OrderRoutes {

    static final String PRODUCT = "productOrders";
    static final String SERVICE = "serviceOrders";
    static final String CHANGE = "changeOrders";

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter NUM = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");

    /** Default values of every field of a kind's records (the app's list and detail Beans). */
    private static final JsonObject PRODUCT_DEFAULTS = defaults(
            "activationTime address buyType commentTime contactName contactPhone goHome:0 pay integralNum:0 latitude"
                    + " longitude orderStatus:1 orderType:1 payTime payType price:0.00 productName productPic"
                    + " receiveTime refundReason refundRemarks refundTime sendTime storeId totalPrice:0.00 phone"
                    + " refundNum refundApplyTime refuseTime completeTime failReason logistics logisticsNum buyNum:1",
            "delStatus discountPrice freightPrice productId activeCount", "refundPics");
    private static final JsonObject SERVICE_DEFAULTS = defaults(
            "address applyTime commentTime completeTime contactName contactPhone discountMoney:0.00 faultTypes"
                    + " frontMoney:0.00 orderStatus:1 orderType:1 payTime payType phone refundReason refundTime"
                    + " refuseReason refuseTime rejectTime remarks serviceMoney:0.00 serviceName servicePic"
                    + " serviceStartTime serviceTime sex:1 truckMessage failReason refundNum serviceId storeId",
            "", "refundPic");
    private static final JsonObject CHANGE_DEFAULTS = defaults(
            "activationTime buyNum:1 commentTime completeTime contactName contactPhone discountPrice:0 examineTime"
                    + " hubNum hubPic orderStatus:1 payTime payType phone price:0.00 productName productPic"
                    + " refuseReason refuseTime remarks totalPrice:0.00 weight:0 buyType:以旧换新 storeId"
                    + " integralNum:0 orderType:3",
            "hubType:1 productId activeCount", "hubPics");

    private OrderRoutes() {
    }

    static void register(Backend backend) {
        Store store = backend.store;
        store.load("/seed/order.json");
        for (String kind : new String[]{PRODUCT, SERVICE, CHANGE}) {
            List<JsonObject> rows = store.table(kind);
            synchronized (rows) {
                for (JsonObject row : rows) fill(store, kind, row);
            }
        }
        List<JsonObject> products = store.table(PRODUCT);
        List<JsonObject> services = store.table(SERVICE);
        List<JsonObject> changes = store.table(CHANGE);

        // Product orders.
        backend.route("personProductOrder/getProductOrderList", body -> list(store, PRODUCT, body));
        backend.route("personProductOrder/getProductOrderDetail", body ->
                answer(store, PRODUCT, find(products, str(body, "orderId"))));
        backend.route("personProductOrder/delProductOrder", body -> delete(products, body, "1", "7", "8"));
        backend.route("personProductOrder/confirmProduct", body -> {
            JsonObject order = find(products, str(body, "orderId"));
            synchronized (products) {
                move(order, str(order, "orderType").equals("1") ? "4" : "8", "3");
                order.addProperty("receiveTime", now());
                if (str(order, "orderStatus").equals("8")) order.addProperty("completeTime", now());
            }
            return "";
        });
        backend.route("personProductOrder/getRefundInfo", body -> {
            JsonObject order = find(products, str(body, "orderId"));
            JsonObject info = refundInfo(store, order);
            for (String key : new String[]{"buyNum", "buyType", "price", "productName", "productPic", "totalPrice",
                    "phone"}) {
                info.add(key, order.get(key));
            }
            return info;
        });
        backend.route("personProductOrder/refundProductOrder", body ->
                refund(products, body, "refundPics", "refundApplyTime", "2", "10"));
        backend.route("personProductOrder/revokeRefund", body -> revoke(products, body, "6", "10"));
        backend.route("personProductOrder/commentProduct", body -> comment(store, PRODUCT, body, "5", "8"));
        backend.route("personProductOrder/activeList", body -> {
            String me = str(body, "id");
            JsonArray list = new JsonArray();
            for (String kind : new String[]{PRODUCT, CHANGE}) {
                for (JsonObject order : newest(where(store.table(kind), o -> str(o, "userId").equals(me)
                        && str(o, "orderStatus").equals("4")))) {
                    JsonObject item = new JsonObject();
                    item.addProperty("activeNum", num(order, "buyNum") - num(order, "activeCount"));
                    item.add("orderNum", order.get("orderNum"));
                    item.addProperty("orderType", kind.equals(PRODUCT) ? "1" : "2");
                    item.add("productName", order.get("productName"));
                    item.add("productPic", order.get("productPic"));
                    item.add("buyType", order.get("buyType"));
                    item.add("storeId", order.get("storeId"));
                    list.add(item);
                }
            }
            return list;
        });
        backend.route("personProductOrder/getActiveStore", body -> {
            String id = str(body, "id");
            List<JsonObject> stores = where(store.table("stores"),
                    s -> str(s, "id").equals(id) || str(s, "storeId").equals(id));
            if (stores.isEmpty()) throw new Backend.ApiError(1004, "门店不存在");
            JsonObject info = new JsonObject();
            for (String key : new String[]{"address", "latitude", "longitude", "storeName"}) {
                info.addProperty(key, str(stores.get(0), key));
            }
            return info;
        });
        backend.route("personProductOrder/activationProduct", body -> {
            String orderNum = need(body, "orderNum", "请选择需要绑定的订单号");
            need(body, "truckId", "请选择绑定车辆");
            List<JsonObject> rows = str(body, "orderType").equals("2") ? changes : products;
            List<JsonObject> found = where(rows, o -> str(o, "orderNum").equals(orderNum));
            if (found.isEmpty()) throw new Backend.ApiError(1004, "订单不存在");
            JsonObject order = found.get(0);
            synchronized (rows) {
                move(order, "4", "4");
                order.addProperty("activeCount", num(order, "activeCount") + 1);
                if (num(order, "activeCount") >= num(order, "buyNum")) {
                    order.addProperty("orderStatus", "5");
                    order.addProperty("activationTime", now());
                }
            }
            JsonObject activation = body.deepCopy();
            activation.addProperty("id", store.newId());
            activation.addProperty("createTime", now());
            List<JsonObject> activations = store.table("activations");
            synchronized (activations) {
                activations.add(activation);
            }
            return "";
        });
        // Product orders paid from the balance with the pay password (type 3).
        backend.route("shopDetail/wetCatPay", body -> {
            String orderId = need(body, "orderId", "请传入订单ID");
            JsonObject user = find(store.table("users"), need(body, "userId", "请先登录"));
            JsonObject order = order(store, "2", orderId);
            String password = str(user, "passWord");
            if (password.isEmpty()) throw new Backend.ApiError(1001, "请先设置支付密码");
            if (!password.equals(str(body, "passWord"))) throw new Backend.ApiError(1001, "支付密码错误");
            double due = due("2", order);
            List<JsonObject> users = store.table("users");
            synchronized (users) {
                double balance = parse(str(user, "balance"));
                if (balance < due) throw new Backend.ApiError(1002, "余额不足");
                paid(store, "2", orderId, "3");
                user.addProperty("balance", money(balance - due));
            }
            return "";
        });

        // Service orders.
        backend.route("personServiceOrder/getServiceOrderList", body -> {
            JsonObject page = list(store, SERVICE, body);
            page.addProperty("searchCount", true);
            return page;
        });
        backend.route("personServiceOrder/getServiceOrderDetail", body ->
                answer(store, SERVICE, find(services, str(body, "orderId"))));
        backend.route("personServiceOrder/delOrder", body -> delete(services, body, "1", "2", "5", "8", "9"));
        backend.route("personServiceOrder/completeOrder", body -> {
            JsonObject order = find(services, str(body, "orderId"));
            synchronized (services) {
                move(order, "4", "3");
                order.addProperty("completeTime", now());
            }
            return "";
        });
        backend.route("personServiceOrder/getRefundInfo", body -> {
            JsonObject order = find(services, str(body, "orderId"));
            JsonObject info = refundInfo(store, order);
            for (String key : new String[]{"createTime", "orderType", "serviceName", "servicePic", "serviceTime"}) {
                info.add(key, order.get(key));
            }
            info.add("price", order.get("frontMoney"));
            return info;
        });
        backend.route("personServiceOrder/refundOrder", body ->
                refund(services, body, "refundPic", "refundTime", "2", "7"));
        backend.route("personServiceOrder/revokeRefund", body -> revoke(services, body, "6", "7"));
        backend.route("personServiceOrder/commentService", body -> comment(store, SERVICE, body, "4", "9"));

        // Trade-in orders.
        backend.route("personChangeOrder/getChangeOrderList", body -> list(store, CHANGE, body));
        backend.route("personChangeOrder/getChangeOrderDetail", body ->
                answer(store, CHANGE, find(changes, str(body, "orderId"))));
        backend.route("personChangeOrder/delOrder", body -> delete(changes, body, "1", "2", "6", "7"));
        backend.route("personChangeOrder/completeOrder", body -> {
            JsonObject order = find(changes, str(body, "orderId"));
            synchronized (changes) {
                move(order, "4", "3");
                order.addProperty("completeTime", now());
            }
            return "";
        });
        backend.route("personChangeOrder/commentProduct", body -> comment(store, CHANGE, body, "5", "6"));
    }

    // ---------------------------------------------------------------- creating orders (for the shops calls)

    /** A product order of orderType "1" (shop) or "2" (points mall), waiting for payment; see BACKEND.md. */
    static JsonObject newProductOrder(Store store, String userId, String orderType, JsonObject product, int buyNum,
                                      double unitPrice, JsonObject more) {
        JsonObject order = start(store, userId, product);
        order.addProperty("orderType", orderType);
        order.addProperty("buyNum", String.valueOf(buyNum));
        order.addProperty("price", money(unitPrice));
        order.addProperty("totalPrice", money(unitPrice * buyNum));
        if (more != null) copy(more, order);
        return add(store, PRODUCT, order);
    }

    /** A service order: waiting for the front money, or to be served when there is none; see BACKEND.md. */
    static JsonObject newServiceOrder(Store store, String userId, JsonObject service, double frontMoney,
                                      JsonObject more) {
        JsonObject order = start(store, userId, service);
        order.addProperty("serviceId", str(service, "id"));
        order.addProperty("serviceName", str(service, "serviceName"));
        order.addProperty("servicePic", str(service, "servicePic"));
        order.addProperty("frontMoney", money(frontMoney));
        order.addProperty("orderStatus", frontMoney > 0 ? "1" : "2");
        if (more != null) copy(more, order);
        return add(store, SERVICE, order);
    }

    /** A trade-in order waiting for the store's examination; see BACKEND.md. */
    static JsonObject newChangeOrder(Store store, String userId, JsonObject product, double price, JsonObject more) {
        JsonObject order = start(store, userId, product);
        order.addProperty("price", money(price));
        order.addProperty("totalPrice", money(price));
        if (more != null) copy(more, order);
        return add(store, CHANGE, order);
    }

    /** The app's PayOrderInfo of an order: {id, orderType, isBalance, price (due), balance (the user's)}. */
    static JsonObject payInfo(Store store, String payOrderType, JsonObject order) {
        JsonObject info = new JsonObject();
        info.add("id", order.get("id"));
        info.addProperty("orderType", payOrderType);
        info.addProperty("isBalance", false);
        info.addProperty("price", money(due(payOrderType, order)));
        List<JsonObject> users = where(store.table("users"), u -> str(u, "id").equals(str(order, "userId")));
        info.addProperty("balance", users.isEmpty() ? "0.00" : money(parse(str(users.get(0), "balance"))));
        return info;
    }

    // ---------------------------------------------------------------- paying (for the pay calls)

    /** The order of a pay kind ("1" service, "2" product, "3" trade-in); 1004 when there is none. */
    static JsonObject order(Store store, String payOrderType, String orderId) {
        return find(store.table(table(payOrderType)), orderId);
    }

    /** What is to be paid for the order, in yuan: the front money of a service, else the total price. */
    static double due(String payOrderType, JsonObject order) {
        return parse(str(order, payOrderType.equals("1") ? "frontMoney" : "totalPrice"));
    }

    /** Records the payment (payType "1" WeChat, "2" Alipay, "3" balance) and moves the order on. */
    static void paid(Store store, String payOrderType, String orderId, String payType) {
        List<JsonObject> rows = store.table(table(payOrderType));
        JsonObject order = find(rows, orderId);
        synchronized (rows) {
            if (payOrderType.equals("3")) move(order, "3", "2");
            else move(order, "2", "1");
            order.addProperty("payTime", now());
            order.addProperty("payType", payType.equals("1") ? "微信支付" : payType.equals("2") ? "支付宝支付" : "余额支付");
        }
    }

    // ---------------------------------------------------------------- helpers

    private static String table(String payOrderType) {
        switch (payOrderType) {
            case "1":
                return SERVICE;
            case "2":
                return PRODUCT;
            case "3":
                return CHANGE;
            default:
                throw new Backend.ApiError(1001, "订单类型错误");
        }
    }

    /** The pay kind of a table's orders. */
    private static String payKind(String kind) {
        return kind.equals(SERVICE) ? "1" : kind.equals(PRODUCT) ? "2" : "3";
    }

    /** One page of the user's orders of a tab (type "0" all, else its statuses), newest first, with payInfo. */
    private static JsonObject list(Store store, String kind, JsonObject body) {
        String me = str(body, "userId");
        List<String> statuses = tab(kind, str(body, "type"));
        List<JsonObject> rows = newest(where(store.table(kind), o -> str(o, "userId").equals(me)
                && (statuses == null || statuses.contains(str(o, "orderStatus")))));
        return Rows.page(rows.stream().map(o -> answer(store, kind, o)).collect(Collectors.toList()), body);
    }

    /** The statuses a list tab shows; null for all. The refund tabs hold every order whose money goes back. */
    private static List<String> tab(String kind, String type) {
        if (type.isEmpty() || type.equals("0")) return null;
        if (type.equals("6") && kind.equals(PRODUCT)) return Arrays.asList("6", "7", "9", "10");
        if (type.equals("6") && kind.equals(SERVICE)) return Arrays.asList("5", "6", "7", "8");
        return List.of(type);
    }

    private static List<JsonObject> newest(List<JsonObject> rows) {
        rows.sort(Comparator.comparing((JsonObject o) -> str(o, "createTime"))
                .thenComparing(o -> num(o, "id")).reversed());
        return rows;
    }

    /** A copy of the record with its payInfo, as the list and detail Beans read it. */
    private static JsonObject answer(Store store, String kind, JsonObject order) {
        JsonObject copy;
        synchronized (store.table(kind)) {
            copy = order.deepCopy();
        }
        copy.add("payInfo", payInfo(store, payKind(kind), copy));
        return copy;
    }

    /** Moves the order to status to when it is in one of the statuses from, else 1001. Callers synchronize. */
    private static void move(JsonObject order, String to, String... from) {
        if (!Arrays.asList(from).contains(str(order, "orderStatus"))) {
            throw new Backend.ApiError(1001, "订单状态已改变");
        }
        order.addProperty("orderStatus", to);
    }

    /** Cancels (unpaid) or deletes (finished) an order in one of the statuses allowed. */
    private static Object delete(List<JsonObject> rows, JsonObject body, String... allowed) {
        JsonObject order = find(rows, str(body, "orderId"));
        synchronized (rows) {
            move(order, str(order, "orderStatus"), allowed);
            rows.remove(order);
        }
        return "";
    }

    /** The refund page: the order's id and number, the reasons to choose from and the rule. */
    private static JsonObject refundInfo(Store store, JsonObject order) {
        JsonObject info = new JsonObject();
        info.add("id", order.get("id"));
        info.add("orderNum", order.get("orderNum"));
        JsonArray reasons = new JsonArray();
        JsonElement seeded = store.settings.get("refundReasons");
        if (seeded != null) {
            for (JsonElement r : seeded.getAsJsonArray()) {
                JsonObject reason = r.getAsJsonObject().deepCopy();
                reason.addProperty("isClick", false);
                reasons.add(reason);
            }
        }
        info.add("reason", reasons);
        JsonElement rule = store.settings.get("refundRule");
        info.addProperty("refundRule", rule == null ? "" : rule.getAsString());
        return info;
    }

    /** A refund request from one of the statuses from: reason, pictures, time; the order goes to 6 (refunding). */
    private static Object refund(List<JsonObject> rows, JsonObject body, String pics, String timeKey,
                                 String... from) {
        JsonObject order = find(rows, str(body, "orderId"));
        need(body, "refundId", "请选择退款理由");
        String reason = need(body, "refundReason", "请输入退款原因");
        JsonArray pictures = body.has("productPic") && body.get("productPic").isJsonArray()
                ? body.getAsJsonArray("productPic") : new JsonArray();
        if (pictures.size() == 0) throw new Backend.ApiError(1001, "请上传照片");
        synchronized (rows) {
            String status = str(order, "orderStatus");
            move(order, status, from);
            if (!order.has("refundFrom")) order.addProperty("refundFrom", status);
            order.addProperty("refundReason", reason);
            order.addProperty("refundId", str(body, "refundId"));
            order.add(pics, pictures);
            order.addProperty(timeKey, now());
            order.addProperty("refundNum", "TK" + LocalDateTime.now().format(NUM) + str(order, "id"));
            order.addProperty("orderStatus", "6");
        }
        return "";
    }

    /** Revokes a refund request: the order goes back to the status it was refunded from. */
    private static Object revoke(List<JsonObject> rows, JsonObject body, String... from) {
        JsonObject order = find(rows, str(body, "orderId"));
        synchronized (rows) {
            move(order, str(order, "refundFrom").isEmpty() ? "2" : str(order, "refundFrom"), from);
            order.remove("refundFrom");
        }
        return "";
    }

    /** A review of an order in status from: stored in comments; the order goes to status to. */
    private static Object comment(Store store, String kind, JsonObject body, String from, String to) {
        List<JsonObject> rows = store.table(kind);
        JsonObject order = find(rows, str(body, "orderId"));
        String content = need(body, "content", "请输入评论内容");
        String praise = need(body, "praise", "请评价分数");
        JsonArray pics = body.has("productPics") && body.get("productPics").isJsonArray()
                ? body.getAsJsonArray("productPics") : new JsonArray();
        if (pics.size() == 0) throw new Backend.ApiError(1001, "请上传评价图片");
        synchronized (rows) {
            move(order, to, from);
            order.addProperty("commentTime", now());
        }
        JsonObject comment = new JsonObject();
        comment.addProperty("id", store.newId());
        comment.addProperty(kind.equals(SERVICE) ? "serviceId" : "productId",
                str(order, kind.equals(SERVICE) ? "serviceId" : "productId"));
        comment.addProperty("orderId", str(order, "id"));
        comment.addProperty("userId", str(order, "userId"));
        comment.addProperty("content", content);
        comment.addProperty("praise", praise);
        comment.add("commentPics", pics);
        comment.addProperty("createTime", now());
        List<JsonObject> comments = store.table(kind.equals(SERVICE) ? "serviceComments" : "productComments");
        synchronized (comments) {
            comments.add(comment);
        }
        return "";
    }

    /** A new order's common fields: id, number, user, time, the product's or service's id, name, picture, store. */
    private static JsonObject start(Store store, String userId, JsonObject item) {
        JsonObject order = new JsonObject();
        String id = store.newId();
        order.addProperty("id", id);
        order.addProperty("userId", userId);
        order.addProperty("orderNum", LocalDateTime.now().format(NUM) + id);
        order.addProperty("createTime", now());
        if (item != null) {
            if (!str(item, "id").isEmpty()) order.addProperty("productId", str(item, "id"));
            for (String key : new String[]{"productName", "productPic", "storeId"}) {
                if (item.has(key)) order.addProperty(key, str(item, key));
            }
        }
        return order;
    }

    private static JsonObject add(Store store, String kind, JsonObject order) {
        fill(store, kind, order);
        List<JsonObject> rows = store.table(kind);
        synchronized (rows) {
            rows.add(order);
        }
        return order;
    }

    /** Gives a record every field its kind's Beans declare: the defaults where it has none. */
    private static void fill(Store store, String kind, JsonObject order) {
        JsonObject defaults = kind.equals(PRODUCT) ? PRODUCT_DEFAULTS : kind.equals(SERVICE) ? SERVICE_DEFAULTS
                : CHANGE_DEFAULTS;
        if (!order.has("id")) order.addProperty("id", store.newId());
        if (!order.has("orderNum")) order.addProperty("orderNum", LocalDateTime.now().format(NUM) + str(order, "id"));
        if (!order.has("createTime")) order.addProperty("createTime", now());
        for (Map.Entry<String, JsonElement> e : defaults.entrySet()) {
            if (!order.has(e.getKey()) || order.get(e.getKey()).isJsonNull()) {
                order.add(e.getKey(), e.getValue().deepCopy());
            }
        }
        if (kind.equals(PRODUCT) && str(order, "pay").isEmpty()) {
            order.addProperty("pay", str(order, str(order, "orderType").equals("1") ? "totalPrice" : "integralNum"));
        }
    }

    private static void copy(JsonObject from, JsonObject to) {
        for (Map.Entry<String, JsonElement> e : from.entrySet()) to.add(e.getKey(), e.getValue().deepCopy());
    }

    /** Defaults from "name" / "name:value" words: texts, numbers (0 or the value) and empty lists. */
    private static JsonObject defaults(String texts, String numbers, String lists) {
        JsonObject d = new JsonObject();
        for (String w : texts.split(" ")) {
            String[] kv = w.split(":", 2);
            d.addProperty(kv[0], kv.length > 1 ? kv[1] : "");
        }
        for (String w : numbers.split(" ")) {
            if (w.isEmpty()) continue;
            String[] kv = w.split(":", 2);
            d.addProperty(kv[0], kv.length > 1 ? Integer.parseInt(kv[1]) : 0);
        }
        for (String w : lists.split(" ")) d.add(w, new JsonArray());
        return d;
    }

    static String now() {
        return LocalDateTime.now().format(TIME);
    }

    private static int num(JsonObject o, String key) {
        return (int) parse(str(o, key));
    }

    private static double parse(String text) {
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String money(double yuan) {
        return String.format(Locale.ROOT, "%.2f", yuan);
    }
}
