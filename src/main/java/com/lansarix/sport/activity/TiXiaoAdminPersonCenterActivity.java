/*
 * Shows the personal center for a sports-school administrator login and keeps the current
 * organization, game, photo and coach status in step with the server. findView binds the views and
 * picks the link row's label from the cached coach status. initData loads the organization and
 * game lists into two drop-down popups. setListener wires the clicks. onResume sends a login with
 * a different user flag to that flag's own center screen, and for flag 30 it refreshes the coach
 * status. Choices are shared through SPUtil keys, the Res_Login and CoachStatusBean current
 * objects, and a change_org broadcast.
 */
package com.lansarix.sport.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lansarix.sport.R;
import com.lansarix.sport.bean.CoachStatusBean;
import com.lansarix.sport.bean.response.BaseResponse;
import com.lansarix.sport.bean.response.Res_Game;
import com.lansarix.sport.bean.response.Res_Login;
import com.lansarix.sport.constants.SP_Constant;
import com.lansarix.sport.net.NetManager;
import com.lansarix.sport.utils.SportUtils;
import com.lansarix.sport.view.SportTitleBar;
import com.lansarix.sport.view.UIToast;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.entity.ByteArrayEntity;

import xyz.belnenix.libs.BaseActivity;
import xyz.belnenix.libs.dialog.GetPicDialog;
import xyz.belnenix.libs.dialog.SelectPopWindow;
import xyz.belnenix.libs.util.BitmapUtil;
import xyz.belnenix.libs.util.DisplayUtil;
import xyz.belnenix.libs.util.SPUtil;
import xyz.belnenix.libs.util.ToastAlone;

/**
 * 体校管理者个人中心
 */
public class TiXiaoAdminPersonCenterActivity extends BaseActivity {

    private LinearLayout cancle_coach;
    private LinearLayout look_edit_coachinfo;
    private LinearLayout look_coachinfo_or_sportman;
    private LinearLayout guanlian_tixiao;
    private TextView tvusernum;
    private Button btnuserexit;
    private LinearLayout mm_ll;
    private ImageView ivuserhead;

    /**
     * Every bitmap picked in onActivityResult is added here so onDestroy can recycle it; the list
     * only grows while the screen lives.
     */
    private List<Bitmap> bitmapData = new ArrayList<Bitmap>();
    private GetPicDialog dialog;

    /**
     * Filled from the organization response in the same order as the names handed to orgWindow, so
     * a selected popup position indexes this list directly; stays null until that request returns
     * Ret 0.
     */
    private List<Res_Login> orgData;
    private SelectPopWindow orgWindow;
    /**
     * Set by changeGame in the same order as gameWindow's names. On the no-games or error path it
     * keeps its old contents, but the popup is emptied, so no old position can be chosen.
     */
    private List<Res_Game> gameData;
    private SelectPopWindow gameWindow;

    private SportTitleBar titlebar;
    private TextView text_org;
    private TextView text_game;

    private LinearLayout look_sportman_info;

    private TextView guanlian_tixiao_text;

    /**
     * Coach status read once in findView. getCoachStatus stores a newer one with
     * CoachStatusBean.setCurrent but never updates this field, so the label and the link click
     * both follow the status seen when the screen was built.
     */
    CoachStatusBean bean;

    @Override
    protected void findView() {
        setContentView(R.layout.activity_tixiao_personcenter);
        btnuserexit = (Button) findViewById(R.id.btn_user_exit);
        tvusernum = (TextView) findViewById(R.id.tv_user_num);
        ivuserhead = (ImageView) findViewById(R.id.iv_user_head);
        titlebar = (SportTitleBar) findViewById(R.id.titlebar);
        text_org = (TextView) findViewById(R.id.text_org);
        text_game = (TextView) findViewById(R.id.text_game);
        mm_ll = (LinearLayout) findViewById(R.id.mm_ll);
        cancle_coach = (LinearLayout) findViewById(R.id.cancle_coach);
        look_edit_coachinfo = (LinearLayout) findViewById(R.id.look_edit_coachinfo);
        look_coachinfo_or_sportman = (LinearLayout) findViewById(R.id.look_coachinfo_or_sportman);
        look_sportman_info = (LinearLayout) findViewById(R.id.look_sportman_info);
        guanlian_tixiao = (LinearLayout) findViewById(R.id.guanlian_tixiao);
        guanlian_tixiao_text = (TextView) findViewById(R.id.guanlian_tixiao_text);

        // Only a non-null status with isschoolcoach 0 shows the link-to-school label; a null
        // status gets the deregister label, the same as any nonzero isschoolcoach.
        bean = CoachStatusBean.getCurrent();
        if (bean != null) {
            if (bean.isschoolcoach == 0) {
                guanlian_tixiao_text.setText("关联到注册体校");
            } else {
                guanlian_tixiao_text.setText("注销已关联的体校");
            }
        } else {
            guanlian_tixiao_text.setText("注销已关联的体校");
        }

    }

