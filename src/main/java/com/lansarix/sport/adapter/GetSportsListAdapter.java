package com.lansarix.sport.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lansarix.sport.R;
import com.lansarix.sport.bean.SportsListEnroll;

import java.util.List;

/**
 * The rows of the sport or unit picker: type 0 shows the sport, other types the unit.
 */
public class GetSportsListAdapter extends RecyclerView.Adapter<GetSportsListAdapter.Holder> {

    private final int type;
    private final List<SportsListEnroll> beans;

    public GetSportsListAdapter(int type, List<SportsListEnroll> beans) {
        this.type = type;
        this.beans = beans;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_get_list, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        SportsListEnroll bean = beans.get(position);
        holder.name.setText(type == 0 ? bean.getSportname() : bean.getDelegationname());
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
