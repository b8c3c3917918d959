/*
 * Slides in from the right: FloatDialog with the Right2LeftFloatDialog style and right gravity,
 * while subclasses still supply the layout and the hooks.
 */
package xyz.belnenix.libs.dialog;

import android.content.Context;

import xyz.belnenix.libs.R;

/**
 * FloatDialog 的具体实现类，可以从屏幕右向左弹出
 * 
 */
public abstract class Right2LeftFloatDialog extends FloatDialog {

	public Right2LeftFloatDialog(Context context, int layoutRes) {
		super(context, layoutRes, R.style.Right2LeftFloatDialog,
				DialogAnimationType.RIGHT2LEFT);
	}

}
