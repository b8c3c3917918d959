/*
 * Shows one of four coach photos, chosen by the "phototype" extra, and lets the user replace it.
 * findView sets the label and fetches the current photo, using photo plate codes 20, 21, 22 and 25
 * for types 1 to 4. Tapping the image opens a GetPicDialog unless the coach's status blocks
 * changes. When a picture comes back, onActivityResult rotates it to its EXIF orientation through
 * setLocalImage, shows it, and updataPic sends it Base64-encoded inside a JSON "_parameters" list.
 * The fields bitmap and path carry the picked image from the result handler to the upload, so
 * setLocalImage must run before updataPic.
 */
package com.lansarix.sport.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lansarix.sport.R;
import com.lansarix.sport.bean.CoachStatusBean;
import com.lansarix.sport.bean.response.BaseResponse;
import com.lansarix.sport.bean.response.Res_Login;
import com.lansarix.sport.bean.response.Res_Photo;
import com.lansarix.sport.constants.SP_Constant;
import com.lansarix.sport.net.NetManager;
import com.lansarix.sport.view.SportTitleBar;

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

public class CoachPictureInfoActivity extends BaseActivity {
	private SportTitleBar titlebar;
	private ImageView biyezheng_picture;
	TextView type_tv;
	Button submit_btn;
	private GetPicDialog dialog;
	private int type;
	/**
	 * Path and bitmap of the latest picked image. setLocalImage may replace bitmap with a rotated
	 * copy.
	 */
	String path;
	Bitmap bitmap;
	private List<Bitmap> bitmapData = new ArrayList<Bitmap>();

	@Override
	protected void findView() {
		// type is read before any view is bound because findView already uses it to choose the
		// label and the fetch.
		type = getIntent().getIntExtra("phototype", 0);
		setContentView(R.layout.activity_edit_training);
		titlebar = (SportTitleBar) findViewById(R.id.titlebar);
		biyezheng_picture = (ImageView) findViewById(R.id.biyezheng_picture);
		type_tv = (TextView) findViewById(R.id.type_tv);
		submit_btn = (Button) findViewById(R.id.submit_btn);
		// The type-to-plate mapping (1→20, 2→21, 3→22, 4→25) is repeated in updataPic, so both
		// places must change together.
		if (type == 1) {
			type_tv.setText("本人相片：");
			getPic1();
		} else if (type == 2) {
			type_tv.setText("毕业证照片：");
			getPic2();
		} else if (type == 3) {
			type_tv.setText("职称证书照片：");
			getPic3();
		} else if (type == 4) {
			type_tv.setText("新职称证书照片：");
			getPic4();
		}
	}

	@Override
	protected void initData() {
		if (type == 1) {
			// Only type 1, the coach's own photo, passes 480 by 640 to the dialog; every other
			// type passes 0 and 0.
			dialog = new GetPicDialog(mContext, 480, 640);
		} else {
			dialog = new GetPicDialog(mContext, 0, 0);
		}

		titlebar.setTitle("图像信息");
		titlebar.showLeft(true);
		titlebar.setLeftBg(R.drawable.icon_back);

	}

	/**
	 * Requests plate 20, sheet "0", for the logged-in athleteid. When Ret is 0, the first entry's
	 * Base64 photo is decoded into the image. A non-zero Ret shows the server message. An empty
	 * list or onFail leaves the image unchanged.
	 */
	private void getPic1() {
		Res_Login login = Res_Login.getCurrent();
		String id = login.athleteid;
		String photoplate = "20";
		String photoplatesheet = "0";
		NetManager.getInstance().getCoachUsePhoto(id, photoplate,
				photoplatesheet, mContext, true,
				new NetManager.NetCallBack<BaseResponse<List<Res_Photo>>>() {

					@Override
					public void onSuccess(BaseResponse<List<Res_Photo>> data) {
						if (data != null) {
							if (data.Ret != 0) {
								ToastAlone.show(getApplicationContext(),
										data.Msg);
							} else {
								if (data.Data != null && data.Data.size() > 0) {
									Res_Photo photo = data.Data.get(0);

									biyezheng_picture.setImageBitmap(BitmapUtil
											.base64ToBitmap(photo.photo));
								}
							}
						}
					}

					@Override
					public void onFail() {

					}

				});
	}

