/*
 * Shows one athlete's registration record for editing, sends the changes to the server and closes
 * when the server accepts them. The record comes in as a serialized AthleteInformationBean, and
 * every field row opens a picker or a text-entry screen with startActivityForResult.
 * onActivityResult writes the returned value into that same bean and then redraws all labels from
 * it with assignedValue, so the bean is the only copy of the edits. findView shows or hides a
 * block of boarding and dormitory rows depending on the logged-in user's flag, and assignedValue
 * and the upload checks follow the same choice. Pressing the finish button validates the bean and
 * builds two strings, the main record and an optional addon string, for NetManager.
 */
package com.lansarix.sport.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lansarix.sport.R;
import com.lansarix.sport.bean.AddonBean;
import com.lansarix.sport.bean.AthleteInformationBean;
import com.lansarix.sport.bean.ClassNameBean;
import com.lansarix.sport.bean.CoachStatusBean;
import com.lansarix.sport.bean.GradeBean;
import com.lansarix.sport.bean.SportsListEnroll;
import com.lansarix.sport.bean.response.BaseResponse;
import com.lansarix.sport.bean.response.Res_Game;
import com.lansarix.sport.bean.response.Res_Login;
import com.lansarix.sport.constants.SP_Constant;
import com.lansarix.sport.net.NetManager;
import com.lansarix.sport.utils.UIStringBuilder;
import com.lansarix.sport.view.SportTitleBar;

import java.io.UnsupportedEncodingException;

import xyz.belnenix.libs.BaseActivity;
import xyz.belnenix.libs.util.SPUtil;
import xyz.belnenix.libs.util.ToastAlone;

/**
 * 修改资料详情
 */
public class XiuGaiZiLiaoActivity extends BaseActivity {
    private SportTitleBar titlebar;
    private TextView units;
    private TextView projects;
    private TextView isprofessional_;
    private TextView quality_;
    private TextView name;
    private TextView cardNumber;
    private TextView entryAge;
    private TextView sex;
    private TextView boardfeetype_;
    private TextView boardstandard_;
    private TextView dormbuildingno_;
    private TextView dormroomno_;
    private TextView haveidcard_;
    /**
     * Class label. Assigned only in findView's wider branch when the stored game's
     * enrollathletetype is 12 and left null otherwise, so a null here also means the class row is
     * not in use.
     */
    private TextView tv_ssbj;
    private LinearLayout tag2;
    private TextView birthAddress;
    private TextView studySchool;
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
    private Button wancheng;
    private TextView inSchoolTime;
    private TextView isnonlocal_;
    /**
     * Like quality_, boardfeetype_, boardstandard_, dormbuildingno_ and dormroomno_, this is
     * assigned only in findView's wider branch, so it stays null whenever that block of rows is
     * hidden.
     */
    private TextView fromcounty_;

    private RelativeLayout zhuce_danwei;//注册单位
    private RelativeLayout zhuce_xiangmu;//注册项目
    private RelativeLayout yundongyuan_xingming;//运动员姓名
    private RelativeLayout yundongyuan_xingbie;//运动员性别
    private RelativeLayout shenfenzhenghao;
    private RelativeLayout cansai_nianling;//参赛年龄
    private RelativeLayout chusheng_dizhi;//出生地址
    private RelativeLayout xuansong_xuexiao;
    private RelativeLayout xuansong_jiaolian;
    private RelativeLayout xuansong_quzhen;
    private RelativeLayout xuesheng_leibie;
    private RelativeLayout huoshifei_leibie;
    private RelativeLayout huoshi_biaozhun;
    private RelativeLayout sushe_donghao;
    private RelativeLayout sushe_fanghao;
    private RelativeLayout hukou_paichusuo;
    private RelativeLayout hukouben_hao;
    private RelativeLayout jiazhang_xingming;
    private RelativeLayout jiazhang_danwei;
    private RelativeLayout jiazhang_dianhua;
    private RelativeLayout xueji_kahao;
    private RelativeLayout xueji_nianji;
    private RelativeLayout is_waidi_huji;
    private RelativeLayout is_youxiu;
    private RelativeLayout jiating_dizhi;
    private RelativeLayout congxun_shijian;
    private RelativeLayout is_guanlian_shenfenzheng;
    private LinearLayout linearLayoutId;

