package com.lansarix.sport.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lansarix.sport.R;
import com.lansarix.sport.bean.TrainTypeBean;

import java.util.List;

/**
 * The rows of the category picker: type 15 shows the feed type, other types the training type.
 */
public class TrainTypeAdapter extends RecyclerView.Adapter<TrainTypeAdapter.Holder> {

    private final int type;
    private final List<TrainTypeBean> beans;

    public TrainTypeAdapter(int type, List<TrainTypeBean> beans) {
        this.type = type;
        this.beans = beans;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_get_list, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        TrainTypeBean bean = beans.get(position);
        holder.name.setText(type == 15 ? bean.getFeedtype() : bean.getTraintype());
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
