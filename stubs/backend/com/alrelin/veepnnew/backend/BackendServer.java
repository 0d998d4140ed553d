/*
 * Backend replacement: a small HTTP server on this machine that stands in for the app's backend.
 * It serves the 11 POST routes of data/network/global/ApiService with the {success, data, errors}
 * envelope and does the work itself: registered users with salted PBKDF2 password hashes, login,
 * logout, forgot-password requests, api/me/, refresh-token rotation, device alive and notification
 * token records. Locations, server configs and the app version come from backend-data.json beside
 * this file. Everything else lives in memory until the server stops.
 *
 * Tokens are "<hex>_<expiry in epoch seconds>", the form the app's TokenValidator reads.
 * New accounts are unpaid: no trial, no active subscription, one free slot.
 *
 * Start: java ... com.alrelin.veepnnew.backend.BackendServer [port] (default 8765), see README.
 */
package com.alrelin.veepnnew.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.security.spec.KeySpec;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

public final class BackendServer {
    static final long ACCESS_LIFETIME_SECONDS = 24 * 60 * 60;
    static final long REFRESH_LIFETIME_SECONDS = 30L * 24 * 60 * 60;
    static final int MIN_PASSWORD_LENGTH = 8;
    /** The app's error statuses (core/ErrorCode) that its screens handle: no servers, and any other failure. */
    static final int UNAVAILABLE_SERVERS = 1004;
    static final int UNKNOWN_ERROR = 1005;

    /**
     * A failed request: HTTP status plus one entry of the errors array, whose status is the HTTP
     * one unless an app status is given.
     */
    static final class ApiException extends Exception {
        final int httpStatus;
        final String name;
        final int status;

        ApiException(int httpStatus, String name, String message) {
            this(httpStatus, name, message, httpStatus);
        }

        ApiException(int httpStatus, String name, String message, int status) {
            super(message);
            this.httpStatus = httpStatus;
            this.name = name;
            this.status = status;
        }
    }

    static final class Account {
        long id;
        String email;
        String salt;
        String passwordHash;
        long registeredAt;
        long lastLoggedAt;
        int confirm;
        JsonObject subscription;
    }

    /** One signed-in device: the tokens it holds and what it reported. */
    static final class Session {
        long userId;
        String accessToken;
        String refreshToken;
        JsonObject device = new JsonObject();
        String notificationToken;
        long lastAlive;
    }

    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final JsonObject data;
    private final Map<String, Account> accountsByEmail = new LinkedHashMap<>();
    private final Map<String, Session> sessionsByAccess = new LinkedHashMap<>();
    private final Map<String, Session> sessionsByRefresh = new LinkedHashMap<>();
    private final List<JsonObject> passwordResets = new ArrayList<>();
    private int logouts;
    private HttpServer server;

    public BackendServer() {
        this.data = readData();
    }

