/*
 * Fills a grid with one cell per delegation, showing the delegation name and, when known, its
 * athlete count.
 */
package com.lansarix.sport.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lansarix.sport.R;
import com.lansarix.sport.bean.response.Res_DBTCJ;

import xyz.belnenix.libs.MBaseAdapter;

/**
 * Grid cells of delegations for the athlete browser: the delegation name and its head count.
 */
public class DBTCSPersonAdapter extends MBaseAdapter<Res_DBTCJ> {
    public DBTCSPersonAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = mInflater.inflate(R.layout.item_delegation, null);
            holder = new ViewHolder();
            holder.title = (TextView) view.findViewById(R.id.title);
            holder.num = (TextView) view.findViewById(R.id.num);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Each bind sets the count's visibility again in both branches, so a recycled cell never
        // shows the previous delegation's count.
        Res_DBTCJ bean = getItem(i);

        holder.title.setText(bean.delegationname);
        // A null or empty count hides the label; otherwise "人" is added to the number, so "12"
        // shows as "12人".
        if (TextUtils.isEmpty(bean.athletes)) {
            holder.num.setVisibility(View.GONE);
        } else {
            holder.num.setVisibility(View.VISIBLE);
            holder.num.setText(bean.athletes + "人");
        }
        return view;
    }

    static final class ViewHolder {
        TextView title;
        TextView num;
    }
}
