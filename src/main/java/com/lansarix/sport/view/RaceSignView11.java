/*
 * Shows the fields of one RaceSignBean as rows of text, lets the user edit each row through a
 * separate activity, and checks the fields and packs them into one string. setRaceSignAndClickAble
 * binds the bean, then either wires the row click handlers or hides every icon. A tap builds an
 * Intent whose request code names the field, and the host starts it through StartActivityListener.
 * The host hands the result back to the matching onActivityResult overload, which writes the value
 * into the bean and the view. getValue checks the required fields (more of them once
 * setComplex(true) is set), so the bean must be bound and the listener set before rows are tapped
 * or results delivered.
 */
package com.lansarix.sport.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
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
import com.lansarix.sport.bean.CoachStatusBean;
import com.lansarix.sport.bean.GradeBean;
import com.lansarix.sport.bean.RaceSignBean;
import com.lansarix.sport.bean.SportsListEnroll;
import com.lansarix.sport.bean.response.Res_Login;
import com.lansarix.sport.utils.UIStringBuilder;

import java.io.UnsupportedEncodingException;

import xyz.belnenix.libs.util.ToastAlone;

/**
 * Acts both as the form container and as the shared click handler for the rows that open
 * SetValueActivity; the grade, sport and delegation rows get their own anonymous handlers instead.
 */
public class RaceSignView11 extends LinearLayout implements View.OnClickListener {

    private TextView nameTV;
    private TextView cardIDTV;
    /**
     * Package-private, unlike the other views; it is hidden as soon as the layout is bound.
     */
    View line_v;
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
    private TextView sportsListTV;
    private TextView delegationTV;
    private TextView schoolgrade_;
    private TextView familyaddress_;

    /**
     * Null until setRaceSignAndClickAble runs; onClick, every onActivityResult overload, getValue
     * and initData dereference it without a check.
     */
    private RaceSignBean raceSignBean;
    private RelativeLayout coach_layout;

    public RaceSignView11(Context context) {
        super(context);
        initView(context);
    }

    public RaceSignView11(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        // Inflating with this as root attaches the layout as children of this view, which is what
        // lets findView look the rows up on this.
        inflate(context, R.layout.view_race_sign11, this);
        findView();
    }

