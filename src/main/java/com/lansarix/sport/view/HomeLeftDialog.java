/*
 * A side dialog listing menu entries below a user header with an avatar and a name. Header values
 * can arrive before or after the views exist. The setters store them in fields and apply them at
 * once only when the view has already been found, and initData applies whatever was stored.
 * Tapping a menu entry closes the dialog and reports the entry's id and text to the registered
 * callback.
 */
package com.lansarix.sport.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lansarix.sport.R;
import com.lansarix.sport.adapter.LeftDialogAdapter;
import com.lansarix.sport.bean.FragmentBean;
import com.lansarix.sport.bean.response.Res_Login;

import java.util.List;

import xyz.belnenix.libs.dialog.Left2RightFloatDialog;
import xyz.belnenix.libs.view.CircleImageView;

public class HomeLeftDialog extends Left2RightFloatDialog {
	private Bitmap bitmap;

	public interface LeftDialogCallBack {

		void onItemClick(int id, String menu);
	}

	private String username;
	private TextView tvname, tvaddress;
	private Activity mContext;

	private ListView lv;
	/**
	 * Field initialization runs after the superclass constructor, so getContext() is available
	 * here. Because the adapter exists from construction, setData can fill it before the list is
	 * attached.
	 */
	private LeftDialogAdapter adapter = new LeftDialogAdapter(getContext());

	private CircleImageView maskImage;

	private RelativeLayout relativeLayout;

	private LeftDialogCallBack callback;

	public HomeLeftDialog(Context context) {
		super(context, R.layout.view_leftdialog);
		// The cast requires the context to be an Activity; any other Context throws
		// ClassCastException.
		mContext = (Activity) context;

	}

	public void setDialogCallBack(LeftDialogCallBack callback) {
		this.callback = callback;
	}

	@Override
	protected void initView() {
		lv = (ListView) findViewById(R.id.lv);
		maskImage = (CircleImageView) findViewById(R.id.iv_user_head);
		tvname = (TextView) findViewById(R.id.tv_user_name);
		tvaddress = (TextView) findViewById(R.id.tv_user_address);
		relativeLayout = (RelativeLayout) findViewById(R.id.relativelayout);
	}

	@Override
	protected void initData() {
		lv.setAdapter(adapter);
		if (bitmap != null) {
			maskImage.setImageBitmap(bitmap);
		}
		// Skipped when null, so the layout's own name text stays in place.
		if (username != null) {
			tvname.setText(username);
		}

	}

	/**
	 * 设置头像
	 * 
	 * @param bitmap
	 */
	public void setHeadImg(Bitmap bitmap) {
		this.bitmap = bitmap;
		if (maskImage!=null&&bitmap!=null) {
			maskImage.setImageBitmap(bitmap);
		}
		
	}

	/**
	 * 设置用户名
	 * @param username
	 */
	public void setHeadName(String username) {
		this.username = username;
		if (tvname!=null&&username!=null) {
			tvname.setText(username);
		}
		
	}

	public void setData(List<FragmentBean> data) {
		adapter.setData(data);
	}

	@Override
	protected void setListener() {
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
				// Dismisses before calling back, so the callback runs while the dialog is already
				// closing. With no callback set, the tap only closes it.
				dismiss();
				if (callback != null)
					callback.onItemClick(((FragmentBean) adapter.getItem(i)).getId(), ((FragmentBean) adapter.getItem(i)).getText());
			}
		});

		relativeLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				// Tapping the header area closes the dialog.
				HomeLeftDialog.this.dismiss();
				Res_Login re=Res_Login.getCurrent();
				int num= re.userflag;
				
			}
		});
	}

}
