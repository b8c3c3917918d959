/*
 * Edits an existing athlete's registration, including its add-on data. The intent provides the
 * RaceSignBean to show and the athlete id to update. initData fills an editable, complex
 * RaceSignView122 form, and onActivityResult returns values picked on other screens to the view by
 * request code. Submit sends the encoded value and add-on with the athlete id through NetManager's
 * modify call, and on success the caller receives RESULT_OK.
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
import com.lansarix.sport.view.RaceSignView122;
import com.lansarix.sport.view.SportTitleBar;

import java.io.UnsupportedEncodingException;

import xyz.belnenix.libs.BaseActivity;
import xyz.belnenix.libs.util.SPUtil;
import xyz.belnenix.libs.util.ToastAlone;

/**
 * 修改运动员信息
 */
public class RaceSignActivity122 extends BaseActivity implements RaceSignView122.StartActivityListener{

	private SportTitleBar titlebar;
	private RaceSignView122 raceSignView;
	private Button button;
	/**
	 * Read from the intent in initData; it identifies which registration the modify request
	 * changes.
	 */
	private String athleteid;
	/**
	 * 判断是否是修改状态
	 */
	private boolean isModify = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout must be set before super.onCreate so that findView can find the form, title
		// bar and button.
		setContentView(R.layout.activity_race_sign122);
		super.onCreate(savedInstanceState);
	}


	@Override
	protected void findView() {
		titlebar = (SportTitleBar) findViewById(R.id.titlebar);
		raceSignView = (RaceSignView122) findViewById(R.id.view_race_sign);
		button = (Button) findViewById(R.id.submit_btn);

		titlebar.showLeft(true);
		titlebar.setLeftBg(R.drawable.icon_back);
	}

	@Override
	protected void initData() {
		String string = SPUtil.getString(SP_Constant.GAME_INFO);
		Res_Game fromJson = new Gson().fromJson(string, Res_Game.class);

		RaceSignBean bean = (RaceSignBean) getIntent().getSerializableExtra("bean");
		athleteid = getIntent().getStringExtra("athleteid");

		//判断是否是修改状态
		titlebar.setTitle("修改运动员信息");
		
		isModify = true;
		button.setText("完成");

			this.raceSignView.setComplex(true);
		// A missing intent bean becomes an empty RaceSignBean. Unlike RaceSignActivity1, the
		// complex form is used for every athlete type.
		raceSignView.setRaceSignAndClickAble( bean == null ?new RaceSignBean(): bean, true);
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
			
			// Despite its name, this submits a modification of the existing record, not a new
			// registration.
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
			// 365 is matched first, then 13, then 21 and 22. The remaining codes split at 30: 31
			// and above give an AddonBean, and 30 or less a string. Keeping 365 ahead of the
			// above-30 test stops it being read as an AddonBean.
			if (requestCode == 365) {
				// 班级名称
				ClassNameBean bean = (ClassNameBean)data.getSerializableExtra("value");
				raceSignView.onActivityResult(requestCode, bean);
			}else if (requestCode == 13) {
				GradeBean bean = (GradeBean)data.getSerializableExtra("value");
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
	 * 修改登记
	 */
	private void athleteRegistration(){
		String value = null;
		String addon = null;
		// One try block covers both reads, so if getValue throws, addon stays null too and the
		// null check below stops the request.
		try {
			value = raceSignView.getValue();
			addon = raceSignView.getAddon();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		if (value != null && addon != null) {
			CoachStatusBean.getCurrent();
			String string = SPUtil.getString(SP_Constant.GAME_INFO);
			Res_Game fromJson = new Gson().fromJson(string, Res_Game.class);
			// The athlete id from the intent selects the record, and the form value and add-on are
			// sent with it.
			NetManager.getInstance().modifyRegistrationRegistration(athleteid, value, addon, mContext, true, new NetManager.NetCallBack<BaseResponse>() {

				@Override
				public void onSuccess(BaseResponse data) {
					if (data != null) {
						// Ret 0 sets RESULT_OK so the launching screen can tell the edit
						// succeeded, then closes. Other codes show the server's Msg.
						if (data.Ret == 0) {
							setResult(RESULT_OK);
							finish();
						}else{
							ToastAlone.show(mContext, data.Msg);
						}
					}
				}

				@Override
				public void onFail() {
					// Network failures show a connectivity message and leave the form open for
					// another try.
					ToastAlone.show(mContext, "网络错误，请检查网络连接");
				}
			});
		}
	}

}
