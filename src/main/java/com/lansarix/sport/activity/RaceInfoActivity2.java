/*
 * Shows one of five query fragments inside a title bar with a back icon, chosen by the launch
 * intent's type extra. findView reads type, and initData then uses it to pick the fragment, so
 * findView must run first. setListener makes the left button close the screen.
 */
package com.lansarix.sport.activity;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.lansarix.sport.R;
import com.lansarix.sport.fragment.RaceInfoFragment2;
import com.lansarix.sport.fragment.RaceInfoFragment3;
import com.lansarix.sport.fragment.RaceInfoFragment5;
import com.lansarix.sport.fragment.RaceInfoFragment6;
import com.lansarix.sport.fragment.RaceInfoFragment7;
import com.lansarix.sport.view.SportTitleBar;

import xyz.belnenix.libs.BaseFragmentActivity;

public class RaceInfoActivity2 extends BaseFragmentActivity {
	
	private SportTitleBar titleBar;
	
	// selects which query fragment is shown
	private int type;
	
	@Override
	protected void findView() {
		setContentView(R.layout.activity_home);
		titleBar = (SportTitleBar) findViewById(R.id.titlebar);
		titleBar.setTitle("资料查询");
		titleBar.setLeftBg(R.drawable.icon_back);
		// A missing extra defaults to 0, which falls through to the RaceInfoFragment2 branch.
		type = getIntent().getIntExtra("type", 0);
	}

	@Override
	protected void initData() {
		FragmentManager fragmentManager = this.getSupportFragmentManager();
		/**
		 * 开启一个事务
		 */
		FragmentTransaction trans = fragmentManager
				.beginTransaction();
		// A type of 2 shows RaceInfoFragment3, 3 shows RaceInfoFragment5, 4 shows
		// RaceInfoFragment7 and 5 shows RaceInfoFragment6. A type of 0, 1 or any other value shows
		// RaceInfoFragment2. Every branch uses the same container and tag.
		if(type == 2){
			trans.replace(R.id.index_framelayout, new RaceInfoFragment3() ,"总分榜");
		}else if(type == 3){
			trans.replace(R.id.index_framelayout, new RaceInfoFragment5() ,"总分榜");
		}else if(type == 4){
			trans.replace(R.id.index_framelayout, new RaceInfoFragment7() ,"总分榜");
		}else if(type == 5){
			trans.replace(R.id.index_framelayout, new RaceInfoFragment6() ,"总分榜");
		}else{
			trans.replace(R.id.index_framelayout, new RaceInfoFragment2() ,"总分榜");
		}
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
				RaceInfoActivity2.this.finish();
			}
		});
		
	}
	

}
