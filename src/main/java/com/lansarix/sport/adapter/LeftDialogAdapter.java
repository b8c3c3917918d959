/*
 * Fills the home menu with one row per entry, showing the entry's title text.
 */
package com.lansarix.sport.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lansarix.sport.R;
import com.lansarix.sport.bean.FragmentBean;

import xyz.belnenix.libs.MBaseAdapter;

/**
 * Rows of the home menu: one entry title per row.
 */
public class LeftDialogAdapter extends MBaseAdapter<FragmentBean> {
    public LeftDialogAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A recycled row reuses the holder from its tag and only gets new text.
        ViewHolder holder;
        if (view == null) {
            view = mInflater.inflate(R.layout.item_leftdialog, null);
            holder = new ViewHolder();
            holder.title = (TextView) view.findViewById(R.id.title);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        holder.title.setText(getItem(i).getText());
        return view;
    }

    static final class ViewHolder {
        TextView title;
    }
}
