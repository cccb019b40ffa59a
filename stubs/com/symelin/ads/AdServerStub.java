package com.symelin.ads;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the house ad server (the "adServer" setting points at it): a JDK HTTP server on
 * 127.0.0.1 that serves the config, images and pages it is given, records what is posted to it
 * (impressions, clicks) and answers click links with redirects. Any other path gets a 404.
 */
public final class AdServerStub {

    /**
     * One request as it arrived: path with its query, and body.
     */
    public static final class Hit {
        public final String path;
        public final String body;

        Hit(String path, String body) {
            this.path = path;
            this.body = body;
        }
    }

    private static final class Answer {
        final int status;
        final String contentType;
        final byte[] body;
        final String location;

        Answer(int status, String contentType, byte[] body, String location) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
            this.location = location;
        }
    }

    private final HttpServer server;
    private final Map<String, Answer> answers = new HashMap<>();
    private final List<Hit> hits = new ArrayList<>();

    private AdServerStub() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /**
     * Starts a server on a free port of 127.0.0.1.
     */
    public static AdServerStub start() throws IOException {
        return new AdServerStub();
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * The base address for the "adServer" setting, "http://127.0.0.1:PORT/".
     */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /**
     * The full address of a path on this server.
     */
    public String url(String path) {
        return baseUrl() + strip(path);
    }

    /**
     * Answers GET and POST of the path (query ignored) with the status, content type and body.
     */
    public synchronized void serve(String path, int status, String contentType, byte[] body) {
        answers.put("/" + strip(path), new Answer(status, contentType, body, null));
    }

    public void serve(String path, String contentType, String body) {
        serve(path, 200, contentType, body.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Serves the config JSON for the publisher key, where the house ads ask for it.
     */
    public void setConfig(String publisherKey, String json) {
        serve(configPath(publisherKey), "application/json", json);
    }

    /**
     * Answers the config request of the key with a status and body, e.g. 403 {"c":"..."} or 500.
     */
    public void failConfig(String publisherKey, int status, String body) {
        serve(configPath(publisherKey), status, "application/json", body.getBytes(StandardCharsets.UTF_8));
    }

    public static String configPath(String publisherKey) {
        return "config/" + publisherKey;
    }

    public void setImage(String path, byte[] png) {
        serve(path, 200, "image/png", png);
    }

    /**
     * Answers the path with a 302 to the location (which may be another path's url, or any
     * address such as market://details?id=...).
     */
    public synchronized void redirect(String path, String location) {
        answers.put("/" + strip(path), new Answer(302, null, new byte[0], location));
    }

    /**
     * All requests so far whose path (with query) starts with the prefix, in order.
     */
    public synchronized List<Hit> hits(String pathPrefix) {
        List<Hit> found = new ArrayList<>();
        for (Hit h : hits) if (h.path.startsWith("/" + strip(pathPrefix))) found.add(h);
        return found;
    }

    /**
     * Bodies of the impressions posted so far.
     */
    public List<String> impressions() {
        return bodies(hits("adImpression/"));
    }

    /**
     * Waits up to timeoutMs until count requests start with the prefix; returns them.
     */
    public synchronized List<Hit> await(String pathPrefix, int count, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        List<Hit> found;
        while ((found = hits(pathPrefix)).size() < count && System.currentTimeMillis() < end) {
            wait(Math.max(1, end - System.currentTimeMillis()));
        }
        return found;
    }

    private static List<String> bodies(List<Hit> list) {
        List<String> out = new ArrayList<>();
        for (Hit h : list) out.add(h.body);
        return out;
    }

    private static String strip(String path) {
        return path.startsWith("/") ? path.substring(1) : path;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
        Answer answer;
        synchronized (this) {
            hits.add(new Hit(exchange.getRequestURI().toString(), body));
            // 404 for anything else, and a plain 200 for the impressions and clicks posted
            answer = answers.get(exchange.getRequestURI().getPath());
            if (answer == null && "POST".equals(exchange.getRequestMethod())) {
                answer = new Answer(200, "application/json", "{}".getBytes(StandardCharsets.UTF_8), null);
            }
            notifyAll();
        }
        if (answer == null) answer = new Answer(404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8), null);
        if (answer.contentType != null) exchange.getResponseHeaders().set("Content-Type", answer.contentType);
        if (answer.location != null) exchange.getResponseHeaders().set("Location", answer.location);
        exchange.sendResponseHeaders(answer.status, answer.body.length == 0 ? -1 : answer.body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(answer.body);
        out.close();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        int n;
        while ((n = in.read(chunk)) != -1) buffer.write(chunk, 0, n);
        return buffer.toByteArray();
    }
}
