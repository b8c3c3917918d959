/*
 * A picker for coach category. initData binds an empty beans list to GetCoachTypeAdapter and calls
 * getCoachTypeList, whose NetManager.getCoachType callback appends the returned CoachTypeBean rows
 * and redraws the list. A tap returns the chosen bean to the caller with RESULT_OK under the
 * "value" extra, not "bean" as in the pickers above.
 */
package com.lansarix.sport.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.lansarix.sport.R;
import com.lansarix.sport.adapter.GetCoachTypeAdapter;
import com.lansarix.sport.adapter.recycler.DividerDecoration;
import com.lansarix.sport.adapter.recycler.RecyclerItemClickListener;
import com.lansarix.sport.bean.CoachTypeBean;
import com.lansarix.sport.bean.response.BaseResponse;
import com.lansarix.sport.net.NetManager;
import com.lansarix.sport.view.SportTitleBar;

import java.util.ArrayList;
import java.util.List;

import xyz.belnenix.libs.BaseActivity;
import xyz.belnenix.libs.util.ToastAlone;

/**
 *
 * 获取教练类别
 */
public class GetCoachTypeListActivity extends BaseActivity {

	private GetCoachTypeAdapter mAdapter;
	private RecyclerView mListView;
	private SportTitleBar titlebar;
	private List<CoachTypeBean> beans;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout must be set before super.onCreate, since findView reads titlebar and the list
		// from it.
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
		titlebar.showLeft(true);
		titlebar.setLeftBg(R.drawable.icon_back);
		titlebar.setTitle("选择教练类别");

		beans = new ArrayList<>();
		mAdapter = new GetCoachTypeAdapter(beans);
		mListView.setAdapter(mAdapter);

		mListView.setLayoutManager(new LinearLayoutManager(this,
				LinearLayoutManager.VERTICAL, false));
		mListView.addItemDecoration(new DividerDecoration(this));

		mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
			@Override
			public void onChanged() {
			}
		});

		getCoachTypeList();
	}

	private void getCoachTypeList() {
		NetManager.getInstance().getCoachType(mContext, true,
				new NetManager.NetCallBack<BaseResponse<List<CoachTypeBean>>>() {

					@Override
					public void onSuccess(BaseResponse<List<CoachTypeBean>> data) {
						// Ret 0 counts as success and the rows are appended to beans; any other
						// Ret toasts Msg only when it is non-empty.
						if (data.Ret == 0) {
							beans.addAll(data.Data);
							mAdapter.notifyDataSetChanged();
						} else if (!TextUtils.isEmpty(data.Msg)) {
							ToastAlone.show(mContext, data.Msg);
						}
					}

					// A network failure is ignored, leaving an empty list.
					@Override
					public void onFail() {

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
				// position indexes beans, the list the adapter was built on, so rows appear and
				// are returned in server order.
				CoachTypeBean s = beans.get(position);
				Intent i = new Intent();
				// Callers must read the result under "value"; CoachTypeBean must be Serializable
				// or Parcelable for this putExtra to accept it.
				i.putExtra("value", s);
				setResult(RESULT_OK, i);
				finish();
			}
		}));
	}
}
