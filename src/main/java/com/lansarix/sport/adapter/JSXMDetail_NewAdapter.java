/*
 * Shows one row per event group: the group title over that group's rank rows. The rank rows are
 * built by a second adapter and added straight into a LinearLayout, so they do not scroll on their
 * own.
 */
package com.lansarix.sport.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lansarix.sport.R;
import com.lansarix.sport.bean.response.Res_SportEventItem;

import xyz.belnenix.libs.MBaseAdapter;

/**
 * Rows of event groups: the group title over the group's ranks.
 */
public class JSXMDetail_NewAdapter extends MBaseAdapter<Res_SportEventItem> {
    public JSXMDetail_NewAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = mInflater.inflate(R.layout.item_jsxmdetail_new, null);
            holder = new ViewHolder();
            holder.title = (TextView) view.findViewById(R.id.title);
            holder.ranks = (LinearLayout) view.findViewById(R.id.ranks);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        Res_SportEventItem bean = getItem(i);

        holder.title.setText(bean.getGroupTitle());

        // The rank layout is cleared first, because a recycled row would otherwise keep the
        // previous group's ranks under the new ones.
        holder.ranks.removeAllViews();
        JSXMDetail_NewLvAdapter lvAdapter = new JSXMDetail_NewLvAdapter(mContext);
        lvAdapter.setData(bean.rankList);
        // Each rank row is inflated fresh with a null convertView on every bind; the count comes
        // from the group's rankList.
        for (int j = 0; j < lvAdapter.getCount(); j++) {
            holder.ranks.addView(lvAdapter.getView(j, null, holder.ranks));
        }
        return view;
    }

    static final class ViewHolder {
        TextView title;
        LinearLayout ranks;
    }
}
