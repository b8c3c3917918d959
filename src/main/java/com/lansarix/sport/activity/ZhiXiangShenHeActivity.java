/*
 * Shows one request from a student to the reviewer and lets the reviewer act on it. findView reads
 * the student object from the intent and binds the views. initData loads two label arrays and asks
 * the server for the request, and setView then fills the panel that matches the request's type
 * code and shows only the action buttons the server flags allow. Each action button opens a
 * confirm dialog whose confirming choice posts the current login's org and athlete ids plus the
 * fetched request's student and request ids. A zero Ret reloads through refinish. mBean, filled by
 * the fetch, is the state every action reads.
 */
package com.lansarix.sport.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lansarix.sport.R;
import com.lansarix.sport.bean.CoachAlreadyGuanlianBean;
import com.lansarix.sport.bean.ShiXiangBean;
import com.lansarix.sport.bean.response.BaseResponse;
import com.lansarix.sport.bean.response.Res_Login;
import com.lansarix.sport.net.NetManager;
import com.lansarix.sport.view.SportTitleBar;
import com.lansarix.sport.view.UIDialog;

import java.util.List;

import xyz.belnenix.libs.BaseActivity;
import xyz.belnenix.libs.util.ToastAlone;

/**
 * 指项审核
 *
 */
public class ZhiXiangShenHeActivity extends BaseActivity {
	/** 头部 */
	private SportTitleBar titlebar;
	/** 同意按钮 button */
	private Button shenhe_tongguo;
	/** 退回按钮 button */
	private Button shenhe_tuihui;
	/** 修改按钮 button */
	private Button shenhe_xiugai;
	/** 追回按钮 button */
	private Button shixiang_zhuihui;
	/** 撤销按钮 button */
	private Button shixiang_chexiao;
	/** 学生资料 button */
	private Button btn_chakan_ziliao;

	/**
	 * Header fields shared by every request type (requester and status text), then the leave
	 * panel's start time and remark.
	 */
	private TextView requestuser_;
	private TextView status_tv;
	private TextView time_lixiao;
	private TextView reason_lixiao;
	/** tag_1 离校 */
	private LinearLayout tag_1;// 离校
	/** tag_2 集训 */
	private LinearLayout tag_2;// 集训
	/** tag_3 返校 */
	private LinearLayout tag_3;// 返校
	/** tag_4 转正 */
	private LinearLayout tag_4;// 转正
	/** tag_5 输送 */
	private LinearLayout tag_5;// 输送
	/** tag_7 留校 */
	private LinearLayout tag_7;// 留校
	/** tag_8 学校转项 */
	private LinearLayout tag_8;// 学校转项

	/**
	 * Training panel fields; the type text is looked up in jiXunLeiBie by the request flag.
	 */
	private TextView time_jixun;// 集训时间
	private TextView leibie_jixun;// 集训类别
	private TextView jixun_danwei;// 集训单位

	/**
	 * Return panel fields; the type text comes from jiXunLeiBie as well, not from a separate
	 * array.
	 */
	private TextView time_fanxiao;// 返校时间
	private TextView leibie_fanxiao;// 返校类别
	private TextView fanxiao_danwei;// 返校单位

	/**
	 * Regularization panel fields, also typed through jiXunLeiBie.
	 */
	private TextView time_zhuanzheng;// 转正时间
	private TextView leibie_zhuanzheng;// 转正类别
	private TextView zhuanzheng_danwei;// 转正单位

	/**
	 * Transfer panel fields; this is the only panel whose type text comes from shuSongLeiBie.
	 */
	private TextView time_shusong;// 输送时间
	private TextView leibie_shusong;// 输送类别
	private TextView shusong_danwei;// 输送单位

	/**
	 * For type 7 the middle field shows the request's end time and the third shows its remark, not
	 * a category or a unit.
	 */
	private TextView time_liuxiao;// 留校开始时间
	private TextView leibie_liuxiao;// 留校 结束时间
	private TextView liuxiao_danwei;// 留校原因

	/**
	 * The only text field of the type 8 panel; it shows the request's remark.
	 */
	private TextView remark_;// 学校转项

