/*
 * Starts StubServer and posts forms to https URLs on .example hosts, which StubRoute sends to that
 * local server. It checks the plain-text answers for registration, login and user details.
 */
package com.garvilia.stubs;

import static org.junit.Assert.assertEquals;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class StubServerTest {

    /** Posts the way the app's view models do (HttpURLConnection, form body, lines joined). */
    private static String post(String url, String... keyValues) throws Exception {
        Map<String, String> params = new HashMap<>();
        // keyValues are read as name, value pairs; an odd count throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < keyValues.length; i += 2) params.put(keyValues[i], keyValues[i + 1]);
        StringBuilder query = new StringBuilder();
        // HashMap order sets the field order. The server does not depend on it, since it reads
        // fields by name.
        for (String k : params.keySet()) {
            query.append(query.length() == 0 ? "" : "&").append(URLEncoder.encode(k, "UTF-8"))
                    .append('=').append(URLEncoder.encode(params.get(k), "UTF-8"));
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setRequestMethod("POST");
        conn.setRequestProperty("charset", "utf-8");
        conn.setDoInput(true);
        conn.setDoOutput(true);
        try (OutputStreamWriter writer = new OutputStreamWriter(conn.getOutputStream(), "UTF-8")) {
            writer.write(query.toString());
        }
        // getResponseCode sends the request. If the server answers 404 for an unknown script,
        // getInputStream then throws.
        conn.getResponseCode();
        StringBuilder reply = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream(), StandardCharsets.UTF_8))) {
            // Lines are joined with no separator. The answers checked here are one line each.
            for (String line; (line = reader.readLine()) != null; ) reply.append(line);
        }
        return reply.toString();
    }

    @Test
    public void placeholderHostsReachTheStandInAndUserDetailsNeverReportsAPaidPeriod() throws Exception {
        // start clears users and orders, so this test sees no registered user even if the server
        // is already running.
        StubServer stub = StubServer.start();
        // The name and password are sent encoded. The server decodes the name to get its user key,
        // but stores and compares the password still encoded.
        String name = StubServer.encode("alice");
        String password = StubServer.encode("12345678");

        assertEquals("BUDDHA", post("https://www.appvendor.example/pa/username_available.php", "username", name));
        assertEquals("BUDDHA", post("https://www.appvendor.example/pa/registration.php",
                "username", name, "password", password, "uid", "u1"));
        // Once registered, the name is reported as taken.
        assertEquals("USERNAME_EXIST", post("https://www.appvendor.example/pa/username_available.php", "username", name));
        assertEquals("BUDDHA", post("https://www.assistant-server.example/pa/login.php",
                "username", name, "password", password, "uid", "u1"));
        // A wrong password gives FAILED.
        assertEquals("FAILED", post("https://www.assistant-server.example/pa/login.php",
                "username", name, "password", StubServer.encode("87654321"), "uid", "u1"));

        // setPaid marks the user paid for a year, yet user_details still reports ServiceEndDate 0.
        // Email is empty because no address was verified. app.example reaches the same server as
        // the other hosts.
        stub.setPaid("alice", System.currentTimeMillis() / 1000 + 365L * 86400);
        assertEquals("{\"ServiceEndDate\":\"0\",\"Email\":\"\"}", post("https://app.example/pa/user_details.php",
                "username", name, "password", password, "uid", "u1"));
    }
}
