/*
 * Lists the registration units and sport projects for the current game's athletes, and opens
 * PlayerNameListActivity for whichever row is tapped. Units sit in a LinearListView inside a
 * header view added to the project ListView, so one scrolling list shows both. The game parsed
 * from preferences in initData supplies the athlete type for both requests and the infotype passed
 * on, so initData has to run before setListener. Each reply is stored in a list field that the
 * matching click handler indexes into.
 */
package com.lansarix.sport.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.gson.Gson;
import com.lansarix.sport.R;
import com.lansarix.sport.adapter.ForAthleteInformationAdapter;
import com.lansarix.sport.bean.UnitAndSportBean;
import com.lansarix.sport.bean.response.BaseResponse;
import com.lansarix.sport.bean.response.Res_Game;
import com.lansarix.sport.constants.SP_Constant;
import com.lansarix.sport.net.NetManager;
import com.lansarix.sport.view.LinearListView;
import com.lansarix.sport.view.SportTitleBar;

import java.util.List;

import xyz.belnenix.libs.BaseActivity;
import xyz.belnenix.libs.util.SPUtil;
import xyz.belnenix.libs.util.ToastAlone;

/**
 * Desc  : 运动员查询资料管理页面
 */
public class ForAthleteInformationActivity extends BaseActivity {

    private ListView projectListView;
    private LinearLayout routeHeader;
    private LinearListView unitListView;
    private SportTitleBar titleBar;
    //传递到下一界面的参数type
    private int typeOne = 1;
    /**
     * Both type values reach only the adapter constructors; the intents below put the literals 1
     * and 2 themselves.
     */
    private int typeTwo = 2;
    private ForAthleteInformationAdapter mInformationAdapter;
    /**
     * Filled by the unit reply and indexed by the unit click handler; null until that reply
     * arrives.
     */
    List<UnitAndSportBean> unitBeanList;
    List<UnitAndSportBean> sportBeanList;
    /**
     * Current game parsed from the GAME_INFO preference; its enrollathletetype drives both
     * requests and its infotype is forwarded on each tap.
     */
    Res_Game game;

    @Override
    protected void findView() {
        setContentView(R.layout.activity_for_athlete_information);
        titleBar = (SportTitleBar) findViewById(R.id.titlebar);
        projectListView = (ListView) findViewById(R.id.for_athlete_information_list);
    }

    @Override
    protected void initData() {
        titleBar.setTitle("管理查询运动员资料");
        titleBar.setLeftBg(R.drawable.icon_back);
        View viewHolder = View.inflate(ForAthleteInformationActivity.this, R.layout.view_athlete_information_header, null);
        // On older Android versions addHeaderView must come before setAdapter. The header also
        // shifts item positions by one, which the project click handler corrects for.
        projectListView.addHeaderView(viewHolder);
        routeHeader = (LinearLayout) viewHolder.findViewById(R.id.generating_route_header_LinearLayout);
        unitListView = (LinearListView) viewHolder.findViewById(R.id.main_push_line_list);
        //当前赛事
        String gameInfo = SPUtil.getString(SP_Constant.GAME_INFO);
        // Gson maps the stored JSON onto Res_Game; both requests read fields of game, so GAME_INFO
        // must hold a game by now.
        game = new Gson().fromJson(gameInfo, Res_Game.class);
    }

    //查询单位
    private void getRegisteredUnits() {
        // The athlete type is sent as its decimal string, for example 2 becomes "2".
        NetManager.getInstance().getAthleteDelegationList(String.valueOf(game.enrollathletetype), mContext, true, new NetManager.NetCallBack<BaseResponse<List<UnitAndSportBean>>>() {
            @Override
            public void onSuccess(BaseResponse<List<UnitAndSportBean>> data) {
                // A non-zero Ret shows the server message if there is one; a successful reply with
                // null Data changes nothing.
                if (data.Ret == 0) {
                    unitBeanList = data.Data;
                    if (null != unitBeanList) {
                        // When mInformationAdapter is null a new adapter with typeOne is attached
                        // to the header list; otherwise that adapter's data is replaced.
                        if (mInformationAdapter == null) {

                            ForAthleteInformationAdapter adapter = new ForAthleteInformationAdapter(mContext,
                                    unitBeanList, typeOne);
                            unitListView.setAdapter(adapter);
                        } else {
                            mInformationAdapter.setData(unitBeanList);
                        }

                    }
                } else {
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

    //查询项目
    private void getRegisteredProject() {
        NetManager.getInstance().getAthleteSportList(String.valueOf(game.enrollathletetype), mContext, true, new NetManager.NetCallBack<BaseResponse<List<UnitAndSportBean>>>() {
            @Override
            public void onSuccess(BaseResponse<List<UnitAndSportBean>> data) {
                if (data.Ret == 0) {
                    sportBeanList = data.Data;
                    if (null != sportBeanList) {
                        // Same branch as for units, but the new adapter goes on the main ListView
                        // with typeTwo.
                        if (mInformationAdapter == null) {

                            ForAthleteInformationAdapter adapter = new ForAthleteInformationAdapter(mContext,
                                    sportBeanList, typeTwo);
                            projectListView.setAdapter(adapter);
                        } else {
                            mInformationAdapter.setData(sportBeanList);
                        }

                    }
                } else {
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

    @Override
    protected void setListener() {
        // Both lists are requested here, using the game parsed in initData and the header list
        // found there.
        getRegisteredUnits();
        getRegisteredProject();
        this.titleBar.setTitleBarCallBack(new SportTitleBar.TitleBarCallBack() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
            }
        });
        unitListView.setOnItemClickListener(new LinearListView.OnItemClickListener() {
            @Override
            public void onItemClick(LinearListView parent, View view, int position, long id) {
                // position is used as an index into unitBeanList as it stands.
                UnitAndSportBean bean = unitBeanList.get(position);
                Intent intent = new Intent();
                intent.putExtra("type", 1);
                intent.putExtra("UnitAndSportBean", bean);
                intent.putExtra("infotype", game.infotype);
                // queryaddon is always sent empty from this screen.
                intent.putExtra("queryaddon", "");
                intent.setClass(mContext, PlayerNameListActivity.class);
                startActivity(intent);
            }
        });
        projectListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // ListView positions include the header. With one header, tapping it gives 0 - 1 =
                // -1 and is ignored, while position 3 maps to sportBeanList item 2.
                int headerViewsCount = projectListView.getHeaderViewsCount();
                position = position - headerViewsCount;

                if (position >= 0) {
                    UnitAndSportBean bean = sportBeanList.get(position);
                    Intent intent = new Intent();
                    intent.putExtra("type", 2);
                    intent.putExtra("UnitAndSportBean", bean);
                    intent.putExtra("infotype", game.infotype);
                    intent.putExtra("queryaddon", "");
                    intent.setClass(mContext, PlayerNameListActivity.class);
                    startActivity(intent);
                }
            }
        });
    }
}
