/*
 * Stand-in for the app's backend (test only): a small HTTP (port 80) and HTTPS (port 443) server
 * on 127.0.0.1 that answers the app's web-service calls (job search, newspapers, categories,
 * companies, comments, push registration, images) from stubs/backend/standin/data.json. The app's
 * fixed host names reach it through the JVM hosts file (stubs/hosts); the Host header is ignored and
 * a request is dispatched on the last segment of its path. The JSON field names are those of the
 * app's Gson classes (pkg.click.DataStructures). Every request is recorded so tests can check what
 * the app sent; an unknown method answers 404.
 *
 * Robolectric loads test classes again in every sandbox, so what sandboxes must share (the started
 * flag, the request log, the registrations and the reset hook) is kept in System properties as
 * JDK-typed objects. The jobs and comments live in the class instance that started the server.
 */
package standin;

import com.google.gson.*;
import com.sun.net.httpserver.*;
import java.awt.image.BufferedImage;
import java.io.*;
import java.net.*;
import java.nio.file.*;
import java.security.KeyStore;
import java.time.LocalDate;
import java.util.*;
import java.util.concurrent.*;
import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import static java.nio.charset.StandardCharsets.UTF_8;

public final class BackendStandIn {
    private static final String STARTED = "standin.started";
    private static final String SHARED = "standin.shared";
    private static final String DOWN = "standin.down";
    private static final int PAGE = 10;
    private static final int COMPANY_PAGE = 21;
    private static final String JSON = "application/json; charset=utf-8";
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final Object LOCK = new Object();

    // Set in the class instance that started the server. data is guarded by LOCK.
    private static JsonObject data;
    private static List<Map<String, String>> log;
    private static Set<String> regs;
    private static byte[] png;

    private BackendStandIn() {
    }

