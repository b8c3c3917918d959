/*
 * Registers the current user as an athlete for the stored game, or edits an existing registration
 * when a RaceSignBean comes in the intent. The form is a RaceSignView, and the submit button sends
 * either the modify or the registration request depending on isModify. Results from screens the
 * view starts return through onActivityResult. A new registration takes two requests:
 * athleteRegistration saves the returned ids to the login record and the changed game flags to
 * preferences, then userAthleteStaff sends the link request and finishes the screen.
 */
package com.lansarix.sport.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.google.gson.Gson;
import com.lansarix.sport.R;
import com.lansarix.sport.bean.RaceSignBean;
import com.lansarix.sport.bean.SportsListEnroll;
import com.lansarix.sport.bean.response.BaseResponse;
import com.lansarix.sport.bean.response.Res_Game;
import com.lansarix.sport.bean.response.Res_Login;
import com.lansarix.sport.constants.SP_Constant;
import com.lansarix.sport.net.NetManager;
import com.lansarix.sport.view.RaceSignView;
import com.lansarix.sport.view.SportTitleBar;
import com.lansarix.sport.view.UIToast;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import xyz.belnenix.libs.BaseActivity;
import xyz.belnenix.libs.util.SPUtil;
import xyz.belnenix.libs.util.ToastAlone;

public class RaceSignActivity extends BaseActivity implements RaceSignView.StartActivityListener {

	private RaceSignView raceSignView;
	private SportTitleBar titlebar;
	private Button button;
	/**
	 * Set once in initData when an intent bean is present; it decides which request the submit
	 * button sends.
	 */
	private boolean isModify=false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_race_sign);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void findView() {
		titlebar = (SportTitleBar) findViewById(R.id.titlebar);
		raceSignView = (RaceSignView) findViewById(R.id.view_race_sign);
		button=(Button) findViewById(R.id.submit_btn);
		titlebar.showLeft(true);
		titlebar.setLeftBg(R.drawable.icon_back);
	}

	@Override
	protected void initData() {
		String info = SPUtil.getString(SP_Constant.GAME_INFO);
		Res_Game game = new Gson().fromJson(info, Res_Game.class);
		
		RaceSignBean bean = (RaceSignBean) getIntent().getSerializableExtra("bean");
		if (bean==null) {
			titlebar.setTitle("注册比赛");
			button.setText("注册");
		}else {
			titlebar.setTitle("修改运动员信息");
			isModify=true;
			button.setText("完成");
		}
		// 全能运动员注册
		if (bean==null) {
			// A new registration checks the game's enableenroll, while an edit checks the
			// athlete's own type; 21 or 23 switches the view to complex mode, and any other value
			// leaves its default.
			if(game.enableenroll== 21 || game.enableenroll == 23){
				raceSignView.setComplex(true);	
			}
		}else {
			if(bean.getAthletetype()== 21 || bean.getAthletetype()== 23){
				raceSignView.setComplex(true);	
			}
		}
		// A new registration starts from an empty bean; in both cases the form is editable.
		raceSignView.setRaceSignAndClickAble(bean==null?new RaceSignBean():bean, true);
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

	/**
	 * 注册|修改
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.submit_btn:
			// Edit mode returns after the modify request, so the registration request is never
			// sent as well.
			if (isModify) {
				modifyRegistration();
				return;
			}
			athleteRegistration();
			break;

		default:
			break;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			// Request codes above 20 carry a SportsListEnroll under "bean", and codes of 20 and
			// below carry a string under "value"; results other than RESULT_OK are ignored.
			if (requestCode > 20) {
				raceSignView.onActivityResult(requestCode, (SportsListEnroll) data.getSerializableExtra("bean"));
			}else {
				raceSignView.onActivityResult(requestCode, data.getStringExtra("value"));
			}
		}
		
	}

	/**
	 * 注册
	 */
	private void athleteRegistration() {
		String params = null;
		try {
			params = raceSignView.getValue();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// A null value, whether returned by the view or left by the caught encoding exception,
		// stops here and nothing is sent.
		if (params == null) {
			return;
		}

		String info = SPUtil.getString(SP_Constant.GAME_INFO);
		Res_Game game = new Gson().fromJson(info, Res_Game.class);
		NetManager.getInstance().athleteRegistration(String.valueOf(game.enrollathletetype), params, game.gameid, "", mContext,
				true, new NetManager.NetCallBack<BaseResponse<Map<String, String>>>() {

					@Override
					public void onSuccess(BaseResponse<Map<String, String>> data) {
						if (data != null) {
							if (data.Ret == 0) {
								Res_Login login = Res_Login.getCurrent();
								// userflag must be a numeric string, or Integer.valueOf throws.
								login.userflag = Integer.valueOf(data.Data.get("userflag"));
								login.athleteid = data.Data.get("athleteid");
								Res_Login.setCurrent(login);// 记录注册运动员信息
								
								// The OK result is set before the second request, so it stands
								// even if userAthleteStaff fails and the user leaves.
								setResult(RESULT_OK);
								String info = SPUtil.getString(SP_Constant.GAME_INFO);
								Res_Game game = new Gson().fromJson(info, Res_Game.class);
								// The game is written back with enableenroll 0 and enablemodify 1,
								// so later reads of GAME_INFO see the changed flags.
								game.enableenroll = 0;
								game.enablemodify = 1;
								SPUtil.putString(SP_Constant.GAME_INFO, new Gson().toJson(game));
								String athleteid=data.Data.get("athleteid");
								// Sends the athleteid, or the staffid when the response has no
								// athlete id.
								userAthleteStaff(data.Data.get("userflag"),TextUtils.isEmpty(athleteid)?data.Data.get("staffid"):athleteid);
							} else {
								ToastAlone.show(RaceSignActivity.this, data.Msg);
							}
						}
					}

					@Override
					public void onFail() {
					}
				});
	}
	private void modifyRegistration() {
		String params = null;
		try {
			params = raceSignView.getValue();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		if (params == null) {
			return;
		}
		// The edit targets the athlete id held in the current login record.
		NetManager.getInstance().modifyRegistrationRegistration(Res_Login.getCurrent().athleteid, params, "", mContext,
				true, new NetManager.NetCallBack<BaseResponse>() {

					@Override
					public void onSuccess(BaseResponse data) {
						if (data != null) {
							if (data.Ret == 0) {
								setResult(RESULT_OK);
								finish();
							} else {
								UIToast.show(RaceSignActivity.this, data.Msg);
							}
						}
					}

					@Override
					public void onFail() {
						UIToast.show(RaceSignActivity.this, "网络错误，请检查网络连接");
					}
				});
	}
	
	
	/**
	 * 自己注册自己
	 */
	private void userAthleteStaff(String userflag, String _id) {
		NetManager.getInstance().userAthleteStaff(userflag, _id, mContext, true, new NetManager.NetCallBack<BaseResponse>() {
			
			@Override
			public void onSuccess(BaseResponse data) {
				if (data != null) {
					if (data.Ret == 0) {
						// The screen closes only when this second request succeeds; on an error
						// code or a failure it stays open and shows a toast.
						finish();
					} else {
						UIToast.show(getApplicationContext(), data.Msg);
					}
				}
			}
			
			@Override
			public void onFail() {
				UIToast.show(getApplicationContext(), "网络错误，请检查网络连接");
			}
		});
	}
}
