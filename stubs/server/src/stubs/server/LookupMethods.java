/*
 * DataSnap stand-in methods for looking up and reviewing registered athletes: the filtered athlete
 * list of admins, declarers, school admins and coaches, approval and declaration of a
 * registration (each changes the athlete's status that the list and the detail then show), the
 * reject reasons, the units and sports of registered athletes, and the school admin's review of
 * school requests (事项).
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.LinkedHashSet;
import java.util.Set;

import static stubs.server.DataSnapServer.fail;
import static stubs.server.DataSnapServer.ok;
import static stubs.server.Store.num;
import static stubs.server.Store.str;

/**
 * Reads athletes and school requests by the org id in the second parameter and changes them in
 * place in the shared store. Each athlete review handler sets the registration status through
 * RegistrationMethods.setStatus: approve gives 4, reject 3, cancel-approve and declare 2, and
 * cancel-declare 0. Only reject stores a reason as remark, approve and cancel-approve clear it,
 * and the declare calls leave it unchanged. A school request moves only from its expected status:
 * 0 goes to 1, 2 or 3, and 1 goes back to 0 or on to 9. Type text that is not a number counts as
 * 0, which matches every type.
 */
class LookupMethods {

    private static final String[] APPROVE_TYPES = {"入校", "离校", "集训", "集训返校", "集训转正", "输送", "", "假期留校",
            "学校转项"};

    static void register(DataSnapServer server, Store store) {
        server.register("APP_Get_AthleteList", c -> {
            // USER_ID[|staff id] / ORG_ID / athlete type / -1 / unit / sport / name /
            // number or "coach name|staff id" / query addon (not applied: there is no database).
            int type = number(c.p(2));
            String unit = c.p(4);
            String sport = c.p(5);
            String name = c.p(6);
            String number = c.p(7);
            String staffid = number.contains("|") ? number.substring(number.indexOf('|') + 1) : "";
            JsonArray list = new JsonArray();
            for (JsonObject a : store.where("athletes", "orgid", c.p(1))) {
                boolean match = (type <= 0 || type == num(a, "athletetype"))
                        && (unit.isEmpty() || unit.equals(str(a, "delegationname")) || unit.equals(str(a, "classid")))
                        && (sport.isEmpty() || sport.equals(str(a, "sportname")))
                        && str(a, "name").contains(name)
                        && (number.contains("|")
                                ? staffid.equals(str(a, "coachid")) || staffid.equals(str(a, "enrollby"))
                                : number.isEmpty() || str(a, "idcard").contains(number)
                                        || number.equals(str(a, "schoolid")) || number.equals(str(a, "athleteid")));
                if (match) {
                    list.add(listRow(store, a));
                }
            }
            return ok(list);
        });

        server.register("APP_Get_ApproveMsg_List", c -> ok(RegistrationMethods.rows(store, "approvemsgs")));

        // USER_ID / ORG_ID / reviewed athlete / reviewer [/ reason], as the detail screens send them.
        server.register("APP_Athlete_Approve_OK", c -> review(store, c.p(1), c.p(2), "4", ""));

        server.register("APP_Athlete_Approve_Fail", c -> review(store, c.p(1), c.p(2), "3", c.p(4)));

        server.register("APP_Athlete_Approve_Cancel", c -> review(store, c.p(1), c.p(2), "2", ""));

        server.register("APP_Athlete_Declare_OK", c -> review(store, c.p(1), c.p(3), "2", null));

        server.register("APP_Athlete_Declare_Cancel", c -> review(store, c.p(1), c.p(3), "0", null));

        server.register("APP_Get_Athlete_UnitList", c -> {
            JsonArray list = new JsonArray();
            for (String unit : registered(store, c.p(1), c.p(2), "delegationname")) {
                JsonObject row = new JsonObject();
                row.addProperty("unitname", unit);
                row.addProperty("delegationname", unit);
                list.add(row);
            }
            return ok(list);
        });

        server.register("APP_Get_Athlete_SportList", c -> {
            JsonArray list = new JsonArray();
            for (String sport : registered(store, c.p(1), c.p(2), "sportname")) {
                JsonObject row = new JsonObject();
                row.addProperty("sportname", sport);
                list.add(row);
            }
            return ok(list);
        });

        server.register("APP_School_Get_RequestInfo", c -> {
            JsonObject r = store.find("schoolrequests", "orgid", c.p(1), "requestid", c.p(3));
            if (r == null) {
                return fail(-1, "该学生没有事项申请");
            }
            JsonObject role = store.find("roles", "userid", c.p(0), "orgid", c.p(1));
            int viewer = role == null ? 0 : num(role, "userflag");
            boolean approver = viewer == 30 || viewer == 22;
            String st = str(r, "approvestatus");
            JsonObject out = Store.pick(r, "athleteid", "requestid", "approvetype", "approvestatus", "unit", "sport",
                    "requestflag", "remark", "starttime", "endtime", "requesttime", "approvetime", "approveuser");
            JsonObject a = store.find("athletes", "athleteid", str(r, "athleteid"));
            out.addProperty("athletename", a == null ? "" : str(a, "name"));
            int type = number(str(r, "approvetype"));
            out.addProperty("approvetypetext", type >= 0 && type < APPROVE_TYPES.length ? APPROVE_TYPES[type] : "");
            out.addProperty("approvestatustext", requestStatus(st));
            JsonObject staff = store.find("staff", "staffid", str(r, "staffid"));
            out.addProperty("requestuser", staff == null ? str(r, "staffid") : str(staff, "name"));
            out.addProperty("enableapprove", approver && "0".equals(st) ? "1" : "0");
            out.addProperty("enableapprovereturn", approver && "1".equals(st) ? "1" : "0");
            out.addProperty("enableapprovecancel", approver && "1".equals(st) ? "1" : "0");
            JsonArray list = new JsonArray();
            list.add(out);
            return ok(list);
        });

        // USER_ID / orgid / reviewer staff id / athleteid / requestid [/ remark]
        server.register("APP_School_Approve_OK", c -> decide(store, c, "0", "1"));

        server.register("APP_School_Approve_Back", c -> decide(store, c, "0", "2"));

        server.register("APP_School_Approve_Fail", c -> decide(store, c, "0", "3"));

        server.register("APP_School_Approve_Return", c -> decide(store, c, "1", "0"));

        server.register("APP_School_Approve_Cancel", c -> decide(store, c, "1", "9"));
    }

