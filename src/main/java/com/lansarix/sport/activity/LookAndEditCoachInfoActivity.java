/*
 * A custom LinearLayout that shows a coach's registration record from a LookAndEditInfoBean and
 * lets the user edit it. The host calls setRaceSignAndClickAble with the bean. That fills the
 * views and, unless the status code is "4", wires the rows to open editor activities through the
 * host's StartActivityListener. Results come back through the onActivityResult overloads, keyed by
 * the request code that onClick or the coach-type row sent; they are written into the same bean
 * and redrawn by initData. getValue then validates the bean and serializes it, returning null
 * after a toast when a check fails.
 */
package com.lansarix.sport.activity;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lansarix.sport.R;
import com.lansarix.sport.bean.CoachTypeBean;
import com.lansarix.sport.bean.LookAndEditInfoBean;
import com.lansarix.sport.bean.SportsListEnroll;
import com.lansarix.sport.utils.UIStringBuilder;

import java.io.UnsupportedEncodingException;
import java.util.Calendar;

import xyz.belnenix.libs.util.ToastAlone;

/**
 * Despite the Activity suffix this is a view. It cannot start activities or receive their results
 * itself, so it relies on the host for both.
 */
public class LookAndEditCoachInfoActivity extends LinearLayout implements View.OnClickListener {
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
    private TextView birthday_tv;
    private RelativeLayout password_layout;
    private Button submit_btn;
    /**
     * The bean being edited, mutated in place by the result handlers and the date picker. It is
     * null until setRaceSignAndClickAble runs, so every method that reads it needs that call
     * first.
     */
    private LookAndEditInfoBean local;
    /**
     * Must be set before any editable row is tapped, since onClick and the coach-type row call it
     * without a null check.
     */
    private StartActivityListener listener;
    /**
     * Kept for the DatePickerDialog constructor in showDataDialog.
     */
    private Context context;
    private View v1;
    private View v2;
    private View v3;
    private RelativeLayout birthday_layout;
    private RelativeLayout gender_layout;
    private RelativeLayout status_layout;
    private TextView cardtype;
    private TextView addresstype;


    /**
     * Lets the hosting activity start editors on this view's behalf. The request code it receives
     * is the one the matching onActivityResult overload later switches on.
     */
    public interface StartActivityListener {
        public void startActivityForResult(Intent intent, int requestCode);
    }


    public LookAndEditCoachInfoActivity(Context context) {
        super(context);
        this.context = context;
        initView(context);
    }

