/*
 * Shows the list of games for the signed-in account and sends each row tap to a follow-up screen.
 * The target screen depends on the login's userflag and on the game's enrollathletetype and
 * enableenroll. findView builds the title bar and the RecyclerView with its GameAdapter, initData
 * fills the title, and setListener wires the title bar and the per-row button callbacks. onResume
 * reloads the list through NetManager and, for userflags 20, 22, 23 and 30, also reloads the coach
 * status into CoachStatusBean. Each row handler first writes the chosen game's id and its Gson
 * JSON into SPUtil under GAME_ID and GAME_INFO, so the selection stays in shared preferences
 * alongside any intent extras.
 */
package com.lansarix.sport.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.lansarix.sport.R;
import com.lansarix.sport.activity.BaoMing.SportsListActivity;
import com.lansarix.sport.adapter.GameAdapter;
import com.lansarix.sport.adapter.recycler.DividerDecoration;
import com.lansarix.sport.bean.CoachStatusBean;
import com.lansarix.sport.bean.response.BaseResponse;
import com.lansarix.sport.bean.response.Res_Game;
import com.lansarix.sport.bean.response.Res_Login;
import com.lansarix.sport.constants.SP_Constant;
import com.lansarix.sport.net.NetManager;
import com.lansarix.sport.view.SportTitleBar;

import java.util.List;

import xyz.belnenix.libs.BaseActivity;
import xyz.belnenix.libs.dialog.DoubleBtnDialog;
import xyz.belnenix.libs.util.SPUtil;
import xyz.belnenix.libs.util.ToastAlone;

public class GameActivity extends BaseActivity {

    /**
     * Holds the rows shown in the list; every handler below looks up its game with
     * mAdapter.getItem(position), so positions must match the adapter's current contents.
     */
    private GameAdapter mAdapter;
    private SportTitleBar titleBar;

    private RecyclerView mListView;

