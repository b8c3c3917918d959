/*
 * Message dialog with confirm and cancel buttons; BaseDialog binds the views while it is built,
 * and the caller then sets the text, labels and listeners.
 */
package xyz.belnenix.libs.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import xyz.belnenix.libs.R;

public final class DoubleBtnDialog extends BaseDialog {

	/**
	 * These fields must stay without initializers: initView assigns them while the BaseDialog
	 * constructor runs, and an initializer would run afterwards and reset them to null.
	 */
	private TextView txvShowText;
	private Button bt_cancle;
	private Button bt_confirm;
	public DoubleBtnDialog(Context context) {

		super(context, R.layout.dialog_app, R.style.IyerTheme_Dialog);

	}

	@Override
	protected void initView() {
		this.txvShowText = (TextView) findViewById(R.id.txvShowText);
		this.bt_cancle = (Button) findViewById(R.id.bt_cancle);
		this.bt_confirm = (Button) findViewById(R.id.bt_confirm);
	}

	@Override
	protected void initData() {

	}

	@Override
	protected void setListener() {
		// Cancel only dismisses by default; setCancleListenr replaces this listener, after which
		// dismissing is up to the caller.
		this.bt_cancle.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}

	public void setShowText(int resId) {
		this.txvShowText.setText(resId);
	}

	public void setShowText(String showText) {
		this.txvShowText.setText(showText);
	}

	/**
	 * Confirm has no listener until this is set, and the given listener must dismiss the dialog
	 * itself if that is wanted.
	 */
	public void setConfirmButtonListner(
			View.OnClickListener confirmButtonListner) {
		this.bt_confirm.setOnClickListener(confirmButtonListner);
	}

	public void setShowTxt(String txt)
	{
	    txvShowText.setText(txt);

	}

	public void setShowTxt(int resid)
	{
	    txvShowText.setText(resid);
	}



	public void setConfirmTxt(String txt)
	{
		bt_confirm.setText(txt);
	}
	public void setConfirmTxt(int resid)
	{
		bt_confirm.setText(resid);
	}

	public void setCancleTxt(String txt)
	{
		bt_cancle.setText(txt);
	}
	public void setCancleTxt(int resid)
	{
		bt_cancle.setText(resid);
	}
	public void setCancleListenr(
			View.OnClickListener cancleButtonListner) {
		this.bt_cancle.setOnClickListener(cancleButtonListner);
	}

}
