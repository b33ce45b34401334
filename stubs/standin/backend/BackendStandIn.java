package standin.backend;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's backend API hosts, which can't be reached here: one small HTTP server on a
 * loopback port that serves, under a single base URL, the endpoints the app calls -- content
 * (inner4/ilisten/..., inside/api/v1/inner/...: stories and chapters, video courses, home tabs and
 * panels, topics, categories, search, ranks), account (sign-in by phone code, user info, profile,
 * friends, favourites, play history, tags, parental control, messages), comments, goods and orders
 * (orders stay unpaid until a test calls {@link #markPaid}), file-upload parameters and the tracer's
 * event upload (v2/...). Answers are computed from the request over a small data set built in code
 * ({@link DataSet}); chapter audio and covers are generated ({@link Media}).
 *
 * <pre>
 * BackendStandIn server = BackendStandIn.start();
 * String base = server.baseUrl();          // http://127.0.0.1:&lt;port&gt;
 * String code = server.lastCodeFor(phone); // after the app asked for a code
 * server.markPaid(orderId);
 * server.stop();
 * </pre>
 */
public final class BackendStandIn {

    /** Answers one request with the envelope's data, a {@link Raw} body, or throws {@link Call.Fail}. */
    interface Handler {
        Object handle(Call c) throws Exception;
    }

    /** A body sent as is, outside the JSON envelope (media and files). */
    static final class Raw {
        final String type;
        final byte[] bytes;

        Raw(String type, byte[] bytes) {
            this.type = type;
            this.bytes = bytes;
        }
    }

    private static final class Route {
        final String method;
        final String[] segments;
        final Handler handler;

        Route(String method, String pattern, Handler handler) {
            this.method = method;
            this.segments = pattern.split("/");
            this.handler = handler;
        }

        boolean matches(String[] path, List<String> vars) {
            if (path.length != segments.length) return false;
            vars.clear();
            for (int i = 0; i < path.length; i++) {
                if (segments[i].equals("{}")) {
                    if (path[i].isEmpty()) return false;
                    vars.add(path[i]);
                } else if (!segments[i].equals(path[i])) {
                    return false;
                }
            }
            return true;
        }
    }

    private final List<Route> routes = new ArrayList<>();
    private final List<String> requestLog = new ArrayList<>();
    private final DataSet data = new DataSet();
    private HttpServer server;
    private ExecutorService executor;
    private String baseUrl;

    private BackendStandIn() {
        ContentRoutes.register(this);
        AccountRoutes.register(this);
        CommentRoutes.register(this);
        PurchaseRoutes.register(this);
        TraceRoutes.register(this);
    }

    /** Starts on a free loopback port. */
    public static BackendStandIn start() {
        return start(0);
    }

    /** Starts on 127.0.0.1:port; port 0 picks a free one. */
    public static BackendStandIn start(int port) {
        BackendStandIn s = new BackendStandIn();
        try {
            s.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in: cannot bind port " + port, e);
        }
        s.executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        s.server.setExecutor(s.executor);
        s.server.createContext("/", s::serve);
        s.server.start();
        s.baseUrl = "http://127.0.0.1:" + s.server.getAddress().getPort();
        return s;
    }

    /** The one base URL every API host of the app is to point at, e.g. http://127.0.0.1:40123 */
    public String baseUrl() {
        return baseUrl;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    // ---------------------------------------------------------------- test-side controls

    /** The last sign-in code issued for this phone number, or null if none was asked for. */
    public String lastCodeFor(String phone) {
        synchronized (data) {
            return data.codes.get(phone);
        }
    }

    /**
     * Marks an order paid, as the payment provider's callback would, and applies what it bought
     * (VIP days, the bought work, or balance) with the messages the app polls for. Returns false for
     * an unknown order; an order already paid stays as it is.
     */
    public boolean markPaid(String orderId) {
        synchronized (data) {
            DataSet.Order o = data.orders.get(orderId);
            if (o == null) return false;
            if (!o.paid) PurchaseRoutes.applyPayment(data, o, System.currentTimeMillis());
            return true;
        }
    }

    public boolean isPaid(String orderId) {
        synchronized (data) {
            DataSet.Order o = data.orders.get(orderId);
            return o != null && o.paid;
        }
    }

    /** Ids of the orders created so far, oldest first. */
    public List<String> orderIds() {
        synchronized (data) {
            return new ArrayList<>(data.orders.keySet());
        }
    }

    /** Every tracer log entry uploaded so far, each with "_path" (v2/event, v2/activity ...) added. */
    public List<JsonObject> uploadedEvents() {
        synchronized (data) {
            List<JsonObject> copy = new ArrayList<>();
            for (JsonObject e : data.events) copy.add(e.deepCopy());
            return copy;
        }
    }

    /** The uploaded tracer log entries of one upload path, e.g. "v2/event". */
    public List<JsonObject> uploadedEvents(String path) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject e : uploadedEvents()) {
            if (path.equals(e.get("_path").getAsString())) out.add(e);
        }
        return out;
    }

    /** Every content report sent so far (obj_id, obj_type, resource_type, content, device_mode, user_id), oldest first. */
    public List<java.util.Map<String, Object>> reports() {
        synchronized (data) {
            List<java.util.Map<String, Object>> copy = new ArrayList<>();
            for (java.util.Map<String, Object> r : data.reports) copy.add(new java.util.LinkedHashMap<>(r));
            return copy;
        }
    }

    /** "METHOD /path" of every request served so far, oldest first. */
    public List<String> requests() {
        synchronized (requestLog) {
            return Collections.unmodifiableList(new ArrayList<>(requestLog));
        }
    }

    // ---------------------------------------------------------------- routing

    void route(String method, String pattern, Handler handler) {
        routes.add(new Route(method, pattern, handler));
    }

    void get(String pattern, Handler h) {
        route("GET", pattern, h);
    }

    void post(String pattern, Handler h) {
        route("POST", pattern, h);
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            Call c = Call.read(ex, baseUrl, data);
            synchronized (requestLog) {
                requestLog.add(c.method + " " + c.path);
            }
            String[] path = c.path.replaceAll("/{2,}", "/").replaceAll("/+$", "").split("/");
            Route found = null;
            boolean pathKnown = false;
            for (Route r : routes) {
                List<String> vars = new ArrayList<>();
                if (r.matches(path, vars)) {
                    pathKnown = true;
                    if (r.method.equals(c.method) || (r.method.equals("GET") && c.method.equals("HEAD"))) {
                        found = r;
                        c.pathVars.addAll(vars);
                        break;
                    }
                }
            }
            if (found == null) {
                throw pathKnown ? new Call.Fail(12, 405, c.method + " not served on " + c.path)
                        : new Call.Fail(5, 404, "no such endpoint: " + c.path);
            }
            Object result;
            synchronized (data) {
                result = found.handler.handle(c);
            }
            if (result instanceof Raw) {
                send(ex, 200, ((Raw) result).type, ((Raw) result).bytes);
            } else {
                JsonObject env = Call.obj("code", 0, "message", "ok");
                env.add("data", Call.tree(result));
                send(ex, 200, "application/json; charset=utf-8", env.toString().getBytes(StandardCharsets.UTF_8));
            }
        } catch (Call.Fail f) {
            JsonObject env = Call.obj("code", f.code, "message", f.getMessage());
            send(ex, f.status, "application/json; charset=utf-8", env.toString().getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            JsonObject env = Call.obj("code", 13, "message", "stand-in error: " + e);
            send(ex, 500, "application/json; charset=utf-8", env.toString().getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equalsIgnoreCase(ex.getRequestMethod());
        ex.sendResponseHeaders(status, head || body.length == 0 ? -1 : body.length);
        if (!head && body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }

    /** Runs the stand-in on its own: java standin.backend.BackendStandIn [port] */
    public static void main(String[] args) throws InterruptedException {
        BackendStandIn s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("backend stand-in at " + s.baseUrl());
        Thread.currentThread().join();
    }
}
