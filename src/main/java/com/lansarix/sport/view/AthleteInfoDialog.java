/*
 * Shows one athlete's details in a centered, content-sized dialog that closes on an outside touch.
 * initView finds the text and image views and sizes the window. setData then fills each text view
 * by inserting one field of the response into a format string resource. It loads the photo through
 * SportUtils.getCacheBitmap, keyed by athlete id and photo value. setData dereferences the view
 * fields, so initView must have run first.
 */
package com.lansarix.sport.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.lansarix.sport.R;
import com.lansarix.sport.bean.response.Res_AthleteInfo;
import com.lansarix.sport.utils.SportUtils;

import xyz.belnenix.libs.dialog.BaseDialog;

public class AthleteInfoDialog extends BaseDialog {

	private ImageView mIcon;
	private TextView name, age, sportname, gender, delegationname, height, weight;

	public AthleteInfoDialog(Context context) {
		super(context, R.layout.athlete_info_item);
	}

	@Override
	protected void initView() {
		name = (TextView) findViewById(R.id.name);
		gender = (TextView) findViewById(R.id.gender);
		age = (TextView) findViewById(R.id.age);
		delegationname = (TextView) findViewById(R.id.delegationname);
		sportname = (TextView) findViewById(R.id.sportname);
		height = (TextView) findViewById(R.id.height);
		weight = (TextView) findViewById(R.id.weight);
		mIcon = (ImageView) findViewById(R.id.icon);
		Window mWindow = getWindow();
		WindowManager.LayoutParams lp = mWindow.getAttributes();
		// The width and height changes made to lp take effect through the setAttributes call that
		// follows them.
		mWindow.setGravity(Gravity.CENTER);
		//设置窗口宽度为wrap_content  
		lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
		//设置窗口高度为wrap_content  
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		mWindow.setAttributes(lp);
		setCanceledOnTouchOutside(true);
	}

	@Override
	protected void initData() {
	}

	@Override
	protected void setListener() {
	}

	public void setData(Res_AthleteInfo mData) {
		// String.format throws an IllegalFormatException if a resource's format specifier does not
		// fit the value passed for it.
		name.setText(String.format(mContext.getResources().getString(R.string.athlete_name), mData.name));
		sportname.setText(String.format(mContext.getResources().getString(R.string.athlete_sport), mData.sportname));
		age.setText(String.format(mContext.getResources().getString(R.string.athlete_age), mData.age));
		gender.setText(String.format(mContext.getResources().getString(R.string.athlete_gender), mData.gender));
		delegationname.setText(String.format(mContext.getResources().getString(R.string.athlete_delegationname), mData.delegationname));
		height.setText(String.format(mContext.getResources().getString(R.string.athlete_height), mData.height));
		weight.setText(String.format(mContext.getResources().getString(R.string.athlete_weight), mData.weight));
		// With no bitmap, the white color resource replaces the image, so a reused dialog never
		// keeps an earlier athlete's photo.
		Bitmap bitmap = SportUtils.getCacheBitmap(mData.athleteid, mData.photo);
		if (bitmap != null) {
			mIcon.setImageBitmap(bitmap);
		} else {
			mIcon.setImageResource(R.color.white);
		}
	}
}
