/*
 * Lists the photo categories passed in through the "phototitles" intent extra and opens
 * LookPhotoActivity for the one tapped. onCreate reads the list and the athlete id from the
 * intent, initData binds the list to a PhotoTypeAdapter, and the item click handler forwards the
 * tapped PhotoTitle and the same athlete id to the next screen.
 */
package com.lansarix.sport.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lansarix.sport.R;
import com.lansarix.sport.adapter.PhotoTypeAdapter;
import com.lansarix.sport.bean.PhotoTitle;
import com.lansarix.sport.view.SportTitleBar;

import java.util.ArrayList;

import xyz.belnenix.libs.BaseActivity;

public class PhotoTypeActivity extends BaseActivity {
	private SportTitleBar titlebar;
	private ListView mListView;
	ArrayList<PhotoTitle> phototitles;
	private PhotoTypeAdapter mAdapter;
	private String athleteid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The extra must hold a serializable ArrayList of PhotoTitle; the same list instance feeds
		// both the adapter and the click handler.
		phototitles = (ArrayList<PhotoTitle>) getIntent().getSerializableExtra(
				"phototitles");
		athleteid = getIntent().getStringExtra("athleteid");
		setContentView(R.layout.activity_coach_resume1);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void findView() {
		
		titlebar = (SportTitleBar) findViewById(R.id.titlebar);
		mListView = (ListView) findViewById(R.id.coach_resume_list);

	}

	@Override
	protected void initData() {
		titlebar.setTitle("图像类别列表");
		titlebar.showLeft(true);
		titlebar.setLeftBg(R.drawable.icon_back);
		mAdapter = new PhotoTypeAdapter(mContext);
		mAdapter.setData(phototitles);
		mListView.setAdapter(mAdapter);
	}

	@Override
	protected void setListener() {
		titlebar.setTitleBarCallBack(new SportTitleBar.TitleBarCallBack() {

			@Override
			public void onRightClick() {

			}

			@Override
			public void onLeftClick() {
				finish();
			}
		});
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// The row position indexes phototitles directly, which holds because the adapter
				// was given this same list, so row 2 maps to phototitles.get(2).
				PhotoTitle bean = phototitles.get(position);
				Intent intent = new Intent(PhotoTypeActivity.this,
						LookPhotoActivity.class);
				intent.putExtra("bean", bean);
				intent.putExtra("athleteid", athleteid);
				startActivity(intent);
			}
		});
	}
}
