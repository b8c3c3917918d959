/*
 * Shows one row per athlete group: a heading over a grid with one cell per athlete. The heading
 * comes from the group's first athlete, as its delegation name or its sport name depending on
 * fromXM. A tap on a grid cell passes that cell's athlete to the registered callback.
 */
package com.lansarix.sport.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.lansarix.sport.R;
import com.lansarix.sport.bean.response.Res_AthleteBean;

import java.util.List;

import xyz.belnenix.libs.MBaseAdapter;

/**
 * Rows of athlete groups: a delegation or sport heading over a grid of that group's athletes.
 */
public class AthleteAdapter extends MBaseAdapter<List<Res_AthleteBean>> {

    public interface GVCallBack {
        void onItemClick(Res_AthleteBean bean);
    }

    private GVCallBack gvCallBack;
    /**
     * True makes headings show the delegation name, false the sport name.
     */
    private boolean fromXM;

    public AthleteAdapter(Context context) {
        super(context);
    }

    public void setFromXM(boolean fromXM) {
        this.fromXM = fromXM;
    }

    public void setGvCallBack(GVCallBack gvCallBack) {
        this.gvCallBack = gvCallBack;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_athlete, null);
            holder = new ViewHolder();
            holder.tv = (TextView) convertView.findViewById(R.id.title);
            holder.gv = (GridView) convertView.findViewById(R.id.gv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Each group must hold at least one athlete, because the heading reads element 0.
        final List<Res_AthleteBean> group = getItem(position);

        holder.tv.setText(fromXM ? group.get(0).delegationname : group.get(0).sportname);

        // A new grid adapter is made on every bind, so recycled rows never show the old group's
        // athletes.
        CSPersonGVAdapter gvAdapter = new CSPersonGVAdapter(mContext);
        holder.gv.setAdapter(gvAdapter);
        gvAdapter.setData(group);

        holder.gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // With no callback set, taps do nothing; the grid position indexes this row's own
                // group.
                if (gvCallBack != null) {
                    gvCallBack.onItemClick(group.get(position));
                }
            }
        });

        return convertView;
    }

    static final class ViewHolder {
        TextView tv;
        GridView gv;
    }
}
