package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import standin.backend.Call.Fail;
import standin.backend.DataSet.Chapter;
import standin.backend.DataSet.User;
import standin.backend.DataSet.Work;

import static standin.backend.Call.obj;

/**
 * Backend stand-in, content area: story details and chapters, audio lists by category, topic, sort
 * and rank, video courses, home tabs and panels, search, weekly updates, play actions, the daddy
 * treat's lottery with its plain game page, and the generated media the chapter URLs point at.
 */
final class ContentRoutes {

    private static final Map<Integer, byte[]> TONES = new HashMap<>();

    private ContentRoutes() {
    }

    static void register(BackendStandIn s) {
        // stories
        s.get("/inner4/ilisten/audio2", ContentRoutes::story);
        s.get("/inside/api/v1/inner/category/{}/audio", c -> audioPage(c, worksWhere(c, "audio", w -> String.valueOf(w.categoryId).equals(c.var(0)))));
        s.get("/inside/api/v1/inner/audio", c -> audioPage(c, sorted(c.data.worksOfType("audio"), c.str("sort_key", ""))));
        s.get("/inside/api/v1/inner/topic/{}/audio", c -> audioPage(c, topicWorks(c, c.var(0), "audio")));
        s.get("/inside/api/v1/inner/topic/{}", ContentRoutes::topicInfo);
        s.get("/inner4/ilisten/topic/content", ContentRoutes::topicContent);
        s.get("/inner4/ilisten/audio:listByOrder", ContentRoutes::boughtAudios);
        s.get("/inner4/ilisten/audio:listByTop", c -> rank(c, "audio"));
        s.get("/inner4/ilisten/video:listByTop", c -> rank(c, "video"));
        s.get("/inner4/ilisten/work:listByUpdateWeek", ContentRoutes::newest);
        s.get("/inner4/ilisten/series:count", ContentRoutes::seriesCount);
        s.get("/inner4/ilisten/statistics/listen:listByAge", ContentRoutes::listenByAge);
        s.post("/inner4/ilisten/class:useraction", c -> {
            play(c, "audio", c.str("audio_id"), c.str("chapter_id"), c.num("chapter_time", 0));
            return new JsonObject();
        });
        // video courses
        s.get("/inner4/ilisten/video:info", ContentRoutes::videoDetail);
        s.get("/inner4/ilisten/auth/video", ContentRoutes::authorizedVideos);
        s.post("/inner4/ilisten/video:doAction", c -> {
            play(c, "video", c.str("video_id"), c.str("chapter_id"), c.num("chapter_time", 0));
            return "";
        });
        // home
        s.get("/inner4/ilisten/homepage/nav", ContentRoutes::nav);
        s.get("/inner4/ilisten/homepage/layout/content", ContentRoutes::layout);
        s.post("/inside/api/v1/inner/preload", ContentRoutes::preload);
        s.get("/inner4/ilisten/config:client", c -> {
            List<JsonObject> list = new ArrayList<>();
            c.data.clientConfig.forEach((k, v) -> list.add(obj("key", k, "value", v)));
            return obj("config_type", c.str("config_type"), "list", list);
        });
        s.get("/inner4/ilisten/launchAudio:list", ContentRoutes::launchAudio);
        // search
        s.get("/inside/api/v1/inner/search/keyword", c -> {
            List<JsonObject> list = new ArrayList<>();
            for (String[] k : c.data.hotKeywords) list.add(obj("keyword", k[0], "is_highlight", "1".equals(k[1])));
            return list.subList(0, Math.min(list.size(), c.limit(10)));
        });
        s.get("/inside/api/v1/inner/search/audio", ContentRoutes::innerSearch);
        s.get("/inner4/ilisten/search/audio", c -> search(c, "audio"));
        s.get("/inner4/ilisten/search/video", c -> search(c, "video"));
        s.get("/inner4/ilisten/search/topic", c -> search(c, "topic"));
        s.get("/inner4/ilisten/search/comic", c -> search(c, "comic"));
        s.get("/inner4/ilisten/search/user/v2", c -> search(c, "user"));
        s.get("/inner4/ilisten/search/preview", ContentRoutes::searchPreview);
        s.get("/inner4/ilisten/search/keyword/file:info", c -> obj("file_url", c.url("/files/search/keywords.json")));
        s.get("/files/search/keywords.json", ContentRoutes::keywordFile);
        // the daddy treat's lottery: a story VIP audio the user may not play yet can be won in its game
        s.get("/inner4/ilisten/lottery/auth:is_can", ContentRoutes::lotteryAuth);
        s.get("/inside/api/v1/inner/lottery/{}/draw_number", c -> obj("current_draw_num", drawsMade(c, c.var(0)),
                "max_draw_num", lottery(c, c.var(0))));
        s.get("/h5/hd/fingerguess", ContentRoutes::treatPage);
        // generated media
        s.get("/media/audio/{}/{}", c -> chapterAudio(c, "audio"));
        s.get("/media/video/{}/{}", c -> chapterAudio(c, "video"));
        s.get("/media/tone/{}", c -> new BackendStandIn.Raw("audio/wav", tone(0, 880, 1)));
        s.get("/media/image/{}", c -> new BackendStandIn.Raw("image/png", Media.cover(c.var(0), 64)));
    }

