/*
 * Shows the signed-in user's personal center: the user id, a cached head photo, and two drop-down
 * pickers for organization and game, plus exit and photo-change actions. initData fills the
 * organization picker from the server and calls changeGame, which fills the game picker and keeps
 * the chosen game in SPUtil under GAME_ID and GAME_INFO. Choosing an organization posts changeOrg,
 * copies the reply into Res_Login.getCurrent(), reloads games with change set, and may hand off to
 * another center activity chosen by userflag. onResume runs the same hand-off, so this screen
 * stays open only for userflag values it does not route. A picked photo is stored locally and
 * uploaded as Base64 inside JSON.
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

public class SaiShiPersonalCenterActivity extends BaseActivity {

    private Button btnuserexit;
    private TextView tvusernum;
    private ImageView ivuserhead;
    private SportTitleBar titlebar;
    private TextView text_org,text_game;
    /**
     * Server organization list; picker positions index into it, so it stays null until getOrgList
     * succeeds.
     */
    private List<Res_Login> orgData;
    /**
     * Last game list accepted by changeGame; positions picked in gameWindow index into it.
     */
    private List<Res_Game> gameData;
    private SelectPopWindow orgWindow, gameWindow;
    /**
     * Picks a head photo; onActivityResult asks it whether an activity result belongs to it.
     */
    private GetPicDialog dialog;
    /**
     * Every uploaded photo bitmap is kept here so onDestroy can recycle it.
     */
    private List<Bitmap> bitmapData = new ArrayList<>();
    private LinearLayout cancle_coach;
    private LinearLayout look_edit_coachinfo;
    CoachStatusBean bean;
    @Override
    protected void findView() {
        setContentView(R.layout.activity_saishi_personal_center);
        btnuserexit = (Button) findViewById(R.id.btn_user_exit);
        tvusernum = (TextView) findViewById(R.id.tv_user_num);
        ivuserhead = (ImageView) findViewById(R.id.iv_user_head);
        titlebar = (SportTitleBar) findViewById(R.id.titlebar);
        text_org= (TextView) findViewById(R.id.text_org);
        text_game= (TextView) findViewById(R.id.text_game);
        cancle_coach= (LinearLayout) findViewById(R.id.cancle_coach);
        look_edit_coachinfo= (LinearLayout) findViewById(R.id.look_edit_coachinfo);
    }

    @Override
    protected void initData() {
        dialog = new GetPicDialog(mContext);
        titlebar.setTitle("个人中心");
        titlebar.showLeft(true);
        titlebar.setLeftBg(R.drawable.icon_back);
        tvusernum.setText(SPUtil.getString(SP_Constant.USER_ID));
        // Both pickers get the screen width less 100, and both must exist before setListener
        // registers callbacks on them.
        orgWindow = new SelectPopWindow(mContext, DisplayUtil.getScreenWidth(mContext) - 100);
        gameWindow = new SelectPopWindow(mContext, DisplayUtil.getScreenWidth(mContext) - 100);
        NetManager.getInstance().getOrgList(mContext, true, new NetManager.NetCallBack<BaseResponse<List<Res_Login>>>() {
            @Override
            public void onSuccess(BaseResponse<List<Res_Login>> data) {
                // On a nonzero Ret the picker keeps its earlier entries; names are added in list
                // order, so a picker position maps straight onto orgData.
                if (data.Ret == 0) {
                    orgData = data.Data;
                    List<String> strData = new ArrayList<>();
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
        // Shows the stored photo if a bitmap comes back; otherwise the layout's own image stays.
        Bitmap bitmap = SportUtils.getCacheBitmap(SPUtil.getString(SP_Constant.USER_PHOTO), SPUtil.getString(SP_Constant.USER_PHOTO));
        if (bitmap != null) {
            ivuserhead.setImageBitmap(bitmap);
        }

    }
    /**
     * Loads the games for orgID and updates the game picker and label. With change true the first
     * game, or a blank Res_Game with GAME_ID "0" when there is none, becomes current and the
     * change_org broadcast is sent; with change false the stored GAME_INFO is only shown.
     */
    private void changeGame(final boolean change,String orgID) {
        // The athlete id is sent only for a nonzero userflag: userflag 0 sends "", while userflag
        // 23 sends the current athleteid.
        String userflag = String.valueOf(Res_Login.getCurrent().userflag);
        String s = Res_Login.getCurrent().userflag == 0 ? "" : Res_Login.getCurrent().athleteid;
        NetManager.getInstance().getGameList(orgID, userflag, s, mContext, true, new NetManager.NetCallBack<BaseResponse<List<Res_Game>>>() {
            @Override
            public void onSuccess(BaseResponse<List<Res_Game>> data) {
                // Trace: change false, Ret 0 and an empty list still take this branch, leaving an
                // empty picker while the label shows the stored game.
                if (data.Ret == 0 && !(change && data.Data.isEmpty())) {
                    gameData = data.Data;
                    List<String> strData = new ArrayList<>();
                    for (Res_Game b : data.Data) {
                        strData.add(b.gamename);
                    }
                    gameWindow.setData(strData);
                    // On a change, a Ret of 0 with an empty list goes to the else branch, so
                    // get(0) here always finds a game.

                    if (change){
                        SPUtil.putString(SP_Constant.GAME_ID, gameData.get(0).gameid);
                        SPUtil.putString(SP_Constant.GAME_INFO, new Gson().toJson(gameData.get(0)));
                    }
                    // The label is parsed back from GAME_INFO, not taken from the list, so without
                    // a change it shows the stored game even when that game is not first.
                    text_game.setText(new Gson().fromJson(SPUtil.getString(SP_Constant.GAME_INFO), Res_Game.class).gamename);
                } else {
                    // Reached on a nonzero Ret, or on a change that brought no games; the picker
                    // is emptied either way.
                    if (change) {
                        SPUtil.putString(SP_Constant.GAME_ID, "0");
                        SPUtil.putString(SP_Constant.GAME_INFO, new Gson().toJson(new Res_Game()));
                    }
                    gameWindow.setData(new ArrayList<String>());
                    text_game.setText("暂无赛事");
                }
                // The broadcast fires on every change, whichever branch ran, and never without
                // one.
                if (change) {
                    Intent i = new Intent("xyz.belnenix.sport.change_org");
                    sendBroadcast(i);
                }
            }

            @Override
            public void onFail() {

            }
        });


    }
    /**
     * When the dialog claims the result, the photo goes into USER_PHOTO before the upload, so the
     * stored copy changes even if the server answers with a nonzero Ret; the head view changes
     * only on Ret 0. Any other result goes to the superclass.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (dialog.onActivyResult(requestCode, resultCode, data)) {
            final Bitmap bitmap = dialog.getPicBitmap();
            bitmapData.add(bitmap);
            String base64Img = BitmapUtil.bitmapToBase64(bitmap);
            SPUtil.putString(SP_Constant.USER_PHOTO, base64Img);

            // The request body is JSON shaped as {"_parameters":["<base64>"]}, encoded as UTF-8.
            Map<String, List<String>> params = new HashMap<>();
            List<String> list = new ArrayList<>();
            list.add(BitmapUtil.bitmapToBase64(bitmap));
            params.put("_parameters", list);

            ByteArrayEntity entity = null;
            try {
                System.out.println(new Gson().toJson(params));
                // UTF-8 is a charset every Java platform must support, so this catch is not
                // expected to run.
                entity = new ByteArrayEntity(new Gson().toJson(params).getBytes("UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            NetManager.getInstance().changePhoto(entity, mContext, true, new NetManager.NetCallBack<BaseResponse<Res_Login>>() {
                @Override
                public void onSuccess(BaseResponse<Res_Login> data) {
                    if (data.Ret == 0) {
                        ivuserhead.setImageBitmap(bitmap);
                    } else {
                        // The server's message is preferred; the fixed text is shown only when Msg
                        // is empty.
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
        // Bitmaps added in onActivityResult are recycled here, after the superclass teardown.
        for (Bitmap b : bitmapData) {
            b.recycle();
        }
    }

    /**
     * Routes on Res_Login.getCurrent().userflag: 0 and 21 go to PersonCenterActivity, 20 to
     * ShenBaoPersonCenterActivity, 22 to AdminPersonCenterActivity, 23 to
     * CoachPersonCenterActivity and 30 to TiXiaoAdminPersonCenterActivity. Each value matches at
     * most one check, and any other value keeps this screen. Because this runs on every resume, a
     * flag changed elsewhere is acted on when the user comes back.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Res_Login login = Res_Login.getCurrent();
        if(login.userflag==0) {
            startActivity(new Intent(mContext, PersonCenterActivity.class));
            finish();
        }
            if(login.userflag==20) {
                startActivity(new Intent(mContext, ShenBaoPersonCenterActivity.class));
                finish();
            }
        if(login.userflag==21) {
            startActivity(new Intent(mContext, PersonCenterActivity.class));
            finish();
        }
        if(login.userflag==22) {
            startActivity(new Intent(mContext, AdminPersonCenterActivity.class));
            finish();
        }
        if(login.userflag==23) {
            startActivity(new Intent(mContext, CoachPersonCenterActivity.class));
            finish();
        }
            if(login.userflag==30) {
                startActivity(new Intent(mContext, TiXiaoAdminPersonCenterActivity.class));
                finish();
            }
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

        text_org.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
                // position indexes orgData, which matches the picker order built in initData.
                NetManager.getInstance().changeOrg(orgData.get(position).orgid, mContext, true, new NetManager.NetCallBack<BaseResponse<Res_Login>>() {
                    @Override
                    public void onSuccess(BaseResponse<Res_Login> data) {
                        if (data.Ret == 0) {
                            // ORG_ID is stored, and the org-dependent fields of the current login
                            // are overwritten in place and saved with setCurrent before the games
                            // reload.
                            SPUtil.putString(SP_Constant.ORG_ID, data.Data.orgid);
                            Res_Login lo = Res_Login.getCurrent();
                            lo.userflag = data.Data.userflag;
                            lo.orgid = data.Data.orgid;
                            lo.orgname = data.Data.orgname;
                            lo.athleteid = data.Data.athleteid;
                            lo.serverip = data.Data.serverip;
                            Res_Login.setCurrent(lo);

                            text_org.setText(orgData.get(position).orgname);

                            // Runs with change set, so the new organization's first game becomes
                            // current; the request starts before any hand-off below finishes this
                            // screen.
                            changeGame(true,orgData.get(position).orgid);
                            // Same routing as onResume, but using the userflag from the changeOrg
                            // reply.
                            if (lo.userflag==0||lo.userflag==21) {
                                startActivity(new Intent(mContext, PersonCenterActivity.class));
                                finish();
                            }
                            if(lo.userflag==20) {
                                startActivity(new Intent(mContext, ShenBaoPersonCenterActivity.class));
                                finish();
                            }
                            if(lo.userflag==22) {
                                startActivity(new Intent(mContext, AdminPersonCenterActivity.class));
                                finish();
                            }
                            if(lo.userflag==23) {
                                startActivity(new Intent(mContext, CoachPersonCenterActivity.class));
                                finish();
                            }
                            if(lo.userflag==30) {
                                startActivity(new Intent(mContext, TiXiaoAdminPersonCenterActivity.class));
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
            public void onSelect(int position) {
                // GAME_ID and GAME_INFO are written together so the id and label stay in step,
                // since changeGame reads the label back from GAME_INFO.
                SPUtil.putString(SP_Constant.GAME_ID, gameData.get(position).gameid);
                SPUtil.putString(SP_Constant.GAME_INFO, new Gson().toJson(gameData.get(position)));

                text_game.setText(gameData.get(position).gamename);
                // Same action string as in changeGame, so a manual game pick is announced the same
                // way as an organization change.
                Intent i = new Intent("xyz.belnenix.sport.change_org");
                sendBroadcast(i);
            }
        });
        btnuserexit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // appLogOut runs before LoginActivity starts and this screen finishes.
                SportUtils.appLogOut();
                startActivity(new Intent(mContext, LoginActivity.class));
                finish();
            }
        });
        ivuserhead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picked photo comes back through onActivityResult.
                dialog.show();
            }
        });
        cancle_coach .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext,CancleShenBaoActivity1.class));
            }
        });
        look_edit_coachinfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(mContext,RequestShenBaoActivity.class);
                Bundle bundle=new Bundle();
                // The only extra is an int type of 1, carried in a Bundle.
                bundle.putInt("type",1);
                intent.putExtras(bundle);
               startActivity(intent);
            }
        });



    }

}
