/*
 * Shows CoachAlreadyGuanlianBean athletes as rows of the view_athlete layout, on top of
 * MBaseAdapter, which supplies the data list and inflater. getView creates or reuses a row, finds
 * its six TextViews once and caches them in a ViewHolder tag, then copies name, gender, status,
 * unit, sport and birth year from the bean at that position.
 */
package com.lansarix.sport.adapter.BaoMing;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lansarix.sport.R;
import com.lansarix.sport.bean.CoachAlreadyGuanlianBean;

import xyz.belnenix.libs.MBaseAdapter;

public class EntryAthleteListAdapter extends MBaseAdapter<CoachAlreadyGuanlianBean> {
    /**
     * The context goes straight to MBaseAdapter; data and mInflater used in getView are inherited
     * from it.
     */
    public EntryAthleteListAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A position past the end of the inherited data list throws, so the row count the list
        // asks for must match this list.
        final CoachAlreadyGuanlianBean bean = data.get(position);

        ViewHolder holder;
        // No recycled row: inflate one and look up its views once, storing them as the tag so
        // later binds skip findViewById.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.view_athlete, null);
            holder = new ViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.name);
            holder.gender = (TextView) convertView.findViewById(R.id.gender);
            holder.statusint = (TextView) convertView.findViewById(R.id.statusint);
            holder.unit_tv = (TextView) convertView.findViewById(R.id.unit_tv);
            holder.soprt_tv = (TextView) convertView.findViewById(R.id.soprt_tv);
            holder.birth_year = (TextView) convertView.findViewById(R.id.birth_year);
            convertView.setTag(holder);
        } else {
            // The tag is cast straight to ViewHolder, so any reused row must have been built by
            // the branch above.
            holder = (ViewHolder) convertView.getTag();
        }
        holder.name.setText(bean.getName());
        holder.gender.setText(bean.getGender());
        // An empty status clears the status text, so a recycled row never shows the status of
        // whichever athlete it showed before. Every other field is overwritten on each bind.
        if (!TextUtils.isEmpty(bean.getStatus())) {
            holder.statusint.setText(bean.getStatus());
        } else {
            holder.statusint.setText("");
        }
        holder.unit_tv.setText(bean.getUnit());
        holder.soprt_tv.setText(bean.getSport());
        holder.birth_year.setText(bean.getBirthyear());


        return convertView;
    }

    /**
     * Static, so a holder keeps no reference to the adapter; it only carries the row's views.
     */
    private static final class ViewHolder {
        TextView name, gender, birth_year, statusint, unit_tv, soprt_tv;
    }
}
