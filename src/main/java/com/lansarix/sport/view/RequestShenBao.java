/*
 * A form with one unit picker above a set of personal text fields, each edited in its own
 * activity. The host starts every intent through StartActivityListener and feeds results back into
 * the two onActivityResult overloads. These write into the shared LocalCoachBean and refresh the
 * rows from it. getValue reports the first missing required field with a toast, or joins the
 * fields into one string. setRaceSignAndClickAble must be called before any interaction, since
 * every handler reads the bean.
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
import com.lansarix.sport.activity.SetCoachValueActivity;
import com.lansarix.sport.bean.LocalCoachBean;
import com.lansarix.sport.bean.SportsListEnroll;
import com.lansarix.sport.utils.UIStringBuilder;

import java.io.UnsupportedEncodingException;

import xyz.belnenix.libs.util.ToastAlone;

/**
 * 只需要一个单位名称，然后下面是个人信息
 *
 */
public class RequestShenBao extends LinearLayout implements View.OnClickListener {
    /**
     * Used without a null check by every row click, so it must be set before the form is shown to
     * the user.
     */
    private StartActivityListener listener;
    private Context context;
    private TextView delegation_enroll_tv, name_tv,
            card_id_tv, address_tv, department_tv, duty_tv, mobile_tv,
            password_tv;

    /**
     * The bean that each edit updates. It is null until setRaceSignAndClickAble, and the click,
     * result and getValue paths all read it.
     */
    private LocalCoachBean local;

    /**
     * The host starts the intent and routes its result back to this view with the same request
     * code.
     */
    public interface StartActivityListener {
        void startActivityForResult(Intent intent, int type);
    }


    public RequestShenBao(Context context) {
        super(context);
        this.context = context;
        initView(context);
    }

