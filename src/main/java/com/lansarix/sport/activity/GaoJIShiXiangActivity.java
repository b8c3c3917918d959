/*
 * Shows and submits one of seven application forms for an athlete, picked by the "type" extra ("1"
 * to "5", "7" or "8"). findView binds the views. initData sets the title and shows the matching
 * section. setListener wires the submit button and, through setTypeListener, only that section's
 * rows. Rows fill three shared fields: the date picker or vacation lookup sets one, category
 * pickers or the vacation end date set two, and returned text, the vacation name or the chosen
 * sport sets therth. The submit handler checks the fields each type needs and passes them to
 * schoolRequestNew, which joins them with the login identifiers into one string and posts it.
 */
package com.lansarix.sport.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lansarix.sport.R;
import com.lansarix.sport.bean.CoachStatusBean;
import com.lansarix.sport.bean.SportsListEnroll;
import com.lansarix.sport.bean.TrainTypeBean;
import com.lansarix.sport.bean.response.BaseResponse;
import com.lansarix.sport.bean.response.Res_Login;
import com.lansarix.sport.net.NetManager;
import com.lansarix.sport.utils.UIStringBuilder;
import com.lansarix.sport.view.SportTitleBar;

import java.util.Calendar;
import java.util.List;

import xyz.belnenix.libs.BaseActivity;
import xyz.belnenix.libs.util.ToastAlone;

/**
 * initData and setListener both read type and the views that findView assigns, so findView has to
 * run before either of them.
 */
public class GaoJIShiXiangActivity extends BaseActivity {

    //数据传 getIntent().get
    private String athleteid;
    //详情
    private Button shenhe_tongguo;
    /**
     * The title text depends on type and is set in initData; the left button is the only one given
     * an action.
     */
    private SportTitleBar titlebar;
    /**
     * Value labels for each section. The time_* labels show picked dates and the leibie_* labels
     * show chosen categories. reason_lixiao and the *_danwei labels show text returned by
     * SetGaoJIActivity, and remark_ shows the chosen sport. In the type 7 section, time_liuxiao,
     * leibie_liuxiao and liuxiao_danwei instead show the vacation's start date, end date and name.
     */
    private TextView time_lixiao, reason_lixiao, time_jixun, leibie_jixun,
            jixun_danwei, time_fanxiao, leibie_fanxiao, fanxiao_danwei,
            time_zhuanzheng, leibie_zhuanzheng, zhuanzheng_danwei,
            time_shusong, leibie_shusong, shusong_danwei, time_liuxiao,
            leibie_liuxiao, liuxiao_danwei, remark_;
    /**
     * Tappable rows. setTypeListener gives click handlers only to the rows of the current type's
     * section; the rows of other sections never respond.
     */
    private RelativeLayout lixiao_ry, alreadly_hava_lixiao, jixun_time,
            jixun_leibie, alreadly_hava_jixun, fanxiao_time, fanxiao_leibie,
            alreadly_hava_fanxiao, zhuanzheng_time, zhuanzheng_leibie,
            alreadly_hava_zhuanzheng, shusong_time, shusong_leibie,
            alreadly_hava_shusong, liuxiao_time, liuxiao_leibie,
            alreadly_hava_liuxiao, xiangmu_ry;
    /**
     * One container per application type; there is no tag_6, just as type "6" is handled nowhere
     * in this class. initData makes only the matching container visible.
     */
    private LinearLayout tag_1, tag_2, tag_3, tag_4, tag_5, tag_7, tag_8;
    // 返回结果参数
    private String one;
    /**
     * Along with one (the start date from the picker or the vacation lookup), this holds the
     * category id for types 2 to 5 and the vacation end date for type 7. It is sent as
     * RequestFlag, or as EndTime for type 7.
     */
    private String two;
    /**
     * Holds the text from SetGaoJIActivity for types 1 to 5, the vacation name for type 7 or the
     * sport name for type 8. Every type sends it as RequestRemark and refuses to submit while it
     * is empty.
     */
    private String therth;
    /**
     * Read once from the intent and then compared with equals throughout, so the extra has to be
     * present. For types 1 to 5 its number also serves as the request code for SetGaoJIActivity.
     */
    private String type;

