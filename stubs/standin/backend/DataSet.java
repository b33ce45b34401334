/*
 * Keeps an in-memory catalogue and the per-user state that requests change, all seeded with fixed
 * sample data in the constructor rather than loaded from storage. Works are stored and looked up
 * by a "type:id" key, and each chapter's id is derived as the work id times 100 plus its position,
 * so work 1002's second chapter is 100202. Access to a work is decided from its buy type: type 1
 * is open to all, types 2 and 4 need an unexpired story or knowledge VIP time, and any other type
 * needs the work key in the user's purchased set. A chapter is playable when it is marked free or
 * the whole work is authorized.
 */
package standin.backend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The backend stand-in's data: a small fixed catalogue built in code (stories with chapters, a video
 * course, topics, categories, home tabs and panels, goods, users, comments) plus everything the
 * requests change (codes, tokens, favourites, follows, play records, comments, orders, events).
 * All access happens under the server's lock on this object.
 */
final class DataSet {

    // ---------------------------------------------------------------- catalogue types

    static final class Chapter {
        final int id;
        final String name;
        final int seconds;
        final boolean free;
        final int toneHz;

        Chapter(int id, String name, int seconds, boolean free, int toneHz) {
            this.id = id;
            this.name = name;
            this.seconds = seconds;
            this.free = free;
            this.toneHz = toneHz;
        }
    }

    /** One work: an audio story or a video course ("audio" / "video"). */
    static final class Work {
        final String type;
        final int id;
        final String name;
        final String intro;
        final String author;
        final String contentType;   // story | knowledge
        final int buyType;          // 1 free, 2 story VIP, 3 single purchase, 4 knowledge VIP
        final int ageFrom;
        final int ageTo;
        final int categoryId;
        final String series;
        final String tags;
        final String goodsId;       // single purchase goods, or null
        final List<Chapter> chapters = new ArrayList<>();
        int playCount;
        int favoriteCount;

        Work(String type, int id, String name, String intro, String author, String contentType, int buyType,
             int ageFrom, int ageTo, int categoryId, String series, String tags, String goodsId, int playCount) {
            this.type = type;
            this.id = id;
            this.name = name;
            this.intro = intro;
            this.author = author;
            this.contentType = contentType;
            this.buyType = buyType;
            this.ageFrom = ageFrom;
            this.ageTo = ageTo;
            this.categoryId = categoryId;
            this.series = series;
            this.tags = tags;
            this.goodsId = goodsId;
            this.playCount = playCount;
        }

        Work chapter(String name, int seconds, boolean free, int toneHz) {
            chapters.add(new Chapter(id * 100 + chapters.size() + 1, name, seconds, free, toneHz));
            return this;
        }

        String key() {
            return type + ":" + id;
        }

        boolean isAudio() {
            return "audio".equals(type);
        }

        int totalSeconds() {
            int t = 0;
            for (Chapter c : chapters) t += c.seconds;
            return t;
        }

        Chapter chapterById(String chapterId) {
            for (Chapter c : chapters) {
                if (String.valueOf(c.id).equals(chapterId)) return c;
            }
            return null;
        }
    }

    static final class Topic {
        final int id;
        final String name;
        final String intro;
        final List<String> workKeys;

        Topic(int id, String name, String intro, String... workKeys) {
            this.id = id;
            this.name = name;
            this.intro = intro;
            this.workKeys = List.of(workKeys);
        }
    }

    static final class Goods {
        final String id;
        final String name;
        final String desc;
        final String type;      // vip | single | charge
        final String vipForm;   // story | knowledge, for VIP goods
        final String payMode;   // "0" subscription, "1" one-off
        final int price;        // cents
        final int oldPrice;
        final int days;         // VIP days granted
        final String objKey;    // work bought by single goods
        final boolean recommend;

        Goods(String id, String name, String desc, String type, String vipForm, String payMode, int price,
              int oldPrice, int days, String objKey, boolean recommend) {
            this.id = id;
            this.name = name;
            this.desc = desc;
            this.type = type;
            this.vipForm = vipForm;
            this.payMode = payMode;
            this.price = price;
            this.oldPrice = oldPrice;
            this.days = days;
            this.objKey = objKey;
            this.recommend = recommend;
        }
    }

