/*
 * Shows the logged-in user's coach record, lets them fill in the fields the record still lacks,
 * and submits the completed record to the server. initData fetches the record by athlete id and
 * stores it in bean. That field is the one piece of state every handler shares. Each row editor,
 * whether a child activity, a list dialog or a date picker, writes its result into bean and then
 * calls initView to refresh the labels. coachRequest checks and sends the same object, and after a
 * successful submit initData loads it again so the screen reflects the server's copy.
 */
package com.lansarix.sport.activity;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lansarix.sport.R;
import com.lansarix.sport.adapter.AlertDialogGradeAdapter;
import com.lansarix.sport.bean.CoachInfoBean;
import com.lansarix.sport.bean.CoachStatusBean;
import com.lansarix.sport.bean.NationalityBean;
import com.lansarix.sport.bean.response.BaseResponse;
import com.lansarix.sport.bean.response.Res_Login;
import com.lansarix.sport.net.NetManager;
import com.lansarix.sport.utils.UIStringBuilder;
import com.lansarix.sport.view.SportTitleBar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import xyz.belnenix.libs.BaseActivity;
import xyz.belnenix.libs.util.ToastAlone;

/**
 * 我要申报教练员
 */
public class AddRequestCoachInfoActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Tappable rows, one per profile field; the last four open separate screens instead of editing
     * a value on bean.
     */
    private RelativeLayout zhengzhi_layout, minzu_layout, jiguan_layout, school_layout;
    private RelativeLayout zhuanye_layout, xueli_layout, xuewei_layout, biye_time_layout;
    private RelativeLayout teacher_time_layout, gangwei_layout, zhicheng_layout,
            postalcode_layout, email_layout;
    private RelativeLayout peixun_layout, keyan_layout, zhijiao_jiangli_layout,
            picture_info_layout;
    private SportTitleBar titlebar;
    /**
     * Status and identity views filled once from the loaded record, followed by the views that
     * initView refreshes for the editable fields.
     */
    private TextView shenhe_status_tv, request_status_tv, appro_status_tv, name_tv;
    private TextView delegation_enroll_tv, gender_tv, card_id_tv, address_tv, department_tv;
    private TextView duty_tv, mobile_tv, postalcode_tv, coachtype_tv, zhengzhi_tv, zhengzhi_qufen;
    private TextView minzu_tv, jiguan_tv, school_tv, zhuanye_tv, xueli_tv, xuewei_tv, biye_time_tv;
    private TextView teacher_time_tv, gangwei_tv, zhicheng_tv, email_tv;
    private Button submit_btn;

    /**
     * The coach record from the last successful load, assigned only in the getCoachInfo callback;
     * all editors mutate it in place and submission reads from it.
     */
    private CoachInfoBean bean;

    @Override
    protected void findView() {
        // The content view must be set before any findViewById call below, otherwise every lookup
        // would return null.
        setContentView(R.layout.activity_add_coach_info);

        zhengzhi_layout = (RelativeLayout) findViewById(R.id.zhengzhi_layout);
        minzu_layout = (RelativeLayout) findViewById(R.id.minzu_layout);
        jiguan_layout = (RelativeLayout) findViewById(R.id.jiguan_layout);
        school_layout = (RelativeLayout) findViewById(R.id.school_layout);
        zhuanye_layout = (RelativeLayout) findViewById(R.id.zhuanye_layout);
        xueli_layout = (RelativeLayout) findViewById(R.id.xueli_layout);
        xuewei_layout = (RelativeLayout) findViewById(R.id.xuewei_layout);
        biye_time_layout = (RelativeLayout) findViewById(R.id.biye_time_layout);
        teacher_time_layout = (RelativeLayout) findViewById(R.id.teacher_time_layout);
        gangwei_layout = (RelativeLayout) findViewById(R.id.gangwei_layout);
        zhicheng_layout = (RelativeLayout) findViewById(R.id.zhicheng_layout);
        postalcode_layout = (RelativeLayout) findViewById(R.id.postalcode_layout);
        email_layout = (RelativeLayout) findViewById(R.id.email_layout);
        peixun_layout = (RelativeLayout) findViewById(R.id.peixun_layout);
        keyan_layout = (RelativeLayout) findViewById(R.id.keyan_layout);
        zhijiao_jiangli_layout = (RelativeLayout) findViewById(R.id.zhijiao_jiangli_layout);
        picture_info_layout = (RelativeLayout) findViewById(R.id.picture_info_layout);

        submit_btn = (Button) findViewById(R.id.submit_btn);
        titlebar = (SportTitleBar) findViewById(R.id.titlebar);
        shenhe_status_tv = (TextView) findViewById(R.id.shenhe_status_tv);
        request_status_tv = (TextView) findViewById(R.id.request_status_tv);
        appro_status_tv = (TextView) findViewById(R.id.appro_status_tv);
        name_tv = (TextView) findViewById(R.id.name_tv);
        delegation_enroll_tv = (TextView) findViewById(R.id.delegation_enroll_tv);
        gender_tv = (TextView) findViewById(R.id.gender_tv);
        card_id_tv = (TextView) findViewById(R.id.card_id_tv);
        address_tv = (TextView) findViewById(R.id.address_tv);
        department_tv = (TextView) findViewById(R.id.department_tv);
        duty_tv = (TextView) findViewById(R.id.duty_tv);
        mobile_tv = (TextView) findViewById(R.id.mobile_tv);
        postalcode_tv = (TextView) findViewById(R.id.postalcode_tv);
        coachtype_tv = (TextView) findViewById(R.id.coachtype_tv);
        zhengzhi_tv = (TextView) findViewById(R.id.zhengzhi_tv);
        zhengzhi_qufen = (TextView) findViewById(R.id.zhengzhi_qufen);
        // When the stored coach status has foreign flag 1, the label is swapped; setListener
        // checks the same flag to decide which editor this row opens.
        if (CoachStatusBean.getCurrent().foreigncoachflag == 1) {
            zhengzhi_qufen.setText("专业资质：");
        }
        minzu_tv = (TextView) findViewById(R.id.minzu_tv);
        jiguan_tv = (TextView) findViewById(R.id.jiguan_tv);
        school_tv = (TextView) findViewById(R.id.school_tv);
        zhuanye_tv = (TextView) findViewById(R.id.zhuanye_tv);
        xueli_tv = (TextView) findViewById(R.id.xueli_tv);
        xuewei_tv = (TextView) findViewById(R.id.xuewei_tv);
        biye_time_tv = (TextView) findViewById(R.id.biye_time_tv);
        teacher_time_tv = (TextView) findViewById(R.id.teacher_time_tv);
        gangwei_tv = (TextView) findViewById(R.id.gangwei_tv);
        zhicheng_tv = (TextView) findViewById(R.id.zhicheng_tv);
        email_tv = (TextView) findViewById(R.id.email_tv);
    }

    @Override
    protected void initData() {
        titlebar.setTitle("注册教练员申报");
        titlebar.showLeft(true);
        titlebar.setLeftBg(R.drawable.icon_back);

        // The request is keyed on the current login's athleteid; Ret 0 means success, and any
        // other code shows the server's Msg and closes the screen.
        Res_Login athelete = Res_Login.getCurrent();
        NetManager.getInstance().getCoachInfo(athelete.athleteid, mContext, true,
                new NetManager.NetCallBack<BaseResponse<List<CoachInfoBean>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<CoachInfoBean>> data) {
                        if (data.Ret == 0) {
                            // The response carries a list, and only its first element is used as
                            // the record for this screen.
                            bean = data.Data.get(0);
                            shenhe_status_tv.setText(bean.getStatus());
                            // 申报状态
                            request_status_tv.setText(bean.getEnrollstatus());
                            appro_status_tv.setText(bean.getApprovestatus());
                            name_tv.setText(bean.getName());
                            delegation_enroll_tv.setText(bean.getUnit());
                            gender_tv.setText(bean.getGender());
                            card_id_tv.setText(bean.getIdcard());
                            address_tv.setText(bean.getAddress());
                            department_tv.setText(bean.getDepartment());
                            duty_tv.setText(bean.getDuty());
                            mobile_tv.setText(bean.getMobile());
                            postalcode_tv.setText(bean.getPostalcode());
                            coachtype_tv.setText(bean.getCoachtype());
                            // 外籍教练显示专业资质
                            if (bean.getIsforeign().equals("1")) {
                                zhengzhi_qufen.setText("专业资质：");
                            }

                            // After the fixed fields are set from the record, initView fills the
                            // editable ones, skipping any that are still empty.
                            initView();
                        } else {
                            ToastAlone.show(mContext, data.Msg);
                            // Without a record none of the rows or the submit button can work, so
                            // the screen closes on any non-zero Ret.
                            finish();
                        }
                    }

                    @Override
                    public void onFail() {
                        ToastAlone.show(mContext, "网络错误，请检查网络连接");
                        finish();
                    }
                });
    }

    @Override
    protected void setListener() {
        submit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submission goes ahead only when statusint is "4" and enrollstatusint is not "1".
                // For example, "4" with "0" calls coachRequest, and "4" with "1" shows the
                // closed-enrolment toast. Any other statusint, such as "3", does nothing at all.
                if (bean.getStatusint().equals("4")
                        && !bean.getEnrollstatusint().equals("1")) {
                    coachRequest();
                } else if (bean.getStatusint().equals("4")
                        && bean.getEnrollstatusint().equals("1")) {
                    ToastAlone.show(mContext, "申报功能已关闭，无法进行申报！！");
                }
            }
        });

        titlebar.setTitleBarCallBack(new SportTitleBar.TitleBarCallBack() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });

        // The row takes one of two paths. With flag 1 it goes through the shared onClick as type
        // 24, a free-text editor whose result comes back in the "value" extra. Otherwise it opens
        // the type 12 list picker, whose result comes back as a NationalityBean. Both paths end by
        // setting the politics field.
        if (CoachStatusBean.getCurrent().foreigncoachflag == 1) {
            zhengzhi_layout.setOnClickListener(this);
        } else {
            zhengzhi_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The same number is passed as the "type" extra and as the request code, so
                    // onActivityResult can route the returned value by requestCode alone.
                    int type = 12;
                    Intent intent = new Intent(mContext, GetCoachOtherInfoActivity.class);
                    intent.putExtra("type", type);
                    startActivityForResult(intent, type);
                }
            });
        }

        // The list pickers 17, 18 and 22 return a NationalityBean, and onActivityResult reads
        // getEduction, getDegree or getProfessional from it respectively.
        xueli_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int type = 17;
                Intent intent = new Intent(mContext, GetCoachOtherInfoActivity.class);
                intent.putExtra("type", type);
                startActivityForResult(intent, type);
            }
        });

        xuewei_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int type = 18;
                Intent intent = new Intent(mContext, GetCoachOtherInfoActivity.class);
                intent.putExtra("type", type);
                startActivityForResult(intent, type);
            }
        });

        zhicheng_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int type = 22;
                Intent intent = new Intent(mContext, GetCoachOtherInfoActivity.class);
                intent.putExtra("type", type);
                startActivityForResult(intent, type);
            }
        });

        // Code 13 uses a different picker activity, but its result is still read from the
        // NationalityBean extra via getNationality into the nation field.
        minzu_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int type = 13;
                Intent intent = new Intent(mContext, GetCoachSportListActivity.class);
                intent.putExtra("type", type);
                startActivityForResult(intent, type);
            }
        });

        // These rows share the activity's own onClick, which opens SetCoachValueActivity prefilled
        // with the current value.
        jiguan_layout.setOnClickListener(this);

        school_layout.setOnClickListener(this);

        zhuanye_layout.setOnClickListener(this);

        // The graduation time is chosen in a local date dialog, not a child activity, so no
        // request code is involved.
        biye_time_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDataDialog();
            }
        });

        // Teaching years come from a local list dialog that writes straight into bean.
        teacher_time_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showZhiJiaoTimeDialog();
            }
        });

        gangwei_layout.setOnClickListener(this);

        email_layout.setOnClickListener(this);

        // 教练培训
        peixun_layout.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, CoachTrainingActivity.class));
            }
        });

        // 科研发表 jump to CoachPublishActivity
        keyan_layout.setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, CoachPublishActivity.class));
            }
        });

        // 执教奖励 jump to CoachResumeActivity
        zhijiao_jiangli_layout.setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, CoachResumeActivity.class));
            }
        });

        // 照片资料
        picture_info_layout.setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, ChaKanPictureActivity.class));
            }
        });
    }

    /**
     * Checks the twelve editable fields in a fixed order and reports only the first empty one;
     * TextUtils.isEmpty treats both null and "" as empty, so one tap surfaces one missing field at
     * a time.
     */
    private void coachRequest() {
        if (TextUtils.isEmpty(bean.getPolitics())) {
            ToastAlone.show(mContext, "对不起，政治面貌不能为空");
        } else if (TextUtils.isEmpty(bean.getNation())) {
            ToastAlone.show(mContext, "对不起，民族不能为空");
        } else if (TextUtils.isEmpty(bean.getLocal())) {
            ToastAlone.show(mContext, "对不起，籍贯不能为空");
        } else if (TextUtils.isEmpty(bean.getSchool())) {
            ToastAlone.show(mContext, "对不起，毕业学校不能为空");
        } else if (TextUtils.isEmpty(bean.getMajor())) {
            ToastAlone.show(mContext, "对不起，专业不能为空");
        } else if (TextUtils.isEmpty(bean.getEducation())) {
            ToastAlone.show(mContext, "对不起，学历不能为空");
        } else if (TextUtils.isEmpty(bean.getDegree())) {
            ToastAlone.show(mContext, "对不起，学位不能为空");
        } else if (TextUtils.isEmpty(bean.getGraduatetime())) {
            ToastAlone.show(mContext, "对不起，毕业时间不能为空");
        } else if (TextUtils.isEmpty(bean.getTeacherage())) {
            ToastAlone.show(mContext, "对不起，执教年限不能为空");
        } else if (TextUtils.isEmpty(bean.getPost())) {
            ToastAlone.show(mContext, "对不起，岗位不能为空");
        } else if (TextUtils.isEmpty(bean.getProfessional())) {
            ToastAlone.show(mContext, "对不起，职称不能为空");
        } else if (TextUtils.isEmpty(bean.getEmail())) {
            ToastAlone.show(mContext, "对不起，邮箱不能为空");
        } else {
            // The append order fixes each value's position in the params string: staffid first,
            // then the twelve fields in the same order as the checks above. Reordering these calls
            // changes what the server receives.
            UIStringBuilder sb = new UIStringBuilder();
            sb.append(bean.getStaffid());
            sb.append(bean.getPolitics());
            sb.append(bean.getNation());
            sb.append(bean.getLocal());
            sb.append(bean.getSchool());
            sb.append(bean.getMajor());
            sb.append(bean.getEducation());
            sb.append(bean.getDegree());
            sb.append(bean.getGraduatetime());
            sb.append(bean.getTeacherage());
            sb.append(bean.getPost());
            sb.append(bean.getProfessional());
            sb.append(bean.getEmail());
            String params = sb.toString();
            NetManager.getInstance().coachRequest(params,
                    mContext, true, new NetManager.NetCallBack<BaseResponse>() {
                @Override
                public void onSuccess(BaseResponse data) {
                    // A null response produces no message at all, while a non-zero Ret shows the
                    // server's Msg.
                    if (data != null) {
                        if (data.Ret == 0) {
                            ToastAlone.show(mContext, "资料添加成功");
                            // Reloading replaces bean with the server's copy, so the labels show
                            // what was actually saved, not the local edits.
                            initData();
                        } else {
                            ToastAlone.show(mContext, data.Msg);
                        }
                    }
                }

                @Override
                public void onFail() {
                    ToastAlone.show(mContext, "网络错误，请检查网络连接");
                }
            });
        }
    }

    /**
     * Maps the tapped row to a request code and its current value so the editor opens prefilled.
     * Every view registered with this listener has a case; only an unlisted view would fall
     * through with type 0 and an empty value.
     */
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(mContext, SetCoachValueActivity.class);
        int type = 0;
        String value = "";
        switch (v.getId()) {
            case R.id.zhengzhi_layout:
                type = 24;
                value = bean.getPolitics();
                break;
            case R.id.jiguan_layout:
                type = 14;
                value = bean.getLocal();
                break;
            case R.id.school_layout:
                type = 15;
                value = bean.getSchool();
                break;
            case R.id.zhuanye_layout:
                type = 16;
                value = bean.getMajor();
                break;
            case R.id.gangwei_layout:
                type = 21;
                value = bean.getPost();
                break;
            case R.id.email_layout:
                type = 23;
                value = bean.getEmail();
                break;
        }
        intent.putExtra("type", type);
        intent.putExtra("value", value);
        // The request code is the same number as the type, which is what onActivityResult switches
        // on.
        startActivityForResult(intent, type);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Both result shapes are read up front. Free-text editors (14, 15, 16, 21, 23, 24) and
            // 19 use the "value" string, while list pickers (12, 13, 17, 18, 22) use the
            // serializable "bean" extra. Each case reads only the shape its launcher returns.
            String value = data.getStringExtra("value");
            NationalityBean nationality = (NationalityBean) data.getSerializableExtra("bean");

            switch (requestCode) {
                case 19:
                    bean.setGraduatetime(value);
                    break;
                case 13:
                    bean.setNation(nationality.getNationality());
                    break;
                case 14:
                    bean.setLocal(value);
                    break;
                case 21:
                    bean.setPost(value);
                    break;
                case 16:
                    bean.setMajor(value);
                    break;
                case 23:
                    bean.setEmail(value);
                    break;
                case 15:
                    bean.setSchool(value);
                    break;
                case 12:
                    bean.setPolitics(nationality.getPolitics());
                    break;
                case 17:
                    bean.setEducation(nationality.getEduction());
                    break;
                case 18:
                    bean.setDegree(nationality.getDegree());
                    break;
                case 22:
                    bean.setProfessional(nationality.getProfessional());
                    break;
                case 24:
                    bean.setPolitics(value);
                    break;
            }
            // One refresh after the switch updates whichever label changed.
            initView();
        }
    }

    /**
     * Copies each non-empty editable field into its label. An empty field leaves the label
     * untouched rather than blanking it, so the layout's placeholder text stays until a value
     * exists.
     */
    private void initView() {
        if (!TextUtils.isEmpty(bean.getPolitics())) {
            zhengzhi_tv.setText(bean.getPolitics());
        }
        if (!TextUtils.isEmpty(bean.getNation())) {
            minzu_tv.setText(bean.getNation());
        }
        if (!TextUtils.isEmpty(bean.getLocal())) {
            jiguan_tv.setText(bean.getLocal());
        }
        if (!TextUtils.isEmpty(bean.getSchool())) {
            school_tv.setText(bean.getSchool());
        }
        if (!TextUtils.isEmpty(bean.getMajor())) {
            zhuanye_tv.setText(bean.getMajor());
        }
        if (!TextUtils.isEmpty(bean.getEducation())) {
            xueli_tv.setText(bean.getEducation());
        }
        if (!TextUtils.isEmpty(bean.getDegree())) {
            xuewei_tv.setText(bean.getDegree());
        }
        if (!TextUtils.isEmpty(bean.getGraduatetime())) {
            biye_time_tv.setText(bean.getGraduatetime());
        }
        if (!TextUtils.isEmpty(bean.getTeacherage())) {
            teacher_time_tv.setText(bean.getTeacherage());
        }
        if (!TextUtils.isEmpty(bean.getPost())) {
            gangwei_tv.setText(bean.getPost());
        }
        if (!TextUtils.isEmpty(bean.getProfessional())) {
            zhicheng_tv.setText(bean.getProfessional());
        }
        if (!TextUtils.isEmpty(bean.getEmail())) {
            email_tv.setText(bean.getEmail());
        }
    }

    /**
     * Builds fifty options, "1年" through "50年", and stores the chosen string verbatim. For
     * example, position 4 stores "5年" as the teaching-years value.
     */
    private void showZhiJiaoTimeDialog() {
        View editview = View.inflate(this, R.layout.alert_dialog_list_view,
                null);
        ListView lv = (ListView) editview.findViewById(R.id.alert_dialog_lv);

        final List<String> info = new ArrayList<>();
        for (int i = 1; i <= 50; i++) {
            info.add(i + "年");
        }

        lv.setAdapter(new AlertDialogGradeAdapter(mContext, info));

        // show() returns the dialog, which the item listener needs so it can dismiss it after a
        // pick.
        final AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle("请选择执教年限").setView(editview).show();
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // The stored value is the display string itself, suffix included, and coachRequest
                // later sends it as is.
                bean.setTeacherage(info.get(position));
                initView();
                dialog.dismiss();
            }
        });
    }

    /**
     * Opens a date picker preset to the current year, month and day, with results handled by
     * dateListener.
     */
    private void showDataDialog() {
        // 创建一个Calendar的实例
        Calendar c = Calendar.getInstance();
        // 调用Calendar的get(int field)方法获取给定日期字段的值
        int year = c.get(Calendar.YEAR);
        // Calendar months run from 0 to 11, which is why onDateSet adds one before formatting.
        int yue = c.get(Calendar.MONTH); // 从0开始计数
        int day = c.get(Calendar.DAY_OF_MONTH); // 获取日
        DatePickerDialog dialog = new DatePickerDialog(this, dateListener, year, yue, day);
        dialog.show();
    }

    /**
     * Keeps only year and month and drops the chosen day. It writes the label and bean directly
     * instead of going through initView. For example, monthOfYear 5 becomes month 6 and is
     * formatted as "-06".
     */
    private DatePickerDialog.OnDateSetListener dateListener = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
            // month从0开始的
            biye_time_tv.setText(year + "-"
                    + twoDigits(monthOfYear + 1)
            );
            // The string stored in bean matches the label exactly, and coachRequest sends that
            // year-month form.
            bean.setGraduatetime(year + "-" + twoDigits(monthOfYear + 1));
        }
    };

    /**
     * Pads a single digit with a leading zero so months sort and display as two characters: 9
     * becomes "09" and 12 stays "12".
     */
    private String twoDigits(int n) {
        return n < 10 ? "0" + n : String.valueOf(n);
    }
}
