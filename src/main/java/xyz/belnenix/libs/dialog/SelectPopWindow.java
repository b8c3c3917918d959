/*
 * Drop-down list popup: setData fills a ListView with strings, and a tap reports its position to
 * PopWindowCallBack and closes the popup. Touches outside the popup also close it.
 */
package xyz.belnenix.libs.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.util.List;

import xyz.belnenix.libs.R;

public class SelectPopWindow extends PopupWindow {

	private ListView contentView;

	private Context mContext;
	
	private PopWindowCallBack callBack;

	/**
	 * 
	 * @param mContext
	 * @param width
	 *            一般等于调用这个popwindow的anchor view 的宽度
	 */
	public SelectPopWindow(Context mContext, int width) {

		this.mContext = mContext;

		contentView = new ListView(mContext);

		contentView.setSelector(R.color.color_white);

		contentView.setBackgroundResource(R.color.color_white);

		// The callback fires before dismiss, and with no callback set a tap just closes the popup.
		contentView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				
				if (callBack != null){
					callBack.onSelect(position);
				}

				dismiss();

			}
		});

		setContentView(contentView);
		setFocusable(true);
		setOutsideTouchable(true);
		setWidth(width);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		update();
		
		// A background drawable, here fully transparent, is what lets PopupWindow close on outside
		// touches on older Android versions.
		ColorDrawable dw = new ColorDrawable(0x00000000);
		setBackgroundDrawable(dw);
	}
	
	public void setPopWindowCallBack(PopWindowCallBack callBack){
		this.callBack = callBack;
	}

	public void setData(List<String> data) {

		// Each call replaces the adapter, so the list shows only the latest data.
		contentView.setAdapter(new ArrayAdapter<String>(mContext,
				R.layout.select_popwindow, data));
	}
	
	public interface PopWindowCallBack{
		
		void onSelect(int position);
		
	}
	
}
