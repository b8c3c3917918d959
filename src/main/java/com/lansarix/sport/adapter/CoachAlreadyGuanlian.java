/*
 * Shows each CoachAlreadyGuanlianBean as one row with name, unit, sport, birth year, gender and
 * status. Row views are looked up only when a row is inflated and are kept in a ViewHolder in the
 * view's tag. Recycled rows therefore skip the lookups and only get new text.
 */
package com.lansarix.sport.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lansarix.sport.R;
import com.lansarix.sport.bean.CoachAlreadyGuanlianBean;

import xyz.belnenix.libs.MBaseAdapter;

public class CoachAlreadyGuanlian extends MBaseAdapter<CoachAlreadyGuanlianBean> {

	public CoachAlreadyGuanlian(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup viewGroup) {
		// The bean is read from data before any view work, so position must be within the list's
		// current size.
		CoachAlreadyGuanlianBean bean = data.get(position);
		ViewHolder vh ;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.view_already_guanlian, null);
			vh = new ViewHolder();
			vh.name = (TextView)convertView.findViewById(R.id.name);
			vh.unit = (TextView)convertView.findViewById(R.id.unit);
			vh.sport = (TextView)convertView.findViewById(R.id.sport);
			vh.idcard = (TextView)convertView.findViewById(R.id.idcard);
			vh.birthyear = (TextView)convertView.findViewById(R.id.birthyear);
			vh.gender = (TextView)convertView.findViewById(R.id.gender);
			vh.coach = (TextView)convertView.findViewById(R.id.coach);
			vh.statusint = (TextView)convertView.findViewById(R.id.statusint);
			convertView.setTag(vh);
		}
		// Read back in both cases, so a freshly inflated row goes through the same path as a
		// recycled one.
		vh = (ViewHolder) convertView.getTag();

		vh.name.setText(bean.getName());
		vh.unit.setText(bean.getUnit());
		vh.sport.setText(bean.getSport());
		// An empty birthyear clears the text, so a recycled row does not keep a year from an
		// earlier entry.
		if (!TextUtils.isEmpty(bean.getBirthyear())) {
			vh.birthyear.setText(bean.getBirthyear());
		} else {
			vh.birthyear.setText("");
		}
		vh.gender.setText(bean.getGender());
		vh.statusint.setText(bean.getStatus());
		return convertView;
	}

	private static final class ViewHolder {

		TextView name;
		TextView unit;
		TextView sport;
		TextView idcard;
		TextView birthyear;
		TextView gender;
		TextView coach;
		TextView statusint;
	}
}