    /** Starts the servers once per JVM (the flag is a System property, see the top comment). */
    public static synchronized void ensureStarted() {
        if (Boolean.getBoolean(STARTED)) return;
        log = Collections.synchronizedList(new ArrayList<>());
        regs = ConcurrentHashMap.newKeySet();
        loadData();
        png = makePng();
        ExecutorService pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "standin-http");
            t.setDaemon(true);
            return t;
        });
        try {
            // Started from a pool (daemon) thread, so the servers' dispatcher threads are daemons too.
            pool.submit(() -> startServers(pool)).get();
        } catch (InterruptedException | ExecutionException e) {
            pool.shutdownNow();
            throw new IllegalStateException("backend stand-in did not start", e.getCause() != null ? e.getCause() : e);
        }
        Map<String, Object> shared = new ConcurrentHashMap<>();
        shared.put("requests", log);
        shared.put("registrations", regs);
        shared.put("reset", (Runnable) BackendStandIn::loadData);
        System.getProperties().put(SHARED, shared);
        System.setProperty(STARTED, "true");
    }

    /** Runs the stand-in alone until killed. */
    public static void main(String[] args) throws InterruptedException {
        ensureStarted();
        System.out.println("backend stand-in listening on 127.0.0.1:80 (http) and :443 (https)");
        Thread.currentThread().join();
    }

    /** Reloads the data file: jobs, comments and registrations go back to the file's contents. */
    public static void reset() {
        ((Runnable) shared("reset")).run();
    }

    /** A copy of the requests so far, oldest first: "_method" plus the decoded parameters. */
    public static List<Map<String, String>> requests() {
        List<Map<String, String>> l = shared("requests");
        synchronized (l) {
            return new ArrayList<>(l);
        }
    }

    public static void clearRequests() {
        ((List<?>) shared("requests")).clear();
    }

    /** A copy of the registration ids currently registered. */
    public static Set<String> registrations() {
        Set<String> s = shared("registrations");
        return Set.copyOf(s);
    }

    /** While down, every call answers 503, as a backend that is out of service does. */
    public static void unavailable(boolean down) {
        System.setProperty(DOWN, String.valueOf(down));
    }

    @SuppressWarnings("unchecked")
    private static <T> T shared(String key) {
        ensureStarted();
        return (T) ((Map<String, Object>) System.getProperties().get(SHARED)).get(key);
    }

    private static Void startServers(ExecutorService pool) throws Exception {
        SSLContext tls = sslContext();
        InetAddress loopback = InetAddress.getByName("127.0.0.1");
        HttpServer http = HttpServer.create(new InetSocketAddress(loopback, 80), 50);
        HttpsServer https;
        try {
            https = HttpsServer.create(new InetSocketAddress(loopback, 443), 50);
        } catch (IOException e) {
            http.stop(0);
            throw e;
        }
        https.setHttpsConfigurator(new HttpsConfigurator(tls));
        for (HttpServer s : List.of(http, https)) {
            s.createContext("/", BackendStandIn::handle);
            s.setExecutor(pool);
            s.start();
        }
        return null;
    }

    // Conscrypt's TLS with the JDK's key manager: under Robolectric the JDK's own TLS server fails
    // once Conscrypt is the first provider (ANDROID-BUILD.md, pitfall 3).
    private static SSLContext sslContext() throws Exception {
        String path = System.getProperty("standin.keystore");
        char[] pass = System.getProperty("standin.password", "").toCharArray();
        if (path == null) throw new IllegalStateException("system property standin.keystore (PKCS12 file) is not set");
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(Path.of(path))) {
            ks.load(in, pass);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
        kmf.init(ks, pass);
        SSLContext ctx = SSLContext.getInstance("TLS", org.conscrypt.Conscrypt.newProvider());
        ctx.init(kmf.getKeyManagers(), null, null);
        return ctx;
    }

    private static void loadData() {
        Path file = Path.of(System.getProperty("standin.data", "stubs/backend/standin/data.json"));
        JsonObject d;
        try {
            d = JsonParser.parseString(Files.readString(file)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException("cannot read " + file.toAbsolutePath(), e);
        }
        for (JsonObject c : objects(d, "comments")) {
            if (!c.has("ChildComments")) c.add("ChildComments", new JsonArray());
        }
        synchronized (LOCK) {
            data = d;
            regs.clear();
            if (d.has("registrations")) d.getAsJsonArray("registrations").forEach(r -> regs.add(r.getAsString()));
        }
    }

    private static byte[] makePng() {
        BufferedImage img = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 16; x++) for (int y = 0; y < 16; y++) img.setRGB(x, y, 0x3F51B5);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    // ---- HTTP ----

    /** An answer other than 200, with a short message. */
    private static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private static void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath();
            String method = path.substring(path.lastIndexOf('/') + 1);
            Object out;
            try {
                Map<String, String> p = params(ex);
                Map<String, String> rec = new LinkedHashMap<>();
                rec.put("_method", method);
                rec.putAll(p);
                log.add(Collections.unmodifiableMap(rec));
                if (Boolean.getBoolean(DOWN)) throw new Fail(503, "out of service");
                synchronized (LOCK) {
                    out = dispatch(path, method, p);
                }
            } catch (Fail f) {
                send(ex, f.code, JSON, error(f.getMessage()));
                return;
            } catch (RuntimeException e) {
                e.printStackTrace();
                send(ex, 500, JSON, error(e.toString()));
                return;
            }
            if (out instanceof byte[]) send(ex, 200, "image/png", (byte[]) out);
            else send(ex, 200, JSON, GSON.toJson((JsonElement) out).getBytes(UTF_8));
        } finally {
            ex.close();
        }
    }

    private static Object dispatch(String path, String method, Map<String, String> p) {
        switch (method) {
            case "AdvancedSearchForGovtJobsOptimize":
            case "AdvancedSearchForGovtJobsNew":
            case "AdvancedSearch":
                return webData("jobs", searchJobs(p));
            case "GetAllNewsPapersReadypk":
                return webData("NewsPapers", counted("newspapers", "NewsPaperID", false));
            case "GetAllCategoriesWithJobsCountLast30Days":
                return array(counted("categories", "JobCategory", true));
            case "GetAllPakistanCompany":
                return companies(p, "");
            case "GetAllPakistanCompanyWithKeywordsWithOutDateLimit":
                return companies(p, p.getOrDefault("Name", ""));
            case "GetCommentsByUrl":
                return comments(p);
            case "PostComment":
                return postComment(p);
            case "AddChildComment":
                return addChildComment(p);
            case "AddRegisteration":
                regs.add(need(p, "regId"));
                return ok(null);
            case "RemoveRegisteration":
                regs.remove(need(p, "regId"));
                return ok(null);
            default:
                if (path.startsWith("/images/") && (path.endsWith(".png") || path.endsWith(".jpg"))) return png;
                throw new Fail(404, "unknown method " + method);
        }
    }

    /** Query string, plus an application/x-www-form-urlencoded body; decoded as UTF-8. */
    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new LinkedHashMap<>();
        parseForm(ex.getRequestURI().getRawQuery(), p);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.toLowerCase(Locale.ROOT).startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(ex.getRequestBody().readAllBytes(), UTF_8), p);
        }
        return p;
    }

    private static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                into.put(URLDecoder.decode(k, UTF_8), URLDecoder.decode(v, UTF_8));
            } catch (IllegalArgumentException e) {
                throw new Fail(400, "bad parameter encoding: " + pair);
            }
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) ex.getResponseBody().write(body);
    }

    // ---- the methods (called under LOCK) ----

    private static List<JsonObject> searchJobs(Map<String, String> p) {
        Set<String> cat = idFilter(p.get("CategoryID")), city = idFilter(p.get("CityID"));
        Set<String> paper = idFilter(p.get("NewsPaperID")), company = idFilter(p.get("CompanyId"));
        String title = p.getOrDefault("Title", "").trim().toLowerCase(Locale.ROOT);
        if (title.equals("null")) title = "";
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject j : objects(data, "jobs")) {
            if (matches(cat, j, "JobCategory") && matches(city, j, "CityID") && matches(paper, j, "NewsPaperID")
                    && matches(company, j, "CompanyId")
                    && (str(j, "name") + "\n" + str(j, "keywords")).toLowerCase(Locale.ROOT).contains(title)) {
                JsonObject o = j.deepCopy();
                o.addProperty("NumberOfComment", commentsFor(str(j, "JobUrl")).size());
                hits.add(o);
            }
        }
        hits.sort(Comparator.<JsonObject, String>comparing(j -> str(j, "JobPostingDated"))
                .thenComparingInt(j -> j.get("id").getAsInt()).reversed());
        return page(hits, intParam(p, "Row", 0), PAGE);
    }

    /** "-1", "null", empty or missing means any (null); otherwise the set of ids in a comma list. */
    private static Set<String> idFilter(String v) {
        if (v == null) return null;
        Set<String> ids = new HashSet<>();
        for (String id : v.split(",")) {
            id = id.trim();
            if (id.equals("-1")) return null;
            if (!id.isEmpty() && !id.equals("null")) ids.add(id);
        }
        return ids.isEmpty() ? null : ids;
    }

    /** The item's field holds one id or a comma list; it matches when any of them is wanted. */
    private static boolean matches(Set<String> wanted, JsonObject item, String field) {
        return wanted == null || Arrays.stream(str(item, field).split(",")).map(String::trim).anyMatch(wanted::contains);
    }

    /** Copies of a section's entries with JobsCount (and Count as text) counted from the jobs. */
    private static List<JsonObject> counted(String section, String jobField, boolean withCount) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject e : objects(data, section)) {
            Set<String> id = Set.of(str(e, "Id"));
            long n = objects(data, "jobs").stream().filter(j -> matches(id, j, jobField)).count();
            JsonObject o = e.deepCopy();
            o.addProperty("JobsCount", n);
            if (withCount) o.addProperty("Count", String.valueOf(n));
            out.add(o);
        }
        return out;
    }

    private static JsonArray companies(Map<String, String> p, String name) {
        String q = name.trim().toLowerCase(Locale.ROOT);
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject c : counted("companies", "CompanyId", true)) {
            if (str(c, "Name").toLowerCase(Locale.ROOT).contains(q)) all.add(c);
        }
        int size = intParam(p, "PageSize", COMPANY_PAGE);
        return array(page(all, intParam(p, "PageNumber", 1) - 1, size > 0 ? size : COMPANY_PAGE));
    }

    private static List<JsonObject> commentsFor(String url) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : objects(data, "comments")) if (str(c, "url").equals(url)) out.add(c);
        out.sort(Comparator.<JsonObject, String>comparing(c -> str(c, "Date"))
                .thenComparingInt(c -> c.get("id").getAsInt()).reversed());
        return out;
    }

    private static JsonObject comments(Map<String, String> p) {
        List<JsonObject> all = commentsFor(p.getOrDefault("Url", ""));
        JsonArray out = new JsonArray();
        for (JsonObject c : page(all, intParam(p, "Row", 0), PAGE)) {
            JsonObject o = c.deepCopy();
            o.remove("url");
            o.addProperty("TotalRecords", all.size());
            out.add(o);
        }
        JsonObject r = new JsonObject();
        r.add("Comments", out);
        return r;
    }

    private static JsonObject postComment(Map<String, String> p) {
        JsonObject c = new JsonObject();
        c.addProperty("url", need(p, "url"));
        c.addProperty("id", 1 + objects(data, "comments").stream().mapToInt(o -> o.get("id").getAsInt()).max().orElse(0));
        c.addProperty("name", p.getOrDefault("txtName", ""));
        c.addProperty("Date", LocalDate.now().toString());
        c.addProperty("Comments", need(p, "comments"));
        c.addProperty("email", p.getOrDefault("txtEmail", ""));
        c.add("ChildComments", new JsonArray());
        data.getAsJsonArray("comments").add(c);
        return ok(c.get("id").getAsInt());
    }

    private static JsonObject addChildComment(Map<String, String> p) {
        String parentId = p.getOrDefault("CommentID", "").trim();
        JsonObject parent = objects(data, "comments").stream().filter(c -> str(c, "id").equals(parentId))
                .findFirst().orElseThrow(() -> new Fail(404, "unknown CommentID " + parentId));
        int id = 1 + objects(data, "comments").stream().flatMap(c -> objects(c, "ChildComments").stream())
                .mapToInt(r -> r.get("ChildCmt_Id").getAsInt()).max().orElse(0);
        JsonObject r = new JsonObject();
        r.addProperty("ChildCmt_Id", id);
        r.addProperty("C_Id", parent.get("id").getAsInt());
        r.addProperty("name", p.getOrDefault("Name", ""));
        r.addProperty("DateStr", LocalDate.now().toString());
        r.addProperty("comments", need(p, "Comments"));
        r.addProperty("email", p.getOrDefault("Email", ""));
        parent.getAsJsonArray("ChildComments").add(r);
        return ok(id);
    }

    // ---- small helpers ----

    private static List<JsonObject> objects(JsonObject o, String key) {
        List<JsonObject> out = new ArrayList<>();
        if (o.has(key)) o.getAsJsonArray(key).forEach(e -> out.add(e.getAsJsonObject()));
        return out;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static String need(Map<String, String> p, String key) {
        String v = p.get(key);
        if (v == null || v.isBlank()) throw new Fail(400, "missing " + key);
        return v;
    }

    private static int intParam(Map<String, String> p, String key, int fallback) {
        try {
            return Integer.parseInt(p.getOrDefault(key, "").trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** Page number index (0-based; negative counts as 0) of the given size; past the end, empty. */
    private static List<JsonObject> page(List<JsonObject> all, int index, int size) {
        long from = (long) Math.max(0, index) * size;
        return from >= all.size() ? List.of() : all.subList((int) from, (int) Math.min(all.size(), from + size));
    }

    private static JsonArray array(List<JsonObject> items) {
        JsonArray a = new JsonArray();
        items.forEach(a::add);
        return a;
    }

    /** A WebData object: all four lists present, the given one filled. */
    private static JsonObject webData(String key, List<JsonObject> items) {
        JsonObject w = new JsonObject();
        for (String k : List.of("jobs", "CategoryJobs", "NewsPapers", "CityJobs")) w.add(k, new JsonArray());
        w.add(key, array(items));
        return w;
    }

    private static JsonObject ok(Integer id) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "ok");
        if (id != null) o.addProperty("id", id);
        return o;
    }

    private static byte[] error(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("error", message);
        return GSON.toJson(o).getBytes(UTF_8);
    }
}
