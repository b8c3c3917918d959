/*
 * Shows the result items of one sports entry in a list and lets the user record a value for each
 * item. The screen reads game, sport, event and entry ids and a numeric result type from the
 * launching intent. It loads the items with GetEntryAthleteResult and shows them in a vertical
 * list. Tapping a row opens a dialog whose input depends on the result type: a WheelMain picker
 * for types 1, 2, 3, 4, 6 and 7, or a text field for types 5, 8 and 19. Confirming sends the value
 * through savaEntryAthleteResult, which on success either reloads the list or closes the screen.
 * showDialogByResulttype builds the same kinds of dialogs from typed number fields, with range
 * checks and its own value formatting.
 */
package com.lansarix.sport.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.lansarix.sport.R;
import com.lansarix.sport.adapter.EntryResultAdapter;
import com.lansarix.sport.adapter.recycler.DividerDecoration;
import com.lansarix.sport.adapter.recycler.RecyclerItemClickListener;
import com.lansarix.sport.bean.ChengJiBean;
import com.lansarix.sport.bean.response.BaseResponse;
import com.lansarix.sport.net.NetManager;
import com.lansarix.sport.view.SportTitleBar;
import com.lansarix.sport.view.wheel.ScreenInfo;
import com.lansarix.sport.view.wheel.WheelMain;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import xyz.belnenix.libs.BaseActivity;
import xyz.belnenix.libs.util.ToastAlone;

/**
 * Relies on BaseActivity for mContext and for the findView, initData and setListener hooks that
 * are overridden here.
 */
public class ChengJIListActivity extends BaseActivity {
    private SportTitleBar titleBar;
    private RecyclerView mListView;
    private EntryResultAdapter mAdapter;
    /**
     * Read once from the intent's resulttype extra. The default 0 matches no branch in either
     * dialog method, so tapping a row then opens nothing.
     */
    private int resulttype;
    /**
     * Holds the content view of the most recently built dialog; each new dialog build replaces it.
     */
    View editview;
    /**
     * Picker for the wheel dialog that is showing. The confirm handlers read this field when
     * clicked, not when the dialog is built, so they always use the picker that was created last.
     */
    WheelMain wheelMain;
    String value = "0";
    /**
     * Text-entry layout that showDialogByResulttype2 uses for types 5, 8 and 19.
     */
    View editview2;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is attached before super.onCreate, so any view lookups made during the base
        // class's creation step can find this layout's views.
        setContentView(R.layout.activity_game);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void findView() {
        titleBar = (SportTitleBar) findViewById(R.id.titlebar);
        mListView = (RecyclerView) findViewById(android.R.id.list);
        // Missing extra falls back to 0, which disables the row dialogs.
        resulttype = getIntent().getIntExtra("resulttype", 0);
    }

