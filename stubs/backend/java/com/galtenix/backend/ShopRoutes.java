/*
 * The backend stand-in's calls of the shop jobs: the shops home, stores and their services, products, seckill, the
 * points mall, store/product collects, comments, the service booking look-ups, and the orders these screens place
 * (products, trade-ins, points-mall orders, service bookings), made through OrderRoutes' newXxxOrder. Tables (seed/shop.json):
 * banners {id, pic, type ("1" opens the store relevanceId), relevanceId}, serviceTypes {id, serviceName, servicePic},
 * stores {id, storeName, storeLogo, storePic, storeVideo, address, latitude, longitude, phone, praise, serviceStatus
 * (1 open), serviceTime, openTime, closeTime, monthOrderNum, serviceTypes [ids]}, productTypes {id, typeName,
 * createTime}, products {id, storeId, type, productName, productPic, productPics, retailPrice, vipPrice, changePrice,
 * secKill ("1" in a seckill from startTime to endTime), secKillPrice, startTime, endTime, stockNum, salesNum, remarks},
 * storeServices {id, storeId, modelId (service type), serviceName, serviceContent, servicePic, banner, serviceMatter,
 * priceExplain, servicePrice, doorService, subscribe, createTime}, faultTypes {id, faultName, createTime},
 * integralTypes {id, typeName}, integralProducts {id, type, productName, productPic, productPics, integral, price,
 * stockNum, salesNum, content}, collects {id, userId, collectId, type ("1" store, "2" product), createTime},
 * productComments {id, productId, userId, content, praise, commentPics, createTime} and serviceComments (the same with
 * serviceId). Users' trucks come from trucks (login calls), addresses from addresses {id, userId, defaultStatus, ...}.
 * Prices are whole yuan (some of the app's beans read them as Int). Seckill products without times get a window from
 * an hour ago to a day ahead when loaded, so their countdowns run.
 */
package com.galtenix.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static com.galtenix.backend.Rows.find;
import static com.galtenix.backend.Rows.need;
import static com.galtenix.backend.Rows.str;
import static com.galtenix.backend.Rows.where;

/**
 * Registers the shop request handlers on the given backend, after loading the shop seed tables
 * into its shared store and giving each seckill product that has no end time a window from an hour
 * before loading to a day after. Each handler reads the JSON body through the Rows helpers,
 * filters store tables into fresh lists with where, sorts or pages them with Rows.page, and
 * rebuilds each record with pick so that answers carry copies, not the stored rows. Order handlers
 * check the user, quantity against stock, address or truck ownership and required contact fields,
 * then pass a field object to OrderRoutes to create the order and build the pay answer. Points
 * payment checks the pay password, then deducts points and appends an integral record while
 * holding the users table lock.
 */
final class ShopRoutes {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private ShopRoutes() {
    }

