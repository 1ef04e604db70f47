/*
 * Replacement for the app's backend server, for tests and local runs only (the real service can't be
 * had here). It answers the paths the app calls (login, organisation details, browsing, search, item
 * details, favourites, saved searches, logging) from stubs/server/data.json, and keeps what the calls
 * change in memory until reset() or a restart. It also serves the Firebase Realtime Database reads
 * (GET /rtdb/<path>.json), the plain web pages, PDFs and placeholder images the data points to, and a
 * sign-in page standing in for the organisations' Microsoft login.
 *
 * Run: mvn -B -q test-compile exec:java@server   (port 18080, from src/main/res/values/strings.xml)
 * Tests: try (ReplacementServer s = ReplacementServer.start(18080)) { ... s.reset(); ... }
 */
package com.app.knimbusnewapp.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ReplacementServer implements AutoCloseable {

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final HttpServer http;
    private final ServerSocket front;
    private final Path dataFile;
    private final String base;
    private final Map<String, Function<JsonObject, JsonObject>> apis = new HashMap<>();
    private final List<JsonObject> calls = new ArrayList<>();
    private JsonObject data;
    private int counter;

    /** Starts on loopback at this port with stubs/server/data.json (or -Dstub.data=FILE). */
    public static ReplacementServer start(int port) throws IOException {
        return start(port, defaultDataFile());
    }

    public static ReplacementServer start(int port, Path dataFile) throws IOException {
        ReplacementServer server = new ReplacementServer(port, dataFile);
        server.http.start();
        Thread accept = new Thread(server::accept, "replacement-server-" + port);
        accept.setDaemon(true);
        accept.start();
        return server;
    }

    private ReplacementServer(int port, Path dataFile) throws IOException {
        this.dataFile = dataFile;
        this.base = "http://localhost:" + port;
        reset();
        front = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::handle);
        registerApis();
    }

    @Override
    public void close() throws IOException {
        front.close();
        http.stop(0);
    }

    /*
     * The JDK's server reads a request target "//getSources" as a host name with an empty path and
     * answers 404 before any handler runs, so the port is a plain socket that passes each connection
     * on to the JDK server, collapsing a leading "//" of each request line on the way.
     */
    private void accept() {
        while (!front.isClosed()) {
            try {
                Socket client = front.accept();
                Socket inner = new Socket(InetAddress.getLoopbackAddress(), http.getAddress().getPort());
                pipe(() -> forwardRequests(client.getInputStream(), inner.getOutputStream()), inner, client);
                pipe(() -> inner.getInputStream().transferTo(client.getOutputStream()), client, inner);
            } catch (IOException closed) {
                // stopped
            }
        }
    }

    private interface Copy {
        long run() throws IOException;
    }

    private static void pipe(Copy copy, Socket a, Socket b) {
        Thread t = new Thread(() -> {
            try {
                copy.run();
            } catch (IOException ignored) {
                // the other side went away
            } finally {
                try {
                    a.shutdownOutput();
                } catch (IOException ignored) {
                    // already closed
                }
                if (a.isOutputShutdown() && b.isOutputShutdown()) {
                    try { a.close(); b.close(); } catch (IOException ignored) { }
                }
            }
        });
        t.setDaemon(true);
        t.start();
    }

    /** Copies requests one by one (head, then Content-Length bytes of body), collapsing a leading "//" of the target. */
    private static long forwardRequests(InputStream rawIn, OutputStream out) throws IOException {
        InputStream in = new BufferedInputStream(rawIn);
        while (true) {
            ByteArrayOutputStream head = new ByteArrayOutputStream();
            int b, state = 0;
            while (state < 4 && (b = in.read()) != -1) {
                head.write(b);
                state = (b == '\r' && state % 2 == 0) || (b == '\n' && state % 2 == 1) ? state + 1 : (b == '\r' ? 1 : 0);
            }
            if (state < 4) return 0;
            String h = head.toString(StandardCharsets.ISO_8859_1);
            int sp = h.indexOf(' ');
            if (sp > 0 && h.startsWith("//", sp + 1)) h = h.substring(0, sp + 1) + h.substring(sp + 1).replaceFirst("^/+", "/");
            out.write(h.getBytes(StandardCharsets.ISO_8859_1));
            Matcher m = Pattern.compile("(?im)^content-length:\\s*(\\d+)").matcher(h);
            if (Pattern.compile("(?im)^transfer-encoding:\\s*chunked").matcher(h).find()) return in.transferTo(out);
            long left = m.find() ? Long.parseLong(m.group(1)) : 0;
            byte[] buf = new byte[8192];
            while (left > 0 && (b = in.read(buf, 0, (int) Math.min(buf.length, left))) != -1) {
                out.write(buf, 0, b);
                left -= b;
            }
            out.flush();
        }
    }

    // ---------------------------------------------------------------- test API

    /** Reloads the data file, dropping everything the calls changed (sessions, favourites, logs...). */
    public synchronized void reset() throws IOException {
        String text = new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8).replace("${base}", base);
        data = JsonParser.parseString(text).getAsJsonObject();
        for (JsonElement doc : data.getAsJsonArray("documents")) {
            JsonObject d = doc.getAsJsonObject();
            d.add("docAttrs", Catalogue.normalise(d.getAsJsonObject("docAttrs")));
        }
        calls.clear();
        counter = 0;
    }

    /** The live state (the data file plus what calls changed); change it only under synchronized (server). */
    public synchronized JsonObject data() {
        return data;
    }

    /** Sets the Realtime Database value at a path such as "Ad/latest_version_code". */
    public synchronized void setRtdb(String path, Object value) {
        JsonObject node = data.getAsJsonObject("rtdb");
        String[] parts = path.split("/");
        for (int i = 0; i < parts.length - 1; i++) {
            if (!node.has(parts[i]) || !node.get(parts[i]).isJsonObject()) node.add(parts[i], new JsonObject());
            node = node.getAsJsonObject(parts[i]);
        }
        node.add(parts[parts.length - 1], GSON.toJsonTree(value));
    }

    /** Gives the user a mobile session on this device, as a successful login does. */
    public synchronized void openSession(String loginId, String deviceId) {
        JsonObject s = new JsonObject();
        s.addProperty("deviceId", deviceId == null ? "" : deviceId);
        s.addProperty("since", System.currentTimeMillis());
        s.add("replaced", new JsonArray());
        data.getAsJsonObject("sessions").add(loginId, s);
    }

    /** The request bodies (with query parameters) received on an API path, oldest first. */
    public synchronized List<JsonObject> calls(String endpoint) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : calls) if (c.get("path").getAsString().equals(endpoint)) out.add(c.getAsJsonObject("body"));
        return out;
    }

    public String baseUrl() {
        return base;
    }

    // ---------------------------------------------------------------- HTTP

    private synchronized void handle(HttpExchange ex) throws IOException {
        try {
            String path = URLDecoder.decode(ex.getRequestURI().getRawPath().replace("+", "%2B"), "UTF-8").replaceAll("/+", "/");
            byte[] raw = ex.getRequestBody().readAllBytes();
            // Every method sent to /rtdb only reads: PUT, PATCH, POST and DELETE get the stored
            // value back and change nothing, unlike the Realtime Database REST API, where those
            // methods write or delete. Query parameters that API honours, such as shallow or
            // orderBy, are ignored here, so the whole subtree at the path is always sent.
            if (path.startsWith("/rtdb/") || path.equals("/rtdb")) {
                String p = path.substring(5).replaceAll("\\.json$", "");
                JsonElement node = data.get("rtdb");
                for (String part : p.split("/")) {
                    if (part.isEmpty()) continue;
                    node = node != null && node.isJsonObject() ? node.getAsJsonObject().get(part) : null;
                }
                send(ex, 200, "application/json", GSON.toJson(node == null ? JsonNull.INSTANCE : node));
                return;
            }
            String name = path.substring(path.lastIndexOf('/') + 1);
            Function<JsonObject, JsonObject> api = apis.get(name);
            if (api != null) {
                JsonObject req = requestBody(raw, ex.getRequestURI().getRawQuery());
                JsonObject call = new JsonObject();
                call.addProperty("path", name);
                call.add("body", req);
                calls.add(call);
                JsonObject resp = api.apply(req);
                JsonElement cookies = resp.remove("_setCookie");
                if (cookies != null) for (JsonElement c : cookies.getAsJsonArray()) ex.getResponseHeaders().add("Set-Cookie", c.getAsString());
                send(ex, 200, "application/json", GSON.toJson(resp));
                return;
            }
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            JsonObject page = data.getAsJsonObject("pages").getAsJsonObject(path);
            if (page != null && page.has("browserOnly") && !String.valueOf(ex.getRequestHeaders().getFirst("User-Agent")).startsWith("Mozilla/")) {
                // a publisher's page that refuses a client not naming itself a browser
                send(ex, 403, "text/html", "<html><body><h1>Access denied</h1></body></html>");
            } else if (page != null) {
                send(ex, 200, page.get("type").getAsString(), page.get("body").getAsString());
            } else if (path.startsWith("/read/") || path.startsWith("/opac/")) {
                readPage(ex, path.substring(6));
            } else if (path.startsWith("/img/")) {
                image(ex, path);
            } else if (path.equals("/msLogin")) {
                send(ex, 200, "text/html", "<html><body><h1>Sign in with your work account</h1><form action='" + base
                        + "/msLogin/signin'><input type='hidden' name='orgId' value='" + html(q.get("orgId"))
                        + "'><input name='email' type='email'><button type='submit'>Sign in</button></form></body></html>");
            } else if (path.equals("/msLogin/signin")) {
                msSignIn(ex, q.get("orgId"), q.get("email"));
            } else {
                send(ex, 404, "text/plain", "Not found: " + path);
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 200, "application/json", GSON.toJson(coded(500, "Server error: " + e)));
        }
    }

    private static void send(HttpExchange ex, int status, String type, String body) throws IOException {
        send(ex, status, type, body.getBytes(type.startsWith("application/pdf") ? StandardCharsets.ISO_8859_1 : StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type.contains("/pdf") || type.startsWith("image/") ? type : type + "; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) ex.getResponseBody().write(bytes);
        ex.close();
    }

    /** The JSON body (a JSON text inside a JSON string is read too), with the query parameters added. */
    private static JsonObject requestBody(byte[] raw, String rawQuery) {
        JsonObject req = new JsonObject();
        String text = new String(raw, StandardCharsets.UTF_8).trim();
        if (!text.isEmpty()) {
            try {
                JsonElement e = JsonParser.parseString(text);
                if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) e = JsonParser.parseString(e.getAsString());
                if (e.isJsonObject()) req = e.getAsJsonObject();
            } catch (RuntimeException notJson) {
                // a form or an empty body: only the query parameters count
            }
        }
        for (Map.Entry<String, String> p : query(rawQuery).entrySet()) if (!req.has(p.getKey())) req.addProperty(p.getKey(), p.getValue());
        return req;
    }

    private static Map<String, String> query(String rawQuery) {
        Map<String, String> out = new HashMap<>();
        if (rawQuery == null) return out;
        for (String pair : rawQuery.split("&")) {
            int i = pair.indexOf('=');
            if (i <= 0) continue;
            out.put(URLDecoder.decode(pair.substring(0, i), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
        }
        return out;
    }

    private static String html(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace("'", "&#39;").replace("\"", "&quot;");
    }

    /** A plain reading page for a catalogue item, made from its record. */
    private void readPage(HttpExchange ex, String id) throws IOException {
        JsonObject doc = document(id);
        if (doc == null) {
            send(ex, 404, "text/html", "<html><body><h1>Item not found</h1></body></html>");
            return;
        }
        JsonObject a = doc.getAsJsonObject("docAttrs");
        send(ex, 200, "text/html", "<html><head><title>" + html(Catalogue.first(a, "doc_title")) + "</title></head><body><h1>"
                + html(Catalogue.first(a, "doc_title")) + "</h1><p>" + html(Catalogue.joined(a, "author")) + " (" + html(Catalogue.first(a, "publication_year"))
                + ")</p><p>" + html(Catalogue.first(a, "snippet")) + "</p></body></html>");
    }

    /** A placeholder image: one solid colour, chosen from the path so that images tell apart. */
    private static void image(HttpExchange ex, String path) throws IOException {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Color c = Color.getHSBColor((path.hashCode() & 0xffff) / 65535f, 0.45f, 0.85f);
        for (int y = 0; y < 64; y++) for (int x = 0; x < 64; x++) img.setRGB(x, y, c.getRGB());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        send(ex, 200, "image/png", out.toByteArray());
    }

    /** The Microsoft sign-in stand-in: a known user of an organisation with Microsoft login gets tokens back. */
    private void msSignIn(HttpExchange ex, String orgId, String email) throws IOException {
        // The sign-in succeeds on the email alone, with no password or consent step, unlike
        // Microsoft's sign-in. The tokens it hands back are random UUIDs that only this server's
        // msTokens map and login call recognise, not tokens issued by Microsoft.
        JsonObject user = userByName(email);
        JsonObject org = user == null ? null : org(str(user, "orgId"));
        if (org == null || !bool(org, "msEnabled") || (orgId != null && !orgId.isEmpty() && !orgId.equals(str(org, "orgId")))) {
            send(ex, 200, "text/html", "<html><body><h1>Sign-in failed</h1><p>No work account " + html(email) + " here.</p></body></html>");
            return;
        }
        String token = "ms-" + UUID.randomUUID();
        data.getAsJsonObject("msTokens").addProperty(token, str(user, "email"));
        ex.getResponseHeaders().set("Location", "com.app.mlibrary://accessToken=" + token + "&refreshToken=r-" + UUID.randomUUID()
                + "&loginType=microsoft&email=" + str(user, "email"));
        send(ex, 302, "text/html", new byte[0]);
    }

    // ---------------------------------------------------------------- envelope and lookups

    static JsonObject coded(int code, String message) {
        JsonObject r = new JsonObject();
        r.addProperty("responseCode", code);
        r.addProperty("responseMessage", message);
        JsonObject o = new JsonObject();
        o.add("response", r);
        o.addProperty("responseCode", code);
        o.addProperty("responseMessage", message);
        return o;
    }

    static JsonObject ok() {
        return coded(100, "Success");
    }

    static JsonObject ok(String key, JsonElement value) {
        JsonObject o = ok();
        o.add(key, value);
        return o;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static boolean bool(JsonObject o, String key) {
        String s = str(o, key);
        return s != null && s.equalsIgnoreCase("true");
    }

    static int integer(JsonObject o, String key, int fallback) {
        try {
            return (int) Double.parseDouble(str(o, key));
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    private static JsonObject find(JsonArray list, String key, String value) {
        if (value == null) return null;
        for (JsonElement e : list) if (value.equals(str(e.getAsJsonObject(), key))) return e.getAsJsonObject();
        return null;
    }

    JsonObject org(String orgId) {
        return find(data.getAsJsonArray("orgs"), "orgId", orgId);
    }

    JsonObject user(String loginId) {
        return find(data.getAsJsonArray("users"), "loginId", loginId);
    }

    JsonObject document(String id) {
        for (JsonElement e : data.getAsJsonArray("documents"))
            if (id != null && id.equals(Catalogue.first(e.getAsJsonObject().getAsJsonObject("docAttrs"), "unique_id"))) return e.getAsJsonObject();
        return null;
    }

    /** A user by email (any case) or by mobile number. */
    JsonObject userByName(String name) {
        if (name == null || name.trim().isEmpty()) return null;
        String n = name.trim();
        for (JsonElement e : data.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            if (n.equalsIgnoreCase(str(u, "email")) || n.equals(str(u, "contactNos"))) return u;
        }
        return null;
    }

    private static JsonArray list(JsonObject o, String key) {
        if (!o.has(key) || !o.get(key).isJsonArray()) o.add(key, new JsonArray());
        return o.getAsJsonArray(key);
    }

    /**
     * The session check of every call made while logged in: null when this device holds the user's
     * session; 107 when the user has none; 105 when another device took it over from this one; 108 when
     * another device holds it.
     */
    JsonObject sessionError(JsonObject req) {
        String loginId = str(req, "loginId");
        String device = str(req, "deviceId") == null ? "" : str(req, "deviceId");
        JsonObject s = loginId == null || user(loginId) == null ? null : data.getAsJsonObject("sessions").getAsJsonObject(loginId);
        if (s == null) return coded(107, "Not logged in on this device");
        if (device.equals(str(s, "deviceId"))) return null;
        for (JsonElement r : list(s, "replaced")) if (device.equals(r.getAsString())) return coded(105, "Your session was ended by a login on another device");
        return coded(108, "You are logged in on a different device");
    }

    // ---------------------------------------------------------------- the paths

    private void registerApis() {
        apis.put("validatePreLogin", this::validatePreLogin);
        apis.put("getOrgAssetsDetails", this::orgAssets);
        apis.put("login", this::login);
        apis.put("loginStatus", req -> {
            JsonObject err = sessionError(req);
            return err != null ? err : ok();
        });
        apis.put("forgetPassword", this::forgetPassword);
        apis.put("addMobileAccessRequest", this::mobileAccessRequest);
        apis.put("getOrgIpDetails", withSession(this::ipDetails));
        apis.put("getContentTypes", this::contentTypes);
        apis.put("getUserMobileRAResources", withSession(this::raResources));
        apis.put("getSubjects", withSession(this::subjects));
        apis.put("getSources", withSession(this::sources));
        apis.put("getStaticPageInfo", this::staticPages);
        apis.put("getAllSection", withSession(this::sections));
        Catalogue catalogue = new Catalogue(this);
        apis.put("searchAvlTabs", withSession(catalogue::availableTabs));
        apis.put("getAutoSuggestSearch", withSession(catalogue::autoSuggest));
        apis.put("performSearch", withSession(catalogue::search));
        apis.put("performOpacSearch", withSession(catalogue::search));
        apis.put("refreshForSearchOrAdvSearch", withSession(catalogue::refresh));
        apis.put("refreshForOpacSearchOrAdvSearch", withSession(catalogue::refresh));
        apis.put("viewItemDetails", withSession(catalogue::itemDetails));
        apis.put("saveSearch", withSession(catalogue::saveSearch));
        apis.put("saveIndividualItem", withSession(catalogue::saveItem));
        apis.put("deleteDataFromLc", withSession(catalogue::deleteSaved));
        apis.put("getDocsFromLc", withSession(catalogue::savedDocs));
        apis.put("setCookieOnApp", withSession(this::cookies));
        apis.put("addLogging", this::addLogging);
        // account: password change and the user's profile
        apis.put("changePassword", withSession(this::changePassword));
        apis.put("getUserProfile", withSession(this::userProfile));
        apis.put("updateUserProfile", withSession(this::updateUserProfile));
        // the organisation's app settings, the research lookup's connectors
        apis.put("getOrgAppConfig", withSession(this::orgAppConfig));
        apis.put("getConnectorsForAdvanceSearch", withSession(this::advanceSearchConnectors));
        // LTI launches of partner content (the app posts to the path its ltiFlag names)
        for (String launcher : new String[]{"ltiLauncher", "ltiLauncherCustom", "ltiLauncherGeneric"})
            apis.put(launcher, withSession((req, user) -> ltiLaunch(launcher, req, user)));
    }

    /** Runs the call for the session's user only; otherwise answers the session error. */
    private Function<JsonObject, JsonObject> withSession(java.util.function.BiFunction<JsonObject, JsonObject, JsonObject> call) {
        return req -> {
            JsonObject err = sessionError(req);
            return err != null ? err : call.apply(req, user(str(req, "loginId")));
        };
    }

    private JsonObject validatePreLogin(JsonObject req) {
        String name = null;
        for (String k : new String[]{"userName", "email", "emailId", "value", "loginId", "username", "mobile", "contactNo"})
            if (name == null && str(req, k) != null && !str(req, k).isEmpty()) name = str(req, k);
        JsonObject user = userByName(name);
        JsonObject org = user != null ? org(str(user, "orgId")) : null;
        if (org == null && name != null && name.contains("@")) {
            String domain = name.substring(name.indexOf('@') + 1).trim().toLowerCase();
            for (JsonElement e : data.getAsJsonArray("orgs"))
                for (JsonElement d : list(e.getAsJsonObject(), "emailDomains"))
                    if (d.getAsString().equalsIgnoreCase(domain)) org = e.getAsJsonObject();
        }
        JsonObject o = ok();
        o.addProperty("orgId", org == null ? null : str(org, "orgId"));
        o.addProperty("gcEnabled", org != null && bool(org, "gcEnabled"));
        o.addProperty("msEnabled", org != null && bool(org, "msEnabled"));
        o.addProperty("orgRemoteAccess", org != null && bool(org, "orgRemoteAccess"));
        JsonArray servers = new JsonArray();
        if (org != null && str(org, "msLoginUrl") != null) {
            JsonObject s = new JsonObject();
            s.addProperty("loginUrl", str(org, "msLoginUrl"));
            servers.add(s);
        }
        o.add("integrationServers", servers);
        return o;
    }

    private JsonObject orgAssets(JsonObject req) {
        JsonObject org = org(str(req, "orgId"));
        if (org == null) return coded(101, "Invalid organisation");
        JsonObject d = new JsonObject();
        for (String k : new String[]{"orgId", "orgName", "libraryId", "logo", "largeLogo", "libUrl", "colorTheme", "lightColorTheme", "libExpiryDate"})
            d.add(k, org.get(k));
        return ok("data", d);
    }

    private JsonObject login(JsonObject req) {
        JsonObject user = userByName(str(req, "userName"));
        if (user == null) return loginAnswer(coded(120, "This user is not registered with the library."), 0);
        JsonObject org = org(str(user, "orgId"));
        String orgId = str(req, "orgId");
        if (orgId != null && !orgId.isEmpty() && !orgId.equals(str(org, "orgId")))
            return loginAnswer(coded(120, "This user does not belong to this organisation."), 0);
        int max = integer(org, "maxLoginAttempts", 5);
        String type = str(req, "loginType") == null ? "default" : str(req, "loginType");
        String token = str(req, "accessToken");
        if (type.equalsIgnoreCase("google")) {
            if (!bool(org, "gcEnabled") || !str(user, "email").equalsIgnoreCase(googleEmail(token))) return loginAnswer(coded(101, "Invalid Google sign-in"), 0);
        } else if (type.equalsIgnoreCase("microsoft")) {
            JsonObject tokens = data.getAsJsonObject("msTokens");
            if (!bool(org, "msEnabled") || token == null || !tokens.has(token) || !tokens.get(token).getAsString().equalsIgnoreCase(str(user, "email")))
                return loginAnswer(coded(120, "Microsoft sign-in failed. Please sign in again."), 0);
        } else {
            int failed = integer(user, "failedAttempts", 0);
            if (failed >= max)
                return loginAnswer(coded(104, "Your account is locked after too many wrong passwords. Please reset your password."), 0);
            String password = str(req, "password");
            if (password == null || password.isEmpty() || !password.equals(str(user, "password"))) {
                user.addProperty("failedAttempts", failed + 1);
                return loginAnswer(coded(104, "Invalid Password."), max - failed - 1);
            }
            user.addProperty("failedAttempts", 0);
        }
        if (!bool(user, "mobileAccess")) return loginAnswer(coded(124, "Mobile access is not enabled for this user."), max);
        String device = str(req, "deviceId") == null ? "" : str(req, "deviceId");
        JsonObject sessions = data.getAsJsonObject("sessions");
        JsonObject old = sessions.getAsJsonObject(str(user, "loginId"));
        JsonArray replaced = new JsonArray();
        if (old != null && !device.equals(str(old, "deviceId"))) {
            if (!bool(req, "clearMobileSession")) return loginAnswer(coded(108, "You are logged in on another device."), max);
            replaced = list(old, "replaced");
            replaced.add(str(old, "deviceId"));
        } else if (old != null) {
            replaced = list(old, "replaced");
        }
        openSession(str(user, "loginId"), device);
        sessions.getAsJsonObject(str(user, "loginId")).add("replaced", replaced);
        sessions.getAsJsonObject(str(user, "loginId")).addProperty("fcmToken", str(req, "fcmToken"));
        JsonObject d = new JsonObject();
        d.addProperty("loginId", str(user, "loginId"));
        d.addProperty("orgId", str(org, "orgId"));
        d.addProperty("libraryId", str(org, "libraryId"));
        d.addProperty("orgName", str(org, "orgName"));
        for (String k : new String[]{"userName", "email", "contactNos", "profilePic"}) d.addProperty(k, str(user, k) == null ? "" : str(user, k));
        d.add("consortiumIds", org.get("consortiumIds"));
        d.addProperty("pwdResetOnFirstLogin", bool(user, "pwdResetOnFirstLogin"));
        d.addProperty("isPwdResetOnFirstLogin", bool(user, "pwdResetOnFirstLogin"));
        d.add("pwdResetDate", user.get("pwdResetDate") == null ? JsonNull.INSTANCE : user.get("pwdResetDate"));
        JsonObject o = loginAnswer(ok(), max);
        o.add("data", d);
        return o;
    }

    private static JsonObject loginAnswer(JsonObject o, int remaining) {
        o.addProperty("remainingAttempt", remaining);
        o.getAsJsonObject("response").addProperty("remainingAttempt", remaining);
        return o;
    }

    private JsonObject forgetPassword(JsonObject req) {
        JsonObject user = userByName(str(req, "email"));
        String orgId = str(req, "orgId");
        if (user == null || (orgId != null && !orgId.isEmpty() && !orgId.equals(str(user, "orgId"))))
            return coded(120, "No account with this email address was found.");
        JsonObject r = new JsonObject();
        r.addProperty("email", str(user, "email"));
        r.addProperty("orgId", str(user, "orgId"));
        r.addProperty("deviceId", str(req, "deviceId"));
        r.addProperty("at", System.currentTimeMillis());
        data.getAsJsonArray("passwordResets").add(r);
        return coded(100, "A link to reset your password has been sent to " + str(user, "email") + ".");
    }

    private JsonObject mobileAccessRequest(JsonObject req) {
        JsonObject user = userByName(str(req, "email"));
        String orgId = str(req, "orgId");
        if (user == null || orgId == null || !orgId.equals(str(user, "orgId"))) return coded(101, "Invalid email or organisation.");
        if (!bool(org(orgId), "orgRemoteAccess")) return coded(120, "This library does not allow remote access.");
        for (JsonElement e : data.getAsJsonArray("mobileAccessRequests")) {
            JsonObject r = e.getAsJsonObject();
            if (str(user, "email").equals(str(r, "email")) && orgId.equals(str(r, "orgId")) && "pending".equals(str(r, "status")))
                return coded(128, "Request is already submitted.");
        }
        JsonObject r = new JsonObject();
        r.addProperty("email", str(user, "email"));
        r.addProperty("orgId", orgId);
        r.addProperty("status", "pending");
        r.addProperty("mobile", bool(req, "isMobileRequest"));
        r.addProperty("remoteAccess", bool(req, "isRaRequest"));
        r.addProperty("at", System.currentTimeMillis());
        data.getAsJsonArray("mobileAccessRequests").add(r);
        return coded(100, "Request submitted to the librarian.");
    }

    private JsonObject ipDetails(JsonObject req, JsonObject user) {
        JsonObject org = org(str(user, "orgId"));
        JsonObject o = ok("orgIpAddressData", org.get("ipRanges"));
        o.add("orgPublicIpData", org.get("publicIp"));
        if (org.has("proxyPort")) o.add("proxyPort", org.get("proxyPort"));
        return o;
    }

    private JsonObject contentTypes(JsonObject req) {
        JsonObject org = org(str(req, "orgId"));
        if (org == null) return coded(101, "Invalid organisation");
        JsonObject codes = data.getAsJsonObject("contentTypeCodes");
        JsonObject map = new JsonObject();
        for (JsonElement n : org.getAsJsonArray("contentTypes")) map.add(n.getAsString(), codes.get(n.getAsString()));
        JsonObject o = ok("orgContentTypes", org.get("contentTypes"));
        o.add("data", map);
        return o;
    }

    private JsonObject raResources(JsonObject req, JsonObject user) {
        JsonObject org = org(str(user, "orgId"));
        JsonObject o = ok("data", org.get("raResources"));
        o.add("connectorImagePath", org.get("connectorImagePath"));
        o.add("defaultLogo", org.get("defaultLogo"));
        return o;
    }

    /** Whether the organisation can read this item: subscribed by it or its consortium, or open. */
    boolean subscribed(JsonObject org, JsonObject attrs) {
        if (Catalogue.values(attrs, "org_id").contains(str(org, "orgId"))) return true;
        for (JsonElement c : list(org, "consortiumIds")) if (Catalogue.values(attrs, "consortia_id").contains(c.getAsString())) return true;
        return false;
    }

    /** The catalogue proper: no library (OPAC) records, no items found through connectors. */
    private List<JsonObject> catalogueDocs() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement d : data.getAsJsonArray("documents"))
            if (!d.getAsJsonObject().has("connectorId") && !"5".equals(Catalogue.first(d.getAsJsonObject().getAsJsonObject("docAttrs"), "access_type")))
                out.add(d.getAsJsonObject());
        return out;
    }

    private JsonObject subjects(JsonObject req, JsonObject user) {
        JsonObject org = org(str(user, "orgId"));
        boolean bql = "bql".equals(str(req, "show"));
        JsonArray all = new JsonArray();
        for (JsonElement code : org.getAsJsonArray("subjects")) {
            JsonObject s = find(data.getAsJsonArray("subjects"), "subjectCode", code.getAsString());
            if (s == null) continue;
            boolean hasContent = false;
            for (JsonObject d : catalogueDocs()) {
                JsonObject a = d.getAsJsonObject("docAttrs");
                if (code.getAsString().equals(str(a, "sub_category_code")) && (subscribed(org, a) || "2".equals(Catalogue.first(a, "access_type")))) hasContent = true;
            }
            if (!bql || hasContent) all.add(s);
        }
        JsonObject o = ok("data", page(all, req));
        o.addProperty("totalCount", all.size());
        imagePaths(o, "subjects");
        return o;
    }

    private JsonObject sources(JsonObject req, JsonObject user) {
        JsonObject org = org(str(user, "orgId"));
        boolean bql = "bql".equals(str(req, "show"));
        JsonArray subscribed = new JsonArray(), open = new JsonArray();
        for (JsonElement p : data.getAsJsonArray("publishers")) {
            boolean sub = false, hasOpen = false;
            for (JsonObject d : catalogueDocs()) {
                JsonObject a = d.getAsJsonObject("docAttrs");
                if (!str(p.getAsJsonObject(), "publisherName").equals(Catalogue.first(a, "publisher_source"))) continue;
                if (subscribed(org, a)) sub = true;
                if ("2".equals(Catalogue.first(a, "access_type"))) hasOpen = true;
            }
            if (sub) subscribed.add(p);
            else if (hasOpen || !bql) open.add(p);
        }
        JsonObject o = ok("subscribedData", page(subscribed, req));
        o.add("openData", page(open, req));
        o.addProperty("subscribedTotalCount", subscribed.size());
        o.addProperty("openTotalCount", open.size());
        o.addProperty("totalCount", subscribed.size() + open.size());
        imagePaths(o, "publishers");
        return o;
    }

    private void imagePaths(JsonObject o, String kind) {
        o.addProperty("squarePath", base + "/img/" + kind + "/square/");
        o.addProperty("cdnRectanglePath", base + "/img/" + kind + "/rect/");
        o.addProperty("imgExtension", "png");
    }

    static JsonArray page(JsonArray all, JsonObject req) {
        int offset = Math.max(0, integer(req, "offset", 0)), limit = integer(req, "limit", 10);
        JsonArray out = new JsonArray();
        for (int i = offset; i < all.size() && i < offset + Math.max(limit, 0); i++) out.add(all.get(i));
        return out;
    }

    private JsonObject staticPages(JsonObject req) {
        JsonObject org = org(str(req, "orgId"));
        if (org == null) return coded(101, "Invalid organisation");
        if (org.getAsJsonArray("staticPages").size() == 0) return coded(109, "No content available");
        return ok("data", org.get("staticPages"));
    }

    private JsonObject sections(JsonObject req, JsonObject user) {
        JsonObject org = org(str(user, "orgId"));
        List<JsonObject> sections = new ArrayList<>();
        for (JsonElement e : org.getAsJsonArray("sections")) {
            JsonObject s = e.getAsJsonObject().deepCopy();
            s.addProperty("orgId", str(org, "orgId"));
            int count = 0;
            for (JsonElement d : data.getAsJsonArray("documents"))
                for (JsonElement id : list(d.getAsJsonObject(), "sections")) if (id.getAsString().equals(str(s, "sectionId"))) count++;
            s.addProperty("docCount", count);
            sections.add(s);
        }
        sections.sort((a, b) -> integer(a, "sequence", 0) - integer(b, "sequence", 0));
        JsonObject o = ok("data", GSON.toJsonTree(sections));
        o.add("sectionDefaultLogo", org.get("sectionDefaultLogo"));
        return o;
    }

    /** 100 with cookies for the app's web view: Set-Cookie headers (with Domain) and the same strings in data. */
    private JsonObject cookies(JsonObject req, JsonObject user) {
        JsonArray c = new JsonArray();
        c.add("kn_user=" + str(user, "loginId") + "; Domain=localhost; Path=/");
        c.add("kn_org=" + str(user, "orgId") + "; Domain=localhost; Path=/");
        JsonObject o = ok("data", c);
        o.add("_setCookie", c.deepCopy());
        return o;
    }

    private JsonObject addLogging(JsonObject req) {
        JsonObject entry = req.deepCopy();
        entry.addProperty("at", System.currentTimeMillis());
        data.getAsJsonArray("logs").add(entry);
        return ok();
    }

    // ---------------------------------------------------------------- account

    /** Checks the old password, stores the new one and clears the first-login reset. */
    private JsonObject changePassword(JsonObject req, JsonObject user) {
        String newPassword = str(req, "newPassword");
        if (!String.valueOf(str(user, "password")).equals(str(req, "oldPassword"))) return coded(101, "The current password is incorrect.");
        if (newPassword == null || newPassword.isEmpty()) return coded(101, "The new password is empty.");
        user.addProperty("password", newPassword);
        user.addProperty("pwdResetOnFirstLogin", false);
        user.addProperty("pwdResetDate", System.currentTimeMillis());
        return coded(100, "Password changed.");
    }

    /** The user's profile with the organisation: {userProfileDTO, organizationDTO}. */
    private JsonObject userProfile(JsonObject req, JsonObject user) {
        JsonObject p = user.has("profile") ? user.getAsJsonObject("profile").deepCopy() : new JsonObject();
        p.addProperty("userName", str(user, "userName"));
        p.addProperty("email", str(user, "email"));
        p.addProperty("orgId", str(user, "orgId"));
        JsonObject org = new JsonObject();
        org.addProperty("orgId", str(user, "orgId"));
        org.addProperty("orgName", str(org(str(user, "orgId")), "orgName"));
        JsonObject d = new JsonObject();
        d.add("userProfileDTO", p);
        d.add("organizationDTO", org);
        return ok("data", d);
    }

    /** Stores the fields the profile form sends (summary is kept as about), then answers the profile. */
    private JsonObject updateUserProfile(JsonObject req, JsonObject user) {
        JsonObject in = req.has("userProfileDTO") && req.get("userProfileDTO").isJsonObject() ? req.getAsJsonObject("userProfileDTO") : new JsonObject();
        if (!user.has("profile")) user.add("profile", new JsonObject());
        JsonObject p = user.getAsJsonObject("profile");
        for (String k : new String[]{"gender", "isSubscribed", "staffId", "affiliation", "department", "degree", "designation", "speciality", "year", "dob", "rank", "batch", "cadre"})
            if (in.has(k)) p.add(k, in.get(k));
        if (in.has("summary")) p.add("about", in.get("summary"));
        if (str(in, "userName") != null && !str(in, "userName").isEmpty()) user.addProperty("userName", str(in, "userName"));
        return userProfile(req, user);
    }

    // ---------------------------------------------------------------- app settings, connectors, launches

    /**
     * The organisation's appConfig block of data.json as it is (menu labels, courses, section
     * filters, LTI tools, ...), with what follows from its other data: whether it has remote-access
     * resources and sections, its sections, and no paid sections unless the block names some.
     */
    private JsonObject orgAppConfig(JsonObject req, JsonObject user) {
        JsonObject org = org(str(user, "orgId"));
        JsonObject config = org.has("appConfig") ? org.getAsJsonObject("appConfig").deepCopy() : new JsonObject();
        config.addProperty("showRAresources", list(org, "raResources").size() > 0);
        config.addProperty("isSectionAvailable", list(org, "sections").size() > 0);
        if (!config.has("paidSectionIds")) config.add("paidSectionIds", new JsonArray());
        JsonArray sections = new JsonArray();
        for (JsonElement e : list(org, "sections")) {
            JsonObject s = e.getAsJsonObject().deepCopy();
            s.addProperty("orgId", str(org, "orgId"));
            sections.add(s);
        }
        config.add("allSections", sections);
        return ok("data", config);
    }

    /**
     * The organisation's connectors of a connectorType: "open" or "subscribed"; "default" (what the
     * lookup selects first) is the subscribed ones; anything else all of them.
     */
    private JsonObject advanceSearchConnectors(JsonObject req, JsonObject user) {
        JsonObject org = org(str(user, "orgId"));
        String type = str(req, "connectorType") == null ? "all" : str(req, "connectorType");
        if (type.equals("default")) type = "subscribed";
        JsonArray out = new JsonArray();
        for (JsonElement id : list(org, "connectors")) {
            JsonObject c = find(data.getAsJsonArray("connectors"), "connectorId", id.getAsString());
            if (c == null || (type.equals("open") || type.equals("subscribed")) && !type.equals(str(c, "connectorType"))) continue;
            JsonObject connector = new JsonObject();
            connector.addProperty("connectorId", str(c, "connectorId"));
            connector.addProperty("connectorName", str(c, "connectorName"));
            out.add(connector);
        }
        return ok("data", out);
    }

    /**
     * Launches a catalogue item (its publication_url is resourceUrl) for a user whose library can
     * read it: records the launch and answers data.launchUrl, the item's page with the launch id added.
     */
    private JsonObject ltiLaunch(String launcher, JsonObject req, JsonObject user) {
        String url = str(req, "resourceUrl");
        JsonObject doc = null;
        for (JsonElement d : data.getAsJsonArray("documents"))
            if (url != null && url.equals(Catalogue.first(d.getAsJsonObject().getAsJsonObject("docAttrs"), "publication_url"))) doc = d.getAsJsonObject();
        if (doc == null) return coded(109, "No content available");
        JsonObject attrs = doc.getAsJsonObject("docAttrs");
        if (!subscribed(org(str(user, "orgId")), attrs) && !"2".equals(Catalogue.first(attrs, "access_type")))
            return coded(120, "Your library does not subscribe to this content.");
        String id = "L" + nextId();
        JsonObject launch = new JsonObject();
        launch.addProperty("launchId", id);
        launch.addProperty("launcher", launcher);
        launch.addProperty("loginId", str(user, "loginId"));
        launch.addProperty("resourceUrl", url);
        launch.addProperty("productId", str(req, "productId"));
        launch.addProperty("at", System.currentTimeMillis());
        list(data, "ltiLaunches").add(launch);
        JsonObject d = new JsonObject();
        d.addProperty("launchUrl", url + (url.contains("?") ? "&" : "?") + "lti_launch=" + id);
        return ok("data", d);
    }

    /**
     * The email of a Google ID token (the sign-in stand-in's unsigned JWT: header.payload.), or null
     * when the token isn't one; a Google login counts only for the user whose account signed in.
     */
    static String googleEmail(String idToken) {
        try {
            // Only the middle segment is decoded and read. No signature, issuer, audience or
            // expiry is checked, whereas a real Google ID token is validated against those before
            // its email is trusted.
            String payload = new String(java.util.Base64.getUrlDecoder().decode(idToken.split("\\.")[1]), StandardCharsets.UTF_8);
            return str(JsonParser.parseString(payload).getAsJsonObject(), "email");
        } catch (RuntimeException notAToken) {
            return null;
        }
    }

    int nextId() {
        return ++counter;
    }

    static Path defaultDataFile() {
        String p = System.getProperty("stub.data");
        return Paths.get(p != null ? p : "stubs/server/data.json");
    }

    /** Port from the first argument, else from base_url in src/main/res/values/strings.xml, else 18080. */
    public static void main(String[] args) throws Exception {
        int port = 18080;
        Path strings = Paths.get("src/main/res/values/strings.xml");
        if (args.length > 0) {
            port = Integer.parseInt(args[0]);
        } else if (Files.exists(strings)) {
            Matcher m = Pattern.compile("name=\"base_url\"[^>]*>https?://[^:<]+:(\\d+)").matcher(Files.readString(strings));
            if (m.find()) port = Integer.parseInt(m.group(1));
        }
        ReplacementServer server = start(port);
        System.out.println("Replacement server on " + server.baseUrl() + " with " + defaultDataFile() + " (Ctrl-C stops it)");
        Thread.currentThread().join();
    }
}
