/*
 * A coach enters one athlete into the events of one sport and edits that athlete's extra entry
 * details. The sport id and athlete id come from the launching Intent, and the sport and game
 * settings come from JSON stored in SPUtil. The screen hides the detail rows the sport does not
 * ask for, loads the athlete record, and only then loads the event list. Tapping an event opens a
 * menu whose options depend on whether the athlete is already entered and on that event's flags.
 * Each choice leads to a confirmation dialog, the pairing screen or the result screen, and each
 * entry, cancel or pairing result is posted through NetManager as a positional parameter list,
 * after which the event list is reloaded. The shared state is entryAthlete, which the first load
 * sets and which taps and requests need; the last tapped row index posion; and the reused dialog
 * view editview.
 */
package com.lansarix.sport.activity.BaoMing;

import android.app.Activity;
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
 * 功能：报名小项
 */
public class CoachEntryEventListActivity extends BaseActivity {

    private SportTitleBar titleBar;
    private RecyclerView mListView;

    private EntryEventAdapter mAdapter;
    /**
     * The "sportid" extra, sent with every athlete, event and entry request below.
     */
    private String mSportId;
    /**
     * The "athleteid" extra, sent with every request and passed on to the pairing and result
     * screens.
     */
    private String athleteid;
    private TextView schoolgrade;
    private TextView shirtno;
    private TextView boatno;
    private TextView heightAndweight;
    private TextView isgoalkeeper;
    private TextView zenrollno;
    /**
     * The container for the six detail rows, hidden as a whole when the sport needs none of them.
     */
    private LinearLayout liney;
    /**
     * These layout names do not match what the rows hold, as findView and setInfoListener show.
     * delegation_enroll_layout is school grade, sportsList_enroll_layout is shirt number,
     * name_layout is boat number, card_id_layout is height and weight, address_layout is
     * goalkeeper, and department_layout is the general registration number.
     */
    private RelativeLayout delegation_enroll_layout, sportsList_enroll_layout, name_layout,
            card_id_layout, address_layout, department_layout;
    /**
     * This is the first record returned by getEntryAthleteInfo and stays null until that call
     * succeeds. onResume checks it, and item taps, the team chooser and every entry request read
     * it, for example for the delegation id.
     */
    private Res_EntryAthlete entryAthlete;
    /**
     * The adapter index of the most recently tapped row. The entry callbacks read it later to find
     * the row's resulttype and eventid when they open the result screen.
     */
    private int posion;
    /**
     * The delegations shown in the team chooser, kept so that a clicked list position maps back to
     * the same Delegations object.
     */
    private List<Delegations> characterList;
    /**
     * Sport settings parsed from the BAOMINGINFO preference. Each of its need* flags is 0 when the
     * matching detail row is not wanted.
     */
    Res_EntrySports sportbean;
    private TextView text_1;
    /**
     * Game settings parsed from the GAME_INFO preference. Its gameid is the first parameter of
     * every request and extra.
     */
    private Res_Game game;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both extras and both stored beans are read before setContentView and super.onCreate.
        // findView then reads sportbean, and every request reads game.gameid.
        mSportId = getIntent().getStringExtra("sportid");
        athleteid = getIntent().getStringExtra("athleteid");
        sportbean = new Gson().fromJson(SPUtil.getString(SP_Constant.BAOMINGINFO), Res_EntrySports.class);
        game = new Gson().fromJson(SPUtil.getString(SP_Constant.GAME_INFO), Res_Game.class);
        setContentView(R.layout.activity_entry_event_list);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void findView() {
        titleBar = (SportTitleBar) findViewById(R.id.titlebar);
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

        // When all six need flags are 0, the whole detail block is hidden. Otherwise the block is
        // shown and each row whose flag is 0 is hidden on its own. For example, a sport with only
        // needshirtno and needweight set shows just the shirt number row and the height/weight
        // row.
        if (sportbean.getNeedschoolgrade() == 0 && sportbean.getNeedshirtno() == 0 && sportbean.getNeedboatno() == 0
                && sportbean.getNeedweight() == 0 && sportbean.getNeedgoalkeeper() == 0 && sportbean.getNeedgeneralno() == 0) {
            liney.setVisibility(View.GONE);
        } else {
            liney.setVisibility(View.VISIBLE);
            // Each flag is tied to the row it hides: schoolgrade to delegation_enroll_layout,
            // shirtno to sportsList_enroll_layout, boatno to name_layout, weight to
            // card_id_layout, goalkeeper to address_layout, and generalno to department_layout.
            if (sportbean.getNeedschoolgrade() == 0) delegation_enroll_layout.setVisibility(View.GONE);
            if (sportbean.getNeedshirtno() == 0) sportsList_enroll_layout.setVisibility(View.GONE);
            if (sportbean.getNeedboatno() == 0) name_layout.setVisibility(View.GONE);
            if (sportbean.getNeedweight() == 0) card_id_layout.setVisibility(View.GONE);
            if (sportbean.getNeedgoalkeeper() == 0) address_layout.setVisibility(View.GONE);
            if (sportbean.getNeedgeneralno() == 0) department_layout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {
        titleBar.setTitle("报名小项");
        titleBar.setLeftBg(R.drawable.icon_back);
        mAdapter = new EntryEventAdapter();
        mListView.setAdapter(mAdapter);
        mListView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mListView.addItemDecoration(new DividerDecoration(this));
        mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
            }
        });
        // This request starts the load chain. The event list is requested only from its success
        // callback, once entryAthlete has been set.
        getEntryAthleteInfo(game.gameid, mSportId, athleteid);
    }

    /**
     * Copies the athlete's detail fields into the row text views. A null or empty field leaves the
     * view's current text unchanged rather than clearing it. It runs after the athlete loads and
     * again after each successful save; the edit dialogs update entryAthlete right after posting
     * the save.
     */
    private void initOtherData() {
        if (!TextUtils.isEmpty(entryAthlete.getSchoolgrade()))
            schoolgrade.setText(entryAthlete.getSchoolgrade());
        if (!TextUtils.isEmpty(entryAthlete.getShirtno()))
            shirtno.setText(entryAthlete.getShirtno());
        if (!TextUtils.isEmpty(entryAthlete.getBoatno()))
            boatno.setText(entryAthlete.getBoatno());
        // Height and weight are shown only when both are present, joined as height/weight, for
        // example "175/68".
        if (!TextUtils.isEmpty(entryAthlete.getWeight()) && !TextUtils.isEmpty(entryAthlete.getHeight()))
            heightAndweight.setText(entryAthlete.getHeight() + "/" + entryAthlete.getWeight());
        if (!TextUtils.isEmpty(entryAthlete.getIsgoalkeeper()))
            isgoalkeeper.setText(entryAthlete.getIsgoalkeeper());
        if (!TextUtils.isEmpty(entryAthlete.getZenrollno()))
            zenrollno.setText(entryAthlete.getZenrollno());

    }

    @Override
    protected void setListener() {
        setInfoListener();
        titleBar.setTitleBarCallBack(new SportTitleBar.TitleBarCallBack() {
            @Override
            public void onRightClick() {
            }

            @Override
            public void onLeftClick() {
                finish();
            }
        });

        mListView.addOnItemTouchListener(
                new RecyclerItemClickListener(CoachEntryEventListActivity.this, new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, final int position) {
                        // The index is stored before any dialog opens, so the entry callbacks can
                        // reach this row after the dialogs close.
                        posion = position;
                        // While the athlete's delegation id equals "XX", a tap only opens the team
                        // chooser. Picking a team replaces the id, and the event menus open on the
                        // next tap.
                        if (entryAthlete.getDelegationid().equals("XX")) {
                            showChioceDuiWuDialog();
                        } else {
                            // An entryflag of 1 means the row's event is already entered, so the
                            // menu offers only cancelling the entry (取消报名) or editing the entry
                            // result (报名成绩修改). Any other value leads to the entry options in the
                            // else branch.
                            if (mAdapter.getItem(position).getEntryflag() == 1) {
                                editview = View.inflate(mContext, R.layout.alert_dialog_list_view, null);
                                ListView lv = (ListView) editview.findViewById(R.id.alert_dialog_lv);
                                final List<String> info = new ArrayList<String>();
                                info.add("取消报名");
                                info.add("报名成绩修改");
                                lv.setAdapter(new AlertDialogGradeAdapter(mContext, info));
                                final AlertDialog dialog = (AlertDialog) new AlertDialog.Builder(mContext).setTitle("取消报名")
                                        .setView(editview).show();
                                lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int positio, long id) {
                                        // The action is chosen by comparing the tapped label text,
                                        // so these strings must match the ones added to info
                                        // above.
                                        String type = info.get(positio);
                                        if (type.equals("取消报名")) {
                                            cancelSignUp(position);
                                        } else if (type.equals("报名成绩修改")) {
                                            // Result editing opens only for events whose
                                            // resulttype is above 0; other events get a toast
                                            // instead. The entryid is converted to a String for
                                            // the result screen.
                                            if (mAdapter.getItem(position).getResulttype() > 0) {
                                                Intent intent = new Intent(mContext, ChengJIListActivity.class);
                                                intent.putExtra("gameid", game.gameid);
                                                intent.putExtra("sportid", mSportId);
                                                intent.putExtra("eventid", mAdapter.getItem(posion).getEventid());
                                                intent.putExtra("athleteid", athleteid);
                                                intent.putExtra("entryid", String.valueOf(mAdapter.getItem(posion).getEntryid()));
                                                intent.putExtra("resulttype", mAdapter.getItem(posion).getResulttype());
                                                startActivity(intent);
                                            } else {
                                                ToastAlone.show(mContext, "当前小项无法进行报名成绩修改！！");
                                            }
                                        }
                                        dialog.dismiss();
                                    }
                                });
                            } else {
                                editview = View.inflate(mContext, R.layout.alert_dialog_list_view, null);
                                ListView lv = (ListView) editview.findViewById(R.id.alert_dialog_lv);
                                final List<String> info = new ArrayList<String>();
                                // Only the base entry (新增报名) and the closing cancel (取消) are
                                // always offered; the other options depend on this event.
                                Res_EntryEvent event = mAdapter.getItem(position);
                                info.add("新增报名");
                                // Paired entry (配对报名) is offered only for eventtype 2, 3 or 4.
                                if (event.getEventtype() == 2 || event.getEventtype() == 3 || event.getEventtype() == 4) {
                                    info.add("配对报名");
                                }
                                // Each flag equal to 1 adds one option, and the order of these
                                // lines is the order shown. For example, eventtype 3 with
                                // enablenonquota 1 and teamflag 1 gives new entry, paired entry,
                                // self-funded entry, individual plus team entry, then cancel.
                                if (mAdapter.getItem(position).getEnablenonquota() == 1) info.add("自费报名");
                                if (mAdapter.getItem(position).getSpecialflag() == 1) info.add("特增名额报名");
                                if (mAdapter.getItem(position).getSubstituteflag() == 1) info.add("候补名额报名");
                                if (mAdapter.getItem(position).getReserveflag() == 1) info.add("替补报名");
                                if (mAdapter.getItem(position).getTeamflag() == 1) info.add("个人+团体报名");
                                info.add("取消");
                                lv.setAdapter(new AlertDialogGradeAdapter(mContext, info));
                                final AlertDialog dialog = (AlertDialog) new AlertDialog.Builder(mContext).setTitle("报名")
                                        .setView(editview).show();
                                lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int positio, long id) {
                                        // Labels are again matched by text. The three quota
                                        // options call athleteNow1 with the IsNonQuota_a codes
                                        // "2", "4" and "5". Paired entry and substitute entry both
                                        // open the pairing screen but with different request
                                        // codes.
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
                                        // The menu is dismissed after any choice, including the
                                        // ones that open a further dialog or screen.
                                        dialog.dismiss();
                                    }
                                });
                            }
                        }

                    }
                }));
    }

    /**
     * Each detail row opens showEditInfoDialog with a type code from 1 to 6 that selects the field
     * being edited, along with the dialog title.
     */
    private void setInfoListener() {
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
     * Lists the athlete's delegations and, on a pick, only changes delegationid on the local
     * entryAthlete without sending a request. The new id reaches the server as the fifth parameter
     * of the next entry request or pairing launch.
     */
    private void showChioceDuiWuDialog() {
        View view = View.inflate(this, R.layout.alert_dialog_list_view, null);
        ListView lv = (ListView) view.findViewById(R.id.alert_dialog_lv);
        characterList = entryAthlete.getDelegations();
        lv.setAdapter(new AlertDialogAdapter(mContext, characterList));
        final AlertDialog dialog = (AlertDialog) new AlertDialog.Builder(this).setTitle("请选择参赛队伍")
                .setView(view).show();
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                entryAthlete.setDelegationid(characterList.get(position).getDelegationid());
                dialog.dismiss();
            }
        });
    }

    /**
     * One inflated dialog view shared by the event menus and the edit dialogs, replaced each time
     * a dialog is built.
     */
    View editview;

    /**
     * Type 4 shows two fields for height and weight, and type 1 shows a fixed list of school
     * grades. Types 2, 3, 5 and 6 share a single text field and save shirtno, boatno, isgoalkeeper
     * and zenrollno respectively.
     */
    private void showEditInfoDialog(final int type, final String infotitle) {
        if (type == 4) {
            editview = View.inflate(this, R.layout.alert_edit_weight_height, null);
            final EditText high = (EditText) editview.findViewById(R.id.high);
            final EditText wight = (EditText) editview.findViewById(R.id.wight);
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(infotitle).setView(editview).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface arg0, int arg1) {
                    // Both trimmed values must be non-empty, or a toast is shown and nothing is
                    // saved. Height and weight are posted as two separate saves, so each save
                    // shows its own toast and refresh.
                    if (!TextUtils.isEmpty(high.getText().toString().trim()) &&
                            !TextUtils.isEmpty(wight.getText().toString().trim())) {
                        saveAthleteInfo("height", high.getText().toString().trim());
                        saveAthleteInfo("weight", wight.getText().toString().trim());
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
            final List<String> info = new ArrayList<String>();

            // The chosen label itself is saved as the schoolgrade value, so the server receives
            // this exact text.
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
            lv.setAdapter(new AlertDialogGradeAdapter(mContext, info));
            final AlertDialog dialog1 = (AlertDialog) new AlertDialog.Builder(this).setTitle("请选学籍年级")
                    .setView(editview).show();
            lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Selecting a grade saves it and closes the list at once; no confirmation step
                    // follows.
                    saveAthleteInfo("schoolgrade", info.get(position));
                    entryAthlete.setSchoolgrade(info.get(position));
                    dialog1.dismiss();
                }
            });
        } else {
            editview = View.inflate(this, R.layout.alert_edit_info, null);
            TextView edittext = (TextView) editview.findViewById(R.id.edit_text);
            edittext.setText("请输入：");
            final EditText into = (EditText) editview.findViewById(R.id.into);
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(infotitle).setView(editview).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface arg0, int arg1) {
                    // Empty or whitespace-only input is rejected with a toast before any type is
                    // checked, so no field is saved.
                    if (!TextUtils.isEmpty(into.getText().toString().trim())) {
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
     * 确定是否 个人+团体报名
     * @param position
     */
    private void athleteNow2(final int position) {
        // Here the positive button carries the cancel label and does nothing, and the negative
        // button carries the confirm label and sends the entry. The call passes entryID "-1",
        // IsReserved "0", IsTeamMember "1", IsNonQuota_a "0" and testmode "0".
        UIDialog.Builder builder = new UIDialog.Builder(mContext);
        builder.setTitle("报名确认");
        builder.setMessage("您确定要报：'" + mAdapter.getItem(position).getEventtitle() + "' 吗？");
        builder.setPositiveButton("取消", null);
        builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                addEntryAthlete1(mAdapter.getItem(position).getEventid(), "-1", "0", "1", "0", "0");
            }
        });
        builder.create().show();
    }

    /**
     * 确定是否 自费/特增名额/候补名额报名
     * @param position
     */
    private void athleteNow1(final int position, final String IsNonQuota_a) {
        // The IsNonQuota_a value comes from the menu: "2" for self-funded, "4" for the special
        // extra quota and "5" for the waiting-list quota. The other flags are sent as "-1", "0",
        // "0" and "0".
        UIDialog.Builder builder = new UIDialog.Builder(mContext);
        builder.setTitle("报名确认");
        builder.setMessage("您确定要报：'" + mAdapter.getItem(position).getEventtitle() + "' 吗？");
        builder.setPositiveButton("取消", null);
        builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                addEntryAthlete1(mAdapter.getItem(position).getEventid(), "-1", "0", "0", IsNonQuota_a, "0");
            }
        });
        builder.create().show();
    }

    /**
     * 确定是否 新增报名
     * @param position
     */
    private void athleteNow(final int position) {
        // After confirmation this sends an ordinary entry with a null entryID, which
        // addEntryAthlete turns into "-1".
        UIDialog.Builder builder = new UIDialog.Builder(mContext);
        builder.setTitle("报名确认");
        builder.setMessage("您确定要报：'" + mAdapter.getItem(position).getEventtitle() + "' 吗？");
        builder.setPositiveButton("取消", null);
        builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                addEntryAthlete(mAdapter.getItem(position).getEventid(), null);
            }
        });
        builder.create().show();
    }

    /**
     * 弹框提示 取消
     *
     * @param position
     */
    private void cancelSignUp(final int position) {
        // This int overload only asks for confirmation. Its confirm button calls the String
        // overload with the row's eventid, and Java chooses the overload by argument type.
        UIDialog.Builder builder = new UIDialog.Builder(mContext);
        builder.setTitle("取消确认");
        builder.setMessage("您确定要取消：'" + mAdapter.getItem(position).getEventtitle() + "' 的报名吗？");
        builder.setPositiveButton("不取消", null);
        builder.setNegativeButton("要取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                cancelSignUp(mAdapter.getItem(position).getEventid());
            }
        });
        builder.create().show();
    }

    /**
     * 跳转选择配对
     *
     * @param position
     */
    private void selectEntryPairing(int position) {
        // Request code 0 marks the result as a paired entry in onActivityResult.
        Intent intent = new Intent(mContext, EntryPairingActivity.class);
        intent.putExtra("gameid", game.gameid);
        intent.putExtra("sportid", mSportId);
        intent.putExtra("eventid", mAdapter.getItem(position).getEventid());
        intent.putExtra("athleteid", athleteid);
        intent.putExtra("delegationid", entryAthlete.getDelegationid());
        startActivityForResult(intent, 0);
    }

    /**
     * 跳转选择替补配对
     *
     * @param position
     */
    private void tibuEntryPairing(int position) {
        // This sends the same extras to the same screen as selectEntryPairing. Only request code 1
        // tells onActivityResult to send a substitute entry instead.
        Intent intent = new Intent(mContext, EntryPairingActivity.class);
        intent.putExtra("gameid", game.gameid);
        intent.putExtra("sportid", mSportId);
        intent.putExtra("eventid", mAdapter.getItem(position).getEventid());
        intent.putExtra("athleteid", athleteid);
        intent.putExtra("delegationid", entryAthlete.getDelegationid());
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK is handled, and it reads the eventid and the partner entryid from the
        // returned Intent. Code 0 sends an ordinary entry with that entryid, and code 1 sends one
        // with IsReserved "1".
        if (resultCode == Activity.RESULT_OK) {
            String eventid = data.getStringExtra("eventid");
            String entryid = data.getStringExtra("entryid");
            if (requestCode == 0) {
                addEntryAthlete(eventid, entryid);
            } else if (requestCode == 1) {
                addEntryAthlete1(eventid, entryid, "1", "0", "0", "0");
            }
        }
    }

    /**
     * 获取运动员相关信息
     *
     * @param gameid    游戏id
     * @param athleteid 运动员id
     */
    private void getEntryAthleteInfo(String gameid, String sportid, String athleteid) {
        // Both Ret 0 and Ret 1 with a non-empty list take the first record, show its unit in the
        // list header and load events and details. Ret 1 also opens the team chooser first. Any
        // other result, including an empty list, only shows the server message, so entryAthlete
        // stays null.
        NetManager.getInstance().getEntryAthleteInfo(gameid, sportid, athleteid, mContext, false, new NetManager.NetCallBack<BaseResponse<List<Res_EntryAthlete>>>() {
            @Override
            public void onSuccess(BaseResponse<List<Res_EntryAthlete>> data) {
                if (data.Ret == 0 && data.Data != null && data.Data.size() > 0) {
                    entryAthlete = data.Data.get(0);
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

    /**
     * The events first load once the athlete info has arrived. After that, every return to this
     * screen, such as coming back from the result or pairing screens, reloads the event list.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (entryAthlete != null) {
            getEntryEventList();
        }
    }

    private void getEntryEventList() {
        // The event list is always requested for the current game, sport and athlete, so it can be
        // called again after any change.
        NetManager.getInstance().getEntryEventList(game.gameid, mSportId, athleteid, mContext, false, new NetManager.NetCallBack<BaseResponse<List<Res_EntryEvent>>>() {
            @Override
            public void onSuccess(BaseResponse<List<Res_EntryEvent>> data) {
                // On Ret 0 the adapter contents are replaced with the returned list. On any other
                // Ret only the message is shown, and a network failure leaves the old list in
                // place.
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
     * 保存运动员信息
     *
     * @param infotitle 信息字段名
     * @param info      信息
     */
    private void saveAthleteInfo(String infotitle, String info) {
        // The list is positional: gameid, sportid, athleteid, field name and value, in the order
        // NetManager's saveAthleteInfo receives it.
        List<String> params = new ArrayList<String>();
        params.add(game.gameid);
        params.add(mSportId);
        params.add(athleteid);
        params.add(infotitle);
        params.add(info);
        NetManager.getInstance().saveAthleteInfo(params, mContext, true, new NetManager.NetCallBack<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse data) {
                // On success the detail rows are refreshed from entryAthlete; any other Ret only
                // shows the server message.
                if (data.Ret == 0) {
                    ToastAlone.show(mContext, "信息保存成功!!");
                    initOtherData();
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
     * This sends ten positional values: gameid, sportid, eventid, athleteid, delegationid,
     * IsReserved, IsTeamMember, IsNonQuota_a, entryID and testmode. entryID is the method's second
     * argument but the ninth list entry. Its three callers are athleteNow2, athleteNow1 and the
     * substitute pairing result.
     */
    private void addEntryAthlete1(String eventid, String entryID, String IsReserved, String IsTeamMember, String IsNonQuota_a, String testmode) {
        List<String> params = new ArrayList<String>();
        params.add(game.gameid);
        params.add(mSportId);
        params.add(eventid);
        params.add(athleteid);
        params.add(entryAthlete.getDelegationid());
        params.add(IsReserved);
        params.add(IsTeamMember);
        params.add(IsNonQuota_a);
        params.add(entryID);
        params.add(testmode);
        NetManager.getInstance().addEntryAthlete(params, mContext, true, new NetManager.NetCallBack<BaseResponse<List<BaoMingResultBean>>>() {
            @Override
            public void onSuccess(BaseResponse<List<BaoMingResultBean>> data) {
                // The result dialog is shown in every reply, with a fixed success text for Ret 0
                // or the server message otherwise.
                UIDialog.Builder builder = new UIDialog.Builder(mContext);
                builder.setTitle("提示");
                builder.setMessage(data.Ret == 0 ? "报名成功" : data.Msg);
                builder.setPositiveButton("确定", null);
                builder.create().show();
                // After a successful entry into an event whose row posion has a resulttype above
                // 0, the result screen opens with the entryid from the first returned bean. The
                // list is reloaded in both branches, and onResume reloads it again when the user
                // comes back.
                if (data.Ret == 0 && mAdapter.getItem(posion).getResulttype() > 0) {
                    Intent intent = new Intent(mContext, ChengJIListActivity.class);
                    intent.putExtra("gameid", game.gameid);
                    intent.putExtra("sportid", mSportId);
                    intent.putExtra("eventid", mAdapter.getItem(posion).getEventid());
                    intent.putExtra("athleteid", athleteid);
                    intent.putExtra("entryid", data.Data.get(0).getEntryid());
                    intent.putExtra("resulttype", mAdapter.getItem(posion).getResulttype());
                    startActivity(intent);
                    getEntryEventList();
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
     * 添加报名信息
     *
     * @param eventid
     */
    private void addEntryAthlete(String eventid, String entryID) {
        // This sends the same ten positions as addEntryAthlete1, with IsReserved, IsTeamMember,
        // IsNonQuota_a and testmode fixed at "0". A null or empty entryID becomes "-1": a plain
        // new entry sends "-1", while a paired entry sends the partner entryid returned by the
        // pairing screen.
        List<String> params = new ArrayList<String>();
        params.add(game.gameid);
        params.add(mSportId);
        params.add(eventid);
        params.add(athleteid);
        params.add(entryAthlete.getDelegationid());
        params.add("0");
        params.add("0");
        params.add("0");
        params.add(TextUtils.isEmpty(entryID) ? "-1" : entryID);
        params.add("0");
        NetManager.getInstance().addEntryAthlete(params, mContext, true, new NetManager.NetCallBack<BaseResponse<List<BaoMingResultBean>>>() {
            @Override
            public void onSuccess(BaseResponse<List<BaoMingResultBean>> data) {
                UIDialog.Builder builder = new UIDialog.Builder(mContext);
                builder.setTitle("提示");
                builder.setMessage(data.Ret == 0 ? "报名成功" : data.Msg);
                builder.setPositiveButton("确定", null);
                builder.create().show();
                // This follows the same rule as in addEntryAthlete1: open the result screen only
                // on success when the tapped row's resulttype is above 0, and reload the list
                // either way.
                if (data.Ret == 0 && mAdapter.getItem(posion).getResulttype() > 0) {
                    Intent intent = new Intent(mContext, ChengJIListActivity.class);
                    intent.putExtra("gameid", game.gameid);
                    intent.putExtra("sportid", mSportId);
                    intent.putExtra("eventid", mAdapter.getItem(posion).getEventid());
                    intent.putExtra("athleteid", athleteid);
                    intent.putExtra("entryid", data.Data.get(0).getEntryid());
                    intent.putExtra("resulttype", mAdapter.getItem(posion).getResulttype());
                    startActivity(intent);
                    getEntryEventList();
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
        // The cancel request sends gameid, sportid, eventid and athleteid, followed by a fixed
        // "0".
        List<String> params = new ArrayList<String>();
        params.add(game.gameid);
        params.add(mSportId);
        params.add(eventid);
        params.add(athleteid);
        params.add("0");
        NetManager.getInstance().deleteEntryAthlete(params, mContext, true, new NetManager.NetCallBack<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse data) {
                UIDialog.Builder builder = new UIDialog.Builder(mContext);
                builder.setTitle("提示");
                builder.setMessage(data.Ret == 0 ? "取消成功" : data.Msg);
                builder.setPositiveButton("确定", null);
                builder.create().show();
                // The list is reloaded only when the cancel succeeds; a failed cancel leaves the
                // rows as they were.
                if (data.Ret == 0) {
                    getEntryEventList();
                }

            }

            @Override
            public void onFail() {
                // A network failure shows a fixed message and does not reload the list.
                UIDialog.Builder builder = new UIDialog.Builder(mContext);
                builder.setTitle("提示");
                builder.setMessage("网络错误或服务器忙");
                builder.setPositiveButton("确定", null);
                builder.create().show();
            }
        });
    }
}
