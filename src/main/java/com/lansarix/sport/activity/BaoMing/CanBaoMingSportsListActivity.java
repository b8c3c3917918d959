/*
 * Lists the athletes who can be entered for one sport and passes the chosen athlete on to the
 * event list. onCreate reads the sport id, sport name and coach info from the intent, and reads
 * the current game from preferences. initData builds the adapter and calls getInfos, which joins
 * the game id, the sport id and the logged-in athleteid into one parameter string for the request.
 * The reply fills the shared list that both the adapter and the click handler read, and the title
 * shows its size.
 */
package com.lansarix.sport.activity.BaoMing;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.lansarix.sport.R;
import com.lansarix.sport.adapter.BaoMing.EntryAthleteListAdapter;
import com.lansarix.sport.bean.CoachAlreadyGuanlianBean;
import com.lansarix.sport.bean.CoachStatusBean;
import com.lansarix.sport.bean.LookAndEditInfoBean;
import com.lansarix.sport.bean.response.BaseResponse;
import com.lansarix.sport.bean.response.Res_Game;
import com.lansarix.sport.bean.response.Res_Login;
import com.lansarix.sport.constants.SP_Constant;
import com.lansarix.sport.net.NetManager;
import com.lansarix.sport.utils.UIStringBuilder;
import com.lansarix.sport.view.SportTitleBar;

import java.util.ArrayList;
import java.util.List;

import xyz.belnenix.libs.BaseActivity;
import xyz.belnenix.libs.util.SPUtil;
import xyz.belnenix.libs.util.ToastAlone;

/**
 * 可报名运动员列表
 */
public class CanBaoMingSportsListActivity extends BaseActivity {

    private LookAndEditInfoBean localinfo;
    private CoachAlreadyGuanlianBean mBean;
    private ListView mListView;
    private SportTitleBar titlebar;
    private EntryAthleteListAdapter mAdapter;
    /**
     * Holds the rows received from the server. The same list backs the adapter and is indexed by
     * the item click handler, so its order must match the rows on screen.
     */
    private List<CoachAlreadyGuanlianBean> list;
    private String mSportId;
    private String mSportName;
    private Res_Game game;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both extras are read from the starting intent before super.onCreate, so they are set
        // before anything the base class runs. getStringExtra yields null when the caller left one
        // out.
        mSportId = getIntent().getStringExtra("sportid");
        mSportName = getIntent().getStringExtra("sportname");
        // The current game is stored as JSON in preferences under GAME_INFO, and getInfos takes
        // its gameid from here.
        game = new Gson().fromJson(SPUtil.getString(SP_Constant.GAME_INFO), Res_Game.class);
        localinfo = (LookAndEditInfoBean) getIntent().getSerializableExtra("coachinfo");

        setContentView(R.layout.activity_coach_resume);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void findView() {
        titlebar = (SportTitleBar) findViewById(R.id.titlebar);
        mListView = (ListView) findViewById(R.id.coach_resume_list);
    }

    @Override
    protected void initData() {
        titlebar.showLeft(true);
        titlebar.setLeftBg(R.drawable.icon_back);
        mBean = new CoachAlreadyGuanlianBean();
        list = new ArrayList<>();
        mAdapter = new EntryAthleteListAdapter(mContext);
        mListView.setAdapter(mAdapter);
        getInfos();
    }

    private void getInfos() {
        Res_Login login = Res_Login.getCurrent();
        CoachStatusBean.getCurrent();
        UIStringBuilder sb = new UIStringBuilder();
        sb.append(game.gameid);
        sb.append(mSportId);
        sb.append("");
        sb.append(login.athleteid);
        // Every '+' character is stripped from the joined string before it goes into the request.
        String parms = sb.toString().replace("+", "");
        NetManager.getInstance().getCanBaoMingSportMan(parms, mContext, true, new NetManager.NetCallBack<BaseResponse<List<CoachAlreadyGuanlianBean>>>() {
            @Override
            public void onSuccess(BaseResponse<List<CoachAlreadyGuanlianBean>> data) {
                // Ret 0 marks success: the rows are appended and the title shows the count, so 12
                // rows gives 运动员列表【12人】. On an error code or a failed call, the title still shows
                // the current size, which is 0 on a first load.
                if (data.Ret == 0) {
                    list.addAll(data.Data);
                    mAdapter.setData(list);
                    titlebar.setTitle("运动员列表【" + list.size() + "人】");
                } else {
                    ToastAlone.show(mContext, data.Msg);
                    titlebar.setTitle("运动员列表【" + list.size() + "人】");
                }
            }

            @Override
            public void onFail() {
                titlebar.setTitle("运动员列表【" + list.size() + "人】");
            }
        });
    }

    @Override
    protected void setListener() {
        titlebar.setTitleBarCallBack(new SportTitleBar.TitleBarCallBack() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position is used as an index into list, which holds the same rows handed to the
                // adapter.
                CoachAlreadyGuanlianBean bean = list.get(position);
                String athleteid = bean.getAthleteid();
                Intent i = new Intent(mContext, CoachEntryEventListActivity.class);
                // The sport id is passed on unchanged, so the next screen works on the same sport.
                i.putExtra("sportid", mSportId);
                i.putExtra("athleteid", athleteid);
                startActivity(i);
            }
        });
    }
}
