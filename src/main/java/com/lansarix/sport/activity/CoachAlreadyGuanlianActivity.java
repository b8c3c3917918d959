/*
 * Lists the athletes linked to the current coach and opens details for a tapped athlete. getInfos
 * builds a parameter string from five fixed values and then the coach's name and login athlete id
 * joined by "|". It removes every "+" from that string and calls NetManager.getGuanLianSportMan
 * with an empty extra condition. A Ret of 0 appends the returned athletes to list and hands the
 * list to the adapter; any other Ret shows Msg as a toast.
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
public class CoachAlreadyGuanlianActivity extends BaseActivity {
    private SportTitleBar titlebar;
    private ListView mListView;
    private CoachAlreadyGuanlian mAdapter;
    private List<CoachAlreadyGuanlianBean> list;
    private CoachAlreadyGuanlianBean mBean;

    @Override
    protected void findView() {
        setContentView(R.layout.activity_coach_resume);
        titlebar = (SportTitleBar) findViewById(R.id.titlebar);
        mListView = (ListView) findViewById(R.id.coach_resume_list);
    }

    @Override
    protected void initData() {
        titlebar.setTitle("运动员列表");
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
        Res_Game info_Game = gs.fromJson(info, Res_Game.class);
        Res_Login info_Login = Res_Login.getCurrent();
        // The fields of both getCurrent results are read a few lines below, so each call must
        // return non-null here or loading the screen fails.
        CoachStatusBean info_CoachStatus = CoachStatusBean.getCurrent();
        UIStringBuilder sb = new UIStringBuilder();
        // The six values are appended in a fixed order: two "-1" values, three empty fields, then
        // name|athleteid. For example, a coach name "coachA" and an id "42" give a last field of
        // "coachA|42".
        sb.append("-1");
        sb.append("-1");
        sb.append("");
        sb.append("");
        sb.append("");

        sb.append(info_CoachStatus.name + "|" + info_Login.athleteid);

        // Every "+" is removed from the joined string, including any inside the coach name or id;
        // for example, "a+b|7" becomes "ab|7".
        final String parms = sb.toString().replace("+", "");
        NetManager.getInstance().getGuanLianSportMan(parms,"",mContext, true, new NetManager.NetCallBack<BaseResponse<List<CoachAlreadyGuanlianBean>>>() {
            @Override
            public void onSuccess(BaseResponse<List<CoachAlreadyGuanlianBean>> data) {
                if (data.Ret == 0) {
                    list.addAll(data.Data);
                    mAdapter.setData(list);
                } else {
                    ToastAlone.show(mContext, data.Msg);
                }
            }

            @Override
            public void onFail() {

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
                // The athlete id is stored in preferences under SP_Constant.athleteid instead of
                // being put in the intent, so it stays stored after this screen closes and
                // replaces any id saved earlier.
                SPUtil.putString(SP_Constant.athleteid, mBean.getAthleteid());
                Intent intent=new Intent();
                intent.putExtra("type", 2);
                intent.setClass(mContext, RaceInfoActivity2.class);
                startActivity(intent);
            }
        });
    }
}
