/*
 * Shows the events of one sport that the logged-in athlete can enter, and lets them enter, cancel,
 * pair up or edit personal details before the match. onCreate reads the sport id from the intent
 * and the game and sport settings from stored JSON. initData fetches the athlete's entry record,
 * and only that call's success handler loads the event list and fills the detail rows; onResume
 * reloads the list after that. Tapping a row opens a menu built from that event's flags, and each
 * choice leads to a confirm dialog, another screen, or a NetManager request whose callback shows
 * the outcome and reloads the list. entryAthlete is shared state: the detail editors write to it,
 * the team picker sets its delegation id, and every entry request reads that id.
 */
package com.lansarix.sport.activity.BaoMing;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lansarix.sport.R;
import com.lansarix.sport.activity.ChengJIListActivity;
import com.lansarix.sport.adapter.AlertDialogAdapter;
import com.lansarix.sport.adapter.AlertDialogGradeAdapter;
import com.lansarix.sport.adapter.BaoMing.EntryEventAdapter;
import com.lansarix.sport.adapter.recycler.DividerDecoration;
import com.lansarix.sport.adapter.recycler.RecyclerItemClickListener;
import com.lansarix.sport.bean.BaoMingResultBean;
import com.lansarix.sport.bean.Delegations;
import com.lansarix.sport.bean.response.BaseResponse;
import com.lansarix.sport.bean.response.Res_EntryAthlete;
import com.lansarix.sport.bean.response.Res_EntryEvent;
import com.lansarix.sport.bean.response.Res_EntrySports;
import com.lansarix.sport.bean.response.Res_Game;
import com.lansarix.sport.bean.response.Res_Login;
import com.lansarix.sport.constants.SP_Constant;
import com.lansarix.sport.net.NetManager;
import com.lansarix.sport.view.SportTitleBar;
import com.lansarix.sport.view.UIDialog;

import java.util.ArrayList;
import java.util.List;

import xyz.belnenix.libs.BaseActivity;
import xyz.belnenix.libs.util.SPUtil;
import xyz.belnenix.libs.util.ToastAlone;

/**
 * 报名小项列表
 */
public class EntryEventListActivity extends BaseActivity {

