/*
 * DataSnap stand-in methods for coaches and staff: applying, the staff record, the declarations and the admins' review.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.Year;
import java.util.LinkedHashSet;
import java.util.Set;

import static stubs.server.DataSnapServer.fail;
import static stubs.server.DataSnapServer.ok;
import static stubs.server.Store.num;
import static stubs.server.Store.str;

class StaffMethods {

    /** The fields a staff record's owner may change, in the order APP_Staff_Modify sends them. */
    private static final String[] MODIFIED = {"unit", "sport", "name", "idcard", "address", "department", "duty",
            "mobile", "postalcode", "coachtypeint", "gender", "birthday"};

    /** The twelve declaration fields, in the order APP_Coach_Save_Info sends them. */
    private static final String[] DECLARED = {"politics", "nation", "local", "school", "major", "education",
            "degree", "graduatetime", "teacherage", "post", "professional", "email"};

    /** The annual confirmation's new values, in the order APP_Coach_Confirm_Declare sends them. */
    private static final String[] RENEWED = {"unitnew", "departmentnew", "professionalnew", "addressnew",
            "mobilenew", "emailnew"};

    static void register(DataSnapServer server, Store store) {
        server.register("APP_Staff_Registration", c -> {
            // user, org, role, then unit, sport, name, idcard, address, department, duty, mobile,
            // link password, postcode, coach type id, foreign flag, gender, birthday (as far as sent).
            if (!c.p(2).matches("\\d+")) {
                return fail(-1, "请选择用户类别");
            }
            int userflag = Integer.parseInt(c.p(2));
            for (JsonObject other : store.where("staff", "orgid", c.p(1), "idcard", c.p(6))) {
                if (num(other, "userflag") == userflag) {
                    return fail(-1, "该证件号码已提交过申请");
                }
            }
            boolean foreign = "1".equals(c.p(14));
            JsonObject staff = new JsonObject();
            staff.addProperty("staffid", store.nextId("S"));
            staff.addProperty("orgid", c.p(1));
            staff.addProperty("userid", c.p(0));
            staff.addProperty("userflag", userflag);
            String[] sent = {"unit", "sport", "name", "idcard", "address", "department", "duty", "mobile",
                    "password", "postalcode", "coachtypeint"};
            for (int i = 0; i < sent.length; i++) {
                staff.addProperty(sent[i], c.p(3 + i));
            }
            staff.addProperty("coachtype", coachType(store, c.p(13)));
            staff.addProperty("foreigncoachflag", foreign ? 1 : 0);
            staff.addProperty("gender", foreign ? c.p(15) : genderOf(c.p(6)));
            staff.addProperty("birthday", foreign ? c.p(16) : "");
            staff.addProperty("isschoolcoach", 0);
            staff.addProperty("schoolid", "");
            staff.addProperty("statusint", 2);
            staff.addProperty("enrollstatusint", 0);
            staff.addProperty("approvestatusint", 0);
            staff.addProperty("enrollyear", String.valueOf(Year.now().getValue()));
            store.insert("staff", staff);
            JsonObject out = new JsonObject();
            out.addProperty("userflag", String.valueOf(userflag));
            out.addProperty("staffid", str(staff, "staffid"));
            return ok(out);
        });

        server.register("APP_Staff_Modify", c -> {
            // user, org, staffid, then the first n of MODIFIED (9, 10, 11 or 13 by role).
            JsonObject staff = store.find("staff", "staffid", c.p(2));
            if (staff == null) {
                return fail(-1, "没有工作人员信息");
            }
            int sent = sent(c) - 3;
            for (int i = 0; i < sent && i < MODIFIED.length; i++) {
                staff.addProperty(MODIFIED[i], c.p(3 + i));
            }
            if (sent > 9) {
                staff.addProperty("coachtype", coachType(store, str(staff, "coachtypeint")));
            }
            return ok(null);
        });

        server.register("APP_Get_Staff_Info", c -> {
            JsonObject staff = store.find("staff", "staffid", c.p(2));
            if (staff == null) {
                return fail(-1, "没有工作人员信息");
            }
            JsonObject out = strings(staff, "staffid", "unit", "sport", "name", "idcard", "address", "department",
                    "duty", "mobile", "postalcode", "coachtype", "coachtypeint", "gender", "birthday", "statusint");
            out.addProperty("isforeign", String.valueOf(num(staff, "foreigncoachflag")));
            out.addProperty("status", statusText(num(staff, "statusint")));
            return ok(one(out));
        });

        server.register("APP_Get_CoachType_List", c -> ok(rows(store, "coachtypes", "id", "coachtype")));
        server.register("APP_Get_Nationality_List", c -> ok(rows(store, "nationalities", "nationality")));
        server.register("APP_Get_Politics_List", c -> ok(rows(store, "politics", "politics")));
        server.register("APP_Get_Education_List", c -> ok(rows(store, "educations", "eduction")));
        server.register("APP_Get_Degree_List", c -> ok(rows(store, "degrees", "degree")));
        server.register("APP_Get_Professional_List", c -> ok(rows(store, "professionals", "professional")));

        server.register("APP_Get_Coach_SportsList_Enroll", c -> ok(numbered(names(store, "sports", c.p(1),
                "sportname"), "sportname")));
        server.register("APP_Get_Coach_Delegation_Enroll", c -> ok(numbered(names(store, "delegations", c.p(1),
                "delegationname"), "delegationname")));
        server.register("APP_Get_Staff_Delegation_Enroll", c -> ok(numbered(names(store, "delegations", c.p(1),
                "delegationname"), "delegationname")));

        server.register("APP_Coach_Get_Info", c -> {
            JsonObject staff = store.find("staff", "staffid", c.p(2));
            if (staff == null) {
                return fail(-1, "没有教练员信息");
            }
            JsonObject out = strings(staff, "staffid", "name", "unit", "gender", "idcard", "address", "department",
                    "duty", "mobile", "postalcode", "coachtype", "statusint", "enrollstatusint");
            for (String f : DECLARED) {
                out.addProperty(f, str(staff, f));
            }
            for (String f : RENEWED) {
                out.addProperty(f, str(staff, f));
            }
            out.addProperty("isforeign", String.valueOf(num(staff, "foreigncoachflag")));
            out.addProperty("status", statusText(num(staff, "statusint")));
            out.addProperty("enrollstatus", enrollText(num(staff, "enrollstatusint")));
            out.addProperty("approvestatus", approveText(num(staff, "approvestatusint")));
            return ok(one(out));
        });

        server.register("APP_Coach_Save_Info", c -> {
            // user, org, staffid, then DECLARED. The declaration is then submitted and closed.
            JsonObject staff = store.find("staff", "staffid", c.p(2));
            if (staff == null) {
                return fail(-1, "没有教练员信息");
            }
            for (int i = 0; i < DECLARED.length; i++) {
                staff.addProperty(DECLARED[i], c.p(3 + i));
            }
            staff.addProperty("enrollstatusint", 1);
            return ok(null);
        });

        server.register("APP_Coach_Confirm_Declare", c -> {
            // user, org, staffid, then RENEWED (empty when unchanged). The annual confirmation is
            // then submitted.
            JsonObject staff = store.find("staff", "staffid", c.p(2));
            if (staff == null) {
                return fail(-1, "没有教练员信息");
            }
            for (int i = 0; i < RENEWED.length; i++) {
                staff.addProperty(RENEWED[i], c.p(3 + i));
            }
            staff.addProperty("approvestatusint", 2);
            return ok(null);
        });

        server.register("APP_Get_StaffList", c -> {
            // "userid|reviewer", org, role, status (-1 all), unit, sport, name; empty = any.
            JsonArray list = new JsonArray();
            for (JsonObject staff : store.where("staff", "orgid", c.p(1))) {
                if (String.valueOf(num(staff, "userflag")).equals(c.p(2))
                        && ("-1".equals(c.p(3)) || String.valueOf(num(staff, "statusint")).equals(c.p(3)))
                        && (c.p(4).isEmpty() || c.p(4).equals(str(staff, "unit")))
                        && (c.p(5).isEmpty() || c.p(5).equals(str(staff, "sport")))
                        && str(staff, "name").contains(c.p(6))) {
                    JsonObject row = strings(staff, "staffid", "name", "gender", "unit", "sport", "statusint");
                    row.addProperty("status", statusText(num(staff, "statusint")));
                    list.add(row);
                }
            }
            return ok(list);
        });

        server.register("APP_Get_Staff_UnitList", c -> ok(staffNames(store, c, "unit", "unitname")));
        server.register("APP_Get_Staff_SportList", c -> ok(staffNames(store, c, "sport", "sportname")));

        server.register("APP_Staff_Approve_OK", c -> review(store, c.p(2), 4, null));
        server.register("APP_Staff_Approve_Cancel", c -> review(store, c.p(2), 2, null));
        server.register("APP_Staff_Approve_Fail", c -> review(store, c.p(2), 3, c.p(4)));
    }

    /** A reviewer's decision on a staff record: its new status, and the reason of a refusal. */
    private static DataSnapServer.Reply review(Store store, String staffid, int statusint, String reason) {
        JsonObject staff = store.find("staff", "staffid", staffid);
        if (staff == null) {
            return fail(-1, "没有工作人员信息");
        }
        staff.addProperty("statusint", statusint);
        if (reason != null) {
            staff.addProperty("reason", reason);
        }
        return ok(null);
    }

    /** How many path values came, without the empty one after the trailing "/". */
    private static int sent(DataSnapServer.Call c) {
        int n = c.params.size();
        return n > 0 && c.params.get(n - 1).isEmpty() ? n - 1 : n;
    }

    private static String statusText(int statusint) {
        switch (statusint) {
            case 0: return "未申请";
            case 2: return "待审核";
            case 3: return "审核未通过";
            case 4: return "审核通过";
            default: return "已登记";
        }
    }

    private static String enrollText(int enrollstatusint) {
        switch (enrollstatusint) {
            case 0: return "未申报";
            case 1: return "已申报";
            case 4: return "申报通过";
            default: return "申报中";
        }
    }

    private static String approveText(int approvestatusint) {
        return approvestatusint == 0 ? "未确认" : approvestatusint == 4 ? "确认通过" : "已确认申报";
    }

    /** The label of a coach type id, "" when unknown. */
    private static String coachType(Store store, String id) {
        JsonObject type = store.find("coachtypes", "id", id);
        return type == null ? "" : str(type, "coachtype");
    }

    /** The gender that an 18-digit id card number encodes (odd 17th digit: male), else "". */
    private static String genderOf(String idcard) {
        if (idcard.length() != 18 || !Character.isDigit(idcard.charAt(16))) {
            return "";
        }
        return (idcard.charAt(16) - '0') % 2 == 1 ? "男" : "女";
    }

    /** The given fields of a row, each as a JSON string. */
    private static JsonObject strings(JsonObject row, String... fields) {
        JsonObject out = new JsonObject();
        for (String f : fields) {
            out.addProperty(f, str(row, f));
        }
        return out;
    }

    private static JsonArray one(JsonObject row) {
        JsonArray list = new JsonArray();
        list.add(row);
        return list;
    }

    /** Every row of a pick list, with the given fields. */
    private static JsonArray rows(Store store, String table, String... fields) {
        JsonArray list = new JsonArray();
        for (JsonObject row : store.where(table)) {
            list.add(Store.pick(row, fields));
        }
        return list;
    }

    /** The distinct values of a field over an organisation's rows of a table. */
    private static Set<String> names(Store store, String table, String orgid, String field) {
        Set<String> names = new LinkedHashSet<>();
        for (JsonObject row : store.where(table, "orgid", orgid)) {
            names.add(str(row, field));
        }
        return names;
    }

    /** SportsListEnroll rows: a running "no" and the name under the given key. */
    private static JsonArray numbered(Set<String> names, String key) {
        JsonArray list = new JsonArray();
        for (String name : names) {
            JsonObject row = new JsonObject();
            row.addProperty("no", String.valueOf(list.size() + 1));
            row.addProperty(key, name);
            list.add(row);
        }
        return list;
    }

    /** The distinct units or sports of an organisation's staff of one role (org, role in p1, p2). */
    private static JsonArray staffNames(Store store, DataSnapServer.Call c, String field, String key) {
        Set<String> names = new LinkedHashSet<>();
        for (JsonObject staff : store.where("staff", "orgid", c.p(1))) {
            if (String.valueOf(num(staff, "userflag")).equals(c.p(2)) && !str(staff, field).isEmpty()) {
                names.add(str(staff, field));
            }
        }
        JsonArray list = new JsonArray();
        for (String name : names) {
            JsonObject row = new JsonObject();
            row.addProperty(key, name);
            list.add(row);
        }
        return list;
    }
}
