/*
 * Hosts one of three forms in a shared scroll container, chosen by the integer "type" extra: a
 * local-coach application, a foreign-coach application, or a view for reading and editing the
 * current staff record. The chosen view is added and filled in initData, given this activity as
 * its start-activity listener in setListener, and handed results in onActivityResult. Submitting
 * an application posts the form, stores the returned userflag and staffid on the current login,
 * then links the user to that staff record and saves a new coach status. Submitting the detail
 * view posts the edits.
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
import com.lansarix.sport.bean.CoachStatusBean;
import com.lansarix.sport.bean.CoachTypeBean;
import com.lansarix.sport.bean.LocalCoachBean;
import com.lansarix.sport.bean.LookAndEditInfoBean;
import com.lansarix.sport.bean.SportsListEnroll;
import com.lansarix.sport.bean.response.BaseResponse;
import com.lansarix.sport.bean.response.Res_Login;
import com.lansarix.sport.net.NetManager;
import com.lansarix.sport.net.NetManager.NetCallBack;
import com.lansarix.sport.view.ForeignCoachRequest;
import com.lansarix.sport.view.LocalCoachRequest;
import com.lansarix.sport.view.SportTitleBar;
import com.lansarix.sport.view.SportTitleBar.TitleBarCallBack;

import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.Map;

import xyz.belnenix.libs.BaseActivity;
import xyz.belnenix.libs.util.ToastAlone;

public class RequestCoachActivity extends BaseActivity implements
		LocalCoachRequest.StartActivityListener,ForeignCoachRequest.StartActivityListener,LookAndEditCoachInfoActivity.StartActivityListener{
	private LocalCoachRequest local;
	private ForeignCoachRequest foreign;
	private ScrollView lnt_content;
	private SportTitleBar titlebar;
	private LookAndEditCoachInfoActivity lookAndedit;
	/**
	 * Set in findView and checked by initData, setListener, onClick and onActivityResult. Any
	 * value other than 0, 1 or 3 leaves the container empty and makes onClick do nothing.
	 */
	private int type;// 0：本土，1：外籍，3：资料详情
	

	@Override
	protected void findView() {
		// Bundle.getInt returns 0 when the key is absent, and with no extras at all the field
		// keeps its default 0, so both cases open the local-coach form.
		Bundle bundle = this.getIntent().getExtras();
		if (bundle != null) {
			 this.type = bundle.getInt("type");

		}
		setContentView(R.layout.activity_request_coach);
		lnt_content = (ScrollView) findViewById(R.id.lnt_content);
		titlebar = (SportTitleBar) findViewById(R.id.titlebar);
		titlebar.showLeft(true);
		titlebar.setLeftBg(R.drawable.icon_back);

		local = new LocalCoachRequest(mContext);
		foreign = new ForeignCoachRequest(mContext);
	    lookAndedit = new LookAndEditCoachInfoActivity(mContext);
	}

	@Override
	protected void initData() {
		// ScrollView accepts a single direct child, so the container is emptied before one form is
		// added.
		lnt_content.removeAllViews();
		// The two application forms get a fresh bean; the detail view is filled from the server
		// instead.
		LocalCoachBean localBean=new LocalCoachBean();
		if(type==0){
			titlebar.setTitle("本土教练申请");
			lnt_content.addView(local);
			local.setRaceSignAndClickAble(localBean);
		}
		else if(type==1)
		{
			titlebar.setTitle("外籍教练申请");
		      lnt_content.addView(foreign);
		      foreign.setRaceSignAndClickAble(localBean);}
		
		else if(type==3)
		{
			// The detail view is not added here; getInfo adds it once the server returns a record.
			titlebar.setTitle("资料详情");
		
			//调用详情接口
			getInfo();
			
		}
		
	}
	
	private void getInfo() {

		LookAndEditInfoBean bean=new LookAndEditInfoBean();
	
		Res_Login login = Res_Login.getCurrent();
		// athleteid is passed as both trailing ids. A successful application below overwrites it
		// with the returned staffid, so this call fetches that staff record.
		NetManager.getInstance().getStaffInfo(login.orgid,login.athleteid,login.athleteid, mContext,
				true,new NetCallBack<BaseResponse<List<LookAndEditInfoBean>>>() {
					@Override
					public void onSuccess(BaseResponse<List<LookAndEditInfoBean>> data) {
						// Only the first record is shown. A nonzero Ret or an empty list toasts
						// the server message when there is one and leaves the container empty.
						if(data.Ret==0 && !data.Data.isEmpty())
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
		// Only the view added in initData is given this activity as its listener.
		if(type==0)
		local.setStartActivityListener(this);
		else if(type==1)
			foreign.setStartActivityListener(this);
		else if(type==3)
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

			if (this.type == 0) 
				requsetLoaclCoach();
			 else if(type==1){
				 requestForeignCoach();
				}
			 else if(type==3){
                 submentEdit();
			 }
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
								// the screen open and shows the server message.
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
		
		// Results go only to the view matching type, and the request code picks the extra. Above
		// 20 it reads a SportsListEnroll under "bean", exactly 9 a CoachTypeBean under "value",
		// and anything else a String under "value". For example, code 25 delivers a
		// SportsListEnroll, code 9 a CoachTypeBean and code 3 a string.
		if (resultCode == Activity.RESULT_OK) {
			if (type == 0) {
				if (requestCode > 20) {
					local.onActivityResult(requestCode,
							(SportsListEnroll) data.getSerializableExtra("bean"));
				}  else if(requestCode == 9) {
					local.onActivityResult(requestCode,
							(CoachTypeBean) data.getSerializableExtra("value"));
				} else {
					local.onActivityResult(requestCode,
							data.getStringExtra("value"));
				}
			}
			if (type == 1) {
				if (requestCode > 20) {
					foreign.onActivityResult(requestCode,
							(SportsListEnroll) data.getSerializableExtra("bean"));
				} else if(requestCode == 9){
					foreign.onActivityResult(requestCode,
							(CoachTypeBean) data.getSerializableExtra("value"));
				} else {
					foreign.onActivityResult(requestCode,
							data.getStringExtra("value"));
				}
			}
			if(type == 3) {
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

	// 本地教练申请
	private void requsetLoaclCoach() {

		String params = null;
		try {
			params = local.getValue();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		if (params != null) {
			// Both application paths send "23" as the first argument. They differ only in which
			// form builds params and in the flag passed to userAthleteStaff.
			NetManager.getInstance().requestCoach("23",params,
					mContext, true,
					new NetCallBack<BaseResponse<Map<String,String>>>() {
				@Override
				public void onSuccess(BaseResponse<Map<String,String>>data) {
					if (data != null)
					{
						if (data.Ret == 0) {
							Res_Login login = Res_Login.getCurrent();
							// userflag must be a decimal integer string, or Integer.valueOf
							// throws. Storing staffid as athleteid updates the shared login that
							// getInfo reads.
							login.userflag =Integer.valueOf(data.Data.get("userflag"));
							login.athleteid = data.Data.get("staffid");
							Res_Login.setCurrent(login);
							String staffid = data.Data.get("staffid");
							// The trailing 0 marks a local coach; the foreign path passes 1.
							userAthleteStaff(data.Data.get("userflag"),staffid,0);
						} else 
						{
							ToastAlone.show(RequestCoachActivity.this, data.Msg);
						}
					}		
				}

				@Override
				public void onFail() {
					
				}
			});
		}
	}

	// 外籍教练申请
	private void requestForeignCoach() {
		String params = null;
		try {
			params = foreign.getValue();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		if (params != null) {
			NetManager.getInstance().requestCoach("23",params,
					mContext, true,
					new NetCallBack<BaseResponse<Map<String,String>>>() {
						@Override
						public void onSuccess(BaseResponse<Map<String,String>>data) {
							if (data != null)
							{
								if (data.Ret ==0) {
									Res_Login login = Res_Login.getCurrent();
									login.userflag =Integer.valueOf(data.Data.get("userflag"));
									login.athleteid = data.Data.get("staffid");
									Res_Login.setCurrent(login);
									
									String staffid = data.Data.get("staffid");
									userAthleteStaff(data.Data.get("userflag"),staffid,1);
								} else {
									ToastAlone.show(RequestCoachActivity.this, data.Msg);
								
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
	private void userAthleteStaff(String userflag, String staffid,final int isforeig) {
		NetManager.getInstance().userAthleteStaff(userflag, staffid,
				mContext, true, new NetCallBack<BaseResponse>() {
					@Override
					public void onSuccess(BaseResponse data) {
						if (data != null) {
							if (data.Ret == 0) {
								CoachStatusBean statusBean=new CoachStatusBean();
								statusBean.foreigncoachflag=isforeig;
								statusBean.statusint = 2;
								statusBean.enrollstatusint=0;
								statusBean.approvestatusint=0;
								CoachStatusBean.setCurrent(statusBean);
								finish();
							} else {
								ToastAlone.show(mContext, data.Msg);
								
								Bundle b = new Bundle();
								b.putInt("type", 2);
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
