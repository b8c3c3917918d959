/*
 * DataSnap stand-in methods for athlete registration: registering and modifying an athlete, the
 * athlete's record as the review and sign-up screens read it, linking a user to an athlete or
 * staff id, registration photos, the pickers of the forms (units, sports, grades, classes, school
 * parameters, training and feed types, the current vacation) and school requests (事项).
 * The 14 form fields arrive as path segments in this order: unit, sport, name, ID card,
 * birthplace, school, school-entry time, coach, school-roll number, police station, household-book
 * number, parent name, parent employer, parent phone; some forms join sub-values with "|".
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import static stubs.server.DataSnapServer.fail;
import static stubs.server.DataSnapServer.ok;
import static stubs.server.Store.num;
import static stubs.server.Store.str;

class RegistrationMethods {

    /** The six boarding fields of a school athlete, in the order of the forms' addon. */
    static final String[] ADDON = {"fromcounty", "quality", "boardfeetype", "boardstandard", "dormbuildingno",
            "dormroomno"};

    static void register(DataSnapServer server, Store store) {
        server.register("APP_Athlete_Registration", c -> {
            String[] who = c.p(0).split("\\|", -1);
            String orgid = c.p(1);
            String type = c.p(2);
            String slot = c.p(17);
            // Slot "0" (the coach form) names no game: the 事项 rows' gameid "0" is none either.
            JsonObject game = "0".equals(slot) ? null : store.find("games", "orgid", orgid, "gameid", slot);
            if (game == null) {
                game = store.find("games", "orgid", orgid, "enrollathletetype", type);
            }
            if (game == null) {
                return fail(-1, "当前赛事不接受注册");
            }
            String idcard = clean(c.p(6));
            if (!store.where("athletes", "orgid", orgid, "athletetype", type, "idcard", idcard).isEmpty()) {
                return fail(-1, "该身份证号已注册");
            }
            JsonObject a = new JsonObject();
            a.addProperty("athleteid", store.nextId("A"));
            a.addProperty("orgid", orgid);
            a.addProperty("gameid", str(game, "gameid"));
            a.addProperty("userid", "");
            String registrar = who.length > 1 ? clean(who[1]) : "";
            a.addProperty("enrollby", registrar);
            JsonObject role = store.find("roles", "userid", who[0], "orgid", orgid);
            a.addProperty("coachid", role != null && num(role, "userflag") == 23 ? registrar : "");
            a.addProperty("athletetype", Integer.parseInt(type));
            a.addProperty("schoolcode", store.find("games", "gameid", slot) == null && !"0".equals(slot) ? slot : "");
            a.addProperty("classid", "");
            a.addProperty("classname", "");
            a.addProperty("schoolgrade", "");
            a.addProperty("familyaddress", "");
            for (String f : ADDON) {
                a.addProperty(f, "");
            }
            a.addProperty("height", "");
            a.addProperty("weight", "");
            a.addProperty("trainingtime", "");
            a.addProperty("isnonlocal", "0");
            a.addProperty("isprofessional", "0");
            setFields(store, a, c, 3);
            setAddon(a, c.p(18));
            setStatus(a, "0");
            a.addProperty("remark", "");
            String born = idcard.length() == 18 ? idcard.substring(6, 10) : "";
            a.addProperty("birthyear", born);
            a.addProperty("gender", idcard.length() == 18 && (idcard.charAt(16) - '0') % 2 == 0 ? "女" : "男");
            store.insert("athletes", a);
            JsonObject data = new JsonObject();
            data.addProperty("userflag", "21");
            data.addProperty("athleteid", str(a, "athleteid"));
            data.addProperty("staffid", "");
            return ok(data);
        });

        server.register("APP_Athlete_Modify", c -> {
            JsonObject a = store.find("athletes", "orgid", c.p(1), "athleteid", c.p(2));
            if (a == null) {
                return fail(-1, "没有该运动员");
            }
            setFields(store, a, c, 3);
            setAddon(a, c.p(17));
            return ok(new JsonArray());
        });

        server.register("APP_Get_AthleteInfo", c -> {
            JsonObject a = store.find("athletes", "orgid", c.p(1), "athleteid", c.p(2));
            if (a == null) {
                return fail(-1, "未查询到相应的运动员资料");
            }
            JsonObject role = store.find("roles", "userid", c.p(0), "orgid", c.p(1));
            JsonArray list = new JsonArray();
            JsonObject staff = role == null ? null : store.find("staff", "staffid", str(role, "athleteid"));
            list.add(athleteInfo(store, a, role == null ? 0 : num(role, "userflag"), staff == null ? "" : str(staff, "schoolid")));
            return ok(list);
        });

        server.register("APP_User_Athlete_Staff", c -> {
            int userflag;
            try {
                userflag = Integer.parseInt(c.p(2));
            } catch (NumberFormatException e) {
                return fail(-1, "用户类别错误");
            }
            if (userflag == 21) {
                JsonObject a = store.find("athletes", "orgid", c.p(1), "athleteid", c.p(3));
                if (a == null) {
                    return fail(-1, "没有该运动员");
                }
                a.addProperty("userid", c.p(0));
            } else if (store.find("staff", "staffid", c.p(3)) == null) {
                return fail(-1, "没有该工作人员");
            }
            JsonObject role = store.find("roles", "userid", c.p(0), "orgid", c.p(1));
            if (role == null) {
                role = new JsonObject();
                role.addProperty("userid", c.p(0));
                role.addProperty("orgid", c.p(1));
                store.insert("roles", role);
            }
            role.addProperty("userflag", userflag);
            role.addProperty("athleteid", c.p(3));
            return ok(new JsonArray());
        });

        server.register("APP_Get_Athlete_Photo", c -> {
            JsonObject photo = store.find("athletephotos", "athleteid", c.p(2), "photoid", c.p(3));
            if (photo == null) {
                return fail(-61, "照片尚未提交");
            }
            JsonObject a = store.find("athletes", "athleteid", c.p(2));
            JsonObject row = new JsonObject();
            row.addProperty("userid", a == null ? "" : str(a, "userid"));
            row.addProperty("photo", str(photo, "photo"));
            JsonArray list = new JsonArray();
            list.add(row);
            return ok(list);
        });

        server.register("APP_Upload_Athlete_Photo", c -> {
            JsonArray p = JsonParser.parseString(c.body).getAsJsonObject().getAsJsonArray("_parameters");
            String athleteid = p.get(1).getAsString();
            String photoid = p.get(2).getAsString();
            String photo = p.get(3).getAsString();
            if (store.find("athletes", "orgid", p.get(0).getAsString(), "athleteid", athleteid) == null) {
                return fail(-1, "没有该运动员");
            }
            if (photo.isEmpty() || store.find("phototitles", "photoid", photoid) == null) {
                return fail(-1, "照片无效");
            }
            JsonObject row = store.find("athletephotos", "athleteid", athleteid, "photoid", photoid);
            if (row == null) {
                row = new JsonObject();
                row.addProperty("athleteid", athleteid);
                row.addProperty("photoid", photoid);
                store.insert("athletephotos", row);
            }
            row.addProperty("photo", photo);
            return ok(new JsonArray());
        });

        server.register("APP_Get_EnrollGrade_List", c -> ok(rows(store, "grades")));

        server.register("APP_School_Get_ClassList", c -> {
            JsonArray list = new JsonArray();
            for (JsonObject k : store.where("classes", "orgid", c.p(1), "schoolid", c.p(2))) {
                list.add(Store.pick(k, "classid", "classname"));
            }
            return ok(list);
        });

        server.register("APP_School_Get_ParaList", c -> {
            JsonArray list = new JsonArray();
            if ("7".equals(c.p(3))) {
                // Paratype 7 is the school's classes; the class id is what the athlete query sends.
                for (JsonObject k : store.where("classes", "orgid", c.p(1), "schoolid", c.p(2))) {
                    JsonObject row = new JsonObject();
                    row.addProperty("paraid", str(k, "classid"));
                    row.addProperty("paraname", str(k, "classname"));
                    row.addProperty("pararemark", "");
                    row.addProperty("paraflag", "1");
                    list.add(row);
                }
                return ok(list);
            }
            for (JsonObject k : store.where("schoolparas", "orgid", c.p(1), "schoolid", c.p(2), "paratype", c.p(3))) {
                list.add(Store.pick(k, "paraid", "paraname", "pararemark", "paraflag"));
            }
            return ok(list);
        });

        server.register("APP_School_Get_TrainTypeList", c -> ok(rows(store, "traintypes")));

        server.register("APP_School_Get_FeedTypeList", c -> ok(rows(store, "feedtypes")));

        server.register("APP_School_Get_Current_Vacation", c -> {
            // The vacation under way today, else the next one, else the last one.
            String today = LocalDate.now().toString();
            JsonObject current = null;
            JsonObject last = null;
            for (JsonObject v : store.where("vacations", "orgid", c.p(1), "schoolid", c.p(2))) {
                if (str(v, "enddate").compareTo(today) >= 0) {
                    if (current == null || str(v, "startdate").compareTo(str(current, "startdate")) < 0) {
                        current = v;
                    }
                } else if (last == null || str(v, "enddate").compareTo(str(last, "enddate")) > 0) {
                    last = v;
                }
            }
            current = current != null ? current : last;
            if (current == null) {
                return fail(-1, "当前没有假期安排");
            }
            JsonArray list = new JsonArray();
            list.add(Store.pick(current, "startdate", "enddate", "vacationname"));
            return ok(list);
        });

        server.register("APP_School_Request_New", c -> {
            JsonObject a = store.find("athletes", "orgid", c.p(1), "athleteid", c.p(3));
            if (a == null) {
                return fail(-1, "没有该学生");
            }
            JsonObject r = new JsonObject();
            r.addProperty("requestid", store.nextId(""));
            r.addProperty("orgid", c.p(1));
            r.addProperty("athleteid", c.p(3));
            r.addProperty("staffid", c.p(2));
            r.addProperty("approvetype", c.p(4));
            r.addProperty("unit", c.p(5));
            r.addProperty("sport", c.p(6));
            r.addProperty("requestflag", c.p(7));
            r.addProperty("remark", c.p(8));
            r.addProperty("starttime", c.p(9));
            r.addProperty("endtime", c.p(10));
            r.addProperty("requesttime", LocalDate.now().toString());
            r.addProperty("approvestatus", "0");
            r.addProperty("approvetime", "");
            r.addProperty("approveuser", "");
            store.insert("schoolrequests", r);
            return ok(new JsonArray());
        });

        server.register("APP_Get_SportsList_Enroll", c -> {
            JsonArray list = new JsonArray();
            for (JsonObject s : unique(store, "sports", c.p(1), c.p(2), "sportid", "sportname")) {
                JsonObject row = new JsonObject();
                row.addProperty("no", str(s, "sportid"));
                row.addProperty("sportname", str(s, "sportname"));
                list.add(row);
            }
            return ok(list);
        });

        server.register("APP_Get_Delegation_Enroll", c -> {
            JsonArray list = new JsonArray();
            for (JsonObject d : unique(store, "delegations", c.p(1), c.p(2), "delegationid", "delegationname")) {
                JsonObject row = new JsonObject();
                row.addProperty("no", str(d, "delegationid"));
                row.addProperty("delegationname", str(d, "delegationname"));
                row.addProperty("unitname", str(d, "delegationname"));
                list.add(row);
            }
            return ok(list);
        });
    }

    /** The rows of a pick list as they are stored. */
    static JsonArray rows(Store store, String table) {
        JsonArray list = new JsonArray();
        for (JsonObject r : store.where(table)) {
            list.add(r.deepCopy());
        }
        return list;
    }

    /** A game's sports or delegations; for gameid "0" those of every game of the org, once per name. */
    static List<JsonObject> unique(Store store, String table, String orgid, String gameid, String idField,
            String nameField) {
        if (!"0".equals(gameid)) {
            return store.where(table, "orgid", orgid, "gameid", gameid);
        }
        List<JsonObject> rows = new ArrayList<>();
        Set<String> names = new LinkedHashSet<>();
        for (JsonObject r : store.where(table, "orgid", orgid)) {
            if (names.add(str(r, nameField))) {
                rows.add(r);
            }
        }
        return rows;
    }

    /** A form value: "null" (a Java null joined into the path) counts as empty. */
    static String clean(String s) {
        return "null".equals(s) || "(null)".equals(s) ? "" : s;
    }

    /** Sub-value i of a "|"-joined form value, "" when absent. */
    static String part(String value, int i) {
        String[] parts = value.split("\\|", -1);
        return i < parts.length ? clean(parts[i]) : "";
    }

    /** Stores the 14 form fields found from parameter `from` on. */
    static void setFields(Store store, JsonObject a, DataSnapServer.Call c, int from) {
        String gameid = str(a, "gameid");
        String unit = clean(c.p(from));
        JsonObject d = store.find("delegations", "gameid", gameid, "delegationname", unit);
        a.addProperty("delegationid", d == null ? "" : str(d, "delegationid"));
        a.addProperty("delegationname", unit);
        String sport = clean(c.p(from + 1));
        JsonObject s = store.find("sports", "gameid", gameid, "sportname", sport);
        a.addProperty("sportid", s == null ? "" : str(s, "sportid"));
        a.addProperty("sportname", sport);
        a.addProperty("name", clean(c.p(from + 2)));
        a.addProperty("idcard", clean(c.p(from + 3)));
        a.addProperty("birthaddress", clean(c.p(from + 4)));
        a.addProperty("school", clean(c.p(from + 5)));
        a.addProperty("schooltime", clean(c.p(from + 6)));
        // Coach: "name" or "name|coach staff id" (coach forms).
        String coach = c.p(from + 7);
        a.addProperty("caoch", part(coach, 0));
        String second = part(coach, 1);
        if (store.find("staff", "staffid", second) != null) {
            a.addProperty("coachid", second);
        }
        // School roll: "roll", "roll|grade" or "roll|grade|class".
        String roll = c.p(from + 8);
        a.addProperty("schoolid", part(roll, 0));
        if (roll.contains("|")) {
            a.addProperty("schoolgrade", part(roll, 1));
        }
        if (!part(roll, 2).isEmpty()) {
            setClass(store, a, part(roll, 2));
        }
        a.addProperty("policestation", clean(c.p(from + 9)));
        // Household: "number" or "number|family address".
        String household = c.p(from + 10);
        a.addProperty("householdno", part(household, 0));
        if (household.contains("|")) {
            a.addProperty("familyaddress", part(household, 1));
        }
        a.addProperty("parentname", clean(c.p(from + 11)));
        a.addProperty("parentunit", clean(c.p(from + 12)));
        a.addProperty("parenttele", clean(c.p(from + 13)));
    }

    static void setClass(Store store, JsonObject a, String classname) {
        JsonObject k = store.find("classes", "orgid", str(a, "orgid"), "classname", classname);
        a.addProperty("classid", k == null ? "" : str(k, "classid"));
        a.addProperty("classname", classname);
    }

    /** Stores the six "|"-joined boarding values when the form sent them. */
    static void setAddon(JsonObject a, String addon) {
        if (!addon.isEmpty()) {
            for (int i = 0; i < ADDON.length; i++) {
                a.addProperty(ADDON[i], part(addon, i));
            }
        }
    }

    /** statusint and its text: 0 未申报, 2 待审核, 3 审核未通过, 4 审核通过. */
    static void setStatus(JsonObject a, String statusint) {
        a.addProperty("statusint", statusint);
        a.addProperty("status", "0".equals(statusint) ? "未申报" : "2".equals(statusint) ? "待审核"
                : "3".equals(statusint) ? "审核未通过" : "4".equals(statusint) ? "审核通过" : "");
    }

    /** The latest school request of an athlete that is not cancelled, or null. */
    static JsonObject currentRequest(Store store, JsonObject a) {
        JsonObject current = null;
        for (JsonObject r : store.where("schoolrequests", "athleteid", str(a, "athleteid"))) {
            if (!"9".equals(str(r, "approvestatus"))) {
                current = r;
            }
        }
        return current;
    }

    /**
     * An athlete's record as both AthleteInformationBean and RaceSignBean read it, with the action
     * flags of the viewer's role. Flags are JSON numbers: RaceSignBean has them as ints, and Gson
     * reads a number into AthleteInformationBean's String fields as "0"/"1".
     */
    static JsonObject athleteInfo(Store store, JsonObject a, int viewer, String viewerSchool) {
        JsonObject out = Store.pick(a, "athleteid", "name", "athletetype", "idcard", "birthyear", "birthaddress",
                "school", "schooltime", "caoch", "policestation", "householdno", "parentname", "parentunit",
                "parenttele", "gender", "schoolid", "remark", "status", "statusint", "schoolgrade", "familyaddress",
                "trainingtime", "classname", "isnonlocal", "isprofessional");
        out.addProperty("unit", str(a, "delegationname"));
        out.addProperty("sport", str(a, "sportname"));
        out.addProperty("haveidcard", str(a, "idcard").isEmpty() ? "0" : "1");
        // The boarding rows exist only on the screens of games whose infotype is "2" and on the
        // school forms of the athlete's own school staff (RaceSignView122 shows them for a viewer
        // with a school); elsewhere their rows are hidden (GetAthleteInfoActivity12), so they are
        // sent empty.
        JsonObject game = store.find("games", "gameid", str(a, "gameid"));
        boolean boarding = game != null && "2".equals(str(game, "infotype"))
                || !viewerSchool.isEmpty() && viewerSchool.equals(str(a, "schoolcode"));
        for (String f : ADDON) {
            out.addProperty(f, boarding ? str(a, f) : "");
        }
        int photos = store.where("athletephotos", "athleteid", str(a, "athleteid")).size();
        out.addProperty("photostatus", photos == 0 ? "未上传照片" : "已上传" + photos + "张照片");
        JsonObject request = currentRequest(store, a);
        out.addProperty("currentrequestid", request == null ? 0 : Integer.parseInt(str(request, "requestid")));
        String st = str(a, "statusint");
        boolean reviewer = viewer == 22 || viewer == 30;
        int modify = viewer != 0 && (viewer == 22 || !"4".equals(st)) ? 1 : 0;
        out.addProperty("enableapprove", reviewer && "2".equals(st) ? 1 : 0);
        out.addProperty("enableapproveundo", reviewer && ("3".equals(st) || "4".equals(st)) ? 1 : 0);
        out.addProperty("enabledeclare", viewer == 20 && "0".equals(st) ? 1 : 0);
        out.addProperty("enabledeclareundo", viewer == 20 && "2".equals(st) ? 1 : 0);
        out.addProperty("enablemodify", modify);
        out.addProperty("enabletake", modify);
        int school = (viewer == 23 || viewer == 30) && num(a, "athletetype") == 12 && "4".equals(st) ? 1 : 0;
        out.addProperty("enablerequest", school);
        out.addProperty("enableresult", school);
        JsonArray titles = new JsonArray();
        for (JsonObject t : store.where("phototitles")) {
            titles.add(Store.pick(t, "photoid", "phototitle", "width", "heigth"));
        }
        out.add("phototitles", titles);
        return out;
    }
}
