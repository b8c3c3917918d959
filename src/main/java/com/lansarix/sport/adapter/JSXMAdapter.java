/*
 * Fills a grid with one cell per sport, showing the sport name and its logo from the bitmap cache.
 */
package com.lansarix.sport.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lansarix.sport.R;
import com.lansarix.sport.bean.response.Res_JSXM;
import com.lansarix.sport.utils.SportUtils;

import xyz.belnenix.libs.MBaseAdapter;

/**
 * Grid cells of sports: the sport logo and its name.
 */
public class JSXMAdapter extends MBaseAdapter<Res_JSXM> {
    public JSXMAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = mInflater.inflate(R.layout.item_jsxm, null);
            holder = new ViewHolder();
            holder.tv = (TextView) view.findViewById(R.id.title);
            holder.img = (ImageView) view.findViewById(R.id.img);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        Res_JSXM bean = getItem(i);

        holder.tv.setText(bean.sportname);

        // The cache is looked up by sport id and logo value.
        Bitmap bitmap = SportUtils.getCacheBitmap(bean.sportid, bean.sportlogo);
        if (bitmap != null) {
            holder.img.setImageBitmap(bitmap);
        } else holder.img.setImageResource(R.color.white);

        return view;
    }

    static final class ViewHolder {
        TextView tv;
        ImageView img;
    }
}
