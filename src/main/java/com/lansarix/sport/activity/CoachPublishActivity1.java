/*
 * Lists the logged-in athlete's research records, loaded once through getCoachPublish1 into
 * CoachPublishAdapter. findView adds an add footer and hides it when the coach status is 4 and the
 * enroll status is 1. initData attaches the adapter and starts the request. A row tap opens
 * EditCoachPublishInfo with the tapped record. A footer tap opens AddCoachPublishActivity with
 * request code 1111, whose returned record onActivityResult appends to the rows. onResume redraws
 * the current rows without loading them again.
 */
package com.lansarix.sport.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.lansarix.sport.R;
import com.lansarix.sport.adapter.CoachPublishAdapter;
import com.lansarix.sport.bean.CoachReSearchBean;
import com.lansarix.sport.bean.CoachStatusBean;
import com.lansarix.sport.bean.response.BaseResponse;
import com.lansarix.sport.bean.response.Res_Login;
import com.lansarix.sport.net.NetManager;
import com.lansarix.sport.view.SportTitleBar;

import java.util.ArrayList;
import java.util.List;

import xyz.belnenix.libs.BaseActivity;
import xyz.belnenix.libs.util.ToastAlone;

public class CoachPublishActivity1 extends BaseActivity {
	private SportTitleBar titlebar;
	private ListView mListView;
	/**
	 * Receives the server records; onActivityResult later replaces it with a copy of the adapter's
	 * rows plus the new record.
	 */
	private List<CoachReSearchBean> list;
	/**
	 * The empty bean from initData is only a placeholder; a result from the add screen replaces
	 * it.
	 */
	private CoachReSearchBean mBean;
	private CoachPublishAdapter mAdapter;
	private View footRelat;
	private TextView addText;
	/**
	 * Checked once in findView to show or hide the add footer.
	 */
	CoachStatusBean coachStatusBean;

	@Override
	protected void findView() {
		setContentView(R.layout.activity_coach_resume);
		titlebar = (SportTitleBar) findViewById(R.id.titlebar);
		mListView = (ListView) findViewById(R.id.coach_resume_list);
		footRelat = View.inflate(mContext, R.layout.item_yibao_jihuo_foot, null);
		addText = (TextView) footRelat.findViewById(R.id.textView1);
		addText.setText("添加科研情况");
		// As a list item, the footer sits one position after the last record, which the click
		// guard relies on.
		mListView.addFooterView(footRelat);
		coachStatusBean= CoachStatusBean.getCurrent();
		// Status 4 with enroll status 1 hides the footer with GONE without detaching it, so adding
		// is not possible in that state.
		if(coachStatusBean.statusint ==4 && coachStatusBean.enrollstatusint ==1){
			footRelat.setVisibility(View.GONE);
		}
	}

	@Override
	protected void initData() {
		titlebar.setTitle("科研情况");
		titlebar.showLeft(true);
		titlebar.setLeftBg(R.drawable.icon_back);
		mBean = new CoachReSearchBean();
		list = new ArrayList<CoachReSearchBean>();
		mAdapter = new CoachPublishAdapter(mContext);
		mListView.setAdapter(mAdapter);
		getInfos();
	}

	/**
	 * Called only from initData, so the append cannot repeat rows. On Ret 0 the records go into
	 * list and the list goes to the adapter; any other Ret shows data.Msg as a toast.
	 */
	private void getInfos() {
		Res_Login login = Res_Login.getCurrent();
		NetManager.getInstance().getCoachPublish1(login.athleteid, mContext, true,
				new NetManager.NetCallBack<BaseResponse<List<CoachReSearchBean>>>() {

					@Override
					public void onSuccess(BaseResponse<List<CoachReSearchBean>> data) {

						if (data.Ret == 0) {
							list.addAll(data.Data);
							mAdapter.setData(list);
						} else {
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

		// 点击跳转
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				// Positions index the adapter's rows, which deletes keep current; the footer
				// position is one past the last entry.
				if (position >= mAdapter.getCount()) {
					return;
				}
				// Example: 4 records fill positions 0 to 3; position 4 is the footer and never
				// gets here.
				CoachReSearchBean bean = mAdapter.getItem(position);
				Bundle bundle = new Bundle();
				bundle.putSerializable("bean", bean);
				Intent intent = new Intent();
				intent.putExtras(bundle);
				intent.setClass(mContext, EditCoachPublishInfo.class);
				// No request code is passed, so edits return only through the redraw in onResume.
				startActivity(intent);

			}
		});

		titlebar.setTitleBarCallBack(new SportTitleBar.TitleBarCallBack() {

			@Override
			public void onRightClick() {
			}

			@Override
			public void onLeftClick() {
				finish();
			}
		});

		footRelat.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// onActivityResult reacts only to this code, 1111.
				startActivityForResult(new Intent(mContext, AddCoachPublishActivity.class), 1111);

			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results that are not RESULT_OK, or that carry another request code, change nothing.
		if (resultCode == RESULT_OK && requestCode == 1111) {
			mBean = (CoachReSearchBean) data.getSerializableExtra("bean");
			// Deletes remove rows from the adapter's copy only, so the new record joins that copy.
			list = new ArrayList<CoachReSearchBean>(mAdapter.getData());
			// Example: 5 rows in the adapter become a 6-row list with the returned record at the
			// end.
			list.add(mBean);
			mAdapter.setData(list);
		}
	}

	@Override
	protected void onResume() { // 返回的时候刷新内容
		super.onResume();
		if (mAdapter != null) {
			// The adapter is null until initData runs; this only redraws and does not request the
			// data again.
			mAdapter.notifyDataSetChanged();
		}
	}
}
