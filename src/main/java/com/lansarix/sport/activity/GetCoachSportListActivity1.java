/*
 * A picker for user category that needs no network. initData turns each string of the R.array.User
 * resource into a SportsListSaiShi, storing the text through setDelegationname, and shows the
 * results with GetSportsListAdapter1. Tapping a row returns that bean under "bean" with RESULT_OK
 * and closes the screen.
 */
package com.lansarix.sport.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lansarix.sport.R;
import com.lansarix.sport.adapter.GetSportsListAdapter1;
import com.lansarix.sport.adapter.recycler.DividerDecoration;
import com.lansarix.sport.adapter.recycler.RecyclerItemClickListener;
import com.lansarix.sport.bean.SportsListSaiShi;
import com.lansarix.sport.view.SportTitleBar;

import java.util.ArrayList;
import java.util.List;

import xyz.belnenix.libs.BaseActivity;

/**
 *
 * 选择用户类别
 */
public class GetCoachSportListActivity1 extends BaseActivity {

	private GetSportsListAdapter1 mAdapter;
	private RecyclerView mListView;
	private SportTitleBar titlebar;
	/**
	 * Filled once in initData, in array order, and indexed by the click handler.
	 */
	private List<SportsListSaiShi> beans = new ArrayList<>();
	int type;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// This screen uses its own layout, activity_get_sports_list1, unlike the other pickers. It
		// is set before super.onCreate so findView can find titlebar and the list in it.
		setContentView(R.layout.activity_get_sports_list1);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void findView() {
		titlebar = (SportTitleBar) findViewById(R.id.titlebar);
		mListView = (RecyclerView) findViewById(android.R.id.list);
	}

	@Override
	protected void initData() {
		titlebar.showLeft(true);
		titlebar.setLeftBg(R.drawable.icon_back);
		titlebar.setTitle("选择用户类别");
		String[] sports = getResources().getStringArray(R.array.User);
		// Example: a three-entry array yields beans at positions 0, 1 and 2, and tapping the
		// second row returns the bean holding sports[1]. An empty array gives an empty list.
		for (int i = 0; i < sports.length; i++) {
			SportsListSaiShi listSaiShi = new SportsListSaiShi();
			listSaiShi.setDelegationname(sports[i]);
			beans.add(listSaiShi);
		}

		mListView.setLayoutManager(new LinearLayoutManager(this,
				LinearLayoutManager.VERTICAL, false));
		mListView.addItemDecoration(new DividerDecoration(this));
		// The adapter is created only after beans is fully built, so no refresh call is needed.
		mAdapter = new GetSportsListAdapter1(beans);
		mListView.setAdapter(mAdapter);

		mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
			@Override
			public void onChanged() {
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

		mListView.addOnItemTouchListener(new RecyclerItemClickListener(this, new
				RecyclerItemClickListener.OnItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {
				SportsListSaiShi s = beans.get(position);
				Intent i = new Intent();
				i.putExtra("bean", s);
				setResult(RESULT_OK, i);
				finish();
			}
		}));
	}
}