    static void register(Backend backend) {
        Store store = backend.store;
        store.load("/seed/shop.json");
        List<JsonObject> stores = store.table("stores");
        List<JsonObject> products = store.table("products");
        List<JsonObject> services = store.table("storeServices");
        List<JsonObject> collects = store.table("collects");
        List<JsonObject> integralProducts = store.table("integralProducts");
        for (JsonObject p : products) {
            if (str(p, "secKill").equals("1") && str(p, "endTime").isBlank()) {
                p.addProperty("startTime", LocalDateTime.now().minusHours(1).format(TIME));
                p.addProperty("endTime", LocalDateTime.now().plusDays(1).format(TIME));
            }
        }

        // The shops home: banners, service types and the store nearest to the place sent, with its products.
        backend.route("shopCenter/getFirstList", body -> {
            List<JsonObject> byDistance = new ArrayList<>(Rows.where(stores, s -> true));
            byDistance.sort(Comparator.comparingDouble(s -> km(body, s)));
            if (byDistance.isEmpty()) throw new Backend.ApiError(1004, "附近暂无店铺");
            JsonObject nearest = byDistance.get(0);
            JsonObject data = new JsonObject();
            JsonArray banners = new JsonArray();
            for (JsonObject b : store.table("banners")) {
                banners.add(pick(b, "id", "pic", "type", "relevanceId"));
            }
            data.add("banner", banners);
            data.add("service", serviceTypes(store));
            data.addProperty("storeId", str(nearest, "id"));
            data.addProperty("storeName", str(nearest, "storeName"));
            JsonArray own = new JsonArray();
            for (JsonObject p : where(products, p -> str(p, "storeId").equals(str(nearest, "id")))) {
                own.add(productItem(p, nearest, distance(body, nearest)));
            }
            data.add("storeProduct", own);
            return data;
        });

        // Hot products of all stores, best sellers first; type "0" all, else one product type.
        backend.route("shopCenter/getHotProduct", body -> {
            String type = str(body, "type");
            List<JsonObject> rows = where(products, p -> type.isBlank() || type.equals("0") || str(p, "type").equals(type));
            rows.sort(Comparator.comparingDouble((JsonObject p) -> num(p, "salesNum")).reversed());
            return productPage(store, rows, body);
        });

        // Stores by keyword and service type ("0" all); type 1 as listed, 2 nearest first, 3 best rated first.
        backend.route("shopCenter/getStorePage", body -> {
            String serviceType = str(body, "serviceType");
            String keyWord = str(body, "keyWord");
            List<JsonObject> rows = where(stores, s -> (serviceType.isBlank() || serviceType.equals("0")
                    || has(s.getAsJsonArray("serviceTypes"), serviceType))
                    && (keyWord.isBlank() || str(s, "storeName").contains(keyWord) || str(s, "address").contains(keyWord)));
            if (str(body, "type").equals("2")) rows.sort(Comparator.comparingDouble(s -> km(body, s)));
            if (str(body, "type").equals("3")) rows.sort(Comparator.comparingDouble((JsonObject s) -> num(s, "praise")).reversed());
            JsonObject page = Rows.page(rows, body);
            JsonArray records = new JsonArray();
            for (JsonElement e : page.getAsJsonArray("records")) {
                JsonObject s = e.getAsJsonObject();
                JsonObject item = pick(s, "id", "address", "closeTime", "openTime", "praise", "serviceStatus",
                        "serviceTime", "storeLogo", "storeName");
                item.addProperty("collect", "0");
                item.addProperty("distance", distance(body, s));
                records.add(item);
            }
            page.add("records", records);
            return page;
        });

        // The service types for the store filter, led by "全部" (0: all).
        backend.route("shopCenter/getServiceTypeByStore", body -> {
            JsonArray types = new JsonArray();
            JsonObject all = new JsonObject();
            all.addProperty("id", 0);
            all.addProperty("serviceName", "全部");
            all.addProperty("servicePic", "");
            types.add(all);
            types.addAll(serviceTypes(store));
            return types;
        });

        // A store: its info, its running seckill products with their end, and whether the user collects it.
        backend.route("shopCenter/getStoreById", body -> {
            JsonObject s = find(stores, str(body, "id"));
            List<JsonObject> secKill = where(products, p -> str(p, "storeId").equals(str(s, "id")) && secKillNow(p));
            JsonObject data = new JsonObject();
            JsonArray product = new JsonArray();
            String end = "";
            for (JsonObject p : secKill) {
                product.add(secKillItem(p));
                if (end.isBlank() || str(p, "endTime").compareTo(end) < 0) end = str(p, "endTime");
            }
            data.add("product", product);
            data.add("storeInfo", storeInfo(s, distance(body, s)));
            data.addProperty("secKillTime", end);
            data.addProperty("collect", collected(collects, body, "1", str(s, "id")) ? "1" : "0");
            return data;
        });
        backend.route("shopCenter/addStoreCollect", body -> collect(store, body, "1", find(stores, str(body, "collectId"))));
        backend.route("shopCenter/delStoreCollect", body -> uncollect(collects, body, "1"));

        backend.route("shopCenter/getServiceByStore", body -> {
            JsonObject s = find(stores, str(body, "id"));
            JsonArray list = new JsonArray();
            for (JsonObject v : where(services, v -> str(v, "storeId").equals(str(s, "id")))) {
                list.add(pick(v, "id", "serviceContent", "serviceName", "servicePic"));
            }
            return list;
        });

        // Product types (type "1", the mall's).
        backend.route("shopCenter/getStoreType", body -> {
            JsonArray list = new JsonArray();
            for (JsonObject t : store.table("productTypes")) list.add(pick(t, "id", "typeName", "createTime"));
            return list;
        });

        // One store's products of one type.
        backend.route("shopCenter/getStoreProduct", body -> {
            String id = str(find(stores, str(body, "id")), "id");
            String type = str(body, "type");
            return productPage(store, where(products, p -> str(p, "storeId").equals(id)
                    && (type.isBlank() || type.equals("0") || str(p, "type").equals(type))), body);
        });

        // One store's running seckill products, ending soonest first.
        backend.route("shopCenter/getSecKillProduct", body -> {
            String id = str(find(stores, str(body, "storeId")), "id");
            List<JsonObject> rows = where(products, p -> str(p, "storeId").equals(id) && secKillNow(p));
            rows.sort(Comparator.comparing(p -> str(p, "endTime")));
            JsonObject page = Rows.page(rows, body);
            JsonArray records = new JsonArray();
            for (JsonElement e : page.getAsJsonArray("records")) records.add(secKillItem(e.getAsJsonObject()));
            page.add("records", records);
            page.addProperty("searchCount", true);
            return page;
        });

        // A product: prices, its pictures and detail, its store, the two newest comments and the user's collect.
        backend.route("shopDetail/getProductDetail", body -> {
            JsonObject p = find(products, str(body, "id"));
            JsonObject s = find(stores, str(p, "storeId"));
            List<JsonObject> comments = comments(store, "productComments", "productId", str(p, "id"));
            JsonObject info = pick(p, "changePrice", "id", "productName", "productPic", "remarks", "retailPrice",
                    "salesNum", "storeId", "vipPrice");
            info.addProperty("secKill", secKillNow(p) ? "1" : "0");
            info.addProperty("secKillPrice", str(p, "secKillPrice"));
            JsonObject data = new JsonObject();
            data.addProperty("collect", collected(collects, body, "2", str(p, "id")) ? 1 : 0);
            JsonArray two = new JsonArray();
            for (JsonObject c : comments.subList(0, Math.min(2, comments.size()))) {
                two.add(commentItem(store, c, comments.size()));
            }
            data.add("productCommend", two);
            data.add("productInfo", info);
            data.add("storeInfo", storeInfo(s, distance(body, s)));
            data.add("banner", pictures(p, "productPics", "productPic"));
            data.addProperty("contentNum", String.valueOf(comments.size()));
            return data;
        });
        backend.route("shopDetail/addProductCollect", body -> collect(store, body, "2", find(products, str(body, "collectId"))));
        backend.route("shopDetail/delProductCollect", body -> uncollect(collects, body, "2"));
        // The product's comments (the app sends the product id as storeId), newest first.
        backend.route("shopDetail/getCommentByProduct", body ->
                commentPage(store, comments(store, "productComments", "productId", str(body, "storeId")), body));
        backend.route("shopService/getCommentByService", body ->
                commentPage(store, comments(store, "serviceComments", "serviceId", str(body, "serviceId")), body));

        // The order form of a product: its prices, the user's balance, VIP, contact and default address.
        backend.route("shopDetail/getUserByOrder", body -> {
            JsonObject p = find(products, str(body, "id"));
            JsonObject user = find(store.table("users"), need(body, "userId", "请先登录"));
            JsonObject data = pick(p, "changePrice", "productName", "productPic", "retailPrice", "vipPrice");
            List<JsonObject> own = where(store.table("addresses"), a -> str(a, "userId").equals(str(user, "id")));
            own.sort(Comparator.comparing(a -> str(a, "defaultStatus").equals("1") ? 0 : 1));
            data.add("address", own.isEmpty() ? null : pick(own.get(0), "address", "contactName", "contactPhone",
                    "defaultStatus", "houseNumber", "id", "latitude", "longitude"));
            data.addProperty("balance", str(user, "balance"));
            data.addProperty("contactName", contactName(user));
            data.addProperty("contactPhone", str(user, "phone"));
            data.addProperty("first", "0");
            data.addProperty("vip", vip(user) ? "1" : "0");
            data.addProperty("secKill", secKillNow(p) ? "1" : "0");
            data.addProperty("secKillPrice", (int) num(p, "secKillPrice"));
            return data;
        });

        // Buying a product: at the seckill price while one runs, else the VIP price for a VIP, else the retail price;
        // installed at the store (goHome "0") or delivered to one of the user's addresses ("1").
        backend.route("shopDetail/createProductOrder", body -> {
            JsonObject p = find(products, str(body, "productId"));
            JsonObject user = find(store.table("users"), need(body, "userId", "请先登录"));
            int buyNum = quantity(body, p);
            boolean delivered = str(body, "goHome").equals("1");
            JsonObject more = contact(body, find(stores, str(p, "storeId")));
            more.addProperty("goHome", delivered ? "1" : "0");
            more.addProperty("buyType", delivered ? "送货上门" : "到店安装");
            if (delivered) deliverTo(more, address(store, user, str(body, "addressId")));
            double unit = num(p, secKillNow(p) ? "secKillPrice" : vip(user) ? "vipPrice" : "retailPrice");
            JsonObject order = OrderRoutes.newProductOrder(store, str(user, "id"), "1", p, buyNum, unit, more);
            return OrderRoutes.payInfo(store, "2", order);
        });

        // A trade-in: the old hub's weight and photos (and the user's own hub when one was picked), at the
        // product's trade-in price, waiting for the store's examination.
        backend.route("shopDetail/addExamineOrder", body -> {
            JsonObject p = find(products, str(body, "productId"));
            JsonObject user = find(store.table("users"), need(body, "userId", "请先登录"));
            String weight = need(body, "weight", "请填写重量");
            JsonArray pics = body.has("hubPics") && body.get("hubPics").isJsonArray() ? body.getAsJsonArray("hubPics") : new JsonArray();
            if (pics.size() == 0) throw new Backend.ApiError(1001, "请上传图片");
            JsonObject more = contact(body, find(stores, str(p, "storeId")));
            more.addProperty("hubType", str(body, "hubType").equals("0") ? 0 : 1);
            if (!str(body, "hubId").isBlank()) {
                JsonObject hub = find(store.table("hubs"), str(body, "hubId"));
                if (!str(hub, "userId").equals(str(user, "id"))) throw new Backend.ApiError(1004, "数据不存在或已删除");
                more.addProperty("hubNum", str(hub, "productNum"));
            }
            more.addProperty("weight", weight);
            more.add("hubPics", pics.deepCopy());
            more.addProperty("hubPic", pics.get(0).getAsString());
            JsonObject order = OrderRoutes.newChangeOrder(store, str(user, "id"), p, num(p, "changePrice"), more);
            JsonObject data = new JsonObject();
            data.addProperty("id", str(order, "id"));
            return data;
        });

        // The points mall.
        backend.route("shopCenter/getIntegralProductType", body -> {
            JsonArray list = new JsonArray();
            for (JsonObject t : store.table("integralTypes")) list.add(pick(t, "id", "typeName"));
            return list;
        });
        backend.route("shopCenter/getIntegralProduct", body -> {
            String type = str(body, "type");
            JsonObject page = Rows.page(where(integralProducts, p -> type.isBlank() || str(p, "type").equals(type)), body);
            JsonArray records = new JsonArray();
            for (JsonElement e : page.getAsJsonArray("records")) {
                records.add(pick(e.getAsJsonObject(), "id", "integral", "productName", "productPic", "stockNum"));
            }
            page.add("records", records);
            return page;
        });
        backend.route("shopCenter/getIntegralProductDetail", body -> {
            JsonObject p = find(integralProducts, str(body, "id"));
            JsonObject data = pick(p, "content", "id", "integral", "price", "productName", "productPic", "salesNum");
            data.add("productPics", pictures(p, "productPics", "productPic"));
            data.addProperty("collect", "0");
            return data;
        });

        // Points-mall orders, delivered to one of the user's addresses: paid with points and the pay password at
        // once, or created to be paid by price through the pay calls.
        backend.route("shopCenter/payIntegralOrder", body -> {
            JsonObject p = find(integralProducts, str(body, "integralProductId"));
            JsonObject user = find(store.table("users"), need(body, "userId", "请先登录"));
            int buyNum = quantity(body, p);
            JsonObject more = pointsOrder(address(store, user, str(body, "addressId")));
            String password = str(user, "passWord");
            if (password.isEmpty()) throw new Backend.ApiError(1001, "请先设置支付密码");
            if (!password.equals(str(body, "passWord"))) throw new Backend.ApiError(1001, "支付密码错误");
            int points = (int) num(p, "integral") * buyNum;
            JsonObject order;
            List<JsonObject> users = store.table("users");
            synchronized (users) {
                int left = (int) num(user, "integral") - points;
                if (left < 0) throw new Backend.ApiError(1001, "积分不足");
                more.addProperty("integralNum", String.valueOf(points));
                order = OrderRoutes.newProductOrder(store, str(user, "id"), "2", p, buyNum, 0, more);
                OrderRoutes.paid(store, "2", str(order, "id"), "3");
                order.addProperty("payType", "积分支付");
                user.addProperty("integral", String.valueOf(left));
                JsonObject record = new JsonObject();
                record.addProperty("userId", str(user, "id"));
                record.addProperty("addOrSub", "0");
                record.addProperty("tradeIntegral", String.valueOf(points));
                record.addProperty("surplusIntegral", String.valueOf(left));
                record.addProperty("tradeType", "积分兑换");
                record.addProperty("createTime", Rows.now());
                List<JsonObject> records = store.table("integralRecords");
                synchronized (records) {
                    records.add(record);
                }
            }
            JsonObject data = new JsonObject();
            data.addProperty("id", str(order, "id"));
            return data;
        });
        backend.route("shopCenter/createIntegralOrder", body -> {
            JsonObject p = find(integralProducts, str(body, "integralProductId"));
            JsonObject user = find(store.table("users"), need(body, "userId", "请先登录"));
            int buyNum = quantity(body, p);
            JsonObject more = pointsOrder(address(store, user, str(body, "addressId")));
            more.addProperty("pay", String.format("%.2f", num(p, "price") * buyNum));
            JsonObject order = OrderRoutes.newProductOrder(store, str(user, "id"), "2", p, buyNum, num(p, "price"), more);
            return OrderRoutes.payInfo(store, "2", order);
        });

        // Booking a service at the store (no deposit: to be served) or at the user's place (with the service's
        // deposit to pay first, when it has one).
        backend.route("shopService/goToStore", body -> {
            JsonObject v = find(services, str(body, "serviceId"));
            if (!str(v, "subscribe").equals("1")) throw new Backend.ApiError(1001, "该服务暂不支持预约到店");
            JsonObject more = booking(store, body, v);
            more.addProperty("orderType", "2");
            more.addProperty("address", str(find(stores, str(v, "storeId")), "address"));
            OrderRoutes.newServiceOrder(store, str(body, "userId"), v, 0, more);
            return "";
        });
        backend.route("shopService/createServiceOrder", body -> {
            JsonObject v = find(services, str(body, "serviceId"));
            if (!str(v, "doorService").equals("1")) throw new Backend.ApiError(1001, "该服务暂不支持上门");
            JsonObject more = booking(store, body, v);
            more.addProperty("orderType", "1");
            for (String key : new String[]{"address", "latitude", "longitude"}) more.addProperty(key, need(body, key, "请选择服务地址"));
            JsonObject order = OrderRoutes.newServiceOrder(store, str(body, "userId"), v, num(v, "servicePrice"), more);
            return OrderRoutes.payInfo(store, "1", order);
        });

        // A store's service: its pictures, store, content, newest comments and whether the user collects the store.
        backend.route("shopService/getServiceDetail", body -> {
            JsonObject v = find(services, str(body, "id"));
            JsonObject s = find(stores, str(v, "storeId"));
            List<JsonObject> comments = comments(store, "serviceComments", "serviceId", str(v, "id"));
            JsonObject data = new JsonObject();
            JsonArray list = new JsonArray();
            for (JsonObject c : comments.subList(0, Math.min(2, comments.size()))) {
                list.add(commentItem(store, c, comments.size()));
            }
            data.add("comment", list);
            data.add("storeInfo", storeInfo(s, distance(body, s)));
            data.add("banner", pictures(v, "banner", "servicePic"));
            data.add("storeService", pick(v, "createTime", "doorService", "id", "modelId", "priceExplain",
                    "serviceContent", "serviceMatter", "servicePrice", "storeId", "subscribe"));
            data.addProperty("collect", collected(collects, body, "1", str(s, "id")) ? "1" : "0");
            return data;
        });
        backend.route("shopService/getFaultType", body -> faultTypes(store));
        // A service's deposit and the fault types, with the user's contact, balance and VIP for the booking form.
        backend.route("shopService/getUserAndType", body -> {
            JsonObject v = find(services, str(body, "serviceId"));
            JsonObject user = find(store.table("users"), need(body, "userId", "请先登录"));
            JsonObject userInfo = new JsonObject();
            userInfo.addProperty("balance", str(user, "balance"));
            userInfo.addProperty("contactName", contactName(user));
            userInfo.addProperty("contactPhone", str(user, "phone"));
            userInfo.addProperty("first", 0);
            userInfo.addProperty("sex", str(user, "sex").isBlank() ? null : str(user, "sex"));
            userInfo.addProperty("vip", vip(user) ? 1 : 0);
            JsonObject data = new JsonObject();
            data.addProperty("servicePrice", (int) num(v, "servicePrice"));
            data.add("type", faultTypes(store));
            data.add("userInfo", userInfo);
            return data;
        });
        // The user's trucks (the app sends the user id as id).
        backend.route("shopService/getTruckInfo", body -> {
            String me = need(body, "id", "请先登录");
            JsonArray list = new JsonArray();
            for (JsonObject t : where(store.table("trucks"), t -> str(t, "userId").equals(me))) {
                JsonObject item = pick(t, "driverLicense", "id", "travelLicense", "truckBrand", "truckModel", "truckNum");
                item.add("truckPics", t.has("truckPics") ? t.get("truckPics") : new JsonArray());
                list.add(item);
            }
            return list;
        });
    }

