/*
 * Shows one athlete's registration details to a logged-in staff user and lets them declare,
 * withdraw a declaration, edit, manage photos, and approve, reject or undo an approval. initData
 * takes the athlete id from a serialized bean in the launching intent and starts two requests. One
 * loads the details, which fill mBean and the screen; the other loads the rejection reasons kept
 * in mFailedBeen. Button visibility is first set from flags in the details and then moved by each
 * approval call's success handler: approving leaves only the undo button, undoing brings back
 * approve and reject, and rejecting hides all three. Declaring, withdrawing, or an edit screen
 * returning RESULT_OK rebuilds the screen by calling onCreate again.
 */
package com.lansarix.sport.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lansarix.sport.R;
import com.lansarix.sport.adapter.AlertDialogGradeAdapter;
import com.lansarix.sport.bean.AthleteInformationBean;
import com.lansarix.sport.bean.CoachAlreadyGuanlianBean;
import com.lansarix.sport.bean.FailedBean;
import com.lansarix.sport.bean.PhotoTitle;
import com.lansarix.sport.bean.response.BaseResponse;
import com.lansarix.sport.bean.response.Res_Game;
import com.lansarix.sport.bean.response.Res_Login;
import com.lansarix.sport.constants.SP_Constant;
import com.lansarix.sport.net.NetManager;
import com.lansarix.sport.view.SportTitleBar;
import com.lansarix.sport.view.UIDialog;

import java.util.ArrayList;
import java.util.List;

import xyz.belnenix.libs.BaseActivity;
import xyz.belnenix.libs.log.LogUtil;
import xyz.belnenix.libs.util.SPUtil;
import xyz.belnenix.libs.util.ToastAlone;

/**
 * Serves as the click listener for the three approval buttons. The other buttons get anonymous
 * listeners in setListener.
 */
public class GetAthleteInfoActivity12 extends BaseActivity implements View.OnClickListener {
	/**
	 * 单位名称
	 */
	private TextView units;
	/**
	 * 报名项目
	 */
	private TextView projects;
	/**
	 * 运动员姓名
	 */
	private TextView name;
	/**
	 * 运动员性别
	 */
	private TextView sex;
	/**
	 * 身份证号码
	 */
	private TextView cardNumber;
	/**
	 * 入选年龄
	 */
	private TextView entryAge;
	/**
	 * 所属班级
	 */
	private TextView suoshu_banji_tv;
	
	private LinearLayout tag2;
	/**
	 * 出生地
	 */
	private TextView birthAddress;
	/**
	 * 学校名称
	 */
	private TextView studySchool;
	/**
	 * 入学时间
	 */
	private TextView inSchoolTime;
	/**
	 * 所在地户籍
	 */
	private TextView householdAomicile;
	/**
	 * 户籍编码
	 */
	private TextView accountNumber;
	/**
	 * 教练姓名
	 */
	private TextView coachName;
	/**
	 * 家长姓名
	 */
	private TextView parentName;
	/**
	 * 家长单位
	 */
	private TextView parentUnit;
	/**
	 * 家长电话
	 */
	private TextView parentPhone;
	private TextView trainingtime_;
	/**
	 * 年级
	 */
	private TextView schoolgrade_;
	/**
	 * 家庭住址
	 */
	private TextView familyaddress_;
	/**
	 * 学籍号
	 */
	private TextView enrollmentNumber;
	/**
	 * 是否非本地区户籍
	 */
	private TextView isnonlocal_;
	/**
	 * 是否有专业教练
	 */
	private TextView isprofessional_;
	/**
	 * 有无身份证
	 */
	private TextView haveidcard_;
	/**
	 * 是否省外运动员
	 */
	private TextView fromcounty_;
	/**
	 * 是否优质生源
	 */
	private TextView quality_;
	/**
	 * 生活费用类别
	 */
	private TextView boardfeetype_;
	/**
	 * 课余住宿标准
	 */
	private TextView boardstandard_;
	/**
	 * 宿舍栋号
	 */
	private TextView dormbuildingno_;
	/**
	 * 宿舍房号
	 */
	private TextView dormroomno_;
	/**
	 * 审核状态
	 */
	private TextView approvalStatus;

