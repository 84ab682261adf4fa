/*
 * WeChat's /sns/ calls are answered here on the same plain-HTTP loopback server as the backend,
 * whereas WeChat serves them over HTTPS from its own host.
 */
package com.velvito.datagether.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the datagether app's backend (and for WeChat's two /sns/ sign-in calls): the JDK's
 * HTTP server on 127.0.0.1, answering every request from the request and an in-memory store seeded
 * from {@link #SEED}. JSON answers come in the envelope {code, message, data}; /htmlData/ answers
 * an HTML page, /sns/ plain WeChat JSON, and stored files (downloads, avatars) their bytes.
 */
public final class BackendServer implements HttpHandler {

    /** The seed data file, relative to the project root. */
    public static final String SEED = "stubs/server/backend-seed.json";

    public static final int DEFAULT_PORT = 8089;

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    final HttpServer server;

    final BackendApi api;

    BackendServer(HttpServer server, BackendApi api) {
        this.server = server;
        this.api = api;
    }

    /** Starts a server seeded from {@link #SEED} on the given port (0 picks a free one). */
    public static BackendServer start(int port) throws IOException {
        HttpServer httpServer = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        BackendServer backend = new BackendServer(httpServer, new BackendApi(BackendStore.load(Paths.get(SEED))));
        httpServer.createContext("/", backend);
        httpServer.start();
        return backend;
    }

    /** The base URL the app takes as its server, {@code http://127.0.0.1:PORT}. */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        BackendServer backend = start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
        System.out.println(backend.getBaseUrl());
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, List<String>> params = new LinkedHashMap<>();
            readParams(exchange.getRequestURI().getRawQuery(), params);
            String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            byte[] body = exchange.getRequestBody().readAllBytes();
            if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
                readParams(new String(body, StandardCharsets.UTF_8), params);
            }
            BackendCall call = new BackendCall(api.store, params);

            byte[] file = api.store.files.get(path.substring(1));
            if (file != null) {
                String type = URLConnection.guessContentTypeFromName(path);
                send(exchange, 200, type == null ? "application/octet-stream" : type, file);
            } else if (path.startsWith("/htmlData/")) {
                send(exchange, 200, "text/html; charset=utf-8", ((String) api.answer(path, call)).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/sns/")) {
                send(exchange, 200, "application/json; charset=utf-8", GSON.toJson(api.answer(path, call)).getBytes(StandardCharsets.UTF_8));
            } else {
                sendEnvelope(exchange, path, call);
            }
        } catch (ApiError error) {
            send(exchange, error.status, "text/plain; charset=utf-8", error.getMessage().getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    /** Answers {code: 1, message, data} or, when the endpoint refuses, the refusal's code. */
    private void sendEnvelope(HttpExchange exchange, String path, BackendCall call) throws IOException {
        JsonObject envelope = new JsonObject();
        int status = 200;
        try {
            JsonElement data = GSON.toJsonTree(api.answer(path, call));
            envelope.addProperty("code", 1);
            envelope.addProperty("message", "ok");
            envelope.add("data", data);
        } catch (ApiError error) {
            envelope.addProperty("code", error.code);
            envelope.addProperty("message", error.getMessage());
            if (error.data != null) {
                envelope.add("data", GSON.toJsonTree(error.data));
            }
            status = error.status;
        }
        send(exchange, status, "application/json; charset=utf-8", GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Adds each name=value pair of a query string or url-encoded form; names may repeat. */
    static void readParams(String text, Map<String, List<String>> params) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            params.computeIfAbsent(name, key -> new ArrayList<>()).add(value);
        }
    }
}
