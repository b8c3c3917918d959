/*
 * Binds Res_EntryPairing items into item_entry_pairing rows, showing each entry's name as the
 * title and its athletes text as the member line. Rows are made in onCreateViewHolder and filled
 * by position in onBindViewHolder, with items read through AnimalsAdapter's getItem.
 */
package com.lansarix.sport.adapter.BaoMing;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lansarix.sport.R;
import com.lansarix.sport.adapter.recycler.AnimalsAdapter;
import com.lansarix.sport.bean.response.Res_EntryPairing;

public class EntryPairingAdapter extends AnimalsAdapter<Res_EntryPairing,EntryPairingAdapter.EntryPairingHolder>{

    @Override
    public EntryPairingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_entry_pairing, parent, false);
        return new EntryPairingHolder(view);
    }

    @Override
    public void onBindViewHolder(EntryPairingHolder holder, int position) {
        // Both TextViews are overwritten on every bind, so a reused holder never keeps text from
        // an earlier item.
        holder.titleTV.setText(getItem(position).getEntryname());
        holder.memberTV.setText(getItem(position).getAthletes());
    }

    class EntryPairingHolder extends RecyclerView.ViewHolder {
        TextView titleTV;
        TextView memberTV;

        /**
         * Views are looked up once per holder, so binding only sets text.
         */
        public EntryPairingHolder(View itemView) {
            super(itemView);
            titleTV = (TextView) itemView.findViewById(R.id.title_tv);
            memberTV = (TextView) itemView.findViewById(R.id.member_tv);
        }
    }
}
