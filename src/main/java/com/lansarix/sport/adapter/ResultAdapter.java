/*
 * Fills the result dialog with one row per arranged result, showing its result title.
 */
package com.lansarix.sport.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lansarix.sport.R;
import com.lansarix.sport.bean.response.Res_ArrangeResult;

import xyz.belnenix.libs.MBaseAdapter;

/**
 * Rows of the result dialog: one result title per row.
 */
public class ResultAdapter extends MBaseAdapter<Res_ArrangeResult> {
    public ResultAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A recycled row reuses the holder from its tag and only gets its title reset.
        ViewHolder holder;
        if (view == null) {
            view = mInflater.inflate(R.layout.item_result, null);
            holder = new ViewHolder();
            holder.title = (TextView) view.findViewById(R.id.title);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        holder.title.setText(getItem(i).resulttitle);
        return view;
    }

    static final class ViewHolder {
        TextView title;
    }
}
