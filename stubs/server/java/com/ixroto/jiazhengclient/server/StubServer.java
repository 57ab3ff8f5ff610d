/*
 * Stand-in for the app's API server, which can't be had: answers the paths of http/ApiUrl that the
 * app's jobs call, in the BaseResponse envelope ({"errorCode":"200","msg":..,"body":..}; any other
 * errorCode is an error with its msg). It keeps what the app sends (accounts, codes, roles...) in
 * memory and answers from that state; catalogue content comes from seed.json, read at start.
 * Standalone: see README ("mvn -q test-compile exec:java ...").
 */
package com.ixroto.jiazhengclient.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

public class StubServer {
    /** A route: the request's values (query and JSON body) in, the reply's body out. */
    interface Route {
        Object answer(JsonObject request);
    }

    /** An error reply: a non-"200" errorCode with its msg. */
    static class ApiError extends RuntimeException {
        final String code;

        ApiError(String code, String msg) {
            super(msg);
            this.code = code;
        }

        ApiError(String msg) {
            this("500", msg);
        }
    }

    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Route> routes = new HashMap<>();
    private final HttpServer http;
    public final JsonObject seed;

    // state: accounts by phone, codes sent by phone, sessions by token
    public final Map<String, JsonObject> users = new LinkedHashMap<>();
    final Map<String, String> codes = new HashMap<>();
    final Map<String, JsonObject> sessions = new HashMap<>();
    // orders by id; addresses and coupons by user id
    public final Map<String, JsonObject> orders = new LinkedHashMap<>();
    final Map<String, List<JsonObject>> addresses = new HashMap<>();
    final Map<String, List<JsonObject>> coupons = new HashMap<>();
    private int sequence;

    public StubServer(int port) throws IOException {
        this(port, Paths.get(System.getProperty("stub.seed", "stubs/server/seed.json")).toString());
    }

