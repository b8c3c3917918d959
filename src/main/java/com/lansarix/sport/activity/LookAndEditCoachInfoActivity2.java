/*
 * A form widget for viewing and editing a person's record held in a LookAndEditInfoBean. The host
 * builds the view, registers a StartActivityListener, then passes the bean to
 * setRaceSignAndClickAble, which fills the rows and wires their clicks. Tapping a row builds an
 * Intent for SetCoachValueActivity and hands it to the listener, using the field's type number as
 * the request code. The host routes each result back to an onActivityResult overload, which writes
 * into the bean and repaints the rows. getValue then checks the required fields and joins them
 * into one string.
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

public class LookAndEditCoachInfoActivity2 extends LinearLayout implements
		View.OnClickListener {
	private View v1, v2, v3;

	private TextView delegation_enroll_tv, sportsList_enroll_tv, name_tv,
			card_id_tv, address_tv, department_tv, duty_tv, mobile_tv,postalcode_tv,
			coachtype_tv, birthday_tv, gender_tv, status_tv,password_tv,cardtype,addresstype;

	private Button submit_btn;

	private StartActivityListener listener;
	private RelativeLayout password_layout,coachtype_layout,birthday_layout,gender_layout,status_layout;

	/**
	 * The bean being shown and edited, shared by every method. It stays null until
	 * setRaceSignAndClickAble runs, so clicks, results and getValue all depend on that call
	 * happening first.
	 */
	private LookAndEditInfoBean local;

	/**
	 * Kept so that showDataDialog can build its DatePickerDialog.
	 */
	private Context context;

	public LookAndEditCoachInfoActivity2(Context context) {
		super(context);
		this.context = context;
		initView(context);
	}

	public LookAndEditCoachInfoActivity2(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView(context);
	}

	/**
	 * Inflating with this as the root attaches the layout's children to this view, so the
	 * findViewById calls in findView can only succeed after this step.
	 */
	private void initView(Context context) {

		LayoutInflater.from(context).inflate(R.layout.view_request_foreign,
				this);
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
		postalcode_tv=(TextView) findViewById(R.id.postalcode_tv);
		coachtype_tv = (TextView) findViewById(R.id.coachtype_tv);
		
		password_layout=(RelativeLayout)findViewById(R.id.password_layout);
		coachtype_layout=(RelativeLayout)findViewById(R.id.coachtype_layout);
		// The password and coach type rows and the first divider start hidden; no later code in
		// this class shows them again.
		password_layout.setVisibility(View.GONE);
		coachtype_layout.setVisibility(View.GONE);
		v1.setVisibility(View.GONE);
		
		
		//修改外籍人员时使用
		birthday_layout=(RelativeLayout)findViewById(R.id.birthday_layout);
		gender_layout=(RelativeLayout)findViewById(R.id.gender_layout);
		status_layout=(RelativeLayout)findViewById(R.id.status_layout);
		status_layout.setVisibility(View.VISIBLE);
        cardtype=(TextView)findViewById(R.id.cardtype);
        addresstype=(TextView)findViewById(R.id.addresstype);
		birthday_tv=(TextView)findViewById(R.id.birthday_tv);  
		gender_tv=(TextView)findViewById(R.id.gender_tv);  
		status_tv=(TextView)findViewById(R.id.status_tv);  

		submit_btn = (Button) findViewById(R.id.submit_btn);
		submit_btn.setText("确认修改");
		
		

	}

	/**
	 * Entry point once the view is built: it stores the bean, shows its coach type, fills the
	 * rows, then picks editable or read-only mode from the bean's status.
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

	/**
	 * Has an empty body, so an enroll result passed here changes neither the bean nor the screen.
	 */
	public void onActivityResult(int requestCode, SportsListEnroll enroll) {
	}

	/**
	 * Only request code 9 is handled. It copies both the coach type id and its name into the bean
	 * and shows the name.
	 */
	public void onActivityResult(int requestCode, CoachTypeBean bean) {
		if(requestCode == 9){
			local.setCoachtypeint(bean.getId());
			local.setCoachtype(bean.getCoachtype());
			coachtype_tv.setText(bean.getCoachtype());
			
		}
	}

	/**
	 * Maps the request codes that onClick sends back onto bean fields: 1 name, 2 ID card, 3
	 * address, 4 department, 5 duty, 6 mobile, 8 postal code, 11 birthday. Any other code,
	 * including 7, stores nothing but still repaints.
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
	 * Checks name, ID card, address, department, duty and mobile in that order. The first empty
	 * one shows a toast and makes the method return null. Otherwise it appends nine bean values
	 * and removes every "+" from the joined text, so a mobile of "+8613..." comes out as
	 * "8613...".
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
		} else if (TextUtils.isEmpty(local.getMobile())){
			ToastAlone.show(getContext(), "对不起，手机号不能为空");
		} else {
			UIStringBuilder sb = new UIStringBuilder();
			sb.append(local.getStaffid());
			sb.append(local.getUnit());
			sb.append(local.getSport());
			sb.append(local.getName());
			sb.append(local.getIdcard());
			sb.append(local.getAddress());
			sb.append(local.getDepartment());
			sb.append(local.getDuty());
			sb.append(local.getMobile());

			value = sb.toString().replace("+", "");
		}

		return value;
	}

	/**
	 * A status of "4" makes the form read-only: no rows get click handlers and the submit button
	 * is hidden. Any other status makes the listed rows open the editor. Calling equals on
	 * getStatusint means the status must not be null.
	 */
	private void setListener() {
		if (!local.getStatusint().equals("4")) {
			findViewById(R.id.name_layout).setOnClickListener(this);
			findViewById(R.id.card_id_layout).setOnClickListener(this);
			findViewById(R.id.address_layout).setOnClickListener(this);
			findViewById(R.id.department_layout).setOnClickListener(this);
			findViewById(R.id.duty_layout).setOnClickListener(this);
			findViewById(R.id.mobile_layout).setOnClickListener(this);
			findViewById(R.id.password_layout).setOnClickListener(this);
			findViewById(R.id.postalcode_layout).setOnClickListener(this);
	    	findViewById(R.id.postalcode_layout).setVisibility(View.GONE); 
			// Birthday gets its own handler that opens a date picker instead of the editor. The
			// row is hidden on the next lines, though.
			findViewById(R.id.birthday_layout).setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v) {
					showDataDialog();
					
				}
				
			});
			findViewById(R.id.birthday_layout).setVisibility(View.GONE); 
			findViewById(R.id.coachtype_layout).setVisibility(View.GONE);
			findViewById(R.id.sportsList_enroll_layout).setVisibility(View.GONE);

			

		} else {
			submit_btn.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Repaints the rows from the bean. It can run many times, after each edit and after a date is
	 * picked.
	 */
	private void initData(){
		// A bean whose isforeign is "0" loses the gender and birthday rows and their dividers, and
		// its two labels are retitled. Nothing here shows these rows again for other values.
		if(local.getIsforeign().equals("0")){
			gender_layout.setVisibility(View.GONE);
			birthday_layout.setVisibility(View.GONE);
			v2.setVisibility(View.GONE);
			v3.setVisibility(View.GONE);
		cardtype.setText("身份证号：");
        addresstype.setText("住址：");
            
		}
		// Each row is only overwritten when the bean value is non-empty, so a field cleared in the
		// bean keeps its old text on screen.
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
		// The chosen type number is used both as the "type" extra and as the request code, so the
		// onActivityResult(int, String) switch must use the same numbers. A view id that is not
		// matched still launches with type 0 and an empty value.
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
		// The password row sends type 7 with an empty value. The result switch has no case for 7.
		case R.id.password_layout:
			type = 7;
			break;

		default:
			break;
		}
		intent.putExtra("type", type);
		intent.putExtra("value", value);
		listener.startActivityForResult(intent, type);
	}

	public interface StartActivityListener {
		public void startActivityForResult(Intent intent, int requestCode);
	}
	
	/**
	 * Opens the picker at today's date, with Calendar's zero-based month passed straight through
	 * as DatePickerDialog expects.
	 */
	private void showDataDialog()  
    {  
        Calendar c = Calendar.getInstance();  
  
        int year = c.get(Calendar.YEAR);  
        int monthOfYear = c.get(Calendar.MONTH);  
        int dayOfMonth = c.get(Calendar.DAY_OF_MONTH);  
  
        DatePickerDialog dialog = new DatePickerDialog(context, dateListener, year,  
                monthOfYear, dayOfMonth);  
        dialog.show();  
    }  
  
    private DatePickerDialog.OnDateSetListener dateListener = new DatePickerDialog.OnDateSetListener()  
    {  
        @Override  
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth)  
        {  
                // The picker's month is zero-based, hence the +1. For example, year 2001, month 0,
                // day 5 gives "2001-01-05", written to both the row and the bean.
                birthday_tv.setText(year + "-" + formatTwoDigits(monthOfYear + 1) + "-" + formatTwoDigits(dayOfMonth));
                local.setBirthday(year + "-" + formatTwoDigits(monthOfYear + 1) + "-" + formatTwoDigits(dayOfMonth));
                // Repaints all rows after the bean's birthday changes.
                initData();
        }  
  
    };  
    
    /**
     * Adds a leading zero to one-digit numbers: 7 becomes "07" and 12 stays "12". Negative input
     * would also get a "0" prefix, but month and day from the picker are positive.
     */
    private String formatTwoDigits(int number)  
    {  
        if (number < 10)  
            return "0" + number;  
  
        return String.valueOf(number);  
    } 
}
