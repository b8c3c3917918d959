/*
 * Lists athletes fetched for the current coach and an addon query, and opens RaceInfoActivity2 for
 * a tapped row with a mode derived from the caller's type string. findView reads the type and
 * addon string extras, initData creates the adapter over the shared list and makes the first
 * request, and onResume repeats it once the adapter exists. getInfos combines stored game info,
 * the current login and CoachStatusBean into the request and refills list when Ret is 0. Row
 * positions from the click listener index the same list the adapter shows.
 */
package com.lansarix.sport.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import com.google.gson.Gson;
import com.lansarix.sport.R;
import com.lansarix.sport.adapter.CoachAlreadyGuanlian;
import com.lansarix.sport.bean.CoachAlreadyGuanlianBean;
import com.lansarix.sport.bean.CoachStatusBean;
import com.lansarix.sport.bean.response.BaseResponse;
import com.lansarix.sport.bean.response.Res_Game;
import com.lansarix.sport.bean.response.Res_Login;
import com.lansarix.sport.constants.SP_Constant;
import com.lansarix.sport.net.NetManager;
import com.lansarix.sport.net.NetManager.NetCallBack;
import com.lansarix.sport.utils.UIStringBuilder;
import com.lansarix.sport.view.SportTitleBar;
import com.lansarix.sport.view.SportTitleBar.TitleBarCallBack;

import java.util.ArrayList;
import java.util.List;

import xyz.belnenix.libs.BaseActivity;
import xyz.belnenix.libs.util.SPUtil;
import xyz.belnenix.libs.util.ToastAlone;

public class AlreadyDengJiSportManActivity12 extends BaseActivity {
	//titlebar
	private SportTitleBar titlebar;
	private CoachAlreadyGuanlianBean mBean;
	private ListView mListView;
	private CoachAlreadyGuanlian mAdapter;
	private List<CoachAlreadyGuanlianBean> list;
	private String addon;
	
	private String type;
	@Override
	protected void findView() {
		// Both values are string extras, read before the layout is set; type is checked on each
		// tap and addon is escaped into the query.
		type = getIntent().getStringExtra("type");
		addon=getIntent().getStringExtra("addon");
		setContentView(R.layout.activity_coach_resume);
		titlebar=(SportTitleBar) findViewById(R.id.titlebar);
		mListView=(ListView) findViewById(R.id.coach_resume_list);
	}

	@Override
	protected void initData() {
		titlebar.setTitle("运动员列表");
		titlebar.showLeft(true);
		titlebar.setLeftBg(R.drawable.icon_back);
		mBean=new CoachAlreadyGuanlianBean();
		list=new ArrayList<CoachAlreadyGuanlianBean>();
		mAdapter=new CoachAlreadyGuanlian(mContext);
		mListView.setAdapter(mAdapter);
		getInfos();
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Until initData has run the adapter is null and nothing is fetched; afterwards each
		// resume empties the list and asks again.
		if(mAdapter!=null){
			list.clear();
			getInfos();
		}
	}
	private void getInfos(){
		String g_info=SPUtil.getString(SP_Constant.GAME_INFO);
		Res_Game game=new Gson().fromJson(g_info, Res_Game.class);
		String etype=String.valueOf(game.enrollathletetype);
		Res_Login login = Res_Login.getCurrent();
		// The local CoachStatusBean hides the mBean field; its name and the login's athleteid,
		// joined by "|", make the sixth segment.
		CoachStatusBean mBean=CoachStatusBean.getCurrent();
	
		UIStringBuilder ub=new UIStringBuilder();
		ub.append(etype);
		ub.append("-1");
		ub.append("");
		ub.append("");
		ub.append("");
		ub.append(mBean.name + "|" + login.athleteid);
		
		// Escapes space, <, > and =, e.g. "x<2 y" becomes "x%3C2%20y"; other characters pass
		// through unchanged.
		String q=addon.replaceAll(" ", "%20").replaceAll(">", "%3E").replaceAll("<", "%3C").replaceAll("=", "%3D");;
		// Every "+" is stripped from the assembled string before it is sent.
		String ReplaceStr=ub.toString().replace("+","");
		
		NetManager.getInstance().getGuanLianSportMan2(ReplaceStr,q, mContext, true,
				new NetCallBack<BaseResponse<List<CoachAlreadyGuanlianBean>>>() {

					@Override
					public void onSuccess(
							BaseResponse<List<CoachAlreadyGuanlianBean>> data) {
						// On Ret 0 the list takes Data's entries and is passed to the adapter;
						// otherwise Msg is shown and the current rows remain.
						if (data.Ret == 0) {
							list.clear();
							list.addAll(data.Data);
							mAdapter.setData(list);
						} else {
							ToastAlone.show(mContext, data.Msg);
						}
					}

					@Override
					public void onFail() {
						
					}
				});	
	}
	@Override
	protected void setListener() {
		titlebar.setTitleBarCallBack(new TitleBarCallBack() {
			@Override
			public void onRightClick() {
				
			}
			@Override
			public void onLeftClick() {
				finish();
			}
		});
		mListView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				CoachAlreadyGuanlianBean mBean=list.get(position);
				SPUtil.putString(SP_Constant.athleteid, mBean.getAthleteid());
				SPUtil.putString(SP_Constant.statusint, mBean.getStatusint());
				Intent intent=new Intent();
				intent.setClass(mContext, RaceInfoActivity2.class);
				
				// A type of "12" maps to int extra 3 and any other string to 4, so
				// RaceInfoActivity2 receives an int although this screen was given a string.
				if(type.equals("12")){
					intent.putExtra("type", 3);
				}else{
					intent.putExtra("type", 4);
				}
				startActivity(intent);
				
			}
		});
	}
}
