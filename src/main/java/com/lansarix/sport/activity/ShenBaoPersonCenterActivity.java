/*
 * Shows a personal-centre screen with the user id, the cached head photo, an organisation picker,
 * a game picker and links to other screens. initData loads the organisation list and the current
 * organisation's games into two SelectPopWindow pickers. orgData and gameData keep the same order
 * as the picker rows, so a picked position indexes straight into them. Picking an organisation
 * calls the server, copies the reply into the current Res_Login, reloads games with change set,
 * and may hand off to another centre screen by userflag. The current game is stored through SPUtil
 * under GAME_ID and GAME_INFO, and each game change is announced by a broadcast.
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

/*
 * 个人中心-申报
 */
public class ShenBaoPersonCenterActivity extends BaseActivity {

	private Button btnuserexit;
	private TextView tvusernum, text_org, text_game;
	private ImageView ivuserhead;
	private LinearLayout mm_ll, cancle_coach, look_edit_coachinfo,
			look_coachinfo_or_sportman, look_sportman_info;
	private SportTitleBar titlebar;

	private GetPicDialog dialog;
	/**
	 * Every photo taken through the picker dialog is added here so onDestroy can recycle it; the
	 * list only grows while the screen lives.
	 */
	private List<Bitmap> bitmapData = new ArrayList<>();
	/**
	 * Set only by a successful organisation-list reply, in the same order as the rows given to
	 * orgWindow.
	 */
	private List<Res_Login> orgData;
	/**
	 * Set by changeGame whenever it fills gameWindow, in the same order as the picker rows.
	 */
	private List<Res_Game> gameData;
	private SelectPopWindow orgWindow, gameWindow;

	CoachStatusBean bean;

	@Override
	protected void findView() {
		setContentView(R.layout.activity_shenbao_peisoncenter);
		btnuserexit = (Button) findViewById(R.id.btn_user_exit);
		tvusernum = (TextView) findViewById(R.id.tv_user_num);
		ivuserhead = (ImageView) findViewById(R.id.iv_user_head);
		titlebar = (SportTitleBar) findViewById(R.id.titlebar);
		text_org = (TextView) findViewById(R.id.text_org);
		text_game = (TextView) findViewById(R.id.text_game);
		mm_ll = (LinearLayout) findViewById(R.id.mm_ll);
		cancle_coach = (LinearLayout) findViewById(R.id.cancle_coach);
		look_edit_coachinfo = (LinearLayout) findViewById(R.id.look_edit_coachinfo);
		look_coachinfo_or_sportman = (LinearLayout) findViewById(R.id.look_coachinfo_or_sportman);
		look_sportman_info = (LinearLayout) findViewById(R.id.look_sportman_info);
	}

