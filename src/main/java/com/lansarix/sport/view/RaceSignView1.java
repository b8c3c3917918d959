/*
 * A form view for an athlete's race registration: it inflates a layout of labelled rows, shows the
 * values held in a RaceSignBean, and lets the user edit them by starting other activities through
 * a StartActivityListener supplied by the host. Tapping a field row starts SetValueActivity with a
 * numeric type that also serves as the request code, and the host hands the result back to
 * onActivityResult, which writes it into the bean and refreshes the text. The sports and
 * delegation rows use request codes 21 and 22 and return a SportsListEnroll instead.
 * setRaceSignAndClickAble must run before any click, result or getValue call, since they all
 * dereference the bean. getValue checks the required fields and joins them through
 * UIStringBuilder.
 */
package com.lansarix.sport.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lansarix.sport.R;
import com.lansarix.sport.activity.GetSportsListActivity;
import com.lansarix.sport.activity.SetValueActivity;
import com.lansarix.sport.bean.RaceSignBean;
import com.lansarix.sport.bean.SportsListEnroll;
import com.lansarix.sport.utils.UIStringBuilder;

import java.io.UnsupportedEncodingException;

import xyz.belnenix.libs.util.ToastAlone;

/**
 * The bean passed in is the same object the caller holds, so every edit made here through its
 * setters is visible to the caller without copying back.
 */
public class RaceSignView1 extends LinearLayout implements View.OnClickListener {

    private TextView delegationTV;
    private TextView sportsListTV;
    private TextView nameTV, cardIDTV, coachTV, birthplaceTV,
            schoolTV, admissionTimeTV, schoolRollTV, localPoliceTV,
            accountTV, parentsNameTV, parentsCompanyTV, parentsPhoneTV;

    private TextView gender_tv;
    private TextView birthyear_tv;

    /**
     * Null until setRaceSignAndClickAble is called; initData, getValue, onClick and both
     * onActivityResult overloads read it without a null check.
     */
    private RaceSignBean raceSignBean;

    /**
     * Used without a null check by all three click handlers, so it must be set before rows can be
     * tapped.
     */
    private StartActivityListener listener;

    /**
     * Defaults to false; it switches both the visibility of complex_ll and the extra
     * required-field checks in getValue.
     */
    private boolean complex; // 复杂型

    public RaceSignView1(Context context) {
        super(context);
        initView(context);
    }

    public RaceSignView1(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        // Inflating with this view as root attaches the layout's children directly to it, which is
        // what lets findView look them up with this view's findViewById.
        LayoutInflater.from(context).inflate(R.layout.view_race_sign, this);

        findView();
    }

    private void findView() {
        nameTV = (TextView) findViewById(R.id.name_tv);
        cardIDTV = (TextView) findViewById(R.id.card_id_tv);
        coachTV = (TextView) findViewById(R.id.coach_tv);
        birthplaceTV = (TextView) findViewById(R.id.birthplace_tv);
        schoolTV = (TextView) findViewById(R.id.school_tv);
        admissionTimeTV = (TextView) findViewById(R.id.admission_time_tv);
        schoolRollTV = (TextView) findViewById(R.id.school_roll_tv);
        localPoliceTV = (TextView) findViewById(R.id.local_police_tv);
        accountTV = (TextView) findViewById(R.id.account_id_tv);
        parentsNameTV = (TextView) findViewById(R.id.parents_name_tv);
        parentsCompanyTV = (TextView) findViewById(R.id.parents_company_tv);
        parentsPhoneTV = (TextView) findViewById(R.id.parents_phone_tv);

        delegationTV = (TextView)findViewById(R.id.delegation_enroll_tv);
        sportsListTV = (TextView) findViewById(R.id.sportsList_enroll_tv);

        birthyear_tv = (TextView) findViewById(R.id.birthyear_tv);
        gender_tv = (TextView) findViewById(R.id.gender_tv);

    }

    /**
     * With able false the row icons are hidden recursively and no row listeners are attached; a
     * later call with able true attaches listeners but does not make the hidden icons visible
     * again.
     */
    public void setRaceSignAndClickAble(RaceSignBean raceSignBean, boolean able) {
        this.raceSignBean = raceSignBean;
        initData();
        if (able)
            setListener();
        else
            setNoIcon(this);
    }

