/*
 * Lists athletes matching a queryaddon filter, shows their count in the title, and on a tap looks
 * up that athlete's current request id before opening a review screen. onCreate reads the filter,
 * initData creates the adapter and list and calls getInfos, which escapes the filter and refills
 * both on success. A tap records the row in tapped and athleteid, then getCoachInfosComplicated
 * sends the lookup; its success handler reads those fields' values and starts
 * ZhiXiangShenHeActivity with the id and the row. The title is reset after every answer,
 * successful or not.
 */
package com.lansarix.sport.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.google.gson.Gson;
import com.lansarix.sport.R;
import com.lansarix.sport.adapter.BaoMing.EntryAthleteListAdapter;
import com.lansarix.sport.bean.AthleteInformationBean;
import com.lansarix.sport.bean.CoachAlreadyGuanlianBean;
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

public class AthleteNameListActivity extends BaseActivity {
	// titlebar
	private SportTitleBar titlebar;
	private CoachAlreadyGuanlianBean cBean;
	private ListView mListView;
	private EntryAthleteListAdapter mAdapter;
	private List<CoachAlreadyGuanlianBean> list;
	// 通过queryaddon 查询运动员列表
	private String addon;
	private AthleteInformationBean aBean;
	/**
	 * Holds the last looked-up current request id as a string, e.g. 57 becomes "57".
	 */
	private String requestid;
	/**
	 * Row most recently tapped; set by the item listener just before the lookup starts.
	 */
	private CoachAlreadyGuanlianBean tapped;

	private int type;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		addon = getIntent().getStringExtra("queryaddon");
		
		// findView only looks views up, so the layout is set here before super.onCreate.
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
		cBean = new CoachAlreadyGuanlianBean();
		list = new ArrayList<CoachAlreadyGuanlianBean>();
		mAdapter = new EntryAthleteListAdapter(mContext);
		mListView.setAdapter(mAdapter);
		getInfos();
		
	}

	private void getInfos() {
		Res_Login login = Res_Login.getCurrent();
		UIStringBuilder ub = new UIStringBuilder();
		String g_info = SPUtil.getString(SP_Constant.GAME_INFO);
		Res_Game game = new Gson().fromJson(g_info, Res_Game.class);
		String etype = String.valueOf(game.enrollathletetype);
		ub.append(etype);
		ub.append("-1");
		ub.append("");
		ub.append("");
		ub.append("");
		// The sixth segment is left empty here, so no coach name or athlete id goes into the
		// request string.
		ub.append("");
		// Escapes only space, >, < and =, e.g. "age > 18" becomes "age%20%3E%2018".
		String q = addon.replaceAll(" ", "%20").replaceAll(">", "%3E")
				.replaceAll("<", "%3C").replaceAll("=", "%3D");
		String ReplaceStr = ub.toString().replace("+", "");
		NetManager.getInstance().getAthleteNameList(ReplaceStr, q, mContext,
				true,
				new NetCallBack<BaseResponse<List<CoachAlreadyGuanlianBean>>>() {

					@Override
					public void onSuccess(
							BaseResponse<List<CoachAlreadyGuanlianBean>> data) {
						if (data.Ret == 0) {
							list.clear();
							// The adapter's own data is cleared before the refilled list is handed
							// over, so old rows are not kept.
							mAdapter.clearData();
							list.addAll(data.Data);
							mAdapter.setData(list);
							// With 12 rows the title reads 运动员列表【12人】.
							titlebar.setTitle("运动员列表【"+list.size()+"人】");
						} else {
							ToastAlone.show(mContext, data.Msg);
							// On an error code, and also in onFail, the title shows the rows still
							// held, e.g. 0 before any successful load.
							titlebar.setTitle("运动员列表【"+list.size()+"人】");
						}

					}

					@Override
					public void onFail() {
						titlebar.setTitle("运动员列表【"+list.size()+"人】");

					}
				});
	}

	
	
	/**
	 * Id of the last tapped row, set by the item listener before getCoachInfosComplicated reads
	 * it.
	 */
	private String athleteid;
	/**
	 * Fetches details for the tapped athlete and stores its current request id; an empty result
	 * opens nothing.
	 */
	private void getCoachInfosComplicated() {
		Res_Login login = Res_Login.getCurrent();
		// Captured as a final local so the intent carries the row tapped when the request began,
		// even if another tap changes tapped before the answer.
		final CoachAlreadyGuanlianBean requestBean = tapped;
		// cBean is the bean created in initData and is not filled anywhere else in this class; its
		// getStaffid() value is passed as the third argument.
		NetManager.getInstance().getAthleteInformation3(login.orgid,athleteid, cBean.getStaffid(), mContext, true,new NetCallBack<BaseResponse<List<AthleteInformationBean>>>() {
			
			@Override
			public void onSuccess(BaseResponse<List<AthleteInformationBean>> data) {
				// Both checks are needed because the first entry is read; Ret 0 with an empty Data
				// falls to the toast branch, which stays silent when Msg is empty.
				if (data.Ret == 0 && !data.Data.isEmpty()) {
					aBean=data.Data.get(0);
					int id = aBean.getCurrentrequestid();
					requestid = String.valueOf(id);
					Log.i("response data==", data.Data.toString());
					// The review screen opens once the tapped athlete's request id is known.
					Intent intent=new Intent();
					intent.putExtra("requestid", requestid);
					// putExtra accepts the row only as a Serializable or Parcelable extra.
					intent.putExtra("CoachAlreadyGuanlianBean", requestBean);
					intent.setClass(mContext,ZhiXiangShenHeActivity.class);
					startActivity(intent);
				} else if (!TextUtils.isEmpty(data.Msg)) {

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
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The lookup below is asynchronous; its answer opens the review screen.
				CoachAlreadyGuanlianBean bean=list.get(position);
				tapped = bean;
				// Rows with an empty athleteid do nothing; others have the id saved to SPUtil and
				// to the field before the lookup.
				if(!TextUtils.isEmpty(bean.getAthleteid())){
					SPUtil.putString(SP_Constant.athleteid, bean.getAthleteid());
					athleteid=bean.getAthleteid();
					 getCoachInfosComplicated();
					 //显示等待请求的页面
					 ProgressBar bar=new ProgressBar(mContext);
					 bar.setVisibility(View.VISIBLE);
				}
			}
		});
	}
}
