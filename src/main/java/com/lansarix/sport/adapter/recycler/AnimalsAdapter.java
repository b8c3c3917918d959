/*
 * Base for RecyclerView adapters that hold their own item list; subclasses only create and bind
 * rows.
 */
package com.lansarix.sport.adapter.recycler;

import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;

/**
 * A RecyclerView adapter over a list of items; subclasses create and bind the rows.
 */
public abstract class AnimalsAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    /**
     * Owned by the adapter; callers change it only through addAll and clear, and each of those
     * refreshes the view.
     */
    private final ArrayList<T> items = new ArrayList<>();

    public void addAll(Collection<? extends T> collection) {
        // A null collection is ignored, and no refresh is triggered.
        if (collection != null) {
            items.addAll(collection);
            notifyDataSetChanged();
        }
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        // A position outside 0 to size minus 1 throws from ArrayList.
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
