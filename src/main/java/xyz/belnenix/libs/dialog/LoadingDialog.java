/*
 * Uses the loading layout and its own dialog style; a tap outside does not close it, while the
 * back key still can.
 */
package xyz.belnenix.libs.dialog;

import android.app.Dialog;
import android.content.Context;

import xyz.belnenix.libs.R;

/**
 * 请求期间显示的加载框
 */
public class LoadingDialog extends Dialog {

	public LoadingDialog(Context context) {
		super(context, R.style.IyerTheme_Dialog_Loading);
		setContentView(R.layout.loading_dialog);
		setCanceledOnTouchOutside(false);
	}
}
