package com.lansarix.sport.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lansarix.sport.R;
import com.lansarix.sport.bean.ClassNameBean;

import java.util.List;

/**
 * The rows of the class picker: one class name per row.
 */
public class ClassNameAdapter extends RecyclerView.Adapter<ClassNameAdapter.Holder> {

    private final List<ClassNameBean> beans;

    public ClassNameAdapter(List<ClassNameBean> beans) {
        this.beans = beans;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_get_list, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.name.setText(beans.get(position).getClassname());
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
