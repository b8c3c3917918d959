/*
 * A form view for one race-sign entry that inflates its layout into itself, shows a RaceSignBean's
 * fields and lets the user edit them through other activities. setRaceSignAndClickAble fills the
 * text views and either wires click handlers or hides every icon. A tap on a row starts
 * SetValueActivity, or GetSportsListActivity for the sport and delegation rows, through the host's
 * StartActivityListener, with a request code that names the field. The host then passes each
 * result back to the matching onActivityResult overload, which writes it into the same bean and
 * refreshes the views. getValue checks that the required fields are present and joins them into
 * one string.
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

public class RaceSignView3 extends LinearLayout implements View.OnClickListener {
    /**
     * The one record that every path reads and writes; it must be set through
     * setRaceSignAndClickAble before any click, result or getValue call, since those dereference
     * it directly.
     */
    private RaceSignBean raceSignBean;
    /**
     * When true, getValue also requires birthplace, school, admission time, school roll, police
     * station, household number and the three parent fields, and setComplex shows complex_ll.
     */
    private boolean complex;
    private TextView sportsListTV;
    private TextView delegationTV;
    private TextView nameTV;
    private TextView cardIDTV;
    private TextView coachTV;
    private TextView birthplaceTV;
    private TextView schoolTV;
    private TextView admissionTimeTV;
    private TextView schoolRollTV;
    private TextView localPoliceTV;
    private TextView accountTV;
    private TextView parentsNameTV;
    private TextView parentsCompanyTV;
    private TextView parentsPhoneTV;
    /**
     * Host callback that actually starts activities; click handlers call it without a null check,
     * so it must be set before the rows can be tapped.
     */
    private StartActivityListener listener;
    /**
     * Birth year and gender are only written by initData1; no request code or initData branch
     * touches them.
     */
    private TextView birthyear_tv;
    private TextView gender_tv;

    public RaceSignView3(Context context) {
        super(context);
        initView(context);
    }

    public RaceSignView3(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Inflating with this as the root attaches the layout's children to this LinearLayout, so
     * findView can look them up afterwards.
     */
    private void initView(Context context) {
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
     * Fills the views from the bean's server-side getters (initData1); with canClick false no
     * listeners are attached and all ImageViews in the tree are hidden, leaving a read-only
     * display.
     */
    public void setRaceSignAndClickAble(RaceSignBean bean, boolean canClick) {
        this.raceSignBean = bean;
        initData1();
        if (canClick) {
            setListener();
        } else {
            setNoIcon(this);
        }
    }

    /**
     * Controls both the visibility of the extra fields and whether getValue requires them, so the
     * host should call it before validating.
     */
    public void setComplex(boolean complex) {
        this.complex = complex;
        findViewById(R.id.complex_ll).setVisibility(complex ? View.VISIBLE : View.GONE);
    }

    public void setStartActivityListener(StartActivityListener listener) {
        this.listener = listener;
    }

    /**
     * Handles the two picker results: code 21 stores a sport enrollment and shows its sport name,
     * code 22 stores a delegation and shows its delegation name; a null enroll or any other code
     * changes nothing.
     */
    public void onActivityResult(int requestCode, SportsListEnroll enroll) {
        if (enroll != null) {
            if (requestCode == 21) {
                raceSignBean.setSportsListEnroll(enroll);
                sportsListTV.setText(enroll.getSportname());
            } else if (requestCode == 22) {
                raceSignBean.setDelegationEnroll(enroll);
                delegationTV.setText(enroll.getDelegationname());
            }
        }
    }


    /**
     * Codes 1 to 12 match the type values that onClick sends, e.g. code 7 stores the school roll;
     * an unknown code leaves the bean as it was, but initData still runs.
     */
    public void onActivityResult(int requestCode, String value) {
        switch (requestCode) {
            case 1:
                raceSignBean.setName(value);
                break;
            case 2:
                raceSignBean.setCardID(value);
                break;
            case 3:
                raceSignBean.setCoachName(value);
                break;
            case 4:
                raceSignBean.setBirthplace(value);
                break;
            case 5:
                raceSignBean.setSchool(value);
                break;
            case 6:
                raceSignBean.setAdmissionTime(value);
                break;
            case 7:
                raceSignBean.setSchoolRoll(value);
                break;
            case 8:
                raceSignBean.setLocalPolice(value);
                break;
            case 9:
                raceSignBean.setAccountID(value);
                break;
            case 10:
                raceSignBean.setParentsName(value);
                break;
            case 11:
                raceSignBean.setParentsCompany(value);
                break;
            case 12:
                raceSignBean.setParentsPhone(value);
                break;
        }
        // initData reads the getters that the setters above write, so the edited value appears in
        // its row.
        initData();
    }

    /**
     * Returns null after showing a toast if validation fails; the caller must treat null as "not
     * ready". Delegation and sport are checked first and return at once.
     */
    public String getValue() throws UnsupportedEncodingException {
       if ((null == raceSignBean.getDelegationEnroll()) || (TextUtils.isEmpty(raceSignBean.getDelegationEnroll().getDelegationname()))) {
            ToastAlone.show(getContext(), "对不起，请先选择注册单位");
            return null;
        }
        if ((null == raceSignBean.getSportsListEnroll()) || (TextUtils.isEmpty(raceSignBean.getSportsListEnroll().getSportname()))) {
            ToastAlone.show(getContext(), "对不起，请先注册项目");
            return null;
        }
        UIStringBuilder builder;
        // Only the first failing check shows a toast, in this order: name, card ID, then the
        // complex-only fields; the coach name is never required.
        if (TextUtils.isEmpty(raceSignBean.getName())) {
            ToastAlone.show(getContext(), "对不起，运动员姓名不能为空");
        } else if (TextUtils.isEmpty(raceSignBean.getCardID())) {
            ToastAlone.show(getContext(), "对不起，身份证号不能为空");
        } else if (complex && TextUtils.isEmpty(raceSignBean.getBirthplace())) {
            ToastAlone.show(getContext(), "对不起，出生地点不能为空");
        } else if (complex && TextUtils.isEmpty(raceSignBean.getSchool())) {
            ToastAlone.show(getContext(), "对不起，就读学校不能为空");
        } else if (complex && TextUtils.isEmpty(raceSignBean.getAdmissionTime())) {
            ToastAlone.show(getContext(), "对不起，入学时间不能为空");
        } else if (complex && TextUtils.isEmpty(raceSignBean.getSchoolRoll())) {
            ToastAlone.show(getContext(), "对不起，学籍号不能为空");
        } else if (complex && TextUtils.isEmpty(raceSignBean.getLocalPolice())) {
            ToastAlone.show(getContext(), "对不起，户口派出所不能为空");
        } else if (complex && TextUtils.isEmpty(raceSignBean.getAccountID())) {
            ToastAlone.show(getContext(), "对不起，户口本号不能为空");
        } else if (complex && TextUtils.isEmpty(raceSignBean.getParentsName())) {
            ToastAlone.show(getContext(), "对不起，家长姓名不能为空");
        } else if (complex && TextUtils.isEmpty(raceSignBean.getParentsCompany())) {
            ToastAlone.show(getContext(), "对不起，家长单位不能为空");
        } else if (complex && TextUtils.isEmpty(raceSignBean.getParentsPhone())) {
            ToastAlone.show(getContext(), "对不起，家长手机不能为空");
        } else {
            // Fields are appended in a fixed order that the consumer of this string depends on;
            // note the coach name sits between admission time and school roll, not in request-code
            // order. Empty optional fields are still appended.
            builder = new UIStringBuilder();
            builder.append(raceSignBean.getDelegationEnroll().getDelegationname());
            builder.append(raceSignBean.getSportsListEnroll().getSportname());
            builder.append(raceSignBean.getName());
            builder.append(raceSignBean.getCardID());
            builder.append(raceSignBean.getBirthplace());
            builder.append(raceSignBean.getSchool());
            builder.append(raceSignBean.getAdmissionTime());
            builder.append(raceSignBean.getCoachName());
            builder.append(raceSignBean.getSchoolRoll());
            builder.append(raceSignBean.getLocalPolice());
            builder.append(raceSignBean.getAccountID());
            builder.append(raceSignBean.getParentsName());
            builder.append(raceSignBean.getParentsCompany());
            builder.append(raceSignBean.getParentsPhone());
           return builder.toString();
        }
        // Reached only when one of the field checks above showed a toast.
        return null;
    }

    /**
     * Walks the whole view tree depth-first, so icons nested in inner layouts are hidden too;
     * views that are neither ViewGroup nor ImageView are left unchanged.
     */
    private void setNoIcon(ViewGroup viewGroup) {
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View view = viewGroup.getChildAt(i);
            if (view instanceof ViewGroup) {
                setNoIcon((ViewGroup) view);
            } else if (view instanceof ImageView) {
                view.setVisibility(GONE);
            }
        }
    }

    /**
     * Refreshes the views from the locally edited fields; each text view is set only when its
     * value is non-empty, so a value cleared to empty leaves the previous text on screen.
     */
    private void initData() {
        if (raceSignBean.getSportsListEnroll() != null) {
            sportsListTV.setText(raceSignBean.getSportsListEnroll().getSportname());
        }
        if (raceSignBean.getDelegationEnroll() != null) {
            delegationTV.setText(raceSignBean.getDelegationEnroll().getDelegationname());
        }
        if (!TextUtils.isEmpty(raceSignBean.getName())) {
            nameTV.setText(raceSignBean.getName());
        }
        if (!TextUtils.isEmpty(raceSignBean.getCardID())) {
            cardIDTV.setText(raceSignBean.getCardID());
        }
        if (!TextUtils.isEmpty(raceSignBean.getCoachName())) {
            coachTV.setText(raceSignBean.getCoachName());
        }
        if (!TextUtils.isEmpty(raceSignBean.getBirthplace())) {
            birthplaceTV.setText(raceSignBean.getBirthplace());
        }
        if (!TextUtils.isEmpty(raceSignBean.getSchool())) {
            schoolTV.setText(raceSignBean.getSchool());
        }
        if (!TextUtils.isEmpty(raceSignBean.getAdmissionTime())) {
            admissionTimeTV.setText(raceSignBean.getAdmissionTime());
        }
        if (!TextUtils.isEmpty(raceSignBean.getSchoolRoll())) {
            schoolRollTV.setText(raceSignBean.getSchoolRoll());
        }
        if (!TextUtils.isEmpty(raceSignBean.getLocalPolice())) {
            localPoliceTV.setText(raceSignBean.getLocalPolice());
        }
        if (!TextUtils.isEmpty(raceSignBean.getAccountID())) {
            accountTV.setText(raceSignBean.getAccountID());
        }
        if (!TextUtils.isEmpty(raceSignBean.getParentsName())) {
            parentsNameTV.setText(raceSignBean.getParentsName());
        }
        if (!TextUtils.isEmpty(raceSignBean.getParentsCompany())) {
            parentsCompanyTV.setText(raceSignBean.getParentsCompany());
        }
        if (!TextUtils.isEmpty(raceSignBean.getParentsPhone())) {
            parentsPhoneTV.setText(raceSignBean.getParentsPhone());
        }
    }

    /**
     * Mirrors initData but reads the getters filled from server data (getIdcard, getCaoch,
     * getHouseholdno and so on) and also sets birth year and gender; sport and unit use a null
     * check, so an empty string still overwrites their text.
     */
    private void initData1() {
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
        if (!TextUtils.isEmpty(raceSignBean.getBirthyear())) {
            birthyear_tv.setText(raceSignBean.getBirthyear());
        }
        if (!TextUtils.isEmpty(raceSignBean.getGender())) {
            gender_tv.setText(raceSignBean.getGender());
        }

    }
    /**
     * Attaches this view as the click handler for the eleven editable rows listed here; onClick
     * maps each row id to its request code.
     */
    private void setListener() {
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
        // Request code 21 comes back through onActivityResult(int, SportsListEnroll) and is stored
        // as the sport enrollment.
        findViewById(R.id.sportsList_enroll_layout).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), GetSportsListActivity.class);
                listener.startActivityForResult(intent, 21);
            }
        });
        // The same picker with extra type 1 lists delegations instead; request code 22 routes its
        // result to the delegation branch.
        findViewById(R.id.delegation_enroll_layout).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), GetSportsListActivity.class);
                intent.putExtra("type", 1);
                listener.startActivityForResult(intent, 22);
            }
        });
    }

    /**
     * Maps the row id to a field code and the current value. For example, a tap on
     * school_roll_layout sends type 7 with the stored school roll, and the result returns as
     * request code 7. An id not listed leaves type 0 and an empty value.
     */
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(getContext(), SetValueActivity.class);
        int type = 0;
        String value = "";
        switch (v.getId()) {
            case R.id.name_layout:
                type = 1;
                value = raceSignBean.getName();
                break;
            case R.id.card_id_layout:
                type = 2;
                value = raceSignBean.getCardID();
                break;
            case R.id.school_layout:
                type = 5;
                value = raceSignBean.getSchool();
                break;
            case R.id.birthplace_layout:
                type = 4;
                value = raceSignBean.getBirthplace();
                break;
            case R.id.coach_layout:
                type = 3;
                value = raceSignBean.getCoachName();
                break;
            case R.id.admission_time_layout:
                type = 6;
                value = raceSignBean.getAdmissionTime();
                break;
            case R.id.school_roll_layout:
                type = 7;
                value = raceSignBean.getSchoolRoll();
                break;
            case R.id.local_police_layout:
                type = 8;
                value = raceSignBean.getLocalPolice();
                break;
            case R.id.account_id_layout:
                type = 9;
                value = raceSignBean.getAccountID();
                break;
            case R.id.parents_name_layout:
                type = 10;
                value = raceSignBean.getParentsName();
                break;
            case R.id.parents_company_layout:
                type = 11;
                value = raceSignBean.getParentsCompany();
                break;
            case R.id.parents_phone_layout:
                type = 12;
                value = raceSignBean.getParentsPhone();
                break;
        }
        // The type is sent both as an extra and as the request code, so the same number selects
        // the field in SetValueActivity and in onActivityResult(int, String).
        intent.putExtra("type", type);
        intent.putExtra("value", value);
        listener.startActivityForResult(intent, type);
    }

    /**
     * Implemented by the hosting activity or fragment so that results arrive in its own
     * onActivityResult, which must forward them to the matching overload here.
     */
    public interface StartActivityListener {
        void startActivityForResult(Intent intent, int requestCode);
    }
}
