/*
 * Fills a grid with one button-styled cell per event name; the cells hold no click handler, so
 * taps reach the grid's own item listener.
 */
package com.lansarix.sport.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lansarix.sport.R;

import xyz.belnenix.libs.MBaseAdapter;

/**
 * Grid cells of event names drawn as buttons; taps go to the grid's item listener.
 */
public class JSXMDetailBtnAdapter extends MBaseAdapter<String> {
    public JSXMDetailBtnAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A recycled cell keeps its holder in the tag and only gets its label reset.
        ViewHolder holder;
        if (view == null) {
            view = mInflater.inflate(R.layout.item_jsxmdetail_btn, null);
            holder = new ViewHolder();
            holder.title = (TextView) view.findViewById(R.id.title);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        holder.title.setText(getItem(i));
        return view;
    }

    static final class ViewHolder {
        TextView title;
    }
}
