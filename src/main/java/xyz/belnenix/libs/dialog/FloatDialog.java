/*
 * Side-panel dialog: the constructor pins the window to the left or right edge and sizes it to two
 * thirds of the screen width and the full height. onCreate later inflates the layout and runs the
 * subclass's initView, initData and setListener hooks.
 */
package xyz.belnenix.libs.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

/**
 * 
 * 写一个dialog类，可以根据需要 从屏幕左侧或右侧弹出
 * 
 */
public abstract class FloatDialog extends Dialog {

	protected enum DialogAnimationType {
		LEFT2RIGHT, RIGHT2LEFT
	}

	private int layoutRes;

	public FloatDialog(Context context, int layoutRes, int style,
			DialogAnimationType type) {
		super(context, style);

		Window window = getWindow();

		switch (type) {
		case LEFT2RIGHT:
			window.setGravity(Gravity.LEFT);
			break;
		case RIGHT2LEFT:
			window.setGravity(Gravity.RIGHT);
			break;

		}

		WindowManager.LayoutParams lp = window.getAttributes();
		// Multiplying before dividing keeps integer precision: a 1080 px screen gives 2160 / 3 =
		// 720, and 1081 px also gives 720.
		lp.width = context.getResources().getDisplayMetrics().widthPixels * 2 / 3;
		lp.height = WindowManager.LayoutParams.MATCH_PARENT;
		window.setAttributes(lp);

		this.layoutRes = layoutRes;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(layoutRes);

		setCanceledOnTouchOutside(true);

		initView();

		initData();

		setListener();
	}

	protected abstract void initView();

	protected abstract void initData();

	protected abstract void setListener();
}
