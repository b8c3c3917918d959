/*
 * Hosts one of two form views inside a scroll container, chosen by the integer "type" extra: 0
 * shows an application form built from an empty LocalCoachBean, and 1 fetches the current user's
 * staff record and shows it in an editable view. The submit button posts the active form through
 * NetManager. In mode 0 a successful application updates the stored login with the returned flag
 * and staff id, then makes a second request, and only that request's success closes the screen.
 * Picker results arriving in onActivityResult are forwarded to whichever view matches the mode.
 * Views are built in findView and must exist before initData and setListener use them.
 */
package com.lansarix.sport.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ScrollView;

import com.lansarix.sport.R;
import com.lansarix.sport.bean.CoachTypeBean;
import com.lansarix.sport.bean.LocalCoachBean;
import com.lansarix.sport.bean.LookAndEditInfoBean;
import com.lansarix.sport.bean.SportsListEnroll;
import com.lansarix.sport.bean.response.BaseResponse;
import com.lansarix.sport.bean.response.Res_Login;
import com.lansarix.sport.net.NetManager;
import com.lansarix.sport.view.RequestTiXiaoAdmin;
import com.lansarix.sport.view.SportTitleBar;

import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.Map;

import xyz.belnenix.libs.BaseActivity;
import xyz.belnenix.libs.util.SPUtil;
import xyz.belnenix.libs.util.ToastAlone;

public class RequestTiXiaoAdminActivity extends BaseActivity implements RequestTiXiaoAdmin.StartActivityListener, LookAndEditCoachInfoActivity3.StartActivityListener {

    /**
     * Holds at most one child at a time, either the application form or the edit view, because a
     * ScrollView accepts only one direct child.
     */
    private ScrollView lnt_content;
    /**
     * Screen mode read from the intent: 0 applies and 1 views and edits; any other value leaves
     * the content empty and attaches no submit listener.
     */
    private int type;
    private RequestTiXiaoAdmin mRequestShenBao;
    private LookAndEditCoachInfoActivity3 lookAndedit;
    private SportTitleBar titlebar;

    @Override
    protected void findView() {
        // When the intent has no extras or no "type" key, type stays 0 and the application form is
        // shown.
        Bundle b = getIntent().getExtras();
        if (b != null) {
            type = b.getInt("type");
        }
        setContentView(R.layout.activity_request_coach);
        lnt_content = (ScrollView) findViewById(R.id.lnt_content);
        titlebar = (SportTitleBar) findViewById(R.id.titlebar);
        titlebar.showLeft(true);
        titlebar.setLeftBg(R.drawable.icon_back);
        // Both views are created whatever the mode, but only the one matching type is ever added
        // to lnt_content.
        mRequestShenBao = new RequestTiXiaoAdmin(mContext);
        lookAndedit = new LookAndEditCoachInfoActivity3(mContext);
    }

    @Override
    protected void initData() {
        // Clearing first keeps the ScrollView at one child if initData runs again, since adding a
        // second direct child makes ScrollView throw IllegalStateException.
        lnt_content.removeAllViews();
        // The form starts from a fresh, empty bean, so no earlier input is pre-filled.
        LocalCoachBean localBean = new LocalCoachBean();
        if (type == 0) {
            titlebar.setTitle("申请申报用户");
            lnt_content.addView(mRequestShenBao);
            mRequestShenBao.setRaceSignAndClickAble(localBean);
        } else if (type == 1) {
            titlebar.setTitle("资料详情");
            // In mode 1 the view is added only when the staff record arrives, so the screen stays
            // empty until then, or for good if the request fails.
            getInfo();
        }

    }

    private void getInfo() {
        Res_Login login = Res_Login.getCurrent();
        // The current login's athlete id is passed for two parameters, and the callback uses only
        // the first record of the returned list.
        NetManager.getInstance().getStaffInfo(login.orgid, login.athleteid, login.athleteid, mContext, true, new NetManager.NetCallBack<BaseResponse<List<LookAndEditInfoBean>>>() {

            @Override
            public void onSuccess(BaseResponse<List<LookAndEditInfoBean>> data) {
                // Needs both a zero Ret and a non-empty list; otherwise only a non-empty server
                // message is toasted and nothing is added.
                if (data.Ret == 0 && !data.Data.isEmpty()) {
                    lnt_content.addView(lookAndedit);
                    lookAndedit.setRaceSignAndClickAble(data.Data.get(0));
                    Log.i("response data==", data.Data.toString());
                    // Stores the record's unit in shared preferences under the key "benDiUnit".
                    SPUtil.putString("benDiUnit", data.Data.get(0).getUnit());
                } else {
                    if (!TextUtils.isEmpty(data.Msg)) {
                        ToastAlone.show(mContext, data.Msg);
                    }
                }
            }

            @Override
            public void onFail() {

            }
        });
    }

