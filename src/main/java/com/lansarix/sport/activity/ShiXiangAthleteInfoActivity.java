/*
 * Shows one athlete's registration record, taken from a CoachAlreadyGuanlianBean in the launching
 * Intent, and lets the logged-in user approve it, reject it with a reason, or withdraw an
 * approval. findView binds the views, and initData maps the passed status code and starts the
 * detail request. The request's callback stores the first returned record in mBean and copies its
 * fields into the views through settingDataComplicated. Button clicks go through onClick to a
 * confirmation dialog, then to one of three NetManager approval calls. Each of those calls needs
 * mBean to be loaded and, on success, rewrites the status label and button visibility in place,
 * without reloading the record.
 */
package com.lansarix.sport.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lansarix.sport.R;
import com.lansarix.sport.bean.AthleteInformationBean;
import com.lansarix.sport.bean.CoachAlreadyGuanlianBean;
import com.lansarix.sport.bean.response.BaseResponse;
import com.lansarix.sport.bean.response.Res_Game;
import com.lansarix.sport.bean.response.Res_Login;
import com.lansarix.sport.constants.SP_Constant;
import com.lansarix.sport.net.NetManager;
import com.lansarix.sport.view.SportTitleBar;
import com.lansarix.sport.view.UIDialog;

import java.util.List;

import xyz.belnenix.libs.BaseActivity;
import xyz.belnenix.libs.util.SPUtil;
import xyz.belnenix.libs.util.ToastAlone;