    @Override
    protected void findView() {
        // The layout must be set before the findViewById calls below, or they find no views.
        setContentView(R.layout.activity_game);
        titleBar = (SportTitleBar) findViewById(R.id.titlebar);

        mListView = (RecyclerView) findViewById(android.R.id.list);
        // The adapter and title bar are created here, so setListener and initData need findView to
        // have run first or they dereference null fields.
        mAdapter = new GameAdapter(GameActivity.this);
        mListView.setAdapter(mAdapter);
        mListView.setLayoutManager(new LinearLayoutManager(GameActivity.this, LinearLayoutManager.VERTICAL, false));
        mListView.addItemDecoration(new DividerDecoration(GameActivity.this));
        mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
            }
        });
    }

    @Override
    protected void initData() {
        // The title is the current login's orgname followed by a string resource suffix, so a
        // Res_Login must already be stored when this screen opens.
        titleBar.setTitle(Res_Login.getCurrent().orgname + getString(R.string.game_activity_to_do));
        titleBar.showRight(true);
        titleBar.setRightBg(R.drawable.personcenter);
    }

    @Override
    protected void setListener() {
        titleBar.setTitleBarCallBack(new SportTitleBar.TitleBarCallBack() {
            @Override
            public void onLeftClick() {

            }

            @Override
            public void onRightClick() {
                Res_Login login = Res_Login.getCurrent();
                // userflags 24 to 28 open the event personal center. None of these values matches
                // the chain below, so at most one screen starts per tap. Flags outside every
                // listed value, for example 12, open nothing.
                if (login.userflag == 24 || login.userflag == 25 || login.userflag == 26 || login.userflag == 27 || login.userflag == 28) {
                    startActivity(new Intent(mContext, SaiShiPersonalCenterActivity.class));
                }
                if (login.userflag == 23) {//教练的
                    startActivity(new Intent(mContext, CoachPersonCenterActivity.class));
                } else if (login.userflag == 0 || login.userflag == 21) {
                    //个人
                    startActivity(new Intent(mContext, PersonCenterActivity.class));
                } else if (login.userflag == 22) {
                    startActivity(new Intent(mContext, AdminPersonCenterActivity.class));
                } else if (login.userflag == 20) {
                    startActivity(new Intent(mContext, ShenBaoPersonCenterActivity.class));
                } else if (login.userflag == 30) {
                    startActivity(new Intent(mContext, TiXiaoAdminPersonCenterActivity.class));

                }
            }
        });


        mAdapter.setOnItemClickListener(new GameAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Res_Game res_game, int position) {
                // The selection is saved before the gameid check, so a game with id "0" is still
                // stored even though no screen opens for it.
                SPUtil.putString(SP_Constant.GAME_ID, mAdapter.getItem(position).gameid);
                SPUtil.putString(SP_Constant.GAME_INFO, new Gson().toJson(mAdapter.getItem(position)));
                // For any other id, HomeActivity starts and finish() removes this list from the
                // back stack.
                if (mAdapter.getItem(position).gameid.equals("0")) { //是没有赛事 就不进去主页
                    Res_Login.getCurrent();

                } else {
                    startActivity(new Intent(mContext, HomeActivity.class));
                    finish();
                }


            }

            @Override
            public void onSignBtn(Res_Game res_game, int position) {
                // CHAXUN is set to "yes" only by the sign and modify buttons. The other handlers
                // leave any earlier value in place.
                SPUtil.putString(SP_Constant.CHAXUN, "yes");
                SPUtil.putString(SP_Constant.GAME_ID, mAdapter.getItem(position).gameid);
                SPUtil.putString(SP_Constant.GAME_INFO, new Gson().toJson(mAdapter.getItem(position)));
                // For userflag 23 the screen depends only on enrollathletetype, and enableenroll
                // is not checked. Types 11 or 13 open RaceSignActivity11, type 12 opens
                // RaceSignActivity12, and anything else opens RaceSignActivity2.
                if (Res_Login.getCurrent().userflag == 23) {
                    if (mAdapter.getItem(position).enrollathletetype == 11 || mAdapter.getItem(position).enrollathletetype == 13) {
                        startActivity(new Intent(mContext, RaceSignActivity11.class));
                    } else if (mAdapter.getItem(position).enrollathletetype == 12) { //自有器材
                        startActivity(new Intent(mContext, RaceSignActivity12.class));
                    } else {
                        startActivity(new Intent(mContext, RaceSignActivity2.class));
                    }
                } else {
                    if (mAdapter.getItem(position).enrollathletetype == 11 || mAdapter.getItem(position).enrollathletetype == 13) {
                        // An enableenroll of 0 only shows a toast. Any other value goes on to the
                        // sign screen.
                        if (mAdapter.getItem(position).enableenroll == 0) {
                            ToastAlone.show(mContext, "当前无法注册");
                        } else {
                            Intent intent = new Intent();
                            // The type is passed as text under "tt", for example 13 becomes "13".
                            intent.putExtra("tt", String.valueOf(mAdapter.getItem(position).enrollathletetype));
                            intent.setClass(mContext, RaceSignActivity1212.class);
                            // userflag 30 gets a toast instead of the screen, although the intent
                            // has already been built.
                            if (Res_Login.getCurrent().userflag == 30) {
                                ToastAlone.show(mContext, "无法操作");
                            } else {
                                startActivity(intent);
                            }


                        }

                    } else if (mAdapter.getItem(position).enrollathletetype == 12) { //自有器材
                        // The type 12 path has no userflag 30 check, so that flag can open
                        // RaceSignActivity1212 from here when enableenroll is not 0.
                        if (mAdapter.getItem(position).enableenroll == 0) {
                            ToastAlone.show(mContext, "当前无法注册");
                        } else {
                            Intent intent = new Intent();
                            intent.putExtra("tt", String.valueOf(mAdapter.getItem(position).enrollathletetype));
                            intent.setClass(mContext, RaceSignActivity1212.class);
                            startActivity(intent);
                        }
                    } else {
                        // Games of any other type open RaceInfoActivity whatever their
                        // enableenroll value.
                        startActivity(new Intent(mContext, RaceInfoActivity.class));
                    }
                }


            }

            @Override
            public void onModifyBtn(Res_Game res_game, int position) {
                SPUtil.putString(SP_Constant.CHAXUN, "yes");
                SPUtil.putString(SP_Constant.GAME_ID, mAdapter.getItem(position).gameid);
                SPUtil.putString(SP_Constant.GAME_INFO, new Gson().toJson(mAdapter.getItem(position)));
                // For userflag 23, type 12 uses the "addon" key, while other types use the
                // "queryaddon" key on a different screen. Receivers must read the matching key.
                if (Res_Login.getCurrent().userflag == 23) {
                    if (mAdapter.getItem(position).enrollathletetype == 12) {
                        Intent intent = new Intent(mContext, AlreadyDengJiSportManActivity12.class);
                        intent.putExtra("type", "12");//11主办单位
                        // A null or empty queryaddon is sent as "", so the receiver never gets a
                        // missing extra.
                        intent.putExtra("addon", TextUtils.isEmpty(mAdapter.getItem(position).queryaddon) ? "" : mAdapter.getItem(position).queryaddon);
                        startActivity(intent);

                    } else {
                        startActivity(new Intent(mContext, AlreadyDengJiSportManActivity.class).putExtra("queryaddon",
                                TextUtils.isEmpty(mAdapter.getItem(position).queryaddon) ? "" : mAdapter.getItem(position).queryaddon));
                    }
                } else if (Res_Login.getCurrent().userflag == 20) {
                    // userflag 20 always opens the same screen as type 12 for userflag 23, but
                    // passes "11" for every enrollathletetype.
                    Intent intent = new Intent(mContext, AlreadyDengJiSportManActivity12.class);
                    intent.putExtra("type", "11");//11主办单位
                    intent.putExtra("addon", TextUtils.isEmpty(mAdapter.getItem(position).queryaddon) ? "" : mAdapter.getItem(position).queryaddon);
                    startActivity(intent);

                } else if(Res_Login.getCurrent().userflag == 12){
                    Intent intent= new Intent();
                    intent.setClass(mContext, RaceInfoActivity2.class);
                    // This is passed as an int extra, unlike the string "type" extras used
                    // elsewhere in this class.
                    intent.putExtra("type", 3);//2待发布,3公布,4执举报
                    if (Res_Login.getCurrent().userflag == 30) {
                        ToastAlone.show(mContext, "无法操作");
                    } else {
                        startActivity(intent);
                    }
                }else {
                    // Every remaining userflag, including 0 and 21, opens RaceInfoActivity.
                    startActivity(new Intent(mContext, RaceInfoActivity.class));
                }


            }

            @Override
            public void onRegisterBtn(Res_Game res_game, int position) {
                SPUtil.putString(SP_Constant.GAME_ID, mAdapter.getItem(position).gameid);
                SPUtil.putString(SP_Constant.GAME_INFO, new Gson().toJson(mAdapter.getItem(position)));
                // Only userflag 21 opens SportsListActivity. Every other flag, including 0, opens
                // CoachSportListActivity.
                if (Res_Login.getCurrent().userflag == 21) {
                    startActivity(new Intent(mContext, SportsListActivity.class));
                } else {
                    startActivity(new Intent(mContext, CoachSportListActivity.class));
                }
            }

            @Override
            public void onChaKanBtn(Res_Game res_game, int position) {
                SPUtil.putString(SP_Constant.GAME_ID, mAdapter.getItem(position).gameid);
                SPUtil.putString(SP_Constant.GAME_INFO, new Gson().toJson(mAdapter.getItem(position)));
                if (Res_Login.getCurrent().userflag == 21) {
                    // For userflag 21 the login's athleteid is also copied into preferences before
                    // RaceInfoActivity3 opens.
                    SPUtil.putString(SP_Constant.athleteid, Res_Login.getCurrent().athleteid);
                    startActivity(new Intent(mContext, RaceInfoActivity3.class));
                } else if (Res_Login.getCurrent().userflag == 23) {
                    Intent intent = new Intent();
                    // The two branches build the same queryaddon bundle and differ only in the
                    // target screen chosen by enrollathletetype.
                    if (mAdapter.getItem(position).enrollathletetype == 12) {
                        Bundle bundle = new Bundle();
                        bundle.putString("queryaddon", TextUtils.isEmpty(mAdapter.getItem(position).queryaddon) ? "" : mAdapter.getItem(position).queryaddon);
                        intent.putExtras(bundle);
                        intent.setClass(mContext, CoachAlreadyGuanlianActivity3.class);
                        startActivity(intent);

                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("queryaddon", TextUtils.isEmpty(mAdapter.getItem(position).queryaddon) ? "" : mAdapter.getItem(position).queryaddon);

                        intent.putExtras(bundle);
                        intent.setClass(mContext, CoachAlreadyGuanlianActivity2.class);
                        startActivity(intent);
                    }
                } else if (Res_Login.getCurrent().userflag == 22 || Res_Login.getCurrent().userflag == 20) { //管理员管理赛事
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("gametype", mAdapter.getItem(position).gametype);
                    bundle.putString("gameid", mAdapter.getItem(position).gameid);
                    bundle.putString("queryaddon", TextUtils.isEmpty(mAdapter.getItem(position).queryaddon) ? "" : mAdapter.getItem(position).queryaddon);
                    intent.putExtras(bundle);
                    intent.setClass(mContext, AdminLookAthleteInfoActivity.class);
                    startActivity(intent);

                } else if (Res_Login.getCurrent().userflag == 30) {//体校管理员
                    // This reads the CoachStatusBean last stored by getCoachStatus, which runs
                    // asynchronously from onResume. A null or empty schoolid shows a toast and
                    // opens nothing.
                    if (TextUtils.isEmpty(CoachStatusBean.getCurrent().schoolid)) {
                        ToastAlone.show(mContext, "请先关联体校！！");
                    } else {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putString("gametype", mAdapter.getItem(position).gametype);
                        bundle.putString("gameid", mAdapter.getItem(position).gameid);
                        bundle.putString("queryaddon", TextUtils.isEmpty(mAdapter.getItem(position).queryaddon) ? "" : mAdapter.getItem(position).queryaddon);
                        // This extra is only added on the userflag 30 path. Flags other than 20 to
                        // 23 and 30 only save the selection in this handler.
                        bundle.putString("type", "12");//代表管理员
                        intent.putExtras(bundle);
                        intent.setClass(mContext, CenterLookAthleteActivity2.class);
                        startActivity(intent);
                    }


                }
            }

            @Override
            public void onBtn_shenhe_shixiang(Res_Game res_game, int position) { //关联赛事，赛事信息中
                SPUtil.putString(SP_Constant.GAME_ID, mAdapter.getItem(position).gameid);
                SPUtil.putString(SP_Constant.GAME_INFO, new Gson().toJson(mAdapter.getItem(position)));
                // Only userflag 30 opens a screen here. Every other flag only saves the selection.
                if (Res_Login.getCurrent().userflag == 30) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("queryaddon", TextUtils.isEmpty(mAdapter.getItem(position).queryaddon) ? "" : mAdapter.getItem(position).queryaddon);
                    intent.putExtras(bundle);
                    intent.setClass(mContext, AthleteNameListActivity.class);
                    startActivity(intent);

                }
            }

            @Override
            public void onBtn_shenbao_shixiang(Res_Game res_game, int position) {
                SPUtil.putString(SP_Constant.GAME_ID, mAdapter.getItem(position).gameid);
                SPUtil.putString(SP_Constant.GAME_INFO, new Gson().toJson(mAdapter.getItem(position)));
                // For userflag 30 this sends the same three extras as the admin branch of
                // onChaKanBtn, but without the schoolid check.
                if (Res_Login.getCurrent().userflag == 30) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("gametype", mAdapter.getItem(position).gametype);
                    bundle.putString("gameid", mAdapter.getItem(position).gameid);
                    bundle.putString("queryaddon", TextUtils.isEmpty(mAdapter.getItem(position).queryaddon) ? "" : mAdapter.getItem(position).queryaddon);
                    intent.putExtras(bundle);
                    intent.setClass(mContext, AdminLookAthleteInfoActivity.class);
                    startActivity(intent);
                }
            }

            @Override
            public void OnBtn_sign_shixiang(Res_Game res_game, int position) { //其他赛事 注册按钮
                SPUtil.putString(SP_Constant.GAME_ID, mAdapter.getItem(position).gameid);
                SPUtil.putString(SP_Constant.GAME_INFO, new Gson().toJson(mAdapter.getItem(position)));
                // Neither userflag nor enableenroll is checked here. Types other than 11, 12 and
                // 13 only save the selection.
                if (mAdapter.getItem(position).enrollathletetype == 11 || mAdapter.getItem(position).enrollathletetype == 13) {
                    startActivity(new Intent(mContext, RaceSignActivity11.class));
                } else if (mAdapter.getItem(position).enrollathletetype == 12) { //自有器材
                    startActivity(new Intent(mContext, RaceSignActivity12.class));
                }
            }

            @Override
            public void onBtn_modify_shixiang(Res_Game res_game, int position) { //关联赛事修改
                SPUtil.putString(SP_Constant.GAME_ID, mAdapter.getItem(position).gameid);
                SPUtil.putString(SP_Constant.GAME_INFO, new Gson().toJson(mAdapter.getItem(position)));
                // A screen opens only for userflag 23 with isschoolcoach 1 on a type 12 game.
                // Every other combination only saves the selection.
                if (Res_Login.getCurrent().userflag == 23) {
                    // isschoolcoach comes from the CoachStatusBean set by getCoachStatus. It
                    // reflects the last successful load, not necessarily the current one.
                    if (CoachStatusBean.getCurrent().isschoolcoach == 1) {
                        if (mAdapter.getItem(position).enrollathletetype == 12) {

                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();
                            bundle.putString("type", "12");
                            bundle.putString("addon", TextUtils.isEmpty(mAdapter.getItem(position).queryaddon) ? "" : mAdapter.getItem(position).queryaddon);
                            intent.putExtras(bundle);
                            intent.setClass(mContext, AlreadyDengJiSportManActivity12.class);
                            startActivity(intent);

                        }
                    }

                } else if (Res_Login.getCurrent().userflag == 20) {
//修改
                }


            }

            @Override
            public void onBtn_chakan_shixiang(Res_Game res_game, int position) {
                // Only the selection is saved. No screen is started.
                SPUtil.putString(SP_Constant.GAME_ID, mAdapter.getItem(position).gameid);
                SPUtil.putString(SP_Constant.GAME_INFO, new Gson().toJson(mAdapter.getItem(position)));
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both requests run on every return to this screen, so the list and the coach status are
        // reloaded after a sub-screen closes.
        getListData();
        getCoachStatus();
    }

    private void getCoachStatus() {
        Res_Login login = Res_Login.getCurrent();
        // Other userflags send no request and leave CoachStatusBean as it was.
        if (login.userflag == 20 || login.userflag == 22 || login.userflag == 23 || login.userflag == 30) { //教练或者管理员 都是使用的
            String athleteid = Res_Login.getCurrent().athleteid;
            NetManager.getInstance().getCoachStatus(athleteid, mContext, false, new NetManager.NetCallBack<BaseResponse<List<CoachStatusBean>>>() {
                @Override
                public void onSuccess(BaseResponse<List<CoachStatusBean>> data) {
                    // Ret 0 means success. Any other code shows the server's Msg as a toast.
                    if (data.Ret == 0) {
                        // Only the first list entry is kept. An empty Data list with Ret 0 keeps
                        // the status already held.
                        if (data.Data.isEmpty()) {
                            return;
                        }
                        CoachStatusBean.setCurrent(data.Data.get(0));
                        // Writes the stored status to standard output.
                        System.out.println(data.Data.get(0).toString());
                    } else {
                        ToastAlone.show(mContext, data.Msg);
                    }
                }

                @Override
                public void onFail() {

                }
            });
        }

    }

    private void getListData() {
        // userflag is sent as text. userflag 0 sends an empty athleteId, while every other flag
        // sends the login's athleteid.
        String userflag = String.valueOf(Res_Login.getCurrent().userflag);
        String athleteId = Res_Login.getCurrent().userflag == 0 ? "" : Res_Login.getCurrent().athleteid;

        NetManager.getInstance().getGameList(null, userflag, athleteId, mContext, true, new NetManager.NetCallBack<BaseResponse<List<Res_Game>>>() {
            @Override
            public void onSuccess(BaseResponse<List<Res_Game>> data) {
                if (data.Ret == 0) {
                    // Clearing before addAll replaces the rows rather than appending a second copy
                    // on each onResume.
                    mAdapter.clear();
                    mAdapter.addAll(data.Data);
                    mAdapter.notifyDataSetChanged();
                } else {
                    // An empty or null Msg falls back to a fixed retry message, so a failed load
                    // always shows some text.
                    if (!TextUtils.isEmpty(data.Msg)) {
                        ToastAlone.show(mContext, data.Msg);
                    } else {
                        ToastAlone.show(mContext, "加载失败，请重试");
                    }
                    // Only Ret -80 adds the dialog, which appears on top of the toast shown above.
                    if (data.Ret == -80) {
                        final DoubleBtnDialog dialog = new DoubleBtnDialog(mContext);
                        dialog.setConfirmButtonListner(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();

                                // GAME_ID is reset to "0" before PersonCenterActivity opens. This
                                // activity is not finished, so Back returns to it.
                                SPUtil.putString(SP_Constant.GAME_ID, "0");
                                startActivity(new Intent(mContext, PersonCenterActivity.class));
                            }
                        });
                        dialog.setShowText("当前赛事机构没有赛事，请选择其他赛事机构！");
                        dialog.show();
                    }
                }
            }

            // A network failure here shows no message from this class, and the list keeps its
            // previous rows.
            @Override
            public void onFail() {

            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back does not call super.onBackPressed. It only shows a confirmation dialog, so
        // dismissing the dialog leaves this screen in place.
        final DoubleBtnDialog dialog = new DoubleBtnDialog(mContext);
        dialog.setConfirmButtonListner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
                // On confirm, the process is killed right after finish(), so the whole app ends
                // rather than returning to an earlier activity. System.exit only runs if
                // killProcess returns.
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(0);
            }
        });
        dialog.setShowText("是要退出程序吗？");
        dialog.show();
    }
}
