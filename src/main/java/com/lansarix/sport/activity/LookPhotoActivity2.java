/*
 * Shows an athlete photo and, when the intent allows, lets the user replace it. The current photo
 * is fetched by athlete id and photo id and decoded from base64. Tapping the submit button opens a
 * GetPicDialog sized to the photo's required width and height. onActivityResult passes the picker
 * result to that dialog, and updateImage uploads the chosen bitmap as base64 inside a JSON body,
 * showing it locally once the server accepts it.
 */
package com.lansarix.sport.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.lansarix.sport.R;
import com.lansarix.sport.bean.PhotoTitle;
import com.lansarix.sport.bean.response.BaseResponse;
import com.lansarix.sport.bean.response.Res_Photo;
import com.lansarix.sport.constants.SP_Constant;
import com.lansarix.sport.net.NetManager;
import com.lansarix.sport.view.SportTitleBar;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.entity.ByteArrayEntity;

import xyz.belnenix.libs.BaseActivity;
import xyz.belnenix.libs.dialog.GetPicDialog;
import xyz.belnenix.libs.util.BitmapUtil;
import xyz.belnenix.libs.util.SPUtil;
import xyz.belnenix.libs.util.ToastAlone;

/**
 * 查询照片 提交照片
 */
public class LookPhotoActivity2 extends BaseActivity {

	private SportTitleBar titlebar;
	private ImageView imageView;


	PhotoTitle bean ;
	private GetPicDialog dialog;
	private String athleteid;//运动员ID
	/**
	 * Only the exact string "1" makes the submit button visible; null, "0" or any other value
	 * hides it.
	 */
	private String enabletake;//0:表示权限不可拍照，1表示权限可拍照
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		bean = (PhotoTitle) getIntent().getSerializableExtra("bean");
		athleteid = getIntent().getStringExtra("athleteid");
		enabletake = getIntent().getStringExtra("enabletake");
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

		//权限设置不可拍照则隐藏提交按钮
		if ("1".equals(enabletake))
			findViewById(R.id.submit_btn).setVisibility(View.VISIBLE);
		else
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

	/**
	 * Only the submit button is handled; the dialog is kept in a field so that onActivityResult
	 * can later ask it for the picked image.
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.submit_btn:
			//按照片要求的宽高选取图片
			 dialog = new GetPicDialog(mContext, bean.width, bean.heigth);
			dialog.show();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// dialog is only set after a submit tap, so a result that arrives without one is passed
		// to super.
		boolean b = dialog != null && dialog.onActivyResult(requestCode, resultCode, data);
		// True means the dialog consumed the result and now holds the picked bitmap and its path.
		if (b) {
			Bitmap bitmap = dialog.getPicBitmap();
			updateImage(bitmap, dialog.getPicPath());
		} else
			super.onActivityResult(requestCode, resultCode, data);
	}

	private void getImage() {
		NetManager.getInstance().getAthletePhoto(athleteid, bean.photoid, mContext, true, new NetManager.NetCallBack<BaseResponse<List<Res_Photo>>>() {

			@Override
			public void onSuccess(BaseResponse<List<Res_Photo>> data) {
				if(data != null){
					if(data.Ret == 0){
						// Only the first entry of a non-empty list is displayed; Ret -61 gets a
						// "not yet submitted" toast, and other codes or failures leave the view
						// unchanged.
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

	private void updateImage(final Bitmap bitmap, String filePath) {
		// The body is a JSON object with one key "_parameters" whose list is positional:
		// organisation id from SPUtil, athlete id, photo id, then the base64 image, e.g.
		// {"_parameters":["o1","a7","p3","..."]}; entries carry no names, so their order is their
		// meaning.
		final Map<String, List<String>> params = new HashMap<String, List<String>>();

		List<String> list = new ArrayList<String>();
		list.add(SPUtil.getString(SP_Constant.ORG_ID));
		list.add(athleteid);
		list.add(bean.photoid);
		list.add(BitmapUtil.bitmapToBase64(bitmap));
		params.put("_parameters", list);
		ByteArrayEntity entity = null;
		try {
			Gson gson = new Gson();
			// Every Java platform must support UTF-8, so the catch is not expected to run.
			entity = new ByteArrayEntity(gson.toJson(params).getBytes("UTF-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		NetManager.getInstance().uploadAthletePhoto(entity, mContext, true, new NetManager.NetCallBack<BaseResponse>() {

			@Override
			public void onSuccess(BaseResponse data) {
				// On Ret 0 the local bitmap is shown directly with no refetch; otherwise the
				// server's Msg is toasted, or a generic retry message when Msg is empty.
				if (data.Ret == 0) {
					imageView.setImageBitmap(bitmap);
				} else if(!TextUtils.isEmpty(data.Msg)){
					ToastAlone.show(mContext, data.Msg);
				} else {
					ToastAlone.show(mContext, "变更失败，请重试");
				}
			}

			@Override
			public void onFail() {

			}
		});
	}


}
