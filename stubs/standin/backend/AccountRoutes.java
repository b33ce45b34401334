/*
 * Answers the app's account requests from the shared in-memory DataSet. register maps each method
 * and path to a handler, and each handler reads its parameters and caller from the Call. A handler
 * then changes users, tokens, codes or interactions in place, and returns an object for the JSON
 * reply or throws Fail with an error code and HTTP status. Sign-in takes calls in order: sendCode
 * stores a random six-digit code for the phone, loginByMobile consumes that code, creates the user
 * on a first sign-in and issues a v3 token, and exchangeToken maps a known token to a new v4 token
 * for the same user id. Long lists are cut into pages with Call.page and Call.nextToken.
 */
package standin.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import standin.backend.Call.Fail;
import standin.backend.DataSet.User;
import standin.backend.DataSet.Work;

import static standin.backend.Call.obj;

/**
 * Backend stand-in, account area: sign-in by a phone code (the code is kept in memory for tests to
 * read), tokens, user info and profile, VIP state, friends and interactions, favourites, play
 * history, tags, parental control, reading stages, listening statistics and the message queue the
 * app polls.
 */
final class AccountRoutes {

    private static final SecureRandom RANDOM = new SecureRandom();

    private AccountRoutes() {
    }

    static void register(BackendStandIn s) {
        // sign-in
        s.post("/inside/api/v1/inner/user/mobile/{}/verify_code", AccountRoutes::sendCode);
        s.post("/inside/api/v1/inner/user/token/mobile", AccountRoutes::loginByMobile);
        s.post("/inside/api/v1/inner/user/token/weixin", c -> {
            throw new Fail(9, 400, "WeChat sign-in is not available on this server; use a phone code");
        });
        s.post("/inner4/user/token:v3Token", AccountRoutes::exchangeToken);
        s.get("/inside/api/v1/inner/user/device/{}", c -> {
            if (c.token != null && c.user() != null) c.data.tokens.remove(c.token);
            return "";
        });
        // user
        s.get("/inner4/ilisten/user/user:get", AccountRoutes::member);
        s.post("/inner4/ilisten/user/user:set", AccountRoutes::updateUser);
        s.get("/inner4/ilisten/user/vip:get", AccountRoutes::vip);
        s.get("/inner4/ilisten/user/user:infoById", AccountRoutes::profile);
        s.get("/inner4/ilisten/user/speakAllow:check", c -> {
            otherUser(c, c.need("user_id"));
            return obj("is_allow", true, "msg", "");
        });
        s.get("/inner4/ilisten/degree", c -> List.of(obj("degree_info", obj("id", "d1", "name", "Reading stage"),
                "grade_list", grades(c.data))));
        s.get("/inner4/ilisten/parentpage", AccountRoutes::parentPage);
        s.get("/inner4/ilisten/control:info", c -> control(c.user()));
        s.post("/inner4/ilisten/control:set", c -> {
            User u = c.requireUser();
            u.personalControl = c.num("personal_control", 2) == 1;
            return control(u);
        });
        s.get("/inner4/ilisten/statistics/listen:listByDaliy", AccountRoutes::weekRecords);
        s.post("/inner4/ilisten/work:check", c -> {
            Work w = c.data.work(c.need("work_type"), c.need("work_id"));
            User u = c.user();
            boolean ok = w != null && (u == null || !u.blacklist.contains(w.key()));
            return obj("result", ok ? "1" : "0", "msg", ok ? "" : "This content is not available");
        });
        s.post("/inner4/ilisten/blacklist:add", c -> {
            User u = c.requireUser();
            Work w = ContentRoutes.needWork(c, c.str("work_type", "audio"), c.need("work_id"));
            u.blacklist.add(w.key());
            if (c.num("is_series", 0) == 1 && w.series != null) {
                for (Work x : c.data.works.values()) if (w.series.equals(x.series)) u.blacklist.add(x.key());
            }
            return Call.ok();
        });
        // friends and interactions
        s.post("/inner4/ilisten/friend/isAddFriend", c -> {
            User u = c.requireUser();
            List<JsonObject> list = new ArrayList<>();
            for (String id : c.list("f_user_ids")) {
                list.add(obj("f_user_id", id, "is_add", u.following.contains(parseId(id))));
            }
            return obj("list", list);
        });
        s.get("/inner4/ilisten/friend/userFans", c -> follows(c, true));
        s.get("/inner4/ilisten/friend/userFriend", c -> follows(c, false));
        s.post("/inner4/ilisten/friend/userFriend", c -> follow(c, true));
        s.route("DELETE", "/inner4/ilisten/friend/userFriend", c -> follow(c, false));
        s.post("/inner4/ilisten/friend/userInteract", AccountRoutes::interact);
        s.get("/inner4/ilisten/friend/userInteractList", AccountRoutes::interactions);
        s.post("/inner4/ilisten/friend/userInteract/lastTime:update", c -> {
            c.requireUser().interactSeenAt = c.now;
            return Call.ok();
        });
        // favourites
        s.post("/inner4/ilisten/work:favorite", c -> favorite(c, true));
        s.post("/inner4/ilisten/work:unFavorite", c -> favorite(c, false));
        s.get("/inner4/ilisten/work:isFavorite", c -> {
            Work w = ContentRoutes.needWork(c, c.need("work_type"), c.need("work_id"));
            User u = c.user();
            return obj("is_favorite", u != null && u.favorites.contains(w.key()));
        });
        s.get("/inner4/ilisten/audio:listByFavorite", AccountRoutes::favoriteAudios);
        s.get("/inner4/ilisten/video:byFavorite", c -> {
            List<Work> all = favorites(c.requireUser(), c.data, "video");
            return obj("video_list", ContentRoutes.videoList(c, c.page(all, 10)), "page_token", c.nextToken(all, 10),
                    "total_num", all.size());
        });
        // play history
        s.get("/inner4/ilisten/work:listByHistory", AccountRoutes::history);
        s.post("/inner4/ilisten/history/audio", c -> uploadHistory(c, "audio"));
        s.post("/inner4/ilisten/history/video", c -> uploadHistory(c, "video"));
        s.post("/inner4/ilisten/history/comic", c -> uploadHistory(c, "comic"));
        // tags
        s.get("/inner4/user_resource/tag/group:list", AccountRoutes::tagGroups);
        s.get("/inner4/user_resource/tag:list", c -> tags(c, c.need("group_id"), null));
        s.get("/inner4/user_resource/tag:listByUser", c -> {
            String id = c.str("user_id");
            User u = id == null ? c.requireUser() : otherUser(c, id);
            return tags(c, null, u);
        });
        s.post("/inner4/user_resource/tag:set", AccountRoutes::setTags);
        // messages
        s.get("/inside/api/v1/inner/message", AccountRoutes::messages);
    }