    /** A copy of the record's fields named (absent ones as ""). */
    private static JsonObject pick(JsonObject row, String... keys) {
        JsonObject item = new JsonObject();
        for (String key : keys) {
            JsonElement value = row.get(key);
            if (value == null || value.isJsonNull()) item.addProperty(key, "");
            else item.add(key, value.deepCopy());
        }
        return item;
    }

    private static double num(JsonObject row, String key) {
        String value = str(row, key);
        try {
            return value.isBlank() ? 0 : Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Whether the body has a place (latitude/longitude) at all. */
    private static boolean placed(JsonObject body) {
        return !str(body, "latitude").isBlank() && !str(body, "longitude").isBlank();
    }

    /** Kilometres from the body's place to the store's (0 without a place). */
    private static double km(JsonObject body, JsonObject s) {
        if (!placed(body)) return 0;
        double lat1 = Math.toRadians(num(body, "latitude")), lat2 = Math.toRadians(num(s, "latitude"));
        double dLat = lat2 - lat1, dLon = Math.toRadians(num(s, "longitude") - num(body, "longitude"));
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLon / 2), 2);
        return 6371 * 2 * Math.asin(Math.sqrt(a));
    }

    /** "850m" or "12.3km" from the body's place, "" without one. */
    private static String distance(JsonObject body, JsonObject s) {
        if (!placed(body)) return "";
        double km = km(body, s);
        return km < 1 ? Math.round(km * 1000) + "m" : String.format("%.1fkm", km);
    }