    static final class User {
        final int id;
        String phone;
        String nickname;
        String avatar;
        String birthday = "2018-05-01";
        String gender = "1";
        String province = "";
        String city = "";
        String bio = "";
        String headwear = "";
        String gradeId = "g2";
        String regdate = "2024-01-01 08:00:00";
        long storyVipUntil;       // epoch ms, 0 when never
        long knowledgeVipUntil;
        int balance;              // cents
        boolean personalControl;
        long interactSeenAt;
        final Set<String> purchased = new LinkedHashSet<>();   // work keys
        final Set<String> favorites = new LinkedHashSet<>();   // work keys, newest last
        final Set<Integer> following = new LinkedHashSet<>();
        final Set<String> tags = new LinkedHashSet<>();
        final Set<String> blacklist = new LinkedHashSet<>();
        final Map<String, PlayRecord> history = new LinkedHashMap<>();  // work key -> record
        final Map<String, Integer> listenSeconds = new HashMap<>();     // yyyy-MM-dd|contentType -> seconds
        final List<Message> messages = new ArrayList<>();
        final List<Map<String, Object>> balanceRecords = new ArrayList<>();

        User(int id, String phone, String nickname) {
            this.id = id;
            this.phone = phone;
            this.nickname = nickname;
        }

        boolean storyVip(long now) {
            return storyVipUntil > now;
        }

        boolean knowledgeVip(long now) {
            return knowledgeVipUntil > now;
        }
    }

    static final class PlayRecord {
        final String workType;
        final String workId;
        String chapterId;
        long atTime;            // seconds (pages for comics)
        long lastUpdateTime;    // as the app sends it

        PlayRecord(String workType, String workId) {
            this.workType = workType;
            this.workId = workId;
        }
    }

    static final class Comment {
        final String id;
        final int userId;
        final String workKey;
        int rate;
        String txt;
        long createdAt;
        final boolean top;
        final List<Comment> replies = new ArrayList<>();   // answers to it, oldest first; not counted as comments

        Comment(String id, int userId, String workKey, int rate, String txt, long createdAt, boolean top) {
            this.id = id;
            this.userId = userId;
            this.workKey = workKey;
            this.rate = rate;
            this.txt = txt;
            this.createdAt = createdAt;
            this.top = top;
        }
    }

    static final class Order {
        final String id;
        final String sn;
        final int userId;
        final Goods goods;
        final int quantity;
        final int price;
        final String clientPrice;
        final String note;
        final long createdAt;
        boolean paid;

        Order(String id, String sn, int userId, Goods goods, int quantity, int price, String clientPrice,
              String note, long createdAt) {
            this.id = id;
            this.sn = sn;
            this.userId = userId;
            this.goods = goods;
            this.quantity = quantity;
            this.price = price;
            this.clientPrice = clientPrice;
            this.note = note;
            this.createdAt = createdAt;
        }
    }

    static final class Interaction {
        final int from;
        final int to;
        final int type;
        final long at;

        Interaction(int from, int to, int type, long at) {
            this.from = from;
            this.to = to;
            this.type = type;
            this.at = at;
        }
    }

    static final class Message {
        final String id;
        final String type;
        final Map<String, Object> body;

        Message(String id, String type, Map<String, Object> body) {
            this.id = id;
            this.type = type;
            this.body = body;
        }
    }

    /** A home-screen tab (homepage/nav) pointing at one panel layout. */
    static final class NavTab {
        final String id;
        final String title;
        final String layoutId;
        final boolean defaultChoose;

        NavTab(String id, String title, String layoutId, boolean defaultChoose) {
            this.id = id;
            this.title = title;
            this.layoutId = layoutId;
            this.defaultChoose = defaultChoose;
        }
    }

    /** A panel module: its type and the works it shows (style 1 cards). */
    static final class Module {
        final int id;
        final String name;
        final int type;
        final int style;
        final String targetLabel;
        final String targetUrl;
        final List<String> workKeys;

