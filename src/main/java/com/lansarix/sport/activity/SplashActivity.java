/*
 * Shows the splash layout, asks the server for the latest version, and then opens the login screen
 * no sooner than about two seconds after start. If the server version is higher than the installed
 * versionCode, a dialog that cannot be cancelled appears instead. Its cancel button opens login at
 * once and its upgrade button opens the download URL. The destroy flag and the removal of the
 * pending message stop a closed splash from opening login or the dialog.
 */
package com.lansarix.sport.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Handler.Callback;
import android.os.Message;

import com.lansarix.sport.R;
import com.lansarix.sport.bean.Res_Version;
import com.lansarix.sport.net.NetManager;
import com.lansarix.sport.net.NetManager.NetCallBack;
import com.lansarix.sport.view.UIDialog;
import com.lansarix.sport.view.UIDialog.Builder;

import java.util.Calendar;

public class SplashActivity extends Activity {

	/**
	 * Any message on this handler opens login and closes the splash; only what=0 is ever sent, via
	 * enter.
	 */
	private Handler handler = new Handler(new Callback() {
		@Override
		public boolean handleMessage(Message message) {
			Intent intent=new Intent(SplashActivity.this, LoginActivity.class);
			startActivity(intent);
			finish();
			return false;
		}
	});
	private boolean destroy;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		// Start time from which the two-second minimum display is measured.
		final long time=Calendar.getInstance().getTimeInMillis();
		NetManager.getInstance().checkVersion(this, false,
				new NetCallBack<Res_Version>() {

					@Override
					public void onSuccess(Res_Version data) {
						check(data,time);
					}

					@Override
					public void onFail() {
						enter(time);
					}
				});
	}

	private void check(final Res_Version data,long time) {
		// If the package lookup fails, version stays 0, so any positive server version brings up
		// the upgrade dialog.
		int version=0;
		try {
			PackageInfo pi = getPackageManager().getPackageInfo(
					getPackageName(),
					PackageManager.GET_CONFIGURATIONS);
			version = pi.versionCode;
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		if(version>=data.getVersion()){
			enter(time);
		}else if(!destroy){
			Builder builder = new Builder(this);
			builder.setTitle("发现新版本");
			builder.setMessage(data.getRemark());
			builder.setPositiveButton("取消", new android.content.DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// A start time of 0 makes the elapsed time huge, so the delay is floored to 0
					// and login opens at once.
					enter(0);
				}
			});
			builder.setNegativeButton("升级", new android.content.DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// This button only opens the URL and never calls enter, so the splash stays
					// behind the viewer.
					Intent intent=new Intent(Intent.ACTION_VIEW,Uri.parse(data.getUrl()));
					startActivity(intent);
				}
			});
			UIDialog uiDialog=builder.create();
			uiDialog.setCancelable(false);
			uiDialog.show();
		}
	}

	private void enter(long time) {
		if(!destroy){
			// The delay is 2000 minus the elapsed ms, floored at 0: a reply after 700 ms waits
			// 1300 ms more, and one after 2500 ms waits 0.
			handler.sendEmptyMessageDelayed(0, 2000-(Calendar.getInstance().getTimeInMillis()-time)<=0?0:2000-(Calendar.getInstance().getTimeInMillis()-time));
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		destroy=true;
		handler.removeMessages(0);
	}
}
