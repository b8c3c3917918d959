/*
 * Shows an athlete sign-up form, keeps a RaceSignBean in step with its text rows, and turns the
 * bean into submission strings. The constructors inflate the layout and bind the rows, reading
 * stored game info to decide whether the extra board and dormitory rows appear.
 * setRaceSignAndClickAble stores the bean, fills the rows, and then either installs click handlers
 * or hides every icon. A click builds an Intent and passes it with a request code to the host's
 * StartActivityListener. The host hands the result back through the onActivityResult overload for
 * that data type, which writes the bean and the row; getValue and getAddon then validate the bean
 * and serialise it.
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

/**
 * A LinearLayout that acts as its own click listener for the free-text rows; the picker rows get
 * anonymous listeners that call the host directly.
 */
public class RaceSignView12 extends LinearLayout implements View.OnClickListener {

    /**
     * Single source of truth for the form: every edit is written here first, and initData copies
     * it into the TextViews. It is null until setRaceSignAndClickAble runs, so onActivityResult,
     * getValue, getAddon and the click handlers must not be reached before that call.
     */
    private RaceSignBean raceSignBean;

    /**
     * Parsed once in findView from the stored game-info JSON; only its gametype is read here.
     */
    private Res_Game game;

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
    private TextView delegationTV;
    private TextView sportsListTV;
    private TextView schoolgrade_;
    private TextView suoshu_banji_tv;
    private TextView fromcounty_;
    private TextView familyaddress_;
    private RelativeLayout coach_layout;
    View line_v;



    /**
     * This and the other extra-row TextViews below, plus suoshu_banji_tv and fromcounty_, are
     * assigned only inside the gametype branch of findView, so they stay null for other game
     * types.
     */
    private TextView quality_;

    private TextView boardfeetype_;

    private TextView boardstandard_;

    private TextView dormbuildingno_;

    private TextView dormroomno_;

    /**
     * 复合赛事选项，为true时显示从复合赛事才需要录入的信息
     */
    private boolean complex;

    /**
     * Host callback that actually launches the editor activities; every click handler dereferences
     * it, so it must be set before the user can tap a row.
     */
    private StartActivityListener listener;

    public RaceSignView12(Context context) {
        super(context);
        initView(context);
    }

