package standin.backend;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import standin.backend.Call.Fail;
import standin.backend.DataSet.Goods;
import standin.backend.DataSet.Order;
import standin.backend.DataSet.User;
import standin.backend.DataSet.Work;

import static standin.backend.Call.obj;

/**
 * Backend stand-in, purchase area: goods, the buying buttons of a work, orders and their payment
 * parameters, QR tickets, the balance and WeChat contract subscriptions. No request the app can send
 * pays an order: an order stays unpaid until a test calls {@link BackendStandIn#markPaid}, which
 * applies it here ({@link #applyPayment}).
 */
final class PurchaseRoutes {

    private static final int OVERTIME_S = 24 * 3600;
    private static final String VIP_ROUTE = "ilisten:///user/vip/pur";

    private PurchaseRoutes() {
    }

    static void register(BackendStandIn s) {
        s.get("/inner4/ilisten/buy_config", PurchaseRoutes::buyConfig);
        s.get("/inner4/ilisten/good", PurchaseRoutes::goodsList);
        s.get("/inner4/ilisten/account/goods:list", c -> {
            List<JsonObject> list = new ArrayList<>();
            for (Goods g : c.data.goods.values()) if (g.type.equals("charge")) list.add(goods(g));
            return obj("list", list);
        });
        s.get("/inner4/ilisten/account/balance:list", c -> {
            List<Map<String, Object>> all = new ArrayList<>(c.requireUser().balanceRecords);
            Collections.reverse(all);
            return obj("list", c.page(all, 20), "page_token", c.nextToken(all, 20));
        });
        s.post("/inner4/ilisten/order:create", PurchaseRoutes::createOrder);
        s.post("/inner4/ilisten/order:pre", PurchaseRoutes::preOrder);
        s.get("/inner4/ilisten/order:get", c -> orderJson(ownOrder(c, c.need("order_id")), c.now));
        s.post("/inside/api/v1/inner/order/{}/sdk_pay_params/{}", PurchaseRoutes::payParams);
        s.post("/inside/api/v1/inner/urlticket", PurchaseRoutes::urlTicket);
        s.get("/inner4/ilisten/subscribe/wx/sub:get", c -> {
            User u = c.requireUser();
            Integer sid = null;
            for (Map.Entry<String, Integer> e : c.data.subscriptions.entrySet()) {
                if (e.getValue() == u.id) sid = Integer.parseInt(e.getKey());
            }
            return obj("s_id", sid);
        });
        // The H5 pay pages that the app's web view opens: plain pages naming what is paid for; the
        // page's bridge handler ("pay") does the paying, never these pages.
        s.get("/h5/hd/single_buy", c -> payPage(needGoods(c, c.need("goods_id")).name));
        s.get("/h5/hd/vippage/index", c -> payPage("VIP"));
        s.post("/inner4/ilisten/subscribe/wx/sub2:start", PurchaseRoutes::startContract);
        s.post("/inner4/ilisten/subscribe/wx/sub:end", c -> {
            User u = c.requireUser();
            String sid = c.need("s_id");
            Integer owner = c.data.subscriptions.get(sid);
            if (owner == null || owner != u.id) throw new Fail(5, 404, "no such subscription: " + sid);
            c.data.subscriptions.remove(sid);
            return null;
        });
    }

