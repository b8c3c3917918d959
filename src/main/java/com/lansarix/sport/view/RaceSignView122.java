/*
 * Shows an athlete's race-sign form as a LinearLayout, fills its text from a RaceSignBean, and
 * lets the user edit each field by launching editor or picker activities through the host's
 * StartActivityListener. The host sets the listener, optionally calls setComplex, then binds a
 * bean with setRaceSignAndClickAble. Each tap builds an intent whose request code names the field.
 * The host routes each result to the matching onActivityResult overload, which writes to both the
 * bean and the TextView. getValue and getAddon then validate the bean and serialize it. The bean,
 * the complex flag and the game settings read from preferences at construction are shared by all
 * of these steps.
 */
package com.lansarix.sport.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lansarix.sport.R;
import com.lansarix.sport.activity.ClassNameActivity;
import com.lansarix.sport.activity.GetAddonListActivity;
import com.lansarix.sport.activity.GetGradeListActivity;
import com.lansarix.sport.activity.GetSportsListActivity;
import com.lansarix.sport.activity.SetValueActivity;
import com.lansarix.sport.bean.AddonBean;
import com.lansarix.sport.bean.ClassNameBean;
import com.lansarix.sport.bean.CoachStatusBean;
import com.lansarix.sport.bean.GradeBean;
import com.lansarix.sport.bean.RaceSignBean;
import com.lansarix.sport.bean.SportsListEnroll;
import com.lansarix.sport.bean.response.Res_Game;
import com.lansarix.sport.bean.response.Res_Login;
import com.lansarix.sport.constants.SP_Constant;
import com.lansarix.sport.utils.UIStringBuilder;

import java.io.UnsupportedEncodingException;

import xyz.belnenix.libs.util.SPUtil;
import xyz.belnenix.libs.util.ToastAlone;

public class RaceSignView122 extends LinearLayout implements View.OnClickListener {
	/**
	 * Holds every value the form edits. It is set by setRaceSignAndClickAble and changed in place
	 * by the onActivityResult overloads, so it must be bound before any of them, or getValue or
	 * getAddon, runs.
	 */
	private RaceSignBean raceSignBean;
	/**
	 * Game settings parsed from preferences in findView; initData reads its enrollathletetype to
	 * decide whether the class row is forced visible.
	 */
	private Res_Game game;
	private TextView nameTV, cardIDTV, coachTV, birthplaceTV;
	private TextView schoolTV, admissionTimeTV, schoolRollTV;
	private TextView localPoliceTV, accountTV, parentsNameTV;
	private TextView parentsCompanyTV, parentsPhoneTV, delegationTV;
	private TextView sportsListTV, schoolgrade_, familyaddress_;
	private TextView fromcounty_, quality_, boardfeetype_;
	private TextView boardstandard_, dormbuildingno_, dormroomno_;
	/**
	 * When true, getValue and getAddon also require the extended fields; it is false until
	 * setComplex is called.
	 */
	private boolean complex;
	/**
	 * Receives every intent this view launches; it must be set before any row is tapped, because
	 * the click handlers call it directly.
	 */
	private StartActivityListener listener;
	View line_v;
	private RelativeLayout coach_layout;

	/**
	 * Both constructors inflate and bind at once, so findView's login checks and preference read
	 * run at construction time; Res_Login.getCurrent() must already return a user here.
	 */
	public RaceSignView122(Context context) {
		super(context);
		initView(context);
	}

