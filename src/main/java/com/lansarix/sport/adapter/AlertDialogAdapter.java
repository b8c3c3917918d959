/*
 * Feeds a list dialog with one row per delegation, showing that delegation's name.
 */
package com.lansarix.sport.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lansarix.sport.R;
import com.lansarix.sport.bean.Delegations;

import java.util.List;

import xyz.belnenix.libs.MBaseAdapter;

/**
 * The rows of the pick-a-team dialog: one delegation name per row, in list order.
 */
public class AlertDialogAdapter extends MBaseAdapter<Delegations> {

    /**
     * Keeps the caller's list object itself, so changes the caller makes to it show in the rows.
     */
    public AlertDialogAdapter(Context context, List<Delegations> data) {
        super(context);
        this.data = data;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused and only their text is reset; the layout is inflated against
        // parent but not attached to it.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_alert_dialog, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.name)).setText(getItem(position).getDelegationname());
        return convertView;
    }
}
