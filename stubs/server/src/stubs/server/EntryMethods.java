/*
 * DataSnap stand-in methods for entering athletes in a game's events (报名): the sports open for
 * entry, a coach's athletes, the athlete's pre-entry details and team, the events with the
 * athlete's entries, adding (plain, pairing, reserve and the quota variants) and cancelling an
 * entry, the entries open for pairing, and the entry results (报名成绩).
 * Entries are rows of "entries", one per athlete in an entry; a pairing or reserve entry adds the
 * athlete to an existing entryid. Entry ids are numbers, as Res_EntryEvent reads them as ints.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubs.server.DataSnapServer.fail;
import static stubs.server.DataSnapServer.ok;
import static stubs.server.Store.num;
import static stubs.server.Store.str;

class EntryMethods {

    /** Pre-entry details kept per game, sport and athlete; height, weight and grade are the athlete's own. */
    private static final String[] ENTRY_FIELDS = {"shirtno", "boatno", "isgoalkeeper", "zenrollno"};
    private static final String[] ATHLETE_FIELDS = {"schoolgrade", "height", "weight"};

    static void register(DataSnapServer server, Store store) {
        server.register("APP_Get_Entry_SportsList", c -> {
            // USER_ID / ORG_ID / gameid / userflag / staffid / "0"
            List<JsonObject> mine = mine(store, c.p(2), c.p(3), c.p(4));
            JsonArray list = new JsonArray();
            for (JsonObject s : store.where("sports", "orgid", c.p(1), "gameid", c.p(2))) {
                boolean entered = mine == null;
                for (JsonObject a : mine == null ? new ArrayList<JsonObject>() : mine) {
                    entered |= str(a, "sportid").equals(str(s, "sportid"));
                }
                if (entered) {
                    list.add(Store.pick(s, "sportid", "sportname", "sportlogo", "sportenroll", "entrystartdate",
                            "entryenddate", "teams", "needschoolgrade", "needshirtno", "needboatno", "needweight",
                            "needgoalkeeper", "needgeneralno"));
                }
            }
            return ok(list);
        });

        server.register("APP_Get_Entry_AthleteList", c -> {
            // USER_ID / ORG_ID / gameid / sportid / "" / staffid / ""
            JsonObject role = store.find("roles", "userid", c.p(0), "orgid", c.p(1));
            List<JsonObject> mine = mine(store, c.p(2), role == null ? "0" : str(role, "userflag"), c.p(5));
            JsonArray list = new JsonArray();
            for (JsonObject a : mine == null ? store.where("athletes", "gameid", c.p(2), "statusint", "4") : mine) {
                if (str(a, "sportid").equals(c.p(3))) {
                    list.add(LookupMethods.listRow(store, a));
                }
            }
            return ok(list);
        });

        server.register("APP_Get_Entry_AthleteInfo", c -> {
            JsonObject a = athlete(store, c.p(2), c.p(4));
            if (a == null) {
                return fail(-1, "该运动员未在本赛事注册");
            }
            JsonObject detail = detail(store, c.p(2), c.p(3), c.p(4), false);
            JsonObject out = new JsonObject();
            out.addProperty("unit", str(a, "delegationname"));
            String team = detail == null ? str(a, "delegationid") : str(detail, "delegationid");
            out.addProperty("delegationid", team.isEmpty() ? "XX" : team);
            JsonArray teams = new JsonArray();
            for (JsonObject d : store.where("delegations", "gameid", c.p(2))) {
                teams.add(Store.pick(d, "delegationid", "delegationname"));
            }
            out.add("delegations", teams);
            for (String f : ATHLETE_FIELDS) {
                out.addProperty(f, str(a, f));
            }
            for (String f : ENTRY_FIELDS) {
                out.addProperty(f, detail == null ? "" : str(detail, f));
            }
            JsonArray list = new JsonArray();
            list.add(out);
            // Ret 1: the athlete's unit is no team of this game, so a team must be picked first.
            return team.isEmpty() ? new DataSnapServer.Reply(1, "请选择参赛队伍", list) : ok(list);
        });

        server.register("APP_Save_Entry_AthleteInfo", c -> {
            // USER_ID / ORG_ID / gameid / sportid / athleteid / field / value
            JsonObject a = athlete(store, c.p(2), c.p(4));
            if (a == null) {
                return fail(-1, "该运动员未在本赛事注册");
            }
            String field = c.p(5);
            if (Arrays.asList(ATHLETE_FIELDS).contains(field)) {
                a.addProperty(field, c.p(6));
            } else if (Arrays.asList(ENTRY_FIELDS).contains(field)) {
                detail(store, c.p(2), c.p(3), c.p(4), true).addProperty(field, c.p(6));
            } else {
                return fail(-1, "不能修改该信息");
            }
            return ok(new JsonArray());
        });

        server.register("APP_Get_Entry_EventList", c -> {
            // USER_ID / ORG_ID / gameid / sportid / athleteid
            JsonObject a = athlete(store, c.p(2), c.p(4));
            String gender = a == null ? "" : "女".equals(str(a, "gender")) ? "F" : "M";
            JsonArray list = new JsonArray();
            for (JsonObject e : store.where("events", "gameid", c.p(2), "sportid", c.p(3))) {
                if (!str(e, "gender").equals(gender) && !"X".equals(str(e, "gender"))) {
                    continue;
                }
                JsonObject row = Store.pick(e, "eventid", "eventname", "groupid", "groupname", "gender",
                        "eventtitle", "eventtype", "resulttype", "enablenonquota", "specialflag", "substituteflag",
                        "reserveflag", "teamflag");
                JsonObject entry = store.find("entries", "gameid", c.p(2), "eventid", str(e, "eventid"),
                        "athleteid", c.p(4));
                row.addProperty("entryflag", entry == null ? 0 : 1);
                row.addProperty("entryid", entry == null ? 0 : num(entry, "entryid"));
                row.addProperty("entryno", entry == null ? 0 : num(entry, "entryno"));
                row.addProperty("isnonquota", entry == null ? 0 : num(entry, "isnonquota"));
                row.addProperty("isreserved", entry == null ? 0 : num(entry, "isreserved"));
                row.addProperty("isteammember", entry == null ? 0 : num(entry, "isteammember"));
                row.addProperty("statustitle", entry == null ? "未报名" : statusTitle(entry));
                list.add(row);
            }
            return ok(list);
        });

        server.register("APP_Add_Entry_Athlete", c -> {
            // USER_ID / ORG_ID / gameid / sportid / eventid / athleteid / delegationid /
            // IsReserved / IsTeamMember / IsNonQuota / entryID ("-1" = a new entry) / testmode
            JsonObject e = store.find("events", "gameid", c.p(2), "sportid", c.p(3), "eventid", c.p(4));
            if (e == null || athlete(store, c.p(2), c.p(5)) == null) {
                return fail(-1, "该运动员不能报名该小项");
            }
            String team = c.p(6);
            if (store.find("delegations", "gameid", c.p(2), "delegationid", team) == null) {
                return fail(-1, "请先选择参赛队伍");
            }
            if (store.find("entries", "gameid", c.p(2), "eventid", c.p(4), "athleteid", c.p(5)) != null) {
                return fail(-1, "该运动员已报名该小项");
            }
            String entryid = c.p(10);
            int entryno;
            if (entryid.isEmpty() || "-1".equals(entryid)) {
                entryid = store.nextId("");
                entryno = 1;
                for (JsonObject other : store.where("entries", "gameid", c.p(2))) {
                    entryno = Math.max(entryno, num(other, "entryno") + 1);
                }
            } else {
                JsonObject joined = store.find("entries", "gameid", c.p(2), "eventid", c.p(4), "entryid", entryid);
                if (joined == null) {
                    return fail(-1, "所选的报名已不存在");
                }
                entryno = num(joined, "entryno");
            }
            JsonObject entry = new JsonObject();
            entry.addProperty("orgid", c.p(1));
            entry.addProperty("gameid", c.p(2));
            entry.addProperty("sportid", c.p(3));
            entry.addProperty("eventid", c.p(4));
            entry.addProperty("entryid", entryid);
            entry.addProperty("entryno", entryno);
            entry.addProperty("delegationid", team);
            entry.addProperty("athleteid", c.p(5));
            entry.addProperty("isreserved", LookupMethods.number(c.p(7)));
            entry.addProperty("isteammember", LookupMethods.number(c.p(8)));
            entry.addProperty("isnonquota", LookupMethods.number(c.p(9)));
            store.insert("entries", entry);
            detail(store, c.p(2), c.p(3), c.p(5), true).addProperty("delegationid", team);
            JsonObject out = new JsonObject();
            out.addProperty("entryid", entryid);
            out.addProperty("entryno", String.valueOf(entryno));
            out.addProperty("nonquotaflag", c.p(9));
            JsonArray list = new JsonArray();
            list.add(out);
            return ok(list);
        });

        server.register("APP_Delete_Entry_Athlete_Event", c -> {
            // USER_ID / ORG_ID / gameid / sportid / eventid / athleteid / "0"
            JsonObject entry = store.find("entries", "gameid", c.p(2), "eventid", c.p(4), "athleteid", c.p(5));
            if (entry == null) {
                return fail(-1, "该运动员没有报名该小项");
            }
            store.delete("entries", entry);
            String entryid = str(entry, "entryid");
            if (store.find("entries", "gameid", c.p(2), "entryid", entryid) == null) {
                for (JsonObject r : store.where("entryresults", "entryid", entryid)) {
                    store.delete("entryresults", r);
                }
            }
            return ok(new JsonArray());
        });

        server.register("APP_Get_Entry_Pairing", c -> {
            // USER_ID / ORG_ID / gameid / sportid / eventid / athleteid / delegationid:
            // the entries of this event and team that the athlete is not in yet.
            Map<String, List<JsonObject>> entries = new LinkedHashMap<>();
            for (JsonObject entry : store.where("entries", "gameid", c.p(2), "eventid", c.p(4), "delegationid", c.p(6))) {
                entries.computeIfAbsent(str(entry, "entryid"), k -> new ArrayList<>()).add(entry);
            }
            JsonArray list = new JsonArray();
            for (Map.Entry<String, List<JsonObject>> e : entries.entrySet()) {
                StringBuilder names = new StringBuilder();
                boolean mine = false;
                for (JsonObject entry : e.getValue()) {
                    mine |= str(entry, "athleteid").equals(c.p(5));
                    JsonObject a = store.find("athletes", "athleteid", str(entry, "athleteid"));
                    names.append(names.length() == 0 ? "" : "、").append(a == null ? "" : str(a, "name"))
                            .append(num(entry, "isreserved") == 1 ? "(替补)" : "");
                }
                if (mine) {
                    continue;
                }
                JsonObject row = new JsonObject();
                row.addProperty("entryid", e.getKey());
                row.addProperty("entryname", HomeMethods.delegationName(store, c.p(2), c.p(6)) + " "
                        + num(e.getValue().get(0), "entryno") + "号");
                row.addProperty("athletes", names.toString());
                list.add(row);
            }
            return ok(list);
        });

        server.register("APP_Get_Entry_Athlete_Result", c -> {
            // USER_ID / ORG_ID / gameid / sportid / eventid / entryid
            JsonObject e = store.find("events", "gameid", c.p(2), "eventid", c.p(4));
            if (e == null || store.find("entries", "gameid", c.p(2), "entryid", c.p(5)) == null) {
                return fail(-1, "没有该报名");
            }
            JsonArray list = new JsonArray();
            for (JsonElement item : e.getAsJsonArray("resultitems")) {
                JsonObject row = item.getAsJsonObject().deepCopy();
                JsonObject saved = store.find("entryresults", "entryid", c.p(5), "resultid", str(row, "resultid"));
                row.addProperty("result", saved == null ? "" : str(saved, "result"));
                list.add(row);
            }
            return ok(list);
        });

        server.register("APP_Save_Entry_Athlete_Result", c -> {
            // USER_ID / ORG_ID / gameid / sportid / eventid / entryid / resultid / resulttitle / result
            if (store.find("entries", "gameid", c.p(2), "eventid", c.p(4), "entryid", c.p(5)) == null) {
                return fail(-1, "没有该报名");
            }
            JsonObject saved = store.find("entryresults", "entryid", c.p(5), "resultid", c.p(6));
            if (saved == null) {
                saved = new JsonObject();
                saved.addProperty("entryid", c.p(5));
                saved.addProperty("resultid", c.p(6));
                store.insert("entryresults", saved);
            }
            saved.addProperty("resulttitle", c.p(7));
            saved.addProperty("result", c.p(8));
            return ok(new JsonArray());
        });
    }

    /** The athlete when registered in this game. */
    static JsonObject athlete(Store store, String gameid, String athleteid) {
        return store.find("athletes", "gameid", gameid, "athleteid", athleteid);
    }

    /**
     * The approved athletes a user enters: an athlete (21) itself, a coach (23) the athletes it
     * coaches; null for the other roles, who may enter any approved athlete of the game.
     */
    static List<JsonObject> mine(Store store, String gameid, String userflag, String staffid) {
        if ("21".equals(userflag)) {
            return store.where("athletes", "gameid", gameid, "athleteid", staffid, "statusint", "4");
        }
        if ("23".equals(userflag)) {
            return store.where("athletes", "gameid", gameid, "coachid", staffid, "statusint", "4");
        }
        return null;
    }

    /** The pre-entry details of an athlete in one sport, created on a write. */
    static JsonObject detail(Store store, String gameid, String sportid, String athleteid, boolean create) {
        JsonObject d = store.find("entryathletes", "gameid", gameid, "sportid", sportid, "athleteid", athleteid);
        if (d == null && create) {
            JsonObject a = athlete(store, gameid, athleteid);
            d = new JsonObject();
            d.addProperty("gameid", gameid);
            d.addProperty("sportid", sportid);
            d.addProperty("athleteid", athleteid);
            d.addProperty("delegationid", a == null ? "" : str(a, "delegationid"));
            for (String f : ENTRY_FIELDS) {
                d.addProperty(f, "");
            }
            store.insert("entryathletes", d);
        }
        return d;
    }

    static String statusTitle(JsonObject entry) {
        String kind = num(entry, "isreserved") == 1 ? "(替补)"
                : num(entry, "isteammember") == 1 ? "(个人+团体)"
                : num(entry, "isnonquota") == 2 ? "(自费)"
                : num(entry, "isnonquota") == 4 ? "(特增名额)"
                : num(entry, "isnonquota") == 5 ? "(候补名额)" : "";
        return "已报名" + kind + " 参赛号" + num(entry, "entryno");
    }
}