    private static JsonArray serviceTypes(Store store) {
        JsonArray list = new JsonArray();
        for (JsonObject t : store.table("serviceTypes")) list.add(pick(t, "id", "serviceName", "servicePic"));
        return list;
    }

    private static JsonArray faultTypes(Store store) {
        JsonArray list = new JsonArray();
        for (JsonObject t : store.table("faultTypes")) {
            JsonObject item = pick(t, "createTime", "faultName", "id");
            item.addProperty("click", false);
            list.add(item);
        }
        return list;
    }

    private static boolean has(JsonArray ids, String id) {
        if (ids != null) for (JsonElement e : ids) if (e.getAsString().equals(id)) return true;
        return false;
    }

    private static JsonObject storeInfo(JsonObject s, String distance) {
        JsonObject info = pick(s, "address", "closeTime", "monthOrderNum", "openTime", "phone", "praise",
                "serviceStatus", "serviceTime", "storeLogo", "storeName", "storePic", "longitude", "latitude");
        info.addProperty("storeId", str(s, "id"));
        info.addProperty("distance", distance);
        info.addProperty("storeVideo", str(s, "storeVideo").isBlank() ? null : str(s, "storeVideo"));
        return info;
    }

    /** A product in the lists (ShopBestItem and StoreProduct both read these). */
    private static JsonObject productItem(JsonObject p, JsonObject s, String distance) {
        JsonObject item = pick(p, "changePrice", "id", "productName", "productPic", "retailPrice", "storeId", "vipPrice");
        item.addProperty("stance", distance);
        item.addProperty("storeName", str(s, "storeName"));
        return item;
    }

