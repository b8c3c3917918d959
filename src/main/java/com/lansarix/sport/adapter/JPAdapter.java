/*
 * Shows one row per Res_DBTCJ with the delegation name, the goldens, silvers, bronzes and medals
 * values, and the two place values. Rows are recycled through a ViewHolder stored in the view's
 * tag, so the seven view lookups run once per inflated row and each bind only sets text.
 */
package com.lansarix.sport.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lansarix.sport.R;
import com.lansarix.sport.bean.response.Res_DBTCJ;

import xyz.belnenix.libs.MBaseAdapter;

public class JPAdapter extends MBaseAdapter<Res_DBTCJ> {

    public JPAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means nothing can be reused, so the item layout is inflated and all
        // seven text views are cached in a new holder attached as the tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_jp, null);
            holder = new ViewHolder();

            holder.tv_bronzes = (TextView) convertView.findViewById(R.id.tv_bronzes);
            holder.tv_delegationname = (TextView) convertView.findViewById(R.id.tv_delegationname);
            holder.tv_silvers = (TextView) convertView.findViewById(R.id.tv_silvers);
            holder.tv_medals = (TextView) convertView.findViewById(R.id.tv_medals);
            holder.tv_goldens = (TextView) convertView.findViewById(R.id.tv_goldens);
            holder.tv_place_goldens = (TextView) convertView.findViewById(R.id.tv_place_goldens);
            holder.tv_place_medals = (TextView) convertView.findViewById(R.id.tv_place_medals);

            convertView.setTag(holder);
        } else {
            // A recycled row already carries its holder in the tag set when it was first inflated.
            holder = (ViewHolder) convertView.getTag();
        }

        Res_DBTCJ bean = getItem(position);

        // All seven fields are set on every bind, so a recycled row shows only the current item's
        // values.
        holder.tv_delegationname.setText(bean.delegationname);
        holder.tv_goldens.setText(bean.goldens);
        holder.tv_bronzes.setText(bean.bronzes);
        holder.tv_silvers.setText(bean.silvers);
        holder.tv_medals.setText(bean.medals);
        holder.tv_place_goldens.setText(bean.place_goldens);
        holder.tv_place_medals.setText(bean.place_medals);

        return convertView;
    }

    /**
     * Holds one row's text views for reuse.
     */
    static final class ViewHolder {
        TextView tv_bronzes;
        TextView tv_delegationname;
        TextView tv_silvers;
        TextView tv_medals;
        TextView tv_goldens;
        TextView tv_place_goldens;
        TextView tv_place_medals;
    }

}
