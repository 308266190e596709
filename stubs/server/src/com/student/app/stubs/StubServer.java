/*
 * Replacement server for the app's hosts (learning-portal.example, school.example,
 * academy.example), which can't be reached here. Plain JDK HTTP on 127.0.0.1, port 80 and, with
 * the self-signed certificate of keystore.p12, https on 443; stubs/hosts points the names here.
 * Its rows are in data.json, the documents and pictures they point to in files/. StubServerListener
 * starts it for the tests and the start; java com.student.app.stubs.StubServer starts it by hand.
 */
package com.student.app.stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Reads data.json once into data, then binds one handler to both the plain and the TLS listener on
 * the loopback address, so the two ports answer alike. handle chooses the reply by path: two fixed
 * paths return a whole section; a list path filters the section named by its last segment plus "s"
 * by class and, if present, term; the two video paths filter videos by year, class and subject
 * from the query and cut a page, so page 2 with limit 10 gives rows 10 to 19; a named file comes
 * back with its probed type; anything else gets 404.
 */
public class StubServer {

    private static final Path DIR = Paths.get("stubs", "server");
    /** show/list/{class}/textbook.php, show/list/{class}/{term}/question.php, show/list/{class}/card.php */
    private static final Pattern LIST = Pattern.compile("/show/list/([^/]+)/(?:([^/]+)/)?(textbook|question|card)\\.php");
    private static final Pattern FILE = Pattern.compile("/files/([\\w.-]+)");

    private final JsonObject data;

    public static void main(String[] args) throws Exception {
        new StubServer();
    }

    private StubServer() throws Exception {
        data = new JsonParser().parse(new String(Files.readAllBytes(DIR.resolve("data.json")), StandardCharsets.UTF_8)).getAsJsonObject();
        InetAddress loopback = InetAddress.getLoopbackAddress();
        HttpServer http = HttpServer.create(new InetSocketAddress(loopback, 80), 0);
        HttpsServer https = HttpsServer.create(new InetSocketAddress(loopback, 443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(tls()));
        for (HttpServer server : new HttpServer[]{http, https}) {
            server.createContext("/", this::handle);
            server.start();
        }
    }

    private static SSLContext tls() throws Exception {
        char[] password = "changeit".toCharArray();
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(DIR.resolve("keystore.p12"))) {
            store.load(in, password);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(store, password);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keys.getKeyManagers(), null, null);
        return context;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        Matcher list = LIST.matcher(path);
        Matcher file = FILE.matcher(path);
        byte[] body;
        if (path.equals("/show/fetchDataThree.php")) {
            body = json(data.get("status"));
        } else if (path.equals("/show/getData.php")) {
            body = json(data.get("getData"));
        } else if (list.matches()) {
            body = json(select(list.group(3) + "s", "class", list.group(1), "term", list.group(2)));
        } else if (path.equals("/show1/list/sample.php") || path.equals("/show1/list/sample_one_latest.php")) {
            String year = path.endsWith("latest.php") ? "2021-2022" : "2020-2021";
            JsonArray videos = select("videos", "year", year, "class", query.get("class"), "subject_id", query.get("subject"));
            int limit = Integer.parseInt(query.getOrDefault("limit", "100"));
            int from = (Integer.parseInt(query.getOrDefault("page", "1")) - 1) * limit;
            JsonArray page = new JsonArray();
            for (int i = from; i < Math.min(from + limit, videos.size()); i++) {
                page.add(videos.get(i));
            }
            // The app shows "Video will update soon" for a body of null
            body = page.size() == 0 ? "null".getBytes(StandardCharsets.UTF_8) : json(page);
        } else if (file.matches() && Files.isRegularFile(DIR.resolve("files").resolve(file.group(1)))) {
            Path found = DIR.resolve("files").resolve(file.group(1));
            String type = Files.probeContentType(found);
            exchange.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
            send(exchange, 200, Files.readAllBytes(found));
            return;
        } else {
            send(exchange, 404, "Not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        send(exchange, 200, body);
    }

    /** The rows of a section whose fields equal each given value; a null value matches all. */
    private JsonArray select(String section, String... fieldsAndValues) {
        JsonArray rows = new JsonArray();
        for (JsonElement row : data.getAsJsonArray(section)) {
            boolean match = true;
            for (int i = 0; i < fieldsAndValues.length; i += 2) {
                String value = fieldsAndValues[i + 1];
                JsonElement field = row.getAsJsonObject().get(fieldsAndValues[i]);
                match &= value == null || (field != null && value.equals(field.getAsString()));
            }
            if (match) {
                rows.add(row);
            }
        }
        return rows;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> query = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                String[] parts = pair.split("=", 2);
                query.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8),
                        parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
            }
        }
        return query;
    }

    private static byte[] json(JsonElement element) {
        return element.toString().getBytes(StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
