/*
 * Shows the personal center for coach accounts: the user number, the cached head photo, the
 * current unit and game, and rows that open the coach task screens. Shared preferences plus the
 * current Res_Login and CoachStatusBean hold all state; choosing a unit or game in the drop-down
 * popups rewrites them and sends the change_org broadcast. The code needs findView before
 * initData, and initData (which builds the popups and dialog) before setListener. onResume sends
 * other account types to their own screens and, for userflag 23, refreshes the coach status that
 * gates most task rows.
 */
package com.lansarix.sport.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lansarix.sport.R;
import com.lansarix.sport.bean.CoachStatusBean;
import com.lansarix.sport.bean.response.BaseResponse;
import com.lansarix.sport.bean.response.Res_Game;
import com.lansarix.sport.bean.response.Res_Login;
import com.lansarix.sport.constants.SP_Constant;
import com.lansarix.sport.net.NetManager;
import com.lansarix.sport.net.NetManager.NetCallBack;
import com.lansarix.sport.utils.SportUtils;
import com.lansarix.sport.view.SportTitleBar;
import com.lansarix.sport.view.SportTitleBar.TitleBarCallBack;
import com.lansarix.sport.view.UIToast;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.entity.ByteArrayEntity;

import xyz.belnenix.libs.BaseActivity;
import xyz.belnenix.libs.dialog.GetPicDialog;
import xyz.belnenix.libs.dialog.SelectPopWindow;
import xyz.belnenix.libs.dialog.SelectPopWindow.PopWindowCallBack;
import xyz.belnenix.libs.util.BitmapUtil;
import xyz.belnenix.libs.util.DisplayUtil;
import xyz.belnenix.libs.util.SPUtil;
import xyz.belnenix.libs.util.ToastAlone;

/**
 * 个人中心
 */
public class CoachPersonCenterActivity extends BaseActivity {

	private SportTitleBar titlebar;
	private ImageView ivuserhead;
	private TextView tvusernum;
	private Button btnuserexit;
	/**
	 * Every bitmap taken from the photo dialog is kept here so that onDestroy can recycle it.
	 */
	private List<Bitmap> bitmapData = new ArrayList<>();
	/**
	 * Same order as the rows in gameWindow, so a popup position indexes straight into this list;
	 * it is replaced on each successful game load.
	 */
	private List<Res_Game> gameData;
	/**
	 * Same order as the rows in orgWindow; the unit select callback reads orgid and orgname by the
	 * popup position.
	 */
	private List<Res_Login> orgData;
	private TextView text_org;
	private TextView text_game;
	private TextView guanlian_tixiao_text;
	private LinearLayout mm_ll;
	private LinearLayout cancle_coach;
	private LinearLayout look_edit_coachinfo;
	private LinearLayout look_guanlian_sportmans;
	private LinearLayout guanlian_sportman;
	private LinearLayout cancle_coach_sportman;
	private LinearLayout request_coach;
	private LinearLayout guanlian_tixiao;
	private LinearLayout request_fo_coach;
	private LinearLayout coach_year_shenbao;
	private SelectPopWindow orgWindow;
	private SelectPopWindow gameWindow;
	private GetPicDialog dialog;
	/**
	 * Coach status that gates the task rows: statusint 4 unlocks the coach rows, foreigncoachflag
	 * picks the application row and isschoolcoach picks the school row action.
	 */
	CoachStatusBean bean;


