/* Stands in for the game's sign-in and billing server (not part of this project); runs on 127.0.0.1. */
package com.qk.server;

import com.cy.yyjia.sdk.constants.Config;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.time.format.ResolverStyle;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Answers POSTs to sdk/init, sdk/login, sdk/realname, sdk/role and sdk/pay, signed with
 * md5(appkey + time + Config.SIGN_KEY). As a billing stand-in it answers unpaid unless setPaid(true).
 */
public class GameServer implements HttpHandler {

    private static final int GAME_ID = 6001;

    private static class Account {
        String uid;
        String password;
        String token;
        boolean authentication;
        String realName = "";
        String idCard = "";
        String age = "";
    }

    private final HttpServer http;
    private final Map<String, Account> accounts = new HashMap<>();
    private final List<Map<String, String>> roles = Collections.synchronizedList(new ArrayList<Map<String, String>>());
    private final List<Map<String, String>> orders = Collections.synchronizedList(new ArrayList<Map<String, String>>());
    private volatile boolean paid;

    public GameServer() throws Exception {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/sdk/", this);
        http.start();
    }

    /** The address to set as Config.API_URL. */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    public List<Map<String, String>> getRoles() {
        return roles;
    }

    public List<Map<String, String>> getOrders() {
        return orders;
    }

    @Override
    public void handle(HttpExchange exchange) {
        JSONObject answer = new JSONObject();
        try {
            Map<String, String> form = form(exchange);
            String name = exchange.getRequestURI().getPath().substring("/sdk/".length());
            JSONObject data = new JSONObject();
            String refusal;
            synchronized (this) {
                refusal = answer(name, form, data);
            }
            answer.put("code", refusal == null ? 1 : 0).put("msg", refusal == null ? "" : refusal).put("data", data);
            byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            OutputStream out = exchange.getResponseBody();
            out.write(body);
            out.close();
        } catch (Exception e) {
            exchange.close();
        }
    }

    /** Fills data and gives null, or gives the reason for a refusal. */
    private String answer(String name, Map<String, String> form, JSONObject data) throws Exception {
        String expected = md5(form.get("appkey") + form.get("time") + Config.SIGN_KEY);
        if (!String.valueOf(Config.APPKEY).equals(form.get("appkey")) || !expected.equals(form.get("sign"))) {
            return "签名错误";
        }
        if (name.equals("init")) {
            data.put("game_id", GAME_ID).put("notice", "欢迎").put("notice_url", "").put("agreement", "1")
                    .put("quick_res", "0").put("auto_pass", "0").put("bind_phone", "0").put("bind_authentication", "0");
            return null;
        }
        if (name.equals("login")) {
            String userName = value(form, "username");
            String password = value(form, "password");
            Account account = accounts.get(userName);
            if (account == null) {
                if (userName.isEmpty() || password.isEmpty()) {
                    return "账号或密码为空";
                }
                account = new Account();
                account.uid = String.valueOf(10000 + accounts.size());
                account.password = password;
                accounts.put(userName, account);
            } else if (!account.password.equals(password)) {
                return "密码错误";
            }
            account.token = UUID.randomUUID().toString().replace("-", "");
            data.put("uid", account.uid).put("username", userName).put("token", account.token)
                    .put("authentication", account.authentication).put("real_name", account.realName)
                    .put("id_card", account.idCard).put("age", account.age);
            return null;
        }
        Account account = null;
        for (Account a : accounts.values()) {
            if (a.uid.equals(form.get("uid")) && a.token != null && a.token.equals(form.get("token"))) {
                account = a;
            }
        }
        if (account == null) {
            return "请重新登录";
        }
        if (name.equals("realname")) {
            String idCard = value(form, "id_card");
            LocalDate birth;
            try {
                birth = LocalDate.parse(idCard.substring(6, 14),
                        DateTimeFormatter.ofPattern("uuuuMMdd").withResolverStyle(ResolverStyle.STRICT));
            } catch (Exception e) {
                birth = null;
            }
            if (idCard.length() != 18 || birth == null || !birth.isBefore(LocalDate.now())) {
                return "身份证号码错误";
            }
            account.authentication = true;
            account.realName = value(form, "real_name");
            account.idCard = idCard;
            account.age = String.valueOf(Period.between(birth, LocalDate.now()).getYears());
            data.put("age", account.age);
            return null;
        }
        if (name.equals("role")) {
            roles.add(form);
            return null;
        }
        if (name.equals("pay")) {
            String orderId = "O" + (orders.size() + 1);
            String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
            form.put("order_id", orderId);
            orders.add(form);
            data.put("order_id", orderId).put("paid", paid).put("amount", value(form, "money")).put("time", time);
            return null;
        }
        return "未知请求";
    }

    private static String value(Map<String, String> form, String key) {
        String value = form.get(key);
        return value == null ? "" : value;
    }

    private static Map<String, String> form(HttpExchange exchange) throws Exception {
        InputStream in = exchange.getRequestBody();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; ) {
            body.write(buffer, 0, n);
        }
        Map<String, String> form = new HashMap<>();
        for (String pair : body.toString("UTF-8").split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }

    private static String md5(String text) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
