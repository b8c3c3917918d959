/*
 * Shows an athlete registration form backed by a RaceSignBean and lets the user edit it field by
 * field. A host binds the bean with setRaceSignAndClickAble and supplies a StartActivityListener.
 * Tapping a text row launches SetValueActivity with a type code, and tapping the sport or
 * delegation row launches GetSportsListActivity with request code 21 or 22. The host routes
 * results back through the matching onActivityResult overload, which writes into the bean and
 * refreshes the labels. getValue then checks the fields in a fixed order and either shows a toast
 * and returns null or joins the values in a UIStringBuilder.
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
 * 运动员报名
 */
public class RaceSignView extends LinearLayout implements View.OnClickListener {

    /**
     * Value labels, written by initData and by the list-result handler. findView binds each one
     * from view_race_sign right after inflation.
     */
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
    private TextView sportsListTV;
    private TextView delegationTV;

    /**
     * Recorded by setComplex, whose visible effect is the complex_ll toggle.
     */
    private boolean complex;
    /**
     * The form's data. Edits are written here before the labels are refreshed, and getValue reads
     * from it. It is null until setRaceSignAndClickAble runs, so both onActivityResult overloads
     * and getValue must be called after that.
     */
    private RaceSignBean raceSignBean;
    /**
     * Host callback that starts the activities. The click handlers call it without a null check,
     * so it must be set before the rows become clickable.
     */
    private StartActivityListener listener;

