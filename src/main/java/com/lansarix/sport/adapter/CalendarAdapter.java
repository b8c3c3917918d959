/*
 * Fills a calendar grid with DateBean<CalendarBean> cells, each showing the day number, the bisai
 * and juesai images when those flags are set, and a highlight for the selected cell. Selection is
 * kept in each cell's CalendarBean rather than in the adapter. The check flag decides whether
 * today is selected automatically while drawing. A tap moves the selection and then reports the
 * tapped cell through the GVCallBack passed to setGvCallBack, if any.
 */
package com.lansarix.sport.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lansarix.sport.R;
import com.lansarix.sport.bean.CalendarBean;

import xyz.belnenix.libs.MBaseAdapter;
import xyz.belnenix.libs.bean.DateBean;

public class CalendarAdapter extends MBaseAdapter<DateBean<CalendarBean>> {
	private GVCallBack callBack;
	/**
	 * Stays false until the first tap; while false, each redraw marks today's cell selected, and
	 * once true, today is no longer selected automatically.
	 */
	private boolean check;

	public CalendarAdapter(Context context) {
		super(context);
	}

	public void setGvCallBack(GVCallBack callBack) {
		this.callBack = callBack;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder vh = null;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_calendar, null);
			vh = new ViewHolder();
			vh.tv = (TextView) convertView.findViewById(R.id.title);
			vh.ll = (LinearLayout) convertView.findViewById(R.id.item_ll);
			vh.bisai = (ImageView) convertView.findViewById(R.id.bisai);
			vh.juesai = (ImageView) convertView.findViewById(R.id.juesai);

			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		final DateBean<CalendarBean> bean = (DateBean<CalendarBean>) getItem(position);
		vh.tv.setText(bean.getDay() + "");
		if (bean.isCurrMonth()) {
			vh.tv.setTextColor(mContext.getResources().getColor(R.color.txt_gray));
		} else {
			vh.tv.setTextColor(mContext.getResources().getColor(R.color.txt_gray_less));
		}
		if (!check) {
			if (bean.isNowDay()) {
				bean.getChild().setSelect(true);
			}
		}
		if (bean.getChild().isBisai()) {
			vh.bisai.setVisibility(View.VISIBLE);
		} else {
			vh.bisai.setVisibility(View.GONE);
		}
		if (bean.getChild().isJuesai()) {
			vh.juesai.setVisibility(View.VISIBLE);
		} else {
			vh.juesai.setVisibility(View.GONE);
		}
		// The selected style is applied last, so its white text overrides the month-based colour
		// set above.
		if (bean.getChild().isSelect()) {
			vh.tv.setTextColor(mContext.getResources().getColor(R.color.white));
			vh.ll.setBackgroundColor(mContext.getResources().getColor(R.color.app_title));
		} else {
			vh.ll.setBackgroundColor(mContext.getResources().getColor(R.color.white));
		}
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				check = true;
				// Tapping an unselected cell clears every cell before selecting it, so only one
				// stays highlighted. For example, tapping day 12 while today (day 5) is selected
				// leaves only 12 selected, and because check is now true, the redraw does not
				// reselect day 5.
				if (!bean.getChild().isSelect()) {
					for (DateBean<CalendarBean> d : getData()) {
						d.getChild().setSelect(false);
					}
					bean.getChild().setSelect(true);
					notifyDataSetChanged();
				}
				// Runs even when the tapped cell was already selected, so the callback fires on
				// every tap.
				if (callBack != null) {
					callBack.onItemClick(bean);
				}
			}
		});
		return convertView;
	}

	static final class ViewHolder {
		TextView tv;
		LinearLayout ll;
		ImageView bisai;
		ImageView juesai;
	}

	public interface GVCallBack {
		void onItemClick(DateBean<CalendarBean> b);
	}

}
