/*
 * DataSnap stand-in methods for a game's home and its information tabs: sports, schedule, results, records, medals, scores and athletes.
 * Everything is read from the game's stored sports, events, arrangements, ranks and records;
 * medal and score tables are counted from the ranks. Parameters after the client ip are
 * USER_ID / ORG_ID / GAME_ID / then the method's own.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import static stubs.server.DataSnapServer.fail;
import static stubs.server.DataSnapServer.ok;
import static stubs.server.Store.num;
import static stubs.server.Store.str;

/**
 * Answers each home-tab call by reading the store's rows filtered by the game id in the third
 * parameter, and writes nothing back. Where the helpers take a filter, an empty string means no
 * filter, and ranks also treat "-1" that way. The medal and team-score tables come from standings,
 * which starts with every delegation of the game, counts places 1 to 8 from the ranks and adds
 * five points per record. Place points are doubled for events marked double, and the extra goes to
 * doubleScore. Tied delegations share a place: totals 20, 20 and 15 give places 1, 1 and 3.
 */
class HomeMethods {

    /** Team score points for places 1 to 8, and for each record broken. */
    private static final int[] PLACE_POINTS = {9, 7, 6, 5, 4, 3, 2, 1};
    private static final int RECORD_POINTS = 5;
    private static final String[] MEDALS = {"金牌", "银牌", "铜牌"};

