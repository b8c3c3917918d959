/*
 * Builds an admin search screen for athletes that reads the game id, game type, addon string and
 * query category from the launching intent and loads two pick lists over the network. Two requests
 * started in initData fill the lists that the unit and sport picker dialogs read at tap time. Each
 * pick writes into one shared UnitAndSportBean, which the query button later sends on. On query,
 * the set of non-empty criteria (picked unit, picked sport, typed name, typed number) maps to a
 * code from 0 to 15, which is sent to CenterNameListActivity with the bean, category, addon string
 * and the cached game's infotype. For game types 95, 96 and 97 an all-empty search is sent as code
 * 0; for any other type it is refused with a toast.
 */
package com.lansarix.sport.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lansarix.sport.R;
import com.lansarix.sport.adapter.AlertDialogGradeAdapter;
import com.lansarix.sport.bean.AddonBean;
import com.lansarix.sport.bean.CoachStatusBean;
import com.lansarix.sport.bean.UnitAndSportBean;
import com.lansarix.sport.bean.response.BaseResponse;
import com.lansarix.sport.bean.response.Res_Game;
import com.lansarix.sport.bean.response.Res_Login;
import com.lansarix.sport.constants.SP_Constant;
import com.lansarix.sport.net.NetManager;
import com.lansarix.sport.view.SportTitleBar;

import java.util.ArrayList;
import java.util.List;

import xyz.belnenix.libs.BaseActivity;
import xyz.belnenix.libs.util.SPUtil;
import xyz.belnenix.libs.util.ToastAlone;

/***
 * 管理界面查询运动员信息条件单位/项目/编号/姓名
 */
public class CenterLookAthleteActivity2 extends BaseActivity {
    private SportTitleBar titleBar;// 标题、返回
    private EditText nameEd;// 姓名编辑框
    private EditText numEd;// 编号编辑框
    private RelativeLayout byUnit;// 按实施单位
    private RelativeLayout bySport;// 按注册项目
    private TextView unitTv;// 选中的实施单位名称
    private TextView sportTv;// 选中的注册项目名称
    private Button chaxun;// 查询按钮
    /**
     * Single search object shared by both picker callbacks and the query button. It lives as long
     * as the screen, so a value set by one pick or one query stays in it until something
     * overwrites it.
     */
    private UnitAndSportBean bean;

    /**
     * Starts as an empty list from findView; getRegisteredUnits replaces the whole reference with
     * the server's Data when the response has Ret 0.
     */
    List<UnitAndSportBean> unitBeanList;
    /**
     * Registered-sport choices read by the sport picker at tap time. It starts empty and is
     * replaced by getRegisteredProject's response, so until that arrives a tap only shows the
     * no-data toast.
     */
    List<UnitAndSportBean> sportBeanList;
    /**
     * Game id from the "gameid" extra, passed to both list requests so they return entries for
     * this game only.
     */
    String gameid;
    /**
     * Raw game type text, compared as a string against "95", "96" and "97" to pick the query
     * branch; it must also parse as an integer for gaty.
     */
    String gametype;
    /**
     * Integer form of gametype, used only in the greater-than-90 test that decides whether
     * queryaddon is forwarded. Example: "93" gives 93 and the addon string is sent; "12" gives 12
     * and an empty string is sent instead.
     */
    int gaty;
    /**
     * Addon string from the "queryaddon" extra, forwarded unchanged to the list screen when gaty
     * is above 90.
     */
    String queryaddon;

    /**
     * Extras of the launching intent; findView reads them directly, so the screen must be started
     * with extras present.
     */
    Bundle bundle;

    /**
     * Options for the unit picker: each entry's getParaname value is shown in the dialog and its
     * getParaid value is stored in the bean when tapped.
     */
    private List<AddonBean> beans;
    /**
     * Holds the most recently inflated dialog content; each picker tap inflates a fresh layout and
     * overwrites this field.
     */
    View editview;

    // 缓存的赛事信息
    Res_Game game;
    // 查询类别
    String type;

