/*
 * Shows a coach registration form bound to a LocalCoachBean, opens a picker or edit screen when a
 * row is tapped, and writes each result back into the bean. Callers must call
 * setRaceSignAndClickAble and setStartActivityListener before any row is tapped, because the click
 * handlers and result methods use both local and listener. The host forwards each result to the
 * overload that matches its request code: 1–8 for text fields, 9 for coach type, 21 for sport and
 * 22 for delegation. getValue then checks the bean and builds the request string.
 */
package com.lansarix.sport.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lansarix.sport.R;
import com.lansarix.sport.activity.GetCoachSportListActivity;
import com.lansarix.sport.activity.GetCoachTypeListActivity;
import com.lansarix.sport.activity.SetCoachValueActivity;
import com.lansarix.sport.bean.CoachTypeBean;
import com.lansarix.sport.bean.LocalCoachBean;
import com.lansarix.sport.bean.SportsListEnroll;
import com.lansarix.sport.utils.UIStringBuilder;

import java.io.UnsupportedEncodingException;

import xyz.belnenix.libs.util.ToastAlone;

public class LocalCoachRequest extends LinearLayout implements View.OnClickListener{

    /**
     * Holds the form state. Every edit is written here first and the TextViews are refreshed from
     * it, so getValue reads only this bean and never the displayed text. It is null until
     * setRaceSignAndClickAble runs.
     */
    private LocalCoachBean local;

    private Context context;

    /**
     * Display-only rows: their text is set from local or from a picker result and is never read
     * back.
     */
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

    public LocalCoachRequest(Context context) {
        super(context);
        this.context = context;
        initView(context);
    }