	/**
	 * Game settings parsed from shared preferences in findView. onActivityResult changes its
	 * enrolment and modify flags after a successful edit.
	 */
	private Res_Game game;
	private String statusint;
	private int intStatusint;
	/**
	 * Athlete id taken from the intent bean and used by the details request and the edit screen.
	 * The approval, declaration and photo actions send the id held in mBean instead.
	 */
	private String athleteid;
	private String remark;

	private TextView already_photo;
	private RelativeLayout edit_photo;
	private RelativeLayout alreadly_hava;
	private TextView beizhu_tv;

	/**
	 * First item of the last successful details response, or null until that arrives. Every action
	 * that sends mBean's athlete id reads it.
	 */
	AthleteInformationBean mBean;
	/**
	 * Intent extra "infotype" that decides whether the extra dormitory and fee rows are shown.
	 */
	private String infotype;
	private LinearLayout linearLayoutId;
	private RelativeLayout zhuangtai;
	private SportTitleBar titlebar;
	private Button btnOne;
	private Button btnAlternate;
	private Button btnTwo;
	/**
	 * Bean passed in by the launching screen; it supplies athleteid and the status code. Its
	 * athlete type "12" makes settingDataComplicated show the class row, so it must be set before
	 * the details response is handled.
	 */
	private CoachAlreadyGuanlianBean coachAlreadyGuanlianBean;
	/**
	 * Rejection reasons from failed(). It stays null until that request succeeds, and showDiolog
	 * will not open a list while it is null or empty.
	 */
	List<FailedBean> mFailedBeen;
	private int type;
	/**
	 * Wraps the reason picked in the rejection dialog; only its message is sent to the server.
	 */
	private FailedBean fBeans;
	private int enblequery;

	/**
	 * Requests the details with the shorter call that takes only the org id and the athlete id,
	 * then fills just the six basic fields. A non-zero Ret shows the server message when there is
	 * one, and a network failure is ignored.
	 */
	private void getCoachInfosSimple() {
		Res_Login login = Res_Login.getCurrent();
		NetManager.getInstance().getAthleteInformation(login.orgid, athleteid, mContext, true, new NetManager.NetCallBack<BaseResponse<List<AthleteInformationBean>>>() {
			@Override
			public void onSuccess(BaseResponse<List<AthleteInformationBean>> data) {
				if (data.Ret == 0) {
					// Ret 0 is taken to mean the list has at least one item; only the first
					// element is used.
					mBean = data.Data.get(0);
					settingDataSimple(mBean);
					Log.i("response data==", data.Data.toString());
				} else {
					if (!TextUtils.isEmpty(data.Msg))
						ToastAlone.show(mContext, data.Msg);
				}

			}

			@Override
			public void onFail() {

			}
		});
	}

