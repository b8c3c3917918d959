/*
 * Builds a themed dialog that shows an optional title, a scrolling list of text items and a close
 * button. The nested Builder holds the title, the item array and one click listener. create()
 * inflates R.layout.view_list_dialog, sets or hides the title, attaches an inner BaseAdapter over
 * the item array and wires the close button. Tapping a row dismisses the dialog only when no
 * listener is set; when a listener is set, it receives the row position and decides for itself
 * whether to dismiss.
 */
package com.lansarix.sport.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lansarix.sport.R;

public class UIListDialog extends Dialog {
    public UIListDialog(Context context) {
        super(context);
    }

    public UIListDialog(Context context, int theme) {
        super(context, theme);
    }

    protected UIListDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public static class Builder {
        private Context context;
        private String title;
        /**
         * The adapter reads this Builder field on every call, not a copy taken in create().
         */
        private CharSequence message[];
        private OnClickListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setTitle(int title) {
            this.title = context.getText(title).toString();
            return this;
        }

        public Builder setItems(CharSequence[] items) {
            this.message = items;
            return this;
        }

        public Builder setItems(int itemsId) {
            // getTextArray keeps each item as a CharSequence, so styling in the resource survives
            // into the rows through setText.
            message = context.getResources().getTextArray(itemsId);
            return this;
        }

        public Builder setOnClickListener(OnClickListener listener) {
            this.listener = listener;
            return this;
        }

        public UIListDialog create() {
            final UIListDialog dialog = new UIListDialog(context, R.style.Dialog);
            View layout = View.inflate(context, R.layout.view_list_dialog, null);
            setTitleString(layout);
            setMessageString(dialog, layout);
            setCloseListener(dialog, layout);
            dialog.setContentView(layout);
            return dialog;
        }

        private void setTitleString(View layout) {
            TextView titleTV = (TextView) layout.findViewById(R.id.title_tv);
            if (!TextUtils.isEmpty(title)) {
                titleTV.setText(title);
            } else {
                titleTV.setVisibility(View.GONE);
            }
        }

        private void setMessageString(final UIListDialog dialog, View layout) {
            ListView messageLV = (ListView) layout.findViewById(android.R.id.list);
            // A null or zero-length array hides the list. The item click listener is still
            // attached below, but no rows exist for it to fire on.
            if (message == null || message.length < 1) {
                messageLV.setVisibility(View.GONE);
            } else {
                messageLV.setAdapter(new Adapter());
            }
            messageLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (null == listener) {
                        dialog.dismiss();
                    } else {
                        // The dialog stays open on this path, and the position passed on is the
                        // index into the items array.
                        listener.onClick(dialog, position);
                    }

                }
            });
        }

        /**
         * The close button dismisses the dialog whether or not a row listener is set.
         */
        private void setCloseListener(final UIListDialog dialog, View layout) {
            ImageButton button = (ImageButton) layout.findViewById(R.id.close_btn);
            button.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }

        private class Adapter extends BaseAdapter {
            public int getCount() {
                // message is non-null here because create() attaches this adapter only when the
                // array has at least one item.
                return message.length;
            }

            public String getItem(int position) {
                return message[position].toString();
            }

            public long getItemId(int position) {
                return position;
            }

            public View getView(int position, View convertView, ViewGroup parent) {
                ViewHolder holder;
                // Rows are recycled: a new row is built only when the ListView supplies no view to
                // reuse, and its TextView is kept in the tag so that reuse skips findViewById.
                if (convertView == null) {
                    holder = new ViewHolder();
                    holder.textView = new TextView(context);
                    // Each row fills the width and takes its height from Math.dip2px applied to
                    // 50.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.FILL_PARENT,
                            com.lansarix.sport.utils.Math.dip2px(context, 50f));
                    LinearLayout layout = new LinearLayout(context);
                    layout.addView(holder.textView);
                    holder.textView.setGravity(Gravity.CENTER);
                    holder.textView.setLayoutParams(params);
                    // The float setTextSize overload uses sp units.
                    holder.textView.setTextSize(16f);
                    holder.textView.setTextColor(context.getResources().getColor(
                            R.color.y_text_black));
                    convertView = layout;
                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolder) convertView.getTag();
                }
                // Text is rebound on every call, so a recycled row shows the item at its new
                // position.
                holder.textView.setText(message[position]);
                return convertView;
            }
        }

        private class ViewHolder {
            TextView textView;
        }
    }

}
