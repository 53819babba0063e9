// Stand-in (test harness only) for the servers the app posts to: the vendor's /pa/*.php backend
// (sign-in, licence, billing, version) and WeChat Pay's /pay/unifiedorder and /pay/orderquery.
// Plain JDK HTTP server on 127.0.0.1, answering from its own state; StubRoute sends the app's
// placeholder hosts here. user_details never reports a paid period and billing answers unpaid;
// only a test's setPaid marks a user paid, which only calculate_expiredate uses.
package com.garvilia.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StubServer implements HttpHandler {
    private static final String OK = "BUDDHA";
    private static final String LICENSES = "["
            + "{\"id\":1,\"LicenseName\":\"一个月\",\"Price\":8,\"ServiceMonths\":1,\"Status\":1,\"Description\":\"\",\"Memo\":\"\"},"
            + "{\"id\":2,\"LicenseName\":\"半年\",\"Price\":38,\"ServiceMonths\":6,\"Status\":1,\"Description\":\"\",\"Memo\":\"\"},"
            + "{\"id\":3,\"LicenseName\":\"一年\",\"Price\":68,\"ServiceMonths\":12,\"Status\":1,\"Description\":\"\",\"Memo\":\"\"},"
            + "{\"id\":4,\"LicenseName\":\"两年\",\"Price\":118,\"ServiceMonths\":24,\"Status\":1,\"Description\":\"\",\"Memo\":\"\"}]";
    private static StubServer running;

    private static final class User {
        String password, uid, email = "", pendingEmail, code;
        long serviceEnd;
    }

    private final HttpServer server;
    private final Map<String, User> users = new HashMap<>();
    private final Map<String, String> orders = new HashMap<>();
    private final Random random = new Random();
    private String[] version;
    /** The mails and codes it would send, and the payment reports it got, in order. */
    public final List<String> outbox = Collections.synchronizedList(new ArrayList<>());

    /** Starts it once per class loader on 127.0.0.1, points the route at it and resets its data. */
    public static synchronized StubServer start() throws IOException {
        if (running == null) {
            running = new StubServer(HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0));
        }
        running.reset();
        StubRoute.install(running.port());
        return running;
    }

    private StubServer(HttpServer server) {
        this.server = server;
        server.createContext("/", this);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public synchronized void reset() {
        users.clear();
        orders.clear();
        outbox.clear();
        setVersion(28, "3.2.8", "", "https://www.vendor.example/pa/personalassistant.apk");
    }

    public synchronized void setVersion(int code, String name, String changes, String packageUrl) {
        version = new String[] {Integer.toString(code), name, changes, packageUrl};
    }

    /** Test-only: the user (plain name) has paid until endSeconds (unix seconds). */
    public synchronized void setPaid(String userName, long endSeconds) {
        users.get(userName.toLowerCase()).serviceEnd = endSeconds;
    }

    public static String encode(String s) {
        StringBuilder b = new StringBuilder();
        for (char c : s.toCharArray()) b.append(c * 7 - 97);
        return b.toString();
    }

    public static String decode(String s) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; s != null && i + 3 <= s.length(); i += 3) {
            b.append((char) ((Integer.parseInt(s.substring(i, i + 3)) + 97) / 7));
        }
        return b.toString();
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String path = ex.getRequestURI().getPath();
        String name = path.substring(path.lastIndexOf('/') + 1).replace(".php", "");
        String reply;
        synchronized (this) {
            reply = path.startsWith("/pay/") ? wechat(name, fields(body, "<(\\w+)>([^<]*)</\\1>", false))
                    : answer(name, fields(body, "([^&=]+)=([^&]*)", true));
        }
        byte[] out = reply == null ? new byte[0] : reply.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        ex.sendResponseHeaders(reply == null ? 404 : 200, out.length == 0 ? -1 : out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }

    private static Map<String, String> fields(String body, String regex, boolean form) {
        Map<String, String> map = new HashMap<>();
        Matcher m = Pattern.compile(regex).matcher(body);
        while (m.find()) {
            map.put(m.group(1), form ? URLDecoder.decode(m.group(2), StandardCharsets.UTF_8) : m.group(2));
        }
        return map;
    }

    private String answer(String name, Map<String, String> p) {
        String key = decode(p.get("username")).toLowerCase();
        User u = users.get(key);
        switch (name) {
            case "username_available":
                return u == null ? OK : "USERNAME_EXIST";
            case "registration":
                if (u != null) return "USERNAME_EXIST";
                if (key.length() < 3) return "USERNAME_TOO_SHORT";
                if (decode(p.get("password")).length() < 8) return "PASSWORD_TOO_SHORT";
                u = new User();
                u.password = p.get("password");
                u.uid = p.get("uid");
                users.put(key, u);
                return OK;
            case "security_email":
                return u == null ? "NOT_EXIST" : u.email.isEmpty() ? "FAILED" : u.email;
            case "send_password_to_email":
                if (u == null || u.email.isEmpty() || !u.email.equals(p.get("email"))) return "FAILED";
                log("mail to " + u.email + ": the password of " + key + " is " + decode(u.password));
                return OK;
            case "license_list":
                return u != null && u.password.equals(p.get("password")) ? LICENSES : "FAILED";
            case "calculate_expiredate":
                if (u == null) return "USER_NOT_EXIST";
                Calendar c = Calendar.getInstance();
                c.setTimeInMillis(Math.max(System.currentTimeMillis(), u.serviceEnd * 1000L));
                c.add(Calendar.MONTH, Integer.parseInt(p.get("service_months")));
                return new SimpleDateFormat("yyyy年M月d日").format(c.getTime());
            case "wxpay_client":
                log("wxpay_client " + p + " (no paid order known)");
                return "FAILED";
            case "version":
                return "{\"versionCode\":" + q(version[0]) + ",\"versionName\":" + q(version[1])
                        + ",\"changes\":" + q(version[2]) + ",\"packageUrl\":" + q(version[3]) + "}";
        }
        boolean passwordOk = u != null && u.password.equals(p.get("password"));
        if (name.equals("change_password") && u != null && !passwordOk) return "INVALID_OLDPASSWORD";
        if (!passwordOk) return "FAILED";
        if (!u.uid.equals(p.get("uid"))) return "UID_DIFFERENT";
        switch (name) {
            case "login":
                return OK;
            case "user_details":
                return "{\"ServiceEndDate\":\"0\",\"Email\":" + q(u.email) + "}";
            case "change_password":
                u.password = p.get("newpassword");
                return OK;
            case "close_account":
                users.remove(key);
                return OK;
            case "send_email_verification_code":
                u.pendingEmail = p.get("email");
                u.code = String.format("%06d", random.nextInt(1000000));
                log("mail to " + u.pendingEmail + ": verification code " + u.code);
                return OK;
            case "verify_email":
                if (u.code == null || !u.code.equals(p.get("verification_code"))
                        || !u.pendingEmail.equals(p.get("email"))) return "FAILED";
                u.email = u.pendingEmail;
                u.code = null;
                return OK;
            case "delete_email_address":
                u.email = "";
                return OK;
        }
        return null;
    }

    private String wechat(String name, Map<String, String> x) {
        String no = x.get("out_trade_no");
        // Any unifiedorder is recorded and answered with SUCCESS without checking a signature or
        // required fields, and the reply has no sign, appid or nonce_str. WeChat Pay, unlike this
        // stub, verifies the request signature and signs its answer.
        if (name.equals("unifiedorder")) {
            orders.put(no, x.get("total_fee"));
            return "<xml><return_code>SUCCESS</return_code><result_code>SUCCESS</result_code>"
                    + "<prepay_id>wx" + System.currentTimeMillis() + orders.size() + "</prepay_id></xml>";
        }
        if (!name.equals("orderquery")) return null;
        if (!orders.containsKey(no)) {
            return "<xml><return_code>SUCCESS</return_code><result_code>FAIL</result_code><err_code>ORDERNOTEXIST</err_code></xml>";
        }
        // Every known order is reported as NOTPAY, so no order here ever turns paid. WeChat Pay
        // reports SUCCESS in trade_state once an order is paid.
        return "<xml><return_code>SUCCESS</return_code><result_code>SUCCESS</result_code><out_trade_no>" + no
                + "</out_trade_no><total_fee>" + orders.get(no) + "</total_fee><trade_state>NOTPAY</trade_state></xml>";
    }

    private void log(String line) {
        outbox.add(line);
        System.out.println("[stub] " + line);
    }

    private static String q(String s) {
        StringBuilder b = new StringBuilder("\"");
        for (char c : s.toCharArray()) {
            if (c == '"' || c == '\\') b.append('\\').append(c);
            else if (c < ' ') b.append(String.format("\\u%04x", (int) c));
            else b.append(c);
        }
        return b.append('"').toString();
    }
}
