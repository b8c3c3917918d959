/*
 * A call from another thread reposts itself through a Handler on the main looper and returns at
 * once. On the main thread, the previous toast is cancelled and a new one is made from the
 * application context, so the static field holds no activity.
 */
package xyz.belnenix.libs.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * 全局只用一个Toast, 新的提示替换旧的; 可在任意线程调用
 */
public class ToastAlone {

    @SuppressLint("StaticFieldLeak")
    private static Toast toast;

    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void show(final Context context, final String text) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    show(context, text);
                }
            });
            return;
        }
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
        toast.show();
    }
}
