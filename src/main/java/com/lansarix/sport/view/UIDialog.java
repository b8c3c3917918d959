/*
 * Builds a themed alert dialog from an inflated layout, with a title, a message and up to two
 * buttons. The nested Builder collects text and listeners through chained setters, and create()
 * inflates R.layout.view_ui_dialog, then fills or hides each part and sets the layout as the
 * dialog's content. An empty title or message hides its text view and a companion tag view. A
 * button with empty text is hidden, and a lone remaining button gets a bottom-only background.
 * Each visible button dismisses the dialog before it calls its listener.
 */
package com.lansarix.sport.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lansarix.sport.R;

public class UIDialog extends Dialog {
    public UIDialog(Context context) {
        super(context);
    }

    public UIDialog(Context context, int theme) {
        super(context, theme);
    }

    protected UIDialog(Context context, boolean cancelable,
            OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Text values are read once, when create() runs. The click handlers, however, read pListener
     * and nListener from this Builder at tap time, so changing a listener after create() also
     * changes what an existing dialog calls.
     */
    public static class Builder {
        private Context context;
        private CharSequence title;
        private String message;
        private String positiveText, negativeText;
        /**
         * Either listener may stay null; its button then only dismisses the dialog.
         */
        private OnClickListener pListener, nListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setTitle(int title) {
            // getText can return styled text; toString keeps only the characters, so resource
            // styling is lost here and in the other int overloads.
            this.title = context.getText(title).toString();
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setMessage(int message) {
            this.message = context.getText(message).toString();
            return this;
        }

        public Builder setPositiveButton(int positiveButtonText,
                OnClickListener listener) {
            this.positiveText = context.getText(positiveButtonText).toString();
            this.pListener = listener;
            return this;
        }

        public Builder setPositiveButton(String positiveButtonText,
                OnClickListener listener) { // 参数 按钮的文字，监听器
            this.positiveText = positiveButtonText;
            this.pListener = listener;
            return this;
        }

        public Builder setNegativeButton(int negativeButtonText,
                OnClickListener listener) {
            this.negativeText = context.getText(negativeButtonText).toString();
            this.nListener = listener;
            return this;
        }

        public Builder setNegativeButton(String negativeButtonText,
                OnClickListener listener) { // 参数 按钮的文字，监听器
            this.negativeText = negativeButtonText;
            this.nListener = listener;
            return this;
        }

        /**
         * Each call inflates a fresh layout and dialog, so one Builder can produce several
         * independent dialogs.
         */
        public UIDialog create() {
            final UIDialog dialog = new UIDialog(context, R.style.Dialog);
            View layout = View.inflate(context, R.layout.view_ui_dialog, null);
            // Every helper only ever sets views to GONE and never back to VISIBLE, so the order of
            // these calls does not change the result, even though tag2 can be hidden by more than
            // one of them.
            setTitleString(layout);
            setMessageString(layout);
            setPositiveButton(dialog, layout);
            setNegativeButton(dialog, layout);
            dialog.setContentView(layout);
            return dialog;
        }

        private void setTitleString(View layout) {
            TextView titleTV = (TextView) layout.findViewById(R.id.title_tv);
            // TextUtils.isEmpty treats null and "" alike, so a title that was never set hides both
            // the text view and tag1.
            if (!TextUtils.isEmpty(title)) {
                titleTV.setText(title);
            } else {
                titleTV.setVisibility(View.GONE);
                layout.findViewById(R.id.tag1).setVisibility(View.GONE);
            }
        }

        private void setMessageString(View layout) {
            TextView messageTV = (TextView) layout.findViewById(R.id.content_tv);
            if (!TextUtils.isEmpty(message)) {
                messageTV.setText(message);
            } else {
                messageTV.setVisibility(View.GONE);
                layout.findViewById(R.id.tag2).setVisibility(View.GONE);
            }
        }

        private void setPositiveButton(final UIDialog dialog, View layout) {
            Button button = (Button) layout.findViewById(R.id.positiveButton);
            // Example: with only a positive text "OK", that button gets btn_dialog_bottom and the
            // negative button is hidden. With neither text set, both buttons and tag2 are hidden.
            if (TextUtils.isEmpty(positiveText)) {
                button.setVisibility(View.GONE);
                if (TextUtils.isEmpty(negativeText)) {
                    layout.findViewById(R.id.tag2).setVisibility(View.GONE);
                }
            } else {
                if (TextUtils.isEmpty(negativeText)) {
                    button.setBackgroundResource(R.drawable.btn_dialog_bottom);
                }
                button.setText(positiveText);
                button.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // Dismissing comes first, so the listener always receives a dialog that is
                        // already dismissed, together with BUTTON_POSITIVE as the which argument.
                        dialog.dismiss();
                        if (pListener != null)
                            pListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    }
                });
            }
        }

        private void setNegativeButton(final UIDialog dialog, View layout) {
            Button button = (Button) layout.findViewById(R.id.negativeButton);
            // This mirrors setPositiveButton with the roles swapped, so the single-button and
            // no-button outcomes are the same whichever side is filled.
            if (TextUtils.isEmpty(negativeText)) {
                button.setVisibility(View.GONE);
                if (TextUtils.isEmpty(positiveText)) {
                    layout.findViewById(R.id.tag2).setVisibility(View.GONE);
                }
            } else {
                if (TextUtils.isEmpty(positiveText)) {
                    button.setBackgroundResource(R.drawable.btn_dialog_bottom);
                }
                button.setText(negativeText);
                button.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // As with the positive button, the dialog is dismissed before nListener
                        // runs, and BUTTON_NEGATIVE is passed.
                        dialog.dismiss();
                        if (nListener != null)
                            nListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                    }
                });
            }
        }
    }

}
