/*
 * Shows each SchoolListBean's school name in a ListView row, inflating view_school once per row
 * and reusing it through a tagged holder.
 */
package com.lansarix.sport.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lansarix.sport.R;
import com.lansarix.sport.bean.SchoolListBean;

import xyz.belnenix.libs.MBaseAdapter;

public class SchoolListAdapter extends MBaseAdapter<SchoolListBean> {
    public SchoolListAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Viewho viewho;
        // The item is read from the inherited data list before any view work, so position must be
        // a valid index.
        SchoolListBean bean = data.get(position);
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.view_school, null);
            viewho = new Viewho();
            viewho.schoolName = (TextView) convertView.findViewById(R.id.name);
            convertView.setTag(viewho);
        } else {
            viewho = (Viewho) convertView.getTag();
        }

        // The name is read through the bean's getter, not through a public field as in the other
        // adapters here.
        viewho.schoolName.setText(bean.getSchoolname());

        return convertView;
    }

    private static final class Viewho{
        TextView schoolName;
    }
}