    public LookAndEditCoachInfoActivity(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context);
    }


    private void initView(Context context) {
        // Inflating with this as the root attaches the layout's children here, so the findViewById
        // calls in findView search them.
        LayoutInflater.from(context).inflate(R.layout.view_request_foreign, this);
        findView();
    }


    private void findView() {
        v1 = findViewById(R.id.v1);
        v2 = findViewById(R.id.v2);
        v3 = findViewById(R.id.v3);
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
        password_layout = (RelativeLayout) findViewById(R.id.password_layout);
        // The password row and the v1 divider start hidden.
        password_layout.setVisibility(GONE);
        v1.setVisibility(GONE);

        birthday_layout = (RelativeLayout) findViewById(R.id.birthday_layout);
        gender_layout = (RelativeLayout) findViewById(R.id.gender_layout);
        status_layout = (RelativeLayout) findViewById(R.id.status_layout);
        // The status row is forced visible, since this view always shows the record's status.
        status_layout.setVisibility(VISIBLE);
        cardtype = (TextView) findViewById(R.id.cardtype);
        addresstype = (TextView) findViewById(R.id.addresstype);
        birthday_tv = (TextView) findViewById(R.id.birthday_tv);
        gender_tv = (TextView) findViewById(R.id.gender_tv);
        status_tv = (TextView) findViewById(R.id.status_tv);
        submit_btn = (Button) findViewById(R.id.submit_btn);
        submit_btn.setText("确认修改");
    }

    /**
     * Entry point after construction. It stores the bean and sets the coach type text, which
     * initData does not handle. It then fills the other fields and attaches listeners according to
     * the status.
     */
    public void setRaceSignAndClickAble(LookAndEditInfoBean local) {
        this.local = local;
        coachtype_tv.setText(local.getCoachtype());
        initData();
        setListener();
    }

    public void setStartActivityListener(StartActivityListener listener) {
        this.listener = listener;
    }

    public void onActivityResult(int requestCode, SportsListEnroll enroll) {

    }

    /**
     * Request code 9 is the one the coach-type row sends. Both the numeric id, which getValue
     * sends, and the display name are stored. The coach-type text view is updated here directly
     * because initData skips it.
     */
    public void onActivityResult(int requestCode, CoachTypeBean bean) {
        if (requestCode == 9) {
            local.setCoachtypeint(bean.getId());
            local.setCoachtype(bean.getCoachtype());
            coachtype_tv.setText(bean.getCoachtype());
        }
    }


    /**
     * Codes match the type values onClick assigns: 1 is name through 6 mobile, and 8 is postal
     * code; 11 stores a birthday. Code 7 (password) and unknown codes change nothing in the bean
     * but still trigger a redraw.
     */
    public void onActivityResult(int requestCode, String data) {
        switch (requestCode) {
            case 1:
                local.setName(data);
                break;
            case 2:
                local.setIdcard(data);
                break;
            case 3:
                local.setAddress(data);
                break;
            case 4:
                local.setDepartment(data);
                break;
            case 5:
                local.setDuty(data);
                break;
            case 6:
                local.setMobile(data);
                break;
            case 8:
                local.setPostalcode(data);
                break;
            case 11:
                local.setBirthday(data);
                break;
            default:
                break;
        }
        initData();
    }

    /**
     * Checks run in order and stop at the first failure, which shows a toast and leaves value
     * null, so callers must treat null as not ready. The postal code must be exactly six
     * characters: a five-character code passes the empty check but fails the length check.
     */
    public String getValue() throws UnsupportedEncodingException {
        String value = null;
        if (TextUtils.isEmpty(local.getName())) {
            ToastAlone.show(getContext(), "对不起，姓名不能为空");
        } else if (TextUtils.isEmpty(local.getIdcard())) {
            ToastAlone.show(getContext(), "对不起，证件号不能为空");
        } else if (TextUtils.isEmpty(local.getAddress())) {
            ToastAlone.show(getContext(), "对不起，地址不能为空");
        } else if (TextUtils.isEmpty(local.getDepartment())) {
            ToastAlone.show(getContext(), "对不起，工作单位不能为空");
        } else if (TextUtils.isEmpty(local.getDuty())) {
            ToastAlone.show(getContext(), "对不起，职位不能为空");
        } else if (TextUtils.isEmpty(local.getMobile())) {
            ToastAlone.show(getContext(), "对不起，手机号不能为空");
        } else if (TextUtils.isEmpty(local.getPostalcode())) {
            ToastAlone.show(getContext(), "对不起，邮编不能为空");
        } else if (local.getPostalcode().length() != 6) {
            ToastAlone.show(getContext(), "对不起，邮编格式不正确");
        } else if (TextUtils.isEmpty(local.getCoachtype())) {
            ToastAlone.show(getContext(), "对不起，教练类别不能为空");
        } else if (local.getIsforeign().equals("1") && TextUtils.isEmpty(local.getBirthday())) {
            ToastAlone.show(getContext(), "对不起，出生日期不能为空");
        } else {
            // The append order fixes the layout of the returned string. The numeric coach type id
            // is sent rather than its display name, and gender and birthday are added only in the
            // "1" case.
            UIStringBuilder builder = new UIStringBuilder();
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
            if (local.getIsforeign().equals("1")) {
                builder.append(local.getGender());
                builder.append(local.getBirthday());
            }

            value = builder.toString();
        }
        return value;
    }


    private void setListener() {
        // Status "4" makes the view read-only: no row gets a listener and the submit button is
        // hidden.
        if (!local.getStatusint().equals("4")) {

            findViewById(R.id.name_layout).setOnClickListener(this);
            findViewById(R.id.card_id_layout).setOnClickListener(this);
            findViewById(R.id.address_layout).setOnClickListener(this);
            findViewById(R.id.department_layout).setOnClickListener(this);
            findViewById(R.id.duty_layout).setOnClickListener(this);
            findViewById(R.id.mobile_layout).setOnClickListener(this);
            // This is registered even though findView hides the row; a tap would send type 7 with
            // an empty value.
            findViewById(R.id.password_layout).setOnClickListener(this);
            findViewById(R.id.postalcode_layout).setOnClickListener(this);
            // The birthday row opens a date picker instead of an editor activity, so its result
            // arrives through dateListener, not onActivityResult.
            findViewById(R.id.birthday_layout).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDataDialog();
                }
            });
            findViewById(R.id.coachtype_layout).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), GetCoachTypeListActivity.class);
                    listener.startActivityForResult(intent, 9);
                }
            });
        } else submit_btn.setVisibility(GONE);
    }

    /**
     * Redraws the views from the bean. A field is written only when it is non-empty, so an emptied
     * value leaves the earlier text on screen. When isforeign is "0", the gender and birthday rows
     * and their dividers are hidden and the ID and address labels are relabeled; nothing here
     * makes them visible again.
     */
    private void initData() {
        if (local.getIsforeign().equals("0")) {
            gender_layout.setVisibility(GONE);
            birthday_layout.setVisibility(GONE);
            v2.setVisibility(GONE);
            v3.setVisibility(GONE);

            cardtype.setText("身份证号：");
            addresstype.setText("住址：");
        }
        if (!TextUtils.isEmpty(local.getUnit()))
            delegation_enroll_tv.setText(local.getUnit());
        if (!TextUtils.isEmpty(local.getSport()))
            sportsList_enroll_tv.setText(local.getSport());
        if (!TextUtils.isEmpty(local.getName()))
            name_tv.setText(local.getName());
        if (!TextUtils.isEmpty(local.getIdcard()))
            card_id_tv.setText(local.getIdcard());
        if (!TextUtils.isEmpty(local.getAddress()))
            address_tv.setText(local.getAddress());
        if (!TextUtils.isEmpty(local.getDepartment()))
            department_tv.setText(local.getDepartment());
        if (!TextUtils.isEmpty(local.getDuty()))
            duty_tv.setText(local.getDuty());
        if (!TextUtils.isEmpty(local.getMobile()))
            mobile_tv.setText(local.getMobile());
        if (!TextUtils.isEmpty(local.getPostalcode()))
            postalcode_tv.setText(local.getPostalcode());
        if (!TextUtils.isEmpty(local.getGender()))
            gender_tv.setText(local.getGender());
        if (!TextUtils.isEmpty(local.getBirthday()))
            birthday_tv.setText(local.getBirthday());
        if (!TextUtils.isEmpty(local.getStatus()))
            status_tv.setText(local.getStatus());
    }


    @Override
    public void onClick(View v) {
        // Each case fixes a type that doubles as the request code, so the edited value lands in
        // the matching case of onActivityResult(int, String).
        Intent intent = new Intent(getContext(), SetCoachValueActivity.class);
        int type = 0;
        // The value stays empty for the password row, which has no stored value to prefill.
        String value = "";
        switch (v.getId()) {
            case R.id.name_layout:
                type = 1;
                value = local.getName();
                break;
            case R.id.card_id_layout:
                type = 2;
                value = local.getIdcard();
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
            case R.id.postalcode_layout:
                type = 8;
                value = local.getPostalcode();
                break;
            case R.id.password_layout:
                type = 7;
                break;
        }
        intent.putExtra("type", type);
        intent.putExtra("value", value);
        listener.startActivityForResult(intent, type);
    }


    /**
     * Writes the chosen date straight into the bean as year-MM-dd, then redraws. monthOfYear is
     * zero-based, so a month index of 2 and a day of 7 become 03 and 07.
     */
    private DatePickerDialog.OnDateSetListener dateListener = new DatePickerDialog.OnDateSetListener() {
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            birthday_tv.setText(year + "-" + pad(monthOfYear + 1) + "-" + pad(dayOfMonth));
            local.setBirthday(year + "-" + pad(monthOfYear + 1) + "-" + pad(dayOfMonth));
            initData();
        }
    };

    private void showDataDialog() {
        // 获取Calendar对象，用于获取当前时间
        final Calendar c = Calendar.getInstance();
        int mYear = c.get(Calendar.YEAR); // 获取当前年份
        int mMonth = c.get(Calendar.MONTH);// 获取当前月份
        int mDay = c.get(Calendar.DAY_OF_MONTH);// 获取当日期
        // The dialog opens on the current date, and no minimum or maximum date is set on it.
        DatePickerDialog dialog = new DatePickerDialog(context, dateListener, mYear, mMonth, mDay);
        dialog.show();
    }


    /**
     * Left-pads single digits to two characters: 7 gives "07" and 12 stays "12".
     */
    private String pad(int c) {
        if (c >= 10) {
            return String.valueOf(c);

        } else {
            return "0" + String.valueOf(c);
        }
    }


}
