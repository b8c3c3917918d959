/*
 * Lets an administrator filter athlete records by registered unit, registered sport, name and
 * number, then opens PlayerNameListActivity with that filter. findView reads the game id, game
 * type and query add-on from the launching intent; initData loads the cached game info and
 * requests the unit and sport lists for that game; setListener wires the two pickers and the query
 * button. Both pickers write the chosen text into their TextView and into one shared
 * UnitAndSportBean. The query button checks which of the four inputs are filled, maps that pattern
 * to a numeric type code, and starts the list screen with the bean, the code, the add-on and the
 * game's infotype. For game types 95, 96 and 97 an empty filter is sent as type 0; for any other
 * type it is refused with a toast.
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

/**
 * 管理员查询运动员资料
 */
public class AdminLookAthleteInfoActivity extends BaseActivity {

    /**
     * Title bar whose left button closes this screen; its right button does nothing here.
     */
    private SportTitleBar titleBar;
    /**
     * byUnit (layout id edit_photo) opens the unit picker, and bySport (layout id zhuangtai) opens
     * the sport picker; both only react once their list has arrived.
     */
    private RelativeLayout byUnit, bySport;
    /**
     * Query button; its handler in setListener builds the filter and starts the list screen.
     */
    private Button chaxun;
    /**
     * Filled only in the success callbacks of getRegisteredProject and getRegisteredUnits. They
     * stay null until a response with Ret 0 arrives, which is why both picker handlers test for
     * null before building a dialog.
     */
    List<UnitAndSportBean> sportBeanList, unitBeanList;
    /**
     * Display the picked unit and sport. The query handler tests these TextViews, not the bean, to
     * decide whether unit or sport counts as a filter condition.
     */
    private TextView unitTv, sportTv;
    /**
     * Re-inflated on every picker click and shared by both pickers, so it only refers to the most
     * recently opened dialog's content.
     */
    View editview;
    /**
     * One bean for the lifetime of the activity. Picker selections go into it as they are made,
     * and name and number are copied in at query time. The same instance is put into every intent
     * this screen sends.
     */
    private UnitAndSportBean bean;
    /**
     * Free-text name and number conditions; they are read only when the query button is pressed.
     */
    private EditText nameEd, numEd;
    /**
     * Both come from the launching intent's extras. gameid is sent with both list requests, and
     * gametype is compared as a string against "95", "96" and "97".
     */
    String gametype, gameid;
    /**
     * Parsed from the cached game JSON in initData; only its infotype is read, and it is forwarded
     * with every query.
     */
    Res_Game game;
    Bundle bundle;
    /**
     * Numeric form of gametype, used only in the test gaty > 90 that decides whether queryaddon is
     * forwarded.
     */
    int gaty;
    /**
     * Forwarded unchanged as the "queryaddon" extra when gaty > 90; otherwise an empty string is
     * sent in its place.
     */
    String queryaddon;
    /**
     * Sets the layout, binds the views and reads the launch extras. It must run before initData
     * and setListener, because both use the views it binds, and initData also needs gameid.
     */
    @Override
    protected void findView() {
        setContentView(R.layout.activity_admin_look_sport);
        titleBar = (SportTitleBar) findViewById(R.id.titlebar);
        byUnit = (RelativeLayout) findViewById(R.id.edit_photo);
        // A user with flag 30 gets the tv_userflag30 hint; every other flag gets tv_userflag_qita.
        // This method makes only one of the two visible.
        if (Res_Login.getCurrent().userflag == 30) {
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
        // A fresh bean, so unit, sport, name and number start unset for each new screen.
        bean = new UnitAndSportBean();
        // The launching intent must carry "gameid", "gametype" and "queryaddon".
        bundle = getIntent().getExtras();
        gameid = bundle.getString("gameid");
        gametype = bundle.getString("gametype");
        // gametype must be a decimal integer string: "95" becomes 95, while a non-numeric value
        // makes parseInt throw NumberFormatException.
        gaty = Integer.parseInt(gametype);
        queryaddon = bundle.getString("queryaddon");

    }

    /**
     * Sets up the title bar, restores the current game from preferences, and starts both list
     * requests. The results arrive later through callbacks, so the pickers may be tapped before
     * either list exists.
     */
    @Override
    protected void initData() {
        titleBar.setTitle("管理查询运动员资料");
        titleBar.setLeftBg(R.drawable.icon_back);
        // GAME_INFO holds the game as JSON; Gson maps it onto Res_Game, whose infotype is read on
        // every query.
        String info = SPUtil.getString(SP_Constant.GAME_INFO);
        game = new Gson().fromJson(info, Res_Game.class);
        // Both requests are filtered by the gameid read in findView and run independently, so
        // either list may arrive first.
        getRegisteredUnits();
        getRegisteredProject();
    }

    /**
     * Attaches all click handlers. Every handler reads fields set in findView and initData, so
     * this runs after both.
     */
    @Override
    protected void setListener() {
        titleBar.setTitleBarCallBack(new SportTitleBar.TitleBarCallBack() {

            @Override
            public void onRightClick() {
            }

            @Override
            public void onLeftClick() {
                // Closing this screen returns to whatever launched it; no result is set.
                finish();
            }
        });
        // Unit picker: shows the delegation names of the loaded units in a dialog and stores the
        // tapped one.
        byUnit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The unit list is loaded asynchronously and may not be available yet
                if (unitBeanList == null) {
                    return;
                }
                // A new list view is inflated on each click so every dialog gets its own content
                // view.
                editview = View.inflate(mContext, R.layout.alert_dialog_list_view, null);
                ListView lv = (ListView) editview.findViewById(R.id.alert_dialog_lv);
                // The names are added in list order, so a list position in the dialog matches the
                // same index in unitBeanList.
                final List<String> info = new ArrayList<String>();
                for (int i = 0; i < unitBeanList.size(); i++) {
                    info.add(unitBeanList.get(i).getDelegationname());
                }
                // The adapter receives the plain name list built above, so the rows show
                // delegation names.
                lv.setAdapter(new AlertDialogGradeAdapter(mContext, info));
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                // show() both displays the dialog and returns it; it is kept final so the item
                // listener below can dismiss it.
                final AlertDialog dialog = builder.setTitle("请选择注册单位").setView(editview).show();
                lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position,
                                            long id) {
                        // The tapped name is stored three times: in the TextView that the query
                        // handler tests, and in both unitname and delegationname of the bean.
                        // Tapping position 2, for example, sets all three to info.get(2).
                        unitTv.setText(info.get(position));
                        bean.setUnitname(info.get(position));
                        bean.setDelegationname(info.get(position));
                        dialog.dismiss();
                    }
                });
            }
        });
        // Sport picker: same flow as the unit picker, but over sportBeanList, storing the sport
        // name.
        bySport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sport list is loaded asynchronously and may not be available yet
                if (sportBeanList == null) {
                    return;
                }
                editview = View.inflate(mContext, R.layout.alert_dialog_list_view, null);
                ListView lv = (ListView) editview.findViewById(R.id.alert_dialog_lv);
                // Built in sportBeanList order, so the tapped position maps back to the same sport
                // entry.
                final List<String> info = new ArrayList<String>();
                for (int i = 0; i < sportBeanList.size(); i++) {
                    info.add(sportBeanList.get(i).getSportname());
                }
                lv.setAdapter(new AlertDialogGradeAdapter(mContext, info));
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                final AlertDialog dialog = builder.setTitle("请选择注册项目").setView(editview).show();
                lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position,
                                            long id) {
                        // Only sportname is set on the bean; the TextView copy is what the query
                        // handler tests for emptiness.
                        sportTv.setText(info.get(position));
                        bean.setSportname(info.get(position));
                        dialog.dismiss();
                    }
                });
            }
        });
        // Query handler. It tests the four inputs (unit text, sport text, name, number) as filled
        // or empty and sends one type code per pattern: unit 1, sport 2, name 3, number 4, all
        // four 5, unit+sport 6, unit+name 7, unit+number 8, unit+sport+name 9, unit+sport+number
        // 10, sport+name 11, sport+number 12, sport+name+number 13, unit+name+number 14,
        // name+number 15, none 0.
        chaxun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Game types 95/96/97 allow a query without any condition
                if("95".equals(gametype) || "96".equals(gametype) || "97".equals(gametype)) {
                    // The sixteen conditions below are mutually exclusive and together cover every
                    // filled/empty pattern of the four inputs, so exactly one branch runs. For
                    // example, unit picked and everything else empty gives type 1.
                    if (!TextUtils.isEmpty(unitTv.getText().toString())
                            && TextUtils.isEmpty(sportTv.getText().toString())
                            && TextUtils.isEmpty(nameEd.getText().toString())
                            && TextUtils.isEmpty(numEd.getText().toString())) {
                        // Unit only, type 1: the unit is already in the bean from the picker, so
                        // nothing else is copied before sending.
                        Intent intent = new Intent();
                        intent.putExtra("type", 1);
                        intent.putExtra("UnitAndSportBean", bean);
                        // In this branch gametype is 95, 96 or 97, so gaty is 95 to 97 and the
                        // launch queryaddon is the one forwarded.
                        if(gaty>90){
                            intent.putExtra("queryaddon",queryaddon);
                        }else{
                            intent.putExtra("queryaddon","");
                        }
                        // infotype comes from the cached game parsed in initData.
                        intent.putExtra("infotype",game.infotype);
                        // This screen is not finished after starting the list, so Back returns
                        // here with the filter still filled in.
                        intent.setClass(mContext, PlayerNameListActivity.class);
                        startActivity(intent);
                    } else if (TextUtils.isEmpty(unitTv.getText().toString())
                            && !TextUtils.isEmpty(sportTv.getText().toString())
                            && TextUtils.isEmpty(nameEd.getText().toString())
                            && TextUtils.isEmpty(numEd.getText().toString())) {
                        // Sport only, type 2: the sport name is already in the bean from the sport
                        // picker.
                        Intent intent = new Intent();
                        intent.putExtra("type", 2);
                        intent.putExtra("UnitAndSportBean", bean);
                        if(gaty>90){
                            intent.putExtra("queryaddon",queryaddon);
                        }else{
                            intent.putExtra("queryaddon","");
                        }
                        intent.putExtra("infotype",game.infotype);
                        intent.setClass(mContext, PlayerNameListActivity.class);
                        startActivity(intent);
                    } else if (TextUtils.isEmpty(unitTv.getText().toString())
                            && TextUtils.isEmpty(sportTv.getText().toString())
                            && !TextUtils.isEmpty(nameEd.getText().toString())
                            && TextUtils.isEmpty(numEd.getText().toString())) {
                        // Name only, type 3: the typed name is copied into the bean before it is
                        // sent.
                        bean.setName(nameEd.getText().toString());
                        Intent intent = new Intent();
                        intent.putExtra("type", 3);
                        intent.putExtra("UnitAndSportBean", bean);
                        if(gaty>90){
                            intent.putExtra("queryaddon",queryaddon);
                        }else{
                            intent.putExtra("queryaddon","");
                        }
                        intent.putExtra("infotype",game.infotype);
                        intent.setClass(mContext, PlayerNameListActivity.class);
                        startActivity(intent);
                    } else if (TextUtils.isEmpty(unitTv.getText().toString())
                            && TextUtils.isEmpty(sportTv.getText().toString())
                            && TextUtils.isEmpty(nameEd.getText().toString())
                            && !TextUtils.isEmpty(numEd.getText().toString())) {
                        // Number only, type 4: the typed number is copied into the bean as its
                        // num.
                        bean.setNum(numEd.getText().toString());
                        Intent intent = new Intent();
                        intent.putExtra("type", 4);
                        intent.putExtra("UnitAndSportBean", bean);
                        if(gaty>90){
                            intent.putExtra("queryaddon",queryaddon);
                        }else{
                            intent.putExtra("queryaddon","");
                        }
                        intent.putExtra("infotype",game.infotype);
                        intent.setClass(mContext, PlayerNameListActivity.class);
                        startActivity(intent);
                    } else if (!TextUtils.isEmpty(unitTv.getText().toString())
                            && !TextUtils.isEmpty(sportTv.getText().toString())
                            && !TextUtils.isEmpty(nameEd.getText().toString())
                            && !TextUtils.isEmpty(numEd.getText().toString())) {
                        // All four filled, type 5: both typed values join the unit and sport
                        // already in the bean.
                        bean.setName(nameEd.getText().toString());
                        bean.setNum(numEd.getText().toString());
                        Intent intent = new Intent();
                        intent.putExtra("type", 5);
                        intent.putExtra("UnitAndSportBean", bean);
                        if(gaty>90){
                            intent.putExtra("queryaddon",queryaddon);
                        }else{
                            intent.putExtra("queryaddon","");
                        }
                        intent.putExtra("infotype",game.infotype);
                        intent.setClass(mContext, PlayerNameListActivity.class);
                        startActivity(intent);
                    } else if (!TextUtils.isEmpty(unitTv.getText().toString())
                            && !TextUtils.isEmpty(sportTv.getText().toString())
                            && TextUtils.isEmpty(nameEd.getText().toString())
                            && TextUtils.isEmpty(numEd.getText().toString())) {
                        // Unit and sport, type 6: both come from the pickers, so no typed value is
                        // copied.
                        Intent intent = new Intent();
                        intent.putExtra("type", 6);
                        intent.putExtra("UnitAndSportBean", bean);
                        if(gaty>90){
                            intent.putExtra("queryaddon",queryaddon);
                        }else{
                            intent.putExtra("queryaddon","");
                        }
                        intent.putExtra("infotype",game.infotype);
                        intent.setClass(mContext, PlayerNameListActivity.class);
                        startActivity(intent);
                    } else if (!TextUtils.isEmpty(unitTv.getText().toString())
                            && TextUtils.isEmpty(sportTv.getText().toString())
                            && !TextUtils.isEmpty(nameEd.getText().toString())
                            && TextUtils.isEmpty(numEd.getText().toString())) {
                        // Unit and name, type 7.
                        bean.setName(nameEd.getText().toString());
                        Intent intent = new Intent();
                        intent.putExtra("type", 7);
                        intent.putExtra("UnitAndSportBean", bean);
                        if(gaty>90){
                            intent.putExtra("queryaddon",queryaddon);
                        }else{
                            intent.putExtra("queryaddon","");
                        }
                        intent.putExtra("infotype",game.infotype);
                        intent.setClass(mContext, PlayerNameListActivity.class);
                        startActivity(intent);
                    } else if (!TextUtils.isEmpty(unitTv.getText().toString())
                            && TextUtils.isEmpty(sportTv.getText().toString())
                            && TextUtils.isEmpty(nameEd.getText().toString())
                            && !TextUtils.isEmpty(numEd.getText().toString())) {
                        // Unit and number, type 8.
                        bean.setNum(numEd.getText().toString());
                        Intent intent = new Intent();
                        intent.putExtra("type", 8);
                        intent.putExtra("UnitAndSportBean", bean);
                        if(gaty>90){
                            intent.putExtra("queryaddon",queryaddon);
                        }else{
                            intent.putExtra("queryaddon","");
                        }
                        intent.putExtra("infotype",game.infotype);
                        intent.setClass(mContext, PlayerNameListActivity.class);
                        startActivity(intent);
                    } else if (!TextUtils.isEmpty(unitTv.getText().toString())
                            && !TextUtils.isEmpty(sportTv.getText().toString())
                            && !TextUtils.isEmpty(nameEd.getText().toString())
                            && TextUtils.isEmpty(numEd.getText().toString())) {
                        // Unit, sport and name, type 9.
                        bean.setName(nameEd.getText().toString());
                        Intent intent = new Intent();
                        intent.putExtra("type", 9);
                        intent.putExtra("UnitAndSportBean", bean);
                        if(gaty>90){
                            intent.putExtra("queryaddon",queryaddon);
                        }else{
                            intent.putExtra("queryaddon","");
                        }
                        intent.putExtra("infotype",game.infotype);
                        intent.setClass(mContext, PlayerNameListActivity.class);
                        startActivity(intent);
                    } else if (!TextUtils.isEmpty(unitTv.getText().toString())
                            && !TextUtils.isEmpty(sportTv.getText().toString())
                            && TextUtils.isEmpty(nameEd.getText().toString())
                            && !TextUtils.isEmpty(numEd.getText().toString())) {
                        // Unit, sport and number, type 10.
                        bean.setNum(numEd.getText().toString());
                        Intent intent = new Intent();
                        intent.putExtra("type", 10);
                        intent.putExtra("UnitAndSportBean", bean);
                        if(gaty>90){
                            intent.putExtra("queryaddon",queryaddon);
                        }else{
                            intent.putExtra("queryaddon","");
                        }
                        intent.putExtra("infotype",game.infotype);
                        intent.setClass(mContext, PlayerNameListActivity.class);
                        startActivity(intent);
                    } else if (TextUtils.isEmpty(unitTv.getText().toString())
                            && !TextUtils.isEmpty(sportTv.getText().toString())
                            && !TextUtils.isEmpty(nameEd.getText().toString())
                            && TextUtils.isEmpty(numEd.getText().toString())) {
                        // Sport and name, type 11.
                        bean.setName(nameEd.getText().toString());
                        Intent intent = new Intent();
                        intent.putExtra("type", 11);
                        intent.putExtra("UnitAndSportBean", bean);
                        if(gaty>90){
                            intent.putExtra("queryaddon",queryaddon);
                        }else{
                            intent.putExtra("queryaddon","");
                        }
                        intent.putExtra("infotype",game.infotype);
                        intent.setClass(mContext, PlayerNameListActivity.class);
                        startActivity(intent);
                    } else if (TextUtils.isEmpty(unitTv.getText().toString())
                            && !TextUtils.isEmpty(sportTv.getText().toString())
                            && TextUtils.isEmpty(nameEd.getText().toString())
                            && !TextUtils.isEmpty(numEd.getText().toString())) {
                        // Sport and number, type 12.
                        bean.setNum(numEd.getText().toString());
                        Intent intent = new Intent();
                        intent.putExtra("type", 12);
                        intent.putExtra("UnitAndSportBean", bean);
                        if(gaty>90){
                            intent.putExtra("queryaddon",queryaddon);
                        }else{
                            intent.putExtra("queryaddon","");
                        }
                        intent.putExtra("infotype",game.infotype);
                        intent.setClass(mContext, PlayerNameListActivity.class);
                        startActivity(intent);
                    } else if (TextUtils.isEmpty(unitTv.getText().toString())
                            && !TextUtils.isEmpty(sportTv.getText().toString())
                            && !TextUtils.isEmpty(nameEd.getText().toString())
                            && !TextUtils.isEmpty(numEd.getText().toString())) {
                        // Sport, name and number, type 13.
                        bean.setName(nameEd.getText().toString());
                        bean.setNum(numEd.getText().toString());
                        Intent intent = new Intent();
                        intent.putExtra("type", 13);
                        intent.putExtra("UnitAndSportBean", bean);
                        if(gaty>90){
                            intent.putExtra("queryaddon",queryaddon);
                        }else{
                            intent.putExtra("queryaddon","");
                        }
                        intent.putExtra("infotype",game.infotype);
                        intent.setClass(mContext, PlayerNameListActivity.class);
                        startActivity(intent);
                    } else if (!TextUtils.isEmpty(unitTv.getText().toString())
                            && TextUtils.isEmpty(sportTv.getText().toString())
                            && !TextUtils.isEmpty(nameEd.getText().toString())
                            && !TextUtils.isEmpty(numEd.getText().toString())) {
                        // Unit, name and number, type 14.
                        bean.setName(nameEd.getText().toString());
                        bean.setNum(numEd.getText().toString());
                        Intent intent = new Intent();
                        intent.putExtra("type", 14);
                        intent.putExtra("UnitAndSportBean", bean);
                        if(gaty>90){
                            intent.putExtra("queryaddon",queryaddon);
                        }else{
                            intent.putExtra("queryaddon","");
                        }
                        intent.putExtra("infotype",game.infotype);
                        intent.setClass(mContext, PlayerNameListActivity.class);
                        startActivity(intent);
                    } else if (TextUtils.isEmpty(unitTv.getText().toString())
                            && TextUtils.isEmpty(sportTv.getText().toString())
                            && !TextUtils.isEmpty(nameEd.getText().toString())
                            && !TextUtils.isEmpty(numEd.getText().toString())) {
                        // Name and number, type 15.
                        bean.setName(nameEd.getText().toString());
                        bean.setNum(numEd.getText().toString());
                        Intent intent = new Intent();
                        intent.putExtra("type", 15);
                        intent.putExtra("UnitAndSportBean", bean);
                        if(gaty>90){
                            intent.putExtra("queryaddon",queryaddon);
                        }else{
                            intent.putExtra("queryaddon","");
                        }
                        intent.putExtra("infotype",game.infotype);
                        intent.setClass(mContext, PlayerNameListActivity.class);
                        startActivity(intent);
                    } else if (TextUtils.isEmpty(unitTv.getText().toString())
                            && TextUtils.isEmpty(sportTv.getText().toString())
                            && TextUtils.isEmpty(nameEd.getText().toString())
                            && TextUtils.isEmpty(numEd.getText().toString())) {
                        // No condition at all, type 0. Only game types 95, 96 and 97 reach this;
                        // the other branch rejects an empty filter.
                        Intent intent = new Intent();
                        intent.putExtra("type", 0);
                        intent.putExtra("UnitAndSportBean", bean);
                        if(gaty>90){
                            intent.putExtra("queryaddon",queryaddon);
                        }else{
                            intent.putExtra("queryaddon","");
                        }
                        intent.putExtra("infotype",game.infotype);
                        intent.setClass(mContext, PlayerNameListActivity.class);
                        startActivity(intent);
                    }
                }else {
                    // Any other game type must have at least one condition. An all-empty filter
                    // only shows a toast and starts nothing.
                    if (TextUtils.isEmpty(unitTv.getText().toString())
                            && TextUtils.isEmpty(sportTv.getText().toString())
                            && TextUtils.isEmpty(nameEd.getText().toString())
                            && TextUtils.isEmpty(numEd.getText().toString())) {
                        ToastAlone.show(mContext, "请至少选择一个查询条件！！！");
                    } else if (!TextUtils.isEmpty(unitTv.getText().toString())
                            && TextUtils.isEmpty(sportTv.getText().toString())
                            && TextUtils.isEmpty(nameEd.getText().toString())
                            && TextUtils.isEmpty(numEd.getText().toString())) {
                        // Unit only, type 1, the same code as in the 95 to 97 branch; the
                        // remaining branches repeat that code table without type 0.
                        Intent intent = new Intent();
                        intent.putExtra("type", 1);
                        intent.putExtra("UnitAndSportBean", bean);
                        // Here gaty can fall on either side of 90: gametype "12" gives 12 and
                        // sends an empty queryaddon, while "98" gives 98 and forwards the launch
                        // value.
                        if (gaty > 90) {
                            intent.putExtra("queryaddon", queryaddon);
                        } else {
                            intent.putExtra("queryaddon", "");
                        }
                        intent.putExtra("infotype", game.infotype);
                        intent.setClass(mContext, PlayerNameListActivity.class);
                        startActivity(intent);
                    } else if (TextUtils.isEmpty(unitTv.getText().toString())
                            && !TextUtils.isEmpty(sportTv.getText().toString())
                            && TextUtils.isEmpty(nameEd.getText().toString())
                            && TextUtils.isEmpty(numEd.getText().toString())) {
                        // Sport only, type 2.
                        Intent intent = new Intent();
                        intent.putExtra("type", 2);
                        intent.putExtra("UnitAndSportBean", bean);
                        if (gaty > 90) {
                            intent.putExtra("queryaddon", queryaddon);
                        } else {
                            intent.putExtra("queryaddon", "");
                        }
                        intent.putExtra("infotype", game.infotype);
                        intent.setClass(mContext, PlayerNameListActivity.class);
                        startActivity(intent);
                    } else if (TextUtils.isEmpty(unitTv.getText().toString())
                            && TextUtils.isEmpty(sportTv.getText().toString())
                            && !TextUtils.isEmpty(nameEd.getText().toString())
                            && TextUtils.isEmpty(numEd.getText().toString())) {
                        // Name only, type 3: the name is copied into the bean first.
                        bean.setName(nameEd.getText().toString());
                        Intent intent = new Intent();
                        intent.putExtra("type", 3);
                        intent.putExtra("UnitAndSportBean", bean);
                        if (gaty > 90) {
                            intent.putExtra("queryaddon", queryaddon);
                        } else {
                            intent.putExtra("queryaddon", "");
                        }
                        intent.putExtra("infotype", game.infotype);
                        intent.setClass(mContext, PlayerNameListActivity.class);
                        startActivity(intent);
                    } else if (TextUtils.isEmpty(unitTv.getText().toString())
                            && TextUtils.isEmpty(sportTv.getText().toString())
                            && TextUtils.isEmpty(nameEd.getText().toString())
                            && !TextUtils.isEmpty(numEd.getText().toString())) {
                        // Number only, type 4: the number is copied into the bean first.
                        bean.setNum(numEd.getText().toString());
                        Intent intent = new Intent();
                        intent.putExtra("type", 4);
                        intent.putExtra("UnitAndSportBean", bean);
                        if (gaty > 90) {
                            intent.putExtra("queryaddon", queryaddon);
                        } else {
                            intent.putExtra("queryaddon", "");
                        }
                        intent.putExtra("infotype", game.infotype);
                        intent.setClass(mContext, PlayerNameListActivity.class);
                        startActivity(intent);
                    } else if (!TextUtils.isEmpty(unitTv.getText().toString())
                            && !TextUtils.isEmpty(sportTv.getText().toString())
                            && !TextUtils.isEmpty(nameEd.getText().toString())
                            && !TextUtils.isEmpty(numEd.getText().toString())) {
                        // All four filled, type 5.
                        bean.setName(nameEd.getText().toString());
                        bean.setNum(numEd.getText().toString());
                        Intent intent = new Intent();
                        intent.putExtra("type", 5);
                        intent.putExtra("UnitAndSportBean", bean);
                        if (gaty > 90) {
                            intent.putExtra("queryaddon", queryaddon);
                        } else {
                            intent.putExtra("queryaddon", "");
                        }
                        intent.putExtra("infotype", game.infotype);
                        intent.setClass(mContext, PlayerNameListActivity.class);
                        startActivity(intent);
                    } else if (!TextUtils.isEmpty(unitTv.getText().toString())
                            && !TextUtils.isEmpty(sportTv.getText().toString())
                            && TextUtils.isEmpty(nameEd.getText().toString())
                            && TextUtils.isEmpty(numEd.getText().toString())) {
                        // Unit and sport from the pickers, type 6.
                        Intent intent = new Intent();
                        intent.putExtra("type", 6);
                        intent.putExtra("UnitAndSportBean", bean);
                        if (gaty > 90) {
                            intent.putExtra("queryaddon", queryaddon);
                        } else {
                            intent.putExtra("queryaddon", "");
                        }
                        intent.putExtra("infotype", game.infotype);
                        intent.setClass(mContext, PlayerNameListActivity.class);
                        startActivity(intent);
                    } else if (!TextUtils.isEmpty(unitTv.getText().toString())
                            && TextUtils.isEmpty(sportTv.getText().toString())
                            && !TextUtils.isEmpty(nameEd.getText().toString())
                            && TextUtils.isEmpty(numEd.getText().toString())) {
                        // Unit and name, type 7.
                        bean.setName(nameEd.getText().toString());
                        Intent intent = new Intent();
                        intent.putExtra("type", 7);
                        intent.putExtra("UnitAndSportBean", bean);
                        if (gaty > 90) {
                            intent.putExtra("queryaddon", queryaddon);
                        } else {
                            intent.putExtra("queryaddon", "");
                        }
                        intent.putExtra("infotype", game.infotype);
                        intent.setClass(mContext, PlayerNameListActivity.class);
                        startActivity(intent);
                    } else if (!TextUtils.isEmpty(unitTv.getText().toString())
                            && TextUtils.isEmpty(sportTv.getText().toString())
                            && TextUtils.isEmpty(nameEd.getText().toString())
                            && !TextUtils.isEmpty(numEd.getText().toString())) {
                        // Unit and number, type 8.
                        bean.setNum(numEd.getText().toString());
                        Intent intent = new Intent();
                        intent.putExtra("type", 8);
                        intent.putExtra("UnitAndSportBean", bean);
                        if (gaty > 90) {
                            intent.putExtra("queryaddon", queryaddon);
                        } else {
                            intent.putExtra("queryaddon", "");
                        }
                        intent.putExtra("infotype", game.infotype);
                        intent.setClass(mContext, PlayerNameListActivity.class);
                        startActivity(intent);
                    } else if (!TextUtils.isEmpty(unitTv.getText().toString())
                            && !TextUtils.isEmpty(sportTv.getText().toString())
                            && !TextUtils.isEmpty(nameEd.getText().toString())
                            && TextUtils.isEmpty(numEd.getText().toString())) {
                        // Unit, sport and name, type 9.
                        bean.setName(nameEd.getText().toString());
                        Intent intent = new Intent();
                        intent.putExtra("type", 9);
                        intent.putExtra("UnitAndSportBean", bean);
                        if (gaty > 90) {
                            intent.putExtra("queryaddon", queryaddon);
                        } else {
                            intent.putExtra("queryaddon", "");
                        }
                        intent.putExtra("infotype", game.infotype);
                        intent.setClass(mContext, PlayerNameListActivity.class);
                        startActivity(intent);
                    } else if (!TextUtils.isEmpty(unitTv.getText().toString())
                            && !TextUtils.isEmpty(sportTv.getText().toString())
                            && TextUtils.isEmpty(nameEd.getText().toString())
                            && !TextUtils.isEmpty(numEd.getText().toString())) {
                        // Unit, sport and number, type 10.
                        bean.setNum(numEd.getText().toString());
                        Intent intent = new Intent();
                        intent.putExtra("type", 10);
                        intent.putExtra("UnitAndSportBean", bean);
                        if (gaty > 90) {
                            intent.putExtra("queryaddon", queryaddon);
                        } else {
                            intent.putExtra("queryaddon", "");
                        }
                        intent.putExtra("infotype", game.infotype);
                        intent.setClass(mContext, PlayerNameListActivity.class);
                        startActivity(intent);
                    } else if (TextUtils.isEmpty(unitTv.getText().toString())
                            && !TextUtils.isEmpty(sportTv.getText().toString())
                            && !TextUtils.isEmpty(nameEd.getText().toString())
                            && TextUtils.isEmpty(numEd.getText().toString())) {
                        // Sport and name, type 11.
                        bean.setName(nameEd.getText().toString());
                        Intent intent = new Intent();
                        intent.putExtra("type", 11);
                        intent.putExtra("UnitAndSportBean", bean);
                        if (gaty > 90) {
                            intent.putExtra("queryaddon", queryaddon);
                        } else {
                            intent.putExtra("queryaddon", "");
                        }
                        intent.putExtra("infotype", game.infotype);
                        intent.setClass(mContext, PlayerNameListActivity.class);
                        startActivity(intent);
                    } else if (TextUtils.isEmpty(unitTv.getText().toString())
                            && !TextUtils.isEmpty(sportTv.getText().toString())
                            && TextUtils.isEmpty(nameEd.getText().toString())
                            && !TextUtils.isEmpty(numEd.getText().toString())) {
                        // Sport and number, type 12.
                        bean.setNum(numEd.getText().toString());
                        Intent intent = new Intent();
                        intent.putExtra("type", 12);
                        intent.putExtra("UnitAndSportBean", bean);
                        if (gaty > 90) {
                            intent.putExtra("queryaddon", queryaddon);
                        } else {
                            intent.putExtra("queryaddon", "");
                        }
                        intent.putExtra("infotype", game.infotype);
                        intent.setClass(mContext, PlayerNameListActivity.class);
                        startActivity(intent);
                    } else if (TextUtils.isEmpty(unitTv.getText().toString())
                            && !TextUtils.isEmpty(sportTv.getText().toString())
                            && !TextUtils.isEmpty(nameEd.getText().toString())
                            && !TextUtils.isEmpty(numEd.getText().toString())) {
                        // Sport, name and number, type 13.
                        bean.setName(nameEd.getText().toString());
                        bean.setNum(numEd.getText().toString());
                        Intent intent = new Intent();
                        intent.putExtra("type", 13);
                        intent.putExtra("UnitAndSportBean", bean);
                        if (gaty > 90) {
                            intent.putExtra("queryaddon", queryaddon);
                        } else {
                            intent.putExtra("queryaddon", "");
                        }
                        intent.putExtra("infotype", game.infotype);
                        intent.setClass(mContext, PlayerNameListActivity.class);
                        startActivity(intent);
                    } else if (!TextUtils.isEmpty(unitTv.getText().toString())
                            && TextUtils.isEmpty(sportTv.getText().toString())
                            && !TextUtils.isEmpty(nameEd.getText().toString())
                            && !TextUtils.isEmpty(numEd.getText().toString())) {
                        // Unit, name and number, type 14.
                        bean.setName(nameEd.getText().toString());
                        bean.setNum(numEd.getText().toString());
                        Intent intent = new Intent();
                        intent.putExtra("type", 14);
                        intent.putExtra("UnitAndSportBean", bean);
                        if (gaty > 90) {
                            intent.putExtra("queryaddon", queryaddon);
                        } else {
                            intent.putExtra("queryaddon", "");
                        }
                        intent.putExtra("infotype", game.infotype);
                        intent.setClass(mContext, PlayerNameListActivity.class);
                        startActivity(intent);
                    } else if (TextUtils.isEmpty(unitTv.getText().toString())
                            && TextUtils.isEmpty(sportTv.getText().toString())
                            && !TextUtils.isEmpty(nameEd.getText().toString())
                            && !TextUtils.isEmpty(numEd.getText().toString())) {
                        // Name and number, type 15.
                        bean.setName(nameEd.getText().toString());
                        bean.setNum(numEd.getText().toString());
                        Intent intent = new Intent();
                        intent.putExtra("type", 15);
                        intent.putExtra("UnitAndSportBean", bean);
                        if (gaty > 90) {
                            intent.putExtra("queryaddon", queryaddon);
                        } else {
                            intent.putExtra("queryaddon", "");
                        }
                        intent.putExtra("infotype", game.infotype);
                        intent.setClass(mContext, PlayerNameListActivity.class);
                        startActivity(intent);
                    }
                }
            }
        });
    }

    /**
     * Requests the registered units (delegations) of this game and stores them for the unit
     * picker.
     */
    private void getRegisteredUnits() {

        // staffid stays empty unless the current user's flag is 20, 22, 23 or 30. In those cases
        // it becomes the user's athleteid: a user with flag 30 sends its athleteid, while a user
        // with flag 10 sends "".
        String staffid = "";
        Res_Login res_login = Res_Login.getCurrent();
        if (res_login.userflag == 20 || res_login.userflag == 23
                || res_login.userflag == 30 || res_login.userflag == 22) {
            staffid = res_login.athleteid;
        }
        // Sends context, staffid, the gameid from the launch intent, the flag true and the
        // callback; the result arrives later in onSuccess or onFail.
        NetManager.getInstance()
                .getDelegationList2(mContext,staffid, gameid, true, new NetManager.NetCallBack<BaseResponse<List<UnitAndSportBean>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<UnitAndSportBean>> response) {
                        // Ret 0 means success and Data becomes the picker's source list. Any other
                        // Ret shows the server's Msg when it is non-empty and stays silent
                        // otherwise.
                        if (response.Ret == 0) {
                            unitBeanList = response.Data;
                        } else if (!TextUtils.isEmpty(response.Msg)) {
                            ToastAlone.show(mContext, response.Msg);
                        }
                    }

                    // On failure nothing is shown and unitBeanList stays null, so tapping the unit
                    // row keeps doing nothing.
                    @Override
                    public void onFail() {

                    }
                });
    }


    /**
     * Requests the registered sports of this game for the sport picker, applying the same staffid
     * rule as getRegisteredUnits.
     */
    private void getRegisteredProject() {
        String staffid = "";
        Res_Login res_login = Res_Login.getCurrent();
        if (res_login.userflag == 20 || res_login.userflag == 23
                || res_login.userflag == 30 || res_login.userflag == 22) {
            staffid = res_login.athleteid;
        }
        // getSportsList2 takes staffid and gameid before the context, an argument order unlike
        // getDelegationList2's.
        NetManager.getInstance()
                .getSportsList2(staffid, gameid, mContext,true, new NetManager.NetCallBack<BaseResponse<List<UnitAndSportBean>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<UnitAndSportBean>> response) {
                        // Ret 0 stores the list for the sport picker; any other Ret shows the
                        // non-empty server message.
                        if (response.Ret == 0) {
                            sportBeanList = response.Data;
                        } else if (!TextUtils.isEmpty(response.Msg)) {
                            ToastAlone.show(mContext, response.Msg);
                        }
                    }

                    // A failed request leaves sportBeanList null, so the sport row stays inert.
                    @Override
                    public void onFail() {

                    }
                });
    }
}
