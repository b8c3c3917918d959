/*
 * A compound form view for race registration that inflates a fixed layout, shows the values of a
 * RaceSignBean in its text labels, and lets the user edit them through other activities. When rows
 * are clickable, a tap builds an Intent and passes it with a request code to the host's
 * StartActivityListener. The host must send each result back through one of the two
 * onActivityResult overloads, which write into the shared bean and refresh the labels. getValue
 * checks the bean in a fixed order, toasts the first missing field, and joins the fields into one
 * string. setRaceSignAndClickAble must run before any result or getValue call, because those read
 * the bean without a null check.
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
 * 竞赛报名表输入控件
 */
public class RaceSignView4 extends LinearLayout implements View.OnClickListener {

    /**
     * Labels for the twelve free-text fields; onClick pairs each one's row with a type code from 1
     * to 12.
     */
    private TextView nameTV, cardIDTV, birthplaceTV, coachTV, schoolTV, admissionTimeTV, schoolRollTV, localPoliceTV,
            accountTV, parentsNameTV, parentsCompanyTV, parentsPhoneTV;

    /**
     * The sport and delegation labels are filled from selection results 21 and 22; birth year and
     * gender are only displayed, since no row listener edits them.
     */
    private TextView sportsListTV, delegationTV, birthyear_tv, gender_tv;
    /**
     * The caller's bean object is stored by reference, so every result handler changes that same
     * object in place.
     */
    private RaceSignBean raceSignBean;
    /**
     * Must be set before the user taps a row when the form is clickable, because every click
     * handler calls it without a null check.
     */
    private StartActivityListener listener;
    /**
     * Defaults to false; when true, the extra section is visible and getValue also requires its
     * nine fields.
     */
    private boolean complex; //是否完整
    public RaceSignView4(Context context) {
        super(context);
        initView(context);
    }

    public RaceSignView4(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        // Inflating with this view as the root attaches the layout's children directly to it,
        // which is why findView can look them up right afterwards.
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
        delegationTV = (TextView) findViewById(R.id.delegation_enroll_tv);
        sportsListTV = (TextView) findViewById(R.id.sportsList_enroll_tv);
        birthyear_tv = (TextView) findViewById(R.id.birthyear_tv);
        gender_tv = (TextView) findViewById(R.id.gender_tv);
    }

    /**
     * Binds the bean and shows its values. Passing false attaches no listeners and hides every
     * ImageView anywhere in the hierarchy, so the rows appear read-only.
     */
    public void setRaceSignAndClickAble(RaceSignBean raceSignBean, boolean isClickAble) {
        this.raceSignBean = raceSignBean;
        initData1();
        if (isClickAble) {
            setListener();
        } else {
            setNoIcon(this);
        }
    }

    /**
     * Changes both what is shown and what getValue validates, so it should match the form variant
     * the caller expects.
     */
    public void setComplex(boolean complex){
        this.complex = complex;
        findViewById(R.id.complex_ll).setVisibility(complex ? VISIBLE : GONE);
    }

    public void setStartActivityListener(StartActivityListener listener) {
        this.listener = listener;
    }

    /**
     * Handles results from the selection screen. Code 21 sets the sport and code 22 sets the
     * delegation. Each case stores both the enroll object and its name string, because initData1
     * and getValue read only the string fields. A null result or any other code leaves everything
     * unchanged.
     */
    public void onActivityResult(int requestCode, SportsListEnroll sportsListEnroll) {
        if (sportsListEnroll != null) {
            switch (requestCode) {
                case 21:
                    this.raceSignBean.setSportsListEnroll(sportsListEnroll);
                    sportsListTV.setText(sportsListEnroll.getSportname());
                    raceSignBean.setSport(sportsListEnroll.getSportname());
                    break;
                case 22:
                    this.raceSignBean.setDelegationEnroll(sportsListEnroll);
                    delegationTV.setText(sportsListEnroll.getDelegationname());
                    raceSignBean.setUnit(sportsListEnroll.getDelegationname());
                    break;
            }
        }
    }

