/*
 * Shows the same list of linked athletes as CoachAlreadyGuanlianActivity, narrowed by an extra
 * query condition passed in the "queryaddon" extra, with the athlete count in the title. getInfos
 * takes enrollathletetype from the stored game info as the first parameter and builds the rest of
 * the string the same way as the first list. It then percent-encodes the condition and sends both
 * through NetManager.getGuanLianSportMan. Success, error and network failure all set the title
 * from the current list size, and a tap stores the athlete id and opens RaceInfoActivity2 with
 * "type" 2.
 */
package com.lansarix.sport.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.lansarix.sport.R;
import com.lansarix.sport.adapter.CoachAlreadyGuanlian;
import com.lansarix.sport.bean.CoachAlreadyGuanlianBean;
import com.lansarix.sport.bean.CoachStatusBean;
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
 * 教练员已关联的运动员列表
 */
public class CoachAlreadyGuanlianActivity2 extends BaseActivity {
    private SportTitleBar titlebar;
    private ListView mListView;
    private CoachAlreadyGuanlian mAdapter;
    private List<CoachAlreadyGuanlianBean> list;
    private CoachAlreadyGuanlianBean mBean;

    private String queryaddon;

    @Override
    protected void findView() {
        setContentView(R.layout.activity_coach_resume);
        titlebar = (SportTitleBar) findViewById(R.id.titlebar);
        mListView = (ListView) findViewById(R.id.coach_resume_list);

        // The caller must start this screen with an extras bundle that holds a non-null
        // "queryaddon", because getInfos calls replaceAll on it.
        queryaddon = getIntent().getExtras().getString("queryaddon");
    }

    @Override
    protected void initData() {
        titlebar.showLeft(true);
        titlebar.setLeftBg(R.drawable.icon_back);
        mBean = new CoachAlreadyGuanlianBean();
        list = new ArrayList<CoachAlreadyGuanlianBean>();
        mAdapter = new CoachAlreadyGuanlian(mContext);
        mListView.setAdapter(mAdapter);
        getInfos();
    }

    private void getInfos() {
        Gson gs = new Gson();
        String info = SPUtil.getString(SP_Constant.GAME_INFO);
        // GAME_INFO must already be saved: Gson returns null for a missing entry, and the next
        // line reads a field of the result.
        Res_Game info_Game = gs.fromJson(info, Res_Game.class);
        String eType = String.valueOf(info_Game.enrollathletetype);
        Res_Login info_Login = Res_Login.getCurrent();
        CoachStatusBean info_CoachStatus = CoachStatusBean.getCurrent();
        UIStringBuilder sb = new UIStringBuilder();
        sb.append(eType);
        sb.append("-1");
        sb.append("");
        sb.append("");
        sb.append("");

        sb.append(info_CoachStatus.name + "|" + info_Login.athleteid);

        // percent-encode the characters of the extra query condition
        String addon = queryaddon.replaceAll(" ", "%20");
        // A worked trace: "age >= 18" becomes "age%20>=%2018" after the space step, then
        // "age%20%3E=%2018", and finally "age%20%3E%3D%2018". The "%" signs added by earlier steps
        // are not touched by later ones, since those steps only match >, < and =.
        addon = addon.replaceAll(">", "%3E");
        addon = addon.replaceAll("<", "%3C");
        addon = addon.replaceAll("=", "%3D");
        final String parms = sb.toString().replace("+", "");
        NetManager.getInstance().getGuanLianSportMan(parms, addon, mContext, true, new NetManager.NetCallBack<BaseResponse<List<CoachAlreadyGuanlianBean>>>() {
            @Override
            public void onSuccess(BaseResponse<List<CoachAlreadyGuanlianBean>> data) {
                if (data.Ret == 0) {
                    list.addAll(data.Data);
                    mAdapter.setData(list);

                    // The count is taken after the append, so 12 rows returned on the first load
                    // give the title "运动员列表【12人】".
                    titlebar.setTitle("运动员列表【" + list.size() + "人】");
                } else {
                    ToastAlone.show(mContext, data.Msg);
                    // On a non-zero Ret, and also in onFail, the list is unchanged, so on a first
                    // load the title shows 0.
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
                CoachAlreadyGuanlianBean mBean = list.get(position);
                SPUtil.putString(SP_Constant.athleteid, mBean.getAthleteid());
                Intent intent=new Intent();
                intent.putExtra("type", 2);
                intent.setClass(mContext, RaceInfoActivity2.class);
                startActivity(intent);
            }
        });
    }
}