	@Override
	protected void initData() {
		// Created here because both the head-photo click and onActivityResult use it.
		dialog = new GetPicDialog(mContext);
		titlebar.setTitle("个人中心");
		titlebar.showLeft(true);
		titlebar.setLeftBg(R.drawable.icon_back);

		tvusernum.setText(SPUtil.getString(SP_Constant.USER_ID));
		// Both pickers are 100 narrower than the screen width DisplayUtil reports, e.g. 1080 gives
		// 980.
		orgWindow = new SelectPopWindow(mContext,
				DisplayUtil.getScreenWidth(mContext) - 100);
		gameWindow = new SelectPopWindow(mContext,
				DisplayUtil.getScreenWidth(mContext) - 100);
		NetManager.getInstance().getOrgList(mContext, true,
				new NetCallBack<BaseResponse<List<Res_Login>>>() {

					@Override
					public void onSuccess(BaseResponse<List<Res_Login>> data) {
						// A nonzero Ret leaves orgData null and the picker without rows, so no
						// organisation can be picked.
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
		// When no bitmap comes back, the layout's own head image stays.
		Bitmap bitmap = SportUtils.getCacheBitmap(
				SPUtil.getString(SP_Constant.USER_PHOTO),
				SPUtil.getString(SP_Constant.USER_PHOTO));
		if (bitmap != null)
			ivuserhead.setImageBitmap(bitmap);
	}

	/**
	 * Loads the games for orgID and shows the current one. change=true means the organisation has
	 * just changed, so the first game returned replaces the stored one and a broadcast is sent;
	 * with false the stored GAME_INFO keeps naming the shown game.
	 */
	private void changeGame(final boolean change, String orgID) {
		String userflag = String.valueOf(Res_Login.getCurrent().userflag);
		// An athlete id is sent only for a nonzero userflag; for flag 0 this parameter is the
		// empty string.
		String s = Res_Login.getCurrent().userflag == 0 ? ""
				: Res_Login.getCurrent().athleteid;
		NetManager.getInstance().getGameList(orgID, userflag, s, mContext,
				true, new NetCallBack<BaseResponse<List<Res_Game>>>() {

					@Override
					public void onSuccess(BaseResponse<List<Res_Game>> data) {
						// Without change, an empty list still takes this branch: the picker gets
						// no rows, but text_game still shows the stored game.
						if (data.Ret == 0 && !(change && data.Data.isEmpty())) {
							gameData = data.Data;
							List<String> strData = new ArrayList<>();
							for (Res_Game b : data.Data) {
								strData.add(b.gamename);
							}
							gameWindow.setData(strData);
							// On a change, a Ret of 0 with an empty list goes to the else branch, so
							// get(0) here always finds a game.
							if (change) {
								SPUtil.putString(SP_Constant.GAME_ID,
										gameData.get(0).gameid);
								SPUtil.putString(SP_Constant.GAME_INFO,
										new Gson().toJson(gameData.get(0)));
							}
							// The label is read back from GAME_INFO rather than from the list, so
							// it names the stored game; on a change that is the one just written.
							text_game.setText(new Gson().fromJson(SPUtil.getString(SP_Constant.GAME_INFO), Res_Game.class).gamename);
						} else {
							// On a change with no games or a failed Ret, GAME_ID becomes "0" and
							// GAME_INFO the JSON of a default Res_Game, so the previous
							// organisation's game is not kept.
							if (change) {
								SPUtil.putString(SP_Constant.GAME_ID, "0");
								SPUtil.putString(SP_Constant.GAME_INFO,
										new Gson().toJson(new Res_Game()));
							}
							gameWindow.setData(new ArrayList<String>());
							text_game.setText("暂无赛事");
						}
						// On a change the broadcast follows every reply that reaches onSuccess,
						// with or without games, so receivers reload for the new organisation.
						if (change) {
							Intent i = new Intent("xyz.belnenix.sport.change_org");
							sendBroadcast(i);
						}
					}

					// A network failure leaves the picker, the label and the stored game as they
					// were and sends no broadcast.
					@Override
					public void onFail() {
					}
				});
	}

	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// The dialog returns true only for a result it handled; every other result goes to the
		// base class.
		if (dialog.onActivyResult(requestCode, resultCode, data)) {
			final Bitmap bitmap = dialog.getPicBitmap();
			// Kept for recycling in onDestroy, because the same bitmap is shown in the head view
			// once the server accepts it.
			bitmapData.add(bitmap);
			String base64Img = BitmapUtil.bitmapToBase64(bitmap);
			// The Base64 photo is stored before the upload, so initData can load it from cache on
			// a later visit.
			SPUtil.putString(SP_Constant.USER_PHOTO, base64Img);
			// The body is the JSON object {"_parameters":[<base64 photo>]}, sent as UTF-8 bytes.
			Map<String, List<String>> params = new HashMap<>();
			List<String> list = new ArrayList<>();
			list.add(BitmapUtil.bitmapToBase64(bitmap));
			params.put("_parameters", list);
			ByteArrayEntity entity = null;
			try {
				System.out.println(new Gson().toJson(params));
				entity = new ByteArrayEntity(new Gson().toJson(params)
						.getBytes("UTF-8"));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			NetManager.getInstance().changePhoto(entity, mContext, true,
					new NetCallBack<BaseResponse<Res_Login>>() {

						@Override
						public void onSuccess(BaseResponse<Res_Login> data) {
							// Only an accepted change updates the head view; otherwise the server
							// message is toasted, or a retry prompt when that message is empty.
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
		for (Bitmap b : bitmapData) {
			b.recycle();
		}
	}

	/**
	 * Each userflag value 0, 21, 22, 23, 24-28 and 30 has its own personal-centre screen, and this
	 * screen finishes in favour of it; any other flag stays here.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// The checks are separate ifs, but their values do not overlap, so at most one target
		// screen starts.
		Res_Login login = Res_Login.getCurrent();
		if (login.userflag == 0) {
			startActivity(new Intent(mContext, PersonCenterActivity.class));
			finish();
		}
		if (login.userflag == 21) {
			startActivity(new Intent(mContext, PersonCenterActivity.class));
			finish();
		}
		if (login.userflag == 22) {
			startActivity(new Intent(mContext, AdminPersonCenterActivity.class));
			finish();
		}
		if (login.userflag == 23) {
			startActivity(new Intent(mContext, CoachPersonCenterActivity.class));
			finish();
		}
		if (login.userflag == 30) {
			startActivity(new Intent(mContext,
					TiXiaoAdminPersonCenterActivity.class));
			finish();
		}
		if (login.userflag >= 24 && login.userflag <= 28) {
			startActivity(new Intent(mContext, SaiShiPersonalCenterActivity.class));
			finish();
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
				// Each tap toggles the picker, which opens anchored below the label.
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
				// position indexes orgData, which lines up because the picker rows were built from
				// that list in the same order.
				NetManager.getInstance().changeOrg(
						orgData.get(position).orgid, mContext, true,
						new NetCallBack<BaseResponse<Res_Login>>() {

							@Override
							public void onSuccess(BaseResponse<Res_Login> data) {
								if (data.Ret == 0) {
									// Only these five reply fields are copied into the current
									// login, so its other fields keep their values before
									// setCurrent takes the object.
									SPUtil.putString(SP_Constant.ORG_ID,
											data.Data.orgid);
									Res_Login lo = Res_Login.getCurrent();
									lo.userflag = data.Data.userflag;
									lo.orgid = data.Data.orgid;
									lo.orgname = data.Data.orgname;
									lo.athleteid = data.Data.athleteid;
									lo.serverip = data.Data.serverip;
									Res_Login.setCurrent(lo);

									text_org.setText(orgData.get(position).orgname);
									// Games are reloaded with change set, so the new
									// organisation's first game becomes current and the broadcast
									// is sent.
									changeGame(true, orgData.get(position).orgid);
									// The new userflag picks the screen that takes over, using the
									// same mapping as onResume; any other flag keeps this screen
									// open.
									if (lo.userflag == 0 || lo.userflag == 21) {
										startActivity(new Intent(mContext,
												PersonCenterActivity.class));
										finish();
									}
									if (lo.userflag == 22) {
										startActivity(new Intent(mContext,
												AdminPersonCenterActivity.class));
										finish();
									}
									if (lo.userflag == 23) {
										startActivity(new Intent(mContext,
												CoachPersonCenterActivity.class));
										finish();
									}
									if (lo.userflag == 30) {
										startActivity(new Intent(mContext,
												TiXiaoAdminPersonCenterActivity.class));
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
										ToastAlone
												.show(mContext, "变更失败，请重试");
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
				// Stores the game the same way changeGame does on a change, so a later read of
				// GAME_INFO matches the picked row.
				SPUtil.putString(SP_Constant.GAME_ID,
						gameData.get(position).gameid);
				SPUtil.putString(SP_Constant.GAME_INFO,
						new Gson().toJson(gameData.get(position)));
				text_game.setText(gameData.get(position).gamename);
				// Uses the same action as changeGame, so receivers reload for the picked game.
				Intent i = new Intent("xyz.belnenix.sport.change_org");
				sendBroadcast(i);
			}
		});

		btnuserexit.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				// Session data is cleared before the login screen opens, and this screen finishes
				// so Back does not return to it.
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
				startActivity(new Intent(mContext,
						CancleShenBaoActivity.class));
			}
		});

		look_edit_coachinfo.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext,
						RequestShenBaoActivity.class);
				Bundle bundle = new Bundle();
				bundle.putInt("type", 1);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});

		look_coachinfo_or_sportman.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(mContext,
						AdminLookCoachInfoActivity.class));
			}
		});

		look_sportman_info.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				bundle.putString("gametype", "0");
				bundle.putString("gameid", "0");
				bundle.putString("queryaddon", "");
				bundle.putString("type", "11");
				intent.putExtras(bundle);
				intent.setClass(mContext, CenterLookAthleteActivity.class);
				startActivity(intent);
			}
		});
	}
}
