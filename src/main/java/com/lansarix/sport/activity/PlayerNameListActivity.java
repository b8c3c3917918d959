/*
 * Shows a list of athletes fetched from the server, filtered by a query built from the stored game
 * info and the launch intent. onCreate reads the intent extras, and initData creates the list and
 * adapter and makes the first request. onResume empties both and requests again, so the list is
 * reloaded each time the screen returns. getInfos builds the parameter string and the encoded
 * addon, and its callback refills the shared list and adapter and writes the count into the title.
 * Tapping a row stores the athlete id and opens one of two detail screens, chosen by infotype.
 */
package com.lansarix.sport.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.lansarix.sport.R;
import com.lansarix.sport.adapter.BaoMing.EntryAthleteListAdapter;
import com.lansarix.sport.bean.CoachAlreadyGuanlianBean;
import com.lansarix.sport.bean.UnitAndSportBean;
import com.lansarix.sport.bean.response.BaseResponse;
import com.lansarix.sport.bean.response.Res_Game;
import com.lansarix.sport.bean.response.Res_Login;
import com.lansarix.sport.constants.SP_Constant;
import com.lansarix.sport.net.NetManager;
import com.lansarix.sport.utils.UIStringBuilder;
import com.lansarix.sport.view.SportTitleBar;

import java.util.ArrayList;
import java.util.List;

import xyz.belnenix.libs.BaseActivity;
import xyz.belnenix.libs.log.LogUtil;
import xyz.belnenix.libs.util.SPUtil;
import xyz.belnenix.libs.util.ToastAlone;

public class PlayerNameListActivity extends BaseActivity{
	