	/**
	 * Stays null unless the intent carries a non-empty requestid extra, and is sent as is to the
	 * detail fetch.
	 */
	private String requestid;
	private String athleteid;
	/**
	 * Label arrays loaded from resources in initData; setView indexes them with the request flag
	 * parsed as an integer.
	 */
	private String[] jiXunLeiBie;
	private String[] shuSongLeiBie;
	/**
	 * Set only after a successful fetch with a non-empty list, from its first element; every
	 * action call reads its student and request ids from here.
	 */
	private ShiXiangBean mBean;// 学生申请详情
	/**
	 * Supplies the student name for the title and is forwarded unchanged to the student-info
	 * screen.
	 */
	private CoachAlreadyGuanlianBean coachAlreadyGuanlianBean;// 从上个页面传过来的学生对象


	/**
	 * Views are bound only when the intent carries a CoachAlreadyGuanlianBean with a non-empty
	 * athlete id. In any other case no layout is set and every view field stays null.
	 */
	@Override
	protected void findView() {

		if (getIntent().getSerializableExtra("CoachAlreadyGuanlianBean") != null) {
			coachAlreadyGuanlianBean = (CoachAlreadyGuanlianBean) getIntent().getSerializableExtra(
					"CoachAlreadyGuanlianBean");//获取上个页面传递的学生对象
			
			if (!TextUtils.isEmpty(coachAlreadyGuanlianBean.getAthleteid())) {
				athleteid = coachAlreadyGuanlianBean.getAthleteid();
				if (!TextUtils.isEmpty(getIntent().getStringExtra("requestid"))) {
					requestid = getIntent().getStringExtra("requestid");
				}
				// The layout has to be set before the findViewById calls below, since they look up
				// views in the content that is currently set.
				setContentView(R.layout.shenhe_layout);
				titlebar = (SportTitleBar) findViewById(R.id.titlebar);
				shenhe_tongguo = (Button) findViewById(R.id.shenhe_tongguo);
				shenhe_tuihui = (Button) findViewById(R.id.shenhe_tuihui);
				shenhe_xiugai = (Button) findViewById(R.id.shenhe_xiugai);
				shixiang_zhuihui = (Button) findViewById(R.id.shixiang_zhuihui);
				shixiang_chexiao = (Button) findViewById(R.id.shixiang_chexiao);

				btn_chakan_ziliao = (Button) findViewById(R.id.btn_chakan_ziliao);

				tag_1 = (LinearLayout) findViewById(R.id.tag_1);
				tag_2 = (LinearLayout) findViewById(R.id.tag_2);
				tag_3 = (LinearLayout) findViewById(R.id.tag_3);
				tag_4 = (LinearLayout) findViewById(R.id.tag_4);
				tag_5 = (LinearLayout) findViewById(R.id.tag_5);
				tag_7 = (LinearLayout) findViewById(R.id.tag_7);
				tag_8 = (LinearLayout) findViewById(R.id.tag_8);

				requestuser_ = (TextView) findViewById(R.id.requestuser_);
				status_tv = (TextView) findViewById(R.id.status_tv);
				time_lixiao = (TextView) findViewById(R.id.time_lixiao);
				reason_lixiao = (TextView) findViewById(R.id.reason_lixiao);

				time_jixun = (TextView) findViewById(R.id.time_jixun);// 集训时间
				leibie_jixun = (TextView) findViewById(R.id.leibie_jixun);// 集训类别
				jixun_danwei = (TextView) findViewById(R.id.jixun_danwei);// 集训单位

				time_fanxiao = (TextView) findViewById(R.id.time_fanxiao);// 返校时间
				leibie_fanxiao = (TextView) findViewById(R.id.leibie_fanxiao);// 返校类别
				fanxiao_danwei = (TextView) findViewById(R.id.fanxiao_danwei);// 返校单位

				time_zhuanzheng = (TextView) findViewById(R.id.time_zhuanzheng);// 转正时间
				leibie_zhuanzheng = (TextView) findViewById(R.id.leibie_zhuanzheng);// 转正类别
				zhuanzheng_danwei = (TextView) findViewById(R.id.zhuanzheng_danwei);// 转正单位

				time_shusong = (TextView) findViewById(R.id.time_shusong);// 输送时间
				leibie_shusong = (TextView) findViewById(R.id.leibie_shusong);// 输送类别
				shusong_danwei = (TextView) findViewById(R.id.shusong_danwei);// 输送单位

				time_liuxiao = (TextView) findViewById(R.id.time_liuxiao);// 留校开始时间
				leibie_liuxiao = (TextView) findViewById(R.id.leibie_liuxiao);// 留校结束时间
				liuxiao_danwei = (TextView) findViewById(R.id.liuxiao_danwei);// 留校原因

				remark_ = (TextView) findViewById(R.id.remark_);// 学校转项
			}
		}
		
	}

