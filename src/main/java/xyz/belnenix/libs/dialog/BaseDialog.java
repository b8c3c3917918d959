/*
 * Base for layout-driven dialogs: the constructor applies the theme, inflates the layout, then
 * calls initView, initData and setListener in that order, so views exist before data and listeners
 * touch them.
 */
package xyz.belnenix.libs.dialog;

import android.app.Dialog;
import android.content.Context;

import xyz.belnenix.libs.R;

public abstract class BaseDialog extends Dialog {
	protected Context mContext;

	public BaseDialog(Context context, int layoutRes) {
		this(context, layoutRes, R.style.IyerTheme_Dialog);
	}

	public BaseDialog(Context context, int layoutRes, int themeResId) {

		super(context, themeResId);

		this.mContext = context;

		init(layoutRes);
	}

	private void init(int layoutRes) {

		this.setContentView(layoutRes);

		initView();

		initData();

		setListener();
	}

	protected abstract void initView();

	protected abstract void initData();

	protected abstract void setListener();
}
