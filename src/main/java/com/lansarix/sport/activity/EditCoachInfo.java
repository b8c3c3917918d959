/*
 * Shows the stored proof picture for one training record and lets the user replace it. The record
 * arrives as the "bean" extra. initData fetches its picture with the athlete's id, the value "23"
 * and the record's trainingid, and shows the first photo returned. Tapping the picture opens
 * GetPicDialog unless statusint is 4 and enrollstatusint is 1. The picked picture comes back
 * through onActivityResult, is turned upright from its EXIF orientation and is uploaded at once; a
 * successful upload closes the screen.
 */
package com.lansarix.sport.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lansarix.sport.R;
import com.lansarix.sport.bean.CoachStatusBean;
import com.lansarix.sport.bean.CoachTrainingBean;
import com.lansarix.sport.bean.response.BaseResponse;
import com.lansarix.sport.bean.response.Res_Login;
import com.lansarix.sport.bean.response.Res_Photo;
import com.lansarix.sport.constants.SP_Constant;
import com.lansarix.sport.net.NetManager;
import com.lansarix.sport.net.NetManager.NetCallBack;
import com.lansarix.sport.view.SportTitleBar;
import com.lansarix.sport.view.SportTitleBar.TitleBarCallBack;

import java.io.IOException;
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

public class EditCoachInfo extends BaseActivity {

	private SportTitleBar titlebar;
	private ImageView biyezheng_picture;
	/**
	 * Null when the intent has no extras, in which case no picture is fetched.
	 */
	CoachTrainingBean mBean;
	private TextView type_tv;
	private Button submit_btn;
	private GetPicDialog dialog;
	@Override
	protected void findView() {
		setContentView(R.layout.activity_edit_training);
		titlebar = (SportTitleBar) findViewById(R.id.titlebar);
		submit_btn= (Button) findViewById(R.id.submit_btn);
		type_tv = (TextView) findViewById(R.id.type_tv);
		biyezheng_picture = (ImageView) findViewById(R.id.biyezheng_picture);
		Bundle bundle = getIntent().getExtras();
		if(bundle != null ){
			mBean = (CoachTrainingBean) bundle.getSerializable("bean");
		}
	}

	@Override
	protected void initData() {
		// The dialog must exist before any activity result arrives, since onActivityResult asks it
		// first.
		dialog = new GetPicDialog(mContext, 0, 0);
		titlebar.setTitle("查询修改培训经历证明图片");
		titlebar.showLeft(true);
		titlebar.setLeftBg(R.drawable.icon_back);
		if(mBean != null ){
			//去网络拿图片
			getImageById(mBean.getTrainingid(),biyezheng_picture);
		}
	}

	private void getImageById(String id, final ImageView biyezheng_picture) {
		NetManager.getInstance().getCoachUsePhoto(Res_Login.getCurrent().athleteid, "23", id, mContext, false,new NetCallBack<BaseResponse<List<Res_Photo>>>() {

			@Override
			public void onSuccess(BaseResponse<List<Res_Photo>> data) {
				if(data!= null && data.Ret == 0 ){
					if(data.Data != null ){
						if(data.Data.size()>0){
							// Only the first photo is shown; an empty or null list leaves the
							// layout's image in place.
							Res_Photo photo = data.Data.get(0);
							biyezheng_picture.setImageBitmap(BitmapUtil
									.base64ToBitmap(photo.photo));
							// The base64 is decoded a second time so the bitmap field holds its
							// own copy of the fetched picture.
							bitmap =BitmapUtil
									.base64ToBitmap(photo.photo);
						}
					}
				}
			}
			@Override
			public void onFail() {
			}
		});
	}

