package com.lansarix.sport.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lansarix.sport.R;
import com.lansarix.sport.bean.CoachTypeBean;

import java.util.List;

/**
 * The rows of the coach-category picker: one category name per row.
 */
public class GetCoachTypeAdapter extends RecyclerView.Adapter<GetCoachTypeAdapter.Holder> {

    private final List<CoachTypeBean> beans;

    public GetCoachTypeAdapter(List<CoachTypeBean> beans) {
        this.beans = beans;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_get_list, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.name.setText(beans.get(position).getCoachtype());
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        TextView name;

        Holder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.name);
        }
    }
}
