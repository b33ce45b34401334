package standin.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One request to the backend stand-in: its parameters, gathered from the query string and from a
 * JSON, form or multipart body alike (the app's interceptors turn form fields into a JSON body), the
 * path variables, and the signed-in user named by the Authorization header. Also holds the JSON
 * helpers the handlers build their answers with.
 */
final class Call {

    static final Gson GSON = new Gson();

    /** A failed call: the envelope's code and message, and the HTTP status it goes out with. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;
        final int status;

        Fail(int code, int status, String message) {
            super(message);
            this.code = code;
            this.status = status;
        }
    }

    final String method;
    final String path;
    final String base;
    final DataSet data;
    final long now = System.currentTimeMillis();
    final Map<String, List<String>> params = new LinkedHashMap<>();
    final List<String> pathVars = new ArrayList<>();
    JsonObject json;
    byte[] body = new byte[0];
    String authorization;
    String token;

    Call(String method, String path, String base, DataSet data) {
        this.method = method;
        this.path = path;
        this.base = base;
        this.data = data;
    }

    static Call read(HttpExchange ex, String base, DataSet data) throws IOException {
        // the raw target, so that a doubled slash is not read as an authority ("//inner4/...")
        String path = ex.getRequestURI().toString().split("[?#]", 2)[0].replaceFirst("^[a-z]+://[^/]*", "");
        Call c = new Call(ex.getRequestMethod().toUpperCase(), decode(path.replace("+", "%2B")), base, data);
        c.parseQuery(ex.getRequestURI().getRawQuery());
        c.body = ex.getRequestBody().readAllBytes();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).toLowerCase();
        if (c.body.length > 0) {
            if (type.startsWith("multipart/")) {
                c.parseMultipart(type);
            } else if (type.contains("x-www-form-urlencoded")) {
                c.parseQuery(new String(c.body, StandardCharsets.UTF_8));
            } else {
                c.parseJson(new String(c.body, StandardCharsets.UTF_8));
            }
        }
        c.authorization = ex.getRequestHeaders().getFirst("Authorization");
        c.token = tokenOf(c.authorization);
        return c;
    }

    // ---------------------------------------------------------------- parsing

    private void parseQuery(String raw) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = decode(eq < 0 ? pair : pair.substring(0, eq));
            String v = eq < 0 ? "" : decode(pair.substring(eq + 1));
            put(k, v);
        }
    }

    private void parseJson(String text) {
        JsonElement e;
        try {
            e = JsonParser.parseString(text);
        } catch (RuntimeException notJson) {
            return;
        }
        if (!e.isJsonObject()) return;
        json = e.getAsJsonObject();
        for (Map.Entry<String, JsonElement> en : json.entrySet()) {
            JsonElement v = en.getValue();
            if (v.isJsonNull()) continue;
            if (v.isJsonArray()) {
                for (JsonElement x : v.getAsJsonArray()) put(en.getKey(), text(x));
            } else {
                put(en.getKey(), text(v));
            }
        }
    }

    private void parseMultipart(String type) {
        int b = type.indexOf("boundary=");
        if (b < 0) return;
        String boundary = "--" + type.substring(b + 9).replace("\"", "").split(";")[0].trim();
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = part.substring(0, split);
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            if (!m.find()) continue;
            String value = part.substring(split + 4);
            if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
            put(m.group(1), new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
    }

    private void put(String k, String v) {
        params.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
    }

    private static String text(JsonElement v) {
        return v.isJsonPrimitive() ? v.getAsString() : v.toString();
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    /**
     * The user token an Authorization header carries: "JwtUser &lt;token&gt;" (the inside/api hosts),
     * or "Bearer &lt;jwt&gt;" whose claims hold it as "ut" (or "ut1"; the inner4 hosts). The JWT's
     * signature is not checked: this is a stand-in.
     */
    static String tokenOf(String authorization) {
        if (authorization == null) return null;
        String a = authorization.trim();
        if (a.startsWith("JwtUser ")) return a.substring(8).trim();
        if (a.startsWith("Bearer ")) a = a.substring(7).trim();
        String[] parts = a.split("\\.");
        if (parts.length == 3) {
            try {
                JsonObject claims = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(parts[1]),
                        StandardCharsets.UTF_8)).getAsJsonObject();
                for (String k : new String[]{"ut", "ut1"}) {
                    if (claims.has(k) && !claims.get(k).getAsString().isEmpty()) return claims.get(k).getAsString();
                }
                return null;
            } catch (RuntimeException notAJwt) {
                return a;
            }
        }
        return a.isEmpty() ? null : a;
    }

    // ---------------------------------------------------------------- parameters

    String str(String k) {
        List<String> v = params.get(k);
        return v == null || v.isEmpty() ? null : v.get(0);
    }

    String str(String k, String def) {
        String v = str(k);
        return v == null || v.isEmpty() ? def : v;
    }

    String need(String k) {
        String v = str(k);
        if (v == null || v.isEmpty()) throw new Fail(3, 400, "missing parameter " + k);
        return v;
    }

    int num(String k, int def) {
        String v = str(k);
        if (v == null || v.isEmpty()) return def;
        try {
            return (int) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            throw new Fail(3, 400, "parameter " + k + " is not a number");
        }
    }

    /** Values of a list parameter: repeated keys, key[], JSON arrays (also as text) or a comma list. */
    List<String> list(String k) {
        List<String> out = new ArrayList<>();
        List<String> raw = new ArrayList<>();
        if (params.get(k) != null) raw.addAll(params.get(k));
        if (params.get(k + "[]") != null) raw.addAll(params.get(k + "[]"));
        for (String v : raw) {
            if (v.startsWith("[")) {
                try {
                    for (JsonElement x : JsonParser.parseString(v).getAsJsonArray()) out.add(text(x));
                    continue;
                } catch (RuntimeException notJson) {
                    // fall through to a plain value
                }
            }
            for (String s : v.split(",")) {
                if (!s.trim().isEmpty()) out.add(s.trim());
            }
        }
        return out;
    }

    String var(int i) {
        return pathVars.get(i);
    }

    /** The paging offset a page_token (or pageToken) carries; tokens are offsets written as text. */
    int offset() {
        String t = str("page_token", str("pageToken"));
        if (t == null || t.isEmpty()) return 0;
        try {
            return Math.max(0, Integer.parseInt(t));
        } catch (NumberFormatException e) {
            throw new Fail(3, 400, "bad page token");
        }
    }

    int limit(int def) {
        int l = num("limit", def);
        return l <= 0 ? def : Math.min(l, 100);
    }

    /** The page of list that offset() and limit() select. */
    <T> List<T> page(List<T> list, int def) {
        int from = Math.min(offset(), list.size());
        return new ArrayList<>(list.subList(from, Math.min(list.size(), from + limit(def))));
    }

    /** The page_token of the page after page(list): the next offset, or "" after the last page. */
    String nextToken(List<?> list, int def) {
        int next = Math.min(offset(), list.size()) + limit(def);
        return next < list.size() ? String.valueOf(next) : "";
    }

    // ---------------------------------------------------------------- signed-in user

    DataSet.User user() {
        if (token == null) return null;
        Integer id = data.tokens.get(token);
        return id == null ? null : data.users.get(id);
    }

    DataSet.User requireUser() {
        DataSet.User u = user();
        if (u == null) {
            throw new Fail(16, 401, token == null ? "not signed in" : "token invalid or expired");
        }
        return u;
    }

    // ---------------------------------------------------------------- JSON helpers

    /** A JSON object from key/value pairs; null values are left out. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            if (kv[i + 1] != null) o.add((String) kv[i], tree(kv[i + 1]));
        }
        return o;
    }

    static JsonArray arr(List<?> items) {
        JsonArray a = new JsonArray();
        for (Object x : items) a.add(tree(x));
        return a;
    }

    static JsonElement tree(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof List) return arr((List<?>) v);
        return GSON.toJsonTree(v);
    }

    /** The plain "done" answer of endpoints whose result carries only a status. */
    static JsonObject ok() {
        return obj("result", 1, "msg", "ok");
    }

    String url(String path) {
        return base + path;
    }

    String cover(String name) {
        return url("/media/image/" + name + ".png");
    }
}
