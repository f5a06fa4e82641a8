package shopbackend;

import com.google.gson.Gson;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

/**
 * Part of the stand-in for the app's shop backend, which can't be had here: the users and the
 * catalogue as read (by Gson) from the data file, stubs/shop-data.json by default.
 */
class Catalog {
    String createBy = "", createTime = "";   // stamped on every catalogue row
    List<User> users = new ArrayList<>();
    List<Type> types = new ArrayList<>();

    static class User {
        String username = "", password = "";
    }

    /** A product type (1..6), as HomeFragment passes it. */
    static class Type {
        String id = "", name = "";
        List<Group> groups = new ArrayList<>();
    }

    static class Group {
        String id = "", name = "", url = "", remark = "";
        List<Goods> goods = new ArrayList<>();
    }

    static class Goods {
        String id = "", name = "", fullname = "", descript = "", detail = "",
                pic = "", price = "", stock = "", vod = "", picvod = "";
        List<Param> parameters = new ArrayList<>();
        List<Module> modules = new ArrayList<>();
        List<Part> parts = new ArrayList<>();
    }

    static class Param {
        String name = "", pic = "", price = "", remark = "", instructions = "";
        List<String> details = new ArrayList<>();
    }

    static class Module {
        String id = "", name = "", pic = "", price = "",
                remark = "", specifications = "", instructions = "";
        List<String> details = new ArrayList<>();
    }

    /** A part of the goods; module_id "" means it comes with the goods itself. */
    static class Part {
        String name = "", specifications = "", price = "", unit = "",
                count = "", note = "", module_id = "";
    }

    static Catalog load(String file) throws IOException {
        String text = new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8);
        Catalog c = new Gson().fromJson(text, Catalog.class);
        if (c == null || c.types == null || c.users == null) {
            throw new IOException("no users or types in " + file);
        }
        return c;
    }

    Type type(String id) {
        for (Type t : types) if (t.id.equals(id)) return t;
        return null;
    }

    Type typeNamed(String name) {
        for (Type t : types) if (t.name.equals(name)) return t;
        return null;
    }

    Group group(String id) {
        for (Type t : types) for (Group g : t.groups) if (g.id.equals(id)) return g;
        return null;
    }

    /** The group that holds the goods, or null. */
    Group groupOf(String goodsId) {
        for (Type t : types) for (Group g : t.groups) if (goods(g, goodsId) != null) return g;
        return null;
    }

    static Goods goods(Group g, String id) {
        for (Goods x : g.goods) if (x.id.equals(id)) return x;
        return null;
    }

    static Module module(Goods g, String id) {
        for (Module m : g.modules) if (m.id.equals(id)) return m;
        return null;
    }
}