    private static BackendStandIn.Raw payPage(String title) {
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1></body></html>";
        return new BackendStandIn.Raw("text/html; charset=utf-8", html.getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    // ---------------------------------------------------------------- goods

    private static String yuan(int cents) {
        return String.format(Locale.US, "%d.%02d", cents / 100, cents % 100);
    }

    static JsonObject goods(Goods g) {
        String objType = g.objKey == null ? null : g.objKey.split(":")[0];
        String objId = g.objKey == null ? null : g.objKey.split(":")[1];
        return obj("good_id", g.id, "good_name", g.name, "good_desc", g.desc, "good_intro", g.desc,
                "good_price", g.price, "good_old_price", g.oldPrice, "good_price_label", yuan(g.price),
                "good_quantity", 1, "pay_mode", g.payMode, "is_recommend", g.recommend ? "1" : "0",
                "recommend_title", g.recommend ? "Best value" : null, "tips", g.days > 0 ? g.days + " days" : null,
                "good_type", g.type, "vip_form", g.vipForm, "obj_type", objType, "obj_id", objId);
    }

    private static Object goodsList(Call c) {
        List<String> types = c.list("good_types");
        List<String> forms = c.list("vip_forms");
        List<String> modes = c.list("pay_mode");
        boolean recommendedOnly = c.num("is_recommend", 0) > 0;
        List<JsonObject> list = new ArrayList<>();
        for (Goods g : c.data.goods.values()) {
            if (!types.isEmpty() && !types.contains(g.type)) continue;
            if (!forms.isEmpty() && !forms.contains(g.vipForm)) continue;
            if (!modes.isEmpty() && !modes.contains(g.payMode)) continue;
            if (recommendedOnly && !g.recommend) continue;
            list.add(goods(g));
        }
        return obj("list", list);
    }

    private static Goods needGoods(Call c, String id) {
        Goods g = c.data.goods.get(id);
        if (g == null) throw new Fail(5, 404, "no such goods: " + id);
        return g;
    }

    /** The buying buttons of a work: none when the caller may already play it all. */
    private static Object buyConfig(Call c) {
        String type = "video".equals(c.str("obj_type")) ? "video" : "audio";
        Work w = ContentRoutes.needWork(c, type, c.need("obj_id"));
        JsonObject out = obj("content_type", w.contentType, "buy_type", w.buyType, "obj_type", type,
                "obj_id", String.valueOf(w.id));
        if (c.data.authorized(c.user(), w, c.now)) return out;
        if (w.buyType == 3) {
            Goods g = c.data.goods.get(w.goodsId);
            String route = "ilisten:///order/payment?id=" + g.id + "&content_id=" + w.id
                    + "&content_type=" + (w.isAudio() ? "A" : "V");
            JsonObject btn = obj("text", "Buy for " + yuan(g.price), "route", route, "strikethroughText", yuan(g.oldPrice));
            out.add("obj_buy_btn", btn);
            out.add("pause_window_btn", btn);
            out.add("tips", obj("text", "Buy this " + type + " to play every chapter", "route", route));
            out.add("buy_window", obj("type", 2, "btn_text1", btn.get("text").getAsString(), "btn_route1", route));
        } else {
            String what = w.buyType == 4 ? "Knowledge VIP" : "Story VIP";
            JsonObject btn = obj("text", "Join " + what + " to play", "route", VIP_ROUTE);
            out.add("obj_recommend_btn", btn);
            out.add("pause_window_btn", btn);
            out.add(w.isAudio() ? "audio_icon_bottom" : "video_top", obj("text", what, "route", VIP_ROUTE));
            out.add("tips", obj("text", what + " only", "route", VIP_ROUTE));
            out.add("buy_window", obj("type", 1, "btn_text1", "Join " + what, "btn_route1", VIP_ROUTE));
        }
        return out;
    }

    // ---------------------------------------------------------------- orders

    private static JsonObject orderGoods(Goods g) {
        return obj("good_id", g.id, "good_name", g.name, "good_icon", "", "goods_price", String.valueOf(g.price),
                "obj_type", g.type.equals("charge") ? "charge" : g.objKey == null ? "vip" : g.objKey.split(":")[0]);
    }

    static JsonObject orderJson(Order o, long now) {
        String created = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(o.createdAt));
        long left = Math.max(0, OVERTIME_S - (now - o.createdAt) / 1000);
        return obj("order", obj("order_id", o.id, "order_sn", o.sn, "order_price", String.valueOf(o.price),
                        "order_pay_status", o.paid ? 1 : 0, "good_id", o.goods.id, "good_quantity", o.quantity,
                        "create_time", created, "note", o.note),
                "order_overtime", o.paid ? 0 : left, "discounted_price", String.valueOf(o.price),
                "goods", orderGoods(o.goods), "discounts", List.of());
    }

    private static Object createOrder(Call c) {
        User u = c.requireUser();
        Goods g = needGoods(c, c.need("good_id"));
        int quantity = c.num("good_quantity", 1);
        if (quantity < 1 || quantity > 99 || (!g.type.equals("charge") && g.objKey != null && quantity != 1)) {
            throw new Fail(3, 400, "bad quantity: " + quantity);
        }
        if (c.str("coupon_id") != null) throw new Fail(5, 404, "no such coupon: " + c.str("coupon_id"));
        if (g.objKey != null && u.purchased.contains(g.objKey)) throw new Fail(6, 409, "already bought");
        boolean forceNew = "true".equals(c.str("force_new"));
        for (Order o : c.data.orders.values()) {
            if (!forceNew && !o.paid && o.userId == u.id && o.goods == g && o.quantity == quantity
                    && c.now - o.createdAt < OVERTIME_S * 1000L) {
                return orderJson(o, c.now);
            }
        }
        String id = String.valueOf(700000 + c.data.orders.size() + 1);
        Order o = new Order(id, "SN" + c.now + id, u.id, g, quantity, g.price * quantity, c.str("order_price"),
                c.str("note"), c.now);
        c.data.orders.put(id, o);
        return orderJson(o, c.now);
    }

    private static Object preOrder(Call c) {
        c.requireUser();
        Goods g = needGoods(c, c.need("good_id"));
        return obj("order", obj("order_price", String.valueOf(g.price), "discounted_price", String.valueOf(g.price),
                "order_overtime", String.valueOf(OVERTIME_S), "goods", orderGoods(g), "discounts", List.of(),
                "coupon_list", List.of(), "coupon_id", "", "order_goods_subtitle", g.desc,
                "order_goods_tips", g.days > 0 ? g.days + " days" : ""));
    }

    private static Order ownOrder(Call c, String id) {
        User u = c.requireUser();
        Order o = c.data.orders.get(id);
        if (o == null || o.userId != u.id) throw new Fail(5, 404, "no such order: " + id);
        return o;
    }

    /**
     * Payment parameters for the provider's SDK (WeChat's names: prepayid, noncestr, timestamp,
     * package); handing them out pays nothing. The balance ("gcsbb") cannot pay here, since the
     * server would take the balance on this call.
     */
    private static Object payParams(Call c) {
        Order o = ownOrder(c, c.var(0));
        String way = c.var(1);
        if (o.paid) throw new Fail(9, 400, "order already paid");
        if (c.now - o.createdAt > OVERTIME_S * 1000L) throw new Fail(9, 400, "order expired");
        if ("gcsbb".equals(way)) throw new Fail(9, 400, "balance payment not available");
        String nonce = Long.toHexString(c.now);
        String ts = String.valueOf(c.now / 1000);
        // The prepay id returned here, under both prepay_id and prepayid, is always "standin-"
        // plus the order id, whereas WeChat Pay issues a real prepay id from its own order API.
        return obj("data", obj("order_id", o.id, "pay_way", way, "prepay_id", "standin-" + o.id,
                "amount", o.price, "nonce_str", nonce, "timestamp", ts,
                "prepayid", "standin-" + o.id, "noncestr", nonce, "package", "Sign=WXPay"));
    }

    /** A QR ticket (scan to pay or to open on a phone); the ticket itself changes nothing. */
    private static Object urlTicket(Call c) {
        User u = c.user(); // a sign-in ticket is asked for before anyone is signed in
        String goodsId = c.str("goods_id");
        if (goodsId != null && !goodsId.isEmpty()) needGoods(c, goodsId);
        String orderId = c.str("order_id");
        if (orderId != null && !orderId.isEmpty()) {
            Order o = ownOrder(c, orderId);
            if (o.paid) throw new Fail(9, 400, "order already paid");
        }
        String ticket = c.data.newId("t");
        String url = c.url("/ticket/" + ticket);
        return obj("qrcode_url", url, "qrcode_tip", "Scan with your phone",
                "ticket", obj("ticket_id", ticket, "action", c.str("action"), "type", c.num("type", 0),
                        "goods_id", goodsId == null || goodsId.isEmpty() ? 0 : Integer.parseInt(goodsId),
                        "audio_id", c.num("audio_id", 0), "chapter_id", c.num("chapter_id", 0),
                        "status", 0, "qrcode_url", url, "user_id", u == null ? "" : String.valueOf(u.id),
                        "order_id", orderId == null ? "" : orderId));
    }

    /** Starts a WeChat renewal contract; it stays pending, since no contract can be signed here. */
    private static Object startContract(Call c) {
        User u = c.requireUser();
        Goods g = needGoods(c, c.need("sub_good_id"));
        if (!"0".equals(g.payMode)) throw new Fail(3, 400, "not a renewal goods: " + g.id);
        String payGood = c.str("pay_good_id");
        if (payGood != null) needGoods(c, payGood);
        String sid = String.valueOf(900 + c.data.subscriptions.size() + 1);
        c.data.subscriptions.put(sid, u.id);
        return obj("result", 1, "msg", "contract pending", "url", "",
                "json_str", obj("s_id", Integer.parseInt(sid), "good_id", g.id, "state", "pending").toString());
    }

    // ---------------------------------------------------------------- payment (test side only)

    /** Applies a paid order: VIP days, the bought work or the balance, plus the messages the app polls. */
    static void applyPayment(DataSet d, Order o, long now) {
        o.paid = true;
        User u = d.users.get(o.userId);
        Goods g = o.goods;
        String msg = d.newId("m");
        if (g.type.equals("vip")) {
            long add = 86_400_000L * g.days * o.quantity;
            if ("knowledge".equals(g.vipForm)) {
                u.knowledgeVipUntil = Math.max(now, u.knowledgeVipUntil) + add;
                u.messages.add(new DataSet.Message(msg, "auth_knowledge_vip", Map.of("order_id", o.id)));
            } else {
                u.storyVipUntil = Math.max(now, u.storyVipUntil) + add;
                u.messages.add(new DataSet.Message(msg, "auth_vip", Map.of("order_id", o.id)));
            }
        } else if (g.type.equals("single")) {
            u.purchased.add(g.objKey);
            String[] k = g.objKey.split(":");
            u.messages.add(new DataSet.Message(msg, "auth_" + k[0], Map.of(k[0] + "_id", k[1], "order_id", o.id)));
        } else {
            u.balance += o.price;
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("id", o.id);
            r.put("change_account_price", (long) o.price);
            r.put("change_account_price_label", "+" + yuan(o.price));
            r.put("account_price_label", yuan(u.balance));
            r.put("change_reason", g.name);
            r.put("change_ts", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(now)));
            u.balanceRecords.add(r);
            u.messages.add(new DataSet.Message(msg, "charge_success", Map.of("order_id", o.id)));
        }
        u.messages.add(new DataSet.Message(d.newId("m"), "refresh_userinfo", Map.of()));
    }
}