    /**
     * Codes 1–12 match the type codes that onClick sends. For example, a result with code 3 goes
     * to setCaoch and then appears in the coach label. Any other code stores nothing but still
     * refreshes the labels.
     */
    public void onActivityResult(int requestCode, String s) {
        switch (requestCode) {
            case 1:
                raceSignBean.setName(s);
                break;
            case 2:
                raceSignBean.setIdcard(s);
                break;
            case 3:
                raceSignBean.setCaoch(s);
                break;
            case 4:
                raceSignBean.setBirthaddress(s);
                break;
            case 5:
                raceSignBean.setSchool(s);
                break;
            case 6:
                raceSignBean.setSchooltime(s);
                break;
            case 7:
                raceSignBean.setSchoolid(s);
                break;
            case 8:
                raceSignBean.setPolicestation(s);
                break;
            case 9:
                raceSignBean.setHouseholdno(s);
                break;
            case 10:
                raceSignBean.setParentname(s);
                break;
            case 11:
                raceSignBean.setParentunit(s);
                break;
            case 12:
                raceSignBean.setParenttele(s);
                break;
        }
        // initData1 writes only non-empty values, so if a field comes back empty, its label keeps
        // the text it showed before while the bean holds the empty value.
        initData1();
    }

    /**
     * Returns null after showing a toast when a check fails. The checks run in order: unit, sport,
     * name, ID card, coach, and then, only when complex is set, the nine extra fields. Unit and
     * sport are only tested for null, so an empty string passes. In simple mode the extra fields
     * are appended to the output even if they were never filled.
     */
    public String getValue() throws UnsupportedEncodingException {
        String value = null;
        if (raceSignBean.getUnit() == null)
            ToastAlone.show(getContext(), "对不起，请先选择注册单位");
        else if (raceSignBean.getSport() == null)
            ToastAlone.show(getContext(), "对不起，请先注册项目");
        else if (TextUtils.isEmpty(raceSignBean.getName()))
            ToastAlone.show(getContext(), "对不起，运动员姓名不能为空");
        else if (TextUtils.isEmpty(raceSignBean.getIdcard()))
            ToastAlone.show(getContext(), "对不起，身份证号不能为空");
        else if (TextUtils.isEmpty(raceSignBean.getCaoch()))
            ToastAlone.show(getContext(), "对不起，教练姓名不能为空");
        else if (complex && TextUtils.isEmpty(raceSignBean.getBirthaddress()))
            ToastAlone.show(getContext(), "对不起，出生地点不能为空");
        else if (complex && TextUtils.isEmpty(raceSignBean.getSchool()))
            ToastAlone.show(getContext(), "对不起，就读学校不能为空");
        else if (complex && TextUtils.isEmpty(raceSignBean.getSchooltime()))
            ToastAlone.show(getContext(), "对不起，入学时间不能为空");
        else if (complex && TextUtils.isEmpty(raceSignBean.getSchoolid()))
            ToastAlone.show(getContext(), "对不起，学籍号不能为空");
        else if (complex && TextUtils.isEmpty(raceSignBean.getPolicestation()))
            ToastAlone.show(getContext(), "对不起，户口派出所不能为空");
        else if (complex && TextUtils.isEmpty(raceSignBean.getHouseholdno()))
            ToastAlone.show(getContext(), "对不起，户口本号不能为空");
        else if (complex && TextUtils.isEmpty(raceSignBean.getParentname()))
            ToastAlone.show(getContext(), "对不起，家长姓名不能为空");
        else if (complex && TextUtils.isEmpty(raceSignBean.getParentunit()))
            ToastAlone.show(getContext(), "对不起，家长单位不能为空");
        else if (complex && TextUtils.isEmpty(raceSignBean.getParenttele()))
            ToastAlone.show(getContext(), "对不起，家长手机不能为空");
        else {
            // This append order sets each field's position in the output, and it differs from the
            // check order, for example coach is appended after school ID and school time rather
            // than after ID card. Reordering changes the format of the string.
            UIStringBuilder sb = new UIStringBuilder();
            sb.append(raceSignBean.getUnit());
            sb.append(raceSignBean.getSport());
            sb.append(raceSignBean.getName());
            sb.append(raceSignBean.getIdcard());
            sb.append(raceSignBean.getBirthaddress());
            sb.append(raceSignBean.getSchool());
            sb.append(raceSignBean.getSchooltime());
            sb.append(raceSignBean.getCaoch());
            sb.append(raceSignBean.getSchoolid());
            sb.append(raceSignBean.getPolicestation());
            sb.append(raceSignBean.getHouseholdno());
            sb.append(raceSignBean.getParentname());
            sb.append(raceSignBean.getParentunit());
            sb.append(raceSignBean.getParenttele());
            value = sb.toString();
        }
        return value;
    }

