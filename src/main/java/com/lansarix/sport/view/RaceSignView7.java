/*
 * Shows an athlete's race sign-up form, keeps it in step with a RaceSignBean, and builds the text
 * to submit from it. The host passes the bean in through setRaceSignAndClickAble and, when it
 * should be editable, a StartActivityListener. Each tapped row launches a picker or editor screen
 * through that listener under a request code. The host passes the result back to the matching
 * onActivityResult overload, which writes it into the bean and refreshes the view. getValue checks
 * the bean (more fields when complex is on) and returns the joined text, or null after showing a
 * toast.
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
import com.lansarix.sport.activity.GetGradeListActivity;
import com.lansarix.sport.activity.GetSportsListActivity;
import com.lansarix.sport.activity.SetValueActivity;
import com.lansarix.sport.bean.AddonBean;
import com.lansarix.sport.bean.CoachStatusBean;
import com.lansarix.sport.bean.GradeBean;
import com.lansarix.sport.bean.RaceSignBean;
import com.lansarix.sport.bean.SportsListEnroll;
import com.lansarix.sport.bean.response.Res_Login;
import com.lansarix.sport.utils.UIStringBuilder;

import java.io.UnsupportedEncodingException;

import xyz.belnenix.libs.util.ToastAlone;

public class RaceSignView7 extends LinearLayout implements View.OnClickListener {
    private TextView sportsListTV,nameTV, cardIDTV, coachTV, delegationTV, birthplaceTV, schoolTV, admissionTimeTV, schoolRollTV,
            localPoliceTV, accountTV, parentsNameTV, parentsCompanyTV, parentsPhoneTV, schoolgrade_, familyaddress_;
    /**
     * Shared state for every method below: initData, getValue, onClick and the onActivityResult
     * overloads all read it without a null check, so it must be set through
     * setRaceSignAndClickAble before any of them run.
     */
    private RaceSignBean raceSignBean;
    /**
     * Used by every click handler without a null check, so it must be set before the user can tap
     * a row once the form is clickable.
     */
    private StartActivityListener listener;
    private RelativeLayout coach_layout;
    /**
     * When true, getValue also requires the school, household and parent fields; set through
     * setComplex, default false.
     */
    private boolean complex;
    View line_v;

    /**
     * Both constructors inflate the same layout and look up the same views, so code or XML
     * creation gives the same form.
     */
    public RaceSignView7(Context context) {
        super(context);
        initView(context);
    }

    public RaceSignView7(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        // Inflates with this view as the parent, so the layout's root is attached as a child of
        // this LinearLayout and findViewById searches it.
        LayoutInflater.from(context).inflate(R.layout.view_race_sign11, this);
        findView();
    }

    private void findView() {
        line_v = findViewById(R.id.line_v);
        coach_layout = (RelativeLayout) findViewById(R.id.coach_layout);
        // The coach row starts hidden, and nothing in this class makes it visible again.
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
        schoolgrade_ = (TextView) findViewById(R.id.schoolgrade_);
        familyaddress_ = (TextView) findViewById(R.id.familyaddress_);
    }

    /**
     * Fills the views from the bean first and then either wires the row clicks or hides every
     * ImageView in the tree. Calling it twice with clickAble true just sets the same listeners
     * again.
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

    /**
     * Keeps the visible block and the validation in getValue in step: with complex false the extra
     * fields are both hidden and not required.
     */
    public void setComplex(boolean complex) {
        this.complex = complex;
        findViewById(R.id.complex_ll).setVisibility(complex ? View.VISIBLE : View.GONE);
    }

    public void setStartActivityListener(StartActivityListener listener) {
        this.listener = listener;
    }

    /**
     * Only request code 13, the grade picker launched from the schoolgrade row, is handled. The
     * grade goes into the bean and straight into its TextView rather than through initData.
     */
    public void onActivityResult(int requestCode, GradeBean enroll) {
        if (enroll != null && requestCode == 13) {
            raceSignBean.setSchoolgrade(enroll.getEnrollgrade());
            schoolgrade_.setText(enroll.getEnrollgrade());
        }
    }

    public void onActivityResult(int requestCode, AddonBean enroll) {

    }

    /**
     * Codes 21 and 22 both return a SportsListEnroll. 21 is a sport, stored both as the enroll
     * object and as the sport name. 22 is a delegation, stored as the enroll object and as the
     * unit name that getValue checks first. A null result or any other code changes nothing.
     */
    public void onActivityResult(int requestCode, SportsListEnroll enroll) {
        if (enroll != null) {
            if (requestCode == 21) {
                raceSignBean.setSportsListEnroll(enroll);
                sportsListTV.setText(enroll.getSportname());
                raceSignBean.setSport(enroll.getSportname());
            } else if (requestCode == 22) {
                raceSignBean.setDelegationEnroll(enroll);
                delegationTV.setText(enroll.getDelegationname());
                raceSignBean.setUnit(enroll.getDelegationname());
            }
        }
    }

    /**
     * The request code is the same type number onClick sent, so it selects the bean setter. For
     * example, tapping the name row sends type 1, and the result under code 1 calls setName. Codes
     * outside these cases still refresh the view. Code 15 stores a value that initData never
     * shows.
     */
    public void onActivityResult(int requestCode, String data) {
        switch (requestCode) {
            case 1:
                raceSignBean.setName(data);
                break;
            case 2:
                raceSignBean.setIdcard(data);
                break;
            case 3:
                raceSignBean.setCaoch(data);
                break;
            case 4:
                raceSignBean.setBirthaddress(data);
                break;
            case 5:
                raceSignBean.setSchool(data);
                break;
            case 6:
                raceSignBean.setSchooltime(data);
                break;
            case 7:
                raceSignBean.setSchoolid(data);
                break;
            case 8:
                raceSignBean.setPolicestation(data);
                break;
            case 9:
                raceSignBean.setHouseholdno(data);
                break;
            case 10:
                raceSignBean.setParentname(data);
                break;
            case 11:
                raceSignBean.setParentunit(data);
                break;
            case 12:
                raceSignBean.setParenttele(data);
                break;
            case 14:
                raceSignBean.setFamilyaddress(data);
                break;
            case 15:
                raceSignBean.setDormroomno(data);
                break;
        }

        // Rewrites every TextView from the bean so the edited field appears. Because initData
        // skips empty values, clearing a field leaves its old text on screen.
        initData();
    }

    public String getAddon() throws UnsupportedEncodingException {
        return "";
    }

    /**
     * Runs the checks in order and stops at the first failure: unit, sport, name, ID card, then,
     * only when complex is set, the remaining required fields. The first failing check shows one
     * toast and the method returns null. Callers must handle null as "not valid yet".
     */
    public String getValue() throws UnsupportedEncodingException {
        String stringBuffer = null;
        // Unit and sport are checked only for null, so an empty string passes here. Name and the
        // later fields use isEmpty, which rejects both null and "".
        if (raceSignBean.getUnit() == null) {
            ToastAlone.show(getContext(), "对不起，请先选择注册单位");
        } else if (raceSignBean.getSport() == null) {
            ToastAlone.show(getContext(), "对不起，请先注册项目");
        } else if (TextUtils.isEmpty(raceSignBean.getName())) {
            ToastAlone.show(getContext(), "对不起，运动员姓名不能为空");
        } else if (TextUtils.isEmpty(raceSignBean.getIdcard())) {
            ToastAlone.show(getContext(), "对不起，身份证号不能为空");
        } else if (complex && TextUtils.isEmpty(raceSignBean.getBirthaddress())) {
            ToastAlone.show(getContext(), "对不起，出生地点不能为空");
        } else if (complex && TextUtils.isEmpty(raceSignBean.getSchool())) {
            ToastAlone.show(getContext(), "对不起，就读学校不能为空");
        } else if (complex && TextUtils.isEmpty(raceSignBean.getSchooltime())) {
            ToastAlone.show(getContext(), "对不起，入学时间不能为空");
        } else if (complex && TextUtils.isEmpty(raceSignBean.getSchoolid())) {
            ToastAlone.show(getContext(), "对不起，学籍号不能为空");
        } else if (complex && TextUtils.isEmpty(raceSignBean.getPolicestation())) {
            ToastAlone.show(getContext(), "对不起，户口派出所不能为空");
        } else if (complex && TextUtils.isEmpty(raceSignBean.getHouseholdno())) {
            ToastAlone.show(getContext(), "对不起，户口本号不能为空");
        } else if (complex && TextUtils.isEmpty(raceSignBean.getParentname())) {
            ToastAlone.show(getContext(), "对不起，家长姓名不能为空");
        } else if (complex && TextUtils.isEmpty(raceSignBean.getParentunit())) {
            ToastAlone.show(getContext(), "对不起，家长单位不能为空");
        } else if (complex && TextUtils.isEmpty(raceSignBean.getParenttele())) {
            ToastAlone.show(getContext(), "对不起，家长手机不能为空");
        } else if (complex && TextUtils.isEmpty(raceSignBean.getSchoolgrade())) {
            ToastAlone.show(getContext(), "对不起，学籍年级不能为空");
        } else if (complex && TextUtils.isEmpty(raceSignBean.getFamilyaddress())) {
            ToastAlone.show(getContext(), "对不起，家庭住址不能为空");
        } else {
            Res_Login.getCurrent();
            CoachStatusBean.getCurrent();
            // The appended order sets the layout of the returned text, so a reader of that text
            // depends on it. The coach is appended even though nothing validates it.
            UIStringBuilder builder = new UIStringBuilder();
            builder.append(raceSignBean.getUnit());
            builder.append(raceSignBean.getSport());
            builder.append(raceSignBean.getName());
            builder.append(raceSignBean.getIdcard());
            builder.append(raceSignBean.getBirthaddress());
            builder.append(raceSignBean.getSchool());
            builder.append(raceSignBean.getSchooltime());
            builder.append(raceSignBean.getCaoch());
            // Two values share one appended entry, joined by "|". Java string concatenation turns
            // a null into the word null, so a form that is not complex and has neither field set
            // appends "null|null".
            builder.append(raceSignBean.getSchoolid() + "|" + raceSignBean.getSchoolgrade());
            builder.append(raceSignBean.getPolicestation());
            // Household number and family address share one entry the same way, for example
            // "A123|" + "null" when only the number is set.
            builder.append(raceSignBean.getHouseholdno() + "|" + raceSignBean.getFamilyaddress());
            builder.append(raceSignBean.getParentname());
            builder.append(raceSignBean.getParentunit());
            builder.append(raceSignBean.getParenttele());

            stringBuffer = builder.toString();
        }
        return stringBuffer;
    }

    // Hides all icons in the tree when the fields are not editable.
    private void setNoIcon(ViewGroup root) {
        // Walks the tree depth first. Any ViewGroup is searched before it could match the
        // ImageView branch, so nested rows are reached at any depth.
        for (int i = 0; i < root.getChildCount(); i++) {
            View child = root.getChildAt(i);
            if (child instanceof ViewGroup) {
                setNoIcon((ViewGroup) child);
            } else if (child instanceof ImageView) {
                child.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Only non-null (sport, unit) or non-empty values overwrite a TextView, so the layout's
     * default text stays until a value exists.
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
        // Runs after the getCaoch check, so when both coach getters return text, getCoach is what
        // the coach TextView shows.
        if (!TextUtils.isEmpty(raceSignBean.getCoach())) {
            coachTV.setText(raceSignBean.getCoach());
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
        // Likewise overrides the school time: when a training time is present, it replaces the
        // admission-time text set just above.
        if (!TextUtils.isEmpty(raceSignBean.getTrainingtime())) {
            admissionTimeTV.setText(raceSignBean.getTrainingtime());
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
        if (!TextUtils.isEmpty(raceSignBean.getSchoolgrade())) {
            schoolgrade_.setText(raceSignBean.getSchoolgrade());
        }
        if (!TextUtils.isEmpty(raceSignBean.getFamilyaddress())) {
            familyaddress_.setText(raceSignBean.getFamilyaddress());
        }
    }

    /**
     * Text rows share this class's onClick. The grade, sport and delegation rows need their own
     * picker screens and request codes, so each gets its own anonymous listener.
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
        // Launches the grade list under code 13. The result comes back through onActivityResult
        // with a GradeBean.
        findViewById(R.id.schoolgrade_lay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent(getContext(), GetGradeListActivity.class);
                listener.startActivityForResult(mIntent, 13);
            }
        });
        findViewById(R.id.familyaddress_lay).setOnClickListener(this);
        // Sport picker under code 21. No extra is set, unlike the delegation row below, which uses
        // the same activity.
        findViewById(R.id.sportsList_enroll_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent mIntent = new Intent(getContext(), GetSportsListActivity.class);
                listener.startActivityForResult(mIntent, 21);
            }
        });
        findViewById(R.id.delegation_enroll_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same activity as the sport picker, but with an extra "type" of 1. Its result
                // returns under code 22 and is handled as a delegation.
                Intent mIntent = new Intent(getContext(), GetSportsListActivity.class);
                mIntent.putExtra("type", 1);
                listener.startActivityForResult(mIntent, 22);
            }
        });
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(getContext(), SetValueActivity.class);
        // A value can still be null here when the bean field is unset; the getter's result goes
        // into the extra as it is.
        String value = "";
        int type = 0;
        switch (view.getId()) {
            case R.id.name_layout:
                value = raceSignBean.getName();
                type = 1;
                break;
            case R.id.card_id_layout:
                value = raceSignBean.getIdcard();
                type = 2;
                break;
            case R.id.school_layout:
                value = raceSignBean.getSchool();
                type = 5;
                break;
            case R.id.birthplace_layout:
                value = raceSignBean.getBirthaddress();
                type = 4;
                break;
            case R.id.coach_layout:
                value = raceSignBean.getCaoch();
                type = 3;
                break;
            case R.id.admission_time_layout:
                value = raceSignBean.getSchooltime();
                type = 6;
                break;
            case R.id.school_roll_layout:
                value = raceSignBean.getSchoolid();
                type = 7;
                break;
            case R.id.local_police_layout:
                value = raceSignBean.getPolicestation();
                type = 8;
                break;
            case R.id.account_id_layout:
                value = raceSignBean.getHouseholdno();
                type = 9;
                break;
            case R.id.parents_name_layout:
                value = raceSignBean.getParentname();
                type = 10;
                break;
            case R.id.parents_company_layout:
                value = raceSignBean.getParentunit();
                type = 11;
                break;
            case R.id.parents_phone_layout:
                value = raceSignBean.getParenttele();
                type = 12;
                break;
            case R.id.familyaddress_lay:
                value = raceSignBean.getFamilyaddress();
                type = 14;
                break;
            case R.id.dormroomno_layout:
                value = raceSignBean.getDormroomno();
                type = 15;
                break;
            // Any other view leaves type 0 and value "", so the editor is still launched, with
            // request code 0, which onActivityResult(int, String) matches to no setter.
            default:
                break;
        }
        intent.putExtra("type", type);
        intent.putExtra("value", value);
        listener.startActivityForResult(intent, type);
    }

    /**
     * Implemented by the hosting screen, which must start the activity and later pass its result,
     * with the same code, to the matching onActivityResult overload of this view.
     */
    public interface StartActivityListener {
        void startActivityForResult(Intent intent, int code);
    }
}