	@Override
	protected void setListener() {
		final CoachStatusBean bean = CoachStatusBean.getCurrent();
		biyezheng_picture.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (bean.statusint==4&&bean.enrollstatusint==1) {
					ToastAlone.show(mContext, "当前状态无法执行图片变更！");
				} else {
					dialog.show();
				}
			}
		});
		
		titlebar.setTitleBarCallBack(new TitleBarCallBack() {
			@Override
			public void onRightClick() {
			}
			@Override
			public void onLeftClick() {
				finish();
			}
		});
		
		// With the submit button hidden, a new picture is uploaded as soon as it is picked.
		submit_btn.setVisibility(View.GONE);
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// When the dialog claims the result, its picture and file path replace the fields; other
		// results go to the base class.
		if (dialog.onActivyResult(requestCode, resultCode, data)) {
			bitmap = dialog.getPicBitmap();
			path = dialog.getPicPath();
			setLocalImage(bitmap, path);
			// The upload uses the picture in the bitmap field, which setLocalImage rotates like
			// the copy on screen.
			updateImage(mBean.getTrainingid());
		} else {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
	Bitmap bitmap;
	String path;
	private void updateImage(String id) {
		// The body is a JSON object whose single key "_parameters" holds five strings in this
		// order: the org id from SPUtil, the athlete id, "23", the record id and the base64
		// picture.
		Map<String, List<String>> params = new HashMap<String, List<String>>();
		List<String> list = new ArrayList<String>();

		list.add(SPUtil.getString(SP_Constant.ORG_ID));
		list.add(Res_Login.getCurrent().athleteid);
		list.add("23");
		list.add(id);
		list.add(BitmapUtil.bitmapToBase64(bitmap));

		params.put("_parameters", list);
		ByteArrayEntity entity = null;
		try {
			System.out.println(new Gson().toJson(params));
			entity = new ByteArrayEntity(new Gson().toJson(params).getBytes(
					"UTF-8"));
		
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		NetManager.getInstance().changeCoachPhoto(entity, mContext, true,
				new NetCallBack<BaseResponse>() {

					@Override
					public void onSuccess(BaseResponse data) {
						// Ret 0 confirms and closes the screen. Otherwise the server's Msg is
						// shown, or a default text when it is empty, and the screen stays open.
						if (data.Ret == 0) {
							ToastAlone.show(mContext, "修改成功");
							finish();
						} else {
							if (!TextUtils.isEmpty(data.Msg)) {
								ToastAlone.show(mContext, data.Msg);
							} else {
								ToastAlone
										.show(mContext, "图片修改失败，请重试");
							}
						}
					}

					@Override
					public void onFail() {

					}

				});
	}
	private void setLocalImage(Bitmap bitmap, String path) {
		 // The on-screen copy and the uploaded bitmap are both rotated.
		 if (readPictureDegree(path)==0) {
			biyezheng_picture.setImageBitmap(bitmap);
		}else{
			// For 90, 180 or 270 degrees the rotated copy replaces both the shown image and the
			// bitmap field; at 0 the field keeps what the caller stored.
			Bitmap bit = rotaingImageView(readPictureDegree(path),bitmap);
			biyezheng_picture.setImageBitmap(bit);
			this.bitmap = bit;
		}
	}
	/**
	 * Turns the file's EXIF orientation tag into the angle needed to show the picture upright:
	 * ROTATE_90 gives 90, ROTATE_180 gives 180 and ROTATE_270 gives 270. A normal, missing or
	 * mirrored tag gives 0.
	 */
	public static int readPictureDegree(String path) {
		int degree = 0;
		try {
			ExifInterface exifInterface = new ExifInterface(path);
			int orientation = exifInterface.getAttributeInt(
					ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL);
			switch (orientation) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				degree = 90;
				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				degree = 180;
				break;
			case ExifInterface.ORIENTATION_ROTATE_270:
				degree = 270;
				break;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return degree;
	}

	/*
	 * 旋转图片
	 * 
	 * @param angle
	 * 
	 * @param bitmap
	 * 
	 * @return Bitmap
	 */
	public static Bitmap rotaingImageView(int angle, Bitmap bitmap) {
		// 旋转图片 动作
		Matrix matrix = new Matrix();
		matrix.postRotate(angle);
		System.out.println("angle2=" + angle);
		// 创建新的图片
		Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0,
				bitmap.getWidth(), bitmap.getHeight(), matrix, true);
		return resizedBitmap;
	}
}
