package com.lansarix.sport.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lansarix.sport.R;
import com.lansarix.sport.bean.NationalityBean;

import java.util.List;

/**
 * The rows of the coach-info pickers: type 12 shows the politics, 17 the education, 18 the
 * degree, 22 the professional title, other types the nationality.
 */
public class GetNationAdapter extends RecyclerView.Adapter<GetNationAdapter.Holder> {

    private final int type;
    private final List<NationalityBean> beans;

    public GetNationAdapter(int type, List<NationalityBean> beans) {
        this.type = type;
        this.beans = beans;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_get_list, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        NationalityBean bean = beans.get(position);
        if (type == 12) {
            holder.name.setText(bean.getPolitics());
        } else if (type == 17) {
            holder.name.setText(bean.getEduction());
        } else if (type == 18) {
            holder.name.setText(bean.getDegree());
        } else if (type == 22) {
            holder.name.setText(bean.getProfessional());
        } else {
            holder.name.setText(bean.getNationality());
        }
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