    @Override
    protected void initData() {
        dialog = new GetPicDialog(mContext);
        titlebar.setTitle("个人中心");
        titlebar.showLeft(true);
        titlebar.setLeftBg(R.drawable.icon_back);
        // The user number shown is the stored USER_ID string as it is.
        tvusernum.setText(SPUtil.getString(SP_Constant.USER_ID));

        // Both popups are 100 narrower than the screen width DisplayUtil reports.
        orgWindow = new SelectPopWindow(mContext, DisplayUtil.getScreenWidth(mContext) - 100);
        gameWindow = new SelectPopWindow(mContext, DisplayUtil.getScreenWidth(mContext) - 100);
        NetManager.getInstance().getOrgList(mContext, true, new NetManager.NetCallBack<BaseResponse<List<Res_Login>>>() {

            @Override
            public void onSuccess(BaseResponse<List<Res_Login>> data) {
                // Only Ret 0 fills the popup; any other Ret, and onFail, leave orgData null.
                if (data.Ret == 0) {
                    orgData = data.Data;
                    List<String> strData = new ArrayList<String>();
                    for (Res_Login b : data.Data) {
                        strData.add(b.orgname);
                    }
                    orgWindow.setData(strData);
                }
            }

            @Override
            public void onFail() {
            }
        });
        // The stored game is the current one; with none stored, the first game becomes it.
        changeGame(TextUtils.isEmpty(SPUtil.getString(SP_Constant.GAME_ID)), Res_Login.getCurrent().orgid);
        // The stored photo value is passed as both arguments; when no bitmap comes back, the head
        // view keeps whatever it already shows.
        Bitmap bitmap = SportUtils.getCacheBitmap(SPUtil.getString(SP_Constant.USER_PHOTO),
                SPUtil.getString(SP_Constant.USER_PHOTO));
        if (bitmap != null) {
            ivuserhead.setImageBitmap(bitmap);
        }

    }

