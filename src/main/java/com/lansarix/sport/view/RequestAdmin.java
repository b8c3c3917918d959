/*
 * A form view that collects one registration record: a unit chosen through
 * GetCoachSportListActivity plus personal text fields edited one at a time in
 * SetCoachValueActivity. A tapped row builds an Intent, and the host starts it through
 * StartActivityListener using a request code. The host then passes the result back through the
 * matching onActivityResult overload. That overload writes the value into the shared
 * LocalCoachBean and refreshes the TextViews from it. getValue checks the bean's required fields
 * and either shows a toast and returns null, or joins the fields into one string.
 * setRaceSignAndClickAble must run before any click or result, because every handler reads the
 * bean.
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
import com.lansarix.sport.bean.CoachTypeBean;
import com.lansarix.sport.bean.LocalCoachBean;
import com.lansarix.sport.bean.SportsListEnroll;
import com.lansarix.sport.utils.UIStringBuilder;

import java.io.UnsupportedEncodingException;

import xyz.belnenix.libs.util.ToastAlone;

public class RequestAdmin extends LinearLayout implements View.OnClickListener {
    /**
     * The row click handlers call this without a null check, so the host must set it before the
     * user can tap a row.
     */
    private StartActivityListener listener;
    private Context context;
    private TextView delegation_enroll_tv, sportsList_enroll_tv, name_tv,
            card_id_tv, address_tv, department_tv, duty_tv, mobile_tv,
            password_tv, postalcode_tv, coachtype_tv;

    /**
     * Every edit writes into this bean. It stays null until setRaceSignAndClickAble, so clicks,
     * results and getValue all need that call first.
     */
    private LocalCoachBean local;

    /**
     * The host starts the given intent and later hands its result back to the onActivityResult
     * overload that handles the same request code.
     */
    public interface StartActivityListener {
        void startActivityForResult(Intent intent, int type);
    }


    public RequestAdmin(Context context) {
        super(context);
        this.context = context;
        initView(context);
    }

    public RequestAdmin(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context);
    }

    private void initView(Context context) {

        // Passing this as the root attaches the inflated children directly to this LinearLayout,
        // so findView can find them by id.
        LayoutInflater.from(context).inflate(R.layout.view_request_local, this);

        findView();
    }

    private void findView() {
        delegation_enroll_tv = (TextView) findViewById(R.id.delegation_enroll_tv);
        sportsList_enroll_tv = (TextView) findViewById(R.id.sportsList_enroll_tv);
        name_tv = (TextView) findViewById(R.id.name_tv);
        card_id_tv = (TextView) findViewById(R.id.card_id_tv);
        address_tv = (TextView) findViewById(R.id.address_tv);
        department_tv = (TextView) findViewById(R.id.department_tv);
        duty_tv = (TextView) findViewById(R.id.duty_tv);
        mobile_tv = (TextView) findViewById(R.id.mobile_tv);
        password_tv = (TextView) findViewById(R.id.password_tv);
        postalcode_tv = (TextView) findViewById(R.id.postalcode_tv);
        coachtype_tv = (TextView) findViewById(R.id.coachtype_tv);
    }

    /**
     * Binds the bean, copies its current values onto the screen, then registers the row handlers;
     * call it once after construction.
     */
    public void setRaceSignAndClickAble(LocalCoachBean local) {
        this.local = local;
        initData();
        setListener();
    }

    public void setStartActivityListener(StartActivityListener listener) {
        this.listener = listener;
    }

    /**
     * Code 21 stores a sport choice and code 22 stores a unit choice. A null result or any other
     * code leaves the bean and the screen unchanged.
     */
    public void onActivityResult(int requestCode, SportsListEnroll value) {
        if (value != null)
            switch (requestCode) {
                case 21:
                    local.setSportsListEnroll(value);
                    sportsList_enroll_tv.setText(value.getSportname());
                    break;
                case 22:
                    local.setDelegationEnroll(value);
                    delegation_enroll_tv.setText(value.getDelegationname());
                    break;
                default:
                    break;
            }
    }

    /**
     * Code 9 stores the coach type's id in the bean but shows its type name on screen.
     */
    public void onActivityResult(int requestCode, CoachTypeBean coachTypeBean) {
        switch (requestCode) {
            case 9:
                local.setCoachtype(coachTypeBean.getId());
                coachtype_tv.setText(coachTypeBean.getCoachtype());
                break;
            default:
                break;
        }
    }

    /**
     * Codes 1 to 7 match the types that onClick sends, and code 8 stores a postal code. After
     * storing, initData refreshes every row. Because it writes only non-empty values, a field
     * changed to empty keeps its previous text on screen.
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
     * The checks run in a fixed order, and only the first missing field is reported, as a toast,
     * with null returned. Postal code, sport and coach type are not checked. For example, a bean
     * with a unit and a name but no ID number stops at the ID check and returns null.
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
            // After the password, this view appends two empty values and "0", which RequestShenBao
            // does not, so the strings from the two views end differently.
            sb.append("");
            sb.append("");
            sb.append("0");
            // Every '+' in the built text is dropped, such as a leading one in a mobile number.
            value = sb.toString().replace("+", "");
        }
        return value;
    }


    private void setListener() {
        findViewById(R.id.name_layout).setOnClickListener(this);
        findViewById(R.id.card_id_layout).setOnClickListener(this);
        findViewById(R.id.address_layout).setOnClickListener(this);
        findViewById(R.id.department_layout).setOnClickListener(this);
        findViewById(R.id.duty_layout).setOnClickListener(this);
        findViewById(R.id.mobile_layout).setOnClickListener(this);
        findViewById(R.id.password_layout).setOnClickListener(this);
        // Hiding the postal code row means no click here ever sends code 8.
        findViewById(R.id.postalcode_layout).setVisibility(View.GONE);
        // The picker gets type 2 and request code 22, so its result reaches the SportsListEnroll
        // overload as a unit selection.
        findViewById(R.id.delegation_enroll_layout).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), GetCoachSportListActivity.class);
                intent.putExtra("type", 2);
                listener.startActivityForResult(intent, 22);
            }
        });
        // With the sport and coach type rows hidden, codes 21 and 9 are never started from this
        // view, though their result handlers still work.
        findViewById(R.id.sportsList_enroll_layout).setVisibility(View.GONE);
        findViewById(R.id.v_1).setVisibility(View.GONE);
        findViewById(R.id.coachtype_layout).setVisibility(View.GONE);

    }

    /**
     * Rows whose value is null or empty keep whatever text they already have, which on first bind
     * is the layout's default.
     */
    private void initData() {
        if (local.getDelegationEnroll() != null)
            delegation_enroll_tv.setText(local.getDelegationEnroll().getDelegationname());
        if (local.getSportsListEnroll() != null)
            sportsList_enroll_tv.setText(local.getSportsListEnroll().getSportname());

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

    @Override
    public void onClick(View v) {
        // The row id picks a type that serves both as the "type" extra and as the request code,
        // and the current value is sent so the editor can start from it. The default branch is not
        // reached from the seven rows registered in setListener.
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
        // Because the request code equals the type, the result returns to the String overload and
        // its switch maps it back to the same field.
        listener.startActivityForResult(intent, type);
    }


}
