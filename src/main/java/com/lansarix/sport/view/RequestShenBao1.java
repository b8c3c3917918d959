/*
 * Form view that fills a LocalCoachBean with registration data. When a row is tapped it opens a
 * picker or editor screen through a StartActivityListener supplied by the host. The results come
 * back through the onActivityResult overloads and are written into the bean. On getValue it checks
 * the required fields and joins them into one string. setRaceSignAndClickAble must be called
 * first, because every other method reads the bean it stores. The listener must be set before any
 * row can be tapped. The host picks the overload by the type of the returned data: a
 * SportsListEnroll, a SportsListSaiShi, or a plain string tagged with the request code sent in
 * onClick.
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
import com.lansarix.sport.activity.GetCoachSportListActivity1;
import com.lansarix.sport.activity.SetCoachValueActivity;
import com.lansarix.sport.bean.LocalCoachBean;
import com.lansarix.sport.bean.SportsListEnroll;
import com.lansarix.sport.bean.SportsListSaiShi;
import com.lansarix.sport.utils.UIStringBuilder;

import java.io.UnsupportedEncodingException;

import xyz.belnenix.libs.util.SPUtil;
import xyz.belnenix.libs.util.ToastAlone;

public class RequestShenBao1 extends LinearLayout implements
		View.OnClickListener {
	private Context context;
	private TextView delegation_enroll_tv, yonghu_leibie_tv, name_tv, card_id_tv,
			address_tv, department_tv, duty_tv, mobile_tv,
			password_tv;
	private StartActivityListener listener;
	/**
	 * Holds the form's values and is changed in place through its setters, so the caller that
	 * passed it in sees every edit; it is null until setRaceSignAndClickAble runs.
	 */
	private LocalCoachBean local;

	public RequestShenBao1(Context context) {
		super(context);
		this.context = context;
		initView(context);
	}

	public RequestShenBao1(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView(context);
	}

	/**
	 * Inflates with this view as the parent, so the layout's rows become children of this
	 * LinearLayout and findView can reach them with findViewById.
	 */
	private void initView(Context context) {
		LayoutInflater.from(context)
				.inflate(R.layout.view_request_shenbao1, this);
		findView();
	}

	private void findView() {
		delegation_enroll_tv = (TextView) findViewById(R.id.delegation_enroll_tv);
		yonghu_leibie_tv = (TextView) findViewById(R.id.yonghu_leibie_tv);
		
		name_tv = (TextView) findViewById(R.id.name_tv);
		card_id_tv = (TextView) findViewById(R.id.card_id_tv);
		address_tv = (TextView) findViewById(R.id.address_tv);
		department_tv = (TextView) findViewById(R.id.department_tv);
		duty_tv = (TextView) findViewById(R.id.duty_tv);
		mobile_tv = (TextView) findViewById(R.id.mobile_tv);
		password_tv = (TextView) findViewById(R.id.password_tv);
	}

	/**
	 * Binds the bean, fills the rows from it and only then attaches the click handlers, so no row
	 * responds to a tap before there is a bean to read.
	 */
	public void setRaceSignAndClickAble(LocalCoachBean bean) {
		local = bean;
		initData();
		setListener();
	}

	/**
	 * Result of the registration-unit picker, which is started with request code 22; requestCode
	 * is not read, and a null result leaves both the bean and the row unchanged.
	 */
	public void onActivityResult(int requestCode, SportsListEnroll p) {
		if (p != null) {
			local.setDelegationEnroll(p);
			delegation_enroll_tv.setText(p.getDelegationname());
		}
	}
	
	/**
	 * Result of the user-category picker, which is started with request code 15. Besides storing
	 * the pick and showing its name, it gives the pick a staff type code derived from that name
	 * and saves the same code under "user_type" in SPUtil.
	 */
	public void onActivityResult(int requestCode, SportsListSaiShi p) {
		if (p != null) {
			local.setSportsListSaiShi(p);
			yonghu_leibie_tv.setText(p.getDelegationname());
			// Each of the five known names maps to one code from 24 to 28; for example, the third
			// name gives stafftype "26" and stores "26" as user_type. Any other name sets
			// stafftype to an empty string and leaves the stored user_type as it was.
			if ("领队".equals(p.getDelegationname())) {
				p.setStafftype("24");
				SPUtil.putString("user_type", "24");
			} else if ("队医".equals(p.getDelegationname())) {
				p.setStafftype("25");
				SPUtil.putString("user_type", "25");
			} else if ("辅助人员".equals(p.getDelegationname())) {
				p.setStafftype("26");
				SPUtil.putString("user_type", "26");
			} else if ("编排裁判".equals(p.getDelegationname())) {
				p.setStafftype("27");
				SPUtil.putString("user_type", "27");
			} else if ("一般裁判".equals(p.getDelegationname())) {
				p.setStafftype("28");
				SPUtil.putString("user_type", "28");
			} else {
				p.setStafftype("");
			}
		}
	}

	/**
	 * The request code equals the type that onClick sent, so 1 to 7 choose one text field, 8 sets
	 * the postal code, and any other code changes nothing before the rows are redrawn.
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
		// Because initData skips empty values, storing an empty string here leaves the row's
		// earlier text on screen.
		initData();
	}

	/**
	 * Checks the fields in a fixed order, shows a toast for the first one that is missing and
	 * returns null; only when all nine are present does it return their joined text. The postal
	 * code is neither checked nor included.
	 */
	public String getValue() throws UnsupportedEncodingException {
		String str = null;
		// A picker counts as missing when nothing was picked or when the picked item has an empty
		// name.
		if (local.getDelegationEnroll() == null || TextUtils.isEmpty(local.getDelegationEnroll().getDelegationname())) {
			ToastAlone.show(getContext(), "对不起，请先选择注册单位");
		} else if (local.getSportsListSaiShi() == null || TextUtils.isEmpty(local.getSportsListSaiShi().getDelegationname())) {
			ToastAlone.show(getContext(), "对不起，请先选择用户类别");
		} else if (TextUtils.isEmpty(local.getName())) {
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
		} else{
			UIStringBuilder bus = new UIStringBuilder();
			bus.append(local.getDelegationEnroll().getDelegationname());
			bus.append(local.getSportsListSaiShi().getDelegationname());
			bus.append(local.getName());
			bus.append(local.getCardID());
			bus.append(local.getAddress());
			bus.append(local.getDepartment());
			bus.append(local.getDuty());
			bus.append(local.getMobile());
			bus.append(local.getPassword());
			// Every "+" is removed from the whole joined string, not just from one field; for
			// example, a mobile number "+8613800000000" comes out as "8613800000000".
			str = bus.toString().replace("+", "");
		} 
		return str;
	}

	/**
	 * Copies the bean into the rows: a picker row is set whenever a pick exists, while a text row
	 * is set only when its value is non-empty, so an empty field keeps whatever text the row
	 * already had.
	 */
	private void initData() {
		if (local.getDelegationEnroll() != null)
			delegation_enroll_tv.setText(local.getDelegationEnroll().getDelegationname());
		if(local.getSportsListSaiShi() != null)
			yonghu_leibie_tv.setText(local.getSportsListSaiShi().getDelegationname());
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
	 * The seven text rows share this view's onClick, while the two picker rows get their own
	 * handlers with request codes 22 and 15, which differ from the 1 to 7 used by the text rows.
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
			public void onClick(View arg0) {
				Intent intent = new Intent(getContext(),
						GetCoachSportListActivity.class);
				intent.putExtra("type", 2);
				listener.startActivityForResult(intent, 22);
			}
		});
		findViewById(R.id.yonghu_leibie_layout).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(getContext(),
						GetCoachSportListActivity1.class);
				intent.putExtra("type", 2);
				listener.startActivityForResult(intent, 15);
			}
		});
	}

	/**
	 * Must be called before the user taps any row, since every click handler calls the listener
	 * without a null check.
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
		// Only the seven text rows are routed here, so the default case, with type 0 and an empty
		// value, is not reached from this view's own rows.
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
