/*
 * Shows a race sign-up form inside a LinearLayout and keeps it in step with a RaceSignBean.
 * Tapping a row builds an Intent with a type code and the current value, and hands it to a
 * host-supplied StartActivityListener. The host returns the result through one of the
 * onActivityResult overloads, which write into the bean and refresh the text views. getValue
 * checks that the needed fields are filled (more of them when complex is set) and joins them with
 * UIStringBuilder. setRaceSignAndClickAble must run before any click, result or getValue call,
 * because they all read raceSignBean, and a listener must be set before rows are tapped.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lansarix.sport.R;
import com.lansarix.sport.activity.GetSportsListActivity;
import com.lansarix.sport.activity.SetValueActivity;
import com.lansarix.sport.bean.CoachStatusBean;
import com.lansarix.sport.bean.RaceSignBean;
import com.lansarix.sport.bean.SportsListEnroll;
import com.lansarix.sport.bean.response.Res_Login;
import com.lansarix.sport.utils.UIStringBuilder;

import java.io.UnsupportedEncodingException;

import xyz.belnenix.libs.util.ToastAlone;

public class RaceSignView2 extends LinearLayout implements View.OnClickListener {
    /**
     * The form's backing model; onActivityResult writes into this same object, so the caller's
     * bean reference also sees each edit.
     */
    private RaceSignBean raceSignBean;
    private TextView delegationTV;// 注册单位
    private TextView sportsListTV; // 竞赛项
    private TextView parentsNameTV;// 家长姓名
    private TextView parentsCompanyTV;// 家长单位
    private TextView parentsPhoneTV;// 家长电话
    private TextView nameTV; // 姓名
    private TextView cardIDTV;// 身份证号
    private TextView coachTV; // 教练
    private TextView birthplaceTV;// 出生地点
    private TextView schoolTV; // 学校
    private TextView admissionTimeTV; // 入学时间
    private TextView schoolRollTV; // 学籍号
    private TextView localPoliceTV; // 户口派出所
    private TextView accountTV; // 户口本号
    /**
     * The host that actually launches activities; this view only builds the Intents and request
     * codes and never starts anything itself.
     */
    private StartActivityListener listener;

    /**
     * When true, getValue also requires birthplace, school, admission time, school roll, police
     * station, account number and the three parent fields.
     */
    private boolean complex;
    private RelativeLayout coach_layout;
    View line_v;

    public RaceSignView2(Context context) {
        super(context);
        initView(context);
    }

    public RaceSignView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        // Inflating with this view as root attaches the layout's children directly to it, which is
        // why findView can look them up with findViewById on this.
        LayoutInflater.from(context).inflate(R.layout.view_race_sign, this);
        findView();
    }

    private void findView() {
    	// The divider and the coach row start hidden and nothing in this class shows them again.
    	line_v=findViewById(R.id.line_v);
    	line_v.setVisibility(View.GONE);
        coach_layout=(RelativeLayout)findViewById(R.id.coach_layout);
        coach_layout.setVisibility(View.GONE);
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

    }

    /**
     * clickAble true registers the row handlers; false instead hides every ImageView anywhere in
     * the inflated tree, leaving the rows without listeners.
     */
    public void setRaceSignAndClickAble(RaceSignBean raceSignBean, boolean clickAble) {
        this.raceSignBean = raceSignBean;
        initData();
        if (clickAble) {
            setListener();
        } else {
            setNoIcon(this);
        }
    }

    public void setComplex(boolean complex) {
        this.complex = complex;
        // Only toggles the complex_ll block; the stored flag is what getValue reads to decide
        // whether the extra fields are required.
        findViewById(R.id.complex_ll).setVisibility(complex ? View.VISIBLE : View.GONE);
    }

    public void setStartActivityListener(StartActivityListener listener) {
        this.listener = listener;
    }

    /**
     * Codes 21 and 22 match the ones sent by the sports and delegation rows in setListener; a null
     * result or any other code leaves bean and view untouched.
     */
    public void onActivityResult(int requestCode, SportsListEnroll listEnroll) {
        if (listEnroll == null) {
            return;
        }
        if (requestCode == 21) {
            raceSignBean.setSportsListEnroll(listEnroll);
            // Only the one affected text view is refreshed here, rather than calling initData.
            sportsListTV.setText(listEnroll.getSportname());
        } else if (requestCode == 22) {
            raceSignBean.setDelegationEnroll(listEnroll);
            delegationTV.setText(listEnroll.getDelegationname());
        }
    }

    /**
     * Codes 1 to 12 match the type values that onClick uses as request codes, e.g. 5 stores the
     * school; an unknown code changes nothing in the bean but still redraws.
     */
    public void onActivityResult(int requestCode, String result) {
        switch (requestCode) {
            case 1:
                raceSignBean.setName(result);
                break;
            case 2:
                raceSignBean.setCardID(result);
                break;
            case 3:
                raceSignBean.setCoachName(result);
                break;
            case 4:
                raceSignBean.setBirthplace(result);
                break;
            case 5:
                raceSignBean.setSchool(result);
                break;
            case 6:
                raceSignBean.setAdmissionTime(result);
                break;
            case 7:
                raceSignBean.setSchoolRoll(result);
                break;
            case 8:
                raceSignBean.setLocalPolice(result);
                break;
            case 9:
                raceSignBean.setAccountID(result);
                break;
            case 10:
                raceSignBean.setParentsName(result);
                break;
            case 11:
                raceSignBean.setParentsCompany(result);
                break;
            case 12:
                raceSignBean.setParentsPhone(result);
                break;
        }
        initData();
    }

    /**
     * Checks run in a fixed order and stop at the first failure, which shows a toast and returns
     * null, so callers must treat null as "not ready"; with complex false only delegation, sport,
     * name and ID card are required.
     */
    public String getValue() throws UnsupportedEncodingException {
        if (raceSignBean.getDelegationEnroll() == null || TextUtils.isEmpty(raceSignBean.getDelegationEnroll().getDelegationname())) {
           ToastAlone.show(getContext(), "对不起，请先选择注册单位");
            return null;
        }
        if (raceSignBean.getSportsListEnroll() == null || TextUtils.isEmpty(raceSignBean.getSportsListEnroll().getSportname())) {
        	ToastAlone.show(getContext(), "对不起，请先注册项目");
            return null;
        }
        if (TextUtils.isEmpty(raceSignBean.getName())) {
        	ToastAlone.show(getContext(), "对不起，运动员姓名不能为空");
            return null;
        }
        if (TextUtils.isEmpty(raceSignBean.getCardID())) {
        	ToastAlone.show(getContext(), "对不起，身份证号不能为空");
            return null;
        }
        if (complex && TextUtils.isEmpty(raceSignBean.getBirthplace())) {
        	ToastAlone.show(getContext(), "对不起，出生地点不能为空");
            return null;
        }
        if (complex && TextUtils.isEmpty(raceSignBean.getSchool())) {
        	ToastAlone.show(getContext(), "对不起，就读学校不能为空");
            return null;
        }
        if (complex && TextUtils.isEmpty(raceSignBean.getAdmissionTime())) {
        	ToastAlone.show(getContext(), "对不起，入学时间不能为空");
            return null;
        }
        if (complex && TextUtils.isEmpty(raceSignBean.getSchoolRoll())) {
           ToastAlone.show(getContext(), "对不起，学籍号不能为空");
            return null;
        }
        if (complex && TextUtils.isEmpty(raceSignBean.getLocalPolice())) {
        	ToastAlone.show(getContext(), "对不起，户口派出所不能为空");
            return null;
        }
        if (complex && TextUtils.isEmpty(raceSignBean.getAccountID())) {
        	ToastAlone.show(getContext(), "对不起，户口本号不能为空");
            return null;
        }
        if (complex && TextUtils.isEmpty(raceSignBean.getParentsName())) {
        	ToastAlone.show(getContext(), "对不起，家长姓名不能为空");
            return null;
        }
        if (complex && TextUtils.isEmpty(raceSignBean.getParentsCompany())) {
        	ToastAlone.show(getContext(), "对不起，家长单位不能为空");
            return null;
        }
        if (complex && TextUtils.isEmpty(raceSignBean.getParentsPhone())) {
        	ToastAlone.show(getContext(), "对不起，家长手机不能为空");
            return null;
        }
        // The coach part of the result comes from the current coach status and logged-in user, not
        // from the bean's coach name.
        Res_Login user = Res_Login.getCurrent();
        CoachStatusBean coachStatusBean = CoachStatusBean.getCurrent();
        UIStringBuilder sb = new UIStringBuilder();
        // The order of these appends fixes the order of the fields in the returned string, with
        // the coach entry between admission time and school roll.
        sb.append(raceSignBean.getDelegationEnroll().getDelegationname());
        sb.append(raceSignBean.getSportsListEnroll().getSportname());
        sb.append(raceSignBean.getName());
        sb.append(raceSignBean.getCardID());
        sb.append(raceSignBean.getBirthplace());
        sb.append(raceSignBean.getSchool());
        sb.append(raceSignBean.getAdmissionTime());
        // Coach name and athlete id are joined by a pipe, e.g. name "Coach" and athleteid 42 give
        // "Coach|42".
        sb.append(coachStatusBean.name + "|" + user.athleteid);
        sb.append(raceSignBean.getSchoolRoll());
        sb.append(raceSignBean.getLocalPolice());
        sb.append(raceSignBean.getAccountID());
        sb.append(raceSignBean.getParentsName());
        sb.append(raceSignBean.getParentsCompany());
        sb.append(raceSignBean.getParentsPhone());
        return sb.toString();
    }

    /**
     * Walks the tree depth first: nested ViewGroups are searched in turn, ImageViews are hidden
     * with GONE so they take no space, and all other views are left alone.
     */
    private void setNoIcon(ViewGroup viewGroup) {
        for (int i = 0; i < viewGroup.getChildCount(); ++i) {
            View view = viewGroup.getChildAt(i);
            if (view instanceof ViewGroup) {
                setNoIcon((ViewGroup) view);
            } else if (view instanceof ImageView) {
                view.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Copies bean values into their text views; null enrolls and empty strings are skipped, so the
     * view keeps whatever text it already shows for those fields, such as layout defaults.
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
     * Eleven plain field rows share this class's onClick; the sport and delegation rows get their
     * own handlers because they pick from a list and return a SportsListEnroll, not a String.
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
        findViewById(R.id.sportsList_enroll_layout).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 21 routes the picked item to the sport branch of
                // onActivityResult(int, SportsListEnroll).
                Intent intent1 = new Intent(getContext(), GetSportsListActivity.class);
                listener.startActivityForResult(intent1, 21);
            }
        });
        findViewById(R.id.delegation_enroll_layout).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent1 = new Intent(getContext(), GetSportsListActivity.class);
                // The extra "type" of 1 is the only difference from the sport picker's Intent; the
                // result comes back under request code 22 and is stored as the delegation.
                intent1.putExtra("type", 1);
                listener.startActivityForResult(intent1, 22);
            }
        });
    }

    /**
     * Maps the tapped row to a type code and its current value; the same code is used as the
     * request code, so the returned String lands in the matching case of onActivityResult(int,
     * String). For example, tapping the school row sends type 5 with the current school and comes
     * back as code 5, which calls setSchool.
     */
    @Override
    public void onClick(View v) {
        Intent intent1 = new Intent(getContext(), SetValueActivity.class);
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
            // setListener does not register coach_layout, so this branch runs only if another
            // caller attaches this listener to that row.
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
                // An id not listed here leaves type 0 and value "", and code 0 matches no case in
                // onActivityResult(int, String), so the result only triggers a redraw.
                break;
        }
        intent1.putExtra("type", type);
        // The value may be null when the bean field was never set.
        intent1.putExtra("value", value);
        listener.startActivityForResult(intent1, type);
    }

    /**
     * Lets the hosting screen perform startActivityForResult for this view and pass the results
     * back through this view's onActivityResult methods.
     */
    public interface StartActivityListener {
        void startActivityForResult(Intent intent, int requestCode);
    }
}
