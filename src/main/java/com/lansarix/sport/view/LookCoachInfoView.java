/*
 * Shows a coach's stored details from a LookAndEditInfoBean and sets action-button and
 * foreign-only row visibility from the bean's status and foreign flags. It also builds an update
 * request string from the edited values. Callers call setRaceSignAndClickAble first, which fills
 * the coach type and then all other rows. The result overloads write edits into the bean and
 * refresh the display. getValue checks the fields, requiring a six-character postal code and, for
 * foreign coaches, a birthday, and returns null on the first failure.
 */
package com.lansarix.sport.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lansarix.sport.R;
import com.lansarix.sport.activity.SetCoachValueActivity;
import com.lansarix.sport.bean.CoachTypeBean;
import com.lansarix.sport.bean.LookAndEditInfoBean;
import com.lansarix.sport.bean.SportsListEnroll;
import com.lansarix.sport.utils.UIStringBuilder;

import java.io.UnsupportedEncodingException;

import xyz.belnenix.libs.util.ToastAlone;

/**
 * 教练查看详细信息界面
 */
public class LookCoachInfoView extends LinearLayout implements View.OnClickListener{
    /**
     * Bound by setRaceSignAndClickAble and edited in place by the result overloads. getIsforeign()
     * and getStatusint() are compared with equals, so both must be non-null once the bean is
     * bound.
     */
    private LookAndEditInfoBean local;

    private Context context;

    private TextView delegation_enroll_tv;

    private TextView sportsList_enroll_tv;

    private TextView name_tv;

    private TextView card_id_tv;

    private TextView address_tv;

    private TextView department_tv;

    private TextView duty_tv;

    private TextView mobile_tv;

    private TextView password_tv;

    private TextView postalcode_tv;

    private TextView coachtype_tv;

    private TextView gender_tv;

    private TextView status_tv;

    /**
     * Three action buttons whose visibility initData sets from the status string. This class
     * attaches no click handlers to them.
     */
    private Button submit_btn;
    private Button submit_btn_1;
    private Button submit_btn_2;

    private RelativeLayout birthday_layout;

    private RelativeLayout gender_layout;

    private RelativeLayout password_layout;

    private TextView birthday_tv;

    private RelativeLayout status_layout;

    private TextView cardtype;

    private TextView addresstype;

    /**
     * Separators: v1 is hidden in findView along with the password row. v2 and v3 are hidden in
     * initData with the gender and birthday rows when isforeign is "0".
     */
    private View v1,v2,v3;

    public LookCoachInfoView(Context context) {
        super(context);
        this.context = context;
        initView(context);
    }