    /**
     * Binds the views and reads the launch extras. All three lists are created empty here so the
     * picker handlers can call isEmpty safely before any network response has arrived.
     */
    @Override
    protected void findView() {
        setContentView(R.layout.activity_admin_look_sport);
        titleBar = (SportTitleBar) findViewById(R.id.titlebar);
        byUnit = (RelativeLayout) findViewById(R.id.edit_photo);
        // Exactly one of the two labels is made visible: tv_userflag30 when the current login's
        // userflag is 30, tv_userflag_qita for every other value.
        if (30 == Res_Login.getCurrent().userflag) {
            findViewById(R.id.tv_userflag30).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.tv_userflag_qita).setVisibility(View.VISIBLE);
        }
        bySport = (RelativeLayout) findViewById(R.id.zhuangtai);
        chaxun = (Button) findViewById(R.id.chaxun);
        unitTv = (TextView) findViewById(R.id.unitTv);
        sportTv = (TextView) findViewById(R.id.sportTv);
        nameEd = (EditText) findViewById(R.id.nameEd);
        numEd = (EditText) findViewById(R.id.numEd);
        bean = new UnitAndSportBean();
        // Intent.getExtras returns null when the intent carries no extras, so this screen relies
        // on being launched with the gameid, gametype, queryaddon and type extras.
        bundle = getIntent().getExtras();
        gameid = bundle.getString("gameid");
        gametype = bundle.getString("gametype");
        // gametype must hold a decimal integer string; Integer.parseInt throws
        // NumberFormatException on null or non-numeric text, which would stop the screen during
        // setup.
        gaty = Integer.parseInt(gametype);
        queryaddon = bundle.getString("queryaddon");
        type = bundle.getString("type");
        //注册项目
        sportBeanList = new ArrayList<>();
        //实施单位
        unitBeanList = new ArrayList<>();
        // Empty until getCoachTypeList succeeds, which makes the unit picker show its no-data
        // toast for early taps.
        beans = new ArrayList<>();
    }

    /**
     * Decodes the game info stored under SP_Constant.GAME_INFO into game with Gson; every query
     * tap reads game.infotype, so that entry must hold Res_Game JSON before this screen opens. It
     * then starts both list requests, which complete asynchronously.
     */
    @Override
    protected void initData() {
        titleBar.setTitle("管理查询运动员资料");
        titleBar.setLeftBg(R.drawable.icon_back);
        //从SP里拿数据对象
        String info = SPUtil.getString(SP_Constant.GAME_INFO);
        //从数据对象里拿赛事信息
        game = new Gson().fromJson(info,Res_Game.class);
        // Fills beans, the list the unit picker reads; despite the method name, its result feeds
        // the unit selection.
        getCoachTypeList();
        // Fills sportBeanList for the sport picker; both requests use the same staffid rule based
        // on the login's userflag.
        getRegisteredProject();
    }

    @Override
    protected void setListener() {
        // The right button is wired to an empty handler, so only the left back button has an
        // effect.
        titleBar.setTitleBarCallBack(new SportTitleBar.TitleBarCallBack() {

            @Override
            public void onRightClick() {

            }

            @Override
            public void onLeftClick() {
                // Closes the screen; the picked and typed criteria are not saved anywhere outside
                // this activity.
                finish();
            }
        });

        // Unit picker: shows a list dialog built from beans and records the tapped entry in unitTv
        // and the bean.
        byUnit.setOnClickListener(new View.OnClickListener() {//实施单位

            @Override
            public void onClick(View v) {
                // beans is empty until getCoachTypeList succeeds with entries, so a tap before
                // that only shows a toast and opens no dialog.
                if (beans.isEmpty()){
                    ToastAlone.show(mContext,"对不起暂无数据");
                    return;
                }
                // A new view, adapter and dialog are built on every tap, so the list always
                // reflects the current contents of beans.
                editview = View.inflate(mContext, R.layout.alert_dialog_list_view, null);
                final ListView lv = (ListView) editview.findViewById(R.id.alert_dialog_lv);
                // info holds display names at the same indexes as beans, which lets a tapped
                // position index straight back into beans.
                final List<String> info = new ArrayList<>();
                for (int i = 0; i < beans.size(); i++) {
                    info.add(beans.get(i).getParaname());
                }
                lv.setAdapter(new AlertDialogGradeAdapter(mContext, info));
                // The shown dialog is captured so the item listener below can dismiss it after a
                // choice.
                final AlertDialog dialog = new AlertDialog.Builder(mContext).setTitle("请选择班级").setView(editview).show();

                lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
                        // unitTv's text is what the query button tests for emptiness, while the
                        // bean stores the entry's paraid in both unitname and delegationname.
                        // Example: tapping position 2 shows beans[2]'s paraname and puts
                        // beans[2]'s paraid into both bean fields.
                        unitTv.setText(info.get(position));
                        bean.setUnitname(beans.get(position).getParaid());
                        bean.setDelegationname(beans.get(position).getParaid());
                        // Dismissing only after the bean is updated means the choice is recorded
                        // before the dialog goes away.
                        dialog.dismiss();
                    }
                });
            }
        });
        // Sport picker: same dialog pattern as the unit picker, fed by sportBeanList.
        bySport.setOnClickListener(new View.OnClickListener() {//注册项目

            @Override
            public void onClick(View v) {
                // sportBeanList is empty until getRegisteredProject succeeds, so early taps only
                // show the toast.
                if (sportBeanList.isEmpty()){
                    ToastAlone.show(mContext,"对不起暂无数据");
                    return;
                }
                editview = View.inflate(mContext, R.layout.alert_dialog_list_view, null);
                final ListView lv = (ListView) editview.findViewById(R.id.alert_dialog_lv);
                // Names are collected in list order, so position n in the dialog matches
                // sportBeanList entry n.
                final List<String> info = new ArrayList<>();
                for (int i=0;i<sportBeanList.size();i++){
                    info.add(sportBeanList.get(i).getSportname());
                }
                lv.setAdapter(new AlertDialogGradeAdapter(mContext, info));

                final AlertDialog dialog = new AlertDialog.Builder(mContext).setTitle("请选择注册项目").setView(editview).show();

                lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
                        // Unlike the unit picker, which stores an id, this stores the displayed
                        // sport name itself in the bean.
                        sportTv.setText(info.get(position));
                        bean.setSportname(info.get(position));
                        dialog.dismiss();
                    }
                });
            }
        });

        // Query button: tests which of the four criteria are non-empty, fills the typed ones into
        // the bean and opens CenterNameListActivity with a code for that combination.
        chaxun.setOnClickListener(new View.OnClickListener() {//查询

            @Override
            public void onClick(View v) {
                // Every path below puts the same five extras (type code, bean, utype, queryaddon,
                // infotype) and differs only in the code and in which typed fields it copies into
                // the bean first.
                Intent intent;
                // 属于95、96、97
                if ("95".equals(gametype)|| "96".equals(gametype)|| "97".equals(gametype)) {
                    // 单位不为空、项目为空、编号为空、姓名为空
                    if (!TextUtils.isEmpty(unitTv.getText().toString()) && TextUtils.isEmpty(sportTv.getText().toString()) && TextUtils.isEmpty(nameEd.getText().toString())
                            && TextUtils.isEmpty(numEd.getText().toString())) {
                        // Codes used in both outer branches: 1 unit, 2 sport, 3 name, 4 number, 5
                        // all four, 6 unit and sport, 7 unit and name, 8 unit and number, 9 unit,
                        // sport and name, 10 unit, sport and number, 11 sport and name, 12 sport
                        // and number, 13 sport, name and number, 14 unit, name and number, 15 name
                        // and number, 0 none. The sixteen tests cover each empty or non-empty
                        // combination of the four fields once, so exactly one path runs per tap.
                        intent = new Intent();
                        intent.putExtra("type", 1);
                        intent.putExtra("UnitAndSportBean", bean);
                        intent.putExtra("utype", type);
                        // Inside this outer branch gametype is exactly 95, 96 or 97, so gaty is
                        // above 90 and queryaddon is forwarded on every path here.
                        if (gaty > 90) {
                            intent.putExtra("queryaddon", queryaddon);
                        } else {
                            intent.putExtra("queryaddon", "");
                        }
                        // game comes from the JSON decode in initData and must be non-null when
                        // this runs.
                        intent.putExtra("infotype", game.infotype);
                        intent.setClass(mContext, CenterNameListActivity.class);
                        // The search screen stays in the back stack under the list screen, so
                        // pressing back returns with the criteria still filled in.
                        startActivity(intent);
                    }
                    // 单位为空、项目不为空、编号为空、姓名为空
                    else if (TextUtils.isEmpty(unitTv.getText().toString()) && !TextUtils.isEmpty(sportTv.getText().toString())
                            && TextUtils.isEmpty(nameEd.getText().toString()) && TextUtils.isEmpty(numEd.getText().toString())) {
                        intent = new Intent();
                        intent.putExtra("type", 2);
                        intent.putExtra("UnitAndSportBean", bean);
                        intent.putExtra("utype", type);
                        if (gaty > 90) {
                            intent.putExtra("queryaddon", queryaddon);
                        } else {
                            intent.putExtra("queryaddon", "");
                        }
                        intent.putExtra("infotype", game.infotype);
                        intent.setClass(mContext, CenterNameListActivity.class);
                        startActivity(intent);
                    }
                    // 单位为空、项目为空、编号为空、姓名不为空
                    else if (TextUtils.isEmpty(unitTv.getText().toString()) && TextUtils.isEmpty(sportTv.getText().toString())
                            && !TextUtils.isEmpty(nameEd.getText().toString()) && TextUtils.isEmpty(numEd.getText().toString())) {
                        // The name is read from the edit box only at query time; unit and sport
                        // values were already put in the bean by the pickers. TextUtils.isEmpty
                        // counts a name of only spaces as non-empty, and it is sent as typed.
                        bean.setName(nameEd.getText().toString());
                        intent = new Intent();
                        intent.putExtra("type", 3);
                        intent.putExtra("UnitAndSportBean", bean);
                        intent.putExtra("utype", type);
                        if (gaty > 90) {
                            intent.putExtra("queryaddon", queryaddon);
                        } else {
                            intent.putExtra("queryaddon", "");
                        }
                        intent.putExtra("infotype", game.infotype);
                        intent.setClass(mContext, CenterNameListActivity.class);
                        startActivity(intent);
                    }
                    // 单位为空、项目为空、编号不为空、姓名为空
                    else if (TextUtils.isEmpty(unitTv.getText().toString()) && TextUtils.isEmpty(sportTv.getText().toString())
                            && TextUtils.isEmpty(nameEd.getText().toString()) && !TextUtils.isEmpty(numEd.getText().toString())) {
                        // The number is copied as text without parsing, so any characters typed
                        // into numEd pass through to the list screen.
                        bean.setNum(numEd.getText().toString());
                        intent = new Intent();
                        intent.putExtra("type", 4);
                        intent.putExtra("UnitAndSportBean", bean);
                        intent.putExtra("utype", type);
                        if (gaty > 90) {
                            intent.putExtra("queryaddon", queryaddon);
                        } else {
                            intent.putExtra("queryaddon", "");
                        }
                        intent.putExtra("infotype", game.infotype);
                        intent.setClass(mContext, CenterNameListActivity.class);
                        startActivity(intent);
                    }
                    // 单位不为空、项目不为空、编号不为空、姓名不为空
                    else if (!TextUtils.isEmpty(unitTv.getText().toString()) && !TextUtils.isEmpty(sportTv.getText().toString())
                            && !TextUtils.isEmpty(nameEd.getText().toString()) && !TextUtils.isEmpty(numEd.getText().toString())) {
                        // Both typed fields are copied here because this is the only combination
                        // in which all four criteria are present.
                        bean.setName(nameEd.getText().toString());
                        bean.setNum(numEd.getText().toString());
                        intent = new Intent();
                        intent.putExtra("type", 5);
                        intent.putExtra("UnitAndSportBean", bean);
                        intent.putExtra("utype", type);
                        if (gaty > 90) {
                            intent.putExtra("queryaddon", queryaddon);
                        } else {
                            intent.putExtra("queryaddon", "");
                        }
                        intent.putExtra("infotype", game.infotype);
                        intent.setClass(mContext, CenterNameListActivity.class);
                        startActivity(intent);
                    }
                    // 单位不为空、项目不为空、编号空、姓名空
                    else if (!TextUtils.isEmpty(unitTv.getText().toString()) && !TextUtils.isEmpty(sportTv.getText().toString())
                            && TextUtils.isEmpty(nameEd.getText().toString()) && TextUtils.isEmpty(numEd.getText().toString())) {
                        // No typed field is copied for code 6; a name or number set by an earlier
                        // query on this screen stays in the bean, since no path clears those
                        // fields.
                        intent = new Intent();
                        intent.putExtra("type", 6);
                        intent.putExtra("UnitAndSportBean", bean);
                        intent.putExtra("utype", type);
                        if (gaty > 90) {
                            intent.putExtra("queryaddon", queryaddon);
                        } else {
                            intent.putExtra("queryaddon", "");
                        }
                        intent.putExtra("infotype", game.infotype);
                        intent.setClass(mContext, CenterNameListActivity.class);
                        startActivity(intent);
                    }
                    // 单位不为空、项目空、编号空、姓名不为空
                    else if (!TextUtils.isEmpty(unitTv.getText().toString()) && TextUtils.isEmpty(sportTv.getText().toString())
                            && !TextUtils.isEmpty(nameEd.getText().toString()) && TextUtils.isEmpty(numEd.getText().toString())) {
                        // Example: a unit picked, sport blank, a name typed, number blank gives
                        // code 7 and copies only the name.
                        bean.setName(nameEd.getText().toString());
                        intent = new Intent();
                        intent.putExtra("type", 7);
                        intent.putExtra("UnitAndSportBean", bean);
                        intent.putExtra("utype", type);
                        if (gaty > 90) {
                            intent.putExtra("queryaddon", queryaddon);
                        } else {
                            intent.putExtra("queryaddon", "");
                        }
                        intent.putExtra("infotype", game.infotype);
                        intent.setClass(mContext, CenterNameListActivity.class);
                        startActivity(intent);
                    }
                    // 单位不为空、项目空、编号 不为空、姓名空
                    else if (!TextUtils.isEmpty(unitTv.getText().toString()) && TextUtils.isEmpty(sportTv.getText().toString())
                            && TextUtils.isEmpty(nameEd.getText().toString()) && !TextUtils.isEmpty(numEd.getText().toString())) {
                        // Example: a unit picked and a number typed, with sport and name blank,
                        // gives code 8 and copies only the number.
                        bean.setNum(numEd.getText().toString());
                        intent = new Intent();
                        intent.putExtra("type", 8);
                        intent.putExtra("UnitAndSportBean", bean);
                        intent.putExtra("utype", type);
                        if (gaty > 90) {
                            intent.putExtra("queryaddon", queryaddon);
                        } else {
                            intent.putExtra("queryaddon", "");
                        }
                        intent.putExtra("infotype", game.infotype);
                        intent.setClass(mContext, CenterNameListActivity.class);
                        startActivity(intent);
                    }
                    // 单位不为空、项目不为空、编号空、姓名不空
                    else if (!TextUtils.isEmpty(unitTv.getText().toString()) && !TextUtils.isEmpty(sportTv.getText().toString())
                            && !TextUtils.isEmpty(nameEd.getText().toString()) && TextUtils.isEmpty(numEd.getText().toString())) {
                        // Example: unit and sport both picked, name typed, number blank gives code
                        // 9; only the name is copied, because both picked values are already in
                        // the bean.
                        bean.setName(nameEd.getText().toString());
                        intent = new Intent();
                        intent.putExtra("type", 9);
                        intent.putExtra("UnitAndSportBean", bean);
                        intent.putExtra("utype", type);
                        if (gaty > 90) {
                            intent.putExtra("queryaddon", queryaddon);
                        } else {
                            intent.putExtra("queryaddon", "");
                        }
                        intent.putExtra("infotype", game.infotype);
                        intent.setClass(mContext, CenterNameListActivity.class);
                        startActivity(intent);
                    }
                    // 单位不为空、项目不为空、编号不为空、姓名空
                    else if (!TextUtils.isEmpty(unitTv.getText().toString()) && !TextUtils.isEmpty(sportTv.getText().toString())
                            && TextUtils.isEmpty(nameEd.getText().toString()) && !TextUtils.isEmpty(numEd.getText().toString())) {
                        // Code 10 copies only the number; the unit id and sport name come from the
                        // earlier picks.
                        bean.setNum(numEd.getText().toString());
                        intent = new Intent();
                        intent.putExtra("type", 10);
                        intent.putExtra("UnitAndSportBean", bean);
                        intent.putExtra("utype", type);
                        if (gaty > 90) {
                            intent.putExtra("queryaddon", queryaddon);
                        } else {
                            intent.putExtra("queryaddon", "");
                        }
                        intent.putExtra("infotype", game.infotype);
                        intent.setClass(mContext, CenterNameListActivity.class);
                        startActivity(intent);
                    }
                    // 单位空、项目不为空、编号空、姓名 不为空
                    else if (TextUtils.isEmpty(unitTv.getText().toString()) && !TextUtils.isEmpty(sportTv.getText().toString())
                            && !TextUtils.isEmpty(nameEd.getText().toString()) && TextUtils.isEmpty(numEd.getText().toString())) {
                        // Code 11: no unit, a picked sport and a typed name; only the name is
                        // copied.
                        bean.setName(nameEd.getText().toString());
                        intent = new Intent();
                        intent.putExtra("type", 11);
                        intent.putExtra("UnitAndSportBean", bean);
                        intent.putExtra("utype", type);
                        if (gaty > 90) {
                            intent.putExtra("queryaddon", queryaddon);
                        } else {
                            intent.putExtra("queryaddon", "");
                        }
                        intent.putExtra("infotype", game.infotype);
                        intent.setClass(mContext, CenterNameListActivity.class);
                        startActivity(intent);
                    }
                    // 单位空、项目不为空、编号不空、姓名空
                    else if (TextUtils.isEmpty(unitTv.getText().toString()) && !TextUtils.isEmpty(sportTv.getText().toString())
                            && TextUtils.isEmpty(nameEd.getText().toString()) && !TextUtils.isEmpty(numEd.getText().toString())) {
                        // Code 12: a picked sport and a typed number with unit and name blank; the
                        // number is copied.
                        bean.setNum(numEd.getText().toString());
                        intent = new Intent();
                        intent.putExtra("type", 12);
                        intent.putExtra("UnitAndSportBean", bean);
                        intent.putExtra("utype", type);
                        if (gaty > 90) {
                            intent.putExtra("queryaddon", queryaddon);
                        } else {
                            intent.putExtra("queryaddon", "");
                        }
                        intent.putExtra("infotype", game.infotype);
                        intent.setClass(mContext, CenterNameListActivity.class);
                        startActivity(intent);
                    }
                    // 单位空、项目不为空、编号不为空、姓名不为空
                    else if (TextUtils.isEmpty(unitTv.getText().toString()) && !TextUtils.isEmpty(sportTv.getText().toString())
                            && !TextUtils.isEmpty(nameEd.getText().toString()) && !TextUtils.isEmpty(numEd.getText().toString())) {
                        // Code 13 copies both typed fields; the unit fields in the bean keep
                        // whatever an earlier unit pick put there.
                        bean.setName(nameEd.getText().toString());
                        bean.setNum(numEd.getText().toString());
                        intent = new Intent();
                        intent.putExtra("type", 13);
                        intent.putExtra("UnitAndSportBean", bean);
                        intent.putExtra("utype", type);
                        if (gaty > 90) {
                            intent.putExtra("queryaddon", queryaddon);
                        } else {
                            intent.putExtra("queryaddon", "");
                        }
                        intent.putExtra("infotype", game.infotype);
                        intent.setClass(mContext, CenterNameListActivity.class);
                        startActivity(intent);
                    }
                    // 单位不为空、项目空、编号不空、姓名不空
                    else if (!TextUtils.isEmpty(unitTv.getText().toString()) && TextUtils.isEmpty(sportTv.getText().toString())
                            && !TextUtils.isEmpty(nameEd.getText().toString()) && !TextUtils.isEmpty(numEd.getText().toString())) {
                        // Code 14 is the mirror of 13 with the unit picked and sport blank; both
                        // typed fields are copied.
                        bean.setName(nameEd.getText().toString());
                        bean.setNum(numEd.getText().toString());
                        intent = new Intent();
                        intent.putExtra("type", 14);
                        intent.putExtra("UnitAndSportBean", bean);
                        intent.putExtra("utype", type);
                        if (gaty > 90) {
                            intent.putExtra("queryaddon", queryaddon);
                        } else {
                            intent.putExtra("queryaddon", "");
                        }
                        intent.putExtra("infotype", game.infotype);
                        intent.setClass(mContext, CenterNameListActivity.class);
                        startActivity(intent);
                    }
                    // 单位空、项目空、编号不空、姓名不空
                    else if (TextUtils.isEmpty(unitTv.getText().toString()) && TextUtils.isEmpty(sportTv.getText().toString())
                            && !TextUtils.isEmpty(nameEd.getText().toString()) && !TextUtils.isEmpty(numEd.getText().toString())) {
                        // Code 15 is used when only the two typed fields are filled and neither
                        // picker has a selection.
                        bean.setName(nameEd.getText().toString());
                        bean.setNum(numEd.getText().toString());
                        intent = new Intent();
                        intent.putExtra("type", 15);
                        intent.putExtra("UnitAndSportBean", bean);
                        intent.putExtra("utype", type);
                        if (gaty > 90) {
                            intent.putExtra("queryaddon", queryaddon);
                        } else {
                            intent.putExtra("queryaddon", "");
                        }
                        intent.putExtra("infotype", game.infotype);
                        intent.setClass(mContext, CenterNameListActivity.class);
                        startActivity(intent);
                    }
                    // 单位空、项目空、编号空、姓名空
                    else if (TextUtils.isEmpty(unitTv.getText().toString()) && TextUtils.isEmpty(sportTv.getText().toString())
                            && TextUtils.isEmpty(nameEd.getText().toString()) && TextUtils.isEmpty(numEd.getText().toString())) {

                        // An all-empty search is accepted for these game types and sent as code 0
                        // with the bean as it stands.
                        intent = new Intent();
                        intent.putExtra("type", 0);
                        intent.putExtra("UnitAndSportBean", bean);
                        intent.putExtra("utype", type);
                        if (gaty > 90) {
                            intent.putExtra("queryaddon", queryaddon);
                        } else {
                            intent.putExtra("queryaddon", "");
                        }
                        intent.putExtra("infotype", game.infotype);
                        intent.setClass(mContext, CenterNameListActivity.class);
                        startActivity(intent);
                    }
                }
                // 不属于95、96、97
                else {
                    // 单位空、项目空、编号空、姓名空：至少需要一个查询条件
                    if (TextUtils.isEmpty(unitTv.getText().toString()) && TextUtils.isEmpty(sportTv.getText().toString())
                            && TextUtils.isEmpty(nameEd.getText().toString()) && TextUtils.isEmpty(numEd.getText().toString())) {
                        // For other game types an all-empty search stops here with a toast and no
                        // screen is opened.
                        ToastAlone.show(mContext, "请至少选择一个查询条件！！！");
                    }
                    // 单位不为空、项目为空、编号为空、姓名为空
                    else if (!TextUtils.isEmpty(unitTv.getText().toString()) && TextUtils.isEmpty(sportTv.getText().toString()) && TextUtils.isEmpty(nameEd.getText().toString())
                            && TextUtils.isEmpty(numEd.getText().toString())) {
                        // Same codes as the 95, 96 and 97 group, but here gaty can be any integer,
                        // so the test below matters: gametype "100" forwards queryaddon while "12"
                        // sends an empty string.
                        intent = new Intent();
                        intent.putExtra("type", 1);
                        intent.putExtra("UnitAndSportBean", bean);
                        intent.putExtra("utype", type);
                        if (gaty > 90) {
                            intent.putExtra("queryaddon", queryaddon);
                        } else {
                            intent.putExtra("queryaddon", "");
                        }
                        intent.putExtra("infotype", game.infotype);
                        intent.setClass(mContext, CenterNameListActivity.class);
                        startActivity(intent);
                    }
                    // 单位为空、项目不为空、编号为空、姓名为空
                    else if (TextUtils.isEmpty(unitTv.getText().toString()) && !TextUtils.isEmpty(sportTv.getText().toString())
                            && TextUtils.isEmpty(nameEd.getText().toString()) && TextUtils.isEmpty(numEd.getText().toString())) {
                        intent = new Intent();
                        intent.putExtra("type", 2);
                        intent.putExtra("UnitAndSportBean", bean);
                        intent.putExtra("utype", type);
                        if (gaty > 90) {
                            intent.putExtra("queryaddon", queryaddon);
                        } else {
                            intent.putExtra("queryaddon", "");
                        }
                        intent.putExtra("infotype", game.infotype);
                        intent.setClass(mContext, CenterNameListActivity.class);
                        startActivity(intent);
                    }
                    // 单位为空、项目为空、编号为空、姓名不为空
                    else if (TextUtils.isEmpty(unitTv.getText().toString()) && TextUtils.isEmpty(sportTv.getText().toString())
                            && !TextUtils.isEmpty(nameEd.getText().toString()) && TextUtils.isEmpty(numEd.getText().toString())) {
                        // Code 3 copies the name; the sport and unit fields stay as the pickers
                        // left them.
                        bean.setName(nameEd.getText().toString());
                        intent = new Intent();
                        intent.putExtra("type", 3);
                        intent.putExtra("UnitAndSportBean", bean);
                        intent.putExtra("utype", type);
                        if (gaty > 90) {
                            intent.putExtra("queryaddon", queryaddon);
                        } else {
                            intent.putExtra("queryaddon", "");
                        }
                        intent.putExtra("infotype", game.infotype);
                        intent.setClass(mContext, CenterNameListActivity.class);
                        startActivity(intent);
                    }
                    // 单位为空、项目为空、编号不为空、姓名为空
                    else if (TextUtils.isEmpty(unitTv.getText().toString()) && TextUtils.isEmpty(sportTv.getText().toString())
                            && TextUtils.isEmpty(nameEd.getText().toString()) && !TextUtils.isEmpty(numEd.getText().toString())) {
                        // Code 4 copies the number typed into numEd as text.
                        bean.setNum(numEd.getText().toString());
                        intent = new Intent();
                        intent.putExtra("type", 4);
                        intent.putExtra("UnitAndSportBean", bean);
                        intent.putExtra("utype", type);
                        if (gaty > 90) {
                            intent.putExtra("queryaddon", queryaddon);
                        } else {
                            intent.putExtra("queryaddon", "");
                        }
                        intent.putExtra("infotype", game.infotype);
                        intent.setClass(mContext, CenterNameListActivity.class);
                        startActivity(intent);
                    }
                    // 单位不为空、项目不为空、编号不为空、姓名不为空
                    else if (!TextUtils.isEmpty(unitTv.getText().toString()) && !TextUtils.isEmpty(sportTv.getText().toString())
                            && !TextUtils.isEmpty(nameEd.getText().toString()) && !TextUtils.isEmpty(numEd.getText().toString())) {
                        // Code 5 is the all-four case, copying both the typed name and number.
                        bean.setName(nameEd.getText().toString());
                        bean.setNum(numEd.getText().toString());
                        intent = new Intent();
                        intent.putExtra("type", 5);
                        intent.putExtra("UnitAndSportBean", bean);
                        intent.putExtra("utype", type);
                        if (gaty > 90) {
                            intent.putExtra("queryaddon", queryaddon);
                        } else {
                            intent.putExtra("queryaddon", "");
                        }
                        intent.putExtra("infotype", game.infotype);
                        intent.setClass(mContext, CenterNameListActivity.class);
                        startActivity(intent);
                    }
                    // 单位不为空、项目不为空、编号空、姓名空
                    else if (!TextUtils.isEmpty(unitTv.getText().toString()) && !TextUtils.isEmpty(sportTv.getText().toString())
                            && TextUtils.isEmpty(nameEd.getText().toString()) && TextUtils.isEmpty(numEd.getText().toString())) {
                        // Code 6 copies no typed field; both values come from the pickers.
                        intent = new Intent();
                        intent.putExtra("type", 6);
                        intent.putExtra("UnitAndSportBean", bean);
                        intent.putExtra("utype", type);
                        if (gaty > 90) {
                            intent.putExtra("queryaddon", queryaddon);
                        } else {
                            intent.putExtra("queryaddon", "");
                        }
                        intent.putExtra("infotype", game.infotype);
                        intent.setClass(mContext, CenterNameListActivity.class);
                        startActivity(intent);
                    }
                    // 单位不为空、项目空、编号空、姓名不为空
                    else if (!TextUtils.isEmpty(unitTv.getText().toString()) && TextUtils.isEmpty(sportTv.getText().toString())
                            && !TextUtils.isEmpty(nameEd.getText().toString()) && TextUtils.isEmpty(numEd.getText().toString())) {
                        // Code 7 pairs the picked unit with the typed name.
                        bean.setName(nameEd.getText().toString());
                        intent = new Intent();
                        intent.putExtra("type", 7);
                        intent.putExtra("UnitAndSportBean", bean);
                        intent.putExtra("utype", type);
                        if (gaty > 90) {
                            intent.putExtra("queryaddon", queryaddon);
                        } else {
                            intent.putExtra("queryaddon", "");
                        }
                        intent.putExtra("infotype", game.infotype);
                        intent.setClass(mContext, CenterNameListActivity.class);
                        startActivity(intent);
                    }
                    // 单位不为空、项目空、编号 不为空、姓名空
                    else if (!TextUtils.isEmpty(unitTv.getText().toString()) && TextUtils.isEmpty(sportTv.getText().toString())
                            && TextUtils.isEmpty(nameEd.getText().toString()) && !TextUtils.isEmpty(numEd.getText().toString())) {
                        // Code 8 pairs the picked unit with the typed number.
                        bean.setNum(numEd.getText().toString());
                        intent = new Intent();
                        intent.putExtra("type", 8);
                        intent.putExtra("UnitAndSportBean", bean);
                        intent.putExtra("utype", type);
                        if (gaty > 90) {
                            intent.putExtra("queryaddon", queryaddon);
                        } else {
                            intent.putExtra("queryaddon", "");
                        }
                        intent.putExtra("infotype", game.infotype);
                        intent.setClass(mContext, CenterNameListActivity.class);
                        startActivity(intent);
                    }
                    // 单位不为空、项目不为空、编号空、姓名不空
                    else if (!TextUtils.isEmpty(unitTv.getText().toString()) && !TextUtils.isEmpty(sportTv.getText().toString())
                            && !TextUtils.isEmpty(nameEd.getText().toString()) && TextUtils.isEmpty(numEd.getText().toString())) {
                        // Code 9: unit and sport picked plus a typed name; only the name is
                        // copied.
                        bean.setName(nameEd.getText().toString());
                        intent = new Intent();
                        intent.putExtra("type", 9);
                        intent.putExtra("UnitAndSportBean", bean);
                        intent.putExtra("utype", type);
                        if (gaty > 90) {
                            intent.putExtra("queryaddon", queryaddon);
                        } else {
                            intent.putExtra("queryaddon", "");
                        }
                        intent.putExtra("infotype", game.infotype);
                        intent.setClass(mContext, CenterNameListActivity.class);
                        startActivity(intent);
                    }
                    // 单位不为空、项目不为空、编号不为空、姓名空
                    else if (!TextUtils.isEmpty(unitTv.getText().toString()) && !TextUtils.isEmpty(sportTv.getText().toString())
                            && TextUtils.isEmpty(nameEd.getText().toString()) && !TextUtils.isEmpty(numEd.getText().toString())) {
                        // Code 10: unit and sport picked plus a typed number; only the number is
                        // copied.
                        bean.setNum(numEd.getText().toString());
                        intent = new Intent();
                        intent.putExtra("type", 10);
                        intent.putExtra("UnitAndSportBean", bean);
                        intent.putExtra("utype", type);
                        if (gaty > 90) {
                            intent.putExtra("queryaddon", queryaddon);
                        } else {
                            intent.putExtra("queryaddon", "");
                        }
                        intent.putExtra("infotype", game.infotype);
                        intent.setClass(mContext, CenterNameListActivity.class);
                        startActivity(intent);
                    }
                    // 单位空、项目不为空、编号空、姓名 不为空
                    else if (TextUtils.isEmpty(unitTv.getText().toString()) && !TextUtils.isEmpty(sportTv.getText().toString())
                            && !TextUtils.isEmpty(nameEd.getText().toString()) && TextUtils.isEmpty(numEd.getText().toString())) {
                        // Code 11: sport picked and name typed, with unit and number blank.
                        bean.setName(nameEd.getText().toString());
                        intent = new Intent();
                        intent.putExtra("type", 11);
                        intent.putExtra("UnitAndSportBean", bean);
                        intent.putExtra("utype", type);
                        if (gaty > 90) {
                            intent.putExtra("queryaddon", queryaddon);
                        } else {
                            intent.putExtra("queryaddon", "");
                        }
                        intent.putExtra("infotype", game.infotype);
                        intent.setClass(mContext, CenterNameListActivity.class);
                        startActivity(intent);
                    }
                    // 单位空、项目不为空、编号不空、姓名空
                    else if (TextUtils.isEmpty(unitTv.getText().toString()) && !TextUtils.isEmpty(sportTv.getText().toString())
                            && TextUtils.isEmpty(nameEd.getText().toString()) && !TextUtils.isEmpty(numEd.getText().toString())) {
                        // Code 12: sport picked and number typed, with unit and name blank.
                        bean.setNum(numEd.getText().toString());
                        intent = new Intent();
                        intent.putExtra("type", 12);
                        intent.putExtra("UnitAndSportBean", bean);
                        intent.putExtra("utype", type);
                        if (gaty > 90) {
                            intent.putExtra("queryaddon", queryaddon);
                        } else {
                            intent.putExtra("queryaddon", "");
                        }
                        intent.putExtra("infotype", game.infotype);
                        intent.setClass(mContext, CenterNameListActivity.class);
                        startActivity(intent);
                    }
                    // 单位空、项目不为空、编号不为空、姓名不为空
                    else if (TextUtils.isEmpty(unitTv.getText().toString()) && !TextUtils.isEmpty(sportTv.getText().toString())
                            && !TextUtils.isEmpty(nameEd.getText().toString()) && !TextUtils.isEmpty(numEd.getText().toString())) {
                        // Code 13: sport picked with both typed fields filled and no unit.
                        bean.setName(nameEd.getText().toString());
                        bean.setNum(numEd.getText().toString());
                        intent = new Intent();
                        intent.putExtra("type", 13);
                        intent.putExtra("UnitAndSportBean", bean);
                        intent.putExtra("utype", type);
                        if (gaty > 90) {
                            intent.putExtra("queryaddon", queryaddon);
                        } else {
                            intent.putExtra("queryaddon", "");
                        }
                        intent.putExtra("infotype", game.infotype);
                        intent.setClass(mContext, CenterNameListActivity.class);
                        startActivity(intent);
                    }
                    // 单位不为空、项目空、编号不空、姓名不空
                    else if (!TextUtils.isEmpty(unitTv.getText().toString()) && TextUtils.isEmpty(sportTv.getText().toString())
                            && !TextUtils.isEmpty(nameEd.getText().toString()) && !TextUtils.isEmpty(numEd.getText().toString())) {
                        // Code 14: unit picked with both typed fields filled and no sport.
                        bean.setName(nameEd.getText().toString());
                        bean.setNum(numEd.getText().toString());
                        intent = new Intent();
                        intent.putExtra("type", 14);
                        intent.putExtra("UnitAndSportBean", bean);
                        intent.putExtra("utype", type);
                        if (gaty > 90) {
                            intent.putExtra("queryaddon", queryaddon);
                        } else {
                            intent.putExtra("queryaddon", "");
                        }
                        intent.putExtra("infotype", game.infotype);
                        intent.setClass(mContext, CenterNameListActivity.class);
                        startActivity(intent);
                    }
                    // 单位空、项目空、编号不空、姓名不空
                    else if (TextUtils.isEmpty(unitTv.getText().toString()) && TextUtils.isEmpty(sportTv.getText().toString())
                            && !TextUtils.isEmpty(nameEd.getText().toString()) && !TextUtils.isEmpty(numEd.getText().toString())) {
                        // Code 15: both typed fields with neither picker used; this is the last
                        // possible combination, so every tap in this branch either opens the list
                        // or shows the toast.
                        bean.setName(nameEd.getText().toString());
                        bean.setNum(numEd.getText().toString());
                        intent = new Intent();
                        intent.putExtra("type", 15);
                        intent.putExtra("UnitAndSportBean", bean);
                        intent.putExtra("utype", type);
                        if (gaty > 90) {
                            intent.putExtra("queryaddon", queryaddon);
                        } else {
                            intent.putExtra("queryaddon", "");
                        }
                        intent.putExtra("infotype", game.infotype);
                        intent.setClass(mContext, CenterNameListActivity.class);
                        startActivity(intent);
                    }
                }

            }
        });
    }

    /**
     * Requests the unit list for gameid. For userflag 20, 22, 23 or 30 the login's athleteid is
     * sent as staffid; for any other flag an empty string is sent. With Ret 0 the whole
     * unitBeanList is replaced by Data; another Ret shows the server's Msg when it has text, and
     * onFail does nothing, so the previous list stays.
     */
    private void getRegisteredUnits() {//实施单位
        Res_Login login = Res_Login.getCurrent();
        String staffid = "";
        if (login.userflag == 20 || login.userflag == 23 || login.userflag == 30 || login.userflag == 22) {
            staffid = login.athleteid;
        }
        NetManager.getInstance().getDelegationList2(mContext, staffid, gameid, true, new NetManager.NetCallBack<BaseResponse<List<UnitAndSportBean>>>() {

            @Override
            public void onSuccess(BaseResponse<List<UnitAndSportBean>> data) {
                // Only Ret 0 counts as success; any other value leaves unitBeanList untouched.
                if (data.Ret == 0) {
                    unitBeanList = data.Data;
                } else {
                    if (!TextUtils.isEmpty(data.Msg))
                        ToastAlone.show(mContext, data.Msg);
                }
            }

            @Override
            public void onFail() {

            }
        });
    }


    /**
     * Requests addon entries for the current CoachStatusBean's schoolid with the fixed category
     * argument "7"; the result becomes beans, which feeds the unit picker. Server errors with a
     * message show a toast, and transport failures are ignored, leaving beans as it was (empty if
     * no earlier call succeeded).
     */
    private void getCoachTypeList() {//实施单位
        CoachStatusBean statusBean = CoachStatusBean.getCurrent();
        NetManager.getInstance().getAddonList(statusBean.schoolid, "7", mContext, true, new NetManager.NetCallBack<BaseResponse<List<AddonBean>>>() {

            @Override
            public void onSuccess(BaseResponse<List<AddonBean>> data) {
                if (data.Ret == 0) {
                    // This replaces the list reference; the picker reads the field at tap time, so
                    // it sees the new list without any further notification.
                    beans = data.Data;
                } else {
                    if (!TextUtils.isEmpty(data.Msg))
                        ToastAlone.show(mContext, data.Msg);
                }
            }

            @Override
            public void onFail() {

            }
        });
    }

    /**
     * Requests the registered-sport list for gameid using the same staffid rule as
     * getRegisteredUnits: athleteid for userflag 20, 22, 23 or 30, otherwise an empty string.
     */
    private void getRegisteredProject() {
        Res_Login login = Res_Login.getCurrent();
        String staffid = "";
        if (login.userflag == 20 || login.userflag == 23 || login.userflag == 30 || login.userflag == 22) {
            staffid = login.athleteid;
        }
        NetManager.getInstance().getSportsList2(staffid, gameid, mContext, true, new NetManager.NetCallBack<BaseResponse<List<UnitAndSportBean>>>() {

            @Override
            public void onSuccess(BaseResponse<List<UnitAndSportBean>> data) {
                if (data.Ret == 0) {
                    // A successful response replaces sportBeanList outright, so the sport picker
                    // lists exactly the entries the server returned.
                    sportBeanList = data.Data;
                } else {
                    if (!TextUtils.isEmpty(data.Msg))
                        ToastAlone.show(mContext, data.Msg);
                }
            }

            // A failed request changes nothing, so sportBeanList keeps its earlier contents and a
            // sport-picker tap keeps showing the no-data toast while it is empty.
            @Override
            public void onFail() {

            }
        });
    }

}
