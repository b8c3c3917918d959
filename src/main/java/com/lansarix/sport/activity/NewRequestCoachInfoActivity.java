/*
 * Shows a coach's registration profile for the logged-in user and lets them edit and submit the
 * "new" unit, department, professional, address, mobile and email values. initData fetches the
 * record with getCoachInfo, fills the fixed rows, then calls initView for the optional and "new"
 * rows. Both depend on the views that findView binds. The editable rows open child screens for a
 * result. onActivityResult writes each returned value into both the shared bean and its TextView,
 * and coachRequest later reads those bean fields to build the submission string. The bean field is
 * the shared state: it stays null until a fetch returns Ret 0.
 */
package com.lansarix.sport.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lansarix.sport.R;
import com.lansarix.sport.bean.CoachInfoBean;
import com.lansarix.sport.bean.CoachStatusBean;
import com.lansarix.sport.bean.NationalityBean;
import com.lansarix.sport.bean.SportsListEnroll;
import com.lansarix.sport.bean.response.BaseResponse;
import com.lansarix.sport.bean.response.Res_Login;
import com.lansarix.sport.net.NetManager;
import com.lansarix.sport.utils.UIStringBuilder;
import com.lansarix.sport.view.SportTitleBar;
import com.lansarix.sport.view.SportTitleBar.TitleBarCallBack;
import com.lansarix.sport.view.UIToast;

import java.util.List;

import xyz.belnenix.libs.BaseActivity;
import xyz.belnenix.libs.util.ToastAlone;

/**
 * 这东西是注册申请时的个人资料
 */
public class NewRequestCoachInfoActivity extends BaseActivity implements OnClickListener {
	private SportTitleBar titlebar;
	private TextView shenhe_status_tv,request_status_tv,appro_status_tv,name_tv,delegation_enroll_tv
	,gender_tv,card_id_tv,address_tv,department_tv,duty_tv,mobile_tv,postalcode_tv,coachtype_tv,
	zhengzhi_tv,minzu_tv,jiguan_tv,school_tv,zhuanye_tv,xueli_tv,xuewei_tv,biye_time_tv,teacher_time_tv,
	gangwei_tv,zhicheng_tv,email_tv;
	private TextView zhengzhi_qufen;
	private RelativeLayout newunit_layout,newdepartment_layout,newaddress_layout,newmobile_layout,newemail_layout;
	private RelativeLayout newprofessional_layout,zhicheng_new_layout;//业务单位  专业单位
	private TextView newunit_tv,newdepartment_tv,newaddress_tv,newmobile_tv,newemail_tv,newprofessional_tv;
	/**
	 * Holds the first record from the last successful fetch; the edit results and coachRequest
	 * both read and write this same object.
	 */
	private CoachInfoBean bean;//整体信息bean
	private Button submit_btn;
	private RelativeLayout peixun_layout,keyan_layout,zhijiao_jiangli_layout,picture_info_layout;
	private RelativeLayout zhicheng_layout, zhuanye_layout, 
	xuewei_layout, biye_time_layout, zhengzhi_layout, minzu_layout, postalcode_layout, jiguan_layout, school_layout,
	xueli_layout, teacher_time_layout, gangwei_layout, email_layout;