    /** A page of products as the app's MyBatis-style page: records plus the paging fields its beans declare. */
    private static JsonObject productPage(Store store, List<JsonObject> rows, JsonObject body) {
        JsonObject page = Rows.page(rows, body);
        JsonArray records = new JsonArray();
        for (JsonElement e : page.getAsJsonArray("records")) {
            JsonObject p = e.getAsJsonObject();
            List<JsonObject> s = where(store.table("stores"), x -> str(x, "id").equals(str(p, "storeId")));
            records.add(productItem(p, s.isEmpty() ? new JsonObject() : s.get(0), s.isEmpty() ? "" : distance(body, s.get(0))));
        }
        page.add("records", records);
        int current = page.get("current").getAsInt(), size = page.get("size").getAsInt();
        page.addProperty("asc", true);
        page.add("condition", new JsonObject());
        page.addProperty("limit", size);
        page.addProperty("offset", (current - 1) * size);
        page.addProperty("offsetCurrent", (current - 1) * size);
        page.addProperty("openSort", true);
        page.addProperty("orderByField", "");
        page.addProperty("searchCount", true);
        return page;
    }

    private static boolean secKillNow(JsonObject p) {
        String now = LocalDateTime.now().format(TIME);
        return str(p, "secKill").equals("1") && str(p, "startTime").compareTo(now) <= 0 && now.compareTo(str(p, "endTime")) < 0;
    }