    // ---------------------------------------------------------------- sign-in

    private static Object sendCode(Call c) {
        String phone = c.var(0);
        if (!phone.matches("\\+?\\d{6,15}")) throw new Fail(3, 400, "not a phone number: " + phone);
        String code = String.format("%06d", RANDOM.nextInt(1_000_000));
        c.data.codes.put(phone, code);
        return new JsonObject();
    }

    private static Object loginByMobile(Call c) {
        String phone = c.need("mobile");
        String code = c.need("verify_code");
        if (!code.equals(c.data.codes.get(phone))) throw new Fail(3, 400, "wrong or expired verification code");
        c.data.codes.remove(phone);
        User u = c.data.userByPhone(phone);
        boolean created = u == null;
        if (created) {
            int id = 20000 + c.data.users.size();
            u = new User(id, phone, "Reader " + phone.substring(Math.max(0, phone.length() - 4)));
            c.data.users.put(id, u);
        }
        String token = newToken("v3");
        c.data.tokens.put(token, u.id);
        return obj("token", token, "code", created ? 1 : 0, "user_id", String.valueOf(u.id));
    }

    private static Object exchangeToken(Call c) {
        String v3 = Call.tokenOf(c.need("v3Token"));
        Integer id = v3 == null ? null : c.data.tokens.get(v3);
        if (id == null) throw new Fail(16, 401, "unknown token");
        String token = newToken("v4");
        c.data.tokens.put(token, id);
        return obj("token", token);
    }

