/*
 * Shows the logged-in user's profile screen: the stored user id, a cached head photo, the current
 * organisation and game, and rows that open request, association, password and logout screens.
 * findView inflates the layout and hides most rows for userflag 21, initData builds three
 * drop-down selectors and fills the org and game lists from NetManager, and setListener wires
 * every view and selector. Org and game choices are written to SPUtil under SP_Constant keys and
 * into the current Res_Login, then an "xyz.belnenix.sport.change_org" broadcast lets other
 * receivers reload. onResume sends several userflag values to their own centre activities and
 * finishes this one.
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

/**
 * setListener dereferences orgWindow, gameWindow, jiaolianWindow and the views found in findView,
 * so it needs both findView and initData to have run first.
 */
public class PersonCenterActivity extends BaseActivity {
    private SportTitleBar titlebar;

    private TextView text_org;
    private TextView text_game;
    private TextView text_shenqing_jiaolian;

    private LinearLayout mm_ll;
    /**
     * Every photo accepted in onActivityResult is appended here, one per pick, so onDestroy can
     * recycle them all.
     */
    private List<Bitmap> bitmapData = new ArrayList<>();
    private LinearLayout guanlian_sportman,guanlian_coachman,guanlian_adminhman,shenqing_guanxinag,sortman_look_info;

    /**
     * Created in initData, each as wide as the screen minus 100, e.g. a 1080-wide screen gives
     * 980.
     */
    private SelectPopWindow orgWindow;
    private SelectPopWindow gameWindow;
    private SelectPopWindow jiaolianWindow;

    /**
     * Index-aligned with the names given to orgWindow, so a selector position indexes this list
     * directly; stays null until getOrgList answers with Ret 0.
     */
    private List<Res_Login> orgData;
    /**
     * Index-aligned with the names in gameWindow and replaced on each accepted getGameList reply.
     */
    private List<Res_Game> gameData;
    /**
     * Picks a new head picture; onActivityResult asks it whether a returned result belongs to it.
     */
    private GetPicDialog dialog;
    private Button btnuserexit;
    private TextView tvusernum;
    private ImageView ivuserhead;

    private  TextView coach_title;
    private  LinearLayout cancle_sortman, shenqing_shenbao_user,shenqing_shenbao_admin,shenqing_saishi_user,
            guanlian_shenbao_user,guanlian_shenbao_admin;

