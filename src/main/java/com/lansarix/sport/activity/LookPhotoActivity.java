/*
 * Shows one athlete photo read-only. onCreate reads the PhotoTitle bean and the athlete id from
 * the launching intent. initData fills the title bar from the bean and calls getImage, which asks
 * NetManager for the photo by athlete id and photo id, then decodes the returned base64 into the
 * ImageView. The submit button in the layout is hidden, and the back arrow finishes the activity.
 */
package com.lansarix.sport.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.lansarix.sport.R;
import com.lansarix.sport.bean.PhotoTitle;
import com.lansarix.sport.bean.response.BaseResponse;
import com.lansarix.sport.bean.response.Res_Photo;
import com.lansarix.sport.net.NetManager;
import com.lansarix.sport.view.SportTitleBar;

import java.util.List;

import xyz.belnenix.libs.BaseActivity;
import xyz.belnenix.libs.dialog.GetPicDialog;
import xyz.belnenix.libs.util.BitmapUtil;
import xyz.belnenix.libs.util.ToastAlone;

/**
 * 查询运动员照片
 */
public class LookPhotoActivity extends BaseActivity {

	private SportTitleBar titlebar;
	private ImageView imageView;


	/**
	 * Photo descriptor from the intent extra "bean"; it must be non-null, because initData reads
	 * its phototitle and getImage reads its photoid.
	 */
	PhotoTitle bean ;
	private GetPicDialog dialog;
	private String athleteid;//运动员ID
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		bean = (PhotoTitle) getIntent().getSerializableExtra("bean");
		athleteid = getIntent().getStringExtra("athleteid");
		setContentView(R.layout.activity_photo_look);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void findView() {
		titlebar = (SportTitleBar) findViewById(R.id.titlebar);
		imageView = (ImageView) findViewById(R.id.image);
	}

	@Override
	protected void initData() {

		titlebar.showLeft(true);
		titlebar.setLeftBg(R.drawable.icon_back);
		titlebar.setTitle(bean.phototitle);
		getImage();

		//仅查看照片，隐藏提交按钮
		findViewById(R.id.submit_btn).setVisibility(View.GONE);
	}

	@Override
	protected void setListener() {
		titlebar.setTitleBarCallBack(new SportTitleBar.TitleBarCallBack() {

			@Override
			public void onRightClick() {

			}

			@Override
			public void onLeftClick() {
				finish();
			}
		});

	}

	private void getImage() {
		NetManager.getInstance().getAthletePhoto(athleteid, bean.photoid, mContext, true, new NetManager.NetCallBack<BaseResponse<List<Res_Photo>>>() {

			@Override
			public void onSuccess(BaseResponse<List<Res_Photo>> data) {
				// A picture is shown only for Ret 0 with a non-empty list, and only the first
				// entry is used; Ret -61 means no photo has been submitted yet, and any other code
				// or a failed request leaves the view blank.
				if(data != null){
					if(data.Ret == 0){
						if (data.Data != null && data.Data.size() > 0) {
							Res_Photo res = data.Data.get(0);
							imageView.setImageBitmap(BitmapUtil.base64ToBitmap(res.photo));
						}
					} else if(data.Ret == -61){
						ToastAlone.show(getApplicationContext(), "照片尚未提交");
					}
				}
			}

			@Override
			public void onFail() {

			}
		});
	}


}