        Module(int id, String name, int type, int style, String targetLabel, String targetUrl, String... workKeys) {
            this.id = id;
            this.name = name;
            this.type = type;
            this.style = style;
            this.targetLabel = targetLabel;
            this.targetUrl = targetUrl;
            this.workKeys = List.of(workKeys);
        }
    }

    // ---------------------------------------------------------------- catalogue

    final Map<String, Work> works = new LinkedHashMap<>();
    final Map<Integer, Topic> topics = new LinkedHashMap<>();
    final Map<Integer, String> categories = new LinkedHashMap<>();
    final Map<String, Goods> goods = new LinkedHashMap<>();
    final Map<String, List<NavTab>> navTabs = new LinkedHashMap<>();   // position -> tabs
    final Map<String, List<Module>> layouts = new LinkedHashMap<>();   // layout id -> modules
    final Map<String, List<String[]>> tagGroups = new LinkedHashMap<>(); // group "id|name" -> {id, name}
    final List<String[]> hotKeywords = new ArrayList<>();             // {keyword, highlight 0/1}
    final List<String[]> grades = new ArrayList<>();                  // {id, name, start_age, end_age, period}
    final Map<String, String> clientConfig = new LinkedHashMap<>();

    // ---------------------------------------------------------------- state

    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<String, String> codes = new HashMap<>();          // phone -> last code issued
    final Map<String, Integer> tokens = new HashMap<>();        // token -> user id
    final List<Comment> comments = new ArrayList<>();
    final Map<String, Order> orders = new LinkedHashMap<>();
    final Map<String, Integer> subscriptions = new LinkedHashMap<>(); // s_id -> user id (pending contracts)
    final List<com.google.gson.JsonObject> events = new ArrayList<>(); // tracer uploads, one per log entry
    final List<Map<String, Object>> reports = new ArrayList<>();      // user/report and work:check calls
    final Map<String, byte[]> uploads = new HashMap<>();              // file path -> bytes
    final Map<Integer, Integer> lotteries = new LinkedHashMap<>();    // daddy-treat lottery id -> draws a user may make
    final Map<String, Integer> draws = new HashMap<>();               // "lottery id|user id" -> draws made
    final List<Interaction> interactions = new ArrayList<>();         // oldest first
    int nextId = 100;

    static final int ME = 10001;