    private static JsonObject secKillItem(JsonObject p) {
        return pick(p, "endTime", "id", "productName", "productPic", "retailPrice", "secKillPrice", "startTime", "stockNum");
    }

    private static JsonArray pictures(JsonObject row, String listKey, String oneKey) {
        if (row.has(listKey) && row.get(listKey).isJsonArray() && row.getAsJsonArray(listKey).size() > 0) {
            return row.getAsJsonArray(listKey).deepCopy();
        }
        JsonArray one = new JsonArray();
        one.add(str(row, oneKey));
        return one;
    }

    /** The user's collect of this kind ("1" store, "2" product) on the record, if any. */
    private static boolean collected(List<JsonObject> collects, JsonObject body, String type, String id) {
        String me = str(body, "userId");
        return !where(collects, c -> str(c, "userId").equals(me) && str(c, "type").equals(type)
                && str(c, "collectId").equals(id)).isEmpty();
    }

    private static Object collect(Store store, JsonObject body, String type, JsonObject target) {
        String me = str(find(store.table("users"), need(body, "userId", "请先登录")), "id");
        List<JsonObject> collects = store.table("collects");
        synchronized (collects) {
            if (!collected(collects, body, type, str(target, "id"))) {
                JsonObject c = new JsonObject();
                c.addProperty("id", store.newId());
                c.addProperty("userId", me);
                c.addProperty("collectId", str(target, "id"));
                c.addProperty("type", type);
                c.addProperty("createTime", LocalDateTime.now().format(TIME));
                collects.add(c);
            }
        }
        return "";
    }

