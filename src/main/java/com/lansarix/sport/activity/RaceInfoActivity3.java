/*
 * Hosts a single RaceInfoFragment4 under a title bar whose left button closes the screen. findView
 * sets the layout and title, and initData places the fragment.
 */
package com.lansarix.sport.activity;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.lansarix.sport.R;
import com.lansarix.sport.fragment.RaceInfoFragment4;
import com.lansarix.sport.view.SportTitleBar;

import xyz.belnenix.libs.BaseFragmentActivity;

public class RaceInfoActivity3 extends BaseFragmentActivity {
	
	private SportTitleBar titleBar;
	
	@Override
	protected void findView() {
		setContentView(R.layout.activity_home);
		titleBar = (SportTitleBar) findViewById(R.id.titlebar);
		titleBar.setTitle("资料查询");
		titleBar.setLeftBg(R.drawable.icon_back);
	}

	@Override
	protected void initData() {
		FragmentManager fragmentManager = this.getSupportFragmentManager();
		/**
		 * 开启一个事务
		 */
		FragmentTransaction trans = fragmentManager
				.beginTransaction();
		// The fragment replaces whatever the container holds, and the transaction is committed
		// with no back-stack entry.
		trans.replace(R.id.index_framelayout, new RaceInfoFragment4() ,"总分榜");
		/**
		 * 保存事务结果
		 */
		trans.commit();

	}

	@Override
	protected void setListener() {
		titleBar.setTitleBarCallBack(new SportTitleBar.TitleBarCallBack() {
			
			@Override
			public void onRightClick() {

			}
			
			@Override
			public void onLeftClick() {
				RaceInfoActivity3.this.finish();
			}
		});
		
	}
	

}