	/**
	 * Reads titlebar as bound by findView. The string arrays are loaded before the fetch starts,
	 * so setView can index them when the response arrives.
	 */
	@Override
	protected void initData() {
		titlebar.showLeft(true);
		titlebar.setLeftBg(R.drawable.icon_back);
		Resources res = mContext.getResources();
		jiXunLeiBie = res.getStringArray(R.array.JiXunLeiBie);
		shuSongLeiBie = res.getStringArray(R.array.ShuSongLeiBie);
		getRequestInfo();
	}

	/** 进入界面后获取申请详情 */
	private void getRequestInfo() {
		Res_Login login = Res_Login.getCurrent();
		// The list is fetched with the logged-in user's athleteid plus the requestid taken from
		// the intent. The requestid stays null when the intent carries an empty one.
		NetManager.getInstance().getRequestInfo(login.athleteid, requestid,
				mContext, true,
				new NetManager.NetCallBack<BaseResponse<List<ShiXiangBean>>>() {

					@Override
					public void onSuccess(BaseResponse<List<ShiXiangBean>> data) {
						// A Ret of 0 with an empty Data list leaves the screen unfilled and shows
						// no message. A non-zero Ret shows the server's message. When several
						// requests come back, only the first is used.
						if (data.Ret == 0) {
							if (!data.Data.isEmpty()) {
								mBean = data.Data.get(0);
								setView();
							}
						} else {
							ToastAlone.show(mContext, data.Msg);
						}
					}

					// A failed fetch gives no feedback and leaves the panels as the layout defines
					// them.
					@Override
					public void onFail() {

					}
				});
	}