    public void setComplex(boolean complex) {
        this.complex = complex;
        // Hiding the section only changes its visibility; values already in the bean for those
        // fields are still appended by getValue.
        findViewById(R.id.complex_ll).setVisibility(complex ? VISIBLE : GONE);
    }

    public void setStartActivityListener(StartActivityListener listener) {
        this.listener = listener;
    }

    /**
     * 获取当前值
     *
     * @return 拼接后的当前值，校验不通过时为 null
     * @throws UnsupportedEncodingException
     */
    public String getValue() throws UnsupportedEncodingException {
        // Checks run in a fixed order and stop at the first failure with a toast and null, so a
        // bean missing both unit and name only reports the unit.
        if(raceSignBean.getUnit() == null){
            ToastAlone.show(getContext(), "对不起，请先选择注册单位");
            return null;
        }
        if (raceSignBean.getSport() == null){
            ToastAlone.show(getContext(), "对不起，请先注册项目");
            return null;
        }
        if (TextUtils.isEmpty(raceSignBean.getName())){
            ToastAlone.show(getContext(), "对不起，运动员姓名不能为空");
            return null;
        }
        if (TextUtils.isEmpty(raceSignBean.getIdcard())){
            ToastAlone.show(getContext(), "对不起，身份证号不能为空");
            return null;
        }
        // The remaining checks apply only when complex is true; the coach field is never required
        // in either mode.
        if (complex && TextUtils.isEmpty(raceSignBean.getBirthaddress())) {
            ToastAlone.show(getContext(), "对不起，出生地点不能为空");
            return null;
        }
        if (complex && TextUtils.isEmpty(raceSignBean.getSchool())) {
            ToastAlone.show(getContext(), "对不起，就读学校不能为空");
            return null;
        }
        if (complex && TextUtils.isEmpty(raceSignBean.getSchooltime())) {
            ToastAlone.show(getContext(), "对不起，入学时间不能为空");
            return null;
        }
        if (complex && TextUtils.isEmpty(raceSignBean.getSchoolid())) {
            ToastAlone.show(getContext(), "对不起，学籍号不能为空");
            return null;
        }
        if (complex && TextUtils.isEmpty(raceSignBean.getPolicestation())) {
            ToastAlone.show(getContext(), "对不起，户口派出所不能为空");
            return null;
        }

        if (complex && TextUtils.isEmpty(raceSignBean.getHouseholdno())) {
            ToastAlone.show(getContext(), "对不起，户口本号不能为空");
            return null;
        }
        if (complex && TextUtils.isEmpty(raceSignBean.getParentname())) {
            ToastAlone.show(getContext(), "对不起，家长姓名不能为空");
            return null;
        }
        if (complex && TextUtils.isEmpty(raceSignBean.getParentunit())) {
            ToastAlone.show(getContext(), "对不起，家长单位不能为空");
            return null;
        }
        if (complex && TextUtils.isEmpty(raceSignBean.getParenttele())) {
            ToastAlone.show(getContext(), "对不起，家长手机不能为空");
            return null;
        }

        // Fields are appended in a fixed order in which the coach comes eighth, between school
        // time and school id, unlike the order of the checks above; birth year and gender are not
        // included. In simple mode the complex-only fields are appended even when empty.
        UIStringBuilder uiStringBuilder = new UIStringBuilder();
        uiStringBuilder.append(raceSignBean.getUnit());
        uiStringBuilder.append(raceSignBean.getSport());
        uiStringBuilder.append(raceSignBean.getName());
        uiStringBuilder.append(raceSignBean.getIdcard());
        uiStringBuilder.append(raceSignBean.getBirthaddress());
        uiStringBuilder.append(raceSignBean.getSchool());
        uiStringBuilder.append(raceSignBean.getSchooltime());
        uiStringBuilder.append(raceSignBean.getCaoch());
        uiStringBuilder.append(raceSignBean.getSchoolid());
        uiStringBuilder.append(raceSignBean.getPolicestation());
        uiStringBuilder.append(raceSignBean.getHouseholdno());
        uiStringBuilder.append(raceSignBean.getParentname());
        uiStringBuilder.append(raceSignBean.getParentunit());
        uiStringBuilder.append(raceSignBean.getParenttele());
        return uiStringBuilder.toString();
    }

