/*
 * Lets the user pick one entry from a server-supplied list and hands it back to the screen that
 * opened it. The int extra "type" selects both the title and which of four NetManager requests
 * fills the list: 12, 17, 18 or 22. initData binds an empty beans1 to GetNationAdapter, the chosen
 * request appends its results into beans1 and refreshes the adapter, and a row tap returns that
 * NationalityBean under the "bean" extra with RESULT_OK before closing. Any other type leaves the
 * title unset and the list empty.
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
import com.lansarix.sport.adapter.recycler.DividerDecoration;
import com.lansarix.sport.adapter.recycler.RecyclerItemClickListener;
import com.lansarix.sport.bean.NationalityBean;
import com.lansarix.sport.bean.response.BaseResponse;
import com.lansarix.sport.net.NetManager;
import com.lansarix.sport.view.SportTitleBar;

import java.util.ArrayList;
import java.util.List;

import xyz.belnenix.libs.BaseActivity;
import xyz.belnenix.libs.util.ToastAlone;

/**
 * 选择
 */
public class GetCoachOtherInfoActivity extends BaseActivity {

	private GetNationAdapter mAdapter1;
	private RecyclerView mListView;
	private SportTitleBar titlebar;
	private List<NationalityBean> beans1;
	/**
	 * Picker mode read from the launching Intent; it defaults to 0 when the extra is missing, and
	 * 0 matches no branch below.
	 */
	int type;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate; findView reads titlebar and android.R.id.list
		// from it, so those lookups need it in place.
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
		if (type == 12) {
			titlebar.setTitle("选择政治面貌");
		} else if (type == 17) {
			titlebar.setTitle("选择最高学历");
		} else if(type == 18){
			titlebar.setTitle("选择最高学位");
		} else if(type == 22){
			titlebar.setTitle("选择职称");
		}
		beans1 = new ArrayList<>();
		// The adapter also receives type, and it is built over beans1, the same list the callbacks
		// fill and the click handler indexes.
		mAdapter1 = new GetNationAdapter(type, beans1);
		mListView.setAdapter(mAdapter1);

		mAdapter1.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
			@Override
			public void onChanged() {
			}
		});
		 mListView.setLayoutManager(new LinearLayoutManager(this,
		 LinearLayoutManager.VERTICAL, false));
		 mListView.addItemDecoration(new DividerDecoration(this));

		// Uses the same type values as the title chain above, so each title is paired with its
		// request; a new type needs an entry in both chains.
		if (type == 12) {
			getPoliticsList();
		} else if (type == 17) {
			getEductionList();
		}else if(type == 18){
			getDegreeList();
		} else if(type == 22){
			getProfessionalList();
		}
	}

	private void getPoliticsList() {
		NetManager.getInstance().getPoliticsList(mContext, true,
				new NetManager.NetCallBack<BaseResponse<List<NationalityBean>>>() {

					@Override
					public void onSuccess(BaseResponse<List<NationalityBean>> data) {
						// Ret 0 is treated as success: the rows are appended to beans1 and the
						// whole list is redrawn. Otherwise the server message is toasted only if
						// it is non-empty, so a failing response with an empty Msg shows nothing.
						if (data.Ret == 0) {
							beans1.addAll(data.Data);
							mAdapter1.notifyDataSetChanged();
						} else if (!TextUtils.isEmpty(data.Msg)) {
							ToastAlone.show(mContext, data.Msg);
						}
					}

					// A network failure is not reported to the user, and the list stays empty.
					@Override
					public void onFail() {

					}
				});

	}

	private void getEductionList() {
		NetManager.getInstance().getEductionList(mContext, true,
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

	private void getDegreeList() {
		NetManager.getInstance().getDegreeList(mContext, true,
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

	private void getProfessionalList() {
		NetManager.getInstance().getProfessionalList(mContext, true,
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

				// position comes from the tapped row and is used directly as an index into beans1,
				// so rows must stay in beans1's order.
				NationalityBean s = beans1.get(position);
				Intent i = new Intent();
				// The caller reads the choice under the "bean" key; NationalityBean must be
				// Serializable or Parcelable for this putExtra to accept it.
				i.putExtra("bean", s);
				setResult(RESULT_OK, i);
				finish();

			}
		}));
	}
}
