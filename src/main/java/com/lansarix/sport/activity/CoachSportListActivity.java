/*
 * Shows the sports a coach can enter for the current game and opens the entry screen for the one
 * tapped. initData sets up the RecyclerView and starts two separate requests. getInfo loads the
 * staff record into localinfo, and getSportsList loads the sports into EntrySportsAdapter. A tap
 * saves the chosen sport as JSON under BAOMINGINFO, then opens CanBaoMingSportsListActivity with
 * the sport id, the sport's name and localinfo. Neither request waits for the other, so a tap can
 * pass localinfo before the staff record has arrived.
 */
package com.lansarix.sport.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.lansarix.sport.R;
import com.lansarix.sport.activity.BaoMing.CanBaoMingSportsListActivity;
import com.lansarix.sport.adapter.BaoMing.EntrySportsAdapter;
import com.lansarix.sport.adapter.recycler.DividerDecoration;
import com.lansarix.sport.adapter.recycler.RecyclerItemClickListener;
import com.lansarix.sport.bean.LookAndEditInfoBean;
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

public class CoachSportListActivity extends BaseActivity {
    private SportTitleBar titleBar;
    private RecyclerView mListView;
    private EntrySportsAdapter mAdapter;
    private List<Res_EntrySports> sportbean;
    /**
     * Starts as an empty bean in getInfo and is replaced by the first staff record when that
     * request succeeds; on failure the empty bean is what gets passed on.
     */
    LookAndEditInfoBean localinfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate because findView only looks views up and
        // inflates no layout of its own.
        setContentView(R.layout.activity_game);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void findView() {
        titleBar = findViewById(R.id.titlebar);

        mListView = findViewById(android.R.id.list);
    }

    @Override
    protected void initData() {
        titleBar.setTitle("报名大项列表");
        titleBar.setLeftBg(R.drawable.icon_back);
        mAdapter = new EntrySportsAdapter();
        mListView.setAdapter(mAdapter);

        // The layout manager and divider are attached after the adapter; the RecyclerView needs a
        // layout manager before it can lay out any rows.
        mListView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mListView.addItemDecoration(new DividerDecoration(this));
        // This observer's onChanged is empty, so registering it has no effect on the screen.
        mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
            }
        });
        // Both requests are sent at once; the order of their answers is not fixed.
        getInfo();
        getSportsList();
    }

    @Override
    protected void setListener() {
        titleBar.setTitleBarCallBack(new SportTitleBar.TitleBarCallBack() {

            @Override
            public void onRightClick() {
            }

            @Override
            public void onLeftClick() {
                CoachSportListActivity.this.finish();
            }
        });
        mListView.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(mContext, CanBaoMingSportsListActivity.class);
                // The extras are read from the adapter at the tapped position; "sportname" carries
                // the sport's getSportenroll value.
                intent.putExtra("sportid", mAdapter.getItem(position).getSportid());
                intent.putExtra("sportname", mAdapter.getItem(position).getSportenroll());
                intent.putExtra("coachinfo", localinfo);
                // The tapped sport is also saved to preferences as JSON before the next screen
                // starts, so that screen can read it from there.
                SPUtil.putString(SP_Constant.BAOMINGINFO, new Gson().toJson(mAdapter.getItem(position)));
                startActivity(intent);
            }
        }));
    }

    private void getSportsList() {
        // The current game is read from the JSON stored under GAME_INFO; only its gameid is used
        // below.
        String info = SPUtil.getString(SP_Constant.GAME_INFO);
        Res_Game game = new Gson().fromJson(info, Res_Game.class);

        // userflag is sent as text, for example 2 becomes "2".
        String userflag = String.valueOf(Res_Login.getCurrent().userflag);
        String staffid = Res_Login.getCurrent().athleteid;
        NetManager.getInstance().getCoachEntrySportsList(game.gameid, userflag, staffid, mContext, false,
                new NetManager.NetCallBack<BaseResponse<List<Res_EntrySports>>>() {

                    @Override
                    public void onSuccess(BaseResponse<List<Res_EntrySports>> data) {

                        if (data.Ret == 0) {
                            sportbean = data.Data;
                            // Clearing before addAll replaces the rows, so a repeated successful
                            // answer does not stack up duplicates.
                            mAdapter.clear();
                            mAdapter.addAll(data.Data);
                            mAdapter.notifyDataSetChanged();

                        } else {
                            // Unlike getInfo, this shows the message even when it is empty.
                            ToastAlone.show(mContext, data.Msg);

                        }

                    }

                    @Override
                    public void onFail() {

                    }
                });
    }

    private void getInfo() {
        localinfo = new LookAndEditInfoBean();
        Res_Login login = Res_Login.getCurrent();

        // The logged-in athleteid is passed as both id arguments, so the request asks for the
        // user's own staff record.
        NetManager.getInstance().getStaffInfo(login.orgid, login.athleteid, login.athleteid, mContext, true,
                new NetManager.NetCallBack<BaseResponse<List<LookAndEditInfoBean>>>() {

                    @Override
                    public void onSuccess(BaseResponse<List<LookAndEditInfoBean>> data) {

                        if (data.Ret == 0) {
                            // Only the first record of the answer is kept.
                            localinfo = data.Data.get(0);
                            Log.i("response data==", data.Data.toString());
                        } else {
                            // An empty server message is not shown as a toast.
                            if (!TextUtils.isEmpty(data.Msg)) {
                                ToastAlone.show(mContext, data.Msg);
                            }
                        }

                    }

                    @Override
                    public void onFail() {
                    }
                });
    }
}
