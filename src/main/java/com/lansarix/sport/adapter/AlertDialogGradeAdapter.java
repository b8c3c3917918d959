package com.lansarix.sport.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lansarix.sport.R;

import java.util.List;

/**
 * The rows of a pick-one dialog: one text per row.
 */
public class AlertDialogGradeAdapter extends BaseAdapter {

    private final Context mContext;
    private final List<String> data;

    public AlertDialogGradeAdapter(Context context, List<String> data) {
        mContext = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public String getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_alert_dialog, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.name)).setText(data.get(position));
        return convertView;
    }
}
