/*
 * Links the current account to an already registered user, or unlinks it, from three text fields:
 * a name, an ID number and a third value. The int extra "type" (1 to 7) picks the title, the label
 * and validation text for the third field, a numeric code placed first in the request string, and
 * the follow-up call. On a click, the fields are validated and the code, name, ID and third value
 * go to checkUserInfo. Types 1, 2, 3, 6 and 7 then call doGuanLian, which rewrites the stored
 * Res_Login; types 2, 3, 6 and 7 also load the coach status before closing. Types 4 and 5 link or
 * unlink using the returned id and the current login's athleteid.
 */
package com.lansarix.sport.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lansarix.sport.R;
import com.lansarix.sport.bean.CoachStatusBean;
import com.lansarix.sport.bean.response.BaseResponse;
import com.lansarix.sport.bean.response.Res_Login;
import com.lansarix.sport.net.NetManager;
import com.lansarix.sport.utils.UIStringBuilder;
import com.lansarix.sport.view.SportTitleBar;
import com.lansarix.sport.view.UIToast;

import java.util.List;
import java.util.Map;

import xyz.belnenix.libs.BaseActivity;
import xyz.belnenix.libs.util.ToastAlone;

/**
 * 1-关联已经注册的运动员
 * 2-关联已经注册的教练员
 * 3-关联已经注册的管项
 */
public class GuanLianActivity extends BaseActivity {

	private Button btnchangepwd;
	private EditText etName;
	private EditText etIdCard;
	private EditText etPassword;
	private SportTitleBar titlebar;
	/**
	 * Stays 0 when no extras are passed; 0 matches none of the branches, so no title is set, an
	 * empty third field gets no message, and no code is added to the request.
	 */
	int type;
	private TextView type_name;

	@Override
	protected void findView() {
		// The ids are reused from another form: et_changepwd_oldpwd holds the name,
		// et_changepwd_newpwd the ID number and et_changepwd_confirmpwd the third value.
		setContentView(R.layout.activity_canclecoach);
		btnchangepwd = (Button) findViewById(R.id.btn_changepwd);
		etName = (EditText) findViewById(R.id.et_changepwd_oldpwd);
		etIdCard = (EditText) findViewById(R.id.et_changepwd_newpwd);
		etPassword = (EditText) findViewById(R.id.et_changepwd_confirmpwd);
		titlebar = (SportTitleBar) findViewById(R.id.titlebar);
		type_name = (TextView) findViewById(R.id.type_name);
	}

	@Override
	protected void initData() {
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			// getInt returns 0 when the key is absent.
			type = bundle.getInt("type");
		}
		
		// Types 1, 4 and 5 relabel the third field as the coach's name; the other types keep the
		// layout's label.
		if (type == 1) {
			titlebar.setTitle("关联已登记运动员");
			type_name.setText("教练姓名：");
		}
		if (type == 2) {
			titlebar.setTitle("关联已登记教练员");
		}
		
		if (type == 3) {
			titlebar.setTitle("关联已登记管项");
		}
		if (type == 4) {
			titlebar.setTitle("关联已登记运动员");
			type_name.setText("教练姓名：");
		}
		if (type == 5) {
			titlebar.setTitle("取消关联的运动员");
			type_name.setText("教练姓名：");
		}

        if (type == 6) {
            titlebar.setTitle("关联已登记的申报单位用户");
        }
        if (type == 7) {
            titlebar.setTitle("关联已登记的体校管理用户");
        }
		