	/**
	 * Same flow as getPic1 for plate 21, the diploma photo.
	 */
	private void getPic2() {
		Res_Login login = Res_Login.getCurrent();
		String id = login.athleteid;
		String photoplate = "21";
		String photoplatesheet = "0";
		NetManager.getInstance().getCoachUsePhoto(id, photoplate,
				photoplatesheet, mContext, true,
				new NetManager.NetCallBack<BaseResponse<List<Res_Photo>>>() {

					@Override
					public void onSuccess(BaseResponse<List<Res_Photo>> data) {
						if (data != null) {
							if (data.Ret != 0) {
								ToastAlone.show(getApplicationContext(),
										data.Msg);
							} else {
								if (data.Data != null && data.Data.size() > 0) {
									Res_Photo photo = data.Data.get(0);

									biyezheng_picture.setImageBitmap(BitmapUtil
											.base64ToBitmap(photo.photo));
								}
							}
						}
					}

					@Override
					public void onFail() {

					}

				});
	}

	/**
	 * Same flow as getPic1 for plate 22, the title certificate photo.
	 */
	private void getPic3() {
		Res_Login login = Res_Login.getCurrent();
		String id = login.athleteid;
		String photoplate = "22";
		String photoplatesheet = "0";
		NetManager.getInstance().getCoachUsePhoto(id, photoplate,
				photoplatesheet, mContext, true,
				new NetManager.NetCallBack<BaseResponse<List<Res_Photo>>>() {

					@Override
					public void onSuccess(BaseResponse<List<Res_Photo>> data) {
						if (data != null) {
							if (data.Ret != 0) {
								ToastAlone.show(getApplicationContext(),
										data.Msg);
							} else {
								if (data.Data != null && data.Data.size() > 0) {
									Res_Photo photo = data.Data.get(0);

									biyezheng_picture.setImageBitmap(BitmapUtil
											.base64ToBitmap(photo.photo));
								}
							}
						}
					}

					@Override
					public void onFail() {

					}

				});
	}