	/**
	 * Picks the panel by the approvetype string: "0" entry, "1" leave, "2" training, "3" training
	 * return, "4" training regularization, "5" transfer, "7" holiday stay, "8" school transfer.
	 * Any other code, such as "6", sets no title and shows no panel, though the button flags below
	 * still apply. Type 0 fills only requester and status and makes no tag panel visible.
	 */
	private void setView() {
		if (mBean.getApprovetype().equals("0")) {
			if(!TextUtils.isEmpty(coachAlreadyGuanlianBean.getName())){
				titlebar.setTitle(coachAlreadyGuanlianBean.getName()+"--入校申请");
			}else{
				titlebar.setTitle("入校申请");
			}
			requestuser_.setText(mBean.getRequestuser());
			status_tv.setText(mBean.getApprovestatustext());
		} else if (mBean.getApprovetype().equals("1")) {// 离校
			if(!TextUtils.isEmpty(coachAlreadyGuanlianBean.getName())){
				titlebar.setTitle(coachAlreadyGuanlianBean.getName()+"--离校申请");
			}else{
				titlebar.setTitle("离校申请");
			}
			tag_1.setVisibility(View.VISIBLE);
			requestuser_.setText(mBean.getRequestuser());
			status_tv.setText(mBean.getApprovestatustext());
			time_lixiao.setText(mBean.getStarttime());
			reason_lixiao.setText(mBean.getRemark());
		} else if (mBean.getApprovetype().equals("2")) {// 集训
			if(!TextUtils.isEmpty(coachAlreadyGuanlianBean.getName())){
				titlebar.setTitle(coachAlreadyGuanlianBean.getName()+"\u2014集训申请");
			}else{
				titlebar.setTitle("集训申请");
			}
			tag_2.setVisibility(View.VISIBLE);
			requestuser_.setText(mBean.getRequestuser());
			status_tv.setText(mBean.getApprovestatustext());
			time_jixun.setText(mBean.getStarttime());
			// The flag is used as a zero-based index, so flag "2" picks the third entry of
			// JiXunLeiBie. A non-numeric flag throws NumberFormatException, and an index past the
			// array end throws ArrayIndexOutOfBoundsException.
			leibie_jixun.setText(jiXunLeiBie[Integer.parseInt(mBean
					.getRequestflag())]);
			jixun_danwei.setText(mBean.getRemark());
		} else if (mBean.getApprovetype().equals("3")) {
			if(!TextUtils.isEmpty(coachAlreadyGuanlianBean.getName())){
				titlebar.setTitle(coachAlreadyGuanlianBean.getName()+"\u2014集训返校申请");
			}else{
				titlebar.setTitle("集训返校申请");
			}
			tag_3.setVisibility(View.VISIBLE);
			requestuser_.setText(mBean.getRequestuser());
			status_tv.setText(mBean.getApprovestatustext());
			time_fanxiao.setText(mBean.getStarttime());
			// Types 3 and 4 reuse the training labels with the same indexing, so the same flag
			// gives the same category text as a type 2 request.
			leibie_fanxiao.setText(jiXunLeiBie[Integer.parseInt(mBean
					.getRequestflag())]);
			fanxiao_danwei.setText(mBean.getRemark());
		} else if (mBean.getApprovetype().equals("4")) {
			if(!TextUtils.isEmpty(coachAlreadyGuanlianBean.getName())){
				titlebar.setTitle(coachAlreadyGuanlianBean.getName()+"\u2014集训转正申请");
			}else{
				titlebar.setTitle("集训转正申请");
			}
			tag_4.setVisibility(View.VISIBLE);
			requestuser_.setText(mBean.getRequestuser());
			status_tv.setText(mBean.getApprovestatustext());
			time_zhuanzheng.setText(mBean.getStarttime());
			leibie_zhuanzheng.setText(jiXunLeiBie[Integer.parseInt(mBean
					.getRequestflag())]);
			zhuanzheng_danwei.setText(mBean.getRemark());
		} else if (mBean.getApprovetype().equals("5")) {
			if(!TextUtils.isEmpty(coachAlreadyGuanlianBean.getName())){
				titlebar.setTitle(coachAlreadyGuanlianBean.getName()+"\u2014输送申请");
			}else{
				titlebar.setTitle("输送申请");
			}
			tag_5.setVisibility(View.VISIBLE);
			requestuser_.setText(mBean.getRequestuser());
			status_tv.setText(mBean.getApprovestatustext());
			time_shusong.setText(mBean.getStarttime());
			// Same indexing as the training types but into ShuSongLeiBie, so flag "0" gives that
			// array's first entry.
			leibie_shusong.setText(shuSongLeiBie[Integer.parseInt(mBean
					.getRequestflag())]);
			shusong_danwei.setText(mBean.getRemark());
		} else if (mBean.getApprovetype().equals("7")) {
			if(!TextUtils.isEmpty(coachAlreadyGuanlianBean.getName())){
				titlebar.setTitle(coachAlreadyGuanlianBean.getName()+"\u2014假期留校申请");
			}else{
				titlebar.setTitle("假期留校申请");
			}
			tag_7.setVisibility(View.VISIBLE);
			requestuser_.setText(mBean.getRequestuser());
			status_tv.setText(mBean.getApprovestatustext());
			time_liuxiao.setText(mBean.getStarttime());
			// Holiday stay is the only type that shows an end time.
			leibie_liuxiao.setText(mBean.getEndtime());
			liuxiao_danwei.setText(mBean.getRemark());
		} else if (mBean.getApprovetype().equals("8")) {
			if(!TextUtils.isEmpty(coachAlreadyGuanlianBean.getName())){
				titlebar.setTitle(coachAlreadyGuanlianBean.getName()+"\u2014学校转项申请");
			}else{
				titlebar.setTitle("学校转项申请");
			}
			tag_8.setVisibility(View.VISIBLE);
			requestuser_.setText(mBean.getRequestuser());
			status_tv.setText(mBean.getApprovestatustext());
			// School transfer shows no time or category, only the remark.
			remark_.setText(mBean.getRemark());
		}

		// Each flag is compared to the exact string "1". Any other value, including "0", hides the
		// buttons, and equals is called on the flag, so it must be non-null. Approve,
		// return-for-review and return-for-edit show or hide together on this single flag.
		if (mBean.getEnableapprove().equals("1")) {// 审批按钮
			shenhe_tongguo.setVisibility(View.VISIBLE);
			shenhe_tuihui.setVisibility(View.VISIBLE);
			shenhe_xiugai.setVisibility(View.VISIBLE);
		} else {
			shenhe_tongguo.setVisibility(View.GONE);
			shenhe_tuihui.setVisibility(View.GONE);
			shenhe_xiugai.setVisibility(View.GONE);
		}

		// 判断追回
		if (mBean.getEnableapprovereturn().equals("1")) {// 追回
			shixiang_zhuihui.setVisibility(View.VISIBLE);
		} else {
			shixiang_zhuihui.setVisibility(View.GONE);
		}
		// 判断撤销
		if (mBean.getEnableapprovecancel().equals("1")) {// 撤销
			shixiang_chexiao.setVisibility(View.VISIBLE);
		} else {
			shixiang_chexiao.setVisibility(View.GONE);
		}
	}

