/*
 * Title bar made from an inflated layout, with a left image, a title text and a right image; a tap
 * on either image is forwarded to a TitleBarCallBack. The views are looked up once in init during
 * construction, and the setters rely on those references.
 */
package com.lansarix.sport.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lansarix.sport.R;

/**
 * Title bar with a back-style left image, a title and a right image, hidden until shown.
 */
public class SportTitleBar extends LinearLayout {

	private TitleBarCallBack callback;

	private ImageView left;
	private ImageView right;
	private TextView title;

	/**
	 * The only constructor takes an AttributeSet, so creating the bar in code requires passing
	 * one.
	 */
	public SportTitleBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Inflating with a null parent does not turn the layout root's own layout_ attributes into
		// LayoutParams; addView then gives the root this LinearLayout's default params.
		View view = View.inflate(context, R.layout.view_titlebar, null);
		addView(view);
		init();
	}

	public void init() {

		left = (ImageView) findViewById(R.id.left);
		title = (TextView) findViewById(R.id.title);
		right = (ImageView) findViewById(R.id.right);

		left.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Taps are ignored until a callback is set.
				if (callback != null) {
					callback.onLeftClick();
				}
			}
		});
		right.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (callback != null) {
					callback.onRightClick();
				}
			}
		});
	}

	/**
	 * Sets the image's source drawable, not its background, from a drawable resource id.
	 */
	public void setLeftBg(int id) {
		left.setImageResource(id);
	}

	public void setRightBg(int id) {
		right.setImageResource(id);
	}

	/**
	 * Hiding uses INVISIBLE rather than GONE, so a hidden image still takes up its space and the
	 * title does not shift.
	 */
	public void showLeft(boolean flag) {
		if (flag)
			left.setVisibility(View.VISIBLE);
		else
			left.setVisibility(View.INVISIBLE);
	}

	public void showRight(boolean flag) {
		right.setVisibility(flag ? View.VISIBLE : View.INVISIBLE);
	}

	public void setTitle(String str) {
		title.setText(str);
	}

	public void setTitleBarCallBack(TitleBarCallBack callback) {
		this.callback = callback;
	}

	/**
	 * 回调类
	 */
	public interface TitleBarCallBack {
		void onLeftClick();

		void onRightClick();
	}
}
