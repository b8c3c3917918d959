/*
 * Fills an expandable list in which each group row shows a game date and each child row shows one
 * scheduled event with a final-or-not marker, time, status and title. Group and child items share
 * the Res_AllXmBySportBean type, and tapping a child passes its bean to SportUtils.dispatchResult.
 * One ViewHolder class serves both row kinds: group views fill only title, and child views fill
 * the other four fields.
 */
package com.lansarix.sport.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lansarix.sport.R;
import com.lansarix.sport.bean.response.Res_AllXmBySportBean;
import com.lansarix.sport.utils.SportUtils;

import xyz.belnenix.libs.MBaseExpandAdapter;

public class OneXmAdapter extends MBaseExpandAdapter<Res_AllXmBySportBean,Res_AllXmBySportBean> {
    public OneXmAdapter(Context context) {
        super(context);
    }

    @Override
    public View getGroupView(int i, boolean b, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = mInflater.inflate(R.layout.item_onexm_group, null);
            holder = new ViewHolder();
            holder.title = (TextView) view.findViewById(R.id.title);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        holder.title.setText(((Res_AllXmBySportBean) getGroup(i)).gamedate);

        return view;
    }

    @Override
    public View getChildView(final int i, final int i1, boolean b, View view, final ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = mInflater.inflate(R.layout.item_onexm_child, null);
            holder = new ViewHolder();
            holder.isfinal = (ImageView) view.findViewById(R.id.isfinal);
            holder.starttime = (TextView) view.findViewById(R.id.starttime);
            holder.statue = (TextView) view.findViewById(R.id.statue);
            holder.arrangetitle = (TextView) view.findViewById(R.id.arrangetitle);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        final Res_AllXmBySportBean bean = getChild(i, i1);

        // Only an isfinal value of 1 gets the orange dot; 0 or any other value gets the yellow
        // one.
        if (bean.isfinal == 1){
            holder.isfinal.setImageResource(R.drawable.yuan_orange);
        } else  holder.isfinal.setImageResource(R.drawable.yuan_yellow);

        // The date and start time are joined with two spaces, so a gamedate D and starttime T give
        // "D  T".
        String contType = bean.gamedate + "  " + bean.starttime;
        holder.starttime.setText(contType);
        holder.statue.setText(bean.status);
        holder.arrangetitle.setText(bean.arrangetitle);

        // A new listener is attached on each bind so that a click always refers to the bean now
        // shown, not the one the recycled view held before.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SportUtils.dispatchResult(bean, mContext);
            }
        });
        return view;
    }

    static final class ViewHolder{
        ImageView isfinal;
        TextView starttime;
        TextView statue;
        TextView arrangetitle;
        TextView title;

    }
}
