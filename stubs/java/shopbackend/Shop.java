package shopbackend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigInteger;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Part of the stand-in for the app's shop backend, which can't be had here: the state (catalogue,
 * users, login tokens, each user's orders) and the reply of each path, computed from the request.
 * Every key the app reads is always present, "" when empty.
 */
class Shop {
    static final int OK = 20000;
    static final int NO_TOKEN = 9999;
    static final int LOGIN_FAILED = 40100;
    static final int NO_GOODS = 40001;
    static final int NO_MODULE = 40002;
    static final int NO_ORDER = 40003;

    /** The paths that need a known token (a missing or unknown one gets code 9999). */
    private static final List<String> TOKEN_PATHS = Arrays.asList("shop/goods/GetGoodsByTypeId",
            "shop/goods/GetGoodsById", "shop/goods/saveGoodsOrder", "shop/goods/getMyGoodsOrder",
            "shop/goods/editGoodsOrder", "shop/goods/deleteMyGoodsOrder");

    private final Catalog cat;
    private final Map<String, String> tokens = new HashMap<>();       // token -> username
    private final Map<String, List<Order>> orders = new HashMap<>();  // username -> orders
    private final SecureRandom random = new SecureRandom();
    private int nextOrderId = 1;

    /** An order of one user (its createBy and modifyBy): goods of a group, with chosen modules. */
    private static class Order {
        final int id;
        final String user, createTime;
        final Catalog.Group group;
        final Catalog.Goods goods;
        List<Catalog.Module> modules;
        String modifyTime;

        Order(int id, String user, Catalog.Group group, Catalog.Goods goods,
              List<Catalog.Module> modules) {
            this.id = id;
            this.user = user;
            this.group = group;
            this.goods = goods;
            this.modules = modules;
            this.createTime = this.modifyTime = now();
        }
    }

    Shop(Catalog cat) {
        this.cat = cat;
    }

    /** The reply for a path under the API root, or null for an unknown path. */
    synchronized JsonObject handle(String path, Map<String, String> form, String token) {
        if (path.equals("account/login")) return login(form);
        if (path.equals("shop/goods/SearchGoods")) return search(form);
        if (!TOKEN_PATHS.contains(path)) return null;
        String user = token == null ? null : tokens.get(token);
        if (user == null) return reply(NO_TOKEN, "登录已失效，请重新登录", str(""));
        switch (path) {
            case "shop/goods/GetGoodsByTypeId": return goodsByType(form);
            case "shop/goods/GetGoodsById": return goodsById(form);
            case "shop/goods/saveGoodsOrder": return saveOrder(user, form);
            case "shop/goods/getMyGoodsOrder": return myOrders(user);
            case "shop/goods/editGoodsOrder": return editOrder(user, form);
            default: return deleteOrder(user, form);
        }
    }

    private JsonObject login(Map<String, String> form) {
        String name = get(form, "username");
        String pass = get(form, "password");
        for (Catalog.User u : cat.users) {
            if (u.username.equals(name) && u.password.equals(pass)) {
                String token = newToken();
                tokens.put(token, u.username);
                JsonObject r = reply(OK, "登录成功", put(new JsonObject(), "token", token));
                r.addProperty("success", true);
                return r;
            }
        }
        JsonObject r = reply(LOGIN_FAILED, "用户名或密码错误", str(""));
        r.addProperty("success", false);
        return r;
    }

    private JsonObject goodsByType(Map<String, String> form) {
        JsonArray data = new JsonArray();
        Catalog.Type t = cat.type(get(form, "Id"));
        if (t != null) {
            JsonArray groups = new JsonArray();
            for (Catalog.Group g : t.groups) groups.add(groupJson(t, g, g.goods));
            data.add(typeJson(t.id, t.name, groups));
        }
        return reply(OK, "", data);
    }

    /** pName "" searches every type; the groups keep only the goods whose name holds Name. */
    private JsonObject search(Map<String, String> form) {
        String pName = get(form, "pName");
        String name = get(form, "Name").trim().toLowerCase(Locale.ROOT);
        List<Catalog.Type> scope = new ArrayList<>();
        if (pName.isEmpty()) {
            scope.addAll(cat.types);
        } else if (cat.typeNamed(pName) != null) {
            scope.add(cat.typeNamed(pName));
        }
        JsonArray data = new JsonArray();
        if (scope.isEmpty()) return reply(OK, "", data);
        JsonArray groups = new JsonArray();
        for (Catalog.Type t : scope) {
            for (Catalog.Group g : t.groups) {
                List<Catalog.Goods> hits = new ArrayList<>();
                for (Catalog.Goods x : g.goods) {
                    if (x.name.toLowerCase(Locale.ROOT).contains(name)) hits.add(x);
                }
                if (!hits.isEmpty()) groups.add(groupJson(t, g, hits));
            }
        }
        boolean one = !pName.isEmpty();
        data.add(typeJson(one ? scope.get(0).id : "", one ? pName : "", groups));
        return reply(OK, "", data);
    }

    private JsonObject goodsById(Map<String, String> form) {
        Catalog.Group g = cat.group(get(form, "PId"));
        Catalog.Goods x = g == null ? null : Catalog.goods(g, get(form, "Id"));
        if (x == null) return reply(NO_GOODS, "商品不存在", str(""));
        JsonObject goods = put(goodsBrief(x), "fullname", x.fullname, "picvod", x.picvod,
                "codemoduld", moduleCode(x), "codeparameter", parameterCode(x));
        goods.add("goodsModuleList", modulesJson(x, x.modules));
        goods.add("goodsParameterList", parametersJson(x));
        goods.add("goodsPartsEquipmentList", partsJson(x, x.modules, true));
        JsonObject data = put(new JsonObject(), "name", g.name, "url", g.url, "remark", g.remark);
        data.add("goods", goods);
        return reply(OK, "", data);
    }

    private JsonObject saveOrder(String user, Map<String, String> form) {
        String goodsId = get(form, "GoodsId");
        Catalog.Group g = cat.groupOf(goodsId);
        if (g == null) return reply(NO_GOODS, "商品不存在", str(""));
        Catalog.Goods x = Catalog.goods(g, goodsId);
        List<Catalog.Module> modules = new ArrayList<>();
        String bad = pickModules(x, get(form, "SelectModuleIds"), modules);
        if (bad != null) return reply(NO_MODULE, "模块不存在：" + bad, str(""));
        Order o = new Order(nextOrderId++, user, g, x, modules);
        ordersOf(user).add(o);
        return reply(OK, "已加入配置清单", str(String.valueOf(o.id)));
    }

    private JsonObject myOrders(String user) {
        JsonArray data = new JsonArray();
        for (Order o : ordersOf(user)) data.add(orderJson(o));
        return reply(OK, "", data);
    }

    private JsonObject editOrder(String user, Map<String, String> form) {
        Order o = findOrder(user, get(form, "OrderId"));
        if (o == null) return reply(NO_ORDER, "订单不存在", str(""));
        List<Catalog.Module> modules = new ArrayList<>();
        String bad = pickModules(o.goods, get(form, "SelectModuleIds"), modules);
        if (bad != null) return reply(NO_MODULE, "模块不存在：" + bad, str(""));
        o.modules = modules;
        o.modifyTime = now();
        return reply(OK, "配置已更新", str(String.valueOf(o.id)));
    }

    private JsonObject deleteOrder(String user, Map<String, String> form) {
        Order o = findOrder(user, get(form, "OrderId"));
        if (o == null) return reply(NO_ORDER, "订单不存在", str(""));
        ordersOf(user).remove(o);
        return reply(OK, "删除成功", str(String.valueOf(o.id)));
    }

    /** Fills out with the goods' modules named in "a,b,"; returns an id it doesn't know, or null. */
    private static String pickModules(Catalog.Goods x, String ids, List<Catalog.Module> out) {
        for (String id : ids.split(",")) {
            id = id.trim();
            if (id.isEmpty()) continue;
            Catalog.Module m = Catalog.module(x, id);
            if (m == null) return id;
            if (!out.contains(m)) out.add(m);
        }
        return null;
    }

    private Order findOrder(String user, String id) {
        for (Order o : ordersOf(user)) {
            if (String.valueOf(o.id).equals(id.trim())) return o;
        }
        return null;
    }

    private List<Order> ordersOf(String user) {
        return orders.computeIfAbsent(user, k -> new ArrayList<>());
    }

    // ---- JSON shapes the app parses ----

    private static JsonObject typeJson(String id, String name, JsonArray groups) {
        JsonObject t = put(new JsonObject(), "id", id, "name", name);
        t.add("category", groups);
        return t;
    }

    private static JsonObject groupJson(Catalog.Type t, Catalog.Group g, List<Catalog.Goods> goods) {
        JsonObject o = put(new JsonObject(), "id", g.id, "name", g.name, "url", g.url,
                "remark", g.remark, "parentid", t.id, "count", String.valueOf(goods.size()));
        JsonArray list = new JsonArray();
        for (Catalog.Goods x : goods) list.add(goodsBrief(x));
        o.add("goodsList", list);
        return o;
    }

    private static JsonObject goodsBrief(Catalog.Goods x) {
        return put(new JsonObject(), "id", x.id, "name", x.name, "descript", x.descript,
                "detail", x.detail, "pic", x.pic, "price", x.price, "stock", x.stock, "vod", x.vod);
    }

    private JsonObject orderJson(Order o) {
        Catalog.Goods x = o.goods;
        JsonObject j = put(new JsonObject(), "id", String.valueOf(o.id), "goodsid", x.id,
                "pid", o.group.id, "name", x.name, "pname", o.group.name, "fullname", x.fullname,
                "descript", x.descript, "price", x.price, "pic", x.pic,
                "codemoduld", moduleCode(x), "codeparameter", parameterCode(x),
                "createBy", o.user, "createTime", o.createTime, "isdelete", "0",
                "modifyBy", o.user, "modifyTime", o.modifyTime);
        j.add("goodsModuleList", modulesJson(x, o.modules));
        j.add("goodsParameterList", parametersJson(x));
        j.add("goodsPartsEquipmentList", partsJson(x, o.modules, false));
        return j;
    }

    private JsonArray modulesJson(Catalog.Goods x, List<Catalog.Module> modules) {
        JsonArray a = new JsonArray();
        for (int i = 0; i < modules.size(); i++) {
            Catalog.Module m = modules.get(i);
            JsonObject o = put(stamped(m.id, i), "code", moduleCode(x), "module_name", m.name,
                    "pic", m.pic, "price", m.price, "remark", m.remark,
                    "specifications", m.specifications, "instructions", m.instructions);
            o.add("goodsModuleDetailList", detailsJson(m.id, m.details, "module_details"));
            a.add(o);
        }
        return a;
    }

    private JsonArray parametersJson(Catalog.Goods x) {
        JsonArray a = new JsonArray();
        for (int i = 0; i < x.parameters.size(); i++) {
            Catalog.Param p = x.parameters.get(i);
            String id = x.id + two(i + 1);
            JsonObject o = put(stamped(id, i), "code", parameterCode(x), "parameter_name", p.name,
                    "pic", p.pic, "price", p.price, "remark", p.remark, "instructions", p.instructions);
            o.add("goodsParameterDetailList", detailsJson(id, p.details, "parameter_details"));
            a.add(o);
        }
        return a;
    }

    private JsonArray detailsJson(String ownerId, List<String> lines, String key) {
        JsonArray a = new JsonArray();
        for (int i = 0; i < lines.size(); i++) {
            a.add(put(stamped(ownerId + two(i + 1), i), key, lines.get(i)));
        }
        return a;
    }

    /** The goods' own parts plus those of the given modules (every part when all is set). */
    private JsonArray partsJson(Catalog.Goods x, List<Catalog.Module> modules, boolean all) {
        JsonArray a = new JsonArray();
        for (int i = 0; i < x.parts.size(); i++) {
            Catalog.Part p = x.parts.get(i);
            boolean mine = p.module_id.isEmpty() || modules.contains(Catalog.module(x, p.module_id));
            if (!all && !mine) continue;
            a.add(put(stamped(x.id + "9" + two(i + 1), i), "parts_name", p.name,
                    "specifications", p.specifications, "price", p.price, "unit", p.unit,
                    "count", p.count, "note", p.note, "module_id", p.module_id));
        }
        return a;
    }

    /** id, sort and the bookkeeping keys that every catalogue row carries. */
    private JsonObject stamped(String id, int index) {
        return put(new JsonObject(), "id", id, "sort", String.valueOf(index + 1),
                "createBy", cat.createBy, "createTime", cat.createTime, "isdelete", "0",
                "modifyBy", "", "modifyTime", "");
    }

    private static String moduleCode(Catalog.Goods x) {
        return "MK" + x.id;
    }

    private static String parameterCode(Catalog.Goods x) {
        return "CS" + x.id;
    }

    // ---- small helpers ----

    static JsonObject reply(int code, String msg, JsonElement data) {
        JsonObject r = new JsonObject();
        r.addProperty("code", code);
        r.addProperty("msg", msg);
        r.add("data", data);
        return r;
    }

    /** Adds string properties given as key, value, key, value... */
    private static JsonObject put(JsonObject o, String... keysAndValues) {
        for (int i = 0; i < keysAndValues.length; i += 2) {
            o.addProperty(keysAndValues[i], keysAndValues[i + 1]);
        }
        return o;
    }

    private static JsonPrimitive str(String s) {
        return new JsonPrimitive(s);
    }

    private static String get(Map<String, String> form, String key) {
        String v = form.get(key);
        return v == null ? "" : v;
    }

    private static String two(int n) {
        return String.format("%02d", n);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private String newToken() {
        return String.format("%032x", new BigInteger(128, random));
    }
}
