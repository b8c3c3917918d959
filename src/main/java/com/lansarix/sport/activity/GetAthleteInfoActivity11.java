/*
 * Shows one athlete's registration record and lets the user approve it, reject it with a reason,
 * or undo an approval. initData reads a CoachAlreadyGuanlianBean from the launching intent, turns
 * its status code into a label, and requests the record by athlete id. The success callback stores
 * the first returned record in mBean, and settingDataComplicated fills the views and chooses which
 * action buttons to show. A button tap opens a confirmation or reason dialog, which calls one of
 * the staffApprove* requests. On success these update the status label and buttons locally without
 * fetching again. Every approval request and the photo screen read mBean, so they depend on the
 * fetch having finished.
 */
package com.lansarix.sport.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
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
import xyz.belnenix.libs.util.SPUtil;
import xyz.belnenix.libs.util.ToastAlone;

/**
 * Implements View.OnClickListener itself so the three approval buttons share one onClick that
 * dispatches on the view id.
 */
public class GetAthleteInfoActivity11 extends BaseActivity implements View.OnClickListener {
    private SportTitleBar titlebar;
    private LinearLayout linearLayoutId;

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
    private TextView trainingtime_;
    private TextView isnonlocal_;
    private TextView isprofessional_;
    private TextView haveidcard_;
    private TextView approvalStatus;
    private TextView beizhu_tv;
    private TextView  already_photo;
    private LinearLayout tag2;
    private RelativeLayout edit_photo;
    private RelativeLayout zhuangtai;
    private RelativeLayout alreadly_hava;


    /**
     * Set only from the intent bean, and used as the query key by both fetch methods; the approval
     * requests send mBean.getAthleteid() instead.
     */
    private String athleteid;
    /**
     * First record from the last successful fetch, and null before that; the photo handler and the
     * approval requests read it.
     */
    AthleteInformationBean mBean;
    private Button btnOne;
    private Button btnAlternate;
    private Button btnTwo;
    private CoachAlreadyGuanlianBean coachAlreadyGuanlianBean;
    /**
     * Label derived from the intent's status code, for example "2" gives "待审核"; it is only
     * assigned in initData.
     */
    private String statusint;//申报状态
    private int intStatusint;//申报状态
    //系统参数
    private int enblequery;//启用球员信息查询功能
    private int type;

    /**
     * setContentView has to run first, because each findViewById lookup searches the layout it
     * inflates and would return null without it.
     */
    @Override
    @SuppressLint("WrongViewCast")
    protected void findView() {
        setContentView(R.layout.activity_athlete_info1);
        linearLayoutId = (LinearLayout) findViewById(R.id.LinearLayout_id);
        titlebar = (SportTitleBar) findViewById(R.id.titlebar);
        units = (TextView) findViewById(R.id.registered_units);
        projects = (TextView) findViewById(R.id.registered_projects);
        name = (TextView) findViewById(R.id.athlete_name);
        sex = (TextView) findViewById(R.id.athlete_sex);
        cardNumber = (TextView) findViewById(R.id.id_card_number);
        entryAge = (TextView) findViewById(R.id.entry_age);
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
        trainingtime_ = (TextView) findViewById(R.id.trainingtime_);
        isnonlocal_ = (TextView) findViewById(R.id.isnonlocal_);
        isprofessional_ = (TextView) findViewById(R.id.isprofessional_);
        haveidcard_ = (TextView) findViewById(R.id.haveidcard_);
        beizhu_tv = (TextView) findViewById(R.id.beizhu_tv);
        approvalStatus = (TextView) findViewById(R.id.status_tv);
        already_photo = (TextView) findViewById(R.id.already_photo);
        edit_photo = (RelativeLayout) findViewById(R.id.edit_photo);
        alreadly_hava = (RelativeLayout) findViewById(R.id.alreadly_hava);
        zhuangtai = (RelativeLayout) findViewById(R.id.zhuangtai);
        btnOne = (Button) findViewById(R.id.get_athlete_info_two_btn_one);
        btnAlternate = (Button) findViewById(R.id.get_athlete_info_two_btn_one_alternate);
        btnTwo = (Button) findViewById(R.id.get_athlete_info_two_btn_two);
    }

