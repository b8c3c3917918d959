/*
 * Form screen for adding one coaching-history entry: two date fields are filled through a date
 * picker, and six fields (years, sport, event, post, best result, organizer) are typed in. The
 * shared startOrend flag tells the single date listener which of the two date fields a picked date
 * belongs to. On submit the fields are checked one by one, and each passing value is copied into
 * mBean. Only when all eight are non-empty does tijiaoData post them. A response with Ret 0 puts
 * the returned resumeid on the bean, which goes back to the caller as the "bean" extra with
 * RESULT_OK.
 */
package com.lansarix.sport.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.lansarix.sport.R;
import com.lansarix.sport.bean.CoachResumeBean;
import com.lansarix.sport.bean.response.BaseResponse;
import com.lansarix.sport.bean.response.Res_Login;
import com.lansarix.sport.net.NetManager;
import com.lansarix.sport.utils.UIStringBuilder;
import com.lansarix.sport.view.SportTitleBar;

import java.util.Calendar;
import java.util.Map;

import xyz.belnenix.libs.BaseActivity;
import xyz.belnenix.libs.util.ToastAlone;

public class AddCoachResumeActivity extends BaseActivity {

    private Button submit_btn;
    private EditText event_tv;
    private TextView start_year;
    private TextView end_year;
    private EditText sport_tv;
    private EditText post_tv;
    private EditText unit_tv;
    private EditText bestresult_tv;
    private SportTitleBar titlebar;
    private EditText total_year;
    /**
     * Created in initData and filled during submit validation; it is the object handed back to the
     * caller on success.
     */
    CoachResumeBean mBean;
    /**
     * Set to 1 by the start-date click or 2 by the end-date click before the dialog opens, then
     * read by dateListener. Its initial 0 matches neither branch, so no field would be written.
     */
    private int startOrend;

    @Override
    protected void findView() {
        // The layout must be set before the findViewById calls, or they would find no views.
        setContentView(R.layout.activity_add_coachresume);
        titlebar = (SportTitleBar) findViewById(R.id.titlebar);
        submit_btn = (Button) findViewById(R.id.submit_btn);
        start_year = (TextView) findViewById(R.id.start_year);
        end_year = (TextView) findViewById(R.id.end_year);
        total_year = (EditText) findViewById(R.id.total_year);
        sport_tv = (EditText) findViewById(R.id.sport_tv);
        event_tv = (EditText) findViewById(R.id.event_tv);
        post_tv = (EditText) findViewById(R.id.post_tv);
        bestresult_tv = (EditText) findViewById(R.id.bestresult_tv);
        unit_tv = (EditText) findViewById(R.id.unit_tv);
    }

    @Override
    protected void initData() {
        titlebar.setTitle("添加执教经历");
        titlebar.showLeft(true);
        titlebar.setLeftBg(R.drawable.icon_back);
        mBean = new CoachResumeBean();
    }