    private SportTitleBar titleBar;
    private RecyclerView mListView;
    /**
     * Holds the event rows. getEntryEventList replaces its contents, and the tap handlers look
     * rows up by adapter position.
     */
    private EntryEventAdapter mAdapter;
    /**
     * Sport id passed in the launching intent under "sportid". It is sent with every request and
     * forwarded to the pairing and result screens.
     */
    private String mSportId;
    /**
     * Game settings parsed from stored JSON; only its gameid is read here.
     */
    private Res_Game game;
    /**
     * Athlete entry record, taken from the first element of the getEntryAthleteInfo reply. It
     * stays null until that call succeeds, and onResume checks this before reloading events.
     */
    private Res_EntryAthlete entryAthlete;
    /**
     * Value labels of the optional detail rows, filled by initOtherData.
     */
    private TextView schoolgrade, shirtno, boatno, heightAndweight, isgoalkeeper, zenrollno;
    /**
     * Container of the six detail rows, hidden completely when the sport needs none of them.
     */
    private LinearLayout liney;
    /**
     * Tappable detail rows. Their ids do not follow their content, so use the pairing in findView
     * and setInfoListener; for example name_layout holds the boat number.
     */
    private RelativeLayout delegation_enroll_layout, sportsList_enroll_layout, name_layout,
            card_id_layout, address_layout, department_layout;
    private TextView text_1;
    /**
     * Delegation choices shown by the team picker. It is kept as a field so the click handler can
     * map the tapped index back to a delegation.
     */
    private List<Delegations> characterList;
    /**
     * Index of the row tapped last. The entry callbacks read it after the server replies to get
     * the event's result type and id.
     */
    private int posion;
    /**
     * Sport settings parsed from stored JSON; its need-flags decide which detail rows findView
     * shows.
     */
    Res_EntrySports sportbean;
    /**
     * Most recently inflated dialog content view, reused by each dialog builder.
     */
    View editview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // findView reads sportbean and initData reads game and mSportId, so these fields are
        // filled before the layout is set and super.onCreate runs.
        mSportId = getIntent().getStringExtra("sportid");
        game = new Gson().fromJson(SPUtil.getString(SP_Constant.GAME_INFO), Res_Game.class);
        sportbean = new Gson().fromJson(SPUtil.getString(SP_Constant.BAOMINGINFO), Res_EntrySports.class);
        setContentView(R.layout.activity_entry_event_list);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void findView() {
        titleBar = (SportTitleBar) findViewById(R.id.titlebar);
        // The list is looked up by the framework list id, but it is a RecyclerView.
        mListView = (RecyclerView) findViewById(android.R.id.list);
        liney = (LinearLayout) findViewById(R.id.liney);
        delegation_enroll_layout = (RelativeLayout) findViewById(R.id.delegation_enroll_layout);
        sportsList_enroll_layout = (RelativeLayout) findViewById(R.id.sportsList_enroll_layout);
        name_layout = (RelativeLayout) findViewById(R.id.name_layout);
        card_id_layout = (RelativeLayout) findViewById(R.id.card_id_layout);
        address_layout = (RelativeLayout) findViewById(R.id.address_layout);
        department_layout = (RelativeLayout) findViewById(R.id.department_layout);
        schoolgrade = (TextView) findViewById(R.id.schoolgrade);
        shirtno = (TextView) findViewById(R.id.shirtno);
        boatno = (TextView) findViewById(R.id.boatno);
        heightAndweight = (TextView) findViewById(R.id.heightAndweight);
        isgoalkeeper = (TextView) findViewById(R.id.isgoalkeeper);
        zenrollno = (TextView) findViewById(R.id.zenrollno);
        text_1 = (TextView) findViewById(R.id.text_1);
        // Each need-flag is 0 when the sport does not ask for that detail. If all six are 0 the
        // whole block is hidden; otherwise each 0 flag hides only its own row. For example, flags
        // 1,0,0,0,0,0 leave only the school-grade row visible.
        if (sportbean.getNeedschoolgrade() == 0 && sportbean.getNeedshirtno() == 0 &&
                sportbean.getNeedboatno() == 0 && sportbean.getNeedweight() == 0 &&
                sportbean.getNeedgoalkeeper() == 0 && sportbean.getNeedgeneralno() == 0) {
            liney.setVisibility(View.GONE);
        } else {
            liney.setVisibility(View.VISIBLE);
            // Flag-to-row pairs: schoolgrade to delegation_enroll_layout, shirtno to
            // sportsList_enroll_layout, boatno to name_layout, weight to card_id_layout,
            // goalkeeper to address_layout, generalno to department_layout. setInfoListener gives
            // these same rows types 1 to 6, in this order.
            if (sportbean.getNeedschoolgrade() == 0) {
                delegation_enroll_layout.setVisibility(View.GONE);
            }
            if (sportbean.getNeedshirtno() == 0) {
                sportsList_enroll_layout.setVisibility(View.GONE);
            }
            if (sportbean.getNeedboatno() == 0) {
                name_layout.setVisibility(View.GONE);
            }
            if (sportbean.getNeedweight() == 0) {
                card_id_layout.setVisibility(View.GONE);
            }
            if (sportbean.getNeedgoalkeeper() == 0) {
                address_layout.setVisibility(View.GONE);
            }
            if (sportbean.getNeedgeneralno() == 0) {
                department_layout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void initData() {
        titleBar.setTitle("报名小项");
        titleBar.setLeftBg(R.drawable.icon_back);
        // The adapter starts empty; rows arrive only through getEntryEventList.
        mAdapter = new EntryEventAdapter();
        mListView.setAdapter(mAdapter);
        mListView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mListView.addItemDecoration(new DividerDecoration(this));
        // Registers an observer whose onChanged does nothing, so data changes trigger no extra
        // work here.
        mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
            }
        });
        // Starts the load chain. Only the success handler of this request fetches the event list
        // and fills the detail rows, so entryAthlete is set before any row can be tapped.
        String userflag = Res_Login.getCurrent().athleteid;
        getEntryAthleteInfo(game.gameid, mSportId, userflag);
    }

    /**
     * 其他数据
     */
    private void initOtherData() {
        // Each label is overwritten only when the record has a non-empty value. A null or empty
        // value leaves whatever text the label already had, either the layout default or an
        // earlier value.
        if (!TextUtils.isEmpty(entryAthlete.getSchoolgrade())) {
            schoolgrade.setText(entryAthlete.getSchoolgrade());
        }
        if (!TextUtils.isEmpty(entryAthlete.getShirtno())) {
            shirtno.setText(entryAthlete.getShirtno());
        }
        if (!TextUtils.isEmpty(entryAthlete.getBoatno())) {
            boatno.setText(entryAthlete.getBoatno());
        }
        // Height and weight share one label and appear only when both are set. For example, height
        // "175" and weight "65" show as "175/65".
        if (!TextUtils.isEmpty(entryAthlete.getHeight()) &&
                !TextUtils.isEmpty(entryAthlete.getWeight())) {
            heightAndweight.setText(entryAthlete.getHeight() + "/" + entryAthlete.getWeight());
        }
        if (!TextUtils.isEmpty(entryAthlete.getIsgoalkeeper())) {
            isgoalkeeper.setText(entryAthlete.getIsgoalkeeper());
        }
        if (!TextUtils.isEmpty(entryAthlete.getZenrollno())) {
            zenrollno.setText(entryAthlete.getZenrollno());
        }
    }