    /**
     * Nothing is fetched unless the intent carries the bean with a non-empty athlete id and a
     * non-empty status code; otherwise every view keeps its layout default.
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

                // Only codes "0", "2", "3" and "4" map to a label, for example "3" gives "审核未通过"
                // and 3; any other code, such as "1", takes the last branch.
                if (!TextUtils.isEmpty(coachAlreadyGuanlianBean.getStatusint())) {
                    //0未申报 2待审核 3审核未通过 4审核通过，其他值隐藏状态和按钮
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
                        // Hides the status label and the buttons here. settingDataComplicated sets
                        // the button visibility again from the fetched flags, so buttons can
                        // reappear once the record arrives.
                        statusint = "";
                        approvalStatus.setVisibility(View.INVISIBLE);
                        btnOne.setVisibility(View.GONE);
                        btnAlternate.setVisibility(View.GONE);
                        btnTwo.setVisibility(View.INVISIBLE);


                    }
                    // Started before the cached config is parsed; the record that comes back
                    // drives all the views and buttons.
                    getCoachInfosComplicated();

                    // The game config is a JSON string stored under GAME_INFO, parsed with Gson
                    // into Res_Game; only its enablequery value is kept.
                    String info = SPUtil.getString(SP_Constant.GAME_INFO);
                    Gson gson = new Gson();
                    Res_Game game = gson.fromJson(info, Res_Game.class);
                    enblequery = game.enablequery;
                }
            }
        }
    }

    /**
     * Sends the same request as getCoachInfosComplicated but fills only the six basic fields,
     * through settingDataSimple.
     */
    private void getCoachInfosSimple() {
        Res_Login res_login = Res_Login.getCurrent();
        NetManager.getInstance().getAthleteInformation(res_login.orgid, athleteid, mContext, true, new NetManager.NetCallBack<BaseResponse<List<AthleteInformationBean>>>() {
            @Override
            public void onSuccess(BaseResponse<List<AthleteInformationBean>> data) {
                // Ret 0 is treated as success, and the first element of Data is taken as the
                // record. Any other code shows the server's Msg if it is non-empty, and onFail
                // shows nothing.
                if (data.Ret == 0) {
                    mBean = data.Data.get(0);
                    settingDataSimple();
                    Log.i("response data==", data.Data.toString());
                } else {
                    if (!TextUtils.isEmpty(data.Msg)) {
                        ToastAlone.show(mContext,data.Msg);
                    }
                }
            }

            @Override
            public void onFail() {
            }
        });
    }