    static int number(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A CoachAlreadyGuanlianBean row (all strings). */
    static JsonObject listRow(Store store, JsonObject a) {
        JsonObject row = Store.pick(a, "athleteid", "name", "idcard", "birthyear", "gender", "caoch", "statusint",
                "status");
        row.addProperty("athletetype", str(a, "athletetype"));
        row.addProperty("unit", str(a, "delegationname"));
        row.addProperty("sport", str(a, "sportname"));
        row.addProperty("staffid", str(a, "coachid"));
        JsonObject request = RegistrationMethods.currentRequest(store, a);
        row.addProperty("requestid", request == null ? "" : str(request, "requestid"));
        return row;
    }

    /** Sets a registration's status (and the reject reason shown as remark when given). */
    static DataSnapServer.Reply review(Store store, String orgid, String athleteid, String statusint, String remark) {
        JsonObject a = store.find("athletes", "orgid", orgid, "athleteid", athleteid);
        if (a == null) {
            return fail(-1, "没有该运动员");
        }
        RegistrationMethods.setStatus(a, statusint);
        if (remark != null) {
            a.addProperty("remark", remark);
        }
        return ok(new JsonArray());
    }

    /** Distinct values of a field over the org's athletes of one type (any type when not positive). */
    static Set<String> registered(Store store, String orgid, String athletetype, String field) {
        int type = number(athletetype);
        Set<String> values = new LinkedHashSet<>();
        for (JsonObject a : store.where("athletes", "orgid", orgid)) {
            if ((type <= 0 || type == num(a, "athletetype")) && !str(a, field).isEmpty()) {
                values.add(str(a, field));
            }
        }
        return values;
    }

    /** School request status: 0 待审核, 1 审核通过, 2 退回重审, 3 退回修改, 9 已撤销. */
    static String requestStatus(String st) {
        switch (st) {
            case "0": return "待审核";
            case "1": return "审核通过";
            case "2": return "退回重审";
            case "3": return "退回修改";
            case "9": return "已撤销";
            default: return "";
        }
    }

    /** Moves a school request from one status to the next, recording who decided and when. */
    static DataSnapServer.Reply decide(Store store, DataSnapServer.Call c, String from, String to) {
        JsonObject r = store.find("schoolrequests", "orgid", c.p(1), "athleteid", c.p(3), "requestid", c.p(4));
        if (r == null) {
            return fail(-1, "没有该事项申请");
        }
        if (!from.equals(str(r, "approvestatus"))) {
            return fail(-1, "该申请当前为" + requestStatus(str(r, "approvestatus")) + "，不能操作");
        }
        JsonObject staff = store.find("staff", "staffid", c.p(2));
        r.addProperty("approvestatus", to);
        r.addProperty("approveuser", staff == null ? c.p(2) : str(staff, "name"));
        r.addProperty("approvetime", LocalDate.now().toString());
        return ok(new JsonArray());
    }
}
