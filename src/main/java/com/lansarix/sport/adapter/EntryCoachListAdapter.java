/*
 * Shows one row per CoachAlreadyGuanlianBean with its name, gender, status, unit and sport. Rows
 * are reused through a ViewHolder stored in the view's tag.
 */
package com.lansarix.sport.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lansarix.sport.R;
import com.lansarix.sport.bean.CoachAlreadyGuanlianBean;

import xyz.belnenix.libs.MBaseAdapter;

public class EntryCoachListAdapter extends MBaseAdapter<CoachAlreadyGuanlianBean> {

    public EntryCoachListAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The bean is read straight from the base-class data list by position, before the row view
        // is prepared.
        CoachAlreadyGuanlianBean bean = data.get(position);

        ViewHolder holder;
        // Only a new row inflates the layout and looks up its five text views; a recycled row
        // reuses the cached holder.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.view_coach_name, null);
            holder = new ViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.name);
            holder.gender = (TextView) convertView.findViewById(R.id.gender);
            holder.statusint = (TextView) convertView.findViewById(R.id.statusint);
            holder.unit_tv = (TextView) convertView.findViewById(R.id.unit_tv);
            holder.soprt_tv = (TextView) convertView.findViewById(R.id.soprt_tv);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Every bind overwrites all five texts, so a recycled row shows nothing from its previous
        // item.
        holder.name.setText(bean.getName());
        holder.gender.setText(bean.getGender());
        holder.statusint.setText(bean.getStatus());
        holder.unit_tv.setText(bean.getUnit());
        holder.soprt_tv.setText(bean.getSport());

        return convertView;
    }

    private static final class ViewHolder {
        TextView name, gender, statusint, unit_tv, soprt_tv;
    }

}
