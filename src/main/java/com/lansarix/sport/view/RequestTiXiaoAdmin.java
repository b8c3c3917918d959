/*
 * Form view that edits only the personal text fields of a LocalCoachBean. Tapping a row opens an
 * editor screen through a StartActivityListener supplied by the host, with the field number as the
 * request code. The host then passes the returned string to onActivityResult. getValue checks the
 * fields and joins them into one string, which starts with two fixed labels instead of a unit pick
 * and a category pick. The registration-unit row is hidden. setRaceSignAndClickAble must run
 * first, and the listener must be set before any row is tapped.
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
import com.lansarix.sport.activity.SetCoachValueActivity;
import com.lansarix.sport.bean.LocalCoachBean;
import com.lansarix.sport.bean.SportsListEnroll;
import com.lansarix.sport.utils.UIStringBuilder;

import java.io.UnsupportedEncodingException;

import xyz.belnenix.libs.util.ToastAlone;

public class RequestTiXiaoAdmin extends LinearLayout implements
		View.OnClickListener {
	private Context context;
	private TextView delegation_enroll_tv, name_tv, card_id_tv, address_tv,
			department_tv, duty_tv, mobile_tv, password_tv;
	private StartActivityListener listener;
	private LocalCoachBean local;

	public RequestTiXiaoAdmin(Context context) {
		super(context);
		this.context = context;
		initView(context);
	}

	public RequestTiXiaoAdmin(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView(context);
	}

	/**
	 * findView and setListener look up their row ids in this layout, so it must contain every one
	 * of them, including delegation_enroll_layout.
	 */
	private void initView(Context context) {
		LayoutInflater.from(context).inflate(R.layout.view_request_shenbao,
				this);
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
	 * Stores the bean, fills the rows and then makes the seven text rows tappable; nothing
	 * responds to a tap before this call.
	 */
	public void setRaceSignAndClickAble(LocalCoachBean bean) {
		local = bean;
		initData();
		setListener();
	}

	/**
	 * Updates the bean's unit and the hidden unit row whenever a pick is returned; requestCode is
	 * not read, and getValue never uses this pick.
	 */
	public void onActivityResult(int requestCode, SportsListEnroll p) {
		if (p != null) {
			local.setDelegationEnroll(p);
			delegation_enroll_tv.setText(p.getDelegationname());
		}
	}

	/**
	 * The request code is the field number sent by onClick: 1 to 7 set one text field, 8 sets the
	 * postal code, any other code changes nothing, and the rows are redrawn in every case.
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
	 * Shows a toast for the first empty field among the seven text fields and returns null;
	 * otherwise it returns the joined text. The unit and category are not checked.
	 */
	public String getValue() throws UnsupportedEncodingException {
		String str = null;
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
		} else {
			UIStringBuilder bus = new UIStringBuilder();
			// Two fixed labels take the first two positions, so the joined string has nine parts
			// in the same order as the one built by RequestShenBao1's getValue.
			bus.append("所有单位");
			bus.append("所有项目");
			bus.append(local.getName());
			bus.append(local.getCardID());
			bus.append(local.getAddress());
			bus.append(local.getDepartment());
			bus.append(local.getDuty());
			bus.append(local.getMobile());
			bus.append(local.getPassword());
			// Every "+" is removed from the whole string, including any inside the name or the
			// mobile number.
			str = bus.toString().replace("+", "");
		}
		return str;
	}

	/**
	 * Only the text rows are drawn, and each one is set only when its value is non-empty, so a
	 * field that has been emptied keeps its earlier text on screen.
	 */
	private void initData() {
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

	private void setListener() {
		findViewById(R.id.name_layout).setOnClickListener(this);
		findViewById(R.id.card_id_layout).setOnClickListener(this);
		findViewById(R.id.address_layout).setOnClickListener(this);
		findViewById(R.id.department_layout).setOnClickListener(this);
		findViewById(R.id.duty_layout).setOnClickListener(this);
		findViewById(R.id.mobile_layout).setOnClickListener(this);
		findViewById(R.id.password_layout).setOnClickListener(this);
		// The unit row gets no click handler and is set to GONE, so it takes no space in the
		// layout.
		findViewById(R.id.delegation_enroll_layout).setVisibility(View.GONE);
	}

	/**
	 * Must be called before any row is tapped, since onClick calls the listener without a null
	 * check.
	 */
	public void setStartActivityListener(StartActivityListener listener) {
		this.listener = listener;
	}

	public interface StartActivityListener {
		public void startActivityForResult(Intent intent, int requestCode);
	}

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
		listener.startActivityForResult(intent, type);
	}

}
