/*
 * Wraps one private SharedPreferences file in static string and boolean accessors. init must run
 * before any other call, because the store and its single shared editor are static fields that
 * only init sets.
 */
package xyz.belnenix.libs.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SPUtil {
    private static final String NAME = "xyz.belnenix.libs";
    private static SharedPreferences saveInfo;
    private static SharedPreferences.Editor saveEditor;

    public static void init(Context mContext) {
        // Only the first call opens the store; later calls with other contexts leave it unchanged.
        if (saveInfo == null) {
            saveInfo = mContext.getSharedPreferences(NAME,
                    Context.MODE_PRIVATE);
            saveEditor = saveInfo.edit();
        }
    }

    public static boolean putString(String key, String value) {
        saveEditor.putString(key, value);
        // commit writes synchronously and returns whether the write reached storage; the same
        // editor is reused by every put.
        return saveEditor.commit();
    }

    public static boolean putBoolean(String key, boolean value) {
        saveEditor.putBoolean(key, value);
        return saveEditor.commit();
    }

    public static String getString(String key) {
        // A missing key yields an empty string here and false in getBoolean.
        return saveInfo.getString(key, "");
    }

    public static boolean getBoolean(String key) {
        return saveInfo.getBoolean(key, false);
    }


}
