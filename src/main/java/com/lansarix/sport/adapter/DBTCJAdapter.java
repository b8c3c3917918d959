/*
 * Fills a grid with one cell per delegation, showing only the delegation's name.
 */
package com.lansarix.sport.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lansarix.sport.R;
import com.lansarix.sport.bean.response.Res_DBTCJ;

import xyz.belnenix.libs.MBaseAdapter;

/**
 * Grid cells of delegations for the delegation score tab: the delegation name.
 */
public class DBTCJAdapter extends MBaseAdapter<Res_DBTCJ> {
    public DBTCJAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A recycled cell reuses the holder from its tag and only gets its text reset.
        ViewHolder holder;
        if (view == null) {
            view = mInflater.inflate(R.layout.item_delegation, null);
            holder = new ViewHolder();
            holder.title = (TextView) view.findViewById(R.id.title);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        holder.title.setText(getItem(i).delegationname);
        return view;
    }

    static final class ViewHolder {
        TextView title;
    }
}
