/*
 * Hides or shows the soft keyboard for an Activity through InputMethodManager, printing and then
 * ignoring any exception.
 */
package xyz.belnenix.libs.util;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;

public class SoftInputManager {
    public static void hideSoftInput(Activity mContext) {
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            // Uses the window token of the focused view; with no focused view getCurrentFocus
            // returns null and the resulting exception is caught, so nothing is hidden.
            inputMethodManager.hideSoftInputFromWindow(
                    mContext.getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static void showSoftInput(Activity mContext) {
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            // toggleSoftInput flips the current state, so calling this while the keyboard is
            // already visible can hide it instead.
            inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
