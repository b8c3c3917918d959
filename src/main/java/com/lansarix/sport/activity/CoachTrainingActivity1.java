/*
 * Lists the signed-in athlete's training records, fetched with getCoachTraining1, with an add row
 * at the bottom, and sends taps to an edit screen or an add screen. findView builds the list and
 * footer. initData sets up the title bar and an empty adapter and then requests the records.
 * setListener wires the row, back and footer clicks. A record returned from the add screen under
 * request code 1111 is appended to the adapter's rows, and onResume redraws the list each time the
 * screen returns.
 */
package com.lansarix.sport.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.TextView;

import com.lansarix.sport.R;
import com.lansarix.sport.adapter.CoachTrainingAdapter;
import com.lansarix.sport.bean.CoachStatusBean;
import com.lansarix.sport.bean.CoachTrainingBean;
import com.lansarix.sport.bean.response.BaseResponse;
import com.lansarix.sport.bean.response.Res_Login;
import com.lansarix.sport.net.NetManager;
import com.lansarix.sport.net.NetManager.NetCallBack;
import com.lansarix.sport.view.SportTitleBar;
import com.lansarix.sport.view.SportTitleBar.TitleBarCallBack;

import java.util.ArrayList;
import java.util.List;

import xyz.belnenix.libs.BaseActivity;
import xyz.belnenix.libs.util.ToastAlone;

public class CoachTrainingActivity1 extends BaseActivity {
	private SportTitleBar titlebar;
	private ListView  mListView;
	private List<CoachTrainingBean> list;
	private CoachTrainingAdapter mAdapter;
	private CoachTrainingBean mBean;
	private TextView addText;
	CoachStatusBean coachStatusBean;
	@Override
	protected void findView() {
		setContentView(R.layout.activity_coach_resume);
		titlebar = (SportTitleBar) findViewById(R.id.titlebar);
		mListView= (ListView) findViewById(R.id.coach_resume_list);
		// The footer is added before the adapter is set and sits after all data rows, so row
		// positions equal adapter indices.
		footRelat=View.inflate(mContext, R.layout.item_yibao_jihuo_foot, null);
		addText= (TextView) footRelat.findViewById(R.id.textView1);
		addText.setText("添加培训经历");
		mListView.addFooterView(footRelat);
		
		coachStatusBean = CoachStatusBean.getCurrent();
		// When statusint is 4 and enrollstatusint is 1 the footer is hidden, which keeps the add
		// screen out of reach.
		if (coachStatusBean.statusint==4&&coachStatusBean.enrollstatusint==1) {
			footRelat.setVisibility(View.GONE);
		}
	}

	@Override
	protected void initData() {
		titlebar.setTitle("培训经历");
		titlebar.showLeft(true);
		titlebar.setLeftBg(R.drawable.icon_back);
		mBean= new CoachTrainingBean();
		list = new ArrayList<CoachTrainingBean>();
		mAdapter = new CoachTrainingAdapter(mContext);
		mListView.setAdapter(mAdapter);
		getInfos();
	}
	private void getInfos() {
		Res_Login login = Res_Login.getCurrent();
		NetManager.getInstance().getCoachTraining1(login.athleteid, mContext, true,
				new NetCallBack<BaseResponse<List<CoachTrainingBean>>>() {

					@Override
					public void onSuccess(BaseResponse<List<CoachTrainingBean>> data) {
						// Ret 0 appends the returned records to list and passes it to the adapter.
						// Other Ret values show the server's Msg, and a failed request changes
						// nothing.
						if(data.Ret == 0 ){
							list.addAll(data.Data);
							mAdapter.setData(list);
						}else{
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
		mListView.setOnItemClickListener(new OnItemClickListener() {
			// 跳转到详情页
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The footer is added after all rows and has its own click listener; selecting it
				// as a row gives the position one past the last entry.
				if (position >= mAdapter.getCount()) {
					return;
				}
				CoachTrainingBean bean = mAdapter.getItem(position);
				Bundle bundle = new Bundle();
				// The record is handed on whole under "bean", the extra EditCoachInfo reads.
				bundle.putSerializable("bean", bean);
				Intent intent = new Intent();
				intent.putExtras(bundle);
				intent.setClass(mContext, EditCoachInfo.class);
				startActivity(intent);
			}
		});
		
		titlebar.setTitleBarCallBack(new TitleBarCallBack() {
			@Override
			public void onRightClick() {
			}
			@Override
			public void onLeftClick() {
				finish();
			}
		});
		
		footRelat.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivityForResult(new Intent(mContext, AddCoachTrainingActivity.class), 1111);
			}
		});
	
	}
	private View footRelat;
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a RESULT_OK answer to request 1111, which the footer sends, adds the returned
		// "bean" record at the end of the rows.
		if (resultCode == RESULT_OK && requestCode== 1111) {
			mBean = (CoachTrainingBean) data.getSerializableExtra("bean");
			// Deletes remove rows from the adapter's copy only, so the new record joins that copy.
			list = new ArrayList<CoachTrainingBean>(mAdapter.getData());
			list.add(mBean);
			mAdapter.setData(list);	
		}
	}
	@Override
	protected void onResume() {
		super.onResume();
		// The rows are redrawn on every return to the screen once the adapter exists.
		if(null!=mAdapter){
			mAdapter.notifyDataSetChanged();	
		}
	}
}
