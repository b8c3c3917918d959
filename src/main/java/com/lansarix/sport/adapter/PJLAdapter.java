/*
 * Binds Res_PJL records into a ListView row that shows a sport image plus nine text fields: sport,
 * event, delegation, athletes, record type, new and previous result, record date and round. Views
 * are looked up once per inflated row and kept in the view's tag. The sport image comes from
 * SportUtils.getCacheBitmap, keyed by the record's sportid.
 */
package com.lansarix.sport.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lansarix.sport.R;
import com.lansarix.sport.bean.response.Res_PJL;
import com.lansarix.sport.utils.SportUtils;

import xyz.belnenix.libs.MBaseAdapter;

public class PJLAdapter extends MBaseAdapter<Res_PJL> {

    public PJLAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = mInflater.inflate(R.layout.item_pjl, null);
            holder = new ViewHolder();


            holder.sport_img = (ImageView) view.findViewById(R.id.sport_img);
            holder.tv_sportname = (TextView) view.findViewById(R.id.tv_sportname);
            holder.tv_eventtitle = (TextView) view.findViewById(R.id.tv_eventtitle);
            holder.tv_delegationname = (TextView) view.findViewById(R.id.tv_delegationname);
            holder.tv_athletes = (TextView) view.findViewById(R.id.tv_athletes);
            holder.tv_recordtype = (TextView) view.findViewById(R.id.tv_recordtype);
            holder.tv_result = (TextView) view.findViewById(R.id.tv_result);
            holder.tv_oldresult = (TextView) view.findViewById(R.id.tv_oldresult);
            holder.tv_resulttime = (TextView) view.findViewById(R.id.tv_resulttime);
            holder.tv_round = (TextView) view.findViewById(R.id.tv_round);


            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        Res_PJL bean = getItem(i);

        // The second argument is null here, whereas RightDialogAdapter passes a logo value to the
        // same lookup.
        Bitmap bitmap = SportUtils.getCacheBitmap(bean.sportid,null);
        // When no bitmap is returned, the view is set to plain white rather than left alone, so a
        // recycled row never shows the previous record's sport image.
        if (bitmap != null){
            holder.sport_img.setImageBitmap(bitmap);
        }else holder.sport_img.setImageResource(R.color.white);

        // Every text field is rewritten on each bind, and the order of these calls does not matter
        // because each one targets a separate view.
        holder.tv_sportname.setText(bean.sportname);
        holder.tv_eventtitle.setText(bean.eventtitle);
        holder.tv_delegationname.setText(bean.delegationname);
        holder.tv_recordtype.setText(bean.recordtype);
        holder.tv_result.setText(bean.result);
        holder.tv_oldresult.setText(bean.oldresult);
        holder.tv_resulttime.setText(bean.resulttime);
        holder.tv_round.setText(bean.round);
        holder.tv_athletes.setText(bean.athletes);

        return view;
    }


    static final class ViewHolder{
        ImageView sport_img;

        TextView tv_sportname;//运动项目
        TextView tv_eventtitle;// 小项名称
        TextView tv_delegationname;// 代表团
        TextView tv_recordtype;// 破纪录类型
        TextView tv_result;// 成绩
        TextView tv_oldresult;// 原纪录
        TextView tv_resulttime;// 创造纪录日期
        TextView tv_round;// 轮次
        TextView tv_athletes;// 运动员
    }
}