	/**
	 * Copies only non-empty values, so a blank field keeps whatever the layout already shows.
	 * Unlike settingDataComplicated, it writes the text "(null)" as it is.
	 */
	private void settingDataSimple(AthleteInformationBean mBean) {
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
	 * Requests the full details, also passing the logged-in user's athlete id, and on Ret 0 stores
	 * the first element in mBean before rendering it. An error Ret shows the server message if
	 * there is one. onFail does nothing, so the screen keeps its layout defaults.
	 */
	private void getCoachInfosComplicated() {

		Res_Login login = Res_Login.getCurrent();
		NetManager.getInstance().getAthleteInformation3(login.orgid, athleteid, login.athleteid, mContext, true, new NetManager.NetCallBack<BaseResponse<List<AthleteInformationBean>>>() {
			@Override
			public void onSuccess(BaseResponse<List<AthleteInformationBean>> data) {
				if (data.Ret == 0) {
					mBean = data.Data.get(0);
					settingDataComplicated(mBean);
					Log.i("response data==", data.Data.toString());
				} else {
					if (!TextUtils.isEmpty(data.Msg))
						ToastAlone.show(mContext, data.Msg);
				}

			}

			@Override
			public void onFail() {

			}
		});
	}

	/**
	 * Sets action-button visibility from the response flags, then fills each field. The string
	 * flags must equal "1" and the modify flag must be non-zero.
	 */
	private void settingDataComplicated(AthleteInformationBean mBean) {
		if ("1".equals(mBean.getEnabledeclare())) {
			findViewById(R.id.btn_zhuce_shenbao).setVisibility(View.VISIBLE);
		} else {
			findViewById(R.id.btn_zhuce_shenbao).setVisibility(View.GONE);
		}

		if ("1".equals(mBean.getEnabledeclareundo())) {
			findViewById(R.id.btn_quxiao_shenbao).setVisibility(View.VISIBLE);
		} else {
			findViewById(R.id.btn_quxiao_shenbao).setVisibility(View.GONE);
		}

		if (mBean.getEnablemodify() != 0) {
			findViewById(R.id.modify_btn).setVisibility(View.VISIBLE);
		} else {
			findViewById(R.id.modify_btn).setVisibility(View.GONE);
		}
		// Approve takes priority: when enableapprove is "1", approve and reject show even if
		// enableapproveundo is also "1". When neither flag is "1", all three approval buttons
		// hide.
		if (mBean.getEnableapprove().equals("1")) {
			btnOne.setVisibility(View.VISIBLE);
			btnAlternate.setVisibility(View.GONE);
			btnTwo.setVisibility(View.VISIBLE);
			btnOne.setText("审核通过");
			btnTwo.setText("审核不通过");
		} else if (mBean.getEnableapproveundo().equals("1")) {
			btnOne.setVisibility(View.GONE);
			btnAlternate.setVisibility(View.VISIBLE);
			btnTwo.setVisibility(View.GONE);
			btnAlternate.setText("取消审核");
		} else {
			btnOne.setVisibility(View.GONE);
			btnAlternate.setVisibility(View.GONE);
			btnTwo.setVisibility(View.GONE);
		}

		// Each text is written only when the value is non-empty, and the literal "(null)" becomes
		// an empty string. For example, a unit of "(null)" clears the field, while "" leaves the
		// layout's text untouched.
		if (!TextUtils.isEmpty(mBean.getUnit())) {
			units.setText("(null)".equals(mBean.getUnit()) ? "" : mBean.getUnit());
		}
		if (!TextUtils.isEmpty(mBean.getSport())) {
			projects.setText("(null)".equals(mBean.getSport()) ? "" : mBean.getSport());
		}
		if (!TextUtils.isEmpty(mBean.getName())) {
			name.setText("(null)".equals(mBean.getName()) ? "" : mBean.getName());
		}
		if (!TextUtils.isEmpty(mBean.getGender())) {
			sex.setText("(null)".equals(mBean.getGender()) ? "" : mBean.getGender());
		}
		if (!TextUtils.isEmpty(mBean.getIdcard())) {
			cardNumber.setText("(null)".equals(mBean.getIdcard()) ? "" : mBean.getIdcard());
		}
		if (!TextUtils.isEmpty(mBean.getBirthyear())) {
			entryAge.setText("(null)".equals(mBean.getBirthyear()) ? "" : mBean.getBirthyear());
		}
		if (!TextUtils.isEmpty(mBean.getBirthaddress())) {
			birthAddress.setText("(null)".equals(mBean.getBirthaddress()) ? "" : mBean.getBirthaddress());
		}
		if (!TextUtils.isEmpty(mBean.getSchool())) {
			studySchool.setText("(null)".equals(mBean.getSchool()) ? "" : mBean.getSchool());
		}
		if (!TextUtils.isEmpty(mBean.getSchooltime())) {
			inSchoolTime.setText("(null)".equals(mBean.getSchooltime()) ? "" : mBean.getSchooltime());
		}
		if (!TextUtils.isEmpty(mBean.getCaoch())) {
			coachName.setText("(null)".equals(mBean.getCaoch()) ? "" : mBean.getCaoch());
		}
		if (!TextUtils.isEmpty(mBean.getPolicestation())) {
			householdAomicile.setText("(null)".equals(mBean.getPolicestation()) ? "" : mBean.getPolicestation());
		}
		if (!TextUtils.isEmpty(mBean.getHouseholdno())) {
			accountNumber.setText("(null)".equals(mBean.getHouseholdno()) ? "" : mBean.getHouseholdno());
		}
		if (!TextUtils.isEmpty(mBean.getParentname())) {
			parentName.setText("(null)".equals(mBean.getParentname()) ? "" : mBean.getParentname());
		}
		if (!TextUtils.isEmpty(mBean.getParentunit())) {
			parentUnit.setText("(null)".equals(mBean.getParentunit()) ? "" : mBean.getParentunit());
		}
		if (!TextUtils.isEmpty(mBean.getParenttele())) {
			parentPhone.setText("(null)".equals(mBean.getParenttele()) ? "" : mBean.getParenttele());
		}
		if (!TextUtils.isEmpty(mBean.getSchoolid())) {
			enrollmentNumber.setText("(null)".equals(mBean.getSchoolid()) ? "" : mBean.getSchoolid());
		}
		if (!TextUtils.isEmpty(mBean.getSchoolgrade())) {
			// Grade, family address and quality also treat the plain text "null" as empty.
			schoolgrade_.setText("(null)".equals(mBean.getSchoolgrade()) || "null".equals(mBean.getSchoolgrade()) ? "" : mBean.getSchoolgrade());
		}

		// The class rows are shown only for athletes whose linked bean has athlete type "12";
		// otherwise they keep their layout visibility.
		if ("12".equals(coachAlreadyGuanlianBean.getAthletetype())) {
			findViewById(R.id.suoshu_banji).setVisibility(View.VISIBLE);
			findViewById(R.id.id_ssbj).setVisibility(View.VISIBLE);
			if (!TextUtils.isEmpty(mBean.getClassname())) {
				suoshu_banji_tv.setText("(null)".equals(mBean.getClassname()) ? "" : mBean.getClassname());
			}
		}

		if (!TextUtils.isEmpty(mBean.getFamilyaddress())) {
			familyaddress_.setText("null".equals(mBean.getFamilyaddress()) || "(null)".equals(mBean.getFamilyaddress()) ? "" : mBean.getFamilyaddress());
		}

		if (!TextUtils.isEmpty(mBean.getStatus())) {
			approvalStatus.setText("(null)".equals(mBean.getStatus()) ? "" : mBean.getStatus());
		}

		if (!TextUtils.isEmpty(mBean.getPhotostatus())) {
			already_photo.setText("(null)".equals(mBean.getPhotostatus()) ? "" : mBean.getPhotostatus());
		}
		if (!TextUtils.isEmpty(mBean.getPhotostatus())) {
			beizhu_tv.setText("(null)".equals(mBean.getRemark()) ? "" : mBean.getRemark());
		}
		// For the yes/no flags, "1" shows 是 and any other non-empty value shows 否. An empty value
		// leaves the view unchanged.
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
		// From here to the dormitory room number, the TextViews belong to rows that findView
		// shows only when infotype is "2".
		if (!TextUtils.isEmpty(mBean.getFromcounty())) {
			fromcounty_.setText("(null)".equals(mBean.getFromcounty()) ? "" : mBean.getFromcounty());
		}
		if (!TextUtils.isEmpty(mBean.getQuality())) {
			quality_.setText("(null)".equals(mBean.getQuality()) || "null".equals(mBean.getQuality()) ? "" : mBean.getQuality());
		}
		if (!TextUtils.isEmpty(mBean.getBoardfeetype())) {
			boardfeetype_.setText("(null)".equals(mBean.getBoardfeetype()) ? "" : mBean.getBoardfeetype());
		}
		if (!TextUtils.isEmpty(mBean.getBoardstandard())) {
			boardstandard_.setText("(null)".equals(mBean.getBoardstandard()) ? "" : mBean.getBoardstandard());
		}
		if (!TextUtils.isEmpty(mBean.getDormbuildingno())) {
			dormbuildingno_.setText("(null)".equals(mBean.getDormbuildingno()) ? "" : mBean.getDormbuildingno());
		}
		if (!TextUtils.isEmpty(mBean.getDormroomno())) {
			dormroomno_.setText("(null)".equals(mBean.getDormroomno()) ? "" : mBean.getDormroomno());
		}

	}

	/**
	 * Binds every view and sets the extra rows' visibility. initData and setListener use these
	 * references, so this has to run first.
	 */
	@SuppressLint("WrongViewCast")
	@Override
	protected void findView() {
		infotype = getIntent().getStringExtra("infotype");
		setContentView(R.layout.activity_athlete_info2);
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

		LogUtil.d("g i 2 infotype=" + infotype);
		// Mode "2" shows the six extra rows. Every other value, including a missing extra,
		// hides the rows.
		if ("2".equals(infotype)) {
			findViewById(R.id.rl_xsqz).setVisibility(View.VISIBLE);
			findViewById(R.id.rl_xslb).setVisibility(View.VISIBLE);
			findViewById(R.id.rl_hsflb).setVisibility(View.VISIBLE);
			findViewById(R.id.rl_hsbz).setVisibility(View.VISIBLE);
			findViewById(R.id.rl_ssdh).setVisibility(View.VISIBLE);
			findViewById(R.id.rl_ssfh).setVisibility(View.VISIBLE);
			findViewById(R.id.quzhen_id).setVisibility(View.VISIBLE);
			findViewById(R.id.xuesheng_leibie_id).setVisibility(View.VISIBLE);
			findViewById(R.id.huoshifei_id).setVisibility(View.VISIBLE);
			findViewById(R.id.huoshi_biaozhun_id).setVisibility(View.VISIBLE);
			findViewById(R.id.sushe_donghao_id).setVisibility(View.VISIBLE);
			findViewById(R.id.sushe_fanghao_id).setVisibility(View.VISIBLE);
		} else {
			findViewById(R.id.rl_xsqz).setVisibility(View.GONE);
			findViewById(R.id.rl_xslb).setVisibility(View.GONE);
			findViewById(R.id.rl_hsflb).setVisibility(View.GONE);
			findViewById(R.id.rl_hsbz).setVisibility(View.GONE);
			findViewById(R.id.rl_ssdh).setVisibility(View.GONE);
			findViewById(R.id.rl_ssfh).setVisibility(View.GONE);
			findViewById(R.id.quzhen_id).setVisibility(View.GONE);
			findViewById(R.id.xuesheng_leibie_id).setVisibility(View.GONE);
			findViewById(R.id.huoshifei_id).setVisibility(View.GONE);
			findViewById(R.id.huoshi_biaozhun_id).setVisibility(View.GONE);
			findViewById(R.id.sushe_donghao_id).setVisibility(View.GONE);
			findViewById(R.id.sushe_fanghao_id).setVisibility(View.GONE);
		}

		approvalStatus = (TextView) findViewById(R.id.status_tv);
		already_photo = (TextView) findViewById(R.id.already_photo);
		edit_photo = (RelativeLayout) findViewById(R.id.edit_photo);
		alreadly_hava = (RelativeLayout) findViewById(R.id.alreadly_hava);
		zhuangtai = (RelativeLayout) findViewById(R.id.zhuangtai);
		beizhu_tv = (TextView) findViewById(R.id.beizhu_tv);
		btnOne = (Button) findViewById(R.id.get_athlete_info_two_btn_one);
		btnAlternate = (Button) findViewById(R.id.get_athlete_info_two_btn_one_alternate);
		btnTwo = (Button) findViewById(R.id.get_athlete_info_two_btn_two);



		// Restores the game settings stored as JSON under GAME_INFO.
		String info = SPUtil.getString(SP_Constant.GAME_INFO);
		game = new Gson().fromJson(info, Res_Game.class);

	}

	/**
	 * Nothing is requested unless the intent carries the bean with both a non-empty athlete id and
	 * a non-empty status code. Codes 0, 2, 3 and 4 map to a label and a number. Any other code
	 * hides the status text and the approval buttons, although the details response later sets the
	 * buttons again from its own flags.
	 */
	@Override
	protected void initData() {
		titlebar.setTitle("资料详情");
		titlebar.showLeft(true);
		titlebar.setLeftBg(R.drawable.icon_back);

		if ((getIntent().getSerializableExtra("CoachAlreadyGuanlianBean") != null)) {
			coachAlreadyGuanlianBean = (CoachAlreadyGuanlianBean) getIntent().getSerializableExtra("CoachAlreadyGuanlianBean");
			if (!TextUtils.isEmpty(coachAlreadyGuanlianBean.getAthleteid())) {
				athleteid = coachAlreadyGuanlianBean.getAthleteid();
				if (!TextUtils.isEmpty(coachAlreadyGuanlianBean.getStatusint())) {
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
						approvalStatus.setVisibility(View.GONE);
						btnOne.setVisibility(View.GONE);
						btnAlternate.setVisibility(View.GONE);
						btnTwo.setVisibility(View.GONE);
					}

					// The details and the rejection reasons load independently and may finish in
					// either order. The reject dialog only lists reasons once failed() has
					// succeeded.
					getCoachInfosComplicated();
					failed();
				}
			}



		}

	}

