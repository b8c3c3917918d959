/*
 * Registers a new athlete. initData shows an empty, complex RaceSignView11 form, onActivityResult
 * routes picker results into the view by request code, and the submit button sends the view's
 * encoded value through NetManager's registration call. The athlete type sent with it is read from
 * the game info stored as JSON in SPUtil under SP_Constant.GAME_INFO. The screen closes when the
 * server replies with Ret 0.
 */
package com.lansarix.sport.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.google.gson.Gson;
import com.lansarix.sport.R;
import com.lansarix.sport.bean.GradeBean;
import com.lansarix.sport.bean.RaceSignBean;
import com.lansarix.sport.bean.SportsListEnroll;
import com.lansarix.sport.bean.response.BaseResponse;
import com.lansarix.sport.bean.response.Res_Game;
import com.lansarix.sport.constants.SP_Constant;
import com.lansarix.sport.net.NetManager;
import com.lansarix.sport.view.RaceSignView11;
import com.lansarix.sport.view.SportTitleBar;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import xyz.belnenix.libs.BaseActivity;
import xyz.belnenix.libs.util.SPUtil;
import xyz.belnenix.libs.util.ToastAlone;

/**
 * 登记运动员资料
 */
public class RaceSignActivity11 extends BaseActivity implements RaceSignView11.StartActivityListener{

	private SportTitleBar titlebar;
	private RaceSignView11 raceSignView;
	private Button button;
	/**
	 * 判断是否是修改状态
	 */
	private boolean isModify = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_race_sign11);
		super.onCreate(savedInstanceState);
	}
	
	
	@Override
	protected void findView() {
		titlebar = (SportTitleBar) findViewById(R.id.titlebar);
        raceSignView = (RaceSignView11) findViewById(R.id.view_race_sign);
        button = (Button) findViewById(R.id.submit_btn);
        
        titlebar.showLeft(true);
    	titlebar.setLeftBg(R.drawable.icon_back);
	}

	@Override
	protected void initData() {
		String string = SPUtil.getString(SP_Constant.GAME_INFO);
		Res_Game fromJson = new Gson().fromJson(string, Res_Game.class);
		
		titlebar.setTitle("登记运动员资料");
		button.setText("登记");
			this.raceSignView.setComplex(true);
		// Starts from an empty RaceSignBean, so every field is entered by the user and no intent
		// data is read.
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
			// Every submit click starts a new registration; this screen has no edit path.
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
			// Code 13 carries a GradeBean under "value", codes 21 and 22 carry a SportsListEnroll
			// under "bean", and every other code carries a string under "value". Example: 13 goes
			// to the grade branch, 22 to the bean branch, and 40 to the string branch. Only
			// RESULT_OK results are routed.
			if (requestCode == 13) {
				GradeBean bean = (GradeBean)data.getSerializableExtra("value");
				raceSignView.onActivityResult(requestCode, bean);
			}else if (requestCode == 21 || requestCode == 22) {
				SportsListEnroll bean = (SportsListEnroll)data.getSerializableExtra("bean");
				raceSignView.onActivityResult(requestCode, bean);
			}else{
				raceSignView.onActivityResult(requestCode, data.getStringExtra("value"));
			}
		}
	}

	/**
	 * 新登记
	 */
	private void athleteRegistration(){
		String value = null;
		try {
			// If getValue throws, value stays null and the check below sends nothing.
			value = raceSignView.getValue();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		if (value != null) {
			// The cached game info is parsed again at submit time to read enrollathletetype, which
			// is sent as a string.
			String string = SPUtil.getString(SP_Constant.GAME_INFO);
			Res_Game fromJson = new Gson().fromJson(string, Res_Game.class);
			// The third argument is "0", where the other registration screens pass a school id,
			// and the add-on argument is an empty string.
			NetManager.getInstance().athleteRegistration(String.valueOf(fromJson.enrollathletetype), value, "0","", mContext, true, new NetManager.NetCallBack<BaseResponse<Map<String, String>>>() {

				@Override
				public void onSuccess(BaseResponse<Map<String, String>> data) {
					if (data != null) {
						// On Ret 0 the screen just finishes without setting a result for the
						// caller. Other codes show the server's Msg, and a null response does
						// nothing.
						if (data.Ret == 0) {
							finish();
						}else{
							ToastAlone.show(RaceSignActivity11.this, data.Msg);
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