	@Override
	protected void findView() {
		setContentView(R.layout.activity_new_add_coach_info);
		submit_btn=(Button) findViewById(R.id.submit_btn);
		titlebar=(SportTitleBar) findViewById(R.id.titlebar);
		peixun_layout=(RelativeLayout) findViewById(R.id.peixun_layout);
		keyan_layout=(RelativeLayout) findViewById(R.id.keyan_layout);
		zhijiao_jiangli_layout=(RelativeLayout) findViewById(R.id.zhijiao_jiangli_layout);
		picture_info_layout=(RelativeLayout) findViewById(R.id.picture_info_layout);
		shenhe_status_tv=(TextView) findViewById(R.id.shenhe_status_tv);
		request_status_tv=(TextView) findViewById(R.id.request_status_tv);
		appro_status_tv=(TextView) findViewById(R.id.appro_status_tv);
		name_tv=(TextView) findViewById(R.id.name_tv);
		delegation_enroll_tv=(TextView) findViewById(R.id.delegation_enroll_tv);
		gender_tv=(TextView) findViewById(R.id.gender_tv);
		card_id_tv=(TextView) findViewById(R.id.card_id_tv);
		address_tv=(TextView) findViewById(R.id.address_tv);
		department_tv=(TextView) findViewById(R.id.department_tv);
		duty_tv=(TextView) findViewById(R.id.duty_tv);
		mobile_tv=(TextView) findViewById(R.id.mobile_tv);
		postalcode_tv=(TextView) findViewById(R.id.postalcode_tv);
		coachtype_tv=(TextView) findViewById(R.id.coachtype_tv);
		zhengzhi_tv=(TextView) findViewById(R.id.zhengzhi_tv);
		
		zhengzhi_qufen = (TextView) findViewById(R.id.zhengzhi_qufen);
		// Uses the cached status bean's foreign flag to relabel the politics row; initData may set
		// the same label again from the fetched record, and neither place ever sets it back.
		if(CoachStatusBean.getCurrent().foreigncoachflag==1){
			//外籍教练员
			zhengzhi_qufen.setText("专业资质：");
		}
		minzu_tv=(TextView) findViewById(R.id.minzu_tv);	
		jiguan_tv=(TextView) findViewById(R.id.jiguan_tv);		
		school_tv=(TextView) findViewById(R.id.school_tv);		
		zhuanye_tv=(TextView) findViewById(R.id.zhuanye_tv);		
		xueli_tv=(TextView) findViewById(R.id.xueli_tv);		
		xuewei_tv=(TextView) findViewById(R.id.xuewei_tv);	
		biye_time_tv=(TextView) findViewById(R.id.biye_time_tv);
		teacher_time_tv=(TextView) findViewById(R.id.teacher_time_tv);		
		gangwei_tv=(TextView) findViewById(R.id.gangwei_tv);
		zhicheng_tv=(TextView) findViewById(R.id.zhicheng_tv);
		email_tv=(TextView) findViewById(R.id.email_tv);
		
		newunit_layout=(RelativeLayout) findViewById(R.id.newunit_layout);
		newprofessional_layout=(RelativeLayout) findViewById(R.id.newprofessional_layout);
		zhicheng_new_layout=(RelativeLayout) findViewById(R.id.zhicheng_new_layout);
		newdepartment_layout=(RelativeLayout) findViewById(R.id.newdepartment_layout);
		newaddress_layout=(RelativeLayout) findViewById(R.id.newaddress_layout);
		newmobile_layout=(RelativeLayout) findViewById(R.id.newmobile_layout);
		newemail_layout=(RelativeLayout) findViewById(R.id.newemail_layout);		
		newunit_tv=(TextView) findViewById(R.id.newunit_tv);
		newdepartment_tv=(TextView) findViewById(R.id.newdepartment_tv);
		newprofessional_tv=(TextView) findViewById(R.id.newprofessional_tv);
		newaddress_tv=(TextView) findViewById(R.id.newaddress_tv);
		newmobile_tv=(TextView) findViewById(R.id.newmobile_tv);
		newemail_tv=(TextView) findViewById(R.id.newemail_tv);

	}
	CoachStatusBean stateBean;
	@Override
	protected void initData() {
		stateBean = CoachStatusBean.getCurrent();
		titlebar.setTitle("注册教练员年度确认申报");
		titlebar.showLeft(true);
		titlebar.setLeftBg(R.drawable.icon_back);

		Res_Login res_Login = Res_Login.getCurrent();
		String athleteid = res_Login.athleteid;
		// Looks up the record by the athleteid of the current login; the callback fills the screen
		// on success and shows a toast on network failure.
		NetManager.getInstance().getCoachInfo(athleteid,mContext, true, new NetManager.NetCallBack<BaseResponse<List<CoachInfoBean>>>() {

			@Override
			public void onSuccess(BaseResponse<List<CoachInfoBean>> data) {
				// Ret 0 marks success, and only element 0 of Data is used even if the server
				// returns several records.
				if(data.Ret==0){
					bean=data.Data.get(0);	
					shenhe_status_tv.setText(bean.getStatus());
					request_status_tv.setText(bean.getEnrollstatus());					
					appro_status_tv.setText(bean.getApprovestatus());
					name_tv.setText(bean.getName());
					delegation_enroll_tv.setText(bean.getUnit());
					gender_tv.setText(bean.getGender());
					card_id_tv.setText(bean.getIdcard());
					address_tv.setText(bean.getAddress());
					department_tv.setText(bean.getDepartment());
					duty_tv.setText(bean.getDuty());
					mobile_tv.setText(bean.getMobile());
					postalcode_tv.setText(bean.getPostalcode());
					coachtype_tv.setText(bean.getCoachtype());
					// The fetched record's isforeign value "1" switches the label too, so either
					// source can turn on the professional-qualification wording.
					if (bean.getIsforeign().equals("1")){
						//外籍教练员
						zhengzhi_qufen.setText("专业资质：");
					}

					// Runs only after bean is assigned, because initView reads from it.
					initView();//初始化后面的东西

				}else{
					UIToast.show(mContext,data.Msg);
				}


			}

			@Override
			public void onFail() {
				ToastAlone.show(mContext, "网络错误，请检查网络连接");
			}
		});

	}

