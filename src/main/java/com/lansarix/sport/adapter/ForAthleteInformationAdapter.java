/*
 * Lists either unit names or sport names from the list passed to the constructor, chosen once by
 * listSelected: 1 shows getUnitname and 2 shows getSportname. getCount and getItem are overridden
 * to read that list, so the base class's own data does not drive the rows.
 */
package com.lansarix.sport.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lansarix.sport.R;
import com.lansarix.sport.bean.UnitAndSportBean;

import java.util.List;

import xyz.belnenix.libs.MBaseAdapter;

public class ForAthleteInformationAdapter extends MBaseAdapter<UnitAndSportBean> {

    /**
     * Held as passed to the constructor; the list is not copied.
     */
    private List<UnitAndSportBean> sportBeanList;
    /**
     * Fixed at construction; a value other than 1 or 2 sets no text on the row.
     */
    private int listSelected;

    public ForAthleteInformationAdapter(Context context,List<UnitAndSportBean> mSportBeanList, int mListSelected) {
        super(context);
        this.sportBeanList = mSportBeanList;
        this.listSelected = mListSelected;
    }

    @Override
    public int getCount() {
        return sportBeanList.size();
    }

    @Override
    public UnitAndSportBean getItem(int i) {
        return sportBeanList.get(i);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_athlete_information, null);
            holder = new ViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.item_athlete_text);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        UnitAndSportBean bean = getItem(position);
        if (listSelected == 1){
            // An empty or null name becomes "" so a recycled row does not keep the previous item's
            // name.
            if (!TextUtils.isEmpty(bean.getUnitname()))
                holder.name.setText(bean.getUnitname());
            else
                holder.name.setText("");
        } else if (listSelected == 2){
            if (!TextUtils.isEmpty(bean.getSportname()))
                holder.name.setText(bean.getSportname());
            else
                holder.name.setText("");
        }
        return convertView;
    }

    private static final class ViewHolder {
        TextView name;
    }
}
