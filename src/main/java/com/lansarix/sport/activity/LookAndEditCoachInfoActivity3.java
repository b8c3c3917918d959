/*
 * Displays one staff member's registration details inside a form view and lets the user edit them
 * one field at a time. The host calls setRaceSignAndClickAble with a LookAndEditInfoBean, which
 * becomes the shared local copy. initData renders that copy, and setListener makes rows clickable
 * unless the status is "4". A row click packs a type code and the current value into an Intent for
 * SetCoachValueActivity and hands it to the host through StartActivityListener; the host returns
 * the result through onActivityResult, which updates local and re-renders. getValue validates the
 * edited copy and builds the submission string.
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
 * This is a LinearLayout rather than an Activity: it inflates its rows into itself and needs a
 * host to start activities on its behalf.
 */
public class LookAndEditCoachInfoActivity3 extends LinearLayout implements View.OnClickListener
{
	private View                   v1;
	private View                   v2;
	private View                   v3;
	private View                   v4;
	private View                   v5;
	private View                   v6;
	private View                   v7;
	private RelativeLayout         password_layout;
	private RelativeLayout         coachtype_layout;
	private TextView               delegation_enroll_tv;
	private TextView               sportsList_enroll_tv;
	private TextView               name_tv;
	private TextView               card_id_tv;
	private TextView               address_tv;
	private TextView               department_tv;
	private TextView               duty_tv;
	private TextView               mobile_tv;
	private TextView               postalcode_tv;
	private RelativeLayout         birthday_layout;
	private RelativeLayout         gender_layout;
	private TextView               password_tv;
	private TextView               coachtype_tv;
	private TextView               birthday_tv;
	private TextView               gender_tv;
	private RelativeLayout         status_layout;
	private TextView               status_tv;
	// 保存编辑后的数据
	private LookAndEditInfoBean local;
	/**
	 * Must be set through setStartActivityListener before any row is clicked, because onClick
	 * calls it without a null check.
	 */
	private StartActivityListener listener;
	private Button                 submit_btn;
	private TextView               cardtype;
	private TextView               addresstype;
	/**
	 * Kept from the constructor so showDataDialog can build the DatePickerDialog.
	 */
	private Context context;

	public LookAndEditCoachInfoActivity3(Context context)
	{
		super(context);
		this.context = context;
		initView(context);
	}

	public LookAndEditCoachInfoActivity3(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		this.context = context;
		initView(context);
	}

	private void initView(Context context)
	{
		// Attaching the layout to this view lets findView look up every row directly; the shared
		// layout is then trimmed by hiding the rows this screen does not use.
		LayoutInflater.from(context).inflate(R.layout.view_request_foreign, this);
		findView();
	}

	private void findView()
	{
		v1 = findViewById(R.id.v1);
		v2 = findViewById(R.id.v2);
		v3 = findViewById(R.id.v3);
		v4 = findViewById(R.id.v4);
		v5=findViewById(R.id.v5);
		v6=findViewById(R.id.v6);
		v7=findViewById(R.id.v7);
		v4.setVisibility(View.GONE);
		v5.setVisibility(View.GONE);
		v6.setVisibility(View.GONE);
		v7.setVisibility(View.GONE);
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
		password_layout.setVisibility(View.GONE);
		coachtype_layout.setVisibility(View.GONE);
		v1.setVisibility(View.GONE);

		birthday_layout = (RelativeLayout) findViewById(R.id.birthday_layout);
		gender_layout = (RelativeLayout) findViewById(R.id.gender_layout);
		status_layout = (RelativeLayout) findViewById(R.id.status_layout);

		// The status row is made visible here, while the password and coach-type rows above stay
		// hidden.
		status_layout.setVisibility(View.VISIBLE);

		cardtype = (TextView) findViewById(R.id.cardtype);
		addresstype = (TextView) findViewById(R.id.addresstype);
		birthday_tv = (TextView) findViewById(R.id.birthday_tv);
		gender_tv = (TextView) findViewById(R.id.gender_tv);
		status_tv = (TextView) findViewById(R.id.status_tv);
		submit_btn = (Button) findViewById(R.id.submit_btn);
		submit_btn.setText("确认修改");
	}

	/**
	 * Must be called before getValue, onActivityResult or any click, since all of them read local.
	 * Rendering runs before setListener, so the rows already show the bean's values when they
	 * become clickable.
	 */
	public void setRaceSignAndClickAble(LookAndEditInfoBean local)
	{
		this.local = local;
		coachtype_tv.setText(local.getCoachtype());
		initData();
		setListener();
	}

