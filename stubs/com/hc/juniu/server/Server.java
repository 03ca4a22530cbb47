/*
 * Stand-in for the app's server, which can't be had: a small HTTP server (JDK com.sun.net.httpserver
 * + Gson) for the JVM (tests, start command), never for a device. It keeps the run's state in memory
 * (State) and answers the auth/, files/ and refuse/ endpoints (AuthApi, FilesApi, RefuseApi) in the
 * envelope {"code":200,"msg":"ok","data":...}, plus "upload" standing for UpYun's form API and
 * GET f/<name> serving the files it stores.
 */
package com.hc.juniu.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.concurrent.*;
import java.util.regex.*;

public class Server {

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** An answer with a non-200 code and a message; data is null. */
    static class ApiError extends RuntimeException {
        final int code;

        ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** A reply sent as it is, outside the envelope (the UpYun stand-in). */
    static class Raw {
        final Object body;

        Raw(Object body) {
            this.body = body;
        }
    }

    static class Upload {
        String filename;
        byte[] bytes;
    }

    /** One request: its fields (form, multipart or JSON; "x[]" is stored as "x") and files. */
    static class Req {
        final HttpExchange ex;
        final State state;
        final Map<String, Object> params = new LinkedHashMap<>();
        final Map<String, List<Upload>> files = new LinkedHashMap<>();

        Req(HttpExchange ex, State state) {
            this.ex = ex;
            this.state = state;
        }

        String str(String k) {
            Object v = params.get(k);
            if (v == null) return null;
            if (v instanceof String) return (String) v;
            if (v instanceof Double && (Double) v == Math.rint((Double) v)) return String.valueOf(((Double) v).longValue());
            return v instanceof List || v instanceof Map ? GSON.toJson(v) : String.valueOf(v);
        }

        String need(String k) {
            String v = str(k);
            if (v == null || v.trim().isEmpty()) throw new ApiError(422, k + " is required");
            return v.trim();
        }

        int integer(String k, int def) {
            Integer i = toInt(params.get(k));
            return i == null ? def : i;
        }

        /** A list of ints from a JSON array, a single value, "[1,2]" or "1,2". */
        List<Integer> ints(String k) {
            Object v = params.get(k);
            List<Integer> out = new ArrayList<>();
            if (v == null) return out;
            if (v instanceof String) {
                String s = ((String) v).trim();
                v = s.startsWith("[") ? GSON.fromJson(s, List.class) : Arrays.asList(s.split(","));
            }
            if (!(v instanceof List)) v = Collections.singletonList(v);
            for (Object o : (List<?>) v) {
                Integer i = toInt(o);
                if (i != null) out.add(i);
            }
            return out;
        }

        /** A list of JSON objects from a JSON array or its text. */
        @SuppressWarnings("unchecked")
        List<Map<String, Object>> objects(String k) {
            Object v = params.get(k);
            try {
                if (v instanceof String) v = GSON.fromJson((String) v, List.class);
            } catch (RuntimeException ignored) {
                // answered below
            }
            if (!(v instanceof List)) throw new ApiError(422, k + " must be a JSON array");
            List<Map<String, Object>> out = new ArrayList<>();
            for (Object o : (List<?>) v) {
                if (o instanceof Map) out.add((Map<String, Object>) o);
            }
            return out;
        }

        List<Upload> files(String k) {
            return files.getOrDefault(k, Collections.<Upload>emptyList());
        }

        State.User optionalUser() {
            String h = ex.getRequestHeaders().getFirst("Authorization");
            if (h == null) return null;
            String[] p = h.trim().split("\\s+", 2);
            return p.length == 2 ? state.userByToken(p[0], p[1]) : null;
        }

        State.User user() {
            State.User u = optionalUser();
            if (u == null) throw new ApiError(401, "please log in");
            return u;
        }

        /** Base of the URLs handed out, from the host the client used. */
        String base() {
            String host = ex.getRequestHeaders().getFirst("Host");
            if (host == null) host = "127.0.0.1:" + ex.getLocalAddress().getPort();
            return "http://" + host + "/";
        }

        String fileUrl(String stored) {
            return base() + "f/" + urlEncode(stored);
        }
    }

