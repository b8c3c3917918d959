/*
 * Hosts a single RaceInfoFragment under a title bar with a back icon. findView sets the layout and
 * title, initData places the fragment, and setListener makes the left button close the screen.
 */
package com.lansarix.sport.activity;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.lansarix.sport.R;
import com.lansarix.sport.fragment.RaceInfoFragment;
import com.lansarix.sport.view.SportTitleBar;

import xyz.belnenix.libs.BaseFragmentActivity;

public class RaceInfoActivity extends BaseFragmentActivity {
	
	private SportTitleBar titleBar;
	
	@Override
	protected void findView() {
		setContentView(R.layout.activity_home);
		titleBar = (SportTitleBar) findViewById(R.id.titlebar);
		titleBar.setTitle("运动员注册");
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
		// replace removes any fragment already in index_framelayout before adding this one, and
		// the transaction is committed with no back-stack entry.
		trans.replace(R.id.index_framelayout, new RaceInfoFragment() ,"总分榜");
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
				RaceInfoActivity.this.finish();
			}
		});
		
	}
	

}