	public void setStartActivityListener(StartActivityListener listener)
	{
		this.listener = listener;
	}

	/**
	 * activity 跳转之后回掉设置值
	 */
	public void onActivityResult(int requestCode, CoachTypeBean bean)
	{
		// Request code 9 copies both the coach type id and its display name into local and
		// refreshes the label; any other code leaves local untouched.
		switch (requestCode)
		{
			case 9:
				local.setCoachtypeint(bean.getId());
				local.setCoachtype(bean.getCoachtype());
				coachtype_tv.setText(bean.getCoachtype());
				break;

			default:
				break;
		}
	}

	public void onActivityResult(int requestCode, SportsListEnroll bean)
	{
		switch (requestCode)
		{
			case 10:
				break;

			default:
				break;
		}
	}

	/**
	 * type matches the codes onClick puts in the Intent (1 name through 6 mobile, 8 postal code),
	 * and 11 stores a birthday. Any other code changes nothing, but initData still re-renders the
	 * rows.
	 */
	public void onActivityResult(int type, String value)
	{
		switch (type)
		{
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
			default:
				break;
		}
		initData();
	}

	/**
	 * 获取到填写的值
	 */
	public String getValue() throws UnsupportedEncodingException
	{
		// Stays null whenever a check fails, so callers must treat a null return as not submitted.
		String jsonEncode = null;

		// Checks run in a fixed order and only the first empty field is reported. For example,
		// with the name filled but the ID number and mobile empty, only the ID number message
		// appears.
		if (TextUtils.isEmpty(local.getName()))
		{
			ToastAlone.show(getContext(), "对不起，姓名不能为空");
		}
		else if (TextUtils.isEmpty(local.getIdcard()))
		{
			ToastAlone.show(getContext(), "对不起，证件号不能为空");
		}
		else if (TextUtils.isEmpty(local.getAddress()))
		{
			ToastAlone.show(getContext(), "对不起，地址不能为空");
		}
		else if (TextUtils.isEmpty(local.getDepartment()))
		{
			ToastAlone.show(getContext(), "对不起，工作单位不能为空");
		}
		else if (TextUtils.isEmpty(local.getDuty()))
		{
			ToastAlone.show(getContext(), "对不起，职位不能为空");
		}
		else if (TextUtils.isEmpty(local.getMobile()))
		{
			ToastAlone.show(getContext(), "对不起，手机号不能为空");
		}
		else
		{
			// Nine fields are appended in a fixed order, starting with staff id, unit and sport;
			// postal code, gender and birthday are not included.
			UIStringBuilder sb=new UIStringBuilder();
			sb.append(local.getStaffid());
			sb.append(local.getUnit());
			sb.append(local.getSport());
			sb.append(local.getName());
			sb.append(local.getIdcard());
			sb.append(local.getAddress());
			sb.append(local.getDepartment());
			sb.append(local.getDuty());
			sb.append(local.getMobile());
			// Removes every plus sign from the built text, so a mobile value written with a
			// leading + is sent without it.
			jsonEncode =sb.toString().replace("+", "");
		}
		return jsonEncode;
	}

	private void setListener()
	{
		// Status "4" makes the form read-only: no row listeners are registered and the submit
		// button is hidden. local.getStatusint() must be non-null here.
		if(!local.getStatusint().equals("4")){
			findViewById(R.id.name_layout).setOnClickListener(this);
			findViewById(R.id.card_id_layout).setOnClickListener(this);
			findViewById(R.id.address_layout).setOnClickListener(this);
			findViewById(R.id.department_layout).setOnClickListener(this);
			findViewById(R.id.duty_layout).setOnClickListener(this);
			findViewById(R.id.mobile_layout).setOnClickListener(this);
			findViewById(R.id.password_layout).setOnClickListener(this);
			findViewById(R.id.postalcode_layout).setOnClickListener(this);
			// Both branches hide the postal code, birthday, coach type, sport and delegation rows,
			// so only the remaining rows stay visible.
			findViewById(R.id.postalcode_layout).setVisibility(View.GONE);
			findViewById(R.id.birthday_layout).setOnClickListener(new OnClickListener()
			{

				@Override
				public void onClick(View v)
				{
					showDataDialog();
				}
			});
			findViewById(R.id.birthday_layout).setVisibility(View.GONE);
			findViewById(R.id.coachtype_layout).setVisibility(View.GONE);
			findViewById(R.id.sportsList_enroll_layout).setVisibility(View.GONE);
			findViewById(R.id.delegation_enroll_layout).setVisibility(View.GONE);
		}else{
			submit_btn.setVisibility(View.GONE);
			findViewById(R.id.postalcode_layout).setVisibility(View.GONE);
			findViewById(R.id.birthday_layout).setVisibility(View.GONE);
			findViewById(R.id.coachtype_layout).setVisibility(View.GONE);
			findViewById(R.id.sportsList_enroll_layout).setVisibility(View.GONE);
			findViewById(R.id.delegation_enroll_layout).setVisibility(View.GONE);
		}
	}

