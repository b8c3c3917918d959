/*
 * Shows a single application form inside a scroll container and posts it with a user type read
 * from shared preferences. On success it stores the returned userflag and staffid on the current
 * login and links the user to that staff record. Results from activities started by the form are
 * passed back to it, typed by request code.
 */
package com.lansarix.sport.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ScrollView;

import com.lansarix.sport.R;
import com.lansarix.sport.bean.LocalCoachBean;
import com.lansarix.sport.bean.SportsListEnroll;
import com.lansarix.sport.bean.SportsListSaiShi;
import com.lansarix.sport.bean.response.BaseResponse;
import com.lansarix.sport.bean.response.Res_Login;
import com.lansarix.sport.net.NetManager;
import com.lansarix.sport.net.NetManager.NetCallBack;
import com.lansarix.sport.view.RequestShenBao1;
import com.lansarix.sport.view.SportTitleBar;
import com.lansarix.sport.view.SportTitleBar.TitleBarCallBack;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import xyz.belnenix.libs.BaseActivity;
import xyz.belnenix.libs.util.SPUtil;
import xyz.belnenix.libs.util.ToastAlone;

public class RequestSaiShiActivity extends BaseActivity
		implements RequestShenBao1.StartActivityListener,LookAndEditCoachInfoActivity2.StartActivityListener{
	private RequestShenBao1 mRequestShenBao;
	private ScrollView lnt_content;
	private SportTitleBar titlebar;
	private int type;
	

	@Override
	protected void findView() {
		setContentView(R.layout.activity_request_coach);
		lnt_content = (ScrollView) findViewById(R.id.lnt_content);
		titlebar = (SportTitleBar) findViewById(R.id.titlebar);
		titlebar.showLeft(true);
		titlebar.setLeftBg(R.drawable.icon_back);

		mRequestShenBao = new RequestShenBao1(mContext);
	}

	@Override
	protected void initData() {
		// ScrollView accepts a single direct child, so the container is emptied before the form is
		// added.
		lnt_content.removeAllViews();
		LocalCoachBean localBean=new LocalCoachBean();
			titlebar.setTitle("申请赛事用户");
			lnt_content.addView(mRequestShenBao);
			mRequestShenBao.setRaceSignAndClickAble(localBean);
	}

	@Override
	protected void setListener() {
		// The form gets this activity as its listener, so its start-activity requests are handled
		// here.
		mRequestShenBao.setStartActivityListener(this);
		titlebar.setTitleBarCallBack(new TitleBarCallBack() {
            @Override
            public void onLeftClick() {
                finish();
            }
			@Override
			public void onRightClick() {
				
			}
 
        });
	}

	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.submit_btn:
				 requsetAdminUser();
			break;
	 	default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data)

	{
		super.onActivityResult(requestCode, resultCode, data);
		
		// The request code picks the result type. Above 20 it reads a SportsListEnroll under
		// "bean", 11 to 20 a SportsListSaiShi under "bean", and 10 or below a String under
		// "value". For example, code 15 delivers a SportsListSaiShi, 21 a SportsListEnroll and 4 a
		// string.
		if (resultCode == Activity.RESULT_OK) {
			if (type == 0) {
				if (requestCode > 20) {
					mRequestShenBao.onActivityResult(requestCode,
							(SportsListEnroll) data.getSerializableExtra("bean"));
				}else if(requestCode > 10){
                    mRequestShenBao.onActivityResult(requestCode,
                            (SportsListSaiShi) data.getSerializableExtra("bean"));
                } else {
					mRequestShenBao.onActivityResult(requestCode,
							data.getStringExtra("value"));
				}
			}

		}
	}

	// 管理员申请
	private void requsetAdminUser() {
		// params stays null if getValue returns null or throws UnsupportedEncodingException, and
		// then no request is sent.
		String params = null;
		try {
			params = mRequestShenBao.getValue();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		if(params!=null){
			// The user type comes from the "user_type" preference rather than a fixed string, and
			// whatever was stored there is sent as-is.
			String user_type = SPUtil.getString("user_type");

			NetManager.getInstance().requestCoach(user_type,params,
					mContext, true,
					new NetCallBack<BaseResponse<Map<String, String>>>() {
						@Override
						public void onSuccess(BaseResponse<Map<String, String>> data) {
							if (data != null) {
								if (data.Ret == 0) {
									Res_Login login = Res_Login.getCurrent();
									// userflag must be a decimal integer string, or
									// Integer.valueOf throws. The returned staffid replaces
									// athleteid on the shared login.
									login.userflag = Integer.valueOf(data.Data.get("userflag"));
									login.athleteid = data.Data.get("staffid");
									Res_Login.setCurrent(login);
									String staffid = data.Data.get("staffid");
									userAthleteStaff(data.Data.get("userflag"), staffid);
								} else {
									ToastAlone.show(RequestSaiShiActivity.this, data.Msg);
								}
							}
						}

						@Override
						public void onFail() {

						}
					});
		}
	}

	// 关联用户信息
	private void userAthleteStaff(String userflag, String staffid) {
		// On Ret 0 it only closes this screen. Otherwise it toasts the message and opens
		// GuanLianActivity with type 6, leaving this screen open beneath it.
		NetManager.getInstance().userAthleteStaff(userflag, staffid,
				mContext, true, new NetCallBack<BaseResponse>() {
					@Override
					public void onSuccess(BaseResponse data) {
						if (data != null) {
							if (data.Ret == 0) {
								finish();
							} else {
								ToastAlone.show(mContext, data.Msg);

								Bundle b = new Bundle();
								b.putInt("type", 6);
								Intent intent = new Intent();
								intent.putExtras(b);
								intent.setClass(mContext, GuanLianActivity.class);
								startActivity(intent);
							}
						}
					}

					@Override
					public void onFail() {
						ToastAlone.show(mContext, "网络错误，请检查网络连接");
					}
				});
	}
}