	/**
	 * 刷新界面
	 */
	private void refinish() {
		// Reloads by re-entering onCreate with a null saved state on this same activity instance.
		// The success path of every action calls it.
		onCreate(null);
	}

	/**
	 * The left title-bar button closes the screen; the right one does nothing.
	 */
	@Override
	protected void setListener() {
		// 点击左按钮退出当前界面
		titlebar.setTitleBarCallBack(new SportTitleBar.TitleBarCallBack() {

			@Override
			public void onRightClick() {
			}

			@Override
			public void onLeftClick() {
				finish();
			}
		});
		// Approve opens showDialogInfo, which leads to staffApproveOk.
		shenhe_tongguo.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showDialogInfo();
			}
		});

		// shenhe_tuihui leads through showEditDiolog to athleteSchoolApproveBack, while
		// shenhe_xiugai below leads through showEditDiologFail to athleteSchoolApproveFail. Both
		// send an empty reason.
		shenhe_tuihui.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showEditDiolog();
			}
		});

		shenhe_xiugai.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showEditDiologFail();
			}
		});

		// Recall and cancel go through their own dialogs to athleteSchoolApproveReturn and
		// athleteSchoolApproveCancel.
		shixiang_zhuihui.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showDialogInfoReturn();
			}
		});
		shixiang_chexiao.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showDialogInfoCancel();
			}
		});

		// Passes the same student object received from the previous screen, under the same extra
		// key.
		btn_chakan_ziliao.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {// 进入学生资料
				Intent intent = new Intent();
				intent.putExtra("CoachAlreadyGuanlianBean", coachAlreadyGuanlianBean);
				intent.setClass(mContext, ShiXiangAthleteInfoActivity.class);
				startActivity(intent);
			}
		});
	}

	/**
	 * 指项撤销
	 */
	private void showDialogInfoCancel() {
		// In every dialog here the positive slot is labelled 取消 and has no listener, so it only
		// dismisses. The negative slot, labelled 确定, runs the action.
		UIDialog.Builder builder = new UIDialog.Builder(mContext);
		builder.setTitle("提示");
		builder.setMessage("您确定撤销审核吗？");
		builder.setPositiveButton("取消", null);
		builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				staffApproveOkCancel();
			}
		});
		builder.create().show();
	}

	/**
	 * 撤销审核接口
	 */
	private void staffApproveOkCancel() {
		// All five action calls send the same four ids: the current login's orgid and athleteid,
		// then the fetched request's athleteid and requestid. mBean must already be set when this
		// runs.
		Res_Login login = Res_Login.getCurrent();
		NetManager.getInstance().athleteSchoolApproveCancel(login.orgid,
				login.athleteid, mBean.getAthleteid(), mBean.getRequestid(),
				mContext, true, new NetManager.NetCallBack<BaseResponse>() {
					@Override
					public void onSuccess(BaseResponse data) {
						// A null response is ignored silently. Ret 0 shows a success toast and
						// reloads, any other Ret shows the server message, and onFail shows a
						// fixed network-error toast.
						if (data != null) {
							if (data.Ret == 0) {
								ToastAlone.show(mContext, "操作成功");
								refinish();
							} else {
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

	/**
	 * 指项追回
	 */
	private void showDialogInfoReturn() {
		// Same dialog pattern as cancel, with its own prompt; confirming calls
		// staffApproveOkReturn.
		UIDialog.Builder builder = new UIDialog.Builder(mContext);
		builder.setTitle("提示");
		builder.setMessage("您确定追回重审吗？");
		builder.setPositiveButton("取消", null);
		builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				staffApproveOkReturn();
			}
		});
		builder.create().show();
	}

	/**
	 * 追回重审接口
	 */
	private void staffApproveOkReturn() {
		// Same request and response handling as staffApproveOkCancel, but through
		// athleteSchoolApproveReturn.
		Res_Login login = Res_Login.getCurrent();
		NetManager.getInstance().athleteSchoolApproveReturn(login.orgid,
				login.athleteid, mBean.getAthleteid(), mBean.getRequestid(),
				mContext, true, new NetManager.NetCallBack<BaseResponse>() {
					@Override
					public void onSuccess(BaseResponse data) {
						if (data != null) {
							if (data.Ret == 0) {
								ToastAlone.show(mContext, "操作成功");
								refinish();
							} else {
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

	/**
	 * 退回修改提示框
	 */
	private void showEditDiologFail() {
		UIDialog.Builder builder = new UIDialog.Builder(mContext);
		builder.setTitle("提示");
		builder.setMessage("您确定退回修改吗？");
		builder.setPositiveButton("取消", null);
		builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// Sends an empty reason, since this dialog collects no text.
				staffApproveOkFail("");
			}
		});
		builder.create().show();
	}

	/** 审批失败 */
	private void staffApproveOkFail(String reason) {
		// Same as staffApproveOkBack apart from the endpoint. Both forward the given reason after
		// the four ids.
		Res_Login login = Res_Login.getCurrent();
		NetManager.getInstance().athleteSchoolApproveFail(login.orgid,
				login.athleteid, mBean.getAthleteid(), mBean.getRequestid(),
				reason, mContext, true, new NetManager.NetCallBack<BaseResponse>() {
					@Override
					public void onSuccess(BaseResponse data) {
						if (data != null) {
							if (data.Ret == 0) {
								ToastAlone.show(mContext, "操作成功");
								refinish();
							} else {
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

	/**
	 * 退回重审提示框
	 */
	private void showEditDiolog() {
		UIDialog.Builder builder = new UIDialog.Builder(mContext);
		builder.setTitle("提示");
		builder.setMessage("您确定退回重审吗？");
		builder.setPositiveButton("取消", null);
		builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// Also sends an empty reason; only the endpoint separates this path from the
				// return-for-edit one.
				staffApproveOkBack("");
			}
		});
		builder.create().show();
	}

	/**
	 * 指项 重审
	 */
	private void staffApproveOkBack(String reason) {
		// Calls athleteSchoolApproveBack and handles the response the same way as the other
		// actions.
		Res_Login login = Res_Login.getCurrent();
		NetManager.getInstance().athleteSchoolApproveBack(login.orgid,
				login.athleteid, mBean.getAthleteid(), mBean.getRequestid(),
				reason, mContext, true, new NetManager.NetCallBack<BaseResponse>() {
					@Override
					public void onSuccess(BaseResponse data) {
						if (data != null) {
							if (data.Ret == 0) {
								ToastAlone.show(mContext, "操作成功");
								refinish();
							} else {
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

	/**
	 * 通过操作提示框
	 */
	private void showDialogInfo() {
		UIDialog.Builder builder = new UIDialog.Builder(mContext);
		builder.setTitle("提示");
		builder.setMessage("您确定审核通过吗？");
		builder.setPositiveButton("取消", null);
		builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				staffApproveOk();
			}
		});
		builder.create().show();
	}

	/** 审批通过 */
	private void staffApproveOk() {
		// Approval sends no reason argument, unlike the two return calls.
		Res_Login login = Res_Login.getCurrent();
		NetManager.getInstance().athleteSchoolApproveOk(login.orgid,
				login.athleteid, mBean.getAthleteid(), mBean.getRequestid(),
				mContext, true, new NetManager.NetCallBack<BaseResponse>() {
					@Override
					public void onSuccess(BaseResponse data) {
						if (data != null) {
							if (data.Ret == 0) {
								ToastAlone.show(mContext, "操作成功");
								refinish();
							} else {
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

}
