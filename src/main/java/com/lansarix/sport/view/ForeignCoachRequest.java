/*
 * A form view for a coach registration that keeps every entered value in a LocalCoachBean and
 * mirrors it into text views. setRaceSignAndClickAble must be called first: it supplies the bean
 * that all other methods read and wires the row click handlers. Rows open other activities through
 * the host-supplied StartActivityListener, using request codes as field keys: 1–8 and 10 for text
 * values, 9 for coach type, 21 for sport and 22 for delegation. The host routes results back
 * through the matching onActivityResult overload. Birthday comes from a date picker, and getValue
 * validates the bean and builds the submission string.
 */
package com.lansarix.sport.view;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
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
import java.util.Calendar;

import xyz.belnenix.libs.util.ToastAlone;

public class ForeignCoachRequest extends LinearLayout implements View.OnClickListener {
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
	private TextView birthday_tv;
	/**
	 * Holds all form state; the text views only display it. It is null until
	 * setRaceSignAndClickAble, and every handler dereferences it.
	 */
	private LocalCoachBean local;
	private Context context;

	public interface StartActivityListener {
		public void startActivityForResult(Intent intent, int requestCode);
	}

	/**
	 * Must be set before any row is tapped, because the click handlers call it without a null
	 * check.
	 */
	private StartActivityListener listener;
	private DatePickerDialog.OnDateSetListener dateListener = new DatePickerDialog.OnDateSetListener() {
		public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
			// monthOfYear is zero-based, hence the +1; for example 1990, 0, 5 becomes
			// "1990-01-05". The same string goes to the view and the bean, and initData then
			// rewrites the views from the bean.
			birthday_tv.setText(year + "-" + pad(monthOfYear + 1) + "-" + pad(dayOfMonth));
			local.setBirthDay(year + "-" + pad(monthOfYear + 1) + "-" + pad(dayOfMonth));
			initData();
		}
	};

	public ForeignCoachRequest(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView(context);
	}

	public ForeignCoachRequest(Context context) {
		super(context);
		this.context = context;
		initView(context);
	}

	private void initView(Context context) {
		LayoutInflater.from(context).inflate(R.layout.view_request_foreign, this);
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
		gender_tv = (TextView) findViewById(R.id.gender_tv);
		birthday_tv = (TextView) findViewById(R.id.birthday_tv);
	}

	/**
	 * Binds the bean, shows any values it already holds, then attaches the row click handlers.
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
	 * Codes 21 and 22 match the sport-list and delegation rows in setListener. Both rows start the
	 * same list activity, and the delegation row adds the extra type=1. A null result leaves the
	 * bean unchanged.
	 */
	public void onActivityResult(int requestCode, SportsListEnroll enroll) {
		if (enroll != null) {
			if (requestCode == 21) {
				local.setSportsListEnroll(enroll);
				sportsList_enroll_tv.setText(enroll.getSportname());
			} else if (requestCode == 22) {
				local.setDelegationEnroll(enroll);
				delegation_enroll_tv.setText(enroll.getDelegationname());
			}
		}
	}

	/**
	 * Code 9 matches the coach-type row. The bean stores the id while the view shows the type
	 * name, and initData never touches coachtype_tv, so this is the only place that fills it.
	 */
	public void onActivityResult(int requestCode, CoachTypeBean bean) {
		if (requestCode == 9) {
			local.setCoachtype(bean.getId());
			coachtype_tv.setText(bean.getCoachtype());
		}

	}

	/**
	 * Codes mirror the type values sent from onClick (1–8 and 10). Code 11 writes the birthday
	 * even though the birthday row uses the date picker. Unknown codes change nothing, but the
	 * views are still refreshed.
	 */
	public void onActivityResult(int requestCode, String data) {
		switch (requestCode) {
			case 1:
				local.setName(data);
				break;
			case 2:
				local.setCardID(data);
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
			case 7:
				local.setPassword(data);
				break;
			case 8:
				local.setPostalcode(data);
				break;
			case 10:
				local.setGender(data);
				break;
			case 11:
				local.setBirthDay(data);
				break;

		}
		initData();
	}

	/**
	 * Returns null after toasting the first problem found, checked in this order: delegation,
	 * sport, then the required text fields from name to birthday. Only when all of them are
	 * non-empty does it return the concatenation built by UIStringBuilder.
	 */
	public String getValue() throws UnsupportedEncodingException {
		String value = null;
		if (local.getDelegationEnroll() != null && !TextUtils.isEmpty(local.getDelegationEnroll().getDelegationname())) {
			if (local.getSportsListEnroll() != null && !TextUtils.isEmpty(local.getSportsListEnroll().getSportname())) {
				if (TextUtils.isEmpty(local.getName())) {
					ToastAlone.show(getContext(), "对不起，姓名不能为空");
				} else if (TextUtils.isEmpty(local.getCardID())) {
					ToastAlone.show(getContext(), "对不起，证件号不能为空");
				} else if (TextUtils.isEmpty(local.getAddress())) {
					ToastAlone.show(getContext(), "对不起，地址不能为空");
				} else if (TextUtils.isEmpty(local.getDepartment())) {
					ToastAlone.show(getContext(), "对不起，工作单位不能为空");
				} else if (TextUtils.isEmpty(local.getDuty())) {
					ToastAlone.show(getContext(), "对不起，职位不能为空");
				} else if (TextUtils.isEmpty(local.getMobile())) {
					ToastAlone.show(getContext(), "对不起，手机号不能为空");
				} else if (TextUtils.isEmpty(local.getPassword())) {
					ToastAlone.show(getContext(), "对不起，关联密码不能为空");
				} else if (TextUtils.isEmpty(local.getPostalcode())) {
					ToastAlone.show(getContext(), "对不起，邮编不能为空");
				} else if (TextUtils.isEmpty(local.getCoachtype())) {
					ToastAlone.show(getContext(), "对不起，教练类别不能为空");
				} else if (TextUtils.isEmpty(local.getGender())) {
					ToastAlone.show(getContext(), "对不起，性别不能为空");
				} else if (TextUtils.isEmpty(local.getBirthDay())) {
					ToastAlone.show(getContext(), "对不起，出生日期不能为空");
				} else {
					// Append order fixes the position of each field in the output; the constant
					// "1" is always placed between coach type and gender.
					UIStringBuilder sb = new UIStringBuilder();
					sb.append(local.getDelegationEnroll().getDelegationname());
					sb.append(local.getSportsListEnroll().getSportname());

					sb.append(local.getName());
					sb.append(local.getCardID());
					sb.append(local.getAddress());

					sb.append(local.getDepartment());
					sb.append(local.getDuty());
					sb.append(local.getMobile());

					sb.append(local.getPassword());
					sb.append(local.getPostalcode());
					String coachType = local.getCoachtype();
					sb.append(coachType);
					sb.append("1");

					sb.append(local.getGender());

					sb.append(local.getBirthDay());

					value = sb.toString();
				}
			} else {
				ToastAlone.show(getContext(), "对不起，请先注册项目");
			}

		} else {
			ToastAlone.show(getContext(), "对不起，请先选择注册单位");
		}
		return value;
	}

	/**
	 * Plain text rows, including gender with code 10, share this view's onClick, which maps each
	 * row to a code. The birthday, delegation, sport and coach-type rows get their own handlers.
	 */
	private void setListener() {
		findViewById(R.id.name_layout).setOnClickListener(this);
		findViewById(R.id.card_id_layout).setOnClickListener(this);
		findViewById(R.id.address_layout).setOnClickListener(this);
		findViewById(R.id.department_layout).setOnClickListener(this);
		findViewById(R.id.duty_layout).setOnClickListener(this);
		findViewById(R.id.mobile_layout).setOnClickListener(this);
		findViewById(R.id.password_layout).setOnClickListener(this);
		findViewById(R.id.postalcode_layout).setOnClickListener(this);
		findViewById(R.id.gender_layout).setOnClickListener(this);
		findViewById(R.id.birthday_layout).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				showDataDialog();
			}
		});
		findViewById(R.id.delegation_enroll_layout).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getContext(), GetCoachSportListActivity.class);
				intent.putExtra("type", 1);
				listener.startActivityForResult(intent, 22);
			}
		});
		findViewById(R.id.sportsList_enroll_layout).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getContext(), GetCoachSportListActivity.class);
				listener.startActivityForResult(intent, 21);
			}
		});
		findViewById(R.id.coachtype_layout).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getContext(), GetCoachTypeListActivity.class);
				listener.startActivityForResult(intent, 9);
			}
		});

	}

	/**
	 * Fills each view only when its value is present, so emptying a value in the bean leaves the
	 * old text showing. It is called after every change to resync the display.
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
		if (!TextUtils.isEmpty(local.getPostalcode()))
			postalcode_tv.setText(local.getPostalcode());
		if (!TextUtils.isEmpty(local.getGender()))
			gender_tv.setText(local.getGender());
		if (!TextUtils.isEmpty(local.getBirthDay()))
			birthday_tv.setText(local.getBirthDay());
	}

	/**
	 * Maps the tapped row to a code and its current value and sends them as the extras "type" and
	 * "value". The same code is the request code, so the result comes back to
	 * onActivityResult(int, String) carrying it. An unmatched id falls to default and starts the
	 * activity with type 0 and an empty value.
	 */
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(getContext(), SetCoachValueActivity.class);
		int type = 0;
		String value = "";
		switch (v.getId()) {
			case R.id.name_layout:
				type = 1;
				value = local.getName();

				break;
			case R.id.gender_layout:
				type = 10;
				value = local.getGender();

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
			case R.id.postalcode_layout:
				type = 8;
				value = local.getPostalcode();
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
		listener.startActivityForResult(intent, type);
	}

	private void showDataDialog() {
		// The picker opens on today's date each time, not on a birthday already chosen.
		Calendar c = Calendar.getInstance();
		int year = c.get(Calendar.YEAR);
		int monthOfYear = c.get(Calendar.MONTH);
		int dayOfMonth = c.get(Calendar.DAY_OF_MONTH);
		DatePickerDialog dialog = new DatePickerDialog(context, dateListener, year, monthOfYear,
				dayOfMonth);
		dialog.show();
	}

	/*
	 * 不足两位时前面补0
	 */
	private String pad(int c) {
		// Values 0–9 get a leading zero: 7 becomes "07", while 12 stays "12".
		if (c >= 10)
			return String.valueOf(c);
		else
			return "0" + String.valueOf(c);
	}
}
