/*
 * Shows one stored photo of an athlete whose id is read from preferences, chosen by the integer
 * "phototype" extra, and lets the user replace it. initData sets the title from the type, fetches
 * the current photo and shows the submit button only when the cached game info allows edits. A
 * submit click opens a GetPicDialog sized by type, and onActivityResult passes the chosen bitmap
 * to updateImage, which uploads it. The athleteid and type fields, both set once in onCreate, are
 * reused in the fetch and the upload, so both requests always refer to the same athlete and photo
 * kind.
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
import com.lansarix.sport.bean.response.BaseResponse;
import com.lansarix.sport.bean.response.Res_Game;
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

public class PhotoLookActivity1 extends BaseActivity {
	private SportTitleBar titlebar;
	private ImageView imageView;
	private GetPicDialog dialog;
	private int type;
	private String athleteid;

	protected void onCreate(Bundle savedInstanceState) {
		// Must run before super.onCreate, which triggers initData that reads type and athleteid.
		type = getIntent().getIntExtra("phototype", 0);
		athleteid = SPUtil.getString(SP_Constant.athleteid);
		setContentView(R.layout.activity_photo_look);
		super.onCreate(savedInstanceState);
	};

	@Override
	protected void findView() {
		titlebar = (SportTitleBar) findViewById(R.id.titlebar);
		imageView = (ImageView) findViewById(R.id.image);
	}

	@Override
	protected void initData() {
		titlebar.showLeft(true);
		titlebar.setLeftBg(R.drawable.icon_back);
		String title = null;
		// Only codes 11 to 14 set a title; any other code leaves it null.
		switch (type) {
		case 11:
			title = "个人头部照片";
			break;
		case 12:
			title = "身份证正面照片";
			break;
		case 13:
			title = "身份证反面照片";
			break;
		case 14:
			title = "学籍证明照片";
			break;
		}
		titlebar.setTitle(title);
		getImage();
		// The submit button shows only when the cached game info JSON has enablemodify equal to 1.
		String info = SPUtil.getString(SP_Constant.GAME_INFO);
		Res_Game game = new Gson().fromJson(info, Res_Game.class);
		if(1 == game.enablemodify) {
			findViewById(R.id.submit_btn).setVisibility(View.VISIBLE);
		} else {
			findViewById(R.id.submit_btn).setVisibility(View.GONE);
		}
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

	public void onClick(View v) {
		if(v.getId() == R.id.submit_btn) {
			// Type 11 asks for 480x640, type 14 passes 0 and 0, and the rest use 640x480.
			if(type == 11) {
				dialog = new GetPicDialog(mContext, 480, 640);
			} else if(type == 14) {
				dialog = new GetPicDialog(mContext, 0, 0);
			} else {
				dialog = new GetPicDialog(mContext, 640, 480);
			}
			dialog.show();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// dialog exists only after a submit click; a result without one, as after the activity
		// is recreated, goes to super.
		if(null != dialog && dialog.onActivyResult(requestCode, resultCode, data)) {
			Bitmap bitmap = dialog.getPicBitmap();
			updateImage(bitmap, dialog.getPicPath());
		} else {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	private void getImage() {
		// The type travels as its decimal string, for example 13 as "13".
		NetManager.getInstance().getAthletePhoto(athleteid, String.valueOf(type), mContext, true, new NetManager.NetCallBack<BaseResponse<List<Res_Photo>>>() {

			@Override
			public void onSuccess(BaseResponse<List<Res_Photo>> data) {
				if(null != data) {
					// Ret 0 with a non-empty Data list shows the first entry's base64 photo; Ret
					// -61 shows a toast; any other code changes nothing.
					if(0 == data.Ret) {
						if(null != data.Data && data.Data.size() > 0) {
							Res_Photo photo = data.Data.get(0);
							imageView.setImageBitmap(BitmapUtil.base64ToBitmap(photo.photo));
						}
					} else if(-61 == data.Ret) {
						ToastAlone.show(getApplicationContext(), "照片尚未提交");
					}
				}
			}

			@Override
			public void onFail() {

			}
		});
	}

	private void updateImage(final Bitmap bitmap, String path) {
		// The JSON body is {"_parameters":[orgId, athleteid, type, base64Image]}; the server reads
		// the values by position, so the order of the adds matters.
		Map<String, List<String>> params = new HashMap<String, List<String>>();
		List<String> list = new ArrayList<String>();
		list.add(SPUtil.getString(SP_Constant.ORG_ID));
		list.add(athleteid);
		list.add(String.valueOf(type));
		list.add(BitmapUtil.bitmapToBase64(bitmap));
		params.put("_parameters", list);
		ByteArrayEntity entity = null;
		try {
			entity = new ByteArrayEntity(new Gson().toJson(params).getBytes("UTF-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		NetManager.getInstance().uploadAthletePhoto(entity, mContext, true, new NetManager.NetCallBack<BaseResponse>() {

			@Override
			public void onSuccess(BaseResponse data) {
				// Success shows the local bitmap that was sent; a non-zero Ret toasts the server
				// message, or a fixed text when that message is empty.
				if (0 == data.Ret) {
					imageView.setImageBitmap(bitmap);
				} else {
					if(!TextUtils.isEmpty(data.Msg)) {
						ToastAlone.show(mContext, data.Msg);
					} else {
						ToastAlone.show(mContext, "变更失败，请重试");
					}
				}
			}

			@Override
			public void onFail() {

			}
		});
	}
}