	private void initData()
	{
		// An isforeign value of "0" hides the gender and birthday rows together with v2 and v3,
		// and relabels the ID and address rows.
		if(local.getIsforeign().equals("0")){
			gender_layout.setVisibility(View.GONE);
			birthday_layout.setVisibility(View.GONE);
			v2.setVisibility(View.GONE);
			v3.setVisibility(View.GONE);
			cardtype.setText("身份证号：");
			addresstype.setText("住址：");
		}
		// Each row is overwritten only when its value is non-empty. An empty or null value leaves
		// the text already shown, whether that is the layout's default or an earlier value.
		if (!TextUtils.isEmpty(local.getUnit()))
		{
			delegation_enroll_tv.setText(local.getUnit());
		}
		if (!TextUtils.isEmpty(local.getSport()))
		{
			sportsList_enroll_tv.setText(local.getSport());
		}
		if (!TextUtils.isEmpty(local.getName()))
		{
			name_tv.setText(local.getName());
		}
		if (!TextUtils.isEmpty(local.getIdcard()))
		{
			card_id_tv.setText(local.getIdcard());
		}
		if (!TextUtils.isEmpty(local.getAddress()))
		{
			address_tv.setText(local.getAddress());
		}
		if (!TextUtils.isEmpty(local.getDepartment()))
		{
			department_tv.setText(local.getDepartment());
		}
		if (!TextUtils.isEmpty(local.getDuty()))
		{
			duty_tv.setText(local.getDuty());
		}
		if (!TextUtils.isEmpty(local.getMobile()))
		{
			mobile_tv.setText(local.getMobile());
		}
		if (!TextUtils.isEmpty(local.getPostalcode()))
		{
			postalcode_tv.setText(local.getPostalcode());
		}
		if (!TextUtils.isEmpty(local.getGender()))
		{
			gender_tv.setText(local.getGender());
		}
		if (!TextUtils.isEmpty(local.getBirthday()))
		{
			birthday_tv.setText(local.getBirthday());
		}
		if (!TextUtils.isEmpty(local.getStatus()))
		{
			status_tv.setText(local.getStatus());
		}


	}

	/**
	 * 页面跳转回调
	 */
	public interface StartActivityListener
	{
		void startActivityForResult(Intent intent, int reqcode);
	}

	@Override
	public void onClick(View v)
	{
		// Every click opens SetCoachValueActivity, and the type code is also passed as the request
		// code.
		Intent intent = new Intent(getContext(), SetCoachValueActivity.class);
		int type = 0;
		String value = "";
		switch (v.getId())
		{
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
			// The password row sends type 7 with an empty value, and a click on any unlisted view
			// sends type 0 with an empty value.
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

	/**
	 * 生日选择
	 *
	 */
	private void showDataDialog() {
		// The picker opens on today's date, not on the stored birthday.
		Calendar c = Calendar.getInstance();
		int year = c.get(Calendar.YEAR);
		int monthOfYear = c.get(Calendar.MONTH);
		int dayOfMonth = c.get(Calendar.DAY_OF_MONTH);
		DatePickerDialog dialog = new DatePickerDialog(context, dateListener, year, monthOfYear, dayOfMonth);
		dialog.show();
	}

	/**
	 * 设置生日选择后的点击事件
	 */
	private DatePickerDialog.OnDateSetListener dateListener = new DatePickerDialog.OnDateSetListener() {
		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
			// DatePicker counts monthOfYear from 0, hence the +1. For example, monthOfYear 2 and
			// dayOfMonth 5 give the suffix -03-05. The same text goes to the row and to local, and
			// initData then re-renders the rows.
			birthday_tv.setText(year + "-" + pad(monthOfYear + 1) + "-" + pad(dayOfMonth));
			local.setBirthday(year + "-" + pad(monthOfYear + 1) + "-" + pad(dayOfMonth));
			initData();
		}
	};

	/**
	 * Left-pads single-digit values with one zero: 7 becomes "07", while 12 stays "12".
	 */
	private String pad(int c) {
		return c >= 10 ? String.valueOf(c) : "0" + String.valueOf(c);
	}
}
