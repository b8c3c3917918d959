/*
 * A picker for registration projects, nationalities or registration units that returns the tapped
 * entry to the caller. The int extra "type" drives everything: 13 uses NationalityBean rows in
 * beans1 with GetNationAdapter, and any other value uses SportsListEnroll rows in beans with
 * GetSportsListAdapter. initData picks the adapter and then makes one request: type 0 fetches the
 * coach sports list, 13 the nationalities, 2 the alternate delegation list, and every other value
 * the default delegation list. Each callback appends into its list and refreshes the matching
 * adapter, and the click handler reads back from that same list and sets RESULT_OK with the "bean"
 * extra.
 */
package com.lansarix.sport.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.lansarix.sport.R;
import com.lansarix.sport.adapter.GetNationAdapter;
import com.lansarix.sport.adapter.GetSportsListAdapter;
import com.lansarix.sport.adapter.recycler.DividerDecoration;
import com.lansarix.sport.adapter.recycler.RecyclerItemClickListener;
import com.lansarix.sport.bean.NationalityBean;
import com.lansarix.sport.bean.SportsListEnroll;
import com.lansarix.sport.bean.response.BaseResponse;
import com.lansarix.sport.net.NetManager;
import com.lansarix.sport.view.SportTitleBar;

import java.util.ArrayList;
import java.util.List;

import xyz.belnenix.libs.BaseActivity;
import xyz.belnenix.libs.util.ToastAlone;

/**
 * 选择注册项目/民族/注册单位
 */
public class GetCoachSportListActivity extends BaseActivity {

	private GetSportsListAdapter mAdapter;
	private GetNationAdapter mAdapter1;
	private RecyclerView mListView;
	private SportTitleBar titlebar;
	private List<SportsListEnroll> beans;
	private List<NationalityBean> beans1;
	/**
	 * Picker mode from the launching Intent, 0 if absent, so a missing extra means the
	 * registration-project list.
	 */
	int type;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// This screen shares its layout with the other pickers. It is set before super.onCreate
		// because findView reads views from it.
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
		type = getIntent().getIntExtra("type", 0);
		titlebar.showLeft(true);
		titlebar.setLeftBg(R.drawable.icon_back);
		if (type == 0) {
			titlebar.setTitle("选择注册项目");
		} else if(type == 13){
			titlebar.setTitle("选择民族");
		}else {
			// Every type other than 0 and 13, including 2, gets the registration-unit title.
			titlebar.setTitle("选择注册注册单位");
		}
		// Both lists are created whatever the type, but only one gets an adapter. mAdapter1 stays
		// null unless type is 13, and mAdapter stays null when it is, so each fetch method may
		// only run for its own type.
		beans = new ArrayList<>();
		beans1 = new ArrayList<>();
		if (type == 13){
			mAdapter1 = new GetNationAdapter(type, beans1);
			mListView.setAdapter(mAdapter1);

			mAdapter1.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
				@Override
				public void onChanged() {
				}
			});
		}else {
			mAdapter = new GetSportsListAdapter(type, beans);
			mListView.setAdapter(mAdapter);

			mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
				@Override
				public void onChanged() {
				}
			});
		}

		mListView.setLayoutManager(new LinearLayoutManager(this,
				LinearLayoutManager.VERTICAL, false));
		mListView.addItemDecoration(new DividerDecoration(this));

		if (type == 0) {
			getSportsList();
		} else if(type == 13){
			getNationList();
		}else if(type == 2){
			// Example: type 2 calls getDelegationList1, while type 5 falls through to
			// getDelegationList; both fill beans and mAdapter.
			getDelegationList1();
		}else {
			getDelegationList();
		}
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
				// This must test type exactly as initData did, so the index is read from the list
				// the adapter was built on. For type 13, position 0 returns the first nationality.
				if (type == 13){
					NationalityBean s = beans1.get(position);
					Intent i = new Intent();
					i.putExtra("bean", s);
					setResult(RESULT_OK, i);
					finish();
				}else {
					SportsListEnroll s = beans.get(position);
					Intent i = new Intent();
					i.putExtra("bean", s);
					setResult(RESULT_OK, i);
					finish();
				}

			}
		}));
	}

	private void getSportsList() {
		NetManager.getInstance().getCoachSportsList(mContext, true,
				new NetManager.NetCallBack<BaseResponse<List<SportsListEnroll>>>() {

					@Override
					public void onSuccess(BaseResponse<List<SportsListEnroll>> data) {
						// Ret 0 means success: the rows are appended and the adapter is redrawn.
						// On any other Ret a non-empty Msg is toasted, and an empty one shows
						// nothing.
						if (data.Ret == 0) {
							beans.addAll(data.Data);
							mAdapter.notifyDataSetChanged();
						} else if (!TextUtils.isEmpty(data.Msg)) {
							ToastAlone.show(mContext, data.Msg);
						}
					}

					// Failures are silent and leave the list empty.
					@Override
					public void onFail() {

					}
				});

	}

	private void getDelegationList() {
		NetManager.getInstance().getCoachDelegationList(mContext, true,
				new NetManager.NetCallBack<BaseResponse<List<SportsListEnroll>>>() {

					@Override
					public void onSuccess(BaseResponse<List<SportsListEnroll>> data) {
						if (data.Ret == 0) {
							beans.addAll(data.Data);
							mAdapter.notifyDataSetChanged();
						} else if (!TextUtils.isEmpty(data.Msg)) {
							ToastAlone.show(mContext, data.Msg);
						}
					}

					@Override
					public void onFail() {

					}
				});

	}

	/**
	 * 注册单位（type 为 2 时）
	 */
	private void getDelegationList1() {
		NetManager.getInstance().getCoachDelegationList1(mContext, true,
				new NetManager.NetCallBack<BaseResponse<List<SportsListEnroll>>>() {

					@Override
					public void onSuccess(BaseResponse<List<SportsListEnroll>> data) {
						if (data.Ret == 0) {
							beans.addAll(data.Data);
							mAdapter.notifyDataSetChanged();
						} else if (!TextUtils.isEmpty(data.Msg)) {
							ToastAlone.show(mContext, data.Msg);
						}
					}

					@Override
					public void onFail() {

					}
				});

	}

	private void getNationList() {
		NetManager.getInstance().getNationality(mContext, true,
				new NetManager.NetCallBack<BaseResponse<List<NationalityBean>>>() {

					@Override
					public void onSuccess(BaseResponse<List<NationalityBean>> data) {
						if (data.Ret == 0) {
							beans1.addAll(data.Data);
							mAdapter1.notifyDataSetChanged();
						} else if (!TextUtils.isEmpty(data.Msg)) {
							ToastAlone.show(mContext, data.Msg);
						}
					}

					@Override
					public void onFail() {

					}
				});

	}
}
