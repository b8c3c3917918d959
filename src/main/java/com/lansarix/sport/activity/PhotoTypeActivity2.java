/*
 * Lists the photo categories passed in through the "phototitles" intent extra and opens
 * LookPhotoActivity2 for the one tapped. onCreate reads the list, the athlete id and the
 * "enabletake" string from the intent; initData binds the list to a PhotoTypeAdapter; the item
 * click handler sends the tapped PhotoTitle along with both strings, unchanged, to the next
 * screen.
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

public class PhotoTypeActivity2 extends BaseActivity {
	private SportTitleBar titlebar;
	private ListView mListView;
	ArrayList<PhotoTitle> phototitles;
	private PhotoTypeAdapter mAdapter;
	private String athleteid;
	private String enabletake;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The extra must be a serializable ArrayList of PhotoTitle, shared by the adapter and the
		// click handler.
		phototitles = (ArrayList<PhotoTitle>) getIntent().getSerializableExtra(
				"phototitles");
		athleteid = getIntent().getStringExtra("athleteid");
		// Read only to be forwarded to LookPhotoActivity2; it stays null when the extra is absent.
		enabletake = getIntent().getStringExtra("enabletake");
		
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

				// The position maps straight into phototitles because the adapter holds this same
				// list, so tapping row 0 sends phototitles.get(0).
				PhotoTitle bean = phototitles.get(position);
				Intent intent = new Intent(PhotoTypeActivity2.this,
						LookPhotoActivity2.class);
				intent.putExtra("bean", bean);
				intent.putExtra("athleteid", athleteid);
				intent.putExtra("enabletake", enabletake);
				startActivity(intent);
			}
		});
	}
}
