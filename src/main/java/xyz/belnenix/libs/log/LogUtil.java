/*
 * Writes debug-level log lines under a fixed tag unless a tag is given; a null message is logged
 * as the text "null".
 */
package xyz.belnenix.libs.log;

import android.util.Log;

/**
 * 调试日志
 */
public class LogUtil {

    private static final String TAG = "LogUtil";

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
