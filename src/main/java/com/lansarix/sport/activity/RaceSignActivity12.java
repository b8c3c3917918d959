/*
 * Registers a new athlete together with add-on data and the current coach's school. initData fills
 * RaceSignView12 from an optional intent bean, and onActivityResult hands values chosen on other
 * screens to the view, typed by request code. On submit, the encoded value and add-on are taken
 * from the view and sent with the school id from CoachStatusBean and the athlete type from the
 * cached game info. A success toast is shown and the screen closes when the server returns Ret 0.
 */
package com.lansarix.sport.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.google.gson.Gson;
import com.lansarix.sport.R;
import com.lansarix.sport.bean.AddonBean;
import com.lansarix.sport.bean.ClassNameBean;
import com.lansarix.sport.bean.CoachStatusBean;
import com.lansarix.sport.bean.GradeBean;
import com.lansarix.sport.bean.RaceSignBean;
import com.lansarix.sport.bean.SportsListEnroll;
import com.lansarix.sport.bean.response.BaseResponse;
import com.lansarix.sport.bean.response.Res_Game;
import com.lansarix.sport.constants.SP_Constant;
import com.lansarix.sport.net.NetManager;
import com.lansarix.sport.view.RaceSignView12;
import com.lansarix.sport.view.SportTitleBar;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import xyz.belnenix.libs.BaseActivity;
import xyz.belnenix.libs.util.SPUtil;
import xyz.belnenix.libs.util.ToastAlone;

/**
 * 运动员登记
 */
public class RaceSignActivity12 extends BaseActivity implements RaceSignView12.StartActivityListener{

	private SportTitleBar titlebar;
	private RaceSignView12 raceSignView;
	private Button button;
	/**
	 * 判断是否是修改状态
	 */
	private boolean isModify = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_race_sign12);
		super.onCreate(savedInstanceState);
	}
	
	
	@Override
	protected void findView() {
		titlebar = (SportTitleBar) findViewById(R.id.titlebar);
        raceSignView = (RaceSignView12) findViewById(R.id.view_race_sign);
        button = (Button) findViewById(R.id.submit_btn);
        
        titlebar.showLeft(true);
    	titlebar.setLeftBg(R.drawable.icon_back);
	}

	@Override
	protected void initData() {
		String string = SPUtil.getString(SP_Constant.GAME_INFO);
		Res_Game fromJson = new Gson().fromJson(string, Res_Game.class);
		
		
		RaceSignBean bean = (RaceSignBean)getIntent().getSerializableExtra("bean");
		
		titlebar.setTitle("登记运动员资料");
		button.setText("登记");
		this.raceSignView.setComplex(true);
		
		// An intent bean pre-fills the form; without one the form starts empty. Editing stays
		// enabled in both cases.
		raceSignView.setRaceSignAndClickAble(bean == null ? new RaceSignBean() : bean, true);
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
		
		raceSignView.setStartActivityListener(this);
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.submit_btn:
			athleteRegistration();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(Activity.RESULT_OK == resultCode){
			// Code 13 returns a GradeBean, codes 21 and 22 a SportsListEnroll under "bean", 365 a
			// ClassNameBean, other codes above 30 an AddonBean, and the rest a string. The 365
			// test must stay ahead of the above-30 test, or 365 would be cast to AddonBean.
			// Example: 31 gives an AddonBean, 365 a ClassNameBean and 12 a string.
			if (requestCode == 13) {
				GradeBean bean = (GradeBean)data.getSerializableExtra("value");
				raceSignView.onActivityResult(requestCode, bean);
			}else if (requestCode == 21 || requestCode == 22) {
				SportsListEnroll bean = (SportsListEnroll)data.getSerializableExtra("bean");
				raceSignView.onActivityResult(requestCode, bean);
			}else if (requestCode == 365) {
				// 班级名称
				ClassNameBean bean = (ClassNameBean)data.getSerializableExtra("value");
				raceSignView.onActivityResult(requestCode, bean);
			}else{
				if (requestCode > 30) {
					AddonBean sportsListEnroll = (AddonBean)data.getSerializableExtra("value");
					raceSignView.onActivityResult(requestCode, sportsListEnroll);
				}else{
					raceSignView.onActivityResult(requestCode, data.getStringExtra("value"));
				}
			}
		}
	}

	/**
	 * 新登记
	 */
	private void athleteRegistration(){
		String value = null;
		String addon = null;
		// Both reads share one try block, so if getValue throws, getAddon is never called and
		// addon stays null.
		try {
			value = raceSignView.getValue();
			addon = raceSignView.getAddon();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// Both the form value and the add-on must be present; if either is null, no request is
		// sent.
		if ( value != null && addon!= null ) {
			// The school comes from the current coach state, so a coach state with a school id
			// must exist before submitting.
			String schoolid = CoachStatusBean.getCurrent().schoolid;
			String string = SPUtil.getString(SP_Constant.GAME_INFO);
			Res_Game fromJson = new Gson().fromJson(string, Res_Game.class);
			// Argument order is athlete type, form value, school id, add-on, matching the other
			// registration screens.
			NetManager.getInstance().athleteRegistration(String.valueOf(fromJson.enrollathletetype), value, schoolid, addon, mContext, true, new NetManager.NetCallBack<BaseResponse<Map<String, String>>>() {

				@Override
				public void onSuccess(BaseResponse<Map<String, String>> data) {
					if (data != null) {
						// Ret 0 shows a success toast and finishes without setting a result. Other
						// codes show the server's Msg.
						if (data.Ret == 0) {
							ToastAlone.show(RaceSignActivity12.this, "注册成功");
							finish();
						}else{
							ToastAlone.show(RaceSignActivity12.this, data.Msg);
						}
					}
				}

				@Override
				public void onFail() {
					
				}
			});
		}
	}
	
}