    /**
     * Walks the tree depth-first. Each ViewGroup is searched recursively, each ImageView is set to
     * GONE, and other views are left alone. The instanceof ViewGroup test comes first, so a
     * container is always descended into rather than treated as a leaf.
     */
    private void setNoIcon(ViewGroup viewGroup) {
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View v = viewGroup.getChildAt(i);
            if (v instanceof ViewGroup) {
                setNoIcon((ViewGroup) v);
            } else if (v instanceof ImageView) {
                v.setVisibility(GONE);
            }
        }
    }

    /**
     * Fills the labels from the two enroll objects and a second set of bean getters. Like
     * initData1, it skips empty values so the layout's default text stays.
     */
    private void initData() {
        if (raceSignBean.getSportsListEnroll() != null)
            sportsListTV.setText(raceSignBean.getSportsListEnroll().getSportname());
        if (raceSignBean.getDelegationEnroll() != null)
            delegationTV.setText(raceSignBean.getDelegationEnroll().getDelegationname());
        if (!TextUtils.isEmpty(raceSignBean.getName()))
            nameTV.setText(raceSignBean.getName());
        if (!TextUtils.isEmpty(raceSignBean.getCardID()))
            cardIDTV.setText(raceSignBean.getCardID());
        if (!TextUtils.isEmpty(raceSignBean.getCoachName()))
            coachTV.setText(raceSignBean.getCoachName());
        if (!TextUtils.isEmpty(raceSignBean.getBirthplace()))
            birthplaceTV.setText(raceSignBean.getBirthplace());
        if (!TextUtils.isEmpty(raceSignBean.getSchool()))
            schoolTV.setText(raceSignBean.getSchool());
        if (!TextUtils.isEmpty(raceSignBean.getAdmissionTime()))
            admissionTimeTV.setText(raceSignBean.getAdmissionTime());
        if (!TextUtils.isEmpty(raceSignBean.getSchoolRoll()))
            schoolRollTV.setText(raceSignBean.getSchoolRoll());
        if (!TextUtils.isEmpty(raceSignBean.getLocalPolice()))
            localPoliceTV.setText(raceSignBean.getLocalPolice());
        if (!TextUtils.isEmpty(raceSignBean.getAccountID()))
            accountTV.setText(raceSignBean.getAccountID());
        if (!TextUtils.isEmpty(raceSignBean.getParentsName()))
            parentsNameTV.setText(raceSignBean.getParentsName());
        if (!TextUtils.isEmpty(raceSignBean.getParentsCompany()))
            parentsCompanyTV.setText(raceSignBean.getParentsCompany());
        if (!TextUtils.isEmpty(raceSignBean.getParentsPhone()))
            parentsPhoneTV.setText(raceSignBean.getParentsPhone());
    }

    /**
     * Refreshes every label from the bean's string fields. Null or empty values are skipped so the
     * layout's placeholder text remains. Sport and unit are only null-checked, so an empty string
     * blanks their labels.
     */
    private void initData1() {
        if (raceSignBean.getSport() != null)
            sportsListTV.setText(raceSignBean.getSport());
        if (raceSignBean.getUnit() != null)
            delegationTV.setText(raceSignBean.getUnit());
        if (!TextUtils.isEmpty(raceSignBean.getName()))
            nameTV.setText(raceSignBean.getName());
        if (!TextUtils.isEmpty(raceSignBean.getIdcard()))
            cardIDTV.setText(raceSignBean.getIdcard());
        if (!TextUtils.isEmpty(raceSignBean.getCaoch()))
            coachTV.setText(raceSignBean.getCaoch());
        if (!TextUtils.isEmpty(raceSignBean.getBirthaddress()))
            birthplaceTV.setText(raceSignBean.getBirthaddress());
        if (!TextUtils.isEmpty(raceSignBean.getSchool()))
            schoolTV.setText(raceSignBean.getSchool());
        if (!TextUtils.isEmpty(raceSignBean.getSchooltime()))
            admissionTimeTV.setText(raceSignBean.getSchooltime());
        if (!TextUtils.isEmpty(raceSignBean.getSchoolid()))
            schoolRollTV.setText(raceSignBean.getSchoolid());
        if (!TextUtils.isEmpty(raceSignBean.getPolicestation()))
            localPoliceTV.setText(raceSignBean.getPolicestation());
        if (!TextUtils.isEmpty(raceSignBean.getHouseholdno()))
            accountTV.setText(raceSignBean.getHouseholdno());
        if (!TextUtils.isEmpty(raceSignBean.getParentname()))
            parentsNameTV.setText(raceSignBean.getParentname());
        if (!TextUtils.isEmpty(raceSignBean.getParentunit()))
            parentsCompanyTV.setText(raceSignBean.getParentunit());
        if (!TextUtils.isEmpty(raceSignBean.getParenttele()))
            parentsPhoneTV.setText(raceSignBean.getParenttele());
        if (!TextUtils.isEmpty(raceSignBean.getBirthyear()))
            birthyear_tv.setText(raceSignBean.getBirthyear());
        if (!TextUtils.isEmpty(raceSignBean.getGender()))
            gender_tv.setText(raceSignBean.getGender());

    }

    /**
     * The twelve text rows share this view's onClick. The sport and delegation rows each get their
     * own listener that opens GetSportsListActivity.
     */
    private void setListener() {
        findViewById(R.id.name_layout).setOnClickListener(this);
        findViewById(R.id.card_id_layout).setOnClickListener(this);
        findViewById(R.id.coach_layout).setOnClickListener(this);
        findViewById(R.id.birthplace_layout).setOnClickListener(this);
        findViewById(R.id.school_layout).setOnClickListener(this);
        findViewById(R.id.admission_time_layout).setOnClickListener(this);
        findViewById(R.id.school_roll_layout).setOnClickListener(this);
        findViewById(R.id.local_police_layout).setOnClickListener(this);
        findViewById(R.id.account_id_layout).setOnClickListener(this);
        findViewById(R.id.parents_name_layout).setOnClickListener(this);
        findViewById(R.id.parents_company_layout).setOnClickListener(this);
        findViewById(R.id.parents_phone_layout).setOnClickListener(this);
        findViewById(R.id.sportsList_enroll_layout).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), GetSportsListActivity.class);
                // Request code 21 lies outside the range 1–12, so the host should send this result
                // to the SportsListEnroll overload.
                listener.startActivityForResult(intent, 21);
            }
        });
        findViewById(R.id.delegation_enroll_layout).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), GetSportsListActivity.class);
                // The extra "type" = 1 is the only difference from the sport request and tells the
                // list screen which list to show. Its result comes back under code 22.
                intent.putExtra("type", 1);
                listener.startActivityForResult(intent, 22);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Maps the tapped row to its type code and passes the current value, so the edit screen
        // opens already filled in. The type also serves as the request code, which lets
        // onActivityResult(int, String) pick the right setter. For example, tapping coach_layout
        // sends type 3 along with the current coach name.
        Intent intent = new Intent(getContext(), SetValueActivity.class);
        int type = 0;
        String value = "";
        // Only the twelve rows registered in setListener reach this method, and each one has a
        // case here. An unmatched id would leave type 0 and value "", and that result would change
        // no field.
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
        // The bean's getter may return null, and in that case the extra is sent as a null string.
        intent.putExtra("value", value);
        listener.startActivityForResult(intent, type);
    }

    /**
     * Lets the view start activities through its hosting Activity or Fragment, because a View has
     * no onActivityResult of its own. The host must pass each result back to the matching
     * onActivityResult overload, based on the request code.
     */
    public interface StartActivityListener {
        void startActivityForResult(Intent intent, int requestCode);
    }

}
