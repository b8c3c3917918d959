/*
 * Switches which fragment fills one container. Fragments are registered by tag with a class and
 * arguments. Each one is built the first time it is shown and after that is only detached and
 * attached, so the same instance and its state survive switches. The fragment on display is
 * detached before the next one is attached. Each transaction uses commitNow, so the switch is done
 * when the method returns.
 */
package xyz.belnenix.libs.util;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import java.util.HashMap;

/**
 * 在一个容器中切换 fragment: 按 tag 登记, 第一次显示时创建, 切换时 detach 旧的、attach 新的
 */
public class FragmentChangeManager {

    private final FragmentActivity activity;
    private final int containerId;
    /**
     * Entries by tag; registering a tag again replaces its entry.
     */
    private final HashMap<String, Entry> entries = new HashMap<>();
    /**
     * The entry on display, or null before the first successful switch.
     */
    private Entry current;

    private static final class Entry {
        final String tag;
        final Class<?> clazz;
        final Bundle args;
        Fragment fragment;

        Entry(String tag, Class<?> clazz, Bundle args) {
            this.tag = tag;
            this.clazz = clazz;
            this.args = args;
        }
    }

    public FragmentChangeManager(FragmentActivity activity, int containerId) {
        this.activity = activity;
        this.containerId = containerId;
    }

    /**
     * 登记一个 fragment; clazz 为 null 的项只占位, 不能显示
     */
    public void addFragment(String tag, Class<?> clazz, Bundle args) {
        Entry entry = new Entry(tag, clazz, args);
        // A fragment left from an earlier manager of the same activity is taken over, detached.
        FragmentManager fm = activity.getSupportFragmentManager();
        entry.fragment = fm.findFragmentByTag(tag);
        if (entry.fragment != null && !entry.fragment.isDetached()) {
            fm.beginTransaction().detach(entry.fragment).commitNow();
        }
        entries.put(tag, entry);
    }

    /**
     * 显示 tag 对应的 fragment
     *
     * @return 显示中的 fragment
     */
    public Fragment onFragmentChanged(String tag) {
        Entry entry = entries.get(tag);
        // An unknown tag or a placeholder entry leaves the display as it is and returns the
        // fragment already shown, or null.
        if (entry == null || entry.clazz == null) {
            return current == null ? null : current.fragment;
        }
        if (entry != current) {
            FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
            if (current != null && current.fragment != null) {
                ft.detach(current.fragment);
            }
            if (entry.fragment == null) {
                // Built once with the registered arguments and added under its tag, so a later
                // addFragment for that tag can find it.
                entry.fragment = Fragment.instantiate(activity, entry.clazz.getName(), entry.args);
                ft.add(containerId, entry.fragment, entry.tag);
            } else {
                ft.attach(entry.fragment);
            }
            current = entry;
            ft.commitNow();
        }
        return current.fragment;
    }
}
