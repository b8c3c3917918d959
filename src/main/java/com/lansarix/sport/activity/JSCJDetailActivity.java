/*
 * Shows one sport's arrangement as an always-expanded grouped list. It loads every item for the
 * sportid in the intent and keeps those that match the optional groupid and eventid extras. The
 * kept items are grouped and passed to OneXmAdapter, and group clicks are consumed so groups never
 * collapse.
 */
package com.lansarix.sport.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;

import com.lansarix.sport.R;
import com.lansarix.sport.adapter.OneXmAdapter;
import com.lansarix.sport.bean.response.BaseResponse;
import com.lansarix.sport.bean.response.Res_AllXmBySportBean;
import com.lansarix.sport.net.NetManager;
import com.lansarix.sport.view.SportTitleBar;

import java.util.ArrayList;
import java.util.List;

import xyz.belnenix.libs.BaseActivity;
import xyz.belnenix.libs.util.ToastAlone;

/**
 * 竞赛成绩的每个项目详情，有可能根据组别、竞赛进行过滤
 */
public class JSCJDetailActivity extends BaseActivity {

	private SportTitleBar titleBar;
	private ExpandableListView lv;
	private OneXmAdapter mAdapter;

	/**
	 * Read from the intent; an empty or absent groupid or eventid means no filtering on that
	 * field.
	 */
	private String title;
	private String sportid;
	private String groupid;
	private String eventid;

	@Override
	protected void findView() {
		setContentView(R.layout.activity_allxm);
		titleBar = (SportTitleBar) findViewById(R.id.titlebar);
		lv = (ExpandableListView) findViewById(R.id.lv);
		mAdapter = new OneXmAdapter(mContext);
		lv.setAdapter(mAdapter);
	}

	@Override
	protected void initData() {
		title = getIntent().getStringExtra("title");
		sportid = getIntent().getStringExtra("sportid");
		groupid = getIntent().getStringExtra("groupid");
		eventid = getIntent().getStringExtra("eventid");

		titleBar.setTitle(title);
		titleBar.setLeftBg(R.drawable.icon_back);

		NetManager.getInstance().getArrangeBySport(sportid, mContext, true,
				new NetManager.NetCallBack<BaseResponse<List<Res_AllXmBySportBean>>>() {
					@Override
					public void onSuccess(BaseResponse<List<Res_AllXmBySportBean>> t) {
						if (t.Ret == 0) {
							perpareData(t.Data);
						} else {
							if(!TextUtils.isEmpty(t.Msg)){
								ToastAlone.show(mContext, t.Msg);
							}
						}
					}

					// A network failure leaves the list empty and shows no message.
					@Override
					public void onFail() {

					}
				});
	}

	/**
	 * Builds parallel lists: groupData.get(i) is the first kept bean of group i, and
	 * childData.get(i) holds every kept bean of that group, including the first one. For example,
	 * with groupid "2", a bean whose groupid is "3" is skipped before grouping.
	 */
	private void perpareData(List<Res_AllXmBySportBean> data) {
		List<Res_AllXmBySportBean> groupData = new ArrayList<Res_AllXmBySportBean>();
		List<List<Res_AllXmBySportBean>> childData = new ArrayList<List<Res_AllXmBySportBean>>();
		for (Res_AllXmBySportBean bean : data) {
			if (!TextUtils.isEmpty(groupid) && !groupid.equals(bean.groupid)) {
				continue;
			}
			if (!TextUtils.isEmpty(eventid) && !eventid.equals(bean.eventid)) {
				continue;
			}
			// indexOf compares with Res_AllXmBySportBean.equals, so the fields that equals checks
			// decide which beans share a group.
			int pos = groupData.indexOf(bean);
			if (pos == -1) {
				groupData.add(bean);
				List<Res_AllXmBySportBean> list = new ArrayList<Res_AllXmBySportBean>();
				list.add(bean);
				childData.add(list);
			} else {
				childData.get(pos).add(bean);
			}
		}
		mAdapter.setData(groupData, childData);
		// expand
		for (int i = 0; i < mAdapter.getGroupCount(); i++) {
			lv.expandGroup(i);// 拓展内容
		}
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
		lv.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
			@Override
			public boolean onGroupClick(ExpandableListView listView, View view, int groupPosition, long id) {
				/* 禁止点击收缩 */
				return true;
			}
		});
	}
}
