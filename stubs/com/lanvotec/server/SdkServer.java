/*
 * Local stand-in for the SDK's own HTTP server (see README, stand-ins). Serves plain HTTP on
 * 127.0.0.1: /api/userv3.php (login), /api/checkv2.php (remote config read from entry.json) and
 * /api/ggorder.php (order add). Answers are worked out from each request; nothing is canned.
 */
package com.lanvotec.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SdkServer {

    /** The config's data file, from the project's root (where Maven and the tests run). */
    private static final String ENTRY_FILE = "stubs/com/lanvotec/server/entry.json";

    /** The remote config answered by checkv2.php; change it at run time (e.g. config.put("configVersion", "1")). */
    public final JSONObject config;
    /** Every order added, oldest first; each map holds adid, pid, token, devOrderCode, serverName, uid, devParams. */
    public final List<Map<String, String>> orders = Collections.synchronizedList(new ArrayList<>());

    private final Map<String, String> uids = new HashMap<>();
    private final int wantedPort;
    private int nextUid = 100001;
    private int port;
    private HttpServer server;

    /** On a free port. */
    public SdkServer() throws IOException {
        this(0);
    }

    public SdkServer(int port) throws IOException {
        this.wantedPort = port;
        this.config = JSON.parseObject(new String(Files.readAllBytes(Paths.get(ENTRY_FILE)), StandardCharsets.UTF_8));
    }

    public synchronized void start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", wantedPort), 0);
        server.createContext("/", this::handle);
        server.start();
        port = server.getAddress().getPort();
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** "http://127.0.0.1:<port>", for the SDK's server setting. */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + port;
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            Map<String, String> q = parseQuery(ex.getRequestURI().getRawQuery());
            String path = ex.getRequestURI().getPath();
            String act = q.get("act");
            if (path.equals("/api/userv3.php") && "login".equals(act)) {
                send(ex, 200, login(q));
            } else if (path.equals("/api/checkv2.php") && "entry".equals(act)) {
                synchronized (config) {
                    send(ex, 200, config.toJSONString());
                }
            } else if (path.equals("/api/ggorder.php") && "add".equals(act)) {
                addOrder(ex, q);
            } else {
                send(ex, 404, answer(404, null, "not found: " + ex.getRequestURI().getPath() + " act=" + act));
            }
        } catch (RuntimeException e) {
            send(ex, 500, answer(500, null, String.valueOf(e)));
        }
    }

    private synchronized String login(Map<String, String> q) {
        String ltype = q.get("ltype");
        String key;
        if ("0".equals(ltype)) {
            String id = q.get("uid").isEmpty() ? q.get("did") : q.get("uid");
            if (id.isEmpty()) {
                return answer(0, null, "missing uid or did");
            }
            if (uids.containsValue(id)) {
                return answer(1, id, "ok"); // a device sending back the uid it was given keeps it
            }
            key = "device:" + id;
        } else if ("1".equals(ltype) || "2".equals(ltype)) {
            if (q.get("aid").isEmpty() || q.get("token").isEmpty()) {
                return answer(0, null, q.get("aid").isEmpty() ? "missing aid" : "missing token");
            }
            key = ("1".equals(ltype) ? "facebook:" : "google:") + q.get("aid");
        } else {
            return answer(0, null, "missing or unknown ltype");
        }
        return answer(1, uids.computeIfAbsent(key, k -> String.valueOf(nextUid++)), "ok");
    }

    private static String answer(int code, String uid, String message) {
        JSONObject rtn = new JSONObject(true);
        rtn.put("code", code);
        if (uid != null) {
            rtn.put("uid", uid);
        }
        rtn.put("message", message);
        return rtn.toJSONString();
    }

    private void addOrder(HttpExchange ex, Map<String, String> q) throws IOException {
        if (q.get("pid").isEmpty() || q.get("token").isEmpty()) {
            send(ex, 400, "{\"code\":0,\"message\":\"missing pid or token\"}");
            return;
        }
        Map<String, String> order = new HashMap<>();
        for (String k : new String[] {"adid", "pid", "token", "devOrderCode", "serverName", "uid", "devParams"}) {
            order.put(k, q.get(k));
        }
        orders.add(order);
        JSONArray nonConsumable;
        synchronized (config) {
            nonConsumable = config.getJSONArray("nonConsumable");
        }
        JSONObject rtn = new JSONObject(true);
        rtn.put("interstitialFailCount", nonConsumable != null && nonConsumable.contains(order.get("pid")) ? 1 : 0);
        send(ex, 200, rtn.toJSONString());
    }

    /** Decoded query values; a missing key, or the client's literal "null", reads as "". */
    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> q = new HashMap<String, String>() {
            @Override
            public String get(Object key) {
                String v = super.get(key);
                return v == null || v.equals("null") ? "" : v;
            }
        };
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int i = pair.indexOf('=');
                String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), StandardCharsets.UTF_8);
                q.put(k, i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
            }
        }
        return q;
    }

    private static void send(HttpExchange ex, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        SdkServer srv = new SdkServer(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        srv.start();
        System.out.println("SdkServer listening on " + srv.getBaseUrl());
    }
}