    public StubServer(int port, String seedFile) throws IOException {
        try (Reader reader = Files.newBufferedReader(Paths.get(seedFile), StandardCharsets.UTF_8)) {
            seed = new JsonParser().parse(reader).getAsJsonObject();
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.createContext("/f/index/", this::page);
        accountRoutes();
        addressRoutes();
        orderRoutes();
        paymentRoutes();
        catalogueRoutes();
        staffRoutes();
        courseRoutes();
        workerRoutes();
        walletRoutes();
    }

    public void start() {
        http.start();
    }

    public void stop() {
        http.stop(0);
    }

    /** The base URL the app is pointed at. */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public static void main(String[] args) throws IOException {
        StubServer server = new StubServer(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        server.start();
        System.out.println("stub server at " + server.baseUrl());
    }

    // ---------------------------------------------------------------- accounts

    private void accountRoutes() {
        routes.put("f/api/px/sendTel", req -> {
            String phone = need(req, "phone");
            int code = 1000 + random.nextInt(9000);
            codes.put(phone, String.valueOf(code));
            return obj("code", code);
        });
        routes.put("f/api/fw/register", req -> {
            String phone = need(req, "phone");
            if (users.containsKey(phone)) {
                throw new ApiError("该手机号已注册");
            }
            checkCodeSent(phone);
            JsonObject user = new JsonObject();
            user.addProperty("id", UUID.randomUUID().toString().replace("-", ""));
            user.addProperty("phone", phone);
            user.addProperty("name", phone);
            user.addProperty("apptype", "");
            user.addProperty("sjqx", "");
            user.addProperty("password", need(req, "password"));
            user.addProperty("points", seed.get("newUserPoints").getAsInt());
            user.addProperty("registered", now());
            users.put(phone, user);
            List<JsonObject> welcome = new ArrayList<>();
            for (JsonElement e : seed.getAsJsonArray("newUserCoupons")) {
                JsonObject coupon = e.getAsJsonObject().deepCopy();
                coupon.addProperty("id", nextId("y"));
                coupon.addProperty("name", coupon.get("yhjName").getAsString());
                coupon.addProperty("endTime", day(coupon.remove("days").getAsInt()));
                coupon.addProperty("sfsy", "0");
                welcome.add(coupon);
            }
            coupons.put(user.get("id").getAsString(), welcome);
            return null;
        });
        routes.put("f/api/fw/forgetPassword", req -> {
            JsonObject user = users.get(need(req, "phone"));
            if (user == null) {
                throw new ApiError("该手机号未注册");
            }
            checkCodeSent(user.get("phone").getAsString());
            user.addProperty("password", need(req, "password"));
            return null;
        });
        routes.put("f/api/fw/login", req -> {
            JsonObject user = users.get(need(req, "loginName"));
            if (user == null || !user.get("password").getAsString().equals(need(req, "password"))) {
                throw new ApiError("用户名或密码错误");
            }
            user.addProperty("registrationId", str(req, "registrationId"));
            String token = UUID.randomUUID().toString();
            sessions.put(token, user);
            JsonObject userInfo = new JsonObject();
            for (String key : new String[]{"id", "phone", "name", "sex", "age", "headImg", "idNoZm", "idNoFm", "apptype", "sfydxy", "sjqx"}) {
                if (user.has(key)) {
                    userInfo.add(key, user.get(key));
                }
            }
            JsonObject body = obj("token", token);
            body.add("userInfo", userInfo);
            return body;
        });
        routes.put("f/api/fw/updateUserApptype", req -> {
            String apptype = need(req, "apptype");
            if (!apptype.equals("0") && !apptype.equals("1")) {
                throw new ApiError("身份不正确");
            }
            user(req).addProperty("apptype", apptype);
            return null;
        });
        routes.put("f/api/px/getJzConfig", req -> {
            user(req);
            JsonObject body = new JsonObject();
            body.add("config", seed.get("config"));
            return body;
        });
        routes.put("f/api/gj/getGxbbById", req -> {
            user(req);
            return obj("appversion", seed.get("appversion").toString());
        });
        routes.put("f/api/fw/getSfscwz", req -> {
            JsonObject user = user(req);
            // the position is wanted while the worker serves an order (status 2)
            boolean serving = orders.values().stream().anyMatch(o -> o.get("ddStatus").getAsString().equals("2")
                    && o.has("workers") && o.getAsJsonArray("workers").contains(user.get("id")));
            return obj("sfsc", serving ? "1" : "0");
        });
    }

    // ---------------------------------------------------------------- addresses

    private void addressRoutes() {
        routes.put("f/api/gz/getWddzList", req -> obj("list", addressesOf(user(req))));
        routes.put("f/api/gz/saveMyAddress", req -> {
            JsonObject address = new JsonObject();
            address.addProperty("id", nextId("a"));
            fillAddress(address, req);
            addressesOf(user(req)).add(address);
            return null;
        });
        routes.put("f/api/gz/updateMyAddressById", req -> {
            fillAddress(address(req, need(req, "id")), req);
            return null;
        });
        routes.put("f/api/gz/deleteMyAddressById", req -> {
            addressesOf(user(req)).remove(address(req, need(req, "id")));
            return null;
        });
    }

    List<JsonObject> addressesOf(JsonObject user) {
        return addresses.computeIfAbsent(user.get("id").getAsString(), k -> new ArrayList<>());
    }

    private JsonObject address(JsonObject req, String id) {
        return addressesOf(user(req)).stream().filter(a -> a.get("id").getAsString().equals(id)).findFirst()
                .orElseThrow(() -> new ApiError("地址不存在"));
    }

    /** Copies the address fields; a default address makes the user's others not default. */
    private void fillAddress(JsonObject address, JsonObject req) {
        for (String key : new String[]{"name", "tel", "sheng", "shi", "qu", "address"}) {
            address.addProperty(key, need(req, key));
        }
        address.addProperty("sfmr", "1".equals(str(req, "sfmr")) ? "1" : "0");
        if ("1".equals(str(req, "sfmr"))) {
            addressesOf(user(req)).forEach(a -> a.addProperty("sfmr", "0"));
            address.addProperty("sfmr", "1");
        }
    }

    // ---------------------------------------------------------------- catalogue and orders

    JsonObject service(String id) {
        for (JsonElement e : seed.getAsJsonArray("services")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        throw new ApiError("服务不存在");
    }

    JsonObject deal(String id) {
        for (JsonElement e : seed.getAsJsonArray("deals")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        throw new ApiError("套餐不存在");
    }

    JsonObject dict(String code) {
        JsonElement dict = seed.getAsJsonObject("dicts").get(code);
        if (dict == null) {
            throw new ApiError("未知的服务编码" + code);
        }
        return dict.getAsJsonObject();
    }

    /** The name that the order's service dictionary gives the order's value of key in that list. */
    String dictName(JsonObject order, String list, String key) {
        JsonElement dict = seed.getAsJsonObject("dicts").get(order.get("code").getAsString());
        JsonElement items = dict == null ? null : dict.getAsJsonObject().get(list);
        if (items != null) {
            for (JsonElement item : items.getAsJsonArray()) {
                if (item.getAsJsonObject().get("key").getAsString().equals(str(order, key))) {
                    return item.getAsJsonObject().get("value").getAsString();
                }
            }
        }
        return str(order, key);
    }

    static BigDecimal num(JsonObject o, String key) {
        return new BigDecimal(str(o, key).isEmpty() ? "0" : str(o, key));
    }

    /**
     * The estimate for a code: a unit price times the quantities the request gives (people,
     * hours, pieces, area), or for a route a base price plus its weight range's surcharge and the
     * distance's price.
     */
    BigDecimal estimate(String code, JsonObject req) {
        JsonObject dict = dict(code);
        if (dict.has("kmjg")) {
            BigDecimal price = num(dict, "jcjg").add(num(req, "lc").multiply(num(dict, "kmjg")));
            if (dict.has("jczl") && !str(req, "zlfw").isEmpty()) {
                BigDecimal extra = num(req, "zlfw").subtract(num(dict, "jczl")).max(BigDecimal.ZERO);
                price = price.add(extra.divide(num(dict, "dzzl")).multiply(num(dict, "dzjg")));
            }
            return price;
        }
        if (dict.has("lbList")) {
            // a category list with its own prices: the chosen category's
            for (JsonElement kind : dict.getAsJsonArray("lbList")) {
                if (kind.getAsJsonObject().get("key").getAsString().equals(need(req, "lb"))) {
                    return num(kind.getAsJsonObject(), "jg");
                }
            }
            throw new ApiError("请选择服务类别");
        }
        BigDecimal price = num(dict, "jg");
        for (String quantity : new String[]{"zprs", "fwsc", "js", "mj"}) {
            if (!str(req, quantity).isEmpty()) {
                price = price.multiply(num(req, quantity));
            }
        }
        return price;
    }

    JsonObject order(String id) {
        JsonObject order = orders.get(id);
        if (order == null) {
            throw new ApiError("订单不存在");
        }
        return order;
    }

    /** The order, which must be the user's own. */
    JsonObject ownOrder(JsonObject req, String id) {
        JsonObject order = order(id);
        if (!order.get("userId").getAsString().equals(user(req).get("id").getAsString())) {
            throw new ApiError("无权操作该订单");
        }
        return order;
    }

    private void orderRoutes() {
        routes.put("f/api/gz/getfwxlById", req -> {
            user(req);
            return obj("fwgl", service(need(req, "id")));
        });
        routes.put("f/api/gz/getDbthById", req -> {
            user(req);
            return obj("dbth", deal(need(req, "id")));
        });
        routes.put("f/api/gz/getXqnrByCode", req -> {
            user(req);
            return obj("dictMap", dict(need(req, "code")));
        });
        routes.put("f/api/gz/getYgjgByCode", req -> {
            user(req);
            return obj("ygjg", estimate(need(req, "code"), req).toPlainString());
        });
        routes.put("f/api/gz/saveLjgm", req -> {
            JsonObject user = user(req);
            boolean isDeal = "1".equals(str(req, "dbth"));
            JsonObject service = isDeal ? deal(need(req, "serverId")) : service(need(req, "serverId"));
            JsonObject order = req.deepCopy();
            order.remove("token");
            order.addProperty("id", nextId("o"));
            order.addProperty("userId", user.get("id").getAsString());
            order.addProperty("code", service.get("code").getAsString());
            order.addProperty("sname", service.get("name").getAsString());
            order.addProperty("filePath", service.get("filePath").getAsString());
            order.addProperty("orderType", 0);
            order.addProperty("ddStatus", "0");
            order.addProperty("sfpj", "");
            order.addProperty("createDate", now());
            order.addProperty("serverTime", need(req, "serverTime"));
            String place = str(req, "serverAddress");
            if (!place.isEmpty()) {
                JsonObject address = address(req, place);
                order.addProperty("addressTitle", address.get("sheng").getAsString() + address.get("shi").getAsString()
                        + address.get("qu").getAsString() + address.get("address").getAsString());
                order.addProperty("contactName", address.get("name").getAsString());
                order.addProperty("contactTel", address.get("tel").getAsString());
            } else {
                order.addProperty("addressTitle", need(req, "fhwz"));
                order.addProperty("addressStart", str(req, "fhwz"));
                order.addProperty("addressEnd", str(req, "shwz"));
            }
            // a package deal has its own price; any other order is priced as getYgjgByCode estimates it
            BigDecimal price = isDeal ? num(service, "jg") : estimate(order.get("code").getAsString(), req);
            if (price.signum() <= 0) {
                throw new ApiError("预估价格不能为0");
            }
            order.addProperty("ygMoney", price.toPlainString());
            orders.put(order.get("id").getAsString(), order);
            return obj("ddId", order.get("id").getAsString());
        });
        routes.put("f/api/gz/getDingdanList", req -> {
            JsonObject user = user(req);
            String status = str(req, "ddStatus");
            // a worker (serId) sees the orders he serves, a client his own; "3" is every finished
            // order, served ("3") or confirmed by the client ("4")
            boolean worker = !str(req, "serId").isEmpty();
            return page(req, o -> (worker ? isWorker(o, user) : o.get("userId").getAsString().equals(user.get("id").getAsString()))
                    && (status.isEmpty() || status.equals(o.get("ddStatus").getAsString())
                    || status.equals("3") && o.get("ddStatus").getAsString().equals("4")));
        });
        routes.put("f/api/gz/getSsDingdanList", req -> {
            JsonObject user = user(req);
            // paid orders that still want workers and that this worker has neither applied for nor declined
            return page(req, o -> o.get("ddStatus").getAsString().equals("1") && !isWorker(o, user)
                    && !(o.has("applicants") && o.getAsJsonArray("applicants").contains(user.get("id")))
                    && !(o.has("declined") && o.getAsJsonArray("declined").contains(user.get("id")))
                    && (!o.has("workers") || o.getAsJsonArray("workers").size() == 0 || "mult".equals(orderKind(o))));
        });
        routes.put("f/api/gz/getYjDingdanList", req -> {
            JsonObject user = user(req);
            return page(req, o -> isWorker(o, user) && (o.get("ddStatus").getAsString().equals("1") || o.get("ddStatus").getAsString().equals("2")));
        });
        routes.put("f/api/gz/getDdxqById", req -> {
            user(req);
            return detail(order(need(req, "ddId")));
        });
        routes.put("f/api/fw/getFwDdxqById", req -> {
            user(req);
            JsonObject order = order(need(req, "ddId"));
            JsonObject d = detail(order);
            d.addProperty("fhdz", str(order, "addressStart").isEmpty() ? str(order, "addressTitle") : str(order, "addressStart"));
            d.addProperty("shdz", str(order, "addressEnd"));
            d.addProperty("wplb", dictName(order, "wplbList", "wplb"));
            d.addProperty("wpzl", str(order, "zlfw").isEmpty() ? str(order, "zl") : dictName(order, "zlfwList", "zlfw"));
            d.addProperty("ydje", order.get("ygMoney").getAsString());
            return d;
        });
        routes.put("f/api/gz/updaterQxType", req -> {
            JsonObject order = order(need(req, "id"));
            user(req);
            String status = order.get("ddStatus").getAsString();
            if (!status.equals("0") && !status.equals("1")) {
                throw new ApiError("订单已开始服务，不能取消");
            }
            order.addProperty("ddStatus", "5");
            order.addProperty("qxType", str(req, "qxType"));
            order.addProperty("qxContent", str(req, "qxContent"));
            return null;
        });
        routes.put("f/api/gz/updaterDingdanStatus", req -> {
            JsonObject order = order(need(req, "id"));
            user(req);
            String from = order.get("ddStatus").getAsString();
            String to = need(req, "status");
            // unpaid -> paid -> started -> finished -> confirmed (a route order is paid on confirming)
            boolean allowed = (from.equals("0") && to.equals("1")) || (from.equals("1") && to.equals("2"))
                    || (from.equals("2") && to.equals("3")) || (from.equals("3") && to.equals("4"));
            if (!allowed) {
                throw new ApiError("订单状态不正确");
            }
            // a route order is submitted unpaid: it is paid on confirming
            if (to.equals("1") && !order.has("pay") && !order.get("code").getAsString().equals("10001")) {
                throw new ApiError("订单未支付");
            }
            JsonObject body = null;
            if (!str(req, "zfType").isEmpty()) {
                body = obj("payCallBack", startPayment(req, order));
                if (!body.get("payCallBack").getAsString().equals("noPay")) {
                    // a payment that is due waits, with the status it brings, for the payment service's notify
                    order.getAsJsonObject("pay").addProperty("status", to);
                    return body;
                }
            }
            if (order.has("pay") && (to.equals("1") || body != null)) {
                settle(order);
            }
            order.addProperty("ddStatus", to);
            return body;
        });
        routes.put("f/api/gz/getPjDictList", req -> {
            user(req);
            return obj("pjDictList", seed.get("pjDict"));
        });
        routes.put("f/api/gz/saveDdpj", req -> {
            JsonObject order = ownOrder(req, need(req, "ddId"));
            String status = order.get("ddStatus").getAsString();
            if (!status.equals("3") && !status.equals("4")) {
                throw new ApiError("服务完成后才能评价");
            }
            if ("1".equals(str(order, "sfpj"))) {
                throw new ApiError("该订单已评价");
            }
            order.addProperty("sfpj", "1");
            order.addProperty("pjnr", need(req, "pjnr"));
            return null;
        });
        routes.put("f/api/gz/getJwd", req -> {
            JsonObject order = order(need(req, "ddId"));
            user(req);
            JsonArray wzxx = new JsonArray();
            for (JsonObject worker : workersOf(order)) {
                if (worker.has("jd")) {
                    JsonObject point = new JsonObject();
                    point.add("jd", worker.get("jd"));
                    point.add("wd", worker.get("wd"));
                    wzxx.add(point);
                }
            }
            return obj("wzxx", wzxx);
        });
        routes.put("f/api/fw/getUserList", req -> {
            JsonObject order = order(need(req, "ddId"));
            user(req);
            JsonArray list = new JsonArray();
            if ("1".equals(str(req, "userType"))) {
                // the address book's contact, or the sender and receiver typed on the form
                if (order.has("contactName")) {
                    list.add(contact(order.get("contactName").getAsString(), order.get("contactTel").getAsString()));
                }
                for (String[] typed : new String[][]{{"fhrxm", "fhrdh"}, {"shrxm", "shrdh"}}) {
                    if (!str(order, typed[1]).isEmpty()) {
                        list.add(contact(str(order, typed[0]), str(order, typed[1])));
                    }
                }
            } else {
                for (JsonObject worker : workersOf(order)) {
                    list.add(contact(worker.get("name").getAsString(), worker.get("phone").getAsString()));
                }
            }
            JsonObject body = obj("list", list);
            body.addProperty("fwmc", order.get("sname").getAsString());
            return body;
        });
        routes.put("f/api/fw/callPhone", req -> {
            user(req);
            return obj("phone", need(req, "phone"));
        });
        routes.put("f/api/qiniu/token", req -> {
            user(req);
            // The upToken is a random UUID, not a Qiniu upload token (access key, signature and
            // encoded put policy joined by colons); the upload stub only checks that some token is
            // present.
            return obj("upToken", UUID.randomUUID().toString());
        });
    }

    private static JsonObject contact(String name, String phone) {
        JsonObject c = new JsonObject();
        c.addProperty("name", name);
        c.addProperty("phone", phone);
        return c;
    }

    JsonObject userById(String id) {
        return users.values().stream().filter(u -> u.get("id").getAsString().equals(id)).findFirst()
                .orElseThrow(() -> new ApiError("用户不存在"));
    }

    /** The accounts of the workers who took the order. */
    List<JsonObject> workersOf(JsonObject order) {
        List<JsonObject> workers = new ArrayList<>();
        if (order.has("workers")) {
            for (JsonElement id : order.getAsJsonArray("workers")) {
                workers.add(userById(id.getAsString()));
            }
        }
        return workers;
    }

    /** The order as its detail screen reads it, with the order's facts as detail rows. */
    private JsonObject detail(JsonObject order) {
        JsonObject d = new JsonObject();
        for (String key : new String[]{"serverId", "filePath", "serverTime", "fwsc", "zprs", "ddStatus", "sfMoney", "bxMoney", "jfMoney", "yhMoney"}) {
            if (order.has(key)) {
                d.add(key, order.get(key));
            }
        }
        d.addProperty("fwName", order.get("sname").getAsString());
        d.addProperty("fwdz", order.get("addressTitle").getAsString());
        JsonArray rows = new JsonArray();
        rows.add(row("服务地址", order.get("addressTitle").getAsString()));
        rows.add(row("下单时间", order.get("createDate").getAsString()));
        rows.add(row("预估价格", order.get("ygMoney").getAsString()));
        if (order.has("wpzp")) {
            JsonObject photo = row("物品照片", str(order, "wpsm"));
            photo.addProperty("img", order.get("wpzp").getAsString());
            rows.add(photo);
        }
        d.add("ddxq", rows);
        return d;
    }

    private static JsonObject row(String title, String content) {
        JsonObject r = new JsonObject();
        r.addProperty("title", title);
        r.addProperty("content", content);
        r.addProperty("img", "");
        return r;
    }

    boolean isWorker(JsonObject order, JsonObject user) {
        return order.has("workers") && order.getAsJsonArray("workers").contains(user.get("id"));
    }

    /** The order as the lists show it: with its client, its income per worker and its deadline to apply. */
    private JsonObject row(JsonObject order) {
        JsonObject row = order.deepCopy();
        JsonObject client = userById(order.get("userId").getAsString());
        row.addProperty("pname", str(client, "name"));
        row.addProperty("headImg", str(client, "headImg"));
        row.addProperty("plevel", "1");
        row.addProperty("ygjg", order.get("ygMoney").getAsString());
        BigDecimal people = str(order, "zprs").isEmpty() ? BigDecimal.ONE : num(order, "zprs");
        row.addProperty("perYdMoney", num(order, "ygMoney").divide(people, 2, BigDecimal.ROUND_HALF_UP).toPlainString());
        row.addProperty("subsidyMoney", "0");
        try {
            row.addProperty("djsTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(order.get("serverTime").getAsString()).getTime());
        } catch (java.text.ParseException e) {
            row.addProperty("djsTime", 0);
        }
        return row;
    }

    /** One page (pageNo from 1, pageSize, default all) of the orders that match, newest first. */
    JsonObject page(JsonObject req, Predicate<JsonObject> filter) {
        List<JsonObject> all = new ArrayList<>();
        orders.values().stream().filter(filter).forEach(o -> all.add(0, row(o)));
        int size = str(req, "pageSize").isEmpty() ? Math.max(all.size(), 1) : Integer.parseInt(str(req, "pageSize"));
        int no = str(req, "pageNo").isEmpty() ? 1 : Integer.parseInt(str(req, "pageNo"));
        JsonObject body = obj("list", all.subList(Math.min(all.size(), (no - 1) * size), Math.min(all.size(), no * size)));
        body.addProperty("count", all.size());
        return body;
    }

    // ---------------------------------------------------------------- catalogue

    /** The seed list's items that match. */
    List<JsonObject> items(String list, Predicate<JsonObject> filter) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray(list)) {
            if (filter.test(e.getAsJsonObject())) {
                found.add(e.getAsJsonObject());
            }
        }
        return found;
    }

    /** The big categories, each with its services as listTwoFwgl. */
    JsonArray categoriesWithServices() {
        JsonArray list = new JsonArray();
        for (JsonObject category : items("categories", c -> true)) {
            JsonObject c = category.deepCopy();
            c.add("listTwoFwgl", gson.toJsonTree(items("services", sv -> sv.get("dlId").getAsString().equals(category.get("id").getAsString()))));
            list.add(c);
        }
        return list;
    }

    private void catalogueRoutes() {
        routes.put("f/api/px/getTplbList", req -> {
            user(req);
            String appType = str(req, "appType");
            return obj("list", items("banners", b -> appType.isEmpty() || appType.equals(b.get("appType").getAsString())));
        });
        routes.put("f/api/fw/getJzPicture", req -> {
            user(req);
            JsonElement pictures = seed.getAsJsonObject("pictures").get(need(req, "type"));
            return obj("picture", pictures == null ? new JsonArray() : pictures);
        });
        routes.put("f/api/px/getFwglList", req -> {
            user(req);
            return obj("list", seed.get("categories"));
        });
        routes.put("f/api/gz/getYzfwList", req -> {
            user(req);
            return obj("list", seed.get("featured"));
        });
        routes.put("f/api/gz/getDbthList", req -> {
            user(req);
            return obj("list", seed.get("deals"));
        });
        routes.put("f/api/gz/getYyzqList", req -> {
            user(req);
            return obj("list", seed.get("booking"));
        });
        routes.put("f/api/gz/getQbflList", req -> {
            user(req);
            return obj("list", categoriesWithServices());
        });
        routes.put("f/api/gz/getFwxlList", req -> {
            user(req);
            String dlId = need(req, "dlId");
            String xlId = str(req, "xlId");
            List<JsonObject> courseCategory = items("courseCategories", c -> c.get("id").getAsString().equals(dlId));
            if (!courseCategory.isEmpty()) {
                // a course category's sub-categories are its tags
                return obj("list", courseCategory.get(0).get("tags"));
            }
            return obj("list", items("services", sv -> sv.get("dlId").getAsString().equals(dlId)
                    && (xlId.isEmpty() || sv.get("id").getAsString().equals(xlId))));
        });
        routes.put("f/api/gz/getJsfwByName", req -> {
            user(req);
            String name = need(req, "name");
            List<JsonObject> found = items("services", sv -> sv.get("name").getAsString().contains(name));
            int size = str(req, "PageSize").isEmpty() ? 10 : Integer.parseInt(str(req, "PageSize"));
            int no = str(req, "PageNo").isEmpty() ? 1 : Integer.parseInt(str(req, "PageNo"));
            JsonObject body = obj("list", found.subList(Math.min(found.size(), (no - 1) * size), Math.min(found.size(), no * size)));
            body.addProperty("count", found.size());
            return body;
        });
        routes.put("f/api/px/getAreaList", req -> {
            user(req);
            return obj("list", seed.get("cities"));
        });
        routes.put("f/api/fw/updateUserSjqx", req -> {
            String sjqx = need(req, "sjqx");
            if (items("cities", c -> c.get("id").getAsString().equals(sjqx)).isEmpty()) {
                throw new ApiError("城市不存在");
            }
            user(req).addProperty("sjqx", sjqx);
            return null;
        });
    }

    // ---------------------------------------------------------------- staff of an order

    private void staffRoutes() {
        routes.put("f/api/gz/saveDingdanServer", req -> {
            JsonObject worker = user(req);
            JsonObject order = order(need(req, "ddId"));
            if (!"1".equals(str(worker, "apptype"))) {
                throw new ApiError("只有服务人员可以接单");
            }
            if (!order.get("ddStatus").getAsString().equals("1")) {
                throw new ApiError("该订单不能接单");
            }
            JsonArray applicants = order.has("applicants") ? order.getAsJsonArray("applicants") : new JsonArray();
            if (applicants.contains(worker.get("id"))) {
                throw new ApiError("已接过该订单");
            }
            if ("0".equals(str(req, "yxType"))) {
                // a decline: the order leaves this worker's new orders, and he stays off it
                listOf(order, "declined").add(worker.get("id"));
                return null;
            }
            applicants.add(worker.get("id"));
            order.add("applicants", applicants);
            if (!"mult".equals(orderKind(order))) {
                order.add("workers", applicants.deepCopy());
            }
            return null;
        });
        routes.put("f/api/gz/getDingdanServerList", req -> {
            user(req);
            JsonObject order = order(need(req, "ddId"));
            JsonArray list = new JsonArray();
            if (order.has("applicants")) {
                for (JsonElement id : order.getAsJsonArray("applicants")) {
                    JsonObject worker = userById(id.getAsString());
                    JsonObject p = new JsonObject();
                    p.addProperty("serverId", worker.get("id").getAsString());
                    p.addProperty("ddId", order.get("id").getAsString());
                    p.addProperty("serverName", worker.get("name").getAsString());
                    p.addProperty("phone", worker.get("phone").getAsString());
                    p.addProperty("sex", str(worker, "sex"));
                    p.addProperty("headImg", str(worker, "headImg"));
                    p.addProperty("startLevel", level(worker));
                    list.add(p);
                }
            }
            return obj("list", list);
        });
        routes.put("f/api/gz/getFwryxxById", req -> {
            user(req);
            JsonObject worker = userById(need(req, "id"));
            JsonObject info = new JsonObject();
            for (String key : new String[]{"name", "sex", "phone", "headImg"}) {
                info.addProperty(key, str(worker, key));
            }
            info.addProperty("startLevel", level(worker));
            JsonObject body = obj("fuwurenyuan", info);
            JsonArray list = new JsonArray();
            for (JsonElement c : categoriesWithServices()) {
                JsonObject category = c.getAsJsonObject();
                JsonArray mine = new JsonArray();
                for (JsonElement sv : category.getAsJsonArray("listTwoFwgl")) {
                    if (worker.has("services") && worker.getAsJsonArray("services").contains(sv.getAsJsonObject().get("id"))) {
                        mine.add(sv);
                    }
                }
                if (mine.size() > 0) {
                    category.add("listTwoFwgl", mine);
                    list.add(category);
                }
            }
            body.add("list", list);
            return body;
        });
    }

    /** "mult" for the codes whose orders take several workers, as the booking forms say. */
    static String orderKind(JsonObject order) {
        String code = order.get("code").getAsString();
        return code.startsWith("07") || code.startsWith("03") || code.matches("0100[6-9]") ? "mult" : "single";
    }

    // ---------------------------------------------------------------- training courses

    /** A course as the lists show it, under the key names of the list's bean. */
    static JsonObject courseRow(JsonObject course, String idKey, String titleKey) {
        JsonObject row = new JsonObject();
        row.add(idKey, course.get("id"));
        row.add(titleKey, course.get("title"));
        for (String key : new String[]{"filePath", "kctime", "llrs"}) {
            row.add(key, course.get(key));
        }
        return row;
    }

    /** One page (pageNo from 1, pageSize) of rows, with their count. */
    static JsonObject pageOf(JsonObject req, List<JsonObject> rows) {
        int size = str(req, "pageSize").isEmpty() ? 10 : Integer.parseInt(str(req, "pageSize"));
        int no = str(req, "pageNo").isEmpty() ? 1 : Integer.parseInt(str(req, "pageNo"));
        JsonObject body = obj("list", rows.subList(Math.min(rows.size(), (no - 1) * size), Math.min(rows.size(), no * size)));
        body.addProperty("count", rows.size());
        return body;
    }

    JsonArray favourites(JsonObject user) {
        if (!user.has("favourites")) {
            user.add("favourites", new JsonArray());
        }
        return user.getAsJsonArray("favourites");
    }

    private void courseRoutes() {
        routes.put("f/api/px/getQbkcList", req -> {
            user(req);
            JsonArray list = new JsonArray();
            for (JsonObject category : items("courseCategories", c -> true)) {
                JsonObject c = new JsonObject();
                c.add("id", category.get("id"));
                c.add("name", category.get("name"));
                String[][] kinds = {{"listTwkc", "twkc"}, {"listYpwk", "ypwk"}, {"listSppx", "sppx"}};
                for (String[] kind : kinds) {
                    JsonArray rows = new JsonArray();
                    for (JsonObject course : items("courses", k -> k.get("dlId").equals(category.get("id")) && k.get("pxkcType").getAsString().equals(kind[1]))) {
                        rows.add(courseRow(course, "id", "title"));
                    }
                    c.add(kind[0], rows);
                }
                list.add(c);
            }
            return obj("list", list);
        });
        // pxkcbq is a tag, or a whole category (the lists' "all" entry)
        Route coursesOfType = req -> {
            user(req);
            String type = need(req, "pxkcType");
            String tag = str(req, "pxkcbq");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject course : items("courses", k -> k.get("pxkcType").getAsString().equals(type)
                    && (tag.isEmpty() || tag.equals(k.get("pxkcbq").getAsString()) || tag.equals(k.get("dlId").getAsString())))) {
                rows.add(courseRow(course, "id", "title"));
            }
            return pageOf(req, rows);
        };
        routes.put("f/api/px/getKcTwoList", coursesOfType);
        routes.put("f/api/px/getKcOneList", coursesOfType);
        routes.put("f/api/px/getKcByName", req -> {
            user(req);
            String type = need(req, "pxkcType");
            String name = need(req, "name");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject course : items("courses", k -> k.get("pxkcType").getAsString().equals(type) && k.get("title").getAsString().contains(name))) {
                rows.add(courseRow(course, "id", "title"));
            }
            return pageOf(req, rows);
        });
        routes.put("f/api/px/getKcById", req -> {
            JsonObject user = user(req);
            String id = need(req, "id");
            JsonObject course = items("courses", k -> k.get("id").getAsString().equals(id)).stream().findFirst()
                    .orElseThrow(() -> new ApiError("课程不存在"));
            JsonObject kcsc = course.deepCopy();
            kcsc.add("pxkcName", course.get("title"));
            for (JsonObject category : items("courseCategories", c -> c.get("id").equals(course.get("dlId")))) {
                for (JsonElement tag : category.getAsJsonArray("tags")) {
                    if (tag.getAsJsonObject().get("id").equals(course.get("pxkcbq"))) {
                        kcsc.add("pxkcbqName", tag.getAsJsonObject().get("name"));
                    }
                }
            }
            JsonObject body = obj("kcsc", kcsc);
            body.addProperty("sfsc", favourites(user).contains(course.get("id")) ? "1" : "0");
            return body;
        });
        routes.put("f/api/px/saveKcsc", req -> {
            JsonObject user = user(req);
            String id = need(req, "kcId");
            if (items("courses", k -> k.get("id").getAsString().equals(id)).isEmpty()) {
                throw new ApiError("课程不存在");
            }
            if (!favourites(user).contains(new com.google.gson.JsonPrimitive(id))) {
                favourites(user).add(id);
            }
            return null;
        });
        routes.put("f/api/px/delKcscByKcId", req -> {
            favourites(user(req)).remove(new com.google.gson.JsonPrimitive(need(req, "kcId")));
            return null;
        });
        routes.put("f/api/px/getWdscList", req -> {
            JsonObject user = user(req);
            String type = need(req, "kcType");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement id : favourites(user)) {
                for (JsonObject course : items("courses", k -> k.get("id").equals(id) && k.get("pxkcType").getAsString().equals(type))) {
                    rows.add(courseRow(course, "kcId", "kcName"));
                }
            }
            return pageOf(req, rows);
        });
        routes.put("f/api/income/lookTime", req -> {
            JsonObject user = user(req);
            JsonObject watch = new JsonObject();
            watch.addProperty("videoId", need(req, "videoId"));
            watch.addProperty("startTime", need(req, "startTime"));
            watch.addProperty("endTime", need(req, "endTime"));
            if (!user.has("watched")) {
                user.add("watched", new JsonArray());
            }
            user.getAsJsonArray("watched").add(watch);
            return null;
        });
    }

