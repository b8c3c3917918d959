/*
 * Presents a query form where the user picks a registered unit and a sport from lists loaded from
 * the server, may type a name and an ID number, and then opens CenterNameListActivity with a
 * numeric query type that records which of those four fields are filled. findView binds the views
 * and reads the game id, game type, query add-on and user type from the launching intent. initData
 * restores the cached game from shared preferences and starts two network requests that fill the
 * unit and sport lists. The two picker listeners read those lists and write each choice into one
 * shared UnitAndSportBean, which the query button forwards with the other extras.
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

public class CenterLookAthleteActivity extends BaseActivity {
    private SportTitleBar titleBar;
    /**
     * These rows open the unit and sport picker dialogs; they are bound to the views with ids
     * edit_photo and zhuangtai.
     */
    private RelativeLayout byUnit, bySport;
    private Button chaxun;//查询按钮
    /**
     * These show the picked unit and sport. The query button tests whether their text is empty, so
     * they are the only record of whether a pick was made.
     */
    private TextView unitTv, sportTv;
    /**
     * Holds the most recently inflated dialog content; each picker click inflates a fresh view and
     * overwrites this field.
     */
    View editview;
    private EditText nameEd, numEd;
    /**
     * Parsed from the cached game JSON in initData; every query branch reads its infotype.
     */
    Res_Game game;
    /**
     * gameid is sent with both list requests, gametype is the raw string that findView parses into
     * gaty, and type is forwarded unchanged as the "utype" extra.
     */
    String gameid, gametype,type;
    /**
     * Numeric game type. A value above 90 makes the query forward queryaddon; any other value
     * forwards an empty string instead.
     */
    int gaty;
    /**
     * Both lists start empty in findView and are replaced as a whole when the server answers with
     * Ret 0. Until then the pickers only show the no-data toast.
     */
    List<UnitAndSportBean> sportBeanList;
    List<UnitAndSportBean> unitBeanList;
    /**
     * Created once for the activity. Picker selections and typed name or number are written onto
     * this one instance, and it is put into every query intent.
     */
    private UnitAndSportBean bean;
    /**
     * Read from the intent and passed on only when gaty is above 90.
     */
    String queryaddon;
    Bundle bundle;

    @Override
    protected void findView() {
        // The content view must be set before any of the findViewById calls below, otherwise they
        // return null.
        setContentView(R.layout.activity_admin_look_sport);
        titleBar = (SportTitleBar) findViewById(R.id.titlebar);
        byUnit = (RelativeLayout) findViewById(R.id.edit_photo);
        // Exactly one of the two labels becomes visible: tv_userflag30 for userflag 30,
        // tv_userflag_qita for any other value. This reads the current login, so a logged-in user
        // must exist when the screen opens.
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
        bean = new UnitAndSportBean();

        // The launching intent must carry extras. getExtras returns null when there are none, and
        // the getString calls below would then throw.
        bundle = getIntent().getExtras();
       gameid = bundle.getString("gameid");
       gametype = bundle.getString("gametype");
        // parseInt throws NumberFormatException when gametype is null or not a plain integer. For
        // example "95" gives 95, while "9a" fails and stops the screen setup.
        gaty = Integer.parseInt(gametype);
        queryaddon = bundle.getString("queryaddon");
        type = bundle.getString("type");
        sportBeanList = new ArrayList<>();
        unitBeanList = new ArrayList<>();
    }

    @Override
    protected void initData() {
        // titleBar must already have been bound by findView, since it is used here without a null
        // check.
        titleBar.setTitle("管理查询运动员资料");
        titleBar.setLeftBg(R.drawable.icon_back);
        // The game comes from the preference cache rather than the intent. If GAME_INFO is absent,
        // Gson yields null, and the query button's read of game.infotype would then fail.
        String info = SPUtil.getString(SP_Constant.GAME_INFO);
        game = new Gson().fromJson(info, Res_Game.class);
        // Both requests are asynchronous and independent of each other. Each list fills whenever
        // its callback arrives, so a user who opens a picker before that sees the no-data toast.
        getRegisteredUnits();
        getRegisteredProject();

    }

    @Override
    protected void setListener() {
        // The left title button closes the screen; the right button has no action.
        titleBar.setTitleBarCallBack(new SportTitleBar.TitleBarCallBack() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });

        // Unit picker: lists the delegation names from unitBeanList in a dialog and stores the
        // chosen name.
        byUnit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list is still empty both before the request returns and after the server
                // reports an error, because an error keeps the initial empty list.
                if( unitBeanList.isEmpty()){
                    ToastAlone.show(mContext,"对不起暂无数据");
                }else{
                    editview = View.inflate(mContext, R.layout.alert_dialog_list_view, null);
                    final ListView lv = (ListView) editview.findViewById(R.id.alert_dialog_lv);
                    // Names are copied in list order, so a row position in the dialog indexes info
                    // directly. The click handler reads the name from info rather than from the
                    // bean list.
                    final List<String> info = new ArrayList<>();
                for (int i = 0;i< unitBeanList.size();i++){
                    info.add(unitBeanList.get(i).getDelegationname());
                }
                lv.setAdapter(new AlertDialogGradeAdapter(mContext, info));
                // show() builds and displays the dialog in one call and returns it, which lets the
                // item click listener dismiss it after a pick.
                final AlertDialog dialog = new AlertDialog.Builder(mContext)
                        .setTitle("请选择注册单位")
                        .setView(editview)
                        .show();
                lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        unitTv.setText(info.get(position));
                        // The same delegation name is stored as both the unit name and the
                        // delegation name on the bean. Only the text is kept, not the picked list
                        // entry.
                        bean.setUnitname(info.get(position));
                        bean.setDelegationname(info.get(position));
                        dialog.dismiss();
                    }
                });
                }
            }
        });

        // Sport picker: works like the unit picker, but fills the rows from sportname values and
        // sets only the bean's sport name.
        bySport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if( sportBeanList.isEmpty()){
                    ToastAlone.show(mContext,"对不起暂无数据");
                }else{
                    editview = View.inflate(mContext, R.layout.alert_dialog_list_view, null);
                    final ListView lv = (ListView) editview.findViewById(R.id.alert_dialog_lv);
                    final List<String> info = new ArrayList<>();
                    for (int i = 0;i< sportBeanList.size();i++){
                        info.add( sportBeanList.get(i).getSportname());
                    }
                    lv.setAdapter(new AlertDialogGradeAdapter(mContext, info));
                    final AlertDialog dialog = new AlertDialog.Builder(mContext)
                            .setTitle("请选择注册项目")
                            .setView(editview)
                            .show();
                    lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            sportTv.setText(info.get(position));
                            // Picking again overwrites the previous choice in both sportTv and the
                            // bean.
                            bean.setSportname(info.get(position));
                            dialog.dismiss();
                        }
                    });
                }
            }
        });

        // Each of the four fields (unit text, sport text, name, ID number) is tested for
        // emptiness. The 2^4 = 16 combinations each match exactly one branch: all empty shows a
        // toast, and the other fifteen send type 1 to 15. Single fields give 1 unit, 2 sport, 3
        // name and 4 number, while 5 is all four. The pairs and triples are 6 unit+sport, 7
        // unit+name, 8 unit+number, 9 unit+sport+name, 10 unit+sport+number, 11 sport+name, 12
        // sport+number, 13 sport+name+number, 14 unit+name+number and 15 name+number.
        chaxun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //所有为空
                if(TextUtils.isEmpty(unitTv.getText().toString())&&TextUtils.isEmpty(sportTv.getText().toString())&&
                        TextUtils.isEmpty(nameEd.getText().toString())&&TextUtils.isEmpty(numEd.getText().toString())){

                    // TextUtils.isEmpty is true only for null or zero length. A name made only of
                    // spaces therefore counts as filled and does not reach this toast.
                    ToastAlone.show(mContext,"请至少选择一个查询条件！！！");
                }else  if(!TextUtils.isEmpty(unitTv.getText().toString())&&TextUtils.isEmpty(sportTv.getText().toString())&&
                        TextUtils.isEmpty(nameEd.getText().toString())&&TextUtils.isEmpty(numEd.getText().toString())) {
                 //按单位
                    Intent intent = new Intent();
                    // Unit-only query: the unit already sits on the bean from the picker, so
                    // nothing is copied from the text fields here.
                    intent.putExtra("type",1);
                    // This putExtra overload takes Serializable or Parcelable values, so
                    // UnitAndSportBean has to remain one of those for the call to compile.
                    intent.putExtra("UnitAndSportBean", bean);
                    intent.putExtra("utype", type);
                    // For example, gametype "95" gives gaty 95 and forwards queryaddon, while "90"
                    // gives 90 and sends "". Either way the receiving screen always finds the key.
                    if(gaty>90)
                    {
                        intent.putExtra("queryaddon",queryaddon);
                    }
                    else
                    {
                        intent.putExtra("queryaddon","");
                    }
                    // Reads the cached game, so game must be non-null when the button is pressed.
                    intent.putExtra("infotype",game.infotype);
                    intent.setClass(mContext, CenterNameListActivity.class);
                    startActivity(intent);

                } else if (TextUtils.isEmpty(unitTv.getText().toString()) && !TextUtils.isEmpty(sportTv.getText().toString()) &&
                        TextUtils.isEmpty(nameEd.getText().toString()) && TextUtils.isEmpty(numEd.getText().toString())) {
                    //按项目
                    Intent intent = new Intent();
                    // Sport-only query: the sport name comes from the picker via the bean.
                    intent.putExtra("type",2);
                    intent.putExtra("UnitAndSportBean", bean);
                    intent.putExtra("utype", type);
                    if(gaty>90)
                    {
                        intent.putExtra("queryaddon",queryaddon);
                    }
                    else
                    {
                        intent.putExtra("queryaddon","");
                    }
                    intent.putExtra("infotype",game.infotype);
                    intent.setClass(mContext, CenterNameListActivity.class);
                    startActivity(intent);
                } else if (TextUtils.isEmpty(unitTv.getText().toString()) && TextUtils.isEmpty(sportTv.getText().toString()) &&
                        !TextUtils.isEmpty(nameEd.getText().toString()) && TextUtils.isEmpty(numEd.getText().toString())) {
                    //按姓名
                    bean.setName(nameEd.getText().toString());
                    // Name-only query: the typed name is copied onto the bean just before this,
                    // exactly as typed and without trimming.
                    Intent intent = new Intent();
                    intent.putExtra("type",3);
                    intent.putExtra("UnitAndSportBean", bean);
                    intent.putExtra("utype", type);
                    if(gaty>90) {
                        intent.putExtra("queryaddon",queryaddon);
                    }
                    else
                    {
                        intent.putExtra("queryaddon","");
                    }
                    intent.putExtra("infotype",game.infotype);
                    intent.setClass(mContext, CenterNameListActivity.class);
                    startActivity(intent);
                } else if (TextUtils.isEmpty(unitTv.getText().toString()) && TextUtils.isEmpty(sportTv.getText().toString()) &&
                        TextUtils.isEmpty(nameEd.getText().toString()) && !TextUtils.isEmpty(numEd.getText().toString())) {
                    //按身份证号
                    bean.setNum(numEd.getText().toString());
                    // ID-number-only query: the typed number goes to the bean's num field.
                    Intent intent = new Intent();
                    intent.putExtra("type",4);
                    intent.putExtra("UnitAndSportBean", bean);
                    intent.putExtra("utype", type);
                    if(gaty>90) {
                        intent.putExtra("queryaddon",queryaddon);
                    }
                    else
                    {
                        intent.putExtra("queryaddon","");
                    }
                    intent.putExtra("infotype",game.infotype);
                    intent.setClass(mContext, CenterNameListActivity.class);
                    startActivity(intent);


                } else  if(!TextUtils.isEmpty(unitTv.getText().toString())&&!TextUtils.isEmpty(sportTv.getText().toString())&&
                        !TextUtils.isEmpty(nameEd.getText().toString())&&!TextUtils.isEmpty(numEd.getText().toString()))
                {
                    //都不为空
                    bean.setName(nameEd.getText().toString());
                    // When all four fields are filled, both typed values are copied. The unit and
                    // sport are already on the bean from the pickers.
                    bean.setNum(numEd.getText().toString());
                    Intent intent = new Intent();
                    // Type 5 is the all-fields query, even though its number breaks the
                    // single-field-then-pairs order.
                    intent.putExtra("type",5);
                    intent.putExtra("UnitAndSportBean", bean);
                    intent.putExtra("utype", type);
                    if(gaty>90) {
                        intent.putExtra("queryaddon",queryaddon);
                    }
                    else
                    {
                        intent.putExtra("queryaddon","");
                    }
                    intent.putExtra("infotype",game.infotype);
                    intent.setClass(mContext, CenterNameListActivity.class);
                    startActivity(intent);

                }else if(!TextUtils.isEmpty(unitTv.getText().toString())&&!TextUtils.isEmpty(sportTv.getText().toString())&&
                        TextUtils.isEmpty(nameEd.getText().toString())&&TextUtils.isEmpty(numEd.getText().toString())){
                    //按单位+项目
                    Intent intent = new Intent();
                    // Unit plus sport: both come from the pickers, so no typed text is copied.
                    intent.putExtra("type",6);
                    intent.putExtra("UnitAndSportBean", bean);
                    intent.putExtra("utype", type);
                    if(gaty>90) {
                        intent.putExtra("queryaddon",queryaddon);
                    }
                    else
                    {
                        intent.putExtra("queryaddon","");
                    }
                    intent.putExtra("infotype",game.infotype);
                    intent.setClass(mContext, CenterNameListActivity.class);
                    startActivity(intent);

                }else if(!TextUtils.isEmpty(unitTv.getText().toString())&&TextUtils.isEmpty(sportTv.getText().toString())&&
                        !TextUtils.isEmpty(nameEd.getText().toString())&&TextUtils.isEmpty(numEd.getText().toString())){
                    //按单位+姓名
                    bean.setName(nameEd.getText().toString());
                    // Unit plus name, with the name copied from nameEd.
                    Intent intent = new Intent();
                    intent.putExtra("type",7);
                    intent.putExtra("UnitAndSportBean", bean);
                    intent.putExtra("utype", type);
                    if(gaty>90) {
                        intent.putExtra("queryaddon",queryaddon);
                    }
                    else
                    {
                        intent.putExtra("queryaddon","");
                    }
                    intent.putExtra("infotype",game.infotype);
                    intent.setClass(mContext, CenterNameListActivity.class);
                    startActivity(intent);
                }else if(!TextUtils.isEmpty(unitTv.getText().toString())&&TextUtils.isEmpty(sportTv.getText().toString())&&
                        TextUtils.isEmpty(nameEd.getText().toString())&&!TextUtils.isEmpty(numEd.getText().toString())){
                    //按单位+身份证号
                    bean.setNum(numEd.getText().toString());
                    // Unit plus ID number, with the number copied from numEd.
                    Intent intent = new Intent();
                    intent.putExtra("type",8);
                    intent.putExtra("UnitAndSportBean", bean);
                    intent.putExtra("utype", type);
                    if(gaty>90) {
                        intent.putExtra("queryaddon",queryaddon);
                    }
                    else
                    {
                        intent.putExtra("queryaddon","");
                    }
                    intent.putExtra("infotype",game.infotype);
                    intent.setClass(mContext, CenterNameListActivity.class);
                    startActivity(intent);
                }else if(!TextUtils.isEmpty(unitTv.getText().toString())&&!TextUtils.isEmpty(sportTv.getText().toString())&&
                        !TextUtils.isEmpty(nameEd.getText().toString())&&TextUtils.isEmpty(numEd.getText().toString())){
                    //按单位+项目+姓名
                    bean.setName(nameEd.getText().toString());
                    // Unit, sport and name, with the name copied before sending.
                    Intent intent = new Intent();
                    intent.putExtra("type",9);
                    intent.putExtra("UnitAndSportBean", bean);
                    intent.putExtra("utype", type);
                    if(gaty>90) {
                        intent.putExtra("queryaddon",queryaddon);
                    }
                    else
                    {
                        intent.putExtra("queryaddon","");
                    }
                    intent.putExtra("infotype",game.infotype);
                    intent.setClass(mContext, CenterNameListActivity.class);
                    startActivity(intent);
                }else if(!TextUtils.isEmpty(unitTv.getText().toString())&&!TextUtils.isEmpty(sportTv.getText().toString())&&
                        TextUtils.isEmpty(nameEd.getText().toString())&&!TextUtils.isEmpty(numEd.getText().toString())){
                    //按单位+单项+身份证号
                    bean.setNum(numEd.getText().toString());
                    // Unit, sport and ID number, with the number copied before sending.
                    Intent intent = new Intent();
                    intent.putExtra("type",10);
                    intent.putExtra("UnitAndSportBean", bean);
                    intent.putExtra("utype", type);
                    if(gaty>90) {
                        intent.putExtra("queryaddon",queryaddon);
                    }
                    else
                    {
                        intent.putExtra("queryaddon","");
                    }
                    intent.putExtra("infotype",game.infotype);
                    intent.setClass(mContext, CenterNameListActivity.class);
                    startActivity(intent);
                }else if(TextUtils.isEmpty(unitTv.getText().toString())&&!TextUtils.isEmpty(sportTv.getText().toString())&&
                        !TextUtils.isEmpty(nameEd.getText().toString())&&TextUtils.isEmpty(numEd.getText().toString())){
                    //按项目+姓名
                    bean.setName(nameEd.getText().toString());
                    // Sport plus name, with the name copied before sending.
                    Intent intent = new Intent();
                    intent.putExtra("type",11);
                    intent.putExtra("UnitAndSportBean", bean);
                    intent.putExtra("utype", type);
                    if(gaty>90) {
                        intent.putExtra("queryaddon",queryaddon);
                    }
                    else
                    {
                        intent.putExtra("queryaddon","");
                    }
                    intent.putExtra("infotype",game.infotype);
                    intent.setClass(mContext, CenterNameListActivity.class);
                    startActivity(intent);
                }else if(TextUtils.isEmpty(unitTv.getText().toString())&&!TextUtils.isEmpty(sportTv.getText().toString())&&
                        TextUtils.isEmpty(nameEd.getText().toString())&&!TextUtils.isEmpty(numEd.getText().toString())){
                    //按项目+身份证号
                    bean.setNum(numEd.getText().toString());
                    // Sport plus ID number, with the number copied before sending.
                    Intent intent = new Intent();
                    intent.putExtra("type",12);
                    intent.putExtra("UnitAndSportBean", bean);
                    intent.putExtra("utype", type);
                    if(gaty>90) {
                        intent.putExtra("queryaddon",queryaddon);
                    }
                    else
                    {
                        intent.putExtra("queryaddon","");
                    }
                    intent.putExtra("infotype",game.infotype);
                    intent.setClass(mContext, CenterNameListActivity.class);
                    startActivity(intent);
                }else if(TextUtils.isEmpty(unitTv.getText().toString())&&!TextUtils.isEmpty(sportTv.getText().toString())&&
                        !TextUtils.isEmpty(nameEd.getText().toString())&&!TextUtils.isEmpty(numEd.getText().toString())){
                    //按项目+姓名+身份证
                    bean.setName(nameEd.getText().toString());
                    bean.setNum(numEd.getText().toString());
                    Intent intent = new Intent();
                    // Sport, name and ID number, with both typed values copied.
                    intent.putExtra("type",13);
                    intent.putExtra("UnitAndSportBean", bean);
                    intent.putExtra("utype", type);
                    if(gaty>90) {
                        intent.putExtra("queryaddon",queryaddon);
                    }
                    else
                    {
                        intent.putExtra("queryaddon","");
                    }
                    intent.putExtra("infotype",game.infotype);
                    intent.setClass(mContext, CenterNameListActivity.class);
                    startActivity(intent);
                }else if(!TextUtils.isEmpty(unitTv.getText().toString())&&TextUtils.isEmpty(sportTv.getText().toString())&&
                        !TextUtils.isEmpty(nameEd.getText().toString())&&!TextUtils.isEmpty(numEd.getText().toString())){
                    //按单位+姓名+身份证
                    bean.setName(nameEd.getText().toString());
                    bean.setNum(numEd.getText().toString());
                    Intent intent = new Intent();
                    // Unit, name and ID number, with both typed values copied.
                    intent.putExtra("type",14);
                    intent.putExtra("UnitAndSportBean", bean);
                    intent.putExtra("utype", type);
                    if(gaty>90) {
                        intent.putExtra("queryaddon",queryaddon);
                    }
                    else
                    {
                        intent.putExtra("queryaddon","");
                    }
                    intent.putExtra("infotype",game.infotype);
                    intent.setClass(mContext, CenterNameListActivity.class);
                    startActivity(intent);
                }else if(TextUtils.isEmpty(unitTv.getText().toString())&&TextUtils.isEmpty(sportTv.getText().toString())&&
                        !TextUtils.isEmpty(nameEd.getText().toString())&&!TextUtils.isEmpty(numEd.getText().toString())){
                    //按姓名+身份证
                    bean.setName(nameEd.getText().toString());
                    bean.setNum(numEd.getText().toString());
                    Intent intent = new Intent();
                    // Name plus ID number with neither picker used. infotype is put before
                    // queryaddon here, and the order makes no difference because the keys are
                    // distinct.
                    intent.putExtra("type",15);
                    intent.putExtra("UnitAndSportBean", bean);
                    intent.putExtra("utype", type);
                    intent.putExtra("infotype",game.infotype);
                    if(gaty>90) {
                        intent.putExtra("queryaddon",queryaddon);
                    }
                    else
                    {
                        intent.putExtra("queryaddon","");
                    }
                    intent.setClass(mContext, CenterNameListActivity.class);
                    startActivity(intent);
                }


            }
        });


    }

    /**
     * 获取注册单位列表
     */
    private void getRegisteredUnits() {
        String id;
        Res_Login login = Res_Login.getCurrent();
        // For userflag 20, 22, 23 or 30 the request uses the login's athleteid; any other flag
        // sends an empty id. getRegisteredProject applies the same rule.
        if (login.userflag == 20 || login.userflag == 23
                || login.userflag == 30 || login.userflag == 22)
        {
            id = login.athleteid;

        } else {
            id = "";
        }

        // The context comes first in this call, whereas getSportsList2 takes the id first. The
        // gameid comes from the launching intent.
        NetManager.getInstance().getDelegationList2(mContext, id, gameid,
                true, new NetManager.NetCallBack<BaseResponse<List<UnitAndSportBean>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<UnitAndSportBean>> data) {

                        // Ret 0 replaces the whole list reference with data.Data. Otherwise the
                        // server's Msg is shown when it is non-empty, and the list stays as it
                        // was.
                        if (data.Ret == 0) {
                            unitBeanList=data.Data;
                        } else {
                            if (!TextUtils.isEmpty(data.Msg))
                                ToastAlone.show(mContext, data.Msg);
                        }
                    }

                    // A network failure does nothing, so the list stays as it was and the unit
                    // picker keeps showing the no-data toast.
                    @Override
                    public void onFail() {
                    }
                });
    }

    /**
     * 获取注册项目列表
     */
    private void getRegisteredProject() {
        // Same id rule as getRegisteredUnits, recomputed from the current login.
        String id;
        Res_Login login = Res_Login.getCurrent();
        if (login.userflag == 20 || login.userflag == 23
                || login.userflag == 30 || login.userflag == 22)
        {
            id = login.athleteid;

        } else {
            id = "";
        }

        // The id is passed first and the context third here, unlike getDelegationList2.
        NetManager.getInstance().getSportsList2(id,
                gameid,
                mContext, true,
                new NetManager.NetCallBack<BaseResponse<List<UnitAndSportBean>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<UnitAndSportBean>> data) {

                        // On Ret 0 the sport list is replaced as a whole; on any other code only
                        // the message toast appears.
                        if (data.Ret == 0) {
                            sportBeanList=data.Data;
                        } else {
                            if (!TextUtils.isEmpty(data.Msg))
                                ToastAlone.show(mContext, data.Msg);
                        }
                    }

                    // A failure leaves sportBeanList unchanged, so the sport picker keeps showing
                    // the no-data toast.
                    @Override
                    public void onFail() {
                    }
                });

    }
}
