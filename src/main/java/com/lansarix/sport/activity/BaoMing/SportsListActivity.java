/*
 * Shows the sports the current user can enter for the current game and opens the event list for
 * the one tapped. getSportsList reads the game from preferences under GAME_INFO, along with the
 * user flag and athleteid of the logged-in user, and asks the server for the sports. A successful
 * reply replaces the adapter's rows. On a tap, the whole chosen sport is saved as JSON in
 * preferences under BAOMINGINFO, and EntryEventListActivity is started with its sport id, so the
 * next screen can read the sport from both places.
 */
package com.lansarix.sport.activity.BaoMing;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.Gson;
import com.lansarix.sport.R;
import com.lansarix.sport.adapter.BaoMing.EntrySportsAdapter;
import com.lansarix.sport.adapter.recycler.DividerDecoration;
import com.lansarix.sport.adapter.recycler.RecyclerItemClickListener;
import com.lansarix.sport.bean.response.BaseResponse;
import com.lansarix.sport.bean.response.Res_EntrySports;
import com.lansarix.sport.bean.response.Res_Game;
import com.lansarix.sport.bean.response.Res_Login;
import com.lansarix.sport.constants.SP_Constant;
import com.lansarix.sport.net.NetManager;
import com.lansarix.sport.view.SportTitleBar;

import java.util.List;

import xyz.belnenix.libs.BaseActivity;
import xyz.belnenix.libs.util.SPUtil;
import xyz.belnenix.libs.util.ToastAlone;

/**
 * 选择运动大项
 */
public class SportsListActivity extends BaseActivity {
    //标题
    private SportTitleBar titleBar;
    //适配器
    private EntrySportsAdapter mAdapter;
    //主列表
    private RecyclerView mListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_game);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void findView() {
        titleBar = (SportTitleBar) findViewById(R.id.titlebar);
        mListView = (RecyclerView) findViewById(android.R.id.list);
    }

    @Override
    protected void initData() {
        titleBar.setTitle("报名大项列表");
        titleBar.setLeftBg(R.drawable.icon_back);

        mAdapter = new EntrySportsAdapter();
        mListView.setAdapter(mAdapter);
        mListView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));// 创建默认的线性LayoutManager
        mListView.addItemDecoration(new DividerDecoration(this));// 添加分割线
        mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {

            }
        });
        getSportsList();
    }

    @Override
    protected void setListener() {
        titleBar.setTitleBarCallBack(new SportTitleBar.TitleBarCallBack() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
            }
        });

        mListView.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(mContext, EntryEventListActivity.class);
                intent.putExtra("sportid", mAdapter.getItem(position).getSportid());
                // Written before startActivity so the saved sport is already in preferences when
                // the next screen starts. Each tap overwrites the previous value.
                SPUtil.putString(SP_Constant.BAOMINGINFO, new Gson().toJson(mAdapter.getItem(position)));
                startActivity(intent);
            }
        }));
    }


    private void getSportsList() {
        String info = SPUtil.getString(SP_Constant.GAME_INFO);
        Res_Game mGameinfo = new Gson().fromJson(info, Res_Game.class);
        // userflag is turned into a string because the request takes all its parameters as
        // strings.
        String userflag = String.valueOf(Res_Login.getCurrent().userflag);
        String staffid = Res_Login.getCurrent().athleteid;

        NetManager.getInstance().getEntrySportsList(mGameinfo.gameid, userflag, staffid, mContext, false, new NetManager.NetCallBack<BaseResponse<List<Res_EntrySports>>>() {
            @Override
            public void onSuccess(BaseResponse<List<Res_EntrySports>> data) {
                if (data.Ret == 0) {
                    // Clearing first makes a reload replace the rows rather than add to them, and
                    // notifyDataSetChanged then redraws the list.
                    mAdapter.clear();
                    mAdapter.addAll(data.Data);
                    mAdapter.notifyDataSetChanged();
                } else {
                    // A non-zero Ret shows the server's message and leaves the current rows in
                    // place.
                    ToastAlone.show(mContext, data.Msg);
                }
            }

            // A failed request shows nothing and leaves the list as it was, which is empty on a
            // first load.
            @Override
            public void onFail() {

            }
        });
    }

}