    /** A JSON object from key, value pairs, in order. */
    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static Integer toInt(Object o) {
        if (o instanceof Number) return ((Number) o).intValue();
        if (o instanceof String) {
            try {
                return (int) Double.parseDouble(((String) o).trim());
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return null;
    }

    static String urlEncode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private final HttpServer http;
    private final ExecutorService pool;
    final State state;
    final Map<String, Handler> routes = new HashMap<>();
    /** The agreement, privacy, help and home pages that the app's web_url strings name. */
    private static final Map<String, String> WEB_PAGES = new HashMap<>();

    static {
        WEB_PAGES.put("web/agreement", "用户协议");
        WEB_PAGES.put("web/privacy", "隐私政策");
        WEB_PAGES.put("web/help", "帮助中心");
        WEB_PAGES.put("web/official", "文档扫描");
    }

    private Server(int port) throws IOException {
        state = new State();
        AuthApi.register(this);
        FilesApi.register(this);
        RefuseApi.register(this);
        routes.put("upload", this::upload);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::exchange);
        pool = Executors.newFixedThreadPool(4);
        http.setExecutor(pool);
        http.start();
    }

    /** Starts a server on the port (0 = a free one). */
    public static Server start(int port) throws IOException {
        return new Server(port);
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    /** The SMS gateway's outbox: the code last "sent" to the mobile and not yet used, or null. */
    public String lastSmsCode(String mobile) {
        synchronized (state) {
            String[] c = state.codes.get(mobile);
            return c == null ? null : c[0];
        }
    }

    /** The wrong-category reports received (refuse/checkitem), oldest first. */
    public List<Map<String, Object>> reports() {
        synchronized (state) {
            return new ArrayList<>(state.reports);
        }
    }

    /** The feedback received so far (comment, email, files, user_id, created_at). */
    public List<Map<String, Object>> feedback() {
        synchronized (state) {
            return new ArrayList<>(state.feedback);
        }
    }

    /** Publishes a new app version, downloadable at url, for auth/checkversion. */
    public void publishVersion(String version, String url) {
        synchronized (state) {
            state.version.put("version", version);
            state.version.put("url", url);
        }
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
        state.deleteFiles();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Server s = start(port);
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
        System.out.println(s.baseUrl());
    }

    /** UpYun form upload: multipart "file" → UpYun-like reply with the file's path on the storage host. */
    private Object upload(Req r) throws IOException {
        // Only the first multipart part named file is read here, and every other form field is
        // ignored. UpYun's form API checks the policy and signature fields before it stores
        // anything, but this stub skips that check, so it accepts an upload that has neither.
        List<Upload> l = r.files("file");
        if (l.isEmpty()) throw new ApiError(400, "file is required");
        Upload u = l.get(0);
        String name = state.storeFile(u.bytes, u.filename);
        return new Raw(map("code", 200, "message", "ok", "url", "/f/" + urlEncode(name), "time", State.nowSeconds(),
                "mimetype", URLConnection.guessContentTypeFromName(name)));
    }

    private void exchange(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            if ("GET".equals(ex.getRequestMethod()) && path.startsWith("f/")) {
                serveFile(ex, path.substring(2));
                return;
            }
            if ("GET".equals(ex.getRequestMethod()) && WEB_PAGES.containsKey(path)) {
                String html = "<html><head><meta charset=\"utf-8\"></head><body><h3>" + WEB_PAGES.get(path)
                        + "</h3><p>" + WEB_PAGES.get(path) + "（服务器替身提供的页面）</p></body></html>";
                send(ex, 200, html.getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8");
                return;
            }
            Handler h = routes.get(path);
            if (h == null) {
                send(ex, 404, envelope(404, "not found: " + path, null));
                return;
            }
            Req r = new Req(ex, state);
            try {
                parse(r);
                Object data;
                synchronized (state) {
                    data = h.handle(r);
                }
                send(ex, 200, data instanceof Raw ? GSON.toJson(((Raw) data).body) : envelope(200, "ok", data));
            } catch (ApiError e) {
                send(ex, 200, envelope(e.code, e.getMessage(), null));
            } catch (Exception e) {
                e.printStackTrace();
                send(ex, 200, envelope(500, "server error: " + e, null));
            }
        } finally {
            ex.close();
        }
    }

    private static String envelope(int code, String msg, Object data) {
        return GSON.toJson(map("code", code, "msg", msg, "data", data));
    }

    private static void send(HttpExchange ex, int status, String json) throws IOException {
        send(ex, status, json.getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
    }

    private static void send(HttpExchange ex, int status, byte[] b, String type) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
        ex.sendResponseHeaders(status, b.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(b);
        }
    }

    private void serveFile(HttpExchange ex, String name) throws IOException {
        int bang = name.indexOf('!');   // UpYun thumbnail suffixes such as "!w200": the file itself
        if (bang >= 0) name = name.substring(0, bang);
        Path p = state.file(name);
        if (p == null) {
            send(ex, 404, envelope(404, "no such file", null));
            return;
        }
        send(ex, 200, Files.readAllBytes(p), URLConnection.guessContentTypeFromName(name));
    }

    // ---- request bodies ----

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }

    @SuppressWarnings("unchecked")
    private static void parse(Req r) throws IOException {
        String query = r.ex.getRequestURI().getRawQuery();
        if (query != null) parseForm(query, r.params);
        byte[] body = readAll(r.ex.getRequestBody());
        String type = r.ex.getRequestHeaders().getFirst("Content-Type");
        type = type == null ? "" : type.toLowerCase();
        if (body.length == 0) return;
        if (type.startsWith("multipart/")) {
            Matcher m = Pattern.compile("boundary=\"?([^\";]+)\"?", Pattern.CASE_INSENSITIVE)
                    .matcher(r.ex.getRequestHeaders().getFirst("Content-Type"));
            if (!m.find()) throw new ApiError(400, "multipart boundary missing");
            parseMultipart(body, m.group(1), r);
        } else if (type.contains("json") || (!type.contains("form") && body[0] == '{')) {
            try {
                Map<String, Object> m = GSON.fromJson(new String(body, StandardCharsets.UTF_8), Map.class);
                if (m != null) r.params.putAll(m);
            } catch (RuntimeException e) {
                throw new ApiError(400, "body is not a JSON object");
            }
        } else {
            parseForm(new String(body, StandardCharsets.UTF_8), r.params);
        }
    }

    private static String key(String k) {
        return k.endsWith("[]") ? k.substring(0, k.length() - 2) : k;
    }

    @SuppressWarnings("unchecked")
    private static void put(Map<String, Object> params, String k, String v) {
        Object old = params.get(k);
        if (old == null) {
            params.put(k, v);
        } else {
            List<Object> l = old instanceof List ? (List<Object>) old : new ArrayList<>(Collections.singletonList(old));
            l.add(v);
            params.put(k, l);
        }
    }

    private static void parseForm(String s, Map<String, Object> params) throws UnsupportedEncodingException {
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            put(params, key(k), v);
        }
    }

    private static final Pattern NAME = Pattern.compile("(?:^|[;\\s])name=\"([^\"]*)\"", Pattern.CASE_INSENSITIVE);
    private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"", Pattern.CASE_INSENSITIVE);

    private static void parseMultipart(byte[] body, String boundary, Req r) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] crlf2 = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2;
            int next = indexOf(body, delim, start);
            int hdrEnd = indexOf(body, crlf2, start);
            if (next < 0 || hdrEnd < 0 || hdrEnd > next) break;
            String headers = new String(body, start, hdrEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, hdrEnd + 4, Math.max(hdrEnd + 4, next - 2));
            Matcher n = NAME.matcher(headers);
            if (n.find()) {
                String name = key(n.group(1));
                Matcher f = FILENAME.matcher(headers);
                if (f.find()) {
                    Upload u = new Upload();
                    u.filename = f.group(1);
                    u.bytes = content;
                    List<Upload> l = r.files.get(name);
                    if (l == null) r.files.put(name, l = new ArrayList<>());
                    l.add(u);
                } else {
                    put(r.params, name, new String(content, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = Math.max(0, from); i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) {
                if (a[i + j] != b[j]) continue outer;
            }
            return i;
        }
        return -1;
    }
}