    static void register(DataSnapServer server, Store store) {
        server.register("APP_Get_SportsList", c -> {
            JsonArray list = new JsonArray();
            for (JsonObject sport : store.where("sports", "gameid", c.p(2))) {
                list.add(Store.pick(sport, "sportid", "sportname", "sportlogo"));
            }
            return ok(list);
        });

        server.register("APP_Get_Sport_Schedule", c -> {
            Map<String, List<JsonObject>> days = new TreeMap<>();
            for (JsonObject a : arranges(store, c.p(2), "", c.p(3))) {
                days.computeIfAbsent(str(a, "gamedate"), k -> new ArrayList<>()).add(a);
            }
            JsonArray list = new JsonArray();
            for (Map.Entry<String, List<JsonObject>> day : days.entrySet()) {
                Set<String> sports = new LinkedHashSet<>();
                Set<String> events = new LinkedHashSet<>();
                int finals = 0;
                for (JsonObject a : day.getValue()) {
                    sports.add(str(a, "sportid"));
                    events.add(str(a, "eventid"));
                    finals += num(a, "isfinal") == 1 ? 1 : 0;
                }
                JsonObject row = new JsonObject();
                row.addProperty("gamedate", day.getKey());
                row.addProperty("sports", sports.size());
                row.addProperty("goldens", finals);
                row.addProperty("events", events.size());
                list.add(row);
            }
            return ok(list);
        });

        server.register("APP_Get_Date_SportList", c -> {
            Set<String> playing = new LinkedHashSet<>();
            for (JsonObject a : arranges(store, c.p(2), c.p(3), "")) {
                playing.add(str(a, "sportid"));
            }
            JsonArray list = new JsonArray();
            for (JsonObject sport : store.where("sports", "gameid", c.p(2))) {
                if (playing.contains(str(sport, "sportid"))) {
                    list.add(Store.pick(sport, "sportid", "sportname", "sportlogo"));
                }
            }
            return ok(list);
        });

        server.register("APP_Get_Date_Arrange", c -> {
            List<JsonObject> rows = arranges(store, c.p(2), c.p(3), c.p(4));
            rows.sort((x, y) -> (str(x, "gamedate") + str(x, "starttime"))
                    .compareTo(str(y, "gamedate") + str(y, "starttime")));
            JsonArray list = new JsonArray();
            for (JsonObject a : rows) {
                JsonObject row = Store.pick(a, "arrangeno", "sportid", "eventid", "groupid", "gamedate",
                        "starttime", "arrangetitle", "status", "isfinal");
                row.addProperty("sportname", sportName(store, c.p(2), str(a, "sportid")));
                list.add(row);
            }
            return ok(list);
        });

        server.register("APP_Get_Arrange_ResultFlag", c -> {
            JsonArray list = new JsonArray();
            for (JsonObject r : store.where("arrangeresults", "gameid", c.p(2), "arrangeno", c.p(4))) {
                list.add(Store.pick(r, "sportid", "arrangeno", "resultid", "resulttitle", "resulttype",
                        "resultstatus"));
            }
            return ok(list);
        });

        server.register("APP_Get_Result_Doc", c -> {
            JsonObject r = store.find("arrangeresults", "gameid", c.p(2), "arrangeno", c.p(4), "resultid", c.p(5));
            if (r == null || num(r, "resultstatus") != 11 || str(r, "content").isEmpty()) {
                return fail(-1, "该成绩文件尚未公布");
            }
            JsonArray list = new JsonArray();
            list.add(Store.pick(r, "sportid", "arrangeno", "resultid", "resulttitle", "filename", "content"));
            return ok(list);
        });

        server.register("APP_Get_Sport_EventList", c -> {
            JsonArray list = new JsonArray();
            for (JsonObject e : store.where("events", "gameid", c.p(2), "sportid", c.p(3))) {
                list.add(Store.pick(e, "eventid", "eventname", "groupid", "groupname", "gender", "eventtitle"));
            }
            return ok(list);
        });

        server.register("APP_Get_RankList_Data", c -> ok(rankList(store, c.p(2), c.p(3), c.p(4))));

        server.register("APP_Get_RankList_Data_ByEvent", c -> ok(rankList(store, c.p(2), c.p(3), c.p(4))));

        server.register("APP_Get_Sport_DelegationList", c -> {
            // flg ("1" for the score grid, "-1" for athlete browsing) lists the same delegations.
            JsonArray list = new JsonArray();
            for (JsonObject d : store.where("delegations", "gameid", c.p(2))) {
                int athletes = competitors(store, c.p(2), c.p(3), str(d, "delegationid"), "").size();
                if (!c.p(3).isEmpty() && athletes == 0) {
                    continue;
                }
                JsonObject row = Store.pick(d, "delegationid", "delegationname");
                row.addProperty("athletes", String.valueOf(athletes));
                list.add(row);
            }
            return ok(list);
        });

        server.register("APP_Get_Sport_Delegation_Score", c -> {
            JsonObject d = store.find("delegations", "gameid", c.p(2), "delegationid", c.p(4));
            if (d == null) {
                return fail(-1, "没有该代表团");
            }
            int[] medals = new int[3];
            JsonArray scores = new JsonArray();
            for (JsonObject r : ranks(store, c.p(2), c.p(3), "")) {
                int place = num(r, "place");
                if (!str(r, "delegationid").equals(c.p(4)) || place < 1 || place > 3) {
                    continue;
                }
                medals[place - 1]++;
                JsonObject row = Store.pick(r, "gamedate", "result", "athletes", "place");
                row.addProperty("sportname", sportName(store, c.p(2), str(r, "sportid")));
                row.addProperty("eventtitle", str(event(store, r), "eventtitle"));
                row.addProperty("type", MEDALS[place - 1]);
                row.addProperty("Score", String.valueOf(points(store, r)));
                scores.add(row);
            }
            JsonObject out = Store.pick(d, "delegationid", "delegationname");
            out.addProperty("golden_counts", String.valueOf(medals[0]));
            out.addProperty("silver_counts", String.valueOf(medals[1]));
            out.addProperty("bronze_counts", String.valueOf(medals[2]));
            out.add("scorelist", scores);
            JsonArray list = new JsonArray();
            list.add(out);
            return ok(list);
        });

        server.register("APP_Get_Medals_Table", c -> {
            List<Standing> table = standings(store, c.p(2), c.p(3));
            table.sort((x, y) -> compareMedals(y, x));
            JsonArray list = new JsonArray();
            for (Standing s : table) {
                int byGold = 1;
                int byMedals = 1;
                for (Standing o : table) {
                    byGold += compareMedals(o, s) > 0 ? 1 : 0;
                    byMedals += o.medals() > s.medals() ? 1 : 0;
                }
                JsonObject row = s.row();
                row.addProperty("place_goldens", String.valueOf(byGold));
                row.addProperty("place_medals", String.valueOf(byMedals));
                list.add(row);
            }
            return ok(list);
        });

        server.register("APP_Get_TeamScore_Table", c -> {
            List<Standing> table = standings(store, c.p(2), c.p(3));
            table.sort((x, y) -> y.total() - x.total());
            JsonArray list = new JsonArray();
            for (Standing s : table) {
                int place = 1;
                for (Standing o : table) {
                    place += o.total() > s.total() ? 1 : 0;
                }
                JsonObject row = s.row();
                String[] keys = {"forth", "fifth", "sixth", "seventh", "eighth"};
                for (int i = 0; i < keys.length; i++) {
                    row.addProperty(keys[i], String.valueOf(s.places[i + 3]));
                }
                row.addProperty("place", String.valueOf(place));
                row.addProperty("double_score", String.valueOf(s.doubleScore));
                row.addProperty("record_score", String.valueOf(s.recordScore));
                row.addProperty("total_score", String.valueOf(s.total()));
                list.add(row);
            }
            return ok(list);
        });

        server.register("APP_Get_RecordList_Data", c -> {
            JsonArray list = new JsonArray();
            for (JsonObject r : store.where("records", "gameid", c.p(2))) {
                if (!c.p(3).isEmpty() && !c.p(3).equals(str(r, "sportid"))) {
                    continue;
                }
                JsonObject row = Store.pick(r, "sportid", "athletes", "recordtype", "result", "oldresult",
                        "resulttime", "round");
                row.addProperty("sportname", sportName(store, c.p(2), str(r, "sportid")));
                row.addProperty("eventtitle", str(event(store, r), "eventtitle"));
                row.addProperty("delegationname", delegationName(store, c.p(2), str(r, "delegationid")));
                list.add(row);
            }
            return ok(list);
        });

        server.register("APP_Get_Sport_Athletes", c -> {
            JsonArray list = new JsonArray();
            for (JsonObject a : competitors(store, c.p(2), c.p(3), "", c.p(4))) {
                list.add(Store.pick(a, "athleteid", "name", "gender", "delegationname", "sportname"));
            }
            return ok(list);
        });

        server.register("APP_Get_Delegation_Athletes", c -> {
            JsonArray list = new JsonArray();
            for (JsonObject a : competitors(store, c.p(2), c.p(3), c.p(4), "")) {
                list.add(Store.pick(a, "athleteid", "name", "gender", "delegationname", "sportname"));
            }
            return ok(list);
        });

        server.register("APP_Get_Athlete_Info", c -> {
            JsonObject a = store.find("athletes", "gameid", c.p(2), "athleteid", c.p(3));
            if (a == null) {
                return fail(-1, "没有该运动员的资料");
            }
            JsonObject row = Store.pick(a, "athleteid", "name", "gender", "delegationname", "sportname",
                    "height", "weight");
            String born = str(a, "birthyear");
            row.addProperty("age", born.isEmpty() ? "" : String.valueOf(LocalDate.now().getYear() - Integer.parseInt(born)));
            JsonObject photo = store.find("athletephotos", "athleteid", c.p(3), "photoid", "11");
            row.addProperty("photo", photo == null ? "" : str(photo, "photo"));
            JsonArray list = new JsonArray();
            list.add(row);
            return ok(list);
        });
    }