	private ListView mListView;
	private EntryAthleteListAdapter mAdapter;
	/**
	 * Backing data for the adapter; row clicks index into it, so it is always replaced together
	 * with the adapter data.
	 */
	private List<CoachAlreadyGuanlianBean> list;
	private CoachAlreadyGuanlianBean mBean;
	private SportTitleBar titlebar;
	private String infotype;
	private String utype;
	private String addon;
	private UnitAndSportBean bean;
	private int type;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		infotype = getIntent().getStringExtra("infotype");
		type = getIntent().getIntExtra("type",0);
		bean = (UnitAndSportBean) getIntent().getSerializableExtra("UnitAndSportBean");
		// queryaddon must be present, because getInfos calls replaceAll on it with no null check.
		addon = getIntent().getStringExtra("queryaddon");
		// The layout is set before super.onCreate, so it is already in place when the base class's
		// onCreate runs.
		setContentView(R.layout.activity_coach_resume);
		super.onCreate(savedInstanceState);
	}
	@Override
	protected void findView() {
		titlebar = (SportTitleBar) findViewById(R.id.titlebar);
		mListView = (ListView) findViewById(R.id.coach_resume_list);
		
	}
	@Override
	protected void initData() {
		titlebar.showLeft(true);
		titlebar.setLeftBg(R.drawable.icon_back);
		mBean = new CoachAlreadyGuanlianBean();
		list = new ArrayList<CoachAlreadyGuanlianBean>();
		mAdapter = new EntryAthleteListAdapter(mContext);
		mListView.setAdapter(mAdapter);
		getInfos();
	}
	@Override
	protected void onResume() {
		super.onResume();
		// The null check skips the reload while initData has not yet created the adapter and list;
		// otherwise both are emptied before the new request.
		if(mAdapter!=null){
			mAdapter.clearData();
			list.clear();
			getInfos();
		}
	}
	private void getInfos() {
		Res_Login.getCurrent();
		UIStringBuilder sb = new UIStringBuilder();
		String info = SPUtil.getString(SP_Constant.GAME_INFO);
		// Requires game info saved under GAME_INFO; its enrollathletetype leads the parameter
		// string.
		Res_Game game = new Gson().fromJson(info, Res_Game.class);
		
        String eType = String.valueOf(game.enrollathletetype);
        sb.append(eType);
        sb.append("-1");
		
        // each type selects which of delegation, sport, name and number are used as filters
        if(type == 0){
        	sb.append("");
			sb.append("");
			sb.append("");
			sb.append("");
        }else if(type == 1){
        	sb.append(bean.getDelegationname());
			sb.append("");
			sb.append("");
			sb.append("");
        }else if(type == 2){
        	sb.append("");
			sb.append(bean.getSportname());
			sb.append("");
			sb.append("");
        }else if(type == 3){
        	sb.append("");
			sb.append("");
			sb.append(bean.getName());
			sb.append("");
        }else if(type == 4){
        	sb.append("");
			sb.append("");
			sb.append("");
			sb.append(bean.getNum());
        }else if(type == 5){
        	sb.append(bean.getDelegationname());
			sb.append(bean.getSportname());
			sb.append(bean.getName());
			sb.append(bean.getNum());
        }else if(type == 6){
        	sb.append(bean.getDelegationname());
			sb.append(bean.getSportname());
			sb.append("");
			sb.append("");
        }else if(type == 7){
        	sb.append(bean.getDelegationname());
			sb.append("");
			sb.append(bean.getName());
			sb.append("");
        }else if(type == 8){
        	sb.append(bean.getDelegationname());
			sb.append("");
			sb.append("");
			sb.append(bean.getNum());
        }else if(type == 9){
        	sb.append(bean.getDelegationname());
			sb.append(bean.getSportname());
			sb.append(bean.getName());
			sb.append("");
        }else if(type == 10){
			sb.append(bean.getDelegationname());
			sb.append(bean.getSportname());
			sb.append("");
			sb.append(bean.getNum());
        }else if(type == 11){
        	sb.append("");
			sb.append(bean.getSportname());
			sb.append(bean.getName());
			sb.append("");
        }else if(type == 12){
        	sb.append("");
			sb.append(bean.getSportname());
			sb.append("");
			sb.append(bean.getNum());
        }else if(type == 13){
        	sb.append("");
			sb.append(bean.getSportname());
			sb.append(bean.getName());
			sb.append(bean.getNum());
        }else if(type == 14){
        	sb.append(bean.getDelegationname());
			sb.append("");
			sb.append(bean.getName());
			sb.append(bean.getNum());
        }else if(type == 15){
        	sb.append("");
        	sb.append("");
			sb.append(bean.getName());
			sb.append(bean.getNum());
		}
		// Percent-encodes space, >, < and =, so "age >= 18" becomes "age%20%3E%3D%2018".
		String add = addon.replaceAll(" ", "%20").replaceAll(">", "%3E").replaceAll("<", "%3C").replaceAll("=", "%3D");
		// Every plus sign is stripped from the built parameters before sending.
		String parms = sb.toString().replace("+", "");
		NetManager.getInstance().getAthleteNameList(parms,add, mContext, true,
				new NetManager.NetCallBack<BaseResponse<List<CoachAlreadyGuanlianBean>>>() {
					
					@Override
					public void onSuccess(BaseResponse<List<CoachAlreadyGuanlianBean>> data) {
						// Ret 0 replaces the list with the returned athletes; clearing first keeps
						// repeated loads from stacking entries.
						if (data.Ret==0) {
							list.clear();
							mAdapter.clearData();
							list.addAll(data.Data);
							mAdapter.setData(list);
							titlebar.setTitle("运动员列表【"+list.size()+"人】");
						}else {
							ToastAlone.show(mContext, data.Msg);
							titlebar.setTitle("运动员列表【"+list.size()+"人】");
						}
						
					}
					@Override
					public void onFail() {
						// A failed request leaves the list as it was, so the title shows its
						// current size.
						titlebar.setTitle("运动员列表【"+list.size()+"人】");
					}
				});

	
	}
	@Override
	protected void setListener() {
		titlebar.setTitleBarCallBack(new SportTitleBar.TitleBarCallBack() {
			
			@Override
			public void onRightClick() {
				
			}
			
			@Override
			public void onLeftClick() {
				PlayerNameListActivity.this.finish();
			}
		});
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// position indexes the same list that was handed to the adapter in onSuccess.
				CoachAlreadyGuanlianBean bean = list.get(position);
				// An empty athlete id is not written, so any id saved earlier stays in
				// preferences.
				if (!TextUtils.isEmpty(bean.getAthleteid()))
					SPUtil.putString(SP_Constant.athleteid, bean.getAthleteid());
				
				Intent intent = new Intent();
				intent.putExtra("CoachAlreadyGuanlianBean", bean);
				intent.putExtra("infotype", infotype);
				LogUtil.d("p n l infotype="+infotype);
				// Only infotype "3" opens GetAthleteInfoActivity; any other value, including null
				// when the extra was absent, opens GetAthleteInfoActivity12.
				if ("3".equals(infotype)) {
					intent.setClass(mContext, GetAthleteInfoActivity.class);
				}else {
					intent.setClass(mContext, GetAthleteInfoActivity12.class);
				}
				startActivity(intent);
			}
		});
	}

}