    @Override
    protected void setListener() {
        titlebar.setTitleBarCallBack(new SportTitleBar.TitleBarCallBack() {
            @Override
            public void onLeftClick() {
                // Finishing without setResult leaves the caller with Android's default
                // RESULT_CANCELED and no bean.
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });

        start_year.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startOrend = 1;
                showDataDialog();
            }
        });
        end_year.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startOrend = 2;
                showDataDialog();
            }
        });
        submit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fields are checked in a fixed order, and each value is stored on mBean before
                // the next check. For example, if sport is empty, the start date, end date and
                // years are already on the bean when its toast appears. A later submit overwrites
                // them.
                if (TextUtils.isEmpty(start_year.getText().toString())) {
                    ToastAlone.show(mContext, "起始日期不能为空！！");
                } else {
                    mBean.setStartdate(start_year.getText().toString());
                    if (TextUtils.isEmpty(end_year.getText().toString())) {
                        ToastAlone.show(mContext, "结束日期不能为空！！");
                    } else {
                        mBean.setEnddate(end_year.getText().toString());
                        if (TextUtils.isEmpty(total_year.getText().toString())) {
                            ToastAlone.show(mContext, "年限不能为空！！");
                        } else {
                            mBean.setYears(total_year.getText().toString());
                            if (TextUtils.isEmpty(sport_tv.getText().toString())) {
                                ToastAlone.show(mContext, "专项不能为空！！");
                            } else {
                                mBean.setSport(sport_tv.getText().toString());
                                if (TextUtils.isEmpty(event_tv.getText().toString())) {
                                    ToastAlone.show(mContext, "项目不能为空！！");
                                } else {
                                    mBean.setEvent(event_tv.getText().toString());
                                    if (TextUtils.isEmpty(post_tv.getText().toString())) {
                                        ToastAlone.show(mContext, "岗位不能为空！！");
                                    } else {
                                        mBean.setPost(post_tv.getText().toString());
                                        if (TextUtils.isEmpty(bestresult_tv.getText().toString())) {
                                            ToastAlone.show(mContext, "最好成绩不能为空！！");
                                        } else {
                                            mBean.setBestresult(bestresult_tv.getText().toString());
                                            if (TextUtils.isEmpty(unit_tv.getText().toString())) {
                                                ToastAlone.show(mContext, "举办单位不能为空！！");
                                            } else {
                                                mBean.setUnit(unit_tv.getText().toString());
                                                // Reached only after all eight fields are non-empty.
                                                tijiaoData();
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Builds the request from the views' current text, not from mBean. The append order is uid,
     * start, end, sport, event, post, years, best result, unit. Years sits after post here, unlike
     * the validation order, so any change must keep this sequence.
     */
    private void tijiaoData() {
        UIStringBuilder uiStringBuilder = new UIStringBuilder();
        // The logged-in user's athleteid is the first value appended.
        String uid = Res_Login.getCurrent().athleteid;
        uiStringBuilder.append(uid);
        uiStringBuilder.append(start_year.getText().toString());
        uiStringBuilder.append(end_year.getText().toString());
        uiStringBuilder.append(sport_tv.getText().toString());
        uiStringBuilder.append(event_tv.getText().toString());
        uiStringBuilder.append(post_tv.getText().toString());
        uiStringBuilder.append(total_year.getText().toString());
        uiStringBuilder.append(bestresult_tv.getText().toString());
        uiStringBuilder.append(unit_tv.getText().toString());
        String paramString = uiStringBuilder.toString();
        NetManager.getInstance().postCoachResume(
                paramString, // 上传内容
                mContext, // 上下文
                true, // 是否显示Dialog
                new NetManager.NetCallBack<BaseResponse<Map<String, String>>>() {
                    @Override
                    public void onSuccess(BaseResponse<Map<String, String>> data) {
                        // A null response does nothing: no toast, and the screen stays open.
                        if (data != null) {
                            // Ret 0 is the only value treated as success; any other value shows
                            // the server's Msg and leaves the form filled for a retry.
                            if (data.Ret == 0) {
                                ToastAlone.show(mContext, "添加成功");
                                // The id the server assigned is copied onto the bean so the caller
                                // receives it along with the submitted fields.
                                mBean.setResumeid(data.Data.get("resumeid"));
                                Intent intent = new Intent();
                                intent.putExtra("bean", mBean);
                                // The result must be set before finish so the caller sees
                                // RESULT_OK and the extra.
                                setResult(RESULT_OK, intent);
                                finish();
                            } else {
                                ToastAlone.show(getApplicationContext(), data.Msg);
                            }

                        }
                    }

                    @Override
                    public void onFail() {
                        // On a network failure only a toast is shown; the form stays open with its
                        // input intact.
                        ToastAlone.show(getApplicationContext(), "网络错误，请检查网络连接");
                    }
                });
    }


    private void showDataDialog() {
        // The picker always opens on today's date, not on a date chosen earlier for the same
        // field.
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR); // 当前年
        int monthOfYear = c.get(Calendar.MONTH);// 月
        int dayOfMonth = c.get(Calendar.DAY_OF_MONTH);// 日
        // 生成一个日期对话框,当用户选择完日期时,会执行onDateSet方法,所以要为那个方法传入一个OnDateSetListener
        DatePickerDialog dialog = new DatePickerDialog(this, dateListener,
                year, monthOfYear, dayOfMonth);
        dialog.show();
    }

    private DatePickerDialog.OnDateSetListener dateListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
            // DatePicker months start at 0, hence the +1. Picking monthOfYear 2 and dayOfMonth 5
            // gives "<year>-03-05".
            if (startOrend == 1) {
                start_year.setText(year + "-" + padTwoDigits(monthOfYear + 1)
                        + "-" + padTwoDigits(dayOfMonth));
            } else if (startOrend == 2) {
                end_year.setText(year + "-" + padTwoDigits(monthOfYear + 1)
                        + "-" + padTwoDigits(dayOfMonth));
            }

        }
    };

    private String padTwoDigits(int n) {
        // Zero-pads one-digit values so dates keep a fixed width: 7 becomes "07", while 12 stays
        // "12".
        return (n < 10) ? "0" + n : String.valueOf(n);
    }

}