    /**
     * The record being edited. It is filled from the "bean" extra, changed by onActivityResult and
     * read back by assignedValue, getValue and getAddon. It is null when the extra is missing.
     */
    private AthleteInformationBean mBean;
    /**
     * Athlete id from the "athleteid" intent extra. It is passed unchanged to the modify request.
     */
    private String athleteid;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate is called. findView, initData and setListener
        // are overridden hooks that this class never calls itself, and initData and setListener
        // use views that findView binds.
        setContentView(R.layout.activity_xiugai_ziliao);
        super.onCreate(savedInstanceState);
    }

    /**
     * Binds the labels and rows and decides which rows are visible. The sex and age rows, and the
     * non-local and professional rows, are always hidden here.
     */
    @Override
    protected void findView() {
        titlebar=(SportTitleBar)findViewById(R.id.titlebar);
        units =(TextView)findViewById(R.id.registered_units);
        projects =(TextView)findViewById(R.id.registered_projects);
        name =(TextView)findViewById(R.id.athlete_name);
        findViewById(R.id.athlete_sex).setVisibility(View.GONE);
        cardNumber =(TextView)findViewById(R.id.id_card_number);
        findViewById(R.id.entry_age).setVisibility(View.GONE);
        findViewById(R.id.v_csnl).setVisibility(View.GONE);
        tag2 = (LinearLayout) findViewById(R.id.tag2);
        birthAddress =(TextView)findViewById(R.id.birth_address);
        studySchool =(TextView)findViewById(R.id.study_school);
        coachName =(TextView)findViewById(R.id.coach_name);

        householdAomicile =(TextView)findViewById(R.id.household_domicile);
        accountNumber =(TextView)findViewById(R.id.account_number);
        parentName =(TextView)findViewById(R.id.parent_name);
        parentUnit =(TextView)findViewById(R.id.parent_unit);
        parentPhone =(TextView)findViewById(R.id.parent_phone);
        enrollmentNumber =(TextView)findViewById(R.id.enrollment_number);
        schoolgrade_ = (TextView)findViewById(R.id.schoolgrade_);
        familyaddress_ =(TextView)findViewById(R.id.familyaddress_);
        // The training-time text goes into the view whose id is in_school_time, while the
        // admission time goes into admission_time_tv. The field names and ids do not line up, so
        // check both before changing either.
        trainingtime_ =(TextView)findViewById(R.id.in_school_time);
        inSchoolTime =(TextView)findViewById(R.id.admission_time_tv);
        findViewById(R.id.isnonlocal_).setVisibility(View.GONE);
        findViewById(R.id.isprofessional_).setVisibility(View.GONE);
        haveidcard_ = (TextView)findViewById(R.id.haveidcard_);
        // The rows are hidden unless userflag is 22 or 23, or userflag is 30 and the current coach
        // status has a non-null schoolid. assignedValue tests the same rule in its positive form,
        // and the two tests must stay in step, because the fields bound in the else branch are
        // null otherwise.
        if(Res_Login.getCurrent().userflag!=22 && Res_Login.getCurrent().userflag!=23 && (Res_Login.getCurrent().userflag!=30||CoachStatusBean.getCurrent().schoolid == null)){
            findViewById(R.id.xuansong_quzhen).setVisibility(View.GONE);
            findViewById(R.id.xuesheng_leibie).setVisibility(View.GONE);
            findViewById(R.id.huoshifei_leibie).setVisibility(View.GONE);
            findViewById(R.id.huoshi_biaozhun).setVisibility(View.GONE);
            findViewById(R.id.sushe_donghao).setVisibility(View.GONE);
            findViewById(R.id.sushe_fanghao).setVisibility(View.GONE);
            findViewById(R.id.fromcounty_).setVisibility(View.GONE);
            findViewById(R.id.quality_).setVisibility(View.GONE);
            findViewById(R.id.boardfeetype_).setVisibility(View.GONE);
            findViewById(R.id.boardstandard_).setVisibility(View.GONE);
            findViewById(R.id.dormbuildingno_).setVisibility(View.GONE);
            findViewById(R.id.dormroomno_).setVisibility(View.GONE);
            findViewById(R.id.xsqz_id).setVisibility(View.GONE);
            findViewById(R.id.xslb_id).setVisibility(View.GONE);
            findViewById(R.id.hsflb_id).setVisibility(View.GONE);
            findViewById(R.id.hsbz_id).setVisibility(View.GONE);
            findViewById(R.id.ssfh_id).setVisibility(View.GONE);
            findViewById(R.id.ssdh_id).setVisibility(View.GONE);
        }else{
            findViewById(R.id.xuansong_quzhen).setVisibility(View.VISIBLE);
            findViewById(R.id.xuesheng_leibie).setVisibility(View.VISIBLE);
            findViewById(R.id.huoshifei_leibie).setVisibility(View.VISIBLE);
            findViewById(R.id.huoshi_biaozhun).setVisibility(View.VISIBLE);
            findViewById(R.id.sushe_donghao).setVisibility(View.VISIBLE);
            findViewById(R.id.sushe_fanghao).setVisibility(View.VISIBLE);

            // Game settings are stored as JSON under GAME_INFO and parsed with Gson here only to
            // read enrollathletetype.
            String info = SPUtil.getString(SP_Constant.GAME_INFO);
            Gson gson = new Gson();
            Res_Game game = gson.fromJson(info, Res_Game.class);

            // The class row and its label appear only for enrollathletetype 12. This is the only
            // place tv_ssbj gets a value.
            if(game.enrollathletetype == 12){
                findViewById(R.id.suoshu_banji).setVisibility(View.VISIBLE);
                tv_ssbj = (TextView) findViewById(R.id.tv_ssbj);
                findViewById(R.id.id_ssbj).setVisibility(View.VISIBLE);
            }

            findViewById(R.id.xsqz_id).setVisibility(View.VISIBLE);
            findViewById(R.id.xslb_id).setVisibility(View.VISIBLE);
            findViewById(R.id.hsflb_id).setVisibility(View.VISIBLE);
            findViewById(R.id.hsbz_id).setVisibility(View.VISIBLE);
            findViewById(R.id.ssfh_id).setVisibility(View.VISIBLE);
            findViewById(R.id.ssdh_id).setVisibility(View.VISIBLE);
            // These labels are bound only in this branch, so any code that writes to them must
            // check the same user-flag rule first.
            fromcounty_ = (TextView)findViewById(R.id.fromcounty_);
            quality_=(TextView)findViewById(R.id.quality_);
            boardfeetype_=(TextView)findViewById(R.id.boardfeetype_);
            boardstandard_=(TextView)findViewById(R.id.boardstandard_);
            dormbuildingno_=(TextView)findViewById(R.id.dormbuildingno_);
            dormroomno_=(TextView)findViewById(R.id.dormroomno_);
        }
        wancheng =(Button)findViewById(R.id.btn_wancheng);


        zhuce_danwei=(RelativeLayout)findViewById(R.id.zhuce_danwei);
        zhuce_xiangmu=(RelativeLayout)findViewById(R.id.zhuce_xiangmu);
        yundongyuan_xingming=(RelativeLayout)findViewById(R.id.yundongyuan_xingming);
        // The sex and age rows are hidden again at the row level, in addition to their inner views
        // hidden above.
        findViewById(R.id.yundongyuan_xingbie).setVisibility(View.GONE);
        shenfenzhenghao=(RelativeLayout)findViewById(R.id.shenfenzhenghao);
        findViewById(R.id.cansai_nianling).setVisibility(View.GONE);
        chusheng_dizhi=(RelativeLayout)findViewById(R.id.chusheng_dizhi);
        xuansong_xuexiao=(RelativeLayout)findViewById(R.id.xuansong_xuexiao);
        xuansong_jiaolian=(RelativeLayout)findViewById(R.id.xuansong_jiaolian);
        hukou_paichusuo=(RelativeLayout)findViewById(R.id.hukou_paichusuo);
        // The row with id birthplace_layout is kept in hukouben_hao, and its click edits the
        // household-book number (type 9), not a birthplace.
        hukouben_hao=(RelativeLayout)findViewById(R.id.birthplace_layout);
        jiazhang_xingming=(RelativeLayout)findViewById(R.id.jiazhang_xingming);
        jiazhang_danwei=(RelativeLayout)findViewById(R.id.jiazhang_danwei);
        jiazhang_dianhua=(RelativeLayout)findViewById(R.id.jiazhang_dianhua);
        xueji_kahao=(RelativeLayout)findViewById(R.id.xueji_kahao);
        xueji_nianji=(RelativeLayout)findViewById(R.id.xueji_nianji);
        jiating_dizhi=(RelativeLayout)findViewById(R.id.jiating_dizhi);
        congxun_shijian=(RelativeLayout)findViewById(R.id.congxun_shijian);
        findViewById(R.id.is_waidi_huji).setVisibility(View.GONE);
        findViewById(R.id.is_youxiu).setVisibility(View.GONE);
        is_guanlian_shenfenzheng=(RelativeLayout)findViewById(R.id.is_guanlian_shenfenzheng);
    }

    /**
     * Loads the record and the athlete id from the launching intent, sets up the title bar and
     * fills the labels. The parsed game object is not used after it is read here.
     */
    @Override
    protected void initData() {
        String info = SPUtil.getString(SP_Constant.GAME_INFO);
        Gson gson = new Gson();
        Res_Game game = gson.fromJson(info, Res_Game.class);
        // The bean is deserialized from the intent, so edits change this screen's copy only. The
        // caller sees them only through the server once the upload succeeds.
        mBean = (AthleteInformationBean) getIntent().getSerializableExtra("bean");
        athleteid = getIntent().getStringExtra("athleteid");

        titlebar.setTitle("修改资料详情");
        titlebar.showLeft(true);
        titlebar.setLeftBg(R.drawable.icon_back);
        // Runs after mBean is set, so the labels show the incoming record before any edit.
        assignedValue();
    }
    /**
     * Copies every bean field into its label. A value that is empty is skipped and leaves the
     * previous text in place. The literal strings "null" and "(null)" are shown as blank. It is
     * called once from initData and again after each successful result, so it must stay cheap and
     * must not change the bean.
     */
    private void assignedValue() { //给所有控制赋值
        if(mBean!=null){
            //注册单位
            if(!TextUtils.isEmpty(mBean.getUnit())){
                // For example, a unit of "(null)" gives an empty label, "City Team" is shown as
                // is, and an empty unit leaves the label unchanged.
                units.setText("null".equals(mBean.getUnit())||"(null)".equals(mBean.getUnit())?"":mBean.getUnit());
            }
            //注册项目
            if(!TextUtils.isEmpty(mBean.getSport())){
                projects.setText("null".equals(mBean.getSport())||"(null)".equals(mBean.getSport())?"":mBean.getSport());
            }
            //运动员名称
            if(!TextUtils.isEmpty(mBean.getName())){
                name.setText("null".equals(mBean.getName())||"(null)".equals(mBean.getName())?"":mBean.getName());
            }
            //身份证号
            if(!TextUtils.isEmpty(mBean.getIdcard())){
                cardNumber.setText("null".equals(mBean.getIdcard())||"(null)".equals(mBean.getIdcard())?"":mBean.getIdcard());
            }
            //出生地址
            if(!TextUtils.isEmpty(mBean.getBirthaddress())){
                birthAddress.setText("null".equals(mBean.getBirthaddress())||"(null)".equals(mBean.getBirthaddress())?"":mBean.getBirthaddress());
            }
            //所读学校
            if(!TextUtils.isEmpty(mBean.getSchool())){
                studySchool.setText("null".equals(mBean.getSchool())||"(null)".equals(mBean.getSchool())?"":mBean.getSchool());
            }
            //入学时间
            if(!TextUtils.isEmpty(mBean.getSchooltime())){
                inSchoolTime.setText("null".equals(mBean.getSchooltime())||"(null)".equals(mBean.getSchooltime())?"":mBean.getSchooltime());
            }
            //所列教练
            if(!TextUtils.isEmpty(mBean.getCaoch())){
                coachName.setText("null".equals(mBean.getCaoch())||"(null)".equals(mBean.getCaoch())?"":mBean.getCaoch());
            }
            //户口所在地
            if(!TextUtils.isEmpty(mBean.getPolicestation())){
                householdAomicile.setText("null".equals(mBean.getPolicestation())||"(null)".equals(mBean.getPolicestation())?"":mBean.getPolicestation());
            }
            //户口本号
            if(!TextUtils.isEmpty(mBean.getHouseholdno())){
                accountNumber.setText("null".equals(mBean.getHouseholdno())||"(null)".equals(mBean.getHouseholdno())?"":mBean.getHouseholdno());
            }
            //家长姓名
            if(!TextUtils.isEmpty(mBean.getParentname())){
                parentName.setText("null".equals(mBean.getParentname())||"(null)".equals(mBean.getParentname())?"":mBean.getParentname());
            }
            //家长单位
            if(!TextUtils.isEmpty(mBean.getParentunit())){
                parentUnit.setText("null".equals(mBean.getParentunit())||"(null)".equals(mBean.getParentunit())?"":mBean.getParentunit());
            }
            //家长电话
            if(!TextUtils.isEmpty(mBean.getParenttele())){
                parentPhone.setText("null".equals(mBean.getParenttele())||"(null)".equals(mBean.getParenttele())?"":mBean.getParenttele());
            }
            //学籍卡号
            if(!TextUtils.isEmpty(mBean.getSchoolid())){
                enrollmentNumber.setText("null".equals(mBean.getSchoolid())||"(null)".equals(mBean.getSchoolid())?"":mBean.getSchoolid());
            }
            //学籍年级
            if(!TextUtils.isEmpty(mBean.getSchoolgrade())){
                schoolgrade_.setText("null".equals(mBean.getSchoolgrade())||"(null)".equals(mBean.getSchoolgrade())?"":mBean.getSchoolgrade());
            }
            //所属班级，仅在显示班级栏时存在
            if(tv_ssbj != null && !TextUtils.isEmpty(mBean.getClassname())) {
                // tv_ssbj is null unless findView showed the class row, so this check stops a
                // write to a view that was never bound.
                tv_ssbj.setText("null".equals(mBean.getClassname()) || "(null)".equals(mBean.getClassname()) ? "" : mBean.getClassname());
            }
            //家庭住址
            if(!TextUtils.isEmpty(mBean.getFamilyaddress())){
                familyaddress_.setText("null".equals(mBean.getFamilyaddress())||"(null)".equals(mBean.getFamilyaddress())?"":mBean.getFamilyaddress());
            }
            //从训时间
            if(!TextUtils.isEmpty(mBean.getTrainingtime())){
                trainingtime_.setText("null".equals(mBean.getTrainingtime())||"(null)".equals(mBean.getTrainingtime())?"":mBean.getTrainingtime());
            }
            //是否有身份证
            if(!TextUtils.isEmpty(mBean.getHaveidcard())){
                // Only the exact string "1" shows yes. Any other non-empty value, such as "0" or
                // "true", shows no.
                if(mBean.getHaveidcard().equals("1")){
                    haveidcard_.setText("是");
                }else{
                    haveidcard_.setText("否");
                }
            }
            //注册时的数据
            if(Res_Login.getCurrent().userflag==22 || Res_Login.getCurrent().userflag==23 || (Res_Login.getCurrent().userflag==30&&CoachStatusBean.getCurrent().schoolid != null)){
                //所在区镇
                if(!TextUtils.isEmpty(mBean.getFromcounty())){
                    // This block runs under the same user-flag rule as findView's else branch,
                    // which is the only place these six labels are bound.
                    fromcounty_.setText("null".equals(mBean.getFromcounty())||"(null)".equals(mBean.getFromcounty())?"":mBean.getFromcounty());
                }
                //学生类别
                if(!TextUtils.isEmpty(mBean.getQuality())){
                    quality_.setText("null".equals(mBean.getQuality())||"(null)".equals(mBean.getQuality())?"":mBean.getQuality());
                }
                //寄宿费类别
                if(!TextUtils.isEmpty(mBean.getBoardfeetype())){
                    boardfeetype_.setText("null".equals(mBean.getBoardfeetype())||"(null)".equals(mBean.getBoardfeetype())?"":mBean.getBoardfeetype());
                }
                //伙食费标准
                if(!TextUtils.isEmpty(mBean.getBoardstandard())){
                    boardstandard_.setText("null".equals(mBean.getBoardstandard())||"(null)".equals(mBean.getBoardstandard())?"":mBean.getBoardstandard());
                }
                //宿舍栋号
                if(!TextUtils.isEmpty(mBean.getDormbuildingno())){
                    dormbuildingno_.setText("null".equals(mBean.getDormbuildingno())||"(null)".equals(mBean.getDormbuildingno())?"":mBean.getDormbuildingno());
                }
                //宿舍房号
                if(!TextUtils.isEmpty(mBean.getDormroomno())){
                    dormroomno_.setText("null".equals(mBean.getDormroomno())||"(null)".equals(mBean.getDormroomno())?"":mBean.getDormroomno());
                }
            }

        }
    }
    
    /**
     * Takes the value returned by a picker or entry screen and stores it in mBean, using the
     * request code to tell which field it belongs to. Results other than RESULT_OK are ignored,
     * and the bean is left as it was.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            AddonBean valueBean;
            // Request codes 1 to 15 and 18 match the "type" extra sent to SetValueActivity, and
            // the edited text comes back in the "value" string extra. Codes 13, 21, 22, 31 to 35
            // and 365 come from list screens that return a serialized bean.
            switch (requestCode) {
                // The class picker returns a ClassNameBean under "value". Only its class name is
                // kept.
                case 365:
                    ClassNameBean bean2 = (ClassNameBean) data.getSerializableExtra("value");
                    if (bean2 != null) {
                        mBean.setClassname(bean2.getClassname());
                    }
                    break;
                // Both 22 (unit) and 21 (sport) read a SportsListEnroll under "bean". The unit
                // takes its delegation name and the sport takes its sport name.
                case 22:
                    SportsListEnroll bean = (SportsListEnroll) data.getSerializableExtra("bean");
                    if (bean != null)
                        mBean.setUnit(bean.getDelegationname());
                    break;
                case 21:
                    SportsListEnroll beans = (SportsListEnroll) data.getSerializableExtra("bean");
                    if (beans != null)
                        mBean.setSport(beans.getSportname());
                    break;
                // Text results are stored as returned, including null or empty strings, and
                // getValue later rejects empty required fields.
                case 1:
                    mBean.setName(data.getStringExtra("value"));
                    break;
                case 2:
                    mBean.setIdcard(data.getStringExtra("value"));
                    break;
                case 3:  //教练
                    mBean.setCaoch(data.getStringExtra("value"));
                    break;
                case 4://出生地址
                    mBean.setBirthaddress(data.getStringExtra("value"));
                    break;
                case 16://性别
                    mBean.setGender(data.getStringExtra("value"));
                    break;
                case 17://出生年
                    mBean.setBirthyear(data.getStringExtra("value"));
                    break;
                case 5://学校
                    mBean.setSchool(data.getStringExtra("value"));
                    break;
                case 6://入学时间
                    mBean.setSchooltime(data.getStringExtra("value"));
                    break;
                case 7://学籍卡号
                    mBean.setSchoolid(data.getStringExtra("value"));
                    break;
                case 8://户口派出所
                    mBean.setPolicestation(data.getStringExtra("value"));
                    break;
                case 9://户口本号
                    mBean.setHouseholdno(data.getStringExtra("value"));
                    break;
                case 10://家长姓名
                    mBean.setParentname(data.getStringExtra("value"));
                    break;
                case 11://家长单位
                    mBean.setParentunit(data.getStringExtra("value"));
                    break;
                case 12://手机
                    mBean.setParenttele(data.getStringExtra("value"));
                    break;
                // The grade list returns a GradeBean under "value", and only its enrollgrade is
                // kept.
                case 13:      //选择学籍年级
                    GradeBean bean1 = (GradeBean) data.getSerializableExtra("value");
                    if (bean1 != null) {
                        mBean.setSchoolgrade(bean1.getEnrollgrade());
                    }
                    break;
                case 14:
                    mBean.setFamilyaddress(data.getStringExtra("value"));
                    break;
                case 18:
                    mBean.setTrainingtime(data.getStringExtra("value"));
                    break;
                case 15:// 住宿宿舍房号
                    mBean.setDormroomno(data.getStringExtra("value"));
                    break;
                // Codes 31 to 35 each read an AddonBean under "value" and keep only its paraname.
                // That text later becomes one segment of getAddon's pipe-joined string.
                case 31:
                    valueBean = (AddonBean) data.getSerializableExtra("value");
                    if(valueBean!=null){
                        mBean.setFromcounty(valueBean.getParaname());
                    }
                    break;
                case 32:
                    valueBean = (AddonBean) data.getSerializableExtra("value");
                    if(valueBean!=null){
                        mBean.setQuality(valueBean.getParaname());
                    }
                    break;
                case 33:
                    valueBean = (AddonBean) data.getSerializableExtra("value");
                    if(valueBean!=null){
                        mBean.setBoardfeetype(valueBean.getParaname());
                    }
                    break;
                case 34:
                    valueBean = (AddonBean) data.getSerializableExtra("value");
                    if(valueBean!=null){
                        mBean.setBoardstandard(valueBean.getParaname());
                    }
                    break;
                case 35:
                    valueBean = (AddonBean) data.getSerializableExtra("value");
                    if(valueBean!=null){
                        mBean.setDormbuildingno(valueBean.getParaname());
                    }
                    break;
            }
        // Redraws every label from the bean after a successful result. Because empty values are
        // skipped, a field cleared in the entry screen still shows its old text.
        assignedValue();//刷新界面
    }
}
    /**
     * Wires the back button and each editable row. A text row sends its field's current value
     * together with a type number, and that number is also used as the request code so
     * onActivityResult can route the reply.
     */
    @Override
    protected void setListener() {
        /** 标题栏返回按钮监听 */
        titlebar.setTitleBarCallBack(new SportTitleBar.TitleBarCallBack() {
            @Override
            public void onLeftClick() {
                XiuGaiZiLiaoActivity.this.finish();
            }

            @Override
            public void onRightClick() {
            }
        });
        // Opens the sports list with type 1 to pick a unit, under request code 22.
        zhuce_danwei.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, GetSportsListActivity.class);
                intent.putExtra("type", 1);
                startActivityForResult(intent, 22);
            }
        });
        // Opens the same list without a type extra to pick a sport, under request code 21.
        zhuce_xiangmu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, GetSportsListActivity.class);
                startActivityForResult(intent, 21);

            }
        });
        // The same pattern repeats for each text field: type N with the current value, and request
        // code N. The value may be null if the bean never had it.
        yundongyuan_xingming.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, SetValueActivity.class);
                int type = 1;
                String value = mBean.getName();
                intent.putExtra("type", type);
                intent.putExtra("value", value);
                startActivityForResult(intent, type);
            }
        });

        shenfenzhenghao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, SetValueActivity.class);
                int type = 2;
                String value = mBean.getIdcard();
                intent.putExtra("type", type);
                intent.putExtra("value", value);
                startActivityForResult(intent, type);
            }
        });

        chusheng_dizhi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, SetValueActivity.class);
                int type = 4;
                String value = mBean.getBirthaddress();
                intent.putExtra("type", type);
                intent.putExtra("value", value);
                startActivityForResult(intent, type);
            }
        });

        xuansong_xuexiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, SetValueActivity.class);
                int type = 5;
                String value = mBean.getSchool();
                intent.putExtra("type", type);
                intent.putExtra("value", value);
                startActivityForResult(intent, type);
            }
        });

        findViewById(R.id.admission_time_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, SetValueActivity.class);
                int type = 6;
                String value = mBean.getSchooltime();
                intent.putExtra("type", type);
                intent.putExtra("value", value);
                startActivityForResult(intent, type);
            }
        });

        xuansong_jiaolian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, SetValueActivity.class);
                int type = 3;
                String value = mBean.getCaoch();
                intent.putExtra("type", type);
                intent.putExtra("value", value);
                startActivityForResult(intent, type);
            }
        });

        hukou_paichusuo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, SetValueActivity.class);
                int type = 8;
                String value = mBean.getPolicestation();
                intent.putExtra("type", type);
                intent.putExtra("value", value);
                startActivityForResult(intent, type);
            }
        });

        hukouben_hao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, SetValueActivity.class);
                int type = 9;
                String value = mBean.getHouseholdno();
                intent.putExtra("type", type);
                intent.putExtra("value", value);
                startActivityForResult(intent, type);
            }
        });

        jiazhang_xingming.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, SetValueActivity.class);
                int type = 10;
                String value = mBean.getParentname();
                intent.putExtra("type", type);
                intent.putExtra("value", value);
                startActivityForResult(intent, type);
            }
        });

        jiazhang_danwei.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, SetValueActivity.class);
                int type = 11;
                String value = mBean.getParentunit();
                intent.putExtra("type", type);
                intent.putExtra("value", value);
                startActivityForResult(intent, type);
            }
        });

        jiazhang_dianhua.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, SetValueActivity.class);
                int type = 12;
                String value = mBean.getParenttele();
                intent.putExtra("type", type);
                intent.putExtra("value", value);
                startActivityForResult(intent, type);
            }
        });

        xueji_kahao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, SetValueActivity.class);
                int type = 7;
                String value = mBean.getSchoolid();
                intent.putExtra("type", type);
                intent.putExtra("value", value);
                startActivityForResult(intent, type);
            }
        });

        // Uses findViewById directly even though the xueji_nianji field is bound. The grade list
        // needs no current value and returns its choice under code 13.
        findViewById(R.id.xueji_nianji).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, GetGradeListActivity.class);
                startActivityForResult(intent, 13);
            }
        });

       // The listener is attached even when findView did not make this row visible. Its result,
       // code 365, updates the bean's class name.
       findViewById(R.id.suoshu_banji).setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               Intent intent = new Intent(mContext, ClassNameActivity.class);
               startActivityForResult(intent, 365);
           }
       });


        jiating_dizhi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, SetValueActivity.class);
                int type = 14;
                String value = mBean.getFamilyaddress();
                intent.putExtra("type", type);
                intent.putExtra("value", value);
                startActivityForResult(intent, type);
            }
        });

        congxun_shijian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, SetValueActivity.class);
                int type = 18;
                String value = mBean.getTrainingtime();
                intent.putExtra("type", type);
                intent.putExtra("value", value);
                startActivityForResult(intent, type);
            }
        });

        // Codes 31 to 35 use GetAddonListActivity. Only the paratype string differs, and it
        // chooses which option list is shown.
        findViewById(R.id.xuansong_quzhen).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, GetAddonListActivity.class);
                intent.putExtra("paratype", "1");
                startActivityForResult(intent, 31);
            }
        });

        findViewById(R.id.xuesheng_leibie).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, GetAddonListActivity.class);
                intent.putExtra("paratype", "3");
                startActivityForResult(intent, 32);
            }
        });

        findViewById(R.id.huoshifei_leibie).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, GetAddonListActivity.class);
                intent.putExtra("paratype", "42");
                startActivityForResult(intent, 33);
            }
        });
        findViewById(R.id.huoshi_biaozhun).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, GetAddonListActivity.class);
                intent.putExtra("paratype", "41");
                startActivityForResult(intent, 34);
            }
        });
        findViewById(R.id.sushe_donghao).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, GetAddonListActivity.class);
                intent.putExtra("paratype", "43");
                startActivityForResult(intent, 35);
            }
        });
        // The dorm room number is typed in through SetValueActivity with type 15, unlike the dorm
        // building, which is chosen from a list.
        findViewById(R.id.sushe_fanghao).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, SetValueActivity.class);
                int type = 15;
                String value = mBean.getDormroomno();
                intent.putExtra("type", type);
                intent.putExtra("value", value);

                startActivityForResult(intent, type);
            }
        });

        // The finish button is the only path that sends the edits to the server.
        wancheng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestModifyData();
            }
        });
    }

    /**
     * 提交修改后的资料
     */
    private void requestModifyData() {
        // First pass: getValue shows its own toast for the first missing field and returns null,
        // so an empty result stops here without a request. If this throws, the error is only
        // printed and the upload still goes ahead.
        try {
            if (TextUtils.isEmpty(getValue())) {
                return;
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        try {
            // getValue is called a second time to build the payload that is actually sent, and
            // getAddon is evaluated after it. The true argument is passed straight to NetManager.
            NetManager.getInstance().modifyRegistrationRegistration(athleteid, getValue(),getAddon(), mContext, true, new NetManager.NetCallBack<BaseResponse>() {
                @Override
                public void onSuccess(BaseResponse data) {
                    if (data != null) {
                        // Ret 0 means success. Any other code shows the server's Msg and keeps the
                        // screen open so the user can retry. A null response does nothing.
                        if (data.Ret == 0) {
                            // -1 equals Activity.RESULT_OK, so the caller's onActivityResult sees
                            // a successful edit.
                            XiuGaiZiLiaoActivity.this.setResult(-1);
                            XiuGaiZiLiaoActivity.this.finish();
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
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }
    /**
     * Builds the optional addon segment from six fields. It returns an empty string unless all of
     * them are non-empty, and it checks them in this order: county, quality, board fee type, board
     * standard, dorm building, dorm room. A toast is shown only when the county is set but the
     * quality is empty. Every other missing field just yields an empty string and no message.
     */
    public  String getAddon() throws UnsupportedEncodingException {
        String addon = "";
        if(!TextUtils.isEmpty(mBean.getFromcounty())){
            if(!TextUtils.isEmpty(mBean.getQuality())){
                if(!TextUtils.isEmpty(mBean.getBoardfeetype())){
                    if(!TextUtils.isEmpty(mBean.getBoardstandard())){
                        if(!TextUtils.isEmpty(mBean.getDormbuildingno())){
                            if(!TextUtils.isEmpty(mBean.getDormroomno())){
                                // For example, county "A", quality "B", fee type "C", standard
                                // "D", building "E" and room "F" give "A|B|C|D|E|F", and that
                                // string is then passed through UIStringBuilder.
                                addon = mBean.getFromcounty() + "|"
                                        + mBean.getQuality() + "|"
                                        + mBean.getBoardfeetype() + "|"
                                        + mBean.getBoardstandard() + "|"
                                        + mBean.getDormbuildingno() + "|"
                                        + mBean.getDormroomno();
                                // The joined string is appended as a single piece, and the
                                // builder's toString output becomes the returned addon.
                                UIStringBuilder sb = new UIStringBuilder();
                                sb.append(addon);
                                addon = sb.toString();

                            }else {
                                return  addon;
                            }
                        }else {
                            return  addon;
                        }
                    }else {
                        return  addon;
                    }
                }
                else{
                    return  addon;
                }
            }else {
                // The upload still goes ahead after this toast, because requestModifyData does not
                // inspect the addon result.
                ToastAlone.show(mContext,"对不起，学生类别不能为空");
                return  addon;
            }
        }else {
            return  addon;
        }
        return  addon;
    }
    /**
     * Checks the required fields in a fixed order and shows a toast only for the first empty one,
     * returning null in that case. Training time, the ID-card flag and the six addon fields are
     * not checked here. When every check passes, it appends fourteen segments to a UIStringBuilder
     * in the order the server expects and returns the result.
     */
    private String getValue() throws UnsupportedEncodingException {
        String value = null;
        // The order of these checks decides which message the user sees when several fields are
        // empty. The unit is checked first, and the family address is checked last.
        if (TextUtils.isEmpty(mBean.getUnit())) {
            ToastAlone.show(mContext, "对不起，请先选择注册单位");
        } else if (TextUtils.isEmpty(mBean.getSport())) {
            ToastAlone.show(mContext, "对不起，请先注册项目");
        }else if (TextUtils.isEmpty(mBean.getName())) {
            ToastAlone.show(mContext, "对不起，运动员姓名不能为空");
        } else if (TextUtils.isEmpty(mBean.getIdcard())) {
            ToastAlone.show(mContext, "对不起，身份证号不能为空");
        } else if (TextUtils.isEmpty(mBean.getCaoch())) {
            ToastAlone.show(mContext, "对不起，教练姓名不能为空");
        } else if (TextUtils.isEmpty(mBean.getBirthaddress())) {
            ToastAlone.show(mContext, "对不起，出生地点不能为空");
        } else if (TextUtils.isEmpty(mBean.getSchool())) {
            ToastAlone.show(mContext, "对不起，就读学校不能为空");
        } else if (TextUtils.isEmpty(mBean.getSchooltime())) {
            ToastAlone.show(mContext, "对不起，入学时间不能为空");
        }else if (TextUtils.isEmpty(mBean.getSchoolid())) {
            ToastAlone.show(mContext, "对不起，学籍号不能为空");
        } else if (TextUtils.isEmpty(mBean.getPolicestation())) {
            ToastAlone.show(mContext, "对不起，户口派出所不能为空");
        } else if (TextUtils.isEmpty(mBean.getHouseholdno())) {
            ToastAlone.show(mContext, "对不起，户口本号不能为空");
        }  else if (TextUtils.isEmpty(mBean.getParentname())) {
            ToastAlone.show(mContext, "对不起，家长姓名不能为空");
        } else if (TextUtils.isEmpty(mBean.getParentunit())) {
            ToastAlone.show(mContext, "对不起，家长单位不能为空");
        } else if (TextUtils.isEmpty(mBean.getParenttele())) {
            ToastAlone.show(mContext, "对不起，家长手机不能为空");
        }  else if (TextUtils.isEmpty(mBean.getSchoolgrade())) {
            ToastAlone.show(mContext, "对不起，学籍年级不能为空");
        }
         else if (tv_ssbj != null && TextUtils.isEmpty(mBean.getClassname())) {
            // The class is required only when tv_ssbj exists, that is, when findView showed the
            // class row.
            ToastAlone.show(mContext, "对不起,所属班级不能为空");
        }
        else if (TextUtils.isEmpty(mBean.getFamilyaddress())) {
            ToastAlone.show(mContext, "对不起，家庭住址不能为空");
        }  else {
            // The append order is the field order of the payload, so any reordering changes what
            // the server receives. Unit, sport, name, ID, birthplace, school, admission time and
            // coach come first.
            UIStringBuilder sb = new UIStringBuilder();
            sb.append(mBean.getUnit());
            sb.append(mBean.getSport());
            sb.append(mBean.getName());
            sb.append(mBean.getIdcard());
            sb.append(mBean.getBirthaddress());
            sb.append(mBean.getSchool());
            sb.append(mBean.getSchooltime());
            sb.append(mBean.getCaoch());
            // Types 11 and 13 send "schoolid|grade", for example "S1|G3". Type 12 adds the class,
            // for example "S1|G3|C2". Any other type sends the school roll alone.
            if("11".equals(mBean.getAthletetype()) || "13".equals(mBean.getAthletetype())){
                sb.append(mBean.getSchoolid()+"|"+mBean.getSchoolgrade());
            }else if("12".equals(mBean.getAthletetype())){
                sb.append(mBean.getSchoolid()+"|"+mBean.getSchoolgrade() + "|" + mBean.getClassname());
            }else {
                sb.append(mBean.getSchoolid());
            }
            sb.append(mBean.getPolicestation());
            // For athlete types "11" and "13", the household segment carries the family address
            // after a pipe, as in "H9|Addr". For every other type the family address is checked
            // but not sent, and the segment holds only the household number.
            if("11".equals(mBean.getAthletetype()) || "13".equals(mBean.getAthletetype())){
                sb.append(mBean.getHouseholdno()+"|"+mBean.getFamilyaddress());
            }else {
                sb.append(mBean.getHouseholdno());
            }
            sb.append(mBean.getParentname());
            sb.append(mBean.getParentunit());
            sb.append(mBean.getParenttele());
            // This value is returned only after all checks pass, so any non-null result has every
            // required field filled.
            value = sb.toString();
        }
        return value;
    }
}