    // ---------------------------------------------------------------- JSON views of works

    static String routeOf(Work w) {
        return "ilisten:///" + w.type + "/info?id=" + w.id;
    }

    static JsonObject audioInfo(Call c, Work w) {
        return obj("id", String.valueOf(w.id), "audio_id", w.id, "audio_name", w.name, "audio_intro", w.intro,
                "audio_icon", c.cover("audio" + w.id), "audio_icon_original", c.cover("audio" + w.id),
                "chapter_count", w.chapters.size(), "buy_type", w.buyType, "content_type", w.contentType,
                "vip_is_free", false, "in_status", 1, "dmk_count", 0,
                "audio_age_from", w.ageFrom, "audio_age_to", w.ageTo, "audio_age_label", ageLabel(w),
                "audio_writer_name", w.author, "audio_author_name", w.author);
    }

    static JsonObject videoInfo(Call c, Work w) {
        return obj("video_id", String.valueOf(w.id), "video_name", w.name, "video_intro", w.intro,
                "video_desc", w.intro, "video_tags", w.tags, "video_icon", c.cover("video" + w.id),
                "video_img", c.cover("video" + w.id), "buy_type", w.buyType, "content_type", w.contentType,
                "age_from", w.ageFrom, "age_to", w.ageTo, "total_time", w.totalSeconds(), "video_type", 1,
                "chapter_count", w.chapters.size(), "chapter_total_count", w.chapters.size(),
                "html_intro_url", "", "editor_comment", "", "video_play_url_html", "");
    }

    static JsonObject info(Call c, Work w) {
        return w.isAudio() ? audioInfo(c, w) : videoInfo(c, w);
    }

    /** The generic card (info/route_url) several lists share: id, name, intro, icon, type ... */
    static JsonObject card(Call c, Work w) {
        return obj("id", String.valueOf(w.id), "name", w.name, "intro", w.intro, "icon", c.cover(w.type + w.id),
                "type", w.type, "content_type", w.contentType, "buy_type", w.buyType);
    }

    static JsonObject statis(Work w, DataSet d) {
        return obj("audio_playtimes_label", String.valueOf(w.playCount), "audio_ordertimes_label", "0",
                "audio_favtimes", String.valueOf(w.favoriteCount), "audio_downtimes", "0",
                "audio_diggup_times", "0", "audio_commenttimes", String.valueOf(commentCount(d, w)),
                "dmk_count_label", "0");
    }

    private static int commentCount(DataSet d, Work w) {
        int n = 0;
        for (DataSet.Comment x : d.comments) if (x.workKey.equals(w.key())) n++;
        return n;
    }

