/*
 * Shows one delegation's medal results split across three pager tabs: gold, silver and bronze. The
 * title comes from the "delegationname" intent extra and the request uses "delegationid".
 * prepareData sorts the response's first entry into the tabs, then fills the pager's adapter and
 * links the tab strip.
 */
package com.lansarix.sport.activity;

import android.support.v4.view.ViewPager;
import android.text.TextUtils;

import com.lansarix.sport.R;
import com.lansarix.sport.adapter.DBTCJTabAdapter;
import com.lansarix.sport.bean.DBTCJDetailBean;
import com.lansarix.sport.bean.DBTTabBean;
import com.lansarix.sport.bean.response.BaseResponse;
import com.lansarix.sport.bean.response.Res_DBTCJDetail;
import com.lansarix.sport.net.NetManager;
import com.lansarix.sport.net.NetManager.NetCallBack;
import com.lansarix.sport.view.SportTitleBar;
import com.lansarix.sport.view.SportTitleBar.TitleBarCallBack;

import java.util.ArrayList;
import java.util.List;

import xyz.belnenix.libs.BaseFragmentActivity;
import xyz.belnenix.libs.util.ToastAlone;
import xyz.belnenix.libs.view.PagerSlidingTabStrip;

public class DBTCJDetailActivity extends BaseFragmentActivity {
	private SportTitleBar titleBar;
	private PagerSlidingTabStrip tab;
	private ViewPager pager;
	private DBTCJTabAdapter tabAdapter;

	@Override
	protected void findView() {
		setContentView(R.layout.activity_detcjdetail);
		titleBar = (SportTitleBar) findViewById(R.id.titlebar);
		tab = (PagerSlidingTabStrip) findViewById(R.id.tab);
		pager = (ViewPager) findViewById(R.id.pager);
	}

	@Override
	protected void initData() {
		titleBar.setTitle(getIntent().getStringExtra("delegationname"));
		titleBar.showLeft(true);
		titleBar.setLeftBg(R.drawable.icon_back);
		tabAdapter = new DBTCJTabAdapter(getSupportFragmentManager());
		pager.setAdapter(tabAdapter);

		NetManager.getInstance().getDelegationScore(getIntent().getStringExtra("delegationid"), mContext, true,
				new NetCallBack<BaseResponse<List<Res_DBTCJDetail>>>() {

					@Override
					public void onSuccess(BaseResponse<List<Res_DBTCJDetail>> data) {
						// Only the first element of Data is used. Ret 0 with an empty or null Data
						// leaves the pager without tabs, and any other Ret shows Msg or a default
						// text.
						if (data.Ret == 0) {
							if (data.Data != null && data.Data.size() > 0) {
								prepareData(data.Data.get(0));
							}
						} else {
							if (!TextUtils.isEmpty(data.Msg)) {
								ToastAlone.show(mContext, data.Msg);
							} else {
								ToastAlone.show(mContext, "加载失败，请重试");
							}
						}
					}

					@Override
					public void onFail() {

					}
				});
	}

	private void prepareData(Res_DBTCJDetail res) {
		List<DBTTabBean> tabData = new ArrayList<DBTTabBean>();
		DBTTabBean tab1 = new DBTTabBean();
		DBTTabBean tab2 = new DBTTabBean();
		DBTTabBean tab3 = new DBTTabBean();
		tabData.add(tab1);
		tabData.add(tab2);
		tabData.add(tab3);
		// Tab labels show the response's own count fields, not the number of entries sorted into
		// each tab; golden_counts 5 gives "金牌(5)".
		tab1.name = "金牌(" + res.golden_counts + ")";
		tab2.name = "银牌(" + res.silver_counts + ")";
		tab3.name = "铜牌(" + res.bronze_counts + ")";
		// Each entry goes to the tab matching its place string, so place "2" lands in the silver
		// tab. Any other place, null included, is dropped.
		for (DBTCJDetailBean b : res.scorelist) {
			if ("1".equals(b.place)) {
				tab1.putData(b);
			} else if ("2".equals(b.place)) {
				tab2.putData(b);
			} else if ("3".equals(b.place)) {
				tab3.putData(b);
			}
		}
		tabAdapter.setData(tabData);
		// The strip is tied to the pager only once the adapter has its tabs: tied before, it follows
		// the pager's scroll on setData to tabs it has not built yet.
		tab.setViewPager(pager);
	}

	@Override
	protected void setListener() {
		titleBar.setTitleBarCallBack(new TitleBarCallBack() {
			@Override
			public void onRightClick() {
			}

			@Override
			public void onLeftClick() {
				// The back arrow closes the screen; the right button does nothing.
				finish();
			}
		});
	}
}
