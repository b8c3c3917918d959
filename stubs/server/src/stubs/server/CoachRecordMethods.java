/*
 * DataSnap stand-in methods for a coach's training records, publications, CV entries and photos.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import static stubs.server.DataSnapServer.fail;
import static stubs.server.DataSnapServer.ok;
import static stubs.server.Store.num;
import static stubs.server.Store.str;

class CoachRecordMethods {

    /** One kind of coach record: its table, its id field, the key its save answers the id under,
     *  the prefix of new ids, the photo plate of its proofs (null: none), and its fields in the
     *  order the save sends them. */
    private static class Kind {
        final String table, idField, savedAs, prefix, plate;
        final String[] fields;

        Kind(String table, String idField, String savedAs, String prefix, String plate, String... fields) {
            this.table = table;
            this.idField = idField;
            this.savedAs = savedAs;
            this.prefix = prefix;
            this.plate = plate;
            this.fields = fields;
        }
    }

    private static final Kind TRAINING = new Kind("coachtrainings", "trainingid", "trainingid", "T", "23",
            "startdate", "enddate", "unit", "trainingclass", "trainingmode", "trainingtype", "result", "teacher",
            "place");
    private static final Kind RESEARCH = new Kind("coachresearch", "publishid", "researchid", "R", "24",
            "publishdate", "publication", "content", "researchtype", "researchlevel", "authorrank");
    private static final Kind RESUME = new Kind("coachresumes", "resumeid", "resumeid", "M", null,
            "startdate", "enddate", "sport", "event", "post", "years", "bestresult", "unit");

    static void register(DataSnapServer server, Store store) {
        // Lists: user, org, staffid. All the coach's records; the annual lists only those saved
        // while the annual confirmation was open (declaration accepted).
        server.register("APP_Coach_Get_Training", c -> ok(list(store, TRAINING, c.p(2), false)));
        server.register("APP_Coach_Get_Training_Annual", c -> ok(list(store, TRAINING, c.p(2), true)));
        server.register("APP_Coach_Save_Training", c -> save(store, TRAINING, c));
        server.register("APP_Coach_Delete_Training", c -> delete(store, TRAINING, c));

        server.register("APP_Coach_Get_Research", c -> ok(list(store, RESEARCH, c.p(2), false)));
        server.register("APP_Coach_Get_Research_Annual", c -> ok(list(store, RESEARCH, c.p(2), true)));
        server.register("APP_Coach_Save_Research", c -> save(store, RESEARCH, c));
        server.register("APP_Coach_Delete_Research", c -> delete(store, RESEARCH, c));

        server.register("APP_Coach_Get_Resume", c -> ok(list(store, RESUME, c.p(2), false)));
        server.register("APP_Coach_Get_Resume_Annual", c -> ok(list(store, RESUME, c.p(2), true)));
        server.register("APP_Coach_Save_Resume", c -> save(store, RESUME, c));
        server.register("APP_Coach_Delete_Resume", c -> delete(store, RESUME, c));

        server.register("APP_Coach_Get_Pic", c -> {
            // user, org, staffid, plate, photo id ("0" or the record's id).
            JsonArray list = new JsonArray();
            JsonObject pic = store.find("coachpics", "staffid", c.p(2), "plate", c.p(3), "photoid", c.p(4));
            if (pic != null) {
                JsonObject staff = store.find("staff", "staffid", c.p(2));
                JsonObject out = new JsonObject();
                out.addProperty("userid", staff == null ? "" : str(staff, "userid"));
                out.addProperty("photo", str(pic, "photo"));
                list.add(out);
            }
            return ok(list);
        });

        server.register("APP_Coach_Save_Pic", c -> {
            // POST, path: user; body {"_parameters":[org, staffid, plate, photo id, base64]}.
            JsonArray values = JsonParser.parseString(c.body).getAsJsonObject().getAsJsonArray("_parameters");
            if (values == null || values.size() < 5) {
                return fail(-1, "图片参数不全");
            }
            String staffid = values.get(1).getAsString();
            if (store.find("staff", "staffid", staffid) == null) {
                return fail(-1, "没有教练员信息");
            }
            String plate = values.get(2).getAsString();
            String photoid = values.get(3).getAsString();
            JsonObject pic = store.find("coachpics", "staffid", staffid, "plate", plate, "photoid", photoid);
            if (pic == null) {
                pic = new JsonObject();
                pic.addProperty("staffid", staffid);
                pic.addProperty("plate", plate);
                pic.addProperty("photoid", photoid);
                store.insert("coachpics", pic);
            }
            pic.addProperty("photo", values.get(4).getAsString());
            return ok(null);
        });
    }

    /** A save: user, org, staffid, then the kind's fields. Answers with the new record's id. */
    private static DataSnapServer.Reply save(Store store, Kind kind, DataSnapServer.Call c) {
        JsonObject staff = store.find("staff", "staffid", c.p(2));
        if (staff == null) {
            return fail(-1, "没有教练员信息");
        }
        JsonObject row = new JsonObject();
        row.addProperty("staffid", c.p(2));
        row.addProperty(kind.idField, store.nextId(kind.prefix));
        for (int i = 0; i < kind.fields.length; i++) {
            row.addProperty(kind.fields[i], c.p(3 + i));
        }
        row.addProperty("annual", num(staff, "enrollstatusint") == 4);
        store.insert(kind.table, row);
        JsonObject out = new JsonObject();
        out.addProperty(kind.savedAs, str(row, kind.idField));
        return ok(out);
    }

    /** A delete: user, org, staffid, record id. The record's proof photo goes with it. */
    private static DataSnapServer.Reply delete(Store store, Kind kind, DataSnapServer.Call c) {
        JsonObject row = store.find(kind.table, "staffid", c.p(2), kind.idField, c.p(3));
        if (row == null) {
            return fail(-1, "记录不存在");
        }
        store.delete(kind.table, row);
        if (kind.plate != null) {
            for (JsonObject pic : store.where("coachpics", "staffid", c.p(2), "plate", kind.plate,
                    "photoid", c.p(3))) {
                store.delete("coachpics", pic);
            }
        }
        return ok(null);
    }

    private static JsonArray list(Store store, Kind kind, String staffid, boolean annualOnly) {
        JsonArray list = new JsonArray();
        for (JsonObject row : store.where(kind.table, "staffid", staffid)) {
            if (!annualOnly || "true".equals(str(row, "annual"))) {
                JsonObject out = new JsonObject();
                out.addProperty(kind.idField, str(row, kind.idField));
                for (String f : kind.fields) {
                    out.addProperty(f, str(row, f));
                }
                list.add(out);
            }
        }
        return list;
    }
}
