/*
 * Feeds a list dialog with one row per string, showing the string as it is.
 */
package com.lansarix.sport.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lansarix.sport.R;

import java.util.List;

import xyz.belnenix.libs.MBaseAdapter;

/**
 * The rows of a pick-one dialog: one text per row.
 */
public class AlertDialogGradeAdapter extends MBaseAdapter<String> {

    /**
     * Keeps the caller's list object itself rather than a copy of it.
     */
    public AlertDialogGradeAdapter(Context context, List<String> data) {
        super(context);
        this.data = data;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row keeps its view and only gets new text.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_alert_dialog, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.name)).setText(getItem(position));
        return convertView;
    }
}