	//初始化页面后面的内容
	private void initView() {
		//相关可用性判断
		if(!TextUtils.isEmpty(bean.getPolitics())){
			// Each optional value is written only when non-empty, so an empty or null value keeps
			// whatever text the view already has.
			zhengzhi_tv.setText(bean.getPolitics());
		}
		if(!TextUtils.isEmpty(bean.getNation())){
			minzu_tv.setText(bean.getNation());
		}
		if(!TextUtils.isEmpty(bean.getLocal())){
			jiguan_tv.setText(bean.getLocal());
		}
		if(!TextUtils.isEmpty(bean.getSchool())){
			school_tv.setText(bean.getSchool());
		}
		if(!TextUtils.isEmpty(bean.getMajor())){
			zhuanye_tv.setText(bean.getMajor());
		}
		if(!TextUtils.isEmpty(bean.getEducation())){
			xueli_tv.setText(bean.getEducation());
		}
		if(!TextUtils.isEmpty(bean.getDegree())){
			xuewei_tv.setText(bean.getDegree());
		}
		if(!TextUtils.isEmpty(bean.getGraduatetime())){
			biye_time_tv.setText(bean.getGraduatetime());
		}
		if(!TextUtils.isEmpty(bean.getTeacherage())){
			teacher_time_tv.setText(bean.getTeacherage());
		}
		if(!TextUtils.isEmpty(bean.getPost())){
			gangwei_tv.setText(bean.getPost());
		}
		if(!TextUtils.isEmpty(bean.getProfessional())){
			zhicheng_tv.setText(bean.getProfessional());
		}
		if(!TextUtils.isEmpty(bean.getEmail())){
			email_tv.setText(bean.getEmail());
		}
		// The "new" values are written unconditionally, so an empty value blanks the row instead
		// of keeping earlier text.
		newunit_tv.setText(bean.getUnitnew());
		newdepartment_tv.setText(bean.getDepartmentnew());
		newprofessional_tv.setText(bean.getProfessionalnew());
		newaddress_tv.setText(bean.getAddressnew());
		newmobile_tv.setText(bean.getMobilenew());
		newemail_tv.setText(bean.getEmailnew());
	}