    @Override
    protected void initData() {
        titleBar.setTitle("报名成绩列表");
        titleBar.setLeftBg(R.drawable.icon_back);
        // The adapter starts empty and is filled only by GetEntryAthleteResult.
        mAdapter = new EntryResultAdapter();
        mListView.setAdapter(mAdapter);
        mListView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mListView.addItemDecoration(new DividerDecoration(this));

        // The registered observer's onChanged is empty, so data changes trigger nothing beyond the
        // adapter's own refresh.
        mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
            }
        });

        // Initial load; the list stays empty until this request succeeds.
        GetEntryAthleteResult();
    }

    /**
     * Sends one result for the current entry. The request list is positional: the game, sport,
     * event and entry ids from the intent come first, then the item's id, its title and the
     * entered value, so this order must match what NetManager expects. An extra that is missing
     * from the intent adds a null entry to the list.
     */
    private void savaEntryAthleteResult(String resultid,String resulttitle,String result) {
        final List<String> list = new ArrayList<>();
        list.add(getIntent().getStringExtra("gameid"));
        list.add(getIntent().getStringExtra("sportid"));
        list.add(getIntent().getStringExtra("eventid"));
        list.add(getIntent().getStringExtra("entryid"));
        list.add(resultid);
        list.add(resulttitle);
        list.add(result);
        NetManager.getInstance().savaEntryAthleteResult(list, mContext, true, new NetManager.NetCallBack<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse data) {
                // Ret 0 marks success. Any other code shows the server's Msg, and the list and
                // screen stay as they are.
                if (data.Ret == 0) {
                    ToastAlone.show(mContext, "保存成功");
                    // reload the list while there are more results, otherwise close the screen
                    if(mAdapter!=null&&mAdapter.getItemCount()>1){
                        GetEntryAthleteResult();
                    }else {
                        finish();
                    }
                } else {
                    ToastAlone.show(mContext, data.Msg);
                }
            }

            @Override
            public void onFail() {
                // Network or server failure only shows a toast, so the user can tap the row again
                // to retry.
                ToastAlone.show(mContext, "网络异常或服务器忙");
            }
        });
    }

    /**
     * Fetches the result items for the entry named by the first four intent extras, in the same
     * order that the save request uses. It runs on first load and after each successful save while
     * the list holds more than one row.
     */
    private void GetEntryAthleteResult(){
        final List<String> list = new ArrayList<>();
        list.add(getIntent().getStringExtra("gameid"));
        list.add(getIntent().getStringExtra("sportid"));
        list.add(getIntent().getStringExtra("eventid"));
        list.add(getIntent().getStringExtra("entryid"));
        NetManager.getInstance().GetEntryAthleteResult(list, mContext, false, new NetManager.NetCallBack<BaseResponse<List<ChengJiBean>>>() {
            @Override
            public void onSuccess(BaseResponse<List<ChengJiBean>> data) {
                // Non-zero Ret leaves the current rows untouched and shows the server message.
                if(data.Ret == 0){
                    // Clearing first makes each successful load replace the rows instead of
                    // appending, so a reload after a save does not duplicate items.
                    mAdapter.clear();
                    mAdapter.addAll(data.Data);
                    mAdapter.notifyDataSetChanged();
                }else {
                    ToastAlone.show(mContext, data.Msg);
                }
            }

            @Override
            public void onFail() {
                ToastAlone.show(mContext, "网络异常或服务器忙");
            }
        });
    }

    @Override
    protected void setListener() {
        titleBar.setTitleBarCallBack(new SportTitleBar.TitleBarCallBack() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
            }
        });
        // A tap is turned into an adapter position. The bean at that position supplies the
        // dialog's title and the result id that is saved.
        mListView.addOnItemTouchListener(new RecyclerItemClickListener(mContext,
                new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        showDialogByResulttype2(mAdapter.getItem(position));
                    }
                }));

    }

    /**
     * Builds the entry dialog used for row taps, and picks its input from resulttype. Types 1, 6,
     * 2 and 3 always get a wheel picker. Types 4 and 7 also get a wheel. Types 5, 8 and 19 get a
     * text field from the weight layout. Any other type builds nothing. Every dialog is titled
     * with the item's result title, and the confirm button saves to the item's result id.
     */
    private void showDialogByResulttype2(final ChengJiBean item) {
        LayoutInflater inflater = LayoutInflater.from(this);
        ScreenInfo screenInfo = new ScreenInfo(this);

        // Time-style types share the timepicker layout. The type number itself is passed as
        // WheelMain's mode argument, and every picker is initialised with all zeros.
        if(resulttype==1||resulttype==6||resulttype==2||resulttype==3){
            editview = inflater.inflate(R.layout.timepicker, null);

           if(resulttype==1){
               wheelMain = new WheelMain(editview, 1);
               // Each branch assigns the screen height before calling initDateTimePicker.
               wheelMain.screenheight = screenInfo.getHeight();
               wheelMain.initDateTimePicker(0, 0, 0, 0, 0);
           }else  if(resulttype==6){
               wheelMain = new WheelMain(editview, 6);
               wheelMain.screenheight = screenInfo.getHeight();
               wheelMain.initDateTimePicker(0, 0, 0, 0, 0);
           }else  if(resulttype==2){
               wheelMain = new WheelMain(editview, 2);
               wheelMain.screenheight = screenInfo.getHeight();
               wheelMain.initDateTimePicker(0, 0, 0, 0, 0);
           }else  if(resulttype==3){
               wheelMain = new WheelMain(editview, 3);
               wheelMain.screenheight = screenInfo.getHeight();
               wheelMain.initDateTimePicker(0, 0, 0, 0, 0);
           }
            new AlertDialog.Builder(this).setTitle(item.getResulttitle()).setView(editview).setPositiveButton("确定",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog,
                                            int whichButton) {
                            // Sends whatever string WheelMain.getTime returns at the moment of
                            // confirmation, unchanged and without further checks.
                            savaEntryAthleteResult(item.getResultid(),item.getResulttitle(), wheelMain.getTime());
                        }
                    }).setNegativeButton("取消",
                    new DialogInterface.OnClickListener() {
                        // The cancel listener is empty, so the dialog simply closes and nothing is
                        // sent.
                        public void onClick(DialogInterface dialog,
                                            int whichButton) {
                        }
                    }).show();
        }else if(resulttype==4||resulttype==7||resulttype==5||resulttype==8||resulttype==19){
            // The wheel layout and the text layout are both inflated for every type in this group,
            // even though each branch shows only one of them.
            editview = inflater.inflate(R.layout.timepicker, null);
            editview2 =  View.inflate(this, R.layout.alert_edit_info_zhongliang, null);
            LinearLayout mi_ly_1 = (LinearLayout)editview2.findViewById(R.id.mi_ly_1);
            LinearLayout mi_ly_2 = (LinearLayout)editview2.findViewById(R.id.mi_ly_2);
            LinearLayout mi_ly_3 = (LinearLayout)editview2.findViewById(R.id.mi_ly_3);
            LinearLayout kg_ly_1 = (LinearLayout)editview2.findViewById(R.id.kg_ly_1);
            LinearLayout wu_ly_1 = (LinearLayout)editview2.findViewById(R.id.wu_ly_1);

            final EditText yy = (EditText)editview2.findViewById(R.id.yy);
            final EditText y = (EditText)editview2.findViewById(R.id.y);
            final EditText xx = (EditText)editview2.findViewById(R.id.xx);
            final EditText gongjin = (EditText)editview2.findViewById(R.id.gongjin);
            final EditText wugeshi = (EditText)editview2.findViewById(R.id.wugeshi);

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            // Types 4 and 7 work exactly like the time types: a wheel of that mode, with its
            // getTime text saved on confirm.
            if(resulttype==4){
                wheelMain = new WheelMain(editview, 4);
                wheelMain.screenheight = screenInfo.getHeight();
                wheelMain.initDateTimePicker(0, 0, 0, 0, 0);
                builder.setTitle(item.getResulttitle()).setView(editview).setPositiveButton("确定",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int whichButton) {
                                savaEntryAthleteResult(item.getResultid(), item.getResulttitle(), wheelMain.getTime());
                            }
                        }).setNegativeButton("取消",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int whichButton) {
                            }
                        }).show();
            }else if(resulttype==7){
                wheelMain = new WheelMain(editview, 7);
                wheelMain.screenheight = screenInfo.getHeight();
                wheelMain.initDateTimePicker(0, 0, 0, 0, 0);
                builder.setTitle(item.getResulttitle()).setView(editview).setPositiveButton("确定",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int whichButton) {
                                savaEntryAthleteResult(item.getResultid(), item.getResulttitle(), wheelMain.getTime());
                            }
                        }).setNegativeButton("取消",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int whichButton) {
                            }
                        }).show();

            }else if(resulttype==5){
                // Type 5 reveals the kilogram row and saves the trimmed text as typed. The
                // empty-string prefix does not change the value.
                kg_ly_1.setVisibility(View.VISIBLE);
                builder.setTitle(item.getResulttitle()).setView(editview2).setPositiveButton("确定",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int whichButton) {
                                // Blank or whitespace-only input shows a toast and sends nothing.
                                // The dialog still closes, so the user must tap the row again.
                                if(!TextUtils.isEmpty(gongjin.getText().toString().trim())){
                                    savaEntryAthleteResult(item.getResultid(), item.getResulttitle(), "" + gongjin.getText().toString().trim());
                                } else {
                                    Toast.makeText(mContext, "输入的信息不可为空！！！", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }).setNegativeButton("取消",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int whichButton) {
                            }
                        }).show();
            }else if(resulttype==8){
                // Type 8 shares the kilogram row with type 5. Here the trimmed text is also sent
                // without reformatting.
                kg_ly_1.setVisibility(View.VISIBLE);
                builder.setTitle(item.getResulttitle()).setView(editview2).setPositiveButton("确定",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int whichButton) {
                                if(!TextUtils.isEmpty(gongjin.getText().toString().trim())){
                                    savaEntryAthleteResult(item.getResultid(), item.getResulttitle(), gongjin.getText().toString().trim());
                                } else {
                                    Toast.makeText(mContext, "输入的信息不可为空！！！", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }).setNegativeButton("取消",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int whichButton) {
                            }
                        }).show();
            }else if(resulttype==19){
                // Type 19 reveals its own free-text row, and the trimmed text is saved as entered.
                wu_ly_1.setVisibility(View.VISIBLE);
                builder.setTitle(item.getResulttitle()).setView(editview2).setPositiveButton("确定",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int whichButton) {
                                if(!TextUtils.isEmpty(wugeshi.getText().toString().trim())){
                                    savaEntryAthleteResult(item.getResultid(), item.getResulttitle(), wugeshi.getText().toString().trim());
                                } else {
                                    Toast.makeText(mContext, "输入的信息不可为空！！！", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }).setNegativeButton("取消",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int whichButton) {
                            }
                        }).show();
            }
        }
    }

    /**
     * Builds entry dialogs from typed number fields instead of wheels. It inflates the time layout
     * or the weight layout and makes visible only the field groups that the type needs. On confirm
     * it checks that those fields are non-blank, parses them as integers or a double, checks their
     * ranges and builds the value string itself. Only a confirm button is added. A failed check
     * shows a toast and sends nothing.
     */
    private void showDialogByResulttype(final ChengJiBean item) {
        if(resulttype==1||resulttype==6||resulttype==2||resulttype==3){
            editview =  View.inflate(this, R.layout.alert_edit_info_chengji, null);
            LinearLayout shi_ly_1 = (LinearLayout)editview.findViewById(R.id.shi_ly_1);/*小时：时*/
            LinearLayout fen_ly_1 = (LinearLayout)editview.findViewById(R.id.fen_ly_1);/*小时：分*/
            LinearLayout miao_ly_1 = (LinearLayout)editview.findViewById(R.id.miao_ly_1);/*小时：秒*/
            LinearLayout haomiap_ly_1 = (LinearLayout)editview.findViewById(R.id.haomiap_ly_1);/*小时：毫秒*/

            // The four time fields are looked up for every time type, but each branch reads only
            // the ones it has made visible.
            final EditText hh = (EditText)editview.findViewById(R.id.hh);
            final EditText mm = (EditText)editview.findViewById(R.id.mm);
            final EditText ss = (EditText)editview.findViewById(R.id.ss);
            final EditText xx = (EditText)editview.findViewById(R.id.xx);
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            // Type 1 is seconds and hundredths, and both must be filled.
            if(resulttype==1){
                miao_ly_1.setVisibility(View.VISIBLE);
                haomiap_ly_1.setVisibility(View.VISIBLE);
                builder.setTitle(item.getResulttitle()).setView(editview).setPositiveButton("确定",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int whichButton) {
                                if(!TextUtils.isEmpty(ss.getText().toString().trim())&&!TextUtils.isEmpty(xx.getText().toString().trim())){
                                    int ss_t=Integer.valueOf(ss.getText().toString().trim());
                                    int xx_t=Integer.valueOf(xx.getText().toString().trim());
                                    // Seconds may be at most 59 and the fraction at most 99. For
                                    // example, 60 and 10 is rejected with a toast.
                                    if(ss_t>59||xx_t>99){
                                        Toast.makeText(mContext, "小数点前的值应该小于60,小数点后的值应该小于100", Toast.LENGTH_SHORT).show();
                                    }else {
                                        // No zero padding is applied. Entering 9 and 5 sends
                                        // "9.5", and entering 9 and 05 also sends "9.5", because
                                        // both fields are parsed as integers first.
                                        savaEntryAthleteResult(item.getResultid(), item.getResulttitle(), ss_t + "." + xx_t);
                                    }
                                } else {
                                    Toast.makeText(mContext, "输入的信息不可为空！！！", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }).show();
            }else if(resulttype==6){
                fen_ly_1.setVisibility(View.VISIBLE);
                miao_ly_1.setVisibility(View.VISIBLE);
                haomiap_ly_1.setVisibility(View.VISIBLE);
                builder.setTitle(item.getResulttitle()).setView(editview).setPositiveButton("确定",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int whichButton) {
                                if(!TextUtils.isEmpty(mm.getText().toString().trim())&&!TextUtils.isEmpty(ss.getText().toString().trim())&&!TextUtils.isEmpty(xx.getText().toString().trim())){
                                    int mm_t=Integer.valueOf(mm.getText().toString().trim());
                                    int ss_t=Integer.valueOf(ss.getText().toString().trim());
                                    int xx_t=Integer.valueOf(xx.getText().toString().trim());
                                    // Minutes are capped at 9, so 9, 59, 99 is the largest value
                                    // this type accepts.
                                    if(mm_t>9||ss_t>59||xx_t>99){
                                        Toast.makeText(mContext, "分钟的值应该小于10，小数点前的值应该小于60,小数点后的值应该小于100", Toast.LENGTH_SHORT).show();
                                    }else {
                                        // For example, 1, 2 and 3 produce "1:2.3".
                                        savaEntryAthleteResult(item.getResultid(), item.getResulttitle(), mm_t + ":" + ss_t + "." + xx_t);
                                    }
                                } else {
                                    Toast.makeText(mContext, "输入的信息不可为空！！！", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }).show();
            }else if(resulttype==2){
                fen_ly_1.setVisibility(View.VISIBLE);
                miao_ly_1.setVisibility(View.VISIBLE);
                haomiap_ly_1.setVisibility(View.VISIBLE);
                builder.setTitle(item.getResulttitle()).setView(editview).setPositiveButton("确定",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int whichButton) {
                                if(!TextUtils.isEmpty(mm.getText().toString().trim())&&!TextUtils.isEmpty(ss.getText().toString().trim())&&!TextUtils.isEmpty(xx.getText().toString().trim())){
                                    int mm_t=Integer.valueOf(mm.getText().toString().trim());
                                    int ss_t=Integer.valueOf(ss.getText().toString().trim());
                                    int xx_t=Integer.valueOf(xx.getText().toString().trim());
                                    // Unlike type 6, minutes have no upper bound here; only the
                                    // seconds and the fraction are range-checked.
                                    if(ss_t>59||xx_t>99){
                                        Toast.makeText(mContext, "小数点前的值应该小于60,小数点后的值应该小于100", Toast.LENGTH_SHORT).show();
                                    }else {
                                        savaEntryAthleteResult(item.getResultid(), item.getResulttitle(), mm_t + ":" + ss_t + "." + xx_t);
                                    }
                                } else {
                                    Toast.makeText(mContext, "输入的信息不可为空！！！", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }).show();
            }else if(resulttype==3){
                shi_ly_1.setVisibility(View.VISIBLE);
                fen_ly_1.setVisibility(View.VISIBLE);
                miao_ly_1.setVisibility(View.VISIBLE);
                builder.setTitle(item.getResulttitle()).setView(editview).setPositiveButton("确定",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int whichButton) {
                                if(!TextUtils.isEmpty(hh.getText().toString().trim())&&!TextUtils.isEmpty(mm.getText().toString().trim())&&!TextUtils.isEmpty(ss.getText().toString().trim())){
                                    int hh_t=Integer.valueOf(hh.getText().toString().trim());
                                    int mm_t=Integer.valueOf(mm.getText().toString().trim());
                                    int ss_t=Integer.valueOf(ss.getText().toString().trim());
                                    // Only minutes and seconds are checked against 59; hours
                                    // accept any parsed integer.
                                    if(mm_t>59||ss_t>59){
                                        Toast.makeText(mContext, "分钟的值应该小于60,秒的值应该小于60", Toast.LENGTH_SHORT).show();
                                    }else {
                                        // For example, 1, 5 and 30 produce "1:5:30", with no
                                        // padding on any part.
                                        savaEntryAthleteResult(item.getResultid(), item.getResulttitle(), hh_t + ":" + mm_t + ":" + ss_t);
                                    }
                                } else {
                                    Toast.makeText(mContext, "输入的信息不可为空！！！", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }).show();
            }
        }else if(resulttype==4||resulttype==7||resulttype==5||resulttype==8||resulttype==19){
            editview =  View.inflate(this, R.layout.alert_edit_info_zhongliang, null);
            LinearLayout mi_ly_1 = (LinearLayout)editview.findViewById(R.id.mi_ly_1);
            LinearLayout mi_ly_2 = (LinearLayout)editview.findViewById(R.id.mi_ly_2);
            LinearLayout mi_ly_3 = (LinearLayout)editview.findViewById(R.id.mi_ly_3);
            LinearLayout kg_ly_1 = (LinearLayout)editview.findViewById(R.id.kg_ly_1);
            LinearLayout wu_ly_1 = (LinearLayout)editview.findViewById(R.id.wu_ly_1);

            final EditText yy = (EditText)editview.findViewById(R.id.yy);
            final EditText y = (EditText)editview.findViewById(R.id.y);
            final EditText xx = (EditText)editview.findViewById(R.id.xx);
            final EditText gongjin = (EditText)editview.findViewById(R.id.gongjin);
            final EditText wugeshi = (EditText)editview.findViewById(R.id.wugeshi);

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            // Type 4 is a whole part from the first metre field plus a fraction from xx.
            if(resulttype==4){
                mi_ly_1.setVisibility(View.VISIBLE);
                mi_ly_3.setVisibility(View.VISIBLE);
                builder.setTitle(item.getResulttitle()).setView(editview).setPositiveButton("确定",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int whichButton) {
                                if(!TextUtils.isEmpty(yy.getText().toString().trim())&&!TextUtils.isEmpty(xx.getText().toString().trim())){
                                    int yy_t=Integer.valueOf(yy.getText().toString().trim());
                                    int xx_t=Integer.valueOf(xx.getText().toString().trim());
                                    // Both parts may be at most 99.
                                    if(yy_t>99||xx_t>99){
                                        Toast.makeText(mContext, "小数点前的值和小数点后的值应该小于99", Toast.LENGTH_SHORT).show();
                                    }else {
                                        // The whole part is left-padded to two digits, but the
                                        // fraction is not. For example, 7 and 25 produce "07.25",
                                        // and 12 and 5 produce "12.5".
                                        String yy_s=String.valueOf(yy_t);
                                        if(yy_t<10){
                                            yy_s="0"+yy_s;
                                        }
                                        savaEntryAthleteResult(item.getResultid(), item.getResulttitle(), yy_s + "." + xx_t);
                                    }
                                } else {
                                    Toast.makeText(mContext, "输入的信息不可为空！！！", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }).show();
            }else if(resulttype==7){
                mi_ly_2.setVisibility(View.VISIBLE);
                mi_ly_3.setVisibility(View.VISIBLE);
                builder.setTitle(item.getResulttitle()).setView(editview).setPositiveButton("确定",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int whichButton) {
                                if(!TextUtils.isEmpty(y.getText().toString().trim())&&!TextUtils.isEmpty(xx.getText().toString().trim())){
                                    int y_t=Integer.valueOf(y.getText().toString().trim());
                                    int xx_t=Integer.valueOf(xx.getText().toString().trim());
                                    // The whole part may be at most 9 and the fraction at most 99.
                                    // For example, 8 and 45 produce "8.45".
                                    if(y_t>9||xx_t>99){
                                        Toast.makeText(mContext, "小数点前的值应该小于9,小数点后的值应该小于99", Toast.LENGTH_SHORT).show();
                                    }else {
                                        savaEntryAthleteResult(item.getResultid(), item.getResulttitle(), y_t + "." + xx_t);
                                    }
                                } else {
                                    Toast.makeText(mContext, "输入的信息不可为空！！！", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }).show();
            }else if(resulttype==5){
                kg_ly_1.setVisibility(View.VISIBLE);
                builder.setTitle(item.getResulttitle()).setView(editview).setPositiveButton("确定",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int whichButton) {
                                if(!TextUtils.isEmpty(gongjin.getText().toString().trim())){
                                    // Parsing to an int and back strips leading zeros, so "007" is
                                    // sent as "7".
                                    int go_t=Integer.valueOf(gongjin.getText().toString().trim());
                                    savaEntryAthleteResult(item.getResultid(), item.getResulttitle(), "" + go_t);
                                } else {
                                    Toast.makeText(mContext, "输入的信息不可为空！！！", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }).show();
            }else if(resulttype==8){
                kg_ly_1.setVisibility(View.VISIBLE);
                builder.setTitle(item.getResulttitle()).setView(editview).setPositiveButton("确定",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int whichButton) {
                                if(!TextUtils.isEmpty(gongjin.getText().toString().trim())){
                                    // Type 8 accepts decimals: the text is parsed as a double and
                                    // formatted to one decimal place.
                                    double go_t=Double.parseDouble(gongjin.getText().toString().trim());
                                    // The pattern "#.0" always keeps one decimal and drops a
                                    // leading zero. For example, 12.36 becomes "12.4", 3 becomes
                                    // "3.0" and 0.5 becomes ".5".
                                    DecimalFormat df = new DecimalFormat("#.0");
                                    String go_s=df.format(go_t);
                                    savaEntryAthleteResult(item.getResultid(), item.getResulttitle(), go_s);
                                } else {
                                    Toast.makeText(mContext, "输入的信息不可为空！！！", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }).show();
            }else if(resulttype==19){
                wu_ly_1.setVisibility(View.VISIBLE);
                builder.setTitle(item.getResulttitle()).setView(editview).setPositiveButton("确定",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int whichButton) {
                                if(!TextUtils.isEmpty(wugeshi.getText().toString().trim())){
                                    // Type 19 sends the trimmed text as entered, with no parsing.
                                    savaEntryAthleteResult(item.getResultid(), item.getResulttitle(), wugeshi.getText().toString().trim());
                                } else {
                                    Toast.makeText(mContext, "输入的信息不可为空！！！", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }).show();
            }
        }
    }

}
