/*
 * Shows the athletes of either one sport or one delegation, grouped into lists, and opens a detail
 * dialog for a tapped athlete. initData reads the "formxm" flag, which decides both which request
 * runs and which field groups the results; prepareData turns the flat response into per-group
 * lists for the adapter. The adapter callback fetches the tapped athlete's full information and
 * shows its first entry in the dialog created in findView.
 */
package com.lansarix.sport.activity;

import android.text.TextUtils;
import android.widget.ListView;

import com.lansarix.sport.R;
import com.lansarix.sport.adapter.AthleteAdapter;
import com.lansarix.sport.adapter.AthleteAdapter.GVCallBack;
import com.lansarix.sport.bean.response.BaseResponse;
import com.lansarix.sport.bean.response.Res_AthleteBean;
import com.lansarix.sport.bean.response.Res_AthleteInfo;
import com.lansarix.sport.net.NetManager;
import com.lansarix.sport.net.NetManager.NetCallBack;
import com.lansarix.sport.view.AthleteInfoDialog;
import com.lansarix.sport.view.SportTitleBar;
import com.lansarix.sport.view.SportTitleBar.TitleBarCallBack;

import java.util.ArrayList;
import java.util.List;

import xyz.belnenix.libs.BaseFragmentActivity;
import xyz.belnenix.libs.util.ToastAlone;

public class CSPersonActivity extends BaseFragmentActivity {
	private SportTitleBar titleBar;
	private ListView lv;
	private AthleteAdapter mAdapter;
	private AthleteInfoDialog mAthleteInfoDialog;
	/**
	 * True when the intent carries boolean extra "formxm"; it selects the fetch by sport and
	 * grouping by delegation name.
	 */
	private boolean isFromXM = false;

	@Override
	protected void findView() {
		setContentView(R.layout.activity_csry);
		titleBar = (SportTitleBar) findViewById(R.id.titlebar);
		lv = (ListView) findViewById(R.id.athleteList);
		mAthleteInfoDialog = new AthleteInfoDialog(mContext);
	}

	@Override
	protected void initData() {
		isFromXM = getIntent().getBooleanExtra("formxm", false);
		titleBar.setTitle("参赛运动员");
		titleBar.setLeftBg(R.drawable.icon_back);
		mAdapter = new AthleteAdapter(mContext);
		// The adapter learns the mode before any data arrives.
		mAdapter.setFromXM(isFromXM);
		lv.setAdapter(mAdapter);
		if (isFromXM) {
			// Fetches by the "sportid" extra with an empty second argument; the other branch
			// fetches by the "delegationid" extra.
			NetManager.getInstance().getAthleteBySport(
					getIntent().getStringExtra("sportid"), "", mContext, true,
					new NetCallBack<BaseResponse<List<Res_AthleteBean>>>() {

						@Override
						public void onSuccess(
								BaseResponse<List<Res_AthleteBean>> data) {
							if (data.Ret == 0) {
								prepareData(data.Data);
							} else if (!TextUtils.isEmpty(data.Msg)) {

								ToastAlone.show(mContext, data.Msg);
							}
						}

						@Override
						public void onFail() {

						}
					});
		} else {
			NetManager.getInstance().getAthleteByDelegation(
					getIntent().getStringExtra("delegationid"), mContext, true,
					new NetCallBack<BaseResponse<List<Res_AthleteBean>>>() {

						@Override
						public void onSuccess(
								BaseResponse<List<Res_AthleteBean>> data) {
							if (data.Ret == 0) {
								prepareData(data.Data);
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

	/**
	 * Groups rows by sportname, or by delegationname when isFromXM, keeping first-appearance
	 * order: rows A(Swim), B(Run), C(Swim) give groups [Swim, Run] and children [[A, C], [B]].
	 */
	private void prepareData(List<Res_AthleteBean> data) {
		List<String> groupData = new ArrayList<String>();
		List<List<Res_AthleteBean>> childData = new ArrayList<List<Res_AthleteBean>>();
		for (Res_AthleteBean bean : data) {
			String key = bean.sportname;
			if (isFromXM) {
				key = bean.delegationname;
			}
			// indexOf searches groupData by equals, so equal names land in one group and null
			// names share a single group.
			int position = groupData.indexOf(key);
			if (position == -1) {
				groupData.add(key);
				List<Res_AthleteBean> child = new ArrayList<Res_AthleteBean>();
				child.add(bean);
				childData.add(child);
			} else {
				childData.get(position).add(bean);
			}
		}
		// Only the child lists reach the adapter; groupData serves here just to find each key's
		// index.
		mAdapter.setData(childData);
	}

	@Override
	protected void setListener() {
		mAdapter.setGvCallBack(new GVCallBack() {

			@Override
			public void onItemClick(Res_AthleteBean bean) {
				NetManager.getInstance().getAthleteInfo(bean.athleteid,
						mContext, true,
						new NetCallBack<BaseResponse<List<Res_AthleteInfo>>>() {

							@Override
							public void onSuccess(
									BaseResponse<List<Res_AthleteInfo>> data) {
								if (data.Ret == 0) {
									// Only the first entry of the returned list is shown in the
									// dialog.
									mAthleteInfoDialog.setData(data.Data.get(0));
									mAthleteInfoDialog.show();
								} else if (!TextUtils.isEmpty(data.Msg)) {

									ToastAlone.show(mContext, data.Msg);
								}
							}

							@Override
							public void onFail() {

							}
						});
			}
		});
		titleBar.setTitleBarCallBack(new TitleBarCallBack() {
			@Override
			public void onRightClick() {
			}

			@Override
			public void onLeftClick() {
				// The left title button closes the screen; the right button has no action.
				finish();
			}
		});
	}

}
