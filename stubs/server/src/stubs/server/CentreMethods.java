/*
 * DataSnap stand-in methods for the personal centres: organisation, photo, role links and sports schools.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import static stubs.server.DataSnapServer.fail;
import static stubs.server.DataSnapServer.ok;
import static stubs.server.Store.num;
import static stubs.server.Store.str;

class CentreMethods {

    static void register(DataSnapServer server, Store store) {
        server.register("APP_User_Change_Org", c -> {
            // app id, app password, user, org.
            JsonObject user = store.find("users", "userid", c.p(2));
            if (!AccountMethods.admin(c) || user == null) {
                return fail(-1, "用户不存在");
            }
            if (store.find("orgs", "orgid", c.p(3)) == null) {
                return fail(-1, "赛事机构不存在");
            }
            user.addProperty("orgid", c.p(3));
            return ok(AccountMethods.login(store, user));
        });

        server.register("APP_User_Change_Photo", c -> {
            // POST, path: app id, app password, user; body {"_parameters":["<base64>"]}.
            JsonObject user = store.find("users", "userid", c.p(2));
            if (!AccountMethods.admin(c) || user == null) {
                return fail(-1, "用户不存在");
            }
            JsonArray values = JsonParser.parseString(c.body).getAsJsonObject().getAsJsonArray("_parameters");
            if (values == null || values.size() == 0 || values.get(0).getAsString().isEmpty()) {
                return fail(-1, "请选择照片");
            }
            user.addProperty("photo", values.get(0).getAsString());
            return ok(AccountMethods.login(store, user));
        });

        server.register("APP_Get_User_Photo", c -> {
            // user.
            JsonArray list = new JsonArray();
            JsonObject user = store.find("users", "userid", c.p(0));
            if (user != null && !str(user, "photo").isEmpty()) {
                list.add(Store.pick(user, "userid", "photo"));
            }
            return ok(list);
        });

        server.register("APP_Athlete_Staff_Check", c -> {
            // user, org, role, name, id card, then the athlete's coach name (role 21) or the staff
            // record's link password. Answers the role and the athlete or staff id, as strings.
            String id = "21".equals(c.p(2))
                    ? athleteMatching(store, c.p(1), c.p(3), c.p(4), c.p(5))
                    : staffMatching(store, c.p(1), c.p(2), c.p(3), c.p(4), c.p(5));
            if (id == null) {
                return fail(-1, "21".equals(c.p(2)) ? "姓名、证件号码或教练姓名不符" : "姓名、证件号码或关联密码不符");
            }
            return ok(checked(c.p(2), id));
        });

        server.register("APP_Athlete_Check", c -> {
            // user, org, the user's athlete id, name, id card, coach name.
            JsonObject athlete = store.find("athletes", "athleteid", c.p(2), "orgid", c.p(1));
            if (athlete == null || !fits(store, athlete, c.p(3), c.p(4), c.p(5))) {
                return fail(-1, "姓名、证件号码或教练姓名不符");
            }
            return ok(checked("21", c.p(2)));
        });

        server.register("APP_User_Athlete_Staff_Undo", c -> {
            // user, org, role, athlete or staff id: the user gives up that role in the org.
            JsonObject role = store.find("roles", "userid", c.p(0), "orgid", c.p(1));
            if (role == null || num(role, "userflag") == 0) {
                return fail(-1, "当前没有关联的身份");
            }
            store.delete("roles", role);
            JsonObject linked = "21".equals(c.p(2))
                    ? store.find("athletes", "athleteid", c.p(3), "userid", c.p(0))
                    : store.find("staff", "staffid", c.p(3), "userid", c.p(0));
            if (linked != null) {
                linked.addProperty("userid", "");
            }
            return ok(null);
        });

        server.register("APP_Coach_Athlete", c -> {
            // user, org, coach's staff id, athlete id.
            JsonObject athlete = store.find("athletes", "athleteid", c.p(3));
            if (athlete == null) {
                return fail(-1, "没有该运动员");
            }
            if (!str(athlete, "coachid").isEmpty() && !str(athlete, "coachid").equals(c.p(2))) {
                return fail(-1, "该运动员已关联其他教练员");
            }
            athlete.addProperty("coachid", c.p(2));
            return ok(null);
        });

        server.register("APP_Coach_Athlete_Undo", c -> {
            // user, org, coach's staff id, athlete id.
            JsonObject athlete = store.find("athletes", "athleteid", c.p(3), "coachid", c.p(2));
            if (athlete == null) {
                return fail(-1, "该运动员未关联到您");
            }
            athlete.addProperty("coachid", "");
            return ok(null);
        });

        server.register("APP_School_Get_SchoolList", c -> {
            // user, org, staff id, part of the school's name ("" for all).
            JsonArray list = new JsonArray();
            for (JsonObject school : store.where("schools", "orgid", c.p(1))) {
                if (str(school, "schoolname").contains(c.p(3))) {
                    list.add(Store.pick(school, "schoolid", "schoolname"));
                }
            }
            return ok(list);
        });

        server.register("APP_School_User_Attach", c -> {
            // user, org, staff id, school id, the school's link password.
            JsonObject staff = store.find("staff", "staffid", c.p(2));
            JsonObject school = store.find("schools", "orgid", c.p(1), "schoolid", c.p(3));
            if (staff == null || school == null) {
                return fail(-1, "请选择体校");
            }
            if (!str(school, "password").equals(c.p(4))) {
                return fail(-1, "关联密码错误");
            }
            staff.addProperty("schoolid", c.p(3));
            staff.addProperty("isschoolcoach", 1);
            return ok(null);
        });
    }

    /** The id of the org's athlete that fits this name, id card and coach name, or null. */
    private static String athleteMatching(Store store, String orgid, String name, String idcard, String coach) {
        for (JsonObject athlete : store.where("athletes", "orgid", orgid)) {
            if (fits(store, athlete, name, idcard, coach)) {
                return str(athlete, "athleteid");
            }
        }
        return null;
    }

    /** An athlete with this name and id card, whose coach (when it has one) has this name. */
    private static boolean fits(Store store, JsonObject athlete, String name, String idcard, String coach) {
        JsonObject staff = store.find("staff", "staffid", str(athlete, "coachid"));
        return str(athlete, "name").equals(name) && str(athlete, "idcard").equals(idcard)
                && (str(athlete, "coachid").isEmpty() || staff != null && str(staff, "name").equals(coach));
    }

    /** The staff record of the org in this role with this name, id card and link password. */
    private static String staffMatching(Store store, String orgid, String userflag, String name, String idcard,
                                        String password) {
        for (JsonObject staff : store.where("staff", "orgid", orgid, "name", name, "idcard", idcard,
                "password", password)) {
            if (String.valueOf(num(staff, "userflag")).equals(userflag)) {
                return str(staff, "staffid");
            }
        }
        return null;
    }

    /** The checks' answer, read by the app as a map of strings. */
    private static JsonObject checked(String userflag, String id) {
        JsonObject out = new JsonObject();
        out.addProperty("userflag", userflag);
        out.addProperty("id", id);
        return out;
    }
}
