/*
 * Shows one sport's events as tabs in a ViewPager. It fetches the sport's event list and builds a
 * tab for each distinct group title, after a leading "查看全部" tab. The tabs go to JSXMTabAdapter,
 * and the tab strip is bound to the pager only once that data is set.
 */
package com.lansarix.sport.activity;

import android.support.v4.view.ViewPager;
import android.text.TextUtils;

import com.lansarix.sport.R;
import com.lansarix.sport.adapter.JSXMTabAdapter;
import com.lansarix.sport.bean.JSXMTabBean;
import com.lansarix.sport.bean.response.BaseResponse;
import com.lansarix.sport.bean.response.Res_SportEventItem;
import com.lansarix.sport.net.NetManager;
import com.lansarix.sport.view.SportTitleBar;

import java.util.ArrayList;
import java.util.List;

import xyz.belnenix.libs.BaseFragmentActivity;
import xyz.belnenix.libs.util.ToastAlone;
import xyz.belnenix.libs.view.PagerSlidingTabStrip;

public class JSXMDetailActivity extends BaseFragmentActivity {

	private SportTitleBar titleBar;
	private ViewPager pager;
	private PagerSlidingTabStrip tab;
	private JSXMTabAdapter tabAdapter;

	private String sportid;

	@Override
	protected void findView() {
		setContentView(R.layout.activity_jsxmdetail);
		titleBar = (SportTitleBar) findViewById(R.id.titlebar);
		tab = (PagerSlidingTabStrip) findViewById(R.id.tab);
		pager = (ViewPager) findViewById(R.id.pager);
	}

	@Override
	protected void initData() {
		sportid = getIntent().getStringExtra("sportid");

		titleBar.setTitle(getIntent().getStringExtra("title"));
		titleBar.setLeftBg(R.drawable.icon_back);

		tabAdapter = new JSXMTabAdapter(getSupportFragmentManager());
		pager.setAdapter(tabAdapter);

		NetManager.getInstance().getSportEventList(sportid, mContext, true,
				new NetManager.NetCallBack<BaseResponse<List<Res_SportEventItem>>>() {
					@Override
					public void onSuccess(BaseResponse<List<Res_SportEventItem>> t) {
						if (t.Ret == 0) {
							initTabData(t.Data);
						} else {
							if (!TextUtils.isEmpty(t.Msg)) {
								ToastAlone.show(mContext, t.Msg);
							}
						}
					}

					@Override
					public void onFail() {
					}
				});
	}

	/**
	 * Each group tab keeps only the first Res_SportEventItem seen for its title, and that item
	 * collects, via putEventName and putEventId, the event names and ids of every item sharing the
	 * title. Tabs are matched through indexOf, which uses JSXMTabBean.equals on a fresh bean
	 * holding sportid and the title.
	 */
	private void initTabData(List<Res_SportEventItem> data) {
		List<JSXMTabBean> listBeans = new ArrayList<JSXMTabBean>();
		
		JSXMTabBean first = new JSXMTabBean();
		first.name= "查看全部";
		first.sportid = sportid;
		listBeans.add(first);

		for (Res_SportEventItem item : data) {
			// An item with neither a group name nor a gender gets no tab.
			if (TextUtils.isEmpty(item.groupname) && TextUtils.isEmpty(item.gender)) {
				continue;
			}
			JSXMTabBean tabBean = new JSXMTabBean();
			tabBean.sportid = sportid;
			tabBean.name = item.getGroupTitle();
			int idx = listBeans.indexOf(tabBean);
			if (idx == -1) {
				item.putEventName(item.eventname);
				item.putEventId(item.eventid);
				tabBean.putData(item);
				listBeans.add(tabBean);
			} else {
				tabBean = listBeans.get(idx);
				// A later item with the same title adds its event name and id to the first item's
				// data and is not stored itself.
				tabBean.data.get(0).putEventName(item.eventname);
				tabBean.data.get(0).putEventId(item.eventid);
			}
		}

		// Starting at 1 skips "查看全部" itself; it receives each group tab's merged item, one per
		// group.
		for (int i = 1; i < listBeans.size(); i++) {
			first.putData(listBeans.get(i).data.get(0));
		}
		
		tabAdapter.setData(listBeans);
		// Bound after the adapter has its final tabs, so the strip reads the full tab list.
		tab.setViewPager(pager);
	}

	@Override
	protected void setListener() {
		titleBar.setTitleBarCallBack(new SportTitleBar.TitleBarCallBack() {
			@Override
			public void onRightClick() {

			}

			@Override
			public void onLeftClick() {
				finish();
			}
		});
	}
}