	@Override
	protected void setListener() {
		// These four rows share the activity's onClick, which turns the clicked view id into a
		// type code.
		newdepartment_layout.setOnClickListener(this);	
		newaddress_layout.setOnClickListener(this);
		newmobile_layout.setOnClickListener(this);
		newemail_layout.setOnClickListener(this);
		//业务单位
		newunit_layout.setOnClickListener(new OnClickListener() {			
			@Override
			public void onClick(View v) {
				// Request code 22 routes the result to the case that reads a SportsListEnroll from
				// the "bean" extra.
				Intent intent=new Intent(mContext, GetCoachSportListActivity.class);
				intent.putExtra("type", 1);
				startActivityForResult(intent,22);
			}
		});
		//专业单位
		newprofessional_layout.setOnClickListener(new OnClickListener() {			
			@Override
			public void onClick(View v) {
				// The extra type is 22 but the request code is 23, and onActivityResult routes by
				// request code, so this result reaches the NationalityBean case, not the unit
				// case.
				Intent intent=new Intent(mContext, GetCoachOtherInfoActivity.class);
				int type = 22;
				intent.putExtra("type", type);
				startActivityForResult(intent,23);
			}
		});
		//照相
		zhicheng_new_layout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				// Started without a result, so nothing the picture screen does is copied back into
				// bean here.
				Intent intent=new Intent();
				intent.putExtra("phototype",4);
				intent.setClass(mContext, CoachPictureInfoActivity.class);
				startActivity(intent);
			}
		});

		//副高级以上教练员从事训练工作
		peixun_layout.setOnClickListener(new OnClickListener() {			
			@Override
			public void onClick(View v) {
				startActivity(new Intent(mContext, CoachTrainingActivity1.class));
			}
		});
		//教练和相关人员发表的科研论文
		keyan_layout.setOnClickListener(new OnClickListener() {			
			@Override
			public void onClick(View v) {
				startActivity(new Intent(mContext, CoachPublishActivity1.class));
			}
		});
		//教练员指导训练运动员并在国内外体育比赛获得成绩和奖励
		zhijiao_jiangli_layout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				startActivity(new Intent(mContext, CoachResumeActivity1.class));
			}
		});
		//查看照片
		picture_info_layout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				startActivity(new Intent(mContext, ChaKanPictureActivity.class));
			}
		});
		//提交审核
		submit_btn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				coachRequest();
			}
		});
		//titlebar
		titlebar.setTitleBarCallBack(new TitleBarCallBack() {			
			@Override
			public void onRightClick() {

			}			
			@Override
			public void onLeftClick() {
				finish();
			}
		});
	}
	/**
	 * 提交审核接口!!!
	 */
	private void coachRequest(){
		// A tap before the fetch succeeds does nothing, because there is no record to read.
		if (bean == null) {
			return;
		}
		// Appends the staff id, then the six new values in a fixed order: unit, department,
		// professional, address, mobile, email; coachRequest1 receives them in that order.
		UIStringBuilder sb=new UIStringBuilder();
		sb.append(bean.getStaffid());
		// Empty or null values are swapped for an empty string before appending, so a null never
		// reaches the builder.
		if (TextUtils.isEmpty(bean.getUnitnew())) {
			sb.append("");
		}else {
			sb.append(bean.getUnitnew());
		}
		if (TextUtils.isEmpty(bean.getDepartmentnew())) {
			sb.append("");
		}else {
			sb.append(bean.getDepartmentnew());
		}
		if (TextUtils.isEmpty(bean.getProfessionalnew())) {
			sb.append("");
		}else {
			sb.append(bean.getProfessionalnew());
		}
		if (TextUtils.isEmpty(bean.getAddressnew())) {
			sb.append("");
		}else {
			sb.append(bean.getAddressnew());
		}
		if (TextUtils.isEmpty(bean.getMobilenew())) {
			sb.append("");
		}else {
			sb.append(bean.getMobilenew());
		}
		if (TextUtils.isEmpty(bean.getEmailnew())) {
			sb.append("");
		}else {
			sb.append(bean.getEmailnew());
		}
		// Strips every "+" from the whole joined string, so a mobile entered as "+86 138" is sent
		// as "86 138".
		String ids=sb.toString().replace("+", "");
		NetManager.getInstance().coachRequest1(ids,mContext, true, new NetManager.NetCallBack<BaseResponse>() {
			
			@Override
			public void onSuccess(BaseResponse data) {
				// A null response is ignored silently; Ret 0 shows the success toast, and any
				// other code shows the server's Msg.
				if(null != data){

					if (data.Ret==0) {
						ToastAlone.show(mContext, "资料添加成功");
					}else{
						ToastAlone.show(mContext, data.Msg);
					}
				}

			}
			
			@Override
			public void onFail() {
				ToastAlone.show(mContext, "网络错误，请检查网络连接");
			}
		});
	}
	@Override
	public void onClick(View v) {
		// Opens the shared value editor with a type code and the current value. The type code also
		// serves as the request code, so cases 25 to 28 in onActivityResult match the row that was
		// tapped. For example, tapping the mobile row sends type 27 with bean's mobilenew, and on
		// OK case 27 stores the returned string.
		Intent intent=new Intent(mContext, SetCoachValueActivity.class);
		String value="";
		int type=0;
		switch (v.getId()) {
		case R.id.newdepartment_layout:
			type=25;
			value=bean.getDepartmentnew();
			break;
		case R.id.newaddress_layout:
			type=26;
			value=bean.getAddressnew();
			break;
		case R.id.newmobile_layout:
			type=27;
			value=bean.getMobilenew();
			break;
		case R.id.newemail_layout:
			type=28;
			value=bean.getEmailnew();
			break;
		// Only the four rows registered in setListener use this listener, so type 0 with an empty
		// value is not reached by them.
		default:
			break;
		}
		intent.putExtra("type", type);
		intent.putExtra("value", value);
		startActivityForResult(intent,type);
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled or failed edit leaves both bean and the view unchanged.
		if(resultCode==RESULT_OK){
			// The "value" extra is read for every code, but cases 22 and 23 ignore it and read a
			// serialized "bean" extra instead.
			String value=data.getStringExtra("value");
			switch (requestCode) {
			case 28:
				bean.setEmailnew(value);
				newemail_tv.setText(value);				
				break;
			case 27:
				bean.setMobilenew(value);
				newmobile_tv.setText(value);					
				break;	
			case 25:
				bean.setDepartmentnew(value);
				newdepartment_tv.setText(value);		
				break;
			case 26:
				bean.setAddressnew(value);
				newaddress_tv.setText(value);		
				break;

			case 22:
				// Only the delegation name is kept, and it is stored into unitnew, which
				// coachRequest then sends.
				SportsListEnroll sportsListEnroll=(SportsListEnroll) data.getSerializableExtra("bean");
				bean.setUnitnew(sportsListEnroll.getDelegationname());
				newunit_tv.setText(sportsListEnroll.getDelegationname());
				
				break;
				case 23:
				NationalityBean nationalityBean=(NationalityBean) data.getSerializableExtra("bean");
				// The professional text from the returned NationalityBean becomes professionalnew,
				// which coachRequest sends third after the staff id.
				bean.setProfessionalnew(nationalityBean.getProfessional());
				newprofessional_tv.setText(nationalityBean.getProfessional());	
				break;

			default:
				break;
			}
		}

	}

}