    private static Object uncollect(List<JsonObject> collects, JsonObject body, String type) {
        String me = need(body, "userId", "请先登录");
        String id = str(body, "collectId");
        synchronized (collects) {
            collects.removeIf(c -> str(c, "userId").equals(me) && str(c, "type").equals(type) && str(c, "collectId").equals(id));
        }
        return "";
    }

    /** The comments on one product or service, newest first. */
    private static List<JsonObject> comments(Store store, String table, String key, String id) {
        List<JsonObject> rows = where(store.table(table), c -> str(c, key).equals(id));
        rows.sort(Comparator.comparing((JsonObject c) -> str(c, "createTime")).reversed());
        return rows;
    }

    private static JsonObject commentItem(Store store, JsonObject c, int count) {
        List<JsonObject> found = where(store.table("users"), u -> str(u, "id").equals(str(c, "userId")));
        JsonObject user = found.isEmpty() ? new JsonObject() : found.get(0);
        JsonArray pics = c.has("commentPics") && c.get("commentPics").isJsonArray() ? c.getAsJsonArray("commentPics") : new JsonArray();
        JsonObject item = pick(c, "content", "createTime", "praise", "userId");
        item.addProperty("commentPic", pics.size() > 0 ? pics.get(0).getAsString() : "");
        item.add("commentPics", pics.deepCopy());
        item.addProperty("contentNum", String.valueOf(count));
        String time = str(c, "createTime");
        item.addProperty("time", time.length() < 10 ? time : time.substring(0, 10));
        item.addProperty("userHead", str(user, "userHead"));
        item.addProperty("userName", found.isEmpty() ? "用户" : str(user, "userName"));
        return item;
    }

