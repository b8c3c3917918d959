/*
 * Main screen, showing one fragment at a time in index_framelayout through FragmentChangeManager.
 * initData builds the menu from the game info JSON stored in SPUtil, leaving out entries whose
 * disable flag is 1. It registers a fragment for each entry under its text and opens on "竞赛项目".
 * The left dialog switches tabs or leaves for GameActivity. The right dialog passes a sport,
 * loaded with getSportList, to the current fragment. A "change_org" broadcast reruns initData and
 * setListener to rebuild the screen.
 */
package com.lansarix.sport.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.lansarix.sport.R;
import com.lansarix.sport.bean.FragmentBean;
import com.lansarix.sport.bean.response.BaseResponse;
import com.lansarix.sport.bean.response.Res_Game;
import com.lansarix.sport.bean.response.Res_JSXM;
import com.lansarix.sport.bean.response.Res_Photo;
import com.lansarix.sport.constants.SP_Constant;
import com.lansarix.sport.fragment.CSPersonFragment;
import com.lansarix.sport.fragment.DBTCJFragment;
import com.lansarix.sport.fragment.JPFragment;
import com.lansarix.sport.fragment.JSRCFragment;
import com.lansarix.sport.fragment.JSXM_CJFragment;
import com.lansarix.sport.fragment.PJLFragment;
import com.lansarix.sport.fragment.SportBaseFragment;
import com.lansarix.sport.fragment.ZFFragment;
import com.lansarix.sport.net.NetManager;
import com.lansarix.sport.utils.SportUtils;
import com.lansarix.sport.view.HomeLeftDialog;
import com.lansarix.sport.view.HomeRightDialog;
import com.lansarix.sport.view.SportTitleBar;

import java.util.ArrayList;
import java.util.List;

import xyz.belnenix.libs.BaseFragmentActivity;
import xyz.belnenix.libs.dialog.DoubleBtnDialog;
import xyz.belnenix.libs.util.FragmentChangeManager;
import xyz.belnenix.libs.util.SPUtil;
import xyz.belnenix.libs.util.ToastAlone;

public class HomeActivity extends BaseFragmentActivity {

	/**
	 * Checked in onActivityResult: a RESULT_OK result with this code opens LoginActivity and
	 * closes this screen.
	 */
	public static final int PERSONCENTER_REQUEST_CODE = 1000;
	private SportTitleBar titleBar;
	private FragmentChangeManager fragmentChangeManager;
	private HomeLeftDialog leftDialog;
	private HomeRightDialog rightDialog;
	/**
	 * The fragment last returned by onTabChange; only it receives the sport chosen in the right
	 * dialog.
	 */
	private SportBaseFragment currFragment;

	/**
	 * Menu entries with ids 0 to 7, plus -1 for "其他赛事". A disabled entry leaves a gap in the ids,
	 * e.g. 3 followed by 5 when the record tab is off.
	 */
	private List<FragmentBean> leftData;

	@Override
	protected void findView() {
		setContentView(R.layout.activity_home);
		titleBar = (SportTitleBar) findViewById(R.id.titlebar);
		titleBar.setLeftBg(R.drawable.icon_menu);
		titleBar.setRightBg(R.drawable.icon_filter);
		// 注册广播接收
		mReceiver = new ChangeOrgReceiver();
		mIntentFilter = new IntentFilter("xyz.belnenix.sport.change_org");
		registerReceiver(mReceiver, mIntentFilter);
	}