    private void findView() {

        line_v = findViewById(R.id.line_v);
        line_v.setVisibility(View.GONE);
        coach_layout = (RelativeLayout) findViewById(R.id.coach_layout);
        // The coach row starts hidden, and setListener never registers a handler on it.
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
     * Must be called before any other method that reads the bean; clickable chooses between
     * enabling editing and a read-only look.
     */
    public void setRaceSignAndClickAble(RaceSignBean raceSignBean,boolean clickable){
        this.raceSignBean = raceSignBean;
        initData();
        if( clickable  ) {
            setListener();
        }else{
            // Read-only mode leaves the rows without click handlers and strips their icons, so
            // nothing hints that they can be tapped.
            setNoIcon(this);
        }
    }

    /**
     * False until setComplex(true); while false, getValue requires only the delegation, sport,
     * name and card ID.
     */
    private boolean complex;
    public void setComplex(boolean complex){
        this.complex = complex;
        // Besides showing or hiding the extra block, this flag decides whether getValue demands
        // the eleven extra fields.
        findViewById(R.id.complex_ll).setVisibility(complex ? VISIBLE : GONE);
    }

    public interface StartActivityListener{
        void startActivityForResult(Intent intent, int requestCode);
    }
    private StartActivityListener listener;

    public void setStartActivityListener(StartActivityListener listener){
        this.listener = listener;
    }

    /**
     * Handles the grade picker result, which setListener starts with request code 13; a null
     * result or any other code changes nothing.
     */
    public void onActivityResult(int requestCode, GradeBean result){
        if(result!=null){
            if(requestCode == 13){
                raceSignBean.setSchoolgrade(result.getEnrollgrade());
                schoolgrade_.setText(result.getEnrollgrade());
            }
        }
    }


    /**
     * Request code 21 comes from the sport row and 22 from the delegation row, both started on
     * GetSportsListActivity, so the code alone tells which field the result fills.
     */
    public void onActivityResult(int requestCode, SportsListEnroll result){
        if(result!=null){
            if(requestCode == 21){
                raceSignBean.setSportsListEnroll(result);
                sportsListTV.setText(result.getSportname());
            }else if(requestCode == 22){
                raceSignBean.setDelegationEnroll(result);
                delegationTV.setText(result.getDelegationname());
            }
        }
    }

    /**
     * Each code matches the type onClick sent, e.g. tapping the card ID row sends type 2, so a
     * result with code 2 goes to setCardID. Code 13 and any code without a case leave the bean
     * unchanged but still redraw it.
     */
    public void onActivityResult(int requestCode, String result){
        switch (requestCode){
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
        }
        // Redraws every row from the bean; because initData skips empty strings, setting a field
        // to "" leaves its old text on screen while the bean holds "".
        initData();
    }

    /**
     * Returns the packed string only when every required field is present; otherwise it shows a
     * toast for the first missing field and returns null.
     */
    public String getValue() throws UnsupportedEncodingException {
        String sign = null;
        // Checks run in a fixed order and stop at the first failure, so only one message shows per
        // call: delegation, sport, name and card ID always, then the complex-only fields.
        if(raceSignBean.getDelegationEnroll() == null || TextUtils.isEmpty(raceSignBean.getDelegationEnroll().getDelegationname())){
            ToastAlone.show(getContext(), "\u5bf9\u4e0d\u8d77\uff0c\u8bf7\u5148\u9009\u62e9\u6ce8\u518c\u5355\u4f4d");
        }else if(raceSignBean.getSportsListEnroll() == null || TextUtils.isEmpty(raceSignBean.getSportsListEnroll().getSportname())){
            ToastAlone.show(getContext(), "\u5bf9\u4e0d\u8d77\uff0c\u8bf7\u5148\u6ce8\u518c\u9879\u76ee");
        }else if(TextUtils.isEmpty(raceSignBean.getName())){
            ToastAlone.show(getContext(), "\u5bf9\u4e0d\u8d77\uff0c\u8fd0\u52a8\u5458\u59d3\u540d\u4e0d\u80fd\u4e3a\u7a7a");
        }else if(TextUtils.isEmpty(raceSignBean.getCardID())){
            ToastAlone.show(getContext(), "\u5bf9\u4e0d\u8d77\uff0c\u8eab\u4efd\u8bc1\u53f7\u4e0d\u80fd\u4e3a\u7a7a");
        }else if(complex && TextUtils.isEmpty(raceSignBean.getBirthplace())){
            ToastAlone.show(getContext(), "\u5bf9\u4e0d\u8d77\uff0c\u51fa\u751f\u5730\u70b9\u4e0d\u80fd\u4e3a\u7a7a");
        }else if(complex && TextUtils.isEmpty(raceSignBean.getSchool())){
            ToastAlone.show(getContext(), "\u5bf9\u4e0d\u8d77\uff0c\u5c31\u8bfb\u5b66\u6821\u4e0d\u80fd\u4e3a\u7a7a");
        }else if(complex && TextUtils.isEmpty(raceSignBean.getAdmissionTime())){
            ToastAlone.show(getContext(), "\u5bf9\u4e0d\u8d77\uff0c\u5165\u5b66\u65f6\u95f4\u4e0d\u80fd\u4e3a\u7a7a");
        }else if(complex && TextUtils.isEmpty(raceSignBean.getSchoolRoll())){
            ToastAlone.show(getContext(), "\u5bf9\u4e0d\u8d77\uff0c\u5b66\u7c4d\u53f7\u4e0d\u80fd\u4e3a\u7a7a");
        }else if(complex && TextUtils.isEmpty(raceSignBean.getLocalPolice())){
            ToastAlone.show(getContext(), "\u5bf9\u4e0d\u8d77\uff0c\u6237\u53e3\u6d3e\u51fa\u6240\u4e0d\u80fd\u4e3a\u7a7a");
        }else if(complex && TextUtils.isEmpty(raceSignBean.getAccountID())){
            ToastAlone.show(getContext(), "\u5bf9\u4e0d\u8d77\uff0c\u6237\u53e3\u672c\u53f7\u4e0d\u80fd\u4e3a\u7a7a");
        }else if(complex && TextUtils.isEmpty(raceSignBean.getParentsName())){
            ToastAlone.show(getContext(), "\u5bf9\u4e0d\u8d77\uff0c\u5bb6\u957f\u59d3\u540d\u4e0d\u80fd\u4e3a\u7a7a");
        }else if(complex && TextUtils.isEmpty(raceSignBean.getParentsCompany())){
            ToastAlone.show(getContext(), "\u5bf9\u4e0d\u8d77\uff0c\u5bb6\u957f\u5355\u4f4d\u4e0d\u80fd\u4e3a\u7a7a");
        }else if(complex && TextUtils.isEmpty(raceSignBean.getParentsPhone())){
            ToastAlone.show(getContext(), "\u5bf9\u4e0d\u8d77\uff0c\u5bb6\u957f\u624b\u673a\u4e0d\u80fd\u4e3a\u7a7a");
        }else if(complex && TextUtils.isEmpty(raceSignBean.getSchoolgrade())){
            ToastAlone.show(getContext(), "\u5bf9\u4e0d\u8d77\uff0c\u5b66\u7c4d\u5e74\u7ea7\u4e0d\u80fd\u4e3a\u7a7a");
        }else if(complex && TextUtils.isEmpty(raceSignBean.getFamilyaddress())){
            ToastAlone.show(getContext(), "\u5bf9\u4e0d\u8d77\uff0c\u5bb6\u5ead\u4f4f\u5740\u4e0d\u80fd\u4e3a\u7a7a");
        }else{

            // Two shared current objects supply data that is not in the bean; they are
            // dereferenced without a null check.
            Res_Login res_login=Res_Login.getCurrent();
            CoachStatusBean coachStatusBean =CoachStatusBean.getCurrent();
            UIStringBuilder uiStringBuilder = new UIStringBuilder();
            uiStringBuilder.append(raceSignBean.getDelegationEnroll().getDelegationname());
            uiStringBuilder.append(raceSignBean.getSportsListEnroll().getSportname());
            uiStringBuilder.append(raceSignBean.getName());
            uiStringBuilder.append(raceSignBean.getCardID());
            uiStringBuilder.append(raceSignBean.getBirthplace());
            uiStringBuilder.append(raceSignBean.getSchool());
            uiStringBuilder.append(raceSignBean.getAdmissionTime());
            // The coach part comes from CoachStatusBean and the login, not from the bean's coach
            // name, and is joined to the athlete id with "|" as one appended piece.
            uiStringBuilder.append(coachStatusBean.name + "|" + res_login.athleteid);

            // Two bean fields share one piece separated by "|"; Java string concatenation turns a
            // null part into the text "null" here.
            uiStringBuilder.append(raceSignBean.getSchoolRoll()+ "|" + raceSignBean.getSchoolgrade());

            uiStringBuilder.append(raceSignBean.getLocalPolice());
            // Same pattern: account ID and family address form one piece joined by "|".
            uiStringBuilder.append(raceSignBean.getAccountID()+"|"+ raceSignBean.getFamilyaddress());
            uiStringBuilder.append(raceSignBean.getParentsName());
            uiStringBuilder.append(raceSignBean.getParentsCompany());
            uiStringBuilder.append(raceSignBean.getParentsPhone());
            sign = uiStringBuilder.toString();
        }
        return sign;
    }

    /**
     * Walks the whole tree depth-first and hides each ImageView found at any depth; other leaf
     * views keep their visibility.
     */
    private void setNoIcon(ViewGroup viewGroup) {
        for(int i = 0;i<viewGroup.getChildCount();i++){
            View view = viewGroup.getChildAt(i);
            if( view instanceof ViewGroup ){
                setNoIcon((ViewGroup) view);
            }else if( view instanceof ImageView ){
                view.setVisibility(GONE);
            }
        }
    }

    /**
     * Copies the bean into the text views; a field is written only when it is non-empty, or for
     * the two enroll objects only when the object is non-null. Text already on a view stays when
     * the bean value is empty.
     */
    private void initData() {
        // Only the enroll object is checked for null; its sport name is set even if that name is
        // null or empty.
        if(raceSignBean.getSportsListEnroll() != null) sportsListTV.setText(raceSignBean.getSportsListEnroll().getSportname());
        if(raceSignBean.getDelegationEnroll() != null) delegationTV.setText(raceSignBean.getDelegationEnroll().getDelegationname());
        if(!TextUtils.isEmpty(raceSignBean.getName())) nameTV.setText(raceSignBean.getName());
        if(!TextUtils.isEmpty(raceSignBean.getCardID())) cardIDTV.setText(raceSignBean.getCardID());
        if(!TextUtils.isEmpty(raceSignBean.getBirthplace())) birthplaceTV.setText(raceSignBean.getBirthplace());
        if(!TextUtils.isEmpty(raceSignBean.getSchool())) schoolTV.setText(raceSignBean.getSchool());
        if(!TextUtils.isEmpty(raceSignBean.getAdmissionTime())) admissionTimeTV.setText(raceSignBean.getAdmissionTime());
        if(!TextUtils.isEmpty(raceSignBean.getSchoolRoll())) schoolRollTV.setText(raceSignBean.getSchoolRoll());
        if(!TextUtils.isEmpty(raceSignBean.getLocalPolice())) localPoliceTV.setText(raceSignBean.getLocalPolice());
        if(!TextUtils.isEmpty(raceSignBean.getAccountID())) accountTV.setText(raceSignBean.getAccountID());
        if(!TextUtils.isEmpty(raceSignBean.getParentsName())) parentsNameTV.setText(raceSignBean.getParentsName());
        if(!TextUtils.isEmpty(raceSignBean.getParentsCompany())) parentsCompanyTV.setText(raceSignBean.getParentsCompany());
        if(!TextUtils.isEmpty(raceSignBean.getParentsPhone())) parentsPhoneTV.setText(raceSignBean.getParentsPhone());
        if(!TextUtils.isEmpty(raceSignBean.getSchoolgrade())) schoolgrade_.setText(raceSignBean.getSchoolgrade());
        if(!TextUtils.isEmpty(raceSignBean.getFamilyaddress())) familyaddress_.setText(raceSignBean.getFamilyaddress());
    }

    /**
     * Every handler registered here calls listener directly, so setStartActivityListener must have
     * run before the user taps any row.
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
        // The grade row opens a list picker rather than the free-text editor; its result returns
        // through the GradeBean overload with code 13.
        findViewById(R.id.schoolgrade_lay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(getContext(),GetGradeListActivity.class);
                listener.startActivityForResult(intent,13);
            }
        });
        findViewById(R.id.familyaddress_lay).setOnClickListener(this);
        findViewById(R.id.sportsList_enroll_layout).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), GetSportsListActivity.class);
                listener.startActivityForResult(intent, 21);
            }
        });
        // The delegation row reuses the sport list screen, telling it apart with the extra "type"
        // set to 1 and with request code 22 instead of 21.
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
     * Maps the tapped row to a field number and the bean's current value, then opens
     * SetValueActivity with both as extras. For example, the parents phone row gives type 12, and
     * the result later comes back with code 12 to setParentsPhone.
     */
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(getContext(), SetValueActivity.class);
        int type = 0;
        // Starts as "", but each matched case replaces it with the getter's result, which may be
        // null.
        String value="";
        switch (v.getId()){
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
        }

        intent.putExtra("type",type);
        intent.putExtra("value",value);
        // The type doubles as the request code, which is what lets onActivityResult(int, String)
        // map the result back to the field.
        listener.startActivityForResult(intent, type);
    }
}
