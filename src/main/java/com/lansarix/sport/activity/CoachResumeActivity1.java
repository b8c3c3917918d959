/*
 * Lists the logged-in athlete's coaching-resume records, requested once through getCoachResume1
 * and shown by CoachResumeAdapter. findView adds an add footer, hidden when the coach status is 4
 * and the enroll status is 1. initData attaches the adapter and triggers the request. A footer tap
 * opens AddCoachResumeActivity for request code 1111, and onActivityResult appends the record it
 * returns. Rows react to no taps, and the list is not redrawn on resume.
 */
package com.lansarix.sport.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lansarix.sport.R;
import com.lansarix.sport.adapter.CoachResumeAdapter;
import com.lansarix.sport.bean.CoachResumeBean;
import com.lansarix.sport.bean.CoachStatusBean;
import com.lansarix.sport.bean.response.BaseResponse;
import com.lansarix.sport.bean.response.Res_Login;
import com.lansarix.sport.net.NetManager;
import com.lansarix.sport.view.SportTitleBar;

import java.util.ArrayList;
import java.util.List;

import xyz.belnenix.libs.BaseActivity;
import xyz.belnenix.libs.util.ToastAlone;

public class CoachResumeActivity1 extends BaseActivity {
	private SportTitleBar titlebar;
	private ListView mListView;
	/**
	 * Collects the server records; onActivityResult replaces it with a copy of the adapter's rows
	 * plus the new entry.
	 */
	private List<CoachResumeBean> list;
	private CoachResumeBean mBean;
	private CoachResumeAdapter mAdapter;
	private View footRelat;
	private TextView addText;
	/**
	 * Consulted only in findView, to show or hide the add footer.
	 */
	CoachStatusBean coachStatusBean;

	@Override
	protected void findView() {
		setContentView(R.layout.activity_coach_resume);
		titlebar = (SportTitleBar) findViewById(R.id.titlebar);
		mListView = (ListView) findViewById(R.id.coach_resume_list);
		footRelat = View.inflate(mContext, R.layout.item_yibao_jihuo_foot, null);
		addText = (TextView) footRelat.findViewById(R.id.textView1);
		addText.setText("添加执教简历");
		mListView.addFooterView(footRelat);
		coachStatusBean= CoachStatusBean.getCurrent();
		// Status 4 together with enroll status 1 hides the footer, which blocks adding records.
		if(coachStatusBean.statusint ==4 && coachStatusBean.enrollstatusint ==1){
			footRelat.setVisibility(View.GONE);
		}

	}

	/**
	 * Relies on mListView from findView; rows appear only after getInfos succeeds.
	 */
	@Override
	protected void initData() {
		titlebar.setTitle("执教简历");
		titlebar.showLeft(true);
		titlebar.setLeftBg(R.drawable.icon_back);
		mBean = new CoachResumeBean();
		list = new ArrayList<CoachResumeBean>();
		mAdapter = new CoachResumeAdapter(mContext);
		mListView.setAdapter(mAdapter);
		getInfos();
	}

	/**
	 * initData is the only caller, so rows are not appended twice. Ret 0 adds the records to list
	 * and passes the list to the adapter; any other Ret shows data.Msg.
	 */
	private void getInfos() {
		Res_Login login = Res_Login.getCurrent();
		NetManager.getInstance().getCoachResume1(login.athleteid, mContext, true,
				new NetManager.NetCallBack<BaseResponse<List<CoachResumeBean>>>() {

					@Override
					public void onSuccess(BaseResponse<List<CoachResumeBean>> data) {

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
				// This request code, 1111, is the one onActivityResult accepts.
				startActivityForResult(new Intent(mContext, AddCoachResumeActivity.class), 1111);
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Other codes, and results that are not RESULT_OK, leave the rows untouched.
		if (resultCode == RESULT_OK && requestCode == 1111) {
			mBean = (CoachResumeBean) data.getSerializableExtra("bean");
			// Deletes remove rows from the adapter's copy only, so the new record joins that copy.
			list = new ArrayList<CoachResumeBean>(mAdapter.getData());
			// Example: 3 copied rows plus the returned record give 4, with the new one shown last.
			list.add(mBean);
			mAdapter.setData(list);
		}
	}

}
