/*
 * Personal-center screen for admin-level logins: it shows the stored user id and cached avatar,
 * offers drop-down pickers for organisation and game, uploads a new avatar and opens related
 * screens. initData fetches the org list and the game list for the current org. Picking an org
 * calls changeOrg, writes the reply into the shared Res_Login record and ORG_ID, then calls
 * changeGame(true, …), which rewrites GAME_ID and GAME_INFO and broadcasts
 * "xyz.belnenix.sport.change_org". Both onResume and the org callback hand off to a different
 * personal-center screen for certain userflag values and finish this one. setListener registers
 * callbacks on the windows created in initData, so initData must run first.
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

public class AdminPersonCenterActivity extends BaseActivity {

	private ImageView ivuserhead;
	private LinearLayout mm_ll;
	private Button btnuserexit;
	private GetPicDialog dialog;
	private SelectPopWindow orgWindow;
	private SelectPopWindow gameWindow;
	private SportTitleBar titlebar;
	private TextView text_org;
	private TextView text_game;
	/**
	 * Same order as the names given to gameWindow, so a position from onSelect indexes straight
	 * into this list.
	 */
	private List<Res_Game> gameData;
	/**
	 * Same order as the names given to orgWindow; a selected position is looked up here to get
	 * orgid and orgname.
	 */
	private List<Res_Login> orgData;
	private TextView tvusernum;
	private LinearLayout cancle_coach;
	private LinearLayout look_edit_coachinfo;
	private LinearLayout look_coachinfo_or_sportman;
	private LinearLayout look_sportman_info;
	CoachStatusBean bean;
	
	/**
	 * Every bitmap taken from the picture dialog is kept here so onDestroy can recycle it.
	 */
	private List<Bitmap> bitmapData = new ArrayList<Bitmap>();

	@Override
	protected void findView() {
		setContentView(R.layout.activity_admin_peisoncenter);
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
		// Must exist before setListener (avatar click) and onActivityResult use it.
		dialog = new GetPicDialog(mContext);
		
		titlebar.setTitle("个人中心");
		titlebar.showLeft(true);
		titlebar.setLeftBg(R.drawable.icon_back);
		
		tvusernum.setText(SPUtil.getString(SP_Constant.USER_ID));
		
		// Both drop-downs are 100 narrower than the width reported by DisplayUtil.
		orgWindow = new SelectPopWindow(mContext,
				DisplayUtil.getScreenWidth(mContext) - 100);
		gameWindow = new SelectPopWindow(mContext,
				DisplayUtil.getScreenWidth(mContext) - 100);
		NetManager.getInstance().getOrgList(mContext, true,
				new NetCallBack<BaseResponse<List<Res_Login>>>() {

					@Override
					public void onSuccess(BaseResponse<List<Res_Login>> data) {
						// Only a Ret of 0 fills the org window; on any other Ret or onFail the
						// window keeps no entries and orgData stays null.
						if (data.Ret == 0) {
							orgData = data.Data;
							List<String> strData = new ArrayList<String>();
							for (Res_Login org : data.Data) {
								strData.add(org.orgname);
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
		Bitmap bitmap = SportUtils.getCacheBitmap(SPUtil.getString(SP_Constant.USER_PHOTO), SPUtil.getString(SP_Constant.USER_PHOTO));
		// With no cached bitmap the image view keeps whatever the layout gives it.
		if(bitmap != null){
			ivuserhead.setImageBitmap(bitmap);
		}

	}

	/**
	 * 请求赛事
	 */
	private void changeGame(final boolean change, String orgID) {
		// userflag is sent as text; athleteid is sent only for a non-zero userflag, otherwise an
		// empty string, e.g. userflag 23 sends "23" plus the current athleteid.
		String userflag = String.valueOf(Res_Login.getCurrent().userflag);
		String s = Res_Login.getCurrent().userflag == 0 ? "" : Res_Login
				.getCurrent().athleteid;
		NetManager.getInstance().getGameList(orgID, userflag, s, mContext,
				true, new NetCallBack<BaseResponse<List<Res_Game>>>() {

					@Override
					public void onSuccess(BaseResponse<List<Res_Game>> data) {
						// With change false an empty list still takes this branch: the window is
						// emptied and the label falls back to the stored GAME_INFO. With change
						// true an empty list goes to the reset branch instead.
						if (data.Ret == 0 && !(change && data.Data.isEmpty())) {
							gameData = data.Data;
							// 填充数据
							List<String> strData = new ArrayList<String>();
							for (Res_Game game : data.Data) {
								strData.add(game.gamename);
							}
							gameWindow.setData(strData);
							// 缓存当前赛事
							if (change) {
								// After an org change the first game of the new list becomes
								// current, both as its id and as the full JSON used for the label
								// below.
								SPUtil.putString(SP_Constant.GAME_ID,
										gameData.get(0).gameid);
								SPUtil.putString(SP_Constant.GAME_INFO,
										new Gson().toJson(gameData.get(0)));
							}
							// The label is read back from GAME_INFO rather than from the list, so
							// with change false it shows the stored game even when that game is
							// missing from the fetched list.
							text_game.setText(new Gson().fromJson(SPUtil.getString(SP_Constant.GAME_INFO), Res_Game.class).gamename);
						} else {
							// On a failed or empty lookup after an org change, the stored game is
							// reset to id "0" and an empty Res_Game so no game from the old org
							// remains.
							if (change) {
								SPUtil.putString(SP_Constant.GAME_ID, "0");
								SPUtil.putString(SP_Constant.GAME_INFO, new Gson().toJson(new Res_Game()));
							}
							gameWindow.setData(new ArrayList<String>());
							text_game.setText("暂无赛事");
						}
						// The "xyz.belnenix.sport.change_org" broadcast goes out after the stored game
						// has been updated, so receivers read the new values.
						if (change) {
							Intent intent = new Intent(
									"xyz.belnenix.sport.change_org");
							sendBroadcast(intent);
						}
					}

					@Override
					public void onFail() {

					}
				});
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The dialog reports true only for a result it handled; every other result goes to the
		// base class.
		if(dialog.onActivyResult(requestCode, resultCode, data)){
			final Bitmap bitmap = dialog.getPicBitmap();
			// Kept so onDestroy recycles it; the same bitmap is also shown later on a successful
			// upload.
			bitmapData.add(bitmap);
			String base64Img = BitmapUtil.bitmapToBase64(bitmap);
			// The base64 photo is stored locally before the upload, so the cache holds the new
			// picture even when the server rejects it.
			SPUtil.putString(SP_Constant.USER_PHOTO, base64Img);
			
			// 上传到服务器
			Map<String, List<String>> params = new HashMap<String, List<String>>();
			List<String> list = new ArrayList<String>();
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
					if(data.Ret == 0){
						// The avatar view changes only after the server accepts the photo; a
						// non-zero Ret shows the server message, or a fixed text when that message
						// is empty.
						ivuserhead.setImageBitmap(bitmap);
					}else{
						if(!TextUtils.isEmpty(data.Msg)){
							ToastAlone.show(mContext, data.Msg);
						}else{
							ToastAlone.show(mContext, "变更失败，请重试");
						}
					}
				}
				
				@Override
				public void onFail() {
				}
			});
			
		}else{
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Recycles every bitmap picked while this screen was open; none of them may be drawn after
		// this.
		for(Bitmap bmp : bitmapData){
			bmp.recycle();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Checked on every resume, so a login whose userflag belongs to another role is sent on.
		// The ranges don't overlap, so at most one redirect fires, e.g. userflag 26 opens
		// SaiShiPersonalCenterActivity; flags not listed stay here.
		Res_Login login = Res_Login.getCurrent();
		if (login.userflag == 0) {
			startActivity(new Intent(mContext, PersonCenterActivity.class));
			finish();
		}
		if (login.userflag == 21) {
			startActivity(new Intent(mContext, PersonCenterActivity.class));
			finish();
		}
		if (login.userflag == 23) {
			startActivity(new Intent(mContext, CoachPersonCenterActivity.class));
			finish();
		}
		if (login.userflag == 20) {
			startActivity(new Intent(mContext,
					ShenBaoPersonCenterActivity.class));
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
			public void onLeftClick() {
				finish();
			}

			@Override
			public void onRightClick() {

			}
		});

		text_org.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Tapping the label toggles the drop-down, anchored under the label.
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
				// position indexes orgData, which is filled only by a successful org-list reply.
				NetManager.getInstance().changeOrg(orgData.get(position).orgid,
						mContext, true,
						new NetCallBack<BaseResponse<Res_Login>>() {

							@Override
							public void onSuccess(BaseResponse<Res_Login> data) {
								if (data.Ret == 0) {
									// The reply's org data is stored both in ORG_ID and in the
									// shared Res_Login record, so later requests such as
									// changeGame read the new org and role.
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
									// The game list is requested before any redirect below, so the
									// stored game is moved to the new org whichever screen
									// follows; its reply arrives later through the callback.
									changeGame(true,
											orgData.get(position).orgid);
									// Same role-to-screen mapping as onResume, applied to the
									// userflag returned for the new org.
									if (lo.userflag == 0
											|| lo.userflag == 21) {
										startActivity(new Intent(mContext,
												PersonCenterActivity.class));
										finish();
									}
									if (lo.userflag == 23) {
										startActivity(new Intent(mContext,
												CoachPersonCenterActivity.class));
										finish();
									}
									if (lo.userflag == 20) {
										startActivity(new Intent(
												mContext,
												ShenBaoPersonCenterActivity.class));
										finish();
									}
									if (lo.userflag == 30) {
										startActivity(new Intent(
												mContext,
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
				// A chosen game is stored as id and JSON, shown on the label and announced with
				// the same broadcast as an org change.
				SPUtil.putString(SP_Constant.GAME_ID,
						gameData.get(position).gameid);
				SPUtil.putString(SP_Constant.GAME_INFO,
						new Gson().toJson(gameData.get(position)));
				text_game.setText(gameData.get(position).gamename);
				Intent intent = new Intent("xyz.belnenix.sport.change_org");
				sendBroadcast(intent);
			}
		});

		btnuserexit.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				// Local login state is cleared before the login screen opens and this one closes.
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
				startActivity(new Intent(mContext, CancleAdminActivity.class));
			}
		});
		look_edit_coachinfo.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(mContext,
								RequestAdminActivity.class);
						Bundle bundle = new Bundle();
						// The target screen receives type 1 through the bundle.
						bundle.putInt("type", 1);
						intent.putExtras(bundle);
						startActivity(intent);
					}
				});
		look_coachinfo_or_sportman.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(mContext, AdminLookCoachInfoActivity.class));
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
				    	bundle.putString("type", "-3");
				    	intent.putExtras(bundle);
				    	// The extras above go to CenterLookAthleteActivity as given.
				    	intent.setClass(mContext, CenterLookAthleteActivity.class);
						startActivity(intent);
					}
				});
	}

}