	@Override
	protected void initData() {
		fragmentChangeManager = new FragmentChangeManager(this,
				R.id.index_framelayout);
		leftDialog = new HomeLeftDialog(mContext);
		rightDialog = new HomeRightDialog(mContext);

		// The optional tabs depend on this stored JSON: a flag of 1 drops its tab, and any other
		// value keeps it.
		String result = SPUtil.getString(SP_Constant.GAME_INFO);
		Res_Game bean = new Gson().fromJson(result, Res_Game.class);

		leftData = new ArrayList<FragmentBean>();
		leftData.add(new FragmentBean(0, "竞赛日程", JSRCFragment.class));
		leftData.add(new FragmentBean(1, "竞赛项目", JSXM_CJFragment.class));
		leftData.add(new FragmentBean(2, "竞赛成绩", JSXM_CJFragment.class));
		leftData.add(new FragmentBean(3, "代表团成绩", DBTCJFragment.class));
		if (bean.disablerecordbreak != 1) {
			// 0表示启用破纪录，1表示禁用破纪录
			leftData.add(new FragmentBean(4, "破纪录", PJLFragment.class));

		}
		leftData.add(new FragmentBean(5, "参赛运动员", CSPersonFragment.class));
		if (bean.disablemodallist != 1) {
			// 0表示启用奖牌榜，1表示禁用奖牌榜
			leftData.add(new FragmentBean(6, "奖牌榜", JPFragment.class));

		}
		if (bean.disablescorelist != 1) {
			// 0表示启用积分榜，1表示禁用积分榜
			leftData.add(new FragmentBean(7, "团体总分", ZFFragment.class));

		}
		// This entry has no fragment class; the left dialog's handler treats pos -1 as the cue to
		// open GameActivity instead of switching tabs.
		leftData.add(new FragmentBean(-1, "其他赛事", null));

		// Each fragment is registered under its menu text, the same key onTabChange passes back.
		// "竞赛项目" and "竞赛成绩" share JSXM_CJFragment, and only the former gets the "fromxm" flag to
		// tell them apart.
		for (FragmentBean bean2 : leftData) {
			Bundle b = null;
			if (bean2.getText().equals("竞赛项目")) {
				b = new Bundle();
				b.putBoolean("fromxm", true);
			}
			fragmentChangeManager.addFragment(bean2.getText(),
					bean2.getClazz(), b);
		}
		leftDialog.setData(leftData);
		onTabChange("竞赛项目");

		// Fills the right dialog's sport list; a failed request leaves that dialog without data
		// and shows nothing.
		NetManager.getInstance().getSportList(mContext, false,
				new NetManager.NetCallBack<BaseResponse<List<Res_JSXM>>>() {
					@Override
					public void onSuccess(BaseResponse<List<Res_JSXM>> t) {
						if (t.Ret == 0) {
							rightDialog.setData(t.Data);
						} else {
							if (!TextUtils.isEmpty(t.Msg)) {
								ToastAlone.show(mContext, t.Msg);
							}
						}
					}

					@Override
					public void onFail() {
					}
				});
		// 获取头像
		Context context = mContext;
		NetManager.getInstance().getPhoto(context, true, new NetManager.NetCallBack<BaseResponse<List<Res_Photo>>>() {
			@Override
			public void onSuccess(BaseResponse<List<Res_Photo>> t) {
				if (t.Ret == 0) {
					// Only the first photo is used. Its value is saved under USER_PHOTO so that
					// onResume can reload the head image from it.
					if (t.Data != null && t.Data.size() > 0) {
						Res_Photo p = t.Data.get(0);
						SPUtil.putString(SP_Constant.USER_PHOTO, p.photo);
						Bitmap b = SportUtils.getCacheBitmap(p.photo, p.photo);
						leftDialog.setHeadImg(b);
					}
				}
			}

			@Override
			public void onFail() {
			}
		});
		leftDialog.setHeadName(SPUtil.getString(SP_Constant.USER_ID));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloads the head image from the value last saved under USER_PHOTO on every resume.
		leftDialog.setHeadImg(SportUtils.getCacheBitmap(SPUtil.getString(SP_Constant.USER_PHOTO), SPUtil.getString(SP_Constant.USER_PHOTO)));
	}

	@Override
	protected void setListener() {
		leftDialog.setDialogCallBack(new HomeLeftDialog.LeftDialogCallBack() {
			@Override
			public void onItemClick(int pos, String text) {
				// -1 is the "其他赛事" entry; this screen finishes after starting GameActivity.
				if (pos == -1) {
					startActivity(new Intent(mContext, GameActivity.class));
					finish();
				} else {
					onTabChange(text);
				}
			}
		});
		rightDialog.setDialogCallBack(new HomeRightDialog.RightDialogCallBack() {
			@Override
			public void onItemClick(Res_JSXM bean) {
				if (currFragment != null) {
					currFragment.changeData(bean);
				}
			}
		});
		titleBar.setTitleBarCallBack(new SportTitleBar.TitleBarCallBack() {
			@Override
			public void onRightClick() {
				rightDialog.show();
			}

			@Override
			public void onLeftClick() {
				leftDialog.show();
			}
		});
	}

	private void onTabChange(String text) {
		currFragment = (SportBaseFragment) fragmentChangeManager.onFragmentChanged(text);
		titleBar.setTitle(text);
		titleBar.showLeft(true);
		// These tab names hide the right (filter) button; every other tab, e.g. "竞赛项目", shows it.
		if (text.equals("竞赛日程") || text.equals("竞赛成绩") || text.equals("代表团成绩") || text.equals("更多设置") || text.equals("参赛运动员") || text.equals("参赛注册")) {
			titleBar.showRight(false);
		} else {
			titleBar.showRight(true);
		}
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case PERSONCENTER_REQUEST_CODE:// 用户中心的结果码
				startActivity(new Intent(mContext, LoginActivity.class));
				finish();
				break;
			default:
				break;
			}
		}
		// The parent handler is called after this screen's own handling.
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed() {
		// Back never pops a screen: it asks for confirmation and, on confirm, finishes, kills this
		// process and exits the VM.
		final DoubleBtnDialog dialog = new DoubleBtnDialog(mContext);
		dialog.setConfirmButtonListner(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				finish();
				android.os.Process.killProcess(android.os.Process.myPid());
				System.exit(0);
			}
		});
		dialog.setShowText("是要退出程序吗？");
		dialog.show();
	}

	private ChangeOrgReceiver mReceiver;
	private IntentFilter mIntentFilter;

	private class ChangeOrgReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// initData creates a new manager and new dialogs and reloads all data. setListener
			// must run after it, because the callbacks are attached to the dialogs initData has
			// just created.
			initData();
			setListener();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the registration in findView; the cached bitmaps held by SportUtils are
		// released as well.
		unregisterReceiver(mReceiver);
		SportUtils.releaseCache();
	}
}
