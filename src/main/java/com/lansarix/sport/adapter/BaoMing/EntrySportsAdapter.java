/*
 * Lists Res_EntrySports items in item_entry_sports rows, each showing the sport name and an entry
 * period built from a fixed label, the start date, " - " and the end date. AnimalsAdapter supplies
 * getItem; this class only creates and fills the holders.
 */
package com.lansarix.sport.adapter.BaoMing;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lansarix.sport.R;
import com.lansarix.sport.adapter.recycler.AnimalsAdapter;
import com.lansarix.sport.bean.response.Res_EntrySports;

public class EntrySportsAdapter extends AnimalsAdapter<Res_EntrySports,EntrySportsAdapter.EntrySportsHolder>{

    @Override
    public EntrySportsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_entry_sports, parent, false);
        return new EntrySportsHolder(view);
    }

    @Override
    public void onBindViewHolder(EntrySportsHolder holder, int position) {
        // The item is read once and reused for both fields.
        Res_EntrySports res_entrySports = getItem(position);
        holder.nameTV.setText(res_entrySports.getSportname());
        // For start S and end E the text is the label followed by "S - E"; a null date appears as
        // the text "null".
        holder.timeTV.setText("报名时间:"+res_entrySports.getEntrystartdate()+" - "+res_entrySports.getEntryenddate());
    }

    class EntrySportsHolder extends RecyclerView.ViewHolder {
        TextView nameTV;
        TextView teamNumTV;
        TextView timeTV;

        /**
         * All three views are found once per holder, when the row is created.
         */
        public EntrySportsHolder(View itemView) {
            super(itemView);
            nameTV = (TextView) itemView.findViewById(R.id.name_tv);
            teamNumTV = (TextView) itemView.findViewById(R.id.team_num_tv);
            timeTV = (TextView) itemView.findViewById(R.id.time_tv);
        }
    }
}