    @Override
    protected void setListener() {
        if (type == 0) {
            mRequestShenBao.setStartActivityListener(this);
        } else if (type == 1) {
            lookAndedit.setStartActivityListener(this);
        }

        titlebar.setTitleBarCallBack(new SportTitleBar.TitleBarCallBack() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });
    }

    /**
     * Only the submit button is handled, and the mode decides whether it sends an application or
     * an edit.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.submit_btn:
                if (type == 0) {
                    requsetAdminUser();
                } else if (type == 1) {


                    submentEdit();
                }
                break;
        }
    }


    /**
     * 提交修改后的资料
     */
    private void submentEdit() {
        // If getValue throws, value stays null, the exception is only printed and no request is
        // sent.
        String value = null;
        try {
            value = lookAndedit.getValue();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        if (value != null) {
            NetManager.getInstance().editCoachInfo(value, mContext, true, new NetManager.NetCallBack<BaseResponse>() {

                @Override
                public void onSuccess(BaseResponse data) {
                    // A null response is ignored; on Ret 0 the screen closes after the toast,
                    // otherwise the server message is shown and the form stays open.
                    if (data != null) {
                        if (data.Ret == 0) {
                            ToastAlone.show(mContext, "资料修改成功");
                            finish();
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
     * 申请成为申报人
     */
    private void requsetAdminUser() {
        String value = null;
        try {
            value = mRequestShenBao.getValue();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        if (value != null) {
            NetManager.getInstance().requestCoach("30", value, mContext, true, new NetManager.NetCallBack<BaseResponse<Map<String, String>>>() {

                @Override
                public void onSuccess(BaseResponse<Map<String, String>> data) {
                    if (data != null) {
                        if (data.Ret == 0) {
                            // On success the current login is updated before the second request:
                            // userflag is parsed from the returned string, the returned staffid
                            // becomes athleteid, and the login is stored again. A missing or
                            // non-numeric userflag makes Integer.valueOf throw
                            // NumberFormatException before anything is saved.
                            Res_Login login = Res_Login.getCurrent();
                            login.userflag = Integer.valueOf(data.Data.get("userflag"));
                            login.athleteid = data.Data.get("staffid");
                            Res_Login.setCurrent(login);
                            String id = data.Data.get("staffid");
                            // The raw userflag string, not the parsed int, is passed on together
                            // with the staff id.
                            userAthleteStaff(data.Data.get("userflag"), id);
                            return;
                        } else {
                            ToastAlone.show(RequestTiXiaoAdminActivity.this, data.Msg);
                        }
                    }

                }

                @Override
                public void onFail() {


                }
            });
        }
    }

    /**
     * 以运动员用户身份去注册
     */
    private void userAthleteStaff(String userflag, final String staffid) {

        // Ret 0 closes the screen; any other Ret shows the message and opens GuanLianActivity with
        // type 7, and this screen stays on the stack beneath it.
        NetManager.getInstance().userAthleteStaff(userflag, staffid, mContext, true, new NetManager.NetCallBack<BaseResponse>() {

            @Override
            public void onSuccess(BaseResponse data) {
                if (data != null) {
                    if (data.Ret == 0) {

                        finish();

                    } else {
                        ToastAlone.show(mContext, data.Msg);
                        Bundle b = new Bundle();
                        b.putInt("type", 7);
                        Intent in = new Intent();
                        in.putExtras(b);
                        in.setClass(mContext, GuanLianActivity.class);
                        startActivity(in);
                    }
                }
            }

            @Override
            public void onFail() {
                ToastAlone.show(mContext, "网络错误，请检查网络连接");

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, such as a cancelled picker, are dropped.
        if (resultCode == RESULT_OK) {
            if (type == 0) {
                // The request code routes the payload. Above 20 it is a SportsListEnroll under
                // "bean". Code 9 carries a CoachTypeBean under "value" and is forwarded only in
                // mode 1. Every other code carries a String under "value". For example, code 25
                // passes the bean, code 9 in mode 0 does nothing, and code 3 passes the string.
                if (requestCode > 20) {
                    mRequestShenBao.onActivityResult(requestCode, (SportsListEnroll) data.getSerializableExtra("bean"));
                } else if (requestCode == 9) {

                } else {
                    mRequestShenBao.onActivityResult(requestCode, data.getStringExtra("value"));
                }
            } else if (type == 1) {
                if (requestCode > 20) {
                    lookAndedit.onActivityResult(requestCode, (SportsListEnroll) data.getSerializableExtra("bean"));
                } else if (requestCode == 9) {
                    CoachTypeBean bean = (CoachTypeBean) data.getSerializableExtra("value");
                    lookAndedit.onActivityResult(requestCode, bean);
                } else {
                    lookAndedit.onActivityResult(requestCode, data.getStringExtra("value"));
                }
            }
        }
    }
}