    /**
     * 
     * @param bchange 为true时保存首个赛事并发送切换广播
     * @param orgID 组织id
     */
    private void changeGame(final boolean bchange, String orgID) {
        // The game request sends the user flag as text and, for flag 0, an empty athlete id
        // instead of the login's own.
        String userflag = String.valueOf(Res_Login.getCurrent().userflag);
        String athleteId = Res_Login.getCurrent().userflag == 0 ? "" : Res_Login.getCurrent().athleteid;
        NetManager.getInstance().getGameList(orgID, userflag, athleteId, mContext, true,
                new NetManager.NetCallBack<BaseResponse<List<Res_Game>>>() {

                    @Override
                    public void onSuccess(BaseResponse<List<Res_Game>> data) {
                        // Ret non-zero, or an empty list while bchange is true, goes to the else
                        // branch. With bchange false, an empty list still takes this branch and
                        // simply leaves the popup empty.
                        if (data.Ret == 0 && !(bchange && data.Data.isEmpty())) {
                            gameData = data.Data;
                            List<String> strData = new ArrayList<String>();
                            for (Res_Game b : data.Data) {
                                strData.add(b.gamename);
                            }
                            gameWindow.setData(strData);
                            // On a change, a Ret of 0 with an empty list goes to the else branch, as
                            // on the error path, so get(0) here always finds a game.
                            if (bchange) {
                                SPUtil.putString(SP_Constant.GAME_ID, gameData.get(0).gameid);
                                SPUtil.putString(SP_Constant.GAME_INFO, new Gson().toJson(gameData.get(0)));
                            }
                            // With bchange false the label is read back from the stored GAME_INFO
                            // JSON, so it shows the stored game rather than anything in this
                            // response; with bchange true it is the game just stored. Example:
                            // bchange true and games A, B, C returned stores A and shows A's name.
                            text_game.setText(new Gson().fromJson(SPUtil.getString(SP_Constant.GAME_INFO), Res_Game.class).gamename);
                        } else {
                            // On a change with no usable games, GAME_ID becomes "0" and GAME_INFO
                            // holds an empty Res_Game as JSON, so later readers of GAME_INFO still
                            // find an object to parse.
                            if (bchange) {
                                SPUtil.putString(SP_Constant.GAME_ID, "0");
                                SPUtil.putString(SP_Constant.GAME_INFO, new Gson().toJson(new Res_Game()));
                            }
                            gameWindow.setData(new ArrayList<String>());
                            text_game.setText("暂无赛事");
                        }
                        // change_org goes out for every bchange response that reaches onSuccess,
                        // the no-games path included; onFail sends nothing and leaves the stored
                        // game, popup and label unchanged.
                        if (bchange) {
                            Intent i = new Intent("xyz.belnenix.sport.change_org");

                            sendBroadcast(i);
                        }
                    }

                    @Override
                    public void onFail() {
                    }
                });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The dialog reports whether this result belongs to its photo pick; any other result goes
        // on to the superclass.
        if (dialog.onActivyResult(requestCode, resultCode, data)) {
            final Bitmap bitmap = dialog.getPicBitmap();
            bitmapData.add(bitmap);
            String base64Img = BitmapUtil.bitmapToBase64(bitmap);
            // The new photo is stored before the upload is answered, so the stored copy holds it
            // even when the server rejects it or the request fails; the head view only changes on
            // Ret 0.
            SPUtil.putString(SP_Constant.USER_PHOTO, base64Img);

            // The request body is JSON of the form {"_parameters": [base64]}, with the bitmap
            // encoded to Base64 a second time for it.
            Map<String, List<String>> params = new HashMap<String, List<String>>();
            List<String> list = new ArrayList<String>();
            list.add(BitmapUtil.bitmapToBase64(bitmap));
            params.put("_parameters", list);
            ByteArrayEntity entity = null;
            try {
                System.out.println(new Gson().toJson(params));
                // Java always supports UTF-8, so this catch is not reached in practice and entity
                // is set.
                entity = new ByteArrayEntity(new Gson().toJson(params).getBytes("UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            NetManager.getInstance().changePhoto(entity, mContext, true, new NetManager.NetCallBack<BaseResponse<Res_Login>>() {

                @Override
                public void onSuccess(BaseResponse<Res_Login> data) {
                    if (data.Ret == 0) {

                        // The bitmap is the final local from above, so the callback shows exactly
                        // the picture that was uploaded.
                        ivuserhead.setImageBitmap(bitmap);
                    } else {
                        // A failed change shows the server message, or a fixed retry message when
                        // Msg is empty.
                        if (!TextUtils.isEmpty(data.Msg)) {
                            ToastAlone.show(mContext, data.Msg);
                        } else {
                            ToastAlone.show(mContext, "变更失败，请重试");
                        }
                    }
                }

                @Override
                public void onFail() {
                }
            });
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Recycled only after super.onDestroy, once the screen is torn down; every bitmap ever
        // picked here is freed, including the one on the head view.
        for (Bitmap b : bitmapData) {
            b.recycle();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Res_Login login = Res_Login.getCurrent();

        // Each of these flags starts its own center and finishes this one: 0 and 21 go to
        // PersonCenterActivity, 22, 23 and 20 to their own screens, and 24 through 28 to
        // SaiShiPersonalCenterActivity. Any other flag, such as 30, stays here.
        if (login.userflag == 0) {

            Intent intent = new Intent(mContext, PersonCenterActivity.class);
            startActivity(intent);
            finish();
        }
        if (login.userflag == 21) {
            Intent intent = new Intent(mContext, PersonCenterActivity.class);
            startActivity(intent);
            finish();
        }
        if (login.userflag == 22) {
            Intent intent = new Intent(mContext, AdminPersonCenterActivity.class);
            startActivity(intent);
            finish();
        }
        if (login.userflag == 23) {
            Intent intent = new Intent(mContext, CoachPersonCenterActivity.class);
            startActivity(intent);
            finish();
        }
        if (login.userflag == 20) {
            Intent intent = new Intent(mContext, ShenBaoPersonCenterActivity.class);
            startActivity(intent);
            finish();
        }
        if (login.userflag >= 24 && login.userflag <= 28) {
            startActivity(new Intent(mContext, SaiShiPersonalCenterActivity.class));
            finish();
        }
        // Called even after finish() above, but getCoachStatus only acts for flag 30, so a
        // redirected login makes no request.
        getCoachStatus();
    }

    private void getCoachStatus() {
        // The flag is read again from the current login, so a change made by the organization
        // switch is seen on the next resume.
        Res_Login login = Res_Login.getCurrent();
        // Status is only queried for school admin logins (flag 30), the only flag this screen keeps.
        if (login.userflag == 30) {

            String athleteid = Res_Login.getCurrent().athleteid;

            NetManager.getInstance().getCoachStatus(athleteid, mContext, false,
                    new NetManager.NetCallBack<BaseResponse<List<CoachStatusBean>>>() {

                        @Override
                        public void onSuccess(BaseResponse<List<CoachStatusBean>> data) {

                            if (data.Ret == 0) {
                                if (data.Data.isEmpty()) {
                                    return;
                                }
                                Res_Login lo = Res_Login.getCurrent();
                                // The first status entry's staffid replaces the login's athleteid,
                                // and both objects are stored as current; an empty Data stores
                                // nothing.
                                lo.athleteid = data.Data.get(0).staffid;
                                Res_Login.setCurrent(lo);
                                CoachStatusBean.setCurrent(data.Data.get(0));

                                System.out.println(data.Data.get(0).toString());

                            } else {
                                // A non-zero Ret shows the server message as a toast; onFail is
                                // silent and keeps the stored status as it was.
                                UIToast.show(TiXiaoAdminPersonCenterActivity.this, data.Msg);
                            }
                        }

                        @Override
                        public void onFail() {
                        }

                    });
        }

    }

    @Override
    protected void setListener() {
        titlebar.setTitleBarCallBack(new SportTitleBar.TitleBarCallBack() {

            @Override
            public void onRightClick() {
            }

            @Override
            public void onLeftClick() {
                TiXiaoAdminPersonCenterActivity.this.finish();
            }
        });
        text_org.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Tapping the label toggles its popup, shown under the label; the game label below
                // works the same way.
                if (orgWindow.isShowing()) {
                    orgWindow.dismiss();
                } else {
                    orgWindow.showAsDropDown(text_org);
                }

            }
        });
        text_game.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (gameWindow.isShowing()) {
                    gameWindow.dismiss();
                } else {
                    gameWindow.showAsDropDown(text_game);
                }

            }
        });
        orgWindow.setPopWindowCallBack(new SelectPopWindow.PopWindowCallBack() {

            @Override
            public void onSelect(final int position) {
                // The tapped position indexes orgData. The popup only has rows once orgData is
                // set, since both come from the same response.
                NetManager.getInstance().changeOrg(orgData.get(position).orgid, mContext, true,
                        new NetManager.NetCallBack<BaseResponse<Res_Login>>() {

                            @Override
                            public void onSuccess(BaseResponse<Res_Login> data) {
                                if (data.Ret == 0) {

                                    // On success the stored org id and five login fields are
                                    // replaced from the response. The new org's first game then
                                    // becomes current through changeGame(true, …), which also
                                    // sends change_org.
                                    SPUtil.putString(SP_Constant.ORG_ID, data.Data.orgid);
                                    Res_Login lo = Res_Login.getCurrent();
                                    lo.userflag = data.Data.userflag;
                                    lo.orgid = data.Data.orgid;
                                    lo.orgname = data.Data.orgname;
                                    lo.athleteid = data.Data.athleteid;
                                    lo.serverip = data.Data.serverip;
                                    Res_Login.setCurrent(lo);

                                    text_org.setText(orgData.get(position).orgname);
                                    changeGame(true, orgData.get(position).orgid);
                                    // The new flag may move the user to another center, with the
                                    // same mapping as onResume. A flag that stays here keeps this
                                    // screen, and the coach status is not requested again until
                                    // the next resume.
                                    if (lo.userflag == 0) {
                                        Intent intent = new Intent(mContext, PersonCenterActivity.class);
                                        startActivity(intent);
                                        finish();
                                    }
                                    if (lo.userflag == 21) {
                                        Intent intent = new Intent(mContext, PersonCenterActivity.class);
                                        startActivity(intent);
                                        finish();
                                    }
                                    if (lo.userflag == 22) {
                                        Intent intent = new Intent(mContext, AdminPersonCenterActivity.class);
                                        startActivity(intent);
                                        finish();
                                    }
                                    if (lo.userflag == 23) {
                                        Intent intent = new Intent(mContext, CoachPersonCenterActivity.class);
                                        startActivity(intent);
                                        finish();
                                    }
                                    if (lo.userflag == 20) {
                                        Intent intent = new Intent(mContext, ShenBaoPersonCenterActivity.class);
                                        startActivity(intent);
                                        finish();
                                    }
                                    if (lo.userflag >= 24 && lo.userflag <= 28) {
                                        startActivity(new Intent(mContext, SaiShiPersonalCenterActivity.class));
                                        finish();
                                    }
                                } else {
                                    if (!TextUtils.isEmpty(data.Msg)) {
                                        ToastAlone.show(mContext, data.Msg);
                                    } else {
                                        ToastAlone.show(mContext, "变更失败，请重试");
                                    }
                                }
                            }

                            @Override
                            public void onFail() {
                            }
                        });
            }
        });

        gameWindow.setPopWindowCallBack(new SelectPopWindow.PopWindowCallBack() {

            @Override
            public void onSelect(final int position) {
                // Choosing a game writes the same two keys that changeGame writes and sends the
                // same change_org action.
                SPUtil.putString(SP_Constant.GAME_ID, gameData.get(position).gameid);
                SPUtil.putString(SP_Constant.GAME_INFO, new Gson().toJson(gameData.get(position)));
                text_game.setText(gameData.get(position).gamename);
                Intent i = new Intent("xyz.belnenix.sport.change_org");

                sendBroadcast(i);
            }
        });

        btnuserexit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Logs out through SportUtils.appLogOut before opening the login screen, then
                // finishes so back does not return here.
                SportUtils.appLogOut();
                Intent intent = new Intent(mContext, LoginActivity.class);
                startActivity(intent);
                finish();
            }

        });
        ivuserhead.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The picked image comes back through onActivityResult, which uploads it.
                dialog.show();
            }
        });
        mm_ll.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ChangePwdActivity.class);
                startActivity(intent);
            }
        });
        cancle_coach.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, CancleTiXiaoAdminActivity.class);
                startActivity(intent);

            }

        });
        look_edit_coachinfo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Bundle b = new Bundle();
                // The edit screen gets an int extra type set to 1 in its bundle.
                b.putInt("type", 1);
                Intent intent = new Intent();
                intent.putExtras(b);
                intent.setClass(mContext, RequestTiXiaoAdminActivity.class);
                startActivity(intent);

            }

        });
        look_coachinfo_or_sportman.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent intent = new Intent(mContext, AdminLookCoachInfoActivity.class);
                startActivity(intent);
            }

        });
        look_sportman_info.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // With no cached coach status, no school is linked yet.
                CoachStatusBean current = CoachStatusBean.getCurrent();
                // A status with an empty schoolid counts as unlinked too. Otherwise the athlete
                // list opens with the fixed string extras below.
                if (current == null || TextUtils.isEmpty(current.schoolid)) {
                    ToastAlone.show(mContext, "请先关联体校！！");

                } else {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("gametype", "0");
                    bundle.putString("gameid", "0");
                    bundle.putString("queryaddon", "");
                    bundle.putString("type", "12");
                    intent.putExtras(bundle);
                    intent.setClass(mContext, CenterLookAthleteActivity2.class);
                    startActivity(intent);
                }
            }
        });

        guanlian_tixiao.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Uses the bean snapshot from findView. Only a non-null status with isschoolcoach
                // 0 opens GuanLianSchoolActivity; every other case shows the deregister toast and
                // calls zhuXiaoSchool.
                if (bean != null) {
                    if (bean.isschoolcoach == 0) {
                        guanLianSchool();
                    } else {
                        ToastAlone.show(mContext, "注销已关联的体校");
                        zhuXiaoSchool();
                    }
                } else {
                    ToastAlone.show(mContext, "注销已关联的体校");
                    zhuXiaoSchool();
                }

            }

        });
    }

    public void guanLianSchool() {
        // Opens the school-link screen; nothing here reads a result from it.
        Intent intent = new Intent(mContext, GuanLianSchoolActivity.class);
        startActivity(intent);
    }

    public void zhuXiaoSchool() {

    }
}
