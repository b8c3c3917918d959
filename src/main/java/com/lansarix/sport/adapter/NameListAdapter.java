package com.lansarix.sport.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lansarix.sport.R;

import java.util.List;

/**
 * The rows of a picker list: one name per row, taken from each bean by the subclass.
 */
public abstract class NameListAdapter<T> extends RecyclerView.Adapter<NameListAdapter.Holder> {

    private final List<T> beans;

    protected NameListAdapter(List<T> beans) {
        // Keeps the caller's list rather than a copy. The count is read live from it, so changes
        // show once the adapter is notified.
        this.beans = beans;
    }

    /** The text of the row that shows this bean. */
    protected abstract String name(T bean);

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated into the parent without attaching, so the row gets the RecyclerView's layout
        // parameters.
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_get_list, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // The subclass's name is asked for on every bind, so the text follows the bean's current
        // value.
        holder.name.setText(name(beans.get(position)));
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
