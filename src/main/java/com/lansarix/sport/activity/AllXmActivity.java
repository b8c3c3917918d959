/*
 * Lists the events scheduled on one date as an expandable list, one group per distinct event.
 * initData reads the date, sportid and title extras and requests the day's schedule. perpareData
 * keeps every entry when sportid is empty, or only the entries with that sportid, then groups and
 * expands them. Tapping a group opens JSCJDetailActivity for that event.
 */
package com.lansarix.sport.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.OnGroupClickListener;

import com.lansarix.sport.R;
import com.lansarix.sport.adapter.AllXmAdapter;
import com.lansarix.sport.bean.response.BaseResponse;
import com.lansarix.sport.bean.response.Res_AllXmByDateBean;
import com.lansarix.sport.net.NetManager;
import com.lansarix.sport.net.NetManager.NetCallBack;
import com.lansarix.sport.view.SportTitleBar;
import com.lansarix.sport.view.SportTitleBar.TitleBarCallBack;

import java.util.ArrayList;
import java.util.List;

import xyz.belnenix.libs.BaseActivity;
import xyz.belnenix.libs.util.ToastAlone;

public class AllXmActivity extends BaseActivity{

	private SportTitleBar titleBar;
	private ExpandableListView lv;
	private AllXmAdapter mAdapter;
	private String date;
	private String sportid;
	private String title;
	
	@Override
	protected void findView() {
		setContentView(R.layout.activity_allxm);
		titleBar = (SportTitleBar) findViewById(R.id.titlebar);
		lv = (ExpandableListView) findViewById(R.id.lv);
		mAdapter = new AllXmAdapter(mContext);
		lv.setAdapter(mAdapter);
	}

	@Override
	protected void initData() {
		date = getIntent().getStringExtra("date");
		sportid = getIntent().getStringExtra("sportid");
		title = getIntent().getStringExtra("title");
		// A missing or empty title falls back to "全部", so with date "X" the bar reads "X全部比赛项目".
		if(TextUtils.isEmpty(title)){
			title = "全部";
		}
		titleBar.setTitle(date + title + "比赛项目");
		titleBar.setLeftBg(R.drawable.icon_back);
		NetManager.getInstance().getArrangeByDate(date, mContext, true, new NetCallBack<BaseResponse<List<Res_AllXmByDateBean>>>() {

			@Override
			public void onSuccess(BaseResponse<List<Res_AllXmByDateBean>> data) {
				// On a non-zero Ret the list stays empty and the server message is shown only when
				// it is not empty.
				if(data.Ret == 0){
					perpareData(data.Data);
				}else{
					if(!TextUtils.isEmpty(data.Msg)){
						ToastAlone.show(mContext, data.Msg);
					}
				}
			}

			@Override
			public void onFail() {
				
			}
		});
	}

	private void perpareData(List<Res_AllXmByDateBean> data) {
		List<Res_AllXmByDateBean> groupData = new ArrayList<Res_AllXmByDateBean>();
		List<List<Res_AllXmByDateBean>> childData = new ArrayList<List<Res_AllXmByDateBean>>();
		for(Res_AllXmByDateBean bean : data){
			if(TextUtils.isEmpty(sportid) || sportid.equals(bean.sportid)){
				// Grouping uses indexOf, which relies on the bean's equals: the first matching
				// bean becomes the group head and also the first child, and later equal beans are
				// appended to that same child list.
				int position = groupData.indexOf(bean);
				if(position == -1){
					groupData.add(bean);
					List<Res_AllXmByDateBean> child = new ArrayList<Res_AllXmByDateBean>();
					child.add(bean);
					childData.add(child);
				}else{
					childData.get(position).add(bean);
				}
			}
		}
		mAdapter.setData(groupData, childData);
		
		// Every group is expanded after the data is set, so all children show without any tap.
		for(int i=0; i<mAdapter.getGroupCount(); i++){
			lv.expandGroup(i);
		}
		
	}

	@Override
	protected void setListener() {
		titleBar.setTitleBarCallBack(new TitleBarCallBack() {
			
			@Override
			public void onRightClick() {
			}
			
			@Override
			public void onLeftClick() {
				finish();
			}
		});
		
		lv.setOnGroupClickListener(new OnGroupClickListener() {
			
			@Override
			public boolean onGroupClick(ExpandableListView parent, View v,
					int groupPosition, long id) {
				Intent intent = new Intent(mContext, JSCJDetailActivity.class);
				intent.putExtra("title", ((Res_AllXmByDateBean) mAdapter.getGroup(groupPosition)).sportname);
				intent.putExtra("sportid", ((Res_AllXmByDateBean) mAdapter.getGroup(groupPosition)).sportid);
				startActivity(intent);
				// Returning true consumes the click, so the group opens the detail screen instead
				// of collapsing.
				return true;
			}
		});
	}

}