	/**
	 * Same flow as getPic1 for plate 25, the new title certificate photo.
	 */
	private void getPic4() {
		Res_Login login = Res_Login.getCurrent();
		String id = login.athleteid;
		String photoplate = "25";
		String photoplatesheet = "0";
		NetManager.getInstance().getCoachUsePhoto(id, photoplate,
				photoplatesheet, mContext, true,
				new NetManager.NetCallBack<BaseResponse<List<Res_Photo>>>() {

					@Override
					public void onSuccess(BaseResponse<List<Res_Photo>> data) {
						if (data != null) {
							if (data.Ret != 0) {
								ToastAlone.show(getApplicationContext(),
										data.Msg);
							} else {
								if (data.Data != null && data.Data.size() > 0) {
									Res_Photo photo = data.Data.get(0);

									biyezheng_picture.setImageBitmap(BitmapUtil
											.base64ToBitmap(photo.photo));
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

		titlebar.setTitleBarCallBack(new SportTitleBar.TitleBarCallBack() {

			@Override
			public void onLeftClick() {
				finish();
			}

			@Override
			public void onRightClick() {

			}
		});
		// The status bean is fetched once, when listeners are set, and every later tap checks that
		// same object.
		final CoachStatusBean bean = CoachStatusBean.getCurrent();
		biyezheng_picture.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Changes are refused only when statusint is 4 and enrollstatusint is 1. Any other
				// combination opens the picker.
				if (bean.statusint == 4 && bean.enrollstatusint == 1) {
					ToastAlone.show(mContext, "当前状态无法执行图片变更！");
				} else {
					dialog.show();
				}
			}
		});
		// The submit button is hidden because each picked image is uploaded at once from
		// onActivityResult.
		submit_btn.setVisibility(View.GONE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The dialog returns true only for results it started itself; any other result goes to
		// super. dialog is created in initData, so it exists before any picker result can arrive.
		if (dialog.onActivyResult(requestCode, resultCode, data)) {
			bitmap = dialog.getPicBitmap();
			path = dialog.getPicPath();

			bitmapData.add(bitmap);
			BitmapUtil.bitmapToBase64(bitmap);
			// The preview and the uploaded bitmap are both rotated by the EXIF angle.
			setLocalImage(bitmap, path);
			// Runs after setLocalImage so that the upload sends the rotated bitmap instead of the
			// raw one.
			updataPic();
		} else
			super.onActivityResult(requestCode, resultCode, data);
	}

	public void updataPic() {
		// The request body has the form {"_parameters":[orgId, athleteid, plate, "0",
		// base64Image]}, and the positions must stay in this order.
		Map<String, List<String>> params = new HashMap<String, List<String>>();
		List<String> list = new ArrayList<String>();
		String orgid = SPUtil.getString(SP_Constant.ORG_ID);
		list.add(orgid);// 联网单位id
		list.add(Res_Login.getCurrent().athleteid);
		if (type == 1) {

			list.add("20");

		} else if (type == 2) {
			list.add("21");

		} else if (type == 3) {
			list.add("22");

		} else if (type == 4) {
			list.add("25");

		}
		list.add("0");
		list.add(BitmapUtil.bitmapToBase64(bitmap));
		params.put("_parameters", list);
		ByteArrayEntity entity = null;
		// UTF-8 support is guaranteed by Java, so this catch is not expected to run. If it did,
		// entity would stay null.
		try {
			// Prints the full JSON, Base64 image included, to standard output.
			System.out.println(new Gson().toJson(params));
			entity = new ByteArrayEntity(new Gson()
					.toJson(params).getBytes("UTF-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		NetManager.getInstance().changeCoachPhoto(entity, mContext, true,
				new NetManager.NetCallBack<BaseResponse>() {

					@Override
					public void onSuccess(BaseResponse data) {
						// Ret 0 counts as success. Otherwise the server message is shown if there
						// is one, and a generic retry message if not.
						if (data.Ret == 0) {
							ToastAlone.show(mContext, "提交成功！！");
						} else if (!TextUtils.isEmpty(data.Msg))
							ToastAlone.show(mContext, data.Msg);
						else
							ToastAlone.show(mContext, "变更失败，请重试");
					}

					@Override
					public void onFail() {
					}
				});
	}

	private void setLocalImage(Bitmap bitmap, String path) {
		// When the angle is 0 the picked bitmap is shown and uploaded as is. Otherwise the EXIF
		// data is read a second time and the rotated copy replaces the field through this.bitmap,
		// because the parameter shadows the field.
		if (readPictureDegree(path) == 0) {
			biyezheng_picture.setImageBitmap(bitmap);
		} else {
			Bitmap bit = rotaingImageView(readPictureDegree(path), bitmap);
			biyezheng_picture.setImageBitmap(bit);
			this.bitmap = bit;
		}
	}

	/**
	 * Maps the EXIF orientation to clockwise degrees: ROTATE_90 gives 90, ROTATE_180 gives 180 and
	 * ROTATE_270 gives 270. Flips, transposes, a missing tag or an IOException while reading the
	 * path all give 0.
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

	// 输入图片旋转角度和BITMAP 返回旋转后的BITMAP
	public static Bitmap rotaingImageView(int angle, Bitmap bitmap) {
		// Rotates with postRotate on a fresh matrix, and createBitmap builds a filtered copy. For
		// 90 degrees a 480×640 source comes out 640×480.
		Bitmap resizedBitmap = null;
		// 旋转图片 动作
		Matrix matrix = new Matrix();
		matrix.postRotate(angle);
		System.out.println("angle2=" + angle);
		// 创建新的图片
		resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
				bitmap.getHeight(), matrix, true);
		return resizedBitmap;
	}
}
