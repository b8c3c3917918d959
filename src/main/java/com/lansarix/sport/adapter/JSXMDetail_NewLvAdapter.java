/*
 * Binds Res_Rank items into a ListView using the view-holder pattern. The first call for a row
 * inflates the layout, looks up its seven text views once and stores them in the view's tag, and
 * later calls reuse that tag. Every field is rewritten on each call, so a recycled row never keeps
 * another item's text.
 */
package com.lansarix.sport.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lansarix.sport.R;
import com.lansarix.sport.bean.response.Res_Rank;

import xyz.belnenix.libs.MBaseAdapter;

public class JSXMDetail_NewLvAdapter extends MBaseAdapter<Res_Rank> {
    public JSXMDetail_NewLvAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = mInflater.inflate(R.layout.item_jsxmdetail_new_lv, null);
            holder = new ViewHolder();
            holder.tv_eventtitle = (TextView) view.findViewById(R.id.tv_eventtitle);
            holder.tv_gamedate = (TextView) view.findViewById(R.id.tv_gamedate);
            holder.tv_place = (TextView) view.findViewById(R.id.tv_place);
            holder.tv_medaltype = (TextView) view.findViewById(R.id.tv_medaltype);
            holder.tv_result = (TextView) view.findViewById(R.id.tv_result);
            holder.tv_athletes = (TextView) view.findViewById(R.id.tv_athletes);
            holder.tv_delegationname = (TextView) view.findViewById(R.id.tv_delegationname);
            // The tag is the only link between a recycled view and its looked-up children, and the
            // else branch depends on it.
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        Res_Rank bean = getItem(i);

        holder.tv_eventtitle.setText(bean.eventtitle);
        holder.tv_gamedate.setText(bean.gamedate);
        holder.tv_place.setText(bean.place);
        holder.tv_medaltype.setText(bean.medaltype);
        // Unlike the RecyclerView adapter for the same type, the result is shown as received, with
        // no label and no blanking of empty values.
        holder.tv_result.setText(bean.result);
        holder.tv_athletes.setText(bean.athletes);
        holder.tv_delegationname.setText(bean.delegationname);

        return view;
    }


    static final class ViewHolder{
        TextView tv_eventtitle;//小项名称
        TextView tv_gamedate;// 比赛时间
        TextView tv_place;// 名次
        TextView tv_medaltype;// 奖牌
        TextView tv_result;// 成绩
        TextView tv_athletes;// 运动员
        TextView tv_delegationname;// 代表团
    }
}
