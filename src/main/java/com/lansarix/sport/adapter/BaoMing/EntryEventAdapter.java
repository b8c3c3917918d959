/*
 * Binds Res_EntryEvent items into RecyclerView rows of item_entry_event through AnimalsAdapter,
 * which supplies getItem. onCreateViewHolder inflates a row and wraps it in an EntryEventHolder,
 * and onBindViewHolder writes the event title and a status line made of a fixed label followed by
 * the item's status title.
 */
package com.lansarix.sport.adapter.BaoMing;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lansarix.sport.R;
import com.lansarix.sport.adapter.recycler.AnimalsAdapter;
import com.lansarix.sport.bean.response.Res_EntryEvent;

public class EntryEventAdapter extends AnimalsAdapter<Res_EntryEvent,EntryEventAdapter.EntryEventHolder>{

        private Context context;

        @Override
        public EntryEventHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Overwritten with the parent's context each time a row is created, so it holds the
            // latest one only.
            context = parent.getContext();
            // The parent is passed with attachToRoot false, so the row's layout parameters come
            // from the RecyclerView, which attaches the row itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_entry_event, parent, false);
            return new EntryEventHolder(view);
        }

        @Override
        public void onBindViewHolder(EntryEventHolder holder, int position) {
            holder.titleTV.setText(getItem(position).getEventtitle());
            // Java concatenation turns a null status title into the text "null" after the label.
            holder.eventTypeTV.setText("状态："+getItem(position).getStatustitle());
        }

        class EntryEventHolder extends RecyclerView.ViewHolder {
            TextView titleTV;
            TextView eventTypeTV;

            public EntryEventHolder(View itemView) {
                super(itemView);
                titleTV = (TextView) itemView.findViewById(R.id.title_tv);
                eventTypeTV = (TextView) itemView.findViewById(R.id.event_type_tv);
            }
        }
}