    /**
     * 只显示以下六项
     */
    private void settingDataSimple() {
        // A field is written only when its value is non-empty, so an empty server value leaves
        // whatever text the layout already shows.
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
            // The birth year value is shown in the entryAge view.
            entryAge.setText(mBean.getBirthyear());
        }

    }

    /**
     * Queries by the current login's orgid and the athlete id from the intent. The result feeds
     * settingDataComplicated, which sets both the buttons and the full field list.
     */
    private void getCoachInfosComplicated() {
        Res_Login res_login = Res_Login.getCurrent();
        NetManager.getInstance().getAthleteInformation(res_login.orgid, athleteid, mContext, true, new NetManager.NetCallBack<BaseResponse<List<AthleteInformationBean>>>() {
            @Override
            public void onSuccess(BaseResponse<List<AthleteInformationBean>> data) {
                if (data.Ret == 0) {
                    // Assigned before settingDataComplicated runs, because that method and later
                    // button actions read the record through mBean.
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
     * Chooses the buttons from two flags, then copies each non-empty field into its view.
     */
    private void settingDataComplicated() {
        // enableapprove为1：显示通过和不通过按钮；enableapproveundo为1：显示取消审核按钮；否则不显示按钮
        if (mBean.getEnableapprove().equals("1")) {
            // enableapprove is checked first, so it wins when both flags are "1". For example,
            // enableapprove "0" with enableapproveundo "1" shows only the undo button, and neither
            // flag at "1" shows no buttons.
            btnOne.setVisibility(View.VISIBLE);
            btnAlternate.setVisibility(View.GONE);
            btnTwo.setVisibility(View.VISIBLE);
            btnOne.setText("审核通过");
            btnTwo.setText("审核不通过");
        } else if (mBean.getEnableapproveundo().equals("1")) {
            btnOne.setVisibility(View.GONE);
            btnAlternate.setVisibility(View.VISIBLE);
            // btnTwo is made INVISIBLE rather than GONE in these branches, so it keeps its space
            // in the layout while hidden.
            btnTwo.setVisibility(View.INVISIBLE);
            btnAlternate.setText("取消审核");
        } else {
            btnOne.setVisibility(View.GONE);
            btnAlternate.setVisibility(View.GONE);
            btnTwo.setVisibility(View.INVISIBLE);
        }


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
        if (!TextUtils.isEmpty(mBean.getBirthaddress())) {
            birthAddress.setText(mBean.getBirthaddress());
        }
        if (!TextUtils.isEmpty(mBean.getSchool())) {
            // A school value of "(null)" or "null" is shown as empty text, so the literal word
            // does not appear in the view.
            studySchool.setText(("(null)".equals(mBean.getSchool()) || "null".equals(mBean.getSchool())) ? "" : mBean.getSchool());
        }
        if (!TextUtils.isEmpty(mBean.getSchooltime())) {
            inSchoolTime.setText(mBean.getSchooltime());
        }
        if (!TextUtils.isEmpty(mBean.getCaoch())) {
            coachName.setText(mBean.getCaoch());
        }
        if (!TextUtils.isEmpty(mBean.getPolicestation())) {
            // The police station value goes into householdAomicile, the household number into
            // accountNumber, and schoolid into enrollmentNumber.
            householdAomicile.setText(mBean.getPolicestation());
        }
        if (!TextUtils.isEmpty(mBean.getHouseholdno())) {
            accountNumber.setText(mBean.getHouseholdno());
        }
        if (!TextUtils.isEmpty(mBean.getParentname())) {
            parentName.setText(mBean.getParentname());
        }
        if (!TextUtils.isEmpty(mBean.getParentunit())) {
            parentUnit.setText(mBean.getParentunit());
        }
        if (!TextUtils.isEmpty(mBean.getParenttele())) {
            parentPhone.setText(mBean.getParenttele());
        }
        if (!TextUtils.isEmpty(mBean.getSchoolid())) {
            enrollmentNumber.setText(mBean.getSchoolid());
        }
        if (!TextUtils.isEmpty(mBean.getSchoolgrade())) {
            schoolgrade_.setText(mBean.getSchoolgrade());
        }
        if (!TextUtils.isEmpty(mBean.getFamilyaddress())) {
            familyaddress_.setText(mBean.getFamilyaddress());
        }
        if (!TextUtils.isEmpty(mBean.getTrainingtime())) {
            trainingtime_.setText(mBean.getTrainingtime());
        }
        // These three flags follow one rule: "1" shows "是", and any other non-empty value, such as
        // "0", shows "否"; an empty value leaves the layout text.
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
        // The status text shown comes from the fetched record, not from the statusint label worked
        // out in initData.
        if (!TextUtils.isEmpty(mBean.getStatus())) {
            approvalStatus.setText(mBean.getStatus());
        }

        if (!TextUtils.isEmpty(mBean.getPhotostatus())) {
            already_photo.setText(mBean.getPhotostatus());
        }
        // The classname value is shown in the beizhu_tv view.
        if (!TextUtils.isEmpty(mBean.getClassname())) {
            beizhu_tv.setText(mBean.getClassname());
        }

    }

    /**
     * Sends the three buttons to this activity's onClick. The left title button closes the screen,
     * and the right one does nothing.
     */
    @Override
    protected void setListener() {

        btnOne.setOnClickListener(this);
        btnAlternate.setOnClickListener(this);
        btnTwo.setOnClickListener(this);
        titlebar.setTitleBarCallBack(new SportTitleBar.TitleBarCallBack() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
            }
        });
        //照片
        edit_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the record's photo title list and athlete id to the photo screen. Does
                // nothing until mBean has been loaded by the earlier fetch.
                if (mBean == null) {
                    return;
                }
                // Hands the record's photo title list and its own athlete id to PhotoTypeActivity
                // through intent extras.
                ArrayList<PhotoTitle> phototitles = mBean.getPhototitles();
                Intent intent = new Intent(GetAthleteInfoActivity11.this, PhotoTypeActivity.class);
                intent.putExtra("phototitles", phototitles);
                intent.putExtra("athleteid",mBean.getAthleteid());
                startActivity(intent);
            }
        });

    }

    /**
     * btn_one leads to the approve confirmation, the alternate button to the undo confirmation,
     * and btn_two to the reject-reason dialog.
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
                showEditDiolog();
                break;
            default:
                break;
        }

    }

    /**
     * The request is attached to the negative slot labelled "确定". The positive slot labelled "取消"
     * gets a null listener, so it sends no request.
     */
    private void showDialogInfo() {
        UIDialog.Builder builder = new UIDialog.Builder(mContext);
        builder.setTitle("提示");
        builder.setMessage("您确定审核通过吗？");
        builder.setPositiveButton("取消", null);
        builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                staffApproveOk();

            }
        });
        builder.create().show();
    }


    /**
     * Same button arrangement as showDialogInfo, but confirming calls staffApproveCancel.
     */
    private void showDialogInfo1() {
        UIDialog.Builder builder = new UIDialog.Builder(mContext);
        builder.setTitle("提示");
        builder.setMessage("您确定取消审核通过吗？");
        builder.setPositiveButton("取消", null);
        builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                staffApproveCancel();

            }
        });
        builder.create().show();
    }


    /**
     * 取消审核
     */
    private void staffApproveCancel() {

        // Sends the loaded athlete's id together with the current login's athleteid. On Ret 0 the
        // status returns to "待审核" and the approve and reject buttons come back, the same layout as
        // the enableapprove branch. A null response is ignored, and a non-zero Ret shows the
        // server message.
        Res_Login res_login = Res_Login.getCurrent();
        NetManager.getInstance().athleteApproveCancel(mBean.getAthleteid(), res_login.athleteid, mContext, true, new NetManager.NetCallBack<BaseResponse>() {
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
     * 填写不通过的原因
     */
    private void showEditDiolog() {
        // The reason is trimmed before use, so "  late  " is sent as "late". Empty or all-blank
        // input only shows a toast and sends nothing; since standard AlertDialog buttons dismiss
        // on click, the user must tap reject again.
        final View editview = View.inflate(this, R.layout.alert_edit_info, null);
        TextView editText = (TextView) editview.findViewById(R.id.edit_text);
        editText.setText("请输入：");
        final EditText into = (EditText) editview.findViewById(R.id.into);
        new AlertDialog.Builder(this).setTitle("请填写不通过的原因").setView(editview).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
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
     * 审核不通过【带参】
     */
    private void staffApproveOkFail(String reason) {
        // Sends the reason along with both ids. On success the status becomes "审核未通过" and all
        // action buttons are hidden, because no further action is offered from this state.
        Res_Login res_login = Res_Login.getCurrent();
        NetManager.getInstance().athleteApproveOkFail(mBean.getAthleteid(), res_login.athleteid, reason, mContext, true, new NetManager.NetCallBack<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse data) {
                if (data != null) {
                    if (data.Ret == 0) {
                        ToastAlone.show(mContext, "操作成功");
                        approvalStatus.setText("审核未通过");
                        btnOne.setVisibility(View.GONE);
                        btnAlternate.setVisibility(View.GONE);
                        btnTwo.setVisibility(View.INVISIBLE);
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
     * 审核通过
     */
    private void staffApproveOk() {
        // On Ret 0 the status becomes "审核通过" and only the undo button stays, matching the layout
        // settingDataComplicated builds when enableapproveundo is "1".
        Res_Login res_login = Res_Login.getCurrent();

        NetManager.getInstance().athleteApproveOk(mBean.getAthleteid(), res_login.athleteid, mContext, true, new NetManager.NetCallBack<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse data) {
                if (data != null) {
                    if (data.Ret == 0) {
                        ToastAlone.show(mContext, "操作成功");
                        approvalStatus.setText("审核通过");
                        btnAlternate.setVisibility(View.VISIBLE);
                        btnAlternate.setText("取消审核");
                        btnOne.setVisibility(View.GONE);
                        btnTwo.setVisibility(View.INVISIBLE);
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