    public RequestShenBao(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context);
    }

    private void initView(Context context) {

        // The layout is inflated with this view as its parent, so its rows become direct children
        // and findViewById works on them.
        LayoutInflater.from(context).inflate(R.layout.view_request_shenbao, this);

        findView();
    }

    private void findView() {
        delegation_enroll_tv = (TextView) findViewById(R.id.delegation_enroll_tv);
        name_tv = (TextView) findViewById(R.id.name_tv);
        card_id_tv = (TextView) findViewById(R.id.card_id_tv);
        address_tv = (TextView) findViewById(R.id.address_tv);
        department_tv = (TextView) findViewById(R.id.department_tv);
        duty_tv = (TextView) findViewById(R.id.duty_tv);
        mobile_tv = (TextView) findViewById(R.id.mobile_tv);
        password_tv = (TextView) findViewById(R.id.password_tv);
    }

    /**
     * Stores the bean, shows its existing values, then wires the row handlers; do this once,
     * before user input.
     */
    public void setRaceSignAndClickAble(LocalCoachBean local) {
        this.local = local;
        initData();
        setListener();
    }

    /**
     * The request code is ignored here, so any non-null picker result is treated as the unit
     * selection. A null result changes nothing.
     */
    public void onActivityResult(int requestCode, SportsListEnroll value) {
        if (value != null) {
            local.setDelegationEnroll(value);
            delegation_enroll_tv.setText(value.getDelegationname());
        }
    }

    /**
     * Codes 1 to 7 come from onClick, and code 8 stores a postal code that this view never
     * displays. initData then redraws the rows, skipping empty values, so a field set to empty
     * still shows its old text.
     */
    public void onActivityResult(int requestCode, String value) {
        switch (requestCode) {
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

            default:
                break;
        }
        initData();
    }

    /**
     * The required fields are checked in order, and only the first empty one produces a toast and
     * a null return. With all of them filled, the unit name, a fixed literal and the seven
     * personal fields are appended, with nothing added after the password.
     */
    public String getValue() throws UnsupportedEncodingException {
        String value = null;
        if (local.getDelegationEnroll() == null || TextUtils.isEmpty(local.getDelegationEnroll().getDelegationname()))
            ToastAlone.show(getContext(), "对不起，请先选择注册单位");
        else if (TextUtils.isEmpty(local.getName()))
            ToastAlone.show(getContext(), "对不起，姓名不能为空");
        else if (TextUtils.isEmpty(local.getCardID()))
            ToastAlone.show(getContext(), "对不起，证件号不能为空");
        else if (TextUtils.isEmpty(local.getAddress()))
            ToastAlone.show(getContext(), "对不起，地址不能为空");
        else if (TextUtils.isEmpty(local.getDepartment()))
            ToastAlone.show(getContext(), "对不起，工作单位不能为空");
        else if (TextUtils.isEmpty(local.getDuty()))
            ToastAlone.show(getContext(), "对不起，职位不能为空");
        else if (TextUtils.isEmpty(local.getMobile()))
            ToastAlone.show(getContext(), "对不起，手机号不能为空");
        else if (TextUtils.isEmpty(local.getPassword()))
            ToastAlone.show(getContext(), "对不起，关联密码不能为空");
        else {
            UIStringBuilder sb = new UIStringBuilder();
            sb.append(local.getDelegationEnroll().getDelegationname());
            sb.append("所有项目");
            sb.append(local.getName());
            sb.append(local.getCardID());
            sb.append(local.getAddress());
            sb.append(local.getDepartment());
            sb.append(local.getDuty());
            sb.append(local.getMobile());
            sb.append(local.getPassword());
            // The built text has every '+' removed before it is returned.
            value = sb.toString().replace("+", "");
        }
        return value;
    }

    /**
     * Only non-empty values overwrite a row, and a null unit leaves the unit row untouched.
     */
    private void initData() {
        if (local.getDelegationEnroll() != null)
            delegation_enroll_tv.setText(local.getDelegationEnroll().getDelegationname());

        if (!TextUtils.isEmpty(local.getName()))
            name_tv.setText(local.getName());
        if (!TextUtils.isEmpty(local.getCardID()))
            card_id_tv.setText(local.getCardID());
        if (!TextUtils.isEmpty(local.getAddress()))
            address_tv.setText(local.getAddress());
        if (!TextUtils.isEmpty(local.getDepartment()))
            department_tv.setText(local.getDepartment());
        if (!TextUtils.isEmpty(local.getDuty()))
            duty_tv.setText(local.getDuty());
        if (!TextUtils.isEmpty(local.getMobile()))
            mobile_tv.setText(local.getMobile());
        if (!TextUtils.isEmpty(local.getPassword()))
            password_tv.setText(local.getPassword());

    }

    /**
     * Unlike RequestAdmin, no row is hidden here, and the seven personal rows share the onClick
     * handler below.
     */
    private void setListener() {
        findViewById(R.id.name_layout).setOnClickListener(this);
        findViewById(R.id.card_id_layout).setOnClickListener(this);
        findViewById(R.id.address_layout).setOnClickListener(this);
        findViewById(R.id.department_layout).setOnClickListener(this);
        findViewById(R.id.duty_layout).setOnClickListener(this);
        findViewById(R.id.mobile_layout).setOnClickListener(this);
        findViewById(R.id.password_layout).setOnClickListener(this);
        findViewById(R.id.delegation_enroll_layout).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), GetCoachSportListActivity.class);
                intent.putExtra("type", 2);
                // Request code 22 and type 2 send the picker's result back through the
                // SportsListEnroll overload.
                listener.startActivityForResult(intent, 22);
            }
        });

    }

    public void setStartActivityListener(StartActivityListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Each row maps to a type from 1 to 7, and that number is used both as the "type" extra
        // and as the request code. The current field value is passed so the editor opens already
        // filled.
        Intent intent = new Intent(getContext(), SetCoachValueActivity.class);
        int type = 0;
        String value = "";
        switch (v.getId()) {
            case R.id.name_layout:
                type = 1;
                value = local.getName();
                break;
            case R.id.card_id_layout:
                type = 2;
                value = local.getCardID();
                break;
            case R.id.address_layout:
                type = 3;
                value = local.getAddress();
                break;
            case R.id.department_layout:
                type = 4;
                value = local.getDepartment();
                break;
            case R.id.duty_layout:
                type = 5;
                value = local.getDuty();
                break;
            case R.id.mobile_layout:
                type = 6;
                value = local.getMobile();
                break;
            case R.id.password_layout:
                type = 7;
                value = local.getPassword();
                break;
            default:
                break;
        }
        intent.putExtra("type", type);
        intent.putExtra("value", value);
        // Type 0 would reach the String overload's default branch, but only the seven registered
        // rows call this method.
        listener.startActivityForResult(intent, type);
    }


}