    @Override
    protected void findView() {
        // The layout must be set before any findViewById call, or every lookup returns null.
        setContentView(R.layout.activity_personcenter);
        btnuserexit= (Button) findViewById(R.id.btn_user_exit);
        tvusernum= (TextView) findViewById(R.id.tv_user_num);
        ivuserhead= (ImageView) findViewById(R.id.iv_user_head);
        titlebar = (SportTitleBar) findViewById(R.id.titlebar);
        text_org = (TextView) findViewById(R.id.text_org);
        text_game = (TextView) findViewById(R.id.text_game);
        coach_title= (TextView) findViewById(R.id.coach_title);
        text_shenqing_jiaolian = (TextView) findViewById(R.id.text_shenqing_jiaolian);
        mm_ll= (LinearLayout) findViewById(R.id.mm_ll);
        guanlian_sportman= (LinearLayout) findViewById(R.id.guanlian_sportman);
        cancle_sortman= (LinearLayout) findViewById(R.id.cancle_sortman);
        guanlian_coachman= (LinearLayout) findViewById(R.id.guanlian_coachman);
        guanlian_adminhman= (LinearLayout) findViewById(R.id.guanlian_adminhman);
        shenqing_guanxinag= (LinearLayout) findViewById(R.id.shenqing_guanxinag);
        sortman_look_info= (LinearLayout) findViewById(R.id.sortman_look_info);
        shenqing_shenbao_user= (LinearLayout) findViewById(R.id.shenqing_shenbao_user);
        shenqing_shenbao_admin= (LinearLayout) findViewById(R.id.shenqing_shenbao_admin);
        shenqing_saishi_user= (LinearLayout) findViewById(R.id.shenqing_saishi_user);
        guanlian_shenbao_user= (LinearLayout) findViewById(R.id.guanlian_shenbao_user);
        guanlian_shenbao_admin= (LinearLayout) findViewById(R.id.guanlian_shenbao_admin);

        // onResume applies exactly this visibility set for userflag 21 as well, so both blocks
        // have to be changed together.
        Res_Login login=Res_Login.getCurrent();
        if(login.userflag==21){
            coach_title.setVisibility(View.GONE);
            text_shenqing_jiaolian.setVisibility(View.GONE);
            shenqing_guanxinag.setVisibility(View.GONE);
            guanlian_sportman.setVisibility(View.GONE);
            guanlian_coachman.setVisibility(View.GONE);
            guanlian_adminhman.setVisibility(View.GONE);

            shenqing_shenbao_user.setVisibility(View.GONE);
            shenqing_saishi_user.setVisibility(View.GONE);
            shenqing_shenbao_admin.setVisibility(View.GONE);
            guanlian_shenbao_user.setVisibility(View.GONE);
            guanlian_shenbao_admin.setVisibility(View.GONE);

            sortman_look_info.setVisibility(View.VISIBLE);
            cancle_sortman.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initData() {
        // Built here so that both the head-image click and onActivityResult have a dialog to use.
        dialog=new GetPicDialog(mContext);
        titlebar.setTitle("个人中心");
        titlebar.showLeft(true);
        titlebar.setLeftBg(R.drawable.icon_back);
        tvusernum.setText(SPUtil.getString(SP_Constant.USER_ID));

        // All three selectors share the same width rule.
        orgWindow = new SelectPopWindow(mContext, DisplayUtil.getScreenWidth(mContext) - 100);
        gameWindow=new SelectPopWindow(mContext, DisplayUtil.getScreenWidth(mContext) - 100);
        jiaolianWindow=new SelectPopWindow(mContext, DisplayUtil.getScreenWidth(mContext) - 100);
        // The two entries' order matters: the jiaolianWindow callback maps position 0 to
        // RequestCoachActivity with type 0 and position 1 to type 1.
        List<String> strData=new ArrayList<>();
        strData.add("申请本土教练");
        strData.add("申请外籍教练");
        jiaolianWindow.setData(strData);

        // On Ret 0 the org list and its names are stored in the same order; a non-zero Ret or
        // onFail leaves orgData and the selector as they were.
        NetManager.getInstance().getOrgList(mContext, true, new NetManager.NetCallBack<BaseResponse<List<Res_Login>>>() {
            @Override
            public void onSuccess(BaseResponse<List<Res_Login>> data) {
                if (data.Ret==0){
                    orgData=data.Data;
                    List<String> strData=new ArrayList<>();
                    for (Res_Login b:data.Data) {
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
        // The stored USER_PHOTO string is passed as both arguments; with no bitmap returned the
        // layout's own image stays.
        Bitmap bitmap= SportUtils.getCacheBitmap(SPUtil.getString(SP_Constant.USER_PHOTO), SPUtil.getString(SP_Constant.USER_PHOTO));
        if (bitmap!=null){
            ivuserhead.setImageBitmap(bitmap);
        }
    }
    /**
     * change true means the stored game is replaced from this org's list. Example: change true,
     * Ret 0, games [A, B] stores A, shows A and broadcasts; change false with an empty list still
     * takes the first branch and shows the stored game; change true with an empty list takes the
     * else branch.
     */
    private void changeGame(final boolean change,String orgID){

        // userflag travels as a string, e.g. 21 becomes "21"; athleteid is sent empty when
        // userflag is 0 and is the current athleteid otherwise.
        String userflag=String.valueOf(Res_Login.getCurrent().userflag);
        String  athleteid= Res_Login.getCurrent().userflag== 0 ? "" :Res_Login.getCurrent().athleteid;;
        NetManager.getInstance().getGameList(orgID, userflag,athleteid , mContext, true, new NetManager.NetCallBack<BaseResponse<List<Res_Game>>>() {
            @Override
            public void onSuccess(BaseResponse<List<Res_Game>> data) {
                // Only the combination of a change and an empty list is rejected; without a change
                // an empty list is accepted and simply empties the selector.
                if (data.Ret==0 && !(change && data.Data.isEmpty())){
                    gameData=data.Data;
                    List<String> strData=new ArrayList<>();
                    for (Res_Game b:data.Data) {
                        strData.add(b.gamename);
                    }
                    gameWindow.setData(strData);
                    // On a change the first game in the list becomes the current one; the current game is shown.
                    if (change) {
                        SPUtil.putString(SP_Constant.GAME_ID, gameData.get(0).gameid);
                        SPUtil.putString(SP_Constant.GAME_INFO, new Gson().toJson(gameData.get(0)));
                    }
                    // GAME_INFO is read back instead of a list item, so without a change the text
                    // shows the stored game whatever position it has in the new list.
                    text_game.setText(new Gson().fromJson(SPUtil.getString(SP_Constant.GAME_INFO), Res_Game.class).gamename);
                }else {
                    // On a non-zero Ret, or an empty list on a change, the stored game becomes
                    // id "0" with an empty Res_Game as its info, so readers of GAME_ID and
                    // GAME_INFO see no current game rather than the previous org's game.
                    if (change){
                        SPUtil.putString(SP_Constant.GAME_ID,"0");
                        SPUtil.putString(SP_Constant.GAME_INFO,new Gson().toJson(new Res_Game()));
                    }
                    // Emptying the selector stops games from an earlier list being picked against
                    // the new gameData.
                    gameWindow.setData(new ArrayList<String>());
                    text_game.setText("暂无赛事");
                }
                // With change true the broadcast is sent on every reply reaching onSuccess, in
                // either branch, so listeners reload after the stored game has been set or
                // cleared.
                if (change){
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
     * finish() does not stop this method, so later checks still run; the userflag values tested
     * are distinct, so at most one redirect fires.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Res_Login login=Res_Login.getCurrent();
        // The same 24 to 28 range the org selector routes with a range test.
        if (login.userflag==24||login.userflag==25||login.userflag==26||login.userflag==27||login.userflag==28){
            startActivity(new Intent(mContext,SaiShiPersonalCenterActivity.class));
            finish();
        }
        if (login.userflag==23){
            startActivity(new Intent(mContext,CoachPersonCenterActivity.class));
            finish();
        }
        if (login.userflag==22){
            startActivity(new Intent(mContext,AdminPersonCenterActivity.class));
            finish();
        }
        if (login.userflag==20){
            startActivity(new Intent(mContext,ShenBaoPersonCenterActivity.class));
            finish();
        }
        if (login.userflag==30){
            startActivity(new Intent(mContext,TiXiaoAdminPersonCenterActivity.class));
            finish();
        }
        // Repeats findView's visibility set so the rows match the current userflag each time the
        // screen comes back.
        if(login.userflag==21){
            coach_title.setVisibility(View.GONE);
            text_shenqing_jiaolian.setVisibility(View.GONE);
            shenqing_guanxinag.setVisibility(View.GONE);
            guanlian_sportman.setVisibility(View.GONE);
            guanlian_coachman.setVisibility(View.GONE);
            guanlian_adminhman.setVisibility(View.GONE);

            shenqing_shenbao_user.setVisibility(View.GONE);
            shenqing_saishi_user.setVisibility(View.GONE);
            shenqing_shenbao_admin.setVisibility(View.GONE);
            guanlian_shenbao_user.setVisibility(View.GONE);
            guanlian_shenbao_admin.setVisibility(View.GONE);

            sortman_look_info.setVisibility(View.VISIBLE);
            cancle_sortman.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results the dialog does not claim are passed on to the superclass.
        if (dialog.onActivyResult(requestCode,resultCode,data)){

            final Bitmap bitmap=dialog.getPicBitmap();
            // Kept both for recycling in onDestroy and for showing once the upload succeeds.
            bitmapData.add(bitmap);
            String base64Img= BitmapUtil.bitmapToBase64(bitmap);
            // The photo is stored locally before the server answers, so USER_PHOTO holds the new
            // picture even when changePhoto reports a non-zero Ret.
            SPUtil.putString(SP_Constant.USER_PHOTO,base64Img);
            // The body is a JSON object with one key holding a one-element list, e.g.
            // {"_parameters":["<base64 of the picture>"]}.
            Map<String ,List<String>> params=new HashMap<>();
            List<String> list=new ArrayList<>();
            list.add(BitmapUtil.bitmapToBase64(bitmap));
            params.put("_parameters",list);
            ByteArrayEntity entity=null;
            try {
                System.out.println(new Gson().toJson(params));
                // The JSON is sent as UTF-8 bytes wrapped in a ByteArrayEntity.
                entity=new ByteArrayEntity(new Gson().toJson(params).getBytes("UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            NetManager.getInstance().changePhoto(entity, mContext, true, new NetManager.NetCallBack<BaseResponse<Res_Login>>() {
                @Override
                public void onSuccess(BaseResponse<Res_Login> data) {
                    // Only Ret 0 changes the visible head image; otherwise the server's Msg is
                    // shown, or a fixed failure text when Msg is empty.
                    if (data.Ret==0){
                        ivuserhead.setImageBitmap(bitmap);
                    }else {
                        if (!TextUtils.isEmpty(data.Msg)){
                            ToastAlone.show(mContext,data.Msg);
                        }else{
                            ToastAlone.show(mContext,"变更失败，请重试");
                        }
                    }
                }

                @Override
                public void onFail() {

                }
            });
        }else{
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        // Every bitmap picked during this activity's life is recycled, so no view may still draw
        // one of them after this point.
        super.onDestroy();
        for (Bitmap b:bitmapData){
            b.recycle();
        }
    }

    @Override
    protected void setListener() {

        //申请审核
        shenqing_shenbao_user.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each request screen opened from this activity gets its mode through the "type"
                // extra.
                Bundle b = new Bundle();
                b.putInt("type", 0);
                Intent intent = new Intent();
                intent.putExtras(b);
                intent.setClass(mContext, RequestShenBaoActivity.class);
                startActivity(intent);
            }
        });

        //申请办赛
        shenqing_saishi_user.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle b = new Bundle();
                b.putInt("type", 0);
                Intent intent = new Intent();
                intent.putExtras(b);
                intent.setClass(mContext, RequestSaiShiActivity.class);
                startActivity(intent);
            }
        });

        //审核机构申请
        shenqing_shenbao_admin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle b = new Bundle();
                b.putInt("type", 0);
                Intent intent = new Intent();
                intent.putExtras(b);
                intent.setClass(mContext, RequestTiXiaoAdminActivity.class);
                startActivity(intent);
            }
        });
        //赛事审核关联
        guanlian_shenbao_user.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle=new Bundle();
                        // GuanLianActivity is opened from five rows here, each passing its own
                        // type: 1, 2, 3, 6 or 7.
                        bundle.putInt("type",6);
                        Intent intent=new Intent();
                        intent.putExtras(bundle);
                        intent.setClass(mContext,GuanLianActivity.class);
                        startActivity(intent);
                    }
         });
        //机构审核关联
        guanlian_shenbao_admin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle=new Bundle();
                bundle.putInt("type",7);
                Intent intent=new Intent();
                intent.putExtras(bundle);
                intent.setClass(mContext,GuanLianActivity.class);
                startActivity(intent);
            }
        });