public class ShiXiangAthleteInfoActivity extends BaseActivity implements
		View.OnClickListener {
	private SportTitleBar titlebar;
	private TextView units;
	private TextView projects;
	private TextView name;
	private TextView sex;
	private TextView cardNumber;
	private TextView entryAge;
	private TextView birthAddress;
	private TextView studySchool;
	private TextView inSchoolTime;
	private TextView coachName;
	private TextView householdAomicile;
	private TextView accountNumber;
	private TextView parentName;
	private TextView parentUnit;
	private TextView parentPhone;
	private TextView enrollmentNumber;
	private TextView schoolgrade_;
	private TextView familyaddress_;
	private TextView isnonlocal_;
	private TextView isprofessional_;
	private TextView haveidcard_;
	private TextView fromcounty_;
	private TextView quality_;
	private TextView boardfeetype_;
	private TextView boardstandard_;
	private TextView dormbuildingno_;
	private TextView dormroomno_;
	private TextView trainingtime_;
	private TextView approvalStatus;
	private Button btnOne;
	private Button btnTwo;
	private Button btnAlternate;
	/**
	 * Id of the athlete being viewed, copied from the Intent bean; the detail request sends it,
	 * but the approval calls send mBean's own athlete id instead.
	 */
	private String athleteid;
	private int type;
	private TextView suoshu_banji_tv;
	private LinearLayout tag2;
	/**
	 * Bean from the Intent extra; settingDataComplicated later reads its athlete type, so it must
	 * be set before the detail callback runs.
	 */
	private CoachAlreadyGuanlianBean coachAlreadyGuanlianBean;
	/**
	 * Holds the enablequery flag parsed from the stored game info in initData.
	 */
	private int enblequery;
	/**
	 * Display label chosen from the bean's numeric status code in initData; set to an empty string
	 * when the code is unrecognised.
	 */
	private String statusint;
	/**
	 * First record of the last successful detail response; stays null until a request returns Ret
	 * 0, and the approval methods do nothing while it is null.
	 */
	AthleteInformationBean mBean;
	/**
	 * Numeric form of the status code; it keeps its default 0 when the code is unrecognised.
	 */
	private int intStatusint;
	private Button shixiang_shenhe;
	private TextView already_photo;
	private RelativeLayout edit_photo;
	private RelativeLayout alreadly_hava;
	private RelativeLayout zhuangtai;
	private LinearLayout linearLayoutId;

	/**
	 * Inflates the layout and binds every view field. The other lifecycle methods here dereference
	 * these fields, so they depend on this running first.
	 */
	@SuppressLint("WrongViewCast")
	@Override
	protected void findView() {
		// Must come before the findViewById calls, which search the content view set here.
		setContentView(R.layout.activity_athlete_info3);
		linearLayoutId = (LinearLayout) findViewById(R.id.LinearLayout_id);
		titlebar = (SportTitleBar) findViewById(R.id.titlebar);
		units = (TextView) findViewById(R.id.registered_units);
		projects = (TextView) findViewById(R.id.registered_projects);
		name = (TextView) findViewById(R.id.athlete_name);
		sex = (TextView) findViewById(R.id.athlete_sex);
		cardNumber = (TextView) findViewById(R.id.id_card_number);
		entryAge = (TextView) findViewById(R.id.entry_age);
		suoshu_banji_tv = (TextView) findViewById(R.id.suoshu_banji_tv);
		tag2 = (LinearLayout) findViewById(R.id.tag2);
		birthAddress = (TextView) findViewById(R.id.birth_address);
		studySchool = (TextView) findViewById(R.id.study_school);
		inSchoolTime = (TextView) findViewById(R.id.in_school_time);
		coachName = (TextView) findViewById(R.id.coach_name);
		householdAomicile = (TextView) findViewById(R.id.household_domicile);
		accountNumber = (TextView) findViewById(R.id.account_number);
		parentName = (TextView) findViewById(R.id.parent_name);
		parentUnit = (TextView) findViewById(R.id.parent_unit);
		parentPhone = (TextView) findViewById(R.id.parent_phone);
		enrollmentNumber = (TextView) findViewById(R.id.enrollment_number);
		schoolgrade_ = (TextView) findViewById(R.id.schoolgrade_);
		familyaddress_ = (TextView) findViewById(R.id.familyaddress_);
		isnonlocal_ = (TextView) findViewById(R.id.isnonlocal_);
		isprofessional_ = (TextView) findViewById(R.id.isprofessional_);
		haveidcard_ = (TextView) findViewById(R.id.haveidcard_);
		fromcounty_ = (TextView) findViewById(R.id.fromcounty_);
		quality_ = (TextView) findViewById(R.id.quality_);
		boardfeetype_ = (TextView) findViewById(R.id.boardfeetype_);
		boardstandard_ = (TextView) findViewById(R.id.boardstandard_);
		dormbuildingno_ = (TextView) findViewById(R.id.dormbuildingno_);
		dormroomno_ = (TextView) findViewById(R.id.dormroomno_);
		approvalStatus = (TextView) findViewById(R.id.status_tv);
		already_photo = (TextView) findViewById(R.id.already_photo);
		edit_photo = (RelativeLayout) findViewById(R.id.edit_photo);
		alreadly_hava = (RelativeLayout) findViewById(R.id.alreadly_hava);

		zhuangtai = (RelativeLayout) findViewById(R.id.zhuangtai);
		btnOne = (Button) findViewById(R.id.get_athlete_info_two_btn_one);
		btnAlternate = (Button) findViewById(R.id.get_athlete_info_two_btn_one_alternate);
		btnTwo = (Button) findViewById(R.id.get_athlete_info_two_btn_two);
		shixiang_shenhe = (Button) findViewById(R.id.shixiang_shenhe);

	}

	/**
	 * Sets up the title bar, then reads the Intent bean. A fetch is started only when both the
	 * athlete id and the status code are non-empty. If either is empty, the screen keeps the
	 * layout's own text.
	 */
	@Override
	protected void initData() {
		titlebar.setTitle("资料详情");
		titlebar.showLeft(true);
		titlebar.setLeftBg(R.drawable.icon_back);
		if (getIntent().getSerializableExtra("CoachAlreadyGuanlianBean") != null) {
			coachAlreadyGuanlianBean = (CoachAlreadyGuanlianBean) getIntent().getSerializableExtra("CoachAlreadyGuanlianBean");
			if (!TextUtils.isEmpty(coachAlreadyGuanlianBean.getAthleteid())) {
				athleteid = coachAlreadyGuanlianBean.getAthleteid();
				if (!TextUtils.isEmpty(coachAlreadyGuanlianBean.getStatusint())) {
					// Maps the code to a label and a number, e.g. "2" gives "待审核" and 2. Any other
					// code, including "1", takes the else branch. That branch hides the status
					// label and all three action buttons.
					if ("0".equals(coachAlreadyGuanlianBean.getStatusint())) {
						statusint = "未申报";
						intStatusint = 0;
					} else if ("2".equals(coachAlreadyGuanlianBean.getStatusint())) {
						statusint = "待审核";
						intStatusint = 2;
					} else if ("3".equals(coachAlreadyGuanlianBean.getStatusint())) {
						statusint = "审核未通过";
						intStatusint = 3;
					} else if ("4".equals(coachAlreadyGuanlianBean.getStatusint())) {
						statusint = "审核通过";
						intStatusint = 4;
					} else {
						statusint = "";
						// INVISIBLE keeps the label's space in the layout, while GONE on the two
						// buttons removes theirs.
						approvalStatus.setVisibility(View.INVISIBLE);
						btnOne.setVisibility(View.GONE);
						btnAlternate.setVisibility(View.GONE);
						btnTwo.setVisibility(View.INVISIBLE);
					}
					// The record arrives later through the request's callback, so the lines after
					// this read the stored game info without waiting for it.
					getCoachInfosComplicated();
					String info = SPUtil.getString(SP_Constant.GAME_INFO);
					// Parses the JSON saved under GAME_INFO into Res_Game to read its enablequery
					// value.
					Res_Game game = new Gson().fromJson(info, Res_Game.class);
					enblequery = game.enablequery;
				}
			}
		}
	}

	/**
	 * Requests the record by organisation id and athlete id only. On Ret 0 it fills just the six
	 * basic fields through settingDataSimple.
	 */
	private void getCoachInfosSimple() {
		Res_Login login = Res_Login.getCurrent();
		NetManager.getInstance().getAthleteInformation(
				login.orgid,
				athleteid,
				mContext,
				true,
				new NetManager.NetCallBack<BaseResponse<List<AthleteInformationBean>>>() {

					@Override
					public void onSuccess(
							BaseResponse<List<AthleteInformationBean>> data) {
						// A Ret of 0 marks success. Any other value shows the server message, but
						// only when the message is non-empty.
						if (data.Ret == 0) {
							// Only the first record in Data is kept and displayed.
							mBean = data.Data.get(0);
							settingDataSimple();
							Log.i("response data==", data.Data.toString());
						} else {
							if (!TextUtils.isEmpty(data.Msg)) {
								ToastAlone.show(mContext, data.Msg);
							}
						}
					}

					@Override
					public void onFail() {

					}
				});
	}

	/**
	 * Copies the six basic fields as they come. An empty value leaves the view's current text
	 * unchanged, and a literal "null" string is shown as is.
	 */
	private void settingDataSimple() {
		if (!TextUtils.isEmpty(mBean.getUnit())) {
			units.setText(mBean.getUnit());
		}
		if (!TextUtils.isEmpty(mBean.getSport())) {
			projects.setText(mBean.getSport());
		}
		if (!TextUtils.isEmpty(mBean.getName())) {
			name.setText(mBean.getName());
		}
		if (!TextUtils.isEmpty(mBean.getGender())) {
			sex.setText(mBean.getGender());
		}
		if (!TextUtils.isEmpty(mBean.getIdcard())) {
			cardNumber.setText(mBean.getIdcard());
		}
		if (!TextUtils.isEmpty(mBean.getBirthyear())) {
			entryAge.setText(mBean.getBirthyear());
		}
	}

	/**
	 * Same flow as getCoachInfosSimple, but it also sends the logged-in user's athlete id. Its
	 * callback fills the full detail form through settingDataComplicated.
	 */
	private void getCoachInfosComplicated() {
		Res_Login login = Res_Login.getCurrent();
		NetManager.getInstance().getAthleteInformation3(
				login.orgid,
				athleteid,
				login.athleteid,
				mContext,
				true,
				new NetManager.NetCallBack<BaseResponse<List<AthleteInformationBean>>>() {

					@Override
					public void onSuccess(
							BaseResponse<List<AthleteInformationBean>> data) {
						if (data.Ret == 0) {
							mBean = data.Data.get(0);
							settingDataComplicated();
							Log.i("response data==", data.Data.toString());
						} else {
							if (!TextUtils.isEmpty(data.Msg)) {
								ToastAlone.show(mContext, data.Msg);
							}
						}
					}

					@Override
					public void onFail() {

					}
				});
	}

	/**
	 * Fills every detail view from mBean using one pattern per field. An empty value leaves the
	 * view as it is, and the literal strings "null" or "(null)" clear it to "". Any other value is
	 * shown unchanged, e.g. a unit of "(null)" shows blank, while a unit of "A" shows "A".
	 */
	private void settingDataComplicated() {

		if (!TextUtils.isEmpty(mBean.getUnit())) {
			units.setText(!"(null)".equals(mBean.getUnit())
					&& !"null".equals(mBean.getUnit()) ? mBean.getUnit() : "");
		}

		if (!TextUtils.isEmpty(mBean.getSport())) {
			projects.setText(!"(null)".equals(mBean.getSport())
					&& !"null".equals(mBean.getSport()) ? mBean.getSport() : "");
		}

		if (!TextUtils.isEmpty(mBean.getName())) {
			name.setText(!"(null)".equals(mBean.getName())
					&& !"null".equals(mBean.getName()) ? mBean.getName() : "");
		}
		if (!TextUtils.isEmpty(mBean.getGender())) {
			sex.setText(!"(null)".equals(mBean.getGender())
					&& !"null".equals(mBean.getGender()) ? mBean.getGender()
					: "");
		}
		if (!TextUtils.isEmpty(mBean.getIdcard())) {
			cardNumber.setText(!"(null)".equals(mBean.getIdcard())
					&& !"null".equals(mBean.getIdcard()) ? mBean.getIdcard()
					: "");
		}
		if (!TextUtils.isEmpty(mBean.getBirthyear())) {
			entryAge.setText(!"(null)".equals(mBean.getBirthyear())
					&& !"null".equals(mBean.getBirthyear()) ? mBean
					.getBirthyear() : "");
		}
		if (!TextUtils.isEmpty(mBean.getBirthaddress())) {
			birthAddress.setText(!"(null)".equals(mBean.getBirthaddress())
					&& !"null".equals(mBean.getBirthaddress()) ? mBean
					.getBirthaddress() : "");
		}
		if (!TextUtils.isEmpty(mBean.getSchool())) {
			studySchool.setText(!"(null)".equals(mBean.getSchool())
					&& !"null".equals(mBean.getSchool()) ? mBean.getSchool()
					: "");
		}
		if (!TextUtils.isEmpty(mBean.getSchooltime())) {
			inSchoolTime.setText(!"(null)".equals(mBean.getSchooltime())
					&& !"null".equals(mBean.getSchooltime()) ? mBean
					.getSchooltime() : "");
		}
		if (!TextUtils.isEmpty(mBean.getCaoch())) {
			coachName.setText(!"(null)".equals(mBean.getCaoch())
					&& !"null".equals(mBean.getCaoch()) ? mBean.getCaoch() : "");
		}
		if (!TextUtils.isEmpty(mBean.getPolicestation())) {
			householdAomicile.setText(!"(null)".equals(mBean
					.getPolicestation()) && !"null".equals(mBean
					.getPolicestation()) ? mBean.getPolicestation() : "");
		}
		if (!TextUtils.isEmpty(mBean.getHouseholdno())) {
			accountNumber.setText(!"(null)".equals(mBean.getHouseholdno())
					&& !"null".equals(mBean.getHouseholdno()) ? mBean
					.getHouseholdno() : "");
		}
		if (!TextUtils.isEmpty(mBean.getParentname())) {
			parentName.setText(!"(null)".equals(mBean.getParentname())
					&& !"null".equals(mBean.getParentname()) ? mBean
					.getParentname() : "");
		}
		if (!TextUtils.isEmpty(mBean.getParentunit())) {
			parentUnit.setText(!"(null)".equals(mBean.getParentunit())
					&& !"null".equals(mBean.getParentunit()) ? mBean
					.getParentunit() : "");
		}
		if (!TextUtils.isEmpty(mBean.getParenttele())) {
			parentPhone.setText(!"(null)".equals(mBean.getParenttele())
					&& !"null".equals(mBean.getParenttele()) ? mBean
					.getParenttele() : "");
		}
		if (!TextUtils.isEmpty(mBean.getSchoolid())) {
			enrollmentNumber.setText(!"(null)".equals(mBean.getSchoolid())
					&& !"null".equals(mBean.getSchoolid()) ? mBean
					.getSchoolid() : "");
		}
		if (!TextUtils.isEmpty(mBean.getSchoolgrade())) {
			schoolgrade_.setText(!"(null)".equals(mBean.getSchoolgrade())
					&& !"null".equals(mBean.getSchoolgrade()) ? mBean
					.getSchoolgrade() : "");
		}
		// The class-name row is made visible only when the Intent bean's athlete type is "12". For
		// other types the row keeps its layout visibility and the class name is not written.
		if ("12".equals(coachAlreadyGuanlianBean.getAthletetype())) {
			findViewById(R.id.suoshu_banji).setVisibility(View.VISIBLE);
			if (!TextUtils.isEmpty(mBean.getClassname())) {
				suoshu_banji_tv.setText(!"(null)".equals(mBean.getClassname())
						&& !"null".equals(mBean.getClassname()) ? mBean
						.getClassname() : "");
			}
		}
		if (!TextUtils.isEmpty(mBean.getFamilyaddress())) {
			familyaddress_.setText(!"(null)".equals(mBean.getFamilyaddress())
					&& !"null".equals(mBean.getFamilyaddress()) ? mBean
					.getFamilyaddress() : "");
		}
		// Yes/no flags show "是" only for exactly "1". Any other non-empty value, such as "0" or
		// "true", shows "否".
		if (!TextUtils.isEmpty(mBean.getIsnonlocal())) {
			if (mBean.getIsnonlocal().equals("1")) {
				isnonlocal_.setText("是");
			} else {
				isnonlocal_.setText("否");
			}
		}
		if (!TextUtils.isEmpty(mBean.getIsprofessional())) {
			if (mBean.getIsprofessional().equals("1")) {
				isprofessional_.setText("是");
			} else {
				isprofessional_.setText("否");
			}
		}
		if (!TextUtils.isEmpty(mBean.getHaveidcard())) {
			if (mBean.getHaveidcard().equals("1")) {
				haveidcard_.setText("是");
			} else {
				haveidcard_.setText("否");
			}
		}
		if (!TextUtils.isEmpty(mBean.getFromcounty())) {
			fromcounty_
					.setText(!"(null)".equals(mBean.getFromcounty())
							&& !"null".equals(mBean.getFromcounty()) ? mBean
							.getFromcounty() : "");
		}
		if (!TextUtils.isEmpty(mBean.getQuality())) {
			quality_.setText(!"(null)".equals(mBean.getQuality())
					&& !"null".equals(mBean.getQuality()) ? mBean.getQuality()
					: "");
		}
		if (!TextUtils.isEmpty(mBean.getBoardfeetype())) {
			boardfeetype_.setText(!"(null)".equals(mBean.getBoardfeetype())
					&& !"null".equals(mBean.getBoardfeetype()) ? mBean
					.getBoardfeetype() : "");
		}
		if (!TextUtils.isEmpty(mBean.getBoardstandard())) {
			boardstandard_.setText(!"(null)".equals(mBean.getBoardstandard())
					&& !"null".equals(mBean.getBoardstandard()) ? mBean
					.getBoardstandard() : "");
		}
		if (!TextUtils.isEmpty(mBean.getDormbuildingno())) {
			dormbuildingno_.setText(!"(null)".equals(mBean.getDormbuildingno())
					&& !"null".equals(mBean.getDormbuildingno()) ? mBean
					.getDormbuildingno() : "");
		}
		if (!TextUtils.isEmpty(mBean.getDormroomno())) {
			dormroomno_.setText(!"(null)".equals(mBean.getDormroomno())
					&& !"null".equals(mBean.getDormroomno()) ? mBean
					.getDormroomno() : "");
		}
		// The server's status text overwrites the label chosen in initData, even when initData hid
		// that label.
		if (!TextUtils.isEmpty(mBean.getStatus())) {
			approvalStatus
					.setText(!"(null)".equals(mBean.getStatus())
							&& !"null".equals(mBean.getStatus()) ? mBean
							.getStatus() : "");
		}
		if (!TextUtils.isEmpty(mBean.getPhotostatus())) {
			already_photo
					.setText(!"(null)".equals(mBean.getPhotostatus())
							&& !"null".equals(mBean.getPhotostatus()) ? mBean
							.getPhotostatus() : "");
		}
	}

	/**
	 * Wires the three action buttons to onClick. The title bar's left button closes the screen.
	 * The right-button callback and the photo row's click handler are empty, so those taps do
	 * nothing.
	 */
	@Override
	protected void setListener() {
		btnOne.setOnClickListener(this);
		btnAlternate.setOnClickListener(this);
		btnTwo.setOnClickListener(this);
		titlebar.setTitleBarCallBack(new SportTitleBar.TitleBarCallBack() {

			@Override
			public void onRightClick() {

			}

			@Override
			public void onLeftClick() {
				finish();
			}
		});
		edit_photo.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

			}
		});
	}

	@Override
	public void onClick(View v) {
		// Dispatches on view id. btnOne confirms approval, btnAlternate confirms withdrawal, and
		// btnTwo opens the rejection-reason dialog.
		switch (v.getId()) {
		case R.id.get_athlete_info_two_btn_one:
			showDialogInfo();
			break;
		case R.id.get_athlete_info_two_btn_one_alternate:
			showDialogInfo1();
			break;
		case R.id.get_athlete_info_two_btn_two:
			showEditDiolog();
			break;
		default:
			break;
		}
	}

	/**
	 * Confirmation before approving. The "确定" action is registered in the negative-button slot.
	 * The "取消" label sits in the positive slot with no listener, so it only closes the dialog.
	 */
	private void showDialogInfo() {
		UIDialog.Builder builder = new UIDialog.Builder(mContext);
		builder.setTitle("提示");
		builder.setMessage("您确定审核通过吗？");
		builder.setPositiveButton("取消", null);
		builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialogInterface, int which) {
				staffApproveOk();
			}
		});
		builder.create().show();
	}

	/**
	 * Same dialog layout as showDialogInfo, but confirming withdraws an existing approval through
	 * staffApproveCancel.
	 */
	private void showDialogInfo1() {
		UIDialog.Builder builder = new UIDialog.Builder(mContext);
		builder.setTitle("提示");
		builder.setMessage("您确定取消审核通过吗？");
		builder.setPositiveButton("取消", null);
		builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialogInterface, int which) {
				staffApproveCancel();
			}
		});
		builder.create().show();
	}
	//取消审核通过
	private void staffApproveCancel() {
		// Without a loaded record there is no athlete id to send, so the tap is ignored silently.
		if (mBean == null) {
			return;
		}
		Res_Login login = Res_Login.getCurrent();
		// Sends the record's athlete id plus the logged-in user's athlete id as the acting user.
		NetManager.getInstance().athleteApproveCancel(
				mBean.getAthleteid(),
				login.athleteid,
				mContext,
				true,
				new NetManager.NetCallBack<BaseResponse>() {
					@Override
					public void onSuccess(BaseResponse data) {
						// A null response produces no feedback at all. A non-zero Ret shows the
						// server message.
						if (data != null) {
							if (data.Ret == 0) {
								ToastAlone.show(mContext, "操作成功");
								// Puts the screen back into the pending state by showing the
								// approve and reject buttons again and hiding the withdraw button.
								// This reverses the changes made by staffApproveOk.
								approvalStatus.setText("待审核");
								btnAlternate.setVisibility(View.GONE);
								//审核通过
								btnOne.setVisibility(View.VISIBLE);
								btnOne.setText("审核通过");
								btnTwo.setVisibility(View.VISIBLE);
								btnTwo.setText("审核不通过");
							}else {
								ToastAlone.show(mContext, data.Msg);
							}
						}
					}

					@Override
					public void onFail() {
							// Network failure only shows a toast; the labels and buttons keep
							// their previous state.
							ToastAlone.show(mContext, "网络错误，请检查网络连接");
					}
				});
	}
	
	/**
	 * Collects a rejection reason in a standard AlertDialog. The reason is trimmed before the
	 * check, so input of only spaces counts as empty. Because the dialog closes on any button
	 * click, an empty reason shows a toast and sends nothing, and the user must tap the button
	 * again.
	 */
	private void showEditDiolog() {
		final View editview = View.inflate(this, R.layout.alert_edit_info,
				null);
		TextView edittext = (TextView) editview.findViewById(R.id.edit_text);
		edittext.setText("请输入：");
		final EditText into = (EditText) editview.findViewById(R.id.into);
		new AlertDialog.Builder(this).setTitle("请填写不通过的原因")
				.setView(editview)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (!TextUtils.isEmpty(into.getText().toString().trim())) {
							String reason = into.getText().toString().trim();
							staffApproveOkFail(reason);
						} else {
							Toast.makeText(mContext, "不通过的原因不可为空",
									Toast.LENGTH_SHORT).show();
						}
					}

				}).show();
	}