    @Override
    protected void findView() {

        // athleteid is sent as the third value in schoolRequestNew, after the logged-in user's
        // orgid and athleteid. Both extras are read before the layout is set.
        athleteid = getIntent().getStringExtra("athleteid");
        type = getIntent().getStringExtra("type");
        setContentView(R.layout.gaoji_layout);
        shenhe_tongguo = (Button) findViewById(R.id.shenhe_tongguo);
        titlebar = (SportTitleBar) findViewById(R.id.titlebar);

        tag_1 = (LinearLayout) findViewById(R.id.tag_1);
        tag_2 = (LinearLayout) findViewById(R.id.tag_2);
        tag_3 = (LinearLayout) findViewById(R.id.tag_3);
        tag_4 = (LinearLayout) findViewById(R.id.tag_4);
        tag_5 = (LinearLayout) findViewById(R.id.tag_5);
        tag_7 = (LinearLayout) findViewById(R.id.tag_7);
        tag_8 = (LinearLayout) findViewById(R.id.tag_8);
        //申请详情1
        time_lixiao = (TextView) findViewById(R.id.time_lixiao);
        reason_lixiao = (TextView) findViewById(R.id.reason_lixiao);
        lixiao_ry = (RelativeLayout) findViewById(R.id.lixiao_ry);
        alreadly_hava_lixiao = (RelativeLayout) findViewById(R.id.alreadly_hava_lixiao);
        //申请详情2
        time_jixun = (TextView) findViewById(R.id.time_jixun);
        leibie_jixun = (TextView) findViewById(R.id.leibie_jixun);
        jixun_danwei = (TextView) findViewById(R.id.jixun_danwei);
        jixun_time = (RelativeLayout) findViewById(R.id.jixun_time);
        jixun_leibie = (RelativeLayout) findViewById(R.id.jixun_leibie);
        alreadly_hava_jixun = (RelativeLayout) findViewById(R.id.alreadly_hava_jixun);
        //申请详情3
        time_fanxiao = (TextView) findViewById(R.id.time_fanxiao);
        leibie_fanxiao = (TextView) findViewById(R.id.leibie_fanxiao);
        fanxiao_danwei = (TextView) findViewById(R.id.fanxiao_danwei);
        fanxiao_time = (RelativeLayout) findViewById(R.id.fanxiao_time);
        fanxiao_leibie = (RelativeLayout) findViewById(R.id.fanxiao_leibie);
        alreadly_hava_fanxiao = (RelativeLayout) findViewById(R.id.alreadly_hava_fanxiao);
        //申请详情4
        time_zhuanzheng = (TextView) findViewById(R.id.time_zhuanzheng);
        leibie_zhuanzheng = (TextView) findViewById(R.id.leibie_zhuanzheng);
        zhuanzheng_danwei = (TextView) findViewById(R.id.zhuanzheng_danwei);
        zhuanzheng_time = (RelativeLayout) findViewById(R.id.zhuanzheng_time);
        zhuanzheng_leibie = (RelativeLayout) findViewById(R.id.zhuanzheng_leibie);
        alreadly_hava_zhuanzheng = (RelativeLayout) findViewById(R.id.alreadly_hava_zhuanzheng);
        //申请详情5
        time_shusong = (TextView) findViewById(R.id.time_shusong);
        leibie_shusong = (TextView) findViewById(R.id.leibie_shusong);
        shusong_danwei = (TextView) findViewById(R.id.shusong_danwei);
        shusong_time = (RelativeLayout) findViewById(R.id.shusong_time);
        shusong_leibie = (RelativeLayout) findViewById(R.id.shusong_leibie);
        alreadly_hava_shusong = (RelativeLayout) findViewById(R.id.alreadly_hava_shusong);
        //申请详情7
        time_liuxiao = (TextView) findViewById(R.id.time_liuxiao);
        leibie_liuxiao = (TextView) findViewById(R.id.leibie_liuxiao);
        liuxiao_danwei = (TextView) findViewById(R.id.liuxiao_danwei);
        liuxiao_time = (RelativeLayout) findViewById(R.id.liuxiao_time);
        liuxiao_leibie = (RelativeLayout) findViewById(R.id.liuxiao_leibie);
        alreadly_hava_liuxiao = (RelativeLayout) findViewById(R.id.alreadly_hava_liuxiao);
        //8
        remark_ = (TextView) findViewById(R.id.remark_);
        // xiangmu_ry is the only tappable row of the type 8 section, and remark_ shows the sport
        // chosen from it.
        xiangmu_ry = (RelativeLayout) findViewById(R.id.xiangmu_ry);
    }