    // ---------------------------------------------------------------- the service worker

    /** The worker's services of a status ("1" under review, "2" joined), by category. */
    JsonArray servicesOf(JsonObject worker, String status) {
        JsonObject states = worker.has("serviceStatus") ? worker.getAsJsonObject("serviceStatus") : new JsonObject();
        JsonArray list = new JsonArray();
        for (JsonElement c : categoriesWithServices()) {
            JsonObject category = c.getAsJsonObject();
            JsonArray mine = new JsonArray();
            for (JsonElement sv : category.getAsJsonArray("listTwoFwgl")) {
                String id = sv.getAsJsonObject().get("id").getAsString();
                if (states.has(id) && states.get(id).getAsString().equals(status)) {
                    mine.add(sv);
                }
            }
            if (mine.size() > 0) {
                category.add("listTwoFwgl", mine);
                list.add(category);
            }
        }
        return list;
    }

    private void workerRoutes() {
        routes.put("f/api/px/getTztgList", req -> {
            user(req);
            return obj("list", seed.get("notices"));
        });
        routes.put("f/api/px/getTztgById", req -> {
            user(req);
            String id = need(req, "id");
            JsonObject notice = items("notices", n -> n.get("id").getAsString().equals(id)).stream().findFirst()
                    .orElseThrow(() -> new ApiError("公告不存在"));
            return obj("tztg", notice);
        });
        routes.put("f/api/fw/getFwryByid", req -> {
            JsonObject user = user(req);
            JsonObject info = new JsonObject();
            for (String key : new String[]{"name", "sex", "phone", "headImg", "idCard", "idNoZm", "idNoFm", "address", "ssqx",
                    "sparePhone", "applyStatus", "applyReason", "sfydxy"}) {
                info.addProperty(key, str(user, key));
            }
            wallet(user, info);
            // start is the worker's level, 1 to 4, as his points give it
            info.add("start", info.get("gzxj"));
            return obj("fuwurenyuan", info);
        });
        routes.put("f/api/fw/updateAppmodel", req -> {
            JsonObject user = user(req);
            user.addProperty("appmodel", need(req, "appmodel"));
            // reading the joining agreement and ticking it is what this records
            user.addProperty("sfydxy", "1");
            return null;
        });
        routes.put("f/api/fw/updateFwryxx", req -> {
            JsonObject user = user(req);
            for (String key : new String[]{"name", "idCard", "sex", "ssqx", "address"}) {
                user.addProperty(key, need(req, key));
            }
            user.addProperty("sparePhone", str(req, "sparePhone"));
            // a photo not uploaded again comes as an empty key and keeps the stored one
            for (String key : new String[]{"headImg", "idNoZm", "idNoFm"}) {
                if (!str(req, key).isEmpty()) {
                    user.addProperty(key, str(req, key));
                }
            }
            user.addProperty("applyStatus", "0");
            return null;
        });
        routes.put("f/api/conmmon/baiduOCR", req -> {
            // no recognition service here: the card is read as the account's own profile says
            JsonObject user = user(req);
            need(req, "imgURL");
            JsonObject card = new JsonObject();
            card.addProperty("userCard", str(user, "idCard"));
            card.addProperty("userName", str(user, "name"));
            card.addProperty("userSex", str(user, "sex"));
            return card;
        });
        routes.put("f/api/fw/saveFwryzz", req -> {
            JsonObject user = user(req);
            if (!req.has("list") || !req.get("list").isJsonArray() || req.getAsJsonArray("list").size() == 0) {
                throw new ApiError("请上传资质");
            }
            JsonObject states = user.has("serviceStatus") ? user.getAsJsonObject("serviceStatus") : new JsonObject();
            for (JsonElement e : req.getAsJsonArray("list")) {
                JsonObject photo = e.getAsJsonObject();
                boolean qualified = service(need(photo, "fwId")).getAsJsonArray("zzList").size() > 0;
                if (qualified && str(photo, "workImg").isEmpty()) {
                    throw new ApiError("请上传资质照片");
                }
                // a service that needs qualifications awaits review; one that needs none is joined
                states.addProperty(photo.get("fwId").getAsString(), qualified ? "1" : "2");
            }
            user.add("serviceStatus", states);
            return null;
        });
        routes.put("f/api/fw/getMyfwList", req -> obj("list", servicesOf(user(req), need(req, "status"))));
        routes.put("f/api/fw/delFuwuById", req -> {
            JsonObject user = user(req);
            for (String id : need(req, "id").split(",")) {
                if (user.has("serviceStatus")) {
                    user.getAsJsonObject("serviceStatus").remove(id);
                }
            }
            return null;
        });
        routes.put("f/api/fw/saveJwd", req -> {
            JsonObject user = user(req);
            user.addProperty("jd", need(req, "jd"));
            user.addProperty("wd", need(req, "wd"));
            return null;
        });
    }