    private static JsonObject readData() {
        try (InputStream in = BackendServer.class.getResourceAsStream("backend-data.json")) {
            if (in == null) {
                throw new IllegalStateException("backend-data.json is missing beside BackendServer");
            }
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts on the given port (0 picks a free one) and returns the base URL the app should use. */
    public synchronized String start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.start();
        return "http://localhost:" + server.getAddress().getPort() + "/";
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** The reset requests recorded so far (email and time), newest last. */
    public synchronized List<JsonObject> getPasswordResets() {
        return new ArrayList<>(passwordResets);
    }

    /** How many sign-outs arrived. The request carries no token, so it names nobody. */
    public synchronized int getLogoutCount() {
        return logouts;
    }

    /** What the signed-in device of this access token reported: its fields, token and last alive time. */
    public synchronized JsonObject getDeviceRecord(String accessToken) {
        Session session = sessionsByAccess.get(stripBearer(accessToken));
        if (session == null) {
            return null;
        }
        JsonObject record = session.device.deepCopy();
        if (session.notificationToken != null) {
            record.addProperty("notificationToken", session.notificationToken);
        }
        record.addProperty("lastAlive", session.lastAlive);
        return record;
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        JsonObject envelope = new JsonObject();
        try {
            if (!"POST".equals(exchange.getRequestMethod())) {
                throw new ApiException(405, "", "Only POST is served", UNKNOWN_ERROR);
            }
            JsonObject body = readBody(exchange);
            JsonElement result;
            synchronized (this) {
                result = route(exchange.getRequestURI().getPath(), exchange.getRequestHeaders().getFirst("Authorization"), body);
            }
            envelope.addProperty("success", true);
            envelope.add("data", result);
            envelope.add("errors", new JsonArray());
        } catch (ApiException e) {
            status = e.httpStatus;
            envelope.addProperty("success", false);
            JsonObject error = new JsonObject();
            error.addProperty("name", e.name);
            error.addProperty("message", e.getMessage());
            error.addProperty("code", e.httpStatus);
            error.addProperty("status", e.status);
            JsonArray errors = new JsonArray();
            errors.add(error);
            envelope.add("errors", errors);
        } catch (RuntimeException e) {
            status = 400;
            envelope.addProperty("success", false);
            JsonObject error = new JsonObject();
            error.addProperty("name", "");
            error.addProperty("message", "Bad request: " + e.getMessage());
            error.addProperty("status", UNKNOWN_ERROR);
            JsonArray errors = new JsonArray();
            errors.add(error);
            envelope.add("errors", errors);
        }
        byte[] out = gson.toJson(envelope).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private static JsonObject readBody(HttpExchange exchange) throws IOException {
        byte[] bytes = exchange.getRequestBody().readAllBytes();
        if (bytes.length == 0) {
            return new JsonObject();
        }
        JsonElement element = JsonParser.parseString(new String(bytes, StandardCharsets.UTF_8));
        return element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
    }

    private JsonElement route(String path, String authorization, JsonObject body) throws ApiException {
        switch (path) {
            case "/auth/register/": return register(body);
            case "/auth/login/": return login(body);
            case "/auth/forgot-password/": return forgotPassword(body);
            case "/auth/logout/": logouts++; return message("Signed out");
            case "/auth/refresh-token/": return refresh(authorization, body);
            case "/api/location/": requireAccess(authorization); return data.getAsJsonArray("locations");
            case "/api/server/": requireAccess(authorization); return serverConfig(body);
            case "/api/me/": return me(requireAccess(authorization));
            case "/api/device/alive/": requireAccess(authorization).lastAlive = System.currentTimeMillis(); return message("Alive");
            case "/api/device/token/": return deviceToken(requireAccess(authorization), body);
            case "/api/repo/": return appVersion(body);
            default: throw new ApiException(404, "", "No route " + path, UNKNOWN_ERROR);
        }
    }

    private JsonElement register(JsonObject body) throws ApiException {
        String email = text(body, "email").trim().toLowerCase();
        String password = text(body, "password");
        if (!email.contains("@")) {
            throw new ApiException(400, "email", "Enter a valid e-mail address");
        }
        if (password.trim().length() < MIN_PASSWORD_LENGTH) {
            throw new ApiException(400, "password", "The password needs at least " + MIN_PASSWORD_LENGTH + " characters");
        }
        if (accountsByEmail.containsKey(email)) {
            throw new ApiException(409, "email", "This e-mail is already registered");
        }
        Account account = new Account();
        account.id = accountsByEmail.size() + 1;
        account.email = email;
        account.salt = hex(bytes(16));
        account.passwordHash = hash(password, account.salt);
        account.registeredAt = System.currentTimeMillis() / 1000;
        account.subscription = unpaidSubscription();
        accountsByEmail.put(email, account);
        return signIn(account, body);
    }

    private JsonElement login(JsonObject body) throws ApiException {
        Account account = accountsByEmail.get(text(body, "email").trim().toLowerCase());
        if (account == null || !account.passwordHash.equals(hash(text(body, "password"), account.salt))) {
            throw new ApiException(400, "password", "Wrong e-mail or password");
        }
        return signIn(account, body);
    }

    private JsonElement forgotPassword(JsonObject body) throws ApiException {
        String email = text(body, "email").trim().toLowerCase();
        if (!accountsByEmail.containsKey(email)) {
            throw new ApiException(404, "email", "No account with this e-mail");
        }
        JsonObject reset = new JsonObject();
        reset.addProperty("email", email);
        reset.addProperty("requestedAt", System.currentTimeMillis());
        reset.addProperty("resetToken", hex(bytes(16)));
        passwordResets.add(reset);
        return message("A link to reset the password was sent to " + email);
    }

    /** Refresh-token rotation: the presented refresh token is spent and a new pair is issued. */
    private JsonElement refresh(String authorization, JsonObject body) throws ApiException {
        String token = stripBearer(authorization);
        Session session = sessionsByRefresh.get(token);
        if (session == null || expired(token)) {
            throw new ApiException(401, "", "The refresh token is not valid");
        }
        sessionsByRefresh.remove(session.refreshToken);
        sessionsByAccess.remove(session.accessToken);
        recordDevice(session, body);
        return issueTokens(session, accountById(session.userId));
    }

    private JsonElement me(Session session) {
        JsonObject result = new JsonObject();
        result.addProperty("accessToken", "");
        result.addProperty("refreshToken", "");
        result.add("user", user(accountById(session.userId)));
        return result;
    }

    private JsonElement deviceToken(Session session, JsonObject body) {
        session.notificationToken = text(body, "token");
        for (String key : new String[]{"appVersion", "platform", "platformVersion", "timeZone", "deviceName"}) {
            if (body.has(key)) {
                session.device.add(key, body.get(key));
            }
        }
        return message("Token saved");
    }

    private JsonElement serverConfig(JsonObject body) throws ApiException {
        String region = text(body, "region");
        String protocol = text(body, "protocol");
        JsonObject location = null;
        for (JsonElement element : data.getAsJsonArray("locations")) {
            if (element.getAsJsonObject().get("region").getAsString().equals(region)) {
                location = element.getAsJsonObject();
            }
        }
        JsonObject servers = data.getAsJsonObject("servers");
        JsonObject protocols = data.getAsJsonObject("protocols");
        if (location == null || !servers.has(region)) {
            throw new ApiException(404, "", "No servers in region " + region, UNAVAILABLE_SERVERS);
        }
        if (!protocols.has(protocol)) {
            throw new ApiException(400, "", "Unknown protocol " + protocol, UNKNOWN_ERROR);
        }
        JsonObject server = servers.getAsJsonObject(region);
        JsonObject settings = protocols.getAsJsonObject(protocol);
        JsonArray addresses = server.getAsJsonArray("addresses");
        int port = settings.get("port").getAsInt();
        JsonObject result = new JsonObject();
        result.addProperty("username", server.get("username").getAsString());
        result.addProperty("password", server.get("password").getAsString());
        result.addProperty("region", region);
        result.addProperty("regionName", location.get("name").getAsString());
        result.addProperty("regionDescription", location.get("description").getAsString());
        result.addProperty("type", location.get("type").getAsInt());
        result.addProperty("protocol", protocol);
        result.addProperty("port", port);
        result.add("addresses", addresses);
        StringBuilder config = new StringBuilder();
        if (settings.has("transport")) {
            config.append("client\ndev tun\nproto ").append(settings.get("transport").getAsString()).append('\n');
            for (JsonElement address : addresses) {
                config.append("remote ").append(address.getAsString()).append(' ').append(port).append('\n');
            }
            config.append("auth-user-pass\nnobind\npersist-key\npersist-tun\nverb 3\n");
        }
        result.addProperty("config", config.toString());
        return result;
    }

    private JsonElement appVersion(JsonObject body) {
        JsonObject versions = data.getAsJsonObject("appVersions");
        String platform = text(body, "platform");
        return versions.has(platform) ? versions.get(platform) : versions.get("android");
    }

    private JsonElement signIn(Account account, JsonObject body) {
        account.lastLoggedAt = System.currentTimeMillis() / 1000;
        Session session = new Session();
        session.userId = account.id;
        recordDevice(session, body);
        return issueTokens(session, account);
    }

    private JsonElement issueTokens(Session session, Account account) {
        long now = System.currentTimeMillis() / 1000;
        session.accessToken = hex(bytes(20)) + "_" + (now + ACCESS_LIFETIME_SECONDS);
        session.refreshToken = hex(bytes(20)) + "_" + (now + REFRESH_LIFETIME_SECONDS);
        sessionsByAccess.put(session.accessToken, session);
        sessionsByRefresh.put(session.refreshToken, session);
        JsonObject result = new JsonObject();
        result.addProperty("accessToken", session.accessToken);
        result.addProperty("refreshToken", session.refreshToken);
        result.add("user", user(account));
        return result;
    }

    private static void recordDevice(Session session, JsonObject body) {
        for (String key : new String[]{"platform", "platformVersion", "appVersion", "timeZone", "deviceName", "udid"}) {
            if (body.has(key)) {
                session.device.add(key, body.get(key));
            }
        }
    }

    private Session requireAccess(String authorization) throws ApiException {
        String token = stripBearer(authorization);
        Session session = sessionsByAccess.get(token);
        if (session == null || expired(token)) {
            throw new ApiException(401, "", "The access token is not valid");
        }
        return session;
    }

    private JsonObject user(Account account) {
        JsonObject user = new JsonObject();
        user.addProperty("id", account.id);
        user.addProperty("username", account.email.substring(0, account.email.indexOf('@')));
        user.addProperty("email", account.email);
        user.addProperty("status", 1);
        user.addProperty("confirm", account.confirm);
        user.addProperty("registeredAt", account.registeredAt);
        user.addProperty("lastLoggedAt", account.lastLoggedAt);
        user.addProperty("confirmedEmailAt", 0);
        user.addProperty("today", System.currentTimeMillis() / 1000);
        user.addProperty("shareUrl", data.get("shareUrl").getAsString() + account.id);
        JsonObject defaults = new JsonObject();
        defaults.addProperty("protocol", data.get("defaultProtocol").getAsString());
        defaults.add("location", data.getAsJsonArray("locations").get(0));
        user.add("default", defaults);
        user.add("subscription", account.subscription);
        return user;
    }

    private static JsonObject unpaidSubscription() {
        JsonObject subscription = new JsonObject();
        subscription.addProperty("name", "Free");
        subscription.addProperty("trial", 0);
        subscription.addProperty("status", 0);
        subscription.addProperty("startTime", 0);
        subscription.addProperty("endTime", 0);
        subscription.addProperty("countdown", 0);
        subscription.addProperty("slot", 1);
        subscription.addProperty("infinity", 0);
        return subscription;
    }

    private Account accountById(long id) {
        for (Account account : accountsByEmail.values()) {
            if (account.id == id) {
                return account;
            }
        }
        throw new IllegalStateException("No account " + id);
    }

    private static JsonObject message(String text) {
        JsonObject result = new JsonObject();
        result.addProperty("message", text);
        return result;
    }

    private static String text(JsonObject body, String key) {
        JsonElement value = body.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static String stripBearer(String authorization) {
        if (authorization == null) {
            return "";
        }
        return authorization.startsWith("Bearer ") ? authorization.substring(7) : authorization;
    }

    private static boolean expired(String token) {
        long expiresAt = Long.parseLong(token.substring(token.lastIndexOf('_') + 1));
        return expiresAt <= System.currentTimeMillis() / 1000;
    }

    private byte[] bytes(int count) {
        byte[] out = new byte[count];
        random.nextBytes(out);
        return out;
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    private static String hash(String password, String salt) {
        try {
            KeySpec spec = new PBEKeySpec(password.toCharArray(), salt.getBytes(StandardCharsets.UTF_8), 10000, 256);
            byte[] key = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(spec).getEncoded();
            return Base64.getEncoder().encodeToString(key);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        String url = new BackendServer().start(port);
        System.out.println("Backend replacement listening on " + url);
    }
}
