/*
 * Shows the athletes the server returns for the current coach and opens race details when one is
 * tapped. findView reads the "queryaddon" extra. initData sets up the adapter and calls getInfos.
 * getInfos builds a parameter string from the stored game info, the coach status name and the
 * logged-in athlete id, escapes the add-on query, and asks NetManager for the list. The callback
 * fills the shared list, gives it to the adapter and puts the count in the title, and it sets that
 * title on failure too.
 */
package com.lansarix.sport.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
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
import com.lansarix.sport.utils.UIStringBuilder;
import com.lansarix.sport.view.SportTitleBar;

import java.util.ArrayList;
import java.util.List;

import xyz.belnenix.libs.BaseActivity;
import xyz.belnenix.libs.util.SPUtil;
import xyz.belnenix.libs.util.ToastAlone;

public class CoachAlreadyGuanlianActivity3 extends BaseActivity {
	private SportTitleBar titlebar;
	private ListView mListView;
	private List<CoachAlreadyGuanlianBean> list;
	private CoachAlreadyGuanlianBean mBean;
	private CoachAlreadyGuanlian mAdapter;
	private String queryaddon;

	@Override
	protected void findView() {
		setContentView(R.layout.activity_coach_resume);

		titlebar = (SportTitleBar) findViewById(R.id.titlebar);
		mListView = (ListView) findViewById(R.id.coach_resume_list);
		// The launching intent must carry extras with a "queryaddon" string, because getInfos
		// calls replaceAll on it.
		queryaddon = getIntent().getExtras().getString("queryaddon");

	}

	@Override
	protected void initData() {
		titlebar.showLeft(true);
		titlebar.setLeftBg(R.drawable.icon_back);
		mBean = new CoachAlreadyGuanlianBean();
		list = new ArrayList<CoachAlreadyGuanlianBean>();
		mAdapter = new CoachAlreadyGuanlian(mContext);
		mListView.setAdapter(mAdapter);
		getInfos();

	}

	private void getInfos() {
		String info = SPUtil.getString(SP_Constant.GAME_INFO);
		// The game info is kept as JSON under GAME_INFO and is parsed here only to read
		// enrollathletetype, so it must have been saved before this screen opens.
		Res_Game game = new Gson().fromJson(info, Res_Game.class);
		String eType = String.valueOf(game.enrollathletetype);
		Res_Login login = Res_Login.getCurrent();
		CoachStatusBean statusBean = CoachStatusBean.getCurrent();

		// Segments go in this order: athlete type, "-1", three empty segments, then
		// "coachName|athleteid".
		UIStringBuilder sb = new UIStringBuilder();
		sb.append(eType);
		sb.append("-1");
		sb.append("");
		sb.append("");
		sb.append("");
		sb.append(statusBean.name + "|" + login.athleteid);
		// Escapes only space, >, < and =, so the add-on can sit in a URL. For example "age >= 18"
		// becomes "age%20%3E%3D%2018". Other characters, "%" included, pass through unchanged.
		String addon=queryaddon.replaceAll(" ", "%20").replaceAll(">", "%3E").replaceAll("<", "%3C").replaceAll("=", "%3D");
		// Drops every "+" from the whole string, including any inside the coach name or athlete
		// id.
		String parms = sb.toString().replace("+", "");
		NetManager.getInstance().getGuanLianSportMan(parms,addon, mContext, true,
				new NetManager.NetCallBack<BaseResponse<List<CoachAlreadyGuanlianBean>>>() {

					@Override
					public void onSuccess(
							BaseResponse<List<CoachAlreadyGuanlianBean>> data) {
					
						if (data.Ret == 0) {
							// The list is not cleared first; it starts empty because getInfos is
							// called only from initData.
							list.addAll(data.Data);
							mAdapter.setData(list);
							titlebar.setTitle("运动员列表【" + list.size() + "人】");
						} else {
							ToastAlone.show(mContext, data.Msg);
							titlebar.setTitle("运动员列表【" + list.size() + "人】");
						}
					}

					@Override
					public void onFail() {
						titlebar.setTitle("运动员列表【" + list.size() + "人】");
					}

				});
	}

	@Override
	protected void setListener() {

		titlebar.setTitleBarCallBack(new SportTitleBar.TitleBarCallBack() {

			@Override
			public void onLeftClick() {
				finish();
			}

			@Override
			public void onRightClick() {

			}
		});

		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The local variable shadows the field. The position indexes list, which is what
				// the adapter was given.
				CoachAlreadyGuanlianBean mBean = list.get(position);

				 // The chosen athlete id is handed over through preferences; the intent itself
				 // carries only type 5.
				 SPUtil.putString(SP_Constant.athleteid, mBean.getAthleteid());
				 Intent intent = new Intent();
				 intent.putExtra("type", 5);
				 intent.setClass(mContext, RaceInfoActivity2.class);
				 startActivity(intent);
			}
		});

	}
}
