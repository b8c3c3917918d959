package com.lansarix.sport.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lansarix.sport.R;
import com.lansarix.sport.bean.Delegations;

import java.util.List;

/**
 * The rows of the pick-a-team dialog: one delegation name per row, in list order.
 */
public class AlertDialogAdapter extends BaseAdapter {

    private final Context mContext;
    private final List<Delegations> data;

    public AlertDialogAdapter(Context context, List<Delegations> data) {
        mContext = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Delegations getItem(int position) {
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
        ((TextView) convertView.findViewById(R.id.name)).setText(data.get(position).getDelegationname());
        return convertView;
    }
}