    /**
     * Wires the detail rows first, then the title bar's back button, then row taps.
     */
    @Override
    protected void setListener() {
        /**
         * 各种条件点击事件
         */
        setInfoListener();
        titleBar.setTitleBarCallBack(new SportTitleBar.TitleBarCallBack() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });
        // Row taps are handled by a touch listener on the RecyclerView, not by the adapter.
        mListView.addOnItemTouchListener(
                new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, final int position) {
                        // Saved before any dialog opens. addEntryAthlete and addEntryAthlete1 read
                        // it when their replies arrive, including after a return from the pairing
                        // screen, so it must still point at the tapped row at that time.
                        posion = position;
                        // While the delegation id equals "XX", a tap only opens the team picker.
                        // Choosing a team replaces the id, so the next tap reaches the entry
                        // menus.
                        if (entryAthlete.getDelegationid().equals("XX")) {
                            showChioceDuiWuDialog();//显示选择队伍dialog
                        } else {
                            // Entry flag 1 marks an event the athlete has already entered, and the
                            // menu offers cancelling or editing the result. Any other value leads
                            // to the entry menu in the else branch.
                            if (mAdapter.getItem(position).getEntryflag() == 1) {
                                // Both menus inflate the same list layout into editview and show
                                // it inside a plain AlertDialog.
                                editview = View.inflate(mContext, R.layout.alert_dialog_list_view, null);
                                ListView lv = (ListView) editview.findViewById(R.id.alert_dialog_lv);
                                final List<String> info = new ArrayList<String>();
                                info.add("取消报名");
                                info.add("报名成绩修改");
                                AlertDialogGradeAdapter adapter = new AlertDialogGradeAdapter(mContext, info);
                                lv.setAdapter(adapter);
                                final AlertDialog dialog = new AlertDialog.Builder(mContext).setTitle("取消报名").setView(editview).show();
                                // The choice is dispatched by comparing label text, so a label
                                // changed in the list must also be changed in its matching equals
                                // check.
                                lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int positio, long id) {
                                        String type = info.get(positio);
                                        if (type.equals("取消报名")) {
                                            cancelSignUp(position);
                                        } else if (type.equals("报名成绩修改")) {
                                            // Result editing opens only when the event's result
                                            // type is above 0; otherwise a toast says it is
                                            // unavailable.
                                            if (mAdapter.getItem(position).getResulttype() > 0) {
                                                Intent intent = new Intent(mContext, ChengJIListActivity.class);
                                                intent.putExtra("gameid", game.gameid);
                                                intent.putExtra("sportid", mSportId);
                                                intent.putExtra("eventid", mAdapter.getItem(posion).getEventid());
                                                intent.putExtra("athleteid", Res_Login.getCurrent().athleteid);
                                                intent.putExtra("entryid", String.valueOf(mAdapter.getItem(posion).getEntryid()));
                                                intent.putExtra("resulttype", mAdapter.getItem(posion).getResulttype());
                                                startActivity(intent);
                                            } else {
                                                ToastAlone.show(mContext, "当前小项无法进行报名成绩修改！！");
                                            }
                                        }
                                        // Closes the menu after either choice; the cancel path
                                        // then shows its own confirm dialog.
                                        dialog.dismiss();
                                    }
                                });
                            } else {
                                editview = View.inflate(mContext, R.layout.alert_dialog_list_view, null);
                                ListView lv = (ListView) editview.findViewById(R.id.alert_dialog_lv);
                                // The menu is built from the event's flags, and an option is added
                                // only when its flag allows it. Example: event type 3 with
                                // enablenonquota 1 and every other flag 0 gives 新增报名, 配对报名, 自费报名,
                                // 取消.
                                final List<String> info = new ArrayList<String>();
                                Res_EntryEvent event = mAdapter.getItem(position);
                                info.add("新增报名");
                                // Event types 2, 3 and 4 are the only ones that offer paired
                                // entry.
                                if (event.getEventtype() == 2 || event.getEventtype() == 3 || event.getEventtype() == 4) {
                                    info.add("配对报名");
                                }
                                if (mAdapter.getItem(position).getEnablenonquota() == 1) {
                                    info.add("自费报名");
                                }
                                if (mAdapter.getItem(position).getSpecialflag() == 1) {
                                    info.add("特增名额报名");
                                }
                                if (mAdapter.getItem(position).getSubstituteflag() == 1) {
                                    info.add("候补名额报名");
                                }
                                if (mAdapter.getItem(position).getReserveflag() == 1) {
                                    info.add("替补报名");
                                }
                                if (mAdapter.getItem(position).getTeamflag() == 1) {
                                    info.add("个人+团体报名");
                                }
                                info.add("取消");
                                AlertDialogGradeAdapter adapter = new AlertDialogGradeAdapter(mContext, info);
                                lv.setAdapter(adapter);
                                final AlertDialog dialog = new AlertDialog.Builder(mContext).setTitle("报名").setView(editview).show();
                                // Each label maps to one action: plain entry, pairing (request
                                // code 0), quota value "2", "4" or "5" through athleteNow1,
                                // substitute pairing (request code 1), or the team-member flag
                                // through athleteNow2.
                                lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int positio, long id) {
                                        String type = info.get(positio);
                                        if (type.equals("新增报名")) {
                                            athleteNow(position);
                                        } else if (type.equals("配对报名")) {
                                            selectEntryPairing(position);
                                        } else if (type.equals("自费报名")) {
                                            athleteNow1(position, "2");
                                        } else if (type.equals("特增名额报名")) {
                                            athleteNow1(position, "4");
                                        } else if (type.equals("候补名额报名")) {
                                            athleteNow1(position, "5");
                                        } else if (type.equals("替补报名")) {
                                            tibuEntryPairing(position);
                                        } else if (type.equals("个人+团体报名")) {
                                            athleteNow2(position);
                                        } else if (type.equals("取消")) {
                                            dialog.dismiss();
                                        }
                                        // Runs for every choice, so the menu closes whichever
                                        // option was picked.
                                        dialog.dismiss();
                                    }
                                });
                            }
                        }
                    }
                }));
    }

    /**
     * 各种条件点击事件
     */
    private void setInfoListener() {
        // Each row opens showEditInfoDialog with its own type number. That number picks both the
        // editor layout and the field key that is saved.
        delegation_enroll_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEditInfoDialog(1, "编辑学籍年级");
            }
        });
        sportsList_enroll_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEditInfoDialog(2, "编辑球衣球帽号");
            }
        });
        name_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEditInfoDialog(3, "编辑船号/艇号");
            }
        });
        card_id_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEditInfoDialog(4, "编辑身高/体重");
            }
        });
        address_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEditInfoDialog(5, "编辑是否守门员");
            }
        });
        department_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEditInfoDialog(6, "编辑综合注册号");
            }
        });
    }

    /**
     * 选择队伍弹出dialog
     */
    private void showChioceDuiWuDialog() {
        View view = View.inflate(this, R.layout.alert_dialog_list_view, null);
        ListView lv = (ListView) view.findViewById(R.id.alert_dialog_lv);
        // The choices come from the delegations list in the record returned by
        // getEntryAthleteInfo.
        characterList = entryAthlete.getDelegations();
        lv.setAdapter(new AlertDialogAdapter(mContext, characterList));
        final AlertDialog dialog = new AlertDialog.Builder(this).setTitle("请选择参赛队伍")
                .setView(view).show();
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the local record changes; no request is sent. Every later entry request
                // reads the new id, and the pairing screens receive it.
                entryAthlete.setDelegationid(characterList.get(position).getDelegationid());
                dialog.dismiss();
            }
        });
    }

    /**
     * 显示编辑个人信息的dialog
     *
     * @param type      编辑哪种类型的信息
     * @param infotitle 标题
     */
    private void showEditInfoDialog(final int type, final String infotitle) {
        // Type 4 edits two values, type 1 picks from a fixed list, and types 2, 3, 5 and 6 use one
        // free-text field.
        if (type == 4) {
            editview = View.inflate(this, R.layout.alert_edit_weight_height, null);
            final EditText high = (EditText) editview.findViewById(R.id.high);
            final EditText wight = (EditText) editview.findViewById(R.id.wight);
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(infotitle)
                    .setView(editview)
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface arg0, int arg1) {

                            // Both fields must be non-blank after trimming. If either is blank,
                            // nothing is saved and a toast is shown, and the dialog still closes.
                            // Height and weight go out as two separate requests, each with its own
                            // success or failure callback.
                            if (!TextUtils.isEmpty(high.getText().toString().trim()) &&
                                    !TextUtils.isEmpty(wight.getText().toString().trim())) {
                                saveAthleteInfo("height", high.getText().toString().trim());
                                saveAthleteInfo("weight", wight.getText().toString().trim());
                                // The local copy is updated right after the save calls are
                                // started, not in their callbacks. A save that cannot reach the
                                // server restores the previous value in entryAthlete.
                                entryAthlete.setHeight(high.getText().toString().trim());
                                entryAthlete.setWeight(wight.getText().toString().trim());
                            } else {
                                Toast.makeText(mContext, "信息不可为空", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }).show();
        } else if (type == 1) {
            editview = View.inflate(this, R.layout.alert_dialog_list_view, null);
            ListView lv = (ListView) editview.findViewById(R.id.alert_dialog_lv);
            // The chosen label text itself is saved as the school grade, so the list order affects
            // only the display.
            final List<String> info = new ArrayList<String>();
            info.add("高中毕业");
            info.add("高中三年级");
            info.add("高中二年级");
            info.add("高中一年级");
            info.add("职高毕业");
            info.add("职高三年级");
            info.add("职高二年级");
            info.add("职高一年级");
            info.add("初中三年级");
            info.add("初中二年级");
            info.add("初中一年级");
            info.add("小学六年级");
            info.add("小学五年级");
            info.add("小学四年级");
            info.add("小学三年级");
            info.add("小学二年级");
            info.add("小学一年级");
            info.add("大专一年级");
            info.add("大专二年级");
            info.add("大专三年级");
            info.add("大专毕业");
            info.add("大学一年级");
            info.add("大学二年级");
            info.add("大学三年级");
            info.add("大学四年级");
            info.add("大学毕业");
            info.add("中专一年级");
            info.add("中专二年级");
            info.add("中专三年级");
            info.add("中专毕业");
            info.add("学龄前");
            info.add("其他（进入社会）");
            info.add("辍学");
            info.add("无学籍年级");
            AlertDialogGradeAdapter adapter = new AlertDialogGradeAdapter(mContext, info);
            lv.setAdapter(adapter);
            final AlertDialog dialog1 = new AlertDialog.Builder(this).setTitle("请选学籍年级").setView(editview).show();
            lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // "schoolgrade" is also a branch key in swapAthleteField, which lets a failed
                    // save put the previous grade back.
                    saveAthleteInfo("schoolgrade", info.get(position));
                    entryAthlete.setSchoolgrade(info.get(position));
                    dialog1.dismiss();
                }
            });
        } else {
            editview = View.inflate(this, R.layout.alert_edit_info, null);
            ((TextView) editview.findViewById(R.id.edit_text)).setText("请输入：");
            final EditText into = (EditText) editview.findViewById(R.id.into);
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(infotitle)
                    .setView(editview)
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface arg0, int arg1) {
                            // Blank or whitespace-only input saves nothing. Otherwise the type
                            // number picks the field key; types 1 and 4 never reach this branch.
                            if (!TextUtils.isEmpty(into.getText().toString().trim())) {
                                // Keys sent: type 2 shirtno, 3 boatno, 5 isgoalkeeper, 6
                                // zenrollno. The goalkeeper answer is stored as whatever free text
                                // was typed.
                                if (type == 2) {
                                    saveAthleteInfo("shirtno", into.getText().toString().trim());
                                    entryAthlete.setShirtno(into.getText().toString().trim());
                                } else if (type == 3) {
                                    saveAthleteInfo("boatno", into.getText().toString().trim());
                                    entryAthlete.setBoatno(into.getText().toString().trim());
                                } else if (type == 5) {
                                    saveAthleteInfo("isgoalkeeper", into.getText().toString().trim());
                                    entryAthlete.setIsgoalkeeper(into.getText().toString().trim());
                                } else if (type == 6) {
                                    saveAthleteInfo("zenrollno", into.getText().toString().trim());
                                    entryAthlete.setZenrollno(into.getText().toString().trim());
                                }
                            } else {
                                Toast.makeText(mContext, "信息不可为空", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }).show();
        }
    }

    /**
     * 自费，候补，特增报名
     *
     * @param position
     * @param IsNonQuota_a
     */
    private void athleteNow1(final int position, final String IsNonQuota_a) {
        // The confirming action sits in the negative-button slot, labelled 确定. The positive slot,
        // labelled 取消, has no listener and only closes the dialog. athleteNow2, athleteNow and
        // cancelSignUp use the same layout.
        UIDialog.Builder builder = new UIDialog.Builder(mContext);
        builder.setTitle("报名确认");
        builder.setMessage("您确定要报：'" + mAdapter.getItem(position).getEventtitle() + "' 吗？");
        builder.setPositiveButton("取消", null);
        builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Sends entry id "-1", not reserved, not a team member, the given quota value and
                // test mode "0". The menu passes "2", "4" or "5" as the quota value.
                addEntryAthlete1(mAdapter.getItem(position).getEventid(), "-1", "0", "0", IsNonQuota_a, "0");
            }
        });
        builder.create().show();
    }

    /**
     * 联合比赛个人+团体
     *
     * @param position
     */
    private void athleteNow2(final int position) {
        UIDialog.Builder builder = new UIDialog.Builder(mContext);
        builder.setTitle("报名确认");
        builder.setMessage("您确定要报：'" + mAdapter.getItem(position).getEventtitle() + "' 吗？");
        builder.setPositiveButton("取消", null);
        builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Same as athleteNow1, except that IsTeamMember is "1" and the quota value is "0".
                addEntryAthlete1(mAdapter.getItem(position).getEventid(), "-1", "0", "1", "0", "0");
            }
        });
        builder.create().show();
    }

    /**
     * 新增报名
     *
     * @param position
     */
    private void athleteNow(final int position) {
        UIDialog.Builder builder = new UIDialog.Builder(mContext);
        builder.setTitle("报名确认");
        builder.setMessage("您确定要报：'" + mAdapter.getItem(position).getEventtitle() + "' 吗？");
        builder.setPositiveButton("取消", null);
        builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // A null entry id is turned into "-1" inside addEntryAthlete.
                addEntryAthlete(mAdapter.getItem(position).getEventid(), null);
            }
        });
        builder.create().show();
    }

    /**
     * 取消报名
     *
     * @param position
     */
    private void cancelSignUp(final int position) {
        UIDialog.Builder builder = new UIDialog.Builder(mContext);
        builder.setTitle("取消确认");
        builder.setMessage("您确定要取消：'" + mAdapter.getItem(position).getEventtitle() + "' 的报名吗？");
        builder.setPositiveButton("不取消", null);
        builder.setNegativeButton("要取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // The event-id argument resolves to the cancelSignUp(String) overload, which sends
                // the cancel request.
                cancelSignUp(mAdapter.getItem(position).getEventid());
            }
        });
        builder.create().show();
    }

    /**
     * 选择配对报名
     *
     * @param position
     */
    private void selectEntryPairing(int position) {
        // Opens the pairing screen with request code 0. onActivityResult turns its result into a
        // normal entry that carries the returned entry id.
        Intent intent = new Intent(mContext, EntryPairingActivity.class);
        intent.putExtra("gameid", game.gameid);
        intent.putExtra("sportid", mSportId);
        intent.putExtra("eventid", mAdapter.getItem(position).getEventid());
        intent.putExtra("athleteid", Res_Login.getCurrent().athleteid);
        intent.putExtra("delegationid", entryAthlete.getDelegationid());
        startActivityForResult(intent, 0);
    }

    /**
     * 替补报名
     *
     * @param position
     */
    private void tibuEntryPairing(int position) {
        // Same extras as selectEntryPairing, but request code 1 makes onActivityResult send the
        // entry as a substitute, with IsReserved "1".
        Intent intent = new Intent(mContext, EntryPairingActivity.class);
        intent.putExtra("gameid", game.gameid);
        intent.putExtra("sportid", mSportId);
        intent.putExtra("eventid", mAdapter.getItem(position).getEventid());
        intent.putExtra("athleteid", Res_Login.getCurrent().athleteid);
        intent.putExtra("delegationid", entryAthlete.getDelegationid());
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, so a cancelled pairing screen sends nothing. The eventid and
        // entryid come from that screen's result intent.
        if (resultCode == RESULT_OK) {
            String eventid = data.getStringExtra("eventid");
            String entryid = data.getStringExtra("entryid");
            if (requestCode == 0) {
                addEntryAthlete(eventid, entryid);
            } else if (requestCode == 1) {
                // Example: a substitute result with entryid "88" sends IsReserved "1",
                // IsTeamMember "0", quota "0", test mode "0", and "88" as the entry id.
                addEntryAthlete1(eventid, entryid, "1", "0", "0", "0");
            }
        }
    }

    /**
     * 获取个人报名信息
     */
    private void getEntryAthleteInfo(String gameid, String sportid, String athleteid) {
        NetManager.getInstance()
                .getEntryAthleteInfo(gameid, sportid, athleteid, mContext, false,
                        new NetManager.NetCallBack<BaseResponse<List<Res_EntryAthlete>>>() {
                            @Override
                            public void onSuccess(BaseResponse<List<Res_EntryAthlete>> data) {
                                // Ret 0 and Ret 1 both need a non-empty list and use its first
                                // record; Ret 1 also opens the team picker at once. Any other
                                // reply, including Ret 0 with an empty list, shows the server
                                // message and leaves entryAthlete null, so onResume never loads
                                // the events.
                                if (data.Ret == 0 && data.Data != null && data.Data.size() > 0) {
                                    entryAthlete = data.Data.get(0);
                                    // The list header shows the athlete's unit in brackets.
                                    text_1.setText("小项列表：(" + entryAthlete.getUnit() + ")");
                                    getEntryEventList();
                                    initOtherData();
                                } else if (data.Ret == 1 && data.Data != null && data.Data.size() > 0) {
                                    entryAthlete = data.Data.get(0);
                                    text_1.setText("小项列表：(" + entryAthlete.getUnit() + ")");
                                    showChioceDuiWuDialog();
                                    getEntryEventList();
                                    initOtherData();
                                } else {
                                    ToastAlone.show(mContext, data.Msg);
                                }
                            }

                            @Override
                            public void onFail() {
                                ToastAlone.show(mContext, "网络错误或服务器忙");
                            }
                        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The events first load once the athlete info has arrived. Each later resume reloads
        // them (the reload replaces the rows), so changes made on the result or pairing screens
        // show up on return.
        if (entryAthlete != null) {
            getEntryEventList();
        }
    }

    /**
     * 获取小项列表
     */
    private void getEntryEventList() {
        NetManager.getInstance().getEntryEventList(game.gameid, mSportId,
                Res_Login.getCurrent().athleteid, mContext, false,
                new NetManager.NetCallBack<BaseResponse<List<Res_EntryEvent>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<Res_EntryEvent>> data) {
                        // On Ret 0 the rows are replaced, not appended: clear, add the new list,
                        // then notify. Other codes show the message and keep the old rows. A
                        // network failure is ignored without any notice.
                        if (data.Ret == 0) {
                            mAdapter.clear();
                            mAdapter.addAll(data.Data);
                            mAdapter.notifyDataSetChanged();
                        } else {
                            ToastAlone.show(mContext, data.Msg);
                        }
                    }

                    @Override
                    public void onFail() {

                    }
                });
    }

    /**
     * 个人信息赛前编辑保存
     */
    private void saveAthleteInfo(String infotitle, String info) {
        // Request parameters are positional: game, sport, athlete, field key, value.
        List<String> params = new ArrayList<String>();
        params.add(game.gameid);
        params.add(mSportId);
        params.add(Res_Login.getCurrent().athleteid);
        params.add(infotitle);//编辑的信息类型
        params.add(info);//值
        final String infoField = infotitle;
        // The local record takes the new value before the request is sent. The previous value is
        // kept so the failure callback can put it back.
        final String oldValue = swapAthleteField(infotitle, info);
        NetManager.getInstance().saveAthleteInfo(params, mContext, true,
                new NetManager.NetCallBack<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse data) {
                        // On success, initOtherData refreshes the labels from entryAthlete. A
                        // rejected save only shows the server message.
                        if (data.Ret == 0) {
                            ToastAlone.show(mContext, "信息保存成功!!");
                            initOtherData();
                        } else {
                            ToastAlone.show(mContext, data.Msg);
                        }
                    }

                    @Override
                    public void onFail() {
                        // Restores the value captured before the request. For example, shirtno
                        // changed from "7" to "12" goes back to "7".
                        swapAthleteField(infoField, oldValue);
                        ToastAlone.show(mContext, "网络错误或服务器忙");
                    }
                });
    }

    /**
     * Sets the field named by field to value and returns the field's previous content. The keys
     * are the same strings sent to the server. An unknown key changes nothing and returns null, so
     * a later restore with that key also does nothing.
     */
    private String swapAthleteField(String field, String value) {
        String old = null;
        if ("schoolgrade".equals(field)) {
            old = entryAthlete.getSchoolgrade();
            entryAthlete.setSchoolgrade(value);
        } else if ("shirtno".equals(field)) {
            old = entryAthlete.getShirtno();
            entryAthlete.setShirtno(value);
        } else if ("boatno".equals(field)) {
            old = entryAthlete.getBoatno();
            entryAthlete.setBoatno(value);
        } else if ("height".equals(field)) {
            old = entryAthlete.getHeight();
            entryAthlete.setHeight(value);
        } else if ("weight".equals(field)) {
            old = entryAthlete.getWeight();
            entryAthlete.setWeight(value);
        } else if ("isgoalkeeper".equals(field)) {
            old = entryAthlete.getIsgoalkeeper();
            entryAthlete.setIsgoalkeeper(value);
        } else if ("zenrollno".equals(field)) {
            old = entryAthlete.getZenrollno();
            entryAthlete.setZenrollno(value);
        }
        return old;
    }

    /**
     * 新增报名
     *
     * @param eventid
     * @param entryID      替补的时候 要传
     * @param IsReserved   是否替补
     * @param IsTeamMember
     * @param IsNonQuota_a 名额类型（自费、特增、候补）
     * @param testmode
     */
    private void addEntryAthlete1(String eventid, String entryID, String IsReserved, String IsTeamMember,
                                  String IsNonQuota_a, final String testmode) {
        // Parameters are positional, and their order differs from the argument order: entryID goes
        // ninth, after the three flags, and testmode goes last.
        List<String> params = new ArrayList<String>();
        params.add(game.gameid);
        params.add(mSportId);
        params.add(eventid);
        params.add(Res_Login.getCurrent().athleteid);
        params.add(entryAthlete.getDelegationid());
        params.add(IsReserved);
        params.add(IsTeamMember);
        params.add(IsNonQuota_a);
        params.add(entryID);
        params.add(testmode);
        NetManager.getInstance().addEntryAthlete(params, mContext, true,
                new NetManager.NetCallBack<BaseResponse<List<BaoMingResultBean>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<BaoMingResultBean>> data) {

                        UIDialog.Builder builder = new UIDialog.Builder(mContext);
                        builder.setTitle("提示");
                        builder.setMessage(data.Ret == 0 ? "报名成功" : data.Msg);
                        builder.setPositiveButton("确定", null);
                        builder.create().show();
                        // On success with a result type above 0, the result screen opens for the
                        // new entry, using the entry id from the first element of the reply. Every
                        // reply reloads the event list, whether or not the server accepted the
                        // entry.
                        if (data.Ret == 0) {
                            // posion is the row tapped before the menu opened, so it describes the
                            // event just entered.
                            if (mAdapter.getItem(posion).getResulttype() > 0) {
                                Intent intent = new Intent(mContext, ChengJIListActivity.class);
                                intent.putExtra("gameid", game.gameid);
                                intent.putExtra("sportid", mSportId);
                                intent.putExtra("eventid", mAdapter.getItem(posion).getEventid());
                                intent.putExtra("athleteid", Res_Login.getCurrent().athleteid);
                                intent.putExtra("entryid", data.Data.get(0).getEntryid());
                                intent.putExtra("resulttype", mAdapter.getItem(posion).getResulttype());
                                startActivity(intent);
                                getEntryEventList();
                            } else {
                                getEntryEventList();
                            }
                        } else {
                            getEntryEventList();
                        }
                    }

                    // A network failure shows a notice but does not reload the list.
                    @Override
                    public void onFail() {
                        UIDialog.Builder builder = new UIDialog.Builder(mContext);
                        builder.setTitle("提示");
                        builder.setMessage("网络错误或服务器忙");
                        builder.setPositiveButton("确定", null);
                        builder.create().show();
                    }
                });

    }

    /**
     * 新增报名
     *
     * @param eventid
     * @param entryID //替补的时候 要传
     */
    private void addEntryAthlete(String eventid, String entryID) {
        // Same positional layout as addEntryAthlete1, with every flag and the test mode fixed at
        // "0".
        List<String> params = new ArrayList<String>();
        params.add(game.gameid);
        params.add(mSportId);
        params.add(eventid);
        params.add(Res_Login.getCurrent().athleteid);
        params.add(entryAthlete.getDelegationid());
        params.add("0");//是否替补
        params.add("0");//是否是+团体报名
        params.add("0");//是否是自费
        // A null or empty entry id is sent as "-1", the same value that athleteNow1 and
        // athleteNow2 pass.
        params.add(TextUtils.isEmpty(entryID) ? "-1" : entryID);
        params.add("0");//是否模拟录入
        NetManager.getInstance().addEntryAthlete(params, mContext, true,
                new NetManager.NetCallBack<BaseResponse<List<BaoMingResultBean>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<BaoMingResultBean>> data) {

                        UIDialog.Builder builder = new UIDialog.Builder(mContext);
                        builder.setTitle("提示");
                        builder.setMessage(data.Ret == 0 ? "报名成功" : data.Msg);
                        builder.setPositiveButton("确定", null);
                        builder.create().show();
                        // The reply is handled exactly as in addEntryAthlete1: the result screen
                        // opens when the tapped event has a result type above 0, and the list
                        // reloads after every reply.
                        if (data.Ret == 0) {
                            if (mAdapter.getItem(posion).getResulttype() > 0) {
                                Intent intent = new Intent(mContext, ChengJIListActivity.class);
                                intent.putExtra("gameid", game.gameid);
                                intent.putExtra("sportid", mSportId);
                                intent.putExtra("eventid", mAdapter.getItem(posion).getEventid());
                                intent.putExtra("athleteid", Res_Login.getCurrent().athleteid);
                                intent.putExtra("entryid", data.Data.get(0).getEntryid());
                                intent.putExtra("resulttype", mAdapter.getItem(posion).getResulttype());
                                startActivity(intent);
                                getEntryEventList();
                            } else {
                                getEntryEventList();
                            }
                        } else {
                            getEntryEventList();
                        }
                    }

                    @Override
                    public void onFail() {
                        UIDialog.Builder builder = new UIDialog.Builder(mContext);
                        builder.setTitle("提示");
                        builder.setMessage("网络错误或服务器忙");
                        builder.setPositiveButton("确定", null);
                        builder.create().show();
                    }
                });
    }

    /**
     * 取消报名
     *
     * @param eventid
     */
    private void cancelSignUp(String eventid) {
        // Positional parameters: game, sport, event, athlete, then a fixed "0".
        List<String> params = new ArrayList<String>();
        params.add(game.gameid);
        params.add(mSportId);
        params.add(eventid);
        params.add(Res_Login.getCurrent().athleteid);
        params.add("0");
        NetManager.getInstance().deleteEntryAthlete(params, mContext, true,
                new NetManager.NetCallBack<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse data) {
                        UIDialog.Builder builder = new UIDialog.Builder(mContext);
                        builder.setTitle("提示");
                        builder.setMessage(data.Ret == 0 ? "取消成功" : data.Msg);
                        builder.setPositiveButton("确定", null);
                        builder.create().show();
                        // The list reloads only when the cancellation succeeded; a rejection
                        // leaves the rows as they were.
                        if (data.Ret == 0) {
                            getEntryEventList();
                        }
                    }

                    @Override
                    public void onFail() {
                        UIDialog.Builder builder = new UIDialog.Builder(mContext);
                        builder.setTitle("提示");
                        builder.setMessage("网络错误或服务器忙");
                        builder.setPositiveButton("确定", null);
                        builder.create().show();
                    }
                });

    }
}
