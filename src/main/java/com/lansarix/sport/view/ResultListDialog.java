/*
 * Centered dialog that lists Res_ArrangeResult items through a ResultAdapter and passes the tapped
 * item to a DialogCallBack. initData needs the ListView found in initView, and both setListener
 * and setData need the adapter created in initData. So setData works only after initData has run.
 */
package com.lansarix.sport.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lansarix.sport.R;
import com.lansarix.sport.adapter.ResultAdapter;
import com.lansarix.sport.bean.response.Res_ArrangeResult;

import java.util.List;

import xyz.belnenix.libs.dialog.BaseDialog;

public class ResultListDialog extends BaseDialog {

	private DialogCallBack callBack;
	private ListView list;
	private ResultAdapter mAdapter;
	public ResultListDialog(Context context) {
		super(context, R.layout.result_item_dialog);
	}

	@Override
	protected void initView() {
		list=(ListView) findViewById(R.id.result);
		
	}

	@Override
	protected void initData() {
		mAdapter = new ResultAdapter(mContext);
		list.setAdapter(mAdapter);
		Window mWindow = this.getWindow();
		WindowManager.LayoutParams lp = mWindow.getAttributes();
		mWindow.setGravity(Gravity.CENTER);
		// Wrap-content width and height size the window to its content, and a touch outside the
		// window cancels the dialog.
		lp.width = android.view.WindowManager.LayoutParams.WRAP_CONTENT;
		lp.height = android.view.WindowManager.LayoutParams.WRAP_CONTENT;
		mWindow.setAttributes(lp);
		this.setCanceledOnTouchOutside(true);
	}

	public void setDialogCallBack(DialogCallBack callBack) {
		this.callBack = callBack;
	}

	@Override
	protected void setListener() {
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// A tap is ignored while no callback is set; the item is cast to
				// Res_ArrangeResult, so the adapter must hold only items of that type.
				if (callBack != null) {
					callBack.onItemClick((Res_ArrangeResult)mAdapter.getItem(position));
				}
			}
		});
	}
	
	public void setData(List<Res_ArrangeResult> data){
		mAdapter.setData(data);
	}
	
	public interface DialogCallBack {
		public void onItemClick(Res_ArrangeResult result);
	}

}
