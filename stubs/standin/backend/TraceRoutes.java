package standin.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import standin.backend.Call.Fail;

import static standin.backend.Call.obj;

/**
 * Backend stand-in, tracer and uploads: the tracer's signed log uploads (v2/event, v2/activity,
 * v2/system, v2/task, v2/core; every log entry is kept for tests to read), content reports, and the
 * file-upload parameters with the upload target they point at.
 */
final class TraceRoutes {

    private TraceRoutes() {
    }

    static void register(BackendStandIn s) {
        for (String kind : new String[]{"event", "activity", "system", "task", "core"}) {
            s.post("/v2/" + kind, c -> events(c, "v2/" + kind));
        }
        s.post("/inner4/ilisten/user/report", TraceRoutes::report);
        s.post("/inner4/fileUpload/params", TraceRoutes::uploadParams);
        s.route("PUT", "/files/upload/{}", TraceRoutes::upload);
        s.post("/files/upload/{}", TraceRoutes::upload);
        s.get("/files/upload/{}", c -> {
            byte[] b = c.data.uploads.get(c.var(0));
            if (b == null) throw new Fail(5, 404, "nothing uploaded as " + c.var(0));
            return new BackendStandIn.Raw("application/octet-stream", b);
        });
    }

    /** Stores each entry of the "logs" field (a JSON list, sent as text) with the path it came on. */
    private static Object events(Call c, String path) {
        String logs = c.need("logs");
        if (c.str("sign") == null || c.str("ts") == null) throw new Fail(3, 400, "unsigned upload");
        JsonElement parsed;
        try {
            parsed = JsonParser.parseString(logs);
        } catch (RuntimeException e) {
            throw new Fail(3, 400, "logs is not JSON");
        }
        int n = 0;
        for (JsonElement e : parsed.isJsonArray() ? parsed.getAsJsonArray() : java.util.List.of(parsed)) {
            JsonObject event = e.isJsonObject() ? e.getAsJsonObject().deepCopy() : obj("value", e);
            event.addProperty("_path", path);
            event.addProperty("_ts", c.str("ts"));
            c.data.events.add(event);
            n++;
        }
        return obj("received", n);
    }

    private static Object report(Call c) {
        int objType = c.num("obj_type", 0);
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("obj_id", c.need("obj_id"));
        r.put("obj_type", objType);
        r.put("resource_type", c.str("resource_type"));
        r.put("content", c.str("content", ""));
        r.put("device_mode", c.str("device_mode"));
        DataSet.User u = c.user();
        r.put("user_id", u == null ? null : u.id);
        c.data.reports.add(r);
        return obj("success", true, "result", 1);
    }

    private static Object uploadParams(Call c) {
        c.requireUser();
        String name = c.need("file_name");
        int type = c.num("file_type", -1);
        if (type != 1 && type != 2) throw new Fail(3, 400, "file_type must be 1 (voice) or 2 (img)");
        String log = UUID.randomUUID().toString().replace("-", "");
        c.data.uploads.put(log, null);
        return obj("log_id", log, "upload_type", c.str("support_upload_type", "http"),
                "file_path", "uploads/" + log + "/" + name, "host_url", c.url("/files/upload/" + log),
                "token_str", UUID.randomUUID().toString());
    }

    private static Object upload(Call c) {
        String log = c.var(0);
        if (!c.data.uploads.containsKey(log)) throw new Fail(7, 403, "no upload was granted as " + log);
        c.data.uploads.put(log, c.body);
        return obj("file_path", "uploads/" + log, "url", c.url("/files/upload/" + log), "size", c.body.length);
    }
}
