package standin.backend;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import standin.backend.Call.Fail;
import standin.backend.DataSet.Comment;
import standin.backend.DataSet.User;
import standin.backend.DataSet.Work;

import static standin.backend.Call.obj;

/**
 * Backend stand-in, comment area: comments and ratings on a work (listing with paging, the preview
 * with pinned ones first, the caller's own), posting or editing one, and the other works of a work's series.
 */
final class CommentRoutes {

    private CommentRoutes() {
    }

    static void register(BackendStandIn s) {
        s.get("/inner4/ilisten/work/comment:list", CommentRoutes::list);
        s.get("/inner4/ilisten/work/comment:listByTop", c -> {
            // the detail page's preview: pinned comments first, then the newest, at most three,
            // with the totals over all of the work's comments
            Work w = work(c);
            List<Comment> all = of(c, w);
            List<Comment> shown = new ArrayList<>();
            for (Comment x : all) if (x.top) shown.add(x);
            for (Comment x : all) if (!x.top) shown.add(x);
            return page(c, w, all, shown.subList(0, Math.min(3, shown.size())), "");
        });
        s.get("/inner4/ilisten/work/comment", c -> {
            Work w = work(c);
            User u = c.user();
            Comment mine = u == null ? null : own(c, w, u);
            return obj("comment", mine == null ? null : json(c, mine));
        });
        s.post("/inner4/ilisten/work/comment:set", CommentRoutes::set);
        s.get("/inner4/ilisten/work:listBySeries", CommentRoutes::series);
    }

    private static Work work(Call c) {
        return ContentRoutes.needWork(c, c.str("work_type", "audio"), c.need("work_id"));
    }

    /** The work's comments, newest first. */
    private static List<Comment> of(Call c, Work w) {
        List<Comment> out = new ArrayList<>();
        for (Comment x : c.data.comments) if (x.workKey.equals(w.key())) out.add(0, x);
        return out;
    }

    private static Comment own(Call c, Work w, User u) {
        for (Comment x : c.data.comments) if (x.workKey.equals(w.key()) && x.userId == u.id) return x;
        return null;
    }

    static JsonObject json(Call c, Comment x) {
        User u = c.data.users.get(x.userId);
        String at = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(x.createdAt));
        List<JsonObject> replies = new ArrayList<>();
        for (Comment r : x.replies) replies.add(json(c, r));
        return obj("comment_id", x.id, "comment_content", x.txt == null ? "" : x.txt, "rate", x.rate,
                "user_info", obj("user_id", String.valueOf(u.id), "nickname", u.nickname, "avatar_url", c.cover("user" + u.id),
                        "headwear", u.headwear, "config_info", obj("conv_open", false)),
                "action_list", List.of(), "subreviews", replies, "is_top", x.top, "create_ts", at,
                "extend", obj("content_depth_text", ""));
    }

    /** A CommentPage: one page of shown, with totals and the good-rating share over all of them. */
    private static JsonObject page(Call c, Work w, List<Comment> all, List<Comment> shown, String next) {
        int well = 0;
        for (Comment x : all) if (x.rate >= 8) well++;
        List<JsonObject> list = new ArrayList<>();
        for (Comment x : shown) list.add(json(c, x));
        String rate = all.isEmpty() ? "0%" : Math.round(100.0 * well / all.size()) + "%";
        return obj("total", all.size(), "well_total", well, "well_rate", rate, "comment_list", list, "page_token", next,
                "work_id", String.valueOf(w.id));
    }

    private static Object list(Call c) {
        Work w = work(c);
        List<Comment> all = of(c, w);
        // show_null_txt: 2 lists ratings without text too, 1 leaves them out
        if (c.num("show_null_txt", 2) == 1) all.removeIf(x -> x.txt == null || x.txt.isEmpty());
        return page(c, w, all, c.page(all, 10), c.nextToken(all, 10));
    }

    private static Object set(Call c) {
        User u = c.requireUser();
        Work w = work(c);
        int rate = c.num("rate", 0);
        String txt = c.str("txt");
        if (rate > 10) throw new Fail(3, 400, "rate must be 1 to 10");
        if (rate <= 0 && (txt == null || txt.isEmpty())) throw new Fail(3, 400, "a rating or a text is needed");
        if (txt != null && txt.length() > 500) throw new Fail(3, 400, "comment too long");
        String id = c.str("comment_id");
        Comment x = own(c, w, u);
        if (id != null && (x == null || !x.id.equals(id))) throw new Fail(7, 403, "not your comment: " + id);
        if (x == null) {
            if (rate <= 0) throw new Fail(3, 400, "a new comment needs a rating");
            x = new Comment(c.data.newId("c"), u.id, w.key(), rate, txt, c.now, false);
            c.data.comments.add(x);
        } else {
            if (rate > 0) x.rate = rate;
            if (txt != null) x.txt = txt;
            x.createdAt = c.now;
        }
        return obj("comment_id", x.id, "comment", json(c, x));
    }

    /** The works of the given work's series, as content cards. */
    private static Object series(Call c) {
        Work w = work(c);
        List<Work> all = new ArrayList<>();
        for (Work x : c.data.works.values()) {
            if (w.series != null && w.series.equals(x.series)) all.add(x);
        }
        List<JsonObject> list = new ArrayList<>();
        for (Work x : c.page(all, 10)) list.add(obj("info", ContentRoutes.card(c, x), "route_url", ContentRoutes.routeOf(x)));
        return obj("list", list, "page_token", c.nextToken(all, 10));
    }
}
