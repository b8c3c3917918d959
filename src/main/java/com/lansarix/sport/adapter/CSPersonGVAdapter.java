/*
 * Fills an athlete grid with one cell per athlete, showing the athlete's name.
 */
package com.lansarix.sport.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lansarix.sport.R;
import com.lansarix.sport.bean.response.Res_AthleteBean;

import xyz.belnenix.libs.MBaseAdapter;

/**
 * Grid cells of athletes: the athlete name.
 */
public class CSPersonGVAdapter extends MBaseAdapter<Res_AthleteBean> {
    public CSPersonGVAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // The holder is stored as the view's tag so a recycled cell skips the view lookup and only
        // gets new text.
        ViewHolder holder;
        if (view == null) {
            view = mInflater.inflate(R.layout.item_csperson_gv, null);
            holder = new ViewHolder();
            holder.name = (TextView) view.findViewById(R.id.name);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        holder.name.setText(getItem(i).name);
        return view;
    }

    static final class ViewHolder {
        TextView name;
    }
}
