/*
 * Slides in from the left: FloatDialog with the Left2RightFloatDialog style and left gravity,
 * while subclasses still supply the layout and the hooks.
 */
package xyz.belnenix.libs.dialog;

import android.content.Context;

import xyz.belnenix.libs.R;

/**
 * FloatDialog 的具体实现类，可以从屏幕左向右弹出
 * 
 */
public abstract class Left2RightFloatDialog extends FloatDialog {

	public Left2RightFloatDialog(Context context, int layoutRes) {
		super(context, layoutRes, R.style.Left2RightFloatDialog,
				DialogAnimationType.LEFT2RIGHT);
	}

}
