/*
 * Shows a list of athletes fetched for the current coach and a query passed in by the caller, and
 * opens a race-information screen for a tapped row. findView reads the queryaddon extra, initData
 * builds the adapter over the shared list and runs the first fetch, and onResume fetches again
 * once the adapter exists. getInfos builds a request from stored game info, the current login and
 * CoachStatusBean, and refills list on success. The item listener reads the same list the adapter
 * was given, so row positions match its entries.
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

public class AlreadyDengJiSportManActivity extends BaseActivity {
	//titlebar
	private SportTitleBar titlebar;
	private CoachAlreadyGuanlianBean mBean;
	private ListView mListView;
	private CoachAlreadyGuanlian mAdapter;
	private List<CoachAlreadyGuanlianBean> list;
	/**
	 * Raw query fragment from the starting intent; getInfos percent-escapes it before sending.
	 */
	private String queryaddon;
	@Override
	protected void findView() {
		setContentView(R.layout.activity_coach_resume);
		titlebar=(SportTitleBar) findViewById(R.id.titlebar);
		mListView=(ListView) findViewById(R.id.coach_resume_list);
		queryaddon=getIntent().getExtras().getString("queryaddon");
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
		// The null check skips the refetch until initData has created the adapter and list; the
		// list is emptied before the new request is made.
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
		// This local mBean is the CoachStatusBean and hides the field of the same name; its name
		// joined by "|" to the login's athleteid forms the last segment.
		CoachStatusBean mBean=CoachStatusBean.getCurrent();
	
		UIStringBuilder ub=new UIStringBuilder();
		ub.append(etype);
		ub.append("-1");
		ub.append("");
		ub.append("");
		ub.append("");
		ub.append(mBean.name + "|" + login.athleteid);
		
		// Only space, >, < and = are escaped, e.g. "a >= 1" becomes "a%20%3E%3D%201"; the inserted
		// codes contain none of these four characters, so later replacements never re-escape
		// earlier ones.
		String q=queryaddon.replaceAll(" ", "%20").replaceAll(">", "%3E").replaceAll("<", "%3C").replaceAll("=", "%3D");
		String ReplaceStr=ub.toString().replace("+","");
		
		NetManager.getInstance().getGuanLianSportMan(ReplaceStr,q, mContext, true,
				new NetCallBack<BaseResponse<List<CoachAlreadyGuanlianBean>>>() {

					@Override
					public void onSuccess(
							BaseResponse<List<CoachAlreadyGuanlianBean>> data) {
						// Ret 0 replaces the list contents with Data and hands the list to the
						// adapter; any other code shows Msg as a toast and leaves the rows as they
						// are.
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
				// The tapped row's athleteid and statusint are saved through SPUtil before
				// RaceInfoActivity2 starts with int extra type 1.
				SPUtil.putString(SP_Constant.athleteid, mBean.getAthleteid());
				SPUtil.putString(SP_Constant.statusint, mBean.getStatusint());
				Intent intent=new Intent();
				intent.setClass(mContext, RaceInfoActivity2.class);
				intent.putExtra("type", 1);
				startActivity(intent);
			}
		});
	}
}
