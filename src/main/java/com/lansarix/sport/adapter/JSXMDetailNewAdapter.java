/*
 * Feeds a RecyclerView with Res_Rank rows grouped under sticky headers. The framework calls
 * onCreateViewHolder and onBindViewHolder for each body row. The sticky-headers library calls
 * getHeaderId to decide which rows share a header, then calls onCreateHeaderViewHolder and
 * onBindHeaderViewHolder to draw it. Body and header text both come from the same item list
 * inherited from AnimalsAdapter, so a header's text is taken from one row of its group.
 */
package com.lansarix.sport.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lansarix.sport.R;
import com.lansarix.sport.adapter.recycler.AnimalsAdapter;
import com.lansarix.sport.bean.response.Res_Rank;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

public class JSXMDetailNewAdapter extends AnimalsAdapter<Res_Rank,RecyclerView.ViewHolder>
        implements StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {
    private Context context;
    public JSXMDetailNewAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated against the parent with attachToRoot false, so it gets the
        // RecyclerView's layout params while the RecyclerView attaches it later.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_jsxm_detail_b,parent,false);
        return new ViewHolderChild(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolderChild body = (ViewHolderChild) holder;
        body.tv_eventtitle.setText(getItem(position).eventtitle);
        body.tv_gamedate.setText(getItem(position).gamedate);
        body.tv_place.setText(getItem(position).place);

        // For example, a result of 10.5 becomes the labelled text 成绩:10.5, while a null or empty
        // result falls to the else branch.
        if (!TextUtils.isEmpty(getItem(position).result)){
            body.tv_result.setText("成绩:" + getItem(position).result);
        } else {
            // clear text left over from a recycled row
            body.tv_result.setText("");
        }

        body.tv_athletes.setText(getItem(position).athletes);
        body.tv_delegationname.setText(getItem(position).delegationname);


    }

    @Override
    public long getHeaderId(int position) {
        // Consecutive rows that return the same groupId are drawn under one header, and a new id
        // starts a new header, so items should be ordered by group.
        return getItem(position).groupId;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_jsxm_detail_h,parent,false);
        return new ViewHolderHead(view);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolderHead head = (ViewHolderHead) holder;
        // The header takes its title and date from the row at the given position, so rows sharing
        // a groupId need matching eventtitle and gamedate for the header to read the same.
        head.titleTV.setText(getItem(position).eventtitle);
        head.resultTV.setText(getItem(position).gamedate);

    }

    /**
     * Header row views: titleTV receives the event title and resultTV the game date.
     */
    class ViewHolderHead extends RecyclerView.ViewHolder{
        TextView titleTV,resultTV;
        public ViewHolderHead(View itemView) {
            super(itemView);
            titleTV = (TextView) itemView.findViewById(R.id.title_tv);
            resultTV = (TextView) itemView.findViewById(R.id.result_tv);
        }
    }

    class ViewHolderChild extends RecyclerView.ViewHolder{

        TextView tv_eventtitle;//小项名称
        TextView tv_gamedate;// 比赛时间
        TextView tv_place;// 名次
        TextView tv_medaltype;// 奖牌
        TextView tv_result;// 成绩
        TextView tv_athletes;// 运动员
        TextView tv_delegationname;// 代表团

        public ViewHolderChild(View itemView) {
            super(itemView);
            tv_eventtitle = (TextView) itemView.findViewById(R.id.tv_eventtitle);
            tv_gamedate = (TextView) itemView.findViewById(R.id.tv_gamedate);
            tv_place = (TextView) itemView.findViewById(R.id.tv_place);
            tv_medaltype = (TextView) itemView.findViewById(R.id.tv_medaltype);
            tv_result = (TextView) itemView.findViewById(R.id.tv_result);
            tv_athletes = (TextView) itemView.findViewById(R.id.tv_athletes);
            tv_delegationname = (TextView) itemView.findViewById(R.id.tv_delegationname);
        }
    }
}
