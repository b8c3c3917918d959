/*
 * The DataSnap stand-in's data: named tables of JSON rows plus settings, loaded from seed.json at
 * every start so that each run begins from the same data. Writes change the rows in memory only.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class Store {

    private final JsonObject root;
    private int serial;

    public Store(JsonObject root) {
        this.root = root;
    }

    /** A fresh store from the seed file on the classpath. */
    public static Store seeded() {
        try (Reader reader = new InputStreamReader(Store.class.getResourceAsStream("/seed.json"),
                StandardCharsets.UTF_8)) {
            return new Store(JsonParser.parseReader(reader).getAsJsonObject());
        } catch (Exception e) {
            throw new IllegalStateException("cannot read seed.json", e);
        }
    }

    public JsonObject settings() {
        return root.getAsJsonObject("settings");
    }

    public String setting(String name) {
        return settings().get(name).getAsString();
    }

    /** The rows of a table, created empty when the seed has none. */
    public JsonArray table(String name) {
        if (!root.has(name)) {
            root.add(name, new JsonArray());
        }
        return root.getAsJsonArray(name);
    }

    /** Rows whose fields equal the given values: where("users", "userid", "138...", ...). */
    public List<JsonObject> where(String table, String... fieldValues) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : table(table)) {
            JsonObject row = e.getAsJsonObject();
            boolean match = true;
            for (int i = 0; i < fieldValues.length; i += 2) {
                if (!fieldValues[i + 1].equals(str(row, fieldValues[i]))) {
                    match = false;
                    break;
                }
            }
            if (match) {
                rows.add(row);
            }
        }
        return rows;
    }

    /** The first row matching, or null. */
    public JsonObject find(String table, String... fieldValues) {
        List<JsonObject> rows = where(table, fieldValues);
        return rows.isEmpty() ? null : rows.get(0);
    }

    public void insert(String table, JsonObject row) {
        table(table).add(row);
    }

    public void delete(String table, JsonObject row) {
        table(table).remove(row);
    }

    /** A new id, unique within this run: prefix + number. */
    public String nextId(String prefix) {
        return prefix + (9000 + ++serial);
    }

    /** A field as text, "" when absent or null. */
    public static String str(JsonObject row, String field) {
        JsonElement e = row.get(field);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** A field as a number, 0 when absent. */
    public static int num(JsonObject row, String field) {
        JsonElement e = row.get(field);
        return e == null || e.isJsonNull() || e.getAsString().isEmpty() ? 0 : e.getAsInt();
    }

    /** A copy of the row with only the given fields. */
    public static JsonObject pick(JsonObject row, String... fields) {
        JsonObject out = new JsonObject();
        for (String f : fields) {
            if (row.has(f)) {
                out.add(f, row.get(f).deepCopy());
            }
        }
        return out;
    }
}