    private static String newToken(String kind) {
        byte[] b = new byte[16];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder(kind).append('-');
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    // ---------------------------------------------------------------- user

    static int parseId(String id) {
        try {
            return Integer.parseInt(id);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static User otherUser(Call c, String id) {
        User u = c.data.users.get(parseId(id));
        if (u == null) throw new Fail(5, 404, "no such user: " + id);
        return u;
    }

    private static String date(long ms) {
        return ms <= 0 ? "" : Instant.ofEpochMilli(ms).atZone(ZoneId.systemDefault()).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    private static int daysLeft(long until, long now) {
        return until <= now ? 0 : (int) ((until - now + 86_399_999L) / 86_400_000L);
    }

    static JsonObject vipInfo(User u, long now) {
        return obj("is_story_vip", u.storyVip(now), "is_knowledge_vip", u.knowledgeVip(now),
                "is_forever_story_vip", false, "is_story_vip_subscribe", false,
                "is_forever_knowledge_vip", false, "is_knowledge_vip_subscribe", false,
                "story_vip_expire_day", daysLeft(u.storyVipUntil, now), "story_vip_expire_time", date(u.storyVipUntil),
                "knowledge_vip_expire_day", daysLeft(u.knowledgeVipUntil, now),
                "knowledge_vip_expire_time", date(u.knowledgeVipUntil));
    }

    private static List<JsonObject> grades(DataSet d) {
        List<JsonObject> list = new ArrayList<>();
        for (String[] g : d.grades) {
            list.add(obj("id", g[0], "name", g[1], "start_age", Integer.parseInt(g[2]), "end_age", Integer.parseInt(g[3]),
                    "read_period", g[4], "read_period_desc", g[4]));
        }
        return list;
    }

    /** user:get: the member info and, under "account", the balance (cents). */
    private static Object member(Call c) {
        User u = c.requireUser();
        JsonObject grade = null;
        for (JsonObject g : grades(c.data)) if (g.get("id").getAsString().equals(u.gradeId)) grade = g;
        return obj("user_id", u.id, "nickname", u.nickname, "avatar", c.cover("user" + u.id), "birthday", u.birthday,
                "gender", parseId(u.gender), "province", u.province, "city", u.city, "headwear", u.headwear,
                "kid_id", String.valueOf(u.id), "degree_grade", grade, "vip_info", vipInfo(u, c.now),
                "account", obj("android", u.balance, "account1", u.balance, "account2", 0));
    }

    private static Object updateUser(Call c) {
        User u = c.requireUser();
        String birthday = c.str("birthday");
        if (birthday != null) {
            try {
                LocalDate.parse(birthday);
            } catch (DateTimeParseException e) {
                throw new Fail(3, 400, "birthday must be yyyy-MM-dd");
            }
            u.birthday = birthday;
        }
        String grade = c.str("grade_id");
        if (grade != null) {
            boolean known = false;
            for (String[] g : c.data.grades) known |= g[0].equals(grade);
            if (!known) throw new Fail(3, 400, "no such grade: " + grade);
            u.gradeId = grade;
        }
        String nickname = c.str("nickname");
        if (nickname != null) {
            if (nickname.trim().isEmpty() || nickname.length() > 20) throw new Fail(3, 400, "nickname must be 1-20 characters");
            u.nickname = nickname.trim();
        }
        u.gender = c.str("gender", u.gender);
        u.province = c.str("province", u.province);
        u.city = c.str("city", u.city);
        u.bio = c.str("bio", u.bio);
        u.avatar = c.str("avatar", u.avatar);
        return obj("result", 0, "msg", "saved");
    }

    private static Object vip(Call c) {
        User u = c.requireUser();
        long until = Math.max(u.storyVipUntil, u.knowledgeVipUntil);
        boolean vip = until > c.now;
        return obj("user_id", String.valueOf(u.id), "is_vip", vip ? 1 : 0, "is_forever_vip", 0,
                "is_subscribe", 0,
                "vip_valid_days", daysLeft(until, c.now), "vip_valid_ts", vip ? String.valueOf(until / 1000) : "",
                "vip_status_desc", vip ? "VIP until " + date(until) : "Not a VIP", "sub_list", List.of());
    }

    private static Object profile(Call c) {
        User u = otherUser(c, c.need("user_id"));
        User me = c.user();
        int fans = 0;
        for (User x : c.data.users.values()) if (x.following.contains(u.id)) fans++;
        int interacts = 0;
        for (DataSet.Interaction i : c.data.interactions) if (i.to == u.id) interacts++;
        JsonObject user = obj("user_id", String.valueOf(u.id), "username", "user" + u.id, "nickname", u.nickname,
                "avatar", c.cover("user" + u.id), "gender", u.gender, "headwear", u.headwear, "email", "",
                "birthday", u.birthday, "bio", u.bio, "province", u.province, "city", u.city, "regdate", u.regdate,
                "vip_info", vipInfo(u, c.now), "is_buy", !u.purchased.isEmpty(),
                "achievement_info", obj("achievement_num", u.history.size()),
                "conv_info", obj("in_blacklist", false),
                "friend_info", obj("fans_num", fans, "follow_num", u.following.size(), "interact_num", interacts),
                "is_follow", me != null && me.following.contains(u.id));
        return obj("user", user);
    }

    private static Object parentPage(Call c) {
        User u = c.user();
        boolean vip = u != null && (u.storyVip(c.now) || u.knowledgeVip(c.now));
        List<JsonObject> modules = new ArrayList<>();
        modules.add(obj("md_type", "user", "md_name", "Account", "md_style", "1",
                "user", obj("login_txt", u == null ? "Sign in" : u.nickname), "__need_login", u == null));
        modules.add(obj("md_type", "vip", "md_name", "VIP", "md_style", "1",
                "vip", obj("title", vip ? "You are a VIP" : "Join VIP", "sub_title", vip ? "" : "All VIP stories",
                        "button_txt", vip ? "Renew" : "Join", "uri", "ilisten:///user/vip/pur",
                        "img", c.cover("vip"), "up_txt", "")));
        modules.add(obj("md_type", "item", "md_name", "Ad", "md_style", "ad"));
        modules.add(obj("md_type", "item", "md_name", "Tools", "md_style", "1", "items", List.of(
                obj("id", "history", "name", "Play history", "img", c.cover("history"), "type", "1", "uri", "ilisten:///user/history/audio"),
                obj("id", "favorite", "name", "Favourites", "img", c.cover("favorite"), "type", "1", "uri", "ilisten:///user/favorite/audio"),
                obj("id", "setting", "name", "Settings", "img", c.cover("setting"), "type", "1", "uri", "ilisten:///user/setting"))));
        return obj("modules", modules);
    }

    private static Object control(User u) {
        return obj("personal_control", u != null && u.personalControl ? 1 : 2, "video_control", 2,
                "listen_max_time_daliy", 0, "time_list", List.of());
    }

    static void addListen(User u, Work w, int seconds) {
        if (seconds <= 0) return;
        String key = LocalDate.now() + "|" + w.contentType;
        u.listenSeconds.merge(key, seconds, Integer::sum);
    }

    private static Object weekRecords(Call c) {
        User u = c.requireUser();
        LocalDate from;
        LocalDate to;
        try {
            from = LocalDate.parse(c.need("start_date"));
            to = LocalDate.parse(c.need("end_date"));
        } catch (DateTimeParseException e) {
            throw new Fail(3, 400, "dates must be yyyy-MM-dd");
        }
        if (to.isBefore(from) || from.plusDays(62).isBefore(to)) throw new Fail(3, 400, "bad date range");
        List<JsonObject> list = new ArrayList<>();
        for (LocalDate d = from; !d.isAfter(to); d = d.plusDays(1)) {
            list.add(obj("stat_date", d.toString(),
                    "story_play_sec_total", (long) u.listenSeconds.getOrDefault(d + "|story", 0),
                    "knowledge_play_sec_total", (long) u.listenSeconds.getOrDefault(d + "|knowledge", 0),
                    "comic_play_sec_total", 0L));
        }
        return obj("list", list);
    }

    // ---------------------------------------------------------------- friends

    private static JsonObject person(Call c, User x, User viewer) {
        boolean viewerFollows = viewer != null && viewer.following.contains(x.id);
        boolean followsViewer = viewer != null && x.following.contains(viewer.id);
        return obj("f_user_id", String.valueOf(x.id), "nickname", x.nickname, "avatar", c.cover("user" + x.id),
                "headwear", x.headwear, "f_user_is_add_user", viewerFollows ? 1 : 0,
                "relation_type", viewerFollows && followsViewer ? 2 : viewerFollows ? 1 : followsViewer ? 3 : 0,
                "vip", x.storyVip(c.now) || x.knowledgeVip(c.now) ? 1 : 0);
    }

    /** Fans of user_id (who follow them) or their friends (whom they follow); user_id defaults to the caller. */
    private static Object follows(Call c, boolean fans) {
        User viewer = c.user();
        String id = c.str("user_id");
        User of = id == null || id.isEmpty() ? c.requireUser() : otherUser(c, id);
        List<User> all = new ArrayList<>();
        for (User x : c.data.users.values()) {
            if (fans ? x.following.contains(of.id) : of.following.contains(x.id)) all.add(x);
        }
        List<JsonObject> list = new ArrayList<>();
        for (User x : c.page(all, 20)) list.add(person(c, x, viewer));
        return obj("list", list, "page_token", c.nextToken(all, 20), "total_num", all.size());
    }

    private static Object follow(Call c, boolean add) {
        User u = c.requireUser();
        User other = otherUser(c, c.need("f_user_id"));
        if (other.id == u.id) throw new Fail(3, 400, "cannot follow yourself");
        if (add) u.following.add(other.id);
        else u.following.remove(other.id);
        JsonObject p = person(c, other, u);
        p.addProperty("result", 1);
        p.addProperty("is_add", add);
        return p;
    }

    private static final String[] INTERACTIONS = {"", "waved at you", "sent you a flower", "gave you a thumbs-up"};

    private static Object interact(Call c) {
        User u = c.requireUser();
        User other = otherUser(c, c.need("f_user_id"));
        int type = c.num("type", 1);
        if (type < 1 || type >= INTERACTIONS.length) throw new Fail(3, 400, "no such interaction type: " + type);
        c.data.interactions.add(new DataSet.Interaction(u.id, other.id, type, c.now));
        return obj("result", 1, "type", type, "action_text", INTERACTIONS[type], "f_user_id", String.valueOf(other.id),
                "msg", "You " + INTERACTIONS[type].replace("you", other.nickname));
    }

    private static Object interactions(Call c) {
        String id = c.str("user_id");
        User of = id == null || id.isEmpty() ? c.requireUser() : otherUser(c, id);
        boolean distinct = "true".equals(c.str("is_user_distinct")) || "1".equals(c.str("is_user_distinct"));
        List<DataSet.Interaction> all = new ArrayList<>();
        List<Integer> seen = new ArrayList<>();
        for (int i = c.data.interactions.size() - 1; i >= 0; i--) {
            DataSet.Interaction x = c.data.interactions.get(i);
            if (x.to != of.id || (distinct && seen.contains(x.from))) continue;
            seen.add(x.from);
            all.add(x);
        }
        List<JsonObject> list = new ArrayList<>();
        for (DataSet.Interaction x : c.page(all, 20)) {
            User from = c.data.users.get(x.from);
            list.add(obj("f_user_id", String.valueOf(from.id), "nickname", from.nickname, "avatar", c.cover("user" + from.id),
                    "headwear", from.headwear, "vip", from.storyVip(c.now) ? 1 : 0, "type", x.type,
                    "action_text", INTERACTIONS[x.type], "action_icon", c.cover("interact" + x.type),
                    "action_time", String.valueOf(x.at / 1000)));
        }
        return obj("list", list, "page_token", c.nextToken(all, 20), "total_num", all.size());
    }

    // ---------------------------------------------------------------- favourites and history

    private static Object favorite(Call c, boolean add) {
        User u = c.requireUser();
        Work w = ContentRoutes.needWork(c, c.need("work_type"), c.need("work_id"));
        if (add && u.favorites.add(w.key())) w.favoriteCount++;
        if (!add && u.favorites.remove(w.key())) w.favoriteCount = Math.max(0, w.favoriteCount - 1);
        // result 0 is success for the favourite calls (the app fails any other result)
        return obj("result", 0, "msg", "ok");
    }

    private static List<Work> favorites(User u, DataSet d, String type) {
        List<Work> out = new ArrayList<>();
        for (String k : u.favorites) {
            Work w = d.workByKey(k);
            if (w != null && w.type.equals(type)) out.add(w);
        }
        Collections.reverse(out);
        return out;
    }

    private static Object favoriteAudios(Call c) {
        List<Work> all = favorites(c.requireUser(), c.data, "audio");
        List<JsonObject> list = new ArrayList<>();
        for (Work w : c.page(all, 10)) {
            list.add(obj("audio_info", ContentRoutes.audioInfo(c, w), "route_url", ContentRoutes.routeOf(w),
                    "statis", ContentRoutes.statis(w, c.data)));
        }
        return obj("audios", list, "page_token", c.nextToken(all, 10));
    }

    private static Object history(Call c) {
        User u = c.requireUser();
        List<String> types = c.list("work_type");
        String startRaw = c.str("start_last_update_time");
        long start = startRaw == null ? 0 : Long.parseLong(startRaw);
        List<DataSet.PlayRecord> all = new ArrayList<>();
        for (DataSet.PlayRecord r : u.history.values()) {
            if ((types.isEmpty() || types.contains(r.workType)) && r.lastUpdateTime > start) all.add(r);
        }
        Collections.reverse(all);
        List<JsonObject> list = new ArrayList<>();
        for (DataSet.PlayRecord r : c.page(all, 50)) {
            Work w = c.data.work(r.workType, r.workId);
            DataSet.Chapter ch = w.chapterById(r.chapterId);
            JsonObject content = ContentRoutes.info(c, w);
            content.addProperty("type", w.type);
            list.add(obj(w.type + "_info", content, "history_info", obj("chapter_id", r.chapterId,
                    "at_time", r.atTime, "totaltime", ch == null ? 0 : ch.seconds,
                    "last_update_time", r.lastUpdateTime, "chapter_name", ch == null ? "" : ch.name)));
        }
        return obj("list", list, "page_token", c.nextToken(all, 50));
    }

    /** Merges uploaded play records: a record replaces the stored one when it is newer. */
    private static Object uploadHistory(Call c, String type) {
        User u = c.requireUser();
        JsonElement list = c.json == null ? null : c.json.get("history_list");
        if (list == null || !list.isJsonArray()) throw new Fail(3, 400, "history_list missing");
        int merged = 0;
        for (JsonElement e : list.getAsJsonArray()) {
            JsonObject h = e.getAsJsonObject();
            JsonElement id = h.get(type + "_id");
            Work w = id == null ? null : c.data.work(type, id.getAsString());
            if (w == null) continue; // comics, and works this data set does not hold
            long updated = h.has("last_update_time") ? h.get("last_update_time").getAsLong() : c.now / 1000;
            DataSet.PlayRecord r = u.history.get(w.key());
            if (r != null && r.lastUpdateTime >= updated) continue;
            if (r == null) r = new DataSet.PlayRecord(type, String.valueOf(w.id));
            r.chapterId = h.has("chapter_id") ? h.get("chapter_id").getAsString() : r.chapterId;
            r.atTime = h.has("at_time") ? h.get("at_time").getAsLong() : r.atTime;
            r.lastUpdateTime = updated;
            u.history.remove(w.key());
            u.history.put(w.key(), r);
            merged++;
        }
        return obj("merged", merged);
    }

    // ---------------------------------------------------------------- tags

    private static Object tagGroups(Call c) {
        User u = c.user();
        List<JsonObject> list = new ArrayList<>();
        for (Map.Entry<String, List<String[]>> g : c.data.tagGroups.entrySet()) {
            String[] idName = g.getKey().split("\\|");
            boolean chosen = false;
            for (String[] t : g.getValue()) chosen |= u != null && u.tags.contains(t[0]);
            list.add(obj("id", idName[0], "name", idName[1], "state", obj("is_choose", chosen)));
        }
        return obj("list", list, "page_token", "");
    }

    /** Tags of one group (with whether the caller chose each), or the tags a user chose. */
    private static Object tags(Call c, String groupId, User of) {
        User viewer = of != null ? of : c.user();
        List<JsonObject> all = new ArrayList<>();
        boolean groupFound = groupId == null;
        for (Map.Entry<String, List<String[]>> g : c.data.tagGroups.entrySet()) {
            boolean inGroup = groupId == null || g.getKey().startsWith(groupId + "|");
            groupFound |= groupId != null && inGroup;
            for (String[] t : g.getValue()) {
                boolean chosen = viewer != null && viewer.tags.contains(t[0]);
                if (inGroup && (of == null || chosen)) all.add(obj("id", t[0], "name", t[1], "state", obj("is_choose", chosen)));
            }
        }
        if (!groupFound) throw new Fail(5, 404, "no such tag group: " + groupId);
        return obj("list", c.page(all, 50), "page_token", c.nextToken(all, 50));
    }

    private static Object setTags(Call c) {
        User u = c.requireUser();
        List<String> ids = c.list("tag_ids");
        List<String> known = new ArrayList<>();
        for (List<String[]> g : c.data.tagGroups.values()) for (String[] t : g) known.add(t[0]);
        for (String id : ids) if (!known.contains(id)) throw new Fail(3, 400, "no such tag: " + id);
        u.tags.clear();
        u.tags.addAll(ids);
        return Call.ok();
    }

    // ---------------------------------------------------------------- messages

    /** The caller's queued messages; with message_ids (a JSON list) those are removed instead. */
    private static Object messages(Call c) {
        User u = c.user();
        if (u == null) return List.of();
        List<String> read = c.list("message_ids");
        if (!read.isEmpty()) {
            u.messages.removeIf(m -> read.contains(m.id));
            return "ok";
        }
        List<JsonObject> list = new ArrayList<>();
        for (DataSet.Message m : u.messages) list.add(obj("id", m.id, "type", m.type, "body", m.body));
        return list;
    }
}