    public LookCoachInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_look_coach_info, this);
        findView();
    }

    private void findView(){
        v1 = findViewById(R.id.v1);
        v2 = findViewById(R.id.v2);
        v3 = findViewById(R.id.v3);

        delegation_enroll_tv = (TextView)findViewById(R.id.delegation_enroll_tv);
        sportsList_enroll_tv = (TextView)findViewById(R.id.sportsList_enroll_tv);
        name_tv = (TextView)findViewById(R.id.name_tv);
        card_id_tv = (TextView)findViewById(R.id.card_id_tv);
        address_tv = (TextView)findViewById(R.id.address_tv);
        department_tv = (TextView)findViewById(R.id.department_tv);
        duty_tv = (TextView)findViewById(R.id.duty_tv);
        mobile_tv = (TextView)findViewById(R.id.mobile_tv);
        password_tv = (TextView)findViewById(R.id.password_tv);
        postalcode_tv = (TextView)findViewById(R.id.postalcode_tv);
        coachtype_tv = (TextView)findViewById(R.id.coachtype_tv);

        // The password row is hidden once at inflation, and nothing in this class shows it again.
        password_layout = (RelativeLayout) findViewById(R.id.password_layout);
        password_layout.setVisibility(GONE);
        v1.setVisibility(GONE);

        birthday_layout = (RelativeLayout) findViewById(R.id.birthday_layout);
        gender_layout = (RelativeLayout) findViewById(R.id.gender_layout);
        status_layout = (RelativeLayout) findViewById(R.id.status_layout);
        // The status row is made visible regardless of the bean; its text comes from getStatus in
        // initData.
        status_layout.setVisibility(VISIBLE);

        cardtype = (TextView) findViewById(R.id.cardtype);
        addresstype = (TextView) findViewById(R.id.addresstype);
        birthday_tv = (TextView) findViewById(R.id.birthday_tv);
        status_tv = (TextView) findViewById(R.id.status_tv);
        gender_tv = (TextView) findViewById(R.id.gender_tv);

        submit_btn = (Button)findViewById(R.id.submit_btn);
        submit_btn_1 = (Button)findViewById(R.id.submit_btn_1);
        submit_btn_2 = (Button)findViewById(R.id.submit_btn_2);


    }

    /**
     * Coach type text is set only here and in the CoachTypeBean overload, never in initData, so
     * later refreshes keep the last chosen type on screen.
     */
    public void setRaceSignAndClickAble(LookAndEditInfoBean local){
        this.local = local;
        coachtype_tv.setText(local.getCoachtype());
        initData();
        setListener();
    }

    private StartActivityListener listener;

    /**
     * Receives the edit intents built in onClick so the host can start them and route the results
     * back.
     */
    public void setStartActivityListener(StartActivityListener listener){
        this.listener = listener;
    }

    public void onActivityResult(int requestCode,SportsListEnroll bean){
    }

    /**
     * Keeps the numeric id and the display name separately: getValue checks the name for emptiness
     * but sends the id. Only code 9 is applied, and for it bean must be non-null.
     */
    public void onActivityResult(int requestCode,CoachTypeBean bean){
        if(requestCode == 9){
            //coachtype
            local.setCoachtypeint(bean.getId());
            local.setCoachtype(bean.getCoachtype());
            coachtype_tv.setText(bean.getCoachtype());
        }
    }

    /**
     * Codes follow the type values from onClick (1–6 and 8). Code 11 sets the birthday, and
     * onClick never issues it. A code with no case, including 7, changes nothing but still
     * refreshes the display.
     */
    public void onActivityResult(int requestCode,String value){
        switch (requestCode){
            case 1:
                local.setName(value);
                break;
            case 2:
                local.setIdcard(value);
                break;
            case 3:
                local.setAddress(value);
                break;
            case 4:
                local.setDepartment(value);
                break;
            case 5:
                local.setDuty(value);
                break;
            case 6:
                local.setMobile(value);
                break;
            case 8:
                local.setPostalcode(value);
                break;
            case 11:
                local.setBirthday(value);
                break;
        }

        initData();
    }

    /**
     * 获取请求数据
     */
    public String getValue() throws UnsupportedEncodingException {
        // Stops at the first failing check, shows its toast and returns null. The postal code must
        // be exactly six characters: "10008" fails with the format message while "100080" passes.
        // Birthday is required only when getIsforeign() is "1".
        String result=null;

        if(TextUtils.isEmpty(local.getName())){
            ToastAlone.show(getContext(), "对不起，姓名不能为空");
        }else if(TextUtils.isEmpty(local.getIdcard())){
            ToastAlone.show(getContext(),"对不起，证件号不能为空");
        }else if(TextUtils.isEmpty(local.getAddress())){
            ToastAlone.show(getContext(),"对不起，地址不能为空");
        }else if(TextUtils.isEmpty(local.getDepartment())){
            ToastAlone.show(getContext(),"对不起，工作单位不能为空");
        }else if(TextUtils.isEmpty(local.getDuty())){
            ToastAlone.show(getContext(),"对不起，职位不能为空");
        }else if(TextUtils.isEmpty(local.getMobile())){
            ToastAlone.show(getContext(),"对不起，手机号不能为空");
        }else if(TextUtils.isEmpty(local.getPostalcode())){
            ToastAlone.show(getContext(),"对不起，邮编不能为空");
        }else if(local.getPostalcode().length()!=6){
            ToastAlone.show(getContext(),"对不起，邮编格式不正确");
        }else if(TextUtils.isEmpty(local.getCoachtype())){
            ToastAlone.show(getContext(),"对不起，教练类别不能为空");
        }else if(local.getIsforeign().equals("1") && TextUtils.isEmpty(local.getBirthday())){
            ToastAlone.show(getContext(),"对不起，出生日期不能为空");
        }else {
            // Values are appended in a fixed order beginning with staff id, unit and sport, which
            // this method does not check. Coach type is sent as its numeric id, not its name.
            UIStringBuilder builder =new UIStringBuilder();
            builder.append(local.getStaffid());
            builder.append(local.getUnit());
            builder.append(local.getSport());
            builder.append(local.getName());
            builder.append(local.getIdcard());
            builder.append(local.getAddress());
            builder.append(local.getDepartment());
            builder.append(local.getDuty());
            builder.append(local.getMobile());
            builder.append(local.getPostalcode());
            builder.append(local.getCoachtypeint());

            // Foreign coaches (flag "1") get gender and then birthday appended after the coach
            // type id. For any other flag the string ends at the coach type id.
            if(local.getIsforeign().equals("1")){
                builder.append(local.getGender());
                builder.append(local.getBirthday());
            }

            result = builder.toString();
        }

        return  result;
    }

    private void setListener(){
    }

    private void initData(){

        // Visibility of the action buttons is driven by the status string. submit_btn and
        // submit_btn_1 show only for status "2", and submit_btn_2 only for "3" or "4".
        // getStatusint() must not be null.
        if(local.getStatusint().equals("2")){
            submit_btn.setVisibility(VISIBLE);
            submit_btn_1.setVisibility(VISIBLE);
        }else {
            submit_btn.setVisibility(GONE);
            submit_btn_1.setVisibility(GONE);
        }

        if(local.getStatusint().equals("4") || local.getStatusint().equals("3")){
            submit_btn_2.setVisibility(VISIBLE);
        }else {
            submit_btn_2.setVisibility(GONE);
        }

        // Only flag "0" hides the gender and birthday rows with their separators and relabels the
        // card and address captions. Any other value leaves the layout's rows and captions as they
        // are. Nothing here makes these rows visible again once hidden.
        if(local.getIsforeign().equals("0")){
            gender_layout.setVisibility(GONE);
            birthday_layout.setVisibility(GONE);
            v2.setVisibility(GONE);
            v3.setVisibility(GONE);
            cardtype.setText("身份证号：");
            addresstype.setText("住址：");
        }

        // The remaining rows copy non-empty values only, so a field that has been emptied keeps
        // its previous text on screen.
        if(!TextUtils.isEmpty(local.getUnit())){
            delegation_enroll_tv.setText(local.getUnit());
        }

        if(!TextUtils.isEmpty(local.getSport())){
            sportsList_enroll_tv.setText(local.getSport());
        }

        if(!TextUtils.isEmpty(local.getName())){
            name_tv.setText(local.getName());
        }

        if(!TextUtils.isEmpty(local.getIdcard())){
            card_id_tv.setText(local.getIdcard());
        }

        if(!TextUtils.isEmpty(local.getAddress())){
            address_tv.setText(local.getAddress());
        }

        if(!TextUtils.isEmpty(local.getDepartment())){
            department_tv.setText(local.getDepartment());
        }

        if(!TextUtils.isEmpty(local.getDuty())){
            duty_tv.setText(local.getDuty());
        }

        if(!TextUtils.isEmpty(local.getMobile())){
            mobile_tv.setText(local.getMobile());
        }

        if(!TextUtils.isEmpty(local.getPostalcode())){
            postalcode_tv.setText(local.getPostalcode());
        }

        if(!TextUtils.isEmpty(local.getGender())){
            gender_tv.setText(local.getGender());
        }

        if(!TextUtils.isEmpty(local.getBirthday())){
            birthday_tv.setText(local.getBirthday());
        }

        if(!TextUtils.isEmpty(local.getStatus())){
            status_tv.setText(local.getStatus());
        }
    }

    @Override
    public void onClick(View v) {
        // Builds an edit intent whose type extra and request code are the row's code, so the
        // result returns to the String overload of onActivityResult.
        Intent intent = new Intent(getContext(),SetCoachValueActivity.class);

        int type = 0;
        String value ="";
        switch (v.getId()){
            case R.id.name_layout:
                type = 1;
                value=local.getName();
                break;
            case R.id.card_id_layout:
                type = 2;
                value=local.getIdcard();
                break;
            case R.id.address_layout:
                type = 3;
                value=local.getAddress();
                break;
            case R.id.department_layout:
                type = 4;
                value=local.getDepartment();
                break;
            case R.id.duty_layout:
                type = 5;
                value=local.getDuty();
                break;
            case R.id.mobile_layout:
                type = 6;
                value=local.getMobile();
                break;
            case R.id.postalcode_layout:
                type = 8;
                value=local.getPostalcode();
                break;
            // The password row sends code 7 with an empty value, and onActivityResult(int, String)
            // has no case 7.
            case R.id.password_layout:
                type = 7;
                break;
        }
        intent.putExtra("type", type);
        intent.putExtra("value", value);
        listener.startActivityForResult(intent, type);
    }

    /**
     * Implemented by the host so it can start the intent with its own startActivityForResult and
     * pass results to the matching overload here.
     */
    public static interface StartActivityListener{
        public void startActivityForResult(Intent intent, int requestCode);
    }
}
