/*
 * Registers a new athlete in one of two modes, chosen by the "tt" intent extra. initData
 * configures RaceSignView1212 for that mode with an empty form, onActivityResult passes picker
 * results into the view by request code, and submit builds the request. Only when tt is "12" are
 * the add-on data and the coach's school id collected and required. For any other value, both are
 * sent as empty strings, while the encoded form value comes from the view and the athlete type
 * from the cached game info.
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
import com.lansarix.sport.view.RaceSignView1212;
import com.lansarix.sport.view.SportTitleBar;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import xyz.belnenix.libs.BaseActivity;
import xyz.belnenix.libs.util.SPUtil;
import xyz.belnenix.libs.util.ToastAlone;

/**
 * 运动员报名，可以团队也可以个人
 */
public class RaceSignActivity1212 extends BaseActivity implements RaceSignView1212.StartActivityListener{

	private SportTitleBar titlebar;
	private RaceSignView1212 raceSignView;
	private Button button;
	/**
	 * 判断是否是修改状态
	 */
	private boolean isModify = false;
	/**
	 * Registration mode from the intent, where "12" selects the mode that needs add-on data and a
	 * school id. It must be present, since initData and athleteRegistration call equals on it.
	 */
	private String tt;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_race_sign1212);
		super.onCreate(savedInstanceState);
	}
	
	
	@Override
	protected void findView() {
		titlebar = (SportTitleBar) findViewById(R.id.titlebar);
        raceSignView = (RaceSignView1212) findViewById(R.id.view_race_sign);
        button = (Button) findViewById(R.id.submit_btn);
        
        titlebar.showLeft(true);
    	titlebar.setLeftBg(R.drawable.icon_back);
	}

	@Override
	protected void initData() {
		String string = SPUtil.getString(SP_Constant.GAME_INFO);
		Res_Game fromJson = new Gson().fromJson(string, Res_Game.class);
		
		
		tt = getIntent().getStringExtra("tt");
		titlebar.setTitle("登记运动员资料");
		button.setText("登记");
		
			this.raceSignView.setComplex(true);
		// 设置登记团队班级/个人
		raceSignView.setType(tt);
		// setType(tt) runs first, then the two-argument form with true only for "12". Example:
		// "12" gives setType("12", true), and "3" gives setType("3", false).
		if (tt.equals("12")) {
			raceSignView.setType("12",true);
		}else{
			raceSignView.setType(tt,false);
		}
		
		// The form always starts from an empty bean because this screen only creates
		// registrations.
		raceSignView.setRaceSignAndClickAble(new RaceSignBean(), true);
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
			// Routing follows the other registration screens: 13 gives a grade, 365 a class name,
			// 21 and 22 a SportsListEnroll under "bean", other codes above 30 an AddonBean, and
			// the rest a string. 365 is tested before the above-30 branch so it is not read as an
			// AddonBean.
			if (requestCode == 13) {
				GradeBean bean = (GradeBean)data.getSerializableExtra("value");
				raceSignView.onActivityResult(requestCode, bean);
			}else if (requestCode == 365) {
				// 班级名称
				ClassNameBean bean = (ClassNameBean)data.getSerializableExtra("value");
				raceSignView.onActivityResult(requestCode, bean);
			}else if (requestCode == 21 || requestCode == 22) {
				SportsListEnroll bean = (SportsListEnroll)data.getSerializableExtra("bean");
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
		try {
			value = raceSignView.getValue();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// The form value is read first, and without it nothing else is read or sent.
		if (value != null ) {
			// In "12" mode the add-on is read in its own try block. A null add-on, including one
			// left by a caught encoding error, aborts the submission, while other modes send an
			// empty add-on.
			if (tt.equals("12")) {
				try {
					addon = raceSignView.getAddon();
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				if (addon == null) {
					return;
				}
			}else{
				addon = "";
			}
			CoachStatusBean statusBean = CoachStatusBean.getCurrent();
			
			String string = SPUtil.getString(SP_Constant.GAME_INFO);
			Res_Game fromJson = new Gson().fromJson(string, Res_Game.class);
			String schoolid;
			// The school id is sent only in "12" mode. For example, tt "3" sends an empty school
			// id even though the coach state is read.
			if (tt.equals("12")) {
				schoolid = statusBean.schoolid;
			}else{
				schoolid = "";
			}
			NetManager.getInstance().athleteRegistration(String.valueOf(fromJson.enrollathletetype), value, schoolid, addon, mContext, true, new NetManager.NetCallBack<BaseResponse<Map<String, String>>>() {

				@Override
				public void onSuccess(BaseResponse<Map<String, String>> data) {
					if (data != null) {
						// Ret 0 shows a success toast and closes the screen without a result. Any
						// other code shows the server's Msg and keeps the form.
						if (data.Ret == 0) {
							ToastAlone.show(mContext, "登记已成功!");
							finish();
						}else{
							ToastAlone.show(RaceSignActivity1212.this, data.Msg);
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