	@Override
	protected void findView() {
		setContentView(R.layout.activity_coach_personcenter);
		btnuserexit = (Button) findViewById(R.id.btn_user_exit);
		tvusernum = (TextView) findViewById(R.id.tv_user_num);
		ivuserhead = (ImageView) findViewById(R.id.iv_user_head);
		titlebar = (SportTitleBar) findViewById(R.id.titlebar);
		text_org = (TextView) findViewById(R.id.text_org);
		text_game = (TextView) findViewById(R.id.text_game);
		guanlian_tixiao_text = (TextView) findViewById(R.id.guanlian_tixiao_text);
		mm_ll = (LinearLayout) findViewById(R.id.mm_ll);
		cancle_coach = (LinearLayout) findViewById(R.id.cancle_coach);
		look_edit_coachinfo = (LinearLayout) findViewById(R.id.look_edit_coachinfo);
		look_guanlian_sportmans = (LinearLayout) findViewById(R.id.look_guanlian_sportmans);
		guanlian_sportman = (LinearLayout) findViewById(R.id.guanlian_sportman);
		cancle_coach_sportman = (LinearLayout) findViewById(R.id.cancle_coach_sportman);
		request_coach = (LinearLayout) findViewById(R.id.request_coach);
		request_fo_coach = (LinearLayout) findViewById(R.id.request_fo_coach);
		coach_year_shenbao = (LinearLayout) findViewById(R.id.coach_year_shenbao);
		guanlian_tixiao = (LinearLayout) findViewById(R.id.guanlian_tixiao);
		// The bean is read once here, in findView, so visibility and the tixiao label reflect the
		// status stored before this screen opened. A status fetched by getCoachStatus on resume
		// replaces the bean and updates these views and the click checks.
		bean = CoachStatusBean.getCurrent();
		// Only foreigncoachflag 1 shows the foreign application row; flag 0, any other value or no
		// stored bean all show the normal request_coach row.
		if(bean != null && bean.foreigncoachflag == 0){
			request_coach.setVisibility(View.VISIBLE);
		}
		else if(bean != null && bean.foreigncoachflag == 1){
			request_fo_coach.setVisibility(View.VISIBLE);
		}
		else{
			request_coach.setVisibility(View.VISIBLE);
		}
		// A missing bean takes the else branch, so the label offers to cancel the linked school
		// even though the click handler for that row then only shows a toast.
		if(bean != null && bean.isschoolcoach == 0){
			guanlian_tixiao_text.setText("关联到注册体校");
		}
		else{
			guanlian_tixiao_text.setText("注销已关联的体校");
		}
	}

	@Override
	protected void initData() {
		// Created here and not in the listeners, because onActivityResult and the head image click
		// both use this one dialog.
		dialog = new GetPicDialog(mContext);
		titlebar.setTitle("个人中心");
		titlebar.showLeft(true);
		titlebar.setLeftBg(R.drawable.icon_back);

		// The number shown is the stored USER_ID preference, not a value from the server.
		tvusernum.setText(SPUtil.getString(SP_Constant.USER_ID));
		// Both popups are made narrower than the screen by 100, and they stay empty until their
		// lists load.
		orgWindow = new SelectPopWindow(mContext, DisplayUtil.getScreenWidth(mContext) - 100);
		gameWindow = new SelectPopWindow(mContext, DisplayUtil.getScreenWidth(mContext) - 100);
		// 获取单位列表
		NetManager.getInstance().getOrgList(mContext, true, new NetCallBack<BaseResponse<List<Res_Login>>>() {

			@Override
			public void onSuccess(BaseResponse<List<Res_Login>> data) {
				// Only a Ret of 0 fills the unit popup; on any other Ret or a failure orgData
				// stays null and the popup stays empty.
				if (data.Ret == 0) {
					orgData = data.Data;
					List<String> strData = new ArrayList<>();
					for (Res_Login b : data.Data) {
						strData.add(b.orgname);
					}
					orgWindow.setData(strData);
				}
			}

			@Override
			public void onFail() {
			}
		});

		// The stored game is the current one; with none stored, the first game becomes it.
		changeGame(TextUtils.isEmpty(SPUtil.getString(SP_Constant.GAME_ID)), Res_Login.getCurrent().orgid);
		Bitmap bitmap = SportUtils.getCacheBitmap(SPUtil.getString(SP_Constant.USER_PHOTO),
				SPUtil.getString(SP_Constant.USER_PHOTO));
		if (bitmap != null) {
			ivuserhead.setImageBitmap(bitmap);
		}

	}

