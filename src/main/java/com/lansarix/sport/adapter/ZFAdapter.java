/*
 * Turns Res_DBTCJ delegation standings into ListView rows showing rank, delegation name, counts
 * for first through eighth place, and three score figures. Row views are found once per inflated
 * layout and kept in the view's tag. Each call rewrites all thirteen text views from the item at
 * that position.
 */
package com.lansarix.sport.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lansarix.sport.R;
import com.lansarix.sport.bean.response.Res_DBTCJ;

import xyz.belnenix.libs.MBaseAdapter;

public class ZFAdapter extends MBaseAdapter<Res_DBTCJ> {

    public ZFAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = mInflater.inflate(R.layout.item_zf, null);
            holder = new ViewHolder();

            holder.tv_delegationname = (TextView) view.findViewById(R.id.tv_delegationname);
            holder.tv_place = (TextView) view.findViewById(R.id.tv_place);
            // The eight numbered views map to placings in order: tv_num1 to goldens, tv_num2 to
            // silvers, tv_num3 to bronzes, then tv_num4 through tv_num8 to fourth through eighth.
            holder.tv_num1 = (TextView) view.findViewById(R.id.tv_num1);
            holder.tv_num2 = (TextView) view.findViewById(R.id.tv_num2);
            holder.tv_num3 = (TextView) view.findViewById(R.id.tv_num3);
            holder.tv_num4 = (TextView) view.findViewById(R.id.tv_num4);
            holder.tv_num5 = (TextView) view.findViewById(R.id.tv_num5);
            holder.tv_num6 = (TextView) view.findViewById(R.id.tv_num6);
            holder.tv_num7 = (TextView) view.findViewById(R.id.tv_num7);
            holder.tv_num8 = (TextView) view.findViewById(R.id.tv_num8);
            holder.tv_total_score = (TextView) view.findViewById(R.id.tv_total_score);
            holder.tv_double_score = (TextView) view.findViewById(R.id.tv_double_score);
            holder.tv_record_score = (TextView) view.findViewById(R.id.tv_record_score);


            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        Res_DBTCJ bean = getItem(i);

        // Each value is passed straight to setText, so it is shown exactly as received, with no
        // formatting.
        holder.tv_place.setText(bean.place);
        holder.tv_delegationname.setText(bean.delegationname);
        // These assignments follow a different order from the holder's declarations, but each call
        // targets its own view, so the order has no effect.
        holder.tv_double_score.setText(bean.double_score);
        holder.tv_total_score.setText(bean.total_score);
        holder.tv_record_score.setText(bean.record_score);
        holder.tv_num1.setText(bean.goldens);
        holder.tv_num2.setText(bean.silvers);
        holder.tv_num3.setText(bean.bronzes);
        holder.tv_num4.setText(bean.forth);
        holder.tv_num5.setText(bean.fifth);
        holder.tv_num6.setText(bean.sixth);
        holder.tv_num7.setText(bean.seventh);
        holder.tv_num8.setText(bean.eighth);


        return view;
    }

    /**
     * Caches the thirteen text views of item_zf so that recycled rows skip the findViewById
     * lookups.
     */
    static final class ViewHolder{
        TextView tv_place;
        TextView tv_delegationname;//代表团
        TextView tv_num1;//金牌数
        TextView tv_num2;//银牌数
        TextView tv_num3;//铜牌数
        TextView tv_num4;//第四名
        TextView tv_num5;//第五名
        TextView tv_num6;//第六名
        TextView tv_num7;//第七名
        TextView tv_num8;//第八名
        TextView tv_double_score;//双到奖得分
        TextView tv_total_score;//总得分
        TextView tv_record_score;//破纪录得分
    }
}
