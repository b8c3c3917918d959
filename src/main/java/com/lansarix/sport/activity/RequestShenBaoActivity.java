/*
 * Hosts, in a shared scroll container, either an application form (type 0) or a view for reading
 * and editing the current staff record (type 1), chosen by the "type" extra. initData adds the
 * matching view, setListener wires only that view to this activity, and onClick submits it. An
 * application posts with user type "20", stores the returned userflag and staffid on the current
 * login, then links the user to that staff record. The detail view is filled from the first staff
 * record the server returns, and its edits are posted back.
 */
package com.lansarix.sport.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ScrollView;

import com.lansarix.sport.R;
import com.lansarix.sport.bean.CoachTypeBean;
import com.lansarix.sport.bean.LocalCoachBean;
import com.lansarix.sport.bean.LookAndEditInfoBean;
import com.lansarix.sport.bean.SportsListEnroll;
import com.lansarix.sport.bean.response.BaseResponse;
import com.lansarix.sport.bean.response.Res_Login;
import com.lansarix.sport.net.NetManager;
import com.lansarix.sport.net.NetManager.NetCallBack;
import com.lansarix.sport.view.RequestShenBao;
import com.lansarix.sport.view.SportTitleBar;
import com.lansarix.sport.view.SportTitleBar.TitleBarCallBack;

import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.Map;

import xyz.belnenix.libs.BaseActivity;
import xyz.belnenix.libs.util.ToastAlone;

