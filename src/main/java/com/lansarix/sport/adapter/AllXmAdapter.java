/*
 * Backs an expandable list whose groups and children are both Res_AllXmByDateBean. Each group row
 * shows a sport name, and each child row shows one entry's start time, status and arrange title
 * with a marker image. One ViewHolder class serves both row kinds, and each row kind fills only
 * the views of its own layout. Tapping a child hands its bean to SportUtils.dispatchResult with
 * the adapter's context.
 */
package com.lansarix.sport.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lansarix.sport.R;
import com.lansarix.sport.bean.response.Res_AllXmByDateBean;
import com.lansarix.sport.utils.SportUtils;

import xyz.belnenix.libs.MBaseExpandAdapter;

public class AllXmAdapter extends MBaseExpandAdapter<Res_AllXmByDateBean, Res_AllXmByDateBean> {

	public AllXmAdapter(Context context) {
		super(context);
	}

	public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup parent) {
		ViewHolder vh = null;
		if (view == null) {
			view = mInflater.inflate(R.layout.item_leftdialog, null);
			vh = new ViewHolder();
			vh.title = (TextView) view.findViewById(R.id.title);
			view.setTag(vh);
		} else {
			vh = (ViewHolder) view.getTag();
		}
		vh.title.setText(getGroup(groupPosition).sportname);
		return view;
	}

	/**
	 * Shared by group and child rows; a group row fills only title, and a child row fills the
	 * other five fields.
	 */
	static final class ViewHolder {
		TextView title;
		View line;
		ImageView isfinal;
		TextView starttime;
		TextView statue;
		TextView arrangetitle;
	}

	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup parent) {
		ViewHolder vh = null;
		if (view == null) {
			view = mInflater.inflate(R.layout.item_allxm_child, null);
			vh = new ViewHolder();
			vh.line = view.findViewById(R.id.line);
			vh.isfinal = (ImageView) view.findViewById(R.id.isfinal);
			vh.starttime = (TextView) view.findViewById(R.id.starttime);
			vh.statue = (TextView) view.findViewById(R.id.statue);
			vh.arrangetitle = (TextView) view.findViewById(R.id.arrangetitle);
			view.setTag(vh);
		} else {
			vh = (ViewHolder) view.getTag();
		}
		final Res_AllXmByDateBean bean = getChild(groupPosition, childPosition);
		// Only the last child of a group shows the line; with three children, childPosition 2
		// equals 3 - 1 and shows it, while positions 0 and 1 hide it.
		if (childPosition == getChildrenCount(groupPosition) - 1) {
			vh.line.setVisibility(View.VISIBLE);
		} else {
			vh.line.setVisibility(View.GONE);
		}
		// Only isfinal equal to 1 gets the orange image; 0 or any other value gets the yellow one.
		if (bean.isfinal == 1) {
			vh.isfinal.setImageResource(R.drawable.yuan_orange);
		} else {
			vh.isfinal.setImageResource(R.drawable.yuan_yellow);
		}
		vh.starttime.setText(bean.starttime);
		vh.statue.setText(bean.status);
		vh.arrangetitle.setText(bean.arrangetitle);
		view.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				SportUtils.dispatchResult(bean, mContext);
			}
		});
		return view;
	}

}