    public RaceSignView(Context context) {
        super(context);
        initView(context);
    }
    public RaceSignView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }
    private void initView(Context context) {
        // Inflating with this as the root attaches the layout's children directly to this view,
        // where findView then searches for them.
        LayoutInflater.from(context).inflate(R.layout.view_race_sign,this);
        findView();
    }

    private void findView(){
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
     * 绑定数据
     */
    public void setRaceSignAndClickAble(RaceSignBean raceSignBean, boolean canClick){
        this.raceSignBean = raceSignBean;
        // Labels are filled before interactivity is decided, so a read-only form still shows the
        // data.
        initData();
        if(canClick){
            setListener();
        }else{
            // Read-only mode: no listeners are attached, and every ImageView in the tree is
            // hidden.
            setNoIcon(this);
        }

    }

    /**
     * 判断是否是套项
     */
    public void setComplex(boolean complex) {
        // Only the visibility of complex_ll depends on this flag. GONE also removes the space it
        // takes in the layout.
        this.complex = complex;
        if(complex){
            findViewById(R.id.complex_ll).setVisibility(VISIBLE);
        }else{
            findViewById(R.id.complex_ll).setVisibility(GONE);
        }
    }

    public void setStartActivityListener(StartActivityListener listener){
        this.listener = listener;
    }

    /**
     *  回调
     */
    public void onActivityResult(int requestCode, SportsListEnroll sportsListEnroll){
        // A null result leaves both the bean and the labels untouched.
        if(sportsListEnroll != null){
            // 21 is the sport picker and 22 the delegation picker, matching the codes passed in
            // setListener. The display name is also copied into sport or unit, because getValue
            // and initData read those strings rather than the enroll objects.
            if(requestCode == 21){
                raceSignBean.setSportsListEnroll(sportsListEnroll);
                sportsListTV.setText(sportsListEnroll.getSportname());
                raceSignBean.setSport(sportsListEnroll.getSportname());
            }else if(requestCode == 22){
                raceSignBean.setDelegationEnroll(sportsListEnroll);
                delegationTV.setText(sportsListEnroll.getDelegationname());
                raceSignBean.setUnit(sportsListEnroll.getDelegationname());
            }
        }
    }

    /**
     * 回调
     */
    public void onActivityResult(int requestCode, String value){
        // Codes 1 to 12 are the type values chosen in onClick, which double as request codes. For
        // example, tapping the coach row sends 3, and a result with code 3 lands in setCaoch.
        // Unknown codes change nothing but still trigger the refresh.
        switch (requestCode){
            case 1:
                raceSignBean.setName(value);
                break;
            case 2:
                raceSignBean.setIdcard(value);
                break;
            case 3:
                raceSignBean.setCaoch(value);
                break;
            case 4:
                raceSignBean.setBirthaddress(value);
                break;
            case 5:
                raceSignBean.setSchool(value);
                break;
            case 6:
                raceSignBean.setSchooltime(value);
                break;
            case 7:
                raceSignBean.setSchoolid(value);
                break;
            case 8:
                raceSignBean.setPolicestation(value);
                break;
            case 9:
                raceSignBean.setHouseholdno(value);
                break;
            case 10:
                raceSignBean.setParentname(value);
                break;
            case 11:
                raceSignBean.setParentunit(value);
                break;
            case 12:
                raceSignBean.setParenttele(value);
                break;
            default:break;
        }
        // Redraws every label from the bean, not only the edited one.
        initData();
    }

    /**
     * 获取编码后的所有数据
     */
    public String getValue() throws UnsupportedEncodingException {
        // Stays null unless every check passes, so a caller must treat null as a failed validation
        // whose toast has already been shown.
        String value = null;
        // Unit and sport are only null-checked, while the other fields go through
        // TextUtils.isEmpty, which rejects both null and empty strings. The checks stop at the
        // first failure, so the user sees one message at a time.
        if(raceSignBean.getUnit() == null ){
            ToastAlone.show(getContext(), "对不起，请先选择注册单位");
        }else if(raceSignBean.getSport() == null){
            ToastAlone.show(getContext(), "对不起，请先注册项目");
        }else if(TextUtils.isEmpty(raceSignBean.getName())){
            ToastAlone.show(getContext(), "对不起，运动员姓名不能为空");
        }else if(TextUtils.isEmpty(raceSignBean.getIdcard())){
            ToastAlone.show(getContext(), "对不起，身份证号不能为空");
        }else if(TextUtils.isEmpty(raceSignBean.getCaoch())){
            ToastAlone.show(getContext(), "对不起，教练姓名不能为空");
        }else if(TextUtils.isEmpty(raceSignBean.getBirthaddress())){
            ToastAlone.show(getContext(), "对不起，出生地点不能为空");
        }else if(TextUtils.isEmpty(raceSignBean.getSchool())){
            ToastAlone.show(getContext(), "对不起，就读学校不能为空");
        }else if(TextUtils.isEmpty(raceSignBean.getSchooltime())){
            ToastAlone.show(getContext(), "对不起，入学时间不能为空");
        }else if(TextUtils.isEmpty(raceSignBean.getSchoolid())){
            ToastAlone.show(getContext(), "对不起，学籍号不能为空");
        }else if(TextUtils.isEmpty(raceSignBean.getPolicestation())){
            ToastAlone.show(getContext(), "对不起，户口派出所不能为空");
        }else if(TextUtils.isEmpty(raceSignBean.getHouseholdno())){
            ToastAlone.show(getContext(), "对不起，户口本号不能为空");
        }else if(TextUtils.isEmpty(raceSignBean.getParentname())){
            ToastAlone.show(getContext(), "对不起，家长姓名不能为空");
        }else if(TextUtils.isEmpty(raceSignBean.getParentunit())){
            ToastAlone.show(getContext(), "对不起，家长单位不能为空");
        }else if(TextUtils.isEmpty(raceSignBean.getParenttele())){
            ToastAlone.show(getContext(), "对不起，家长手机不能为空");
        }else{
            // The order of the appends defines the output. Coach is appended after the school
            // roll's preceding field, admission time, rather than in its validation position after
            // the ID number.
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
            value = uiStringBuilder.toString();
        }
        return value;
    }

    /**
     * Walks the whole subtree depth first. Nested groups are recursed into, every ImageView leaf
     * is set GONE, and other views are left as they are.
     */
    private void setNoIcon(ViewGroup group){
        for(int index=0;index<group.getChildCount();index++){
            View view = group.getChildAt(index);
            if(view instanceof ViewGroup){
                setNoIcon((ViewGroup) view);
            }else if(view instanceof ImageView){
                view.setVisibility(GONE);
            }
        }
    }

    /**
     * Copies bean fields to labels and shows the literal strings "null" and "(null)" as blank.
     * Sport and unit are written whenever they are non-null, even if empty. The other fields are
     * written only when non-empty, so an empty value never overwrites a label.
     */
    private void initData(){
        if(raceSignBean.getSport() != null){
            sportsListTV.setText("null".equals(raceSignBean.getSport())||"(null)".equals(raceSignBean.getSport()) ? "" : raceSignBean.getSport());
        }

        if(raceSignBean.getUnit() != null){
            delegationTV.setText("null".equals(raceSignBean.getUnit())||"(null)".equals(raceSignBean.getUnit()) ? "" : raceSignBean.getUnit());
        }

        if(!TextUtils.isEmpty(raceSignBean.getName())){
            nameTV.setText("null".equals(raceSignBean.getName())||"(null)".equals(raceSignBean.getName()) ? "" : raceSignBean.getName());
        }
        if(!TextUtils.isEmpty(raceSignBean.getIdcard())){
            cardIDTV.setText("null".equals(raceSignBean.getIdcard())||"(null)".equals(raceSignBean.getIdcard()) ? "" : raceSignBean.getIdcard());
        }
        if(!TextUtils.isEmpty(raceSignBean.getCaoch())){
            coachTV.setText("null".equals(raceSignBean.getCaoch())||"(null)".equals(raceSignBean.getCaoch()) ? "" : raceSignBean.getCaoch());
        }
        // A non-empty getCoach value is applied after getCaoch, so it wins when both are set. For
        // example, caoch "A" and coach "B" shows "B".
        if(!TextUtils.isEmpty(raceSignBean.getCoach())){
            coachTV.setText("null".equals(raceSignBean.getCoach())||"(null)".equals(raceSignBean.getCoach()) ? "" : raceSignBean.getCoach());
        }
        if(!TextUtils.isEmpty(raceSignBean.getBirthaddress())){
            birthplaceTV.setText("null".equals(raceSignBean.getBirthaddress())||"(null)".equals(raceSignBean.getBirthaddress()) ? "" : raceSignBean.getBirthaddress());
        }
        if(!TextUtils.isEmpty(raceSignBean.getSchool())){
            schoolTV.setText("null".equals(raceSignBean.getSchool())||"(null)".equals(raceSignBean.getSchool()) ? "" : raceSignBean.getSchool());
        }
        if(!TextUtils.isEmpty(raceSignBean.getSchooltime())){
            admissionTimeTV.setText("null".equals(raceSignBean.getSchooltime())||"(null)".equals(raceSignBean.getSchooltime()) ? "" : raceSignBean.getSchooltime());
        }
        // Likewise, a non-empty training time replaces the admission time on the same label.
        if(!TextUtils.isEmpty(raceSignBean.getTrainingtime())){
            admissionTimeTV.setText("null".equals(raceSignBean.getTrainingtime())||"(null)".equals(raceSignBean.getTrainingtime()) ? "" : raceSignBean.getTrainingtime());
        }
        if(!TextUtils.isEmpty(raceSignBean.getSchoolid())){
            schoolRollTV.setText("null".equals(raceSignBean.getSchoolid())||"(null)".equals(raceSignBean.getSchoolid()) ? "" : raceSignBean.getSchoolid());
        }
        if(!TextUtils.isEmpty(raceSignBean.getPolicestation())){
            localPoliceTV.setText("null".equals(raceSignBean.getPolicestation())||"(null)".equals(raceSignBean.getPolicestation()) ? "" : raceSignBean.getPolicestation());
        }
        if(!TextUtils.isEmpty(raceSignBean.getHouseholdno())){
            accountTV.setText("null".equals(raceSignBean.getHouseholdno())||"(null)".equals(raceSignBean.getHouseholdno()) ? "" : raceSignBean.getHouseholdno());
        }
        if(!TextUtils.isEmpty(raceSignBean.getParentname())){
            parentsNameTV.setText("null".equals(raceSignBean.getParentname())||"(null)".equals(raceSignBean.getParentname()) ? "" : raceSignBean.getParentname());
        }
        if(!TextUtils.isEmpty(raceSignBean.getParentunit())){
            parentsCompanyTV.setText("null".equals(raceSignBean.getParentunit())||"(null)".equals(raceSignBean.getParentunit()) ? "" : raceSignBean.getParentunit());
        }
        if(!TextUtils.isEmpty(raceSignBean.getParenttele())){
            parentsPhoneTV.setText("null".equals(raceSignBean.getParenttele())||"(null)".equals(raceSignBean.getParenttele()) ? "" : raceSignBean.getParenttele());
        }
    }

    /**
     * Twelve text rows share this view's onClick. The two picker rows get their own handlers
     * because they open GetSportsListActivity instead of SetValueActivity.
     */
    private void setListener(){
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
            public void onClick(View view) {
                Intent intent = new Intent(getContext(),GetSportsListActivity.class);
                // Request code 21 is the one onActivityResult maps to the sport selection.
                listener.startActivityForResult(intent,21);
            }
        });
        findViewById(R.id.delegation_enroll_layout).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(),GetSportsListActivity.class);
                // The type extra of 1 is the only difference from the sport picker. The result
                // comes back under code 22 and is stored as the delegation.
                intent.putExtra("type",1);
                listener.startActivityForResult(intent,22);
            }
        });
    }

    @Override
    public void onClick(View v) {//点击事件
        // Builds a single SetValueActivity request. The type tells the editor which field it is
        // and is reused as the request code.
        Intent intent = new Intent(getContext(),SetValueActivity.class);
        String value = "";
        // Stays 0 for an unlisted id, and code 0 matches no case in onActivityResult's switch.
        int type = 0;
        switch (v.getId()){
            case R.id.name_layout:
                type = 1;
                // The current bean field is passed as the "value" extra and may be null if the
                // field is unset.
                value=raceSignBean.getName();
                break;
            case R.id.card_id_layout:
                type = 2;
                value=raceSignBean.getIdcard();
                break;
            case R.id.school_layout:
                type = 5;
                value=raceSignBean.getSchool();
                break;
            case R.id.birthplace_layout:
                type = 4;
                value=raceSignBean.getBirthaddress();
                break;
            case R.id.coach_layout:
                type = 3;
                value = raceSignBean.getCaoch();
                break;
            case R.id.admission_time_layout:
                type = 6;
                value=raceSignBean.getSchooltime();
                break;
            case R.id.school_roll_layout:
                type = 7;
                value=raceSignBean.getSchoolid();
                break;
            case R.id.local_police_layout:
                type = 8;
                value=raceSignBean.getPolicestation();
                break;
            case R.id.account_id_layout:
                type = 9;
                value=raceSignBean.getHouseholdno();
                break;
            case R.id.parents_name_layout:
                type = 10;
                value=raceSignBean.getParentname();
                break;
            case R.id.parents_company_layout:
                type = 11;
                value=raceSignBean.getParentunit();
                break;
            case R.id.parents_phone_layout:
                type = 12;
                value=raceSignBean.getParenttele();
                break;
            default:break;
        }
        intent.putExtra("type",type);
        intent.putExtra("value",value);
        // For the edit to reach the bean, the result must come back through onActivityResult(int,
        // String) with this same code.
        listener.startActivityForResult(intent,type);
    }

    /**
     * Lets the host start activities for result on this view's behalf. The host then forwards each
     * result to the matching onActivityResult overload.
     */
    public interface StartActivityListener{
        void startActivityForResult(Intent intent,int requestCode);
    }
}
