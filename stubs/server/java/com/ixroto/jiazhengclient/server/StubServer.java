/*
 * Stand-in for the app's API server, which can't be had: answers the paths of http/ApiUrl that the
 * app's jobs call, in the BaseResponse envelope ({"errorCode":"200","msg":..,"body":..}; any other
 * errorCode is an error with its msg). It keeps what the app sends (accounts, codes, roles...) in
 * memory and answers from that state; catalogue content comes from seed.json, read at start.
 * Standalone: see README ("mvn -q test-compile exec:java ...").
 */
package com.ixroto.jiazhengclient.server;

import com.google.gson.Gson;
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
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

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
    final JsonObject seed;

    // state: accounts by phone, codes sent by phone, sessions by token
    final Map<String, JsonObject> users = new LinkedHashMap<>();
    final Map<String, String> codes = new HashMap<>();
    final Map<String, JsonObject> sessions = new HashMap<>();

    public StubServer(int port) throws IOException {
        this(port, Paths.get(System.getProperty("stub.seed", "stubs/server/seed.json")).toString());
    }

    public StubServer(int port, String seedFile) throws IOException {
        try (Reader reader = Files.newBufferedReader(Paths.get(seedFile), StandardCharsets.UTF_8)) {
            seed = new JsonParser().parse(reader).getAsJsonObject();
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        accountRoutes();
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
            users.put(phone, user);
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
            JsonObject userInfo = user.deepCopy();
            userInfo.remove("password");
            userInfo.remove("registrationId");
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
            user(req);
            return obj("sfsc", "0");
        });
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

    private synchronized void handle(HttpExchange exchange) throws IOException {
        JsonObject reply = new JsonObject();
        try {
            String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
            Route route = routes.get(path);
            if (route == null) {
                throw new ApiError("404", "no such path: " + path);
            }
            JsonObject request = new JsonObject();
            String query = exchange.getRequestURI().getRawQuery();
            if (query != null) {
                for (String pair : query.split("&")) {
                    String[] kv = pair.split("=", 2);
                    request.addProperty(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
                }
            }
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