    @Override
    protected void initData() {
        // A type matching no branch leaves the bar untitled and shows no section, but the back
        // button set below still works.
        if (type.equals("1")) {
            titlebar.setTitle("离校申请");
            tag_1.setVisibility(View.VISIBLE);
        } else if (type.equals("2")) {
            titlebar.setTitle("集训申请");
            tag_2.setVisibility(View.VISIBLE);
        } else if (type.equals("3")) {
            titlebar.setTitle("集训返校申请");
            tag_3.setVisibility(View.VISIBLE);
        } else if (type.equals("4")) {
            titlebar.setTitle("集训转正申请");
            tag_4.setVisibility(View.VISIBLE);
        } else if (type.equals("5")) {
            titlebar.setTitle("输送申请");
            tag_5.setVisibility(View.VISIBLE);
        } else if (type.equals("7")) {
            titlebar.setTitle("假期留校申请");
            tag_7.setVisibility(View.VISIBLE);
        } else if (type.equals("8")) {
            titlebar.setTitle("学校转项申请");
            tag_8.setVisibility(View.VISIBLE);
        }

        titlebar.showLeft(true);
        titlebar.setLeftBg(R.drawable.icon_back);
    }

    @Override
    protected void setListener() {
        // Back finishes the screen without setting a result; the right button does nothing.
        titlebar.setTitleBarCallBack(new SportTitleBar.TitleBarCallBack() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });
        // Checks only the fields each type needs. Type 1 needs a date and a reason. Types 2 to 5
        // need a date, a category and text. Type 7 needs all three vacation values. Type 8 needs
        // only the sport. A missing value shows a toast and nothing is sent.
        shenhe_tongguo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type.equals("1")) {
                    if (TextUtils.isEmpty(one) || TextUtils.isEmpty(therth)) {
                        ToastAlone.show(mContext, "请将信息补充完整！");
                    } else {
                        // Type 1 has no category, so RequestFlag is fixed at "0" and EndTime stays
                        // empty.
                        schoolRequestNew("1", "", "", "0", therth, one, "");
                        //离校申请 不需要另一个一个参数
                    }
                } else if (type.equals("2")) {
                    if (TextUtils.isEmpty(one) || TextUtils.isEmpty(therth) || TextUtils.isEmpty(two)) {
                        ToastAlone.show(mContext, "请将信息补充完整！");
                    } else {
                        // For types 2 to 5, the category id in two goes out as RequestFlag, therth
                        // as RequestRemark and the picked date as StartTime. Unit and sport are
                        // empty strings for every type.
                        schoolRequestNew("2", "", "", two, therth, one, "");
                    }
                } else if (type.equals("3")) {
                    if (TextUtils.isEmpty(one) || TextUtils.isEmpty(therth) || TextUtils.isEmpty(two)) {
                        ToastAlone.show(mContext, "请将信息补充完整！");
                    } else {
                        schoolRequestNew("3", "", "", two, therth, one, "");
                    }
                } else if (type.equals("4")) {

                    if (TextUtils.isEmpty(one) || TextUtils.isEmpty(therth) || TextUtils.isEmpty(two)) {
                        ToastAlone.show(mContext, "请将信息补充完整！");
                    } else {
                        schoolRequestNew("4", "", "", two, therth, one, "");
                    }

                } else if (type.equals("5")) {
                    if (TextUtils.isEmpty(one) || TextUtils.isEmpty(therth) || TextUtils.isEmpty(two)) {
                        ToastAlone.show(mContext, "请将信息补充完整！");
                    } else {
                        schoolRequestNew("5", "", "", two, therth, one, "");
                    }
                } else if (type.equals("7")) {
                    if (TextUtils.isEmpty(one) || TextUtils.isEmpty(therth) || TextUtils.isEmpty(two)) {
                        ToastAlone.show(mContext, "请将信息补充完整！");
                    } else {
                        // Type 7 sends the vacation start and end dates as StartTime and EndTime
                        // and the vacation name as the remark, with the flag "0".
                        schoolRequestNew("7", "", "", "0", therth, one, two);
                    }
                } else if (type.equals("8")) {
                    if (TextUtils.isEmpty(therth)) {
                        ToastAlone.show(mContext, "请将信息补充完整！");
                    } else {
                        // Type 8 sends only the sport name, as RequestRemark.
                        schoolRequestNew("8", "", "", "0", therth, "", "");
                    }
                }

            }
        });
        // Row listeners depend on type, so only the rows of the visible section get wired.
        setTypeListener();

    }


    /**
     * Posts the request as one string. The UIStringBuilder appends, in this order, the current
     * login's orgid and athleteid, this screen's athleteid, then the seven arguments, so changing
     * the argument order changes what the server receives. Every '+' is removed from the built
     * string before sending, including any typed into the user's text.
     */
    private void schoolRequestNew(String ApproveType, String RequestUnit, String RequestSport, String RequestFlag,
                                  String RequestRemark, String StartTime,
                                  String EndTime) {
        // Res_Login.getCurrent() is dereferenced with no check, so a logged-in session must exist
        // when submitting.
        Res_Login login = Res_Login.getCurrent();
        UIStringBuilder sb = new UIStringBuilder();
        sb.append(login.orgid);
        sb.append(login.athleteid);
        sb.append(athleteid);
        sb.append(ApproveType);
        sb.append(RequestUnit);
        sb.append(RequestSport);
        sb.append(RequestFlag);
        sb.append(RequestRemark);
        sb.append(StartTime);
        sb.append(EndTime);
        NetManager.getInstance().schoolRequestNew2(sb.toString().replace("+", ""), mContext, true, new NetManager.NetCallBack<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse data) {
                // A null response is dropped without a message. Ret 0 shows success and any other
                // value shows the server's Msg. The screen stays open and keeps its field values
                // in both cases, so submit can be pressed again.
                if (data != null) {
                    if (data.Ret == 0) {
                        ToastAlone.show(mContext, "操作成功");
                    } else {
                        ToastAlone.show(mContext, data.Msg);
                    }
                }

            }

            @Override
            public void onFail() {
                // Transport failures show a fixed message; nothing is retried.
                ToastAlone.show(mContext, "网络错误，请检查网络连接");
            }
        });

    }


    /**
     * A type matching no case wires no rows. A null type makes this switch throw.
     */
    private void setTypeListener() {
        switch (type) {
            case "1":
                setLiXiaoShenQingLis();
                break;
            case "2":
                setJiXunShenQingLis();
                break;
            case "3":
                setJiXunFanXiaoShenQingLis();
                break;
            case "4":
                setJiXunZhuanZhengShenQingLis();
                break;
            case "5":
                setShuSongShenQingLis();
                break;
            case "7":
                setJiaQiLiuXiaoShenQingLis();
                break;
            case "8":
                setXueXiaoZhuanXiangShenQingLis();
                break;

        }
    }

    //设置离校申请监听
    private void setLiXiaoShenQingLis() {
        lixiao_ry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDataDialog();
            }
        });
        // Sends the type as both the extra and the request code, so the result comes back to
        // onActivityResult as request code 1 and fills reason_lixiao and therth.
        alreadly_hava_lixiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, SetGaoJIActivity.class);
                intent.putExtra("type", Integer.parseInt(type));
                startActivityForResult(intent, Integer.parseInt(type));
            }
        });
    }

    //设置集训申请监听
    private void setJiXunShenQingLis() {
        // The date row, the category row and the text row each set one of the three fields that
        // type 2's submit check requires.
        jixun_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDataDialog();
            }
        });
        alreadly_hava_jixun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, SetGaoJIActivity.class);
                intent.putExtra("type", Integer.parseInt(type));
                startActivityForResult(intent, Integer.parseInt(type));
            }
        });
        // Code 12 is both the extra and the request code, so onActivityResult can tell that the
        // category belongs to the training section. Codes 13, 14 and 15 do the same for the next
        // three sections.
        jixun_leibie.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, TrainTypeActivity.class);
                intent.putExtra("type", 12);
                startActivityForResult(intent, 12);
            }
        });

    }

    // 设置集训返校申请监听
    private void setJiXunFanXiaoShenQingLis() {

        fanxiao_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showDataDialog();
            }
        });
        alreadly_hava_fanxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, SetGaoJIActivity.class);
                intent.putExtra("type", Integer.parseInt(type));
                startActivityForResult(intent, Integer.parseInt(type));
            }
        });

        // Request code 13 routes the chosen category into leibie_fanxiao and two.
        fanxiao_leibie.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, TrainTypeActivity.class);
                intent.putExtra("type", 13);
                startActivityForResult(intent, 13);
            }
        });

    }

    //设置集训转正申请监听
    private void setJiXunZhuanZhengShenQingLis() {
        zhuanzheng_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDataDialog();
            }
        });
        alreadly_hava_zhuanzheng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, SetGaoJIActivity.class);
                intent.putExtra("type", Integer.parseInt(type));
                startActivityForResult(intent, Integer.parseInt(type));
            }
        });

        zhuanzheng_leibie.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, TrainTypeActivity.class);
                intent.putExtra("type", 14);
                startActivityForResult(intent, 14);
            }
        });
    }

    //输送申请监听
    private void setShuSongShenQingLis() {
        shusong_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDataDialog();
            }
        });
        alreadly_hava_shusong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, SetGaoJIActivity.class);
                intent.putExtra("type", Integer.parseInt(type));
                startActivityForResult(intent, Integer.parseInt(type));
            }
        });
        // For request code 15, onActivityResult labels the row with getFeedtype instead of
        // getTraintype.
        shusong_leibie.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, TrainTypeActivity.class);
                intent.putExtra("type", 15);
                startActivityForResult(intent, 15);
            }
        });
    }

    //假期留校申请 监听
    private void setJiaQiLiuXiaoShenQingLis() {
        // All three rows of the type 7 section run the same lookup, because start, end and name
        // come together in one response; this type has no date picker.
        liuxiao_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCurrentVacation();
            }
        });
        liuxiao_leibie.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCurrentVacation();
            }
        });
        alreadly_hava_liuxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCurrentVacation();
            }
        });
    }

    //学校转项申请监听
    private void setXueXiaoZhuanXiangShenQingLis() {
        // Request code 21 returns a SportsListEnroll whose sport name becomes both the remark_
        // text and therth.
        xiangmu_ry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, GetSportsListActivity.class);
                startActivityForResult(intent, 21);
            }
        });
    }

    //获取假期接口
    private void getCurrentVacation() {
        // Queries with the login orgid and the schoolid from CoachStatusBean.getCurrent(), so both
        // must already hold values.
        Res_Login login = Res_Login.getCurrent();
        NetManager.getInstance().getCurrentVacation(
                login.orgid,
                CoachStatusBean.getCurrent().schoolid, mContext, true, new NetManager.NetCallBack<BaseResponse<List<TrainTypeBean>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<TrainTypeBean>> data) {
                        // A nonzero Ret shows the server message and leaves the three fields
                        // unchanged.
                        if (data.Ret == 0) {
                            // Only the first vacation in the list is used. An empty list shows a
                            // message instead. A null data object still throws, because it is read
                            // before any null check.
                            if (data.Data == null || data.Data.isEmpty()) {
                                ToastAlone.show(mContext, "当前没有假期");
                                return;
                            }
                            // Overwrites all three shared fields together, so a repeated lookup
                            // replaces earlier values rather than merging with them.
                            TrainTypeBean jiaQi = data.Data.get(0);
                            one = jiaQi.getStartdate();
                            two = jiaQi.getEnddate();
                            therth = jiaQi.getVacationname();
                            time_liuxiao.setText(one);
                            leibie_liuxiao.setText(two);
                            liuxiao_danwei.setText(therth);
                        } else {
                            ToastAlone.show(mContext, data.Msg);
                        }
                    }

                    @Override
                    public void onFail() {
                        ToastAlone.show(mContext, "网络错误，请检查网络连接");
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        // Only RESULT_OK results are handled, so a cancelled picker leaves the fields as they
        // were. Request codes 1 to 5 come from SetGaoJIActivity and equal the type, 12 to 15 come
        // from TrainTypeActivity, and 21 comes from GetSportsListActivity.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
//                离校申请
                String value = data.getStringExtra("value");
                // The returned string goes to both the label and therth, so submit sends exactly
                // what is shown.
                reason_lixiao.setText(value);
                therth = value;
            } else if (requestCode == 2) {
//                集训申请
                String value = data.getStringExtra("value");
                jixun_danwei.setText(value);
                therth = value;
            } else if (requestCode == 3) {
//                返校申请
                String value = data.getStringExtra("value");
                fanxiao_danwei.setText(value);
                therth = value;

            } else if (requestCode == 4) {
//                转正申请
                String value = data.getStringExtra("value");
                zhuanzheng_danwei.setText(value);
                therth = value;

            } else if (requestCode == 5) {
//                输送申请
                String value = data.getStringExtra("value");
                shusong_danwei.setText(value);
                therth = value;

            } else if (requestCode == 12) {
//                集训参赛选类别
                TrainTypeBean bean = (TrainTypeBean) data.getSerializableExtra("bean");
                // The label shows the category name while two keeps its id, which is what submit
                // sends as RequestFlag.
                leibie_jixun.setText(bean.getTraintype());
                two = bean.getId();
            } else if (requestCode == 13) {
//                集训类别
                TrainTypeBean bean = (TrainTypeBean) data.getSerializableExtra("bean");
                leibie_fanxiao.setText(bean.getTraintype());
                two = bean.getId();
            } else if (requestCode == 14) {
//               集训转正
                TrainTypeBean bean = (TrainTypeBean) data.getSerializableExtra("bean");
                leibie_zhuanzheng.setText(bean.getTraintype());
                two = bean.getId();
            } else if (requestCode == 15) {
//                输送类型
                TrainTypeBean bean = (TrainTypeBean) data.getSerializableExtra("bean");
                // This section labels the row with getFeedtype rather than getTraintype; two still
                // takes getId.
                leibie_shusong.setText(bean.getFeedtype());
                two = bean.getId();
            } else if (requestCode == 21) {
//               学校专项
                SportsListEnroll enroll = (SportsListEnroll) data.getSerializableExtra("bean");
                remark_.setText(enroll.getSportname());
                // The sport name is stored as text, not as an id, and is sent as RequestRemark.
                therth = enroll.getSportname();
            }
        }
    }

    /**
     * Opens a date picker set to today from the default Calendar. The chosen date goes to
     * dateListener, which uses type to decide which label and field to fill.
     */
    private void showDataDialog() {
        Calendar c = Calendar.getInstance();
        int mYear = c.get(Calendar.YEAR);
        int mMonth = c.get(Calendar.MONTH);
        int mDay = c.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog dpd = new DatePickerDialog(this, dateListener, mYear, mMonth,
                mDay);
        dpd.show();
    }

    /**
     * Formats the picked date as year-month-day with a two-digit month and day. DatePicker months
     * start at 0, so monthOfYear 0 becomes "01" and dayOfMonth 5 becomes "05". The same string
     * goes to the label and to one. Types 7 and 8 have no branch because they never open the
     * picker.
     */
    private DatePickerDialog.OnDateSetListener dateListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
            if (type.equals("1")) {
                time_lixiao.setText(year + "-"
                        + padTwoDigits(monthOfYear + 1) + "-"
                        + padTwoDigits(dayOfMonth));
                one = year + "-" + padTwoDigits(monthOfYear + 1) + "-"
                        + padTwoDigits(dayOfMonth);
            } else if (type.equals("2")) {
                time_jixun.setText(year + "-"
                        + padTwoDigits(monthOfYear + 1)
                        + "-" + padTwoDigits(dayOfMonth));
                one = year + "-"
                        + padTwoDigits(monthOfYear + 1) + "-"
                        + padTwoDigits(dayOfMonth);
            } else if (type.equals("3")) {
                time_fanxiao.setText(year + "-"
                        + padTwoDigits(monthOfYear + 1) + "-"
                        + padTwoDigits(dayOfMonth));
                one = year + "-" + padTwoDigits(monthOfYear + 1) + "-"
                        + padTwoDigits(dayOfMonth);
            } else if (type.equals("4")) {
                time_zhuanzheng.setText(year + "-"
                        + padTwoDigits(monthOfYear + 1) + "-"
                        + padTwoDigits(dayOfMonth));
                one = year + "-" + padTwoDigits(monthOfYear + 1) + "-"
                        + padTwoDigits(dayOfMonth);
            } else if (type.equals("5")) {
                time_shusong.setText(year + "-"
                        + padTwoDigits(monthOfYear + 1) + "-"
                        + padTwoDigits(dayOfMonth));
                one = year + "-" + padTwoDigits(monthOfYear + 1) + "-"
                        + padTwoDigits(dayOfMonth);
            }

        }
    };


    /**
     * Pads values below 10 with a leading zero: 3 gives "03" and 11 gives "11".
     */
    private String padTwoDigits(int number) {
        return (number < 10) ? ("0" + number) : String.valueOf(number);
    }
}
