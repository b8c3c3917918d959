/*
 * A compound Android view that shows and edits one athlete's race registration record, held in a
 * RaceSignBean. Inflating the layout also reads the current game settings from shared preferences,
 * and those settings decide whether a class row is shown. The host must call
 * setStartActivityListener and setRaceSignAndClickAble before anything else, because every click
 * handler uses listener and every result handler writes into raceSignBean. Tapping a row starts a
 * picker or text-entry activity with a fixed request code. The host then hands the result back
 * through the matching onActivityResult overload, which updates both the bean and the label.
 * getValue and getAddon check the required fields and join the bean into submission strings.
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

import com.google.gson.Gson;
import com.lansarix.sport.R;
import com.lansarix.sport.activity.ClassNameActivity;
import com.lansarix.sport.activity.GetAddonListActivity;
import com.lansarix.sport.activity.GetGradeListActivity;
import com.lansarix.sport.activity.GetSportsListActivity;
import com.lansarix.sport.activity.SetValueActivity;
import com.lansarix.sport.bean.AddonBean;
import com.lansarix.sport.bean.ClassNameBean;
import com.lansarix.sport.bean.CoachStatusBean;
import com.lansarix.sport.bean.GradeBean;
import com.lansarix.sport.bean.RaceSignBean;
import com.lansarix.sport.bean.SportsListEnroll;
import com.lansarix.sport.bean.response.Res_Game;
import com.lansarix.sport.bean.response.Res_Login;
import com.lansarix.sport.constants.SP_Constant;
import com.lansarix.sport.utils.UIStringBuilder;

import java.io.UnsupportedEncodingException;

import xyz.belnenix.libs.util.SPUtil;
import xyz.belnenix.libs.util.ToastAlone;

public class RaceSignView1212 extends LinearLayout implements View.OnClickListener {

    /**
     * Lets the host Activity or Fragment launch activities for this view, which cannot start them
     * for a result itself. The host must route each result back to the onActivityResult overload
     * that matches the request code it was started with.
     */
    public interface StartActivityListener {
        void startActivityForResult(Intent intent, int requestCode);
    }

    /**
     * Value labels for the bean's fields, filled by initData and by the onActivityResult
     * overloads.
     */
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
     * Caption labels whose text setType(String) replaces for every type other than "12".
     */
    private TextView coach_ty;
    private TextView school_ty;
    private TextView train_ty;

    /**
     * Dereferenced in every row click handler without a null check, so it must be set before the
     * rows become tappable.
     */
    private StartActivityListener listener;
    /**
     * The record being edited; initData reads it and the result handlers write to it, so it must
     * be set through setRaceSignAndClickAble before any of them run.
     */
    private RaceSignBean raceSignBean;
    /**
     * When true, getValue and getAddon also require the extended fields, and setComplex shows the
     * complex_ll section.
     */
    private boolean complex;
    /**
     * Game settings parsed from shared preferences when the view is inflated; its
     * enrollathletetype decides whether the class row exists.
     */
    private Res_Game game;
    private TextView fromcounty_;
    private TextView quality_;
    private TextView boardfeetype_;
    private TextView boardstandard_;
    private TextView dormbuildingno_;
    private TextView dormroomno_;
    private TextView schoolgrade_;
    private TextView familyaddress_;
    private RelativeLayout coach_layout;
    /**
     * Bound only in findView when enrollathletetype is 12; in every other case it stays null.
     */
    private TextView suoshu_banji_tv;
    private String str;

    public RaceSignView1212(Context context) {
        super(context);
        initView(context);
    }

    public RaceSignView1212(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * The layout is inflated with this view as its root, so the children exist only after this
     * call; findView must therefore run second.
     */
    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_race_sign1212, this);
        findView();
    }

    View line_v ;
    private void findView() {
        line_v = findViewById(R.id.line_v);
        coach_layout = (RelativeLayout) findViewById(R.id.coach_layout);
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
        fromcounty_ = (TextView) findViewById(R.id.fromcounty_);
        quality_ = (TextView) findViewById(R.id.quality_);
        boardfeetype_ = (TextView) findViewById(R.id.boardfeetype_);
        boardstandard_ = (TextView) findViewById(R.id.boardstandard_);
        dormbuildingno_ = (TextView) findViewById(R.id.dormbuildingno_);
        dormroomno_ = (TextView) findViewById(R.id.dormroomno_);
        coach_ty = (TextView) findViewById(R.id.coach_ty);
        school_ty = (TextView) findViewById(R.id.school_ty);
        train_ty = (TextView) findViewById(R.id.train_ty);
        // The stored game JSON is parsed with Gson on every inflation, so the class row follows
        // whichever game was saved last.
        String game_info = SPUtil.getString(SP_Constant.GAME_INFO);
        game = new Gson().fromJson(game_info, Res_Game.class);
        // With athlete type 12 the suoshu_banji row and the ssbj view are made visible, and the
        // class label is bound so that class results and initData can write to it.
        if (game.enrollathletetype == 12) {
            findViewById(R.id.suoshu_banji).setVisibility(VISIBLE);
            suoshu_banji_tv = (TextView) findViewById(R.id.suoshu_banji_tv);
            findViewById(R.id.ssbj).setVisibility(VISIBLE);
        }


    }

    /**
     * Stores the bean and copies its values into the labels. With clickAble true, click handlers
     * are attached to the rows. With false, no handlers are attached and every ImageView in the
     * tree is hidden, which leaves the form read-only. Example: passing false means tapping
     * name_layout does nothing.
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
     * The captions change only for a non-empty value that is not "12". Null, "" and "12" keep the
     * layout's own captions. Example: "5" swaps all three captions, while "12" leaves them as
     * inflated.
     */
    public void setType(String str) {
        this.str = str;
        if (!TextUtils.isEmpty(str)) {
            if (!str.equals("12")) {
                coach_ty.setText("带训教练");
                school_ty.setText("就读学校");
                train_ty.setText("入校时间");
            }
        }

    }
    private String tt;
    /**
     * Stores s and shows or hides the addon_ty view according to b.
     */
    public void setType(String s,boolean b){
        this.tt=s;
        findViewById(R.id.addon_ty).setVisibility(b?VISIBLE:GONE);
    }
    /**
     * Also changes validation: with complex true, the extended fields become required in getValue
     * and getAddon.
     */
    public void setComplex(boolean complex) {
        this.complex = complex;
        findViewById(R.id.complex_ll).setVisibility(complex ? VISIBLE : GONE);
    }

    public void setStartActivityListener(StartActivityListener listener) {
        this.listener = listener;
    }

    /**
     * Handles the grade picker started with request code 13 from schoolgrade_lay. A null result,
     * such as a cancelled picker, leaves the bean and the label unchanged.
     */
    public void onActivityResult(int requestCode, GradeBean enroll) {
        if (enroll != null) {
            if (requestCode == 13) {
                raceSignBean.setSchoolgrade(enroll.getEnrollgrade());
                schoolgrade_.setText(enroll.getEnrollgrade());
            }
        }
    }

    /**
     * Handles the class picker started with request code 365. It writes to suoshu_banji_tv, which
     * is bound only in athlete type 12 mode.
     */
    public void onActivityResult(int requestCode, ClassNameBean enroll) {
        if (enroll != null) {
            if (requestCode == 365) {
                raceSignBean.setClassname(enroll.getClassname());
                suoshu_banji_tv.setText(enroll.getClassname());
            }
        }
    }

    /**
     * Request codes 31 to 35 match the five addon pickers in setListener, each launched with its
     * own paratype: 31 uses "1", 32 uses "3", 33 uses "42", 34 uses "41" and 35 uses "43". Each
     * code stores the chosen paraname in one bean field and its label. The dorm room number is not
     * set here; it comes back as free text with code 15.
     */
    public void onActivityResult(int requestCode, AddonBean enroll) {
        if (enroll != null) {
            if (requestCode == 31) {
                raceSignBean.setFromcounty(enroll.getParaname());
                fromcounty_.setText(enroll.getParaname());
            }
            if (requestCode == 32) {
                raceSignBean.setQuality(enroll.getParaname());
                quality_.setText(enroll.getParaname());
            }
            if (requestCode == 33) {
                raceSignBean.setBoardfeetype(enroll.getParaname());
                boardfeetype_.setText(enroll.getParaname());
            }
            if (requestCode == 34) {
                raceSignBean.setBoardstandard(enroll.getParaname());
                boardstandard_.setText(enroll.getParaname());
            }
            if (requestCode == 35) {
                raceSignBean.setDormbuildingno(enroll.getParaname());
                dormbuildingno_.setText(enroll.getParaname());
            }
        }
    }

    /**
     * Both codes come from GetSportsListActivity. Code 21 stores the chosen sport, and code 22,
     * launched with the extra type=1, stores the delegation. The whole enroll object is kept in
     * the bean, but each label shows only the matching name.
     */
    public void onActivityResult(int requestCode, SportsListEnroll enroll) {
        if (enroll != null) {
            if (requestCode == 21) {
                raceSignBean.setSportsListEnroll(enroll);
                sportsListTV.setText(enroll.getSportname());
            }else if (requestCode == 22) {
                raceSignBean.setDelegationEnroll(enroll);
                delegationTV.setText(enroll.getDelegationname());
            }
        }
    }

    /**
     * Free-text results from SetValueActivity. The request code is the type number that onClick
     * chose for the row, so codes 1 to 12, 14 and 15 each map to one field. Code 13 is absent
     * because the grade uses its own picker. Any other code changes nothing but still refreshes
     * the labels.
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
            case 14:
                raceSignBean.setFamilyaddress(value);
                break;
            case 15:
                raceSignBean.setDormroomno(value);
                break;

            default:
                break;
        }
        // Refreshes every label from the bean. initData skips empty values, so saving an empty
        // string empties the bean field while the label keeps its previous text.
        initData();
    }

    /**
     * Returns null after showing a toast for the first missing addon field, and only when complex
     * is true. Otherwise it joins the six addon fields with "|" and passes the result through
     * UIStringBuilder. Example: county "A", category "B", fee type "C", standard "D", building "E"
     * and room "F" give "A|B|C|D|E|F". With complex false nothing is checked, and a null field
     * becomes the text "null" through string concatenation.
     */
    public String getAddon() throws UnsupportedEncodingException {
        String addon = null;
        // The checks run in a fixed order and stop at the first failure, so each call shows at
        // most one toast.
        if (complex && TextUtils.isEmpty(raceSignBean.getFromcounty())) {
            ToastAlone.show(getContext(), "对不起，选送镇区不能为空");
        } else if (complex && TextUtils.isEmpty(raceSignBean.getQuality())) {
            ToastAlone.show(getContext(), "对不起，学生类别不能为空");
        } else if (complex && TextUtils.isEmpty(raceSignBean.getBoardfeetype())) {
            ToastAlone.show(getContext(), "对不起，伙食费类别不能为空");
        } else if (complex && TextUtils.isEmpty(raceSignBean.getBoardstandard())) {
            ToastAlone.show(getContext(), "对不起，伙食标准不能为空");
        } else if (complex && TextUtils.isEmpty(raceSignBean.getDormbuildingno())) {
            ToastAlone.show(getContext(), "对不起，宿舍栋号不能为空");
        } else if (complex && TextUtils.isEmpty(raceSignBean.getDormroomno())) {
            ToastAlone.show(getContext(), "对不起，宿舍房号不能为空");
        } else {
            addon = raceSignBean.getFromcounty() + "|" +
                        raceSignBean.getQuality() + "|" +
                        raceSignBean.getBoardfeetype() + "|" +
                        raceSignBean.getBoardstandard() + "|" +
                        raceSignBean.getDormbuildingno() + "|" +
                        raceSignBean.getDormroomno()
            ;
            addon = new UIStringBuilder().append(addon).toString();
        }
        return addon;
    }

    /**
     * Returns null and shows one toast for the first failed check. Delegation, sport, name, ID
     * number and coach are always required; the other fields are required only when complex is
     * true. On success the fields are appended in submission order, which differs from the check
     * order because the coach name comes after admission time.
     */
    public String getValue() throws UnsupportedEncodingException {
        String value = null;
        // Both a missing enroll object and an empty name count as unselected, so the later
        // getDelegationname and getSportname calls in the success branch never see a null object.
        if (raceSignBean.getDelegationEnroll() == null || TextUtils.isEmpty(raceSignBean.getDelegationEnroll().getDelegationname())) {
            ToastAlone.show(getContext(), "对不起，请先选择注册单位");
        } else if (raceSignBean.getSportsListEnroll() == null || TextUtils.isEmpty(raceSignBean.getSportsListEnroll().getSportname())) {
            ToastAlone.show(getContext(), "对不起，请先注册项目");
        } else if (TextUtils.isEmpty(raceSignBean.getName())) {
            ToastAlone.show(getContext(), "对不起，运动员姓名不能为空");
        } else if (TextUtils.isEmpty(raceSignBean.getCardID())) {
            ToastAlone.show(getContext(), "对不起，身份证号不能为空");
        } else if (TextUtils.isEmpty(raceSignBean.getCoachName())) {
            ToastAlone.show(getContext(), "对不起，教练姓名不能为空");
        }else if (complex&&TextUtils.isEmpty(raceSignBean.getBirthplace())) {
                ToastAlone.show(getContext(), "对不起，出生地点不能为空");

        }else if (complex&&TextUtils.isEmpty(raceSignBean.getSchool())) {
                ToastAlone.show(getContext(), "对不起，就读学校不能为空");

        }else if (complex&&TextUtils.isEmpty(raceSignBean.getAdmissionTime())) {
                ToastAlone.show(getContext(), "对不起，入学时间不能为空");

        }else if (complex&&TextUtils.isEmpty(raceSignBean.getSchoolRoll())) {
                ToastAlone.show(getContext(), "对不起，学籍号不能为空");

        }else if (complex&&TextUtils.isEmpty(raceSignBean.getLocalPolice())) {
                ToastAlone.show(getContext(), "对不起，户口派出所不能为空");
        } else if (complex&&TextUtils.isEmpty(raceSignBean.getAccountID())) {
                ToastAlone.show(getContext(), "对不起，户口本号不能为空");
        } else if (complex&&TextUtils.isEmpty(raceSignBean.getParentsName())) {
                ToastAlone.show(getContext(), "对不起，家长姓名不能为空");
        } else if (complex&&TextUtils.isEmpty(raceSignBean.getParentsCompany())) {
                ToastAlone.show(getContext(), "对不起，家长单位不能为空");
        } else if (complex&&TextUtils.isEmpty(raceSignBean.getParentsPhone())) {
                ToastAlone.show(getContext(), "对不起，家长手机不能为空");
        } else if (complex&&TextUtils.isEmpty(raceSignBean.getSchoolgrade())) {
                ToastAlone.show(getContext(), "对不起，学籍年级不能为空");
        } else if (complex&&TextUtils.isEmpty(raceSignBean.getFamilyaddress())) {
                ToastAlone.show(getContext(), "对不起，家庭住址不能为空");
        }
        else {
            Res_Login.getCurrent();
            CoachStatusBean.getCurrent();
            // Fields are appended one by one, except two groups that are joined with "|" first.
            // Example: roll "R1", grade "G3" and class "C2" give the segment "R1|G3|C2". The class
            // name is never checked, so a null class name produces "R1|G3|null".
            value = new UIStringBuilder()
                    .append(raceSignBean.getDelegationEnroll().getDelegationname())
                    .append(raceSignBean.getSportsListEnroll().getSportname())
                    .append(raceSignBean.getName())
                    .append(raceSignBean.getCardID())
                    .append(raceSignBean.getBirthplace())
                    .append(raceSignBean.getSchool())
                    .append(raceSignBean.getAdmissionTime())
                    .append(raceSignBean.getCoachName())
                    .append(raceSignBean.getSchoolRoll()
                            + "|"
                            + raceSignBean.getSchoolgrade()
                            + "|"
                            + raceSignBean.getClassname()
                    )
                    .append(raceSignBean.getLocalPolice())
                    .append(raceSignBean.getAccountID()
                            + "|"
                            + raceSignBean.getFamilyaddress()
                    )
                    .append(raceSignBean.getParentsName())
                    .append(raceSignBean.getParentsCompany())
                    .append(raceSignBean.getParentsPhone())
                    .toString();

        }
        return value;
    }

    /**
     * Walks the view tree depth first. ViewGroups are searched rather than hidden, and each
     * ImageView leaf found at any depth is set to GONE.
     */
    private void setNoIcon(ViewGroup parent) {
        ImageView iv;
        View view;
        for (int i = 0; i < parent.getChildCount(); i++) {
            view = parent.getChildAt(i);
            if (view instanceof ViewGroup) {
                setNoIcon((ViewGroup) view);
            } else if (view instanceof ImageView) {
                iv = (ImageView) view;
                iv.setVisibility(GONE);
            }
        }
    }

    /**
     * Copies each sport and delegation that is present, and each non-empty text field, into its
     * label. Absent or empty values leave the label's current text in place, so this method can
     * fill labels but never clear them.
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
        if (!TextUtils.isEmpty(raceSignBean.getSchoolgrade())) {
            schoolgrade_.setText(raceSignBean.getSchoolgrade());
        }
        if (!TextUtils.isEmpty(raceSignBean.getFamilyaddress())) {
            familyaddress_.setText(raceSignBean.getFamilyaddress());
        }
        if (!TextUtils.isEmpty(raceSignBean.getClassname())) {
            suoshu_banji_tv.setText(raceSignBean.getClassname());
        }
        if (!TextUtils.isEmpty(raceSignBean.getFromcounty())) {
            fromcounty_.setText(raceSignBean.getFromcounty());
        }
        if (!TextUtils.isEmpty(raceSignBean.getQuality())) {
            quality_.setText(raceSignBean.getQuality());
        }
        if (!TextUtils.isEmpty(raceSignBean.getBoardfeetype())) {
            boardfeetype_.setText(raceSignBean.getBoardfeetype());
        }
        if (!TextUtils.isEmpty(raceSignBean.getBoardstandard())) {
            boardstandard_.setText(raceSignBean.getBoardstandard());
        }
        if (!TextUtils.isEmpty(raceSignBean.getDormbuildingno())) {
            dormbuildingno_.setText(raceSignBean.getDormbuildingno());
        }
        if (!TextUtils.isEmpty(raceSignBean.getDormroomno())) {
            dormroomno_.setText(raceSignBean.getDormroomno());
        }
    }

    /**
     * Free-text rows share this view's onClick, which picks a type code from the row id. Picker
     * rows get their own handlers with fixed request codes, which the onActivityResult overloads
     * use to decide which field to update.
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
        findViewById(R.id.dormroomno_layout).setOnClickListener(this);

        // Request code 13 goes back to the GradeBean overload.
        findViewById(R.id.schoolgrade_lay).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), GetGradeListActivity.class);
                listener.startActivityForResult(intent, 13);
            }
        });
        // Request code 365 goes back to the ClassNameBean overload. The row is visible only in
        // athlete type 12 mode.
        findViewById(R.id.suoshu_banji).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), ClassNameActivity.class);
                listener.startActivityForResult(intent, 365);
            }
        });
        findViewById(R.id.familyaddress_lay).setOnClickListener(this);
        // Request code 21 goes back to the SportsListEnroll overload and sets the sport.
        findViewById(R.id.sportsList_enroll_layout).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), GetSportsListActivity.class);
                listener.startActivityForResult(intent, 21);
            }
        });
        // Opens the same list activity as the sport row; the extra type=1 and request code 22 make
        // the result set the delegation instead.
        findViewById(R.id.delegation_enroll_layout).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), GetSportsListActivity.class);
                intent.putExtra("type",1);
                listener.startActivityForResult(intent, 22);
            }
        });
        // The paratype extra selects which option list GetAddonListActivity shows, and the request
        // code tells the AddonBean overload which field to fill.
        findViewById(R.id.fromcounty_layout).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), GetAddonListActivity.class);
                intent.putExtra("paratype", "1");
                listener.startActivityForResult(intent, 31);
            }
        });
        findViewById(R.id.quality_layout).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), GetAddonListActivity.class);
                intent.putExtra("paratype", "3");
                listener.startActivityForResult(intent, 32);
            }
        });
        findViewById(R.id.boardfeetype_layout).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), GetAddonListActivity.class);
                intent.putExtra("paratype", "42");
                listener.startActivityForResult(intent, 33);
            }
        });
        findViewById(R.id.boardstandard_layout).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), GetAddonListActivity.class);
                intent.putExtra("paratype", "41");
                listener.startActivityForResult(intent, 34);
            }
        });
        findViewById(R.id.dormbuildingno_layout).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), GetAddonListActivity.class);
                intent.putExtra("paratype", "43");
                listener.startActivityForResult(intent, 35);
            }
        });
    }

    /**
     * Handles every free-text row. The row id gives a type number and the field's current value,
     * which SetValueActivity receives as the "type" and "value" extras. The same type number is
     * used as the request code, so the String overload's switch receives it unchanged. Example:
     * tapping parents_phone_layout sends type 12 with the current phone number, and case 12 saves
     * the edited text.
     */
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(getContext(), SetValueActivity.class);
        // An id with no case leaves type at 0 and value at "". The activity still opens, and a
        // result for code 0 reaches the default branch and changes no field.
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
            case R.id.familyaddress_lay:
                type = 14;
                value = raceSignBean.getFamilyaddress();
                break;
            case R.id.dormroomno_layout:
                type = 15;
                value = raceSignBean.getDormroomno();
                break;
            default:
                break;
        }
        intent.putExtra("type", type);
        intent.putExtra("value", value);
        listener.startActivityForResult(intent, type);

    }


}
