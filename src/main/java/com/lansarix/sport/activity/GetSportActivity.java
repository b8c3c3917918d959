/*
 * Fetches a list of sport items from the server and returns the one the user taps to the calling
 * screen. initData looks up the views, so it relies on findView having already set the layout. It
 * then builds the adapter around the beans list and starts the request. The network callback
 * appends results into that same list. The item-touch listener reads it back by position, puts the
 * chosen bean into the result Intent under "bean", sets RESULT_OK and finishes.
 */
package com.lansarix.sport.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.lansarix.sport.R;
import com.lansarix.sport.adapter.GetSportAdapter;
import com.lansarix.sport.adapter.recycler.DividerDecoration;
import com.lansarix.sport.adapter.recycler.RecyclerItemClickListener;
import com.lansarix.sport.bean.UnitAndSportBean;
import com.lansarix.sport.bean.response.BaseResponse;
import com.lansarix.sport.net.NetManager;
import com.lansarix.sport.view.SportTitleBar;

import java.util.ArrayList;
import java.util.List;

import xyz.belnenix.libs.BaseActivity;
import xyz.belnenix.libs.util.ToastAlone;

/**
 * 获取在报的大项
 */
public class GetSportActivity extends BaseActivity {
	
	private SportTitleBar titlebar;

	private RecyclerView mListView;
	
	/**
	 * Shared by the adapter, the network callback and the click listener; it is created once in
	 * initData and only ever appended to.
	 */
	private List<UnitAndSportBean> beans;

	private GetSportAdapter mAdapter;

	@Override
	protected void findView() {
		// Only the layout is set here; the view lookups happen in initData.
		setContentView(R.layout.activity_get_sports_list);
	}

	@Override
	protected void initData() {
		titlebar = (SportTitleBar) findViewById(R.id.titlebar);
		mListView = (RecyclerView) findViewById(android.R.id.list);
		titlebar.showLeft(true);
		titlebar.setLeftBg(R.drawable.icon_back);
		titlebar.setTitle("选择项目");
		beans = new ArrayList<>();
		mAdapter = new GetSportAdapter(beans);
		mListView.setAdapter(mAdapter);
		mListView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
		mListView.addItemDecoration(new DividerDecoration(this));
		mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
			@Override
			public void onChanged() {
			}
		});
		// Called after the adapter is attached, so the notifyDataSetChanged in the callback
		// refreshes a list already on screen.
		getRegisteredProject();
	}

	@Override
	protected void setListener() {
		titlebar.setTitleBarCallBack(new SportTitleBar.TitleBarCallBack() {
			@Override
			public void onLeftClick() {
				GetSportActivity.this.finish();
			}

			@Override
			public void onRightClick() {
				
			}
		});
		
		mListView.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {
				// Adapter positions map one to one onto beans because the adapter renders this
				// same list.
				UnitAndSportBean s = beans.get(position);
				Intent i = new Intent();
				i.putExtra("bean", s);
				setResult(RESULT_OK, i);
                finish();
            }
		}));
	}
	

	/**
	 * 获取当前用户在报的大项
	 */
	private void getRegisteredProject() {
		NetManager.getInstance().getAthleteSportList("12", mContext, true, new NetManager.NetCallBack<BaseResponse<List<UnitAndSportBean>>>() {
			@Override
			public void onSuccess(BaseResponse<List<UnitAndSportBean>> data) {
				// Ret 0 means success; a null Data leaves the list unchanged. Any other Ret shows
				// Msg, and stays silent when Msg is null or empty.
				if (data.Ret == 0) {
					// the adapter holds the original list, so fill it in place
					if (data.Data != null) {
						beans.addAll(data.Data);
						mAdapter.notifyDataSetChanged();
					}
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
