/*
 * Shows one athlete's registration record and lets a reviewer approve it, reject it or cancel an
 * approval. initData reads the athlete summary passed in the Intent and uses the athlete type to
 * pick a short or full layout. It then fetches the details through NetManager and fills the views
 * from the first returned record. whetherButton uses a flag from the stored game info and the
 * fetched status code to choose which review buttons appear. Each button opens a dialog whose
 * confirmation calls an approve, reject or cancel request, and a successful reply changes the
 * status text and buttons in place without fetching the record again.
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

/***
 * 获取运动员信息activity
 */
public class GetAthleteInfoActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Copied from the stored game info in initData; whetherButton shows review buttons only when
     * it equals 9, and it stays 0 if initData never reaches that step.
     */
    private int enblequery;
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
    private TextView approvalStatus;
    private Button btnOne;
    private Button btnTwo;
    private Button btnAlternate;
    private LinearLayout tag2;
    private RelativeLayout edit_photo;
    private RelativeLayout alreadly_hava;
    private RelativeLayout zhuangtai;
    private TextView already_photo;
    /**
     * Summary passed in through the Intent extra "CoachAlreadyGuanlianBean"; it supplies the
     * athlete id, status code and athlete type that initData reads.
     */
    private CoachAlreadyGuanlianBean coachAlreadyGuanlianBean;
    private String athleteid;
    /**
     * Null until a details request succeeds; the photo click handler checks for null, and the
     * three review requests read the athlete id from it.
     */
    AthleteInformationBean mBean;
    private int type;
    private String statusint;
    private int intStatusint;
    private TextView beizhu_tv;
    private LinearLayout linearLayoutId;

    @SuppressLint("WrongViewCast")
    @Override
    protected void findView() {
        // The layout has to be set before any findViewById call below, or every lookup returns
        // null.
        setContentView(R.layout.activity_get_athlete_info);
        linearLayoutId = (LinearLayout) findViewById(R.id.LinearLayout_id);
        titlebar = (SportTitleBar) findViewById(R.id.titlebar);
        units = (TextView) findViewById(R.id.registered_units);//单位？
        projects = (TextView) findViewById(R.id.registered_projects);//项目？
        name = (TextView) findViewById(R.id.athlete_name);//名字
        sex = (TextView) findViewById(R.id.athlete_sex);//性别
        cardNumber = (TextView) findViewById(R.id.id_card_number);//身份证号
        entryAge = (TextView) findViewById(R.id.entry_age);//参训年龄
        tag2 = (LinearLayout) findViewById(R.id.tag2);//隐藏的布局
        birthAddress = (TextView) findViewById(R.id.birth_address);//籍贯
        studySchool = (TextView) findViewById(R.id.study_school);//就读学校
        inSchoolTime = (TextView) findViewById(R.id.in_school_time);//入校时间
        coachName = (TextView) findViewById(R.id.coach_name);//教练员姓名
        householdAomicile = (TextView) findViewById(R.id.household_domicile);//户口所在地
        accountNumber = (TextView) findViewById(R.id.account_number);//户口持有人
        parentName = (TextView) findViewById(R.id.parent_name);//家长姓名
        parentUnit = (TextView) findViewById(R.id.parent_unit);//家长单位
        parentPhone = (TextView) findViewById(R.id.parent_phone);
        enrollmentNumber = (TextView) findViewById(R.id.enrollment_number);//学籍号
        approvalStatus = (TextView) findViewById(R.id.status_tv);//审核状态
        already_photo = (TextView) findViewById(R.id.already_photo);//已有照片类型
        edit_photo = (RelativeLayout) findViewById(R.id.edit_photo);//查看相片
        alreadly_hava = (RelativeLayout) findViewById(R.id.alreadly_hava);//已有照片、
        // Row that holds the review status; initData hides it together with the other full-profile
        // sections for the short layout.
        zhuangtai = (RelativeLayout) findViewById(R.id.zhuangtai);
        beizhu_tv = (TextView) findViewById(R.id.beizhu_tv);
        btnOne = (Button) findViewById(R.id.get_athlete_info_two_btn_one);//教练员审核时候的button,只有2个部分
        btnAlternate = (Button) findViewById(R.id.get_athlete_info_two_btn_one_alternate);//取消审核
        btnTwo = (Button) findViewById(R.id.get_athlete_info_two_btn_two);

    }

    /**
     * Does nothing past the title bar unless the extra is present and its athlete id and status
     * code are non-empty; a missing or empty value leaves the screen blank.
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
                    // Maps the status code to a label, for example "2" becomes 待审核 with
                    // intStatusint 2; any code other than 0, 2, 3 or 4 clears the label and hides
                    // the status text and every review button.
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
                        approvalStatus.setVisibility(View.INVISIBLE);
                        btnOne.setVisibility(View.GONE);
                        btnAlternate.setVisibility(View.GONE);
                        btnTwo.setVisibility(View.INVISIBLE);
                    }
                    if (!TextUtils.isEmpty(coachAlreadyGuanlianBean.getAthletetype())) {
                        // 类型 22、24 只显示简单版本
                        if ("22".equals(coachAlreadyGuanlianBean.getAthletetype()) || "24".equals(coachAlreadyGuanlianBean.getAthletetype())) {
                            tag2.setVisibility(View.GONE);
                            edit_photo.setVisibility(View.GONE);
                            alreadly_hava.setVisibility(View.GONE);
                            zhuangtai.setVisibility(View.GONE);
                            getCoachInfosSimple();
                        } else {
                            tag2.setVisibility(View.VISIBLE);
                            edit_photo.setVisibility(View.VISIBLE);
                            alreadly_hava.setVisibility(View.VISIBLE);
                            zhuangtai.setVisibility(View.VISIBLE);
                            getCoachInfosComplicated();
                        }


                        // The stored game info is a JSON string that Gson parses into Res_Game;
                        // its enablequery value decides in whetherButton whether this user may
                        // review.
                        String info = SPUtil.getString(SP_Constant.GAME_INFO);
                        Res_Game game = new Gson().fromJson(info, Res_Game.class);
                        // This is set after the details request has been issued, and whetherButton
                        // reads it later inside that request's success callback.
                        enblequery = game.enablequery;

                    }


                }
            }
        }
    }

    /**
     * Picks the button state from enblequery and mBean's status code. With 9 and "2" it shows
     * approve and reject; with 9 and "3" or "4" it shows only cancel; any other mix hides all
     * three. btnTwo is made INVISIBLE rather than GONE, so its space in the layout is kept.
     */
    private void whetherButton() {

        if (enblequery == 9 && mBean.getStatusint().equals("2")) {
            btnOne.setVisibility(View.VISIBLE);
            btnAlternate.setVisibility(View.GONE);
            btnTwo.setVisibility(View.VISIBLE);
            btnOne.setText("审核通过");
            btnTwo.setText("审核不通过");
        } else if (enblequery == 9 && (mBean.getStatusint().equals("4") || mBean.getStatusint().equals("3"))) {
            btnOne.setVisibility(View.GONE);
            btnAlternate.setVisibility(View.VISIBLE);
            btnTwo.setVisibility(View.INVISIBLE);
            btnAlternate.setText("取消审核");
        } else {
            btnOne.setVisibility(View.GONE);
            btnAlternate.setVisibility(View.GONE);
            btnTwo.setVisibility(View.INVISIBLE);

        }
    }

    /*简单版本获取数据*/
    private void getCoachInfosSimple() {
        // The request sends the logged-in user's orgid together with the athlete id taken from the
        // Intent.
        Res_Login login = Res_Login.getCurrent();

        NetManager.getInstance().getAthleteInformation(login.orgid, athleteid, mContext, true, new NetManager.NetCallBack<BaseResponse<List<AthleteInformationBean>>>() {

            @Override
            public void onSuccess(BaseResponse<List<AthleteInformationBean>> data) {
                // Ret 0 marks success; only the first element of Data is used, and whetherButton
                // runs after the fields are filled because it reads mBean's status.
                if (data.Ret == 0) {
                    mBean = data.Data.get(0);

                    settingDataSimple();
                    whetherButton();

                    Log.i("response data==", data.Data.toString());
                } else {
                    // On any other Ret code the server message is shown only when it is non-empty;
                    // a failed request does nothing, so the fields keep their layout defaults.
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
     * Fills only the six fields the short layout shows; an empty value leaves that view's existing
     * text unchanged.
     */
    private void settingDataSimple() {
        if (!TextUtils.isEmpty(mBean.getUnit()))
            units.setText(mBean.getUnit());//注册单位

        if (!TextUtils.isEmpty(mBean.getSport()))
            projects.setText(mBean.getSport());//注册项目

        if (!TextUtils.isEmpty(mBean.getName()))
            name.setText(mBean.getName());//名字

        if (!TextUtils.isEmpty(mBean.getGender()))
            sex.setText(mBean.getGender());//性别

        if (!TextUtils.isEmpty(mBean.getIdcard()))
            cardNumber.setText(mBean.getIdcard());//身份证号

        if (!TextUtils.isEmpty(mBean.getBirthyear()))
            entryAge.setText(mBean.getBirthyear());//参训年龄

    }

    /*复杂版本获取数据*/
    private void getCoachInfosComplicated() {
        // Issues the same request as the short path with the same arguments and differs only in
        // the method it calls to fill the views.
        Res_Login login = Res_Login.getCurrent();

        NetManager.getInstance().getAthleteInformation(login.orgid, athleteid, mContext, true, new NetManager.NetCallBack<BaseResponse<List<AthleteInformationBean>>>() {

            @Override
            public void onSuccess(BaseResponse<List<AthleteInformationBean>> data) {
                // Fills every field before whetherButton runs, because whetherButton decides the
                // buttons from mBean's status code.
                if (data.Ret == 0) {
                    mBean = data.Data.get(0);

                    settingDataComplicated();
                    whetherButton();


                    Log.i("response data==", data.Data.toString());
                } else {
                    // A server error only shows its message; onFail below is empty, so a network
                    // failure leaves the screen unfilled without telling the user.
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
     * Each field is set only when it is non-empty, and the literal text "null" is shown as blank.
     * For example, a unit of "null" clears the view, while an empty unit leaves its layout
     * default.
     */
    private void settingDataComplicated() {

        if (!TextUtils.isEmpty(mBean.getUnit()))
            units.setText("null".equals(mBean.getUnit()) ? "" : mBean.getUnit());//注册单位

        if (!TextUtils.isEmpty(mBean.getSport()))
            projects.setText("null".equals(mBean.getSport()) ? "" : mBean.getSport());//注册项目

        if (!TextUtils.isEmpty(mBean.getName()))
            name.setText("null".equals(mBean.getName()) ? "" : mBean.getName());//名字

        if (!TextUtils.isEmpty(mBean.getGender()))
            sex.setText("null".equals(mBean.getGender()) ? "" : mBean.getGender());//性别

        if (!TextUtils.isEmpty(mBean.getIdcard()))
            cardNumber.setText("null".equals(mBean.getIdcard()) ? "" : mBean.getIdcard());//身份证号

        if (!TextUtils.isEmpty(mBean.getBirthyear()))
            entryAge.setText("null".equals(mBean.getBirthyear()) ? "" : mBean.getBirthyear());//参训年龄

        if (!TextUtils.isEmpty(mBean.getBirthaddress()))
            birthAddress.setText("null".equals(mBean.getBirthaddress()) ? "" : mBean.getBirthaddress());
//籍贯
        if (!TextUtils.isEmpty(mBean.getSchool()))
            studySchool.setText("null".equals(mBean.getSchool()) ? "" : mBean.getSchool());
//就读学校
        if (!TextUtils.isEmpty(mBean.getSchooltime()))
            inSchoolTime.setText("null".equals(mBean.getSchooltime()) ? "" : mBean.getSchooltime());
//入校时间
        if (!TextUtils.isEmpty(mBean.getCaoch()))
            coachName.setText("null".equals(mBean.getCaoch()) ? "" : mBean.getCaoch());
//教练员姓名
        if (!TextUtils.isEmpty(mBean.getPolicestation()))
            householdAomicile.setText("null".equals(mBean.getPolicestation()) ? "" : mBean.getPolicestation());

//户口所在地
        if (!TextUtils.isEmpty(mBean.getHouseholdno()))
            accountNumber.setText("null".equals(mBean.getHouseholdno()) ? "" : mBean.getHouseholdno());
//户口持有人
        if (!TextUtils.isEmpty(mBean.getParentname()))
            parentName.setText("null".equals(mBean.getParentname()) ? "" : mBean.getParentname());
//家长姓名
        if (!TextUtils.isEmpty(mBean.getParentunit()))
            parentUnit.setText("null".equals(mBean.getParentunit()) ? "" : mBean.getParentunit());
//家长单位
        if (!TextUtils.isEmpty(mBean.getParenttele()))
            parentPhone.setText("null".equals(mBean.getParenttele()) ? "" : mBean.getParenttele());

        // The enrollment-number view takes its value from getSchoolid.
        if (!TextUtils.isEmpty(mBean.getSchoolid()))
            enrollmentNumber.setText("null".equals(mBean.getSchoolid()) ? "" : mBean.getSchoolid());
//学籍号
        if (!TextUtils.isEmpty(mBean.getStatus()))
            approvalStatus.setText("null".equals(mBean.getStatus()) ? "" : mBean.getStatus());

//审核状态
        if (!TextUtils.isEmpty(mBean.getPhotostatus()))
            already_photo.setText("null".equals(mBean.getPhotostatus()) ? "" : mBean.getPhotostatus());
//已有照片
        if (!TextUtils.isEmpty(mBean.getRemark()))
            beizhu_tv.setText("null".equals(mBean.getRemark()) ? "" : mBean.getRemark());
//备注

    }

    /**
     * Wires the three review buttons to onClick below, makes the title bar's left button close the
     * screen, and makes the photo row open the photo screen.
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
        edit_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A tap before the details arrive is ignored, because the photo titles and athlete
                // id come from mBean.
                if (mBean == null) {
                    return;
                }
                ArrayList<PhotoTitle> phototitles = mBean.getPhototitles();
                Intent intent = new Intent(GetAthleteInfoActivity.this, PhotoTypeActivity.class);
                // Passes the fetched photo title list and the athlete id to PhotoTypeActivity.
                intent.putExtra("phototitles", phototitles);
                intent.putExtra("athleteid",mBean.getAthleteid());
                startActivity(intent);

            }
        });


    }

    @Override
    public void onClick(View v) {
        // Sends each review button to its own dialog: approve, cancel approval, or reject with a
        // reason.
        switch (v.getId()) {
            //管理员审核通过
            case R.id.get_athlete_info_two_btn_one:
                showDialogInfo();
                break;
            //管理员取消审核
            case R.id.get_athlete_info_two_btn_one_alternate:
                showDialogInfo1();
                break;

            //管理员审核不通过
            case R.id.get_athlete_info_two_btn_two:
                showEditDiolog();
                break;

        }
    }

    /*审核管理员审核通过弹窗*/
    private void showDialogInfo() {

        // The labels are swapped from the usual slots: the positive slot reads 取消 and only closes
        // the dialog, while the negative slot reads 确定 and sends the approval.
        UIDialog.Builder builder = new UIDialog.Builder(mContext);
        // 设置标题，内容，和两个按钮的内容及事件
        builder.setTitle("提示");
        builder.setMessage("您确定审核通过吗？");
        builder.setPositiveButton("取消", null);
        builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

                staffApproveOk();

            }
        });

        // 调用show显示对话框
        builder.create().show();

    }

    /*审核管理员取消审核弹窗*/
    private void showDialogInfo1() {

        // Uses the same swapped button layout as the approve dialog; only 确定 in the negative slot
        // sends the cancel request.
        UIDialog.Builder builder = new UIDialog.Builder(mContext);
        // 设置标题，内容，和两个按钮的内容及事件
        builder.setTitle("提示");
        builder.setMessage("您确定取消审核通过吗？");
        builder.setPositiveButton("取消", null);
        builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

                staffApproveCancel();

            }
        });

        // 调用show显示对话框
        builder.create().show();

    }
    /*是否取消审核状态接口*/
    private void staffApproveCancel() {
        // Sends the record's athlete id and, as the second argument, the athleteid field of the
        // logged-in user's login data.
        Res_Login login = Res_Login.getCurrent();
        NetManager.getInstance().athleteApproveCancel(mBean.getAthleteid(), login.athleteid, mContext, true, new NetManager.NetCallBack<BaseResponse>() {

            @Override
            public void onSuccess(BaseResponse data) {
                // A null reply is ignored. On Ret 0 the screen returns to the pending state, with
                // the same buttons whetherButton shows for status "2", but mBean is not changed.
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

    /*审核管理员审核不通过弹窗*/
    //添加EditView控件
    private void showEditDiolog() {
        // Inflates a view with a label and a text box for the rejection reason; the dialog has
        // only a confirm button.
        View editview = View.inflate(this, R.layout.alert_edit_info, null);
        TextView et_tostudent = editview.findViewById(R.id.edit_text);
        et_tostudent.setText("请输入：");
        final EditText into = (EditText) editview.findViewById(R.id.into);
        new AlertDialog.Builder(this)
                .setTitle("请填写不通过的原因")
                .setView(editview)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {

                        // The input is trimmed, so a reason made only of spaces counts as empty.
                        // In that case no request is sent and a toast is shown, and the dialog
                        // closes anyway.
                        if (!TextUtils.isEmpty(into.getText().toString().trim())) {
                            String  reason= into.getText().toString().trim();
                            staffApproveOkFail(reason);
                        } else {
                            Toast.makeText(mContext, "不通过的原因不可为空", Toast.LENGTH_SHORT).show();

                        }

                    }
                })

                .show();
    }

    /*是否通过审核状态接口*/
    private void staffApproveOkFail(String reason) {
        Res_Login login = Res_Login.getCurrent();
        // Sends the record's athlete id, the logged-in user's athleteid field and the trimmed
        // reason.
        NetManager.getInstance().athleteApproveOkFail(mBean.getAthleteid(), login.athleteid,reason, mContext, true, new NetManager.NetCallBack<BaseResponse>() {

            @Override
            public void onSuccess(BaseResponse data) {
                // On success the label becomes 审核未通过 and all three buttons are hidden. Only a
                // reload shows the cancel button, because whetherButton offers it for status "3".
                if (data != null) {
                    if (data.Ret == 0) {
                        ToastAlone.show(mContext, "操作成功");
                        approvalStatus.setText("审核未通过");
                        btnOne.setVisibility(View.GONE);
                        btnAlternate.setVisibility(View.GONE);
                        btnTwo.setVisibility(View.INVISIBLE);

                    } else {
                        // Any Ret other than 0 shows the server message as it is; onFail shows a
                        // fixed network-error toast.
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


    // 管理员审核通过

    private void staffApproveOk() {
        // The approve request is sent with the same two ids as the cancel and reject requests.
        Res_Login login = Res_Login.getCurrent();
        NetManager.getInstance().athleteApproveOk(mBean.getAthleteid(), login.athleteid, mContext, true, new NetManager.NetCallBack<BaseResponse>() {

            @Override
            public void onSuccess(BaseResponse data) {
                if (data != null) {
                    // On success the views move straight to the approved state, with only the
                    // cancel button shown as in whetherButton's status "4" branch; mBean keeps its
                    // old status.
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
