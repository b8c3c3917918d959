/*
 * Lists coach names from the server, filtered by unit, sport or both according to the "type"
 * extra, and opens a coach's details on tap. onCreate reads type and the UnitAndSportBean.
 * initData creates the adapter and fetches the list. onResume clears both the adapter and list and
 * fetches again, so the list is reloaded whenever the screen comes back to the front. The success
 * callback clears before adding, so when more than one response arrives the rows are not
 * duplicated. Tapping a row passes that coach's staff id both through preferences and through the
 * intent.
 */
package com.lansarix.sport.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lansarix.sport.R;
import com.lansarix.sport.adapter.EntryCoachListAdapter;
import com.lansarix.sport.bean.CoachAlreadyGuanlianBean;
import com.lansarix.sport.bean.UnitAndSportBean;
import com.lansarix.sport.bean.response.BaseResponse;
import com.lansarix.sport.bean.response.Res_Login;
import com.lansarix.sport.net.NetManager;
import com.lansarix.sport.utils.UIStringBuilder;
import com.lansarix.sport.view.SportTitleBar;

import java.util.ArrayList;
import java.util.List;

import xyz.belnenix.libs.BaseActivity;
import xyz.belnenix.libs.util.SPUtil;
import xyz.belnenix.libs.util.ToastAlone;

public class CoachNameListActivity extends BaseActivity {
	private SportTitleBar titlebar;
	private ListView mListView;
	private List<CoachAlreadyGuanlianBean> list;
	private CoachAlreadyGuanlianBean mBean;
	private EntryCoachListAdapter mAdapter;
	private int type;
	private UnitAndSportBean bean;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// type defaults to 0 when the extra is missing. In that case no unit or sport segment is
		// sent.
		type = getIntent().getIntExtra("type", 0);
		bean = (UnitAndSportBean) getIntent().getSerializableExtra(
				"UnitAndSportBean");
		setContentView(R.layout.activity_coach_resume);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void findView() {
		titlebar = (SportTitleBar) this.findViewById(R.id.titlebar);
		mListView = (ListView) findViewById(R.id.coach_resume_list);
	}

	@Override
	protected void initData() {
		titlebar.setTitle("教练员姓名列表");
		titlebar.showLeft(true);
		titlebar.setLeftBg(R.drawable.icon_back);
		mBean = new CoachAlreadyGuanlianBean();
		list = new ArrayList<CoachAlreadyGuanlianBean>();
		mAdapter = new EntryCoachListAdapter(mContext);
		mListView.setAdapter(mAdapter);
		getInfos();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// mAdapter is null until initData has run, so this reload is skipped if the views are not
		// yet set up.
		if (mAdapter != null) {
			mAdapter.clearData();
			list.clear();
			getInfos();
		}
	}

	private void getInfos() {

		Res_Login.getCurrent();

		UIStringBuilder sb = new UIStringBuilder();
		// Segments are "23", "-1", then by type: 1 gives unitname and "", 2 gives "" and
		// sportname, 3 gives both. A trailing empty segment follows. The bean is read only for
		// types 1 to 3, so it may be absent for other types.
		sb.append("23");
		sb.append("-1");
		if (type == 1) {
			sb.append(bean.getUnitname());
			sb.append("");
		} else if (type == 2) {
			sb.append("");
			sb.append(bean.getSportname());

		} else if (type == 3) {
			sb.append(bean.getUnitname());
			sb.append(bean.getSportname());
		}
		sb.append("");
		// Removes every "+", including any inside the unit or sport names.
		String parms = sb.toString().replace("+", "");

		NetManager.getInstance().getCoachNameList(parms, mContext, true,
				new NetManager.NetCallBack<BaseResponse<List<CoachAlreadyGuanlianBean>>>() {

					@Override
					public void onSuccess(
							BaseResponse<List<CoachAlreadyGuanlianBean>> data) {
						if (data.Ret == 0) {
							// Clearing here as well as in onResume keeps rows from repeating when
							// two requests from initData and onResume both complete.
							list.clear();
							mAdapter.clearData();
							list.addAll(data.Data);
							mAdapter.setData(list);
						} else {
							ToastAlone.show(mContext, data.Msg);
						}
					}

					// On failure the list stays as it was, which is empty right after an onResume
					// reload.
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

		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				CoachAlreadyGuanlianBean bean = list.get(position);
				// The staff id goes to preferences under "MStaffID" and also into the "staffeid"
				// extra.
				SPUtil.putString("MStaffID", bean.getStaffeid());
				Intent intent = new Intent(mContext,
						LookCoachInfoActivity.class);

				intent.putExtra("staffeid", bean.getStaffeid());
				startActivity(intent);
			}
		});
	}
}
