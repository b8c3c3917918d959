/*
 * Shows a text in a modal UIDialog titled "提示", with one confirm button.
 */
package com.lansarix.sport.view;

import android.content.Context;

public class UIToast {

    public static void show(Context context, int textId) {
        show(context, context.getResources().getString(textId));
    }

    public static void show(Context context, String text) {
        UIDialog.Builder builder = new UIDialog.Builder(context);
        builder.setTitle("提示");
        builder.setMessage(text);
        // With a null listener, tapping the button only dismisses the dialog.
        builder.setPositiveButton("确定", null);
        builder.create().show();
    }
}
