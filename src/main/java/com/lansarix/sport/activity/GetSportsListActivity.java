/*
 * Lets the user pick either a registration item or a registration unit and returns the chosen
 * SportsListEnroll under "bean" with RESULT_OK. The int extra "type" chooses the mode: 0 loads
 * items, any other value loads units, and the same value sets the title and is passed to the
 * adapter. The game id comes from a Res_Game stored as JSON under GAME_INFO. The staff id comes
 * from the current Res_Login. Both loaders append into the one beans list that the adapter
 * displays and the click listener indexes.
 */
package com.lansarix.sport.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.lansarix.sport.R;
import com.lansarix.sport.adapter.GetSportsListAdapter;
import com.lansarix.sport.adapter.recycler.DividerDecoration;
import com.lansarix.sport.adapter.recycler.RecyclerItemClickListener;
import com.lansarix.sport.bean.SportsListEnroll;
import com.lansarix.sport.bean.response.BaseResponse;
import com.lansarix.sport.bean.response.Res_Game;
import com.lansarix.sport.bean.response.Res_Login;
import com.lansarix.sport.constants.SP_Constant;
import com.lansarix.sport.net.NetManager;
import com.lansarix.sport.view.SportTitleBar;

import java.util.ArrayList;
import java.util.List;

import xyz.belnenix.libs.BaseActivity;
import xyz.belnenix.libs.util.SPUtil;
import xyz.belnenix.libs.util.ToastAlone;

public class GetSportsListActivity extends BaseActivity {

	private SportTitleBar titlebar;

	private RecyclerView mListView;

	private List<SportsListEnroll> beans;

	private GetSportsListAdapter mAdapter;

	private Res_Game game;

	/**
	 * Starts as "0" but is overwritten in initData with the stored game's id before any request is
	 * made.
	 */
	String gameid = "0";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate because findView here only looks up views and
		// sets no layout, so the content must already be in place whenever findView runs.
		setContentView(R.layout.activity_get_sports_list);

		super.onCreate(savedInstanceState);
	}

	@Override
	protected void findView() {
		titlebar = (SportTitleBar) findViewById(R.id.titlebar);
		mListView = (RecyclerView) findViewById(android.R.id.list);
	}

	@Override
	protected void initData() {
		// A missing extra defaults to 0, which selects the item list.
		int type = getIntent().getIntExtra("type", 0);
        Gson gson = new Gson();
        // The game is stored in preferences as JSON and parsed back with Gson each time; only its
        // gameid is used here.
        game = gson.fromJson(SPUtil.getString(SP_Constant.GAME_INFO), Res_Game.class);
		
		System.out.println(SPUtil.getString(SP_Constant.GAME_INFO));
		
        gameid = game.gameid;
        System.out.println(gameid);
		titlebar.showLeft(true);
		titlebar.setLeftBg(R.drawable.icon_back);
		// Only 0 gets the item title; every other type value gets the unit title.
		titlebar.setTitle(type == 0 ? "选择注册项目" : "选择注册注册单位");
		beans = new ArrayList<>();
		// The adapter receives the same type so it can render rows for the chosen mode, and it
		// wraps beans so appended results show up after a notify.
		mAdapter = new GetSportsListAdapter(type, beans);
		mListView.setAdapter(mAdapter);
		mListView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
		mListView.addItemDecoration(new DividerDecoration(this));
		mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
			@Override
			public void onChanged() {
			}
		});
		// Both branches fill the same beans list and share one click handler, so the returned
		// "bean" is a SportsListEnroll in either mode.
		if (type == 0) {
			getSportsList();
		}else {
			getDelegationList();
		}
		
	}

	@Override
	protected void setListener() {
		titlebar.setTitleBarCallBack(new SportTitleBar.TitleBarCallBack() {
			@Override
			public void onLeftClick() {
				GetSportsListActivity.this.finish();
			}

			@Override
			public void onRightClick() {

			}
		});

		mListView.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {
				// The position maps straight onto beans, since the adapter shows exactly that
				// list.
				SportsListEnroll s = beans.get(position);
				Intent i = new Intent();
				i.putExtra("bean", s);
				setResult(RESULT_OK, i);
				finish();
			}
		}));
	}


	/**
	 * 获取报名详情
	 */
	private void getSportsList() {
		Res_Login login = Res_Login.getCurrent();
		String staffid = "";
		// A staff id is sent only for userflag 20, 23 or 30; any other flag, for example 21, sends
		// an empty string.
		if (login.userflag == 20 || login.userflag == 23 || login.userflag == 30) {
			staffid = login.athleteid;
		}
		// Argument order here is staffid, gameid, context; getDelegationList takes the context
		// first.
		NetManager.getInstance().getSportsList(staffid, gameid,	mContext, true, new NetManager.NetCallBack<BaseResponse<List<SportsListEnroll>>>() {
			@Override
			public void onSuccess(BaseResponse<List<SportsListEnroll>> data) {
				// On Ret 0 the rows are appended and the whole list is redrawn; otherwise a
				// non-empty Msg is shown as a toast.
				if (data.Ret == 0) {
					beans.addAll(data.Data);
					mAdapter.notifyDataSetChanged();
				}else {
					if (!TextUtils.isEmpty(data.Msg)) {
						ToastAlone.show(mContext, data.Msg);
					}
				}
			}

			@Override
			public void onFail() {

			}
		});
	}
	/**
	 * 获取注册单位
	 */
	private void getDelegationList() {
		Res_Login login = Res_Login.getCurrent();
		String staffid = "";
		// Uses the same userflag rule as getSportsList to decide whether to send the staff id.
		if (login.userflag == 20 || login.userflag == 23 || login.userflag == 30) {
			staffid = login.athleteid;
		}
		// Note the argument order differs from getSportsList: context comes first, then staffid
		// and gameid.
		NetManager.getInstance().getDelegationList(mContext, staffid, gameid,	true, new NetManager.NetCallBack<BaseResponse<List<SportsListEnroll>>>() {
			@Override
			public void onSuccess(BaseResponse<List<SportsListEnroll>> data) {
				if (data.Ret == 0) {
					beans.addAll(data.Data);
					mAdapter.notifyDataSetChanged();
				}else {
					if (!TextUtils.isEmpty(data.Msg)) {
						ToastAlone.show(mContext, data.Msg);
					}
				}
			}

			@Override
			public void onFail() {

			}
		});
	}
}