    public RaceSignView12(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Inflating with this view as root attaches the layout's children directly, which is what lets
     * findView and setNoIcon walk them through this view.
     */
    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_race_sign12, this);
        findView();
    }

    private void findView() {
        line_v = findViewById(R.id.line_v);
        coach_layout=(RelativeLayout)findViewById(R.id.coach_layout);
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


        // The game info is stored as JSON under SP_Constant.GAME_INFO and rebuilt with Gson on
        // each construction, so the rows shown reflect whatever was stored at that moment.
        String string = SPUtil.getString(SP_Constant.GAME_INFO);
        game = new Gson().fromJson(string, Res_Game.class);
        // Only gametype "96" or "98" reveals the class, from-county, quality, board-fee,
        // board-standard, building and room rows and binds their TextViews; each row is made
        // visible along with a second view id placed next to it in the layout.
        if ("96".equals(game.gametype) || "98".equals(game.gametype)) {
            findViewById(R.id.suoshu_banji).setVisibility(View.VISIBLE);
            suoshu_banji_tv = (TextView) findViewById(R.id.suoshu_banji_tv);
            findViewById(R.id.ssbj).setVisibility(View.VISIBLE);
            findViewById(R.id.fromcounty_layout).setVisibility(View.VISIBLE);
            fromcounty_ = (TextView) findViewById(R.id.fromcounty_);
            findViewById(R.id.xsqz_id).setVisibility(View.VISIBLE);
            findViewById(R.id.quality_layout).setVisibility(View.VISIBLE);

            quality_ = (TextView) findViewById(R.id.quality_);
            findViewById(R.id.xslb_id).setVisibility(View.VISIBLE);
            findViewById(R.id.boardfeetype_layout).setVisibility(View.VISIBLE);

            boardfeetype_ = (TextView) findViewById(R.id.boardfeetype_);
            findViewById(R.id.hsflb_id).setVisibility(View.VISIBLE);
            findViewById(R.id.boardstandard_layout).setVisibility(View.VISIBLE);

            boardstandard_ = (TextView) findViewById(R.id.boardstandard_);
            findViewById(R.id.hsbz_id).setVisibility(View.VISIBLE);
            findViewById(R.id.dormbuildingno_layout).setVisibility(View.VISIBLE);

            dormbuildingno_ = (TextView) findViewById(R.id.dormbuildingno_);
            findViewById(R.id.ssdh_id).setVisibility(View.VISIBLE);
            findViewById(R.id.dormroomno_layout).setVisibility(View.VISIBLE);

            dormroomno_ = (TextView) findViewById(R.id.dormroomno_);
            findViewById(R.id.ssfh_id).setVisibility(View.VISIBLE);
        }


    }

    /**
     * 设置报名资料，可编辑时设置点击监听，否则隐藏图标
     *
     * @param raceSignBean
     * @param clickAble    是否可编辑
     */
    public void setRaceSignAndClickAble(RaceSignBean raceSignBean, boolean clickAble) {
        // The bean is stored and rendered before listeners are attached, so the first tap already
        // sees current values.
        this.raceSignBean = raceSignBean;
        initData();

        // Editable mode wires every row to an editor; read-only mode instead removes all
        // ImageViews, so no tap targets are added and no icons suggest editing.
        if (clickAble) {
            setListener();
        } else {
            setNoIcon(this);
        }
    }

    /**
     * 设置复合赛事选项
     *
     * @param complex
     */
    public void setComplex(boolean complex) {
        // The flag is kept because getValue and getAddon read it later to decide whether the
        // complex-event fields are mandatory; the same call shows or collapses the complex_ll
        // section.
        this.complex = complex;
        findViewById(R.id.complex_ll).setVisibility(complex ? VISIBLE : GONE);
    }

    public void setStartActivityListener(StartActivityListener listener) {
        this.listener = listener;
    }

    /**
     * Result from GetGradeListActivity under request code 13; the grade is written to the bean and
     * to the row directly, without a full initData pass.
     */
    public void onActivityResult(int type, GradeBean gradeBean) {
        if (gradeBean == null) {
            return;
        }

        switch (type) {
            case 13:
                raceSignBean.setSchoolgrade(gradeBean.getEnrollgrade());
                schoolgrade_.setText(gradeBean.getEnrollgrade());
                break;
        }
    }

    /**
     * Result from ClassNameActivity under request code 365; it writes suoshu_banji_tv, which
     * exists only for the two game types handled in findView.
     */
    public void onActivityResult(int type, ClassNameBean gradeBean) {
        if (gradeBean == null) {
            return;
        }

        switch (type) {
            case 365:
                raceSignBean.setClassname(gradeBean.getClassname());
                suoshu_banji_tv.setText(gradeBean.getClassname());
                break;
        }
    }

    /**
     * Results from GetAddonListActivity, request codes 31 to 35, one per addon row; each copies
     * the chosen entry's paraname into the bean and the matching row. Independent ifs are used,
     * but the codes are distinct, so at most one branch runs.
     */
    public void onActivityResult(int type, AddonBean addonBean) {
        if (addonBean == null) {
            return;
        }

        if (type == 31) {
            raceSignBean.setFromcounty(addonBean.getParaname());
            fromcounty_.setText(addonBean.getParaname());
        }
        if (type == 32) {
            raceSignBean.setQuality(addonBean.getParaname());
            quality_.setText(addonBean.getParaname());
        }
        if (type == 33) {
            raceSignBean.setBoardfeetype(addonBean.getParaname());
            boardfeetype_.setText(addonBean.getParaname());
        }
        if (type == 34) {
            raceSignBean.setBoardstandard(addonBean.getParaname());
            boardstandard_.setText(addonBean.getParaname());
        }
        if (type == 35) {
            raceSignBean.setDormbuildingno(addonBean.getParaname());
            dormbuildingno_.setText(addonBean.getParaname());
        }
    }

    /**
     * Codes 21 and 22 both come from GetSportsListActivity. The returned SportsListEnroll object
     * is stored whole; code 21 shows its sport name and code 22 shows its delegation name, which
     * is how the same activity serves both the sport and the delegation row.
     */
    public void onActivityResult(int type, SportsListEnroll sportsListEnroll) {
        if (sportsListEnroll == null) {
            return;
        }

        switch (type) {
            case 21:
                raceSignBean.setSportsListEnroll(sportsListEnroll);
                sportsListTV.setText(sportsListEnroll.getSportname());
                break;
            case 22:
                raceSignBean.setDelegationEnroll(sportsListEnroll);
                delegationTV.setText(sportsListEnroll.getDelegationname());
                break;
        }
    }

    /**
     * Text results from SetValueActivity; the type is the same number onClick sent as the request
     * code, e.g. tapping the card-id row sends 2, and code 2 here sets the card ID. Codes without
     * a case leave the bean unchanged.
     */
    public void onActivityResult(int type, String result) {
        switch (type) {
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
            case 14:
                raceSignBean.setFamilyaddress(result);
                break;
            case 15:
                raceSignBean.setDormroomno(result);
                break;
        }

        // Rather than updating one row, every row is redrawn from the bean. Because initData skips
        // empty values, clearing a field to "" updates the bean but leaves the old text on screen.
        initData();
    }

    /**
     * Returns the addon record, or null after showing a toast naming the first missing field. In
     * complex mode, from-county, board-fee type, board standard, building and room must be
     * non-empty; quality is joined but never checked.
     */
    public String getAddon() throws UnsupportedEncodingException {
        if (complex && TextUtils.isEmpty(raceSignBean.getFromcounty())) {
            ToastAlone.show(getContext(), "对不起，选送镇区不能为空");
        } else if (complex && TextUtils.isEmpty(raceSignBean.getBoardfeetype())) {
            ToastAlone.show(getContext(), "对不起，伙食费类别不能为空");
        } else if (complex && TextUtils.isEmpty(raceSignBean.getBoardstandard())) {
            ToastAlone.show(getContext(), "对不起，伙食标准不能为空");
        } else if (complex && TextUtils.isEmpty(raceSignBean.getDormbuildingno())) {
            ToastAlone.show(getContext(), "对不起，宿舍栋号不能为空");
        } else if (complex && TextUtils.isEmpty(raceSignBean.getDormroomno())) {
            ToastAlone.show(getContext(), "对不起，宿舍房号不能为空");
        } else {

            // Plain string concatenation turns a null field into the text "null": with from-county
            // "A", quality null and the rest "B", "C", "D", "E", args becomes "A|null|B|C|D|E".
            String args = raceSignBean.getFromcounty() + "|" + raceSignBean.getQuality() + "|" + raceSignBean.getBoardfeetype() + "|" + raceSignBean.getBoardstandard() + "|" + raceSignBean.getDormbuildingno() + "|" + raceSignBean.getDormroomno();

            UIStringBuilder builder = new UIStringBuilder();
            builder.append(args);
            return builder.toString();
        }
        return null;
    }

    /**
     * Returns the main sign-up record, or null after a toast for the first failing check.
     * Delegation, sport, name, card ID and coach are always required; the school, household,
     * parent, grade, class and family-address fields are required only when complex is true.
     */
    public String getValue() throws UnsupportedEncodingException {
        // The null check comes before the name check so that getDelegationname is only called on
        // an existing object; the sport check below uses the same guard.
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
        } else if (complex && TextUtils.isEmpty(raceSignBean.getSchoolgrade())) {
            ToastAlone.show(getContext(), "对不起，学籍年级不能为空");
        } else if (complex && TextUtils.isEmpty(raceSignBean.getClassname())) {
            ToastAlone.show(getContext(), "对不起，所属班级不能为空");
        } else if (complex && TextUtils.isEmpty(raceSignBean.getFamilyaddress())) {
            ToastAlone.show(getContext(), "对不起，家庭住址不能为空");
        } else {
            Res_Login.getCurrent();
            CoachStatusBean.getCurrent();

            // The append order defines the record layout, so keep it in step with whatever parses
            // it. Slots carry values joined by "|": school roll|grade|class and account|family
            // address. A missing value appears as "null" there.
            UIStringBuilder builder = new UIStringBuilder();
            builder.append(raceSignBean.getDelegationEnroll().getDelegationname());
            builder.append(raceSignBean.getSportsListEnroll().getSportname());
            builder.append(raceSignBean.getName());
            builder.append(raceSignBean.getCardID());
            builder.append(raceSignBean.getBirthplace());
            builder.append(raceSignBean.getSchool());
            builder.append(raceSignBean.getAdmissionTime());
            builder.append(raceSignBean.getCoachName());
            // With school roll "123", grade "G1" and class null, this slot receives "123|G1|null".
            builder.append(raceSignBean.getSchoolRoll() + "|" + raceSignBean.getSchoolgrade() + "|" + raceSignBean.getClassname());
            builder.append(raceSignBean.getLocalPolice());
            builder.append(raceSignBean.getAccountID() + "|" + raceSignBean.getFamilyaddress());
            builder.append(raceSignBean.getParentsName());
            builder.append(raceSignBean.getParentsCompany());
            builder.append(raceSignBean.getParentsPhone());
            return builder.toString();
        }
        return null;
    }

    /**
     * 递归隐藏所有图标
     *
     * @param root
     */
    private void setNoIcon(ViewGroup root) {
        for (int i = 0; i < root.getChildCount(); i++) {
            View view = root.getChildAt(i);
            if (view instanceof ViewGroup) {
                setNoIcon((ViewGroup) view);
            } else if (view instanceof ImageView) {
                view.setVisibility(GONE);
            }
        }
    }

    /**
     * Copies the bean into the rows, writing a row only when its value is present; a null sport or
     * delegation object, or an empty string, leaves whatever text the row already had. It also
     * writes the class and addon rows whenever those bean values are non-empty.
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
        if (!TextUtils.isEmpty(raceSignBean.getClassname())) {
            suoshu_banji_tv.setText(raceSignBean.getClassname());
        }
        if (!TextUtils.isEmpty(raceSignBean.getFamilyaddress())) {
            familyaddress_.setText(raceSignBean.getFamilyaddress());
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
     * Rows edited as free text share this view's onClick. The grade, class, sport, delegation and
     * addon rows each get their own listener, because they open picker activities and use request
     * codes outside onClick's switch.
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
        // The room number is entered as free text through onClick, code 15, even though it sits
        // among the addon rows that use GetAddonListActivity.
        findViewById(R.id.dormroomno_layout).setOnClickListener(this);
        findViewById(R.id.schoolgrade_lay).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), GetGradeListActivity.class);
                listener.startActivityForResult(intent, 13);
            }
        });
        findViewById(R.id.suoshu_banji).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), ClassNameActivity.class);
                listener.startActivityForResult(intent, 365);
            }
        });
        findViewById(R.id.familyaddress_lay).setOnClickListener(this);
        findViewById(R.id.sportsList_enroll_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), GetSportsListActivity.class);
                listener.startActivityForResult(intent, 21);
            }
        });
        findViewById(R.id.delegation_enroll_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same activity as the sport row; the extra "type" set to 1 and request code 22
                // are what route its result to the delegation branch of onActivityResult.
                Intent intent = new Intent(getContext(), GetSportsListActivity.class);
                intent.putExtra("type", 1);
                listener.startActivityForResult(intent, 22);
            }
        });


        /**
         * 复合信息
         */

        findViewById(R.id.fromcounty_layout).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), GetAddonListActivity.class);
                // Each addon row passes its own "paratype" string to GetAddonListActivity and its
                // own request code (31 to 35), which selects the bean field in the AddonBean
                // onActivityResult.
                intent.putExtra("paratype", "1");
                listener.startActivityForResult(intent, 31);
            }
        });

        findViewById(R.id.quality_layout).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), GetAddonListActivity.class);
                intent.putExtra("paratype", "3");
                listener.startActivityForResult(intent, 32);
            }
        });
        findViewById(R.id.boardfeetype_layout).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), GetAddonListActivity.class);
                intent.putExtra("paratype", "42");
                listener.startActivityForResult(intent, 33);
            }
        });
        findViewById(R.id.boardstandard_layout).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), GetAddonListActivity.class);
                intent.putExtra("paratype", "41");
                listener.startActivityForResult(intent, 34);
            }
        });
        findViewById(R.id.dormbuildingno_layout).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), GetAddonListActivity.class);
                intent.putExtra("paratype", "43");
                listener.startActivityForResult(intent, 35);
            }
        });
    }

    @Override
    public void onClick(View view) {
        // One handler for all free-text rows: the row id picks a type, which is sent both as the
        // "type" extra and as the request code, together with the current value for pre-filling.
        Intent intent = new Intent(getContext(), SetValueActivity.class);
        // An unmatched id leaves type 0 and value "", so the editor still opens under code 0,
        // which onActivityResult ignores.
        int type = 0;
        String value = "";
        switch (view.getId()) {
            case R.id.name_layout:
                type = 1;
                // The getter may return null; it is passed on as the "value" extra without change.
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

    /**
     * Implemented by the hosting screen so the view can start activities for a result; the int
     * passed as type comes back as the request code, which the host must route to the matching
     * onActivityResult overload.
     */
    public interface StartActivityListener {
        void startActivityForResult(Intent intent, int type);
    }
}