    /** A game's arrangements, narrowed to a day and a sport when those are given. */
    static List<JsonObject> arranges(Store store, String gameid, String gamedate, String sportid) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject a : store.where("arranges", "gameid", gameid)) {
            if ((gamedate.isEmpty() || gamedate.equals(str(a, "gamedate")))
                    && (sportid.isEmpty() || sportid.equals(str(a, "sportid")))) {
                rows.add(a);
            }
        }
        return rows;
    }

    /** A game's stored ranks, narrowed to a sport and an event ("-1" or "" = all events). */
    static List<JsonObject> ranks(Store store, String gameid, String sportid, String eventid) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject r : store.where("ranks", "gameid", gameid)) {
            if ((sportid.isEmpty() || sportid.equals(str(r, "sportid")))
                    && (eventid.isEmpty() || "-1".equals(eventid) || eventid.equals(str(r, "eventid")))) {
                rows.add(r);
            }
        }
        return rows;
    }

    /** Res_Rank rows of a sport: each event's rows together, in event order, by place. */
    static JsonArray rankList(Store store, String gameid, String sportid, String eventid) {
        JsonArray list = new JsonArray();
        for (JsonObject e : store.where("events", "gameid", gameid, "sportid", sportid)) {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject r : ranks(store, gameid, sportid, eventid)) {
                if (str(r, "eventid").equals(str(e, "eventid"))) {
                    rows.add(r);
                }
            }
            rows.sort((x, y) -> num(x, "place") - num(y, "place"));
            for (JsonObject r : rows) {
                int place = num(r, "place");
                JsonObject row = Store.pick(r, "eventid", "gamedate", "place", "result", "athletes");
                row.addProperty("eventtitle", str(e, "eventtitle"));
                row.addProperty("groupname", str(e, "groupname"));
                row.addProperty("medaltype", place >= 1 && place <= 3 ? String.valueOf(place) : "");
                row.addProperty("score", String.valueOf(points(store, r)));
                row.addProperty("delegationname", delegationName(store, gameid, str(r, "delegationid")));
                list.add(row);
            }
        }
        return list;
    }

    /** Approved athletes of a game, narrowed by sport, delegation and a name fragment. */
    static List<JsonObject> competitors(Store store, String gameid, String sportid, String delegationid, String name) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject a : store.where("athletes", "gameid", gameid, "statusint", "4")) {
            if ((sportid.isEmpty() || sportid.equals(str(a, "sportid")))
                    && (delegationid.isEmpty() || delegationid.equals(str(a, "delegationid")))
                    && str(a, "name").contains(name)) {
                rows.add(a);
            }
        }
        return rows;
    }

    /** Team points of a rank: by place, twice for events that count double. */
    static int points(Store store, JsonObject rank) {
        int place = num(rank, "place");
        int p = place >= 1 && place <= PLACE_POINTS.length ? PLACE_POINTS[place - 1] : 0;
        return num(event(store, rank), "double") == 1 ? 2 * p : p;
    }

    static JsonObject event(Store store, JsonObject row) {
        JsonObject e = store.find("events", "gameid", str(row, "gameid"), "eventid", str(row, "eventid"));
        return e == null ? new JsonObject() : e;
    }

    static String sportName(Store store, String gameid, String sportid) {
        JsonObject s = store.find("sports", "gameid", gameid, "sportid", sportid);
        return s == null ? "" : str(s, "sportname");
    }

    static String delegationName(Store store, String gameid, String delegationid) {
        JsonObject d = store.find("delegations", "gameid", gameid, "delegationid", delegationid);
        return d == null ? "" : str(d, "delegationname");
    }

    /** One delegation's counts of places 1 to 8, its extra points for double events and records. */
    static class Standing {
        final JsonObject delegation;
        final int[] places = new int[8];
        int placeScore;
        int doubleScore;
        int recordScore;

        Standing(JsonObject delegation) {
            this.delegation = delegation;
        }

        int medals() {
            return places[0] + places[1] + places[2];
        }

        int total() {
            return placeScore + doubleScore + recordScore;
        }

        JsonObject row() {
            JsonObject row = Store.pick(delegation, "delegationid", "delegationname");
            row.addProperty("goldens", String.valueOf(places[0]));
            row.addProperty("silvers", String.valueOf(places[1]));
            row.addProperty("bronzes", String.valueOf(places[2]));
            row.addProperty("medals", String.valueOf(medals()));
            return row;
        }
    }

    static int compareMedals(Standing x, Standing y) {
        for (int i = 0; i < 3; i++) {
            if (x.places[i] != y.places[i]) {
                return x.places[i] - y.places[i];
            }
        }
        return 0;
    }

    /** Every delegation of the game, counted from the ranks and records of one sport or all. */
    static List<Standing> standings(Store store, String gameid, String sportid) {
        Map<String, Standing> table = new LinkedHashMap<>();
        for (JsonObject d : store.where("delegations", "gameid", gameid)) {
            table.put(str(d, "delegationid"), new Standing(d));
        }
        for (JsonObject r : ranks(store, gameid, sportid, "")) {
            Standing s = table.get(str(r, "delegationid"));
            int place = num(r, "place");
            if (s != null && place >= 1 && place <= 8) {
                s.places[place - 1]++;
                int p = PLACE_POINTS[place - 1];
                s.placeScore += p;
                s.doubleScore += points(store, r) - p;
            }
        }
        for (JsonObject r : store.where("records", "gameid", gameid)) {
            Standing s = table.get(str(r, "delegationid"));
            if (s != null && (sportid.isEmpty() || sportid.equals(str(r, "sportid")))) {
                s.recordScore += RECORD_POINTS;
            }
        }
        return new ArrayList<>(table.values());
    }
}
