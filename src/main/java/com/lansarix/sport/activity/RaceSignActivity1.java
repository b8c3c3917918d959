/*
 * Edits an athlete who is already registered. The launching intent supplies a RaceSignBean and an
 * athlete id, and initData loads the bean into RaceSignView1 as an editable form. onActivityResult
 * passes values picked on other screens back into that view. On submit, the view's encoded value
 * is sent with the athlete id through NetManager's modify call, and a successful reply returns
 * RESULT_OK to the caller.
 */
package com.lansarix.sport.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.google.gson.Gson;
import com.lansarix.sport.R;
import com.lansarix.sport.bean.RaceSignBean;
import com.lansarix.sport.bean.SportsListEnroll;
import com.lansarix.sport.bean.response.BaseResponse;
import com.lansarix.sport.bean.response.Res_Game;
import com.lansarix.sport.constants.SP_Constant;
import com.lansarix.sport.net.NetManager;
import com.lansarix.sport.view.RaceSignView1;
import com.lansarix.sport.view.SportTitleBar;

import java.io.UnsupportedEncodingException;

import xyz.belnenix.libs.BaseActivity;
import xyz.belnenix.libs.util.SPUtil;
import xyz.belnenix.libs.util.ToastAlone;

/**
 * 修改运动员信息
 */
public class RaceSignActivity1 extends BaseActivity implements RaceSignView1.StartActivityListener{

	private SportTitleBar titlebar;
	private RaceSignView1 raceSignView;
	private Button button;
	/**
	 * Id of the athlete being edited, read from the intent in initData and sent as the record the
	 * modify request targets.
	 */
	private String athleteid;
	/**
	 * 判断是否是修改状态
	 */
	private boolean isModify = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate so that the findViewById calls in findView can
		// find the title bar, form view and button.
		setContentView(R.layout.activity_race_sign1);
		super.onCreate(savedInstanceState);
	}
	
	
	@Override
	protected void findView() {
		titlebar = (SportTitleBar) findViewById(R.id.titlebar);
        raceSignView = (RaceSignView1) findViewById(R.id.view_race_sign);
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
		
		// Athlete types 22 and 24 get the simple form, and every other type, or a missing bean,
		// gets the complex one. Example: type 24 gives setComplex(false), and type 23 gives
		// setComplex(true).
		if (bean != null && (bean.getAthletetype()== 22 || bean.getAthletetype()== 24)) {
			this.raceSignView.setComplex(false);
		}else{
			this.raceSignView.setComplex(true);
		}
		// A missing bean is replaced by an empty RaceSignBean so the view always receives an
		// object to show.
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
			if (isModify) {
				// 修改
				modifyRegistration();
			
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(Activity.RESULT_OK == resultCode){
			// Request codes above 20 return a SportsListEnroll under the "bean" extra, and lower
			// codes return a plain string under "value". Example: 21 takes the bean path and 5 the
			// string path. Results other than RESULT_OK are ignored.
			if (requestCode > 20) {
				SportsListEnroll bean = (SportsListEnroll)data.getSerializableExtra("bean");
				raceSignView.onActivityResult(requestCode, bean);
			}else{
				raceSignView.onActivityResult(requestCode, data.getStringExtra("value"));
			}
		}
	}

	/**
	 * 修改报名
	 */
	private void modifyRegistration(){
		// value stays null if the encoding step throws. A null value, whether from the view or
		// from that exception, stops submission without any request.
		String value = null;
		try {
			value = raceSignView.getValue();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		if (value != null) {
			NetManager.getInstance().modifyRegistrationRegistration(athleteid, value, "", mContext, true, new NetManager.NetCallBack<BaseResponse>() {

				@Override
				public void onSuccess(BaseResponse data) {
					if (data != null) {
						// Ret 0 means success, and RESULT_OK tells the launching screen the record
						// changed. Any other Ret shows the server's Msg and keeps the form open. A
						// null response does nothing.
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
					// Network failure shows a connectivity message and leaves the form open for
					// another try.
					ToastAlone.show(mContext, "网络错误，请检查网络连接");
				}
			});
		}
	}

}