        //赛事信息的查看
        sortman_look_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // RaceInfoActivity3 is started with no extras.
                startActivity(new Intent(mContext, RaceInfoActivity3.class));
            }
        });
        //申请关联机构
        shenqing_guanxinag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle b = new Bundle();
                b.putInt("type", 0);
                Intent intent = new Intent();
                intent.putExtras(b);
                intent.setClass(mContext, RequestAdminActivity.class);
                startActivity(intent);
            }
        });
        //跳转关联选手界面
         guanlian_sportman.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 Bundle bundle=new Bundle();
                 bundle.putInt("type",1);
                 Intent intent=new Intent();
                 intent.putExtras(bundle);
                 intent.setClass(mContext,GuanLianActivity.class);
                 startActivity(intent);
             }
         });
        //删除关联选手界面
          cancle_sortman.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                  Intent intent=new Intent();
                  // CancleSportManGuanLian is started without a type extra.
                  intent.setClass(mContext,CancleSportManGuanLian.class);
                  startActivity(intent);
              }
          });

        //跳转关联教练界面
         guanlian_coachman.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 Bundle bundle=new Bundle();
                 bundle.putInt("type",2);
                 Intent intent=new Intent();
                 intent.putExtras(bundle);
                 intent.setClass(mContext,GuanLianActivity.class);
                 startActivity(intent);
             }
         });
        //跳转管理员关联界面
         guanlian_adminhman.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 Bundle bundle=new Bundle();
                 bundle.putInt("type",3);
                 Intent intent=new Intent();
                 intent.putExtras(bundle);
                 intent.setClass(mContext,GuanLianActivity.class);
                 startActivity(intent);
             }
         });

        // The left button closes the screen; a right click does nothing.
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
                // A tap while the selector is showing closes it; otherwise it drops down under the
                // tapped text.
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

        text_shenqing_jiaolian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (jiaolianWindow.isShowing()) {
                    jiaolianWindow.dismiss();
                } else {
                    jiaolianWindow.showAsDropDown(text_shenqing_jiaolian);
                }
            }
        });


        orgWindow.setPopWindowCallBack(new SelectPopWindow.PopWindowCallBack() {
            @Override
            public void onSelect(final int position) {

                // position indexes orgData, which matches the order of names given to orgWindow in
                // initData.
                NetManager.getInstance().changeOrg(orgData.get(position).orgid, mContext, true, new NetManager.NetCallBack<BaseResponse<Res_Login>>() {
                    @Override
                    public void onSuccess(BaseResponse<Res_Login> data) {
                        if (data.Ret == 0) {
                            // The new org is saved to ORG_ID and copied field by field into the
                            // current Res_Login, then stored back with setCurrent so later
                            // getCurrent calls see the new userflag and org.
                            SPUtil.putString(SP_Constant.ORG_ID, data.Data.orgid);
                            Res_Login lo = Res_Login.getCurrent();
                            lo.userflag = data.Data.userflag;
                            lo.orgid = data.Data.orgid;
                            lo.orgname = data.Data.orgname;
                            lo.athleteid=data.Data.athleteid;
                            lo.serverip=data.Data.serverip;
                            Res_Login.setCurrent(lo);
                            text_org.setText(orgData.get(position).orgname);
                            // change true makes the stored game become the new org's first game,
                            // or id "0" when it has none.
                            changeGame(true,orgData.get(position).orgid);
                            // Routes by the userflag the server returned: 21 and 0 restart this
                            // same activity so findView reapplies the row visibility; a value
                            // matching no branch keeps this screen open.
                            if(lo.userflag==23){
                                startActivity(new Intent(mContext,CoachPersonCenterActivity.class));
                                finish();
                            }else if(lo.userflag==21){
                                startActivity(new Intent(mContext,PersonCenterActivity.class));
                                finish();
                            }else if(lo.userflag==0){
                                startActivity(new Intent(mContext,PersonCenterActivity.class));
                                finish();
                            }else if(lo.userflag==22){
                                startActivity(new Intent(mContext,AdminPersonCenterActivity.class));
                                finish();
                            }else if(lo.userflag==20){
                                startActivity(new Intent(mContext,ShenBaoPersonCenterActivity.class));
                                finish();
                            }else if(lo.userflag==30){
                                startActivity(new Intent(mContext,TiXiaoAdminPersonCenterActivity.class));
                                finish();
                            }else if(lo.userflag>=24&&lo.userflag<=28){
                                startActivity(new Intent(mContext,SaiShiPersonalCenterActivity.class));
                                finish();
                            }

                        } else {
                            // A failed change shows the server's Msg, or a fixed retry text when
                            // Msg is empty.
                            if (!TextUtils.isEmpty(data.Msg)){
                                ToastAlone.show(mContext,data.Msg);
                            }else{
                                ToastAlone.show(mContext,"变更失败，请重试");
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
                // The picked game becomes the current one in the same two keys changeGame writes,
                // and the same broadcast tells listeners to reload.
                SPUtil.putString(SP_Constant.GAME_ID, gameData.get(position).gameid);
                SPUtil.putString(SP_Constant.GAME_INFO,new Gson().toJson(gameData.get(position)));
                text_game.setText(gameData.get(position).gamename);
                Intent i = new Intent("xyz.belnenix.sport.change_org");
                sendBroadcast(i);
            }
        });


        jiaolianWindow.setPopWindowCallBack(new SelectPopWindow.PopWindowCallBack() {
            @Override
            public void onSelect(int position) {
                // Positions follow the two entries added to jiaolianWindow in initData; any other
                // position does nothing.
                if (position==0){
                    Bundle b = new Bundle();
                    b.putInt("type", 0);
                    Intent intent = new Intent();
                    intent.putExtras(b);
                    intent.setClass(mContext, RequestCoachActivity.class);
                    startActivity(intent);
                }else if(position==1){
                    Bundle b = new Bundle();
                    b.putInt("type", 1);
                    Intent intent = new Intent();
                    intent.putExtras(b);
                    intent.setClass(mContext, RequestCoachActivity.class);
                    startActivity(intent);
                }
            }
        });

        btnuserexit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Logs the app out before opening LoginActivity, and this screen is finished so
                // back does not return to it.
                SportUtils.appLogOut();
                    startActivity(new Intent(mContext, LoginActivity.class));
                finish();
            }
        });

          ivuserhead.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                  // The picked picture comes back through onActivityResult.
                  dialog.show();
              }
          });
        mm_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The mm_ll row opens ChangePwdActivity.
                startActivity(new Intent(mContext,ChangePwdActivity.class));
            }
        });

    }
}