public class RequestShenBaoActivity extends BaseActivity
		implements RequestShenBao.StartActivityListener,LookAndEditCoachInfoActivity2.StartActivityListener{
	private RequestShenBao mRequestShenBao;
	private LookAndEditCoachInfoActivity2 lookAndedit;
	private ScrollView lnt_content;
	private SportTitleBar titlebar;
	/**
	 * Bundle.getInt gives 0 for a missing key, and no extras leaves the default 0, so both open
	 * the application form. Any value other than 0 or 1 leaves the container empty.
	 */
	private int type;// 0：申请申报用户，1：资料详情
	

	@Override
	protected void findView() {
		Bundle bundle = this.getIntent().getExtras();
		if (bundle != null) {
			 this.type = bundle.getInt("type");
		}
		setContentView(R.layout.activity_request_coach);
		lnt_content = (ScrollView) findViewById(R.id.lnt_content);
		titlebar = (SportTitleBar) findViewById(R.id.titlebar);
		titlebar.showLeft(true);
		titlebar.setLeftBg(R.drawable.icon_back);

		mRequestShenBao = new RequestShenBao(mContext);
	    lookAndedit = new LookAndEditCoachInfoActivity2(mContext);
	}

	@Override
	protected void initData() {
		// ScrollView accepts a single direct child, so the container is emptied before one view is
		// added.
		lnt_content.removeAllViews();
		LocalCoachBean localBean=new LocalCoachBean();
		if(type==0){
			titlebar.setTitle("申请申报用户");
			lnt_content.addView(mRequestShenBao);
			mRequestShenBao.setRaceSignAndClickAble(localBean);
		}

		else if(type==1)
		{
			// The detail view is added later, inside getInfo, and only if the server returns at
			// least one record.
			titlebar.setTitle("资料详情");
		
			//调用详情接口
			getInfo();
			
		}

	}
	
	private void getInfo() {

		LookAndEditInfoBean bean=new LookAndEditInfoBean();
	
		Res_Login login = Res_Login.getCurrent();
		// athleteid, which requsetAdminUser replaces with the returned staffid, is passed as both
		// trailing ids.
		NetManager.getInstance().getStaffInfo(login.orgid,login.athleteid,login.athleteid, mContext,
				true,new NetCallBack<BaseResponse<List<LookAndEditInfoBean>>>() {
					@Override
					public void onSuccess(BaseResponse<List<LookAndEditInfoBean>> data) {
						// Checking Data for null first lets a response without a list fall through
						// to the message toast instead of reaching isEmpty.
						if(data.Ret==0 && data.Data != null && !data.Data.isEmpty())
						{
							lnt_content.addView(lookAndedit);
							lookAndedit.setRaceSignAndClickAble(data.Data.get(0));
							Log.i("response data==",data.Data.toString());
						}
						else
						{
							if (!TextUtils.isEmpty(data.Msg)) {
								ToastAlone.show(mContext, data.Msg);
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
		if(type==0)
			mRequestShenBao.setStartActivityListener(this);
	    else if(type==1)
			lookAndedit.setStartActivityListener(this);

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
			// Type 0 posts the application and type 1 posts edits; other types do nothing.
			if (this.type == 0)
				 requsetAdminUser();
			 else if(type==1)
				 submentEdit();
			break;
	 	default:
			break;
		}
	}
	
	/**提交编辑资料
	 */
	private void submentEdit() {
		// params stays null if getValue returns null or throws UnsupportedEncodingException, and
		// then no request is sent.
		String params = null;
		try {
			params = lookAndedit.getValue();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		if (params != null) {
			NetManager.getInstance().editCoachInfo(params,
					mContext, true,
					new NetCallBack<BaseResponse>() {
						@Override
						public void onSuccess(BaseResponse data) {
							if (data != null) {
								// Ret 0 toasts success and closes the screen; any other Ret keeps
								// it open and shows the server message.
								if (data.Ret == 0) {
									ToastAlone.show(mContext, "资料修改成功");
									finish();
								} else {
									ToastAlone.show(mContext, data.Msg);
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

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data)

	{
		super.onActivityResult(requestCode, resultCode, data);
		
		// In both branches, codes above 20 read a SportsListEnroll under "bean" and other codes a
		// String under "value". Code 9 is delivered as a CoachTypeBean only to the detail view.
		// For example, code 9 reaches the detail view but not the application form, while 25
		// reaches either view.
		if (resultCode == Activity.RESULT_OK) {
			if (type == 0) {
				if (requestCode > 20) {
					mRequestShenBao.onActivityResult(requestCode,
							(SportsListEnroll) data.getSerializableExtra("bean"));
				} else if(requestCode == 9){
					// 此页面不处理类型选择结果
				} else {
					mRequestShenBao.onActivityResult(requestCode,
							data.getStringExtra("value"));
				}
			}
			else if(type == 1) {
				if (requestCode > 20) {
					lookAndedit.onActivityResult(requestCode,
							(SportsListEnroll) data.getSerializableExtra("bean"));
				} else if(requestCode == 9){
					lookAndedit.onActivityResult(requestCode,
							(CoachTypeBean) data.getSerializableExtra("value"));
				} else {
					lookAndedit.onActivityResult(requestCode,
							data.getStringExtra("value"));
				}
			}

		}
	}



	// 管理员申请
	private void requsetAdminUser() {
		String params = null;
		try {
			params = mRequestShenBao.getValue();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		if (params != null) {
			// A fixed "20" is sent as the user type, where the coach screens send "23".
			NetManager.getInstance().requestCoach("20",params,
					mContext, true,
					new NetCallBack<BaseResponse<Map<String,String>>>() {
						@Override
						public void onSuccess(BaseResponse<Map<String,String>>data) {
							if (data != null)
							{
								if (data.Ret == 0) {
									Res_Login login = Res_Login.getCurrent();
									// userflag must be a decimal integer string, or
									// Integer.valueOf throws. Storing staffid as athleteid lets a
									// later getInfo fetch this staff record.
									login.userflag =Integer.valueOf(data.Data.get("userflag"));
									login.athleteid = data.Data.get("staffid");
									Res_Login.setCurrent(login);
									String staffid = data.Data.get("staffid");
									userAthleteStaff(data.Data.get("userflag"),staffid);
								} else {
									ToastAlone.show(RequestShenBaoActivity.this, data.Msg);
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
		// On Ret 0 it closes without recording a coach status. Otherwise it toasts the message and
		// opens GuanLianActivity with type 6, without finishing this screen.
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