    // ---------------------------------------------------------------- "me" and the wallet

    /** The worker's income: each finished order he served, its amount shared among its workers. */
    List<JsonObject> incomes(JsonObject user) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject order : orders.values()) {
            String status = order.get("ddStatus").getAsString();
            if ((status.equals("3") || status.equals("4")) && isWorker(order, user)) {
                JsonObject income = new JsonObject();
                income.addProperty("title", order.get("sname").getAsString());
                income.addProperty("name", "订单收入");
                income.addProperty("sj", order.get("serverTime").getAsString());
                income.addProperty("je", num(order, "ygMoney").divide(BigDecimal.valueOf(order.getAsJsonArray("workers").size()), 2, BigDecimal.ROUND_HALF_UP).toPlainString());
                income.addProperty("upDown", "1");
                list.add(income);
            }
        }
        return list;
    }

    JsonArray listOf(JsonObject user, String key) {
        if (!user.has(key)) {
            user.add(key, new JsonArray());
        }
        return user.getAsJsonArray(key);
    }

    /** Points: those given at registration, plus some for each order served. */
    int points(JsonObject user) {
        return user.get("points").getAsInt() + incomes(user).size() * seed.get("pointsPerOrder").getAsInt();
    }

    /** The wallet's figures: income, what can still be withdrawn, points, subsidies. */
    void wallet(JsonObject user, JsonObject info) {
        BigDecimal income = BigDecimal.ZERO;
        for (JsonObject i : incomes(user)) {
            income = income.add(num(i, "je"));
        }
        BigDecimal withdrawn = BigDecimal.ZERO;
        for (JsonElement w : listOf(user, "withdrawals")) {
            if (!w.getAsJsonObject().get("txStatus").getAsString().equals("2")) {
                withdrawn = withdrawn.add(num(w.getAsJsonObject(), "txMoney"));
            }
        }
        BigDecimal subsidy = BigDecimal.ZERO;
        for (JsonElement b : listOf(user, "subsidies")) {
            subsidy = subsidy.add(num(b.getAsJsonObject(), "je"));
        }
        int points = points(user);
        BigDecimal balance = income.add(subsidy).subtract(withdrawn);
        info.addProperty("qbMoney", balance.toPlainString());
        info.addProperty("sytx", balance.toPlainString());
        info.addProperty("dqbt", subsidy.toPlainString());
        info.addProperty("bzj", "0");
        info.addProperty("gzjf", String.valueOf(points));
        info.addProperty("ljjf", String.valueOf(points));
        info.addProperty("syjf", String.valueOf(points));
        int next = 0;
        List<JsonObject> levels = items("levels", l -> true);
        info.addProperty("gzxj", String.valueOf(levels.size()));
        for (int i = 0; i < levels.size(); i++) {
            if (points < Integer.parseInt(levels.get(i).get("levelEnd").getAsString())) {
                next = Integer.parseInt(levels.get(i).get("levelEnd").getAsString()) - points;
                info.addProperty("gzxj", String.valueOf(i + 1));
                break;
            }
        }
        info.addProperty("sjsxjf", String.valueOf(next));
    }

    /** The worker's level, 1 to 4, as his points give it: the wallet's gzxj. */
    String level(JsonObject worker) {
        JsonObject info = new JsonObject();
        wallet(worker, info);
        return info.get("gzxj").getAsString();
    }

    /** The records whose date (sj) is in the month searchTime ("yyyy-MM"). */
    static List<JsonObject> inMonth(JsonObject req, List<JsonObject> records) {
        String month = str(req, "searchTime");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject r : records) {
            if (month.isEmpty() || r.get("sj").getAsString().startsWith(month)) {
                rows.add(r);
            }
        }
        return rows;
    }

    /** One page of the month's records. */
    static JsonObject monthPage(JsonObject req, List<JsonObject> records) {
        return pageOf(req, inMonth(req, records));
    }

    private void walletRoutes() {
        routes.put("f/api/gz/getLevelType", req -> {
            user(req);
            return obj("list", seed.get("levels"));
        });
        routes.put("f/api/fw/upper", req -> {
            JsonObject user = user(req);
            user.addProperty("online", "1");
            user.addProperty("onlineSince", System.currentTimeMillis());
            return null;
        });
        routes.put("f/api/fw/lower", req -> {
            JsonObject user = user(req);
            if ("1".equals(str(user, "online"))) {
                // an online session earns a subsidy per started hour
                long hours = Math.max(1, (System.currentTimeMillis() - user.get("onlineSince").getAsLong() + 3599999) / 3600000);
                JsonObject subsidy = new JsonObject();
                subsidy.addProperty("sj", now());
                subsidy.addProperty("sc", String.valueOf(hours));
                subsidy.addProperty("je", new BigDecimal(seed.get("subsidyPerHour").getAsString()).multiply(BigDecimal.valueOf(hours)).toPlainString());
                listOf(user, "subsidies").add(subsidy);
            }
            user.addProperty("online", "2");
            return null;
        });
        routes.put("f/api/fw/getChiefStatus", req -> {
            JsonObject user = user(req);
            return obj("msg", user.has("chief") ? "您的团长申请正在审核中" : "申请成为团长，带领团队接单");
        });
        routes.put("f/api/fw/saveNewChiefStatus", req -> {
            JsonObject user = user(req);
            if (user.has("chief")) {
                throw new ApiError("已提交团长申请，请勿重复提交");
            }
            user.addProperty("chief", now());
            return obj("msg", "团长申请已提交");
        });
        routes.put("f/api/fw/getBank", req -> {
            user(req);
            return obj("list", seed.get("banks"));
        });
        routes.put("f/api/fw/getCardList", req -> obj("list", listOf(user(req), "cards")));
        routes.put("f/api/fw/saveCard", req -> {
            JsonObject card = new JsonObject();
            card.addProperty("id", nextId("card"));
            fillCard(card, req);
            listOf(user(req), "cards").add(card);
            return null;
        });
        routes.put("f/api/fw/updateCard", req -> {
            fillCard(card(req), req);
            return null;
        });
        routes.put("f/api/fw/getCardById", req -> obj("servicecard", card(req)));
        routes.put("f/api/fw/delCardById", req -> {
            listOf(user(req), "cards").remove(card(req));
            return null;
        });
        routes.put("f/api/fw/saveTxsq", req -> {
            JsonObject user = user(req);
            BigDecimal money = num(req, "txMoney");
            JsonObject info = new JsonObject();
            wallet(user, info);
            if (money.signum() <= 0) {
                throw new ApiError("请输入提现金额");
            }
            if (money.compareTo(num(info, "sytx")) > 0) {
                throw new ApiError("提现金额不能大于可提现余额");
            }
            JsonObject withdrawal = new JsonObject();
            withdrawal.addProperty("id", nextId("tx"));
            for (String key : new String[]{"txName", "txBank", "txAccount"}) {
                withdrawal.addProperty(key, need(req, key));
            }
            withdrawal.addProperty("txMoney", money.toPlainString());
            withdrawal.addProperty("txDate", now());
            withdrawal.addProperty("txCode", withdrawal.get("id").getAsString());
            withdrawal.addProperty("txStatus", "0");
            withdrawal.addProperty("bhContent", "");
            listOf(user, "withdrawals").add(withdrawal);
            return null;
        });
        routes.put("f/api/fw/findTxsqList", req -> {
            String status = str(req, "txStatus");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement w : listOf(user(req), "withdrawals")) {
                if (status.isEmpty() || status.equals(w.getAsJsonObject().get("txStatus").getAsString())) {
                    rows.add(0, w.getAsJsonObject());
                }
            }
            return pageOf(req, rows);
        });
        routes.put("f/api/fw/getZdlsList", req -> {
            JsonObject user = user(req);
            List<JsonObject> records = incomes(user);
            for (JsonElement w : listOf(user, "withdrawals")) {
                JsonObject r = new JsonObject();
                r.addProperty("title", "提现");
                r.addProperty("name", w.getAsJsonObject().get("txBank").getAsString());
                r.addProperty("sj", w.getAsJsonObject().get("txDate").getAsString());
                r.addProperty("je", w.getAsJsonObject().get("txMoney").getAsString());
                r.addProperty("upDown", "0");
                records.add(r);
            }
            JsonObject body = monthPage(req, records);
            // the month's income, over all its pages
            BigDecimal total = BigDecimal.ZERO;
            for (JsonObject r : inMonth(req, records)) {
                if (r.get("upDown").getAsString().equals("1")) {
                    total = total.add(num(r, "je"));
                }
            }
            body.addProperty("zje", total.toPlainString());
            return body;
        });
        routes.put("f/api/fw/getZfbtList", req -> {
            List<JsonObject> records = new ArrayList<>();
            listOf(user(req), "subsidies").forEach(e -> records.add(e.getAsJsonObject()));
            JsonObject body = monthPage(req, records);
            BigDecimal total = BigDecimal.ZERO;
            for (JsonObject r : inMonth(req, records)) {
                total = total.add(num(r, "je"));
            }
            body.addProperty("gbt", total.toPlainString());
            return body;
        });
        routes.put("f/api/fw/getJfList", req -> {
            JsonObject user = user(req);
            List<JsonObject> records = new ArrayList<>();
            JsonObject welcome = new JsonObject();
            welcome.addProperty("name", "注册赠送");
            welcome.addProperty("sj", user.get("registered").getAsString());
            welcome.addProperty("jf", "+" + user.get("points").getAsInt());
            records.add(welcome);
            for (JsonObject income : incomes(user)) {
                JsonObject r = new JsonObject();
                r.addProperty("name", "完成订单：" + income.get("title").getAsString());
                r.add("sj", income.get("sj"));
                r.addProperty("jf", "+" + seed.get("pointsPerOrder").getAsInt());
                records.add(r);
            }
            JsonObject body = monthPage(req, records);
            body.addProperty("zjf", String.valueOf(points(user)));
            return body;
        });
    }

    private JsonObject card(JsonObject req) {
        String id = need(req, "id");
        for (JsonElement c : listOf(user(req), "cards")) {
            if (c.getAsJsonObject().get("id").getAsString().equals(id)) {
                return c.getAsJsonObject();
            }
        }
        throw new ApiError("银行卡不存在");
    }

    private void fillCard(JsonObject card, JsonObject req) {
        for (String key : new String[]{"name", "cordNo", "tel", "bankId"}) {
            card.addProperty(key, need(req, key));
        }
        String bankId = card.get("bankId").getAsString();
        JsonObject bank = items("banks", b -> b.get("id").getAsString().equals(bankId)).stream().findFirst()
                .orElseThrow(() -> new ApiError("银行不存在"));
        card.add("bankName", bank.get("name"));
        card.add("bankFile", bank.get("file"));
    }

    // ---------------------------------------------------------------- payment

    private void paymentRoutes() {
        routes.put("f/api/gz/getYhjList", req -> {
            JsonObject user = user(req);
            String used = str(req, "sfsy");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject c : coupons.getOrDefault(user.get("id").getAsString(), new ArrayList<>())) {
                if (used.isEmpty() || used.equals(c.get("sfsy").getAsString())) {
                    list.add(c);
                }
            }
            return obj("yhjList", list);
        });
        Route deductions = req -> {
            JsonObject order = ownOrder(req, need(req, "ddId"));
            JsonObject user = user(req);
            BigDecimal total = num(order, "ygMoney");
            int points = user.get("points").getAsInt();
            int perYuan = seed.get("pointsPerYuan").getAsInt();
            // points may pay up to a tenth of the order, in whole yuan
            int jfje = Math.min(points / perYuan, total.divide(BigDecimal.TEN).intValue());
            JsonObject body = new JsonObject();
            body.addProperty("ygzj", total.toPlainString());
            body.addProperty("bxje", seed.get("insurance").getAsString());
            body.addProperty("jfje", String.valueOf(jfje));
            body.addProperty("sfky", jfje > 0 ? "1" : "0");
            body.addProperty("sxjf", String.valueOf(jfje * perYuan));
            List<JsonObject> usable = new ArrayList<>();
            for (JsonObject c : coupons.getOrDefault(user.get("id").getAsString(), new ArrayList<>())) {
                if (c.get("sfsy").getAsString().equals("0") && num(c, "mztj").compareTo(total) <= 0) {
                    usable.add(c);
                }
            }
            body.add("yhjList", gson.toJsonTree(usable));
            return body;
        };
        routes.put("f/api/gz/getDddk", deductions);
        routes.put("f/api/gz/getCtdjDddk", deductions);
        // the payment service's notify of a made payment, at the address in the order string: a
        // payment that brings a status moves its order; a booking's is recorded as the app moves it to 1
        routes.put("alipay/notify", req -> {
            // The reply is the usual JSON envelope, while Alipay expects the plain text success
            // back from a notify address and posts its notify as form fields, which handle does
            // not read (it merges only query values and a JSON object body).
            JsonObject order = order(need(req, "out_trade_no"));
            JsonObject pay = order.getAsJsonObject("pay");
            if (pay == null || !str(req, "trade_status").equals("TRADE_SUCCESS") || num(pay, "sfMoney").compareTo(num(req, "total_amount")) != 0) {
                throw new ApiError("支付通知无效");
            }
            if (pay.has("status")) {
                settle(order);
                order.addProperty("ddStatus", pay.remove("status").getAsString());
            }
            return null;
        });
        routes.put("f/api/gz/saveDdzf", req -> {
            JsonObject order = ownOrder(req, need(req, "id"));
            if (!order.get("ddStatus").getAsString().equals("0")) {
                return obj("payCallBack", "error");
            }
            String callBack = startPayment(req, order);
            if (callBack.equals("noPay")) {
                settle(order);
                order.addProperty("ddStatus", "1");
            }
            return obj("payCallBack", callBack);
        });
    }

    /**
     * Checks the amount the app asks to pay against the order and the chosen deduction, keeps it
     * as the order's pending payment, and gives the payment order string ("noPay" when nothing is
     * due; for WeChat, pay type 1, its payment object).
     */
    private String startPayment(JsonObject req, JsonObject order) {
        JsonObject user = userById(order.get("userId").getAsString());
        BigDecimal total = num(order, "ygMoney").add(new BigDecimal(seed.get("insurance").getAsString()));
        BigDecimal deduction = BigDecimal.ZERO;
        JsonObject pay = new JsonObject();
        String yhlx = str(req, "yhlx");
        if (yhlx.equals("1")) {
            int perYuan = seed.get("pointsPerYuan").getAsInt();
            int jfje = Math.min(user.get("points").getAsInt() / perYuan, num(order, "ygMoney").divide(BigDecimal.TEN).intValue());
            deduction = BigDecimal.valueOf(jfje);
            pay.addProperty("jfMoney", String.valueOf(jfje));
            pay.addProperty("points", jfje * perYuan);
        } else if (yhlx.equals("2")) {
            String id = need(req, "yhjId");
            JsonObject coupon = coupons.getOrDefault(user.get("id").getAsString(), new ArrayList<>()).stream()
                    .filter(c -> c.get("id").getAsString().equals(id) && c.get("sfsy").getAsString().equals("0")).findFirst()
                    .orElseThrow(() -> new ApiError("优惠券不可用"));
            if (num(coupon, "mztj").compareTo(num(order, "ygMoney")) > 0) {
                throw new ApiError("未满足优惠券使用条件");
            }
            deduction = num(coupon, "money");
            pay.addProperty("yhMoney", deduction.toPlainString());
            pay.addProperty("yhjId", id);
        }
        BigDecimal due = total.subtract(deduction).max(BigDecimal.ZERO);
        // in cents: the route order's detail adds its amounts as doubles
        if (due.compareTo(num(req, "zfje").setScale(2, RoundingMode.HALF_UP)) != 0) {
            throw new ApiError("支付金额有误，应付" + due.toPlainString());
        }
        pay.addProperty("sfMoney", due.toPlainString());
        pay.addProperty("bxMoney", seed.get("insurance").getAsString());
        pay.addProperty("zfType", str(req, "zfType"));
        order.add("pay", pay);
        if (due.signum() == 0) {
            return "noPay";
        }
        if (str(req, "zfType").equals("1")) {
            // The appId and partnerid are fixed text, and the sign below is the hex of the JSON
            // text's Java hashCode, not the signature WeChat Pay computes over the sorted
            // parameters with the merchant key.
            JsonObject wx = new JsonObject();
            wx.addProperty("appId", "stub-app");
            wx.addProperty("partnerid", "stub-merchant");
            wx.addProperty("prepayid", "wx" + order.get("id").getAsString() + "-" + nextId(""));
            wx.addProperty("nonceStr", UUID.randomUUID().toString().replace("-", ""));
            wx.addProperty("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
            wx.addProperty("package", "Sign=WXPay");
            wx.addProperty("sign", Integer.toHexString(wx.toString().hashCode()).toUpperCase(Locale.ROOT));
            wx.addProperty("return_code", "SUCCESS");
            wx.addProperty("return_msg", "OK");
            return wx.toString();
        }
        // The order string holds only these four pairs, with no signature; an Alipay app-payment
        // order string also carries the app id, method, charset, timestamp, version and an RSA
        // signature, with the amount and subject inside biz_content.
        return "out_trade_no=" + order.get("id").getAsString() + "&total_amount=" + due.toPlainString()
                + "&subject=" + order.get("sname").getAsString() + "&notify_url=" + baseUrl() + "alipay/notify";
    }

    /** The pending payment is made: its amounts go on the order, its coupon or points are spent. */
    private void settle(JsonObject order) {
        JsonObject pay = order.getAsJsonObject("pay");
        JsonObject user = userById(order.get("userId").getAsString());
        for (String key : new String[]{"sfMoney", "bxMoney", "jfMoney", "yhMoney"}) {
            if (pay.has(key)) {
                order.add(key, pay.get(key));
            }
        }
        if (pay.has("points")) {
            user.addProperty("points", user.get("points").getAsInt() - pay.get("points").getAsInt());
        }
        if (pay.has("yhjId")) {
            coupons.get(user.get("id").getAsString()).stream().filter(c -> c.get("id").getAsString().equals(pay.get("yhjId").getAsString()))
                    .forEach(c -> c.addProperty("sfsy", "1"));
        }
    }

    String nextId(String prefix) {
        return prefix + (++sequence);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    static String day(int daysFromNow) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, daysFromNow);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(c.getTime());
    }

    private void checkCodeSent(String phone) {
        if (!codes.containsKey(phone)) {
            throw new ApiError("请先获取验证码");
        }
    }

    // ---------------------------------------------------------------- helpers

    /** The account of the request's token; an unknown token is an error. */
    JsonObject user(JsonObject req) {
        JsonObject user = sessions.get(str(req, "token"));
        if (user == null) {
            throw new ApiError("401", "登录已失效，请重新登录");
        }
        return user;
    }

    static String str(JsonObject req, String key) {
        return req.has(key) && !req.get(key).isJsonNull() ? req.get(key).getAsString() : "";
    }

    static String need(JsonObject req, String key) {
        String value = str(req, key);
        if (value.isEmpty()) {
            throw new ApiError("缺少参数" + key);
        }
        return value;
    }

    static JsonObject obj(String key, Object value) {
        JsonObject o = new JsonObject();
        o.add(key, new Gson().toJsonTree(value));
        return o;
    }

    /** The request's query values. */
    private static JsonObject query(HttpExchange exchange) throws IOException {
        JsonObject request = new JsonObject();
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                String[] kv = pair.split("=", 2);
                request.addProperty(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
        }
        return request;
    }

    /** The web pages that the app shows: an agreement by its agreementType, or the withdrawal notice. */
    private void page(HttpExchange exchange) throws IOException {
        JsonElement text = exchange.getRequestURI().getPath().endsWith("/getTxxz") ? seed.get("withdrawalNotice")
                : seed.getAsJsonObject("agreements").get(str(query(exchange), "agreementType"));
        byte[] bytes = ("<html><head><meta charset=\"utf-8\"></head><body>" + (text == null ? "" : text.getAsString())
                + "</body></html>").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(text == null ? 404 : 200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        JsonObject reply = new JsonObject();
        try {
            String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
            Route route = routes.get(path);
            if (route == null) {
                throw new ApiError("404", "no such path: " + path);
            }
            JsonObject request = query(exchange);
            if ("POST".equals(exchange.getRequestMethod())) {
                try (Reader reader = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
                    com.google.gson.JsonElement body = new JsonParser().parse(reader);
                    if (body.isJsonObject()) {
                        body.getAsJsonObject().entrySet().forEach(e -> request.add(e.getKey(), e.getValue()));
                    }
                }
            }
            Object body = route.answer(request);
            reply.addProperty("errorCode", "200");
            reply.addProperty("msg", "成功");
            if (body != null) {
                reply.add("body", gson.toJsonTree(body));
            }
        } catch (ApiError e) {
            reply.addProperty("errorCode", e.code);
            reply.addProperty("msg", e.getMessage());
        } catch (RuntimeException e) {
            reply.addProperty("errorCode", "500");
            reply.addProperty("msg", String.valueOf(e));
        }
        byte[] bytes = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