    public LocalCoachRequest(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context);
    }

    private void initView(Context context) {
        // Inflating with this as the root attaches the layout's children to this LinearLayout,
        // which is why findView can look them up on this view right after.
        LayoutInflater.from(context).inflate(R.layout.view_request_local, this);
        findView();
    }

    private void findView(){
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
    }

    /**
     * Binds the bean, fills the rows and wires the row listeners. It must run before any
     * onActivityResult or getValue call, since those dereference local. Calling it again rebinds
     * the bean and replaces the same listeners.
     */
    public void setRaceSignAndClickAble(LocalCoachBean local){
        this.local = local;
        initData();
        setListener();
    }

    /**
     * Receives every intent built here, so the host component starts it and gets the result back.
     * It must be set before a row is tapped.
     */
    private StartActivityListener listener;

    public void setStartActivityListener(StartActivityListener listener){
        this.listener = listener;
    }

    /**
     * Handles both GetCoachSportListActivity results: code 21 from the sport row and code 22 from
     * the delegation row. A null bean leaves the form unchanged, and any other code is ignored.
     */
    public void onActivityResult(int requestCode,SportsListEnroll bean){
        if(bean != null){
            if(requestCode == 21){
                local.setSportsListEnroll(bean);
                sportsList_enroll_tv.setText(bean.getSportname());
            }else if(requestCode == 22){
                local.setDelegationEnroll(bean);
                delegation_enroll_tv.setText(bean.getDelegationname());
            }
        }
    }

    /**
     * Stores the chosen type's id in the bean but shows its display name; getValue later checks
     * and sends the id. Only code 9 is applied, and for it bean must be non-null.
     */
    public void onActivityResult(int requestCode,CoachTypeBean bean){
        if(requestCode == 9){
            local.setCoachtype(bean.getId());
            coachtype_tv.setText(bean.getCoachtype());
        }
    }

    /**
     * Codes 1–8 match the type values set in onClick, so each edited value lands in the field that
     * was tapped. For example, tapping mobile sends 6 and the returned text goes to setMobile. An
     * unknown code changes nothing but still refreshes the display.
     */
    public void onActivityResult(int requestCode,String value){
        switch (requestCode){
            case 1:
                local.setName(value);
                break;
            case 2:
                local.setCardID(value);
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
            case 7:
                local.setPassword(value);
                break;
            case 8:
                local.setPostalcode(value);
                break;
        }

        // Refreshes the text rows from the bean. Coach type is not redrawn here because the
        // CoachTypeBean overload sets its text directly.
        initData();
    }

    /**
     * 获取请求数据
     */
    public String getValue() throws UnsupportedEncodingException {
        // Checks the fields in display order and stops at the first missing one, showing one toast
        // and returning null. For example, with name and mobile both empty only the name message
        // appears. Only when all eleven checks pass are the values appended, then a literal "0",
        // and the built string returned.
        String result=null;
        // Delegation and sport are checked both for a present bean and for a non-empty name,
        // because the builder below reads those names.
        if(local.getDelegationEnroll() == null || TextUtils.isEmpty(local.getDelegationEnroll().getDelegationname())){
            ToastAlone.show(getContext(),"对不起，请先选择注册单位");
        }else if(local.getSportsListEnroll() == null || TextUtils.isEmpty(local.getSportsListEnroll().getSportname())){
            ToastAlone.show(getContext(), "对不起，请先注册项目");
        }else if(TextUtils.isEmpty(local.getName())){
            ToastAlone.show(getContext(),"对不起，姓名不能为空");
        }else if(TextUtils.isEmpty(local.getCardID())){
            ToastAlone.show(getContext(),"对不起，证件号不能为空");
        }else if(TextUtils.isEmpty(local.getAddress())){
            ToastAlone.show(getContext(),"对不起，地址不能为空");
        }else if(TextUtils.isEmpty(local.getDepartment())){
            ToastAlone.show(getContext(),"对不起，工作单位不能为空");
        }else if(TextUtils.isEmpty(local.getDuty())){
            ToastAlone.show(getContext(),"对不起，职位不能为空");
        }else if(TextUtils.isEmpty(local.getMobile())){
            ToastAlone.show(getContext(),"对不起，手机号不能为空");
        }else if(TextUtils.isEmpty(local.getPassword())){
            ToastAlone.show(getContext(),"对不起，关联密码不能为空");
        }else if(TextUtils.isEmpty(local.getPostalcode())){
            ToastAlone.show(getContext(),"对不起，邮编不能为空");
        }else if(TextUtils.isEmpty(local.getCoachtype())){
            ToastAlone.show(getContext(),"对不起，教练类别不能为空");
        }else {
            // The append order here fixes the order of values in the returned string, so inserting
            // or moving a field shifts every value after it.
            UIStringBuilder builder =new UIStringBuilder();
            builder.append(local.getDelegationEnroll().getDelegationname());
            builder.append(local.getSportsListEnroll().getSportname());
            builder.append(local.getName());
            builder.append(local.getCardID());
            builder.append(local.getAddress());
            builder.append(local.getDepartment());
            builder.append(local.getDuty());
            builder.append(local.getMobile());
            builder.append(local.getPassword());
            builder.append(local.getPostalcode());
            builder.append(local.getCoachtype());
            builder.append("0");
            result = builder.toString();
        }

        return  result;
    }

    /**
     * The eight text rows share this view's onClick. The three picker rows get their own listeners
     * because they open list screens instead of the edit screen.
     */
    private void setListener(){
        findViewById(R.id.name_layout).setOnClickListener(this);
        findViewById(R.id.card_id_layout).setOnClickListener(this);
        findViewById(R.id.address_layout).setOnClickListener(this);
        findViewById(R.id.department_layout).setOnClickListener(this);
        findViewById(R.id.duty_layout).setOnClickListener(this);
        findViewById(R.id.mobile_layout).setOnClickListener(this);
        findViewById(R.id.password_layout).setOnClickListener(this);
        findViewById(R.id.postalcode_layout).setOnClickListener(this);

        findViewById(R.id.delegation_enroll_layout).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same picker as the sport row. The extra type=1 is the only difference
                // in the intent, and the result comes back under code 22.
                Intent intent =new Intent(getContext(), GetCoachSportListActivity.class);
                intent.putExtra("type", 1);
                listener.startActivityForResult(intent, 22);
            }
        });

        findViewById(R.id.sportsList_enroll_layout).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent =new Intent(getContext(), GetCoachSportListActivity.class);
                listener.startActivityForResult(intent, 21);
            }
        });

        findViewById(R.id.coachtype_layout).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent =new Intent(getContext(), GetCoachTypeListActivity.class);
                // Code 9 routes the result to the CoachTypeBean overload of onActivityResult.
                listener.startActivityForResult(intent, 9);
            }
        });
    }

    /**
     * Copies each non-empty bean value into its TextView. An empty or null value leaves whatever
     * text the layout or an earlier call put there. Delegation and sport are written whenever
     * their bean exists, even if its name is empty.
     */
    private void initData(){
        if(local.getDelegationEnroll() != null){
            delegation_enroll_tv.setText(local.getDelegationEnroll().getDelegationname());
        }

        if(local.getSportsListEnroll() != null){
            sportsList_enroll_tv.setText(local.getSportsListEnroll().getSportname());
        }

        if(!TextUtils.isEmpty(local.getName())){
            name_tv.setText(local.getName());
        }

        if(!TextUtils.isEmpty(local.getCardID())){
            card_id_tv.setText(local.getCardID());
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

        if(!TextUtils.isEmpty(local.getPassword())){
            password_tv.setText(local.getPassword());
        }

        if(!TextUtils.isEmpty(local.getPostalcode())){
            postalcode_tv.setText(local.getPostalcode());
        }
    }

    @Override
    public void onClick(View v) {
        // Each text row opens SetCoachValueActivity with the row's code as both the type extra and
        // the request code, together with the field's current value.
        Intent intent = new Intent(getContext(),SetCoachValueActivity.class);

        // type stays 0 and value stays empty for a view id that matches no case. Only the eight
        // layouts registered in setListener reach this handler.
        int type = 0;
        String value ="";
        switch (v.getId()){
            case R.id.name_layout:
                type = 1;
                value=local.getName();
                break;
            case R.id.card_id_layout:
                type = 2;
                value=local.getCardID();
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
            // Codes 7 and 8 are assigned out of layout order here but still match the
            // onActivityResult cases: 7 for password, 8 for postal code.
            case R.id.postalcode_layout:
                type = 8;
                value=local.getPostalcode();
                break;
            case R.id.password_layout:
                type = 7;
                value=local.getPassword();
                break;
        }
        intent.putExtra("type",type);
        intent.putExtra("value",value);
        listener.startActivityForResult(intent, type);
    }

    /**
     * Implemented by the host so it can start the intent with its own startActivityForResult. The
     * host must then pass the result to the matching onActivityResult overload.
     */
    public static interface StartActivityListener{
        public void startActivityForResult(Intent intent,int requestCode);
    }
}