//审核不通过
	private void staffApproveOkFail(String reason) {
		// Ignored until the detail record has loaded, as in the other approval methods.
		if (mBean == null) {
			return;
		}
		Res_Login login = Res_Login.getCurrent();
		// Sends the trimmed reason along with the record's athlete id and the acting user's id.
		NetManager.getInstance().athleteApproveOkFail(
				mBean.getAthleteid(),
				login.athleteid,
				reason,
				mContext,
				true,
				new NetManager.NetCallBack<BaseResponse>() {
					@Override
					public void onSuccess(BaseResponse data) {
						if (data != null) {
							if (data.Ret == 0) {
								ToastAlone.show(mContext, "操作成功");
								// Rejection is final on this screen: approve and withdraw are
								// removed, and reject becomes invisible. No button stays to reopen
								// the record.
								approvalStatus.setText("审核未通过");
								btnOne.setVisibility(View.GONE);
								btnAlternate.setVisibility(View.GONE);
								btnTwo.setVisibility(View.INVISIBLE);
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

	//审核通过
	private void staffApproveOk() {
		// Ignored until the detail record has loaded.
		if (mBean == null) {
			return;
		}
		Res_Login login = Res_Login.getCurrent();
		// Approves using the same two ids as the withdrawal call.
		NetManager.getInstance().athleteApproveOk(
				mBean.getAthleteid(),
				login.athleteid,
				mContext,
				true,
				new NetManager.NetCallBack<BaseResponse>() {
					@Override
					public void onSuccess(BaseResponse data) {
						if (data != null) {
							if (data.Ret == 0) {
								ToastAlone.show(mContext, "操作成功");
								// Moves to the approved state: only the withdraw button stays,
								// relabelled "取消审核". btnTwo is made INVISIBLE rather than GONE, so
								// its space in the layout is kept.
								approvalStatus.setText("审核通过");
								//取消审核
								btnAlternate.setVisibility(View.VISIBLE);
								btnAlternate.setText("取消审核");
								
								btnOne.setVisibility(View.GONE);
								btnTwo.setVisibility(View.INVISIBLE);
								
								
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
}
