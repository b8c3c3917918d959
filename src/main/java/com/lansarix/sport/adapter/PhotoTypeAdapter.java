/*
 * Shows each PhotoTitle's phototitle text in a ListView row holding one text view, reusing
 * recycled rows through a tagged ViewHolder.
 */
package com.lansarix.sport.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lansarix.sport.R;
import com.lansarix.sport.bean.PhotoTitle;

import xyz.belnenix.libs.MBaseAdapter;

public class PhotoTypeAdapter extends MBaseAdapter<PhotoTitle> {

    public PhotoTypeAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // The item is read straight from the inherited data list before the view is prepared, so
        // position must be within that list's bounds.
        PhotoTitle bean = data.get(position);
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_photo_type, null);
            holder = new ViewHolder();
            // The row's only text view has the id what in item_photo_type.
            holder.name = (TextView) convertView.findViewById(R.id.what);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.name.setText(bean.phototitle);

        return convertView;
    }

    private static final class ViewHolder{
        TextView name;
    }
}
