/*
 * A LinearLayout that shows a coach's registration record, held in a LookAndEditInfoBean, and lets
 * the user edit it. setRaceSignAndClickAble must be called before anything else: it stores the
 * bean, fills the text views through initData and attaches the row click handlers. Tapping a row
 * asks the host, through StartActivityListener, to open SetCoachValueActivity with a numeric
 * request code for that field. The host passes the result back to the matching onActivityResult
 * overload, which writes the bean and redraws. Birthday is picked with a DatePickerDialog instead,
 * and getValue validates the bean and joins its fields into one string.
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

public class LookAndEditCoachInfoActivity1 extends LinearLayout implements View.OnClickListener {

    private TextView delegation_enroll_tv, sportsList_enroll_tv, name_tv, card_id_tv, address_tv,
            department_tv, duty_tv, mobile_tv, password_tv, postalcode_tv, coachtype_tv;
    private RelativeLayout password_layout, coachtype_layout, birthday_layout, gender_layout,
            status_layout;
    private TextView cardtype, addresstype, birthday_tv, gender_tv, status_tv;
    /**
     * The single record every edit writes to; it stays null until setRaceSignAndClickAble runs, so
     * onActivityResult, onClick and getValue would throw NullPointerException if called earlier.
     */
    private LookAndEditInfoBean local;
    private Button submit_btn;
    private View v1, v2, v3;
    /**
     * Kept from the constructor because showDataDialog builds its DatePickerDialog on this
     * context.
     */
    private Context context;
    public LookAndEditCoachInfoActivity1(Context context) {
        super(context);
        this.context = context;
        initView(context);
    }

    public LookAndEditCoachInfoActivity1(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context);
    }

    private void initView(Context context) {
        // Inflation attaches the layout to this view, so it must come before findView or every
        // findViewById lookup would return null.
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
        coachtype_layout = (RelativeLayout) findViewById(R.id.coachtype_layout);
        // The password and coach type rows start hidden and the status row is forced visible,
        // whatever the layout XML declares.
        password_layout.setVisibility(View.GONE);
        coachtype_layout.setVisibility(View.GONE);
        v1.setVisibility(View.GONE);
        birthday_layout = (RelativeLayout) findViewById(R.id.birthday_layout);
        gender_layout = (RelativeLayout) findViewById(R.id.gender_layout);
        status_layout = (RelativeLayout) findViewById(R.id.status_layout);
        status_layout.setVisibility(View.VISIBLE);
        cardtype = (TextView) findViewById(R.id.cardtype);
        addresstype = (TextView) findViewById(R.id.addresstype);
        birthday_tv = (TextView) findViewById(R.id.birthday_tv);
        gender_tv = (TextView) findViewById(R.id.gender_tv);
        status_tv = (TextView) findViewById(R.id.status_tv);
        submit_btn = (Button) findViewById(R.id.submit_btn);
        submit_btn.setText("确认修改");
    }

    public void setRaceSignAndClickAble(LookAndEditInfoBean raceSignBean) {
        this.local = raceSignBean;
        // Coach type is set only here and in the request-code-9 result, because initData never
        // touches coachtype_tv.
        coachtype_tv.setText(raceSignBean.getCoachtype());
        initData();
        setListener();
    }

    private StartActivityListener listener;

    /**
     * Must be set before the user can tap a row, since onClick calls the listener without a null
     * check.
     */
    public void setStartActivityListener(StartActivityListener listener) {
        this.listener = listener;
    }

    public interface StartActivityListener {
        void startActivityForResult(Intent intent, int requestCode);
    }

    /**
     * The request codes mirror the type numbers onClick sends: 1 name, 2 ID number, 3 address, 4
     * department, 5 duty, 6 mobile, 8 postal code, and 11 birthday. Any other code, including 7
     * for password, changes nothing but still redraws.
     */
    public void onActivityResult(int requestCode, String value) {
        switch (requestCode) {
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
            default:
                break;
        }
        // initData only writes non-empty values, so a field edited to empty keeps its old text on
        // screen while the bean now holds the empty value.
        initData();
    }

    public void onActivityResult(int requestCode, CoachTypeBean list) {
        // Only code 9 is handled here; both the numeric id and the label are copied, and the view
        // is updated directly because initData ignores coach type.
        if (requestCode == 9) {
            local.setCoachtypeint(list.getId());
            local.setCoachtype(list.getCoachtype());
            coachtype_tv.setText(list.getCoachtype());
        }
    }

    public void onActivityResult(int requestCode, SportsListEnroll list) {

    }

    /**
     * Returns null after a toast naming the first failing check, taken in the order name, ID,
     * address, department, duty, mobile, postal code. The postal code must also be exactly 6
     * characters: a value "12345" passes the empty check but has length 5, so it shows the format
     * toast and returns null.
     */
    public String getValue() throws UnsupportedEncodingException {
        String str_concat = null;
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
        } else {
            UIStringBuilder sb = new UIStringBuilder();
            // Staff id, unit and sport come first, unvalidated, then the edited fields in a fixed
            // order that a reader of this string depends on.
            sb.append(local.getStaffid());
            sb.append(local.getUnit());
            sb.append(local.getSport());
            sb.append(local.getName());
            sb.append(local.getIdcard());
            sb.append(local.getAddress());
            sb.append(local.getDepartment());
            sb.append(local.getDuty());
            sb.append(local.getMobile());
            sb.append(local.getPostalcode());
            // Every '+' in the whole joined string is removed, including any inside the values, so
            // a mobile number beginning with '+' loses that sign.
            str_concat = sb.toString().replace("+", "");
        }
        return str_concat;
    }

    private void setListener() {
        // When statusint is "4" no row handlers are attached and the submit button is hidden,
        // leaving the view read-only. statusint must be non-null or equals throws.
        if (!local.getStatusint().equals("4")) {
            findViewById(R.id.name_layout).setOnClickListener(this);
            findViewById(R.id.card_id_layout).setOnClickListener(this);
            findViewById(R.id.address_layout).setOnClickListener(this);
            findViewById(R.id.department_layout).setOnClickListener(this);
            findViewById(R.id.duty_layout).setOnClickListener(this);
            findViewById(R.id.mobile_layout).setOnClickListener(this);
            // A listener goes on the password row even though findView hid it, so it only matters
            // if that row is made visible again.
            findViewById(R.id.password_layout).setOnClickListener(this);
            findViewById(R.id.postalcode_layout).setOnClickListener(this);
            findViewById(R.id.birthday_layout).setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    showDataDialog();
                }
            });
            findViewById(R.id.coachtype_layout).setVisibility(View.GONE);
        } else {
            submit_btn.setVisibility(View.GONE);
        }
    }

    private void initData() {
        // A bean whose isforeign is "0" hides the gender and birthday rows plus v2 and v3, and it
        // relabels the card and address captions. Nothing here shows them again, so once hidden
        // they stay hidden for this view. isforeign must be non-null.
        if (local.getIsforeign().equals("0")) {
            gender_layout.setVisibility(View.GONE);
            birthday_layout.setVisibility(View.GONE);
            v2.setVisibility(View.GONE);
            v3.setVisibility(View.GONE);
            cardtype.setText("身份证号：");
            addresstype.setText("住址：");
        }
        // Each view is written only for a non-empty value, so empty fields keep whatever text the
        // layout supplied.
        if (!TextUtils.isEmpty(local.getUnit())) {
            delegation_enroll_tv.setText(local.getUnit());
        }
        if (!TextUtils.isEmpty(local.getSport())) {
            sportsList_enroll_tv.setText(local.getSport());
        }
        if (!TextUtils.isEmpty(local.getName())) {
            name_tv.setText(local.getName());
        }
        if (!TextUtils.isEmpty(local.getIdcard())) {
            card_id_tv.setText(local.getIdcard());
        }
        if (!TextUtils.isEmpty(local.getAddress())) {
            address_tv.setText(local.getAddress());
        }
        if (!TextUtils.isEmpty(local.getDepartment())) {
            department_tv.setText(local.getDepartment());
        }
        if (!TextUtils.isEmpty(local.getDuty())) {
            duty_tv.setText(local.getDuty());
        }
        if (!TextUtils.isEmpty(local.getMobile())) {
            mobile_tv.setText(local.getMobile());
        }
        if (!TextUtils.isEmpty(local.getPostalcode())) {
            postalcode_tv.setText(local.getPostalcode());
        }
        if (!TextUtils.isEmpty(local.getGender())) {
            gender_tv.setText(local.getGender());
        }
        if (!TextUtils.isEmpty(local.getBirthday())) {
            birthday_tv.setText(local.getBirthday());
        }
        if (!TextUtils.isEmpty(local.getStatus())) {
            status_tv.setText(local.getStatus());
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(getContext(), SetCoachValueActivity.class);
        // An unknown row id leaves type 0 and an empty value, which still launches the editor with
        // request code 0.
        int type = 0;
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
                // Password sends type 7 with an empty value, and the string overload of
                // onActivityResult has no case 7, so its result is discarded.
                type = 7;
                break;
            default:
                break;
        }
        intent.putExtra("type", type);
        intent.putExtra("value", value);
        // The request code equals the type, which lets the host hand the result back to the
        // matching case in onActivityResult.
        listener.startActivityForResult(intent, type);
    }


    private DatePickerDialog.OnDateSetListener dateListener =
            new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int month, int day) {
                    // DatePicker months are zero-based, hence month + 1; month 2 and day 5 give
                    // "year-03-05".
                    birthday_tv.setText(year + "-" + padTwoDigits(month + 1)
                            + "-" + padTwoDigits(day));
                    local.setBirthday(year + "-" + padTwoDigits(month + 1)
                            + "-" + padTwoDigits(day));
                    // Redraws every other field; birthday_tv was already set directly just above.
                    initData();
                }
            };

    private void showDataDialog() {
        // The dialog opens on today's date, not on the birthday already stored in the bean.
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog = new DatePickerDialog(context, dateListener, year, month, day);
        datePickerDialog.show();
    }

    private String padTwoDigits(int num) {
        // Pads single-digit values to two characters: 7 becomes "07", while 12 stays "12".
        return (num < 10) ? "0" + num : String.valueOf(num);
    }
}
