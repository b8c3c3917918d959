/*
 * Shows each ChengJiBean in a RecyclerView row as two text lines: the result title and the result.
 * The holder finds both text views once when the row is created, and binding only sets their text.
 */
package com.lansarix.sport.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lansarix.sport.R;
import com.lansarix.sport.adapter.recycler.AnimalsAdapter;
import com.lansarix.sport.bean.ChengJiBean;

public class EntryResultAdapter extends AnimalsAdapter<ChengJiBean,EntryResultAdapter.EntryPairingHolder>{

    @Override
    public EntryResultAdapter.EntryPairingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false gives the row the RecyclerView's layout
        // params while leaving attachment to the RecyclerView.
        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.item_entry_pairing, parent, false);
        return new EntryResultAdapter.EntryPairingHolder(view);
    }

    @Override
    public void onBindViewHolder(EntryPairingHolder holder, int position) {
        holder.titleTV.setText(getItem(position).getResulttitle());
        holder.memberTV.setText(getItem(position).getResult());
    }

    /**
     * Holds the title and member text views for one row.
     */
    class EntryPairingHolder extends RecyclerView.ViewHolder {
        TextView titleTV;
        TextView memberTV;
        public EntryPairingHolder(View itemView) {
            super(itemView);
            titleTV = (TextView) itemView.findViewById(R.id.title_tv);
            memberTV = (TextView) itemView.findViewById(R.id.member_tv);
        }
    }

}