		titlebar.showLeft(true);
		titlebar.setLeftBg(R.drawable.icon_back);
	}

	@Override
	protected void setListener() {
		titlebar.setTitleBarCallBack(new SportTitleBar.TitleBarCallBack() {
			@Override
			public void onLeftClick() {
				GuanLianActivity.this.finish();
			}

			@Override
			public void onRightClick() {
				
			}
		});
		
		btnchangepwd.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// All three values are trimmed, so whitespace-only input counts as empty.
				String name = etName.getText().toString().trim();
				String idCard = etIdCard.getText().toString().trim();
				String password = etPassword.getText().toString().trim();

				// Checks run in order and only the first empty field is reported. The message for
				// the third field depends on type: coach name for 1, 4 and 5, and link password
				// for 2, 3, 6 and 7.
				if (TextUtils.isEmpty(name)) {
					ToastAlone.show(mContext, "请输入姓名！");
			    }else if(TextUtils.isEmpty(idCard)){
					ToastAlone.show(mContext, "请输入证件号码！");
			    }else if(TextUtils.isEmpty(password)){
			    	if (type == 1) {
			    		ToastAlone.show(mContext, "请输入教练姓名！");
					}else if (type == 2){
			    		ToastAlone.show(mContext, "请输入关联密码！");
					}else if (type == 3){
			    		ToastAlone.show(mContext, "请输入关联密码！");
					}else if (type == 4){
			    		ToastAlone.show(mContext, "请输入教练姓名！");
					}else if (type == 5){
			    		ToastAlone.show(mContext, "请输入教练姓名！");
					}
			    	else if (type == 6){
			    		ToastAlone.show(mContext, "请输入关联密码！");
					}else if (type == 7){
			    		ToastAlone.show(mContext, "请输入关联密码！");
					}
			    }else{
			    	UIStringBuilder sb = new UIStringBuilder();
			    	// Code by type: 1, 4 and 5 use "21", 2 uses "23", 3 uses "22", 6 uses "20", 7
			    	// uses "30". The same numbers appear as userflag values checked in
			    	// getCoachStatus.
			    	if (type == 1) {
						sb.append("21");
					}else if (type == 2){
						sb.append("23");
					}else if (type == 3){
						sb.append("22");
					}else if (type == 4 || type == 5){
						sb.append("21");
					}else if (type == 6){
	                    sb.append("20");
	                }else if (type == 7){
	                    sb.append("30");
	                }
			    	// Name, ID number and third value follow the code in that fixed order; the
			    	// builder's toString becomes the single params argument.
			    	sb.append(name);
					sb.append(idCard);
					sb.append(password);
			    	String params = sb.toString();
					NetManager.getInstance().checkUserInfo(params, mContext, true, new NetManager.NetCallBack<BaseResponse<Map<String, String>>>() {

		               	@Override
		               	public void onSuccess(BaseResponse<Map<String, String>> data) {
		                   	// A null response is ignored without any message.
		                   	if (data != null) {
		                         if (data.Ret == 0) {
									 // Read before branching; only types 4 and 5 use it, passing
									 // its athleteid as the staff id.
									 Res_Login login = Res_Login.getCurrent();
		                        	 // For these types, the returned userflag and id replace the
		                        	 // stored login once the link call succeeds, so later requests
		                        	 // use the new identity.
		                        	 if (type==1||type==2||type==3||type==6||type==7){
										 // Both values come from the response map; userflag must
										 // be numeric, because doGuanLian parses it.
										 String userflag = data.Data.get("userflag");
										 String staffid = data.Data.get("id");
										 doGuanLian(userflag, staffid);
									 }else if (type == 4){
										 String athleteid = data.Data.get("id");
										 // doCoachGuanlian takes (athleteid, staffid) but forwards
										 // them to NetManager as (staffid, athleteid).
										 doCoachGuanlian(athleteid,login.athleteid);
									 }else if (type == 5){
										 String athleteid = data.Data.get("id");
										 // Same argument order as type 4, with the unlink call
										 // instead.
										 doCoachCancleGuanlian(athleteid,login.athleteid);
									 }
								 }else {
		                             ToastAlone.show(GuanLianActivity.this, data.Msg);
		                         }
	                       }
		               	}

		               	@Override
		               	public void onFail() {

		               	}
					});
		   		}

			}
		});
	}

	/**
	 * Unlink counterpart of doCoachGuanlian, with the same argument swap. Success closes the
	 * screen; an error Msg keeps it open.
	 */
	private void doCoachCancleGuanlian(String athleteid, String staffid) {
		NetManager.getInstance().doCoachCancleGuanlian(staffid,athleteid,mContext, true, new NetManager.NetCallBack<BaseResponse>() {
			@Override
			public void onSuccess(BaseResponse data) {
				if (data != null) {
					if (data.Ret == 0) {
						ToastAlone.show(mContext, "解除关联成功！");
						finish();
					}else {
						ToastAlone.show(mContext, data.Msg);
					}
				}
			}

			@Override
			public void onFail() {
				// A network failure only shows a toast, so the form stays open for another try.
				UIToast.show(getApplicationContext(), "网络错误，请检查网络连接");
			}
		});
	}

	/*
     * 关联教练员
     */
	private void doCoachGuanlian(String athleteid,String staffid) {
		// The stored login is not changed for type 4; only the link between the two ids is
		// created.
		NetManager.getInstance().doCoachGuanlian(staffid,athleteid,mContext, true, new NetManager.NetCallBack<BaseResponse>() {
			@Override
			public void onSuccess(BaseResponse data) {
				if (data != null) {
					if (data.Ret == 0) {
						ToastAlone.show(mContext, "关联成功！");
						finish();
					}else {
						UIToast.show(GuanLianActivity.this, data.Msg);
					}
				}
			}

			@Override
			public void onFail() {
				UIToast.show(getApplicationContext(), "网络错误，请检查网络连接");
			}
		});
	}
	/**
	 * Links the account identified by userflag and staffid, which are written into the stored
	 * login when the link succeeds.
	 */
	private void doGuanLian(String userflag, String staffid) {
		NetManager.getInstance().userAthleteStaff(userflag, staffid,	mContext, true, new NetManager.NetCallBack<BaseResponse>() {
			@Override
			public void onSuccess(BaseResponse data) {
				if (data != null) {
					if (data.Ret == 0) {
						Res_Login login = Res_Login.getCurrent();
						// Integer.parseInt throws NumberFormatException if the returned userflag
						// is null or not numeric.
						login.userflag = Integer.parseInt(userflag);
						login.athleteid = staffid;
						// The updated login is saved before getCoachStatus runs, because that
						// method reads the new userflag and athleteid back from Res_Login.
						Res_Login.setCurrent(login);
						ToastAlone.show(mContext, "关联成功！");
						
						// Type 1 closes right away; the other linking types stay open until the
						// coach status has been loaded.
						if (type == 2 || type == 3 || type == 6 || type == 7) {
							getCoachStatus();
						}else {
							finish();
						}						
					}else {
						ToastAlone.show(mContext, data.Msg);
					}
				}
			}

			@Override
			public void onFail() {
				ToastAlone.show(mContext, "网络错误，请检查网络连接");
			}
		});
	}
	
	/**
     * 获取教练员认证状态
     */
    private void getCoachStatus() {
    	Res_Login login = Res_Login.getCurrent();
    	// Runs only for userflag 23, 22, 20 or 30; for any other flag nothing is requested and the
    	// screen stays open.
    	if (login.userflag == 23 || login.userflag == 22 || login.userflag == 20 || login.userflag == 30) {
			String athleteid = Res_Login.getCurrent().athleteid;
			NetManager.getInstance().getCoachStatus(athleteid, mContext, false, new NetManager.NetCallBack<BaseResponse<List<CoachStatusBean>>>() {
				@Override
				public void onSuccess(BaseResponse<List<CoachStatusBean>> data) {
					if(data.Ret==0) {
						// Only the first status entry is kept. An empty Data list makes get(0)
						// throw IndexOutOfBoundsException.
						CoachStatusBean.setCurrent(data.Data.get(0));
				        finish();
					}else {
						ToastAlone.show(mContext, data.Msg);
					}
				}
				// On failure nothing happens, so the screen stays open even though the link itself
				// already succeeded.
				@Override
				public void onFail() {

				}
			});
		}
    }
}
