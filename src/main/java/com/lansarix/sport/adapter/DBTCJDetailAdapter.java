/*
 * Fills one list row per DBTCJDetailBean with its sport name, event title, result, score and
 * athletes. Rows are recycled through a ViewHolder kept in each view's tag, so the view lookups
 * run once per inflated row and later binds only set text.
 */
package com.lansarix.sport.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lansarix.sport.R;
import com.lansarix.sport.bean.DBTCJDetailBean;

import xyz.belnenix.libs.MBaseAdapter;

public class DBTCJDetailAdapter extends MBaseAdapter<DBTCJDetailBean> {

    public DBTCJDetailAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means no recycled row is available, so a fresh layout is inflated and
        // its holder is stored as the tag that later binds read back.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_dbtcjdetail, null);
            holder = new ViewHolder();

            holder.tv_sportname = (TextView) convertView.findViewById(R.id.tv_sportname);
            holder.tv_eventtitle = (TextView) convertView.findViewById(R.id.tv_eventtitle);
            holder.tv_result = (TextView) convertView.findViewById(R.id.tv_result);
            holder.tv_score = (TextView) convertView.findViewById(R.id.tv_score);
            holder.tv_athletes = (TextView) convertView.findViewById(R.id.tv_athletes);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        DBTCJDetailBean bean = getItem(position);

        holder.tv_sportname.setText(bean.sportname);
        holder.tv_eventtitle.setText(bean.eventtitle);
        String result = bean.result;
        // An empty or null result is shown as "--" so the column is never blank; the other fields
        // are shown as given.
        if (TextUtils.isEmpty(result)) result = "--";
        holder.tv_result.setText(result);
        holder.tv_score.setText(bean.Score);
        holder.tv_athletes.setText(bean.athletes);

        return convertView;
    }

    /**
     * Caches the row's text views between binds of a recycled row.
     */
    static final class ViewHolder {
        TextView tv_sportname;
        TextView tv_eventtitle;
        TextView tv_result;
        TextView tv_score;
        TextView tv_athletes;
    }

}