    /* 当处于查看状态的时候去除掉所有的ImageView用来指示*/
    private void setNoIcon(ViewGroup group) {
        // Walks the tree depth first: nested groups are searched and every ImageView at any depth
        // is hidden, while other views are left as they are.
        for (int i = 0; i < group.getChildCount(); i++) {
            View view = group.getChildAt(i);
            if (view instanceof ViewGroup)
                setNoIcon((ViewGroup) view);
            else if (view instanceof ImageView) {
                view.setVisibility(GONE);
            }
        }
    }

    /**
     * Only non-empty values are written, so a field set back to empty keeps showing its previous
     * text. Sport and unit are checked for null only, so an empty string is written for them.
     */
    private void initData() {
        if (raceSignBean.getSport() != null) {
            sportsListTV.setText(raceSignBean.getSport());
        }
        if (raceSignBean.getUnit() != null) {
            delegationTV.setText(raceSignBean.getUnit());
        }
        if (!TextUtils.isEmpty(raceSignBean.getName())) {
            nameTV.setText(raceSignBean.getName());
        }
        if (!TextUtils.isEmpty(raceSignBean.getIdcard())) {
            cardIDTV.setText(raceSignBean.getIdcard());
        }
        if (!TextUtils.isEmpty(raceSignBean.getCaoch())) {
            coachTV.setText(raceSignBean.getCaoch());
        }
        if (!TextUtils.isEmpty(raceSignBean.getBirthaddress())) {
            birthplaceTV.setText(raceSignBean.getBirthaddress());
        }
        if (!TextUtils.isEmpty(raceSignBean.getSchool())) {
            schoolTV.setText(raceSignBean.getSchool());
        }
        if (!TextUtils.isEmpty(raceSignBean.getSchooltime())) {
            admissionTimeTV.setText(raceSignBean.getSchooltime());
        }
        if (!TextUtils.isEmpty(raceSignBean.getSchoolid())) {
            schoolRollTV.setText(raceSignBean.getSchoolid());
        }
        if (!TextUtils.isEmpty(raceSignBean.getPolicestation())) {
            localPoliceTV.setText(raceSignBean.getPolicestation());
        }
        if (!TextUtils.isEmpty(raceSignBean.getHouseholdno())) {
            accountTV.setText(raceSignBean.getHouseholdno());
        }
        if (!TextUtils.isEmpty(raceSignBean.getParentname())) {
            parentsNameTV.setText(raceSignBean.getParentname());
        }
        if (!TextUtils.isEmpty(raceSignBean.getParentunit())) {
            parentsCompanyTV.setText(raceSignBean.getParentunit());
        }
        if (!TextUtils.isEmpty(raceSignBean.getParenttele())) {
            parentsPhoneTV.setText(raceSignBean.getParenttele());
        }
        if (!TextUtils.isEmpty(raceSignBean.getBirthyear())){
            birthyear_tv.setText(raceSignBean.getBirthyear());
        }
        if (!TextUtils.isEmpty(raceSignBean.getGender())) {
            gender_tv.setText(raceSignBean.getGender());
        }
    }