	/**
	 * Any request code counts here. On RESULT_OK the cached game is marked as closed for enrolment
	 * and open for modification, and then the screen is rebuilt.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			game.enableenroll = 0;
			game.enablemodify = 1;
			refresh();
		}
	}

	/**
	 * Calls onCreate again on this same instance with no saved state, rather than starting a new
	 * activity.
	 */
	private void refresh() {
		onCreate(null);
	}

	/**
	 * Connects the three approval buttons to onClick and the back arrow to finish. Edit, declare,
	 * withdraw and photo actions get their own listeners.
	 */
	@Override
	protected void setListener() {


		btnOne.setOnClickListener(this);
		btnAlternate.setOnClickListener(this);
		btnTwo.setOnClickListener(this);
		titlebar.setTitleBarCallBack(new SportTitleBar.TitleBarCallBack() {
			@Override
			public void onLeftClick() {
				GetAthleteInfoActivity12.this.finish();
			}

			@Override
			public void onRightClick() {

			}
		});

		findViewById(R.id.modify_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Passes the current details and the athlete id to the edit screen.
				// onActivityResult does not check request code 0.
				Intent intent = new Intent(mContext, XiuGaiZiLiaoActivity.class);
				intent.putExtra("bean", mBean);
				intent.putExtra("athleteid", athleteid);
				startActivityForResult(intent, 0);
			}
		});

		findViewById(R.id.btn_zhuce_shenbao).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Declares the athlete using mBean's id. Success shows a toast and rebuilds the
				// screen, a server error shows its message, and a null response is ignored.
				NetManager.getInstance().getRegistration(mBean.getAthleteid(), mContext, true, new NetManager.NetCallBack<BaseResponse>() {
					@Override
					public void onSuccess(BaseResponse data) {
						if (data != null) {
							if (data.Ret == 0) {
								ToastAlone.show(mContext, "操作成功");
								refresh();
							} else {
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
		});
		findViewById(R.id.btn_quxiao_shenbao).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Works like declaring but withdraws the declaration, with the same success, error
				// and null handling.
				NetManager.getInstance().cancelRegistration(mBean.getAthleteid(), mContext, true, new NetManager.NetCallBack<BaseResponse>() {
					@Override
					public void onSuccess(BaseResponse data) {
						if (data != null) {
							if (data.Ret == 0) {
								ToastAlone.show(mContext, "操作成功");
								refresh();
							} else {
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
		});

		edit_photo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Ignores taps until the details have loaded, because the photo screen needs the
				// photo titles, the take flag and the athlete id from mBean.
				if (mBean == null) {
					return;
				}
				String enabletake = mBean.getEnabletake();
				ArrayList<PhotoTitle> phototitles = mBean.getPhototitles();
				Intent intent = new Intent(GetAthleteInfoActivity12.this, PhotoTypeActivity2.class);
				intent.putExtra("phototitles", phototitles);
				intent.putExtra("athleteid", mBean.getAthleteid());
				intent.putExtra("enabletake", enabletake);
				GetAthleteInfoActivity12.this.startActivity(intent);
			}
		});

	}

	/**
	 * Each approval button first opens a confirmation or reason dialog, so a tap never sends a
	 * request directly.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.get_athlete_info_two_btn_one:
				showDialogInfo();
				break;
			case R.id.get_athlete_info_two_btn_one_alternate:
				showDialogInfo1();
				break;
			case R.id.get_athlete_info_two_btn_two:
				showDiolog();
				break;
		}
	}

	/**
	 * Lists the messages of the loaded rejection reasons in their original order. Tapping row i
	 * sends info.get(i) and closes the dialog; for example, the second row sends the second
	 * reason's message. Without loaded reasons it only shows an error toast.
	 */
	private void showDiolog() {
		View editview = View.inflate(mContext, R.layout.alert_dialog_list_view, null);
		ListView lv = (ListView) editview.findViewById(R.id.alert_dialog_lv);
		final List<String> info = new ArrayList<String>();
		if (mFailedBeen != null && mFailedBeen.size() > 0) {
			for (int i = 0; i < mFailedBeen.size(); i++) {
				info.add(mFailedBeen.get(i).getApprovemsg());
			}
			lv.setAdapter(new AlertDialogGradeAdapter(mContext, info));
			final AlertDialog dialog = new AlertDialog.Builder(mContext).setTitle("请选择不通过的理由")
					.setView(editview)
					.show();

			lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					fBeans = new FailedBean();
					fBeans.setApprovemsg(info.get(position));
					staffApproveOkFail(fBeans.getApprovemsg());
					dialog.dismiss();
				}
			});

		} else {
			ToastAlone.show(mContext, "数据异常，请稍后再试!");
		}
	}

	/**
	 * The confirming action is bound to the negative button, labelled 确定. The positive button,
	 * labelled 取消, has no listener and only closes the dialog.
	 */
	private void showDialogInfo() {
		UIDialog.Builder builder = new UIDialog.Builder(mContext);
		builder.setTitle("提示");
		builder.setMessage("您确定审核通过吗？");
		builder.setPositiveButton("取消", null);
		builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialogInterface, int i) {
				staffApproveOk();
			}
		});
		builder.create().show();
	}

	/**
	 * Same button arrangement as showDialogInfo, but confirming undoes an approval.
	 */
	private void showDialogInfo1() {
		UIDialog.Builder builder = new UIDialog.Builder(mContext);
		builder.setTitle("提示");
		builder.setMessage("您确定取消审核通过吗？");
		builder.setPositiveButton("取消", null);
		builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialogInterface, int i) {
				staffApproveCancel();
			}
		});
		builder.create().show();
	}

	/**
	 * Undoes the approval of mBean's athlete, sent with the logged-in user's athlete id. On
	 * success the status reads 待审核 and the approve and reject buttons come back while the undo
	 * button hides. A null response changes nothing.
	 */
	private void staffApproveCancel() {
		Res_Login login = Res_Login.getCurrent();
		NetManager.getInstance().athleteApproveCancel(mBean.getAthleteid(), login.athleteid, mContext, true, new NetManager.NetCallBack<BaseResponse>() {
			@Override
			public void onSuccess(BaseResponse data) {
				if (data != null) {
					if (data.Ret == 0) {
						ToastAlone.show(mContext, "操作成功");
						approvalStatus.setText("待审核");
						btnAlternate.setVisibility(View.GONE);
						btnOne.setVisibility(View.VISIBLE);
						btnOne.setText("审核通过");
						btnTwo.setVisibility(View.VISIBLE);
						btnTwo.setText("审核不通过");
					} else {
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
	 * Loads the rejection reasons that showDiolog lists. It needs no athlete id, and a failure
	 * leaves mFailedBeen as it was.
	 */
	private void failed() {
		Res_Login.getCurrent();
		NetManager.getInstance().failedReason(mContext, true, new NetManager.NetCallBack<BaseResponse<List<FailedBean>>>() {
			@Override
			public void onSuccess(BaseResponse<List<FailedBean>> data) {
				if (data != null) {
					if (data.Ret == 0) {
						mFailedBeen = data.Data;
					} else {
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
	 * Reject flow with a free-text reason. A blank or whitespace-only entry only shows a toast;
	 * otherwise the trimmed text is sent.
	 */
	private void showEditDiolog() {
		View editview = View.inflate(this, R.layout.alert_edit_info, null);
		((TextView) editview.findViewById(R.id.edit_text)).setText("请输入：");
		final EditText into = (EditText) editview.findViewById(R.id.into);
		new AlertDialog.Builder(this).setTitle("请填写不通过的原因")
				.setView(editview)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface arg0, int arg1) {
						if (!TextUtils.isEmpty(into.getText().toString().trim())) {
							String reason = into.getText().toString().trim();
							staffApproveOkFail(reason);
						} else {
							Toast.makeText(mContext, "不通过的原因不可为空", Toast.LENGTH_SHORT).show();
						}
					}
				}).show();
	}

	/**
	 * Rejects with the given reason. On success the status reads 审核未通过 and all three approval
	 * buttons hide, so no approval action is offered until the screen is rebuilt.
	 */
	private void staffApproveOkFail(String reason) {
		Res_Login login = Res_Login.getCurrent();
		NetManager.getInstance().athleteApproveOkFail(mBean.getAthleteid(), login.athleteid, reason, mContext, true, new NetManager.NetCallBack<BaseResponse>() {
			@Override
			public void onSuccess(BaseResponse data) {
				if (data != null) {
					if (data.Ret == 0) {
						ToastAlone.show(mContext, "操作成功");
						approvalStatus.setText("审核未通过");
						btnOne.setVisibility(View.GONE);
						btnAlternate.setVisibility(View.GONE);
						btnTwo.setVisibility(View.GONE);
					} else {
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
	 * Approves mBean's athlete. On success the status reads 审核通过 and only the undo button stays
	 * visible, with its text set to 取消审核.
	 */
	private void staffApproveOk() {
		Res_Login login = Res_Login.getCurrent();
		NetManager.getInstance().athleteApproveOk(mBean.getAthleteid(), login.athleteid, mContext, true, new NetManager.NetCallBack<BaseResponse>() {
			@Override
			public void onSuccess(BaseResponse data) {
				if (data != null) {
					if (data.Ret == 0) {
						ToastAlone.show(mContext, "操作成功");
						approvalStatus.setText("审核通过");
						btnAlternate.setVisibility(View.VISIBLE);
						btnAlternate.setText("取消审核");
						btnOne.setVisibility(View.GONE);
						btnTwo.setVisibility(View.GONE);
					} else {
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