    private static JsonObject commentPage(Store store, List<JsonObject> rows, JsonObject body) {
        JsonObject page = Rows.page(rows, body);
        JsonArray records = new JsonArray();
        for (JsonElement e : page.getAsJsonArray("records")) records.add(commentItem(store, e.getAsJsonObject(), rows.size()));
        page.add("records", records);
        return page;
    }

    /** The body's buyNum: at least 1 and within the stock (1001 otherwise). */
    private static int quantity(JsonObject body, JsonObject product) {
        int buyNum = (int) num(body, "buyNum");
        if (buyNum < 1) throw new Backend.ApiError(1001, "请选择购买的数量");
        if (buyNum > num(product, "stockNum")) throw new Backend.ApiError(1001, "库存不足");
        return buyNum;
    }

    /** One of the user's addresses (1004 for another's or none). */
    private static JsonObject address(Store store, JsonObject user, String id) {
        if (id.isBlank()) throw new Backend.ApiError(1001, "请选择地址");
        JsonObject a = find(store.table("addresses"), id);
        if (!str(a, "userId").equals(str(user, "id"))) throw new Backend.ApiError(1004, "数据不存在或已删除");
        return a;
    }

    private static void deliverTo(JsonObject more, JsonObject address) {
        more.addProperty("address", str(address, "address") + str(address, "houseNumber"));
        more.addProperty("latitude", str(address, "latitude"));
        more.addProperty("longitude", str(address, "longitude"));
    }

    private static JsonObject pointsOrder(JsonObject address) {
        JsonObject more = new JsonObject();
        more.addProperty("goHome", "1");
        more.addProperty("buyType", "积分兑换");
        more.addProperty("contactName", str(address, "contactName"));
        more.addProperty("contactPhone", str(address, "contactPhone"));
        deliverTo(more, address);
        return more;
    }

    /** The order's contact as the body gives it, with the store's phone (which the order's call button dials). */
    private static JsonObject contact(JsonObject body, JsonObject s) {
        JsonObject more = new JsonObject();
        more.addProperty("contactName", need(body, "contactName", "请填写联系人信息"));
        more.addProperty("contactPhone", need(body, "contactPhone", "请填写联系电话"));
        more.addProperty("phone", str(s, "phone"));
        return more;
    }

    /** The fields of a service booking: contact, sex, time, the user's truck, fault types and description. */
    private static JsonObject booking(Store store, JsonObject body, JsonObject service) {
        JsonObject user = find(store.table("users"), need(body, "userId", "请先登录"));
        JsonObject more = contact(body, find(store.table("stores"), str(service, "storeId")));
        more.addProperty("sex", need(body, "sex", "请选择您的性别"));
        more.addProperty("serviceTime", need(body, "serviceTime", "请选择您的服务时间"));
        JsonObject truck = find(store.table("trucks"), need(body, "truckId", "请选择您的车辆信息"));
        if (!str(truck, "userId").equals(str(user, "id"))) throw new Backend.ApiError(1004, "数据不存在或已删除");
        more.addProperty("truckMessage", str(truck, "truckBrand") + " " + str(truck, "truckNum"));
        List<String> faults = new ArrayList<>();
        JsonArray types = body.has("types") && body.get("types").isJsonArray() ? body.getAsJsonArray("types") : new JsonArray();
        for (JsonElement t : types) faults.add(str(find(store.table("faultTypes"), t.getAsString()), "faultName"));
        if (faults.isEmpty()) throw new Backend.ApiError(1001, "请选择故障类型");
        more.addProperty("faultTypes", String.join("、", faults));
        more.addProperty("remarks", str(body, "remarks"));
        more.addProperty("serviceMoney", String.format("%.2f", num(service, "servicePrice")));
        more.addProperty("storeId", str(service, "storeId"));
        return more;
    }

    private static String contactName(JsonObject user) {
        return str(user, "contactName").isBlank() ? str(user, "userName") : str(user, "contactName");
    }

    private static boolean vip(JsonObject user) {
        return str(user, "vip").equals("1");
    }
}
