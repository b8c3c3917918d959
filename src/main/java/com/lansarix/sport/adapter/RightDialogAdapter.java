/*
 * Lists Res_JSXM sports with a name, a cached logo and a checkbox image, and makes the list a
 * single choice that can also be cleared. The checkbox drawable follows each bean's select flag. A
 * tap rewrites those flags across the whole data set and then asks the list to redraw.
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

public class RightDialogAdapter extends MBaseAdapter<Res_JSXM> {
    public RightDialogAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = mInflater.inflate(R.layout.item_rightdialog, null);
            holder = new ViewHolder();
            holder.tv = (TextView) view.findViewById(R.id.title);
            holder.select = (ImageView) view.findViewById(R.id.select);
            holder.img = (ImageView) view.findViewById(R.id.img);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        final Res_JSXM bean = getItem(i);

        holder.tv.setText(bean.sportname);

        Bitmap bitmap = SportUtils.getCacheBitmap(bean.sportid, bean.sportlogo);
        if (bitmap != null){
            holder.img.setImageBitmap(bitmap);
        }else holder.img.setImageResource(R.color.white);

        if (bean.select){
            holder.select.setImageResource(R.drawable.check_box_s);
        }  else holder.select.setImageResource(R.drawable.check_box);


        // For example, with item 2 selected, tapping item 3 clears item 2 and sets item 3, while
        // tapping item 2 again clears everything and leaves no selection.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The old state is saved first because the loop below also resets this bean.
                boolean isSelect = bean.select;
                for (Res_JSXM mb : getData()){
                    mb.select = false;
                }
                bean.select = !isSelect;

                // The redraw is what updates the checkbox images; changing the flags alone changes
                // nothing on screen.
                notifyDataSetChanged();
            }
        });
        return view;
    }

    static final class ViewHolder{
        TextView tv;
        ImageView select;
        ImageView img;
    }
}