	public RaceSignView122(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	private void initView(Context context) {
		// Inflating with this view as root attaches the layout's children directly, so
		// findViewById in findView finds them right away.
		LayoutInflater.from(context).inflate(R.layout.view_race_sign12, this);

		findView();
	}

	private void findView() {
		line_v = findViewById(R.id.line_v);
		coach_layout = (RelativeLayout) findViewById(R.id.coach_layout);
		nameTV = (TextView) findViewById(R.id.name_tv);
		cardIDTV = (TextView) findViewById(R.id.card_id_tv);
		coachTV = (TextView) findViewById(R.id.coach_tv);
		birthplaceTV = (TextView) findViewById(R.id.birthplace_tv);
		schoolTV = (TextView) findViewById(R.id.school_tv);
		admissionTimeTV = (TextView) findViewById(R.id.admission_time_tv);

		schoolRollTV = (TextView) findViewById(R.id.school_roll_tv);
		localPoliceTV = (TextView) findViewById(R.id.local_police_tv);
		accountTV = (TextView) findViewById(R.id.account_id_tv);
		parentsNameTV = (TextView) findViewById(R.id.parents_name_tv);
		parentsCompanyTV = (TextView) findViewById(R.id.parents_company_tv);
		parentsPhoneTV = (TextView) findViewById(R.id.parents_phone_tv);

		delegationTV = (TextView) findViewById(R.id.delegation_enroll_tv);
		sportsListTV = (TextView) findViewById(R.id.sportsList_enroll_tv);
		schoolgrade_ = (TextView) findViewById(R.id.schoolgrade_);
		suoshu_banji_tv = (TextView) findViewById(R.id.suoshu_banji_tv);
		familyaddress_ = (TextView) findViewById(R.id.familyaddress_);
		// The extra boarding fields are shown only for these user types
		if ((Res_Login.getCurrent().userflag == 22)
				|| (Res_Login.getCurrent().userflag == 23)
				|| (Res_Login.getCurrent().userflag == 30 && CoachStatusBean
						.getCurrent().schoolid != null)) {
			// Visible user types get every extended row, including suoshu_banji and ssbj, which
			// the else branch does not touch.
			findViewById(R.id.fromcounty_layout).setVisibility(View.VISIBLE);
			findViewById(R.id.quality_layout).setVisibility(View.VISIBLE);
			findViewById(R.id.boardfeetype_layout).setVisibility(View.VISIBLE);
			findViewById(R.id.boardstandard_layout)
					.setVisibility(View.VISIBLE);
			findViewById(R.id.dormbuildingno_layout)
					.setVisibility(View.VISIBLE);
			findViewById(R.id.dormroomno_layout).setVisibility(View.VISIBLE);
			findViewById(R.id.suoshu_banji).setVisibility(View.VISIBLE);
			findViewById(R.id.xsqz_id).setVisibility(View.VISIBLE);
			findViewById(R.id.xslb_id).setVisibility(View.VISIBLE);
			findViewById(R.id.hsflb_id).setVisibility(View.VISIBLE);
			findViewById(R.id.hsbz_id).setVisibility(View.VISIBLE);
			findViewById(R.id.ssdh_id).setVisibility(View.VISIBLE);
			findViewById(R.id.ssfh_id).setVisibility(View.VISIBLE);
			findViewById(R.id.ssbj).setVisibility(View.VISIBLE);

		} else {
			// This branch hides the boarding and dorm rows but leaves suoshu_banji and ssbj at
			// their layout-defined visibility; initData can still show suoshu_banji for game type
			// 12.
			findViewById(R.id.fromcounty_layout).setVisibility(View.GONE);
			findViewById(R.id.quality_layout).setVisibility(View.GONE);
			findViewById(R.id.boardfeetype_layout).setVisibility(View.GONE);
			findViewById(R.id.boardstandard_layout).setVisibility(View.GONE);
			findViewById(R.id.dormbuildingno_layout).setVisibility(View.GONE);
			findViewById(R.id.dormroomno_layout).setVisibility(View.GONE);
			findViewById(R.id.xsqz_id).setVisibility(View.GONE);
			findViewById(R.id.xslb_id).setVisibility(View.GONE);
			findViewById(R.id.hsflb_id).setVisibility(View.GONE);
			findViewById(R.id.hsbz_id).setVisibility(View.GONE);
			findViewById(R.id.ssdh_id).setVisibility(View.GONE);
			findViewById(R.id.ssfh_id).setVisibility(View.GONE);
		}
		// These TextViews are looked up whether or not their rows are visible, so the
		// onActivityResult overloads can write to them either way.
		fromcounty_ = (TextView) findViewById(R.id.fromcounty_);
		quality_ = (TextView) findViewById(R.id.quality_);
		boardfeetype_ = (TextView) findViewById(R.id.boardfeetype_);
		boardstandard_ = (TextView) findViewById(R.id.boardstandard_);
		dormbuildingno_ = (TextView) findViewById(R.id.dormbuildingno_);
		dormroomno_ = (TextView) findViewById(R.id.dormroomno_);

		// GAME_INFO must hold a stored game: Gson returns null for null input, and initData then
		// reads game.enrollathletetype.
		String info = SPUtil.getString(SP_Constant.GAME_INFO);
		Gson gson = new Gson();
		game = gson.fromJson(info, Res_Game.class);

	}

	/**
	 * Binds a bean and refreshes the form. With clickAble true it wires each row to its editor;
	 * otherwise it hides every ImageView in the tree.
	 */
	public void setRaceSignAndClickAble(RaceSignBean raceSignBean,
			boolean clickAble) {
		this.raceSignBean = raceSignBean;
		initData();
		// Without clickAble the rows get no listeners, so taps do nothing. Listeners added by an
		// earlier true call are not removed.
		if (clickAble) {
			setListener();
		} else {
			setNoIcon(this);
		}

	}

	/**
	 * Shows or hides the complex_ll block and switches getValue and getAddon between the short and
	 * the extended required-field checks.
	 */
	public void setComplex(boolean complex) {
		this.complex = complex;
		findViewById(R.id.complex_ll).setVisibility(
				complex ? View.VISIBLE : View.GONE);

	}

	public void setStartActivityListener(StartActivityListener listener) {
		this.listener = listener;
	}

	/**
	 * Lets the host activity launch editors for this view; the host must pass each result back to
	 * the onActivityResult overload that matches its request code.
	 */
	public interface StartActivityListener {
		public void startActivityForResult(Intent intent, int requestCode);
	}

	/**
	 * Request code 13 comes from the schoolgrade_lay tap; a null bean or any other code leaves the
	 * form unchanged.
	 */
	public void onActivityResult(int requestCode, GradeBean gradeBean) {
		if (gradeBean != null) {
			if (requestCode == 13) {
				raceSignBean.setSchoolgrade(gradeBean.getEnrollgrade());
				schoolgrade_.setText(gradeBean.getEnrollgrade());
			}
		}
	}

	/**
	 * Request code 365 comes from the suoshu_banji tap and sets both the bean's class name and the
	 * suoshu_banji_tv text.
	 */
	public void onActivityResult(int requestCode, ClassNameBean gradeBean) {
		if (gradeBean != null) {
			if (requestCode == 365) {
				raceSignBean.setClassname(gradeBean.getClassname());
				suoshu_banji_tv.setText(gradeBean.getClassname());
			}
		}
	}

	/**
	 * Request codes 31 to 35 match the five addon rows wired in addonLayoutClickListener. Each
	 * stores the picked paraname in one bean field and mirrors it in that row's TextView. Dorm
	 * room number is not handled here, since it is typed through SetValueActivity under code 15.
	 */
	public void onActivityResult(int requestCode, AddonBean addonBean) {

		if (addonBean != null) {
			if (requestCode == 31) {
				raceSignBean.setFromcounty(addonBean.getParaname());
				fromcounty_.setText(addonBean.getParaname());
			}
			if (requestCode == 32) {
				raceSignBean.setQuality(addonBean.getParaname());
				quality_.setText(addonBean.getParaname());
			}
			if (requestCode == 33) {
				raceSignBean.setBoardfeetype(addonBean.getParaname());
				boardfeetype_.setText(addonBean.getParaname());
			}
			if (requestCode == 34) {
				raceSignBean.setBoardstandard(addonBean.getParaname());
				boardstandard_.setText(addonBean.getParaname());
			}
			if (requestCode == 35) {
				raceSignBean.setDormbuildingno(addonBean.getParaname());
				dormbuildingno_.setText(addonBean.getParaname());
			}
		}
	}

	/**
	 * Code 21 comes from the sports row and 22 from the delegation row. The chosen item fills both
	 * the enroll object and the plain string that getValue checks for null, for example the sport
	 * name through setSport.
	 */
	public void onActivityResult(int requestCode,
			SportsListEnroll sportsListEnroll) {
		if (sportsListEnroll != null) {
			if (requestCode == 21) {
				raceSignBean.setSportsListEnroll(sportsListEnroll);
				sportsListTV.setText(sportsListEnroll.getSportname());
				raceSignBean.setSport(sportsListEnroll.getSportname());
			} else if (requestCode == 22) {

				raceSignBean.setDelegationEnroll(sportsListEnroll);
				delegationTV.setText(sportsListEnroll.getDelegationname());
				raceSignBean
						.setUnit(sportsListEnroll.getDelegationname());

			}

		}
	}

	/**
	 * Maps the SetValueActivity request codes chosen in onClick back to bean setters; 13 is absent
	 * because the grade arrives as a GradeBean. An unmatched code, including 0, changes nothing
	 * but still refreshes the form.
	 */
	public void onActivityResult(int requestCode, String data) {
		switch (requestCode) {
		case 1:
			raceSignBean.setName(data);
			break;
		case 2:
			raceSignBean.setIdcard(data);
			break;
		case 3:
			raceSignBean.setCaoch(data);
			break;
		case 4:
			raceSignBean.setBirthaddress(data);
			break;
		case 5:
			raceSignBean.setSchool(data);
			break;
		case 6:
			raceSignBean.setSchooltime(data);
			break;
		case 7:
			raceSignBean.setSchoolid(data);
			break;
		case 8:
			raceSignBean.setPolicestation(data);
			break;
		case 9:
			raceSignBean.setHouseholdno(data);
			break;
		case 10:
			raceSignBean.setParentname(data);
			break;
		case 11:
			raceSignBean.setParentunit(data);
			break;
		case 12:
			raceSignBean.setParenttele(data);
			break;
		case 14:
			raceSignBean.setFamilyaddress(data);
			break;
		case 15:
			raceSignBean.setDormroomno(data);
			break;
		default:
			break;
		}
		// Unlike the other overloads, this one redraws through initData instead of setting a
		// single TextView.
		initData();
	}

	/**
	 * Returns the six addon values as one string, or null after a toast when complex is on and a
	 * required value is empty. With complex off, no check runs and the string is always built.
	 */
	public String getAddon() throws UnsupportedEncodingException {
		String map = null;
		// Checks run in order and stop at the first failure, so at most one toast shows. Quality
		// is not among the checked fields.
		if (complex && TextUtils.isEmpty(raceSignBean.getFromcounty())) {
			ToastAlone.show(getContext(),
					"\u5bf9\u4e0d\u8d77\uff0c\u9009\u9001\u9547\u533a\u4e0d\u80fd\u4e3a\u7a7a");
		} else if (complex
				&& TextUtils.isEmpty(raceSignBean.getBoardfeetype())) {
			ToastAlone.show(getContext(),
					"\u5bf9\u4e0d\u8d77\uff0c\u4f19\u98df\u8d39\u7c7b\u522b\u4e0d\u80fd\u4e3a\u7a7a");
		} else if (complex
				&& TextUtils.isEmpty(raceSignBean.getBoardstandard())) {
			ToastAlone.show(getContext(),
					"\u5bf9\u4e0d\u8d77\uff0c\u4f19\u98df\u6807\u51c6\u4e0d\u80fd\u4e3a\u7a7a");
		} else if (complex
				&& TextUtils.isEmpty(raceSignBean.getDormbuildingno())) {
			ToastAlone.show(getContext(),
					"\u5bf9\u4e0d\u8d77\uff0c\u5bbf\u820d\u680b\u53f7\u4e0d\u80fd\u4e3a\u7a7a");
		} else if (complex && TextUtils.isEmpty(raceSignBean.getDormroomno())) {
			ToastAlone.show(getContext(),
					"\u5bf9\u4e0d\u8d77\uff0c\u5bbf\u820d\u623f\u53f7\u4e0d\u80fd\u4e3a\u7a7a");
		} else {
			// A null getter is concatenated as the text null. With county A, quality null and the
			// remaining four values B, C, D and E, addon becomes A|null|B|C|D|E.
			String addon = raceSignBean.getFromcounty() + "|"
					+ raceSignBean.getQuality()
					+ "|"
					+ raceSignBean.getBoardfeetype()
					+ "|"
					+ raceSignBean.getBoardstandard()
					+ "|"
					+ raceSignBean.getDormbuildingno()
					+ "|"
					+ raceSignBean.getDormroomno();
			UIStringBuilder sb = new UIStringBuilder();
			sb.append(addon);
			map = sb.toString();
		}

		return map;
	}

	/**
	 * Validates the main form and returns its serialized values, or null after a toast for the
	 * first failed check.
	 */
	public String getValue() throws UnsupportedEncodingException {
		String map = null;
		// Unit and sport are checked only for null, so an empty string passes. The later checks
		// use TextUtils.isEmpty, which rejects both null and empty.
		if (raceSignBean.getUnit() == null) {
			ToastAlone.show(getContext(),
					"\u5bf9\u4e0d\u8d77\uff0c\u8bf7\u5148\u9009\u62e9\u6ce8\u518c\u5355\u4f4d");
		} else if (raceSignBean.getSport() == null) {
			ToastAlone.show(getContext(),
					"\u5bf9\u4e0d\u8d77\uff0c\u8bf7\u5148\u6ce8\u518c\u9879\u76ee");
		} else if (TextUtils.isEmpty(raceSignBean.getName())) {
			ToastAlone.show(getContext(),
					"\u5bf9\u4e0d\u8d77\uff0c\u8fd0\u52a8\u5458\u59d3\u540d\u4e0d\u80fd\u4e3a\u7a7a");
		} else if (TextUtils.isEmpty(raceSignBean.getIdcard())) {
			ToastAlone.show(getContext(),
					"\u5bf9\u4e0d\u8d77\uff0c\u8eab\u4efd\u8bc1\u53f7\u4e0d\u80fd\u4e3a\u7a7a");
		} else if (TextUtils.isEmpty(raceSignBean.getCaoch())) {
			ToastAlone.show(getContext(),
					"\u5bf9\u4e0d\u8d77\uff0c\u6559\u7ec3\u59d3\u540d\u4e0d\u80fd\u4e3a\u7a7a");
		} else if (complex
				&& TextUtils.isEmpty(raceSignBean.getBirthaddress())) {
			ToastAlone.show(getContext(),
					"\u5bf9\u4e0d\u8d77\uff0c\u51fa\u751f\u5730\u70b9\u4e0d\u80fd\u4e3a\u7a7a");
		} else if (complex && TextUtils.isEmpty(raceSignBean.getSchool())) {
			ToastAlone.show(getContext(),
					"\u5bf9\u4e0d\u8d77\uff0c\u5c31\u8bfb\u5b66\u6821\u4e0d\u80fd\u4e3a\u7a7a");
		} else if (complex
				&& TextUtils.isEmpty(raceSignBean.getSchooltime())) {
			ToastAlone.show(getContext(),
					"\u5bf9\u4e0d\u8d77\uff0c\u5165\u5b66\u65f6\u95f4\u4e0d\u80fd\u4e3a\u7a7a");
		} else if (complex && TextUtils.isEmpty(raceSignBean.getSchoolid())) {
			ToastAlone.show(getContext(),
					"\u5bf9\u4e0d\u8d77\uff0c\u5b66\u7c4d\u53f7\u4e0d\u80fd\u4e3a\u7a7a");
		} else if (complex
				&& TextUtils.isEmpty(raceSignBean.getPolicestation())) {
			ToastAlone.show(getContext(),
					"\u5bf9\u4e0d\u8d77\uff0c\u6237\u53e3\u6d3e\u51fa\u6240\u4e0d\u80fd\u4e3a\u7a7a");
		} else if (complex
				&& TextUtils.isEmpty(raceSignBean.getHouseholdno())) {
			ToastAlone.show(getContext(),
					"\u5bf9\u4e0d\u8d77\uff0c\u6237\u53e3\u672c\u53f7\u4e0d\u80fd\u4e3a\u7a7a");
		} else if (complex
				&& TextUtils.isEmpty(raceSignBean.getParentname())) {
			ToastAlone.show(getContext(),
					"\u5bf9\u4e0d\u8d77\uff0c\u5bb6\u957f\u59d3\u540d\u4e0d\u80fd\u4e3a\u7a7a");
		} else if (complex
				&& TextUtils.isEmpty(raceSignBean.getParentunit())) {
			ToastAlone.show(getContext(),
					"\u5bf9\u4e0d\u8d77\uff0c\u5bb6\u957f\u5355\u4f4d\u4e0d\u80fd\u4e3a\u7a7a");
		} else if (complex
				&& TextUtils.isEmpty(raceSignBean.getParenttele())) {
			ToastAlone.show(getContext(),
					"\u5bf9\u4e0d\u8d77\uff0c\u5bb6\u957f\u624b\u673a\u4e0d\u80fd\u4e3a\u7a7a");
		} else if (complex
				&& TextUtils.isEmpty(raceSignBean.getSchoolgrade())) {
			ToastAlone.show(getContext(),
					"\u5bf9\u4e0d\u8d77\uff0c\u5b66\u7c4d\u5e74\u7ea7\u4e0d\u80fd\u4e3a\u7a7a");
		} else if (complex
				&& TextUtils.isEmpty(raceSignBean.getClassname())) {
			ToastAlone.show(getContext(),
					"\u5bf9\u4e0d\u8d77\uff0c\u6240\u5c5e\u73ed\u7ea7\u4e0d\u80fd\u4e3a\u7a7a");
		} else if (complex
				&& TextUtils.isEmpty(raceSignBean.getFamilyaddress())) {
			ToastAlone.show(getContext(),
					"\u5bf9\u4e0d\u8d77\uff0c\u5bb6\u5ead\u4f4f\u5740\u4e0d\u80fd\u4e3a\u7a7a");
		} else {
			Res_Login.getCurrent();
			CoachStatusBean.getCurrent();
			// The order of the appends fixes the order of values in the result: unit, sport, name,
			// ID card, birth address, school, school time, coach, then the joined school fields,
			// police station, joined household fields and parent data.
			UIStringBuilder sb = new UIStringBuilder();
			sb.append(raceSignBean.getUnit());
			sb.append(raceSignBean.getSport());
			sb.append(raceSignBean.getName());
			sb.append(raceSignBean.getIdcard());
			sb.append(raceSignBean.getBirthaddress());
			sb.append(raceSignBean.getSchool());
			sb.append(raceSignBean.getSchooltime());
			sb.append(raceSignBean.getCaoch());
			// Values share one append, joined by "|", for example "S123|G2|C1". The receiver must
			// split them, and the same applies to household number and address below.
			sb.append(raceSignBean.getSchoolid() + "|" + raceSignBean.getSchoolgrade() + "|" + raceSignBean.getClassname());
			sb.append(raceSignBean.getPolicestation());
			sb.append(raceSignBean.getHouseholdno() + "|" + raceSignBean.getFamilyaddress());
			sb.append(raceSignBean.getParentname());
			sb.append(raceSignBean.getParentunit());
			sb.append(raceSignBean.getParenttele());
			map = sb.toString();
		}
		return map;
	}

	/**
	 * Walks the view tree depth first. ViewGroups are entered but never hidden; only leaf
	 * ImageViews are set to GONE.
	 */
	private void setNoIcon(ViewGroup v) {
		for (int i = 0; i < v.getChildCount(); i++) {
			View child = v.getChildAt(i);
			if (child instanceof ViewGroup) {
				setNoIcon((ViewGroup) child);
			} else if (child instanceof ImageView) {
				child.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Class-name TextView, found in findView and filled by initData and by the ClassNameBean
	 * result.
	 */
	private TextView suoshu_banji_tv;

	/**
	 * Copies bean values into the TextViews. Each field is written only when non-empty (sport and
	 * unit only when non-null), so a blank value leaves earlier text in place. The literal strings
	 * null and (null) display as empty.
	 */
	private void initData() {
		if (raceSignBean.getSport() != null) {
			sportsListTV.setText("null".equals(raceSignBean.getSport()) || "(null)".equals(raceSignBean.getSport()) ? ""
					: raceSignBean.getSport());
		}

		if (raceSignBean.getUnit() != null) {
			delegationTV.setText("null".equals(raceSignBean.getUnit()) || "(null)".equals(raceSignBean.getUnit()) ? ""
					: raceSignBean.getUnit());
		}
		if (!TextUtils.isEmpty(raceSignBean.getName())) {
			nameTV.setText("null".equals(raceSignBean.getName()) || "(null)".equals(raceSignBean.getName()) ? ""
					: raceSignBean.getName());
		}
		if (!TextUtils.isEmpty(raceSignBean.getIdcard())) {
			cardIDTV.setText("null".equals(raceSignBean.getIdcard()) || "(null)".equals(raceSignBean.getIdcard()) ? ""
					: raceSignBean.getIdcard());
		}
		if (!TextUtils.isEmpty(raceSignBean.getCaoch())) {
			coachTV.setText("null".equals(raceSignBean.getCaoch()) || "(null)".equals(raceSignBean.getCaoch()) ? ""
					: raceSignBean.getCaoch());
		}
		// Runs after the getCaoch block, so when both coach getters hold values, getCoach's text
		// is what stays shown.
		if (!TextUtils.isEmpty(raceSignBean.getCoach())) {
			coachTV.setText("null".equals(raceSignBean.getCoach()) || "(null)".equals(raceSignBean.getCoach()) ? ""
					: raceSignBean.getCoach());
		}
		if (!TextUtils.isEmpty(raceSignBean.getBirthaddress())) {
			birthplaceTV.setText("null".equals(raceSignBean.getBirthaddress())
					|| "(null)".equals(raceSignBean.getBirthaddress()) ? ""
							: raceSignBean.getBirthaddress());
		}

		if (!TextUtils.isEmpty(raceSignBean.getSchool())) {
			schoolTV.setText("null".equals(raceSignBean.getSchool()) || "(null)".equals(raceSignBean.getSchool()) ? ""
					: raceSignBean.getSchool());
		}
		if (!TextUtils.isEmpty(raceSignBean.getSchooltime())) {
			admissionTimeTV
					.setText("null".equals(raceSignBean.getSchooltime()) || "(null)".equals(raceSignBean.getSchooltime()) ? ""
							: raceSignBean.getSchooltime());
		}
		// Training time writes to the same admission-time TextView after school time, so it wins
		// when both are set.
		if (!TextUtils.isEmpty(raceSignBean.getTrainingtime())) {
			admissionTimeTV
					.setText("null".equals(raceSignBean.getTrainingtime()) || "(null)".equals(raceSignBean.getTrainingtime()) ? ""
							: raceSignBean.getTrainingtime());
		}
		if (!TextUtils.isEmpty(raceSignBean.getSchoolid())) {
			schoolRollTV.setText("null".equals(raceSignBean.getSchoolid()) || "(null)".equals(raceSignBean.getSchoolid()) ? ""
					: raceSignBean.getSchoolid());
		}
		if (!TextUtils.isEmpty(raceSignBean.getPolicestation())) {
			localPoliceTV.setText("null".equals(raceSignBean.getPolicestation())
					|| "(null)".equals(raceSignBean.getPolicestation()) ? ""
					: raceSignBean.getPolicestation());
		}
		if (!TextUtils.isEmpty(raceSignBean.getHouseholdno())) {
			accountTV.setText("null".equals(raceSignBean.getHouseholdno()) || "(null)".equals(raceSignBean.getHouseholdno()) ? ""
					: raceSignBean.getHouseholdno());
		}
		if (!TextUtils.isEmpty(raceSignBean.getParentname())) {
			parentsNameTV
					.setText("null".equals(raceSignBean.getParentname()) || "(null)".equals(raceSignBean.getParentname()) ? ""
							: raceSignBean.getParentname());
		}
		if (!TextUtils.isEmpty(raceSignBean.getParentunit())) {
			parentsCompanyTV
					.setText("null".equals(raceSignBean.getParentunit()) || "(null)".equals(raceSignBean.getParentunit()) ? ""
							: raceSignBean.getParentunit());
		}
		if (!TextUtils.isEmpty(raceSignBean.getParenttele())) {
			parentsPhoneTV
					.setText("null".equals(raceSignBean.getParenttele()) || "(null)".equals(raceSignBean.getParenttele()) ? ""
							: raceSignBean.getParenttele());
		}
		if (!TextUtils.isEmpty(raceSignBean.getSchoolgrade())) {
			schoolgrade_
					.setText("null".equals(raceSignBean.getSchoolgrade()) || "(null)".equals(raceSignBean.getSchoolgrade()) ? ""
							: raceSignBean.getSchoolgrade());
		}

		if (!TextUtils.isEmpty(raceSignBean.getFamilyaddress())) {
			familyaddress_
					.setText("null".equals(raceSignBean.getFamilyaddress()) || "(null)".equals(raceSignBean.getFamilyaddress()) ? ""
							: raceSignBean.getFamilyaddress());
		}
		if (!TextUtils.isEmpty(raceSignBean.getFromcounty())) {
			fromcounty_
					.setText("null".equals(raceSignBean.getFromcounty()) || "(null)".equals(raceSignBean.getFromcounty()) ? ""
							: raceSignBean.getFromcounty());
		}
		if (!TextUtils.isEmpty(raceSignBean.getQuality())) {
			quality_.setText("null".equals(raceSignBean.getQuality()) || "(null)".equals(raceSignBean.getQuality()) ? ""
					: raceSignBean.getQuality());
		}
		if (!TextUtils.isEmpty(raceSignBean.getBoardfeetype())) {
			boardfeetype_
					.setText("null".equals(raceSignBean.getBoardfeetype()) || "(null)".equals(raceSignBean.getBoardfeetype()) ? ""
							: raceSignBean.getBoardfeetype());
		}
		if (!TextUtils.isEmpty(raceSignBean.getBoardstandard())) {
			boardstandard_
					.setText("null".equals(raceSignBean.getBoardstandard()) || "(null)".equals(raceSignBean.getBoardstandard()) ? ""
							: raceSignBean.getBoardstandard());
		}
		if (!TextUtils.isEmpty(raceSignBean.getDormbuildingno())) {
			dormbuildingno_
					.setText("null".equals(raceSignBean.getDormbuildingno()) || "(null)".equals(raceSignBean.getDormbuildingno()) ? ""
							: raceSignBean.getDormbuildingno());
		}
		if (!TextUtils.isEmpty(raceSignBean.getDormroomno())) {
			dormroomno_
					.setText("null".equals(raceSignBean.getDormroomno()) || "(null)".equals(raceSignBean.getDormroomno()) ? ""
							: raceSignBean.getDormroomno());
		}
		// Game type 12 forces the class row visible even when findView hid the other extended
		// rows, and the class name is filled only in that case.
		if (game.enrollathletetype == 12) {
			findViewById(R.id.suoshu_banji).setVisibility(View.VISIBLE);

			if (!TextUtils.isEmpty(raceSignBean.getClassname())) {
				suoshu_banji_tv
						.setText("null".equals(raceSignBean.getClassname()) || "(null)".equals(raceSignBean.getClassname()) ? ""
								: raceSignBean.getClassname());
			}
		}
	}

	/**
	 * Rows registered with this share onClick, which opens SetValueActivity; list-based rows get
	 * their own listeners further down.
	 */
	private void setListener() {
		findViewById(R.id.name_layout).setOnClickListener(this);
		findViewById(R.id.card_id_layout).setOnClickListener(this);
		findViewById(R.id.coach_layout).setOnClickListener(this);
		findViewById(R.id.birthplace_layout).setOnClickListener(this);
		findViewById(R.id.school_layout).setOnClickListener(this);
		findViewById(R.id.admission_time_layout).setOnClickListener(this);
		findViewById(R.id.school_roll_layout).setOnClickListener(this);
		findViewById(R.id.local_police_layout).setOnClickListener(this);
		findViewById(R.id.account_id_layout).setOnClickListener(this);
		findViewById(R.id.parents_name_layout).setOnClickListener(this);
		findViewById(R.id.parents_company_layout).setOnClickListener(this);
		findViewById(R.id.parents_phone_layout).setOnClickListener(this);
		// Dorm room number is typed freely through SetValueActivity as type 15, while the other
		// dorm and boarding fields are picked from lists.
		findViewById(R.id.dormroomno_layout).setOnClickListener(this);

		addSportsListEnrollLayoutClickListener();
		addonLayoutClickListener();

		findViewById(R.id.schoolgrade_lay).setOnClickListener(
				new OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent(getContext(),
								GetGradeListActivity.class);
						// Grade picks return with request code 13 to onActivityResult(int,
						// GradeBean).
						listener.startActivityForResult(intent, 13);
					}

				});

		findViewById(R.id.familyaddress_lay).setOnClickListener(this);

	}

	/**
	 * The chosen type serves as both the request code and the type extra, and value pre-fills the
	 * editor. An unknown id leaves type 0 and an empty value, and the editor is still launched
	 * with them.
	 */
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(getContext(), SetValueActivity.class);
		int type = 0;
		String value = "";
		switch (v.getId()) {
		case R.id.name_layout:
			type = 1;
			value = raceSignBean.getName();
			break;
		case R.id.card_id_layout:
			type = 2;
			value = raceSignBean.getIdcard();
			break;
		case R.id.school_layout:
			type = 5;
			value = raceSignBean.getSchool();
			break;
		case R.id.birthplace_layout:
			type = 4;
			value = raceSignBean.getBirthaddress();
			break;
		case R.id.coach_layout:
			type = 3;
			value = raceSignBean.getCaoch();
			break;
		case R.id.admission_time_layout:
			type = 6;
			value = raceSignBean.getSchooltime();
			break;
		case R.id.school_roll_layout:
			type = 7;
			value = raceSignBean.getSchoolid();
			break;
		case R.id.local_police_layout:
			type = 8;
			value = raceSignBean.getPolicestation();
			break;
		case R.id.account_id_layout:
			type = 9;
			value = raceSignBean.getHouseholdno();
			break;

		case R.id.parents_name_layout:
			type = 10;
			value = raceSignBean.getParentname();
			break;
		case R.id.parents_company_layout:
			type = 11;
			value = raceSignBean.getParentunit();
			break;
		case R.id.parents_phone_layout:
			type = 12;
			value = raceSignBean.getParenttele();
			break;
		case R.id.familyaddress_lay:
			type = 14;
			value = raceSignBean.getFamilyaddress();
			break;
		case R.id.dormroomno_layout:
			type = 15;
			value = raceSignBean.getDormroomno();
			break;

		default:
			break;
		}
		intent.putExtra("type", type);
		intent.putExtra("value", value);
		listener.startActivityForResult(intent, type);
	}

	/**
	 * Sports and delegation both open GetSportsListActivity; the type extra of 1 and request code
	 * 22 mark the delegation pick apart from the sport pick.
	 */
	private void addSportsListEnrollLayoutClickListener() {
		findViewById(R.id.sportsList_enroll_layout).setOnClickListener(
				new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(getContext(),
								GetSportsListActivity.class);
						listener.startActivityForResult(intent, 21);
					}
				});
		findViewById(R.id.delegation_enroll_layout).setOnClickListener(
				new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(getContext(),
								GetSportsListActivity.class);
						intent.putExtra("type", 1);
						listener.startActivityForResult(intent, 22);
					}
				});
		findViewById(R.id.suoshu_banji).setOnClickListener(
				new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(getContext(),
								ClassNameActivity.class);
						// Class picks use code 365, which onActivityResult(int, ClassNameBean)
						// matches.
						listener.startActivityForResult(intent, 365);
					}
				});
	}

	/**
	 * Each addon row opens GetAddonListActivity with its own paratype string and a request code
	 * from 31 to 35. The paratype values are passed on as given and are not interpreted here.
	 */
	private void addonLayoutClickListener() {
		findViewById(R.id.fromcounty_layout).setOnClickListener(
				new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(getContext(),
								GetAddonListActivity.class);
						intent.putExtra("paratype", "1");
						listener.startActivityForResult(intent, 31);
					}
				});
		findViewById(R.id.quality_layout).setOnClickListener(
				new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(getContext(),
								GetAddonListActivity.class);
						intent.putExtra("paratype", "3");
						listener.startActivityForResult(intent, 32);
					}
				});
		findViewById(R.id.boardfeetype_layout).setOnClickListener(
				new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(getContext(),
								GetAddonListActivity.class);
						intent.putExtra("paratype", "42");
						listener.startActivityForResult(intent, 33);
					}
				});
		findViewById(R.id.boardstandard_layout).setOnClickListener(
				new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(getContext(),
								GetAddonListActivity.class);
						intent.putExtra("paratype", "41");
						listener.startActivityForResult(intent, 34);
					}
				});
		findViewById(R.id.dormbuildingno_layout).setOnClickListener(
				new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(getContext(),
								GetAddonListActivity.class);
						intent.putExtra("paratype", "43");
						listener.startActivityForResult(intent, 35);
					}
				});

	}

}