	private void changeGame(final boolean change, String orgID) {
		// userflag is sent as a string; with userflag 0 the athlete id is sent as an empty string,
		// otherwise the stored athleteid goes with it.
		String userflag = String.valueOf(Res_Login.getCurrent().userflag);
		String athleteId = Res_Login.getCurrent().userflag == 0 ? "" : Res_Login.getCurrent().athleteid;
		NetManager.getInstance().getGameList(orgID, userflag, athleteId, mContext, true,
				new NetCallBack<BaseResponse<List<Res_Game>>>() {

					@Override
					public void onSuccess(BaseResponse<List<Res_Game>> data) {
						// The list is used when Ret is 0, unless this is a change and the list is
						// empty. Example: change false with an empty list still takes this branch,
						// leaving the popup empty and the label read from the stored GAME_INFO.
						if (data.Ret == 0 && !(change && data.Data.isEmpty())) {
							gameData = data.Data;
							List<String> strData = new ArrayList<>();
							for (Res_Game b : data.Data) {
								strData.add(b.gamename);
							}
							gameWindow.setData(strData);
							// On a change, a Ret of 0 with an empty list goes to the else branch;
							// otherwise the first game becomes the stored current game, which is
							// shown.
							if (change) {
								SPUtil.putString(SP_Constant.GAME_ID, gameData.get(0).gameid);
								SPUtil.putString(SP_Constant.GAME_INFO, new Gson().toJson(gameData.get(0)));
							}
							// With change false the label comes from the previously stored
							// GAME_INFO, so it names the saved game even if that game is missing
							// from the new list.
							text_game.setText(new Gson().fromJson(SPUtil.getString(SP_Constant.GAME_INFO), Res_Game.class).gamename);
						} else {
							// Only a change overwrites the stored game, with id "0" and an empty
							// serialized Res_Game; a failed load without a change keeps the stored
							// game but still shows "暂无赛事".
							if (change) {
								SPUtil.putString(SP_Constant.GAME_ID, "0");
								SPUtil.putString(SP_Constant.GAME_INFO, new Gson().toJson(new Res_Game()));
							}
							gameWindow.setData(new ArrayList<String>());
							text_game.setText("暂无赛事");
						}
						// The broadcast goes out on every change that gets a response, whether a
						// game was found or not; a plain load never sends it.
						if (change) {
							Intent i = new Intent("xyz.belnenix.sport.change_org");
							sendBroadcast(i);
						}
					}

					@Override
					public void onFail() {
					}
				});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The dialog decides whether this result belongs to it; any other result goes to the
		// superclass.
		if (dialog.onActivyResult(requestCode, resultCode, data)) {
			final Bitmap bitmap = dialog.getPicBitmap();
			// Tracked for recycling in onDestroy, because the bitmap may end up in ivuserhead.
			bitmapData.add(bitmap);
			String base64Img = BitmapUtil.bitmapToBase64(bitmap);
			// The local photo is saved before the server answers, so the cached head image changes
			// even if the upload is rejected.
			SPUtil.putString(SP_Constant.USER_PHOTO, base64Img);

			// The request body is JSON of the form {"_parameters":["<base64 image>"]}, encoded as
			// UTF-8 bytes.
			Map<String, List<String>> params = new HashMap<>();
			List<String> list = new ArrayList<>();
			list.add(BitmapUtil.bitmapToBase64(bitmap));
			params.put("_parameters", list);
			ByteArrayEntity entity = null;
			try {
				System.out.println(new Gson().toJson(params));
				entity = new ByteArrayEntity(new Gson().toJson(params).getBytes("UTF-8"));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}

			NetManager.getInstance().changePhoto(entity, mContext, true, new NetCallBack<BaseResponse<Res_Login>>() {

				@Override
				public void onSuccess(BaseResponse<Res_Login> data) {
					// The head view changes only when the server accepts the photo; a rejection
					// shows the server message or a default retry text.
					if (data.Ret == 0) {
						ivuserhead.setImageBitmap(bitmap);
					} else {
						if (!TextUtils.isEmpty(data.Msg)) {
							ToastAlone.show(mContext, data.Msg);
						} else {
							ToastAlone.show(mContext, "变更失败，请重试");
						}
					}
				}

				@Override
				public void onFail() {
				}
			});
		} else {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Runs after super.onDestroy, when the views that could still draw these bitmaps are going
		// away.
		for (Bitmap b : bitmapData) {
			b.recycle();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		Res_Login login = Res_Login.getCurrent();
		// The activity only serves accounts whose userflag matches none of the values checked
		// below; flags 0 and 21 go to PersonCenterActivity, 22, 20, 24-28 and 30 to their own screens,
		// and this screen finishes itself. The checks do not return early, so getCoachStatus still
		// runs once before the finish takes effect.
		if (login.userflag == 0) {
			startActivity(new Intent(mContext, PersonCenterActivity.class));
			finish();
		}
		if (login.userflag == 21) {
			startActivity(new Intent(mContext, PersonCenterActivity.class));
			finish();
		}
		if (login.userflag == 22) {
			startActivity(new Intent(mContext , AdminPersonCenterActivity.class));
			finish();
		}
		if(login.userflag == 20){
			startActivity(new Intent(mContext , ShenBaoPersonCenterActivity.class));
			finish();
		}
		if(login.userflag == 30){
			startActivity(new Intent(mContext , TiXiaoAdminPersonCenterActivity.class));
			finish();
		}
		if (login.userflag >= 24 && login.userflag <= 28) {
			startActivity(new Intent(mContext, SaiShiPersonalCenterActivity.class));
			finish();
		}
		getCoachStatus();

	}

	private void getCoachStatus() {
		Res_Login login = Res_Login.getCurrent();
		// Only userflag 23 asks for coach status; for other flags the bean stays whatever findView
		// read.
		if (login.userflag == 23) {
			String athleteid = Res_Login.getCurrent().athleteid;
			NetManager.getInstance().getCoachStatus(athleteid, mContext, false,
					new NetCallBack<BaseResponse<List<CoachStatusBean>>>() {
						@Override
						public void onSuccess(BaseResponse<List<CoachStatusBean>> data) {
							if (data.Ret == 0) {
								// An empty list leaves the current bean, views and login
								// untouched.
								if (data.Data.isEmpty()) {
									return;
								}
								Res_Login lo = Res_Login.getCurrent();
								// 工作人员Id
								lo.athleteid = data.Data.get(0).staffid;
								Res_Login.setCurrent(lo);
								CoachStatusBean.setCurrent(data.Data.get(0));
								bean = data.Data.get(0);
								// Unlike findView, these updates also hide the other application
								// row, so exactly one of the two stays visible after a refresh.
								request_coach.setVisibility(bean.foreigncoachflag == 1 ? View.GONE : View.VISIBLE);
								request_fo_coach.setVisibility(bean.foreigncoachflag == 1 ? View.VISIBLE : View.GONE);
								guanlian_tixiao_text.setText(bean.isschoolcoach == 0 ? "关联到注册体校" : "注销已关联的体校");
								System.out.println(data.Data.get(0).toString());
							} else {
								UIToast.show(CoachPersonCenterActivity.this, data.Msg);
							}
						}

						@Override
						public void onFail() {
						}
					});
		}
	}

	@Override
	protected void setListener() {
		titlebar.setTitleBarCallBack(new TitleBarCallBack() {

			@Override
			public void onRightClick() {

			}

			@Override
			public void onLeftClick() {
				finish();
			}
		});
		text_org.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (orgWindow.isShowing()) {
					orgWindow.dismiss();
				} else {
					orgWindow.showAsDropDown(text_org);
				}
			}
		});
		text_game.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (gameWindow.isShowing()) {
					gameWindow.dismiss();
				} else {
					gameWindow.showAsDropDown(text_game);
				}
			}
		});
		orgWindow.setPopWindowCallBack(new PopWindowCallBack() {

			@Override
			public void onSelect(final int position) {
				// orgData must have loaded before the popup has rows to pick, so the position
				// always indexes into it.
				NetManager.getInstance().changeOrg(orgData.get(position).orgid, mContext, true,
						new NetCallBack<BaseResponse<Res_Login>>() {

							@Override
							public void onSuccess(BaseResponse<Res_Login> data) {
								if (data.Ret == 0) {
									// The server reply sets the stored ORG_ID and the login's
									// flag, unit, athlete id and server address before the game
									// list is reloaded for the new unit.
									SPUtil.putString(SP_Constant.ORG_ID, data.Data.orgid);
									Res_Login lo = Res_Login.getCurrent();
									lo.userflag = data.Data.userflag;
									lo.orgid = data.Data.orgid;
									lo.orgname = data.Data.orgname;
									lo.athleteid = data.Data.athleteid;
									lo.serverip = data.Data.serverip;
									Res_Login.setCurrent(lo);
									text_org.setText(orgData.get(position).orgname);
									// Reloads games with change true, which stores the new unit's
									// first game (or id "0") and sends the change_org broadcast.
									changeGame(true, orgData.get(position).orgid);
									// Same routing as onResume, but on the flag returned for the
									// new unit; userflag 23 and other values stay on this screen.
									if (lo.userflag == 0 || lo.userflag == 21) {
										startActivity(new Intent(mContext, PersonCenterActivity.class));
										finish();
									}
									if (lo.userflag == 22) {
										startActivity(new Intent(mContext, AdminPersonCenterActivity.class));
										finish();
									}
									if (lo.userflag == 20) {
										startActivity(new Intent(mContext, ShenBaoPersonCenterActivity.class));
										finish();
									}
									if (lo.userflag == 30) {
										startActivity(new Intent(mContext, TiXiaoAdminPersonCenterActivity.class));
										finish();
									}
									if (lo.userflag >= 24 && lo.userflag <= 28) {
										startActivity(new Intent(mContext, SaiShiPersonalCenterActivity.class));
										finish();
									}
								} else {
									if (!TextUtils.isEmpty(data.Msg)) {
										ToastAlone.show(mContext, data.Msg);
									} else {
										ToastAlone.show(mContext, "变更失败，请重试");
									}
								}
							}

							@Override
							public void onFail() {
							}
						});
			}
		});
		gameWindow.setPopWindowCallBack(new PopWindowCallBack() {

			@Override
			public void onSelect(int position) {
				// Stores the picked game as the current one in both preferences and sends the same
				// broadcast as a unit change.
				SPUtil.putString(SP_Constant.GAME_ID, gameData.get(position).gameid);
				SPUtil.putString(SP_Constant.GAME_INFO, new Gson().toJson(gameData.get(position)));
				text_game.setText(gameData.get(position).gamename);
				Intent i = new Intent("xyz.belnenix.sport.change_org");
				sendBroadcast(i);
			}
		});
		btnuserexit.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				// Clears the session through appLogOut before the login screen opens, and this
				// screen finishes.
				SportUtils.appLogOut();
				startActivity(new Intent(mContext, LoginActivity.class));
				finish();
			}
		});


		ivuserhead.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.show();
			}
		});
		mm_ll.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(mContext, ChangePwdActivity.class));
			}
		});
		cancle_coach.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(mContext, CancleCoachActivity.class));
			}
		});
		look_edit_coachinfo.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, RequestCoachActivity.class);
				Bundle bundle = new Bundle();
				// The receiving screen tells its modes apart by the "type" extra; 3 is used here,
				// while the two GuanLianActivity rows pass 4 and 5.
				bundle.putInt("type", 3);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});
		guanlian_sportman.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// statusint below 4 shows a refusal, exactly 4 opens the screen, and above 4 or no
				// bean does nothing. Example: statusint 5 gives no toast and no screen.
				if(bean!= null && bean.statusint < 4){
					ToastAlone.show(mContext, "您还不是正式的教练员用户，无法执行关联已登记运动员功能");
				} else if(bean != null && bean.statusint == 4){
					Bundle bundle = new Bundle();
					bundle.putInt("type", 4);
					Intent intent = new Intent();
					intent.putExtras(bundle);
					intent.setClass(mContext, GuanLianActivity.class);
					startActivity(intent);
				}
			}
		});
		// Same status gate as the row above, passing type 5 to GuanLianActivity instead of 4.
		cancle_coach_sportman.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if(bean!= null && bean.statusint < 4){
					ToastAlone.show(mContext, "您还不是正式的教练员用户，无法执行解除关联运动员功能");
				} else if(bean != null && bean.statusint == 4){
					Bundle bundle = new Bundle();
					bundle.putInt("type", 5);
					Intent intent = new Intent();
					intent.putExtras(bundle);
					intent.setClass(mContext, GuanLianActivity.class);
					startActivity(intent);
				}
			}
		});
		request_coach.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Both application rows share this gate and open the same
				// AddRequestCoachInfoActivity, whichever row is visible.
				if(bean!= null && bean.statusint < 4){
					ToastAlone.show(mContext, "您还不是正式的教练员用户，无法执行教练员注册申报功能");
				} else if(bean != null && bean.statusint == 4){
					Intent intent = new Intent();
					intent.setClass(mContext, AddRequestCoachInfoActivity.class);
					startActivity(intent);
				}
			}
		});
		request_fo_coach.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if(bean!= null && bean.statusint < 4){
					ToastAlone.show(mContext, "您还不是正式的教练员用户，无法执行教练员注册申报功能");
				} else if(bean != null && bean.statusint == 4){
					Intent intent = new Intent();
					intent.setClass(mContext, AddRequestCoachInfoActivity.class);
					startActivity(intent);
				}
			}
		});
		coach_year_shenbao.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// enrollstatusint below 4 blocks with a toast; the form opens directly only when
				// statusint and enrollstatusint are 4 and approvestatusint is 0.
				if(bean != null && bean.enrollstatusint < 4){
					ToastAlone.show(mContext, "您当前无法执行教练员年度确认申报功能");
				}
				else if(bean!= null && bean.statusint == 4 && bean.enrollstatusint == 4 && bean.approvestatusint == 0){
					Intent intent = new Intent();
					intent.setClass(mContext, NewRequestCoachInfoActivity.class);
					startActivity(intent);
				}
				else{
					ToastAlone.show(mContext, "您已经申报完成！");
					Intent intent = new Intent();
					intent.setClass(mContext, NewRequestCoachInfoActivity.class);
					startActivity(intent);
				}
			}
		});
		look_guanlian_sportmans.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The CHAXUN preference is set to "no" before the list screen opens, so the screen
				// finds it already set when it starts.
				SPUtil.putString(SP_Constant.CHAXUN, "no");
				Intent intent = new Intent();
				intent.setClass(mContext, CoachAlreadyGuanlianActivity.class);
				startActivity(intent);
			}
		});
		guanlian_tixiao.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Only isschoolcoach 0 opens the linking screen; any other value or a missing bean
				// shows a toast instead, matching the label set in findView.
				if(bean != null && bean.isschoolcoach == 0){
					startActivity(new Intent(mContext, GuanLianSchoolActivity.class));
				}
				else{
					ToastAlone.show(mContext, "注销已关联的体校");
				}
			}
		});
	}

}