    DataSet() {
        long now = System.currentTimeMillis();

        lotteries.put(21, 3);
        categories.put(11, "Bedtime");
        categories.put(12, "Adventure");
        categories.put(13, "Science");

        add(new Work("audio", 1001, "The Moon Rabbit", "A rabbit who lives on the moon bakes cakes for the stars.",
                "Lin Mei", "story", 1, 3, 6, 11, "moon", "bedtime,animals", null, 1520)
                .chapter("The Rabbit Wakes Up", 3, true, 440)
                .chapter("Cakes for the Stars", 3, true, 494)
                .chapter("Back to Sleep", 2, true, 523));
        add(new Work("audio", 1002, "Little Dragon Learns to Fly", "A small dragon practises flying with help from friends.",
                "Zhou Ping", "story", 2, 4, 8, 12, "dragon", "adventure,friends", null, 980)
                .chapter("First Flap", 3, true, 392)
                .chapter("Over the River", 3, false, 440)
                .chapter("Above the Clouds", 3, false, 494)
                .chapter("Home Again", 2, false, 587));
        add(new Work("audio", 1003, "Why Is the Sky Blue?", "Short answers to big questions about light and colour.",
                "Dr. Chen", "knowledge", 4, 5, 10, 13, null, "science,sky", null, 640)
                .chapter("Sunlight Is Many Colours", 3, true, 660)
                .chapter("Tiny Things in the Air", 3, false, 698)
                .chapter("Red Sunsets", 3, false, 740));
        add(new Work("audio", 1004, "The Brave Little Boat", "A little boat crosses the sea to bring a letter home.",
                "Wang Lu", "story", 3, 4, 9, 12, "boat", "adventure,sea", "5004", 410)
                .chapter("Leaving the Harbour", 3, true, 330)
                .chapter("The Storm", 3, false, 349));
        add(new Work("audio", 1005, "The Moon Rabbit's Garden", "The moon rabbit plants a garden of glowing carrots.",
                "Lin Mei", "story", 1, 3, 6, 11, "moon", "bedtime,garden", null, 730)
                .chapter("Seeds of Light", 2, true, 415)
                .chapter("The Harvest", 2, true, 466));
        add(new Work("video", 3001, "Drawing Animals", "Draw a cat, a fish and a bird with simple shapes.",
                "Art Corner", "knowledge", 1, 4, 10, 13, null, "drawing,art", null, 560)
                .chapter("Draw a Cat", 3, true, 523)
                .chapter("Draw a Fish", 3, true, 587)
                .chapter("Draw a Bird", 3, true, 659));
        add(new Work("video", 3002, "Paper Boats and Planes", "Fold paper boats and planes step by step.",
                "Art Corner", "knowledge", 4, 5, 10, 13, null, "craft,paper", null, 300)
                .chapter("The Paper Boat", 3, true, 494)
                .chapter("The Paper Plane", 3, false, 554));

        topics.put(21, new Topic(21, "Bedtime Favourites", "Gentle stories for the end of the day.",
                "audio:1001", "audio:1005", "audio:1002", "video:3001"));
        topics.put(22, new Topic(22, "Curious Minds", "Questions, answers and things to make.",
                "audio:1003", "video:3001", "video:3002"));

        goods.put("5001", new Goods("5001", "Story VIP, 1 month", "All story VIP audios for 31 days", "vip", "story",
                "1", 1800, 2500, 31, null, true));
        goods.put("5002", new Goods("5002", "Story VIP, 12 months", "All story VIP audios for 366 days", "vip", "story",
                "1", 16800, 30000, 366, null, false));
        goods.put("5003", new Goods("5003", "Knowledge VIP, 1 month", "All knowledge VIP audios and videos for 31 days",
                "vip", "knowledge", "1", 2000, 2800, 31, null, false));
        goods.put("5006", new Goods("5006", "Story VIP, monthly renewal", "Renews every month until cancelled", "vip",
                "story", "0", 1500, 1800, 31, null, false));
        goods.put("5004", new Goods("5004", "The Brave Little Boat", "Buy the whole story", "single", null,
                "1", 990, 1290, 0, "audio:1004", false));
        goods.put("5010", new Goods("5010", "Top up 6.00", "Adds 6.00 to the balance", "charge", null,
                "1", 600, 600, 0, null, false));
        goods.put("5011", new Goods("5011", "Top up 30.00", "Adds 30.00 to the balance", "charge", null,
                "1", 3000, 3000, 0, null, true));

        navTabs.put("story", List.of(new NavTab("t101", "Featured", "100", true),
                new NavTab("t102", "Bedtime", "101", false)));
        navTabs.put("knowledge", List.of(new NavTab("t201", "Learn", "200", true)));
        navTabs.put("comic", List.of(new NavTab("t301", "Picture books", "300", true)));
        layouts.put("100", List.of(
                new Module(1, "Popular stories", 1, 1, "More", "ilisten:///topic/info?id=21",
                        "audio:1001", "audio:1002", "audio:1004", "audio:1005"),
                new Module(2, "New this week", 3, 1, "More", "ilisten:///layout/info?id=101&title=At%20bedtime",
                        "audio:1005", "audio:1003")));
        layouts.put("101", List.of(
                new Module(3, "Before sleep", 1, 1, "More", "ilisten:///category/info?id=11",
                        "audio:1001", "audio:1005")));
        layouts.put("300", List.of(
                new Module(5, "Picture stories", 1, 1, null, null, "audio:1002", "audio:1004")));
        layouts.put("200", List.of(
                new Module(4, "Learn and make", 1, 1, "More", "ilisten:///topic/info?id=22",
                        "audio:1003", "video:3001", "video:3002")));

        tagGroups.put("g1|Favourite themes", List.of(new String[]{"tag11", "Animals"}, new String[]{"tag12", "Space"},
                new String[]{"tag13", "Sea"}));
        tagGroups.put("g2|Things I like to do", List.of(new String[]{"tag21", "Drawing"},
                new String[]{"tag22", "Singing"}));

        hotKeywords.add(new String[]{"moon", "1"});
        hotKeywords.add(new String[]{"dragon", "0"});
        hotKeywords.add(new String[]{"sky", "0"});
        hotKeywords.add(new String[]{"drawing", "0"});

        grades.add(new String[]{"g1", "Nursery", "2", "4", "Early listening"});
        grades.add(new String[]{"g2", "Kindergarten", "4", "6", "Picture stories"});
        grades.add(new String[]{"g3", "Primary", "6", "9", "First reading"});

        clientConfig.put("feedback_url", "");
        clientConfig.put("launch_audio_enabled", "1");

        User me = new User(ME, "13800138000", "Little Reader");
        me.favorites.add("audio:1001");
        me.following.add(10002);
        // listened to a chapter of the little dragon yesterday (the play history the app syncs)
        PlayRecord heard = new PlayRecord("audio", "1002");
        heard.chapterId = "100201";
        heard.atTime = 30;
        heard.lastUpdateTime = (now - 86_400_000L) / 1000;
        me.history.put("audio:1002", heard);
        me.listenSeconds.put(java.time.LocalDate.now().minusDays(1) + "|story", 1800);
        users.put(me.id, me);
        User ann = new User(10002, "13800138001", "Ann's Mum");
        ann.following.add(ME);
        users.put(ann.id, ann);
        users.put(10003, new User(10003, "13800138002", "Tom"));

        comments.add(new Comment("c1", 10002, "audio:1001", 10, "My daughter asks for this every night.",
                now - 86_400_000L * 3, true));
        comments.add(new Comment("c2", 10003, "audio:1001", 8, "Lovely voices and calm music.",
                now - 86_400_000L, false));
        comments.add(new Comment("c3", 10003, "video:3001", 9, "We drew the cat together.",
                now - 3_600_000L, false));
        // audio:1002 has more comments than one page of ten, one from each of twelve listeners;
        // every third is a rating without text
        for (int i = 1; i <= 12; i++) {
            User u = new User(10100 + i, "1390013" + (8000 + i), "Listener " + i);
            users.put(u.id, u);
            comments.add(new Comment("c" + (100 + i), u.id, "audio:1002", 4 + i % 7,
                    i % 3 == 0 ? null : "Comment " + i + " on the little dragon.", now - 3_600_000L * (30 - i), false));
        }
        comments.get(comments.size() - 2).replies.add(new Comment("r1", 10002, "audio:1002", 0,
                "Thank you, we loved it too!", now - 3_600_000L, false));
    }

    private void add(Work w) {
        works.put(w.key(), w);
    }

    // ---------------------------------------------------------------- lookups

    String newId(String prefix) {
        return prefix + (nextId++);
    }

    Work work(String type, String id) {
        return works.get(type + ":" + id);
    }

    Work workByKey(String key) {
        return works.get(key);
    }

    List<Work> worksOfType(String type) {
        List<Work> list = new ArrayList<>();
        for (Work w : works.values()) {
            if (w.type.equals(type)) list.add(w);
        }
        return list;
    }

    User userByPhone(String phone) {
        for (User u : users.values()) {
            if (phone.equals(u.phone)) return u;
        }
        return null;
    }

    /** Whether the user may play every chapter of the work (free, bought or covered by VIP). */
    boolean authorized(User u, Work w, long now) {
        switch (w.buyType) {
            case 1:
                return true;
            case 2:
                return u != null && u.storyVip(now);
            case 4:
                return u != null && u.knowledgeVip(now);
            default:
                return u != null && u.purchased.contains(w.key());
        }
    }

    boolean chapterPlayable(User u, Work w, Chapter c, long now) {
        return c.free || authorized(u, w, now);
    }
}
