/*
 * Lets the logged-in athlete link to a school. The school and the link password are picked on two
 * child screens, started with request codes 8 and 7, and their results fill the two text views and
 * the stored bean. The submit button checks both fields, then sends the athlete id, school id and
 * password through NetManager. A Ret of 0 closes the screen; any other response shows the server's
 * message.
 */
package com.lansarix.sport.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lansarix.sport.R;
import com.lansarix.sport.bean.SchoolListBean;
import com.lansarix.sport.bean.response.BaseResponse;
import com.lansarix.sport.bean.response.Res_Login;
import com.lansarix.sport.net.NetManager;
import com.lansarix.sport.view.SportTitleBar;
import com.lansarix.sport.view.UIToast;

import xyz.belnenix.libs.BaseActivity;
import xyz.belnenix.libs.util.ToastAlone;

public class GuanLianSchoolActivity extends BaseActivity {

	private SportTitleBar titlebar;
	private RelativeLayout school_layout, mima_layout;
	private TextView school_tv, mima_tv;
	private Button btn_changepwd;
	/**
	 * Replaced by the bean returned from the school list (request code 8); its school id, not the
	 * displayed name, is what gets sent on submit.
	 */
	private SchoolListBean bean;

	@Override
	protected void findView() {
		setContentView(R.layout.activity_guanlian_school);
		titlebar = (SportTitleBar) findViewById(R.id.titlebar);
		school_layout = (RelativeLayout) findViewById(R.id.school_layout);
		mima_layout = (RelativeLayout) findViewById(R.id.mima_layout);
		school_tv = (TextView) findViewById(R.id.school_tv);
		mima_tv = (TextView) findViewById(R.id.mima_tv);
		btn_changepwd = (Button) findViewById(R.id.btn_changepwd);
		bean = new SchoolListBean();
	}

	@Override
	protected void initData() {
		titlebar.setTitle("关联体校");
		titlebar.showLeft(true);
		titlebar.setLeftBg(R.drawable.icon_back);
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
		btn_changepwd.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Both checks run on trimmed text, so a field holding only spaces counts as empty.
				// The school is checked first, so when both are empty only the school message
				// appears.
				String schoolname = school_tv.getText().toString().trim();
				String pwd = mima_tv.getText().toString().trim();
				if (TextUtils.isEmpty(schoolname)) {
					ToastAlone.show(mContext, "体校不可为空！");
					return;
				} else if (TextUtils.isEmpty(pwd)) {
					ToastAlone.show(mContext, "关联密码不可为空！");
					return;
				}
				// The id comes from the stored bean, not from the name text checked above.
				guanLianSchool(bean.getSchoolid(), pwd);
			}
		});
		school_layout.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(GuanLianSchoolActivity.this,SchoolListActivity.class);
				startActivityForResult(intent, 8);
			}
		});
		mima_layout.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(GuanLianSchoolActivity.this,SetCoachValueActivity.class);
				startActivityForResult(intent, 7);
			}
		});
	}

	public void guanLianSchool(String schoolid, String password) {
		// The athlete id is read from the current login at submit time, not when the screen opens.
		Res_Login login = Res_Login.getCurrent();
		String athleteid = login.athleteid;
		NetManager.getInstance().doGuanLianSchool(athleteid, schoolid,
				password, mContext, true,
				new NetManager.NetCallBack<BaseResponse>() {
					@Override
					public void onSuccess(BaseResponse o) {
						// A null response shows nothing and leaves the screen open.
						if (o != null) {
							if (o.Ret == 0) {
								ToastAlone.show(mContext, "关联成功！");
								finish();
							} else {
								UIToast.show(GuanLianSchoolActivity.this, o.Msg);
							}
						}
					}

					@Override
					public void onFail() {
						UIToast.show(getApplicationContext(), "网络错误，请检查网络连接");
					}

				});
	}

	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Cancelled or failed results are ignored, so the values already shown stay as they were.
		if (resultCode == RESULT_OK) {
			if (requestCode == 7) {
				// Request 7 comes from SetCoachValueActivity, which returns the password under the
				// "value" extra.
				mima_tv.setText(intent.getStringExtra("value"));
			}
			if (requestCode == 8) {
				// Request 8 comes from SchoolListActivity, which returns the whole serialized bean
				// under "bean"; the stored bean and the shown name both follow it.
				bean = (SchoolListBean) intent
						.getSerializableExtra("bean");
				school_tv.setText(bean.getSchoolname());
			}
		}
	}

}