    private void setListener() {
        // Eleven field rows get this view as their click handler; the coach row is not among them.
        findViewById(R.id.name_layout).setOnClickListener(this);
        findViewById(R.id.card_id_layout).setOnClickListener(this);
        findViewById(R.id.birthplace_layout).setOnClickListener(this);
        findViewById(R.id.school_layout).setOnClickListener(this);
        findViewById(R.id.admission_time_layout).setOnClickListener(this);
        findViewById(R.id.school_roll_layout).setOnClickListener(this);
        findViewById(R.id.local_police_layout).setOnClickListener(this);
        findViewById(R.id.account_id_layout).setOnClickListener(this);
        findViewById(R.id.parents_name_layout).setOnClickListener(this);
        findViewById(R.id.parents_company_layout).setOnClickListener(this);
        findViewById(R.id.parents_phone_layout).setOnClickListener(this);

        // Request code 21 marks a sports pick, which onActivityResult with a SportsListEnroll uses
        // to update the sport.
        findViewById(R.id.sportsList_enroll_layout).setOnClickListener(
                new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(getContext(), GetSportsListActivity.class);
                        listener.startActivityForResult(intent, 21);
                    }
                });

        findViewById(R.id.delegation_enroll_layout)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The same picker activity is started with a type extra of 1 and request
                        // code 22, which the result handler maps to the registration unit.
                        Intent intent = new Intent(getContext(),  GetSportsListActivity.class);
                        intent.putExtra("type", 1);
                        listener.startActivityForResult(intent, 22);
                    }
                });
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(getContext(), SetValueActivity.class);
        // If the id matches no case, type stays 0 and value stays empty. A getter that returns
        // null puts a null value extra.
        int type = 0;
        String value = "";
        switch (v.getId()) {
            case R.id.name_layout:
                type = 1;
                value = raceSignBean.getName();
                break;
            case R.id.card_id_layout:
                type = 2;
                value = raceSignBean.getIdcard();
                break;
            case R.id.school_layout:
                type = 5;
                value = raceSignBean.getSchool();
                break;
            case R.id.birthplace_layout:
                type = 4;
                value = raceSignBean.getBirthaddress();
                break;
            case R.id.coach_layout:
                type = 3;
                value = raceSignBean.getCaoch();
                break;
            case R.id.admission_time_layout:
                type = 6;
                value = raceSignBean.getSchooltime();
                break;
            case R.id.school_roll_layout:
                type = 7;
                value = raceSignBean.getSchoolid();
                break;
            case R.id.local_police_layout:
                type = 8;
                value = raceSignBean.getPolicestation();
                break;
            case R.id.account_id_layout:
                type = 9;
                value = raceSignBean.getHouseholdno();
                break;
            case R.id.parents_name_layout:
                type = 10;
                value = raceSignBean.getParentname();
                break;
            case R.id.parents_company_layout:
                type = 11;
                value = raceSignBean.getParentunit();
                break;
            case R.id.parents_phone_layout:
                type = 12;
                value = raceSignBean.getParenttele();
                break;
        }
        intent.putExtra("type", type);
        intent.putExtra("value", value);
        // The type is reused as the request code, so the matching onActivityResult maps it back to
        // the same field: tapping the school row sends type 5, and a result with code 5 calls
        // setSchool.
        listener.startActivityForResult(intent, type);
    }

    /**
     * Codes 1 to 12 each map to one bean setter; any other code changes nothing but still
     * refreshes the display.
     */
    public void onActivityResult(int requestCode, String result) {

        switch (requestCode) {
            case 1:
                raceSignBean.setName(result);
                break;
            case 2:
                raceSignBean.setIdcard(result);
                break;
            case 3:
                raceSignBean.setCaoch(result);
                break;
            case 4:
                raceSignBean.setBirthaddress(result);
                break;
            case 5:
                raceSignBean.setSchool(result);
                break;
            case 6:
                raceSignBean.setSchooltime(result);
                break;
            case 7:
                raceSignBean.setSchoolid(result);
                break;
            case 8:
                raceSignBean.setPolicestation(result);
                break;
            case 9:
                raceSignBean.setHouseholdno(result);
                break;
            case 10:
                raceSignBean.setParentname(result);
                break;
            case 11:
                raceSignBean.setParentunit(result);
                break;
            case 12:
                raceSignBean.setParenttele(result);
                break;
        }
        // Redraws every row from the bean; an empty result is stored but not shown, because
        // initData skips empty values.
        initData();
    }

    /**
     * A null enroll is ignored. This overload sets the TextView directly instead of calling
     * initData, and it stores both the enroll object and its name in the bean.
     */
    public void onActivityResult(int requestCode, SportsListEnroll enroll) {
        if (enroll != null) {
            if (requestCode == 21) { // 运动项目
                raceSignBean.setSportsListEnroll(enroll);
                sportsListTV.setText(enroll.getSportname());
                raceSignBean.setSport(enroll.getSportname());
            } else if (requestCode == 22) { // 注册单位
                raceSignBean.setDelegationEnroll(enroll);
                delegationTV.setText(enroll.getDelegationname());
                raceSignBean.setUnit(enroll.getDelegationname());
            }
        }
    }

    /**
     * Lets the hosting screen start the activity itself; the host is then expected to pass each
     * result to the matching onActivityResult overload of this view.
     */
    public interface StartActivityListener {
        void startActivityForResult(Intent intent, int requestCode);
    }
}