    private static String ageLabel(Work w) {
        return w.ageFrom + "-" + w.ageTo + " years";
    }

    static Work needWork(Call c, String type, String id) {
        Work w = id == null ? null : c.data.work(type, id);
        if (w == null) throw new Fail(5, 404, "no such " + type + ": " + id);
        return w;
    }

    private static Object lotteryAuth(Call c) {
        List<Integer> can = new ArrayList<>();
        List<Integer> notCan = new ArrayList<>();
        for (int id : ids(c.list("obj_ids"))) {
            Work w = c.data.work(c.str("obj_type", "audio"), String.valueOf(id));
            boolean locked = w != null && w.buyType == 2 && !c.data.authorized(c.user(), w, System.currentTimeMillis());
            (locked && !c.data.lotteries.isEmpty() ? can : notCan).add(id);
        }
        return obj("can_obj_ids", can, "not_can_obj_ids", notCan);
    }

    /** The draws a user may make in the lottery; an unknown lottery fails. */
    private static int lottery(Call c, String id) throws Fail {
        Integer max = id.matches("\\d+") ? c.data.lotteries.get(Integer.parseInt(id)) : null;
        if (max == null) throw new Fail(5, 404, "no such lottery: " + id);
        return max;
    }

    /** The treat's game page: opening it makes one draw of the user's while any are left. */
    private static Object treatPage(Call c) {
        String id = c.str("lotteryId", "");
        int left = lottery(c, id) - drawsMade(c, id);
        if (left > 0) c.data.draws.merge(id + "|" + (c.user() == null ? 0 : c.user().id), 1, Integer::sum);
        String html = "<html><body><h1>Daddy's treat</h1><p>" + (left > 0 ? "Guess which hand holds the story! "
                + (left - 1) + " guesses left" : "No guesses left") + "</p></body></html>";
        return new BackendStandIn.Raw("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private static int drawsMade(Call c, String id) {
        return c.data.draws.getOrDefault(id + "|" + (c.user() == null ? 0 : c.user().id), 0);
    }

    private static List<Integer> ids(List<String> in) {
        List<Integer> out = new ArrayList<>();
        for (String s : in) {
            try {
                out.add(Integer.parseInt(s));
            } catch (NumberFormatException ignored) {
                // not an id of this data set
            }
        }
        return out;
    }

    // ---------------------------------------------------------------- stories

    private static JsonObject chapterJson(Call c, Work w, Chapter ch, boolean playable) {
        byte[] wav = tone(ch.id, ch.toneHz, ch.seconds);
        String url = playable ? c.url("/media/" + w.type + "/" + w.id + "/" + ch.id + ".wav") : null;
        return obj("chapter_id", String.valueOf(ch.id), "chapter_name", ch.name, "totaltime", ch.seconds,
                "is_free", ch.free, "chapter_type", 1, "has_audio_content", true, "filesize", wav.length,
                "md5_file", Media.md5(wav), "audio_play_url", url, "audio_down_url", url);
    }

    private static Object story(Call c) {
        Work w = needWork(c, "audio", c.need("audio_id"));
        User u = c.user();
        boolean auth = c.data.authorized(u, w, c.now);
        DataSet.PlayRecord r = u == null ? null : u.history.get(w.key());
        List<JsonObject> chapters = new ArrayList<>();
        List<JsonObject> groupItems = new ArrayList<>();
        for (Chapter ch : w.chapters) {
            JsonObject json = chapterJson(c, w, ch, c.data.chapterPlayable(u, w, ch, c.now));
            chapters.add(json);
            // The user's place in the story: the last chapter played and where in it.
            boolean here = r != null && String.valueOf(ch.id).equals(r.chapterId);
            groupItems.add(obj("info", json, "state", obj("is_playend", false, "last_play_time", here ? (int) r.atTime : 0)));
        }
        JsonObject story = audioInfo(c, w);
        story.add("theme_img", Call.tree(c.cover("theme" + w.id)));
        story.add("statis", statis(w, c.data));
        story.add("audio_description", Call.tree(w.intro));
        story.add("audio_tags", Call.tree(w.tags));
        story.add("reread", Call.tree(false));
        story.add("audio_downloadable", Call.tree(auth));
        story.add("is_auth", Call.tree(auth));
        story.add("chapters", Call.tree(chapters));
        story.add("chapter_groups", Call.tree(List.of(obj("title", w.name, "list", groupItems))));
        if (w.goodsId != null) {
            DataSet.Goods g = c.data.goods.get(w.goodsId);
            story.add("goods", obj("good_id", g.id, "good_name", g.name, "good_price", String.valueOf(g.price),
                    "discounted_price", String.valueOf(g.price), "allow_buy", auth ? "0" : "1"));
        }
        JsonObject state = null;
        if (r != null) state = obj("last_play_time", String.valueOf(r.atTime), "last_chapter_id", r.chapterId);
        return obj("audio", story, "user_state", state);
    }

    private interface WorkTest {
        boolean test(Work w);
    }

    private static List<Work> worksWhere(Call c, String type, WorkTest t) {
        List<Work> out = new ArrayList<>();
        for (Work w : c.data.worksOfType(type)) if (t.test(w)) out.add(w);
        return out;
    }

    private static List<Work> sorted(List<Work> list, String sortKey) {
        List<Work> out = new ArrayList<>(list);
        if (sortKey.contains("hot") || sortKey.contains("play")) {
            out.sort(Comparator.comparingInt((Work w) -> w.playCount).reversed());
        } else if (sortKey.contains("new") || sortKey.contains("time")) {
            out.sort(Comparator.comparingInt((Work w) -> w.id).reversed());
        }
        return out;
    }

    private static List<Work> topicWorks(Call c, String topicId, String type) {
        DataSet.Topic t = topic(c, topicId);
        List<Work> out = new ArrayList<>();
        for (String k : t.workKeys) {
            Work w = c.data.workByKey(k);
            if (type == null || w.type.equals(type)) out.add(w);
        }
        return out;
    }

    private static DataSet.Topic topic(Call c, String id) {
        DataSet.Topic t = null;
        try {
            t = c.data.topics.get(Integer.parseInt(id));
        } catch (NumberFormatException ignored) {
            // falls through to not found
        }
        if (t == null) throw new Fail(5, 404, "no such topic: " + id);
        return t;
    }

    /** The inside/api audio lists: {total, list of audio beans, page = next page token}. */
    private static Object audioPage(Call c, List<Work> all) {
        List<JsonObject> list = new ArrayList<>();
        for (Work w : c.page(all, 10)) {
            JsonObject a = audioInfo(c, w);
            a.add("goods", w.goodsId == null ? null : obj("good_id", w.goodsId));
            list.add(a);
        }
        String next = c.nextToken(all, 10);
        return obj("total", all.size(), "list", list, "page", next, "page_token", next);
    }

    private static Object topicInfo(Call c) {
        DataSet.Topic t = topic(c, c.var(0));
        return obj("id", String.valueOf(t.id), "topic_id", String.valueOf(t.id), "name", t.name, "title", t.name,
                "intro", t.intro, "icon", c.cover("topic" + t.id), "icon_rect", c.cover("topic" + t.id),
                "content_count", t.workKeys.size(), "share_url", "");
    }

    private static Object topicContent(Call c) {
        List<Work> all = topicWorks(c, c.need("topic_id"), null);
        List<JsonObject> list = new ArrayList<>();
        for (Work w : c.page(all, 10)) {
            list.add(obj("obj_id", w.id, "obj_type", w.type, "title", w.name, "desc", w.intro,
                    "image_sq", c.cover(w.type + w.id), "buy_type", w.buyType, "route_url", routeOf(w),
                    "play_count_label", String.valueOf(w.playCount),
                    "favorite_count_label", String.valueOf(w.favoriteCount)));
        }
        return obj("content_list", list, "page_token", c.nextToken(all, 10), "total_num", all.size());
    }

    private static Object boughtAudios(Call c) {
        User u = c.requireUser();
        List<Work> all = new ArrayList<>();
        for (String k : u.purchased) {
            Work w = c.data.workByKey(k);
            if (w.isAudio()) all.add(w);
        }
        List<JsonObject> list = new ArrayList<>();
        for (Work w : c.page(all, 10)) list.add(obj("audio_info", audioInfo(c, w), "route_url", routeOf(w)));
        return obj("audios", list, "page_token", c.nextToken(all, 10));
    }

    /** Ranks by play count; each entry under both the *_info/route_url and info/router names. */
    private static Object rank(Call c, String type) {
        List<Work> all = sorted(c.data.worksOfType(type), "hot");
        List<JsonObject> list = new ArrayList<>();
        for (Work w : c.page(all, 10)) {
            JsonObject i = info(c, w);
            list.add(obj(type + "_info", i, "info", i, "route_url", routeOf(w), "router", routeOf(w)));
        }
        return obj(type + "s", list, "page_token", c.nextToken(all, 10), "toplist_type", c.str("toplist_type"));
    }

    private static Object newest(Call c) {
        List<String> types = c.list("work_type");
        String contentType = c.str("content_type");
        List<Work> all = new ArrayList<>();
        for (Work w : c.data.works.values()) {
            if ((types.isEmpty() || types.contains(w.type)) && (contentType == null || contentType.equals(w.contentType))) {
                all.add(w);
            }
        }
        all.sort(Comparator.comparingInt((Work w) -> w.id).reversed());
        List<JsonObject> list = new ArrayList<>();
        LocalDate today = LocalDate.now();
        for (Work w : c.page(all, 10)) {
            list.add(obj("info", card(c, w), "route_url", routeOf(w),
                    "sale_time_info", obj("week_label", "This week", "year", String.valueOf(today.getYear()))));
        }
        return obj("list", list, "page_token", c.nextToken(all, 10));
    }

    private static Object seriesCount(Call c) {
        String series;
        String workId = c.str("work_id");
        if (workId != null) {
            series = needWork(c, c.str("work_type", "audio"), workId).series;
        } else {
            series = c.need("series_id");
        }
        int n = 0;
        for (Work w : c.data.works.values()) if (series != null && series.equals(w.series)) n++;
        return obj("count", n, "series_id", series);
    }

    /** Share of listeners per age band, from where the work's age range overlaps each band. */
    private static Object listenByAge(Call c) {
        String id = c.str("audio_id");
        Work w = id != null ? needWork(c, "audio", id) : needWork(c, c.str("work_type", "audio"), c.need("work_id"));
        int[][] bands = {{2, 3}, {4, 6}, {7, 9}, {10, 12}};
        int[] weight = new int[bands.length];
        int total = 0;
        for (int i = 0; i < bands.length; i++) {
            weight[i] = Math.max(0, Math.min(bands[i][1], w.ageTo) - Math.max(bands[i][0], w.ageFrom) + 1);
            total += weight[i];
        }
        List<JsonObject> list = new ArrayList<>();
        for (int i = 0; i < bands.length; i++) {
            String pct = String.format(Locale.US, "%.1f", total == 0 ? 0.0 : 100.0 * weight[i] / total);
            list.add(obj("age_label", bands[i][0] + "-" + bands[i][1], "percent", pct));
        }
        User u = c.user();
        String same = "0";
        if (u != null) {
            int age = LocalDate.now().getYear() - Integer.parseInt(u.birthday.substring(0, 4));
            for (int i = 0; i < bands.length; i++) {
                if (age >= bands[i][0] && age <= bands[i][1]) same = list.get(i).get("percent").getAsString();
            }
        }
        return obj("recommend_image", c.cover(w.type + w.id), "list_of_listening_percent_by_age", list,
                "listened_percent_of_same_age", same);
    }

    /** Records a play action: the user's play record and the seconds listened today. */
    static void play(Call c, String type, String workId, String chapterId, int position) {
        Work w = needWork(c, type, workId);
        if (chapterId != null && w.chapterById(chapterId) == null) {
            throw new Fail(5, 404, "no such chapter: " + chapterId);
        }
        w.playCount++;
        User u = c.user();
        if (u == null) return;
        DataSet.PlayRecord r = u.history.computeIfAbsent(w.key(), k -> new DataSet.PlayRecord(type, workId));
        long before = chapterId != null && chapterId.equals(r.chapterId) ? r.atTime : 0;
        AccountRoutes.addListen(u, w, (int) Math.max(0, position - before));
        r.chapterId = chapterId;
        r.atTime = position;
        r.lastUpdateTime = c.now / 1000;
        u.history.remove(w.key());
        u.history.put(w.key(), r);
    }

    // ---------------------------------------------------------------- videos

    private static Object videoDetail(Call c) {
        Work w = needWork(c, "video", c.need("video_id"));
        User u = c.user();
        boolean auth = c.data.authorized(u, w, c.now);
        DataSet.PlayRecord r = u == null ? null : u.history.get(w.key());
        List<JsonObject> chapters = new ArrayList<>();
        for (Chapter ch : w.chapters) {
            boolean playable = c.data.chapterPlayable(u, w, ch, c.now);
            byte[] wav = tone(ch.id, ch.toneHz, ch.seconds);
            List<JsonObject> resource = new ArrayList<>();
            if (playable) {
                resource.add(obj("default_", true, "filesize", wav.length, "key", "SD", "name", "Standard",
                        "play_url", c.url("/media/video/" + w.id + "/" + ch.id + ".wav")));
            }
            boolean here = r != null && String.valueOf(ch.id).equals(r.chapterId);
            chapters.add(obj("chapter_id", String.valueOf(ch.id), "chapter_name", ch.name, "is_free", ch.free,
                    "default_definition", "SD", "totaltime", ch.seconds, "resource", resource,
                    "statis", obj("click_count", String.valueOf(w.playCount), "playend_count", "0", "favorite_count", w.favoriteCount),
                    "user_state", obj("last_play_time", here ? (int) r.atTime : 0, "is_click", here, "is_playend", false)));
        }
        JsonObject goods = null;
        if (w.buyType == 3 && w.goodsId != null) {
            DataSet.Goods g = c.data.goods.get(w.goodsId);
            goods = obj("good_id", Integer.parseInt(g.id), "good_name", g.name, "good_price", g.price,
                    "discounted_vip_price", g.price, "discounted_notvip_price", g.price, "instructions", g.desc);
        }
        return obj("is_auth", auth, "is_favorite", u != null && u.favorites.contains(w.key()),
                "video_info", videoInfo(c, w), "goods", goods,
                "statis_info", obj("click_count", w.playCount, "favorite_count", w.favoriteCount, "playend_count", 0),
                "class_list", List.of(obj("category_name", "Lessons", "chapters", chapters)),
                "last_user_list", List.of(), "is_qingke", 0,
                "user_class_state", r == null ? null : obj("last_chapter_id", r.chapterId, "last_play_time", (int) r.atTime,
                        "click_count", "1", "playend_count", "0", "free_click_count", "0", "free_playend_count", "0"),
                "video_extend_info", obj("chapter_count", w.chapters.size(), "chapter_total_count", w.chapters.size(),
                        "provider_name", w.author, "provider_avatar", c.cover("author" + w.author.hashCode()),
                        "provider_description", "", "provider_uri", "", "purchase_notes", ""));
    }

    /** The videos the user holds through a purchase or VIP (free videos are not listed). */
    private static Object authorizedVideos(Call c) {
        User u = c.requireUser();
        List<Work> all = worksWhere(c, "video", w -> w.buyType != 1 && c.data.authorized(u, w, c.now));
        return obj("video_list", videoList(c, c.page(all, 10)), "page_token", c.nextToken(all, 10), "total_num", all.size());
    }

    static List<JsonObject> videoList(Call c, List<Work> works) {
        List<JsonObject> list = new ArrayList<>();
        for (Work w : works) {
            list.add(obj("video_info", videoInfo(c, w), "click_count", String.valueOf(w.playCount), "route_url", routeOf(w)));
        }
        return list;
    }

    // ---------------------------------------------------------------- home

    private static Object nav(Call c) {
        List<DataSet.NavTab> tabs = c.data.navTabs.getOrDefault(c.str("position", "story"), List.of());
        List<JsonObject> list = new ArrayList<>();
        for (DataSet.NavTab t : tabs) {
            list.add(obj("id", t.id, "title", t.title, "nav_type", "2", "nav_value", t.layoutId,
                    "main_color", "#FF8A00", "minor_color", "#666666", "bg_color", "#FFFFFF",
                    "default_choose", t.defaultChoose ? 1 : 0));
        }
        return obj("position", c.str("position", "story"), "list", list);
    }

    private static Object layout(Call c) {
        String id = c.need("layout_id");
        List<DataSet.Module> modules = c.data.layouts.get(id);
        if (modules == null) throw new Fail(5, 404, "no such layout: " + id);
        List<JsonObject> list = new ArrayList<>();
        for (DataSet.Module m : modules) {
            List<JsonObject> items = new ArrayList<>();
            for (String k : m.workKeys) {
                Work w = c.data.workByKey(k);
                List<JsonObject> corners = new ArrayList<>();
                if (w.buyType == 2 || w.buyType == 4) corners.add(obj("position", "right_top", "text", "VIP"));
                items.add(obj("item_id", w.type + w.id, "name", w.name, "description", w.intro,
                        "icon", c.cover(w.type + w.id), "target_url", routeOf(w), "module_id", String.valueOf(m.id),
                        "type", 1, "style", m.style, "content_value", String.valueOf(w.id), "corner_list", corners));
            }
            list.add(obj("module_info", obj("id", m.id, "name", m.name, "target_label", m.targetLabel,
                    "target_url", m.targetUrl, "type", m.type), "item_list", items));
        }
        return obj("layout_info", obj("layout_id", id, "version", "1"), "module_list", list);
    }

    private static Object preload(Call c) {
        return obj("settings", obj("member_url", "ilisten:///user/vip/pur", "vip_buytitle", "Join VIP",
                        "audio_buytitle", "Buy this story", "vip_audiobuy", "VIP price", "nofree_buy", "Buy",
                        "audio_buy_nofree", "Buy to listen", "vip_audio_buyfree", "Free for VIP",
                        "treat_lottery_lottery_id", c.data.lotteries.keySet().iterator().next()),
                "audio_settings", obj("aac_disabled", true),
                "intro_phrases", obj("pos_searchbar_placeholder", "Search stories", "add_exp_intro", "",
                        "cs_phone", "400-100-2000", "icp_record_code", "ICP 1000", "icp_record_code_hd", "ICP 2000"));
    }

    private static Object launchAudio(Call c) {
        List<JsonObject> all = List.of(obj("id", "tone1", "name", "Bell", "play_url", c.url("/media/tone/tone1.wav")));
        return obj("open_launch_audio", c.data.clientConfig.get("launch_audio_enabled"), "use_launch_audio", all.get(0),
                "list", c.page(all, 10), "page_token", c.nextToken(all, 10));
    }

    // ---------------------------------------------------------------- search

    private static boolean matches(String keyword, String... fields) {
        String k = keyword.toLowerCase(Locale.ROOT);
        for (String f : fields) if (f != null && f.toLowerCase(Locale.ROOT).contains(k)) return true;
        return false;
    }

    private static String highlight(String text, String keyword) {
        int i = text.toLowerCase(Locale.ROOT).indexOf(keyword.toLowerCase(Locale.ROOT));
        if (i < 0) return text;
        return text.substring(0, i) + "<em>" + text.substring(i, i + keyword.length()) + "</em>"
                + text.substring(i + keyword.length());
    }

    private static List<JsonObject> searchItems(Call c, String kind, String keyword) {
        List<JsonObject> out = new ArrayList<>();
        String buyType = c.str("buy_type");
        if (kind.equals("audio") || kind.equals("video")) {
            for (Work w : c.data.worksOfType(kind)) {
                if (!matches(keyword, w.name, w.intro, w.author, w.tags)) continue;
                if (buyType != null && !buyType.isEmpty() && !buyType.equals(String.valueOf(w.buyType))) continue;
                out.add(obj(kind, info(c, w), "route_url", routeOf(w),
                        "highlight", obj("name", highlight(w.name, keyword), "intro", highlight(w.intro, keyword))));
            }
        } else if (kind.equals("topic")) {
            for (DataSet.Topic t : c.data.topics.values()) {
                if (!matches(keyword, t.name, t.intro)) continue;
                out.add(obj("topic", obj("topic_id", String.valueOf(t.id), "name", t.name, "intro", t.intro,
                        "icon_rect", c.cover("topic" + t.id)), "highlight", obj("name", highlight(t.name, keyword))));
            }
        } else if (kind.equals("user")) {
            for (User u : c.data.users.values()) {
                if (!matches(keyword, u.nickname)) continue;
                out.add(obj("user", obj("id", String.valueOf(u.id), "name", u.nickname,
                        "avatar", c.cover("user" + u.id), "headwear", u.headwear)));
            }
        }
        return out; // the data set holds no comics
    }

    private static Object search(Call c, String kind) {
        List<JsonObject> all = searchItems(c, kind, c.need("keyword"));
        return obj("item_list", c.page(all, 10), "page_token", c.nextToken(all, 10), "total_num", all.size());
    }

    private static Object searchPreview(Call c) {
        String keyword = c.need("keyword");
        List<JsonObject> audios = searchItems(c, "audio", keyword);
        List<JsonObject> videos = searchItems(c, "video", keyword);
        return obj("audio_list", audios.subList(0, Math.min(3, audios.size())),
                "video_list", videos.subList(0, Math.min(3, videos.size())));
    }

    private static Object innerSearch(Call c) {
        String keyword = c.need("keyword");
        List<Work> all = worksWhere(c, "audio", w -> matches(keyword, w.name, w.intro, w.author, w.tags));
        List<JsonObject> list = new ArrayList<>();
        for (Work w : c.page(all, 10)) {
            list.add(obj("audio", audioInfo(c, w), "highlight", obj("name", highlight(w.name, keyword))));
        }
        String next = c.nextToken(all, 10);
        return obj("total", all.size(), "list", list, "page", next, "page_token", next);
    }

    /** The search suggestion file: [{type, list of names}] per kind, from the data set. */
    private static Object keywordFile(Call c) {
        JsonArray out = new JsonArray();
        for (String type : new String[]{"audio", "video"}) {
            List<String> names = new ArrayList<>();
            for (Work w : c.data.worksOfType(type)) names.add(w.name);
            out.add(obj("type", type, "list", names));
        }
        return new BackendStandIn.Raw("application/json; charset=utf-8", out.toString().getBytes(StandardCharsets.UTF_8));
    }

    // ---------------------------------------------------------------- media

    static byte[] tone(int key, int hz, int seconds) {
        synchronized (TONES) {
            return TONES.computeIfAbsent(key, k -> Media.tone(hz, seconds));
        }
    }

    private static Object chapterAudio(Call c, String type) {
        Work w = needWork(c, type, c.var(0));
        Chapter ch = w.chapterById(c.var(1).replaceAll("\\.[a-z0-9]+$", ""));
        if (ch == null) throw new Fail(5, 404, "no such chapter: " + c.var(1));
        return new BackendStandIn.Raw("audio/wav", tone(ch.id, ch.toneHz, ch.seconds));
    }
}
