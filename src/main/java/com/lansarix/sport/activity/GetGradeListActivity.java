/*
 * A picker for the student's school grade. initData binds an empty beans list to GetGradeAdapter,
 * then getCoachTypeList requests NetManager.getGradeList, and its callback appends the GradeBean
 * rows and redraws the list. A tap hands the chosen GradeBean back under the "value" extra with
 * RESULT_OK and closes the screen.
 */
package com.lansarix.sport.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.lansarix.sport.R;
import com.lansarix.sport.adapter.GetGradeAdapter;
import com.lansarix.sport.adapter.recycler.DividerDecoration;
import com.lansarix.sport.adapter.recycler.RecyclerItemClickListener;
import com.lansarix.sport.bean.GradeBean;
import com.lansarix.sport.bean.response.BaseResponse;
import com.lansarix.sport.net.NetManager;
import com.lansarix.sport.view.SportTitleBar;

import java.util.ArrayList;
import java.util.List;

import xyz.belnenix.libs.BaseActivity;
import xyz.belnenix.libs.util.ToastAlone;

/**
 *
 * 获取学生 年级
 */
public class GetGradeListActivity extends BaseActivity {

	private GetGradeAdapter mAdapter;
	private RecyclerView mListView;
	private SportTitleBar titlebar;
	private List<GradeBean> beans;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Set before super.onCreate so the titlebar and list that findView looks up are already in
		// the layout.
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
		titlebar.setTitle("选择学籍年级");

		beans = new ArrayList<>();
		mAdapter = new GetGradeAdapter(beans);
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

	/**
	 * Requests the grade list through NetManager.getGradeList. It is called once from initData, so
	 * rows are appended to an empty list.
	 */
	private void getCoachTypeList() {
		NetManager.getInstance().getGradeList(mContext, true,
				new NetManager.NetCallBack<BaseResponse<List<GradeBean>>>() {

					@Override
					public void onSuccess(BaseResponse<List<GradeBean>> data) {
						// Ret 0 is success: rows are appended and the adapter is redrawn.
						// Otherwise Msg is toasted only if non-empty.
						if (data.Ret == 0) {
							beans.addAll(data.Data);
							mAdapter.notifyDataSetChanged();
						} else if (!TextUtils.isEmpty(data.Msg)) {
							ToastAlone.show(mContext, data.Msg);
						}
					}

					// Failure is not shown to the user, and the list stays empty.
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
				// position indexes beans directly, so a tap on the third row returns beans.get(2).
				GradeBean s = beans.get(position);
				Intent i = new Intent();
				// Returned under "value", the same key GetCoachTypeListActivity uses; GradeBean
				// must be Serializable or Parcelable for this putExtra to accept it.
				i.putExtra("value", s);
				setResult(RESULT_OK, i);
				finish();
			}
		}));
	}
}
