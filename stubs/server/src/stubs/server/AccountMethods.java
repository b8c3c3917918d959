/*
 * DataSnap stand-in methods for the start, accounts and the game list: version check, login,
 * registration, password reset and change, organisations, games and the coach status.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.Map;

import static stubs.server.DataSnapServer.fail;
import static stubs.server.DataSnapServer.ok;
import static stubs.server.Store.num;
import static stubs.server.Store.str;

class AccountMethods {

    static void register(DataSnapServer server, Store store) {
        server.register("APP_Check_Version", c -> {
            JsonArray list = new JsonArray();
            list.add(Store.pick(store.settings(), "version", "remark", "url"));
            return ok(list);
        });

        server.register("APP_User_Login_New", c -> {
            JsonObject body = JsonParser.parseString(c.body).getAsJsonObject();
            String userid = new String(Base64.getMimeDecoder().decode(str(body, "userid").trim()),
                    StandardCharsets.UTF_8);
            JsonObject user = store.find("users", "userid", userid);
            if (user == null || !md5(str(user, "password")).equalsIgnoreCase(str(body, "password"))) {
                return fail(-1, "用户名或密码错误");
            }
            if (user.has("resetpending") && user.get("resetpending").getAsBoolean()) {
                return fail(-134, "密码已重置，请修改密码");
            }
            return ok(login(store, user));
        });

        server.register("APP_User_Registration", c -> {
            if (!admin(c)) {
                return fail(-1, "无权操作");
            }
            String userid = c.p(2);
            if (userid.isEmpty() || store.find("users", "userid", userid) != null) {
                return fail(-1, "该手机号已注册");
            }
            if (store.find("orgs", "orgid", c.p(5)) == null) {
                return fail(-1, "请选择赛事机构");
            }
            JsonObject user = new JsonObject();
            user.addProperty("userid", userid);
            user.addProperty("username", c.p(3));
            user.addProperty("password", c.p(4));
            user.addProperty("orgid", c.p(5));
            store.insert("users", user);
            return ok(login(store, user));
        });

        server.register("APP_Get_OrgList", c -> {
            if (!admin(c)) {
                return fail(-1, "无权操作");
            }
            JsonArray list = new JsonArray();
            for (JsonObject org : store.where("orgs")) {
                list.add(Store.pick(org, "orgid", "orgname"));
            }
            return ok(list);
        });

        server.register("APP_User_Init_Password", c -> {
            JsonObject user = store.find("users", "userid", c.p(2));
            if (!admin(c) || user == null || !str(user, "username").equals(c.p(4))) {
                return fail(-1, "用户名与手机号不符");
            }
            user.addProperty("password", "111111");
            user.addProperty("resetpending", true);
            return ok(login(store, user));
        });

        server.register("APP_User_Change_Password", c -> {
            JsonObject user = store.find("users", "userid", c.p(2));
            if (!admin(c) || user == null || !str(user, "password").equals(c.p(3))) {
                return fail(-1, "原密码错误");
            }
            if (c.p(4).isEmpty()) {
                return fail(-1, "新密码不能为空");
            }
            user.addProperty("password", c.p(4));
            user.addProperty("resetpending", false);
            return ok(login(store, user));
        });

        server.register("APP_Get_GameList", c -> {
            JsonArray list = new JsonArray();
            for (JsonObject game : store.where("games", "orgid", c.p(1))) {
                // A row with "userflags" (the 事项 rows) is listed only for those roles.
                if (!game.has("userflags") || game.getAsJsonArray("userflags").contains(new JsonPrimitive(flag(c.p(2))))) {
                    list.add(gameFor(game, c.p(2)));
                }
            }
            if (list.size() == 0) {
                return fail(-80, "当前赛事机构没有赛事");
            }
            return ok(list);
        });

        server.register("APP_Get_Coach_Status", c -> {
            JsonObject staff = store.find("staff", "staffid", c.p(2));
            if (staff == null) {
                return fail(-1, "没有工作人员信息");
            }
            JsonArray list = new JsonArray();
            list.add(Store.pick(staff, "staffid", "foreigncoachflag", "isschoolcoach", "statusint",
                    "enrollstatusint", "approvestatusint", "coachtype", "name", "enrollyear", "schoolid"));
            return ok(list);
        });
    }

    /** The first two parameters of the account methods are the app's own credentials. */
    static boolean admin(DataSnapServer.Call c) {
        return "_test_app".equals(c.p(0)) && "111111".equals(c.p(1));
    }

    /** Res_Login of a user in the organisation it is in now, with its role there. */
    static JsonObject login(Store store, JsonObject user) {
        String orgid = str(user, "orgid");
        JsonObject role = store.find("roles", "userid", str(user, "userid"), "orgid", orgid);
        JsonObject org = store.find("orgs", "orgid", orgid);
        JsonObject out = new JsonObject();
        out.addProperty("userid", str(user, "userid"));
        out.addProperty("usertype", "");
        out.addProperty("orgid", orgid);
        out.addProperty("orgname", org == null ? "" : str(org, "orgname"));
        out.addProperty("serverip", store.setting("serverip"));
        out.addProperty("serverport", String.valueOf(DataSnapServer.PORT));
        out.addProperty("userflag", role == null ? 0 : num(role, "userflag"));
        out.addProperty("athleteid", role == null ? "" : str(role, "athleteid"));
        out.addProperty("staffid", role == null ? "" : str(role, "athleteid"));
        return out;
    }

    /** A game row as a role sees it: the game's fields, then that role's own flags over them. */
    static JsonObject gameFor(JsonObject game, String userflag) {
        JsonObject out = game.deepCopy();
        out.remove("orgid");
        out.remove("flags");
        out.remove("userflags");
        if (game.has("flags") && game.getAsJsonObject("flags").has(userflag)) {
            for (Map.Entry<String, com.google.gson.JsonElement> e
                    : game.getAsJsonObject("flags").getAsJsonObject(userflag).entrySet()) {
                out.add(e.getKey(), e.getValue());
            }
        }
        return out;
    }

    private static int flag(String text) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
